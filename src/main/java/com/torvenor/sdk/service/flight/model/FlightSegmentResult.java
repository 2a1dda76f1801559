/*
 * Models one segment of a flight detail result as a tree: the segment holds its flights, each
 * flight holds its cabins, and each cabin holds its pricing policies. Every class is a mutable
 * bean, and the only logic sits in a few FlightObject getters that replace null with a placeholder
 * label or an empty string. On the first three levels, indexKey is filled by
 * FlightDetailData.assignIndexKeys, which walks the flight and cabin lists in order; it is null
 * until that runs.
 */
package com.torvenor.sdk.service.flight.model;

import java.util.List;

import unnamed.StringUtil2;

public class FlightSegmentResult {

    /**
     * Position path of this segment, such as "0"; it becomes the prefix of every flight and cabin
     * key under it.
     */
    private String indexKey;
    /**
     * City fields come in pairs, a plain value and a CN-suffixed counterpart; none of the
     * segment-level getters supply a default for null.
     */
    private String fromCity;
    private String fromCityCN;
    private String toCity;
    private String toCityCN;
    /**
     * Kept as a String, so any date format checks are left to callers.
     */
    private String fromDate;
    /**
     * Flights in this segment, in order; assignIndexKeys iterates this list directly, so it must
     * be non-null before keys are assigned.
     */
    private List<FlightObject> flightObject;

