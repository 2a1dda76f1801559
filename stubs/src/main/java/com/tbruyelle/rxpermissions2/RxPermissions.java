// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2) RxPermissions: answers each requested
// permission already granted from the app's Android permission state (ContextCompat.checkSelfPermission) and
// asks Android for the others (requestPermissions through a headless fragment of the activity, whose
// onRequestPermissionsResult brings the answers), as Observables: one Permission per requested name, in order,
// once the answers are in (with ActivityCompat.shouldShowRequestPermissionRationale for a denied one).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per requested name, in order, after Android has answered those not yet granted. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> ask = new ArrayList<>();
                for (String name : permissions) {
                    if (!isGranted(name)) {
                        ask.add(name);
                    }
                }
                if (ask.isEmpty()) {
                    emit(emitter, permissions, new String[0], new int[0]);
                    return;
                }
                FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
                RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new RequestFragment();
                    fm.beginTransaction().add(fragment, TAG).commitNow();
                }
                fragment.rxPermissions = RxPermissions.this;
                fragment.emitter = emitter;
                fragment.names = permissions;
                fragment.requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
            }
        });
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] names, String[] asked, int[] results) {
        for (String name : names) {
            int i = Arrays.asList(asked).indexOf(name);
            boolean granted = i < 0 ? isGranted(name) : i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, name);
            emitter.onNext(new Permission(name, granted, rationale));
        }
        emitter.onComplete();
    }

    /** A single true when every requested permission is granted, otherwise false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new io.reactivex.functions.Predicate<Permission>() {
            @Override
            public boolean test(Permission permission) {
                return permission.granted;
            }
        }).toObservable();
    }

    /** Headless fragment that asks Android and hands the answers back to the waiting request. */
    public static class RequestFragment extends Fragment {
        RxPermissions rxPermissions;
        ObservableEmitter<Permission> emitter;
        String[] names;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (emitter != null) {
                rxPermissions.emit(emitter, names, permissions, grantResults);
                emitter = null;
            }
        }
    }
}
