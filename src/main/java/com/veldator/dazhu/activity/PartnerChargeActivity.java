/*
 * Checkout screen for an order whose price string and code arrive in the launching Intent. Each
 * time the screen resumes, it fetches the user's balance. If the balance covers the price, balance
 * payment is preselected (checked 0); otherwise WeChat is preselected (checked 1). Tapping the
 * three options changes checked, but balance can be chosen only while moneyEnough is true.
 * Submitting with balance calls p2cPartnerCharge, which closes the screen with RESULT_OK on
 * success. Any other choice goes through charge, which creates a charge on the server and passes
 * the returned data to WXPay.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.alipay.WXPay;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadingDialog;

import java.util.Calendar;

public class PartnerChargeActivity extends BaseActivity {
    public static final int VIP_REQUEST_CODE = 110;
    public static final String NAME_PAY="PAY";
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_nomeney)
    TextView tvNomeney;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;

    @BindView(R.id.wallet_imv_checkvx)
    ImageView imvCheckvx;

    @BindView(R.id.wallet_imv_checkye)
    ImageView imvCheckye;

    @BindView(R.id.wallet_imv_checkzfb)
    ImageView imvCheckzfb;
    /**
     * Selected payment option: 0 is balance, 1 is WeChat, 2 is Alipay. charge maps 1 to pay type 0
     * and everything else to pay type 1.
     */
    private int checked=0;
    /**
     * Written only by getUserinfo. While it is false, the balance option cannot be selected, and
     * the other options leave its image alone.
     */
    private boolean moneyEnough=false;
    /**
     * Overwritten in onCreate with the parsed HousePrices extra. getUserinfo compares it with the
     * balance, and charge compares it with the displayed amount.
     */
    private double orderMoney=100;
    private double haveMoney=0;
    private String orderCode;
    private String orderId="";
    private String myMoneys="";
    /**
     * The price string exactly as the Intent gave it, so the balance payment sends that text
     * rather than a reformatted double.
     */
    private String money;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partnercharge);
        ButterKnife.bind(this);
        loadingDialog=new LoadingDialog(mContext);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText("收银台");
        // A single WXPay instance is created here and reused by every successful charge.
        pay=new WXPay(this,WXPay.TYPE_CHARGE);
        money= getIntent().getStringExtra("HousePrices");
        orderCode=getIntent().getStringExtra("orderCode_get");
        orderId=getIntent().getStringExtra("orderId");
        // parseDouble throws on a missing or non-numeric extra, so callers must pass a numeric
        // HousePrices string.
        orderMoney=Double.parseDouble(money);
        Log.d("测试", "onCreate: orderMoney=="+orderMoney);
        tv_money.setText(money);
    }



    /**
     * Runs from onResume, so the balance and the default option are refreshed whenever the screen
     * returns, for example after a top-up in ChongzhiActivity. With an order of 100, a balance of
     * 50 selects option 1 and disables balance, while a balance of 150 selects balance.
     */
    private void getUserinfo() {
        RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(this) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity myDataRes) {
                        // An empty money string leaves the flags and the current selection
                        // unchanged.
                        if (!TextUtils.isEmpty(myDataRes.getMoney()))
                        {
                            haveMoney=Double.parseDouble(myDataRes.getMoney());
                            tvNomeney.setText("¥ "+haveMoney);
                            if (haveMoney==0||haveMoney<orderMoney)//卡里没钱或者余额不够
                            {
                                moneyEnough=false;
                                checked=1;
                                imvCheckvx.setImageResource(R.drawable.xuanzhong);
                                imvCheckzfb.setImageResource(R.drawable.zhengchang);
                                imvCheckye.setImageResource(R.drawable.noxuan);
                            }else
                            {
                                moneyEnough=true;
                                checked=0;
                                imvCheckvx.setImageResource(R.drawable.zhengchang);
                                imvCheckzfb.setImageResource(R.drawable.zhengchang);
                                imvCheckye.setImageResource(R.drawable.xuanzhong);
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }


    @OnClick({R.id.left_txt,R.id.wallet_czye ,R.id.wallet_czvx, R.id.wallet_czzfb, R.id.wallet_btn_submit, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.wallet_btn_submit:
                // Sends the order's price as HousePrices gave it. loadingDialog stays up until
                // p2cPartnerCharge reports back.
                if (checked==0)
                {
                    loadingDialog.show();
                    p2cPartnerCharge(money,orderCode,2);
                }else{
                    // The non-balance submit is throttled. A tap accepted at 0 ms blocks a tap at
                    // 600 ms, and a tap at 1200 ms starts another charge because 1200 exceeds
                    // MIN_CLICK_DELAY_TIME.
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = nowTime;
                        charge();
                    }
                }

                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, ChongzhiActivity.class));
                break;
            case R.id.wallet_czye:
                // Selecting balance only works when it covers the order. Otherwise the tap does
                // nothing and the current option stays.
                if (checked!=0&&moneyEnough)
                {
                    checked=0;
                    imvCheckye.setImageResource(R.drawable.xuanzhong);
                    imvCheckvx.setImageResource(R.drawable.zhengchang);
                    imvCheckzfb.setImageResource(R.drawable.zhengchang);
                }
                break;
            case R.id.wallet_czvx:
                if (checked!=1)
                {
                    checked=1;
                    imvCheckvx.setImageResource(R.drawable.xuanzhong);
                    imvCheckzfb.setImageResource(R.drawable.zhengchang);
                    // The balance image is reset only when balance is selectable, so its
                    // unavailable image stays while funds are short.
                    if (moneyEnough)
                    imvCheckye.setImageResource(R.drawable.zhengchang);
                }
            break;
            case R.id.wallet_czzfb:
                if (checked!=2)
                {
                    checked=2;
                    if (moneyEnough)
                        imvCheckye.setImageResource(R.drawable.zhengchang);
                    imvCheckvx.setImageResource(R.drawable.zhengchang);
                    imvCheckzfb.setImageResource(R.drawable.xuanzhong);
                }
                break;
        }

    }

    private WXPay pay;
    /**
     * Reads the amount back from tv_money instead of orderMoney and rejects any mismatch. It then
     * creates a charge of type 3 for orderCode, and the data string the server returns is handed
     * to WXPay.
     */
    private void charge() {
        String money = tv_money.getText().toString();
        // An empty display ends the call silently, without a toast.
        if (money==null||"".equals(money))
            return;
        double amount = toDouble(money);
        // This is an exact double comparison, so the shown text must parse to the same value
        // onCreate parsed. toDouble's -99 never matches a positive order.
        if (amount!=orderMoney) {
            Toast.makeText(this,"请输入合法金额",Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitFactory.getInstance().charge(mLoginUtils.getToken(), amount, 3, mLoginUtils.getDeviceId(),orderCode)
                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        int payType = 1 == checked ? 0 : 1;//0-微信支付，1-支付宝
                        // The amount is sent in hundredths, rounded, so 19.99 becomes 1999.
                        pay.pay(payType, "充值", (int) Math.round(amount * 100), data);
                    }
                });
    }

    /**
     * Minimum gap in milliseconds between two accepted non-balance submits.
     */
    public final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * Any exception while parsing, not only a number-format error, turns into the -99 sentinel.
     */
    private double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
        }
        return -99;
    }

    /**
     * Reports success to the caller with RESULT_OK before closing. p2cPartnerCharge calls it after
     * a successful balance payment.
     */
    public void chargeSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 设置交易密码
     */
    private void showSetTransactionPswDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = UIUtils.inflate(R.layout.dialog_transaction_set);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UIUtils.startActivity(new Intent(PartnerChargeActivity.this, SetTransactionPswActivity.class));
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any progress dialog from DialogUtils is closed on every result, whatever the request or
        // result code.
        DialogUtils.dismissProDialog();
        if (resultCode == RESULT_OK && requestCode == VIP_REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserinfo();
        // onPause passes the same page name, so Umeng can pair the start and end of this page.
        MobclickAgent.onPageStart("ChongZhiForVipActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChongZhiForVipActivity");
    }

    /**
     * Pays the order from the balance. The balance path in onClick always passes payType 2 and the
     * unparsed price string.
     */
    private void p2cPartnerCharge(String voucherPrice,String voucherCode,int payType) {
        RetrofitFactory.getInstance().p2cPartnerCharge(voucherPrice, mLoginUtils.getToken(),voucherCode, mLoginUtils.getDeviceId(), payType)
                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        UIUtils.showToastSafeShort("支付成功");
                        chargeSuccess();
                        // The loading dialog shown before the request is dismissed after both
                        // success and error replies.
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onHandleError(int code, String message, String data) {
                        super.onHandleError(code, message, data);
                        loadingDialog.dismiss();
                    }
                });
    }
}
