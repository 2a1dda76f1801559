/*
 * Plain holder for seven values (id, userId, code, level, uid, riskType and responseJson), each
 * with a getter and setter. Every field starts null except the int userId, which starts at 0, so
 * an unset user id reads the same as a real 0.
 */
package com.torvenor.travel.entity;

public class Verification {
    private String id;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    private int userId;

    public int getUserId()
    {
        return userId;
    }

    /**
     * Takes the snake_case parameter user_id but stores it in userId, the only user id field here.
     */
    public void setUserId(int user_id)
    {
        this.userId = user_id;
    }

    private String code;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    private String level;

    public String getLevel()
    {
        return level;
    }

    public void setLevel(String level)

    {
        this.level = level;
    }

    private String uid;

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    private String riskType;

    public String getRiskType()
    {
        return riskType;
    }

    public void setRiskType(String risk_type)
    {
        this.riskType = risk_type;
    }


    private String  responseJson;

    public String  getResponseJson()
    {
        return responseJson;
    }

    public void setResponseJson(String responseJson)
    {
        this.responseJson = responseJson;

    }

}
