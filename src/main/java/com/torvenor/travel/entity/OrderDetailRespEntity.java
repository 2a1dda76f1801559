/*
 * Groups an order-detail response into three parts held as separate objects: Common for order-wide
 * data (order code, state, amounts, payment, refund, supplier, contact and audit fields), Hotel
 * for the address and coordinates, and OrderHotelBooking for the booked stay and guests. Each part
 * is a static nested holder set through the outer class's setters, so any part may be null when
 * read. Apart from Common.getOrderStateText, which turns the state text into a display label,
 * every method only stores or returns a field. Most values, including dates, counts and several
 * prices, are kept as strings, and only a few amounts use BigDecimal.
 */
package com.torvenor.travel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetailRespEntity {
    /**
     * Order-wide part; it is null until setCommon is called, so a read such as
     * getCommon().getOrderCode() needs a null check first.
     */
    private Common common;

    public Common getCommon() {
        return common;
    }

    public void setCommon(Common common) {
        this.common = common;
    }

    /**
     * Location part of the hotel; the hotel's name, ID and phone live in OrderHotelBooking
     * instead, so filling one part does not fill the other.
     */
    private Hotel hotel;

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    /**
     * Booking part; like the other two parts it starts null and is only replaced as a whole
     * through its setter.
     */
    private OrderHotelBooking orderHotelBooking;

    public OrderHotelBooking getOrderHotelBooking() {
        return orderHotelBooking;
    }

    public void setOrderHotelBooking(OrderHotelBooking orderHotelBooking) {
        this.orderHotelBooking = orderHotelBooking;
    }

    /**
     * Booked stay: dates, room and night counts, guests, prices, supplier and rate data. Fields
     * are declared below the accessors that use them, which Java allows. Dates and counts stay as
     * the strings that were set, so a caller needing numbers or dates must convert them, and
     * nothing checks that roomCount, roomNights and the two dates agree.
     */
    public static class OrderHotelBooking {
        private String id;
        private String hotelName;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getRoomNights() {
            return roomNights;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCityID() {
            return cityID;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public String getHotelID() {
            return hotelID;
        }

        public String getHotelPhone() {
            return hotelPhone;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getRoomCount() {
            return roomCount;
        }

        public String getSupplierBookingID() {
            return supplierBookingID;
        }

        public String getSupplierBookingStatus() {
            return supplierBookingStatus;
        }

        public String getUserID() {
            return userID;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public void setCheckInDate(String checkInDate) {
            this.checkInDate = checkInDate;
        }

        public void setCheckOutDate(String checkOutDate) {
            this.checkOutDate = checkOutDate;
        }

        private String checkOutDate;
        private String cityName;
        private String checkInDate;
        private String cityID;
        private String bookingStatus;
        private String hotelID;
        private String hotelPhone;
        /**
         * This orderID, the booking id and Common's id and orderCode are all independent strings;
         * setting one never changes another.
         */
        private String orderID;
        private String roomCount;
        private String supplierBookingID;
        private String supplierBookingStatus;
        private String roomName;

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomNights(String roomNights) {
            this.roomNights = roomNights;
        }

        public void setSupplierBookingStatus(String supplierBookingStatus) {
            this.supplierBookingStatus = supplierBookingStatus;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        private String userID;

        /**
         * supplierName and supplierId also exist on Common; the two copies are separate fields, so
         * both must be set if both are read.
         */
        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        /**
         * 供应商名称
         */
        private String supplierName;

        /**
         * 供应商id
         */
        private String supplierId;

        public String getBreakfast() {
            return breakfast;
        }

        public void setCityID(String cityID) {
            this.cityID = cityID;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setHotelID(String hotelID) {
            this.hotelID = hotelID;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public void setHotelPhone(String hotelPhone) {
            this.hotelPhone = hotelPhone;
        }

        public void setBreakfast(String breakfast) {
            this.breakfast = breakfast;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setRoomCount(String roomCount) {
            this.roomCount = roomCount;
        }

        public void setSupplierBookingID(String supplierBookingID) {
            this.supplierBookingID = supplierBookingID;
        }

        /**
         * 房间用餐
         */
        private String breakfast;

        /**
         * Returns the only BigDecimal in this class; compare totals with compareTo rather than
         * equals, because equals also compares scale, so 10.0 and 10.00 are not equal.
         */
        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        /**
         * Starts null, so getTotalAmount().compareTo(other) throws NullPointerException until
         * setTotalAmount has been called.
         */
        private BigDecimal totalAmount;

        /**
         * 房费数组
         */
        private String rooms;

        /**
         * rooms is one String; the nested Room class is a separate type and is never converted to
         * or from this value here.
         */
        public String getRooms() {
            return rooms;
        }

        /**
         * 间夜数
         */
        private String roomNights;

        public String getAdult() {
            return adult;
        }

        public String getChildren() {
            return children;
        }

        public String getChildrenAge() {
            return childrenAge;
        }

        public String getConfirmCode() {
            return confirmCode;
        }

        /**
         * costPrice is a String here, while Common keeps payAmount and cancelPrice as BigDecimal,
         * so arithmetic across them needs new BigDecimal(costPrice), which throws
         * NumberFormatException on text that is not a plain number.
         */
        public String getCostPrice() {
            return costPrice;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCurrency() {
            return currency;
        }

        public String getGuestRemarks() {
            return guestRemarks;
        }

        public String getNationality() {
            return nationality;
        }

        public String getRateCode() {
            return rateCode;
        }

        /**
         * adult, children and childrenAge are separate strings stored as given; nothing here
         * checks children against childrenAge or adult against any room count.
         */
        public void setAdult(String adult) {
            this.adult = adult;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public void setChildrenAge(String childrenAge) {
            this.childrenAge = childrenAge;
        }

        public void setConfirmCode(String confirmCode) {
            this.confirmCode = confirmCode;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setGuestRemarks(String guestRemarks) {
            this.guestRemarks = guestRemarks;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setRateCode(String rateCode) {
            this.rateCode = rateCode;
        }

        /**
         * 成人数
         */
        private String adult;
        /**
         * 儿童数
         */
        private String children;
        /**
         * 儿童年龄
         */
        private String childrenAge;
        private String confirmCode;
        /**
         * 成本价
         */
        private String costPrice;
        /**
         * 插入时间
         */
        private String createDate;
        /**
         * 货币
         */
        private String currency;
        /**
         * 客人备注信息
         */
        private String guestRemarks;
        /**
         * 国籍
         */
        private String nationality;
        /**
         * RatePlanCode
         */
        private String rateCode;

        public void setRooms(String rooms) {
            this.rooms = rooms;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Pair of first and last strings; unlike the other nested types it implements
         * Serializable. It declares no serialVersionUID, so the JVM derives one from the class's
         * shape, and changing its members changes that ID and stops older serialized Room data
         * from being read.
         */
        public static class Room implements Serializable {

            private String first;
            private String last;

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
    }

    /**
     * Order-wide data. Money fields use two representations: payAmount, cancelPrice and
     * refundAmout are BigDecimal, while orderAmount and productPrice are strings. The state label
     * is derived on demand from orderState rather than read from a stored field.
     */
    public static class Common {
        private String id;
        private String orderCode;
        private String orderType;
        private String productId;
        private String productName;
        private String skuKey;
        private String startTime;
        private String endTime;
        private String orderState;
        /**
         * Private and never read: getOrderStateText declares a local of the same name that shadows
         * it, and there is no setter for it.
         */
        private String orderStateText;
        private String orderAmount;
        private String createTime;
        private String payType;
        private String payEndTime;
        private String payCount;

        private BigDecimal payAmount;
        private String payTime;
        private BigDecimal cancelPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Common.orderType is a String, whereas OrderListRespEntity and OrderBaseEntity keep
         * orderType as an int, so moving a value between them needs Integer parsing.
         */
        public String getOrderType() {
            return orderType;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPayCount() {
            return payCount;
        }

        /**
         * Maps orderState to a display label: for example "5" parses to 5 and yields 退款完成, while
         * "2", "0" or "9" parse but match no case, so the empty string is returned.
         */
        public String getOrderStateText() {
            String orderStateText = "";
            // orderState must hold a plain decimal integer. Null or blank text yields an empty
            // label; surrounding spaces or a decimal point throw NumberFormatException.
            if (orderState == null || orderState.trim().isEmpty()) {
                return orderStateText;
            }
            // Integer.valueOf returns an Integer that is unboxed into the int; a leading minus
            // sign such as "-1" parses fine but has no label.
            int orderStateVal = Integer.valueOf(orderState);
            // There is no default branch, so any unmatched state keeps the empty label. Unlike
            // OrderListRespEntity.getOrderStateText, which works on an int, this version has no
            // label for 2 and uses a different text for 3.
            switch (orderStateVal) {
                case 1:
                    orderStateText = "待支付";
                    break;
                case 3:
                    orderStateText = "支付完成";
                    break;
                case 4:
                    orderStateText = "退款中";
                    break;
                case 5:
                    orderStateText = "退款完成";
                    break;
                case 6:
                    orderStateText = "退款失败";
                    break;
                case 7:
                    orderStateText = "订单关闭";
                    break;
            }
            return orderStateText;
        }

        /**
         * BigDecimal refund amount kept beside refundDate and refundID, which are strings; no code
         * here checks it against payAmount.
         */
        private BigDecimal refundAmout;

        private String refundDate;

        private String refundID;

        private String remark;

        private String status;

        private String supplierId;

        private String supplierName;

        public BigDecimal getCancelPrice() {
            return cancelPrice;
        }

        public BigDecimal getPayAmount() {
            return payAmount;
        }

        public String getPayEndTime() {
            return payEndTime;
        }

        public String getProductId() {
            return productId;
        }

        public String getPayType() {
            return payType;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getSkuKey() {
            return skuKey;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getPayTSN() {
            return payTSN;
        }

        public String getUserId() {
            return userId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPayCount(String payCount) {
            this.payCount = payCount;
        }

        /**
         * Stores the BigDecimal reference as given; BigDecimal is immutable, so the caller cannot
         * alter the stored amount afterwards.
         */
        public void setPayAmount(BigDecimal payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayEndTime(String payEndTime) {
            this.payEndTime = payEndTime;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setPayTSN(String payTSN) {
            this.payTSN = payTSN;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setSkuKey(String skuKey) {
            this.skuKey = skuKey;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private String payTSN;
        private String productPrice;
        private String userId;


        public String getOrderState() {
            return orderState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCreateAuthorId() {
            return createAuthorId;
        }

        public String getLastAuthorId() {
            return lastAuthorId;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public BigDecimal getRefundAmout() {
            return refundAmout;
        }

        public String getRefundDate() {
            return refundDate;
        }

        public String getRefundID() {
            return refundID;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        /**
         * Contact and audit fields are plain strings; contactEmail and contactPhone are stored as
         * given with no format check.
         */
        private String channelId;
        private String contactEmail;
        private String contactPerson;
        private String contactPhone;
        private String createAuthorId;


        private String lastAuthorId;
        private String lastTime;

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setContactEmail(String contactEmail) {
            this.contactEmail = contactEmail;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCreateAuthorId(String createAuthorId) {
            this.createAuthorId = createAuthorId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLastAuthorId(String lastAuthorId) {
            this.lastAuthorId = lastAuthorId;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        /**
         * The stored text is parsed again on every getOrderStateText call, so a non-numeric value
         * is accepted here and only fails there.
         */
        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        /**
         * Accepts any BigDecimal, including null or a negative value; nothing here rejects either.
         */
        public void setRefundAmout(BigDecimal refundAmout) {
            this.refundAmout = refundAmout;
        }

        public void setRefundDate(String refundDate) {
            this.refundDate = refundDate;
        }

        public void setRefundID(String refundID) {
            this.refundID = refundID;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }

    /**
     * Latitude and longitude are strings; converting them with Double.parseDouble throws
     * NumberFormatException on an empty string and NullPointerException on null, so both need
     * checking before conversion.
     */
    public static class Hotel {
        private String latitude;

        public String getLatitude() {
            return latitude;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressEn() {
            return addressEn;
        }

        public String getLongitude() {
            return longitude;
        }

        private String address;
        /**
         * address and addressEn are independent strings; neither falls back to the other when
         * empty.
         */
        private String addressEn;
        private String longitude;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressEn(String addressEn) {
            this.addressEn = addressEn;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
