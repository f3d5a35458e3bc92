/*
 * Asks for the transaction password on the password layout with its second field hidden. It
 * encrypts the password with DesUtil and sends it to the server with the card extras. The screen
 * closes only when the call succeeds.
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
 * Asks the transaction password, then binds the card that BindBankActivity passed (extras id, name,
 * number) and returns RESULT_OK.
 */
public class TransactionPayActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_psw);
        initTitleBar("输入交易密码");
        edt_password = findViewById(R.id.edt_password1);
        // The shared layout has two password fields; only the first is needed here.
        findViewById(R.id.edt_password2).setVisibility(View.GONE);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = edt_password.getText().toString();
        if ("".equals(password)) {
            UIUtils.showToastSafeShort("交易密码不能为空");
            return;
        }
        String des = null;
        try {
            des = DesUtil.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The extras are passed as name, number, then id; a missing extra is passed as null.
        RetrofitFactory.getInstance().bindBankCard(mLoginUtils.getToken(), getIntent().getStringExtra("name"),
                getIntent().getStringExtra("number"), getIntent().getStringExtra("id"), des)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, String data) {
                        // Leaving with back keeps the default RESULT_CANCELED, so the caller sees
                        // RESULT_OK only after the server has accepted the card.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
