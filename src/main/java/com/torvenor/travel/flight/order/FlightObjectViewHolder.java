/*
 * Holds the ten views of one flight summary layout, looked up by id under a given root view; the
 * constructor passes itself and that root to ButterKnife, which fills every annotated field, so
 * the fields are usable right after construction.
 */
package com.torvenor.travel.flight.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.travel.R;

public class FlightObjectViewHolder {
    @BindView(R.id.flight_name_departure_date)
    TextView flightNameDepartureDate;
    @BindView(R.id.flight_name_num)
    TextView flightNameNum;
    @BindView(R.id.flight_detail_share_container)
    LinearLayout flightDetailShareContainer;
    @BindView(R.id.departure_time)
    TextView departureTime;
    @BindView(R.id.departure_airport_cnname)
    TextView departureAirportCnname;
    @BindView(R.id.arrival_time)
    TextView arrivalTime;
    @BindView(R.id.arrival_airport_cnname)
    TextView arrivalAirportCnname;
    @BindView(R.id.flight_detail_msg_tv)
    TextView flightDetailMsgTv;
    @BindView(R.id.tv_flight_model)
    TextView tv_flight_model;
    @BindView(R.id.tv_flight_company)
    TextView tv_flight_company;

    /**
     * Package-private, so only code in this package can create holders.
     */
    FlightObjectViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
