/*
 * Lists the logged-in user's saved passengers and lets the user tick some; on confirm, the ticked
 * ones go back to the caller as a string made by JsonUtil.toJson. With "from" equal to "0" it
 * works as a traveller manager instead, with no confirm button and no checkboxes. Each onResume
 * asks the presenter to refresh; the presenter delivers data to showPassengers, which refills
 * mPsgInfos, the list the adapter draws from. Ticking rows updates mSelectPsgInfoList, which
 * starts from the caller's mPsgCurrentList. Swipe and slide-out delete both call the presenter,
 * and its result callbacks trigger another refresh.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.d.lib.slidelayout.SlideLayout;
import com.d.lib.slidelayout.SlideManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.PassengerListContract;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.presenter.PsgListPresenter;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Description:乘机人列表
 */
@Route(path = "/app/airTicket/PsgInfoListActivity")
public class PsgInfoListActivity extends BaseActivity implements PassengerListContract.View {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.passenger_list_rv)
    RecyclerView passengerListRv;
    final String[] psgTypeList = {"成人", "儿童", "婴儿"};//乘机人类型列表
    /**
     * Holds the current selection. It is updated by the checkbox listeners and returned on
     * confirm; contains and remove match by PsgInfo.equals.
     */
    private List<PsgInfo> mSelectPsgInfoList = new ArrayList<>();

    /**
     * Set from the "noChild" extra by inject; when true, confirm rejects any selected child.
     */
    @Autowired
    Boolean noChild = false;
    @Autowired
    Boolean noInfant = false;
    /**
     * The caller's earlier picks; it is read once in onCreate to preselect rows.
     */
    @Autowired
    List<PsgInfo> mPsgCurrentList=new ArrayList<>();

    private PsgListPresenter mPsgListPresenter;
    private PsgListAdapter mAdapter;
    /**
     * Shared with the adapter; showPassengers refills it in place, so it must not be reassigned
     * after the adapter is built.
     */
    private ArrayList<PsgInfo> mPsgInfos;
    /**
     * "0" is manager mode; any other value, including the default "1", is selection mode.
     */
    private String from = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_list);
        ButterKnife.bind(this);
        // Must run before noChild, noInfant and mPsgCurrentList are read below.
        ARouter.getInstance().inject(this);

        // The early return leaves mPsgListPresenter null, which is why onResume and onDestroy
        // check it.
        if (UserInfoManger.getInstance().getUserInfo() == null) {//检测用户是否登录
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // A missing or empty extra keeps the default "1".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            from = getIntent().getStringExtra("from");
        }
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        topbar.setTitle("乘机人列表");
        //初始化头部，并且设置按钮的点击事件
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // The confirm button reuses R.id.topbar as its view id.
        Button button = topbar.addRightTextButton("确定", R.id.topbar);
        button.setTextColor(Color.parseColor("#ffffff"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null result means a dialog has already explained the restriction, so the
                // screen stays open.
                List<PsgInfo> psgInfoList = addLoadingView();
                if (psgInfoList == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("psgInfoList_s", JsonUtil.toJson(psgInfoList));
                // The result code is 200 rather than RESULT_OK, so the receiving screen has to
                // test for 200.
                setResult(200, intent);
                finish();
            }
        });
        //设置布局管理器
        passengerListRv.setLayoutManager(new LinearLayoutManager(this));
        mPsgInfos = new ArrayList<>();
        // Seeding the selection makes earlier picks show as checked once rows are bound.
        if (mPsgCurrentList != null && mPsgCurrentList.size() > 0) {
            mSelectPsgInfoList.addAll(mPsgCurrentList);
        }
        // The adapter starts empty; rows appear only after the first showPassengers call.
        mAdapter = new PsgListAdapter(R.layout.layout_passenger_list_item, mPsgInfos);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_passenger_list_header_view, null);
        TextView addNewTv = headerView.findViewById(R.id.addnew_tv);
        // Only "0" switches the title, hides the confirm button and relabels the header; fillItem
        // also hides the checkboxes in that mode.
        if ("0".equals(from)) {
            topbar.setTitle("常用旅客列表");
            button.setVisibility(View.GONE);
            addNewTv.setText("增加旅客");
        } else {
            topbar.setTitle("乘机人列表");
            button.setVisibility(View.VISIBLE);
            addNewTv.setText("增加乘机人");
        }
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PsgInfoListActivity.this,"add",Toast.LENGTH_SHORT).show();
                // The input screen opens with "from" set to "0"; when it closes, onResume reloads
                // the list.
                startActivity(new Intent(PsgInfoListActivity.this, PsgInputActivity.class).putExtra("from", "0"));
            }
        });
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Toggling the checkbox fires the listener set in fillItem, so the selection list
                // stays in step. Rows with no checkbox are ignored.
                CheckBox cb = view.findViewById(R.id.psginfo_list_item_cb);
                if (cb == null) {
                    return;
                }
                cb.setChecked(!cb.isChecked());

            }
        });
        //设置适配器
        passengerListRv.setAdapter(mAdapter);
        //RecyclerView拖拽
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        // Attaches the adapter's drag-and-swipe callback to the list, so swipe gestures reach the
        // listener below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(passengerListRv);
        //RecyclerView的侧滑
        mAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int i) {

            }

            // A swipe only asks for confirmation; the row is deleted on the server only if the
            // user picks delete.
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, final int pos) {
                //删除确认框
                new QMUIDialog.MessageDialogBuilder(PsgInfoListActivity.this)
                        .setTitle("提示")
                        .setMessage("确定要删除吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Cancelling reloads the list so the swiped-away row is drawn
                                // again.
                                mPsgListPresenter.refreshPassengers();
                            }
                        })
                        .addAction(0, "删除", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                //如果点击的是删除才调用删除接口
                                String id = mPsgInfos.get(pos).getId();
                                LogUtil.d("lihua", id);
                                mPsgListPresenter.deletePassenger(id);
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();


            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        });
        // The list is still empty here.
        mAdapter.notifyDataSetChanged();
        // The presenter is created last; the onResume that follows onCreate issues the first
        // refresh.
        mPsgListPresenter = new PsgListPresenter();
        mPsgListPresenter.attachView(this);

    }

    //校验所选乘机人能否购票，不能时提示并返回 null
    private List<PsgInfo> addLoadingView() {
        // Example: with noInfant true and a selection of one adult and one infant, the infant
        // triggers the dialog and null is returned. An empty selection returns an empty list, so
        // confirm still finishes.
        for (PsgInfo psgInfo : mSelectPsgInfoList) {
            if (noInfant) {
                if (psgInfo.isInfant()) {
                    showMessageDialog("此航班无法购买婴儿票");
                    return null;
                }
            }
            if (noChild) {
                if (psgInfo.isChild()) {
                    showMessageDialog("此航班无法购买儿童票");
                    return null;
                }
            }
        }
        // Returns the live selection list, not a copy.
        return mSelectPsgInfoList;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate exited early for the login check.
        if (mPsgListPresenter != null) {
            mPsgListPresenter.detachView();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including after the add and
        // edit screens.
        if (mPsgListPresenter != null) {
            mPsgListPresenter.refreshPassengers();
        }
    }


    @Override
    public void showPassengers(List<PsgInfo> passengers) {
        // Null leaves the list unchanged. Otherwise the contents are replaced in place and the
        // serialized list is cached under "passenger_list".
        if (passengers != null) {//刷新数据
            mPsgInfos.clear();
            mPsgInfos.addAll(passengers);
            mAdapter.notifyDataSetChanged();
            ACache.get(this).put("passenger_list", JsonUtil.toJson(passengers));
        }
    }

    @Override
    public void showError(String errorMsg) {
        showMessageDialog(errorMsg);
    }

    @Override
    public void showDeleteResult(String msg) {
        // The message is ignored; the list is reloaded so the deleted row disappears.
        mPsgListPresenter.refreshPassengers();
    }

    @Override
    public void showMessage(String msg) {//刷新数据
        // Reloads the list first, then shows the presenter's message as a toast.
        mPsgListPresenter.refreshPassengers();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds each PsgInfo row through fillItem, using the outer from, mSelectPsgInfoList and
     * mPsgListPresenter.
     */
    public class PsgListAdapter extends BaseItemDraggableAdapter {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            fillItem(baseViewHolder, (PsgInfo) o);
        }

        PsgListAdapter(int layoutResId, @Nullable List<PsgInfo> data) {
            super(layoutResId, data);
        }

        /**
         * Clicking anywhere on the row's main area flips the checkbox, which updates the selection
         * through its listener.
         */
        private void bindRowClick(BaseViewHolder helper) {
            View llRowMain = helper.getView(R.id.ll_row_main);
            final CheckBox checkBox = helper.getView(R.id.psginfo_list_item_cb);
            llRowMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        }

        /**
         * One manager is shared by all rows, and every row's slide state events are forwarded to
         * it.
         */
        private SlideManager manager = new SlideManager();

        protected void fillItem(BaseViewHolder helper, final PsgInfo item) {

            // Example: first name "A", last name "B" and type name "X" display as "AB (X)".
            helper.setText(R.id.passenger_list_item_name, item.getFirstNameCn() + item.getLastNameCn() + String.format(" (%s)", item.getPassengerTypeName()));
            final SlideLayout slideLayout = helper.getView(R.id.slideLayout);
            slideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
                @Override
                public void onChange(SlideLayout slide, boolean open) {
                    manager.onChange(slide, open);
                }

                @Override
                public boolean closeAll(SlideLayout slide) {
                    return manager.closeAll(slide);
                }
            });
            // Rows are reused, so each bind resets the slide to closed.
            slideLayout.setOpen(false, true);
            // This slide-out delete calls the presenter at once, with no confirmation dialog.
            helper.getView(R.id.del_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除
                    slideLayout.setOpen(false, true);
                    String psgId = item.getId();
                    mPsgListPresenter.deletePassenger(psgId);
                }
            });

            // All three number views are hidden first. Only the first non-empty number is then
            // shown: ID card, then passport, then other, always in the cardno view.
            helper.getView(R.id.passenger_list_item_cardno).setVisibility(View.GONE);
            helper.getView(R.id.passenger_list_item_cardNoTwo).setVisibility(View.GONE);
            helper.getView(R.id.passenger_list_item_other_cardNo).setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.getCardNumber())) {
                helper.getView(R.id.passenger_list_item_cardno).setVisibility(View.VISIBLE);
                helper.setText(R.id.passenger_list_item_cardno, "身份证号码: " + item.getCardNumber());

            } else if (!TextUtils.isEmpty(item.getPassportNumber())) {
                helper.getView(R.id.passenger_list_item_cardno).setVisibility(View.VISIBLE);
                helper.setText(R.id.passenger_list_item_cardno, "护照: " + item.getPassportNumber());

            } else if (!TextUtils.isEmpty(item.getOtherCardNum())) {
                helper.getView(R.id.passenger_list_item_cardno).setVisibility(View.VISIBLE);

                helper.setText(R.id.passenger_list_item_cardno, "其它: " + item.getOtherCardNum());

            }
            // Checkboxes are hidden in manager mode.
            if ("0".equals(from)) {
                helper.getView(R.id.psginfo_list_item_cb).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.psginfo_list_item_cb).setVisibility(View.VISIBLE);

            }
            //先解除复用条目上旧的监听，避免设置勾选状态时误改选中列表
            ((CheckBox) helper.getView(R.id.psginfo_list_item_cb)).setOnCheckedChangeListener(null);
            // Checked state comes from the selection list, matched by equals, not from the reused
            // view.
            if (mSelectPsgInfoList.contains(item)) {
                ((CheckBox) helper.getView(R.id.psginfo_list_item_cb)).setChecked(true);

            } else {
                ((CheckBox) helper.getView(R.id.psginfo_list_item_cb)).setChecked(false);

            }
            ((CheckBox) helper.getView(R.id.psginfo_list_item_cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        mSelectPsgInfoList.add(item);
                    } else {
                        mSelectPsgInfoList.remove(item);
                    }
                }
            });
            bindRowClick(helper);

            helper.getView(R.id.psg_list_item_update_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the edit screen and passes the item as an object extra.
                    ARouter.getInstance().build("/app/updatePsgInfo").withObject("psgInfo", item).navigation();
                }
            });

        }
    }
}
