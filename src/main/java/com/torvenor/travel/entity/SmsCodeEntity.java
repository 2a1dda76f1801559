/*
 * Holds a flat user record: ids, login name and mobile, profile fields, social counters, a token,
 * the SMS code with last_smscode_time, and start and end ints. Many fields are typed Object, so
 * they accept whatever value is put in, and callers must check the runtime type before casting.
 * Field names are mostly snake case while the accessors are camel case, so mapping by field name
 * and mapping by property name see different keys. Int fields default to 0 and every other field
 * to null.
 */
package com.torvenor.travel.entity;

//发送短信验证码返回的实体类
public class SmsCodeEntity{
	/**
	 * The ints here, including id and the counters, cannot be null and read 0 when never set. As a
	 * result, 0 cannot be told apart from an absent value.
	 */
	private int id;
    private String username;
    /**
     * Typed Object, so it holds any value given: a String, a number, a map or null. Read it with
     * an instanceof check before casting.
     */
    private Object qq_number;
    private Object unionid;
    private Object wechat;
    private Object password;
    private Object nick_name;
    private Object sex;
    private Object real_name;
    private String mobile;
    private Object address;
    private Object nationality;
    private Object passport;
    private Object birthday;
    private Object source;
    /**
     * A snake case field with camel case accessors: picture_url sits behind getPictureUrl, and
     * field-based mapping uses the snake case key.
     */
    private String picture_url;
    private int status;
    private int create_by;
    /**
     * Times are plain strings, stored and returned without parsing.
     */
    private String create_time;
    private int modify_by;
    private String modify_time;
    private String deviceID;
    private String last_login_time;
    /**
     * token and smsCode are kept as strings exactly as set; nothing here checks or clears them.
     */
    private String token;
    private String smsCode;
    private String last_smscode_time;
    private String invitation_code;
    private Object father_code;
    private int followNum;
    private int fansNum;
    private int praisedNum;
    private int dynamicNum;
    private Object idFace;
    private Object idBack;
    /**
     * The field is named prvinice while the accessor is getProvince. Field-based mapping uses
     * prvinice, so renaming the field changes that key.
     */
    private Object city;
    private Object prvinice;
    private Object accountAddr;
    private int xnCoin;
    private int channel_type_source;
    private int starPower;
    /**
     * userWallet is an Object like the profile fields, so its structure is whatever was stored.
     */
    private Object userWallet;
    /**
     * start and end are independent ints; nothing here relates them.
     */
    private int start;
    private int end;
	/**
	 * A String rather than a boolean, so test it by string comparison. This class does not
	 * restrict its values.
	 */
	private String isFirstLogin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Returns the Object held in qq_number, unconverted.
	 */
	public Object getQqNumber() {
		return qq_number;
	}

	public void setQqNumber(Object qq_number) {
		this.qq_number = qq_number;
	}

	public Object getUnionid() {
		return unionid;
	}

	public void setUnionid(Object unionid) {
		this.unionid = unionid;
	}

	public Object getWechat() {
		return wechat;
	}

	public void setWechat(Object wechat) {
		this.wechat = wechat;
	}

	public Object getPassword() {
		return password;
	}

	public void setPassword(Object password) {
		this.password = password;
	}

	/**
	 * Returns an Object, not a String. A caller wanting text must convert it, for example with
	 * String.valueOf, which turns null into "null".
	 */
	public Object getNickName() {
		return nick_name;
	}

	public void setNickName(Object nick_name) {
		this.nick_name = nick_name;
	}

	public Object getSex() {
		return sex;
	}

	public void setSex(Object sex) {
		this.sex = sex;
	}

	public Object getRealName() {
		return real_name;
	}

