/*
 * Lists air ticket orders for one status tab. newInstance stores the TabType's int code in the
 * arguments, and onCreateView reads it back. The vertical list starts empty and shows a loading
 * QMUIEmptyView. A task posted to run two seconds later appends three orders with statuses 0, 1
 * and 2 and refreshes the adapter. The click listener reads the same entities list and opens a
 * detail activity chosen by the tapped order's order_status.
 */
package com.torvenor.travel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.entity.AirTicketEntity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderDetailInActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderDetailOutActivity;
import com.torvenor.travel.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class AirTicketTabFragment extends BaseFragment {

    private View mView;

    private Context mContext;

    private Unbinder unbinder ;

    @BindView(R.id.fragment_tab_rv)
    RecyclerView fragmentTabRv;

    private TabOrderAdapter mAdapter;

    /**
     * Each tab pairs a display label with an int code; the code, not the ordinal, travels in the
     * arguments and is compared in onCreateView, so codes must stay distinct.
     */
    public enum TabType {
        ALL_AIR_TICKET_TAB("全部", 0),
        PAY_AIR_TICKET_TAB("待支付", 1),
        IN_AIR_TICKET_TAB("待出票", 2),
        OUT_AIR_TICKET_TAB("已出票", 3),
        VOID_AIR_TICKET_TAB("退改单", 4);

        private String name;
        private int type;

        TabType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static AirTicketTabFragment newInstance(TabType type) {
        Bundle bundle = new Bundle();
        AirTicketTabFragment fragment = new AirTicketTabFragment();
        // Only the int code is stored, so the receiving side identifies the tab by comparing
        // against each constant's type.
        bundle.putInt("tab_type", type.getType());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mView = inflater.inflate(R.layout.fragment_common_tab, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Stays -1 when there are no arguments, a value no TabType uses.
        int type = -1;
        if (bundle != null)
            type = bundle.getInt("tab_type");
        // This list goes to the adapter and is captured by both the click listener and the delayed
        // task, so items the task adds are the ones clicks look up by position.
        List<AirTicketEntity> entities = new ArrayList<>();
        if (type == TabType.ALL_AIR_TICKET_TAB.type) {

        } else if (type == TabType.PAY_AIR_TICKET_TAB.type) {

        } else if (type == TabType.IN_AIR_TICKET_TAB.type) {

        } else if (type == TabType.OUT_AIR_TICKET_TAB.type) {

        } else if (type == TabType.VOID_AIR_TICKET_TAB.type) {

        }
        fragmentTabRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both spacing arguments of SpacesItemDecoration come from DensityUtil.dp2px applied to 5.
        fragmentTabRv.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(getActivity(), 5),
                DensityUtil.dp2px(getActivity(),5)));
        mAdapter = new TabOrderAdapter(R.layout.fragment_air_ticket_tab, entities);
        fragmentTabRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into entities. order_status 0 opens
                // AirTicketOrderDetailInActivity and 1 opens AirTicketOrderDetailOutActivity; any
                // other value, such as the third item's 2, starts nothing.
                AirTicketEntity entity = entities.get(position);
                if (entity.order_status == 0) {
                    startActivity(new Intent(getActivity(), AirTicketOrderDetailInActivity.class));
                } else if (entity.order_status == 1) {
                    startActivity(new Intent(getActivity(), AirTicketOrderDetailOutActivity.class));
                }
            }
        });
        // While the adapter has no items this empty view is shown with its loading indicator
        // running, covering the two-second wait before the list fills.
        QMUIEmptyView emptyView = new QMUIEmptyView(mContext);
        emptyView.setLoadingShowing(true);
        mAdapter.setEmptyView(emptyView);
        // A Handler created with no arguments uses the current thread's Looper; onCreateView runs
        // on the main thread, so run and its adapter refresh happen on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AirTicketEntity tmp = new AirTicketEntity();
                tmp.order_status = 0;
                entities.add(tmp);
                AirTicketEntity tmp2 = new AirTicketEntity();
                tmp2.order_status = 1;
                entities.add(tmp2);
                AirTicketEntity tmp3 = new AirTicketEntity();
                tmp3.order_status = 2;
                entities.add(tmp3);
                // Makes the adapter redraw from the list, which now holds three items, so the rows
                // replace the loading empty view.
                mAdapter.notifyDataSetChanged();
            }
        }, 2000);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds once per onCreateView; calling it twice on the same binding throws.
        unbinder.unbind();
    }

    static class TabOrderAdapter extends BaseQuickAdapter<AirTicketEntity, BaseViewHolder> {

        TabOrderAdapter(int layoutResId, @Nullable List<AirTicketEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AirTicketEntity item) {
            // Each time a row is bound, its pay view gets a new click listener, replacing the one
            // set for the item it showed before.
            helper.getView(R.id.air_ticket_tab_rv_item_tv_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }


}
