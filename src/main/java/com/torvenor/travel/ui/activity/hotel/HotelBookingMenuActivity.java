/*
 * Lets the user pick a room count, an adult count and a child count, and hands the three values
 * back to the screen that opened it. Start values come from intent extras, with defaults filled in
 * for missing ones. Each minus or plus click reads the number shown on screen, changes it by one,
 * writes it back and turns the matching buttons on or off at the limits. Both the back arrow and
 * the confirm button return the three displayed texts as an OK result and then finish.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/hotel/HotelBookingMenuActivity")
public class HotelBookingMenuActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.hotel_room_number_reduce_tv)
    TextView hotelRoomNumberReduceTv;
    @BindView(R.id.hotel_room_number_content_tv)
    TextView hotelRoomNumberContentTv;
    @BindView(R.id.hotel_room_number_add_tv)
    TextView hotelRoomNumberAddTv;
    @BindView(R.id.hotel_adult_number_reduce_tv)
    TextView hotelAdultNumberReduceTv;
    @BindView(R.id.hotel_adult_number_content_tv)
    TextView hotelAdultNumberContentTv;
    @BindView(R.id.hotel_adult_number_add_tv)
    TextView hotelAdultNumberAddTv;
    @BindView(R.id.hotel_child_number_reduce_tv)
    TextView hotelChildNumberReduceTv;
    @BindView(R.id.hotel_child_number_content_tv)
    TextView hotelChildNumberContentTv;
    @BindView(R.id.hotel_child_number_add_tv)
    TextView hotelChildNumberAddTv;
    @BindView(R.id.hotel_booking_menu_btn)
    TextView hotelBookingMenuBtn;

    /**
     * Scratch values for the click handler. They are re-parsed from the displayed text on every
     * click, so the TextViews, not these fields, hold the current counts.
     */
    private int roomNumber;
    private int adultNumber;
    private int childNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_booking_menu);
        ButterKnife.bind(this);
        // Must run after binding, because it writes into bound views, and before the checks below,
        // which read what it wrote.
        initNumbers();
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow also returns the counts with RESULT_OK, so leaving by either
                // route keeps the user's edits.
                Intent intent = new Intent();
                intent.putExtra("roomNumber", hotelRoomNumberContentTv.getText());
                intent.putExtra("adultNumber", hotelAdultNumberContentTv.getText());
                intent.putExtra("childNumber", hotelChildNumberContentTv.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        topbar.setTitle("房间数及入住人数");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // Disables minus when the screen opens at the minimum. For example, a missing roomNumber
        // extra shows "1", so the room minus starts disabled.
        if ("1".equals(hotelRoomNumberContentTv.getText().toString())) {
            hotelRoomNumberReduceTv.setClickable(false);
            hotelRoomNumberReduceTv.setEnabled(false);
        }

        // These locals hide the int fields of the same names and are only compared as text.
        String adultNumber = hotelAdultNumberContentTv.getText().toString();
        if ("1".equals(adultNumber)) {
            hotelAdultNumberReduceTv.setClickable(false);
            hotelAdultNumberReduceTv.setEnabled(false);
        }
        String childNumber = hotelChildNumberContentTv.getText().toString();
        // For children the minimum is 0, not 1, so minus starts disabled when "0" is shown.
        if ("0".equals(childNumber)) {
            hotelChildNumberReduceTv.setClickable(false);
            hotelChildNumberReduceTv.setEnabled(false);
        }
    }

    // Fills the counters from the intent extras, falling back to 1 room, 1 adult, 0 children
    private void initNumbers() {
        // getStringExtra returns null for an absent key, and TextUtils.isEmpty treats null and ""
        // alike, so both cases fall back to the default.
        String roomNumber = getIntent().getStringExtra("roomNumber");
        String adultNumber = getIntent().getStringExtra("adultNumber");
        String childNumber = getIntent().getStringExtra("childNumber");
        hotelRoomNumberContentTv.setText(TextUtils.isEmpty(roomNumber) ? "1" : roomNumber);
        hotelAdultNumberContentTv.setText(TextUtils.isEmpty(adultNumber) ? "1" : adultNumber);
        hotelChildNumberContentTv.setText(TextUtils.isEmpty(childNumber) ? "0" : childNumber);
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.hotel_room_number_reduce_tv, R.id.hotel_room_number_add_tv, R.id.hotel_adult_number_reduce_tv, R.id.hotel_adult_number_add_tv, R.id.hotel_child_number_reduce_tv, R.id.hotel_child_number_add_tv, R.id.hotel_booking_menu_btn})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Every counter case follows the same steps:
        // re-enable the opposite button, parse, step by one, display, then check the limits.
        switch (view.getId()) {
            case R.id.hotel_room_number_reduce_tv:
                hotelRoomNumberAddTv.setClickable(true);
                // Parses the displayed text, so any non-numeric text there would throw
                // NumberFormatException.
                roomNumber = Integer.parseInt(hotelRoomNumberContentTv.getText().toString());
                roomNumber--;
                hotelRoomNumberContentTv.setText(roomNumber + "");
                // Worked example: "2" minus one gives 1, which disables minus, so at least one
                // room is kept.
                if (roomNumber == 1) {
                    hotelRoomNumberReduceTv.setClickable(false);
                    hotelRoomNumberReduceTv.setEnabled(false);
                }
                break;
            case R.id.hotel_room_number_add_tv:
                // Only the clickable flag is restored here; the enabled flag is restored
                // separately once the count reaches 2.
                hotelRoomNumberReduceTv.setClickable(true);
                roomNumber = Integer.parseInt(hotelRoomNumberContentTv.getText().toString());
                roomNumber++;
                hotelRoomNumberContentTv.setText(roomNumber + "");
                // Worked example: "4" plus one gives 5, and 5 > 4 stops the plus view from taking
                // clicks, so the room count tops out at 5.
                if (roomNumber > 4) {
                    hotelRoomNumberAddTv.setClickable(false);
                }
                // Going from 1 to 2 undoes the setEnabled(false) made at the minimum.
                if (roomNumber == 2) {
                    hotelRoomNumberReduceTv.setClickable(true);
                    hotelRoomNumberReduceTv.setEnabled(true);
                }
                break;
            case R.id.hotel_adult_number_reduce_tv:
                hotelAdultNumberAddTv.setClickable(true);
                adultNumber = Integer.parseInt(hotelAdultNumberContentTv.getText().toString());
                adultNumber--;
                hotelAdultNumberContentTv.setText(adultNumber + "");
                // Worked example: "2" adults minus one gives 1, which disables minus, so at least
                // one adult is kept.
                if (adultNumber == 1) {
                    hotelAdultNumberReduceTv.setClickable(false);
                    hotelAdultNumberReduceTv.setEnabled(false);
                }
                break;
            case R.id.hotel_adult_number_add_tv:
                hotelAdultNumberReduceTv.setClickable(true);
                adultNumber = Integer.parseInt(hotelAdultNumberContentTv.getText().toString());
                adultNumber++;
                hotelAdultNumberContentTv.setText(adultNumber + "");
                // Worked example: "9" adults plus one gives 10, which stops plus from taking
                // clicks.
                if (adultNumber > 9) {
                    hotelAdultNumberAddTv.setClickable(false);
                }
                if (adultNumber == 2) {
                    hotelAdultNumberReduceTv.setClickable(true);
                    hotelAdultNumberReduceTv.setEnabled(true);
                }
                break;
            case R.id.hotel_child_number_reduce_tv:
                hotelChildNumberAddTv.setClickable(true);
                childNumber = Integer.parseInt(hotelChildNumberContentTv.getText().toString());
                childNumber--;
                hotelChildNumberContentTv.setText(childNumber + "");
                // Worked example: "1" child minus one gives 0, which disables minus.
                if (childNumber == 0) {
                    hotelChildNumberReduceTv.setClickable(false);
                    hotelChildNumberReduceTv.setEnabled(false);
                }
                break;
            case R.id.hotel_child_number_add_tv:
                hotelChildNumberReduceTv.setClickable(true);
                childNumber = Integer.parseInt(hotelChildNumberContentTv.getText().toString());
                childNumber++;
                hotelChildNumberContentTv.setText(childNumber + "");
                // Worked example: "5" children plus one gives 6, which stops plus from taking
                // clicks.
                if (childNumber > 5) {
                    hotelChildNumberAddTv.setClickable(false);
                }
                // Going from 0 to 1 re-enables minus, which was disabled at zero.
                if (childNumber == 1) {
                    hotelChildNumberReduceTv.setClickable(true);
                    hotelChildNumberReduceTv.setEnabled(true);
                }
                break;
            case R.id.hotel_booking_menu_btn:
                Intent intent = new Intent();
                // getText returns a CharSequence, so the extras are stored as CharSequence values
                // rather than parsed ints.
                intent.putExtra("roomNumber", hotelRoomNumberContentTv.getText());
                intent.putExtra("adultNumber", hotelAdultNumberContentTv.getText());
                intent.putExtra("childNumber", hotelChildNumberContentTv.getText());
                setResult(RESULT_OK, intent);
                // setResult comes before finish so the caller receives the counts when this
                // activity closes.
                finish();
                break;
            default:
                break;
        }
    }
}
