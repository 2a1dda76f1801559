package com.torvenor.travel.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the request observables: the request runs on the io scheduler and its result
 * is delivered on the main thread. The four names are one transformer.
 */
public class RxSchedulersHelper {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> scheduleIoTransformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> getTransformer() {
        return applySchedulers();
    }
}
