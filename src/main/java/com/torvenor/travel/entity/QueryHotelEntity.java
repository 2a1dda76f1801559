/*
 * One hotel from a hotel search result, and read-only. It has getters only, so its fields can only
 * be filled by reflection when a response is parsed, and any field the response lacks stays null.
 * Names and addresses each come in two fields, a plain one and a Chn one. Star and both scores
 * stay strings.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class QueryHotelEntity {

    private String id;
    private String hotelID;
    private String hotelName;
    private String nameChn;
    private String address;
    private String addressChn;
    private String star;
    private String score;
    private String commentScore;
    private List<ImageListBean> imageList;

    public String getId() {
        return id;
    }

    public String getHotelID() {
        return hotelID;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getNameChn() {
        return nameChn;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressChn() {
        return addressChn;
    }

    public String getStar() {
        return star;
    }

    public String getScore() {
        return score;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    /**
     * One image entry of a hotel, with two separate URL fields. imageList is null, not empty, when
     * the response carries no list.
     */
    public static class ImageListBean {

        private String imgURL;
        private String url;

        public String getImgURL() {
            return imgURL;
        }

        public String getUrl() {
            return url;
        }
    }
}
