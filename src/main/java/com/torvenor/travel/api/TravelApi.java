package com.torvenor.travel.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.entity.AddAddressEntity;
import com.torvenor.travel.entity.AddInvoiceTitleReqEntity;
import com.torvenor.travel.entity.AddProblemReq;
import com.torvenor.travel.entity.AddressEntity;
import com.torvenor.travel.entity.AirTicketINT;
import com.torvenor.travel.entity.AirTicketINTInquiry;
import com.torvenor.travel.entity.AirTicketINTInquiryV3;
import com.torvenor.travel.entity.AirTicketINTOrder;
import com.torvenor.travel.entity.AirTicketINTOrderResp;
import com.torvenor.travel.entity.AirTicketINTOrderRespV3;
import com.torvenor.travel.entity.AirTicketINTOrderV3;
import com.torvenor.travel.entity.AirTicketINTV3;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketInternal;
import com.torvenor.travel.entity.AirTicketOrder;
import com.torvenor.travel.entity.AirTicketOrderResp;
import com.torvenor.travel.entity.AirTicketRefund;
import com.torvenor.travel.entity.AirTicketRefundResp;
import com.torvenor.travel.entity.AliPay;
import com.torvenor.travel.entity.AliPayReq;
import com.torvenor.travel.entity.CancelOrderReq;
import com.torvenor.travel.entity.CancelTicketOrder;
import com.torvenor.travel.entity.CancelTicketOrderReq;
import com.torvenor.travel.entity.CertificatesResp;
import com.torvenor.travel.entity.CheapAirTicketV3;
import com.torvenor.travel.entity.CheapAriTicketReqV3;
import com.torvenor.travel.entity.CheapHotelModel;
import com.torvenor.travel.entity.CheapHotelReq;
import com.torvenor.travel.entity.CheckingCityList;
import com.torvenor.travel.entity.CityInfo;
import com.torvenor.travel.entity.CityList;
import com.torvenor.travel.entity.DailyLanding;
import com.torvenor.travel.entity.DailyLandingReq;
import com.torvenor.travel.entity.DelKeystoreResp;
import com.torvenor.travel.entity.DeleteAddressReqEntity;
import com.torvenor.travel.entity.DuoMiYou;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.Endorse;
import com.torvenor.travel.entity.EndorseDetail;
import com.torvenor.travel.entity.EndorseDetailReq;
import com.torvenor.travel.entity.EndorseResp;
import com.torvenor.travel.entity.FapiaoReq;
import com.torvenor.travel.entity.FilterMenuEntity;
import com.torvenor.travel.entity.FlightDetail;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.FlightDetailPriceResp;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.FlightINTDetail;
import com.torvenor.travel.entity.FlightINTDetailResp;
import com.torvenor.travel.entity.FlightList;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.entity.FlightStopOver;
import com.torvenor.travel.entity.FlightStopOverResp;
import com.torvenor.travel.entity.GetAddressReqEntity;
import com.torvenor.travel.entity.GetAddressRespEntity;
import com.torvenor.travel.entity.HomPageDataEntity;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.entity.HomePageDataReq;
import com.torvenor.travel.entity.HotelDetailReq;
import com.torvenor.travel.entity.HotelDetailResp;
import com.torvenor.travel.entity.HotelInputOrderResp;
import com.torvenor.travel.entity.HotelList;
import com.torvenor.travel.entity.HotelListEntity;
import com.torvenor.travel.entity.HotelSaveOrderResp;
import com.torvenor.travel.entity.Imguider;
import com.torvenor.travel.entity.InvoiceTitleRespEntity;
import com.torvenor.travel.entity.KeystoreReq;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.LastVersion;
import com.torvenor.travel.entity.LastVersionReq;
import com.torvenor.travel.entity.Login;
import com.torvenor.travel.entity.LyTicket;
import com.torvenor.travel.entity.MyInfo;
import com.torvenor.travel.entity.NearbyWebUrlEntity;
import com.torvenor.travel.entity.Order;
import com.torvenor.travel.entity.OrderDetail;
import com.torvenor.travel.entity.OrderDetailRespEntity;
import com.torvenor.travel.entity.OrderListResp;
import com.torvenor.travel.entity.OrderListRespEntity;
import com.torvenor.travel.entity.Payment;
import com.torvenor.travel.entity.PaymentResp;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.PsgInfoReq;
import com.torvenor.travel.entity.QueryHotelEntity;
import com.torvenor.travel.entity.QueryHotelReqInfo;
import com.torvenor.travel.entity.QueryKeystoreReq;
import com.torvenor.travel.entity.Register;
import com.torvenor.travel.entity.ResetPwd;
import com.torvenor.travel.entity.SaveOrderReq;
import com.torvenor.travel.entity.SearchCityEntity;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.ShareReq;
import com.torvenor.travel.entity.ShareResp;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.SmsCodeLogin;
import com.torvenor.travel.entity.StartUp;
import com.torvenor.travel.entity.StartUpReq;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.entity.ThirdPartyCheckEntity;
import com.torvenor.travel.entity.ThirdPartyLoginEntity;
import com.torvenor.travel.entity.TicketEntity;
import com.torvenor.travel.entity.TravelBannerEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UpdateInvoiceTitleRespEntity;
import com.torvenor.travel.entity.UpdateUserData;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.entity.Verification;
import com.torvenor.travel.entity.VerificationReq;
import com.torvenor.travel.entity.WechatPay;
import com.torvenor.travel.entity.WechatPayReq;
import com.torvenor.travel.entity.Yeecloud;
import com.torvenor.travel.entity.YiHai;
import com.torvenor.travel.entity.Yitu;
import com.torvenor.travel.flight.entity.FlightListEntity;
import com.torvenor.travel.flight.entity.FlightListRequest;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import unnamed.ewb;
import unnamed.fyw;
import unnamed.CipherSuite;
import unnamed.ConnectionSpec;
import unnamed.Cookie;
import unnamed.CookieJar;
import unnamed.HttpUrl;
import unnamed.Interceptor;
import unnamed.MediaType;
import unnamed.MultipartBody;
import unnamed.OkHttpClient;
import unnamed.Request;
import unnamed.RequestBody;
import unnamed.Response;
import unnamed.TlsVersion;

