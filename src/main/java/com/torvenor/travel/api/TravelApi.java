/*
 * Builds the app's single HTTP gateway. It holds a set of Retrofit service proxies over OkHttp,
 * each bound to a base URL from AppConfig.Url, plus a long row of wrapper methods that turn
 * request objects into JSON bodies and hand them to those proxies. Most wrappers pass a TravelReq
 * through serializeRequest, which stamps the current user ID, token, app version, device ID and
 * location onto it before Gson writes it, then wrap the string in a UTF-8 JSON RequestBody. Every
 * client comes from createClientBuilder, so all share the same headers, 120-second timeouts and
 * per-host cookie handling. The instance is created when the class is first initialized, and at
 * that moment the API version from AppConfig decides which Retrofit instances back the air ticket,
 * hotel, common and pay services.
 */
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

import io.reactivex.Observable;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

/**
 * 旅游Api请求入口类
 */

public class TravelApi {

    /**
     * The initializer calls getInstance while this field is still null, so the constructor and all
     * of its network setup run when the class is first initialized. Every later getInstance call
     * returns this same instance.
     */
    private static volatile TravelApi sTravelApi = TravelApi.getInstance();
    private TravelApiService mTravelApiService;
    private Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private TravelAirTicketApiService mTravelAirTicketApiService;
    private TravelHotelApiService mTravelHotelApiService;
    private TravelUserApiService mTravelUserApiService;
    /**
     * Retrofit on the air ticket URL. It is exposed through getMaster, and in V2 mode it also
     * backs mTravelAirTicketApiService.
     */
    private Retrofit _master;

    /**
     * Filled lazily by getOrderRetrofit with a client from its own createClientBuilder call. It is
     * therefore separate from the retrofitOrder built in the constructor and keeps its own cookie
     * store.
     */
    private Retrofit _orderRetrofit;
    private TravelPayApiService mTravelPayApiService;
    private TravelOrderApiService mTravelOrderApiService;
    private TravelCommonApiService mTravelCommonApiService;
    private TravelPiazzaApiService mTravelPiazzaApiService;

    static {
        // Static initializers run in text order, so this runs after sTravelApi above has been
        // assigned, and the constructor has already finished when this logs.
        LogUtil.log("jdoe", "----");
    }

