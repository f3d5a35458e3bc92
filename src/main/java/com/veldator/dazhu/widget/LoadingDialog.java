package com.veldator.dazhu.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.veldator.dazhu.R;

/**
 * A spinner shown while a call runs; it cannot be cancelled by a touch outside it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
