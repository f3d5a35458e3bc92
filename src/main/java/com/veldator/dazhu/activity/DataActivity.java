/*
 * Profile editing: the fields are filled from the server when the screen opens. The user then
 * changes sex through a two-item list and birthday through a date picker, and save sends name, sex
 * and birthday exactly as the text views show them. Sex and birthday live only in those text views
 * between edits. A head image picked from the gallery is read into memory and uploaded at once,
 * apart from save, and the URL the server returns is loaded into the round image view.
 */
package com.veldator.dazhu.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人资料: name, sex, birthday and head image.
 */
public class DataActivity extends BaseActivity {
    /**
     * Used to recognise the image picker's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE = 1001;
    /**
     * The list dialog reports the chosen row's index, which selects the label from this array.
     */
    private static final String[] SEXES = {"男", "女"};
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_circle_head)
    CircleImageView iv_circle_head;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_txt)).setText("个人资料");
        getUserinfo();
    }

    @OnClick({R.id.left_txt, R.id.tv_save, R.id.iv_circle_head, R.id.ll_sex, R.id.ll_birthday})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_save:
                saveUserInfo();
                break;
            case R.id.iv_circle_head:
                // Any app that offers images may answer; the chosen content URI comes back through
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_IMAGE);
                break;
            case R.id.ll_sex:
                new AlertDialog.Builder(this).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_sex.setText(SEXES[which]);
                    }
                }).show();
                break;
            case R.id.ll_birthday:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based: month 2 with day 5 is written as
                        // "-03-05" after the year. Locale.US keeps the digits ASCII whatever the
                        // device language.
                        tv_birthday.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    private void getUserinfo() {
        RetrofitFactory.getInstance()
                .getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(compose(this.<UserInfoEntity>bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity entity) {
                        et_name.setText(entity.getName());
                        tv_sex.setText(entity.getSex());
                        tv_birthday.setText(entity.getBirthday());
                        // The head image is only loaded when the server sent a URL.
                        showHead(entity.getHeadImg());
                    }
                });
    }

    private void showHead(String url) {
        // An empty URL keeps the image already shown.
        if (!TextUtils.isEmpty(url)) {
            // The mhead drawable is shown while loading and again if loading fails.
            Picasso.with(mContext).load(url).placeholder(R.drawable.mhead).error(R.drawable.mhead).into(iv_circle_head);
        }
    }

    private void saveUserInfo() {
        // The name is trimmed, so a name of only spaces counts as empty.
        String name = et_name.getText().toString().trim();
        if ("".equals(name)) {
            UIUtils.showToastSafeShort("姓名不能为空");
            return;
        }
        RetrofitFactory.getInstance()
                .saveUserInfo(mLoginUtils.getToken(), name, tv_sex.getText().toString(), tv_birthday.getText().toString())
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        UIUtils.showToastSafeShort("保存成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores replies for other requests, a cancelled pick, and a reply without a content URI.
        if (requestCode != REQUEST_CODE_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String type = getContentResolver().getType(data.getData());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // try-with-resources closes the stream on success and failure; any read error shows the
        // toast and skips the upload.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                image.write(buffer, 0, n);
            }
        } catch (Exception e) {
            UIUtils.showToastSafeShort("无法读取图片");
            return;
        }
        // The whole image is held in memory as one byte array for the request body.
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "image/*" : type), image.toByteArray());
        RetrofitFactory.getInstance().uploadHeadImg(mLoginUtils.getToken(), body)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String url) {
                        UIUtils.showToastSafeShort("头像上传成功");
                        // Shows the image from the URL the server returned, not from the local
                        // file.
                        showHead(url);
                    }
                });
    }
}
