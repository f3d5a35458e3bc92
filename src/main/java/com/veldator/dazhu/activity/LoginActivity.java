/*
 * Login: phone and password are checked for emptiness, the password is encrypted with DesUtil, and
 * the login call's data is stored as the token together with the phone through LoginUtils. Other
 * screens read that stored pair for their calls. MainActivity opens this screen with isgomain set,
 * which sends the user back to it after a successful login.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;

/**
 * 登录: phone and password; the token it stores is what every other call sends. With isgomain it
 * opens MainActivity once logged in.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_phone;
    private EditText et_password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.title_txt)).setText("登录");
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the phone is trimmed; spaces in the password are kept as part of it.
        final String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString();
        if ("".equals(phone)) {
            UIUtils.showToastSafeShort("手机号不能为空");
            return;
        }
        if ("".equals(password)) {
            UIUtils.showToastSafeShort("密码不能为空");
            return;
        }
        String des = null;
        try {
            des = DesUtil.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitFactory.getInstance().login(phone, des)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, String token) {
                        // Saved before MainActivity starts, so its token check finds the new
                        // token.
                        mLoginUtils.saveLoginInfo(token, phone);
                        // Without the flag the screen just closes and the caller underneath is
                        // shown again.
                        if (getIntent().getBooleanExtra("isgomain", false)) {
                            startActivity(new Intent(mContext, MainActivity.class));
                        }
                        finish();
                    }
                });
    }
}
