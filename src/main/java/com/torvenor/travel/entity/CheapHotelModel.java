/*
 * Holds cheap-hotel data split into two HotelDetail blocks, inland and overseas, each with its own
 * hotel list and city list. No field is given a starting value, so each level is null until set
 * and readers must check it before walking into hotelList, cities or a hotel's model. Each Hotel
 * holds dates, images and an id, with price, stars and descriptive text nested in Hotel.Model; all
 * values are kept as strings.
 */
package com.torvenor.travel.entity;

import java.util.List;

/**
 * 廉价酒店--数据模型
 */

public class CheapHotelModel {

    /**
     * The two blocks are independent objects of the same type; either stays null if only the other
     * one was set.
     */
    private HotelDetail inland;
    private HotelDetail overseas;

    public HotelDetail getInland() {
        return inland;
    }

    public void setInland(HotelDetail inland) {
        this.inland = inland;
    }

    public HotelDetail getOverseas() {
        return overseas;
    }

    public void setOverseas(HotelDetail overseas) {
        this.overseas = overseas;
    }

    public static class HotelDetail{

        /**
         * Neither list is initialised, so getHotelList and getCities return null until the
         * matching setter runs.
         */
        private List<Hotel> hotelList;
        private List<City> cities;

        public List<Hotel> getHotelList() {
            return hotelList;
        }

        public void setHotelList(List<Hotel> hotelList) {
            this.hotelList = hotelList;
        }

        public List<City>getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }

        /**
         * City entry: name, code, a countryType string, and the check-in and check-out dates as
         * text.
         */
        public static class City{

            /**
             * Dates are plain strings; no format is enforced, and nothing checks that check-in
             * comes before check-out.
             */
            private String checkInDate;
            private String checkOutDate;
            private String cityCode;
            private String cityName;
            private String countryType;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCityCode() {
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

            public String getCheckInDate() {
                return checkInDate;
            }

            public void setCheckInDate(String checkInDate) {
                this.checkInDate = checkInDate;
            }

            public String getCheckOutDate() {
                return checkOutDate;
            }

            public void setCheckOutDate(String checkOutDate) {
                this.checkOutDate = checkOutDate;
            }
        }

        /**
         * One hotel entry: an id, check-in and check-out dates, two image strings, and the Model
         * that holds name, price and stars text.
         */
        public static class Hotel{

            private String checkInDate;
            private String checkOutDate;
            private String hotelId;
            private String img;
            /**
             * img and imgMax are separate strings; setting one does not fill the other.
             */
            private String imgMax;
            private Model model;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            public String getHotelId() {
                return hotelId;
            }

            public void setHotelId(String hotelId) {
                this.hotelId = hotelId;
            }

            public String getImgMax() {
                return imgMax;
            }

            public void setImgMax(String imgMax) {
                this.imgMax = imgMax;
            }

            public Model getModel() {
                return model;
            }

            public void setModel(Model model) {
                this.model = model;
            }

            /**
             * Price, discount and stars are strings, so any numeric comparison needs parsing by
             * the caller.
             */
            public static class Model{
                /**
                 * cityID is stored per hotel; nothing here checks that it matches the cityCode of
                 * any City in the same HotelDetail.
                 */
                private String cityID;
                private String desc;
                private String discount;
                private String nameChn;
                private String price;
                private String stars;

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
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

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                /**
                 * Clears the discount to null, the same end state as setDiscount(null), so
                 * getDiscount returns null afterwards.
                 */
                public void resetDiscount() {
                    this.discount = null;
                }

                public String getNameChn() {
                    return nameChn;
                }

                public void setNameChn(String nameChn) {
                    this.nameChn = nameChn;
                }

                public String getStars() {
                    return stars;
                }

                public void setStars(String stars) {
                    this.stars = stars;
                }
            }
        }
    }
}
