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

import unnamed.ewb;
import unnamed.gbr;
import unnamed.gbw;

/**
 * User endpoints, all POST. uploadCertificates is the only multipart call. Its userId part is
 * named, while the two image parts carry no name here, so their names and headers must come from
 * the part objects. Many calls reply with UserInfo, so one parser serves all of them. These
 * include login, registration, third-party login and check, password reset, SMS login, home page,
 * and user data read or update. queryInvoiceTitles, getAddresses and getPassengers expect JSON
 * lists. deletePassenger replies with a PsgInfo rather than an empty entity. getLastVersion and
 * startUp use the api/common and api/invite paths, not api/user.
 */
public interface TravelUserApiService {
    //分享
    @POST("api/user/share")
    ewb<TravelResp<ShareResp>> getShareInfo(@Body gbw body);

    //登录验证
    @POST("api/user/verification")
    ewb<TravelResp<Verification>> verifyUser(@Body gbw body);

    //每日签到
    @POST("api/user/dailyLanding")
    ewb<TravelResp<DailyLanding>> getDailyLanding(@Body gbw body);


    //检测版本更新
    @POST("api/common/getLastVersion")
    ewb<TravelResp<LastVersion>> getLastVersion(@Body gbw body);

    //登录
    @POST("api/user/login")
    ewb<TravelResp<UserInfo>> loginUser(@Body gbw body);

    //上传实名认证信息
    @Multipart
    @POST("api/user/certificates")
    ewb<TravelResp<CertificatesResp>> uploadCertificates(@Part("userId") gbw info,
                                                         @Part gbr.b frontImage,
                                                         @Part gbr.b reverseImage);

    //注册
    @POST("api/user/register")
    ewb<TravelResp<UserInfo>> registerUser(@Body gbw body);

    //获取短信验证码
    @POST("api/user/getSmsCode")
    ewb<TravelResp<SmsCodeEntity>> getSmsCode(@Body gbw body);

    //第三方登录
    @POST("api/user/thirdPartyLogin")
    ewb<TravelResp<UserInfo>> loginThirdParty(@Body gbw body);

    //第三方登录检测
    @POST("api/user/thirdPartyCheck")
    ewb<TravelResp<UserInfo>> checkThirdPartyLogin(@Body gbw body);

    /**
     * 重置密码
     */
    @POST("api/user/resetPassword")
    ewb<TravelResp<UserInfo>> resetPassword(@Body gbw body);

    //短信验证码登录
    @POST("api/user/smsCodeLogin")
    ewb<TravelResp<UserInfo>> loginWithSmsCode(@Body gbw body);

    //获取个人首页
    @POST("api/user/homePage")
    ewb<TravelResp<UserInfo>> getUserHomePage(@Body gbw body);


    //H5请求注册接口
    @POST("api/user/register/h5")
    ewb<TravelResp<ShareCodeResp>> registerUserH5(@Body gbw body);

    //查询发票抬头
    @POST("api/user/queryInvoiceTitle")
    ewb<TravelResp<List<InvoiceTitleRespEntity>>> queryInvoiceTitles(@Body gbw body);

    //新增发票抬头
    @POST("api/user/addInvoiceTitle")
    ewb<TravelResp<EmptyRespEntity>> addInvoiceTitle(@Body gbw body);

    //更新发票抬头
    @POST("api/user/updateInvoiceTitle")
    ewb<TravelResp<EmptyRespEntity>> updateInvoiceTitle(@Body gbw body);

    //删除发票抬头
    @POST("api/user/deleteInvoiceTitle")
    ewb<TravelResp<EmptyRespEntity>> deleteInvoiceTitle(@Body gbw body);

    //新增编辑地址
    @POST("api/user/addAddress")
    ewb<TravelResp<UpdateUserData>> addAddress(@Body gbw body);


    //查询地址列表
    @POST("api/user/getAddress")
    ewb<TravelResp<List<GetAddressRespEntity>>> getAddresses(@Body gbw body);

    //修改地址信息
    @POST("api/user/updateAddress")
    ewb<TravelResp<EmptyRespEntity>> updateAddress(@Body gbw body);

    /**
     * 删除地址
     */
    @POST("api/user/deleteAddress")
    ewb<TravelResp<EmptyRespEntity>> deleteAddress(@Body gbw body);


    //修改用户信息
    @POST("api/user/updateUserData")
    ewb<TravelResp<UserInfo>> updateUserData(@Body gbw body);

    //获取用户信息
    @POST("api/user/getUserData")
    ewb<TravelResp<UserInfo>> getUserData(@Body gbw body);

    //新增乘机人信息
    @POST("api/user/addPassenger")
    ewb<TravelResp<PsgInfo>> addPassenger(@Body gbw body);

    //修改乘机人信息
    @POST("api/user/updatePassenger")
    ewb<TravelResp<PsgInfo>> updatePassenger(@Body gbw body);

    // 获取乘机人列表
    @POST("api/user/showPassenger")
    ewb<TravelResp<List<PsgInfo>>> getPassengers(@Body gbw body);

    //删除乘机人信息
    @POST("api/user/delPassenger")
    ewb<TravelResp<PsgInfo>> deletePassenger(@Body gbw body);

    //查询密钥
    @POST("api/user/queryKeyStore")
    ewb<TravelResp<KeystoreResp>> queryKeystore(@Body gbw body);

    //删除密钥
    @POST("api/user/delKeyStore")
    ewb<TravelResp<DelKeystoreResp>> deleteKeystore(@Body gbw body);

    //启动页
    @POST("api/invite/startUp")
    ewb<TravelResp<StartUp>> startUp(@Body gbw body);
}
