/*
 * Shows the international multiple-trip detail layout and opens AirTicketINTFillOrderActivity when
 * its order text is clicked. onCreate sets the layout, lets ButterKnife fill the annotated fields,
 * then configures the title bar and attaches the click listener. That order is required because
 * the title bar and the listener need the bound views.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

public class AirTicketINTMultipleTripDetailActivity extends BaseActivity {

    /**
     * The BindView fields are package-private, not private, because
     * AirTicketINTMultipleTripDetailActivity_ViewBinding in this package assigns them directly.
     */
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_multiple_trip_container)
    LinearLayout airTicketMultipleTripContainer;
    @BindView(R.id.air_ticket_int_multiple_trip_detail_name)
    TextView airTicketIntMultipleTripDetailName;
    @BindView(R.id.air_ticket_int_multiple_trip_detail_content)
    LinearLayout airTicketIntMultipleTripDetailContent;
    @BindView(R.id.air_ticket_int_multiple_trip_detail_item_name)
    TextView airTicketIntMultipleTripDetailItemName;
    @BindView(R.id.air_ticket_int_multiple_trip_detail_item_content)
    LinearLayout airTicketIntMultipleTripDetailItemContent;
    @BindView(R.id.air_ticket_international_multiple_trip_order_tv)
    TextView airTicketInternationalMultipleTripOrderTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_international_multiple_trip_detail);
        // Must follow setContentView: binding searches the window decor view, and any id missing
        // from it throws here.
        ButterKnife.bind(this);
        // Clicking the view returned by topbar.addLeftBackImageButton() closes this screen.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AirTicketINTMultipleTripDetailActivity.this.finish();
            }
        });
        topbar.setTitle("选舱");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The new Intent carries no extras, so the fill-order screen starts without any trip data
        // passed from this screen.
        airTicketInternationalMultipleTripOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirTicketINTMultipleTripDetailActivity.this, AirTicketINTFillOrderActivity.class));
            }
        });
    }
}
