/*
 * Holds the home page payload as nested beans: banners, main menu entries, grouped sub-menus and
 * activity blocks, each list set whole through its setter. Activitys implements the adapter
 * library's MultiItemEntity, so a multi-type list can ask each block for a view type, which is
 * computed from the activityUIType and btnType strings. Inside each activity, Items keeps domestic
 * Models and Citys lists beside international lists of CheapAirTicketV3 types.
 * buildInternationalModels and buildCitys copy the international entries into fresh Models and
 * Citys objects, so both kinds can be read through one shape. Model adds alias getters that return
 * its own fields under a second set of names.
 */
package com.torvenor.travel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvenor.sdk.service.flight.model.FlightSpecialOffer;

import java.util.ArrayList;
import java.util.List;

import unnamed.Params;

/**
 * Top-level container with no constructor logic, so every list field stays null until its setter
 * runs and readers must check for null before iterating.
 */
public class HomeModel {

    private List<Banners> banners;
    private List<MainMenu> mainMenu;
    private List<SubMenu> subMenu;
    private List<Activitys> activitys;
    /**
     * Public flags read and written directly, with no accessors; both start false.
     */
    public boolean speicalFlightMerged;
    public boolean speicalFlightMerged4International;

    /**
     * Returns the stored list itself, not a copy, so edits to it change this model; it is null
     * until setBanners runs. The other list getters in this file work the same way.
     */
    public List<Banners> getBanners() {
        return banners;
    }

    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show up
     * here.
     */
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
     * Two raw strings, img and url, kept with no parsing or checks.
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
     * Its six fields match SubMenu.Menus name for name and type for type, but the two classes are
     * unrelated, so one cannot be passed where the other is expected.
     */
    public static class MainMenu {
        /**
         * The field is spelled herf and so are getHerf and setHerf, so renaming it also changes
         * the property name those accessors define.
         */
        private String herf;
        /**
         * The field is isPrimordial but its accessors are isPrimordial() and setPrimordial(), so
         * by bean naming rules the property is primordial.
         */
        private boolean isPrimordial;
        private String icon;
        private String title;
        /**
         * A plain int, so it reads 0 until set, as do the other type fields in this file.
         */
        private int type;
        private String navTitle;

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
     * Groups Menus entries under one funcTypeStr string; menus is null until set.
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
         * The same six fields as MainMenu, nested here so each SubMenu holds its own list of
         * entries.
         */
        public static class Menus {
            private String herf;
            private boolean isPrimordial;
            private String icon;
            private String title;
            private int type;
            private String navTitle;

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
     * One activity block in a multi-type list; the adapter library calls getItemType to pick a
     * layout for it, and activity carries the block's content.
     */
    public static class Activitys implements MultiItemEntity {
        /**
         * Maps the two strings to a view type: activityUIType "burst" gives BURST (1) whatever
         * btnType is; "tabMenu" with btnType "air" gives AIRPLANE (2) and with "hotel" gives HOTEL
         * (3). Any other pair gives 0, for example tabMenu with btnType null, or activityUIType
         * null, because the literal-first equals calls return false on null instead of throwing.
         * Matching is case-sensitive, so "Burst" also gives 0.
         */
        @Override
        public int getItemType() {
            if ("burst".equals(getActivityUIType())) {
                return BURST;
            } else if ("tabMenu".equals(getActivityUIType())) {
                if ("air".equals(getBtnType())) {
                    return AIRPLANE;
                } else if ("hotel".equals(getBtnType())) {
                    return HOTEL;
                }
            }
            return 0;
        }

        /**
         * View type codes returned by getItemType; 0 is the fallback for every unmatched block, so
         * a new code must not be 0 or match one of these, or its blocks could not be told apart.
         */
        public final static int BURST = 1;
        public final static int AIRPLANE = 2;
        public final static int HOTEL = 3;

