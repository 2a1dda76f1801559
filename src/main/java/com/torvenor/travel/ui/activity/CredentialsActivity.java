/*
 * Lets the user pick a credential type from a fixed list of eight labels and returns the choice to
 * the caller. onCreate wraps each label in a CredentialsEntity and shows it with the platform's
 * one-line list item. A tap puts the label under the extra "credentials_type" and finishes with
 * RESULT_CODE. The back button finishes without calling setResult, so the caller gets
 * RESULT_CANCELED and no data.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.CredentialsEntity;

import java.util.ArrayList;
import java.util.List;

/*
 *@描述        证件类型选择
 */
public class CredentialsActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.credentials_rv)
    RecyclerView credentialsRv;
    /**
     * Public so that callers can compare resultCode against it. 200 differs from
     * Activity.RESULT_OK, so a caller checking only RESULT_OK would not see the choice.
     */
    public static final int RESULT_CODE = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credentials);
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("选择证件");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        credentialsRv.setLayoutManager(new LinearLayoutManager(this));
        credentialsRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        final List<CredentialsEntity> credentialsEntities = new ArrayList<>();
        // Array order is both the display order and the index that click positions map to.
        String[] arrCredentialsType = new String[]{"身份证", "护照", "台胞证", "回乡证", "军人证", "户口簿", "外国人永久居留身份证", "其他"};
        for (String aArrCredentialsType : arrCredentialsType) {
            CredentialsEntity credentialsEntity = new CredentialsEntity();
            credentialsEntity.credentialsType = aArrCredentialsType;
            credentialsEntities.add(credentialsEntity);
        }

        CredentialsAdapter credentialsAdapter = new CredentialsAdapter(android.R.layout.simple_list_item_1, credentialsEntities);
        credentialsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("hanmei", "------------" + credentialsEntities.get(position).credentialsType);
                Intent intent = new Intent();
                // No header is added, so the click position indexes credentialsEntities directly;
                // for example, position 1 returns the second label.
                intent.putExtra("credentials_type", credentialsEntities.get(position).credentialsType);
                // setResult must come before finish, or the caller receives no data.
                setResult(RESULT_CODE, intent);
                CredentialsActivity.this.finish();
            }
        });
        credentialsRv.setAdapter(credentialsAdapter);
        credentialsAdapter.notifyDataSetChanged();
    }

    static class CredentialsAdapter extends BaseQuickAdapter<CredentialsEntity, BaseViewHolder> {

        CredentialsAdapter(int layoutResId, @Nullable List<CredentialsEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CredentialsEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, CredentialsEntity item) {
            // simple_list_item_1 holds a single TextView with the id android.R.id.text1.
            helper.setText(android.R.id.text1, item.credentialsType);
        }
    }
}
