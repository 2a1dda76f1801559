/*
 * Holds the data for one hotel rate being ordered: hotel ID and names, plus a single RateInfoBean
 * carrying the chosen rate's breakfast, cancellation terms, beds, facilities, images and nightly
 * prices. It mirrors the rate part of the hotel detail data but defines its own nested classes, so
 * a rate object from the detail data cannot be assigned here; moving one across means copying each
 * field. Accessors only store and return references, nothing is copied or checked, and every field
 * is null until set.
 */
package com.torvenor.travel.entity;

import java.util.List;

/**
 * There is no room list here: one instance covers exactly one rate, reached through getRateInfo().
 */
public class HotelInputOrderResp {

    private String HotelID;
    private String NameChn;
    private String NameEng;
    /**
     * Null until setRateInfo is called, so every read of rate data should first check
     * getRateInfo().
     */
    private RateInfoBean RateInfo;

    public String getHotelID() {
        return HotelID;
    }

    public void setHotelID(String HotelID) {
        this.HotelID = HotelID;
    }

    public String getNameChn() {
        return NameChn;
    }

    public void setNameChn(String NameChn) {
        this.NameChn = NameChn;
    }

    public String getNameEng() {
        return NameEng;
    }

    public void setNameEng(String NameEng) {
        this.NameEng = NameEng;
    }

    public RateInfoBean getRateInfo() {
        return RateInfo;
    }

    public void setRateInfo(RateInfoBean RateInfo) {
        this.RateInfo = RateInfo;
    }

    /**
     * A single rate with the same text-typed fields as the detail rate, plus Internet and
     * CostAmount. Counts and amounts are Strings and need parsing before any sum or comparison.
     */
    public static class RateInfoBean {

        private String NumChildren;
        private BreakfastBean Breakfast;
        private String RoomNameChn;
        private String ConfirmType;
        private String TotalAmount;
        private String Promotion;
        private String ChildrenAgeLimit;
        private String NumAdults;
        private String RateCode;
        private String ForbidChannel;
        private String Remarks;
        private String NumExtrabeds;
        private String Currency;
        private String RoomNameEng;
        private String RoomSize;
        private CancelPolicyBean CancelPolicy;
        /**
         * Internet is free text and is not interpreted here.
         */
        private String Internet;
        /**
         * CostAmount is stored separately from TotalAmount; nothing here relates the two or checks
         * one against the other.
         */
        private String CostAmount;

        public String getCostAmount() {
            return CostAmount;
        }

        /**
         * The parameter is lowercase while the field is capitalised, so the unqualified assignment
         * reaches the field. Renaming the parameter to CostAmount without adding this. would
         * assign the parameter to itself and leave the field unchanged.
         */
        public void setCostAmount(String costAmount) {
            CostAmount = costAmount;
        }

        public String getNumChildren() {
            return NumChildren;
        }

        public void setNumChildren(String NumChildren) {
            this.NumChildren = NumChildren;
        }

        public BreakfastBean getBreakfast() {
            return Breakfast;
        }

        public void setBreakfast(BreakfastBean Breakfast) {
            this.Breakfast = Breakfast;
        }

        public String getRoomNameChn() {
            return RoomNameChn;
        }

        public void setRoomNameChn(String RoomNameChn) {
            this.RoomNameChn = RoomNameChn;
        }

        public String getConfirmType() {
            return ConfirmType;
        }

