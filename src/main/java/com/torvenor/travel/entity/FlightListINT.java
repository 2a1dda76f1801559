/*
 * Models flight results as a serial number plus a list of detail entries, each holding trips and a
 * price breakdown. Each trip names departure and arrival codes and lists its flight segments, and
 * the price breakdown lists a sale price per passenger type. Only the detail entry is Parcelable.
 * It turns itself into JSON with Gson when written and is rebuilt from that JSON when read, so the
 * nested trip, segment and price classes travel inside the string without being Parcelable
 * themselves. The outer class does not implement Parcelable.
 */
package com.torvenor.travel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class FlightListINT {

    /**
     * This value is kept apart from the detail list, and no list entry carries it, so parcelling a
     * single entry leaves it behind unless it is sent separately.
     */
    private String serialNumber;
    private List<FlightDetailListBean> flightDetailList;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public List<FlightDetailListBean> getFlightDetailList() {
        return flightDetailList;
    }

    public void setFlightDetailList(List<FlightDetailListBean> flightDetailList) {
        this.flightDetailList = flightDetailList;
    }

    /**
     * Gson writes instance fields by name, so tripList and financeDetail become the JSON keys, and
     * the static CREATOR is left out of the text.
     */
    public static class FlightDetailListBean implements Parcelable {

        /**
         * Carried through a Parcel as its JSON text.
         */
        public static final Creator<FlightDetailListBean> CREATOR = new Creator<FlightDetailListBean>() {
            @Override
            public FlightDetailListBean createFromParcel(Parcel in) {
                // Reads the one string that writeToParcel wrote and parses it into a new object.
                // The read must mirror the write exactly, one string per entry, or the values that
                // follow in the same Parcel are read out of step.
                return new Gson().fromJson(in.readString(), FlightDetailListBean.class);
            }

            @Override
            public FlightDetailListBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null, for the Parcel
                // code to fill.
                return new FlightDetailListBean[size];
            }
        };

        /**
         * Either field is null when missing from the source data. Gson omits null fields by
         * default, so a round trip through a Parcel keeps them null.
         */
        private List<TripListBean> tripList;
        private FinanceDetailBean financeDetail;

        @Override
        public int describeContents() {
            // Returns 0 because the parcelled content is a single string and holds no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Serializes the whole entry, nested trips and prices included, into one string, and
            // ignores the flags. For example, an entry with two trips becomes one JSON text whose
            // tripList array holds two objects.
            dest.writeString(new Gson().toJson(this));
        }

        public List<TripListBean> getTripList() {
            return tripList;
        }

        public FinanceDetailBean getFinanceDetail() {
            return financeDetail;
        }

        /**
         * Describes one trip of an entry: a departure code, an arrival code and a list of flight
         * segments.
         */
        public static class TripListBean {

            private String departureCode;
            private String arrivalCode;
            private List<FlightListBean> flightList;

            public String getDepartureCode() {
                return departureCode;
            }

            public String getArrivalCode() {
                return arrivalCode;
            }

            public List<FlightListBean> getFlightList() {
                return flightList;
            }

            /**
             * Every value here is text, dates and durations included, so sorting or comparing
             * times needs parsing first. Because Gson maps keys to these field names, renaming a
             * field changes the key it reads and writes.
             */
            public static class FlightListBean {

                private String airline;
                private String airlineName;
                private String carrier;
                private String flightNo;
                private String classNo;
                private String cabin;
                private String equipment;
                private String codeShare;
                private String duration;
                private String stopCity;
                private String stopDuration;
                private String departureCityName;
                private String departureAirport;
                private String departureAirportCode;
                private String departureAirportName;
                private String departureTerm;
                /**
                 * Departure keeps both a combined date-time and a separate time. Neither is
                 * derived from the other here, so a caller chooses which one to show.
                 */
                private String departureDateTime;
                private String departureTime;
                private String arrivalCityName;
                private String arrivalAirport;
                private String arrivalAirportCode;
                private String arrivalAirportName;
                /**
                 * Arrival likewise keeps a date-time and a time as two independent strings.
                 */
                private String arrivalDateTime;
                private String arrivalTime;
                /**
                 * The destination fields are separate from the arrival ones, and nothing here
                 * fills one from the other.
                 */
                private String destinationCityName;
                private String destinationAirportCode;
                private String destinationAirportName;
                private String destinationTerm;

                public String getAirline() {
                    return airline;
                }

                public String getAirlineName() {
                    return airlineName;
                }

                public String getCarrier() {
                    return carrier;
                }

                public String getFlightNo() {
                    return flightNo;
                }

                public String getClassNo() {
                    return classNo;
                }

                public String getCabin() {
                    return cabin;
                }

                public String getEquipment() {
                    return equipment;
                }

                public String getCodeShare() {
                    return codeShare;
                }

                public String getDuration() {
                    return duration;
                }

                public String getStopCity() {
                    return stopCity;
                }

                public String getStopDuration() {
                    return stopDuration;
                }

                public String getDepartureCityName() {
                    return departureCityName;
                }

                public String getDepartureAirport() {
                    return departureAirport;
                }

                public String getDepartureAirportCode() {
                    return departureAirportCode;
                }

                public String getDepartureAirportName() {
                    return departureAirportName;
                }

                public String getDepartureTerm() {
                    return departureTerm;
                }

                public String getDepartureDateTime() {
                    return departureDateTime;
                }

                public String getDepartureTime() {
                    return departureTime;
                }

                public String getArrivalCityName() {
                    return arrivalCityName;
                }

                public String getArrivalAirport() {
                    return arrivalAirport;
                }

                public String getArrivalAirportCode() {
                    return arrivalAirportCode;
                }

                public String getArrivalAirportName() {
                    return arrivalAirportName;
                }

                public String getArrivalDateTime() {
                    return arrivalDateTime;
                }

                public String getArrivalTime() {
                    return arrivalTime;
                }

                public String getDestinationCityName() {
                    return destinationCityName;
                }

                public String getDestinationAirportCode() {
                    return destinationAirportCode;
                }

                public String getDestinationAirportName() {
                    return destinationAirportName;
                }

                public String getDestinationTerm() {
                    return destinationTerm;
                }
            }
        }

        public static class FinanceDetailBean {

            private List<FinanceListBean> financeList;

            public List<FinanceListBean> getFinanceList() {
                return financeList;
            }

            /**
             * Gives one sale price per passenger type. The price is a string, so adding prices
             * across passengers needs parsing first.
             */
            public static class FinanceListBean {

                private String passengerType;
                private String salePrice;

                public String getPassengerType() {
                    return passengerType;
                }

                public String getSalePrice() {
                    return salePrice;
                }
            }
        }
    }
}
