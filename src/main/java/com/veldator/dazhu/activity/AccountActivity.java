/*
 * A screen that shows the signed-in user's account details and links to screens that edit them.
 * Once the layout's views are bound in onCreate, onResume fetches the user info again on every
 * resume, so a change made on a child screen appears when the user comes back. The fetch sends the
 * stored token and mobile, is tied to the activity lifecycle, and then writes a masked phone
 * number and the email into their rows. Row taps go to one click handler, which picks the action
 * by view id.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;

/**
 * 账户信息
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_mailbox)
    LinearLayout ll_mailbox;
    @BindView(R.id.tv_mailbox)
    TextView tv_mailbox;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText("账户");

    }

    /**
     * The back label closes the screen, and the mailbox and password rows open their edit screens;
     * ids with no case here do nothing when tapped.
     */
    @OnClick({R.id.left_txt,R.id.ll_phone,R.id.ll_mailbox,R.id.ll_password,R.id.ll_qq,R.id.ll_wechat})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.ll_mailbox:
                startActivity(new Intent(this, SetEmailActivity.class));
                break;
            case R.id.ll_password:
                startActivity(new Intent(this, SetPassWordActivity.class));
                break;

        }
    }

    /**
     * Token and mobile come from the inherited login helper, and bindToLifecycle lets the request
     * stop with the activity, so success never writes to views that are gone.
     */
    public void getUserinfo() {
        RetrofitFactory.getInstance()
                .getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(this.compose(this.<UserInfoEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, UserInfoEntity result) {
                        // Masks the middle four digits of any 3+4+4 digit run, so "13812345678"
                        // becomes "138****5678"; a value with no such run stays as it is.
                        String phone = result.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        tv_phone.setText(phone);
                        tv_mailbox.setText(result.getEmail());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs here rather than in onCreate so data edited on a child screen is shown
        // again on return.
        getUserinfo();
        // Page statistics start here and are closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart("AccountActivity"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountActivity");
    }
}
