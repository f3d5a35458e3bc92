/*
 * A screen for binding a bank card that collects the holder's name, card number and ID number. On
 * submit, empty fields stop the flow silently. The card number must then pass the Luhn check and
 * the ID number must pass ID card validation, with either failure shown as a toast. Valid data is
 * passed to TransactionPayActivity for a result. A RESULT_OK reply to this screen's request code
 * shows a success message, passes RESULT_OK on to this screen's caller, and closes it.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.utils.BankIDCheck;
import com.veldator.dazhu.utils.IDCardUtil;

/**
 * 绑定银行卡
 */
public class BindBankActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.edt_chikaren_name)
    EditText edtChikarenName;
    @BindView(R.id.edt_chikaren_number)
    EditText edtChikarenNumber;
    @BindView(R.id.edt_chikaren_id)
    EditText edtChikarenId;



    /**
     * Request code used to recognise the payment screen's reply in onActivityResult.
     */
    public static final int REQUEST_CODE_ADDBANK = 1003;

    /**
     * Sent as the "from" extra so the payment screen can tell that this screen called it.
     */
    public static final String NAME = "bindbank";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindbank);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.wallet_title_bindbank);
    }

    @OnClick({R.id.left_txt, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.btn_submit:
                showPasswordDialog();
                break;
        }
    }



    /**
     * Checks run from cheapest to strictest, so the first failure stops the flow and only one
     * message is shown.
     */
    private void showPasswordDialog() {
        String name = edtChikarenName.getText().toString();
        String number = edtChikarenNumber.getText().toString();
        String id_number = edtChikarenId.getText().toString();
        // Whitespace counts as input here, so only truly empty fields stop the flow, and they do
        // so without a message.
        if ("".equals(name) || "".equals(number) || "".equals(id_number)) {
            return;
        }
        //银行卡验证
        String s = BankIDCheck.luhmCheck(number);
        if(!s.equals("true")){
            Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
            return;
        }
        //身份证验证
        String id=IDCardUtil.IDCardValidate(id_number);
        if(!"".equals(id)){
            Toast.makeText(this,id,Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, TransactionPayActivity.class);
        intent.putExtra("from",NAME);
        intent.putExtra("id",id_number);
        intent.putExtra("name",name);
        intent.putExtra("number",number);
        // The raw ID, name and card number go as extras for the payment screen to submit.
        startActivityForResult(intent,REQUEST_CODE_ADDBANK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other code, or for any other request, are only passed to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADDBANK) {
                Toast.makeText(BindBankActivity.this, "绑定银行卡成功", Toast.LENGTH_SHORT).show();
                // Passes success on to whoever opened this screen before closing it.
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindBankActivity"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindBankActivity");
    }
}
