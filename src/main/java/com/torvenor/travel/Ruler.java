package com.torvenor.travel;

import android.webkit.WebView;

/**
 * Fixed page content.
 */
public class Ruler {

    public static class WebPage {

        private static final String PLACEHOLDER = "<html><body style=\"text-align:center;padding-top:40%;color:#999999;\">"
                + "页面加载失败，请检查网络后重试</body></html>";

        /**
         * Replaces a page that failed to load with a short notice.
         */
        public static void loadPlaceholder(WebView view) {
            view.loadDataWithBaseURL(null, PLACEHOLDER, "text/html", "utf-8", null);
        }
    }
}
