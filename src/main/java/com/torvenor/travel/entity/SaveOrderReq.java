/*
 * Collects the fields of a hotel booking request: stay dates, guest and room counts, contact
 * details, room occupants, a cancellation policy, per-night prices, totals and an invoice. Every
 * scalar, including counts and amounts, is a String, so callers format numbers before setting
 * them. The nested beans hold the structured parts. Only InvoiceBean supplies defaults; every
 * other field, including the lists and beans here, stays null until its setter runs.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class SaveOrderReq {
    /**
     * Counts such as adult, children and roomCount are strings too. Nothing here checks them
     * against rooms or childrenAge.
     */
    private String arrivalTime;
    private String checkInDate;
    private String adult;
    private String name;
    private String phone;
    private String costAmount;
    /**
     * childrenAge is one string, not a list, whatever the value of children.
     */
    private String childrenAge;
    private String guestRemarks;
    private String roomCount;
    private String roomName;
    /**
     * The field is cityID but the accessors are getCityId and setCityId. Field-based mapping
     * therefore uses the key cityID, while property-based mapping uses cityId; hotelID behaves the
     * same way.
     */
    private String cityID;

    /**
     * Null until set. CancelPolicyBean offers only its three-argument constructor, so one cannot
     * be created empty.
     */
    private CancelPolicyBean cancelPolicy;
    private String hotelID;
    private String checkOutDate;
    private String rateCode;
    private String children;
    private String breakfast;
    private String email;
    /**
     * Two levels of RoomsBean lists. This class neither fixes what each level indexes nor keeps
     * the size in line with roomCount.
     */
    private List<List<RoomsBean>> rooms;
    /**
     * Set independently of costAmount and nightlyPrices; nothing here sums the nightly rates into
     * it.
     */
    private String totalAmount;
    private List<NightlyPrices> nightlyPrices;
    /**
     * Null until setInvoice runs, unlike the fields inside a fresh InvoiceBean.
     */
    private InvoiceBean invoice;


    public InvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public String getChildrenAge() {
        return childrenAge;
    }

    public void setChildrenAge(String childrenAge) {
        this.childrenAge = childrenAge;
    }

    public String getGuestRemarks() {
        return guestRemarks;
    }

    public void setGuestRemarks(String guestRemarks) {
        this.guestRemarks = guestRemarks;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCityId() {
        return cityID;
    }

    public void setCityId(String cityId) {
        this.cityID = cityId;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    /**
     * Returns the same bean instance that was set, so editing it changes this request.
     */
    public CancelPolicyBean getCancelPolicy() {
        return cancelPolicy;
    }

    public void setCancelPolicy(CancelPolicyBean cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getHotelId() {
        return hotelID;
    }

    public void setHotelId(String hotelId) {
        this.hotelID = hotelId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this request.
     */
    public List<List<RoomsBean>> getRooms() {
        return rooms;
    }

    public void setRooms(List<List<RoomsBean>> rooms) {
        this.rooms = rooms;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the stored list, which is null if setNightlyPrices never ran.
     */
    public List<NightlyPrices> getNightlyPrices() {
        return nightlyPrices;
    }

    public void setNightlyPrices(List<NightlyPrices> nightlyPrices) {
        this.nightlyPrices = nightlyPrices;
    }

    /**
     * Each field starts as an empty string, and invoiceType starts as "1". Getters on a fresh
     * instance therefore never return null until a setter passes null in.
     */
    public static class InvoiceBean {
        private String invoiceType = "1";
        private String contactPerson = "";
        private String contactPhone = "";
        private String contactArea = "";
        private String contactAddress = "";
        private String invoiceTitle = "";
        private String dutyNumber = "";
        private String invoiceAddress = "";

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getContactArea() {
            return contactArea;
        }

        public void setContactArea(String contactArea) {
            this.contactArea = contactArea;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getDutyNumber() {
            return dutyNumber;
        }

        public void setDutyNumber(String dutyNumber) {
            this.dutyNumber = dutyNumber;
        }

        public String getInvoiceAddress() {
            return invoiceAddress;
        }

        public void setInvoiceAddress(String invoiceAddress) {
            this.invoiceAddress = invoiceAddress;
        }
    }

    /**
     * Holds two strings, first and last. The no-argument constructor leaves both null, and the
     * two-argument one sets them in that order.
     */
    public static class RoomsBean {
        private String first;
        private String last;

        public RoomsBean() {
        }

        public RoomsBean(String first, String last) {
            this.first = first;
            this.last = last;
        }

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getLast() {
            return last;
        }

        public void setLast(String last) {
            this.last = last;
        }

    }

    /**
     * The fields start with a capital letter. Field-based mapping therefore uses CancelCharge,
     * Date1 and Date2, while the getters read as cancelCharge, date1 and date2.
     */
    public static class CancelPolicyBean {
        /**
         * The only constructor, so all three values are given at once; the setters can change them
         * afterwards.
         */
        public CancelPolicyBean(String cancelCharge, String date1, String date2) {
            CancelCharge = cancelCharge;
            Date1 = date1;
            Date2 = date2;
        }

        private String CancelCharge;
        private String Date1;
        private String Date2;

        public String getCancelCharge() {
            return CancelCharge;
        }

        /**
         * The setter parameters keep the capitalised names, so the this qualifier is what
         * separates the field from the parameter.
         */
        public void setCancelCharge(String CancelCharge) {
            this.CancelCharge = CancelCharge;
        }

        public String getDate2() {
            return Date2;
        }

        public void setDate2(String Date2) {
            this.Date2 = Date2;
        }

        public String getDate1() {
            return Date1;
        }

        public void setDate1(String Date1) {
            this.Date1 = Date1;
        }
    }

    /**
     * One night's price entry. CostRate, Date and Rate are capitalised strings with no parsing,
     * and only the implicit no-argument constructor exists.
     */
    public static class NightlyPrices {
        private String CostRate;
        private String Date;
        private String Rate;

        public String getRate() {
            return Rate;
        }

        public void setRate(String Rate) {
            this.Rate = Rate;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getCostRate() {
            return CostRate;
        }

        public void setCostRate(String CostRate) {
            this.CostRate = CostRate;
        }
    }
}
