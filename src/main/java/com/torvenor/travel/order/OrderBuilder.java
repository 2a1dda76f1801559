/*
 * Maps order screens to ARouter paths and opens them. navigate looks up the path with getPath and
 * returns false when it is empty; otherwise it routes with the Params attached under "argument"
 * and logs the path, the navigation result and the arguments.
 */
package com.torvenor.travel.order;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Params;
import unnamed.AppLogger;

public class OrderBuilder {
    public enum Routes {
        List("List"),
        Flight("Flight"),
        INTFlight("INTFlight"),
        Hotel("Hotel"),;

        Routes(final String flags) {
        }

        public boolean navigate(Params arguments) {
            String target = this.getPath();
            if (target.isEmpty()) {
                return false;
            }
            // Routing happens inside the log call's arguments, and its return value is what gets
            // logged.
            AppLogger.log( "go-> path:%s,goto:%s,argument:%s", target,
                    ARouter.getInstance().build(target).withObject("argument", arguments).navigation(), arguments);
            return true;
        }

        public String getPath() {
            switch (this) {
                case List:
                    return "/app/order/list";
                case Flight:
                    return "/app/order/flight";
                case INTFlight:
                    return "/app/order/intflight";
                // Hotel has no route, so Hotel.navigate returns false and opens nothing.
                case Hotel:
                    return "";
                default:
                    return "";
            }

        }
    }
}
