/*
 * Holds cheap-flight data as two lists, cities and planes, and converts them into nested HomeModel
 * item types. buildCityItems walks cities and copies each city's name and code into a new Citys
 * item. buildModelItems walks planes and copies fields from each plane's nested Model into a new
 * Models.Model, which it wraps in a Models item. Both builders read the lists as they are at call
 * time, so any setter call, or any change made through a getter, must happen before building. The
 * nested City, Plane and Plane.Model classes only hold fields.
 */
package com.torvenor.travel.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Params;

/**
 * 便宜机票的实体类
 */

public class CheapAirTicketV3 {


    /**
     * Both lists start empty rather than null, so a freshly constructed instance builds two empty
     * result lists without any setter call.
     */
    private List<Plane> planes = new ArrayList<>();
    private List<City> cities = new ArrayList<>();

    /**
     * The getters hand out the live lists, so adding to a returned list changes what the builders
     * will convert.
     */
    public List<City> getCities() {
        return cities;
    }

    public List<Plane> getPlanes() {
        return planes;
    }

    /**
     * Replaces the list reference outright; passing null makes buildCityItems throw
     * NullPointerException on cities.size().
     */
    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    /**
     * Same as setCities, but a null list breaks buildModelItems instead.
     */
    public void setPlanes(List<Plane> planes) {
        this.planes = planes;
    }

    /**
     * Produces one Citys item per city, in list order, copying only cityName and cityCode;
     * fromCityName, toCityName, fromCity and minPrice are not carried over. With three cities the
     * result has three items in the same order, and an empty list gives an empty result.
     */
    public List<HomeModel.Activitys.Activity.Items.Citys> buildCityItems() {
        List<HomeModel.Activitys.Activity.Items.Citys> cityItems = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            CheapAirTicketV3.City city = cities.get(i);
            HomeModel.Activitys.Activity.Items.Citys cityItem = new HomeModel.Activitys.Activity.Items.Citys();
            cityItem.setCityName(city.getCityName());
            cityItem.setCityCode(city.getCityCode());
            cityItems.add(cityItem);
        }
        return cityItems;
    }


    /**
     * Produces one Models item per plane, in list order, each wrapping a new Model filled from the
     * plane's nested Model. Only these are copied: arrive city, code and date, cabin class,
     * set-out city, code and date, and price. The plane's href, img and primordial are left out,
     * as are the model's discount, queryType and setOutWeakDay.
     */
    public List<HomeModel.Activitys.Activity.Items.Models> buildModelItems() {
        List<HomeModel.Activitys.Activity.Items.Models> list = new ArrayList<>();
        for (int i = 0; i < planes.size(); i++) {
            CheapAirTicketV3.Plane plane = planes.get(i);
            HomeModel.Activitys.Activity.Items.Models models = new HomeModel.Activitys.Activity.Items.Models();
            HomeModel.Activitys.Activity.Items.Models.Model model = new HomeModel.Activitys.Activity.Items.Models.Model();
            models.setModel(model);
            // airType is always the fixed literal "国际", whatever the source plane's own airType
            // holds.
            model.setAirType("国际");
            // A plane whose model is null throws NullPointerException here, and the exception
            // aborts the whole build, so no partial list is returned.
            model.setArriveCity(plane.getModel().getArriveCity());
            model.setArriveCode(plane.getModel().getArriveCode());
            model.setArriveDate(plane.getModel().getArriveDate());
            model.setCabinClass(plane.getModel().getCabinClass());
            model.setSetOutCity(plane.getModel().getSetOutCity());
            model.setSetOutCode(plane.getModel().getSetOutCode());
            model.setSetOutDate(plane.getModel().getSetOutDate());
            // The price string is copied unchanged; nothing here parses or formats it.
            model.setPrice(plane.getModel().getPrice());
            list.add(models);
        }
        return list;
    }


    /**
     * One city entry; buildCityItems reads only cityName and cityCode, while the other four fields
     * are carried but not converted.
     */
    public static class City extends Params {

        private String cityName;
        private String cityCode;
        private String fromCityName;
        private String toCityName;
        private String fromCity;//起飞城市
        /**
         * minPrice is a boxed Double and stays null until set, so callers that unbox it must check
         * for null first.
         */
        private Double minPrice;

        public void setFromCity(String fromCity) {
            this.fromCity = fromCity;
        }

        public String getFromCity() {
            return fromCity;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getFromCityName() {
            return fromCityName;
        }

        public String getCityName() {
            return cityName;
        }

        public Double getMinPrice() {
            return minPrice;
        }

        public String getToCityName() {
            return toCityName;
        }

        public void setFromCityName(String fromCityName) {
            this.fromCityName = fromCityName;
        }

        public void setMinPrice(Double minPrice) {
            this.minPrice = minPrice;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setToCityName(String toCityName) {
            this.toCityName = toCityName;
        }

    }

    /**
     * One plane entry: an image string, a link string, a Boolean flag and the nested Model that
     * buildModelItems converts.
     */
    public static class Plane extends Params{

        private String href;
        private String img;
        private Model model;
        /**
         * Boxed Boolean, so besides true and false it is null when never set.
         */
        private Boolean primordial;//图一式图二

        public Model getModel() {
            return model;
        }

        public String getImg() {
            return img;
        }

        public Boolean getPrimordial() {
            return primordial;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setModel(Model model) {
            this.model = model;
        }

        public void setPrimordial(Boolean primordial) {
            this.primordial = primordial;
        }

        /**
         * A flat set of string fields for one route; every value, including price and dates, is
         * kept as text.
         */
        public static  class Model{
            private String airType;
            private String arriveCity;
            private String arriveCode;
            private String arriveDate;
            private String cabinClass;
            private String discount;
            private String price;
            private String queryType;
            private String setOutCity;
            private String setOutCode;
            private String setOutDate;
            private String setOutWeakDay;

            public String getArriveCode() {
                return arriveCode;
            }

            public void setArriveCode(String arriveCode) {
                this.arriveCode = arriveCode;
            }

            public void setCabinClass(String cabinClass) {
                this.cabinClass = cabinClass;
            }

            public String getCabinClass() {
                return cabinClass;
            }

            public String getDiscount() {
                return discount;
            }

            public String getAirType() {
                return airType;
            }

            public String getPrice() {
                return price;
            }

            public String getArriveCity() {
                return arriveCity;
            }

            public String getArriveDate() {
                return arriveDate;
            }

            public String getQueryType() {
                return queryType;
            }

            public String getSetOutCity() {
                return setOutCity;
            }

            public String getSetOutCode() {
                return setOutCode;
            }

            public String getSetOutDate() {
                return setOutDate;
            }

            /**
             * This is the setter for the setOutCode field; its name is setOutCode rather than
             * following the setSetOut pattern of its neighbours.
             */
            public void setOutCode(String setOutCode) {
                this.setOutCode = setOutCode;
            }

            public void setArriveDate(String arriveDate) {
                this.arriveDate = arriveDate;
            }

            public String getSetOutWeakDay() {
                return setOutWeakDay;
            }

            public void setAirType(String airType) {
                this.airType = airType;
            }

            public void setArriveCity(String arriveCity) {
                this.arriveCity = arriveCity;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setQueryType(String queryType) {
                this.queryType = queryType;
            }

            public void setSetOutCity(String setOutCity) {
                this.setOutCity = setOutCity;
            }

            public void setSetOutDate(String setOutDate) {
                this.setOutDate = setOutDate;
            }

            public void setSetOutWeakDay(String setOutWeakDay) {
                this.setOutWeakDay = setOutWeakDay;
            }
        }
    }
}
