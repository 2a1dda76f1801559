/*
 * Converts stored passenger records into order passengers and builds segment, price-check and
 * parameter objects for a chosen cabin. Small mapping methods produce each passenger's name,
 * gender, type and card fields, and toPassenger combines them. countPassengers then counts those
 * passengers by type key. The flight builders resolve the cabin's index key to a flight object
 * through FlightDetailData and split its departure and arrival date-times into date and time
 * parts. All methods are static and keep no state.
 */
package com.torvenor.travel.flight.order.model;

import com.torvenor.sdk.service.flight.model.FlightDetailData;
import com.torvenor.sdk.service.flight.model.FlightSegmentResult;
import com.torvenor.sdk.service.flight.model.order.FlightCheckPriceFlightInfo;
import com.torvenor.sdk.service.flight.model.order.Passenger;
import com.torvenor.sdk.service.flight.model.order.Segment;
import com.torvenor.travel.Resource;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.flight.model.PassengerTypes;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.StringUtil2;

public class FlightOrderHelper {
	/**
	 * Surname and given name are joined with no separator between them.
	 */
	public static String getFullName(PsgInfo p) {
		return p.getSurname() + p.getGivenName();
	}
	/**
	 * Only gender code "1" gives "M"; any other code, including null, gives "F".
	 */
	public static String getGender(PsgInfo p) {
		if ("1".equals(p.getGender())) {
			return "M";
		}
		return "F";
	}
	/**
	 * Codes 0, 1 and 2 index the adult, child and baby keys, so "1" yields the child key and "5"
	 * yields the adult key. A non-numeric code makes Integer.valueOf throw NumberFormatException.
	 */
	public static String getPassengerType(PsgInfo p) {
		String[] pls = { PassengerTypes.Adult.getKey(), PassengerTypes.Child.getKey(), PassengerTypes.Baby.getKey() };
		int i = Integer.valueOf(p.getPassengerType());
		// type codes beyond the known ones are treated as adult
		if (i >= 3) {
			i = 0;
		}
		return pls[i];
	}
	/**
	 * Identity type "2" is checked first and wins over document type, giving "NI". Otherwise
	 * document type "1" gives "PP", and every other case falls back to "ID".
	 */
	public static String getCardType(PsgInfo p) {
		if ("2".equals(p.getIdentityType())) {
			return "NI";
		} else if ("1".equals(p.getDocumentType())) {
			return "PP";
		}
		return "ID";
	}
	/**
	 * Uses the same precedence as getCardType, so the number matches the chosen card type: the
	 * identity number for identity type "2", otherwise the document number.
	 */
	public static String getCardNumber(PsgInfo p) {
		if ("2".equals(p.getIdentityType())) {
			return p.getIdentityNo();
		} else if ("1".equals(p.getDocumentType())) {
			return p.getDocumentNo();
		} else {
			return p.getDocumentNo();
		}
	}
	/**
	 * Keeps the input order, producing one Passenger per record.
	 */
	public static List<Passenger> toPassengers(List<PsgInfo> psgInfoList) {
		List<Passenger> ret = new ArrayList<>();
		for (PsgInfo p : psgInfoList) {
			ret.add(toPassenger(p));
		}
		return ret;
	}

	/**
	 * Gender, passenger type and card fields go through the mapping methods above. Because of
	 * this, the type strings match the keys that countPassengers compares against.
	 */
	public static Passenger toPassenger(PsgInfo p) {
		AppLogger.debug("portPassenger %s", new Object[]{p});
		Passenger passenger = new Passenger();
		passenger.setId(p.getId());
		passenger.setName(getFullName(p));
		passenger.setBirthday(p.getBirthday());
		passenger.setGender(getGender(p));
		passenger.setMobile(p.getMobile());
		passenger.setNationality(p.getNationality());
		passenger.setPassengerType(getPassengerType(p));
		passenger.setCardType(getCardType(p));
		passenger.setCardNo(getCardNumber(p));

		return passenger;
	}
	/**
	 * Counts passengers whose type string matches the key of pt; a null list gives 0.
	 */
	public static int countPassengers(List<Passenger> psgInfoList, PassengerTypes pt) {
		if (psgInfoList == null) {
			return 0;
		}

		int ret = 0;
		for (Passenger p : psgInfoList) {
			if (pt.matchesKey(p.getPassengerType())) {
				ret ++;
			}
		}
		return ret;
	}
	

	public static List<Segment> buildSegmentList(FlightDetailData flightData, FlightSegmentResult.FlightObject.CabinInfo selectedCabin) {
		AppLogger.debug("getSegmentList-> selectedCabin->indexPath:%s", new Object[]{selectedCabin.getIndexKey()});
		return new ArrayList<>();
	}

