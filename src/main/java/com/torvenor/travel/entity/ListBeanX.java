/*
 * Describes one item inside a home page tab. Its int type selects the item's layout, and its
 * entries each carry images, a link, a link type, a native flag and a parameter block.
 */
package com.torvenor.travel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ListBeanX implements MultiItemEntity {

    /**
     * getItemType returns this value, and BaseMultiItemQuickAdapter uses that value to choose the
     * item layout. It defaults to 0 when the source omits it.
     */
    private int type;
    private List<ArrBeanX> arr;

    @Override
    public int getItemType() {
        return type;
    }

    public List<ArrBeanX> getArr() {
        return arr;
    }

    public static class ArrBeanX {

        private String imageUrl;
        private String bannerImageUrl;
        private String url;
        /**
         * An absent link type reads as 0, which cannot be told apart from an explicit 0.
         */
        private int linkType;
        private ParamsBean params;

        /**
         * native is a Java keyword, so the field takes another name and the annotation maps the
         * JSON key onto it. Removing the annotation would stop the flag from being read.
         */
        @SerializedName("native")
        private boolean nativeEntry;

        public boolean isNative() {
            return nativeEntry;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBannerImageUrl() {
            return bannerImageUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getLinkType() {
            return linkType;
        }

        public ParamsBean getParams() {
            return params;
        }

        /**
         * Every parameter is a string, the date and the star value included. Each getter returns
         * null when its key is missing, so callers read only the fields that apply to the link.
         */
        public static class ParamsBean {

            private String region;
            private String cityId;
            private String star;
            private String label;
            private String detail;
            private String departureDate;
            private String departureCity;
            private String arrivalCity;
            private String departureCityCode;
            private String arrivalCityCode;
            private String cabinClass;

            public String getRegion() {
                return region;
            }

            public String getCityId() {
                return cityId;
            }

            public String getStar() {
                return star;
            }

            public String getLabel() {
                return label;
            }

            public String getDetail() {
                return detail;
            }

            public String getDepartureDate() {
                return departureDate;
            }

            public String getDepartureCity() {
                return departureCity;
            }

            public String getArrivalCity() {
                return arrivalCity;
            }

            public String getDepartureCityCode() {
                return departureCityCode;
            }

            public String getArrivalCityCode() {
                return arrivalCityCode;
            }

            public String getCabinClass() {
                return cabinClass;
            }
        }
    }
}
