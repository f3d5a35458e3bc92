/*
 * Top-up screen: the user picks a preset or types an amount in yuan and chooses WeChat or Alipay,
 * the server is asked to create a recharge, and the data it returns is handed to WXPay together
 * with the amount in fen. The preset buttons and the edit field share one value, the field's text,
 * which charge alone parses. payType is shared between the channel rows and the server callback.
 * The balance is fetched on every onResume, so coming back from a payment app shows the new
 * figure.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldator.dazhu.R;
import com.veldator.dazhu.alipay.WXPay;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;

/**
 * 充值: tops up the wallet through WeChat (payType 0) or Alipay (payType 1).
 */
public class ChongzhiActivity extends BaseActivity {
    /**
     * The charge type that tops up the balance; PartnerChargeActivity's 3 pays an order.
     */
    private static final int CHARGE_TYPE_RECHARGE = 1;
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.wallet_yue)
    TextView wallet_yue;
    @BindView(R.id.wallet_edt_yuan)
    EditText edtYuan;
    @BindView(R.id.wallet_imv_checkvx)
    ImageView imvCheckvx;
    @BindView(R.id.wallet_imv_checkzfb)
    ImageView imvCheckzfb;
    @BindView(R.id.rb_50)
    RadioButton rb_50;
    @BindView(R.id.rb_100)
    RadioButton rb_100;
    @BindView(R.id.rb_150)
    RadioButton rb_150;
    @BindView(R.id.rb_200)
    RadioButton rb_200;
    @BindView(R.id.rb_300)
    RadioButton rb_300;
    @BindView(R.id.rb_500)
    RadioButton rb_500;

    /**
     * 0 picks WeChat and 1 picks Alipay. It is read when the server answers the recharge request,
     * not when submit is pressed.
     */
    private int payType = 0;
    private WXPay pay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText("充值");
        // Type 1 is not WXPay.TYPE_CHARGE, so a finished payment closes this screen rather than
        // calling PartnerChargeActivity.
        pay = new WXPay(this, 1);
        View.OnClickListener amountListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preset's label is copied into the edit field, so that label text is what
                // charge parses; a preset and a typed amount reach the server the same way.
                edtYuan.setText(((RadioButton) v).getText());
            }
        };
        for (RadioButton rb : new RadioButton[]{rb_50, rb_100, rb_150, rb_200, rb_300, rb_500}) {
            rb.setOnClickListener(amountListener);
        }
    }

    @OnClick({R.id.left_txt, R.id.wallet_jilu, R.id.wallet_czvx, R.id.wallet_czzfb, R.id.wallet_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.wallet_czvx:
                payType = 0;
                imvCheckvx.setImageResource(R.drawable.xuanzhong);
                imvCheckzfb.setImageResource(R.drawable.zhengchang);
                break;
            case R.id.wallet_czzfb:
                payType = 1;
                imvCheckvx.setImageResource(R.drawable.zhengchang);
                imvCheckzfb.setImageResource(R.drawable.xuanzhong);
                break;
            case R.id.wallet_btn_submit:
                charge();
                break;
        }
    }

    private void getUserinfo() {
        RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(this.compose(this.<UserInfoEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(this) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity entity) {
                        // A blank money value leaves the balance text as it was.
                        if (!TextUtils.isEmpty(entity.getMoney())) {
                            wallet_yue.setText("¥ " + entity.getMoney());
                        }
                    }
                });
    }

    private void charge() {
        final double amount;
        try {
            // An empty or non-numeric field throws NumberFormatException here and ends in the
            // toast below.
            amount = Double.parseDouble(edtYuan.getText().toString());
        } catch (NumberFormatException e) {
            UIUtils.showToastSafeShort("请输入合法金额");
            return;
        }
        // Zero and negative amounts are rejected before any request is sent.
        if (amount <= 0) {
            UIUtils.showToastSafeShort("请输入合法金额");
            return;
        }
        // Sends the amount in yuan with charge type 1 and an empty last argument; the server's
        // reply data becomes the order number passed to pay.
        RetrofitFactory.getInstance().charge(mLoginUtils.getToken(), amount, CHARGE_TYPE_RECHARGE, mLoginUtils.getDeviceId(), "")
                .compose(this.compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        // Converts yuan to fen by rounding, not truncating: 1.15 * 100 is
                        // 114.99999999999999 in double, which rounds to 115, while a plain cast
                        // would give 114.
                        pay.pay(payType, "充值", (int) Math.round(amount * 100), data);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this covers the first display as well as each return.
        getUserinfo();
    }
}
