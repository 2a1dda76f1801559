/*
 * Builds its view in code: a FrameLayout holding a full-size RecyclerView. The RecyclerView is
 * given the layout id so that ButterKnife.bind can fill the @BindView field from it.
 * onViewCreated, which the lifecycle runs after onCreateView, then attaches a BaseQuickAdapter
 * that starts with an empty list and an empty-state text. onDestroyView releases the binding.
 */
package com.torvenor.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.entity.MyReviewEntity;

import java.util.ArrayList;

/**
 * Hotel page of "my reviews": the list of the user's hotel reviews. No service hands reviews out,
 * so the list shows its empty text.
 */
public class MyReviewHotelFragment extends BaseFragment {

    @BindView(R.id.fragment_my_review_list)
    RecyclerView fragmentMyReviewList;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        RecyclerView list = new RecyclerView(getActivity());
        // ButterKnife finds the field's view by this id; without it, bind would fail to find a
        // required view.
        list.setId(R.id.fragment_my_review_list);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The returned Unbinder is kept so onDestroyView can clear the bound field.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentMyReviewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ReviewAdapter adapter = new ReviewAdapter();
        fragmentMyReviewList.setAdapter(adapter);
        adapter.bindToRecyclerView(fragmentMyReviewList);
        TextView empty = new TextView(getActivity());
        empty.setText("暂无点评");
        empty.setGravity(Gravity.CENTER);
        // The adapter's list starts empty, so this text is what the page shows.
        adapter.setEmptyView(empty);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against the view being destroyed without bind having run.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    static class ReviewAdapter extends BaseQuickAdapter<MyReviewEntity, BaseViewHolder> {

        ReviewAdapter() {
            // Uses the platform's one-line list layout, whose TextView has the id text1.
            super(android.R.layout.simple_list_item_1, new ArrayList<MyReviewEntity>());
        }

        @Override
        protected void convert(BaseViewHolder helper, MyReviewEntity item) {
            // Shows the entity's toString result, or "null" for a null item.
            helper.setText(android.R.id.text1, String.valueOf(item));
        }
    }
}
