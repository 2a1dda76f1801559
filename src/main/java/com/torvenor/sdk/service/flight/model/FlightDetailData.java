/*
 * Holds a flight detail result's segment list and ties each segment, flight and cabin to a
 * dash-joined position path. assignIndexKeys stores that path in each item's indexKey, and the
 * three lookups parse the same form back into list positions. Lookups read positions, not stored
 * keys, so a key stays valid only while the lists keep their order.
 */
package com.torvenor.sdk.service.flight.model;

import java.util.List;

import unnamed.AppLogger;
import unnamed.TextUtil2;

public class FlightDetailData {

	private List<FlightSegmentResult> flightSegmentResult;

	public List<FlightSegmentResult> getFlightSegmentResult() {
		return flightSegmentResult;
	}

	public void setFlightSegmentResult(List<FlightSegmentResult> flightSegmentResult) {
		this.flightSegmentResult = flightSegmentResult;
	}

	/**
	 * Numbers each level from 0 and prefixes each key with its parent's key, so the third cabin of
	 * the second flight in the first segment gets "0-1-2". Only a null segment list is skipped;
	 * the flight and cabin lists must be non-null because they are iterated directly.
	 */
	public static void assignIndexKeys(FlightDetailData flightDetailData) {

		List<FlightSegmentResult> flightSegmentResultList
			= flightDetailData.getFlightSegmentResult();

		if (flightSegmentResultList == null)
			return;

		int flightSegmentIndex = 0;

		for (FlightSegmentResult flightSegmentResult : flightSegmentResultList) {

			flightSegmentResult.setIndexKey(flightSegmentIndex + "");

			int flightObjectIndex = 0;

			for (FlightSegmentResult.FlightObject flightObject : flightSegmentResult.getFlightObject()) {

				flightObject.setIndexKey(flightSegmentResult.getIndexKey() + "-" + flightObjectIndex);

				int cabinInfoIndex = 0;

				for (FlightSegmentResult.FlightObject.CabinInfo cabinInfo : flightObject.getCabinInfo()) {

					cabinInfo.setIndexKey(flightObject.getIndexKey() + "-" + cabinInfoIndex);
					cabinInfoIndex++;
				}

				flightObjectIndex++;
			}

			flightSegmentIndex++;
		}
	}

	/**
	 * A path needs at least one dash-separated part. Flight and cabin lookups also check that the
	 * path has as many parts as they read. Any parts after the third are ignored.
	 */
	private static boolean isValidIndexPath(String indexPath) {

		if (TextUtil2.isEmpty(indexPath)) {
			return false;
		}

		// A path made only of dashes, such as "--", splits to an empty array and fails the length
		// check below.
		String[] splitIndexPath = indexPath.split("-");

		if (splitIndexPath == null) {
			return false;
		}

		if (splitIndexPath.length < 1) {
			return false;
		}

		return true;
	}

	public static FlightSegmentResult getFlightSegmentResultByIndexPath(FlightDetailData flightDetailData, String indexPath) {

		if (!isValidIndexPath(indexPath)) {
			return null;
		}

		String[] splitIndexPath = indexPath.split("-");

		// Parsing runs outside the try, so a non-numeric part such as "a", or the empty first part
		// of "-1", throws NumberFormatException to the caller instead of returning null.
		int flightSegmentIndex = Integer.parseInt(splitIndexPath[0]);

		try {
			// An out-of-range index or a null segment list is caught here, logged with the path,
			// and answered with null.
			return flightDetailData.getFlightSegmentResult().get(flightSegmentIndex);
		} catch (Exception e) {
			AppLogger.error(e, "Failed getFlightSegmentResultByIndexPath %s", indexPath);
		}

		return null;

	}

	public static FlightSegmentResult.FlightObject getFlightObjectByIndexPath(FlightDetailData flightDetailData, String indexPath) {

		if (!isValidIndexPath(indexPath)) {
			return null;
		}

		String[] splitIndexPath = indexPath.split("-");

		if (splitIndexPath.length < 2) {
			return null;
		}

		int flightSegmentIndex = Integer.parseInt(splitIndexPath[0]);
		int flightObjectIndex = Integer.parseInt(splitIndexPath[1]);

		try {
			return flightDetailData
				.getFlightSegmentResult()
				.get(flightSegmentIndex)
				.getFlightObject()
				.get(flightObjectIndex);
		} catch (Exception e) {
			AppLogger.error(e, "Failed getFlightObjectByIndexPath %s", indexPath);
		}

		return null;

	}

	public static FlightSegmentResult.FlightObject.CabinInfo getCabinInfoByIndexPath(FlightDetailData flightDetailData, String indexPath) {

		if (!isValidIndexPath(indexPath)) {
			return null;
		}

		String[] splitIndexPath = indexPath.split("-");

		// A path with fewer than three parts returns null without logging; "0-1-2-9" resolves like
		// "0-1-2" because extra parts are ignored.
		if (splitIndexPath.length < 3) {
			return null;
		}

		int flightSegmentIndex = Integer.parseInt(splitIndexPath[0]);
		int flightObjectIndex = Integer.parseInt(splitIndexPath[1]);
		int cabinInfoIndex = Integer.parseInt(splitIndexPath[2]);

		try {
			return flightDetailData.getFlightSegmentResult()
				.get(flightSegmentIndex)
				.getFlightObject()
				.get(flightObjectIndex)
				.getCabinInfo()
				.get(cabinInfoIndex);
		} catch (Exception e) {
			AppLogger.error(e, "Failed getCabinInfoByIndexPath %s", indexPath);
		}

		return null;

	}

}
