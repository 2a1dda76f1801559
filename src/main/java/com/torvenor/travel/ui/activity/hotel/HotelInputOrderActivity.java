/*
 * Collects guest names, contact details, an arrival slot and optional invoice data for one hotel
 * rate, then submits them as a save-order request. onCreate binds the views and reads the intent
 * extras into fields and confirmPriceMap, and initData asks the presenter to load the rate.
 * showHotelInputOrder fills in the bed, breakfast, amount and cancellation fields, which
 * submitOrder later copies into saveOrderReq. When the save succeeds, showHotelSaveOrder opens
 * PaymentActivity with the order id, the total and the per-room names that submitOrder gathered
 * into list. The static arrivalTime is shared by the grid's click listener and the adapter's
 * bindItem, so the adapter can tell which cell is selected.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.HotelInputOrderContract;
import com.torvenor.travel.entity.HotelInputOrderResp;
import com.torvenor.travel.entity.HotelSaveOrderResp;
import com.torvenor.travel.entity.SaveOrderReq;
import com.torvenor.travel.presenter.HotelInputOrderPresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.PaymentActivity;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/hotel/HotelInputOrderActivity")
public class HotelInputOrderActivity extends BaseActivity implements HotelInputOrderContract.View {
    /**
     * Static so that the static adapter's bindItem can read it. Empty means no slot is chosen.
     * onCreate resets it so a selection made in an earlier instance does not carry over.
     */
    private static String arrivalTime; //抵店时间
    /**
     * Query parameters for the rate-confirmation load, filled from the intent extras in initData.
     * The map stays empty when there are no extras.
     */
    private HashMap<String, String> confirmPriceMap = new HashMap<>();
    /**
     * One request object per screen. submitOrder overwrites its fields on every attempt, so a
     * failed or repeated submit sends current values.
     */
    private SaveOrderReq saveOrderReq = new SaveOrderReq();
    /**
     * One inner list per room, each holding a single RoomsBean. submitOrder rebuilds it from the
     * room rows, and buildRoomInfo reads it by room index.
     */
    private List<List<SaveOrderReq.RoomsBean>> list = new ArrayList<>();
    /**
     * Scratch references reused across the room-row loops. They only point at the row handled
     * last.
     */
    private TextView hotelRoomNumTv;
    private EditText hotelRoomSurnameEt, hotelRoomNameEt;
    private String adult;
    private String cityID;
    private String checkOutDate;
    private String children;
    private String hotelID;
    private String roomCount;
    private String checkInDate;
    private String rateCode;
    private HotelInputOrderPresenter hotelInputOrderPresenter;
    /**
     * Cancel-policy timestamps from the load response. They are sent back unchanged inside
     * CancelPolicyBean when the order is saved.
     */
    private String timestamp1;
    private String timestamp2;
    /**
     * These rate values are set only by showHotelInputOrder. They stay null if the user submits
     * before the load response arrives.
     */
    private String totalAmount;
    private String costAmount;
    private String bedName;
    private String cancelCharge;
    private String breakFast;
    private String roomNameChn;
    private static ArrayList<ArriveTimeBean> m_arriveTimes;
    private HotelBookTimeAdapter m_arrivalTimeAdapter;
    /**
     * JSON array text from the intent extras. It is parsed into NightlyPrices entries only at
     * submit time.
     */
    private String nightlyPrices;


    @BindView(R.id.hotel_order_sl)
    ScrollView hotelOrderSl;
    @BindView(R.id.hotel_order_date_tv)
    TextView hotelOrderDateTv;
    @BindView(R.id.hotel_order_roomNameChn_tv)
    TextView hotelOrderRoomNameChnTv;
    @BindView(R.id.hotel_order_bed_breakfast_tv)
    TextView hotelOrderBedBreakfastTv;
    @BindView(R.id.hotel_order_date1_tv)
    TextView hotelOrderDate1Tv;
    @BindView(R.id.hotel_order_date2_tv)
    TextView hotelOrderDate2Tv;
    @BindView(R.id.hotel_order_cancelPolicy_tv)
    TextView hotelOrderCancelPolicyTv;
    @BindView(R.id.hotel_order_people_number_tv)
    TextView hotelOrderPeopleNumberTv;
    @BindView(R.id.room_number_ll)
    LinearLayout roomNumberLl;
    @BindView(R.id.hotel_order_offer_tv)
    TextView hotelOrderOfferTv;
    @BindView(R.id.hotel_order_contact_et)
    EditText hotelOrderContactEt;
    @BindView(R.id.hotel_order_contact_details_et)
    EditText hotelOrderContactDetailsEt;
    @BindView(R.id.hotel_order_email_et)
    EditText hotelOrderEmailEt;
    @BindView(R.id.hotel_order_pay_tv)
    TextView hotelOrderPayTv;
    @BindView(R.id.hotel_input_order_btn)
    Button hotelInputOrderBtn;
    @BindView(R.id.hotel_order_submit_ll)
    LinearLayout hotelOrderSubmitLl;
    @BindView(R.id.layout_detail_container)
    LinearLayout layoutDetailContainer;
    @BindView(R.id.input_order_iv)
    ImageView inputOrderIv;
    @BindView(R.id.input_order_time)
    RecyclerView inputOrderTime;
    @BindView(R.id.hotel_order_roomCount_tv)
    TextView hotelOrderRoomCountTv;
    @BindView(R.id.needFapiao)
    Switch needFapiao;
    @BindView(R.id.invoiceName)
    EditText invoiceName;
    @BindView(R.id.invoicePhone)
    EditText invoicePhone;
    @BindView(R.id.invoiceAreas)
    EditText invoiceAreas;
    @BindView(R.id.invoiceAddress)
    EditText invoiceAddress;
    @BindView(R.id.invoiceNo)
    EditText invoiceNo;
    @BindView(R.id.invoiceCompanyAddress)
    EditText invoiceCompanyAddress;
    @BindView(R.id.invoiceCompanyName)
    EditText invoiceCompanyName;
    @BindView(R.id.invoiceParent)
    LinearLayout invoiceParent;
    @BindView(R.id.totalAmount)
    TextView totalAmountTextView;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    private String mTitle;
    @BindView(R.id.rl)
    LinearLayout rl;

    /**
     * Binding must come before any view access. initData must also run before initViews, because
     * initViews parses roomCount and the check-in and check-out dates that initData reads.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hotel_input_order);
        ButterKnife.bind(this);
        arrivalTime = "";
        // The invoice section starts hidden, and the switch is its only way to show again. The
        // switch state also decides whether submitOrder validates and sends the invoice fields.
        needFapiao.setChecked(false);
        invoiceParent.setVisibility(View.GONE);
        needFapiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                invoiceParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
        }
        // The back button asks for confirmation first, because leaving discards everything the
        // user has typed. Only the second action finishes the activity; the first just closes the
        // dialog.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(HotelInputOrderActivity.this);
                builder.setTitle("提示");
                QMUIDialog.MessageDialogBuilder messageBuilder = builder.setMessage("订单尚未提交，确定要返回上一页吗？");
                messageBuilder.addAction("留在此页", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                messageBuilder.addAction("返回上一页", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        // The title extra may be missing, for example when no intent data is present. A null title
        // is shown as an empty title.
        topbar.setTitle(null == mTitle ? "" : mTitle);
        topbar.setBackgroundResource(R.drawable.app_style_color);
        initData();
        initViews();
    }

    /**
     * Every booking parameter comes from the extras as a string. childrenAge is always sent as
     * empty. The presenter is created and the load is requested even when there are no extras, in
     * which case the request uses the empty map.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            adult = extras.getString("adult");
            cityID = extras.getString("cityID");
            checkOutDate = extras.getString("checkOutDate");
            children = extras.getString("children");
            hotelID = extras.getString("hotelID");
            roomCount = extras.getString("roomCount");
            checkInDate = extras.getString("checkInDate");
            rateCode = extras.getString("rateCode");
            nightlyPrices = extras.getString("nightlyPrices");
            confirmPriceMap.put("adult", adult);
            confirmPriceMap.put("cityID", cityID);
            confirmPriceMap.put("checkOutDate", checkOutDate);
            confirmPriceMap.put("childrenAge", "");
            confirmPriceMap.put("children", children);
            confirmPriceMap.put("hotelID", hotelID);
            confirmPriceMap.put("roomCount", roomCount);
            confirmPriceMap.put("checkInDate", checkInDate);
            confirmPriceMap.put("rateCode", rateCode);
        }
        hotelInputOrderPresenter = new HotelInputOrderPresenter();
        hotelInputOrderPresenter.attachView(this);
        hotelInputOrderPresenter.loadHotelInputOrder(confirmPriceMap);
    }

    /**
     * Builds the static part of the form from the extras: the date summary, with nights counted by
     * DateUtil.daysBetweenStrings, one guest row per room, and the arrival-time grid.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        hotelOrderDateTv.setText("入住:" + DateUtil.formatDateWithStyle(DateUtil.parseDate(checkInDate), DateStyle.MM_DD)
                + " 离店:" + DateUtil.formatDateWithStyle(DateUtil.parseDate(checkOutDate), DateStyle.MM_DD)
                + "共" + DateUtil.daysBetweenStrings(checkInDate, checkOutDate) + "晚");
        hotelOrderRoomCountTv.setText("X" + roomCount + "间");
        // Integer.parseInt throws if roomCount is null or not numeric. For roomCount "3", the loop
        // inflates rows labelled 房间1, 房间2 and 房间3 in order. submitOrder reads these rows back by
        // child position.
        for (int i = 1; i <= Integer.parseInt(roomCount); i++) {
            roomNumberLl = findViewById(R.id.room_number_ll);
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.hotel_room_item, roomNumberLl, false);
            hotelRoomNumTv = view.findViewById(R.id.hotel_room_number_tv);
            hotelRoomNumTv.setText("房间" + i);
            roomNumberLl.addView(view);
        }
        inputOrderTime.setLayoutManager(new GridLayoutManager(HotelInputOrderActivity.this, 3));
        // Builds 15 slots: "10:00以前", then 13 hourly entries from 11:00 to 23:00 (11+0 through
        // 11+12), then "23:59以后". The slot title itself is what gets sent as the arrival time.
        m_arriveTimes = new ArrayList<ArriveTimeBean>();
        ArriveTimeBean bean = new ArriveTimeBean();
        bean.index = 0;
        bean.title = "10:00以前";
        bean.selected = false;
        m_arriveTimes.add(bean);
        for (int i = 0; i < 13; i++) {
            ArriveTimeBean time = new ArriveTimeBean();
            time.index = 2;
            time.title = (11 + i) + ":00";
            time.selected = false;
            m_arriveTimes.add(time);
        }
        ArriveTimeBean bean1 = new ArriveTimeBean();
        bean1.title = "23:59以后";
        bean1.index = 14;
        bean1.selected = false;
        m_arriveTimes.add(bean1);
        m_arrivalTimeAdapter = new HotelBookTimeAdapter(R.layout.layout_hotel_book_item, m_arriveTimes);
        inputOrderTime.setAdapter(m_arrivalTimeAdapter);
        m_arrivalTimeAdapter.notifyDataSetChanged();
        // Tapping the selected slot clears arrivalTime, and tapping any other slot replaces it.
        // The adapter highlights cells by comparing titles with arrivalTime, so at most one cell
        // looks selected after the refresh.
        m_arrivalTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArriveTimeBean arriveTimeBean = (ArriveTimeBean) adapter.getData().get(position);
                if (arriveTimeBean.title.equalsIgnoreCase(arrivalTime)) {//取消选择
                    arrivalTime = "";
                    arriveTimeBean.selected = false;
                } else {
                    arrivalTime = arriveTimeBean.title;
                    arriveTimeBean.selected = true;
                }
                m_arrivalTimeAdapter.notifyDataSetChanged();
            }
        });

        // The arrow toggles the grid between VISIBLE and GONE. Any other visibility state is left
        // unchanged.
        inputOrderIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputOrderTime.getVisibility() == View.VISIBLE) {
                    inputOrderTime.setVisibility(View.GONE);
                } else if (inputOrderTime.getVisibility() == View.GONE) {
                    inputOrderTime.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only the title extra is set here. The booking fields that initData reads from the extras are
     * then absent.
     */
    public static void launch(Context context, String title) {
        Intent starter = new Intent(context, HotelInputOrderActivity.class);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    /**
     * Fills the rate details and stores the values that submitOrder and the payment screen need.
     * Only the first entry of the bed list is used, so an empty bed list throws.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showHotelInputOrder(HotelInputOrderResp data) {
        hotelOrderRoomNameChnTv.setText(data.getRateInfo().getRoomNameChn());
        hotelOrderBedBreakfastTv.setText(data.getRateInfo().getBedList().get(0).getBed().getName() + " " + data.getRateInfo().getBreakfast().getBreakfastDesc());

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timestamp1 = data.getRateInfo().getCancelPolicy().getDate1();
        timestamp2 = data.getRateInfo().getCancelPolicy().getDate2();
        String date1 = DateUtil.formatTimestampWithPattern(timestamp1, "");
        String date2 = DateUtil.formatTimestampWithPattern(timestamp2, "");
        cancelCharge = data.getRateInfo().getCancelPolicy().getCancelCharge();
        String cancelPolicy = "";
        //免费取消
        if (date1.equals(date2) && !date1.equals("0") && !date2.equals("0") && Float.parseFloat(cancelCharge) == 0) {
            cancelPolicy = "免费取消";
            hotelOrderDate1Tv.setText("· " + date1 + "之前免费取消");
            hotelOrderDate2Tv.setText("· " + date1 + "之后不可取消、不可修改");
            //显示
            hotelOrderDate1Tv.setVisibility(View.VISIBLE);
            hotelOrderDate2Tv.setVisibility(View.VISIBLE);
            //不可取消
        } else if (date1.equals("0") && date2.equals("0")) {
            cancelPolicy = "不可取消";
            hotelOrderDate1Tv.setVisibility(View.GONE);
            hotelOrderDate2Tv.setVisibility(View.GONE);
            //付费取消
        } else if (!date1.equals(date2) && Float.parseFloat(cancelCharge) != 0) {
            cancelPolicy = "付费取消";
        }
        hotelOrderCancelPolicyTv.setText(cancelPolicy);
        hotelOrderPeopleNumberTv.setText(data.getRateInfo().getNumAdults() + "成人" + data.getRateInfo().getNumChildren() + "儿童");
        // The same total is shown in the rate summary and in the bottom bar, and it is later sent
        // both in the request and to the payment screen.
        totalAmount = data.getRateInfo().getTotalAmount();
        hotelOrderPayTv.setText("含税总价：¥" + totalAmount);
        totalAmountTextView.setText("总价：¥" + totalAmount);
        costAmount = data.getRateInfo().getCostAmount();
        roomNameChn = data.getRateInfo().getRoomNameChn();
        bedName = data.getRateInfo().getBedList().get(0).getBed().getName();
        breakFast = data.getRateInfo().getBreakfast().getBreakfastDesc();
    }

    /**
     * Load errors are treated as fatal for this screen. The message is shown, and the call asks
     * for the activity to finish.
     */
    @Override
    public void showHotelOrderError(String msg) {
        showMessageDialogAndFinish(msg,0);
    }

    /**
     * Reached after the presenter saves the order. It forwards what PaymentActivity shows, and
     * order_type 4 marks the order as a hotel order.
     */
    @Override
    public void showHotelSaveOrder(HotelSaveOrderResp data) {
        //订单产生 ,跳转到支付界面
        String endTime = "";
        try {
            // The payment deadline shown is 30 minutes from now, in "MM-dd HH:mm". For example,
            // 14:50 becomes 15:20, and a time near midnight rolls into the next day. If formatting
            // fails, endTime stays empty.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, 30);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            endTime = format.format(calendar.getTime());
        } catch (Exception e) {
        }


        Intent intent = new Intent();
        intent.putExtra("orderId", data.getOrderID());
        intent.putExtra("amount", totalAmount);
        intent.putExtra("orderEndDate", endTime);
        intent.putExtra("order_type", 4);
        intent.putExtra("roomBedName", roomNameChn + "，" + bedName);
        intent.putExtra("name", mTitle);
        intent.putExtra("breakfast", breakFast);
        intent.putExtra("checkInDate",checkInDate);
        intent.putExtra("checkOutDate",checkOutDate);
        intent.putExtra("roomCount",roomCount);

        intent.putExtra("phone", hotelOrderContactDetailsEt.getText().toString());
        // buildRoomInfo reads list, which submitOrder filled just before the save request, so this
        // call depends on that submit having run.
        intent.putExtra("list", buildRoomInfo());

        intent.setClass(this, PaymentActivity.class);
        startActivity(intent);
    }

    @Override
    public void showHotelOrderMessage(String msg) {
        showMessageDialog(msg);
    }

    @OnClick(R.id.hotel_input_order_btn)
    public void onViewClicked() {
        //订单提交,获取订单id
        submitOrder();
    }

    /**
     * Checks run in this order: phone, email, login, then invoice completeness. Each failure shows
     * a toast or opens the login screen and returns without sending anything. Only after all of
     * them pass is the whole request assembled and handed to the presenter.
     */
    private void submitOrder() {

        if (!AccountValidatorUtil.isValidPhone(hotelOrderContactDetailsEt.getText().toString())) {
            Toast.makeText(this, "请输入正确的联系方式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AccountValidatorUtil.isValidEmail(hotelOrderEmailEt.getText().toString())) {
            Toast.makeText(this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            return;
        }

        if(UserInfoManger.getInstance().getUserInfo()==null){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // process invoice
        SaveOrderReq.InvoiceBean invoiceBean = new SaveOrderReq.InvoiceBean();
        // When the switch is off, an empty InvoiceBean is still attached to the request. When it
        // is on, the tax number and company address may be left blank; the other five fields are
        // required.
        if (needFapiao.isChecked()) {
            // invoice请求参数
            String name = invoiceName.getText().toString();
            String phone = invoicePhone.getText().toString();
            String area = invoiceAreas.getText().toString();
            String addr = invoiceAddress.getText().toString();
            String no = invoiceNo.getText().toString();
            String com = invoiceCompanyName.getText().toString();
            String caddr = invoiceCompanyAddress.getText().toString();
            if (name.length() == 0 || phone.length() == 0 || area.length() == 0 || addr.length() == 0 ||com.length() == 0) {
                Toast.makeText(this, "请输入完整的发票信息", Toast.LENGTH_SHORT).show();
                return;
            }
            invoiceBean.setContactPerson(name);
            invoiceBean.setContactAddress(addr);
            invoiceBean.setContactArea(area);
            invoiceBean.setContactPhone(phone);
            invoiceBean.setDutyNumber(no);//税号
            invoiceBean.setInvoiceTitle(com);//客户名称
            invoiceBean.setInvoiceAddress(caddr);//开票公司地址
        }
        saveOrderReq.setInvoice(invoiceBean);
        saveOrderReq.setArrivalTime(arrivalTime);
        saveOrderReq.setAdult(adult);
        saveOrderReq.setCheckInDate(checkInDate);
        saveOrderReq.setCheckOutDate(checkOutDate);
        saveOrderReq.setChildren(children);
        saveOrderReq.setChildrenAge("");
        saveOrderReq.setCityId(cityID);
        saveOrderReq.setHotelId(hotelID);
        saveOrderReq.setEmail(hotelOrderEmailEt.getText().toString());
        // The guest remarks are a fixed text, not user input.
        saveOrderReq.setGuestRemarks("特殊要求");
        saveOrderReq.setName(hotelOrderContactEt.getText().toString());
        saveOrderReq.setPhone(hotelOrderContactDetailsEt.getText().toString());
        saveOrderReq.setRateCode(rateCode);
        saveOrderReq.setRoomCount(roomCount);
        // The room name joins the room and the bed with a full-width comma, matching the
        // roomBedName extra sent to PaymentActivity.
        saveOrderReq.setRoomName(roomNameChn + "，" + bedName);
        saveOrderReq.setBreakfast(breakFast);
        saveOrderReq.setArrivalTime(arrivalTime);
        saveOrderReq.setCostAmount(costAmount);
        saveOrderReq.setCancelPolicy(new SaveOrderReq.CancelPolicyBean(cancelCharge, timestamp1, timestamp2));
        saveOrderReq.setTotalAmount(totalAmount);
        List<SaveOrderReq.NightlyPrices> lista = new ArrayList<>();
        // Each element must have CostRate, Rate and Date. Any JSON error silently ends parsing and
        // keeps the entries read so far, so a malformed array sends a partial or empty list.
        if (null != nightlyPrices && nightlyPrices.length() > 0) {
            try {
                JSONArray json = new JSONArray(nightlyPrices);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jo = json.getJSONObject(i);
                    SaveOrderReq.NightlyPrices price = new SaveOrderReq.NightlyPrices();
                    price.setCostRate(jo.getString("CostRate"));
                    price.setRate(jo.getString("Rate"));
                    price.setDate(jo.getString("Date"));
                    lista.add(price);
                }
            } catch (Exception e) {

            }
        }
        saveOrderReq.setNightlyPrices(lista);
        // The list is cleared so that repeated submits do not stack room entries from earlier
        // attempts.
        if (list.size() > 0) list.clear();
        // Each inflated row gives one RoomsBean, built with the given-name field first and the
        // surname field second. The room order follows the child order, 房间1 first.
        for (int i = 0; i < roomNumberLl.getChildCount(); i++) {
            View view = roomNumberLl.getChildAt(i);
            hotelRoomSurnameEt = view.findViewById(R.id.hotel_room_item_surname_et);
            hotelRoomNameEt = view.findViewById(R.id.hotel_room_item_name_et);
            List<SaveOrderReq.RoomsBean> list1 = new ArrayList<>();
            SaveOrderReq.RoomsBean roomsBean = new SaveOrderReq.RoomsBean(hotelRoomNameEt.getText().toString(), hotelRoomSurnameEt.getText().toString());
            list1.add(0, roomsBean);
            list.add(i, list1);
        }
        saveOrderReq.setRooms(list);
        // The outcome comes back through the View callbacks, such as showHotelSaveOrder when the
        // save succeeds.
        hotelInputOrderPresenter.saveHotelOrder(saveOrderReq);
    }

    /**
     * Joins one segment per room: "房间", the 1-based number, ": ", then getLast() and getFirst() of
     * that room's single bean, then a space. roomCount "2" gives two segments. This needs at least
     * roomCount entries in list, or get(i) throws.
     */
    private String buildRoomInfo() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < Integer.parseInt(roomCount); i++) {
            sb.append("房间").append(i + 1).append(": ").append(list.get(i).get(0).getLast()).append(list.get(i).get(0).getFirst()).append(" ");
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached so that responses arriving after destruction no longer reach
        // this activity's views.
        if (null != hotelInputOrderPresenter) hotelInputOrderPresenter.detachView();
    }

    /**
     * A single arrival-time grid cell. The title is both the text shown and the value stored in
     * arrivalTime when the cell is picked.
     */
    public static class ArriveTimeBean {
        public boolean selected;
        public String title;
        public int index;
    }

    /**
     * Renders the arrival-time cells through an untyped BaseQuickAdapter. convert casts every item
     * to ArriveTimeBean, so the data list must hold only that type.
     */
    public static class HotelBookTimeAdapter extends BaseQuickAdapter {
        public HotelBookTimeAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (ArriveTimeBean) item);
        }

        protected void bindItem(BaseViewHolder helper, ArriveTimeBean bean) {
            helper.setText(R.id.cb_book_item, bean.title);
            // The highlight comes from the static arrivalTime, compared ignoring case, not from
            // bean.selected. That is why a full refresh after each tap moves the highlight.
            helper.setBackgroundRes(R.id.cb_book_item, bean.title.equalsIgnoreCase(arrivalTime) ? R.drawable.cb_book_shape_bg : R.drawable.cb_book_shape);
        }
    }
}
