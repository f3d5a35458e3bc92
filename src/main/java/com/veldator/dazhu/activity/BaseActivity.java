package com.veldator.dazhu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.BaseEntity;
import com.veldator.dazhu.utils.LoginUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every screen's base: the context, the stored login, and the thread and lifecycle rules of a call.
 */
public class BaseActivity extends RxFragmentActivity {
    protected Context mContext;
    protected LoginUtils mLoginUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mLoginUtils = new LoginUtils(this);
    }

    /**
     * Shows the shared title bar's title and a back button that closes the screen.
     */
    protected void initTitleBar(String title) {
        ((TextView) findViewById(R.id.title_txt)).setText(title);
        View left = findViewById(R.id.left_txt);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs the call on the io thread, hands its result to the main thread, and drops it once the
     * lifecycle event that the transformer was bound to has passed.
     */
    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer<BaseEntity<T>, BaseEntity<T>> compose(final LifecycleTransformer<T> lifecycle) {
        return new ObservableTransformer<BaseEntity<T>, BaseEntity<T>>() {
            @Override
            public ObservableSource<BaseEntity<T>> apply(Observable<BaseEntity<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose((LifecycleTransformer<BaseEntity<T>>) (LifecycleTransformer<?>) lifecycle);
            }
        };
    }
}
