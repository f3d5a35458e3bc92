/*
 * Sets the transaction password: both fields must be filled in and equal. The password is then
 * encrypted with DesUtil and sent with the stored token, and the screen closes on success.
 * TransactionPayActivity reuses the same layout to ask for this password.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;

/**
 * 设置交易密码
 */
public class SetTransactionPswActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_password1;
    private EditText edt_password2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_psw);
        initTitleBar("设置交易密码");
        edt_password1 = findViewById(R.id.edt_password1);
        edt_password2 = findViewById(R.id.edt_password2);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pwd = edt_password1.getText().toString();
        String pwd2 = edt_password2.getText().toString();
        // Either field empty stops here, before the match check.
        if ("".equals(pwd) || "".equals(pwd2)) {
            UIUtils.showToastSafeShort("交易密码不能为空");
            return;
        }
        // The fields are compared untrimmed, so a trailing space makes them differ.
        if (!pwd.equals(pwd2)) {
            UIUtils.showToastSafeShort("两次密码输入不一致，请重新输入");
            return;
        }
        String des = null;
        try {
            des = DesUtil.encrypt(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitFactory.getInstance().setTransactionPsw(mLoginUtils.getToken(), des)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, String data) {
                        UIUtils.showToastSafeShort("交易密码设置成功");
                        finish();
                    }
                });
    }
}
