/*
 * Shows the single-trip order payment screen: after inflating and binding the layout it adds a
 * back button that closes the activity, sets the top bar's title and background, and fills a price
 * label whose second line is greyed.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

public class AirTicketPayActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_return_pay_tv)
    TextView airTicketReturnPayTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_pay);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.setTitle("单程订单支付");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        SpannableString spannableString = new SpannableString("成人\n价格不含机建燃油");
        // Index 3 skips the two characters and the newline before it, so the grey colour covers
        // only the second line, up to the end of the text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")),
                3,spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketReturnPayTv.setText(spannableString);
    }
}
