/*
 * Builds the account tab: a header with avatar, name and two point counters, a row of order
 * shortcuts, a four-column grid of menu entries and links to web pages. A presenter created in
 * onCreate loads user info, share codes and keystore data, and its results come back through the
 * HomePageContract.View callbacks, which fill the header or open screens. Views are bound in
 * onCreateView and released in onDestroyView. An EventBus subscription held between onViewCreated
 * and onDestroyView asks the presenter to reload whenever a refresh event is posted. Clicks go to
 * activities, ARouter paths or the order module, depending on sign-in state and the configured API
 * version.
 */
package com.torvenor.travel.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.contract.HomePageContract;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.MenuEntity;
import com.torvenor.travel.entity.RefreshUserInfoEvent;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.order.OrderBuilder;
import com.torvenor.travel.order.model.OrderModel;
import com.torvenor.travel.presenter.HomePagePresenter;
import com.torvenor.travel.ui.activity.CommonAdsListActivity;
import com.torvenor.travel.ui.activity.FeedbackActivity;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.MyInfoActivity;
import com.torvenor.travel.ui.activity.MyInvoiceActivity;
import com.torvenor.travel.ui.activity.MyReviewsActivity;
import com.torvenor.travel.ui.activity.MySettingsActivity;
import com.torvenor.travel.ui.activity.PaymentActivity;
import com.torvenor.travel.ui.activity.PsgInfoListActivity;
import com.torvenor.travel.ui.activity.RealNameVerifiedActivity;
import com.torvenor.travel.ui.activity.SuperOrderListActivity;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.StringUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.ConsultSource;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Params;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Acts as both the presenter's view and the grid adapter's item listener. It must be attached to
 * the presenter before any load call, and it is registered on the adapter only after the adapter
 * exists.
 */
public class MyFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, HomePageContract.View {
    @BindView(R.id.fragment_my_avatar)
    ImageView fragmentMyAvatar;
    @BindView(R.id.fragment_my_settle)
    ImageView fragmentMySettle;
    @BindView(R.id.my_name_tv)
    TextView myNameTv;
    @BindView(R.id.xingli_ll)
    LinearLayout xingliLl;
    @BindView(R.id.xinglibi_ll)
    LinearLayout xinglibiLl;
    @BindView(R.id.fragment_my_zhuye)
    LinearLayout fragmentMyZhuye;

    @BindView(R.id.fragment_my_order)
    LinearLayout fragmentMyOrder;
    @BindView(R.id.fragment_my_travel)
    LinearLayout fragmentMyTravel;
    @BindView(R.id.fragment_my_pay)
    LinearLayout fragmentMyPay;
    @BindView(R.id.fragment_my_void)
    LinearLayout fragmentMyVoid;

    @BindView(R.id.gengduo_ll)
    LinearLayout gengduoLl;
    @BindView(R.id.xingli_tv)
    TextView xingliTv;
    @BindView(R.id.xinglibi_tv)
    TextView xinglibiTv;
    @BindView(R.id.my_hudong_ll)
    LinearLayout myHudongLl;
    @BindView(R.id.qiandao_ll)
    LinearLayout qiandaoLl;
    @BindView(R.id.dianzan_ll)
    LinearLayout dianzanLl;
    @BindView(R.id.fenxiang_ll)
    LinearLayout fenxiangLl;
    private View mView;
    private Unbinder mUnbinder;
    private Disposable mDisposable;
    private Dialog mQmuiDialog;
    @BindView(R.id.xingli_ques_tv)
    TextView xingliQuesTv;
    @BindView(R.id.xinglibao_ques_tv)
    TextView xinglibaoQuesTv;
    @BindView(R.id.xltask_sm_iv)
    ImageView xltaskSmIv;
    @BindView(R.id.yaoqing_iv)
    ImageView yaoqingIv;
    @BindView(R.id.fragment_my_rv)
    RecyclerView fragmentMyRv;
    @BindView(R.id.ll_lvke)
    LinearLayout llLvke;
    @BindView(R.id.ll_yijian)
    LinearLayout llYijian;
    @BindView(R.id.my_fragment_layout)
    LinearLayout myFragmentLayout;
    private RxPermissions rxPermissions;
    /**
     * Lives from onCreate to onDestroy, longer than the views it updates, which is why the header
     * callback checks for unbound fields.
     */
    private HomePagePresenter mHomePagePresenter;
    private MyMenuAdapter mAdapter;

