/*
 * Receives location fixes from GpsService and turns successful ones into a sticky LocationEvent on
 * the default EventBus. Callers start and stop tracking through this object. It creates one
 * GpsService, bound to the application context, on first use and registers itself as that
 * service's listener. Each callback builds a readable text of the fix for debug logging. Only
 * fixes of type 61 or 161 are published; the other handled codes are just logged with a short
 * description.
 */
package com.torvenor.travel.manager;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.BDAbstractLocationListener;
import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.entity.LocationEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLogger;

public class LocationManager extends BDAbstractLocationListener {
    private GpsService gpsService;

    /**
     * Creates the service on first use with the application context and reuses it afterwards, so
     * stopLocation stops the same instance that startLocation started.
     */
    private GpsService getGpsService() {
        if (gpsService == null) {
            gpsService = new GpsService(TravelApplication.getApplication());
        }
        return gpsService;
    }

    /**
     * Registers this listener before starting the service, so fixes from the start are delivered
     * here; the result is true whatever the service does.
     */
    public boolean startLocation() {
        getGpsService().registerListener(this);

        getGpsService().start();
        return true;
    }

    /**
     * Calling this before startLocation still creates a GpsService through the lazy getter, only
     * to stop it.
     */
    public void stopLocation() {
        getGpsService().stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        AppLogger.trace("onReceiveLocation %s", new Object[]{location});
        StringBuilder sb = new StringBuilder(256);

        // A null fix is dropped, with nothing logged beyond the trace above.
        if (null == location) {
            return;
        }
        // Only these two types reach the event post below. Shared fields are appended first and
        // type-specific ones after, so a 161 fix gets operator data and an optional height instead
        // of speed and satellite data.
        if (location.getLocType() == 61
                || location.getLocType() == 161) {
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nlocType : ");// 定位类型
            sb.append(location.getLocType());
            sb.append("\nlocType description : ");// *****对应的定位类型说明*****
            sb.append(location.getLocTypeDescription());
            sb.append("\nlatitude : ");// 纬度
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");// 经度
            sb.append(location.getLongitude());
            sb.append("\nradius : ");// 半径
            sb.append(location.getRadius());
            sb.append("\nCountryCode : ");// 国家码
            sb.append(location.getCountryCode());
            sb.append("\nCountry : ");// 国家名称
            sb.append(location.getCountry());
            sb.append("\ncitycode : ");// 城市编码
            sb.append(location.getCityCode());
            sb.append("\ncity : ");// 城市
            sb.append(location.getCity());
            sb.append("\nDistrict : ");// 区
            sb.append(location.getDistrict());
            sb.append("\nStreet : ");// 街道
            sb.append(location.getStreet());
            sb.append("\naddr : ");// 地址信息
            sb.append(location.getAddrStr());
            sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
            sb.append(location.getUserIndoorState());
            sb.append("\nDirection(not all devices have value): ");
            sb.append(location.getDirection());// 方向
            sb.append("\nlocation_describe: ");// 位置语义化信息
            sb.append(location.getLocationDescribe());
            sb.append("\nPoi: ");// POI信息
            // Each POI name is followed by a semicolon, so two POIs A and B give "A;B;"; a null or
            // empty list leaves the label with nothing after it.
            if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                for (int i = 0; i < location.getPoiList().size(); i++) {
                    sb.append(((Poi) location.getPoiList().get(i)).getName());
                    sb.append(";");
                }
            }
            if (location.getLocType() == 61) {// GPS定位结果
                sb.append("\nspeed : ");// 速度
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");// 卫星数目
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");// 海拔高度
                sb.append(location.getAltitude());
                sb.append("\ngps status : ");// *****gps质量判断*****
                sb.append(location.getGpsAccuracyStatus());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == 161) {// 网络定位结果
                if (location.hasAltitude()) {
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度
                }
                sb.append("\noperationers : ");// 运营商信息
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            }
            AppLogger.debugFormat("location %s, :%s", location, sb);
            // Sticky posting keeps the latest event, so a subscriber that registers later still
            // receives the most recent fix when it registers.
            EventBus.getDefault().postSticky(new LocationEvent(location));
        } else if (location.getLocType() == 66) {// 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.getLocType() == 167) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == 63) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == 62) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        // Runs for every non-null fix, so the text for types 61 and 161 is logged a second time,
        // and an unlisted type logs an empty string.
        AppLogger.debug(sb);
    }
}
