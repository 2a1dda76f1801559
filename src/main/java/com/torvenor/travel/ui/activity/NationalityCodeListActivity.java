/*
 * Shows a full-screen list of countries and returns the one the user taps. onCreate builds the
 * layout in code, giving the top bar and the list the ids the @BindView fields expect, then binds
 * and fills the list from buildNationalities. A tap returns RESULT_OK with the chosen entry; the
 * back button finishes without setting a result, so the caller gets the default canceled result.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.NationalityCode;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Picker screen listing nationalities (country name and its two-letter code); tapping a row
 * returns that NationalityCode to the caller as the "nationalityCode" extra and closes the screen.
 */
public class NationalityCodeListActivity extends BaseActivity {

    @BindView(R.id.nationalityTopbar)
    QMUITopBar nationalityTopbar;
    @BindView(R.id.nationality_code_list)
    RecyclerView nationalityCodeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        QMUITopBar topBar = new QMUITopBar(this);
        // Ids are set on the views built in code so ButterKnife can find them under the ids named
        // in @BindView.
        topBar.setId(R.id.nationalityTopbar);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.topbar_height)));
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.nationality_code_list);
        // Height 0 with weight 1 gives the list all the height below the top bar.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Binding has to follow setContentView because it looks these ids up in the activity's
        // view tree; called earlier, the required views would not be found.
        ButterKnife.bind(this);

        nationalityTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nationalityTopbar.setTitle("选择国籍");
        nationalityTopbar.setBackgroundResource(R.drawable.app_style_color);

        nationalityCodeList.setLayoutManager(new LinearLayoutManager(this));
        nationalityCodeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The row layout is shared with the area-code list, so names and codes go into its
        // area_code_list_item views.
        NationalityCodeListAdapter adapter = new NationalityCodeListAdapter(R.layout.layout_int_area_code_list_item, buildNationalities());
        nationalityCodeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, so the position maps to the displayed order,
                // China first.
                NationalityCode code = (NationalityCode) adapter.getData().get(position);
                Intent intent = new Intent();
                // The object goes through putExtra's Serializable or Parcelable overload, so the
                // caller reads it back with the matching getter.
                intent.putExtra("nationalityCode", code);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Every ISO country with its Chinese name, China first, the rest in Chinese collation order.
     */
    private static List<NationalityCode> buildNationalities() {
        List<NationalityCode> codes = new ArrayList<>();
        NationalityCode china = null;
        // One entry per two-letter ISO country code the runtime knows; China is held aside so the
        // sort cannot move it.
        for (String iso : Locale.getISOCountries()) {
            NationalityCode code = new NationalityCode();
            code.setCode(iso);
            // A Locale with an empty language and only this country yields the country name in
            // Simplified Chinese; for a code with no known name, getDisplayCountry returns the
            // code itself.
            code.setNationalityText(new Locale("", iso).getDisplayCountry(Locale.SIMPLIFIED_CHINESE));
            if ("CN".equals(iso)) {
                china = code;
            } else {
                codes.add(code);
            }
        }
        // Collator orders by Chinese collation rules rather than by raw Unicode code points of the
        // names.
        final Collator collator = Collator.getInstance(Locale.SIMPLIFIED_CHINESE);
        Collections.sort(codes, new Comparator<NationalityCode>() {
            @Override
            public int compare(NationalityCode a, NationalityCode b) {
                return collator.compare(a.getNationalityText(), b.getNationalityText());
            }
        });
        // Guarded because the runtime list might lack "CN"; inserting at index 0 after sorting
        // keeps China on top.
        if (china != null) {
            codes.add(0, china);
        }
        return codes;
    }

    /**
     * Binds one NationalityCode to one row; convert runs each time a row is shown or reused.
     */
    static class NationalityCodeListAdapter extends BaseQuickAdapter<NationalityCode, BaseViewHolder> {

        NationalityCodeListAdapter(int layoutResId, List<NationalityCode> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NationalityCode item) {
            // Name goes into one text view and the ISO code into the other; setText returns the
            // helper, which allows the chain.
            helper.setText(R.id.area_code_list_item_name, item.getNationalityText())
                    .setText(R.id.area_code_list_item_code, item.getCode());
        }
    }
}
