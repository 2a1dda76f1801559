/*
 * Models an air ticket search response as a tree of nested static beans: a code and a detail,
 * where the detail holds a serial number and a list of flights. Each flight carries per-cabin
 * amounts, a list of cabin fares and a list of trips. Each cabin fare has a rule object and
 * per-passenger fares, and each trip has legs with times, airports and an optional code-share.
 * Fields use snake_case while accessors use camelCase, and every getter just returns the stored
 * value, so a reader walks the tree top down, e.g. getDetail().getFlightList().get(0).getTrips(),
 * checking each level for null.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketRespEntity {
    /**
     * Held as a String with no check. Nothing in this class compares it or derives success from
     * it.
     */
    private String code;
    /**
     * Null until setDetail runs, so chained calls such as getDetail().getFlightList() throw
     * NullPointerException on a response whose detail was never set.
     */
    private DetailBean detail;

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

    /**
     * Static nested, so it can exist apart from an AirTicketRespEntity. The only link between them
     * is the reference stored through setDetail.
     */
    public static class DetailBean {
        private String serialNumber;
        /**
         * An empty list and null both give no elements to loop over, but only null makes
         * getFlightList().size() throw, so callers need a null check before iterating.
         */
        private List<FlightListBean> flightList;

        public String getSerialNumber() {
            return serialNumber;
        }

        /**
         * Stored as a String with no check, and both an empty string and null are accepted.
         */
        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public List<FlightListBean> getFlightList() {
            return flightList;
        }

        /**
         * Stores the given list reference itself, so later changes the caller makes to that list
         * show through getFlightList. The same holds for every list setter in this file.
         */
        public void setFlightList(List<FlightListBean> flightList) {
            this.flightList = flightList;
        }

        /**
         * One flight entry: an int id, three per-cabin int amounts, its cabin fares and its trips.
         * The accessor names drop the underscores, so econmey_amount is read through
         * getEconmeyAmount.
         */
        public static class FlightListBean {
            /**
             * A primitive int, so an unset id reads as 0 rather than null, and code cannot tell a
             * missing id from a real 0.
             */
            private int flight_id;
            /**
             * The three amounts are ints, so each holds a whole number only. A value with a
             * fraction cannot be stored here, unlike total_fare in PsgFaresBean, which is a
             * double.
             */
            private int econmey_amount;
            private int business_amount;
            private int first_amount;
            /**
             * Holds this flight's fare options, while trips holds its routing. Nothing here ties
             * an index in one list to an index in the other, and their sizes need not match.
             */
            private List<CabinFaresBean> cabin_fares;
            private List<TripsBean> trips;

            /**
             * The name keeps the econmey spelling of its field. Renaming it changes the bean
             * property name seen by any code that finds accessors by name.
             */
            public int getEconmeyAmount() {
                return econmey_amount;
            }

            public void setEconmeyAmount(int econmey_amount) {
                this.econmey_amount = econmey_amount;
            }

            public int getBusinessAmount() {
                return business_amount;
            }

            public void setBusinessAmount(int business_amount) {
                this.business_amount = business_amount;
            }

            public int getFirstAmount() {
                return first_amount;
            }

            public void setFirstAmount(int first_amount) {
                this.first_amount = first_amount;
            }

            /**
             * Returns 0 for a flight whose id was never set, because the field is an int.
             */
            public int getFlightId() {
                return flight_id;
            }

            public void setFlightId(int flight_id) {
                this.flight_id = flight_id;
            }

            /**
             * Returns the stored list itself, so adding or removing through the result changes
             * this bean's cabin fares.
             */
            public List<CabinFaresBean> getCabinFares() {
                return cabin_fares;
            }

            public void setCabinFares(List<CabinFaresBean> cabin_fares) {
                this.cabin_fares = cabin_fares;
            }

            public List<TripsBean> getTrips() {
                return trips;
            }

            public void setTrips(List<TripsBean> trips) {
                this.trips = trips;
            }

            /**
             * One cabin option on a flight: cabin codes and names, a class code and sub-class
             * code, a seat value, a source, an optional rule object and the fares for each
             * passenger type.
             */
            public static class CabinFaresBean {
                private String cabin;
                /**
                 * An int like flight_id, so an unset id reads as 0.
                 */
                private int cabin_fare_id;
                private String cabin_level;
                private String cabin_name;
                private String class_code;
                private String class_name;
                /**
                 * Wrapped in its own bean rather than stored as a plain String. Reading the rules
                 * text takes two steps, getRuleObj().getRules(), and the first returns null when
                 * no rule object was set.
                 */
                private RuleObjBean rule_obj;
                /**
                 * Held as a String, so no numeric check or arithmetic happens on it here.
                 */
                private String seat;
                private String source;
                private String sub_class_code;
                /**
                 * One entry per passenger fare. Each PsgFaresBean names its passenger_type, so a
                 * caller choosing a fare for a given passenger searches this list by that field.
                 */
                private List<PsgFaresBean> psg_fares;

                public String getCabin() {
                    return cabin;
                }

                public void setCabin(String cabin) {
                    this.cabin = cabin;
                }

                public int getCabinFareId() {
                    return cabin_fare_id;
                }

                public void setCabinFareId(int cabin_fare_id) {
                    this.cabin_fare_id = cabin_fare_id;
                }

                public String getCabinLevel() {
                    return cabin_level;
                }

                public void setCabinLevel(String cabin_level) {
                    this.cabin_level = cabin_level;
                }

                public String getCabinName() {
                    return cabin_name;
                }

                public void setCabinName(String cabin_name) {
                    this.cabin_name = cabin_name;
                }

                public String getClassCode() {
                    return class_code;
                }

                public void setClassCode(String class_code) {
                    this.class_code = class_code;
                }

                public String getClassName() {
                    return class_name;
                }

                public void setClassName(String class_name) {
                    this.class_name = class_name;
                }

                public RuleObjBean getRuleObj() {
                    return rule_obj;
                }

                public void setRuleObj(RuleObjBean rule_obj) {
                    this.rule_obj = rule_obj;
                }

                public String getSeat() {
                    return seat;
                }

                public void setSeat(String seat) {
                    this.seat = seat;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getSubClassCode() {
                    return sub_class_code;
                }

                public void setSubClassCode(String sub_class_code) {
                    this.sub_class_code = sub_class_code;
                }

                public List<PsgFaresBean> getPsgFares() {
                    return psg_fares;
                }

                public void setPsgFares(List<PsgFaresBean> psg_fares) {
                    this.psg_fares = psg_fares;
                }

                /**
                 * Holds a single rules string. It is static nested, so it is created on its own
                 * and attached through setRuleObj.
                 */
                public static class RuleObjBean {
                    private String rules;

                    public String getRules() {
                        return rules;
                    }

                    public void setRules(String rules) {
                        this.rules = rules;
                    }
                }

                /**
                 * One passenger's price breakdown for a cabin: tax, base and several final and
                 * reward fares as ints, total_fare and discount as doubles, and policy, supplier
                 * and target details as Strings. No method sums or checks these values, and each
                 * is returned exactly as set.
                 */
                public static class PsgFaresBean {
                    /**
                     * The int fare fields hold whole numbers only, and none is computed from
                     * another here. airport_tax plus oil_tax plus base_fare is not checked against
                     * any final fare, so a caller that needs a sum must add the parts itself.
                     */
                    private int airport_tax;
                    private int base_fare;
                    private int final_cost_fare;
                    private int final_cost_fare_without_tax;
                    /**
                     * The l_ and n_ groups mirror each other, each with a final fare, a final fare
                     * without tax and a reward fare. The accessors capitalize the letter, as in
                     * getLFinalFare and getNFinalFare.
                     */
                    private int l_final_fare;
                    private int l_final_fare_without_tax;
                    private int l_reward_fare;
                    private int n_final_fare;
                    private int n_final_fare_without_tax;
                    private int n_reward_fare;
                    /**
                     * office, policy_id, policy_type, supplier, supplier_name and target are plain
                     * Strings stored as set, with no format check.
                     */
                    private String office;
                    private int oil_tax;
                    /**
                     * An int rather than a boolean, so any whole number can be stored, not just 0
                     * and 1. This class gives the values no meaning.
                     */
                    private int open_ticketing;
                    private String passenger_type;
                    private String policy_id;
                    private String policy_type;
                    private int service_fare;
                    private String supplier;
                    private String supplier_name;
                    private String target;
                    /**
                     * total_fare and discount are the only double fields in this bean. Adding one
                     * of the int fields to them widens the int, so base_fare 1000 plus total_fare
                     * 1280.5 gives 2280.5 as a double.
                     */
                    private double total_fare;
                    private double discount;
                    private String rule_id;
                    /**
                     * Sits alongside the single target String, and the two are stored
                     * independently. targets need not contain target, and either may be null while
                     * the other is set.
                     */
                    private List<String> targets;

                    /**
                     * Returns 0 when never set, since the field is an int, so a stored 0 and an
                     * unset value look alike.
                     */
                    public int getAirportTax() {
                        return airport_tax;
                    }

                    public void setAirportTax(int airport_tax) {
                        this.airport_tax = airport_tax;
                    }

                    public int getBaseFare() {
                        return base_fare;
                    }

                    public void setBaseFare(int base_fare) {
                        this.base_fare = base_fare;
                    }

                    public int getFinalCostFare() {
                        return final_cost_fare;
                    }

                    public void setFinalCostFare(int final_cost_fare) {
                        this.final_cost_fare = final_cost_fare;
                    }

                    public int getFinalCostFareWithoutTax() {
                        return final_cost_fare_without_tax;
                    }

                    public void setFinalCostFareWithoutTax(int final_cost_fare_without_tax) {
                        this.final_cost_fare_without_tax = final_cost_fare_without_tax;
                    }

                    public int getLFinalFare() {
                        return l_final_fare;
                    }

                    public void setLFinalFare(int l_final_fare) {
                        this.l_final_fare = l_final_fare;
                    }

                    public int getLFinalFareWithoutTax() {
                        return l_final_fare_without_tax;
                    }

                    public void setLFinalFareWithoutTax(int l_final_fare_without_tax) {
                        this.l_final_fare_without_tax = l_final_fare_without_tax;
                    }

                    public int getLRewardFare() {
                        return l_reward_fare;
                    }

                    public void setLRewardFare(int l_reward_fare) {
                        this.l_reward_fare = l_reward_fare;
                    }

                    public int getNFinalFare() {
                        return n_final_fare;
                    }

                    public void setNFinalFare(int n_final_fare) {
                        this.n_final_fare = n_final_fare;
                    }

                    public int getNFinalFareWithoutTax() {
                        return n_final_fare_without_tax;
                    }

                    public void setNFinalFareWithoutTax(int n_final_fare_without_tax) {
                        this.n_final_fare_without_tax = n_final_fare_without_tax;
                    }

                    public int getNRewardFare() {
                        return n_reward_fare;
                    }

                    public void setNRewardFare(int n_reward_fare) {
                        this.n_reward_fare = n_reward_fare;
                    }

                    public String getOffice() {
                        return office;
                    }

                    public void setOffice(String office) {
                        this.office = office;
                    }

                    public int getOilTax() {
                        return oil_tax;
                    }

                    public void setOilTax(int oil_tax) {
                        this.oil_tax = oil_tax;
                    }

                    public int getOpenTicketing() {
                        return open_ticketing;
                    }

                    public void setOpenTicketing(int open_ticketing) {
                        this.open_ticketing = open_ticketing;
                    }

                    public String getPassengerType() {
                        return passenger_type;
                    }

                    public void setPassengerType(String passenger_type) {
                        this.passenger_type = passenger_type;
                    }

                    public String getPolicyId() {
                        return policy_id;
                    }

                    public void setPolicyId(String policy_id) {
                        this.policy_id = policy_id;
                    }

                    public String getPolicyType() {
                        return policy_type;
                    }

                    public void setPolicyType(String policy_type) {
                        this.policy_type = policy_type;
                    }

                    public int getServiceFare() {
                        return service_fare;
                    }

                    public void setServiceFare(int service_fare) {
                        this.service_fare = service_fare;
                    }

                    public String getSupplier() {
                        return supplier;
                    }

                    public void setSupplier(String supplier) {
                        this.supplier = supplier;
                    }

                    public String getSupplierName() {
                        return supplier_name;
                    }

                    public void setSupplierName(String supplier_name) {
                        this.supplier_name = supplier_name;
                    }

                    public String getTarget() {
                        return target;
                    }

                    public void setTarget(String target) {
                        this.target = target;
                    }

                    /**
                     * Returns 0.0 when never set. Otherwise it returns the value with whatever
                     * fraction the setter received.
                     */
                    public double getTotalFare() {
                        return total_fare;
                    }

                    /**
                     * Takes a double, so a fractional total is kept. An int argument is widened,
                     * so setTotalFare(1280) stores 1280.0.
                     */
                    public void setTotalFare(double total_fare) {
                        this.total_fare = total_fare;
                    }

                    public double getDiscount() {
                        return discount;
                    }

                    /**
                     * Takes a double like setTotalFare does. setDiscount(8) stores 8.0, and a
                     * fraction such as 0.85 is kept as given.
                     */
                    public void setDiscount(double discount) {
                        this.discount = discount;
                    }

                    public String getRuleId() {
                        return rule_id;
                    }

                    public void setRuleId(String rule_id) {
                        this.rule_id = rule_id;
                    }

                    public List<String> getTargets() {
                        return targets;
                    }

                    public void setTargets(List<String> targets) {
                        this.targets = targets;
                    }
                }
            }

            /**
             * One trip of a flight: an origin, an arrival and the list of flight legs between
             * them. The origin and arrival strings are not checked against the legs' departure and
             * arrival cities.
             */
            public static class TripsBean {
                private String arrival;
                private String origin;
                /**
                 * List order is whatever the setter received. Nothing here sorts legs by date or
                 * time, so index 0 is simply the first element given.
                 */
                private List<FlightsBean> flights;

                public String getArrival() {
                    return arrival;
                }

                public void setArrival(String arrival) {
                    this.arrival = arrival;
                }

                public String getOrigin() {
                    return origin;
                }

                public void setOrigin(String origin) {
                    this.origin = origin;
                }

                public List<FlightsBean> getFlights() {
                    return flights;
                }

                public void setFlights(List<FlightsBean> flights) {
                    this.flights = flights;
                }

                /**
                 * One flight leg with airline, airports, cities, terminals, dates, times,
                 * equipment, meal, stop, week and an optional code-share. Every value is a String,
                 * so comparing two dates or times with compareTo orders them by characters, not by
                 * time.
                 */
                public static class FlightsBean {
                    /**
                     * The only field here that starts with a capital letter. Its accessors are
                     * getChangeRuleModel and setChangeRuleModel, so the property name derived from
                     * them differs from the field name only by case.
                     */
                    private String ChangeRuleModel;
                    private String airline;
                    private String airline_cnname;
                    /**
                     * arr_term and arrival_terminal are two separate fields, as are dep_term and
                     * departure_terminal, so setting one leaves the other untouched.
                     */
                    private String arr_term;
                    private String arrival_airport;
                    private String arrival_airport_cnname;
                    private String arrival_city;
                    private String arrival_city_cnname;
                    /**
                     * Date and time are held in separate Strings, arrival_date and arrival_time,
                     * and the same for departure, so a full timestamp must be built by combining
                     * the two.
                     */
                    private String arrival_date;
                    private String arrival_terminal;
                    private String arrival_time;
                    /**
                     * Null unless setCodeShare is called, so getCodeShare().getCarrier() throws
                     * NullPointerException for a leg with no code-share set.
                     */
                    private CodeShareBean code_share;
                    private String dep_term;
                    private String departure_airport;
                    private String departure_airport_cnname;
                    private String departure_city;
                    private String departure_city_cnname;
                    private String departure_date;
                    private String departure_terminal;
                    private String departure_time;
                    private String equipment;
                    private String flight_number;
                    private String meal;
                    /**
                     * A String, not a count, so a value such as 1 arrives as the text "1" and
                     * needs parsing before any arithmetic.
                     */
                    private String stop;
                    private String week;

                    public String getChangeRuleModel() {
                        return ChangeRuleModel;
                    }

                    public void setChangeRuleModel(String ChangeRuleModel) {
                        this.ChangeRuleModel = ChangeRuleModel;
                    }

                    public String getAirline() {
                        return airline;
                    }

                    public void setAirline(String airline) {
                        this.airline = airline;
                    }

                    public String getAirlineCnname() {
                        return airline_cnname;
                    }

                    public void setAirlineCnname(String airline_cnname) {
                        this.airline_cnname = airline_cnname;
                    }

                    public String getArrTerm() {
                        return arr_term;
                    }

                    public void setArrTerm(String arr_term) {
                        this.arr_term = arr_term;
                    }

                    public String getArrivalAirport() {
                        return arrival_airport;
                    }

                    public void setArrivalAirport(String arrival_airport) {
                        this.arrival_airport = arrival_airport;
                    }

                    public String getArrivalAirportCnname() {
                        return arrival_airport_cnname;
                    }

                    public void setArrivalAirportCnname(String arrival_airport_cnname) {
                        this.arrival_airport_cnname = arrival_airport_cnname;
                    }

                    public String getArrivalCity() {
                        return arrival_city;
                    }

                    public void setArrivalCity(String arrival_city) {
                        this.arrival_city = arrival_city;
                    }

                    public String getArrivalCityCnname() {
                        return arrival_city_cnname;
                    }

                    public void setArrivalCityCnname(String arrival_city_cnname) {
                        this.arrival_city_cnname = arrival_city_cnname;
                    }

                    public String getArrivalDate() {
                        return arrival_date;
                    }

                    public void setArrivalDate(String arrival_date) {
                        this.arrival_date = arrival_date;
                    }

                    public String getArrivalTerminal() {
                        return arrival_terminal;
                    }

                    public void setArrivalTerminal(String arrival_terminal) {
                        this.arrival_terminal = arrival_terminal;
                    }

                    public String getArrivalTime() {
                        return arrival_time;
                    }

                    public void setArrivalTime(String arrival_time) {
                        this.arrival_time = arrival_time;
                    }

                    public CodeShareBean getCodeShare() {
                        return code_share;
                    }

                    public void setCodeShare(CodeShareBean code_share) {
                        this.code_share = code_share;
                    }

                    public String getDepTerm() {
                        return dep_term;
                    }

                    public void setDepTerm(String dep_term) {
                        this.dep_term = dep_term;
                    }

                    public String getDepartureAirport() {
                        return departure_airport;
                    }

                    public void setDepartureAirport(String departure_airport) {
                        this.departure_airport = departure_airport;
                    }

                    public String getDepartureAirportCnname() {
                        return departure_airport_cnname;
                    }

                    public void setDepartureAirportCnname(String departure_airport_cnname) {
                        this.departure_airport_cnname = departure_airport_cnname;
                    }

                    public String getDepartureCity() {
                        return departure_city;
                    }

                    public void setDepartureCity(String departure_city) {
                        this.departure_city = departure_city;
                    }

                    public String getDepartureCityCnname() {
                        return departure_city_cnname;
                    }

                    public void setDepartureCityCnname(String departure_city_cnname) {
                        this.departure_city_cnname = departure_city_cnname;
                    }

                    public String getDepartureDate() {
                        return departure_date;
                    }

                    public void setDepartureDate(String departure_date) {
                        this.departure_date = departure_date;
                    }

                    public String getDepartureTerminal() {
                        return departure_terminal;
                    }

                    public void setDepartureTerminal(String departure_terminal) {
                        this.departure_terminal = departure_terminal;
                    }

                    public String getDepartureTime() {
                        return departure_time;
                    }

                    public void setDepartureTime(String departure_time) {
                        this.departure_time = departure_time;
                    }

                    public String getEquipment() {
                        return equipment;
                    }

                    public void setEquipment(String equipment) {
                        this.equipment = equipment;
                    }

                    /**
                     * Returns this leg's own flight number. The code-share bean has a separate
                     * flight_number, read through getCodeShare().getFlightNumber().
                     */
                    public String getFlightNumber() {
                        return flight_number;
                    }

                    public void setFlightNumber(String flight_number) {
                        this.flight_number = flight_number;
                    }

                    public String getMeal() {
                        return meal;
                    }

                    public void setMeal(String meal) {
                        this.meal = meal;
                    }

                    public String getStop() {
                        return stop;
                    }

                    public void setStop(String stop) {
                        this.stop = stop;
                    }

                    public String getWeek() {
                        return week;
                    }

                    public void setWeek(String week) {
                        this.week = week;
                    }

                    /**
                     * Pairs a carrier with a flight number. It is static nested, so it is built on
                     * its own and attached with setCodeShare.
                     */
                    public static class CodeShareBean {
                        private String carrier;
                        /**
                         * Same field name as FlightsBean.flight_number, but a separate value in a
                         * separate object, so changing one never changes the other.
                         */
                        private String flight_number;

                        public String getCarrier() {
                            return carrier;
                        }

                        public void setCarrier(String carrier) {
                            this.carrier = carrier;
                        }

                        public String getFlightNumber() {
                            return flight_number;
                        }

                        public void setFlightNumber(String flight_number) {
                            this.flight_number = flight_number;
                        }
                    }
                }
            }
        }
    }
}
