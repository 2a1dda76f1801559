/*
 * Supplies ARouter's JSON serialization service at "/service/json" through a single Gson instance.
 * The two text conversion methods log their input at warning level before converting, while
 * parseObject converts to any reflected Type without logging.
 */
package com.torvenor.travel.component.router;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/json")
public class SerializationServiceImpl implements SerializationService {
    /**
     * Stays null until init runs, and every conversion method uses it, so init must be called
     * before any conversion.
     */
    private Gson mGson;

    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        Log.w("TAG", "text---" + text);
        return mGson.fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        Log.w("TAG", "Object---" + instance);
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return mGson.fromJson(input, clazz);
    }
}
