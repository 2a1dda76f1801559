/*
 * Tracks the selected rows of an adapter by string id and colors each row's background active or
 * inactive to match. selectRow and toggleRow update the set and refresh the whole adapter.
 * setRowSelected updates it without a refresh, so callers that change several ids must notify the
 * adapter themselves.
 */
package com.torvenor.travel.flight.fliter.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

public class SelectorHelperV3 {
    public BaseQuickAdapter adapter;

    public SelectorHelperV3(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }
    public boolean mulitSelector = false;
    /**
     * Selected ids, each stored as both key and value. An id counts as selected exactly when it
     * has a non-null entry.
     */
    private HashMap<String, String> selectRows = new HashMap<>();
    /**
     * Light gray for selected rows and white for the others, unless the owner overrides them.
     */
    private int _activeColor = Color.LTGRAY;
    private int _unActiveColor = Color.WHITE;

    public void setActiveColor(int activeColor) {
        _activeColor = activeColor;
    }

    public void setUnActiveColor(int unActiveColor) {
        _unActiveColor = unActiveColor;
    }

    public int getUnActiveColor() {
        return _unActiveColor;
    }


    public void selectRow(String id) {
        selectRows.put(id, id);
        adapter.notifyDataSetChanged();
    }

    /**
     * Passing a null select throws NullPointerException when it is unboxed.
     */
    public void setRowSelected(String id, Boolean select) {
        if (select) {
            selectRows.put(id, id);
        } else {
            selectRows.remove(id);
        }
    }

    /**
     * Example: toggling "2" on an empty set selects it, and toggling it again deselects it, with a
     * full refresh each time.
     */
    public void toggleRow(String id) {

        if (selectRows.get(id)==null) {
            selectRows.put(id, id);
        }else{
            selectRows.remove(id);
        }

        adapter.notifyDataSetChanged();
    }

    public boolean isRowSelected(String id) {
        return selectRows.get(id)!=null;
    }

    public void updateRowBackground(BaseViewHolder helper, String id) {
        if (isRowSelected(id)) {
            helper.itemView.setBackgroundColor(_activeColor);
        } else {
            helper.itemView.setBackgroundColor(_unActiveColor);
        }
    }

}
