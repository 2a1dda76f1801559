package com.torvenor.travel.order;

import unnamed.NavigationRouter;
import unnamed.Params;
import unnamed.DebugLogger;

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
            // The navigation call is an argument to the log call, so Java always runs it before
            // logging. Its result is only logged, never checked.
            DebugLogger.log( "go-> path:%s,goto:%s,argument:%s", target,
                    NavigationRouter.getInstance().build(target).with("argument", arguments).navigation(), arguments);
            // Returns true whatever the navigation result was.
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
                case Hotel:
                    return "";
                default:
                    return "";
            }

        }
    }
}
