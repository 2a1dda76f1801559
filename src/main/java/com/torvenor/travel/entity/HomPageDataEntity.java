/*
 * Models home page content as four lists: banners, two rows of icons and activity blocks. Each
 * activity block holds an image, a link and four tabs, and each tab nests an object whose list
 * holds ListBeanX items. All fields are read-only and none is initialised, so any list or nested
 * object can be null.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class HomPageDataEntity {

    private List<BannersBean> banners;
    private List<Icon1Bean> icon1;
    private List<Icon2Bean> icon2;
    private List<ActivitysBean> activitys;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<Icon1Bean> getIcon1() {
        return icon1;
    }

    public List<Icon2Bean> getIcon2() {
        return icon2;
    }

    public List<ActivitysBean> getActivitys() {
        return activitys;
    }

    public static class BannersBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Icon1Bean {

        private String title;
        private String icon;
        /**
         * This type is an int, while the second icon row keeps its type as a string, so code
         * comparing the two rows must convert one side.
         */
        private int type;
        private String herf;
        /**
         * This flag is false when the source omits it, since a boolean field starts out false.
         */
        private boolean primordial;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public String getHerf() {
            return herf;
        }

        public boolean isPrimordial() {
            return primordial;
        }
    }

    public static class Icon2Bean {

        private String title;
        private String icon;
        private String type;
        private String herf;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }

        public String getHerf() {
            return herf;
        }
    }

    /**
     * The four tabs are kept as separate fields rather than in a list, and each one can be null on
     * its own.
     */
    public static class ActivitysBean {

        private String img;
        private String herf;
        private TabBean airLeftTab;
        private TabBean airRightTab;
        private TabBean hotelLeftTab;
        private TabBean hotelRightTab;

        public String getHerf() {
            return herf;
        }

        public String getImg() {
            return img;
        }

        public TabBean getAirLeftTab() {
            return airLeftTab;
        }

        public TabBean getAirRightTab() {
            return airRightTab;
        }

        public TabBean getHotelLeftTab() {
            return hotelLeftTab;
        }

        public TabBean getHotelRightTab() {
            return hotelRightTab;
        }
    }

    /**
     * All four tabs share this class. Its extra ObjBean level means callers must null-check both
     * getObj() and getList() before reading items.
     */
    public static class TabBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }
        }
    }
}
