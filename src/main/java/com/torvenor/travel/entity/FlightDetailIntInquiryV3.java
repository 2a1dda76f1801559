/*
 * Models one flight offer as a list of segments, a pricing Solution and a Flight that lists
 * segment ids, together with a helper that turns the Solution's fares into a FinanceListBean row.
 * setSegments sorts the incoming list in place by departure date and time before storing it, so
 * getSegments returns chronological order whenever every date parses. buildFinanceListBean reads
 * the stored Solution, so setSolution must run first. It marks fare and tax up by 3 percent,
 * truncates the sum to whole units and adds the ticket and platform fees. The single
 * SimpleDateFormat is static and shared by all instances, and the comparator locks on it while
 * parsing.
 */
package com.torvenor.travel.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlightDetailIntInquiryV3 {

    /**
     * Shared by every instance and every thread; SimpleDateFormat keeps mutable parse state, which
     * is why the comparator parses only inside synchronized(format). The pattern matches the "date
     * space HH:mm" text that the comparator builds.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Starts as an empty list, so getSegments does not return null before setSegments is called.
     */
    private List<Segment> segments = new ArrayList<>();
    // Sorts the segments by departure date and time before storing them
    public void setSegments(List<Segment> segments){
        // A null list throws NullPointerException here; a list of zero or one element skips
        // sorting and is stored as given. Collections.sort reorders the caller's own list, so the
        // caller sees the new order too.
        if(segments.size()>1){
            Collections.sort(segments, new Comparator() {
                @Override
                public int compare(Object object1, Object object2) {// 实现接口中的方法
                    Segment s1 = (Segment) object1; // 强制转换
                    Segment s2 = (Segment) object2;
                    return this.compareSegments(s1, s2);
                }
                public int compareSegments(Segment s1, Segment s2){
                    String o1 = s1.getStrDepartureDate().substring(0,11) + s1.getStrDepartureTime();
                    String o2 = s2.getStrDepartureDate().substring(0,11) + s2.getStrDepartureTime();
                    try {
                        synchronized (format) {
                            // Compares the parsed instants, so on the same day "09:05" sorts
                            // before "10:00", and an earlier day always sorts first whatever its
                            // time. Because the lock is the shared static format, concurrent sorts
                            // on different instances wait for each other.
                            return format.parse(o1).compareTo(format.parse(o2));
                        }
                    } catch (Exception e) {
                        // Any parse failure makes the two segments compare as equal, so this
                        // comparison does not move either one ahead of the other.
                        return 0;
                    }
                }
            });
        }
        // Stores the caller's list reference, now sorted, rather than a copy.
        this.segments = segments;
    }
    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * object's segments without going through the sort.
     */
    public List<Segment> getSegments() {
        return segments;
    }

    /**
     * Null until setSolution is called; buildFinanceListBean dereferences it on every path and
     * throws NullPointerException if it is still null.
     */
    private Solution solution;
    public Solution getSolution() {
        return solution;
    }

    public void setSolution(Solution solution) {
        this.solution = solution;
    }

    private Flight flight;
    public Flight getFlight() {
        return flight;
    }

    public void setFlight(Flight flight) {
        this.flight = flight;
    }

    /**
     * Flight-level summary; journey time, last ticketing time and transfer count are held as
     * Strings with no parsing, and the segment ids are plain strings that nothing here checks
     * against the segments list.
     */
    public static class Flight {
        private String flightId;
        private String journeyTime;
        private String lastTktTime;
        private String transferCount;
        /**
         * The field is spelled segmengtIds while its accessors say SegmentIds; it starts empty, so
         * getSegmentIds is non-null unless a setter stores null.
         */
        private List<String> segmengtIds = new ArrayList<>();

        public List<String> getSegmentIds() {
            return segmengtIds;
        }

        public String getFlightId() {
            return flightId;
        }

        public String getJourneyTime() {
            return journeyTime;
        }

        public String getLastTktTime() {
            return lastTktTime;
        }

        public String getTransferCount() {
            return transferCount;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public void setJourneyTime(String journeyTime) {
            this.journeyTime = journeyTime;
        }

        public void setLastTktTime(String lastTktTime) {
            this.lastTktTime = lastTktTime;
        }

        public void setSegmentIds(List<String> segmengtIds) {
            this.segmengtIds = segmengtIds;
        }

        public void setTransferCount(String transferCount) {
            this.transferCount = transferCount;
        }
    }

    /**
     * Pricing for one offer: whole-number fare and tax for each of the Adt, Chd and Inf kinds,
     * qCharge, platform service fee and ticket fee, plus text rule fields.
     */
    public static class Solution {
        private String solutionId;
        private String solutionKey;
        private String fareType;
        private String platingCarrier;
        private String currency;
        /**
         * The int amounts read 0 when not set, so a missing fare and a zero fare look the same to
         * buildFinanceListBean.
         */
        private int adtFare;
        private int adtTax;
        private int chdFare;
        private int chdTax;
        private int infFare;
        private int infTax;
        /**
         * qCharge is stored and returned but is not part of the saleTotal that
         * buildFinanceListBean computes.
         */
        private int qCharge;
        private int platformServiceFee;
        private int tktFee;
        private String fareRule;
        private String comments;
        private String afterSaleRule;
        private String merchantFee;
        private String rule;


        /**
         * Initialised to a new FlightListINTV3.Solution.Journeys rather than the Journeys class
         * declared inside this Solution, and getJourneys and setJourneys use that same outer type.
         */
        private FlightListINTV3.Solution.Journeys journeys = new FlightListINTV3.Solution.Journeys();

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * Six fixed journey slots, numbered 0 to 5, each a list of strings that starts empty;
         * there is no slot beyond 5.
         */
        public static class Journeys {
            private List<String> journey_0 = new ArrayList<>();
            private List<String> journey_1 = new ArrayList<>();
            private List<String> journey_2 = new ArrayList<>();
            private List<String> journey_3 = new ArrayList<>();
            private List<String> journey_4 = new ArrayList<>();
            private List<String> journey_5 = new ArrayList<>();

            public List<String> getJourney0() {
                return journey_0;
            }

            public List<String> getJourney1() {
                return journey_1;
            }

            public List<String> getJourney2() {
                return journey_2;
            }

            public List<String> getJourney3() {
                return journey_3;
            }

            public List<String> getJourney4() {
                return journey_4;
            }

            public List<String> getJourney5() {
                return journey_5;
            }

            public void setJourney0(List<String> journey_0) {
                this.journey_0 = journey_0;
            }

            public void setJourney1(List<String> journey_1) {
                this.journey_1 = journey_1;
            }

            public void setJourney2(List<String> journey_2) {
                this.journey_2 = journey_2;
            }

            public void setJourney3(List<String> journey_3) {
                this.journey_3 = journey_3;
            }

            public void setJourney4(List<String> journey_4) {
                this.journey_4 = journey_4;
            }

            public void setJourney5(List<String> journey_5) {
                this.journey_5 = journey_5;
            }
        }

        public int getAdtFare() {
            return adtFare;
        }

        public int getAdtTax() {
            return adtTax;
        }

        public int getChdFare() {
            return chdFare;
        }

        public int getChdTax() {
            return chdTax;
        }

        public int getInfFare() {
            return infFare;
        }

        public int getInfTax() {
            return infTax;
        }

        public int getPlatformServiceFee() {
            return platformServiceFee;
        }

        public String getFareType() {
            return fareType;
        }

        public String getSolutionId() {
            return solutionId;
        }

        public int getQCharge() {
            return qCharge;
        }

        public int getTktFee() {
            return tktFee;
        }

        public String getSolutionKey() {
            return solutionKey;
        }

        public void setAdtFare(int adtFare) {
            this.adtFare = adtFare;
        }

        public void setAdtTax(int adtTax) {
            this.adtTax = adtTax;
        }

        public String getComments() {
            return comments;
        }

        public void setChdFare(int chdFare) {
            this.chdFare = chdFare;
        }

        public void setChdTax(int chdTax) {
            this.chdTax = chdTax;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public FlightListINTV3.Solution.Journeys getJourneys() {
            return journeys;
        }

        public void setFareType(String fareType) {
            this.fareType = fareType;
        }

        public void setInfFare(int infFare) {
            this.infFare = infFare;
        }

        public void setInfTax(int infTax) {
            this.infTax = infTax;
        }

        public void setQCharge(int qCharge) {
            this.qCharge = qCharge;
        }

        public void setPlatformServiceFee(int platformServiceFee) {
            this.platformServiceFee = platformServiceFee;
        }

        public void setSolutionId(String solutionId) {
            this.solutionId = solutionId;
        }

        public void setSolutionKey(String solutionKey) {
            this.solutionKey = solutionKey;
        }

        public String getAfterSaleRule() {
            return afterSaleRule;
        }

        public String getFareRule() {
            return fareRule;
        }

        public String getMerchantFee() {
            return merchantFee;
        }

        public String getPlatingCarrier() {
            return platingCarrier;
        }

        public String getRule() {
            return rule;
        }

        public void setJourneys(FlightListINTV3.Solution.Journeys journeys) {
            this.journeys = journeys;
        }

        public void setAfterSaleRule(String afterSaleRule) {
            this.afterSaleRule = afterSaleRule;
        }

        public void setFareRule(String fareRule) {
            this.fareRule = fareRule;
        }

        public void setMerchantFee(String merchantFee) {
            this.merchantFee = merchantFee;
        }

        public void setPlatingCarrier(String platingCarrier) {
            this.platingCarrier = platingCarrier;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setTktFee(int tktFee) {
            this.tktFee = tktFee;
        }
    }

    /**
     * One flight leg. Departure and arrival are kept both as doubles and as String date and time
     * pairs, but the sort in setSegments reads only strDepartureDate and strDepartureTime, so
     * those two must be filled for ordering to work.
     */
    public static class Segment {
        private String segmentId;
        private String departure;
        private String arrival;
        private String departureTerminal;
        private String arrivalTerminal;
        private String cabinClass;
        private String bookingCode;
        private String stayTime;
        private String stopover;
        private String departureName;
        private String departureCity;
        private String arrivalName;
        private String arrivalCity;
        private String airline;
        private String flightNum;
        private String airlineName;
        /**
         * availabilityCount and flightTime are ints and read 0 when never set.
         */
        private int availabilityCount;
        private String equipment;
        /**
         * Nothing here keeps departureDate in step with strDepartureDate, and the same holds for
         * the arrival pair.
         */
        private double departureDate;
        private String strDepartureDate;
        private String strDepartureTime;
        private double arrivalDate;
        private String strArrivalDate;
        private String strArrivalTime;
        private int flightTime;
        private String opFltAirline;
        private String opFltNo;
        private String codeShare;

        public int getAvailabilityCount() {
            return availabilityCount;
        }

        public String getAirline() {
            return airline;
        }

        public String getAirlineName() {
            return airlineName;
        }

        public String getDepartureCity() {
            return departureCity;
        }

        public String getBookingCode() {
            return bookingCode;
        }

        public String getArrival() {
            return arrival;
        }

        public String getArrivalCity() {
            return arrivalCity;
        }

        public String getCabinClass() {
            return cabinClass;
        }

        public String getDeparture() {
            return departure;
        }

        public String getArrivalName() {
            return arrivalName;
        }

        public String getArrivalTerminal() {
            return arrivalTerminal;
        }

        public String getDepartureName() {
            return departureName;
        }

        public String getEquipment() {
            return equipment;
        }

        public String getDepartureTerminal() {
            return departureTerminal;
        }

        public String getFlightNum() {
            return flightNum;
        }

        public String getSegmentId() {
            return segmentId;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public void setAirlineName(String airlineName) {
            this.airlineName = airlineName;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }

        public void setArrivalCity(String arrivalCity) {
            this.arrivalCity = arrivalCity;
        }

        public void setAvailabilityCount(int availabilityCount) {
            this.availabilityCount = availabilityCount;
        }

        public void setBookingCode(String bookingCode) {
            this.bookingCode = bookingCode;
        }

        public void setCabinClass(String cabinClass) {
            this.cabinClass = cabinClass;
        }

        public void setArrivalName(String arrivalName) {
            this.arrivalName = arrivalName;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public void setDepartureCity(String departureCity) {
            this.departureCity = departureCity;
        }

        public void setDepartureName(String departureName) {
            this.departureName = departureName;
        }

        public void setArrivalTerminal(String arrivalTerminal) {
            this.arrivalTerminal = arrivalTerminal;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public void setDepartureTerminal(String departureTerminal) {
            this.departureTerminal = departureTerminal;
        }

        public void setFlightNum(String flightNum) {
            this.flightNum = flightNum;
        }

        public void setSegmentId(String segmentId) {
            this.segmentId = segmentId;
        }

        public double getArrivalDate() {
            return arrivalDate;
        }

        public double getDepartureDate() {
            return departureDate;
        }

        public int getFlightTime() {
            return flightTime;
        }

        public String getCodeShare() {
            return codeShare;
        }

        public String getOpFltAirline() {
            return opFltAirline;
        }

        public String getOpFltNo() {
            return opFltNo;
        }

        public String getStayTime() {
            return stayTime;
        }

        public String getStopover() {
            return stopover;
        }

        public String getStrArrivalDate() {
            return strArrivalDate;
        }

        public String getStrArrivalTime() {
            return strArrivalTime;
        }

        public String getStrDepartureDate() {
            return strDepartureDate;
        }

        public String getStrDepartureTime() {
            return strDepartureTime;
        }

        public void setArrivalDate(double arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public void setCodeShare(String codeShare) {
            this.codeShare = codeShare;
        }

        public void setDepartureDate(double departureDate) {
            this.departureDate = departureDate;
        }

        public void setFlightTime(int flightTime) {
            this.flightTime = flightTime;
        }

        public void setOpFltAirline(String opFltAirline) {
            this.opFltAirline = opFltAirline;
        }

        public void setOpFltNo(String opFltNo) {
            this.opFltNo = opFltNo;
        }

        public void setStayTime(String stayTime) {
            this.stayTime = stayTime;
        }

        public void setStopover(String stopover) {
            this.stopover = stopover;
        }

        public void setStrArrivalDate(String strArrivalDate) {
            this.strArrivalDate = strArrivalDate;
        }

        public void setStrArrivalTime(String strArrivalTime) {
            this.strArrivalTime = strArrivalTime;
        }

        public void setStrDepartureDate(String strDepartureDate) {
            this.strDepartureDate = strDepartureDate;
        }

        public void setStrDepartureTime(String strDepartureTime) {
            this.strDepartureTime = strDepartureTime;
        }
    }

    /**
     * Builds one price row for the passenger type code "0", "1" or "2", which selects the Adt, Chd
     * or Inf fare and tax from the stored Solution. It needs setSolution to have been called and a
     * non-null code, because a switch on a null String throws NullPointerException.
     */
    public FinanceListBean buildFinanceListBean(String PassengerType)
    {
        FinanceListBean financeListBean = new FinanceListBean();

        // An int accumulator, so each compound += below narrows its double result and drops any
        // fraction toward zero.
        int total = 0;
        switch (PassengerType)
        {
            case "0":
                financeListBean.setSalePrice(String.valueOf(this.getSolution().getAdtFare()));
                financeListBean.setTax(String.valueOf(this.getSolution().getAdtTax()));
                // Fare and tax are each multiplied by 1.03 before truncation; for example, adtFare
                // 1000 and adtTax 150 give 1030 + 154.5 = 1184.5, which is stored as 1184.
                total += (this.getSolution().getAdtFare()*1.03 + this.getSolution().getAdtTax()*1.03);
                break;
            case "1":
                financeListBean.setSalePrice(String.valueOf(this.getSolution().getChdFare()));
                financeListBean.setTax(String.valueOf(this.getSolution().getChdTax()));
                total += (this.getSolution().getChdFare()*1.03 + this.getSolution().getChdTax()*1.03);
                break;
            case "2":
                financeListBean.setSalePrice(String.valueOf(this.getSolution().getInfFare()));
                financeListBean.setTax(String.valueOf(this.getSolution().getInfTax()));
                total += (this.getSolution().getInfFare()*1.03 + this.getSolution().getInfTax()*1.03);
                break;
            // Any other code leaves total at 0 and salePrice and tax null, yet the fees below are
            // still filled in, so saleTotal is just tktFee plus platformServiceFee.
            default:
                break;
        }
        financeListBean.setPassengerType(PassengerType);
        financeListBean.setTktFee(String.valueOf(this.getSolution().getTktFee()));
        financeListBean.setServiceFee(String.valueOf(this.getSolution().getPlatformServiceFee()));
        // The int sum is formed before conversion to a String; continuing the example with tktFee
        // 20 and platformServiceFee 10 gives "1214". salePrice and tax keep the amounts without
        // the markup, so saleTotal differs from salePrice + tax + fees whenever fare or tax is
        // non-zero.
        financeListBean.setSaleTotal(String.valueOf(total + this.getSolution().getTktFee() + this.getSolution().getPlatformServiceFee()));

        return financeListBean;
    }

    /**
     * Row type returned by buildFinanceListBean; it is separate from the FinanceListBean in
     * FlightDetailIntInquiry and has its own tktFee field, which that class lacks.
     */
    public static class FinanceListBean {

        private String passengerType;
        private String salePrice;
        private String tax;
        private String serviceFee;
        private String saleTotal;
        private String tktFee;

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

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getSaleTotal() {
            return saleTotal;
        }

        public void setSaleTotal(String saleTotal) {
            this.saleTotal = saleTotal;
        }

        public void setTktFee(String tktFee) {
            this.tktFee = tktFee;
        }

        public String getTktFee() {
            return tktFee;
        }
    }
}
