/*
 * Plain data holder with five string fields: type, content, contact, email and picture. Each field
 * has a setter but no getter, and each stays null until its setter runs.
 */
package com.torvenor.travel.entity;

public class AddProblemReq {

    private String type;
    private String content;
    private String contact;
    private String email;
    private String picture;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
