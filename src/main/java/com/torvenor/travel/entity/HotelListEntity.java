/*
 * Describes one hotel as a list item: IDs, names and addresses in two languages, star rating,
 * price, review score, city, stay dates, an abroad flag, a map location and images. Accessors only
 * store and return values, and nothing is validated or copied. Numeric fields are primitive ints,
 * while the nested Location keeps coordinates as strings.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class HotelListEntity{

    private String hotelId;
    private String hotelName;
    private String hotelNameEn;
    /**
     * star, price, commentScore and abroad are ints that start at 0, so a hotel with no value set
     * cannot be told apart from one whose value really is 0.
     */
    private int star;
    private String address;
    private String addressEn;
    private String introduction;
    /**
     * price is a whole number, so a fractional amount such as 199.5 cannot be held and has to be
     * rounded before setPrice.
     */
    private int price;
    private int commentScore;
    private String cityID;
    private String checkInDate;
    private String checkOutDate;
    /**
     * abroad is an int rather than a boolean, and nothing here limits it to 0 and 1.
     */
    private int abroad;
    /**
     * location and imageList start as null, so readers must check both before reading coordinates
     * or the first image.
     */
    private Location location;
    private List<ImageList> imageList;

    public int getAbroad() {
        return abroad;
    }

    public void setAbroad(int abroad) {
        this.abroad = abroad;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getHotelNameEn() {
        return hotelNameEn;
    }

    public void setHotelNameEn(String hotelNameEn) {
        this.hotelNameEn = hotelNameEn;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getAddressEn() {
        return addressEn;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<ImageList> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }

    /**
     * One picture of the hotel. The field names are lowercase here, unlike the capitalised ImgURL
     * and ImgTitle of the detail data.
     */
    public static class ImageList {

        private String imgURL;
        private String imgTitle;

        public String getImgURL() {
            return imgURL;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        public void setImgTitle(String imgTitle) {
            this.imgTitle = imgTitle;
        }
    }

    /**
     * Longitude and latitude as strings; they must be parsed before use on a map, and neither is
     * checked for range.
     */
    public static class Location {

        private String lon;
        private String lat;

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

}
