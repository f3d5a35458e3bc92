/*
 * Sets the account email: a non-empty, trimmed address is sent with the stored token, and the
 * screen closes with a toast once the server accepts it.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.SetEmailEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;

/**
 * 设置邮箱
 */
public class SetEmailActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_email;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_email);
        initTitleBar("设置邮箱");
        et_email = findViewById(R.id.et_email);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked here; the address format is left to the server.
        String email = et_email.getText().toString().trim();
        if ("".equals(email)) {
            UIUtils.showToastSafeShort("邮箱不能为空");
            return;
        }
        RetrofitFactory.getInstance().setEmail(mLoginUtils.getToken(), email)
                .compose(compose(this.<SetEmailEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<SetEmailEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, SetEmailEntity entity) {
                        UIUtils.showToastSafeShort("邮箱设置成功");
                        finish();
                    }
                });
    }
}
