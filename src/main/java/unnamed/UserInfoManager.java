package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The user information the app gave the SDK, and this device's address.
 */
public final class UserInfoManager {

    private static String userInfo;

    private UserInfoManager() {
    }

    public static String getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(String info) {
        userInfo = info;
    }

    /** The first IPv4 address that is not loopback, or "" when there is none. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return "";
    }
}
