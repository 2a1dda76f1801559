/*
 * Holds one hotel's details as a tree of plain objects. At the top are hotel-level text and
 * coordinates, then a list of room entries; each room holds its own list of rate options, and each
 * rate holds breakfast, cancellation, bed, image and per-night price data. No method computes
 * anything: every getter returns the stored reference and every setter overwrites it, so the tree
 * is filled from outside and read by walking it, for example
 * getRoomList().get(0).getRoom().getRateCodeList().get(0).getTotalAmount(). Nothing is copied, so
 * a list obtained from a getter is the very list this object holds.
 */
package com.torvenor.travel.entity;

import java.util.List;

/**
 * Every field starts as null and stays null until its setter runs, so code reading any level of
 * the tree must handle null, including lists that are null rather than empty.
 */
public class HotelDetailResp {

    /**
     * Field names begin with a capital letter and match their accessor suffixes; any binding that
     * maps data onto fields by name depends on this exact spelling.
     */
    private String HotelID;
    private String Address;
    private String NameChn;
    private String Remarks;
    private String Introduction;
    private String NameEng;
    /**
     * Latitude and Longitude are kept as text, not numbers, so code that places the hotel on a map
     * must parse them and cope with empty or malformed values.
     */
    private String Latitude;
    private String Longitude;
    /**
     * Each element wraps a single room rather than being the room itself, so each entry needs one
     * extra getRoom() call, and an element whose Room is null has nothing to show.
     */
    private List<RoomListBean> RoomList;

    public String getHotelID() {
        return HotelID;
    }

