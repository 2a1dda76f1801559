/*
 * Describes a Retrofit request fluently. The setters store the route, method (Post by default),
 * request parameter, response class and callback, and execute builds and enqueues the call.
 * Subclasses choose the Retrofit instance by overriding getRetrofit and add static factories that
 * fill in the route. The call from the latest execute is kept so cancel can stop it.
 */
package com.torvenor.sdk.service;

import com.torvenor.sdk.core.WebMethod;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.TravelReq;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;

import unnamed.ApiService;
import unnamed.RetrofitHelper;
import unnamed.ResultCallback;

/**
 * <b>功能描述：</b> 主体API服务类<br>
 */
public class BaseService {

    private String route;

    private WebMethod method = WebMethod.Post;

    private TravelReq requestParameter;

    private Class responseClass;

    private ResultCallback event;

    /**
     * Set only by execute, so cancel does nothing before the first execute.
     */
    private Call call;

    public BaseService setRoute(String route) {
        this.route = route;
        return this;
    }

    public BaseService setMethod(WebMethod method) {
        this.method = method;
        return this;
    }

    public BaseService setRequestParameter(TravelReq requestParameter) {
        this.requestParameter = requestParameter;
        return this;
    }

    public BaseService setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public BaseService setEvent(ResultCallback event) {
        this.event = event;
        return this;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public Retrofit getRetrofit() {
        return TravelApi.getInstance().getMaster();
    }

    /**
     * For Get, the parameter's data becomes the query map only if it is a HashMap; null data or
     * any other type gives a null map.
     */
    private static HashMap toParamMap(TravelReq requestParameter) {

        if (requestParameter.getData() == null)
            return null;

        if (requestParameter.getData() instanceof HashMap) {
            return (HashMap) requestParameter.getData();
        } else {
            return null;
        }
    }

    /**
     * The request body is built even for Get. Post sends the body to the route, while Get sends
     * only the query map. The call, the callback and responseClass are handed to
     * RetrofitHelper.enqueue, and the call is returned so cancel can reach it.
     */
    private static Call createCall(Retrofit retrofit, String route, WebMethod method, TravelReq requestParameter, Class responseClass, ResultCallback event) {
        RequestBody body = TravelApi.toRequestBody(requestParameter);
        ApiService service = RetrofitHelper.create(retrofit, ApiService.class);

        Call<ResponseBody> serviceCall = null;
        if (method == WebMethod.Post) {
            serviceCall = service.post(route, body);
        }

        if (method == WebMethod.Get) {
            serviceCall = service.get(route, toParamMap(requestParameter));
        }

        RetrofitHelper.enqueue(serviceCall, event, responseClass);
        return serviceCall;
    }

    /**
     * Each call replaces the stored call, so cancel reaches only the latest request.
     */
    public BaseService execute(ResultCallback event) {
        call = createCall(getRetrofit(), route, method, requestParameter, responseClass, event);
        return this;
    }
}
