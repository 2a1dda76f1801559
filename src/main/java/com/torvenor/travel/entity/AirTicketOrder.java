/*
 * Holds an order request as flat strings and lists. These cover amounts split by direction and
 * passenger kind, two price serial numbers, trip and query type, four string lists of serial
 * numbers, flight ids, class codes and cabin fare ids, contact details, cities and airport codes,
 * and the passengerList and chdPassengerList of PassengerListBean. Every amount is a String, so
 * any arithmetic requires the caller to parse it first. Every field starts null, lists included,
 * and the setters store values as given.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketOrder {

    /**
     * None of the ten amount fields is summed anywhere here, so amount is whatever setAmount
     * stored, not the total of the dep and des parts.
     */
    private String amount;
    private String depAdtAmount;
    private String depChdAmount;
    private String desAdtAmount;
    private String desChdAmount;
    private String desInfAmount;
    private String depInfAmount;
    private String chdAmount;
    /**
     * priceSerialNumber and chdPriceSerialNumber are independent; setting one leaves the other
     * null.
     */
    private String priceSerialNumber;
    private String chdPriceSerialNumber;

    /**
     * tripType and queryType are free strings; this class ties neither to any behaviour.
     */
    private String tripType;
    /**
     * The four string lists have no link to each other in code: nothing keeps their sizes or
     * orders in step, so two flight ids with one class code are stored as given.
     */
    private List<String> serialNumberList;
    private List<String> flightIdList;
    private List<String> classCodeList;
    private List<String> cabinFareIdList;

    private String queryType;
    private String tax;
    /**
     * contact and mobile are order-level strings, separate from each passenger's PhoneNumber.
     */
    private String contact;
    private String mobile;

    /**
     * City names and airport codes are set separately; nothing here derives a code from a city or
     * checks that the two agree.
     */
    private String departureCity;
    private String arrivalCity;
    private String departureAirportCode;
    private String arrivalAirportCode;

    /**
     * Both passenger lists use PassengerListBean and start null; the class does not check an
     * entry's PsgType against the list it sits in.
     */
    private List<PassengerListBean> passengerList;
    private List<PassengerListBean> chdPassengerList;

    public String getDepInfAmount() {
        return depInfAmount;
    }

    public void setDepInfAmount(String depInfAmount) {
        this.depInfAmount = depInfAmount;
    }

    public String getDesInfAmount() {
        return desInfAmount;
    }

    public void setDesInfAmount(String desInfAmount) {
        this.desInfAmount = desInfAmount;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getPriceSerialNumber() {
        return priceSerialNumber;
    }

    public void setPriceSerialNumber(String priceSerialNumber) {
        this.priceSerialNumber = priceSerialNumber;
    }

    public String getChdPriceSerialNumber() {
        return chdPriceSerialNumber;
    }

    public void setChdPriceSerialNumber(String chdPriceSerialNumber) {
        this.chdPriceSerialNumber = chdPriceSerialNumber;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stores the text as given; a null or non-numeric value is kept without error.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChdAmount() {
        return chdAmount;
    }

    public void setChdAmount(String chdAmount) {
        this.chdAmount = chdAmount;
    }

    public String getDepAdtAmount() {
        return depAdtAmount;
    }

    public void setDepAdtAmount(String depAdtAmount) {
        this.depAdtAmount = depAdtAmount;
    }

    public String getDepChdAmount() {
        return depChdAmount;
    }

    public void setDepChdAmount(String depChdAmount) {
        this.depChdAmount = depChdAmount;
    }

    public String getDesAdtAmount() {
        return desAdtAmount;
    }

    public void setDesAdtAmount(String desAdtAmount) {
        this.desAdtAmount = desAdtAmount;
    }

    public String getDesChdAmount() {
        return desChdAmount;
    }

    public void setDesChdAmount(String desChdAmount) {
        this.desChdAmount = desChdAmount;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this order.
     */
    public List<String> getSerialNumberList() {
        return serialNumberList;
    }

    public void setSerialNumberList(List<String> serialNumberList) {
        this.serialNumberList = serialNumberList;
    }

    public List<String> getFlightIdList() {
        return flightIdList;
    }

    public void setFlightIdList(List<String> flightIdList) {
        this.flightIdList = flightIdList;
    }

    public List<String> getClassCodeList() {
        return classCodeList;
    }

    public void setClassCodeList(List<String> classCodeList) {
        this.classCodeList = classCodeList;
    }

    public List<String> getCabinFareIdList() {
        return cabinFareIdList;
    }

    public void setCabinFareIdList(List<String> cabinFareIdList) {
        this.cabinFareIdList = cabinFareIdList;
    }

    public List<PassengerListBean> getPassengerList() {
        return passengerList;
    }

    /**
     * Replaces the list reference; passing null makes getPassengerList return null.
     */
    public void setPassengerList(List<PassengerListBean> passengerList) {
        this.passengerList = passengerList;
    }

    public List<PassengerListBean> getChdPassengerList() {
        return chdPassengerList;
    }

    public void setChdPassengerList(List<PassengerListBean> chdPassengerList) {
        this.chdPassengerList = chdPassengerList;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    /**
     * Each passenger field is a String, null until set; Birthday and IDNumber are neither parsed
     * nor checked.
     */
    public static class PassengerListBean {
        private String otherName;
        /**
         * Most fields here begin with an upper-case letter while the setters take lower-case
         * parameters, so those assignments need no this. prefix; otherName uses this. because its
         * field and parameter names match.
         */
        private String Gender;
        private String PsgType;
        private String IDType;
        private String IDNumber;
        private String Birthday;
		private String Name;
		private String Nationality;// 国籍
		private String PhoneNumber;// 旅客联系电话

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getOtherName() {
			return otherName;
		}

		public void setOtherName(String otherName) {
			this.otherName = otherName;
		}

		public String getGender() {
			return Gender;
		}

		public void setGender(String gender) {
			Gender = gender;
		}

		public String getPsgType() {
			return PsgType;
		}

		public void setPsgType(String psgType) {
			PsgType = psgType;
		}

		public String getIDType() {
			return IDType;
		}

		/**
		 * The parameter idType differs in case from the field IDType, so this line assigns the
		 * field rather than assigning the parameter to itself.
		 */
		public void setIDType(String idType) {
			IDType = idType;
		}

		public String getIDNumber() {
			return IDNumber;
		}

		public void setIDNumber(String idNumber) {
			IDNumber = idNumber;
		}

		public String getBirthday() {
			return Birthday;
		}

		public void setBirthday(String birthday) {
			Birthday = birthday;
		}

		public String getNationality() {
			return Nationality;
		}

		public void setNationality(String nationality) {
			Nationality = nationality;
		}

		public String getPhoneNumber() {
			return PhoneNumber;
		}

		public void setPhoneNumber(String phoneNumber) {
			PhoneNumber = phoneNumber;
		}

	}
}
