/*
 * Builds the filter view from the flight_int_fliter layout and ties it to a caller-supplied
 * SelectorDataV3 that records which option is active. Tapping a left option marks it, stores its
 * position as the active type on that SelectorDataV3, fetches entries for the option's id from
 * FliterModelINTV3.getInstance() and pushes them into the right list, each stamped with the same
 * position. Two toggles flip onlySeeDirect and hideShare on the model's DirectFlyOrHideShare
 * object and redraw their icons.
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
import com.torvenor.travel.flight.fliter.model.FliterModelINTV3;
import com.torvenor.travel.flight.fliter.model.FliterOptionV3;
import com.torvenor.travel.flight.fliter.model.FliterTypesV3;
import com.torvenor.travel.flight.fliter.model.SelectorDataV3;

import java.util.List;

import unnamed.AppLogger;

public class FliterPanelINTV3 {

    private Activity activity;
    private View view;

    private FliterModelINTV3.DirectFlyOrHideShare directFlyOrHideShare = FliterModelINTV3.getInstance().getDirectFlyOrHideShare();
    private SelectorDataV3 selectorDataV3;

    public View getView() {
        return view;
    }

    public static FliterPanelINTV3 create(Activity activity, SelectorDataV3 selectorDataV3) {
        FliterPanelINTV3 panel = new FliterPanelINTV3();
        panel.view = LayoutInflater.from(activity).inflate(R.layout.flight_int_fliter, null);
        // Must be assigned before init: the preselection in setupLeftList calls setActiveType on
        // it, and setupRightList passes it to selectByType.
        panel.selectorDataV3 = selectorDataV3;
        panel.activity = activity;
        panel.init();
        return panel;
    }


    /**
     * setupLeftList runs first and preselects option 0 while selectorAdapter is null, so only the
     * position and selectorDataV3's active type are set then; setupRightList then loads the
     * FireDate entries.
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
        setCheckIcon(R.id.img_fliter_dlg_left, directFlyOrHideShare.onlySeeDirect);
        setCheckIcon(R.id.img_fliter_dlg_right, directFlyOrHideShare.hideShare);

    }

    private void bindClickListeners() {
        view.findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles write into the object fetched from FliterModelINTV3 when this panel was
                // constructed, then both icons are redrawn from its flags.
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
        recyclerView.setAdapter(adp = new FliterOptionAdapterV3(FliterModelINTV3.loadOptions()));
        final FliterOptionAdapterV3 adapter = adp;
        adapter.setActiveColor(Color.parseColor("#ffffffff"));
        adapter.setUnActiveColor(Color.parseColor("#fff3f2f7"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                onOptionTapped(baseQuickAdapter, view, i);
            }
        });
        // Position 0 becomes active on both the left adapter and selectorDataV3; this assumes
        // loadOptions returns at least one option.
        onOptionTapped(adapter, null, 0);
        return adapter;
    }

    public void onOptionTapped(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FliterOptionV3 option = (FliterOptionV3) baseQuickAdapter.getItem(i);
        AppLogger.log("onTapItem %s", option);
        FliterOptionAdapterV3 optionAdp = (FliterOptionAdapterV3) baseQuickAdapter;

        optionAdp.setSelectPosition(i);
        // The shared selectorDataV3 gets the position before the lookup, so selectByType sees the
        // new active type; tapping option 3 sets 3 here and then on each returned item.
        selectorDataV3.setActiveType(i);
        List<SelectorDataV3> dataList = FliterModelINTV3.getInstance().selectByType(option.getId(),selectorDataV3);
        AppLogger.log("getSelectorDataByType %s", dataList);
        if (selectorAdapter != null) {
            // pass the tapped option's position on to every selector item
            for (int x=0; x<dataList.size() ;x++){
                dataList.get(x).setActiveType(i);
            }
            selectorAdapter.setNewData(dataList);
            // Requests a full rebind of the right list after its data is replaced.
            selectorAdapter.notifyDataSetChanged();
        }


    }

    private void setupRightList() {
        RecyclerView rightRecylerView = (RecyclerView) view.findViewById(R.id.fliter_rv_right);
        rightRecylerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The first right list comes straight from the FireDate type and is built after the
        // preselection, so its items do not pass through the setActiveType loop in onOptionTapped.
        List<SelectorDataV3> dataList = FliterModelINTV3.getInstance().selectByType(FliterTypesV3.FireDate.getType(),selectorDataV3);
        selectorAdapter = new FliterSelectorAdapterV3(dataList);
        rightRecylerView.setAdapter(selectorAdapter);
    }



    /**
     * Null until setupRightList assigns it; while it is null, onOptionTapped skips both the item
     * stamping and the list update.
     */
    FliterSelectorAdapterV3 selectorAdapter;


}