	public void setRealName(Object real_name) {
		this.real_name = real_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Object getAddress() {
		return address;
	}

	public void setAddress(Object address) {
		this.address = address;
	}

	public Object getNationality() {
		return nationality;
	}

	public void setNationality(Object nationality) {
		this.nationality = nationality;
	}

	public Object getPassport() {
		return passport;
	}

	public void setPassport(Object passport) {
		this.passport = passport;
	}

	public Object getBirthday() {
		return birthday;
	}

	public void setBirthday(Object birthday) {
		this.birthday = birthday;
	}

	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public String getPictureUrl() {
		return picture_url;
	}

	public void setPictureUrl(String picture_url) {
		this.picture_url = picture_url;
	}

	/**
	 * Returns the int as stored, 0 when never set. This class gives no meaning to individual
	 * values.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCreateBy() {
		return create_by;
	}

	public void setCreateBy(int create_by) {
		this.create_by = create_by;
	}

	public String getCreateTime() {
		return create_time;
	}

	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}

	public int getModifyBy() {
		return modify_by;
	}

	public void setModifyBy(int modify_by) {
		this.modify_by = modify_by;
	}

	public String getModifyTime() {
		return modify_time;
	}

	public void setModifyTime(String modify_time) {
		this.modify_time = modify_time;
	}

	/**
	 * Reads deviceID, whose field name differs in case from the accessor.
	 */
	public String getDeviceId() {
		return deviceID;
	}

	public void setDeviceId(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getLastLoginTime() {
		return last_login_time;
	}

	public void setLastLoginTime(String last_login_time) {
		this.last_login_time = last_login_time;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getLastSmsCodeTime() {
		return last_smscode_time;
	}

	public void setLastSmsCodeTime(String last_smscode_time) {
		this.last_smscode_time = last_smscode_time;
	}

	public String getInvitationCode() {
		return invitation_code;
	}

	public void setInvitationCode(String invitation_code) {
		this.invitation_code = invitation_code;
	}

	public Object getFatherCode() {
		return father_code;
	}

	public void setFatherCode(Object father_code) {
		this.father_code = father_code;
	}

	public int getFollowNum() {
		return followNum;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public int getPraisedNum() {
		return praisedNum;
	}

	public void setPraisedNum(int praisedNum) {
		this.praisedNum = praisedNum;
	}

	public int getDynamicNum() {
		return dynamicNum;
	}

	public void setDynamicNum(int dynamicNum) {
		this.dynamicNum = dynamicNum;
	}

	public Object getIdFace() {
		return idFace;
	}

	public void setIdFace(Object idFace) {
		this.idFace = idFace;
	}

	public Object getIdBack() {
		return idBack;
	}

	public void setIdBack(Object idBack) {
		this.idBack = idBack;
	}

	public Object getCity() {
		return city;
	}

	public void setCity(Object city) {
		this.city = city;
	}

	public Object getProvince() {
		return prvinice;
	}

	public void setProvince(Object prvinice) {
		this.prvinice = prvinice;
	}

	public Object getAccountAddr() {
		return accountAddr;
	}

	public void setAccountAddr(Object accountAddr) {
		this.accountAddr = accountAddr;
	}

	/**
	 * An int, so it holds whole numbers only, up to Integer.MAX_VALUE.
	 */
	public int getXnCoin() {
		return xnCoin;
	}

	public void setXnCoin(int xnCoin) {
		this.xnCoin = xnCoin;
	}

	public int getChannelTypeSource() {
		return channel_type_source;
	}

	public void setChannelTypeSource(int channel_type_source) {
		this.channel_type_source = channel_type_source;
	}

	public int getStarPower() {
		return starPower;
	}

	public void setStarPower(int starPower) {
		this.starPower = starPower;
	}

	public Object getUserWallet() {
		return userWallet;
	}

	public void setUserWallet(Object userWallet) {
		this.userWallet = userWallet;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	/**
	 * Returns the stored string, null if it was never set.
	 */
	public String getIsFirstLogin() {
		return isFirstLogin;
	}

	public void setIsFirstLogin(String isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
	}
}
