/*
 * Drives an order submission screen. onCreate binds the views, sets up the top bar, fills the date
 * list with six item rows and attaches listeners. The listeners send the user onward: the invoice
 * switch shows or hides the invoice section, the detail text opens a bottom sheet, the date list
 * opens AirTicketMultipleDetailActivity and the submit button opens PaymentActivity. No state is
 * kept beyond the bound views.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.ui.activity.AirTicketMultipleDetailActivity;
import com.torvenor.travel.ui.activity.PaymentActivity;

import me.shaohui.bottomdialog.BottomDialog;

import unnamed.DensityUtil;

public class AirTicketMultipleFillOrderActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_multiple_date_list)
    LinearLayout airTicketMultipleDateList;
    @BindView(R.id.air_ticket_round_trip_fill_order_top_cv)
    CardView airTicketRoundTripFillOrderTopCv;
    @BindView(R.id.air_ticket_return_pay_tv)
    TextView airTicketReturnPayTv;
    @BindView(R.id.air_ticket_fill_order_add)
    TextView airTicketFillOrderAdd;
    @BindView(R.id.air_ticket_fill_order_container)
    LinearLayout airTicketFillOrderContainer;
    @BindView(R.id.air_ticket_fill_order_passenger_container)
    LinearLayout airTicketFillOrderPassengerContainer;
    @BindView(R.id.hotel_order_pay_tv)
    TextView hotelOrderPayTv;
    @BindView(R.id.air_ticket_fill_order_btn)
    Button airTicketFillOrderBtn;
    @BindView(R.id.air_ticket_multiple_fill_order_switch)
    Switch airTicketMultipleFillOrderSwitch;
    @BindView(R.id.air_ticket_multiple_fill_order_invoice)
    LinearLayout airTicketMultipleFillOrderInvoice;
    @BindView(R.id.air_ticket_multiple_fill_order_detail)
    TextView airTicketMultipleFillOrderDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up each
        // @BindView id in the installed layout and throws if one is missing.
        setContentView(R.layout.activity_air_ticket_multiple_fill_order);
        ButterKnife.bind(this);
        // The back button closes this screen with finish, which returns to the activity that
        // started it.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("提交订单");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // Adds exactly six rows, all inflated from the same layout and given no data. Inflating
        // with a null parent discards the layout root's own layout parameters, so explicit
        // MATCH_PARENT by WRAP_CONTENT params are built here. Each margin gets the pixel value
        // that DensityUtil.dp2px returns for 10.
        for (int i = 0; i < 6; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_multiple_fill_order_menu_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dp2px(10);
            params.rightMargin = DensityUtil.dp2px(10);
            params.leftMargin = DensityUtil.dp2px(10);
            params.bottomMargin = DensityUtil.dp2px(10);
            airTicketMultipleDateList.addView(view, params);
        }
        // The listener fires only when the switch changes, so the invoice section's visibility
        // before the first toggle comes from the layout. Unchecked uses GONE, so the section also
        // gives up its space.
        airTicketMultipleFillOrderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    airTicketMultipleFillOrderInvoice.setVisibility(View.VISIBLE);
                } else {
                    airTicketMultipleFillOrderInvoice.setVisibility(View.GONE);
                }
            }
        });
        // Each tap creates and shows a new BottomDialog with this layout through the support
        // fragment manager.
        airTicketMultipleFillOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialog.create(getSupportFragmentManager())
                        .setLayoutRes(R.layout.air_ticket_multiple_fill_order_dialog).show();
            }
        });
        // The listener is set on the list container itself, not on the six inflated rows.
        airTicketMultipleDateList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirTicketMultipleFillOrderActivity.this, AirTicketMultipleDetailActivity.class));
            }
        });
        // Hands the value 2 to PaymentActivity.start unchanged, with this activity as the context.
        airTicketFillOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentActivity.start(AirTicketMultipleFillOrderActivity.this, 2);
            }
        });
    }
}
