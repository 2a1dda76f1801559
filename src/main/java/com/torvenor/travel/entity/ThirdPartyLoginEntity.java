/*
 * Third-party login profile: the account's unionId, name, gender, icon, province and city, plus a
 * mobile, a code and a cipher. It is Serializable and all its fields are Strings, so it can be put
 * into an Intent or a Bundle. Of all its values, only unionId can be read back.
 */
package com.torvenor.travel.entity;

import java.io.Serializable;

public class ThirdPartyLoginEntity implements Serializable {

    private String unionId;
    private String name;
    private String gender;
    private String iconUrl;
    private String province;
    private String city;
    private String mobile;
    private String code;
    private String cipher;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }
}
