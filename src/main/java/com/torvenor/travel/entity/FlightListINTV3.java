/*
 * Holds one international flight search result as flat lists of priced solutions, flights and
 * segments that point to each other by string IDs, and turns them into FlightView rows for
 * display. filterFlights walks the solutions in list order and resolves each outbound flight ID to
 * its Flight and ordered Segment objects. It keeps one row per outbound flight and hangs each
 * round-trip solution's return flight under that row, moving the row to the cheapest adult fare
 * seen. Unless told not to, it also gathers distinct airlines, airports, equipment and stopover
 * cities into lists used as filter options. FlightView.filterBackFlights then narrows one row's
 * returns with the same criteria, so solutions, flights and segments must be filled before
 * filterFlights runs.
 */
package com.torvenor.travel.entity;

import com.torvenor.travel.flight.entity.FliterDataV3;

import java.util.ArrayList;
import java.util.List;

public class FlightListINTV3 {
    private String searchKey;
    private String shoppingKey;
    /**
     * Priced offers; their order decides the order of rows in FlightViewList and which solution a
     * row starts with.
     */
    private List<Solution> solutions = new ArrayList<>();
    /**
     * Lookup table for flight IDs named in the solutions' journeys, searched linearly by
     * findFlightById.
     */
    private List<Flight> flights = new ArrayList<>();
    /**
     * Lookup table for segment IDs listed by each Flight, searched linearly by findSegmentsByIds.
     */
    private List<Segment> segments = new ArrayList<>();
    /**
     * Output of filterFlights, cleared in place at the start of each call.
     */
    private List<FlightView> FlightViewList = new ArrayList<>();
    /**
     * Filter option lists, filled only when filterStats is false; nothing here clears them, so
     * across calls they only grow, with duplicates skipped by contains checks.
     */
    private List<String> flightModels = new ArrayList<>();
    private List<String> fromAirports = new ArrayList<>();
    private List<String> toAirports = new ArrayList<>();
    private List<String> companies = new ArrayList<>();
    /**
     * Stopover cities, taken as the arrival city of a connecting flight's first segment.
     */
    public List<String> stopover = new ArrayList<>();

    public List<FlightView> getFlightViewList() {
        return FlightViewList;
    }

