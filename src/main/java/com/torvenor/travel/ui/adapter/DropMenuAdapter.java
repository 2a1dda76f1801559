/*
 * Builds each filter menu's option panel from plain views created in code, not from a layout. A
 * pick, whether a preset option or a typed price range, goes through onFilterDone. That method
 * writes the FilterUrl singleton and then tells the listener. The option highlight in getView
 * reads that same singleton, so the last pick in any menu decides which option draws highlighted
 * the next time a panel is built.
 */
package com.torvenor.travel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvenor.travel.entity.FilterUrl;
import com.torvenor.travel.view.dropmenu.interfaces.OnFilterDoneListener;

/**
 * The hotel list's filter menus (distance, price, star). The chosen option is kept in FilterUrl
 * (position = menu index + 1, positionTitle = the option) and reported to the
 * OnFilterDoneListener; the price menu also takes a typed "min-max" range.
 */
public class DropMenuAdapter {

    /**
     * Option lists for menu index 0, 1 and everything else; getOptions picks among them by the
     * menu's index, not by its title.
     */
    private static final String[] DISTANCE_TITLES = {"500米以内", "1公里以内", "2公里以内", "4公里以内", "6公里以内", "8公里以内", "10公里以内"};
    private static final String[] PRICE_TITLES = {"￥150以下", "￥150-200", "￥200-300", "￥300-500", "￥500-600", "￥600以上"};
    private static final String[] STAR_TITLES = {"不限星级", "经济/青旅", "三星/舒适", "四星/高档", "五星/豪华"};

    private final Context mContext;
    /**
     * Menu titles passed in by the caller; their count is the menu count, and onFilterDone also
     * reads this array, so a position must be a valid index here.
     */
    private final String[] mTitles;
    private final OnFilterDoneListener mOnFilterDoneListener;

    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        mTitles = titles;
        mOnFilterDoneListener = onFilterDoneListener;
    }

    public int getMenuCount() {
        return mTitles.length;
    }

    public String getMenuTitle(int position) {
        return mTitles[position];
    }

    /**
     * Every index other than 0 and 1 falls to the star list, so a fourth title would also show
     * star options.
     */
    private String[] getOptions(int position) {
        switch (position) {
            case 0:
                return DISTANCE_TITLES;
            case 1:
                return PRICE_TITLES;
            default:
                return STAR_TITLES;
        }
    }

    /**
     * Converts dp to pixels for the current display and truncates; for example, 16 at a density of
     * 2.0 gives 32 px, and 12 at 1.5 gives 18 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * The options of one menu.
     */
    public View getView(final int position, ViewGroup parent) {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String option : getOptions(position)) {
            TextView item = new TextView(mContext);
            item.setText(option);
            // FilterUrl holds one positionTitle shared by all menus, so at most one option text is
            // highlighted across them. A typed range such as "150-250" matches no preset, so
            // nothing lights then.
            item.setTextColor(option.equals(FilterUrl.getInstance().positionTitle) ? Color.parseColor("#3F8BF3") : Color.parseColor("#333333"));
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is the menu index captured for this panel, so every item reports
                    // the menu it sits in.
                    onFilterDone(position, option);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Only the price menu, index 1, gets the typed min-max row under its presets.
        if (position == 1) {
            LinearLayout custom = new LinearLayout(mContext);
            custom.setGravity(Gravity.CENTER_VERTICAL);
            custom.setPadding(dp(16), dp(4), dp(16), dp(8));
            final EditText min = new EditText(mContext);
            min.setHint("最低价");
            // The number class with the decimal flag accepts digits and a point but no sign, so
            // neither bound can be negative.
            min.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            custom.addView(min, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView dash = new TextView(mContext);
            dash.setText(" - ");
            custom.addView(dash);
            final EditText max = new EditText(mContext);
            max.setHint("最高价");
            max.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            custom.addView(max, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button ok = new Button(mContext);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String low = min.getText().toString().trim();
                    String high = max.getText().toString().trim();
                    // If either bound is blank after trimming, the click does nothing and shows no
                    // message.
                    if (TextUtils.isEmpty(low) || TextUtils.isEmpty(high)) {
                        return;
                    }
                    // The bounds are joined as typed, for example "150" and "250" give "150-250".
                    // The order of the two bounds is not checked.
                    onFilterDone(position, low + "-" + high);
                }
            });
            custom.addView(ok);
            list.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Wrapping in a ScrollView lets the seven distance options plus padding scroll on short
        // screens.
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(list);
        return scrollView;
    }

    private void onFilterDone(int position, String positionTitle) {
        // Stored one-based while the listener gets the zero-based index; for example, a pick in
        // the price menu stores 2 but reports 1.
        FilterUrl.getInstance().position = position + 1;
        FilterUrl.getInstance().positionTitle = positionTitle;
        // FilterUrl is updated even with no listener, so the highlight still follows the pick.
        if (mOnFilterDoneListener != null) {
            // The third argument is the title of the menu the pick came from.
            mOnFilterDoneListener.onFilterDone(position, positionTitle, mTitles[position]);
        }
    }
}
