/*
 * Shows a message screen with a top bar and a vertical list of three message entries. The top
 * bar's back button closes the activity. The list uses a multi-type adapter that maps item type 0
 * to a single row layout. Views are bound only after the layout is set.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.message_rv)
    RecyclerView messageRv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("消息中心");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // A LinearLayoutManager stacks rows top to bottom; a RecyclerView without a layout manager
        // lays out no rows.
        messageRv.setLayoutManager(new LinearLayoutManager(this));
        List<MsgEntity> datas = new ArrayList<MsgEntity>();
        datas.add(new MsgEntity(0));
        datas.add(new MsgEntity(0));
        datas.add(new MsgEntity(0));
        MyMsgAdapter adapter = new MyMsgAdapter(datas);
        messageRv.setAdapter(adapter);
    }

    /**
     * The adapter picks each row's layout from that item's type. Only type 0 is registered, so an
     * item of any other type has no layout.
     */
    static class MyMsgAdapter extends BaseMultiItemQuickAdapter<MsgEntity,BaseViewHolder>{

        @Override
        protected void convert(BaseViewHolder helper, MsgEntity item) {
                convertEntity(helper, item);
        }

        MyMsgAdapter(List<MsgEntity> data) {
            super(data);
            // Links item type 0 to layout_msg_item; a type must be registered before rows of that
            // type are created.
            addItemType(0, R.layout.layout_msg_item);
        }

        /**
         * Switches on the holder's view type, which equals the item type that chose the row's
         * layout.
         */
        protected void convertEntity(BaseViewHolder helper, MsgEntity item) {
            switch (helper.getItemViewType()) {
                case 0:
                    break;
            }
        }
    }
}
