/*
 * Shows the user's orders as a paged, pull-to-refresh list, filtered by an order-state tab and by
 * an order type picked from a popup grid. View setup runs once per created view through
 * initOnce(). Loads start from onLazyLoad, pull-to-refresh, a tab change while resumed, a type
 * pick, a RefreshEvent or a load-more request. All of them go through requestOrders(), which tags
 * each call with a sequence number so only the newest response changes the list, and showOrders()
 * appends each accepted page. The selected tab, _activeOrderType and _activePageIndex together
 * decide what the next request asks for.
 */
package com.torvenor.travel.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.torvenor.sdk.service.OrderService;
import com.torvenor.sdk.service.order.model.OrderListResponse;
import com.torvenor.sdk.service.order.model.OrderResponseData;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.base.BasePageFragment;
import com.torvenor.travel.entity.OrderTypeEntity;
import com.torvenor.travel.entity.RefreshEvent;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.order.adapter.OrderListAdapter;
import com.torvenor.travel.order.model.OrderModel;
import com.torvenor.travel.order.model.OrderTypes;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.ResponseHelper;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.ResultCallback;
import unnamed.TextUtil2;
import unnamed.ViewStyler;

public class OrderMainFragment extends BasePageFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * Lets a caller supply options before the view is set up. initBackAndState() reads the keys
   * allowBack and state from it.
   */
  public void setArgument(Params argument) {
    this.argument = argument;
  }

  public Params getArgument() {
    // Created on first read, so initBackAndState() can call get() even when setArgument() was
    // never called.
    if (argument == null) {
      argument = Params.create();
    }
    return argument;
  }

  ///region fields

  private View mView;
  private Unbinder mUnbinder;

  @BindView(R.id.order_states_tab)
  QMUITabSegment order_states_tab;

  @BindView(R.id.order_fragment_topBar)
  QMUITopBar orderFragmentTopBar;

  @BindView(R.id.order_list_refresh)
  SwipeRefreshLayout orderListRefresh;

  @BindView(R.id.rv_order_list)
  RecyclerView rv_order_list;

  private OrderListAdapter listAdapter;

  /**
   * Last page number accepted from the server, and it advances only in onSuccess. Example: after
   * page 1 succeeds it is 1 and load-more asks for 2. If page 2 fails it stays 1, so the next
   * load-more asks for 2 again.
   */
  private int _activePageIndex = 1;
  /**
   * Sent as orderType on every request. It starts as All and changes only through the type popup.
   */
  private OrderTypes _activeOrderType = OrderTypes.All;



  private Params argument;

  ///endregion
  public static OrderMainFragment newInstance(String title) {
    // The title goes into the fragment's Bundle arguments, which are separate from the Params
    // argument field that getArgument() reads.
    Bundle args = new Bundle();
    args.putString("title", title);
    OrderMainFragment fragment = new OrderMainFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    mView = inflater.inflate(R.layout.order_main, container, false);
    mUnbinder = ButterKnife.bind(this, mView);
    AppLogger.debug("onCreateView %s", mView);
    return mView;
  }


  /*
    Fragment 中的方法按执行顺序：
    1. onAttach
    2. onCreate
    3. onCreateView
    4. onActivityCreated
    5. onStart
    6. onResume
   */

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setPadding sets absolute values, so running this on each view creation does not add up.
    view.setPadding(0, Resource.getStatusBarHeight() / 2, 0, 0);
    // Whichever of onViewCreated and onLazyLoad runs first does the setup, and createDone turns
    // the other call into a no-op.
    initOnce();
  }

  @Override
  public void onResume() {
    super.onResume();


  }

  // Set once the views have been initialised; checked in initOnce() to prevent re-init.
  private boolean createDone = false;
  // Incremented for each order request; responses from older requests are ignored.
  private int _requestSeq = 0;
  private void initOnce() {
    // createDone is reset in onDestroyView, so a recreated view gets set up again instead of
    // leaving listeners on the old views.
    if (createDone) return;
    createDone = true;
    initTopBar();
    initPlaceholder();
  }

  @Override
  public void onLazyLoad() {
    super.onLazyLoad();

    // Makes sure listAdapter and the tabs exist before reloadOrders() uses them.
    initOnce();
    reloadOrders();
  }

  private QMUITabSegment.Tab createTab(String name) {
    QMUITabSegment.Tab tab = new QMUITabSegment.Tab(name);
    int normalColor = Color.parseColor("#353C46");
    int selectColor = ContextCompat.getColor(getHostContext(), R.color.app_style_color);
    // normalColor applies to unselected tabs and selectColor to the selected one.
    tab.setTextColor(normalColor, selectColor);
    return tab;
  }

  /**
   * 添加tabs
   * @param topBarTabs
   */
  private void addStateTabs(QMUITabSegment topBarTabs) {
    // Tabs are added in getOrderStates() order, so tab index i maps back to states[i] in
    // getStateByIndex() and selectState().
    OrderModel.OrderState[] states = getOrderStates();
    for (OrderModel.OrderState s : states) {
      topBarTabs.addTab(createTab(s.getLabel()));
    }
  }

  private QMUIPopup mPopMenu;
  private ImageView mMOrderTypeMenuIv;


  private void initTopBar() {
    // initList() comes first because the adapter must exist before setupTabBar() and
    // initBackAndState() select tabs that later loads depend on.
    initList();
    View centerView = LayoutInflater.from(getHostContext()).inflate(R.layout.layout_order_center_view, null, false);
    TextView titleTv = (TextView) centerView.findViewById(R.id.order_type_menu_title);
    mMOrderTypeMenuIv = (ImageView) centerView.findViewById(R.id.order_type_menu_iv);
    mMOrderTypeMenuIv.setVisibility(View.VISIBLE);
    titleTv.setText("订单");

    //设置类型下拉选择弹框
    centerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The arrow turns to 180 while the popup is open. The dismiss listener set in
        // initTypeMenu() turns it to 360, which looks the same as 0.
        mMOrderTypeMenuIv.setRotation(180);
        mPopMenu.setAnimStyle(3);
        mPopMenu.setPreferredDirection(1);
        mPopMenu.show(v);
      }
    });

    initTypeMenu();

    setupTabBar(centerView);
    initBackAndState();
  }

  private void initBackAndState() {
    // The back button is shown only when the value is exactly the string "true". Any other value,
    // or none, leaves it as the layout has it.
    if ("true".equals(getArgument().get("allowBack"))) {
      ViewStyler.setVisible(getView(), R.id.top_back, true);
      ViewStyler.setOnClickListener(getView(), R.id.top_back, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getActivity().finish();
        }
      });
    }
    // A state code from the caller replaces the tab 0 selection made in setupTabBar(). An empty or
    // missing code keeps tab 0.
    String state = getArgument().get("state");
    if (!TextUtil2.isEmpty(state)) {
      selectState(OrderModel.OrderState.fromCode(state));
    }
  }

  private void setupTabBar(View centerView) {
    orderFragmentTopBar.setCenterView(centerView);
    orderFragmentTopBar.setBackgroundResource(R.drawable.app_header_color);
    addStateTabs(order_states_tab);
    order_states_tab.setSelected(true);
    order_states_tab.setHasIndicator(true);
    order_states_tab.setIndicatorPosition(false);
    order_states_tab.setIndicatorWidthAdjustContent(true);
    order_states_tab.setMode(1);
    order_states_tab.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
      @Override
      public void onTabSelected(int index) {
        AppLogger.debug("onTabSelected at %d", index);
        // Loads page 1 for the tab's state using the index passed in, not the tab's selected
        // index. The selections made while the views are set up load nothing: onLazyLoad loads.
        if (isResumed()) {
          loadByStateIndex(index);
        }
      }

      @Override
      public void onTabUnselected(int index) {

      }

      @Override
      public void onTabReselected(int index) {

      }

      @Override
      public void onDoubleTap(int index) {

      }
    });

    order_states_tab.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
      @Override
      public void onTabClick(int index) {
        LogUtil.debug("jdoe", "-----------"+index+"-----------");
      }
    });

    // The tabs are refreshed before selectTab(0) so that index 0 exists.
    order_states_tab.notifyDataChanged();
    order_states_tab.selectTab(0);
  }

  private void initList() {
    orderListRefresh.setOnRefreshListener(this);
    rv_order_list.setLayoutManager(new LinearLayoutManager(getHostContext()));
    rv_order_list.setHasFixedSize(true);
    // Starts with no rows; pages arrive through showOrders().
    listAdapter = new OrderListAdapter(null, getActivity());
    rv_order_list.setAdapter(listAdapter);

    rv_order_list.setHasFixedSize(true);
    // Keep this call before setEmptyView(int), which inflates its layout using the RecyclerView
    // bound here.
    listAdapter.bindToRecyclerView(rv_order_list);
    listAdapter.setEmptyView(R.layout.order_main_list_empty);
    listAdapter.setOnItemClickListener(this);
    listAdapter.setUpFetchEnable(true);
    // Reaching the list end calls onLoadMoreRequested(), which asks for the next page.
    listAdapter.setOnLoadMoreListener(this, rv_order_list);
  }

  // Clears the list and reloads the first page for the selected state.
  private void reloadOrders() {
    // The list is cleared first because showOrders() appends with addData(). Without this, page 1
    // would be added below the old rows.
    listAdapter.setNewData(null);
    requestOrders(1, buildRequestParams(getSelectedState()));
  }

  private void loadByStateIndex(int index) {
    listAdapter.setNewData(null);
    // Like reloadOrders() but with an explicit index. An index outside the four states gives a
    // null state, which sends no state filter.
    requestOrders(1, buildRequestParams(getStateByIndex(index)));
  }

  private void loadNextPage() {
    // Keeps the current state and type filters and moves only the page number.
    requestOrders(_activePageIndex + 1, buildRequestParams(getSelectedState()));
  }

  /**
   * 获取当前选中的状态
   * @return
   */
  private OrderModel.OrderState getSelectedState() {
    // If this index is out of range, getStateByIndex() returns null and the request carries no
    // state filter.
    int index = order_states_tab.getSelectedIndex();
    AppLogger.debug("Selected tab index %d", index);
    return getStateByIndex(index);
  }

  private OrderModel.OrderState getStateByIndex(int index) {
    OrderModel.OrderState[] states = getOrderStates();
    // Example: index 4 with four states logs a warning and returns null, and buildRequestParams()
    // treats null like All.
    if (index < 0 || index >= states.length) {
      AppLogger.warn("getOrderStateByIndex %s", "" + index);
      return null;
    }

    OrderModel.OrderState s = states[index];
    AppLogger.debug("getActiveOrderState %s", s);
    return s;
  }

  private void selectState(OrderModel.OrderState state) {
    OrderModel.OrderState[] states = getOrderStates();
    int index = 0;
    for (int i = 0; i < states.length; i++) {
      // A state that is not found, including null, leaves index at 0, which is the All tab.
      if (states[i] == state) {
        index = i;
        break;
      }
    }
    order_states_tab.selectTab(index);
  }

  private OrderModel.OrderState[] getOrderStates() {
    // Builds a new array on each call. Its order defines the tab order, so reordering it changes
    // which state every tab index means.
    return new OrderModel.OrderState[] {
            OrderModel.OrderState.All, //全部
            OrderModel.OrderState.WaitPay, //待付款
            OrderModel.OrderState.PayDone,
            OrderModel.OrderState.Refunded, //已退款
    };
  }

  private OrderTypes getActiveOrderType() {
    return _activeOrderType;
  }

  private void setActiveOrderType(OrderTypes orderType) {
    _activeOrderType = orderType;
  }

  private Params buildRequestParams(OrderModel.OrderState orderState) {
    String state = null;
    // All and null both leave states null. Example: WaitPay with type Flight sends Flight's code
    // as orderType and WaitPay's code as states.
    if (orderState != null && orderState != OrderModel.OrderState.All) {
      state = orderState.getCode();
    }
    // page is not set here; requestOrders() adds it.
    return Params.of(new String[] {"orderType", getActiveOrderType().getCode(), "states", state});
  }

  @Override
  public void onRequestFinished() {
    super.onRequestFinished();
    // Guards callbacks that arrive after onDestroyView, when unbind() has nulled the bound views.
    if (orderListRefresh == null) return;
    orderListRefresh.setRefreshing(false);
    // Stops the load-more indicator whether the call succeeded, failed or was skipped.
    listAdapter.loadMoreComplete();
  }

  /**
   * 请求订单列表
   * @param pageIndex
   * @param args
   */
  private void requestOrders(final int pageIndex, Params args) {
    // Without user info no request is sent, but the indicators are still stopped.
    if (UserInfoManger.getInstance().getUserInfo() == null) {
      onRequestFinished();
      return;
    }
    // Example: a tab switch sends seq 3 and a quick pull-to-refresh sends seq 4. When seq 3's
    // response arrives, _requestSeq is 4, so that response is dropped instead of mixing its page
    // into the list.
    final int seq = ++_requestSeq;
    // This changes the Params passed in. Every caller builds a fresh one, so pages never leak
    // between requests.
    args.put("page", "" + pageIndex);

    ResultCallback<OrderListResponse> cb = new ResultCallback<OrderListResponse>() {
      @Override
      public void onSuccess(OrderListResponse result) {
        AppLogger.log("onResponse: %s", new Object[] {result});
        // Runs before the staleness check so that the indicators stop even for a dropped response.
        onRequestFinished();
        if (seq != _requestSeq || orderListRefresh == null) {
          return;
        }

        if (result == null) {
          return;
        }
        // A result that fails the check leaves the list and _activePageIndex unchanged.
        if (!ResponseHelper.checkSuccess(result, true)) {
          return;
        }

        // Recorded only after the response is accepted, so the next load-more continues from the
        // page actually shown.
        _activePageIndex = pageIndex;
        showOrders(result);
      }

      @Override
      public void onFailure(Throwable t) {
        AppLogger.debug(t, "Failed load  data");
        onRequestFinished();
        // Only the newest request may mark load-more as failed, and only while the views are still
        // bound.
        if (seq == _requestSeq && orderListRefresh != null) {
          listAdapter.loadMoreFail();
        }
      }
    };
    TravelReq req = new TravelReq<>();
    req.setData(args.toMap());
    OrderService service = OrderService.getOrderList(req, OrderListResponse.class);
    showLoading();
    service.execute(cb);
  }

  /**
   * 展示数据
   * @param result
   */
  private void showOrders(OrderListResponse result) {
    if (result == null) {
      return;
    }
    List<OrderResponseData> list= result.getData();
    // Appends to the current rows; callers that start over clear the adapter first.
    listAdapter.addData(list);
    // An empty or missing page calls loadMoreEnd(), which stops the adapter from asking for
    // further pages.
    if (list == null || list.isEmpty()) {
      listAdapter.loadMoreEnd();
    }
    orderListRefresh.setRefreshing(false);
  }

  private void initPlaceholder() {

  }

  @Override
  public void onHideReady() {

  }

  private void initTypeMenu() {
    // Built once per fragment instance, and it survives view recreation. The dismiss listener
    // reads mMOrderTypeMenuIv when it fires, so it rotates whichever arrow the latest initTopBar()
    // stored.
    if (mPopMenu == null) {
      mPopMenu = new QMUIPopup(getHostContext(), 2);
      View parent = LayoutInflater.from(getHostContext()).inflate(R.layout.layout_order_type_menu, null);
      GridView gridView = (GridView) parent.findViewById(R.id.order_type_menu_rv);
      List<OrderTypeEntity> typeEntities = new ArrayList<>();
      typeEntities.add(new OrderTypeEntity("全部").setType(OrderTypes.All));
      typeEntities.add(new OrderTypeEntity("机票").setType(OrderTypes.Flight));
      typeEntities.add(new OrderTypeEntity("酒店").setType(OrderTypes.Hotel));
      final MenuTypeAdapter menuTypeAdapter = new MenuTypeAdapter(getHostContext(), typeEntities);
      gridView.setAdapter(menuTypeAdapter);
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Grid positions follow typeEntities order: 0 All, 1 Flight, 2 Hotel.
          mPopMenu.dismiss();
          OrderTypeEntity orderTypeEntity = (OrderTypeEntity) menuTypeAdapter.getItem(position);
          if (orderTypeEntity != null) {
            // Changing the type keeps the selected state tab and restarts from page 1.
            setActiveOrderType(orderTypeEntity.getType());
            reloadOrders();
          }
        }
      });
      mPopMenu.setContentView(parent);
      mPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          mMOrderTypeMenuIv.setRotation(360);
        }
      });
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the @BindView fields. Late callbacks notice this through their orderListRefresh null
    // checks.
    mUnbinder.unbind();
    // Lets initOnce() run the setup again for the next view.
    createDone = false;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onLoadMoreRequested() {
    // Requests _activePageIndex + 1 with the current filters.
    loadNextPage();
  }

  @Override
  public void onRefresh() {
    reloadOrders();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshOrderList(RefreshEvent event) {
    // Delivered on the main thread, so it may touch the list directly. It reloads page 1 with the
    // current tab and type.
    reloadOrders();
  }


  /**
   * OrderType 选择子项
   */
  static class MenuTypeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    private List<OrderTypeEntity> mOrderTypeEntities;

    /**
     * Stores the caller's list reference rather than a copy.
     */
    MenuTypeAdapter(Context context, List<OrderTypeEntity> orderTypeEntityList) {
      mContext = context;
      mOrderTypeEntities = orderTypeEntityList;
      mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      return mOrderTypeEntities.size();
    }

    @Override
    public Object getItem(int position) {
      return mOrderTypeEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      ViewHolder holder;
      // A recycled row reuses the holder stored in its tag, so ButterKnife binding runs only for
      // newly inflated rows.
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.layout_order_type_menu_item, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      holder.textView.setText(mOrderTypeEntities.get(position).getOrderType());

      // Checked entries get the selected background and the app style color; the others get the
      // normal background and black text.
      if (mOrderTypeEntities.get(position).isChecked()) {
        holder.orderTypeMenuRl.setBackgroundResource(R.drawable.order_type_menu_shape_s);
        holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_style_color));
      } else {
        holder.orderTypeMenuRl.setBackgroundResource(R.drawable.order_type_menu_shape_n);
        holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_black));
      }

      return convertView;
    }

    static class ViewHolder {
      @BindView(R.id.textView)
      TextView textView;
      @BindView(R.id.order_type_menu_rl)
      LinearLayout orderTypeMenuRl;

      ViewHolder(View view) {
        // The inflated item view must contain textView and order_type_menu_rl, or binding throws.
        ButterKnife.bind(this, view);
      }


    }
  }

  static class ViewHolder {
    @BindView(R.id.empty_order_list)
    ImageView emptyOrderList;
    ViewHolder(View view) {
      // The given view must contain an ImageView with id empty_order_list.
      ButterKnife.bind(this, view);
    }
  }
}
