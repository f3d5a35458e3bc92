/*
 * Second step of password recovery for the username passed in the intent. The screen shows that
 * username and at once starts a 60-second lock on the code button. The user can request a new
 * code, then enter it with two passwords and submit. submit checks the inputs, encrypts the
 * password with DesUtil, sends it with the username and code, and opens LoginActivity on success.
 * The lock runs on a background thread that posts one message per second to handler, which updates
 * the button on the main thread and makes it clickable again on the final message.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;

/**
 * des:忘记密码页面
 */
public class ForgetPswActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView tvUsername;

    private EditText edtYzm;
    private Button btnYzm;
    private EditText edtPassword1;
    private EditText edtPassword2;
    private ImageView iv_showPassword1;
    private ImageView iv_showPassword2;
    /**
     * true means the field is currently masked, so the next eye tap reveals it; both start true to
     * match the masking set in initView.
     */
    private Boolean showPassword1 = true;
    private Boolean showPassword2 = true;


    /**
     * Read from the intent in onCreate; getIdentifyingCode does nothing while it is null or empty.
     */
    private String username;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget2);
        username = getIntent().getStringExtra("username");
        initView();
        initData();
    }


    private void initView() {
        setTitle("忘记密码");
        tvUsername = findViewById(R.id.tv_username);

        btnYzm = findViewById(R.id.btn_yzm);
        edtYzm = findViewById(R.id.edt_yzm);

        edtPassword1 = findViewById(R.id.edt_password1);
        edtPassword2 = findViewById(R.id.edt_password2);
        // Both fields get the default typeface and a masking transformation, matching
        // showPassword1 and showPassword2 starting as true.
        edtPassword1.setTypeface(Typeface.DEFAULT);
        edtPassword1.setTransformationMethod(new PasswordTransformationMethod());
        edtPassword2.setTypeface(Typeface.DEFAULT);
        edtPassword2.setTransformationMethod(new PasswordTransformationMethod());
        iv_showPassword1 = findViewById(R.id.iv_eyes1);
        iv_showPassword2 = findViewById(R.id.iv_eyes2);

        Button btnSubmit = findViewById(R.id.btn_submit);

        btnYzm.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        iv_showPassword1.setOnClickListener(this);
        iv_showPassword2.setOnClickListener(this);

    }

    private void initData() {
        String username1 = getString(R.string.forget_yzm1) + username;
        SpannableStringBuilder builder = new SpannableStringBuilder(username1);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green_number_color));
        // Colors the last 11 characters of the combined text, which covers the whole username when
        // it is 11 characters long, e.g. with a 6-character prefix the span runs from 6 to 17.
        builder.setSpan(colorSpan, username1.length() - 11, username1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUsername.setText(builder);

        // Locks the code button for the countdown as soon as the page opens.
        startDJS();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_yzm:
                getIdentifyingCode();
                break;
            case R.id.iv_eyes1:
                if (showPassword1) {
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edtPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Putting the selection back at the end after the transformation changes keeps
                    // the cursor after the last character; the flag below flips after either
                    // branch.
                    edtPassword1.setSelection(edtPassword1.getText().toString().length());
                } else {
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edtPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPassword1.setSelection(edtPassword1.getText().toString().length());
                }
                showPassword1 = !showPassword1;
                break;
            case R.id.iv_eyes2:
                if (showPassword2) {
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edtPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtPassword2.setSelection(edtPassword2.getText().toString().length());
                } else {
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edtPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPassword2.setSelection(edtPassword2.getText().toString().length());
                }
                showPassword2 = !showPassword2;
                break;
        }

    }

    private void submit() {
        // Dashes are removed before validation, e.g. "12-34" becomes "1234", and an input of only
        // dashes counts as empty.
        String code = edtYzm.getText().toString().replace("-", "");
        String password1 = edtPassword1.getText().toString().replace("-", "");
        String password2 = edtPassword2.getText().toString().replace("-", "");
        // Checks run in order (code, first password, second password, match), and the first
        // failure shows a toast and stops.
        if ("".equals(code)) {
            UIUtils.showToastSafeShort("验证码不能为空");
            return;
        }
        if ("".equals(password1)) {
            UIUtils.showToastSafeShort("密码不能为空");
            return;
        } else if ("".equals(password2)) {
            UIUtils.showToastSafeShort("确认密码不能为空");
            return;
        } else if (!password1.equals(password2)) {
            UIUtils.showToastSafeShort("请确保两次输入的密码一致");
            return;
        }
        String resultPassword = null;
        // The encrypted value is what gets sent; if encryption throws, the exception is only
        // printed.
        try {
            resultPassword = DesUtil.encrypt(password1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitFactory.getInstance().forgetPsw(username, resultPassword, code)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String msg, String data) {
                        UIUtils.showToastSafeShort("密码找回成功");
                        // Opens the login screen without finishing this one.
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                });

    }

    private void getIdentifyingCode() {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        RetrofitFactory.getInstance().getCode(username, "2")
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String msg, String data) {
                        // The lock restarts only after the server accepts the request, so a failed
                        // request leaves the button usable.
                        startDJS();
                        UIUtils.showToastSafeShort("验证码发送成功");
                    }
                });

    }

    private void startDJS() {
        // Disables the button before the thread starts, so it cannot be tapped again while the
        // count runs.
        setYzmBtnStatus(true);
        //倒计时：60s
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Posts 60 ticks, 59 down to 0, one second apart, then message 2; if the activity
                // is destroyed it stops without sending 2, so the button stays locked.
                for (int i = 59; i >= 0; i--) {
                    if (isDestroyed()) {
                        return;
                    }
                    // The update goes through handler because the button may only be changed on
                    // the main thread.
                    Message message = handler.obtainMessage();
                    message.arg1 = i;
                    message.what = 1;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(2);
            }
        }.start();
    }

    /**
     * Built during construction on the main thread, so its messages run there; what 1 shows the
     * remaining seconds, and what 2 re-enables the button and restores its label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    btnYzm.setText(msg.arg1 + "s" + getString(R.string.forget_yzm4));
                    break;
                case 2:
                    setYzmBtnStatus(false);
                    btnYzm.setText(getString(R.string.register_btn_yzm));
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * true blocks taps during the countdown, and false allows them again.
     */
    private void setYzmBtnStatus(boolean isCount) {
        if (isCount) {
            btnYzm.setClickable(false);

        } else {
            btnYzm.setClickable(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page's visit to the Umeng agent, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("ForgetPswActivity2");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPswActivity2");

    }
}
