/*
 * Builds a special-offer flight request sent as a Get with FromCity and pageSize query values. It
 * uses the Retrofit from TravelApi.createBaseRetrofit instead of the default instance.
 */
package com.torvenor.sdk.service;

import com.torvenor.sdk.core.WebMethod;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.TravelReq;

import java.io.Serializable;

import retrofit2.Retrofit;

import unnamed.Params;

/**
 * <b>功能描述：</b>特价机票服务类<br>
 */
public class FlightSpecialService extends BaseService {

    @Override
    public Retrofit getRetrofit() {
        return TravelApi.getInstance().createBaseRetrofit();
    }

    /**
     * The array lists keys and values in turn, FromCity then pageSize. The toMap result becomes
     * the request data, which BaseService uses as the query map only if it is a HashMap.
     */
    public static FlightSpecialService specialOffer(String fromCity, int pageSize, Class responseClass) {
        Params p = Params.of(new Serializable[]{"FromCity", fromCity, "pageSize", Integer.valueOf(pageSize)});

        FlightSpecialService service = new FlightSpecialService();
        TravelReq requestParameter = new TravelReq();
        requestParameter.setData(p.toMap());
        service.setRoute("/AirTicket/SpecialOffer").
                setMethod(WebMethod.Get).
                setRequestParameter(requestParameter).
                setResponseClass(responseClass);
        return service;
    }
}
