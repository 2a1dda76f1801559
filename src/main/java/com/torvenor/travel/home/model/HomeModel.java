/*
 * A plain data holder for the home page: banners, main menu entries, sub menu groups and activity
 * rows, each a list with getters and setters. Activity rows implement MultiItemEntity, so a
 * multi-type list adapter asks each row for its view type through getItemType. An activity row
 * nests an Activity, which holds Items; each Items carries Models (with flight offer details in
 * Model) and Citys. No field is validated or defaulted, so every list and object stays null until
 * a setter assigns it.
 */
package com.torvenor.travel.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeModel {

    /**
     * Each getter returns the stored list itself, not a copy, so changes made through it show up
     * in this model.
     */
    private List<Banners> banners;
    private List<MainMenu> mainMenu;
    private List<SubMenu> subMenu;
    private List<Activitys> activitys;

    public List<Banners> getBanners() {
        return banners;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public List<MainMenu> getMainMenu() {
        return mainMenu;
    }

    public void setMainMenu(List<MainMenu> mainMenu) {
        this.mainMenu = mainMenu;
    }

    public List<SubMenu> getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(List<SubMenu> subMenu) {
        this.subMenu = subMenu;
    }

    public List<Activitys> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<Activitys> activitys) {
        this.activitys = activitys;
    }

    /**
     * One banner: an image address and the link it goes with, both kept as plain strings.
     */
    public static class Banners {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * One main menu entry with display titles, an icon, a link string and an int type.
     */
    public static class MainMenu {

        private String herf;
        private String icon;
        /**
         * Bean-style tools see this property as primordial through isPrimordial() and
         * setPrimordial, while the field itself is named isPrimordial.
         */
        private boolean isPrimordial;
        private String navTitle;
        private String title;
        /**
         * Defaults to 0 when never set; nothing in this class checks its range.
         */
        private int type;


        public String getHerf() {
            return herf;
        }

        public void setHerf(String herf) {
            this.herf = herf;
        }

        public boolean isPrimordial() {
            return isPrimordial;
        }

        public void setPrimordial(boolean primordial) {
            isPrimordial = primordial;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNavTitle() {
            return navTitle;
        }

        public void setNavTitle(String navTitle) {
            this.navTitle = navTitle;
        }
    }

    /**
     * A group of sub menu entries under the label in funcTypeStr.
     */
    public static class SubMenu {

        private String funcTypeStr;
        private List<Menus> menus;

        public String getFuncTypeStr() {
            return funcTypeStr;
        }

        public void setFuncTypeStr(String funcTypeStr) {
            this.funcTypeStr = funcTypeStr;
        }

        public List<Menus> getMenus() {
            return menus;
        }

        public void setMenus(List<Menus> menus) {
            this.menus = menus;
        }

        /**
         * Holds the same fields as MainMenu but is a separate class, so a change to one does not
         * carry over to the other.
         */
        public static class Menus {

            private String herf;
            private String icon;
            private boolean isPrimordial;
            private String navTitle;
            private String title;
            private int type;

            public String getHerf() {
                return herf;
            }

            public void setHerf(String herf) {
                this.herf = herf;
            }

            public boolean isPrimordial() {
                return isPrimordial;
            }

            public void setPrimordial(boolean primordial) {
                isPrimordial = primordial;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNavTitle() {
                return navTitle;
            }

            public void setNavTitle(String navTitle) {
                this.navTitle = navTitle;
            }
        }

    }

    /**
     * One activity row for a multi-type list; getItemType turns its two strings into the view type
     * the adapter uses to pick a layout.
     */
    public static class Activitys implements MultiItemEntity {

        /**
         * These hold the same values as the constants in ActivityEntity (1, 2, 3) but are declared
         * separately, so keep the two sets matched when changing either.
         */
        public static final int BURST = 1;
        public static final int AIRPLANE = 2;
        public static final int HOTEL = 3;


        @Override
        public int getItemType() {


            // Comparing from the literal side means a null activityUIType just fails the test
            // instead of throwing.
            if ("burst".equals(getActivityUIType())) {
                return BURST;
            }
            // A "tabMenu" row needs a matching btnType; for example "tabMenu" with btnType "train"
            // skips both checks and falls through to 0.
            if ("tabMenu".equals(getActivityUIType())) {

                if ("air".equals(getBtnType())) {
                    return AIRPLANE;
                }
                if ("hotel".equals(getBtnType())) {
                    return HOTEL;
                }
            }


            // 0 matches none of the three constants, so it marks a row with no known type.
            return 0;
        }


        /**
         * Compared against "burst" and "tabMenu" in getItemType.
         */
        private String activityUIType;
        /**
         * The row's content; null until set, so callers that read into it need it present.
         */
        private Activity activity;
        /**
         * Read only when activityUIType is "tabMenu", where "air" and "hotel" select a type.
         */
        private String btnType;

        public String getActivityUIType() {
            return activityUIType;
        }

        public void setActivityUIType(String activityUIType) {
            this.activityUIType = activityUIType;
        }

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public String getBtnType() {
            return btnType;
        }

        public void setBtnType(String btnType) {
            this.btnType = btnType;
        }

        /**
         * The content of one activity row: title, navigation title, link, image, an int type and
         * an ordered list of Items.
         */
        public static class Activity {

            private String title;
            private String herf;
            private String img;
            private boolean isPrimordial;
            private int type;
            private String navTitle;
            /**
             * Ordered list of Items groups; callers reach a group by its position in this list.
             */
            private List<Items> items;

            public String getHerf() {
                return herf;
            }

            public void setHerf(String herf) {
                this.herf = herf;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public boolean isPrimordial() {
                return isPrimordial;
            }

            public void setPrimordial(boolean primordial) {
                isPrimordial = primordial;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNavTitle() {
                return navTitle;
            }

            public void setNavTitle(String navTitle) {
                this.navTitle = navTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<Items> getItems() {
                return items;
            }

            public void setItems(List<Items> items) {
                this.items = items;
            }

            /**
             * One titled group that pairs a list of Models with a list of Citys.
             */
            public static class Items {

                private String title;
                private List<Models> models;
                private List<Citys> citys;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<Models> getModels() {
                    return models;
                }

                public void setModels(List<Models> models) {
                    this.models = models;
                }

                public List<Citys> getCitys() {
                    return citys;
                }

                public void setCitys(List<Citys> citys) {
                    this.citys = citys;
                }

                /**
                 * A city entry that holds only its name.
                 */
                public static class Citys {

                    private String cityName;

                    public String getCityName() {
                        return cityName;
                    }

                    public void setCityName(String cityName) {
                        this.cityName = cityName;
                    }
                }

                /**
                 * One entry in a group: two image strings (img and imgMax), a link, a navigation
                 * title, an int type and the nested Model with the offer details.
                 */
                public static class Models {

                    private String herf;
                    private String img;
                    private boolean isPrimordial;
                    private Model model;
                    private int type;
                    private String imgMax;
                    private String navTitle;

                    public String getHerf() {
                        return herf;
                    }

                    public void setHerf(String herf) {
                        this.herf = herf;
                    }

                    public String getImg() {
                        return img;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }

                    public boolean isPrimordial() {
                        return isPrimordial;
                    }

                    public void setPrimordial(boolean primordial) {
                        isPrimordial = primordial;
                    }

                    public Model getModel() {
                        return model;
                    }

                    public void setModel(Model model) {
                        this.model = model;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getImgMax() {
                        return imgMax;
                    }

                    public void setImgMax(String imgMax) {
                        this.imgMax = imgMax;
                    }

                    public String getNavTitle() {
                        return navTitle;
                    }

                    public void setNavTitle(String navTitle) {
                        this.navTitle = navTitle;
                    }

                    /**
                     * Details of one flight offer: departure and arrival city, code and date,
                     * cabin class, an id, a query type, a price and a discount.
                     */
                    public static class Model {

                        private String airType;
                        private String cabinClass;
                        private String arriveCode;
                        private String arriveCity;
                        private String setOutDate;
                        private String setOutCode;
                        private String setOutCity;
                        private String id;
                        private String setOutWeakDay;
                        private String queryType;
                        /**
                         * The only numeric offer field; it is a double and defaults to 0.0 when
                         * unset.
                         */
                        private double discount;
                        /**
                         * Kept as a String, so nothing in this class formats or computes with it.
                         */
                        private String price;
                        private String arriveDate;

                        public String getCabinClass() {
                            return cabinClass;
                        }

                        public void setCabinClass(String cabinClass) {
                            this.cabinClass = cabinClass;
                        }

                        public String getAirType() {
                            return airType;
                        }

                        public void setAirType(String airType) {
                            this.airType = airType;
                        }

                        public String getSetOutWeakDay() {
                            return setOutWeakDay;
                        }

                        public void setSetOutWeakDay(String setOutWeakDay) {
                            this.setOutWeakDay = setOutWeakDay;
                        }

                        public String getSetOutCode() {
                            return setOutCode;
                        }

                        public void setSetOutCode(String setOutCode) {
                            this.setOutCode = setOutCode;
                        }

                        public String getSetOutDate() {
                            return setOutDate;
                        }

                        public void setSetOutDate(String setOutDate) {
                            this.setOutDate = setOutDate;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public String getArriveCode() {
                            return arriveCode;
                        }

                        public void setArriveCode(String arriveCode) {
                            this.arriveCode = arriveCode;
                        }

                        public String getArriveDate() {
                            return arriveDate;
                        }

                        public void setArriveDate(String arriveDate) {
                            this.arriveDate = arriveDate;
                        }

                        public String getId() {
                            return id;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public String getSetOutCity() {
                            return setOutCity;
                        }

                        public void setSetOutCity(String setOutCity) {
                            this.setOutCity = setOutCity;
                        }

                        public String getArriveCity() {
                            return arriveCity;
                        }

                        public void setArriveCity(String arriveCity) {
                            this.arriveCity = arriveCity;
                        }

                        public String getQueryType() {
                            return queryType;
                        }

                        public void setQueryType(String queryType) {
                            this.queryType = queryType;
                        }

                        public double getDiscount() {
                            return discount;
                        }

                        public void setDiscount(double discount) {
                            this.discount = discount;
                        }
                    }
                }
            }
        }
    }
}
