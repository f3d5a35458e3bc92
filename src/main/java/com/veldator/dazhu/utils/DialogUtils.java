package com.veldator.dazhu.utils;

import android.content.Context;

import com.veldator.dazhu.widget.LoadingDialog;

/**
 * The progress dialog that a payment shows while the pay app answers.
 */
public class DialogUtils {
    private static LoadingDialog proDialog;

    public static void showProDialog(Context context) {
        dismissProDialog();
        proDialog = new LoadingDialog(context);
        proDialog.show();
    }

    public static void dismissProDialog() {
        if (proDialog != null) {
            proDialog.dismiss();
            proDialog = null;
        }
    }
}
