/*
 * Entry screen: with no stored token it hands over to LoginActivity and closes. Otherwise it shows
 * a plain list whose labels come from R.array.main_screens, and a tap opens the activity at the
 * same position in SCREENS. A receiver registered for the whole life of the screen closes it when
 * the com.weizhu.login broadcast arrives.
 */
package com.veldator.dazhu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veldator.dazhu.R;

/**
 * The launcher: with no stored login it opens LoginActivity, else it lists the screens that need
 * no input. It closes on the com.weizhu.login broadcast that a logout sends.
 */
public class MainActivity extends BaseActivity {
    /**
     * Indexed by the tapped row's position, so its order and length must match the entries of
     * R.array.main_screens.
     */
    private static final Class<?>[] SCREENS = {AccountActivity.class, CouponActivity.class,
            EvaluationListActivity.class, SetInviterActivity.class, DataActivity.class,
            BindBankActivity.class, ChongzhiActivity.class, SetTransactionPswActivity.class};

    /**
     * Lives in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the token check, so that onDestroy's unregister still finds a
        // registration after the early finish below.
        registerReceiver(logoutReceiver, new IntentFilter("com.weizhu.login"));
        // A missing token and an empty one both count as logged out.
        if (TextUtils.isEmpty(mLoginUtils.getToken())) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Tells LoginActivity to open this screen again once login succeeds.
            intent.putExtra("isgomain", true);
            startActivity(intent);
            // Closing here keeps back from the login screen from returning to an empty screen.
            finish();
            return;
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.main_screens)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, SCREENS[position]));
            }
        });
        setContentView(listView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logoutReceiver);
    }
}
