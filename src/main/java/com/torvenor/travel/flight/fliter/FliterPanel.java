/*
 * Builds the flight filter view: a left list of filter options, a right list of entries for the
 * chosen option, and two check toggles. Tapping an option marks its position in the left adapter,
 * asks FliterModel.getInstance() for the entries of that option's id and swaps them into the right
 * adapter. The toggles flip onlySeeDirect and hideShare on the DirectFlyOrHideShare object taken
 * from the model and redraw their icons. Panels are made through create, which inflates the layout
 * before init wires everything up.
 */
package com.torvenor.travel.flight.fliter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.fliter.adapter.FliterOptionAdapter;
import com.torvenor.travel.flight.fliter.adapter.FliterSelectorAdapter;
import com.torvenor.travel.flight.fliter.model.FliterModel;
import com.torvenor.travel.flight.fliter.model.FliterOption;
import com.torvenor.travel.flight.fliter.model.FliterTypes;
import com.torvenor.travel.flight.fliter.model.SelectorData;

import java.util.List;

import unnamed.AppLogger;

public class FliterPanel {

    private Activity activity;
    private View view;

    /**
     * Fetched once, when the panel instance is constructed; both toggles write to whatever object
     * this call returned.
     */
    private FliterModel.DirectFlyOrHideShare directFlyOrHideShare = FliterModel.getInstance().getDirectFlyOrHideShare();

    public View getView() {
        return view;
    }

    public static FliterPanel create(Activity activity) {
        FliterPanel panel = new FliterPanel();
        // The layout is inflated with no parent, and view must be set before init, since every
        // setup step looks up children of it.
        panel.view = LayoutInflater.from(activity).inflate(R.layout.flight_fliter, null);
        panel.activity = activity;
        panel.init();
        return panel;
    }


    private void init() {
        setupLeftList();
        setupRightList();
        bindClickListeners();
        refreshCheckIcons();
    }


    private void setCheckIcon(int viewId, boolean checked) {
        ImageView img = (ImageView) view.findViewById(viewId);
        img.setImageResource(checked ? R.drawable.ic_checked : R.drawable.ic_checked_no);
    }

    private void refreshCheckIcons() {
        // The left icon follows onlySeeDirect and the right icon follows hideShare; each id must
        // name an ImageView in flight_fliter or the cast in setCheckIcon fails.
        setCheckIcon(R.id.img_fliter_dlg_left, directFlyOrHideShare.onlySeeDirect);
        setCheckIcon(R.id.img_fliter_dlg_right, directFlyOrHideShare.hideShare);

    }

    /**
     * Each toggle flips a flag on the object taken from the model instance when the panel was
     * constructed, then redraws both icons. init also calls refreshCheckIcons, so the icons
     * follow these flags from the start.
     */
    private void bindClickListeners() {
        view.findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directFlyOrHideShare.onlySeeDirect = !directFlyOrHideShare.onlySeeDirect;
                refreshCheckIcons();
            }
        });
        view.findViewById(R.id.ll_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directFlyOrHideShare.hideShare = !directFlyOrHideShare.hideShare;
                refreshCheckIcons();
            }
        });
    }

    private Activity getActivity() {
        return activity;
    }

    private FliterOptionAdapter setupLeftList() {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fliter_rv_left);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        FliterOptionAdapter adp;
        recyclerView.setAdapter(adp = new FliterOptionAdapter(FliterModel.loadOptions()));
        final FliterOptionAdapter adapter = adp;
        adapter.setActiveColor(Color.parseColor("#ffffffff"));
        adapter.setUnActiveColor(Color.parseColor("#fff3f2f7"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                onOptionTapped(baseQuickAdapter, view, i);
            }
        });
        // Preselects position 0 before setupRightList has run, so selectorAdapter is still null
        // and this call only marks the position, queries and logs; it assumes loadOptions returns
        // at least one option.
        onOptionTapped(adapter,null,0);
        return adapter;
    }

    public void onOptionTapped(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FliterOption option = (FliterOption) baseQuickAdapter.getItem(i);
        AppLogger.log("onTapItem %s", option);
        FliterOptionAdapter optionAdp = (FliterOptionAdapter) baseQuickAdapter;

        optionAdp.setSelectPosition(i);
        // Looked up fresh by the option's id on every tap; setNewData then replaces the right
        // list's contents wholesale rather than merging them with the previous type's entries.
        List<SelectorData> dataList = FliterModel.getInstance().selectByType(option.getId());
        AppLogger.log("getSelectorDataByType %s", dataList);
        if (selectorAdapter != null) {
            selectorAdapter.setNewData(dataList);
        }
    }

    private void setupRightList() {
        RecyclerView rightRecylerView = (RecyclerView) view.findViewById(R.id.fliter_rv_right);
        rightRecylerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The first right list is loaded straight from the FireDate type, not through the option
        // preselected by setupLeftList.
        List<SelectorData> dataList = FliterModel.getInstance().selectByType(FliterTypes.FireDate.getType());
        selectorAdapter = new FliterSelectorAdapter(dataList);
        rightRecylerView.setAdapter(selectorAdapter);
    }

    /**
     * Stays null until setupRightList assigns it, which is why onOptionTapped checks for null.
     */
    FliterSelectorAdapter selectorAdapter;


}