/**
 * 旅游Api请求入口类
 */

public class TravelApi {

    /**
     * Static initialisers run in textual order, so this call builds the instance while the class
     * is loading, before the static block below runs. After class initialisation, getInstance()
     * always finds the field non-null.
     */
    private static volatile TravelApi sTravelApi = TravelApi.getInstance();
    private TravelApiService mTravelApiService;
    /**
     * One Gson instance serialises every request body in this class, so its settings apply to all
     * of them.
     */
    private Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private TravelAirTicketApiService mTravelAirTicketApiService;
    private TravelHotelApiService mTravelHotelApiService;
    private TravelUserApiService mTravelUserApiService;
    private Retrofit _master;

    private Retrofit _orderRetrofit;
    private TravelPayApiService mTravelPayApiService;
    private TravelOrderApiService mTravelOrderApiService;
    private TravelCommonApiService mTravelCommonApiService;
    private TravelPiazzaApiService mTravelPiazzaApiService;

    static {
        // This runs only after the field initialiser above has assigned sTravelApi. By then the
        // instance, every Retrofit object and its client already exist.
        LogUtil.log("jdoe", "----");
    }

    /**
     * The constructor is private, so the only instance comes from getInstance(). All services are
     * created up front here, and creating a Retrofit service makes no network call.
     */
    private TravelApi() {

        OkHttpClient.Builder clientBuilder = createClientBuilder();

        new ConnectionSpec.Builder(ConnectionSpec.b)
                .tlsVersions(TlsVersion.TLS_1_1)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(CipherSuite.aX,
                        CipherSuite.bb,
                        CipherSuite.ai).c();

        // Each Retrofit below calls build() on the same builder and gets its own OkHttpClient. The
        // interceptors and cookie jar registered on that builder are shared by all of them.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getAirTicketUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Retrofit retrofitHotel = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getHotelUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        String USER_URL = AppConfig.Url.getUserUrl();
        Retrofit retrofitUser = new Retrofit.Builder()
                .baseUrl(USER_URL)
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        Retrofit retrofitOrder = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getOrderUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Retrofit retrofitPay = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getPayUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Retrofit retrofitCommon = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getCommonUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The piazza base URL is fixed here rather than read from AppConfig.Url, so changing the
        // configured URLs does not move it.
        Retrofit retrofitPiazza = new Retrofit.Builder()
                .baseUrl("https://plaza.example")
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // These assignments are only defaults, because the V2 branch below overwrites four of
        // them. Which object a service field ends up holding depends on AppConfig.getApiVersion()
        // when the constructor runs.
        mTravelAirTicketApiService = retrofit.create(TravelAirTicketApiService.class);
        mTravelHotelApiService = retrofitHotel.create(TravelHotelApiService.class);
        mTravelUserApiService = retrofitUser.create(TravelUserApiService.class);
        mTravelPayApiService = retrofitPay.create(TravelPayApiService.class);
        mTravelOrderApiService = retrofitOrder.create(TravelOrderApiService.class);
        mTravelCommonApiService = retrofitCommon.create(TravelCommonApiService.class);
        mTravelPiazzaApiService = retrofitPiazza.create(TravelPiazzaApiService.class);

        /**
         * 设置base Url
         */
        _master = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getAirTicketUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // This and retrofitCommonV3 below are used only inside the V2 branch.
        Retrofit retrofitHotelV3 = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getHotelUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Retrofit retrofitCommonV3 = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getCommonUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // In V2 mode the air ticket, hotel, common and pay services are replaced by ones from
        // separate Retrofit objects. Their base URLs come from the same AppConfig.Url getters as
        // above. The user, order and piazza services keep the instances built earlier.
        if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V2) {
            mTravelAirTicketApiService = _master.create(TravelAirTicketApiService.class);
            mTravelHotelApiService = retrofitHotelV3.create(TravelHotelApiService.class);
            mTravelCommonApiService = retrofitCommonV3.create(TravelCommonApiService.class);
            Retrofit retrofit2 = new Retrofit.Builder()
                    .baseUrl(AppConfig.Url.getPayUrl())
                    .client(clientBuilder.build())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mTravelPayApiService = retrofit2.create(TravelPayApiService.class);
        }
    }

    /**
     * The fyw interceptor is added only when AppConfig.Runtime.isDebug() is true. The same builder
     * is returned so the call can be chained or ignored.
     */
    private static OkHttpClient.Builder addDebugInterceptor(OkHttpClient.Builder builder) {
        if (AppConfig.Runtime.isDebug()) {
            fyw interceptor = new fyw();
            builder.a(interceptor);
        }
        return builder;
    }

    private static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // This interceptor is registered on the shared builder, so it applies to every request
        // sent by clients built from it.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                Request.Builder bulider = originalRequest.newBuilder();
                // Both headers declare JSON, which matches the application/json media type used
                // for the bodies built in this class.
                bulider.b("Content-Type", "application/json");
                bulider.b("Accept", "application/json");
                bulider.b("cookie", "");
                Request newRequest = bulider.build();
                return chain.proceed(newRequest);
            }
        };
        // All three values are 120000 ms, which is 120 seconds, so a stalled call can wait up to
        // two minutes before that limit makes it fail.
        clientBuilder.c(true)
                .a(120000L, TimeUnit.MILLISECONDS)
                .b(120000L, TimeUnit.MILLISECONDS)
                .c(120000L, TimeUnit.MILLISECONDS)
                .a(headerInterceptor);

        // This is called after the header interceptor has been added, so the debug interceptor is
        // registered second.
        addDebugInterceptor(clientBuilder);
        // One jar object is set on this builder, so every client built from it in the constructor
        // shares a single cookie store. Each new call to createClientBuilder() starts a separate,
        // empty store.
        clientBuilder.cookieJar(new CookieJar() {
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
                // This replaces the whole list stored under the key instead of merging into it. A
                // response carrying fewer cookies therefore drops the ones an earlier response
                // saved under the same key.
                cookieStore.put(url.i(), cookies);
            }

            @Override
            public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
                List<Cookie> cookies = cookieStore.get(url.i());
                // This never returns null: a key with nothing stored yields a new empty list.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        });

        return clientBuilder;
    }


    public Retrofit getMaster() {
        return _master;
    }

    /**
     * The Retrofit is built on the first call from a fresh client builder and cached for later
     * calls. It has its own cookie store, separate from the one behind mTravelOrderApiService,
     * even though both use the order URL.
     */
    public Retrofit getOrderRetrofit() {
        if (_orderRetrofit != null) {
            return _orderRetrofit;
        }
        _orderRetrofit = createRetrofit(createClientBuilder());
        return _orderRetrofit;
    }

    private Retrofit createRetrofit(OkHttpClient.Builder clientBuilder) {
        return new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getOrderUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Nothing here is cached: every call creates a new client builder, client, cookie store and
     * Retrofit pointing at AppConfig.Url.getBaseUrl().
     */
    public Retrofit createBaseRetrofit() {
        OkHttpClient.Builder clientBuilder = createClientBuilder();

        return new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getBaseUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * Double-checked locking depends on sTravelApi being volatile. The synchronized block is
     * entered only while the field is still null.
     */
    public static TravelApi getInstance() {
        if (sTravelApi == null) {
            synchronized (TravelApi.class) {
                if (sTravelApi == null) {
                    sTravelApi = new TravelApi();
                }
            }
        }
        return sTravelApi;
    }



    /**
     * The common fields are written into the caller's map, replacing any values already held under
     * the same keys, and they stay in the map after the call. Unlike serializeRequest, longitude
     * and latitude are always sent as empty strings here.
     */
    private RequestBody buildParamsBody(HashMap<String, String> params) {
        params.put("appVersion", AppUtil.getVersionName(TravelApplication.getApplication()));
        // String concatenation turns the user id into text, so this path sends it as a JSON string
        // value.
        params.put("userID", UserInfoManger.getInstance().getUserId() + "");
        params.put("token", UserInfoManger.getInstance().getUserToken());
        params.put("platform", "Android");
        params.put("deviceID", AppUtil.getDeviceId());
        params.put("longitude", "");
        params.put("latitude", "");

        // The charset in the media type decides how the JSON text is encoded to bytes, here UTF-8.
        return RequestBody.create(MediaType.b("application/json;charset=UTF-8"), mGson.toJson(params));
    }

    /**
     * This builds the same body as buildParamsBody(new HashMap<>()). The two field lists match
     * only because they are kept identical by hand.
     */
    private RequestBody buildDefaultBody() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appVersion", AppUtil.getVersionName(TravelApplication.getApplication()));
        params.put("userID", UserInfoManger.getInstance().getUserId() + "");
        params.put("token", UserInfoManger.getInstance().getUserToken());
        params.put("platform", "Android");
        params.put("deviceID", AppUtil.getDeviceId());
        params.put("longitude", "");
        params.put("latitude", "");

        return RequestBody.create(MediaType.b("application/json;charset=UTF-8"), mGson.toJson(params));
    }

    /**
     * Sign, appVersion, userID, token, platform, deviceID, longitude and latitude are all
     * overwritten on the caller's object before serialising. Values the caller set for these
     * fields never reach the server, and the object stays changed after the call.
     */
    private String serializeRequest(TravelReq req) {
        req.setSign("");
        req.setAppVersion(AppUtil.getVersionName(TravelApplication.getApplication()));
        req.setUserID(UserInfoManger.getInstance().getUserId());
        req.setToken(UserInfoManger.getInstance().getUserToken());
        req.setPlatform("Android");
        req.setDeviceID(AppUtil.getDeviceId());
        req.setLongitude(UserInfoManger.getInstance().getLongitude());
        req.setLatitude(UserInfoManger.getInstance().getLatitude());
        return mGson.toJson(req);
    }

    /**
     * This is the static entry point for callers outside this class. It goes through
     * getInstance(), so it applies the same field rewriting as the instance methods and loads the
     * class if it is not yet loaded.
     */
    public static RequestBody toRequestBody(TravelReq req) {
        String requestReq = getInstance().serializeRequest(req);
        return RequestBody.create(MediaType.b("application/json;charset=UTF-8"), requestReq);
    }

    /**
     * 用户登录
     */
    public ewb<TravelResp<UserInfo>> userLogin(TravelReq<Login> req) {
        // Every TravelReq method follows this pattern: serializeRequest fills in the common
        // fields, then the JSON is wrapped as a UTF-8 application/json body for the service call.
        String requestReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), requestReq);

        return mTravelUserApiService.userLogin(reqBody);
    }

    /**
     * 国内航班查询
     */
    public ewb<TravelResp<FlightList>> searchAirTicket(TravelReq<AirTicketInternal> req) {
        String QUERY_AIRTICKET_REQ = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), QUERY_AIRTICKET_REQ);
        return mTravelAirTicketApiService.searchAirTicket(reqBody);
    }

    /**
     * 国际航班查询
     */
    public ewb<TravelResp<FlightListINT>> searchAirTicketInt(TravelReq<AirTicketINT> req) {
        String QUERY_AIRTICKET_REQ = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), QUERY_AIRTICKET_REQ);
        return mTravelAirTicketApiService.searchAirTicketInt(reqBody);
    }

    /**
     * 国际航班查询V3
     */
    public ewb<TravelResp<FlightListINTV3>> searchAirTicketIntV3(TravelReq<AirTicketINTV3> req) {
        String QUERY_AIRTICKET_REQ = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), QUERY_AIRTICKET_REQ);
        return mTravelAirTicketApiService.searchAirTicketIntV3(reqBody);
    }


    /**
     * 获取Banner列表
     */
    public ewb<TravelResp<TravelBannerEntity>> getBanners(HashMap<String, String> params) {
        // This goes through buildParamsBody, so the caller's map is modified and location is sent
        // empty. checkCityList below sends the stored location instead.
        return mTravelHotelApiService.getBanners(buildParamsBody(params));
    }

    /**
     * 获取城市
     */
    public ewb<TravelResp<CityList>> getCities(HashMap<String, String> params) {
        return mTravelHotelApiService.getCities(buildParamsBody(params));
    }

    /**
     * 获取城市
     */
    public ewb<TravelResp<CityList>> checkCityList(TravelReq<CheckingCityList> req) {
        // This returns the same response type as getCities but is built from a TravelReq, so
        // longitude and latitude come from UserInfoManger instead of being empty.
        String QUERY_AIRTICKET_REQ = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), QUERY_AIRTICKET_REQ);
        return mTravelHotelApiService.checkCityList(reqBody);
    }

    /**
     * 用户注册
     */
    public ewb<TravelResp<UserInfo>> registerUser(TravelReq<Register> req) {

        String registerReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), registerReq);
        return mTravelUserApiService.registerUser(reqBody);
    }

    /**
     * 第三方登录第一步：检查
     */
    public ewb<TravelResp<UserInfo>> checkThirdPartyUser(TravelReq<ThirdPartyCheckEntity> req) {

        String configReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), configReq);
        return mTravelUserApiService.checkThirdPartyUser(reqBody);
    }


    /**
     * 第三方登录第二步：登录
     */
    public ewb<TravelResp<UserInfo>> thirdPartyLogin(TravelReq<ThirdPartyLoginEntity> req) {

        String configReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), configReq);
        return mTravelUserApiService.thirdPartyLogin(reqBody);
    }

    /**
     * 发送短信验证码
     */
    public ewb<TravelResp<SmsCodeEntity>> sendSmsCode(TravelReq<SmsCode> req) {

        String smsCodeReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), smsCodeReq);
        return mTravelUserApiService.sendSmsCode(reqBody);
    }

    /**
     * 重置登录密码
     */
    public ewb<TravelResp<UserInfo>> resetPassword(TravelReq<ResetPwd> req) {

        String resetPwdReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), resetPwdReq);
        return mTravelUserApiService.resetPassword(reqBody);
    }

    /**
     * 获取机票详情
     */
    public ewb<TravelResp<FlightDetailResp>> getFlightDetail(TravelReq<FlightDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), detailReq);
        return mTravelAirTicketApiService.getFlightDetail(reqBody);
    }

    /**
     * 获取国际程机票详情
     */
    public ewb<TravelResp<FlightINTDetailResp>> getFlightIntDetail(TravelReq<FlightINTDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), detailReq);
        return mTravelAirTicketApiService.getFlightIntDetail(reqBody);
    }

    /**
     * 查询机票实时价格
     */
    public ewb<TravelResp<FlightDetailPriceResp>> getFlightPrice(TravelReq<AirTicketInquiry> req) {

        String priceReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), priceReq);
        return mTravelAirTicketApiService.getFlightPrice(reqBody);
    }

    /**
     * 查询国际机票实时价格
     */
    public ewb<TravelResp<FlightDetailIntInquiry>> getFlightIntPrice(TravelReq<AirTicketINTInquiry> req) {

        String priceReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), priceReq);
        return mTravelAirTicketApiService.getFlightIntPrice(reqBody);
    }

    /**
     * 查询国际机票实时价格V3
     */
    public ewb<TravelResp<FlightDetailIntInquiryV3>> getFlightIntPriceV3(TravelReq<AirTicketINTInquiryV3> req) {

        String priceReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), priceReq);
        return mTravelAirTicketApiService.getFlightIntPriceV3(reqBody);
    }

    /**
     * 创建机票订单
     */
    public ewb<TravelResp<AirTicketOrderResp>> createAirTicketOrder(TravelReq<AirTicketOrder> req) {

        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), orderReq);
        return mTravelAirTicketApiService.createAirTicketOrder(reqBody);
    }

    /**
     * 创建国际机票订单
     */
    public ewb<TravelResp<AirTicketINTOrderResp>> createAirTicketIntOrder(TravelReq<AirTicketINTOrder> req) {

        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), orderReq);
        return mTravelAirTicketApiService.createAirTicketIntOrder(reqBody);
    }

    /**
     * 创建国际机票订单V3
     */
    public ewb<TravelResp<AirTicketINTOrderRespV3>> createAirTicketIntOrderV3(TravelReq<AirTicketINTOrderV3> req) {

        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), orderReq);
        return mTravelAirTicketApiService.createAirTicketIntOrderV3(reqBody);
    }

    /**
     * 添加乘机人
     */
    public ewb<TravelResp<PsgInfo>> addPassenger(TravelReq<PsgInfo> req) {

        String addPsgReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), addPsgReq);
        return mTravelUserApiService.addPassenger(reqBody);
    }

    /**
     * 获取乘机人列表
     */
    public ewb<TravelResp<List<PsgInfo>>> getPassengers(TravelReq<PsgInfoReq> req) {

        String psgsReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), psgsReq);
        return mTravelUserApiService.getPassengers(reqBody);
    }

    /**
     * 改签
     */
    public ewb<TravelResp<EndorseResp>> endorseTicket(TravelReq<Endorse> req) {

        String endorseReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), endorseReq);
        return mTravelAirTicketApiService.endorseTicket(reqBody);
    }

    /**
     * 支付
     */
    public ewb<TravelResp<PaymentResp>> pay(TravelReq<Payment> req) {

        String payReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), payReq);
        return mTravelPayApiService.pay(reqBody);
    }

    /**
     * 获取订单列表
     */
    public ewb<TravelResp<List<OrderListResp>>> getOrderList(TravelReq<Order> req) {

        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), orderReq);
        return mTravelOrderApiService.getOrderList(reqBody);
    }

    /**
     * 获取订单列表V2
     */
    public ewb<TravelResp<List<OrderListRespEntity>>> getOrderListV2(TravelReq<Order> req) {

        // This takes the same Order request as getOrderList; only the endpoint and the response
        // element type differ.
        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), orderReq);
        return mTravelOrderApiService.getOrderListV2(reqBody);
    }

    /**
     * 短信登录
     */
    public ewb<TravelResp<UserInfo>> smsCodeLogin(TravelReq<SmsCodeLogin> req) {

        String loginReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), loginReq);
        return mTravelUserApiService.smsCodeLogin(reqBody);
    }

    /**
     * 获取订单详情
     */
    public ewb<TravelResp<SuperOrderRespEntity>> getSuperOrderDetail(TravelReq<OrderDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), detailReq);
        return mTravelOrderApiService.getSuperOrderDetail(reqBody);
    }

    /**
     * 获取订单详情V2
     */
    public ewb<TravelResp<SuperOrderRespEntity>> getSuperOrderDetailV2(TravelReq<OrderDetail> req) {

        // The OrderDetail request type is shared by getSuperOrderDetail, this call, getOrderDetail
        // and getPlaneOrderDetailV3. Only the endpoint and the response entity differ.
        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), detailReq);
        return mTravelOrderApiService.getSuperOrderDetailV2(reqBody);
    }

    /**
     * 获取订单详情
     */
    public ewb<TravelResp<OrderDetailRespEntity>> getOrderDetail(TravelReq<OrderDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), detailReq);
        return mTravelOrderApiService.getOrderDetail(reqBody);
    }

    /**
     * 获取机票信息详情V3
     */
    public ewb<TravelResp<PlaneOrderRespEntityV3>> getPlaneOrderDetailV3(TravelReq<OrderDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), detailReq);
        return mTravelOrderApiService.getPlaneOrderDetailV3(reqBody);
    }

    /**
     * 取消酒店订单
     */
    public ewb<TravelResp<EmptyRespEntity>> cancelHotelOrder(TravelReq<CancelOrderReq> req) {

        String cancelReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), cancelReq);
        return mTravelHotelApiService.cancelHotelOrder(reqBody);
    }

    /**
     * 申请退票
     */
    public ewb<TravelResp<AirTicketRefundResp>> refundAirTicket(TravelReq<AirTicketRefund> req) {

        String refundReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), refundReq);
        return mTravelAirTicketApiService.refundAirTicket(reqBody);
    }

    /**
     * 查询机票经停信息
     */
    public ewb<TravelResp<FlightStopOverResp>> getFlightStopOver(TravelReq<FlightStopOver> req) {

        String stopOverReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), stopOverReq);
        return mTravelAirTicketApiService.getFlightStopOver(reqBody);
    }

    /**
     * 获取改签详情
     */
    public ewb<TravelResp<EndorseDetail>> getEndorseDetail(TravelReq<EndorseDetailReq> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), detailReq);
        return mTravelAirTicketApiService.getEndorseDetail(reqBody);
    }

    /**
     * 更新乘机人
     */
    public ewb<TravelResp<PsgInfo>> updatePassenger(TravelReq<PsgInfo> req) {

        String updateReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), updateReq);
        return mTravelUserApiService.updatePassenger(reqBody);
    }

    /**
     * 删除乘机人
     */
    public ewb<TravelResp<PsgInfo>> deletePassenger(TravelReq<PsgInfo> req) {

        String updateReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), updateReq);

        return mTravelUserApiService.deletePassenger(reqBody);
    }


    /**
     * 搜索城市
     */
    public ewb<TravelResp<SearchCityEntity>> searchCity(TravelReq<CityInfo> req) {

        String cityReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), cityReq);
        return mTravelHotelApiService.searchCity(reqBody);

    }

    /**
     * 酒店查询
     */
    public ewb<TravelResp<List<QueryHotelEntity>>> queryHotels(TravelReq<QueryHotelReqInfo> req) {

        String queryHotelsReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), queryHotelsReq);
        return mTravelHotelApiService.queryHotels(reqBody);
    }

    /**
     * 获取酒店详情
     */
    public ewb<TravelResp<HotelDetailResp>> getHotelDetail(TravelReq<HotelDetailReq> req) {

        String getDetailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getDetailReq);
        return mTravelHotelApiService.getHotelDetail(reqBody);
    }

    /**
     * 创建酒店订单
     */
    public ewb<TravelResp<HotelInputOrderResp>> createHotelOrder(TravelReq<HashMap<String, String>> req) {

        // The order payload is a plain string map, so Gson writes its keys and values exactly as
        // the caller put them.
        String createHotelOrderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), createHotelOrderReq);
        return mTravelHotelApiService.createHotelOrder(reqBody);
    }

    /**
     * 保存酒店订单
     */
    public ewb<TravelResp<HotelSaveOrderResp>> saveHotelOrder(TravelReq<SaveOrderReq> req) {

        String saveOrderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), saveOrderReq);
        return mTravelHotelApiService.saveHotelOrder(reqBody);
    }

    /**
     * 上传证件照
     */
    public ewb<TravelResp<CertificatesResp>> uploadCertificates(RequestBody type, MultipartBody.Part phone,
                                                                MultipartBody.Part file) {

        // This multipart upload skips serializeRequest, so token, userID, deviceID and the other
        // common fields are not added unless the caller put them in the parts.
        return mTravelUserApiService.uploadCertificates(type, phone, file);
    }

    /**
     * 获取用户信息
     */
    public ewb<TravelResp<UserInfo>> getUserInfo(RequestBody body) {
        // The body is forwarded as given; unlike the TravelReq methods, no common fields are
        // filled in here.
        return mTravelUserApiService.getUserInfo(body);
    }

    /**
     * 更新用户信息
     */
    public ewb<TravelResp<UserInfo>> updateUserInfo(TravelReq<UserInfo> req) {
        String userInfoReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), userInfoReq);
        return mTravelUserApiService.updateUserInfo(body);
    }

    /**
     * 添加地址
     */
    public ewb<TravelResp<UpdateUserData>> addAddress(TravelReq<AddAddressEntity> req) {
        String addReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), addReq);
        return mTravelUserApiService.addAddress(body);
    }

    /**
     * 获取地址
     */
    public ewb<TravelResp<List<GetAddressRespEntity>>> getAddress(TravelReq<GetAddressReqEntity> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelUserApiService.getAddress(body);
    }

    /**
     * 删除地址
     */
    public ewb<TravelResp<EmptyRespEntity>> deleteAddress(TravelReq<DeleteAddressReqEntity> req) {
        String deleteReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), deleteReq);
        return mTravelUserApiService.deleteAddress(body);
    }

    /**
     * 修改地址
     */
    public ewb<TravelResp<EmptyRespEntity>> updateAddress(TravelReq<AddressEntity> req) {
        String updateReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), updateReq);
        return mTravelUserApiService.updateAddress(body);
    }

    /**
     * 获取发票抬头列表
     */
    public ewb<TravelResp<List<InvoiceTitleRespEntity>>> getInvoiceTitles(TravelReq<GetAddressReqEntity> req) {
        // GetAddressReqEntity is reused as the request payload for invoice titles.
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelUserApiService.getInvoiceTitles(body);
    }

    /**
     * 添加发票抬头
     */
    public ewb<TravelResp<EmptyRespEntity>> addInvoiceTitle(TravelReq<AddInvoiceTitleReqEntity> req) {
        String addReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), addReq);
        return mTravelUserApiService.addInvoiceTitle(body);
    }

    /**
     * 删除发票抬头
     */
    public ewb<TravelResp<EmptyRespEntity>> deleteInvoiceTitle(TravelReq<DeleteAddressReqEntity> req) {
        // DeleteAddressReqEntity is reused as the request payload for deleting an invoice title.
        String deleteReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), deleteReq);
        return mTravelUserApiService.deleteInvoiceTitle(body);
    }

    /**
     * 修改发票抬头
     */
    public ewb<TravelResp<EmptyRespEntity>> updateInvoiceTitle(TravelReq<UpdateInvoiceTitleRespEntity> req) {
        String updateReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), updateReq);
        return mTravelUserApiService.updateInvoiceTitle(body);
    }

    /**
     * 获取景点门票通(LY)
     */
    public ewb<TravelResp<LyTicket>> getLyTicket(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelCommonApiService.getLyTicket(body);
    }

    /**
     * 获取景点门票通(DMY)
     */
    public ewb<TravelResp<DuoMiYou>> getDuoMiYou(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelCommonApiService.getDuoMiYou(body);
    }

    /**
     * 获取景点门票通(Yitu)
     */
    public ewb<TravelResp<Yitu>> getYitu(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelCommonApiService.getYitu(body);
    }

    /**
     * 获取景点门票通(Yeecloud)
     */
    public ewb<TravelResp<Yeecloud>> getYeecloud(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelCommonApiService.getYeecloud(body);
    }

    /**
     * 获取景点门票通(YiHai)
     */
    public ewb<TravelResp<YiHai>> getYiHai(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelCommonApiService.getYiHai(body);
    }

    /**
     * 获取景点门票通(Imguider)
     */
    public ewb<TravelResp<Imguider>> getImguider(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelCommonApiService.getImguider(body);
    }

    /**
     * 获取付款主串(AliPay)
     */
    public ewb<TravelResp<AliPay>> payAli(TravelReq<AliPayReq> req) {
        // This goes through mTravelPayApiService, which in V2 mode is the instance created inside
        // the constructor's V2 branch.
        String payReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), payReq);
        return mTravelPayApiService.payAli(body);
    }

    /**
     * 获取付款主串(WechatPay)
     */
    public ewb<TravelResp<WechatPay>> payWechat(TravelReq<WechatPayReq> req) {
        String payReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), payReq);
        return mTravelPayApiService.payWechat(body);
    }

    /**
     * 获取门票信息
     */
    public ewb<TravelResp<TicketEntity>> getTicket(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelCommonApiService.getTicket(body);
    }

    /**
     * 请求跳转URL
     */
    public ewb<TravelResp<NearbyWebUrlEntity>> getNearbyWebUrl(TravelReq<String> req) {

        String nearReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), nearReq);

        // This goes to the piazza service, whose base URL is the fixed one set in the constructor.
        return mTravelPiazzaApiService.getNearbyWebUrl(reqBody);
    }

    /**
     * 获取分享码
     */
    public ewb<TravelResp<ShareCodeResp>> getShareCode(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelUserApiService.getShareCode(body);
    }

    /**
     * 发送问题反馈
     */
    public ewb<TravelResp<EmptyRespEntity>> addProblem(TravelReq<AddProblemReq> req) {
        String addReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), addReq);
        return mTravelCommonApiService.addProblem(body);
    }

    /**
     * 取消机票订单
     */
    public ewb<TravelResp<CancelTicketOrder>> cancelTicketOrder(TravelReq<CancelTicketOrderReq> req) {
        String cancelReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), cancelReq);
        return mTravelAirTicketApiService.cancelTicketOrder(body);
    }

    /**
     * 获取我的信息
     */
    public ewb<TravelResp<UserInfo>> getMyInfo(TravelReq<MyInfo> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), getReq);
        return mTravelUserApiService.getMyInfo(body);
    }



    /**
     * 获取首页数据请求
     */
    public ewb<TravelResp<HomPageDataEntity>> getHomePageData(TravelReq<HomePageDataReq> req) {
        String bannerReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), bannerReq);
        return mTravelCommonApiService.getHomePageData(body);
    }

    /**
     * From here to getLastVersion, each method rewrites the common fields through serializeRequest
     * and posts to the user service.
     */
    public ewb<TravelResp<DelKeystoreResp>> deleteKeystore(TravelReq<KeystoreReq> req) {
        String del = serializeRequest(req);
        RequestBody bodyDel = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), del);
        return mTravelUserApiService.deleteKeystore(bodyDel);
    }

    public ewb<TravelResp<KeystoreResp>> queryKeystore(TravelReq<QueryKeystoreReq> req) {
        String query = serializeRequest(req);
        RequestBody bodyQuery = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), query);
        return mTravelUserApiService.queryKeystore(bodyQuery);
    }

    public ewb<TravelResp<StartUp>> startUp(TravelReq<StartUpReq> req) {
        String startRep = serializeRequest(req);
        RequestBody bodyDel = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), startRep);
        return mTravelUserApiService.startUp(bodyDel);
    }

    public ewb<TravelResp<ShareResp>> share(TravelReq<ShareReq> req) {
        String shareReq = serializeRequest(req);
        RequestBody bodyShare = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), shareReq);
        return mTravelUserApiService.share(bodyShare);
    }

    public ewb<TravelResp<Verification>> verify(TravelReq<VerificationReq> req) {
        String verifyReq = serializeRequest(req);
        RequestBody bodyVerify = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), verifyReq);
        return mTravelUserApiService.verify(bodyVerify);
    }

    public ewb<TravelResp<DailyLanding>> getDailyLanding(TravelReq<DailyLandingReq> req) {
        String landingReq = serializeRequest(req);
        RequestBody bodyLanding = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), landingReq);
        return mTravelUserApiService.getDailyLanding(bodyLanding);
    }

    public ewb<TravelResp<LastVersion>> getLastVersion(TravelReq<LastVersionReq> req) {
        String lastReq = serializeRequest(req);
        RequestBody bodyLast = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), lastReq);
        return mTravelUserApiService.getLastVersion(bodyLast);
    }

    /**
     * This takes the same HomePageDataReq as getHomePageData but calls a different common-service
     * endpoint with a HomeModel response.
     */
    public ewb<TravelResp<HomeModel>> getHomeModel(TravelReq<HomePageDataReq> req) {
        String homeReq = serializeRequest(req);
        RequestBody bodyHome = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), homeReq);
        return mTravelCommonApiService.getHomeModel(bodyHome);
    }

    public ewb<TravelResp<FlightListEntity>> getFlightList(TravelReq<FlightListRequest> req) {
        String flightListReq = serializeRequest(req);
        RequestBody flightListBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), flightListReq);
        return mTravelAirTicketApiService.getFlightList(flightListBody);
    }

    /**
     * Because the parameter is a raw TravelReq, any payload type compiles. serializeRequest still
     * overwrites the common fields.
     */
    public ewb<TravelResp<FilterMenuEntity>> getFilterMenu(TravelReq req) {
        String flightListReq = serializeRequest(req);
        RequestBody flightListBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), flightListReq);
        return mTravelAirTicketApiService.getFilterMenu(flightListBody);
    }

    /**
     * This calls the same getFlightList endpoint as getFlightList() but accepts a raw TravelReq
     * instead of TravelReq<FlightListRequest>.
     */
    public ewb<TravelResp<FlightListEntity>> getFlightListDefault(TravelReq req) {
        String flightListReq = serializeRequest(req);
        RequestBody flightListBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), flightListReq);
        return mTravelAirTicketApiService.getFlightList(flightListBody);
    }

    public ewb<TravelResp<CheapAirTicketV3>> getCheapAirTicket(TravelReq<CheapAriTicketReqV3> req) {
        String cheapAirTicketReq = serializeRequest(req);
        RequestBody cheapAirTicketBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), cheapAirTicketReq);
        return mTravelAirTicketApiService.getCheapAirTicket(cheapAirTicketBody);
    }

    public ewb<TravelResp<List<HotelListEntity>>> getHotelList(TravelReq<HotelList> req) {
        String hotelListReq = serializeRequest(req);
        RequestBody hotelListBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), hotelListReq);
        return mTravelHotelApiService.getHotelList(hotelListBody);
    }

    public ewb<TravelResp<CheapHotelModel>> getCheapHotel(TravelReq<CheapHotelReq> req) {
        String cheapHotelReq = serializeRequest(req);
        RequestBody cheapHotelBody = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), cheapHotelReq);
        return mTravelHotelApiService.getCheapHotel(cheapHotelBody);
    }

    public ewb<TravelResp<EmptyRespEntity>> submitFapiao(TravelReq<FapiaoReq> req) {
        String httpReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.b("application/json;charset=UTF-8"), httpReq);
        return mTravelHotelApiService.submitFapiao(body);
    }


}
