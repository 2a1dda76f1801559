/*
 * Models flight search results. Each FlightSegmentResult names departure and arrival cities with
 * CN display names and a date, and lists FlightObject flights. Each flight carries times,
 * airports, terminals, price, flags, a FullPriceCabin price table and CabinInfo cabins, and each
 * cabin lists Policy entries. Apart from two airport-name getters that fall back to placeholder
 * text, every accessor only reads or writes its field. FLightListAdapter reads one FlightObject
 * per list row.
 */
package com.torvenor.travel.flight.entity;

import java.util.List;

public class FlightSegmentResult {

    /**
     * City codes and their CN display names sit in separate fields, each null until set.
     */
    private String fromCity;
    private String fromCityCN;
    private String toCity;
    private String toCityCN;
    /**
     * Date of the whole segment. Each FlightObject also has its own fromDate and toDate.
     */
    private String fromDate;
    /**
     * Null until set. An empty list is stored and returned as given.
     */
    private List<FlightObject> flightObject;

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromCityCN() {
        return fromCityCN;
    }

    public void setFromCityCN(String fromCityCN) {
        this.fromCityCN = fromCityCN;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getToCityCN() {
        return toCityCN;
    }

    public void setToCityCN(String toCityCN) {
        this.toCityCN = toCityCN;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public List<FlightObject> getFlightObject() {
        return flightObject;
    }

    public void setFlightObject(List<FlightObject> flightObject) {
        this.flightObject = flightObject;
    }

    /**
     * One flight within a segment, with its cabins nested below it.
     */
    public static class FlightObject {
        private String flightNo;
        /**
         * Price is kept as a String. FLightListAdapter puts ￥ in front of it unchanged, with no
         * rounding.
         */
        private String price;
        private String airCompanyName;
        /**
         * Drives the share tag in FLightListAdapter: true shows it, false hides it.
         */
        private boolean shareFlightNo;
        /**
         * realFlightNo and referPunctualityRate are Object-typed and returned exactly as stored,
         * so readers must check the runtime type before use.
         */
        private Object realFlightNo;
        private String fromAirport;
        private String fromAirportCN;
        private String toAirport;
        /**
         * Terminal strings. The list row appends each one after its airport name, separated by a
         * space.
         */
        private String fromTower;
        private String toTower;
        private String toAirportCN;
        /**
         * Raw date-time strings. The list row formats them through Resource.ApplyDate.formatTime.
         */
        private String fromDate;
        private String toDate;
        /**
         * Duration is kept as a string, with no parsing here.
         */
        private String flightDuration;
        /**
         * When true, the list row shows tv_crossDay.
         */
        private boolean crossDay;
        /**
         * Zero hides the stop tag in the list row, and any other value, including a negative one,
         * shows it.
         */
        private int stopCount;
        /**
         * A single model string, while FilterData holds an array of plane models.
         */
        private String planeModel;
        private String mealType;
        /**
         * Null until set.
         */
        private FullPriceCabin fullPriceCabin;
        /**
         * Fee and tax are whole numbers and read as 0 when never set.
         */
        private int airportFee;
        private int fuelTax;
        private Object referPunctualityRate;
        /**
         * Null until set. getCabinInfo returns the stored list itself.
         */
        private List<CabinInfo> cabinInfo;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getAirCompanyName() {
            return airCompanyName;
        }

        public void setAirCompanyName(String airCompanyName) {
            this.airCompanyName = airCompanyName;
        }

        public boolean getShareFlightNo() {
            return shareFlightNo;
        }

        public void setShareFlightNo(boolean shareFlightNo) {
            this.shareFlightNo = shareFlightNo;
        }

        public Object getRealFlightNo() {
            return realFlightNo;
        }

        public void setRealFlightNo(Object realFlightNo) {
            this.realFlightNo = realFlightNo;
        }

        public String getFromAirport() {
            return fromAirport;
        }

        public void setFromAirport(String fromAirport) {
            this.fromAirport = fromAirport;
        }

        public String getFromAirportCN() {
            // A null name falls back to the placeholder 起飞机场名称 (departure airport name), so the
            // row text never shows null for it. An empty string is returned unchanged.
            if (null == fromAirportCN) {
                return "起飞机场名称";
            }
            return fromAirportCN;
        }

        public void setFromAirportCN(String fromAirportCN) {
            this.fromAirportCN = fromAirportCN;
        }

        public String getToAirport() {
            return toAirport;
        }

        public void setToAirport(String toAirport) {
            this.toAirport = toAirport;
        }

        public String getToAirportCN() {
            // Same fallback for the arrival side, using 抵达机场名称 (arrival airport name).
            if (null == toAirportCN) {
                return "抵达机场名称";
            }
            return toAirportCN;
        }

        public void setToAirportCN(String toAirportCN) {
            this.toAirportCN = toAirportCN;
        }

        public String getFromDate() {
            return fromDate;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public String getToDate() {
            return toDate;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public String getFlightDuration() {
            return flightDuration;
        }

        public void setFlightDuration(String flightDuration) {
            this.flightDuration = flightDuration;
        }

        public Object getReferPunctualityRate() {
            return referPunctualityRate;
        }

        public void setReferPunctualityRate(Object referPunctualityRate) {
            this.referPunctualityRate = referPunctualityRate;
        }

        public String getFromTower() {
            return fromTower;
        }

        public void setFromTower(String fromTower) {
            this.fromTower = fromTower;
        }

        public String getToTower() {
            return toTower;
        }

        public void setToTower(String toTower) {
            this.toTower = toTower;
        }

        public boolean getCrossDay() {
            return crossDay;
        }

        public void setCrossDay(boolean crossDay) {
            this.crossDay = crossDay;
        }

        public int getStopCount() {
            return stopCount;
        }

        public void setStopCount(int stopCount) {
            this.stopCount = stopCount;
        }

        public String getPlaneModel() {
            return planeModel;
        }

        public void setPlaneModel(String planeModel) {
            this.planeModel = planeModel;
        }

        public String getMealType() {
            return mealType;
        }

        public void setMealType(String mealType) {
            this.mealType = mealType;
        }

        public FullPriceCabin getFullPriceCabin() {
            return fullPriceCabin;
        }

        public void setFullPriceCabin(FullPriceCabin fullPriceCabin) {
            this.fullPriceCabin = fullPriceCabin;
        }

        public int getAirportFee() {
            return airportFee;
        }

        public void setAirportFee(int airportFee) {
            this.airportFee = airportFee;
        }

        public int getFuelTax() {
            return fuelTax;
        }

        public void setFuelTax(int fuelTax) {
            this.fuelTax = fuelTax;
        }

        public List<CabinInfo> getCabinInfo() {
            return cabinInfo;
        }

        public void setCabinInfo(List<CabinInfo> cabinInfo) {
            this.cabinInfo = cabinInfo;
        }

        /**
         * Nine whole-number prices: a base, a child and an infant value for each of the prefixes
         * f, y and c. Any value never set reads as 0.
         */
        public static class FullPriceCabin {
            private int fprice;
            private int yprice;
            private int cprice;
            private int cchildPrice;
            private int yinfantPrice;
            private int fchildPrice;
            private int ychildPrice;
            private int cinfantPrice;
            private int finfantPrice;

            /**
             * The accessors follow a different order from the fields, and each one reads or writes
             * only the field of the same name.
             */
            public int getFinfantPrice() {
                return finfantPrice;
            }

            public void setFinfantPrice(int finfantPrice) {
                this.finfantPrice = finfantPrice;
            }

            public int getCinfantPrice() {
                return cinfantPrice;
            }

            public void setCinfantPrice(int cinfantPrice) {
                this.cinfantPrice = cinfantPrice;
            }

            public int getYchildPrice() {
                return ychildPrice;
            }

            public void setYchildPrice(int ychildPrice) {
                this.ychildPrice = ychildPrice;
            }

            public int getFchildPrice() {
                return fchildPrice;
            }

            public void setFchildPrice(int fchildPrice) {
                this.fchildPrice = fchildPrice;
            }

            public int getYinfantPrice() {
                return yinfantPrice;
            }

            public void setYinfantPrice(int yinfantPrice) {
                this.yinfantPrice = yinfantPrice;
            }

            public int getCchildPrice() {
                return cchildPrice;
            }

            public void setCchildPrice(int cchildPrice) {
                this.cchildPrice = cchildPrice;
            }

            public int getCprice() {
                return cprice;
            }

            public void setCprice(int cprice) {
                this.cprice = cprice;
            }

            public int getYprice() {
                return yprice;
            }

            public void setYprice(int yprice) {
                this.yprice = yprice;
            }

            public int getFprice() {
                return fprice;
            }

            public void setFprice(int fprice) {
                this.fprice = fprice;
            }
        }

        /**
         * One bookable cabin of a flight: codes, rank, seats left, face price, discount, sale
         * flags and its Policy list.
         */
        public static class CabinInfo {
            private String cabinCode;
            /**
             * subCabinCode, boundSaleFlag and boundFacePrice are Object-typed and returned exactly
             * as stored.
             */
            private Object subCabinCode;
            private String cabinRank;
            private String cabinRankDetail;
            /**
             * Reads as 0 when never set.
             */
            private int restSeatNumber;
            /**
             * The face price is a whole number, while discount is a double, so a fractional value
             * such as 8.5 is kept as is.
             */
            private int facePrice;
            private double discount;
            /**
             * The field and both accessors keep the spelling canIndendentSale.
             */
            private boolean canIndendentSale;
            private Object boundSaleFlag;
            private Object boundFacePrice;
            private boolean specialPriceCabin;
            private boolean takenSeat;
            /**
             * Null until set. getPolicy returns the stored list itself.
             */
            private List<Policy> policy;

            public String getCabinCode() {
                return cabinCode;
            }

            public void setCabinCode(String cabinCode) {
                this.cabinCode = cabinCode;
            }

            public Object getSubCabinCode() {
                return subCabinCode;
            }

            public void setSubCabinCode(Object subCabinCode) {
                this.subCabinCode = subCabinCode;
            }

            public String getCabinRank() {
                return cabinRank;
            }

            public void setCabinRank(String cabinRank) {
                this.cabinRank = cabinRank;
            }

            public String getCabinRankDetail() {
                return cabinRankDetail;
            }

            public void setCabinRankDetail(String cabinRankDetail) {
                this.cabinRankDetail = cabinRankDetail;
            }

            public int getRestSeatNumber() {
                return restSeatNumber;
            }

            public void setRestSeatNumber(int restSeatNumber) {
                this.restSeatNumber = restSeatNumber;
            }

            public int getFacePrice() {
                return facePrice;
            }

            public void setFacePrice(int facePrice) {
                this.facePrice = facePrice;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public boolean getCanIndendentSale() {
                return canIndendentSale;
            }

            public void setCanIndendentSale(boolean canIndendentSale) {
                this.canIndendentSale = canIndendentSale;
            }

            public Object getBoundSaleFlag() {
                return boundSaleFlag;
            }

            public void setBoundSaleFlag(Object boundSaleFlag) {
                this.boundSaleFlag = boundSaleFlag;
            }

            public Object getBoundFacePrice() {
                return boundFacePrice;
            }

            public void setBoundFacePrice(Object boundFacePrice) {
                this.boundFacePrice = boundFacePrice;
            }

            public boolean getSpecialPriceCabin() {
                return specialPriceCabin;
            }

            public void setSpecialPriceCabin(boolean specialPriceCabin) {
                this.specialPriceCabin = specialPriceCabin;
            }

            public boolean getTakenSeat() {
                return takenSeat;
            }

            public void setTakenSeat(boolean takenSeat) {
                this.takenSeat = takenSeat;
            }

            public List<Policy> getPolicy() {
                return policy;
            }

            public void setPolicy(List<Policy> policy) {
                this.policy = policy;
            }

            /**
             * Sale terms attached to a cabin: ids, money amounts as doubles, a whole-number face
             * price, a flag, and free-text times, type and remark.
             */
            public static class Policy {
                private String policyId;
                /**
                 * officeNo, availablePassengerType and fareBasis are Object-typed and returned
                 * exactly as stored.
                 */
                private Object officeNo;
                /**
                 * These four amounts are doubles and read as 0.0 when never set.
                 */
                private double settlement;
                private double returnPoint;
                private double returnCash;
                private double extraFee;
                private Object availablePassengerType;
                private String ticketType;
                /**
                 * Defaults to false.
                 */
                private boolean changePNR;
                /**
                 * Work time, remark, refund time and policy type are plain strings, with no
                 * parsing here.
                 */
                private String providerWorkTime;
                private String remark;
                private String refundTime;
                private String policyType;
                private Object fareBasis;
                /**
                 * Kept apart from CabinInfo.facePrice; neither value is derived from the other in
                 * this class.
                 */
                private int facePrice;
                /**
                 * Whole number that reads as 0 when never set.
                 */
                private int bycPolicy;

                public String getPolicyId() {
                    return policyId;
                }

                public void setPolicyId(String policyId) {
                    this.policyId = policyId;
                }

                public Object getOfficeNo() {
                    return officeNo;
                }

                public void setOfficeNo(Object officeNo) {
                    this.officeNo = officeNo;
                }

                public double getSettlement() {
                    return settlement;
                }

                public void setSettlement(double settlement) {
                    this.settlement = settlement;
                }

                public double getReturnPoint() {
                    return returnPoint;
                }

                public void setReturnPoint(double returnPoint) {
                    this.returnPoint = returnPoint;
                }

                public double getReturnCash() {
                    return returnCash;
                }

                public void setReturnCash(double returnCash) {
                    this.returnCash = returnCash;
                }

                public double getExtraFee() {
                    return extraFee;
                }

                public void setExtraFee(double extraFee) {
                    this.extraFee = extraFee;
                }

                public Object getAvailablePassengerType() {
                    return availablePassengerType;
                }

                public void setAvailablePassengerType(Object availablePassengerType) {
                    this.availablePassengerType = availablePassengerType;
                }

                public String getTicketType() {
                    return ticketType;
                }

                public void setTicketType(String ticketType) {
                    this.ticketType = ticketType;
                }

                public boolean getChangePNR() {
                    return changePNR;
                }

                public void setChangePNR(boolean changePNR) {
                    this.changePNR = changePNR;
                }

                public String getProviderWorkTime() {
                    return providerWorkTime;
                }

                public void setProviderWorkTime(String providerWorkTime) {
                    this.providerWorkTime = providerWorkTime;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getRefundTime() {
                    return refundTime;
                }

                public void setRefundTime(String refundTime) {
                    this.refundTime = refundTime;
                }

                public String getPolicyType() {
                    return policyType;
                }

                public void setPolicyType(String policyType) {
                    this.policyType = policyType;
                }

                public Object getFareBasis() {
                    return fareBasis;
                }

                public void setFareBasis(Object fareBasis) {
                    this.fareBasis = fareBasis;
                }

                public int getFacePrice() {
                    return facePrice;
                }

                public void setFacePrice(int facePrice) {
                    this.facePrice = facePrice;
                }

                public int getBycPolicy() {
                    return bycPolicy;
                }

                public void setBycPolicy(int bycPolicy) {
                    this.bycPolicy = bycPolicy;
                }
            }
        }
    }
}