    public String getIndexKey() {
        return indexKey;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by
     * assignIndexKeys and the lookups.
     */
    public List<FlightObject> getFlightObject() {
        return flightObject;
    }

    public void setFlightObject(List<FlightObject> flightObject) {
        this.flightObject = flightObject;
    }

    /**
     * One flight within a segment, carrying schedule, airport, aircraft, fee and cabin data.
     * Unlike the segment class, several getters here never return null, so display code can use
     * them without checks, while the other getters pass null through unchanged.
     */
    public static class FlightObject {

        /**
         * Key of the form "segment-flight", such as "0-1", written by assignIndexKeys.
         */
        private String indexKey;
        private String flightNo;
        private String planeModelName;
        private String airCompanyName;
        /**
         * Primitive flags and counts in this class default to false, 0 or 0.0 when never set, so a
         * missing value cannot be told apart from a real false or zero.
         */
        private boolean shareFlightNo;
        /**
         * Typed as Object, so the value passes through unconverted and callers must check its
         * runtime type before use.
         */
        private Object realFlightNo;
        private String fromAirport;
        private String fromAirportCN;
        private String toAirport;
        private String toAirportCN;
        private String fromDate;
        private String toDate;
        /**
         * Duration is kept as a String; no parsing happens here.
         */
        private String flightDuration;
        /**
         * Also Object-typed, with the same runtime-type check needed as realFlightNo.
         */
        private Object referPunctualityRate;
        private String fromTower;
        private String toTower;
        private boolean crossDay;
        private int stopCount;
        private String planeModel;
        private String mealType;
        /**
         * Null when not set, and no getter substitutes a default.
         */
        private FullPriceCabin fullPriceCabin;
        /**
         * Airport fee and fuel tax are separate doubles; nothing here adds them to any cabin
         * price.
         */
        private double airportFee;
        private double fuelTax;
        /**
         * Cabins on this flight in order; assignIndexKeys and the cabin lookup rely on this order,
         * and the list must be non-null when keys are assigned.
         */
        private List<CabinInfo> cabinInfo;

        public String getIndexKey() {
            return indexKey;
        }

        public void setIndexKey(String indexKey) {
            this.indexKey = indexKey;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getPlaneModelName() {
            return planeModelName;
        }

        public void setPlaneModelName(String planeModelName) {
            this.planeModelName = planeModelName;
        }

        public String getAirCompanyName() {
            // A missing airline name comes back as a fixed Chinese placeholder label, so this
            // getter never returns null.
            if (airCompanyName == null) {
                return "航空公司";
            }
            return airCompanyName;
        }

        public void setAirCompanyName(String airCompanyName) {
            this.airCompanyName = airCompanyName;
        }

        public boolean isShareFlightNo() {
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
            // Uses the same placeholder scheme as the airline name, with its own fixed label;
            // getFromAirport has no such fallback and may return null.
            if (fromAirportCN == null) {
                return "起飞机场名称";
            }
            return fromAirportCN;
        }

        public void setFromAirportCN(String fromAirportCN) {
            this.fromAirportCN = fromAirportCN;
        }

        public String getToAirport() {
            // A missing arrival airport value becomes an empty string rather than a label, unlike
            // getToAirportCN below.
            if (toAirport == null) {
                return "";
            }
            return toAirport;
        }

        public void setToAirport(String toAirport) {
            this.toAirport = toAirport;
        }

        public String getToAirportCN() {
            // Falls back to a fixed placeholder label, in the same way as getFromAirportCN.
            if (toAirportCN == null) {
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
            // Null becomes an empty string, so callers can concatenate the result directly.
            if (fromTower == null) {
                return "";
            }
            return fromTower;
        }

        public void setFromTower(String fromTower) {
            this.fromTower = fromTower;
        }

        public String getToTower() {
            // Passes toTower and an empty-string fallback to StringUtil2.defaultIfNull, instead of
            // testing for null inline as getFromTower does.
            return StringUtil2.defaultIfNull(toTower, "");
        }

        public void setToTower(String toTower) {
            this.toTower = toTower;
        }

        public boolean isCrossDay() {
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

        public double getAirportFee() {
            return airportFee;
        }

        public void setAirportFee(double airportFee) {
            this.airportFee = airportFee;
        }

        public double getFuelTax() {
            return fuelTax;
        }

        public void setFuelTax(double fuelTax) {
            this.fuelTax = fuelTax;
        }

        /**
         * Returns the stored list itself, so edits made through it change what the cabin lookup
         * indexes.
         */
        public List<CabinInfo> getCabinInfo() {
            return cabinInfo;
        }

        public void setCabinInfo(List<CabinInfo> cabinInfo) {
            this.cabinInfo = cabinInfo;
        }

        /**
         * One bookable cabin on a flight, with its prices, discounts, seat count and policies.
         */
        public static class CabinInfo {

            /**
             * Key of the form "segment-flight-cabin", such as "0-1-2"; getCabinInfoByIndexPath
             * parses this same form.
             */
            private String indexKey;
            private String cabinCode;
            private String subCabinCode;
            private double facePrice; // 票面价
            private double discount;
            private double cabinSellPrice; // 销售价
            private String cabinRank;
            private String cabinRankDetail;
            /**
             * Plain int, so an unset seat count and zero seats both read as 0.
             */
            private int restSeatNumber;
            private boolean canIndendentSale;
            /**
             * realDiscount is a separate field from discount; the two are set independently and
             * nothing checks that they agree.
             */
            private double realDiscount;
            /**
             * Object-typed like the flight's realFlightNo, so the value passes through
             * unconverted.
             */
            private Object boundSaleFlag;
            private Object boundFacePrice;
            private boolean specialPriceCabin;
            private boolean takenSeat;
            /**
             * Pricing policies for this cabin; null when not set, and nothing in this class
             * iterates it.
             */
            private List<Policy> policy;

            public String getIndexKey() {
                return indexKey;
            }

            public void setIndexKey(String indexKey) {
                this.indexKey = indexKey;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public double getRealDiscount() {
                return realDiscount;
            }

            public void setRealDiscount(double realDiscount) {
                this.realDiscount = realDiscount;
            }

            public String getCabinCode() {
                return cabinCode;
            }

            public void setCabinCode(String cabinCode) {
                this.cabinCode = cabinCode;
            }

            public String getSubCabinCode() {
                return subCabinCode;
            }

            public void setSubCabinCode(String subCabinCode) {
                this.subCabinCode = subCabinCode;
            }

            public double getCabinSellPrice() {
                return cabinSellPrice;
            }

            public void setCabinSellPrice(double cabinSellPrice) {
                this.cabinSellPrice = cabinSellPrice;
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

            public double getFacePrice() {
                return facePrice;
            }

            public void setFacePrice(double facePrice) {
                this.facePrice = facePrice;
            }

            public boolean isCanIndendentSale() {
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

            public boolean isSpecialPriceCabin() {
                return specialPriceCabin;
            }

            public void setSpecialPriceCabin(boolean specialPriceCabin) {
                this.specialPriceCabin = specialPriceCabin;
            }

            public boolean isTakenSeat() {
                return takenSeat;
            }

            public void setTakenSeat(boolean takenSeat) {
                this.takenSeat = takenSeat;
            }

            /**
             * Returns the stored list itself, which is null unless setPolicy was called.
             */
            public List<Policy> getPolicy() {
                return policy;
            }

            public void setPolicy(List<Policy> policy) {
                this.policy = policy;
            }

            /**
             * One pricing policy attached to a cabin: pure data with no derived values.
             */
            public static class Policy {

                private String policyId;
                /**
                 * Object-typed, as are availablePassengerType and fareBasis, so callers must check
                 * the runtime type before use.
                 */
                private Object officeNo;
                /**
                 * Money-like amounts are doubles that read 0.0 when not set.
                 */
                private double settlement;
                private double returnPoint;
                private double returnCash;
                private double extraFee;
                private Object availablePassengerType;
                /**
                 * Ticket, policy and refund descriptors are free-form Strings with no validation.
                 */
                private String ticketType;
                private boolean changePNR;
                private String providerWorkTime;
                private String remark;
                private String refundTime;
                private String policyType;
                private Object fareBasis;
                /**
                 * An int here, unlike CabinInfo's double facePrice, so it holds whole amounts
                 * only, and setting it from a double needs an explicit conversion.
                 */
                private int facePrice;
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

                public boolean isChangePNR() {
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
