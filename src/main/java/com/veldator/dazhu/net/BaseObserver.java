/*
 * Turns each BaseEntity envelope into one of two callbacks. A success code hands the message and
 * data to the subclass's onHandleSuccess. A failed code and a transport error both reach
 * onHandleError, whose default shows the message as a toast.
 */
package com.veldator.dazhu.net;

import android.content.Context;

import com.veldator.dazhu.entity.BaseEntity;
import com.veldator.dazhu.utils.UIUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes one call's envelope: success goes to onHandleSuccess, a failure and a network error to
 * onHandleError, and both end in onComplete.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {
    public static final int NETWORK_ERROR = -1;
    protected Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.isSuccess()) {
            onHandleSuccess(entity.getMessage(), entity.getData());
        } else {
            // On failure the data is passed as text, and missing data stays null rather than
            // becoming the string "null".
            onHandleError(entity.getCode(), entity.getMessage(), entity.getData() == null ? null : entity.getData().toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A thrown error carries no envelope, so NETWORK_ERROR takes the place of a server code
        // and the exception's message goes as the data. RxJava ends a failed stream with onError
        // alone, so onComplete is called here to run an override's cleanup on failures too.
        onHandleError(NETWORK_ERROR, "网络连接失败，请稍后重试", e.getMessage());
        onComplete();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(String msg, T data);

    protected void onHandleError(int code, String message, String data) {
        UIUtils.showToastSafeShort(message);
    }
}
