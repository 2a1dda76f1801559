/*
 * Builds a read-only page in code: a top bar with a back button, then one white text row per leg
 * added beneath it. All trip data is read from ACache rather than the intent, so it must be stored
 * before this screen opens.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.utils.ACache;

/**
 * Round-trip summary reached after both legs were chosen on the ticket list: the outbound and the
 * return leg (cities and dates of the search, kept in ACache "city", "departureDate" and
 * "arrivalDate").
 */
public class AirTicketRoundTripDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Light grey background that shows in the gaps between the white leg rows.
        root.setBackgroundColor(Color.parseColor("#F4F4F4"));
        QMUITopBar topbar = new QMUITopBar(this);
        root.addView(topbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.topbar_height)));
        setContentView(root);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("往返行程");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        ACache cache = ACache.get(this);
        String city = cache.getAsString("city");
        // The "city" value holds legs separated by '-', each written as from|to, e.g. "A|B-B|A"
        // gives legs "A|B" and "B|A"; an empty or missing value yields no rows.
        String[] legs = TextUtils.isEmpty(city) ? new String[0] : city.split("-");
        // dates[i] pairs with legs[i]: the first leg takes departureDate, the second arrivalDate,
        // and either may be null.
        String[] dates = {cache.getAsString("departureDate"), cache.getAsString("arrivalDate")};
        String[] labels = {"去程", "返程"};
        // Both bounds stop at two legs, so a third segment in the cached string is ignored and
        // dates is never indexed out of range.
        for (int i = 0; i < legs.length && i < labels.length; i++) {
            // The pipe is escaped because split takes a regex, in which a bare | would match the
            // empty string and split between every character.
            String[] fromTo = legs[i].split("\\|");
            // A leg without both cities is skipped, so a malformed segment drops only its own row.
            if (fromTo.length < 2) {
                continue;
            }
            root.addView(legView(labels[i], fromTo[0], fromTo[1], dates[i]));
        }
    }

    private View legView(String label, String from, String to, String date) {
        // 16dp in pixels for this density, used as padding and, halved, as the gap above each row.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView textView = new TextView(this);
        textView.setBackgroundColor(Color.WHITE);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Reads as label, from → to, then the date; the date part is left off when empty or null.
        textView.setText(label + "  " + from + " → " + to + (TextUtils.isEmpty(date) ? "" : "  " + date));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = pad / 2;
        textView.setLayoutParams(params);
        return textView;
    }
}