    /**
     * filterFlights clears whatever list it gets back from the getter, so a list passed in here is
     * emptied by the next call.
     */
    public void setFlightViewList(List<FlightView> flightViewList) {
        FlightViewList = flightViewList;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getShoppingKey() {
        return shoppingKey;
    }

    public void setShoppingKey(String shoppingKey) {
        this.shoppingKey = shoppingKey;
    }

    public List<Solution> getSolutions() {
        return solutions;
    }

    public void setSolutions(List<Solution> solutions) {
        this.solutions = solutions;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    // 将往程航班及其下返程航班的价格、基准匹配的航班集合存入FlightViewList
    // filterStats 为true时不再收集航司、机场、机型、经停等筛选项
    public void filterFlights(FliterDataV3 filter, boolean filterStats) {
        // Alias of the field, not a copy: adding rows here fills FlightViewList itself.
        List<FlightListINTV3.FlightView> FlightViewListX;
        FlightViewListX = getFlightViewList();
        // Drops rows from an earlier call; the option lists are not reset here.
        FlightViewListX.clear();
        for (Solution solution : getSolutions()) {
            // The first ID in journey 0 is the outbound flight; journey 0 must hold at least one
            // ID or get(0) throws.
            String flightId = solution.getJourneys().getJourney0().get(0);
            boolean found = false;
            // 判断是否已经加入航班对，如果满足，忽略
            for (FlightListINTV3.FlightView flightView : FlightViewListX) {
                // Linear scan by outbound ID keeps one row per outbound flight; later solutions
                // for the same flight only add returns or lower the price.
                if (flightView.flightId.equals(flightId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // 未找到，加入FlightViewList
                Flight flight = findFlightById(flightId);
                List<Segment> segments = findSegmentsByIds(flight.getSegmentIds());
                // Attaches the resolved legs to the shared Flight object, which the filters below
                // and later views read through getSegments.
                flight.setSegments(segments);

                // Options are gathered before any filter runs, so they cover every new outbound
                // flight, including ones the filters reject; the flight needs at least one segment
                // for get(0).
                if (!filterStats) {
                    // Airline and equipment come from the first leg only.
                    if (!companies.contains(segments.get(0).getAirlineName()))
                        companies.add(segments.get(0).getAirlineName());
                    String fromAirport = segments.get(0).getDepartureName();
                    if (!fromAirports.contains(fromAirport))
                        fromAirports.add(fromAirport);
                    // The destination airport is the last leg's arrival, so a two-leg trip reports
                    // its final airport, not the connection.
                    String toAirport = segments.get(segments.size() - 1).getArrivalName();
                    if (!toAirports.contains(toAirport))
                        toAirports.add(toAirport);
                    String equipment = segments.get(0).getEquipment();
                    if (!flightModels.contains(equipment))
                        flightModels.add(equipment);
                    // Only the first connection counts: for legs A to B, B to C, C to D, B is
                    // recorded and C is not.
                    if (segments.size() > 1) {
                        String stopover = segments.get(0).getArrivalCity();
                        if (stopover != null && !this.stopover.contains(stopover))
                            this.stopover.add(stopover);
                    }
                }

                // 不满足过滤条件则跳过
                if (filter != null) {
                    // Each continue below leaves this outbound flight without a row and also skips
                    // the return-attachment block at the end of the loop for this solution; a
                    // later solution with the same outbound ID is tested again from scratch.
                    if (filter.getDirectFlightFlag()) {  // 直飞才返回true
                        if (segments.size() > 1)
                            continue;
                    }
                    // Each entry is a range written as start, " -- ", end, and a first entry equal
                    // to the no-limit literal turns the check off.
                    String[] fireDates = filter.getFireDate();
                    if (fireDates != null && fireDates.length > 0 && !fireDates[0].equals("不限")) {
                        // Times are compared as strings, so bounds and departure times must share
                        // one fixed-width format for the order to hold.
                        String departureTime = flight.getSegments().get(0).getStrDepartureTime();
                        // 如果满足一组，就返回true
                        boolean pass = false;
                        // Any one range is enough, bounds inclusive: departure 09:30 against
                        // ranges 00:00 -- 06:00 and 06:00 -- 12:00 fails the first and passes the
                        // second.
                        for (String dateString : fireDates) {
                            String[] startEndTimes = dateString.split(" -- ");
                            // An entry that does not split into exactly two parts is ignored; if
                            // every entry is like that, pass stays false and the flight is
                            // dropped.
                            if (startEndTimes.length == 2)
                                if (departureTime.compareTo(startEndTimes[0]) >= 0 && departureTime.compareTo(startEndTimes[1]) <= 0) {
                                    pass = true;
                                }
                        }
                        if (!pass)
                            continue;
                    }

                    String fromAirport = filter.getFromAirport();
                    // A null or empty airport means no airport filter; otherwise the first leg's
                    // departure name must match exactly.
                    if (fromAirport != null && !fromAirport.equals("")) {
                        if (!flight.getSegments().get(0).getDepartureName().equals(fromAirport))
                            continue;
                    }
                    String toAirport = filter.getToAirport();
                    // Matched against the last leg's arrival name, the same value collected into
                    // toAirports.
                    if (toAirport != null && !toAirport.equals("")) {
                        if (!flight.getSegments().get(flight.getSegments().size() - 1).getArrivalName().equals(toAirport))
                            continue;
                    }

                    // 匹配机型
                    String[] models = filter.getModel();

                    // A null or empty array means any equipment; otherwise the first leg's
                    // equipment must equal one of the entries.
                    if (models != null && models.length > 0) {
                        found = false;
                        for (String model : models) {
                            if (model.equals(flight.getSegments().get(0).getEquipment())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found)
                            continue;
                    }
                    // 匹配航司
                    String[] selCompanies = filter.getCompany();
                    // A null or empty array means any airline; only the first leg's airline name
                    // is compared.
                    if (selCompanies != null && selCompanies.length > 0) {
                        found = false;
                        for (String company : selCompanies) {
                            if (flight.getSegments().get(0).getAirlineName().equals(company)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found)
                            continue;
                    }
                    // 是否匹配经停
                    String[] stopoverCitys = filter.getStopoverCity();
                    // When this filter is active a direct flight never passes, since found stays
                    // false without a second leg; a connecting flight passes if its first
                    // connection city is listed.
                    if (stopoverCitys != null) {
                        if (stopoverCitys.length > 0 && !stopoverCitys[0].equals("不限")) {
                            found = false;
                            if (segments.size() > 1) {  // 有经停
                                for (String stopoverCity : stopoverCitys) {
                                    if (flight.getSegments().get(0).getArrivalCity().equals(stopoverCity)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (!found)
                                continue;
                        }
                    }
                }

                // Reached only when the solution's outbound flight passed every filter or no
                // filter was given.
                FlightView flightView = new FlightView();
                // Written straight to the private field of the nested class; the return views
                // built below never get an ID.
                flightView.flightId = flightId;
                flightView.setGoFlight(flight);
                // Starts as the first passing solution for this flight; the return block may
                // replace it with a cheaper one.
                flightView.setSolution(solution);
                FlightViewListX.add(flightView);
            }
            // 存在返程时，挂到对应往程的返程列表下
            if (solution.getJourneys().getJourney1() != null && !solution.getJourneys().getJourney1().isEmpty()) {
                // The first ID in journey 1 is the return flight, and it must be present in
                // flights like the outbound one.
                String flightId1 = solution.getJourneys().getJourney1().get(0);
                // Outbound IDs are unique among rows, so at most one row matches here.
                for (FlightView flightView : FlightViewListX) {
                    if (flightView.getFlightId().equals(flightId)) {
                        FlightView f = new FlightView();
                        // The same Flight object can sit under many rows or solutions; setSegments
                        // just resets it to the same resolved legs each time.
                        Flight f1 = findFlightById(flightId1);
                        List<Segment> segments1 = findSegmentsByIds(f1.getSegmentIds());
                        f1.setSegments(segments1);
                        f.setGoFlight(f1);
                        f.setSolution(solution);
                        // Strictly lower adult fare wins: a row at 3000 moves to a solution at
                        // 2800, while an equal 3000 keeps the earlier solution.
                        if (solution.getAdtFare() < flightView.getSolution().getAdtFare())  // 更新低价
                            flightView.setSolution(solution);
                        // Returns are not de-duplicated by flight ID, so one return flight appears
                        // once for each solution that carries it.
                        flightView.getBackFlights().add(f);
                    }
                }
            }
        }
    }

    /**
     * Returns the first flight with a matching ID, or null when none matches.
     */
    private Flight findFlightById(String flightId) {
        for (Flight flight : getFlights()) {
            if (flight.getFlightId().equals(flightId)) {
                return flight;
            }
        }
        return null;
    }

    // 按航段ID顺序取出对应的航段
    private List<Segment> findSegmentsByIds(List<String> segmentIds) {
        // Output follows the order of segmentIds, not of the segments list: IDs S2, S1 give the S2
        // leg then the S1 leg.
        List<Segment> result = new ArrayList<>();
        // An ID with no matching segment is skipped, and a segment ID present twice in segments is
        // added twice.
        for (String segmentId : segmentIds) {
            for (Segment segment : getSegments()) {
                if (segment.getSegmentId().equals(segmentId)) {
                    result.add(segment);
                }
            }
        }
        return result;
    }

    /**
     * Returns the live list, so callers see later additions and can change it.
     */
    public List<String> getStopover() {
        return stopover;
    }

    public List<String> getCompanies() {
        return companies;
    }

    public List<String> getFlightModels() {
        return flightModels;
    }

    public List<String> getFromAirports() {
        return fromAirports;
    }

    public List<String> getToAirports() {
        return toAirports;
    }

    /**
     * One result row: for an outbound row goFlight is the outbound flight and backFlights holds
     * one view per round-trip solution, each with the return flight in goFlight and that
     * solution's price.
     */
    public static class FlightView {
        private String flightId;
        private Flight goFlight;
        private Solution solution;
        /**
         * Every return option attached by filterFlights, left unchanged by filtering.
         */
        private List<FlightView> backFlights = new ArrayList<>();
        /**
         * The subset of backFlights that passed the last filterBackFlights call; empty until that
         * method runs.
         */
        private List<FlightView> backFlightView = new ArrayList<>();
        /**
         * Filter options for this row's returns, filled by filterBackFlights and never cleared
         * there, so repeated calls only add new distinct values.
         */
        private List<String> flightModels = new ArrayList<>();
        private List<String> fromAirports = new ArrayList<>();
        private List<String> toAirports = new ArrayList<>();
        private List<String> companies = new ArrayList<>();
        public List<String> stopover = new ArrayList<>();

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public String getFlightId() {
            return flightId;
        }

        public void setSolution(Solution solution) {
            this.solution = solution;
        }

        public Solution getSolution() {
            return solution;
        }

        public List<FlightView> getBackFlights() {
            return backFlights;
        }

        public List<FlightView> getBackFlightView() {
            return backFlightView;
        }

        public void setBackFlights(List<FlightView> backFlights) {
            this.backFlights = backFlights;
        }

        public Flight getGoFlight() {
            return goFlight;
        }

        public void setGoFlight(Flight goFlight) {
            this.goFlight = goFlight;
        }

        public List<String> getStopover() {
            return stopover;
        }

        public List<String> getCompanies() {
            return companies;
        }

        public List<String> getFlightModels() {
            return flightModels;
        }

        public List<String> getFromAirports() {
            return fromAirports;
        }

        public List<String> getToAirports() {
            return toAirports;
        }

        // 重新加载返程航班列表（保留原返程，筛选返程不影响往程）
        // filterStats 为true时不再收集航司、机场、机型、经停等筛选项
        public void filterBackFlights(FliterDataV3 filter, boolean filterStats) {
            // Filtering always starts again from the full backFlights list, so a looser filter can
            // bring back returns that an earlier call removed.
            backFlightView.clear();
            for (FlightView backFlight : backFlights) {
                Flight flight = backFlight.getGoFlight();
                // Relies on filterFlights having attached resolved legs to each return flight; an
                // empty list would throw on get(0) below.
                List<Segment> segments = flight.getSegments();

                // Not read before the equipment check, and each check that uses it resets it
                // first.
                boolean found = false;
                // Options are gathered from every return before filtering, so choosing one option
                // never hides the others.
                if (!filterStats) {

                    if (!companies.contains(segments.get(0).getAirlineName()))
                        companies.add(segments.get(0).getAirlineName());
                    String fromAirport = segments.get(0).getDepartureName();
                    if (!fromAirports.contains(fromAirport))
                        fromAirports.add(fromAirport);
                    String toAirport = segments.get(segments.size() - 1).getArrivalName();
                    if (!toAirports.contains(toAirport))
                        toAirports.add(toAirport);
                    String equipment = segments.get(0).getEquipment();
                    if (!flightModels.contains(equipment))
                        flightModels.add(equipment);
                    if (segments.size() > 1) {
                        String stopover = segments.get(0).getArrivalCity();
                        if (stopover != null && !this.stopover.contains(stopover))
                            this.stopover.add(stopover);
                    }
                }

                // The checks below match those in filterFlights but test the return flight, and a
                // rejected return is only left out of backFlightView.
                if (filter != null) {

                    if (filter.getDirectFlightFlag()) {  // 直飞才返回true
                        if (segments.size() > 1)
                            continue;
                    }

                    String[] fireDates = filter.getFireDate();
                    // Same ranges and string comparison as the outbound time check: any one
                    // well-formed range containing the departure time lets the return through.
                    if (fireDates != null && fireDates.length > 0 && !fireDates[0].equals("不限")) {
                        String departureTime = flight.getSegments().get(0).getStrDepartureTime();
                        // 如果满足一组，就返回true
                        boolean pass = false;
                        for (String dateString : fireDates) {
                            String[] startEndTimes = dateString.split(" -- ");
                            if (startEndTimes.length == 2)
                                if (departureTime.compareTo(startEndTimes[0]) >= 0 && departureTime.compareTo(startEndTimes[1]) <= 0) {
                                    pass = true;
                                }
                        }
                        if (!pass)
                            continue;
                    }

                    String fromAirport = filter.getFromAirport();
                    if (fromAirport != null && !fromAirport.equals("")) {
                        if (!flight.getSegments().get(0).getDepartureName().equals(fromAirport))
                            continue;
                    }
                    String toAirport = filter.getToAirport();
                    if (toAirport != null && !toAirport.equals("")) {
                        if (!flight.getSegments().get(flight.getSegments().size() - 1).getArrivalName().equals(toAirport))
                            continue;
                    }

                    String[] models = filter.getModel();

                    if (models != null && models.length > 0) {
                        found = false;
                        for (String model : models) {
                            if (model.equals(flight.getSegments().get(0).getEquipment())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found)
                            continue;
                    }
                    // 匹配航司
                    String[] selCompanies = filter.getCompany();
                    if (selCompanies != null && selCompanies.length > 0) {
                        found = false;
                        for (String company : selCompanies) {
                            if (flight.getSegments().get(0).getAirlineName().equals(company)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found)
                            continue;
                    }
                    // 是否匹配经停
                    String[] stopoverCitys = filter.getStopoverCity();
                    if (stopoverCitys != null) {
                        // As for outbound flights, an active stopover filter rejects every direct
                        // return.
                        if (stopoverCitys.length > 0 && !stopoverCitys[0].equals("不限")) {
                            found = false;
                            if (segments.size() > 1) {  // 有经停
                                for (String stopoverCity : stopoverCitys) {
                                    if (flight.getSegments().get(0).getArrivalCity().equals(stopoverCity)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (!found)
                                continue;
                        }
                    }
                }
                // Adds the same view object, so backFlightView and backFlights share their
                // entries.
                backFlightView.add(backFlight);
            }
        }
    }

    /**
     * One flight leg; codes, names, terminals and date and time strings are kept as received, and
     * only the display helpers below change them.
     */
    public static class Segment {
        private String airline;
        private String airlineName;
        private String arrival;
        private String arrivalCity;
        private double arrivalDate;
        private String arrivalName;
        private String arrivalTerminal;
        private int availabilityCount;
        private String bookingCode;
        private String cabinClass;
        private String codeShare;
        private String departure;
        private String departureCity;
        private double departureDate;
        private String departureName;
        private String departureTerminal;
        private String equipment;
        private String flightNum;
        private int flightTime;
        private String opFltAirline;
        private String opFltNo;
        private String segmentId;
        private String stayTime;
        private String stopover;
        private String strArrivalDate;
        private String strArrivalTime;
        private String strDepartureDate;
        private String strDepartureTime;

        /**
         * True when every character is an ASCII digit, false for null; an empty string has no
         * characters to fail, so it counts as numeric.
         */
        public static boolean isNumeric(String str) {
            if (str == null)
                return false;
            for (int i = 0; i < str.length(); i++) {
                String str1 = str.substring(i, i + 1);
                // equalsIgnoreCase behaves like equals for digits; any other character ends the
                // check with false.
                if (str1.equalsIgnoreCase("0") || str1.equalsIgnoreCase("1") || str1.equalsIgnoreCase("2") || str1.equalsIgnoreCase("3") || str1.equalsIgnoreCase("4")
                        || str1.equalsIgnoreCase("5") || str1.equalsIgnoreCase("6") || str1.equalsIgnoreCase("7") || str1.equalsIgnoreCase("8") || str1.equalsIgnoreCase("9")) {
                } else
                    return false;
            }
            return true;
        }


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

        /**
         * Maps the four cabin codes to Chinese labels without regard to case, and returns any
         * other value unchanged; cabinClass must be non-null or the first comparison throws.
         */
        public String getCabinClassName() {
            if (cabinClass.equalsIgnoreCase("ECONOMY"))
                return "经济";
            else if (cabinClass.equalsIgnoreCase("PremiumEconomy"))
                return "高级经济";
            else if (cabinClass.equalsIgnoreCase("Business"))
                return "商务";
            else if (cabinClass.equalsIgnoreCase("First"))
                return "头等";
            return cabinClass;
        }

        public String getDeparture() {
            return departure;
        }

        public String getArrivalName() {
            return arrivalName;
        }

        /**
         * A numeric terminal gets a T prefix: 1 becomes T1, S stays S, null becomes an empty
         * string, and an empty string becomes T because isNumeric accepts it.
         */
        public String getFormattedArrivalTerminal() {
            if (arrivalTerminal == null)
                return "";
            if (isNumeric(arrivalTerminal))
                return "T" + arrivalTerminal;
            return arrivalTerminal;
        }

        public String getDepartureName() {
            return departureName;
        }

        public String getEquipment() {
            return equipment;
        }

        /**
         * Same rules as the arrival terminal: 2 becomes T2, null gives an empty string.
         */
        public String getFormattedDepartureTerminal() {
            if (departureTerminal == null)
                return "";
            if (isNumeric(departureTerminal))
                return "T" + departureTerminal;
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

        /**
         * Returns an empty string instead of null.
         */
        public String getOpFltAirline() {
            if (opFltAirline != null)
                return opFltAirline;
            return "";
        }

        /**
         * Returns an empty string instead of null.
         */
        public String getOpFltNo() {
            if (opFltNo != null)
                return opFltNo;
            return "";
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
     * One directional itinerary: it lists its legs by ID, and its segments list stays empty until
     * filterFlights resolves the IDs and calls setSegments.
     */
    public static class Flight {
        private String flightId;
        private String journeyTime;
        private String lastTktTime;
        private String transferCount;
        /**
         * Leg IDs in flight order, read and written through getSegmentIds and setSegmentIds.
         */
        private List<String> segmengtIds = new ArrayList<>();

        private List<Segment> segments = new ArrayList<>();

        public List<Segment> getSegments() {
            return segments;
        }

        public void setSegments(List<Segment> segments) {
            this.segments = segments;
        }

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

        public void setSegmentIds(List<String> segmentIds) {
            this.segmengtIds = segmentIds;
        }

        public void setTransferCount(String transferCount) {
            this.transferCount = transferCount;
        }

        /**
         * Searches only the legs already attached through setSegments, so before filterFlights
         * resolves them, or for an unknown ID, it returns null.
         */
        public Segment findSegmentById(String id) {
            if (segments != null) {
                for (Segment segment : segments) {
                    if (segment.getSegmentId().equals(id)) {
                        return segment;
                    }
                }
            }
            return null;
        }

    }

    /**
     * One priced offer; filterFlights compares only adtFare and reads the flight IDs in journeys.
     */
    public static class Solution {
        private int adtFare;
        private int adtTax;
        private String afterSaleRule;
        private int chdFare;
        private int chdTax;
        private String comments;
        private String currency;
        private String fareRule;
        private String fareType;
        private int infFare;
        private int infTax;
        private String merchantFee;
        private int platformServiceFee;
        private String platingCarrier;
        private int qCharge;
        private String rule;
        private String solutionId;
        private String solutionKey;
        private int tktFee;

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCurrency() {
            return currency;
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

        /**
         * Never null unless setJourneys is given null, since the field starts as an empty
         * Journeys.
         */
        public Journeys getJourneys() {
            return journeys;
        }

        private Journeys journeys = new Journeys();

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

        public void setJourneys(Journeys journeys) {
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

        /**
         * Flight IDs for up to six journeys; filterFlights reads only the first ID of journey_0 as
         * the outbound flight and of journey_1 as the return.
         */
        public static class Journeys {
            private List<String> journey_0 = new ArrayList<>();
            /**
             * An empty return list marks a one-way solution, which adds a row but no return entry.
             */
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
    }

}
