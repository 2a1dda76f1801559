/*
 * Builds the filter view from the flight_fliter layout, pairing a left list of options with a
 * right list of entries for the chosen option and two check toggles. Tapping an option marks its
 * position and replaces the right list with FliterModelV3.getInstance().selectByType for that
 * option's id, passing along the SelectorDataV3 given to create. The toggles flip onlySeeDirect
 * and hideShare on the model's DirectFlyOrHideShare object and redraw the icons. This panel never
 * changes selectorDataV3 itself; it only hands it to the model.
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
import com.torvenor.travel.flight.fliter.adapter.FliterOptionAdapterV3;
import com.torvenor.travel.flight.fliter.adapter.FliterSelectorAdapterV3;
import com.torvenor.travel.flight.fliter.model.FliterModelV3;
import com.torvenor.travel.flight.fliter.model.FliterOptionV3;
import com.torvenor.travel.flight.fliter.model.FliterTypesV3;
import com.torvenor.travel.flight.fliter.model.SelectorDataV3;

import java.util.List;

import unnamed.AppLogger;

public class FliterPanelV3 {

    private Activity activity;
    private View view;

    /**
     * Fetched once at construction; both toggles flip flags on this object, and refreshCheckIcons
     * reads them back.
     */
    private FliterModelV3.DirectFlyOrHideShare directFlyOrHideShare = FliterModelV3.getInstance().getDirectFlyOrHideShare();
    private SelectorDataV3 selectorDataV3;

    public View getView() {
        return view;
    }

    public static FliterPanelV3 create(Activity activity, SelectorDataV3 selectorDataV3) {
        FliterPanelV3 panel = new FliterPanelV3();
        panel.view = LayoutInflater.from(activity).inflate(R.layout.flight_fliter, null);
        // Set before init because both setupLeftList's preselection and setupRightList pass it to
        // selectByType.
        panel.selectorDataV3 = selectorDataV3;
        panel.activity = activity;
        panel.init();
        return panel;
    }


    /**
     * Order matters. setupLeftList preselects option 0 while selectorAdapter is still null, so
     * that call only marks the position. setupRightList then loads FireDate entries itself. Icons
     * are drawn from the current flags here and redrawn after a toggle tap.
     */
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
        // The left icon shows onlySeeDirect and the right icon shows hideShare; each id must name
        // an ImageView in flight_fliter for the cast in setCheckIcon to hold.
        setCheckIcon(R.id.img_fliter_dlg_left, directFlyOrHideShare.onlySeeDirect);
        setCheckIcon(R.id.img_fliter_dlg_right, directFlyOrHideShare.hideShare);

    }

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

    private FliterOptionAdapterV3 setupLeftList() {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fliter_rv_left);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        FliterOptionAdapterV3 adp;
        // Options come from FliterModelV3.loadOptions; the item click listener routes each tap to
        // onOptionTapped with the adapter it came from.
        recyclerView.setAdapter(adp = new FliterOptionAdapterV3(FliterModelV3.loadOptions()));
        final FliterOptionAdapterV3 adapter = adp;
        adapter.setActiveColor(Color.parseColor("#ffffffff"));
        adapter.setUnActiveColor(Color.parseColor("#fff3f2f7"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                onOptionTapped(baseQuickAdapter, view, i);
            }
        });
        // Needs at least one option for getItem(0); with selectorAdapter still null, this marks
        // position 0 and queries the model but shows nothing yet.
        onOptionTapped(adapter, null, 0);
        return adapter;
    }

    public void onOptionTapped(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FliterOptionV3 option = (FliterOptionV3) baseQuickAdapter.getItem(i);
        AppLogger.log("onTapItem %s", option);
        FliterOptionAdapterV3 optionAdp = (FliterOptionAdapterV3) baseQuickAdapter;

        optionAdp.setSelectPosition(i);
        List<SelectorDataV3> dataList = FliterModelV3.getInstance().selectByType(option.getId(),selectorDataV3);
        AppLogger.log("getSelectorDataByType %s", dataList);
        if (selectorAdapter != null) {
            // Replaces the right list wholesale with the entries for the tapped option's id;
            // nothing is merged with the previous type's entries.
            selectorAdapter.setNewData(dataList);
        }
    }

    private void setupRightList() {
        RecyclerView rightRecylerView = (RecyclerView) view.findViewById(R.id.fliter_rv_right);
        rightRecylerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // Initial entries are loaded for FireDate directly rather than through the preselected
        // option.
        List<SelectorDataV3> dataList = FliterModelV3.getInstance().selectByType(FliterTypesV3.FireDate.getType(),selectorDataV3);
        selectorAdapter = new FliterSelectorAdapterV3(dataList);
        rightRecylerView.setAdapter(selectorAdapter);
    }



    /**
     * Null until setupRightList runs, which is why onOptionTapped guards on it.
     */
    FliterSelectorAdapterV3 selectorAdapter;


}
