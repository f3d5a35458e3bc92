/*
 * Lets the signed-in user see the inviter already bound to the account, or bind one by entering an
 * invitation code. onCreate binds the views and then starts two independent requests. One fills in
 * the avatar and the masked phone number. The other asks the server for a bound inviter and, from
 * its answer, shows either that inviter read-only or an input field with a save button. Saving
 * strips spaces from the code, sends it with the login token and closes the screen on success.
 * Every request is tied to the activity lifecycle through bindToLifecycle.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.SetEmailEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.CircleImageView;
import com.veldator.dazhu.widget.LoadingDialog;

/**
 * 设置邀请人
 */

public class SetInviterActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_invname)
    TextView tv_invname;
    @BindView(R.id.iv_circle_head)
    CircleImageView iv_circle_head;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    /**
     * Created in onCreate, shown only around the bind request, and dismissed in that request's
     * onComplete.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_inviter);
        // Must run before anything touches the view fields, including the response callbacks
        // below; otherwise those fields are still null.
        ButterKnife.bind(this);
        loadingDialog=new LoadingDialog(mContext);
        // The two requests are not ordered against each other, and each callback updates only its
        // own views.
        getUserinfo();
        findInvitationCode();
    }

    /**
     * Back closes the screen and save starts the bind; the binding class routes both views here
     * through debounced listeners.
     */
    @OnClick({R.id.left_txt,R.id.tv_save})
    void Onclick(View v){
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;

            case R.id.tv_save:
                bandInvitationCode();
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics service can measure the time spent on
        // this page under a fixed name.
        MobclickAgent.onPageStart("SetInviterActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetInviterActivity");
    }


    /**
     * 获取用户资料
     */
    private void getUserinfo() {
        RetrofitFactory.getInstance()
                .getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(compose(this.<UserInfoEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity entity) {

                        // The avatar is loaded only for a non-empty URL; otherwise the view keeps
                        // its layout image. mhead serves as both placeholder and error image.
                        if(!TextUtils.isEmpty(entity.getHeadImg())){
                            Picasso.with(mContext).load(entity.getHeadImg()).placeholder(R.drawable.mhead).
                                    error(R.drawable.mhead).into(iv_circle_head);
                        }
                        // Masks the middle four of eleven consecutive digits, e.g. "13812345678"
                        // becomes "138****5678"; a value without eleven consecutive digits is
                        // shown unchanged.
                        String mob= entity.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                        tv_phone_number.setText(mob);
                    }
                });

    }

    /**
     * 查询已绑定的邀请人，未绑定时显示输入框
     */
    private void findInvitationCode() {
        RetrofitFactory.getInstance()
                .findInvitationCode(mLoginUtils.getToken())
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String result, String data) {
                        // Empty data means no inviter is bound yet, so the input and save button
                        // appear. Otherwise the inviter text replaces the input, and save becomes
                        // INVISIBLE, keeping its layout space instead of collapsing as GONE would.
                        if(TextUtils.isEmpty(data)){
                            et_number.setVisibility(View.VISIBLE);
                            tv_invname.setVisibility(View.GONE);
                            tv_save.setVisibility(View.VISIBLE);
                        }else {

                            tv_invname.setVisibility(View.VISIBLE);
                            et_number.setVisibility(View.GONE);
                            tv_invname.setText(data);
                            tv_save.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    public void bandInvitationCode(){
        // Removes every plain space, so "AB 12" becomes "AB12", and input made only of spaces is
        // rejected as empty.
        String inviter=et_number.getText().toString().replace(" ","");
        if("".equals(inviter)){
            UIUtils.showToastSafeShort("邀请码不能为空");
            return;
        }
        // Shown only after validation passes, so an empty code never flashes the dialog.
        loadingDialog.show();
        RetrofitFactory.getInstance()
                .bandInvitationCode(mLoginUtils.getToken(),inviter)
                .compose(compose(this.<SetEmailEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<SetEmailEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, SetEmailEntity entity) {
                        UIUtils.showToastSafeShort("绑定邀请人成功");
                        // The screen closes without returning a result to its caller.
                        finish();
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingDialog.dismiss();
                    }
                });
    }

}
