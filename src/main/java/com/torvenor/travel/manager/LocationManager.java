package com.torvenor.travel.manager;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.b_2;
import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.entity.LocationEvent;

import org.greenrobot.eventbus.c;

import unnamed.AppLog;
import unnamed.TraceLog;

public class LocationManager extends b_2 {
    private GpsService gpsService;

    /**
     * Created lazily on first use with the application context, so even stopLocation creates it if
     * start was never called.
     */
    private GpsService getGpsService() {
        if (gpsService == null) {
            gpsService = new GpsService(TravelApplication.getApplication());
        }
        return gpsService;
    }

    /**
     * The listener is registered before start so no early callback is missed; the result is always
     * true.
     */
    public boolean startLocation() {
        getGpsService().registerListener(this);

        getGpsService().start();
        return true;
    }

    public void stopLocation() {
        getGpsService().stop();
    }

    @Override
    public void a(BDLocation location) {
        // Traced before the null check, so null input is still traced but produces nothing more.
        TraceLog.trace("onReceiveLocation %s", new Object[]{location});
        StringBuilder sb = new StringBuilder(256);

        if (null == location) {
            return;
        }
        // Only codes 61 and 161 build the full detail text and reach the LocationEvent hand-off;
        // every other code only logs a describe line.
        if (location.u() == 61
                || location.u() == 161) {
            sb.append("time : ");
            sb.append(location.j());
            sb.append("\nlocType : ");// 定位类型
            sb.append(location.u());
            sb.append("\nlocType description : ");// *****对应的定位类型说明*****
            sb.append(location.v());
            sb.append("\nlatitude : ");// 纬度
            sb.append(location.l());
            sb.append("\nlontitude : ");// 经度
            sb.append(location.m());
            sb.append("\nradius : ");// 半径
            sb.append(location.p());
            sb.append("\nCountryCode : ");// 国家码
            sb.append(location.I());
            sb.append("\nCountry : ");// 国家名称
            sb.append(location.H());
            sb.append("\ncitycode : ");// 城市编码
            sb.append(location.G());
            sb.append("\ncity : ");// 城市
            sb.append(location.E());
            sb.append("\nDistrict : ");// 区
            sb.append(location.J());
            sb.append("\nStreet : ");// 街道
            sb.append(location.K());
            sb.append("\naddr : ");// 地址信息
            sb.append(location.C());
            sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
            sb.append(location.c());
            sb.append("\nDirection(not all devices have value): ");
            sb.append(location.y());// 方向
            sb.append("\nlocation_describe: ");// 位置语义化信息
            sb.append(location.M());
            sb.append("\nPoi: ");// POI信息
            // A null or empty list leaves the Poi label with nothing after it.
            if (location.a() != null && !location.a().isEmpty()) {
                for (int i = 0; i < location.a().size(); i++) {
                    sb.append(((Poi) location.a().get(i)).c());
                    sb.append(";");
                }
            }
            if (location.u() == 61) {// GPS定位结果
                sb.append("\nspeed : ");// 速度
                sb.append(location.o());
                sb.append("\nsatellite : ");// 卫星数目
                sb.append(location.w());
                sb.append("\nheight : ");// 海拔高度
                sb.append(location.n());
                sb.append("\ngps status : ");// *****gps质量判断*****
                sb.append(location.T());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.u() == 161) {// 网络定位结果
                // Height is added here only when r() is true, unlike the 61 branch, which always
                // adds it.
                if (location.r()) {
                    sb.append("\nheight : ");
                    sb.append(location.n());// 海拔高度
                }
                sb.append("\noperationers : ");// 运营商信息
                sb.append(location.W());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            }
            // This detailed line is logged only in this branch; the same text is logged again
            // below.
            AppLog.debugFormat("location %s, :%s", location, sb);
            c.a().f(new LocationEvent(location));
        } else if (location.u() == 66) {// 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.u() == 167) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.u() == 63) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.u() == 62) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        // Runs for every non-null result; for codes not matched above, sb is still empty, so an
        // empty line is logged.
        AppLog.debug(sb);
    }
}
