/*
 * Stores one passenger's data in many overlapping string fields: names with and without Cn and En
 * suffixes, several document type and number fields, contact details and a passenger type. Two
 * helpers classify the passenger by comparing passengerType with PsgType constants. Only some
 * fields have setters. The rest, such as cardNo, documentNo and passportNo, can be filled only
 * from outside by reflection and are read through getters.
 */
package com.torvenor.travel.entity;

public class PsgInfo {

    private String birthday;
    /**
     * cardNo and cardNumber are distinct fields, and only cardNumber has a setter, so values
     * written in code land there while cardNo keeps whatever reflection filled.
     */
    private String cardNo;
    private String cardNumber;
    private String cardType;
    private String certInfo;
    private String documentNo;
    private String documentType;
    /**
     * enFirstName and firstNameEn hold similar data in separate fields, and only firstNameEn has a
     * setter.
     */
    private String enFirstName;
    private String enLastName;
    private String firstName;
    private String firstNameCn;
    private String firstNameEn;
    private String gender;
    private String givenName;
    private String id;
    private String idType;
    private String identityNo;
    private String identityType;
    private String lastName;
    private String lastNameCn;
    private String lastNameEn;
    /**
     * mobile has a setter, while phone, a separate field, does not.
     */
    private String mobile;
    private String nationality;
    private String otherCardNum;
    private String otherCardValidDate;
    /**
     * All values are strings, the passenger type included, so classification depends on this text
     * matching the PsgType constant exactly.
     */
    private String passengerType;
    private String passengerTypeName;
    /**
     * passportExpiry, passportValidDate, validDate and otherCardValidDate are four separate date
     * strings, and all but passportExpiry have setters.
     */
    private String passportExpiry;
    private String passportIdType;
    /**
     * passportNo has no setter, while passportNumber does.
     */
    private String passportNo;
    private String passportNumber;
    private String passportValidDate;
    private String phone;
    private String psgType;
    private String psgTypeName;
    /**
     * sex has a setter and gender does not, and nothing here reconciles the two.
     */
    private String sex;
    private String surname;
    private String userId;
    private String validDate;
    /**
     * This is the only field with a setter but no getter.
     */
    private String otherType;

    public boolean isChild() {
        // Compares the constant's value with passengerType only, so psgType is never consulted.
        // Calling equals on the constant's side means a null passengerType returns false instead
        // of throwing, as long as the constant's value is not null.
        return PsgType.child.getPsgType().equals(passengerType);
    }

    public boolean isInfant() {
        // Makes the same comparison against the baby constant. A passenger who is neither child
        // nor infant gets false from both helpers.
        return PsgType.baby.getPsgType().equals(passengerType);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCertInfo() {
        return certInfo;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getEnFirstName() {
        return enFirstName;
    }

    public String getEnLastName() {
        return enLastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameCn() {
        return firstNameCn;
    }

    public void setFirstNameCn(String firstNameCn) {
        this.firstNameCn = firstNameCn;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public String getGender() {
        return gender;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameCn() {
        return lastNameCn;
    }

    public void setLastNameCn(String lastNameCn) {
        this.lastNameCn = lastNameCn;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOtherCardNum() {
        return otherCardNum;
    }

    public void setOtherCardNum(String otherCardNum) {
        this.otherCardNum = otherCardNum;
    }

    public String getOtherCardValidDate() {
        return otherCardValidDate;
    }

    public void setOtherCardValidDate(String otherCardValidDate) {
        this.otherCardValidDate = otherCardValidDate;
    }

    public String getPassengerType() {
        return passengerType;
    }

    /**
     * Changing this value changes what isChild and isInfant report on their next call, since
     * neither caches a result.
     */
    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public String getPassengerTypeName() {
        return passengerTypeName;
    }

    public String getPassportExpiry() {
        return passportExpiry;
    }

    public String getPassportIdType() {
        return passportIdType;
    }

    public void setPassportIdType(String passportIdType) {
        this.passportIdType = passportIdType;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPassportValidDate() {
        return passportValidDate;
    }

    public void setPassportValidDate(String passportValidDate) {
        this.passportValidDate = passportValidDate;
    }

    public String getPhone() {
        return phone;
    }

    public String getPsgType() {
        return psgType;
    }

    public String getPsgTypeName() {
        return psgTypeName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSurname() {
        return surname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }
}