	/**
	 * Both lookups use the cabin's index key. Cities come from the matching segment result. Times,
	 * fees, airports, terminals, plane type, flight number and airline come from the flight
	 * object. Each date-time is stored whole and also split into its date and time parts, and the
	 * flight type and segment codes come from the given enums.
	 */
	public static Segment buildSegment(FlightDetailData flightDetailData, FlightSegmentResult.FlightObject.CabinInfo info, FlightTypes tt, Segment.SegmentTypes st) {
		String indexPath = info.getIndexKey();
		FlightSegmentResult segmentResult = FlightDetailData.getFlightSegmentResultByIndexPath(flightDetailData, indexPath);
		Segment segment = new Segment();

		String fromCity = segmentResult.getFromCity();
		String toCity = segmentResult.getToCity();
		segment.setFromCity(fromCity);
		segment.setToCity(toCity);

		FlightSegmentResult.FlightObject flightObject = FlightDetailData.getFlightObjectByIndexPath(flightDetailData,indexPath);
		segment.setDepartureDate(Resource.ApplyDate.getDatePart(flightObject.getFromDate()));
		segment.setDepartureTime(Resource.ApplyDate.getTimePart(flightObject.getFromDate()));
		segment.setDepartureDateTime(flightObject.getFromDate());

		segment.setArrivalDate(Resource.ApplyDate.getDatePart(flightObject.getToDate()));
		segment.setArrivalTime(Resource.ApplyDate.getTimePart(flightObject.getToDate()));
		segment.setArrivalDateTime(flightObject.getToDate());

		segment.setPlaneType(flightObject.getPlaneModel());
		segment.setAirportFee(flightObject.getAirportFee());
		segment.setFuelFee(flightObject.getFuelTax());
		segment.setFromAirport(flightObject.getFromAirport());
		segment.setDepartureTerminal(flightObject.getFromTower());
		segment.setToAirport(flightObject.getToAirport());
		segment.setArrivalTerminal(flightObject.getToTower());


		segment.setFlightNo(flightObject.getFlightNo());
		segment.setAirlineName(flightObject.getAirCompanyName());

		segment.setFlightType(tt.getCode());
		segment.setCabinCode(info.getCabinCode());
		segment.setCabinRank(info.getCabinRank());

		segment.setSegmentType(st.getSegmentCode());

		return segment;
	}

	/**
	 * Returns null when either argument is null. Otherwise it copies the flight number, the split
	 * departure and arrival times, the airports and the cabin's rank, cabin code and sub-cabin
	 * code.
	 */
	public static FlightCheckPriceFlightInfo buildCheckPriceFlightInfo(FlightDetailData data, FlightSegmentResult.FlightObject.CabinInfo info) {
		if (data == null || info == null) {
			return null;
		}
		FlightSegmentResult.FlightObject flightObject = FlightDetailData.getFlightObjectByIndexPath(data, info.getIndexKey());

		FlightCheckPriceFlightInfo rv = new FlightCheckPriceFlightInfo();

		rv.setFlightNo(flightObject.getFlightNo());
		rv.setDepartureDate(Resource.ApplyDate.getDatePart(flightObject.getFromDate()));
		rv.setDepartureTime(Resource.ApplyDate.getTimePart(flightObject.getFromDate()));
		rv.setArrivalDate(Resource.ApplyDate.getDatePart(flightObject.getToDate()));
		rv.setArrivalTime(Resource.ApplyDate.getTimePart(flightObject.getToDate()));
		rv.setFromAirport(flightObject.getFromAirport());
		rv.setToAirport(flightObject.getToAirport());
		rv.setSubCabinCode(info.getSubCabinCode());
		rv.setCabinCode(info.getCabinCode());
		rv.setCabinRank(info.getCabinRank());
		return rv;
	}

	/**
	 * The airCompany value is the flight number's slice from index 0 to 2, e.g. "AB123" gives
	 * "AB". shareFlightNo is always empty and kickback is always "1".
	 */
	public static Params buildFlightParams(FlightSegmentResult.FlightObject flightObject, FlightSegmentResult.FlightObject.CabinInfo info) {
		return Params.of(new String[]{
				"flightNo", flightObject.getFlightNo(),
				"airCompany", StringUtil2.substring(flightObject.getFlightNo(), 0, 2),
				"fromAirport", flightObject.getFromAirport(),
				"toAirport", flightObject.getToAirport(),
				"departureDate", Resource.ApplyDate.getDatePart(flightObject.getFromDate()),
				"departureTime", Resource.ApplyDate.getTimePart(flightObject.getFromDate()),
				"arrivalDate", Resource.ApplyDate.getDatePart(flightObject.getToDate()),
				"arrivalTime", Resource.ApplyDate.getTimePart(flightObject.getToDate()),
				"shareFlightNo", "",
				"kickback", "1",
				"cabinRank", info.getCabinRank(),
				"cabinCode", info.getCabinCode(),
				"subCabinCode", info.getSubCabinCode()
		});
	}




}
