package com.torvenor.travel;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.torvenor.sdk.service.flight.model.FlightSegmentResult;
import com.torvenor.travel.entity.NationalityCode;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.StringUtil;
import com.torvenor.travel.view.citypicker.model.City;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide defaults, colours and display texts.
 */
public class Resource {

    /**
     * No located city is kept anywhere, so the current city is the default one.
     */
    public static City getCity() {
        return getDefaultCity();
    }

    public static City getDefaultCity() {
        return new City("北京", "", "", "", "", "", "BJS", "");
    }

    public static NationalityCode getDefaultNationality() {
        NationalityCode code = new NationalityCode();
        code.setNationalityText("中国");
        code.setCode("CN");
        return code;
    }

    public static int getPrimaryColor() {
        return ContextCompat.getColor(AppManager.getInstance().getContext(), R.color.app_style_color);
    }

    public static int getTextColor() {
        return ContextCompat.getColor(AppManager.getInstance().getContext(), R.color.app_text_black);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getTodayDate() {
        return DateUtil.formatDate(new Date());
    }

    /**
     * "¥" and the amount without trailing zeros: 1280.0 gives "¥1280".
     */
    public static String formatPrice(Double amount) {
        return "¥" + StringUtil.formatPrice(String.valueOf(amount));
    }

    /**
     * Dates and times from the server, given as "yyyy-MM-dd HH:mm[:ss]" (or with a T between
     * them), or as a unix time in seconds or milliseconds. Text in no such form is returned as it
     * is, and null as "".
     */
    public static class ApplyDate {

        private static final Pattern DATE_TIME =
                Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):(\\d{2}))?.*");

        /**
         * year, month, day, hour, minute; null when the text is no date.
         */
        private static int[] parse(String text) {
            if (text == null) {
                return null;
            }
            text = text.trim();
            if (text.matches("\\d{10}|\\d{13}")) {
                long millis = Long.parseLong(text);
                if (text.length() == 10) {
                    millis *= 1000;
                }
                text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
            }
            Matcher m = DATE_TIME.matcher(text);
            if (!m.matches()) {
                return null;
            }
            int hour = m.group(4) == null ? -1 : Integer.parseInt(m.group(4));
            int minute = m.group(5) == null ? -1 : Integer.parseInt(m.group(5));
            return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)), hour, minute};
        }

        /**
         * MM-dd.
         */
        public static String formatDate(String dateTime) {
            int[] d = parse(dateTime);
            if (d == null) {
                return dateTime == null ? "" : dateTime;
            }
            return String.format(Locale.CHINA, "%02d-%02d", d[1], d[2]);
        }

        /**
         * HH:mm; a date without a time gives "".
         */
        public static String formatTime(String dateTime) {
            int[] d = parse(dateTime);
            if (d == null) {
                return dateTime == null ? "" : dateTime;
            }
            if (d[3] < 0) {
                return "";
            }
            return String.format(Locale.CHINA, "%02d:%02d", d[3], d[4]);
        }

        /**
         * yyyy-MM-dd.
         */
        public static String getDatePart(String dateTime) {
            int[] d = parse(dateTime);
            if (d == null) {
                return dateTime == null ? "" : dateTime;
            }
            return String.format(Locale.CHINA, "%04d-%02d-%02d", d[0], d[1], d[2]);
        }

        /**
         * HH:mm; a date without a time gives "".
         */
        public static String getTimePart(String dateTime) {
            return formatTime(dateTime);
        }
    }

    public static class Flight {

        /**
         * "¥" and the price without trailing zeros: "1200.0" gives "¥1200".
         */
        public static String formatPrice(String price) {
            return "¥" + StringUtil.formatPrice(price);
        }

        /**
         * The airport and fuel taxes under a fare: "50.0" gives "税费¥50".
         */
        public static String formatTaxes(String taxes) {
            return "税费¥" + StringUtil.formatPrice(taxes);
        }

        /**
         * "成人" gives "成人票".
         */
        public static String formatTicketType(String typeName) {
            return typeName + "票";
        }

        /**
         * The airline; for a code-share flight, the flight that actually operates it.
         */
        public static String getActualCarrier(FlightSegmentResult.FlightObject flightObject) {
            if (flightObject.isShareFlightNo() && flightObject.getRealFlightNo() != null) {
                return "实际承运 " + flightObject.getRealFlightNo();
            }
            return flightObject.getAirCompanyName();
        }

        /**
         * Departure and arrival time: "08:00-10:15".
         */
        public static String getFlightTimeRange(FlightSegmentResult.FlightObject flightObject) {
            return ApplyDate.formatTime(flightObject.getFromDate()) + "-" + ApplyDate.formatTime(flightObject.getToDate());
        }
    }
}