        private String activityUIType;
        /**
         * getItemType never reads this, so the view type depends only on activityUIType and
         * btnType.
         */
        private Activity activity;
        /**
         * Only consulted when activityUIType is "tabMenu"; for a "burst" block its value has no
         * effect on the view type.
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
         * Content of one block: link, image, titles, type, flag and the Items list it groups.
         */
        public static class Activity {
            private boolean isPrimordial;
            private String herf;
            private int type;
            private String img;
            private String navTitle;
            private String title;
            /**
             * Null until set; each Items keeps its own domestic and international lists.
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
             * Domestic entries come in through models and citys, international ones through
             * intModels and intCities, and the two build methods turn the international lists into
             * the domestic types.
             */
            public static class Items {
                private String title;
                private List<Models> models;
                /**
                 * International counterpart of models, held as CheapAirTicketV3.Plane;
                 * buildInternationalModels reads it.
                 */
                private List<CheapAirTicketV3.Plane> intModels;
                /**
                 * Domestic city list; buildCitys returns entries of this type built from intCities
                 * but does not store them here.
                 */
                private List<Citys> citys;
                /**
                 * International counterpart of citys; buildCitys reads it.
                 */
                private List<CheapAirTicketV3.City> intCities;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Returns only the stored domestic list; international entries are not merged in
                 * and come only from buildInternationalModels.
                 */
                public List<Models> getModels() {
                    return models;
                }