    private TravelApi() {

        // One builder feeds every client made in the constructor. Each build() yields a new
        // OkHttpClient, but all of them carry the same interceptors and the same cookie jar
        // object. Cookies a response sets for a host are therefore seen by every constructor-built
        // client that later calls that host.
        OkHttpClient.Builder clientBuilder = createClientBuilder();

        new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_1)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256).build();

        // Each service gets its own Retrofit with the same client settings, JSON converter and
        // RxJava2 call adapter; only the base URL differs. The adapter makes each service method
        // return an Observable that performs the call when subscribed.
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

        // Backs mTravelOrderApiService in both API versions, since the V2 branch below does not
        // replace the order service.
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
        Retrofit retrofitPiazza = new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getPiazzaUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // These are the default bindings. The V2 branch below replaces four of them (air ticket,
        // hotel, common, pay), so this block has to stay before that branch or the V2 choices
        // would be overwritten.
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

        // Both use the same hotel and common URLs as retrofitHotel and retrofitCommon. They are
        // read only inside the V2 branch, yet they are built in every mode.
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

        // The API version is read once, here. Changing it in AppConfig later does not rebind
        // services this instance already holds. For example, in V2 mode searchAirTicket runs
        // through _master; otherwise it runs through retrofit. Both point at the air ticket URL.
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
            // In V2 mode the pay service comes from this Retrofit instead of retrofitPay, but both
            // are built on getPayUrl, so pay requests reach the same base URL either way.
            mTravelPayApiService = retrofit2.create(TravelPayApiService.class);
        }
    }

    /**
     * The logging interceptor is added only when AppConfig.Runtime.isDebug() is true. The same builder
     * is returned so the call can be chained or ignored.
     */
    private static OkHttpClient.Builder addDebugInterceptor(OkHttpClient.Builder builder) {
        if (AppConfig.Runtime.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Request and response lines only: every body carries the token, and some the password.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(interceptor);
        }
        return builder;
    }

    /**
     * Each call returns a new builder with a new header interceptor and a new in-memory cookie
     * jar. Clients made from different calls therefore do not share cookies, while clients built
     * from one returned builder do.
     */
    private static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Application interceptor that runs on every request before it leaves the client,
        // rebuilding it with the JSON headers.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                Request.Builder bulider = originalRequest.newBuilder();
                // addHeader appends rather than replaces. A header the request already carries
                // under the same name is kept, and this value is added beside it.
                bulider.addHeader("Content-Type", "application/json");
                bulider.addHeader("Accept", "application/json");
                bulider.addHeader("cookie", "");
                Request newRequest = bulider.build();
                // proceed sends the rebuilt request down the chain. The original Request is
                // immutable and stays as it was.
                return chain.proceed(newRequest);
            }
        };
        // Each of the three timeouts is 120000 ms, which is 2 minutes, and each applies to its own
        // phase. A stalled request can therefore wait that long while connecting, and again while
        // reading or writing, before the Observable reports an error.
        clientBuilder.retryOnConnectionFailure(true)
                .connectTimeout(120000L, TimeUnit.MILLISECONDS)
                .readTimeout(120000L, TimeUnit.MILLISECONDS)
                .writeTimeout(120000L, TimeUnit.MILLISECONDS)
                .addInterceptor(headerInterceptor);

        // Added after the header interceptor, and application interceptors run in the order they
        // were added. In debug builds the logger therefore sees the request after the headers
        // above were attached.
        addDebugInterceptor(clientBuilder);
        clientBuilder.cookieJar(new CookieJar() {
            // Keyed by host name only. All paths and ports of one host share one cookie list, and
            // so do services whose base URLs share a host. The map lives in memory only and is
            // lost when the process ends.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            // synchronized because the clients built from one builder may call in from several
            // OkHttp threads at once, and HashMap is not thread-safe on its own.
            @Override
            public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
                // put replaces the host's whole list. If one response sets cookie A and a later
                // response from the same host sets only B, A is no longer sent.
                cookieStore.put(url.host(), cookies);
            }

            @Override
            public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
                List<Cookie> cookies = cookieStore.get(url.host());
                // For a host that has never set cookies this returns a new empty list instead of
                // null, so OkHttp always gets a list to add.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        });

        return clientBuilder;
    }


    /**
     * Returns the air ticket Retrofit built in the constructor, so callers can create further
     * service interfaces on it.
     */
    public Retrofit getMaster() {
        return _master;
    }

    /**
     * First call builds the order-URL Retrofit and caches it; later calls return the cached
     * instance.
     */
    public Retrofit getOrderRetrofit() {
        if (_orderRetrofit != null) {
            return _orderRetrofit;
        }
        _orderRetrofit = createRetrofit(createClientBuilder());
        return _orderRetrofit;
    }

    /**
     * Always targets the order URL, whatever builder is passed in; only the client settings come
     * from the argument.
     */
    private Retrofit createRetrofit(OkHttpClient.Builder clientBuilder) {
        return new Retrofit.Builder()
                .baseUrl(AppConfig.Url.getOrderUrl())
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Nothing is cached. Each call builds a new client, with its own cookie jar, and a new
     * Retrofit on the base URL, so repeated callers get separate instances.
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
     * Double-checked locking. The volatile field publishes the finished instance to other threads,
     * and the inner check stops a second construction when two threads pass the outer check
     * together. The static initializer already fills the field during class load, so this path
     * normally returns at once.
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
     * Writes the seven common entries into the caller's own map, replacing any caller value stored
     * under the same key. A map passed in with one entry comes back holding eight. Longitude and
     * latitude are sent as empty strings here, unlike serializeRequest, which reads them from
     * UserInfoManger.
     */
    private RequestBody buildParamsBody(HashMap<String, String> params) {
        params.put("appVersion", AppUtil.getVersionName(TravelApplication.getApplication()));
        // The map holds only strings, so the user ID is concatenated with an empty string to get
        // its text form.
        params.put("userID", UserInfoManger.getInstance().getUserId() + "");
        params.put("token", UserInfoManger.getInstance().getUserToken());
        params.put("platform", "Android");
        params.put("deviceID", AppUtil.getDeviceId());
        params.put("longitude", "");
        params.put("latitude", "");

        // Serializes the whole map as one flat JSON object. Because it is a HashMap, field order
        // in the body is not fixed.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mGson.toJson(params));
    }

    /**
     * Same seven common entries as buildParamsBody, but in a new map, so no caller data is
     * included.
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

        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mGson.toJson(params));
    }

    /**
     * Mutates req in place, replacing any sign, app version, user, token, platform, device or
     * location value the caller set, and the caller's object keeps these values afterwards. User
     * state is read at call time, so a login that finishes later does not change a body already
     * built.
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
        // Gson writes the request together with its payload, using the non-escaping instance
        // above.
        return mGson.toJson(req);
    }

    /**
     * Static entry point for code outside this class. It goes through getInstance and the same
     * serializeRequest, so bodies built here match those the wrappers build.
     */
    public static RequestBody toRequestBody(TravelReq req) {
        String requestReq = getInstance().serializeRequest(req);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestReq);
    }

    /**
     * 用户登录
     */
    public Observable<TravelResp<UserInfo>> userLogin(TravelReq<Login> req) {
        // Like every wrapper below, the body, including the stamped token, is built when this
        // method runs. The HTTP call itself happens only when the returned Observable is
        // subscribed.
        String requestReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestReq);

        return mTravelUserApiService.loginUser(reqBody);
    }

    /**
     * 国内航班查询
     */
    public Observable<TravelResp<FlightList>> searchAirTicket(TravelReq<AirTicketInternal> req) {
        // Goes to the air ticket service, which points at the air ticket URL in every API version;
        // only the Retrofit instance behind it differs.
        String QUERY_AIRTICKET_REQ = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), QUERY_AIRTICKET_REQ);
        return mTravelAirTicketApiService.searchFlights(reqBody);
    }

    /**
     * 国际航班查询
     */
    public Observable<TravelResp<FlightListINT>> searchAirTicketInt(TravelReq<AirTicketINT> req) {
        // Same serialization as the domestic search, but sent to the international search endpoint
        // and parsed as FlightListINT.
        String QUERY_AIRTICKET_REQ = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), QUERY_AIRTICKET_REQ);
        return mTravelAirTicketApiService.searchInternationalFlights(reqBody);
    }

    /**
     * 国际航班查询V3
     */
    public Observable<TravelResp<FlightListINTV3>> searchAirTicketIntV3(TravelReq<AirTicketINTV3> req) {
        // A separate endpoint with its own request and response types. The API version flag does
        // not choose between this and searchAirTicketInt; the caller picks the method.
        String QUERY_AIRTICKET_REQ = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), QUERY_AIRTICKET_REQ);
        return mTravelAirTicketApiService.searchInternationalFlightsV3(reqBody);
    }


    /**
     * 获取Banner列表
     */
    public Observable<TravelResp<TravelBannerEntity>> getBanners(HashMap<String, String> params) {
        // The caller's map gains the common fields as a side effect of buildParamsBody, then the
        // body goes to the hotel service.
        return mTravelHotelApiService.getLoadingBanners(buildParamsBody(params));
    }

    /**
     * 获取城市
     */
    public Observable<TravelResp<CityList>> getCities(HashMap<String, String> params) {
        // Same map-based body as getBanners, sent to the hotel service's city list endpoint.
        return mTravelHotelApiService.getCityList(buildParamsBody(params));
    }

    /**
     * 获取城市
     */
    public Observable<TravelResp<CityList>> checkCityList(TravelReq<CheckingCityList> req) {
        // Unlike getCities, this takes a TravelReq, so the body carries the location stored in
        // UserInfoManger instead of empty strings.
        String QUERY_AIRTICKET_REQ = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), QUERY_AIRTICKET_REQ);
        return mTravelHotelApiService.getCityListSecondary(reqBody);
    }

    /**
     * 用户注册
     */
    public Observable<TravelResp<UserInfo>> registerUser(TravelReq<Register> req) {

        // The user ID and token stamped here are whatever UserInfoManger holds when registration
        // is sent.
        String registerReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), registerReq);
        return mTravelUserApiService.registerUser(reqBody);
    }

    /**
     * 第三方登录第一步：检查
     */
    public Observable<TravelResp<UserInfo>> checkThirdPartyUser(TravelReq<ThirdPartyCheckEntity> req) {

        // Nothing here ties this call to thirdPartyLogin; running the two steps in order is left
        // to the caller.
        String configReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), configReq);
        return mTravelUserApiService.checkThirdPartyLogin(reqBody);
    }


    /**
     * 第三方登录第二步：登录
     */
    public Observable<TravelResp<UserInfo>> thirdPartyLogin(TravelReq<ThirdPartyLoginEntity> req) {

        // Sent to the user service's third-party login endpoint with the same stamped common
        // fields as every TravelReq wrapper.
        String configReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), configReq);
        return mTravelUserApiService.loginThirdParty(reqBody);
    }

    /**
     * 发送短信验证码
     */
    public Observable<TravelResp<SmsCodeEntity>> sendSmsCode(TravelReq<SmsCode> req) {

        // Sent to the user service; the response is parsed as SmsCodeEntity.
        String smsCodeReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), smsCodeReq);
        return mTravelUserApiService.getSmsCode(reqBody);
    }

    /**
     * 重置登录密码
     */
    public Observable<TravelResp<UserInfo>> resetPassword(TravelReq<ResetPwd> req) {

        // The ResetPwd payload is written into the body as the caller filled it and sent to the
        // user service.
        String resetPwdReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), resetPwdReq);
        return mTravelUserApiService.resetPassword(reqBody);
    }

    /**
     * 获取机票详情
     */
    public Observable<TravelResp<FlightDetailResp>> getFlightDetail(TravelReq<FlightDetail> req) {

        // Domestic flight detail on the air ticket service, parsed as FlightDetailResp.
        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), detailReq);
        return mTravelAirTicketApiService.getFlightDetail(reqBody);
    }

    /**
     * 获取国际程机票详情
     */
    public Observable<TravelResp<FlightINTDetailResp>> getFlightIntDetail(TravelReq<FlightINTDetail> req) {

        // International counterpart of getFlightDetail, with its own endpoint and response type.
        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), detailReq);
        return mTravelAirTicketApiService.getInternationalFlightDetail(reqBody);
    }

    /**
     * 查询机票实时价格
     */
    public Observable<TravelResp<FlightDetailPriceResp>> getFlightPrice(TravelReq<AirTicketInquiry> req) {

        // Calls the fare policy endpoint on the air ticket service with an AirTicketInquiry
        // payload.
        String priceReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), priceReq);
        return mTravelAirTicketApiService.getFlightFarePolicy(reqBody);
    }

    /**
     * 查询国际机票实时价格
     */
    public Observable<TravelResp<FlightDetailIntInquiry>> getFlightIntPrice(TravelReq<AirTicketINTInquiry> req) {

        // International fare policy endpoint, parsed as FlightDetailIntInquiry.
        String priceReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), priceReq);
        return mTravelAirTicketApiService.getInternationalFarePolicy(reqBody);
    }

    /**
     * 查询国际机票实时价格V3
     */
    public Observable<TravelResp<FlightDetailIntInquiryV3>> getFlightIntPriceV3(TravelReq<AirTicketINTInquiryV3> req) {

        // Calls getPrecisePricing, a different endpoint from getFlightIntPrice, with the V3
        // request and response types.
        String priceReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), priceReq);
        return mTravelAirTicketApiService.getPrecisePricing(reqBody);
    }

    /**
     * 创建机票订单
     */
    public Observable<TravelResp<AirTicketOrderResp>> createAirTicketOrder(TravelReq<AirTicketOrder> req) {

        // Domestic order creation on the air ticket service.
        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), orderReq);
        return mTravelAirTicketApiService.createAirTicketOrder(reqBody);
    }

    /**
     * 创建国际机票订单
     */
    public Observable<TravelResp<AirTicketINTOrderResp>> createAirTicketIntOrder(TravelReq<AirTicketINTOrder> req) {

        // International order creation, parsed as AirTicketINTOrderResp.
        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), orderReq);
        return mTravelAirTicketApiService.createInternationalAirTicketOrder(reqBody);
    }

    /**
     * 创建国际机票订单V3
     */
    public Observable<TravelResp<AirTicketINTOrderRespV3>> createAirTicketIntOrderV3(TravelReq<AirTicketINTOrderV3> req) {

        // V3 international order creation, with its own endpoint and response type.
        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), orderReq);
        return mTravelAirTicketApiService.createInternationalAirTicketOrderV3(reqBody);
    }

    /**
     * 添加乘机人
     */
    public Observable<TravelResp<PsgInfo>> addPassenger(TravelReq<PsgInfo> req) {

        // addPassenger, updatePassenger and deletePassenger all send a PsgInfo payload to the user
        // service; only the endpoint decides which operation runs.
        String addPsgReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), addPsgReq);
        return mTravelUserApiService.addPassenger(reqBody);
    }

    /**
     * 获取乘机人列表
     */
    public Observable<TravelResp<List<PsgInfo>>> getPassengers(TravelReq<PsgInfoReq> req) {

        // The response is parsed as a list of PsgInfo.
        String psgsReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), psgsReq);
        return mTravelUserApiService.getPassengers(reqBody);
    }

    /**
     * 改签
     */
    public Observable<TravelResp<EndorseResp>> endorseTicket(TravelReq<Endorse> req) {

        // Endorsement request on the air ticket service.
        String endorseReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), endorseReq);
        return mTravelAirTicketApiService.endorseTicket(reqBody);
    }

    /**
     * 支付
     */
    public Observable<TravelResp<PaymentResp>> pay(TravelReq<Payment> req) {

        String payReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), payReq);
        // Calls payWithYeePay on the pay service, whose base URL is the pay URL in both API
        // versions.
        return mTravelPayApiService.payWithYeePay(reqBody);
    }

    /**
     * 获取订单列表
     */
    public Observable<TravelResp<List<OrderListResp>>> getOrderList(TravelReq<Order> req) {

        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), orderReq);
        // getOrderList and getOrderListV2 send the same Order payload; they differ only in
        // endpoint and in the list element type of the response.
        return mTravelOrderApiService.getOrderList(reqBody);
    }

    /**
     * 获取订单列表V2
     */
    public Observable<TravelResp<List<OrderListRespEntity>>> getOrderListV2(TravelReq<Order> req) {

        String orderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), orderReq);
        // Order list endpoint returning OrderListRespEntity elements.
        return mTravelOrderApiService.getOrderListEntities(reqBody);
    }

    /**
     * 短信登录
     */
    public Observable<TravelResp<UserInfo>> smsCodeLogin(TravelReq<SmsCodeLogin> req) {

        String loginReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), loginReq);
        // SMS-code login on the user service.
        return mTravelUserApiService.loginWithSmsCode(reqBody);
    }

    /**
     * 获取订单详情
     */
    public Observable<TravelResp<SuperOrderRespEntity>> getSuperOrderDetail(TravelReq<OrderDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), detailReq);
        // getSuperOrderDetail and getSuperOrderDetailV2 send the same payload and expect the same
        // response type, but call different order service endpoints.
        return mTravelOrderApiService.getSuperOrderDetail(reqBody);
    }

    /**
     * 获取订单详情V2
     */
    public Observable<TravelResp<SuperOrderRespEntity>> getSuperOrderDetailV2(TravelReq<OrderDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), detailReq);
        // Calls getSuperOrder rather than getSuperOrderDetail on the order service.
        return mTravelOrderApiService.getSuperOrder(reqBody);
    }

    /**
     * 获取订单详情
     */
    public Observable<TravelResp<OrderDetailRespEntity>> getOrderDetail(TravelReq<OrderDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), detailReq);
        // Same OrderDetail payload as the super order calls, parsed as OrderDetailRespEntity.
        return mTravelOrderApiService.getOrderDetail(reqBody);
    }

    /**
     * 获取机票信息详情V3
     */
    public Observable<TravelResp<PlaneOrderRespEntityV3>> getPlaneOrderDetailV3(TravelReq<OrderDetail> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), detailReq);
        // Calls the order service's international plane order endpoint, parsed as
        // PlaneOrderRespEntityV3.
        return mTravelOrderApiService.getInternationalPlaneOrder(reqBody);
    }

    /**
     * 取消酒店订单
     */
    public Observable<TravelResp<EmptyRespEntity>> cancelHotelOrder(TravelReq<CancelOrderReq> req) {

        String cancelReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), cancelReq);
        // Hotel order cancellation goes to the hotel service rather than the order service.
        return mTravelHotelApiService.cancelHotelOrder(reqBody);
    }

    /**
     * 申请退票
     */
    public Observable<TravelResp<AirTicketRefundResp>> refundAirTicket(TravelReq<AirTicketRefund> req) {

        String refundReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), refundReq);
        // Refund request on the air ticket service.
        return mTravelAirTicketApiService.refundAirTicket(reqBody);
    }

    /**
     * 查询机票经停信息
     */
    public Observable<TravelResp<FlightStopOverResp>> getFlightStopOver(TravelReq<FlightStopOver> req) {

        String stopOverReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stopOverReq);
        // Stop-over query on the air ticket service.
        return mTravelAirTicketApiService.queryStopOver(reqBody);
    }

    /**
     * 获取改签详情
     */
    public Observable<TravelResp<EndorseDetail>> getEndorseDetail(TravelReq<EndorseDetailReq> req) {

        String detailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), detailReq);
        // Endorsement detail on the air ticket service.
        return mTravelAirTicketApiService.getEndorseDetail(reqBody);
    }

    /**
     * 更新乘机人
     */
    public Observable<TravelResp<PsgInfo>> updatePassenger(TravelReq<PsgInfo> req) {

        String updateReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), updateReq);
        // Same PsgInfo payload type as addPassenger and deletePassenger.
        return mTravelUserApiService.updatePassenger(reqBody);
    }

    /**
     * 删除乘机人
     */
    public Observable<TravelResp<PsgInfo>> deletePassenger(TravelReq<PsgInfo> req) {

        String updateReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), updateReq);

        // Response is parsed as PsgInfo, like add and update.
        return mTravelUserApiService.deletePassenger(reqBody);
    }


    /**
     * 搜索城市
     */
    public Observable<TravelResp<SearchCityEntity>> searchCity(TravelReq<CityInfo> req) {

        String cityReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), cityReq);
        // City search runs on the hotel service's searchHotelCities endpoint.
        return mTravelHotelApiService.searchHotelCities(reqBody);

    }

    /**
     * 酒店查询
     */
    public Observable<TravelResp<List<QueryHotelEntity>>> queryHotels(TravelReq<QueryHotelReqInfo> req) {

        String queryHotelsReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), queryHotelsReq);
        // The response is parsed as a list of QueryHotelEntity.
        return mTravelHotelApiService.queryHotels(reqBody);
    }

    /**
     * 获取酒店详情
     */
    public Observable<TravelResp<HotelDetailResp>> getHotelDetail(TravelReq<HotelDetailReq> req) {

        String getDetailReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getDetailReq);
        // The detail request is sent to the hotel service's queryHotelPrice endpoint.
        return mTravelHotelApiService.queryHotelPrice(reqBody);
    }

    /**
     * 确认酒店价格
     */
    public Observable<TravelResp<HotelInputOrderResp>> confirmHotelPrice(TravelReq<HashMap<String, String>> req) {

        // The payload is a plain string map, so Gson writes its keys and values exactly as the
        // caller put them.
        String confirmPriceReq = serializeRequest(req);
        // Sent to the hotel service; the response is parsed as HotelInputOrderResp.
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), confirmPriceReq);
        return mTravelHotelApiService.confirmHotelPrice(reqBody);
    }

    /**
     * 保存酒店订单
     */
    public Observable<TravelResp<HotelSaveOrderResp>> saveHotelOrder(TravelReq<SaveOrderReq> req) {

        String saveOrderReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), saveOrderReq);
        // Saves the hotel order on the hotel service.
        return mTravelHotelApiService.saveHotelOrder(reqBody);
    }

    /**
     * 上传证件照
     */
    public Observable<TravelResp<CertificatesResp>> uploadCertificates(RequestBody type, MultipartBody.Part phone,
                                                                MultipartBody.Part file) {

        // The parts go straight to the service without serializeRequest, so this class adds no
        // user, token or device fields; any such data has to be in the parts the caller builds.
        return mTravelUserApiService.uploadCertificates(type, phone, file);
    }

    /**
     * 获取用户信息
     */
    public Observable<TravelResp<UserInfo>> getUserInfo(RequestBody body) {
        // The caller-built body is forwarded unchanged. No common fields are added here, unlike
        // the TravelReq wrappers.
        return mTravelUserApiService.getUserData(body);
    }

    /**
     * 更新用户信息
     */
    public Observable<TravelResp<UserInfo>> updateUserInfo(TravelReq<UserInfo> req) {
        String userInfoReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), userInfoReq);
        // Update goes to the user service's updateUserData endpoint.
        return mTravelUserApiService.updateUserData(body);
    }

    /**
     * 添加地址
     */
    public Observable<TravelResp<UpdateUserData>> addAddress(TravelReq<AddAddressEntity> req) {
        String addReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), addReq);
        // Address creation on the user service, parsed as UpdateUserData.
        return mTravelUserApiService.addAddress(body);
    }

    /**
     * 获取地址
     */
    public Observable<TravelResp<List<GetAddressRespEntity>>> getAddress(TravelReq<GetAddressReqEntity> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // The response is parsed as a list of GetAddressRespEntity.
        return mTravelUserApiService.getAddresses(body);
    }

    /**
     * 删除地址
     */
    public Observable<TravelResp<EmptyRespEntity>> deleteAddress(TravelReq<DeleteAddressReqEntity> req) {
        String deleteReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), deleteReq);
        // deleteAddress and deleteInvoiceTitle share the DeleteAddressReqEntity payload type; the
        // endpoint decides which record kind is removed.
        return mTravelUserApiService.deleteAddress(body);
    }

    /**
     * 修改地址
     */
    public Observable<TravelResp<EmptyRespEntity>> updateAddress(TravelReq<AddressEntity> req) {
        String updateReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), updateReq);
        // Sends the whole AddressEntity as the payload to the user service's update endpoint.
        return mTravelUserApiService.updateAddress(body);
    }

    /**
     * 获取发票抬头列表
     */
    public Observable<TravelResp<List<InvoiceTitleRespEntity>>> getInvoiceTitles(TravelReq<GetAddressReqEntity> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // Uses the same GetAddressReqEntity payload type as getAddress, but queries invoice
        // titles.
        return mTravelUserApiService.queryInvoiceTitles(body);
    }

    /**
     * 添加发票抬头
     */
    public Observable<TravelResp<EmptyRespEntity>> addInvoiceTitle(TravelReq<AddInvoiceTitleReqEntity> req) {
        String addReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), addReq);
        // Invoice title creation on the user service.
        return mTravelUserApiService.addInvoiceTitle(body);
    }

    /**
     * 删除发票抬头
     */
    public Observable<TravelResp<EmptyRespEntity>> deleteInvoiceTitle(TravelReq<DeleteAddressReqEntity> req) {
        String deleteReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), deleteReq);
        // Same payload type as deleteAddress, sent to the invoice title delete endpoint.
        return mTravelUserApiService.deleteInvoiceTitle(body);
    }

    /**
     * 修改发票抬头
     */
    public Observable<TravelResp<EmptyRespEntity>> updateInvoiceTitle(TravelReq<UpdateInvoiceTitleRespEntity> req) {
        String updateReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), updateReq);
        // Invoice title update on the user service.
        return mTravelUserApiService.updateInvoiceTitle(body);
    }

    /**
     * 获取景点门票通(LY)
     */
    public Observable<TravelResp<LyTicket>> getLyTicket(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // The scenic ticket calls below all take a String payload and go to the common service;
        // Gson writes the string as a JSON string value.
        return mTravelCommonApiService.redirectToLyTicket(body);
    }

    /**
     * 获取景点门票通(DMY)
     */
    public Observable<TravelResp<DuoMiYou>> getDuoMiYou(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // Common service redirect endpoint for DuoMiYou.
        return mTravelCommonApiService.redirectToDuoMiYou(body);
    }

    /**
     * 获取景点门票通(Yitu)
     */
    public Observable<TravelResp<Yitu>> getYitu(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // Common service redirect endpoint for Yitu.
        return mTravelCommonApiService.redirectToYitu(body);
    }

    /**
     * 获取景点门票通(Yeecloud)
     */
    public Observable<TravelResp<Yeecloud>> getYeecloud(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // Common service redirect endpoint for Yeecloud.
        return mTravelCommonApiService.redirectToYeecloud(body);
    }

    /**
     * 获取景点门票通(YiHai)
     */
    public Observable<TravelResp<YiHai>> getYiHai(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // Common service redirect endpoint for YiHai.
        return mTravelCommonApiService.redirectToYiHai(body);
    }

    /**
     * 获取景点门票通(Imguider)
     */
    public Observable<TravelResp<Imguider>> getImguider(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // Common service redirect endpoint for Imguider.
        return mTravelCommonApiService.redirectToImguider(body);
    }

    /**
     * 获取付款主串(AliPay)
     */
    public Observable<TravelResp<AliPay>> payAli(TravelReq<AliPayReq> req) {
        String payReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), payReq);
        // Sent to the pay service's AliPay endpoint, parsed as AliPay.
        return mTravelPayApiService.payWithAliPay(body);
    }

    /**
     * 获取付款主串(WechatPay)
     */
    public Observable<TravelResp<WechatPay>> payWechat(TravelReq<WechatPayReq> req) {
        String payReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), payReq);
        // Sent to the pay service's WechatPay endpoint, parsed as WechatPay.
        return mTravelPayApiService.payWithWechatPay(body);
    }

    /**
     * 获取门票信息
     */
    public Observable<TravelResp<TicketEntity>> getTicket(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // Calls the common service's getLyTicket endpoint, which is a different endpoint from
        // redirectToLyTicket used by the getLyTicket wrapper above.
        return mTravelCommonApiService.getLyTicket(body);
    }

    /**
     * 请求跳转URL
     */
    public Observable<TravelResp<NearbyWebUrlEntity>> getNearbyWebUrl(TravelReq<String> req) {

        String nearReq = serializeRequest(req);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), nearReq);

        // This goes to the piazza service, whose base URL is the piazza URL from AppConfig.Url.
        return mTravelPiazzaApiService.redirectToPiazzaDynamic(reqBody);
    }

    /**
     * 获取分享码
     */
    public Observable<TravelResp<ShareCodeResp>> getShareCode(TravelReq<String> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // The share code comes from the user service's registerUserH5 endpoint.
        return mTravelUserApiService.registerUserH5(body);
    }

    /**
     * 发送问题反馈
     */
    public Observable<TravelResp<EmptyRespEntity>> addProblem(TravelReq<AddProblemReq> req) {
        String addReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), addReq);
        // Feedback is posted to the common service.
        return mTravelCommonApiService.addProblem(body);
    }

    /**
     * 取消机票订单
     */
    public Observable<TravelResp<CancelTicketOrder>> cancelTicketOrder(TravelReq<CancelTicketOrderReq> req) {
        String cancelReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), cancelReq);
        // Air ticket cancellation stays on the air ticket service, unlike hotel cancellation.
        return mTravelAirTicketApiService.cancelAirTicketOrder(body);
    }

    /**
     * 获取我的信息
     */
    public Observable<TravelResp<UserInfo>> getMyInfo(TravelReq<MyInfo> req) {
        String getReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getReq);
        // Calls the user service's home page endpoint and parses the result as UserInfo.
        return mTravelUserApiService.getUserHomePage(body);
    }



    /**
     * 获取首页数据请求
     */
    public Observable<TravelResp<HomPageDataEntity>> getHomePageData(TravelReq<HomePageDataReq> req) {
        String bannerReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), bannerReq);
        // Home page data from the common service.
        return mTravelCommonApiService.getHomePageData(body);
    }

    /**
     * Keystore deletion on the user service, parsed as DelKeystoreResp.
     */
    public Observable<TravelResp<DelKeystoreResp>> deleteKeystore(TravelReq<KeystoreReq> req) {
        String del = serializeRequest(req);
        RequestBody bodyDel = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), del);
        return mTravelUserApiService.deleteKeystore(bodyDel);
    }

    /**
     * Keystore query on the user service, taking QueryKeystoreReq rather than KeystoreReq.
     */
    public Observable<TravelResp<KeystoreResp>> queryKeystore(TravelReq<QueryKeystoreReq> req) {
        String query = serializeRequest(req);
        RequestBody bodyQuery = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), query);
        return mTravelUserApiService.queryKeystore(bodyQuery);
    }

    /**
     * Start-up request on the user service, with the same stamped common fields as the other
     * wrappers.
     */
    public Observable<TravelResp<StartUp>> startUp(TravelReq<StartUpReq> req) {
        String startRep = serializeRequest(req);
        RequestBody bodyDel = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), startRep);
        return mTravelUserApiService.startUp(bodyDel);
    }

    /**
     * Share info from the user service.
     */
    public Observable<TravelResp<ShareResp>> share(TravelReq<ShareReq> req) {
        String shareReq = serializeRequest(req);
        RequestBody bodyShare = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), shareReq);
        return mTravelUserApiService.getShareInfo(bodyShare);
    }

    /**
     * Verification request on the user service.
     */
    public Observable<TravelResp<Verification>> verify(TravelReq<VerificationReq> req) {
        String verifyReq = serializeRequest(req);
        RequestBody bodyVerify = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), verifyReq);
        return mTravelUserApiService.verifyUser(bodyVerify);
    }

    /**
     * Daily landing request on the user service.
     */
    public Observable<TravelResp<DailyLanding>> getDailyLanding(TravelReq<DailyLandingReq> req) {
        String landingReq = serializeRequest(req);
        RequestBody bodyLanding = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), landingReq);
        return mTravelUserApiService.getDailyLanding(bodyLanding);
    }

    /**
     * Latest version query on the user service; the stamped appVersion field carries the running
     * version name.
     */
    public Observable<TravelResp<LastVersion>> getLastVersion(TravelReq<LastVersionReq> req) {
        String lastReq = serializeRequest(req);
        RequestBody bodyLast = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), lastReq);
        return mTravelUserApiService.getLastVersion(bodyLast);
    }

    /**
     * Same HomePageDataReq payload as getHomePageData, but a different common service endpoint and
     * response type.
     */
    public Observable<TravelResp<HomeModel>> getHomeModel(TravelReq<HomePageDataReq> req) {
        String homeReq = serializeRequest(req);
        RequestBody bodyHome = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), homeReq);
        return mTravelCommonApiService.getHomeModel(bodyHome);
    }

    /**
     * Flight list search on the air ticket service, using the flight package's request and
     * response types.
     */
    public Observable<TravelResp<FlightListEntity>> getFlightList(TravelReq<FlightListRequest> req) {
        String flightListReq = serializeRequest(req);
        RequestBody flightListBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), flightListReq);
        return mTravelAirTicketApiService.searchFlightList(flightListBody);
    }

    /**
     * Takes a raw TravelReq, so the compiler checks no payload type; whatever payload the caller
     * set is serialized as is.
     */
    public Observable<TravelResp<FilterMenuEntity>> getFilterMenu(TravelReq req) {
        String flightListReq = serializeRequest(req);
        RequestBody flightListBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), flightListReq);
        return mTravelAirTicketApiService.getFilterMenu(flightListBody);
    }

    /**
     * Same searchFlightList endpoint as getFlightList; only the raw parameter type differs, so any
     * payload reaches that endpoint.
     */
    public Observable<TravelResp<FlightListEntity>> getFlightListDefault(TravelReq req) {
        String flightListReq = serializeRequest(req);
        RequestBody flightListBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), flightListReq);
        return mTravelAirTicketApiService.searchFlightList(flightListBody);
    }

    /**
     * Cheap ticket query on the air ticket service.
     */
    public Observable<TravelResp<CheapAirTicketV3>> getCheapAirTicket(TravelReq<CheapAriTicketReqV3> req) {
        String cheapAirTicketReq = serializeRequest(req);
        RequestBody cheapAirTicketBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), cheapAirTicketReq);
        return mTravelAirTicketApiService.queryCheapAirTickets(cheapAirTicketBody);
    }

    /**
     * The hotel list response is parsed as a list of HotelListEntity.
     */
    public Observable<TravelResp<List<HotelListEntity>>> getHotelList(TravelReq<HotelList> req) {
        String hotelListReq = serializeRequest(req);
        RequestBody hotelListBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), hotelListReq);
        return mTravelHotelApiService.searchHotelList(hotelListBody);
    }

    /**
     * Cheap hotel query on the hotel service.
     */
    public Observable<TravelResp<CheapHotelModel>> getCheapHotel(TravelReq<CheapHotelReq> req) {
        String cheapHotelReq = serializeRequest(req);
        RequestBody cheapHotelBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), cheapHotelReq);
        return mTravelHotelApiService.getCheapHotels(cheapHotelBody);
    }

    /**
     * The invoice is attached through the hotel service's addHotelOrderInvoice endpoint.
     */
    public Observable<TravelResp<EmptyRespEntity>> submitFapiao(TravelReq<FapiaoReq> req) {
        String httpReq = serializeRequest(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), httpReq);
        return mTravelHotelApiService.addHotelOrderInvoice(body);
    }


}
