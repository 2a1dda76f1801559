/*
 * Holds a parsed flight-detail inquiry reply as a tree of plain beans with no logic beyond getting
 * and setting. The top object carries a status code, message and serial number next to one
 * DetailBean. That bean holds work times, an order id and one FinanceDetailBean, which in turn
 * holds fare-rule references grouped by passenger type and a list of per-passenger price rows.
 * Every amount in the price rows is a String, so callers must parse it themselves. FinanceListBean
 * also offers alias getters over its own fields, so some values can be read under more than one
 * name.
 */
package com.torvenor.travel.entity;

import java.util.List;

/**
 * Top-level reply; code and msg are plain strings that are never checked here, so deciding whether
 * a reply succeeded is up to the caller.
 */
public class FlightDetailIntInquiry {

    private String code;
    /**
     * Stays null until setDetail is called, so any chain such as getDetail().getFinanceDetail()
     * has to guard each step.
     */
    private DetailBean detail;
    private String serialNo;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * One order's timing and finance block inside the reply.
     */
    public static class DetailBean {

        /**
         * The serial number and both work times are kept as raw Strings, and nothing here parses
         * or compares them.
         */
        private String serialNumber;
        private String workBeginTime;
        private String workEndTime;
        private FinanceDetailBean financeDetail;
        /**
         * Has a getter but no setter in this class, so code that fills the bean only through
         * setters will always read null from getOrderId.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getWorkBeginTime() {
            return workBeginTime;
        }

        public void setWorkBeginTime(String workBeginTime) {
            this.workBeginTime = workBeginTime;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }

        public void setWorkEndTime(String workEndTime) {
            this.workEndTime = workEndTime;
        }

        public FinanceDetailBean getFinanceDetail() {
            return financeDetail;
        }

        public void setFinanceDetail(FinanceDetailBean financeDetail) {
            this.financeDetail = financeDetail;
        }

        /**
         * Finance block: office number, agency and reward policy remarks in plain and Out forms,
         * two int flags, fare-rule references and the price rows.
         */
        public static class FinanceDetailBean {

            private String officeNumber;
            private String agencyPolicyRemark;
            private String rewardPolicyRemark;
            private String agencyPolicyRemarkOut;
            private String rewardPolicyRemarkOut;
            /**
             * The field name begins with a capital letter while its accessors are getIsConvert and
             * setIsConvert; being an int it reads 0 when never set, so "unset" and 0 look the
             * same, and isItinerary below behaves the same way.
             */
            private int IsConvert;
            private int isItinerary;
            /**
             * Also a capitalised field name, reached through getFareRuleRef and setFareRuleRef; it
             * is null until set.
             */
            private FareRuleRefBean FareRuleRef;
            /**
             * Null until setFinanceList, so callers should check it before iterating; the list
             * passed in is stored as the same reference.
             */
            private List<FinanceListBean> financeList;

            public String getOfficeNumber() {
                return officeNumber;
            }

            public void setOfficeNumber(String officeNumber) {
                this.officeNumber = officeNumber;
            }

            public String getAgencyPolicyRemark() {
                return agencyPolicyRemark;
            }

            public void setAgencyPolicyRemark(String agencyPolicyRemark) {
                this.agencyPolicyRemark = agencyPolicyRemark;
            }

            public String getRewardPolicyRemark() {
                return rewardPolicyRemark;
            }

            public void setRewardPolicyRemark(String rewardPolicyRemark) {
                this.rewardPolicyRemark = rewardPolicyRemark;
            }

            public String getAgencyPolicyRemarkOut() {
                return agencyPolicyRemarkOut;
            }

            public void setAgencyPolicyRemarkOut(String agencyPolicyRemarkOut) {
                this.agencyPolicyRemarkOut = agencyPolicyRemarkOut;
            }

            public String getRewardPolicyRemarkOut() {
                return rewardPolicyRemarkOut;
            }

            public void setRewardPolicyRemarkOut(String rewardPolicyRemarkOut) {
                this.rewardPolicyRemarkOut = rewardPolicyRemarkOut;
            }

            public int getIsConvert() {
                return IsConvert;
            }

            public void setIsConvert(int IsConvert) {
                this.IsConvert = IsConvert;
            }

            public int getIsItinerary() {
                return isItinerary;
            }

            public void setIsItinerary(int isItinerary) {
                this.isItinerary = isItinerary;
            }

            public FareRuleRefBean getFareRuleRef() {
                return FareRuleRef;
            }

            public void setFareRuleRef(FareRuleRefBean FareRuleRef) {
                this.FareRuleRef = FareRuleRef;
            }