    /**
     * Stores the title under the "title" argument key, since arguments survive the system
     * re-creating the fragment while constructor parameters do not.
     */
    public static MyFragment newInstance(String title) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(getHostActivity());
        mHomePagePresenter = new HomePagePresenter();
        // Attaching here comes before onResume and any event handler, both of which call load
        // methods on the presenter.
        mHomePagePresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Detaching matches the attach in onCreate rather than the view lifecycle, so results can
        // still arrive after onDestroyView; the callbacks that touch views handle that case.
        mHomePagePresenter.detachView();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the user's info through the presenter when signed in. When signed
        // out, it resets the header so values from a previous session are not left on screen.
        if (UserInfoManger.getInstance().getUserInfo() != null)
            mHomePagePresenter.loadMyInfo();
        else {
            myNameTv.setText("会员昵称");
            fragmentMyAvatar.setImageResource(R.drawable.my_avatar_bg);
            xingliTv.setText("0");
            xinglibiTv.setText("0");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come before the RecyclerView is touched, because the annotated fields stay
        // null until ButterKnife.bind fills them from mView.
        mUnbinder = ButterKnife.bind(this, mView);
        // With four columns, the ten entries below lay out as rows of 4, 4 and 2.
        fragmentMyRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Order matters because onItemClick switches on adapter position. Index 0 is the invoice
        // entry, 6 the frequent passengers entry and 8 the personal page entry, and inserting an
        // item shifts every later mapping.
        List<MenuEntity> list = new ArrayList<>();
        list.add(new MenuEntity("我的发票", R.drawable.ic_my_fapiao));
        list.add(new MenuEntity("常用地址", R.drawable.ic_my_changyongxingxi));
        list.add(new MenuEntity("我的匹配", R.drawable.ic_my_pipei));
        list.add(new MenuEntity("签证资料", R.drawable.ic_my_qianzhenziliao));
        list.add(new MenuEntity("实名认证", R.drawable.ic_my_shimingrenzhen));
        list.add(new MenuEntity("我的点评", R.drawable.ic_my_dianping));
        list.add(new MenuEntity("常用旅客", R.drawable.ic_my_lvke));
        list.add(new MenuEntity("意见反馈", R.drawable.ic_my_yijianfankuai));
        list.add(new MenuEntity("我的主页", R.drawable.ic_my_wodezhiye));
        list.add(new MenuEntity("更多", R.drawable.ic_my_gengduo));
        mAdapter = new MyMenuAdapter(R.layout.layout_my_menu_item, list);
        fragmentMyRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so both calls must stay tied to the view lifecycle.
        EventBus.getDefault().register(this);
        // Top padding is half the status bar height, so a 48 px status bar gives 24 px; the other
        // sides get no padding.
        view.setPadding(0, Resource.getStatusBarHeight() / 2, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields back to null, which is what the null check in
        // showHomePageUser guards against.
        mUnbinder.unbind();
        if (mDisposable != null)
            mDisposable.dispose();
        // A dialog still showing when its window goes away would leak that window, so it is
        // dismissed while the view is being torn down.
        if (mQmuiDialog != null && mQmuiDialog.isShowing()) {
            mQmuiDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showHomePageUser(UserInfo userInfo) {
        // Returns without touching views once the view has been destroyed, since the presenter
        // stays attached until onDestroy and can still deliver results.
        if (xingliTv == null)
            return;
        // An empty or null star power shows 0 rather than a blank counter.
        if (TextUtils.isEmpty(userInfo.getStarPower())) {
            xingliTv.setText("0");
        } else {
            xingliTv.setText(userInfo.getStarPower());
        }

        xinglibiTv.setText(String.valueOf(userInfo.getXnCoin()));
        // Without a username, the mobile number is decrypted and masked for display. A decrypt
        // that returns null falls back to an empty string before masking.
        if (userInfo.getUsername() == null) {
            String mobile = AESUtil.decrypt(userInfo.getMobile());
            myNameTv.setText(StringUtil.maskPhoneNumber(mobile == null ? "" : mobile));
        } else {
            myNameTv.setText(userInfo.getUsername());
        }
        // Without a picture URL the current avatar stays as it is, which after sign-out is the
        // placeholder set in onResume. Otherwise the image is cropped to a circle and sized to 300
        // by 300 pixels.
        if (!TextUtils.isEmpty(userInfo.getPictureUrl())) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).override(300, 300);
            Glide.with(this).load(userInfo.getPictureUrl()).apply(options).into(fragmentMyAvatar);
        }

    }

    @Override
    public void showHomePageShareCode(ShareCodeResp shareCodeResp) {

        // The invite page opens in the web route with a fixed title and the URL taken from the
        // share code response.
        ARouter.getInstance().build("/app/WebviewActivity").withString("title", "邀请好友").withString("url", shareCodeResp.getUrl()).navigation();
    }

    @Override
    public void showHomePageMessage(String message) {
        // Messages from the presenter are shown through the base fragment's dialog helper.
        showMessageDialog(message);
    }

    @Override
    public void showHomePageError(String error) {

    }

    @Override
    public void showHomePageStatus(String status) {

    }

    @Override
    public void showHomeKeystore(KeystoreResp keystoreResp) {
        // Export opens only when the keystore text is non-empty and a user is still signed in; the
        // current user id is passed along as a string.
        if (!TextUtils.isEmpty(keystoreResp.getKeyStore()) && UserInfoManger.getInstance().getUserInfo() != null) {
            ARouter.getInstance().build("/app/login/ExportKeystoreActivity").withString("keystore", keystoreResp.getKeyStore()).withString("userID", String.valueOf(UserInfoManger.getInstance().getUserId())).navigation();
        }
    }

    /**
     * V1 path: each order tab opens the order list with an integer status extra: order 0, travel
     * 3, pay -1, void 1.
     */
    private void handleOrderClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_my_order:
                // intent is declared in this case but is in scope for the whole switch body, so
                // later cases reassign it rather than redeclare it.
                Intent intent = new Intent(getActivity(), SuperOrderListActivity.class);
                intent.putExtra("status", 0);
                startActivity(intent);
                break;
            case R.id.fragment_my_travel:
                intent = new Intent(getActivity(), SuperOrderListActivity.class);
                intent.putExtra("status", 3);
                startActivity(intent);
                break;
            case R.id.fragment_my_pay:
                intent = new Intent(getActivity(), SuperOrderListActivity.class);
                intent.putExtra("status", -1);
                startActivity(intent);
                break;
            case R.id.fragment_my_void:
                intent = new Intent(getActivity(), SuperOrderListActivity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Picks the order screen by API version. V1 goes through integer status intents, and any other
     * version navigates the order module's list route with a state code.
     */
    private void onOrderTabClick(View view) {
        if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V1) {
            handleOrderClick(view);
        } else {
            // All is the default, so the order tab, which has no case below, lists every state. As
            // an example, the pay tab becomes WaitPay and the void tab Refunded.
            OrderModel.OrderState state = OrderModel.OrderState.All;
            switch (view.getId()) {
                case R.id.fragment_my_travel:
                    state = OrderModel.OrderState.PayDone;
                    break;
                case R.id.fragment_my_pay:
                    state = OrderModel.OrderState.WaitPay;
                    break;
                case R.id.fragment_my_void:
                    state = OrderModel.OrderState.Refunded;
                    break;
            }
            // Params receives the literal "state" followed by the chosen state's code.
            OrderBuilder.Routes.List.navigate(
                Params.of(new String[]{
                "state", state.getCode()
            })
            );
        }
    }

    // 2131296928 is bound as well but has no case of its own below
    @OnClick({R.id.fragment_my_avatar, R.id.fragment_my_order, R.id.fragment_my_travel, R.id.fragment_my_pay,
            R.id.fragment_my_void, R.id.xingli_ll, R.id.xingli_tv, R.id.xinglibi_ll, R.id.xinglibi_tv,
            R.id.xingli_ques_tv, R.id.xltask_sm_iv, R.id.xinglibao_ques_tv, R.id.xltask_tv, R.id.fragment_my_settle,
            R.id.yaoqing_iv, R.id.ll_lvke, R.id.ll_yijian, R.id.my_hudong_ll, R.id.fragment_my_zhuye,
            R.id.dianzan_ll, R.id.fenxiang_ll, R.id.gengduo_ll,R.id.qiandao_ll, 2131296928})
    public void onViewClicked(View view) {
        // Several ids share a case, so a tap on a header row or on its counter text leads to the
        // same result.
        switch (view.getId()) {
            case R.id.fragment_my_avatar:
                // Signed-in users go to their profile; everyone else goes to login.
                if (UserInfoManger.getInstance().getUserInfo() != null) {
                    startActivity(new Intent(getHostActivity(), MyInfoActivity.class));
                } else {
                    startActivity(new Intent(getHostActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_my_order:
            case R.id.fragment_my_travel:
            case R.id.fragment_my_pay:
            case R.id.fragment_my_void:
                onOrderTabClick(view);
                break;
            case R.id.xingli_ll:
            case R.id.xingli_tv:
                // The star-power and coin rows each open their own account page in the web route,
                // with no extras beyond the URL.
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-two.example/static/register/myxl.html").navigation();
                break;
            case R.id.xinglibi_ll:
            case R.id.xinglibi_tv:
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-two.example/static/register/mycoin.html").navigation();
                break;
            case R.id.xingli_ques_tv:
                // The three help pages pass a noUserId extra, which the account and task pages do
                // not send.
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-two.example/static/register/xinglijianjie.html").withString("noUserId", "noUserId").navigation();
                break;
            case R.id.xltask_sm_iv:
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-one.example/static/starPower/taskInstruction.html").withString("noUserId", "noUserId").navigation();
                break;
            case R.id.xltask_tv:
                // The task text, the like and share rows and the sign-in and more rows all open
                // the same task page.
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-one.example/static/starPower/task.html?appHref=1").navigation();
                break;
            case R.id.xinglibao_ques_tv:
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-two.example/static/register/walletintro.html").withString("noUserId", "noUserId").navigation();
                break;
            case R.id.my_hudong_ll:
                // Opens the support chat screen with a fixed title and a consult source built from
                // two empty strings and a fixed text.
                ConsultSource conversationParameter = new ConsultSource("", "", "custom information string");
                Unicorn.openServiceActivity(getHostActivity(), "在线客服", conversationParameter);
                break;
            case R.id.fragment_my_settle:
                startActivity(new Intent(getActivity(), MySettingsActivity.class));
                break;
            case R.id.fragment_my_zhuye:
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-one.example/static/guangchang/myself.html?appHref=1").navigation();
                break;
            case R.id.dianzan_ll:
            case R.id.fenxiang_ll:
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-one.example/static/starPower/task.html?appHref=1").navigation();
                break;
            case R.id.qiandao_ll:
            case R.id.gengduo_ll:
                ARouter.getInstance().build("/app/WebviewActivity").withString("url", "https://resource.site-one.example/static/starPower/task.html?appHref=1").navigation();
                break;
            case R.id.ll_lvke:
                // Sign-in gate: without a user, this opens login and returns before the passenger
                // list is started.
                if (UserInfoManger.getInstance().getUserInfo() == null) {
                    startActivity(new Intent(getHostActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), PsgInfoListActivity.class).putExtra("from", "0"));
                break;
            case R.id.yaoqing_iv:
                // Same sign-in gate; the share code is requested only for a signed-in user.
                if (UserInfoManger.getInstance().getUserInfo() == null) {
                    startActivity(new Intent(getHostActivity(), LoginActivity.class));
                    return;
                }
                // The invite action asks the presenter for the share code. What it returns arrives
                // later through the view callbacks.
                mHomePagePresenter.loadShareCode();
                break;
            case R.id.ll_yijian:
                // Same sign-in gate in front of the feedback screen.
                if (UserInfoManger.getInstance().getUserInfo() == null) {
                    startActivity(new Intent(getHostActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("MyFragment", position + "");
        Intent intent;
        // Positions follow the list built in onCreateView. For example, position 2 opens the
        // payment screen with order_type 4 as an int extra.
        switch (position) {
            case 0:
                intent = new Intent(getActivity(), MyInvoiceActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(getContext(), CommonAdsListActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getContext(), PaymentActivity.class);
                intent.putExtra("order_type", 4);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(getContext(), RealNameVerifiedActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(getContext(), MyReviewsActivity.class);
                startActivity(intent);
                break;
            case 6:
                // Opens the same passenger list, with the same from value, as the ll_lvke
                // shortcut.
                intent = new Intent(getContext(), PsgInfoListActivity.class).putExtra("from", "0");
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(getContext(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(getContext(), MyInfoActivity.class);
                startActivity(intent);
                break;

        }

    }

    /**
     * Runs on the main thread whatever thread posted the event, and only while the view is
     * registered. It just asks the presenter to reload, and the header changes when
     * showHomePageUser is called back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoEvent event) {
        if (mHomePagePresenter != null)
            mHomePagePresenter.loadMyInfo();
    }

    /**
     * Static, so it holds no reference to the fragment; it only maps each MenuEntity onto the
     * title and icon views of the item layout.
     */
    static class MyMenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {

        MyMenuAdapter(int layoutResId, @Nullable List<MenuEntity> data) {
            super(layoutResId, data);
        }


        /**
         * BaseQuickAdapter calls this for each bound row, recycled ones included, so every view is
         * set each time to avoid stale content.
         */
        @Override
        protected void convert(BaseViewHolder helper, MenuEntity item) {
            bindMenuItem(helper, item);
        }

        /**
         * Sets the title and icon in one chained call on the holder, using the ids of the menu
         * item layout.
         */
        protected void bindMenuItem(BaseViewHolder helper, MenuEntity item) {
            helper.setText(R.id.hotel_menu_tv, item.getTitle())
                    .setImageResource(R.id.hotel_menu_iv, item.getResId());
        }
    }

}