    public void setHotelID(String HotelID) {
        this.HotelID = HotelID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getNameChn() {
        return NameChn;
    }

    public void setNameChn(String NameChn) {
        this.NameChn = NameChn;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public String getNameEng() {
        return NameEng;
    }

    public void setNameEng(String NameEng) {
        this.NameEng = NameEng;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    /**
     * Returns the held list itself, so adding or removing entries through it changes this
     * response.
     */
    public List<RoomListBean> getRoomList() {
        return RoomList;
    }

    public void setRoomList(List<RoomListBean> RoomList) {
        this.RoomList = RoomList;
    }

    /**
     * One entry of RoomList, whose only content is the Room reference.
     */
    public static class RoomListBean {

        private RoomBean Room;

        public RoomBean getRoom() {
            return Room;
        }

        public void setRoom(RoomBean Room) {
            this.Room = Room;
        }

        /**
         * Room-level summary plus the rate options offered for that room.
         */
        public static class RoomBean {

            private String RoomNameChn;
            /**
             * MinAmount is stored as given; nothing here derives it from, or checks it against,
             * the TotalAmount of the rates in RateCodeList.
             */
            private String MinAmount;
            private String RoomNameEng;
            /**
             * Each element here is a rate option directly, unlike RoomList, BedList, ImageList and
             * NightlyRates, which wrap their items in a one-field holder.
             */
            private List<RateCodeListBean> RateCodeList;

            public String getRoomNameChn() {
                return RoomNameChn;
            }

            public void setRoomNameChn(String RoomNameChn) {
                this.RoomNameChn = RoomNameChn;
            }

            public String getMinAmount() {
                return MinAmount;
            }

            public void setMinAmount(String MinAmount) {
                this.MinAmount = MinAmount;
            }

            public String getRoomNameEng() {
                return RoomNameEng;
            }

            public void setRoomNameEng(String RoomNameEng) {
                this.RoomNameEng = RoomNameEng;
            }

            public List<RateCodeListBean> getRateCodeList() {
                return RateCodeList;
            }

            public void setRateCodeList(List<RateCodeListBean> RateCodeList) {
                this.RateCodeList = RateCodeList;
            }

            /**
             * One bookable rate for the enclosing room. Counts (adults, children, extra beds),
             * amounts and sizes are all text, so any arithmetic on them needs parsing first. For
             * example, comparing TotalAmount values as strings ranks "1200" below "980", because
             * '1' sorts before '9'.
             */
            public static class RateCodeListBean {

                private String NumChildren;
                private BreakfastBean Breakfast;
                /**
                 * RoomNameChn and RoomNameEng repeat the same-named fields on RoomBean as separate
                 * copies; setting one does not update the other.
                 */
                private String RoomNameChn;
                private String ConfirmType;
                private String TotalAmount;
                /**
                 * Promotion, ConfirmType and ForbidChannel are free text, and nothing here
                 * restricts them to particular values.
                 */
                private String Promotion;
                private String ChildrenAgeLimit;
                private String NumAdults;
                private String RateCode;
                private String ForbidChannel;
                private String Remarks;
                private String NumExtrabeds;
                /**
                 * Currency sits beside TotalAmount and the nightly rates; nothing here attaches it
                 * to those amounts, so code that shows a price must read it separately.
                 */
                private String Currency;
                private String RoomNameEng;
                private String RoomSize;
                /**
                 * CancelPolicy and Breakfast are single objects rather than lists, and stay null
                 * when the rate carries no such data.
                 */
                private CancelPolicyBean CancelPolicy;
                private List<BedListBean> BedList;
                /**
                 * Facilities has no element type, so readers get Object elements and must check or
                 * cast each one before use.
                 */
                private List<?> Facilities;
                private List<ImageListBean> ImageList;
                /**
                 * Per-night entries, each wrapped in a NightlyRatesBean that holds one
                 * NightlyRateBean with a Rate and a Date, both as text. Nothing here checks that
                 * the rates add up to TotalAmount or that the dates are in order.
                 */
                private List<NightlyRatesBean> NightlyRates;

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

                public List<BedListBean> getBedList() {
                    return BedList;
                }

                public void setBedList(List<BedListBean> BedList) {
                    this.BedList = BedList;
                }

                public List<?> getFacilities() {
                    return Facilities;
                }

                public void setFacilities(List<?> Facilities) {
                    this.Facilities = Facilities;
                }

                public List<ImageListBean> getImageList() {
                    return ImageList;
                }

                public void setImageList(List<ImageListBean> ImageList) {
                    this.ImageList = ImageList;
                }

                public List<NightlyRatesBean> getNightlyRates() {
                    return NightlyRates;
                }

                /**
                 * Replaces the whole list reference; entries already read from the old list are
                 * not affected.
                 */
                public void setNightlyRates(List<NightlyRatesBean> NightlyRates) {
                    this.NightlyRates = NightlyRates;
                }

                /**
                 * Breakfast terms for one rate. NumBreakfasts is text, so a count needs parsing,
                 * and BreakfastType and BreakfastDesc are not checked against any set of values.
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
                 * Cancellation terms for one rate: a charge and two date strings, stored exactly
                 * as given, with no parsing or ordering check between Date1 and Date2.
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
                 * Holder whose only content is one BedBean; BedList elements are these holders, so
                 * getBed() is needed before a bed's name can be read.
                 */
                public static class BedListBean {

                    private BedBean Bed;

                    public BedBean getBed() {
                        return Bed;
                    }

                    public void setBed(BedBean Bed) {
                        this.Bed = Bed;
                    }

                    /**
                     * Name and Desc of one bed, both free text.
                     */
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
                 * Holder for one ImageBean, following the same wrapping as the other lists.
                 */
                public static class ImageListBean {

                    private ImageBean Image;

                    public ImageBean getImage() {
                        return Image;
                    }

                    public void setImage(ImageBean Image) {
                        this.Image = Image;
                    }

                    /**
                     * ImgURL is kept as plain text and is neither validated nor resolved here; an
                     * empty or null value passes through unchanged.
                     */
                    public static class ImageBean {

                        private String ImgTitle;
                        private String ImgURL;

                        public String getImgTitle() {
                            return ImgTitle;
                        }

                        public void setImgTitle(String ImgTitle) {
                            this.ImgTitle = ImgTitle;
                        }

                        public String getImgURL() {
                            return ImgURL;
                        }

                        public void setImgURL(String ImgURL) {
                            this.ImgURL = ImgURL;
                        }
                    }
                }

                /**
                 * Holder for one night's price; a NightlyRates list of three holders describes
                 * three nights only if the caller filled it that way.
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
                     * One night's Rate and Date, both strings. A stay total must be built by
                     * parsing and summing each Rate, for example "300" plus "350" over two nights
                     * gives 650.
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
    }
}
