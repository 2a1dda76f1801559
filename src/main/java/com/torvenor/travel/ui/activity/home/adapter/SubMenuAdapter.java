/*
 * Binds sub-menu entries as plain text rows. Tapping any row opens WebviewActivity with the
 * entry's herf as the URL and its title as the page title. convert casts each raw item to
 * SubMenu.Menus, so the data list must hold only that type.
 */
package com.torvenor.travel.ui.activity.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.ui.activity.WebviewActivity;

import java.util.List;

public class SubMenuAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        bindMenuItem(helper, (HomeModel.SubMenu.Menus ) item);
    }

    public SubMenuAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    protected void bindMenuItem(BaseViewHolder helper, HomeModel.SubMenu.Menus item) {
        helper.setText(R.id.submenu_text, item.getTitle());
        // The listener is set per bind so a recycled row opens the link of the entry currently
        // bound to it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", item.getHerf());
                intent.putExtra("token", "token");
                intent.putExtra("title",item.getTitle());
                mContext.startActivity(intent);
            }
        });
    }
}
