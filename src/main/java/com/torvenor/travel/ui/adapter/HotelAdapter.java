/*
 * Shows a hotel's rooms as an expandable two-level list. Each group row is a room type with its
 * names, lowest price, count of rate plans and first image, and each sub row is one rate plan with
 * bed and breakfast, a cancellation label, its price and an order button. setData stores the tree
 * locally and hands the same list to updateData, and every bind reads from the local copy. A tap
 * on an order button is passed on to the SubItemClick set through setSubItemClick, which is read
 * at tap time and so must be set before the list is used.
 */
package com.torvenor.travel.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HotelDetailResp;
import com.torvenor.travel.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelAdapter extends SecondaryListAdapter<List<HotelDetailResp.RoomListBean>, HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean, HotelAdapter.GroupItemViewHolder, HotelAdapter.SubItemViewHolder> {

    private Context context;

    /**
     * These fields are scratch values overwritten on every bind, so they only ever hold the last
     * bound row's data.
     */
    private String bedName;
    private String breakfast;

    private List<HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean.ImageListBean> imageList;

    private SubItemClick subItemClick;

    /**
     * Starts empty so the field is never null before setData is called.
     */
    private List<DataTree<List<HotelDetailResp.RoomListBean>, HotelDetailResp.RoomListBean.RoomBean.RateCodeListBean>> data = new ArrayList<>();

    public HotelAdapter(Context context) {
        this.context = context;
    }

    /**
     * The raw List is assigned unchecked. Storing it and passing it to updateData together keeps
     * the group and sub indexes the same in both places.
     */
    public void setData(List data) {
        this.data = data;
        updateData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_detail_group_item, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateSubViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_detail_subset_item, parent, false);
        return new SubItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, final int groupItemIndex) {
        // The inner group list is indexed with the same groupItemIndex as the outer list, so group
        // N's list needs at least N+1 entries. The label is the rate-plan count; for example, 3
        // plans give "3种套餐".
        String RateCodeNumber = String.valueOf(data.get(groupItemIndex).getGroupItem().get(groupItemIndex).getRoom().getRateCodeList().size());

        GroupItemViewHolder groupHolder = (GroupItemViewHolder) holder;

        groupHolder.tvMinAmount.setText("¥" + StringUtil.formatPrice(data.get(groupItemIndex).getGroupItem().get(groupItemIndex).getRoom().getMinAmount()));

        groupHolder.tvRoomNameChn.setText(data.get(groupItemIndex).getGroupItem().get(groupItemIndex).getRoom().getRoomNameChn());
        groupHolder.tvRoomNameEng.setText(data.get(groupItemIndex).getGroupItem().get(groupItemIndex).getRoom().getRoomNameEng());
        groupHolder.tvRateCode.setText(RateCodeNumber + "种套餐");

        // The image comes from the first rate plan, so every room needs at least one rate plan.
        imageList = data.get(groupItemIndex).getGroupItem().get(groupItemIndex).getRoom().getRateCodeList().get(0).getImageList();

        // With no images, nothing is loaded and the ImageView is cleared, cancelling any load
        // still pending from the row's previous room.
        if (imageList.size() > 0) {
            Glide.with(context)
                    .load(imageList.get(0).getImage().getImgURL())
                    .into(groupHolder.tvRoomImage);
        } else {
            Glide.with(context).clear(groupHolder.tvRoomImage);
        }
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindSubViewHolder(final RecyclerView.ViewHolder holder, final int groupItemIndex, final int subItemIndex) {

        // The bed comes from the first bed entry, and it is shown with the breakfast description
        // as "bed|breakfast".
        bedName = data.get(groupItemIndex).getSubItems().get(subItemIndex).getBedList().get(0).getBed().getName();

        breakfast = data.get(groupItemIndex).getSubItems().get(subItemIndex).getBreakfast().getBreakfastDesc();

        SubItemViewHolder subHolder = (SubItemViewHolder) holder;

        subHolder.tvBedAndBreakfast.setText(bedName + "|" + breakfast);

        // A new formatter is created on each bind, so no shared state is involved. It uses the
        // default time zone and keeps only minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String begin = data.get(groupItemIndex).getSubItems().get(subItemIndex).getCancelPolicy().getDate1();
        String end = data.get(groupItemIndex).getSubItems().get(subItemIndex).getCancelPolicy().getDate2();
        String feeStart = data.get(groupItemIndex).getSubItems().get(subItemIndex).getCancelPolicy().getCancelCharge();

        // date1 and date2 must be epoch-millisecond strings, and parseLong throws on anything
        // else. Because seconds are dropped, 60000 and 60500 format to the same minute.
        String beginTime = sdf.format(new Date(Long.parseLong(begin)));
        String endTime = sdf.format(new Date(Long.parseLong(end)));

        String cancelPolicy = "";
        // "0" marks an unset time in the raw value, not in the formatted one
        if (beginTime.equals(endTime) && !begin.equals("0") && !end.equals("0") && Float.parseFloat(feeStart) == 0) {
            cancelPolicy = "免费取消";
        } else if (begin.equals("0") && end.equals("0")) {
            cancelPolicy = "不可取消";
        } else if ((!beginTime.equals(endTime)) && Float.parseFloat(feeStart) != 0) {
            cancelPolicy = "付费取消";
        } else {
            cancelPolicy = "";
        }

        subHolder.tvCancelPolicy.setText(cancelPolicy);
        subHolder.tvPrice.setText("¥" + StringUtil.formatPrice(data.get(groupItemIndex).getSubItems().get(subItemIndex).getTotalAmount()));

        // The listener captures this bind's indexes, and the next bind of the holder replaces it.
        subHolder.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subItemClick.onSubItemClick(((SubItemViewHolder) holder).btnOrder, groupItemIndex, subItemIndex);
            }
        });
    }

    public void setSubItemClick(SubItemClick subItemClick) {
        this.subItemClick = subItemClick;
    }

    /**
     * Left empty, because all binding is done in the onBind overrides above.
     */
    @Override
    public void bindSubItem(SubItemViewHolder holder, int groupItemIndex, int subItemIndex) {

    }

    @Override
    public void bindGroupItem(Boolean isExpanded, GroupItemViewHolder holder, int groupItemIndex) {

    }

    /**
     * Looks up the row's views once per inflate so that binds can reuse them.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {

        ImageView tvRoomImage;
        TextView tvRoomNameChn;
        TextView tvRoomNameEng;
        TextView tvMinAmount;
        TextView tvRateCode;

        public GroupItemViewHolder(View itemView) {
            super(itemView);

            tvRoomImage = (ImageView) itemView.findViewById(R.id.hotel_detail_group_item_roomImage_iv);
            tvRoomNameChn = (TextView) itemView.findViewById(R.id.hotel_detail_group_item_roomNameChn_tv);
            tvRoomNameEng = (TextView) itemView.findViewById(R.id.hotel_detail_group_item_roomNameEng_tv);
            tvMinAmount = (TextView) itemView.findViewById(R.id.hotel_detail_group_item_roomMinAmount_tv);
            tvRateCode = (TextView) itemView.findViewById(R.id.hotel_detail_group_item_rateCode_tv);
        }
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvBedAndBreakfast;
        TextView tvCancelPolicy;
        TextView tvPrice;
        Button btnOrder;

        public SubItemViewHolder(View itemView) {
            super(itemView);

            tvBedAndBreakfast = (TextView) itemView.findViewById(R.id.hotel_detail_subset_bed_breakfast_tv);
            tvCancelPolicy = (TextView) itemView.findViewById(R.id.hotel_detail_cancelPolicy_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.hotel_room_price_tv);
            btnOrder = (Button) itemView.findViewById(R.id.hotel_detail_order_btn);
        }

    }

    /**
     * The receiver gets the tapped button along with both indexes, which it can use to find the
     * rate plan in its own copy of the data.
     */
    public interface SubItemClick {

        void onSubItemClick(View view, int groupItemIndex, int subItemIndex);
    }
}
