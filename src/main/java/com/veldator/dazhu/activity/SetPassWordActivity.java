/*
 * Changes the signed-in user's login password after checking a verification code. onCreate
 * prepares the title bar and loads the avatar and masked phone number. The code button requests a
 * code, then starts a background thread that counts down one tick per second. The thread reports
 * each tick through the handler, which updates the button text on the main thread and re-enables
 * the button at the end. Saving checks the three inputs, encrypts the new password with DesUtil
 * and sends it with the code. On success it logs out of RongIM, clears the stored login,
 * broadcasts the logout and opens LoginActivity.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.CircleImageView;
import com.veldator.dazhu.widget.LoadingDialog;

import io.rong.imkit.RongIM;

/**
 * 设置密码
 */

public class SetPassWordActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.edt_yzm)
    EditText edt_yzm;
    @BindView(R.id.btn_yzm)
    Button btn_yzm;
    @BindView(R.id.edt_password1)
    EditText edt_password1;
    @BindView(R.id.iv_eyes1)
    ImageView iv_eyes1;
    @BindView(R.id.edt_password2)
    EditText edt_password2;
    @BindView(R.id.iv_eyes2)
    ImageView iv_eyes2;
    @BindView(R.id.iv_circle_head)
    CircleImageView iv_circle_head;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    /**
     * Each flag starts true, meaning the next tap on that eye reveals the text, and it flips on
     * every tap.
     */
    private Boolean showPassword1 = true;
    private Boolean showPassword2 = true;
    private String phone;
    private LoadingDialog loadingDialog;
    /**
     * Created on the main thread with no looper argument, so messages sent from the countdown
     * thread are handled on the main thread, where the button may be changed. what 1 is a tick
     * carrying the seconds left in arg1, and what 2 marks the end.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // With arg1 = 42, the button reads "42s" followed by the string resource.
                    btn_yzm.setText(msg.arg1 + "s" +getString(R.string.forget_yzm4));
                    break;

                case 2:
                    // Makes the button clickable again before restoring its original label.
                    setYzmBtnStatus(false);
                    btn_yzm.setText(getString(R.string.register_btn_yzm));
                    break;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        ButterKnife.bind(this);

        loadingDialog=new LoadingDialog(mContext);

        // The right-hand title text is made visible because it acts as the submit action.
        tv_left.setVisibility(View.VISIBLE);
        right_txt.setVisibility(View.VISIBLE);
        tv_title.setText("修改密码");
        getUserinfo();
    }

    @OnClick({R.id.left_txt,R.id.right_txt,R.id.btn_yzm,R.id.iv_eyes1,R.id.iv_eyes2})
    void Onclick(View v){
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;

            case R.id.right_txt:
                modifyLoginPwd();
                break;
            case R.id.btn_yzm:
                getIdentifyingCode();
                break;

            // When the flag is true, HideReturnsTransformationMethod shows the plain text with the
            // open-eye icon; otherwise the text is masked again. The cursor is then moved back to
            // the end of the text.
            case R.id.iv_eyes1:
                //显示密码
                if (showPassword1) {
                    iv_eyes1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edt_password1.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    edt_password1.setSelection(edt_password1.getText().toString().length());
                    showPassword1 = !showPassword1;
                } else {
                    iv_eyes1.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edt_password1.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    edt_password1.setSelection(edt_password1.getText().toString().length());
                    showPassword1 = !showPassword1;
                }
                break;
            case R.id.iv_eyes2:
                //显示密码
                if (showPassword2) {
                    iv_eyes2.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edt_password2.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    edt_password2.setSelection(edt_password2.getText().toString().length());
                    showPassword2 = !showPassword2;
                } else {
                    iv_eyes2.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edt_password2.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    edt_password2.setSelection(edt_password2.getText().toString().length());
                    showPassword2 = !showPassword2;
                }
                break;
        }
    }

    /**
     * 获取用户资料
     */
    public void getUserinfo() {
        RetrofitFactory.getInstance()
                .getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(compose(this.<UserInfoEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity entity) {
                         // The unmasked mobile is kept in phone. The display uses the same mask,
                         // e.g. "13812345678" becomes "138****5678".
                         phone =entity.getMobile();
                        String mob= entity.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                        tv_phone_number.setText(mob);

                        if(!TextUtils.isEmpty(entity.getHeadImg())){
                            Picasso.with(mContext).load(entity.getHeadImg()).placeholder(R.drawable.mhead).
                                    error(R.drawable.mhead).into(iv_circle_head);
                        }
                    }
                });

    }

    /**
     * 发送修改密码验证码
     */
    private void getIdentifyingCode() {
        RetrofitFactory.getInstance()
                .getMsgCode4ModifyPwd(mLoginUtils.getToken())
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String result) {
                        // Disabled only on success, so a failed request leaves the button usable
                        // for another try.
                        setYzmBtnStatus(true);
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // i runs from 59 to 0: 60 ticks about one second apart, then
                                // message 2. If the activity is destroyed, the thread returns
                                // early and message 2 is not sent.
                                for (int i = 59; i >= 0; i--) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = i;
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                handler.sendEmptyMessage(2);
                            }
                        }.start();
                        UIUtils.showToastSafeShort("验证码发送成功");

                    }
                });
    }

    /**
     * 验证码获取后，动态改变按钮状态
     */
    private void setYzmBtnStatus(boolean running) {
        // running true blocks clicks and false allows them; the button text is set by the handler,
        // not here.
        btn_yzm.setClickable(!running);
    }

    /**
     * 修改密码
     */
    public void modifyLoginPwd() {
        String yzm = edt_yzm.getText().toString();
        String pwd = edt_password1.getText().toString();
        String pwd2 = edt_password2.getText().toString();

        // The checks run in order: code, password, confirmation, then a match between the two
        // passwords. The first failure shows a toast and returns before the dialog or any request.
        // Only an exactly empty string fails, so spaces pass.
        if ("".equals(yzm)) {
            UIUtils.showToastSafeShort("验证码不能为空");
            return;
        }

        if ("".equals(pwd)) {
            UIUtils.showToastSafeShort("密码不能为空");
            return;
        }

        if ("".equals(pwd2)) {
            UIUtils.showToastSafeShort("确认密码不能为空");
            return;
        }
        if (!pwd.equals(pwd2)) {
            UIUtils.showToastSafeShort("两次密码输入不一致，请重新输入");
            return;
        }
        String des = null;
        try {
            // The new password is sent as DesUtil.encrypt's output, never as typed.
            des = DesUtil.encrypt(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog.show();
        RetrofitFactory.getInstance()
                .modifyLoginPwd(mLoginUtils.getToken(), des, yzm)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String result) {

                        Log.d("测试", "onHandleSuccess: s==" + result);
                        Log.d("测试", "onHandleSuccess: message==" + message);
                        UIUtils.showToastSafeShort("密码修改成功");

                        // Order: leave the IM session, clear the stored login, broadcast the
                        // logout action, then open LoginActivity with isgomain set and close this
                        // screen, so the user must sign in again with the new password.
                        RongIM.getInstance().logout();
                        mLoginUtils.clearLoginInfo();
                        sendBroadcast(new Intent("com.weizhu.login"));//退出登录后发送广播
                        Intent intent=new Intent(mContext,LoginActivity.class);
                        intent.putExtra("isgomain",true);
                        startActivity(intent);
                        finish();
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingDialog.dismiss();
                    }
                });
    }
    //友盟页面统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetPassWordActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetPassWordActivity");
    }

}
