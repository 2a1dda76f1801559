/*
 * Retrofit endpoints for account and profile work. They cover login by password, SMS code or third
 * party, registration, password reset, version and startup checks, daily sign-in, sharing and
 * real-name certificate upload. They also manage invoice titles, addresses, passengers and stored
 * keys. Every method but uploadCertificates posts a single RequestBody; that one sends a multipart
 * form with a userId text part and two file parts for the front and reverse images. The login,
 * registration, reset, home-page and user-data calls all parse their reply into UserInfo, and list
 * calls wrap a List in TravelResp.
 */
package com.torvenor.travel.api;

import com.torvenor.travel.entity.CertificatesResp;
import com.torvenor.travel.entity.DailyLanding;
import com.torvenor.travel.entity.DelKeystoreResp;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.GetAddressRespEntity;
import com.torvenor.travel.entity.InvoiceTitleRespEntity;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.LastVersion;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.ShareResp;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.StartUp;
import com.torvenor.travel.entity.UpdateUserData;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.entity.Verification;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface TravelUserApiService {
    //分享
    @POST("api/user/share")
    Observable<TravelResp<ShareResp>> getShareInfo(@Body RequestBody body);

    //登录验证
    @POST("api/user/verification")
    Observable<TravelResp<Verification>> verifyUser(@Body RequestBody body);

    //每日签到
    @POST("api/user/dailyLanding")
    Observable<TravelResp<DailyLanding>> getDailyLanding(@Body RequestBody body);


    //检测版本更新
    @POST("api/common/getLastVersion")
    Observable<TravelResp<LastVersion>> getLastVersion(@Body RequestBody body);

    //登录
    @POST("api/user/login")
    Observable<TravelResp<UserInfo>> loginUser(@Body RequestBody body);

    //上传实名认证信息
    @Multipart
    @POST("api/user/certificates")
    Observable<TravelResp<CertificatesResp>> uploadCertificates(@Part("userId") RequestBody info,
                                                         @Part MultipartBody.Part frontImage,
                                                         @Part MultipartBody.Part reverseImage);

    //注册
    @POST("api/user/register")
    Observable<TravelResp<UserInfo>> registerUser(@Body RequestBody body);

    //获取短信验证码
    @POST("api/user/getSmsCode")
    Observable<TravelResp<SmsCodeEntity>> getSmsCode(@Body RequestBody body);

    //第三方登录
    @POST("api/user/thirdPartyLogin")
    Observable<TravelResp<UserInfo>> loginThirdParty(@Body RequestBody body);

    //第三方登录检测
    @POST("api/user/thirdPartyCheck")
    Observable<TravelResp<UserInfo>> checkThirdPartyLogin(@Body RequestBody body);

    /**
     * 重置密码
     */
    @POST("api/user/resetPassword")
    Observable<TravelResp<UserInfo>> resetPassword(@Body RequestBody body);

    //短信验证码登录
    @POST("api/user/smsCodeLogin")
    Observable<TravelResp<UserInfo>> loginWithSmsCode(@Body RequestBody body);

    //获取个人首页
    @POST("api/user/homePage")
    Observable<TravelResp<UserInfo>> getUserHomePage(@Body RequestBody body);


    //H5请求注册接口
    @POST("api/user/register/h5")
    Observable<TravelResp<ShareCodeResp>> registerUserH5(@Body RequestBody body);

    //查询发票抬头
    @POST("api/user/queryInvoiceTitle")
    Observable<TravelResp<List<InvoiceTitleRespEntity>>> queryInvoiceTitles(@Body RequestBody body);

    //新增发票抬头
    @POST("api/user/addInvoiceTitle")
    Observable<TravelResp<EmptyRespEntity>> addInvoiceTitle(@Body RequestBody body);

    //更新发票抬头
    @POST("api/user/updateInvoiceTitle")
    Observable<TravelResp<EmptyRespEntity>> updateInvoiceTitle(@Body RequestBody body);

    //删除发票抬头
    @POST("api/user/deleteInvoiceTitle")
    Observable<TravelResp<EmptyRespEntity>> deleteInvoiceTitle(@Body RequestBody body);

    //新增编辑地址
    @POST("api/user/addAddress")
    Observable<TravelResp<UpdateUserData>> addAddress(@Body RequestBody body);


    //查询地址列表
    @POST("api/user/getAddress")
    Observable<TravelResp<List<GetAddressRespEntity>>> getAddresses(@Body RequestBody body);

    //修改地址信息
    @POST("api/user/updateAddress")
    Observable<TravelResp<EmptyRespEntity>> updateAddress(@Body RequestBody body);

    /**
     * 删除地址
     */
    @POST("api/user/deleteAddress")
    Observable<TravelResp<EmptyRespEntity>> deleteAddress(@Body RequestBody body);


    //修改用户信息
    @POST("api/user/updateUserData")
    Observable<TravelResp<UserInfo>> updateUserData(@Body RequestBody body);

    //获取用户信息
    @POST("api/user/getUserData")
    Observable<TravelResp<UserInfo>> getUserData(@Body RequestBody body);

    //新增乘机人信息
    @POST("api/user/addPassenger")
    Observable<TravelResp<PsgInfo>> addPassenger(@Body RequestBody body);

    //修改乘机人信息
    @POST("api/user/updatePassenger")
    Observable<TravelResp<PsgInfo>> updatePassenger(@Body RequestBody body);

    // 获取乘机人列表
    @POST("api/user/showPassenger")
    Observable<TravelResp<List<PsgInfo>>> getPassengers(@Body RequestBody body);

    //删除乘机人信息
    @POST("api/user/delPassenger")
    Observable<TravelResp<PsgInfo>> deletePassenger(@Body RequestBody body);

    //查询密钥
    @POST("api/user/queryKeyStore")
    Observable<TravelResp<KeystoreResp>> queryKeystore(@Body RequestBody body);

    //删除密钥
    @POST("api/user/delKeyStore")
    Observable<TravelResp<DelKeystoreResp>> deleteKeystore(@Body RequestBody body);

    //启动页
    @POST("api/invite/startUp")
    Observable<TravelResp<StartUp>> startUp(@Body RequestBody body);
}