            public List<FinanceListBean> getFinanceList() {
                return financeList;
            }

            public void setFinanceList(List<FinanceListBean> financeList) {
                this.financeList = financeList;
            }

            /**
             * Groups fare rules by passenger type; the field uses an underscore name while the
             * accessors are camel case, so property names seen through accessors (passengerRule)
             * differ from the field name (passenger_rule).
             */
            public static class FareRuleRefBean {
                private List<PassengerRuleBean> passenger_rule;

                public List<PassengerRuleBean> getPassengerRule() {
                    return passenger_rule;
                }

                public void setPassengerRule(List<PassengerRuleBean> passenger_rule) {
                    this.passenger_rule = passenger_rule;
                }

                /**
                 * One passenger type paired with its list of fare rules; both fields follow the
                 * same underscore-field, camel-case-accessor split.
                 */
                public static class PassengerRuleBean {

                    private String passenger_type;
                    private List<FareRuleBean> fare_rule;

                    public String getPassengerType() {
                        return passenger_type;
                    }

                    public void setPassengerType(String passenger_type) {
                        this.passenger_type = passenger_type;
                    }

                    public List<FareRuleBean> getFareRule() {
                        return fare_rule;
                    }

                    public void setFareRule(List<FareRuleBean> fare_rule) {
                        this.fare_rule = fare_rule;
                    }

                    /**
                     * One fare basis code with an int index; index reads 0 if it was never set,
                     * which cannot be told apart from a real 0.
                     */
                    public static class FareRuleBean {

                        private String fare_basis_code;
                        private int index;

                        public String getFareBasisCode() {
                            return fare_basis_code;
                        }

                        public void setFareBasisCode(String fare_basis_code) {
                            this.fare_basis_code = fare_basis_code;
                        }

                        public int getIndex() {
                            return index;
                        }

                        public void setIndex(int index) {
                            this.index = index;
                        }
                    }
                }
            }

            /**
             * One price row for a passenger type; every amount is a String, and no field here is
             * derived from another.
             */
            public static class FinanceListBean {

                private String passengerType;
                private String afterReturn;
                private String afterReturnBase;
                private String afterReturnPrice;
                private String beforeReturn;
                private String beforeReturnPrice;
                private String salePrice;
                private String saleTotal;
                private String serviceFee;
                private String tax;

                public String getPassengerType() {
                    return passengerType;
                }

                public void setPassengerType(String passengerType) {
                    this.passengerType = passengerType;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(String salePrice) {
                    this.salePrice = salePrice;
                }

                public String getTax() {
                    return tax;
                }

                public void setTax(String tax) {
                    this.tax = tax;
                }

                public String getBeforeReturn() {
                    return beforeReturn;
                }

                public void setBeforeReturn(String beforeReturn) {
                    this.beforeReturn = beforeReturn;
                }

                public String getBeforeReturnPrice() {
                    return beforeReturnPrice;
                }

                public void setBeforeReturnPrice(String beforeReturnPrice) {
                    this.beforeReturnPrice = beforeReturnPrice;
                }

                public String getAfterReturnBase() {
                    return afterReturnBase;
                }

                public void setAfterReturnBase(String afterReturnBase) {
                    this.afterReturnBase = afterReturnBase;
                }

                public String getAfterReturn() {
                    return afterReturn;
                }

                public void setAfterReturn(String afterReturn) {
                    this.afterReturn = afterReturn;
                }

                public String getAfterReturnPrice() {
                    return afterReturnPrice;
                }

                public void setAfterReturnPrice(String afterReturnPrice) {
                    this.afterReturnPrice = afterReturnPrice;
                }

                public String getServiceFee() {
                    return serviceFee;
                }

                public void setServiceFee(String serviceFee) {
                    this.serviceFee = serviceFee;
                }

                /**
                 * getTotalPrice, getAmount and getSaleTotal all return saleTotal, so setSaleTotal
                 * is the only way to change what these three report.
                 */
                public String getTotalPrice() {
                    return saleTotal;
                }

                public String getAmount() {
                    return saleTotal;
                }

                /**
                 * Read-only alias of salePrice; only setSalePrice changes the value it returns.
                 */
                public String getFare() {
                    return salePrice;
                }

                /**
                 * Read-only alias of afterReturn; only setAfterReturn changes the value it
                 * returns.
                 */
                public String getCommission() {
                    return afterReturn;
                }

                public String getSaleTotal() {
                    return saleTotal;
                }

                public void setSaleTotal(String saleTotal) {
                    this.saleTotal = saleTotal;
                }
            }
        }
    }
}
