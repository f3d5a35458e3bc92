/*
 * Opens a RongIM chat screen for the conversation named in the launching Intent's data Uri. The
 * targetId and title come from its query parameters, and the conversation type comes from its last
 * path segment. onCreate reads those values and binds views, then initData sets the title. If the
 * IM client is disconnected, initData shows a loading dialog, reconnects with the stored token
 * after 300 ms and adds the ConversationFragment from whichever connect callback fires. Otherwise
 * it adds the fragment at once. The left button hides the keyboard and closes the screen.
 */
package com.veldator.dazhu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class ConversationActivity extends BaseActivity {
    private ConversationFragment fragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private LoadingDialog loadingDialog;
    private String title;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.left_txt)
    TextView left_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        // Must run before initData, which reads mTargetId and title. If getIntent().getData() is
        // null, both this call and initData throw a NullPointerException.
        getIntentDate(getIntent());
        ButterKnife.bind(this);
        // Created before initData because initData may show it right away.
        loadingDialog = new LoadingDialog(mContext);
        initData();
    }

    private void initData() {
        left_txt.setVisibility(View.VISIBLE);
        // The last segment is upper-cased and passed to valueOf. For example,
        // ".../conversation/private" gives PRIVATE. A segment that names no constant throws
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType
                .valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        // Three cases. A missing or empty title shows mTargetId. The literal text "null" shows the
        // cached user name for mTargetId, and leaves the title unchanged if nothing is cached. Any
        // other title is shown as given.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("null")) {
                if (!TextUtils.isEmpty(mTargetId)) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                    if (userInfo != null) {
                        title_txt.setText(userInfo.getName());
                    }
                }
            } else {
                title_txt.setText(title);
            }
        } else {
            title_txt.setText(mTargetId);
        }
        // Only DISCONNECTED leads to a reconnect. Every other status goes straight to the
        // fragment.
        if (RongIM.getInstance().getCurrentConnectionStatus()
                .equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            loadingDialog.show();
            // The Handler is created on the UI thread in onCreate, so the delayed reconnect also
            // starts on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reconnect(mLoginUtils.getToken());
                }
            }, 300);
        } else {
            enterFragment(mConversationType, mTargetId);
        }
    }

    private void getIntentDate(Intent intent) {
        mTargetId = intent.getData().getQueryParameter("targetId");
        title = intent.getData().getQueryParameter("title");
    }

    /**
     * right_txt is also routed here, but only left_txt does anything. A click on any other id is
     * ignored.
     */
    @OnClick({R.id.left_txt, R.id.right_txt})
    void onClick(View view) {
        if (view.getId() == R.id.left_txt) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the keyboard before finishing, so it does not stay open over the previous
                // screen.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            finish();
        }
    }

    private void reconnect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                loadingDialog.dismiss();
                enterFragment(mConversationType, mTargetId);
            }

            // Success, error and a refused token all dismiss the dialog and open the conversation,
            // so a failed reconnect still shows the fragment.
            @Override
            public void onSuccess(String s) {
                loadingDialog.dismiss();
                enterFragment(mConversationType, mTargetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                loadingDialog.dismiss();
                enterFragment(mConversationType, mTargetId);
            }
        });
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        fragment = new ConversationFragment();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss avoids an exception when a connect callback fires after the
        // state is saved. In that case the transaction may be lost on restore.
        transaction.add(R.id.rong_content, fragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and onPageEnd in onPause, so the
        // analytics library can pair the two calls.
        MobclickAgent.onPageStart("ConversationActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConversationActivity");
    }

}