        public void setConfirmType(String ConfirmType) {
            this.ConfirmType = ConfirmType;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getPromotion() {
            return Promotion;
        }

        public void setPromotion(String Promotion) {
            this.Promotion = Promotion;
        }

        public String getChildrenAgeLimit() {
            return ChildrenAgeLimit;
        }

        public void setChildrenAgeLimit(String ChildrenAgeLimit) {
            this.ChildrenAgeLimit = ChildrenAgeLimit;
        }

        public String getNumAdults() {
            return NumAdults;
        }

        public void setNumAdults(String NumAdults) {
            this.NumAdults = NumAdults;
        }

        public String getRateCode() {
            return RateCode;
        }

        public void setRateCode(String RateCode) {
            this.RateCode = RateCode;
        }

        public String getForbidChannel() {
            return ForbidChannel;
        }

        public void setForbidChannel(String ForbidChannel) {
            this.ForbidChannel = ForbidChannel;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getNumExtrabeds() {
            return NumExtrabeds;
        }

        public void setNumExtrabeds(String NumExtrabeds) {
            this.NumExtrabeds = NumExtrabeds;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public String getRoomNameEng() {
            return RoomNameEng;
        }

        public void setRoomNameEng(String RoomNameEng) {
            this.RoomNameEng = RoomNameEng;
        }

        public String getRoomSize() {
            return RoomSize;
        }

        public void setRoomSize(String RoomSize) {
            this.RoomSize = RoomSize;
        }

        public CancelPolicyBean getCancelPolicy() {
            return CancelPolicy;
        }

        public void setCancelPolicy(CancelPolicyBean CancelPolicy) {
            this.CancelPolicy = CancelPolicy;
        }

        public String getInternet() {
            return Internet;
        }

        public void setInternet(String Internet) {
            this.Internet = Internet;
        }

        /**
         * Returns the list field declared further down the class; Java lets accessors use a field
         * declared after them.
         */
        public List<BedListBean> getBedList() {
            return BedList;
        }

        public void setBedList(List<BedListBean> BedList) {
            this.BedList = BedList;
        }

        /**
         * Facilities has no element type, so elements come back as Object and must be checked
         * before use.
         */
        public List<?> getFacilities() {
            return Facilities;
        }

        public void setFacilities(List<?> Facilities) {
            this.Facilities = Facilities;
        }

        /**
         * ImageList has no element type here, unlike the typed image list in the detail data, so
         * elements come back as Object and need checking or casting before use.
         */
        public List<?> getImageList() {
            return ImageList;
        }

        public void setImageList(List<?> ImageList) {
            this.ImageList = ImageList;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this object.
         */
        public List<NightlyRatesBean> getNightlyRates() {
            return NightlyRates;
        }

        public void setNightlyRates(List<NightlyRatesBean> NightlyRates) {
            this.NightlyRates = NightlyRates;
        }

        /**
         * These four list fields are declared after their accessors; their position has no effect
         * on behavior, and each starts as null.
         */
        private List<BedListBean> BedList;
        private List<?> Facilities;
        private List<?> ImageList;
        private List<NightlyRatesBean> NightlyRates;

        /**
         * Breakfast terms. This is a separate type from the detail data's BreakfastBean despite
         * the same name and fields, so instances are not interchangeable.
         */
        public static class BreakfastBean {

            private String NumBreakfasts;
            private String BreakfastDesc;
            private String BreakfastType;

            public String getNumBreakfasts() {
                return NumBreakfasts;
            }

            public void setNumBreakfasts(String NumBreakfasts) {
                this.NumBreakfasts = NumBreakfasts;
            }

            public String getBreakfastDesc() {
                return BreakfastDesc;
            }

            public void setBreakfastDesc(String BreakfastDesc) {
                this.BreakfastDesc = BreakfastDesc;
            }

            public String getBreakfastType() {
                return BreakfastType;
            }

            public void setBreakfastType(String BreakfastType) {
                this.BreakfastType = BreakfastType;
            }
        }

        /**
         * Cancellation charge and two date strings, stored as given with no parsing.
         */
        public static class CancelPolicyBean {

            private String CancelCharge;
            private String Date2;
            private String Date1;

            public String getCancelCharge() {
                return CancelCharge;
            }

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
         * Holder for one BedBean, so BedList entries need getBed() before a name or description
         * can be read.
         */
        public static class BedListBean {

            private BedBean Bed;

            public BedBean getBed() {
                return Bed;
            }

            public void setBed(BedBean Bed) {
                this.Bed = Bed;
            }

            public static class BedBean {

                private String Desc;
                private String Name;

                public String getDesc() {
                    return Desc;
                }

                public void setDesc(String Desc) {
                    this.Desc = Desc;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }
        }

        /**
         * Holder for one NightlyRateBean. A stay total needs each Rate parsed and summed by the
         * caller; for example, "300" and "350" over two nights give 650.
         */
        public static class NightlyRatesBean {

            private NightlyRateBean NightlyRate;

            public NightlyRateBean getNightlyRate() {
                return NightlyRate;
            }

            public void setNightlyRate(NightlyRateBean NightlyRate) {
                this.NightlyRate = NightlyRate;
            }

            /**
             * One night's Rate and Date, kept as text exactly as set.
             */
            public static class NightlyRateBean {

                private String Rate;
                private String Date;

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
            }
        }
    }
}
