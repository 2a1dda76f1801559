/*
 * Holds a price-lookup reply as plain beans: a status code and serial number around a DetailBean
 * whose list holds one DataBean per passenger type, with each fare part stored as a double.
 * Nothing here computes or checks the totals, since total_fare is stored exactly as given.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class FlightDetailPriceResp {

    private String code;
    private DetailBean detail;
    private String serialNo;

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

    public static class DetailBean
    {
        /**
         * Lower-case serialnumber here, separate from the top-level serialNo; nothing links or
         * compares the two.
         */
        private String serialnumber;

        /**
         * Null until setData is called, so callers iterating it need a null check.
         */
        private List<DataBean> data;

        public String getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Fare breakdown for one passenger type; the fields use underscore names while the
         * accessors are camel case, so accessor-based property names such as baseFare differ from
         * field names such as base_fare.
         */
        public static class DataBean
        {

            private String passenger_type;
            private double base_fare;
            private double airport_tax;
            private double oil_tax;
            private double l_reward_fare;
            private double service_fare;
            /**
             * Stored on its own; nothing checks that it equals base_fare plus the taxes and fees.
             */
            private double total_fare;
            /**
             * Its accessors are isConvert and setConvert, so the accessor-based property name is
             * convert; it reads false when never set.
             */
            private boolean is_convert;
            private String fare_basis;
            private String office;

            public String getPassengerType() {
                return passenger_type;
            }

            public void setPassengerType(String passenger_type) {
                this.passenger_type = passenger_type;
            }

            public double getBaseFare() {
                return base_fare;
            }

            public void setBaseFare(double base_fare) {
                this.base_fare = base_fare;
            }

            public double getAirportTax() {
                return airport_tax;
            }

            public void setAirportTax(double airport_tax) {
                this.airport_tax = airport_tax;
            }

            public double getOilTax() {
                return oil_tax;
            }

            public void setOilTax(double oil_tax) {
                this.oil_tax = oil_tax;
            }

            public double getLRewardFare() {
                return l_reward_fare;
            }

            public void setLRewardFare(double l_reward_fare) {
                this.l_reward_fare = l_reward_fare;
            }

            public double getServiceFare() {
                return service_fare;
            }

            public void setServiceFare(double service_fare) {
                this.service_fare = service_fare;
            }

            public double getTotalFare() {
                return total_fare;
            }

            public void setTotalFare(double total_fare) {
                this.total_fare = total_fare;
            }

            public boolean isConvert() {
                return is_convert;
            }

            public void setConvert(boolean is_convert) {
                this.is_convert = is_convert;
            }

            public String getFareBasis() {
                return fare_basis;
            }

            public void setFareBasis(String fare_basis) {
                this.fare_basis = fare_basis;
            }

            public String getOffice() {
                return office;
            }

            public void setOffice(String office) {
                this.office = office;
            }
        }
    }
}
