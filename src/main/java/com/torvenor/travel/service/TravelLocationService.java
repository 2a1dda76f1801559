/*
 * Obtains the device position once through the Baidu location SDK and publishes it. onCreate
 * configures high-accuracy requests that repeat every five seconds with address and POI data, then
 * registers the listener. The first GPS or network fix saves longitude and latitude through
 * UserInfoManger and posts a sticky LocationEvent with the city. It then unregisters the listener
 * and stops the client. Every other result type is only written to the log, and scanning
 * continues. restartLocation repeats the register-and-start step, and onDestroy undoes it.
 */
package com.torvenor.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.location.BDAbstractLocationListener;
import com.torvenor.travel.entity.LocationEvent;
import com.torvenor.travel.module.map.LocationService;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UserInfoManger;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLogger;

public class TravelLocationService extends Service {

    private static final String TAG = "TravelLocationService";
    /**
     * Set in onCreate. restartLocation and stopLocation dereference it, so they must not run
     * before onCreate.
     */
    private LocationService mLocationService;
    private LocationClientOption mOption;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationService != null) {
            mLocationService.unregisterListener(mListener);
            mLocationService.stop();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationService = new LocationService(this);
        mOption = new LocationClientOption();
            // 设置定位模式为高精度
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置返回经纬度坐标类型
        mOption.setCoorType("bd09ll");
        // Requests repeat every 5000 ms until the listener stops the client after a usable fix.
        mOption.setScanSpan(5 * 1000);
        // Address data is requested so that getCity and the address fields read in the listener
        // carry values.
        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setNeedDeviceDirect(false);
        mOption.setLocationNotify(false);
        mOption.setIgnoreKillProcess(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setIsNeedLocationPoiList(true);
        mOption.SetIgnoreCacheException(false);
        mOption.setOpenGps(true);
        mOption.setIsNeedAltitude(false);
        mLocationService.setLocationOption(mOption);
            //注册监听
        mLocationService.registerListener(mListener);
        // The listener is already set at this point because it is a field initialiser, which runs
        // when the service object is constructed, before onCreate.
        mLocationService.start();
    }

    //定位结果回调
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Logged before the null check, so a null result still appears in the log.
            AppLogger.d("onReceiveLocation %s", location);
            // The text built here only feeds the log line at the end, and nothing else reads it.
            StringBuilder sb = new StringBuilder(256);
            if (location == null) {
                return;
            }
            // Only GPS and network fixes count as a result. Offline and error types fall through
            // to the branches below, which only log, and scanning keeps running.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("time : ");
                    sb.append(location.getTime());
                    //获取定位类型、定位错误返回码，具体可以参考BDLocation类中的常量定义类获取定位结果和错误码表示的意义
                    sb.append("\nlocType : ");
                    sb.append(location.getLocType());
                    //获取定位类型、定位错误返回码，具体可以参考BDLocation类中的常量定义类获取定位类型表示的意义
                    sb.append("\nlocType description : ");
                    sb.append(location.getLocTypeDescription());
                    //获取纬度信息
                    sb.append("\nlatitude : ");
                    sb.append(location.getLatitude());
                    //获取经度信息
                    sb.append("\nlontitude : ");
                    sb.append(location.getLongitude());
                    //获取定位精准度
                    sb.append("\nradius : ");
                    sb.append(location.getRadius());
                    //获取国家码
                    sb.append("\nCountryCode : ");
                    sb.append(location.getCountryCode());
                    //获取国家名称
                    sb.append("\nCountry : ");
                    sb.append(location.getCountry());
                    //获取城市编码
                    sb.append("\ncitycode : ");
                    sb.append(location.getCityCode());
                    //获取城市
                    sb.append("\ncity : ");
                    sb.append(location.getCity());
                    //获取区县
                    sb.append("\nDistrict : ");
                    sb.append(location.getDistrict());
                    //获取街道信息
                    sb.append("\nStreet : ");
                    sb.append(location.getStreet());
                    //获取地址信息
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                    //获取用户当前的状态
                    sb.append("\nUserIndoorState: ");
                    sb.append(location.getUserIndoorState());
                    //获取方向
                    sb.append("\nDirection(not all devices have value): ");
                    sb.append(location.getDirection());
                    //获取定位描述
                    sb.append("\nlocation_describe: ");
                    sb.append(location.getLocationDescribe());
                    //获取POI信息
                    sb.append("\nPoi: ");
                    // Each POI name is followed by ";", and a null or empty list leaves the field
                    // blank.
                    if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                        for (int i = 0; i < location.getPoiList().size(); i++) {
                                sb.append(((Poi) location.getPoiList().get(i)).getName());
                                sb.append(";");
                        }
                    }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());
                    //获取GPS定位结果描述信息
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    if (location.hasAltitude()) {
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                    }
                    sb.append("\noperationers : ");
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                }
                // Stored as decimal strings in the bd09ll coordinates configured in onCreate, not
                // WGS84.
                UserInfoManger.getInstance().saveLongitude(String.valueOf(location.getLongitude()));
                UserInfoManger.getInstance().saveLatitude(String.valueOf(location.getLatitude()));

                AppLogger.d("location %s", location);
                // Posted sticky so that subscribers registering later still receive the last city.
                EventBus.getDefault().postSticky(new LocationEvent(location.getCity()));
                // Stopping here makes the lookup one-shot. Later fixes, including the next 5000 ms
                // scan, are not reported until restartLocation is called.
                mLocationService.unregisterListener(mListener);
                mLocationService.stop();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            // Runs for every non-null result, even when no branch matched and the text is empty.
            logLocation(sb.toString());
        }
    };

    /**
     * Re-registers the same listener and starts the client again for another one-shot fix. It
     * returns true in every case.
     */
    public boolean restartLocation() {
        mLocationService.registerListener(mListener);
        mLocationService.start();
        return true;
    }

    /**
     * Stops the client but leaves the listener registered.
     */
    public void stopLocation() {
        mLocationService.stop();
    }

    private void logLocation(String content) {
        // Written at error level whether or not the fix succeeded.
        LogUtil.e(TAG, content);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so this service can only be started, and restartLocation and
        // stopLocation are not reachable through a binder.
        return null;
    }
}
