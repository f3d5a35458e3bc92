/*
 * Declares the server's POST endpoints as Retrofit methods. Retrofit builds one implementation of
 * them, parses each JSON reply with Gson into a BaseEntity envelope and returns it as an RxJava
 * Observable that callers subscribe to with a BaseObserver. Every call except uploadHeadImg is
 * form-encoded. uploadHeadImg sends a raw body and puts its token in the query string.
 */
package com.veldator.dazhu.net;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.BaseEntity;
import com.veldator.dazhu.entity.CouponListEntity;
import com.veldator.dazhu.entity.EvaluationListEntity;
import com.veldator.dazhu.entity.SetEmailEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.utils.UIUtils;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * The server's calls. Every answer is a BaseEntity envelope; the base URL is the base_url setting.
 */
public interface RetrofitFactory {

    /**
     * Every caller shares one proxy. Holder is initialised, and Retrofit built, only on the first
     * call, so the application instance behind UIUtils.getContext must exist by then.
     */
    static RetrofitFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * base_url is read from resources once, when the class loads. Retrofit rejects a base URL that
     * does not end in a slash, because each relative path such as login is resolved against it.
     */
    final class Holder {
        private static final RetrofitFactory INSTANCE = new Retrofit.Builder()
                .baseUrl(UIUtils.getContext().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitFactory.class);
    }

    /**
     * AppTest.login sends DesUtil.encrypt of the plain password in this field and stores the
     * success data as the token.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseEntity<String>> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Field("token") String token, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("setEmail")
    Observable<BaseEntity<SetEmailEntity>> setEmail(@Field("token") String token, @Field("email") String email);

    /**
     * type is sent through as the caller's string, unchecked here.
     */
    @FormUrlEncoded
    @POST("getCode")
    Observable<BaseEntity<String>> getCode(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("forgetPsw")
    Observable<BaseEntity<String>> forgetPsw(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("getMsgCode4ModifyPwd")
    Observable<BaseEntity<String>> getMsgCode4ModifyPwd(@Field("token") String token);

    @FormUrlEncoded
    @POST("modifyLoginPwd")
    Observable<BaseEntity<String>> modifyLoginPwd(@Field("token") String token, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("findInvitationCode")
    Observable<BaseEntity<String>> findInvitationCode(@Field("token") String token);

    /**
     * Replies with the same SetEmailEntity type as setEmail.
     */
    @FormUrlEncoded
    @POST("bandInvitationCode")
    Observable<BaseEntity<SetEmailEntity>> bandInvitationCode(@Field("token") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("saveUserInfo")
    Observable<BaseEntity<String>> saveUserInfo(@Field("token") String token, @Field("name") String name,
                                                @Field("sex") String sex, @Field("birthday") String birthday);

    @POST("uploadHeadImg")
    Observable<BaseEntity<String>> uploadHeadImg(@Query("token") String token, @Body RequestBody image);

    /**
     * The three ints go as their decimal text. The reply's data is a JSON array, which Gson maps
     * to a list.
     */
    @FormUrlEncoded
    @POST("userCouponList")
    Observable<BaseEntity<List<CouponListEntity>>> userCouponList(@Field("token") String token, @Field("status") int status,
                                                                  @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("getEvaluationList")
    Observable<BaseEntity<List<EvaluationListEntity>>> getEvaluationList(@Field("token") String token, @Field("type") int type,
                                                                         @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * amount is a double, so the form carries its toString text; for example 100 is sent as 100.0.
     */
    @FormUrlEncoded
    @POST("charge")
    Observable<BaseEntity<String>> charge(@Field("token") String token, @Field("amount") double amount, @Field("type") int type,
                                          @Field("deviceId") String deviceId, @Field("orderCode") String orderCode);

    /**
     * Unlike charge, the price goes as text exactly as the caller formats it. Fields follow the
     * parameter order, so token is the second field here.
     */
    @FormUrlEncoded
    @POST("p2cPartnerCharge")
    Observable<BaseEntity<String>> p2cPartnerCharge(@Field("voucherPrice") String voucherPrice, @Field("token") String token,
                                                    @Field("voucherCode") String voucherCode, @Field("deviceId") String deviceId,
                                                    @Field("payType") int payType);

    @FormUrlEncoded
    @POST("setTransactionPsw")
    Observable<BaseEntity<String>> setTransactionPsw(@Field("token") String token, @Field("password") String password);

    @FormUrlEncoded
    @POST("bindBankCard")
    Observable<BaseEntity<String>> bindBankCard(@Field("token") String token, @Field("name") String name, @Field("number") String number,
                                                @Field("idNumber") String idNumber, @Field("password") String password);
}