                // Converts the international flight offers into Models entries
                public List<Models> buildInternationalModels() {
                    // Builds a new list on each call, so repeated calls create fresh Models
                    // objects and leave the models field untouched. intModels must be set first,
                    // because its size is read before the loop. For example two planes give a list
                    // of two Models, each with the same fixed airType and eight fields copied from
                    // plane.getModel().
                    List<Models> models = new ArrayList<>();
                    for (int i = 0; i < intModels.size(); i++) {
                        CheapAirTicketV3.Plane plane = intModels.get(i);
                        Models m = new Models();
                        // Each entry gets its own new Model; the Models-level fields such as img,
                        // herf, type, checkInDate and checkOutDate keep their defaults (null,
                        // false, 0).
                        m.model = new Models.Model();
                        // Every converted entry gets the same fixed airType literal, which
                        // getAreaName and getAreaType later return.
                        m.model.setAirType("\u56fd\u9645");
                        // Fields are written directly rather than through setters, which Java
                        // allows because Model is nested inside this class; getModel() is called
                        // again for each field.
                        m.model.arriveCity = plane.getModel().getArriveCity();
                        m.model.arriveCode = plane.getModel().getArriveCode();
                        m.model.arriveDate = plane.getModel().getArriveDate();
                        m.model.cabinClass = plane.getModel().getCabinClass();
                        m.model.setOutCity = plane.getModel().getSetOutCity();
                        m.model.setOutCode = plane.getModel().getSetOutCode();
                        m.model.setOutDate = plane.getModel().getSetOutDate();
                        // price is copied as returned, with no parsing or formatting.
                        m.model.price = plane.getModel().getPrice();

                        // Entries are appended in intModels order, so the result lines up index
                        // for index with intModels.
                        models.add(m);
                    }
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

                public List<CheapAirTicketV3.City> getIntCities() {
                    return intCities;
                }

                /**
                 * Copies each international city's name and code into a new Citys and returns a
                 * fresh list in intCities order; intCities must be set first. countryType and
                 * specialOffer stay null on the copies, and a city whose copied code is null reads
                 * back through getCityCode as the default code.
                 */
                public List<Citys> buildCitys() {
                    List<Citys> citys = new ArrayList<>();
                    for (int i = 0; i < intCities.size(); i++) {
                        CheapAirTicketV3.City city = intCities.get(i);
                        Citys c = new Citys();
                        c.setCityName(city.getCityName());
                        c.setCityCode(city.getCityCode());
                        citys.add(c);
                    }
                    return citys;
                }

                public void setIntCities(List<CheapAirTicketV3.City> intCities) {
                    this.intCities = intCities;
                }

                public List<CheapAirTicketV3.Plane> getIntModels() {
                    return intModels;
                }

                public void setIntModels(List<CheapAirTicketV3.Plane> intModels) {
                    this.intModels = intModels;
                }

                /**
                 * A city entry that exposes its name and code under two sets of getter names.
                 */
                public static class Citys extends Params {
                    private String cityName;
                    private String cityCode;
                    private String countryType;

                    /**
                     * Public field read and written directly, not through accessors.
                     */
                    public FlightSpecialOffer specialOffer;


                    /**
                     * Returns cityName unchanged, the same value as getCityName.
                     */
                    public String getName() { return cityName; }

                    /**
                     * Reads the raw field, so it can return null where getCityCode would return
                     * the default.
                     */
                    public String getCode() { return cityCode; }

                    public String getCityName() {
                        return cityName;
                    }

                    public void setCityName(String cityName) {
                        this.cityName = cityName;
                    }

                    // Falls back to BJS when no city code is set
                    public String getCityCode() {
                        // Only null triggers the default; an empty string is returned as is.
                        if (cityCode == null) {
                            return "BJS";
                        }
                        return cityCode;
                    }

                    public void setCityCode(String cityCode) {
                        this.cityCode = cityCode;
                    }

                    public String getCountryType() {
                        return countryType;
                    }

                    public void setCountryType(String countryType) {
                        this.countryType = countryType;
                    }
                }

                /**
                 * One entry in an item list; the nested Model holds its city, date, price and
                 * other detail strings, while checkInDate and checkOutDate sit on the entry
                 * itself.
                 */
                public static class Models extends Params {
                    private boolean isPrimordial;
                    private String herf;
                    private int type;
                    private String img;
                    private String navTitle;
                    private String imgMax;
                    /**
                     * Null until set, except in entries built by buildInternationalModels, which
                     * each get a new Model.
                     */
                    private Model model;
                    /**
                     * Neither date is filled by buildInternationalModels, so converted entries
                     * carry null here.
                     */
                    private String checkOutDate;
                    private String checkInDate;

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

                    public String getCheckOutDate() {
                        return checkOutDate;
                    }

                    public void setCheckOutDate(String checkOutDate) {
                        this.checkOutDate = checkOutDate;
                    }

                    public String getCheckInDate() {
                        return checkInDate;
                    }

                    public void setCheckInDate(String checkInDate) {
                        this.checkInDate = checkInDate;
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
                     * Every field is a String, price and dates included, and nothing here checks
                     * or parses a value.
                     */
                    public static class Model {
                        private String cityID;
                        private String setOutCity;
                        private String stars;
                        private String discount;
                        private String id;
                        private String queryType;
                        private String arriveDate;
                        private String arriveCity;
                        private String arriveCode;
                        private String setOutCode;
                        private String setOutDate;
                        private String price;
                        private String setOutWeakDay;
                        private String airType;
                        private String cabinClass;
                        private String desc;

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


                        public String getDiscount() {
                            return discount;
                        }

                        public void setDiscount(String discount) {
                            this.discount = discount;
                        }


                        public String getStars() {
                            return stars;
                        }

                        public void setStars(String stars) {
                            this.stars = stars;
                        }


                        public String getCityID() {
                            return cityID;
                        }

                        public void setCityID(String cityID) {
                            this.cityID = cityID;
                        }

                        public String getDesc() {
                            return desc;
                        }

                        public void setDesc(String desc) {
                            this.desc = desc;
                        }

                        // The same fields under the names the home adapters read them by.
                        public String getAreaName() { return airType; }
                        /**
                         * getAreaName and getAreaType return the same airType value, so for
                         * converted international entries both give the fixed literal.
                         */
                        public String getAreaType() { return airType; }
                        public String getCabinType() { return cabinClass; }
                        /**
                         * Differs from getCityID only in letter case; both read cityID.
                         */
                        public String getCityId() { return cityID; }
                        public String getStar() { return stars; }
                        public String getDescription() { return desc; }
                        public String getFromCityName() { return setOutCity; }
                        public String getFromCityCode() { return setOutCode; }
                        public String getToCityName() { return arriveCity; }
                        public String getToCityCode() { return arriveCode; }
                        public String getDepartureDate() { return setOutDate; }
                        /**
                         * getReturnDate reads arriveDate and getDepartureDate reads setOutDate, so
                         * converted entries report the plane model's arrive date as their return
                         * date.
                         */
                        public String getReturnDate() { return arriveDate; }


                    }
                }
            }
        }
    }
}
