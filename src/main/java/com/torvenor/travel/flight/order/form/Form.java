/*
 * Holds a form shown as a RecyclerView of editable rows and keeps the latest saved row per field
 * name. setup must run before setData, since it creates the adapter. It also links the adapter
 * back to this form, so saved edits arrive through updateField. getFieldValue reads only from that
 * map, so it returns null for a field not yet saved, even when its row shows an initial value.
 */
package com.torvenor.travel.flight.order.form;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.StringUtil2;

public class Form {
    public RecyclerView recyclerView;
    private FormAdapter adapter;
    private Activity owner;

    /**
     * Keyed by each field's fieldName; a later update with the same name replaces the earlier
     * Params.
     */
    private HashMap _fields = new HashMap();

    public void setup(Activity ctx, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(ctx));

        adapter = new FormAdapter(null);
        adapter.setOwner(ctx);
        this.recyclerView.setAdapter(adapter);

        this.adapter.setForm(this);
    }

    public void setData(List<Params> data) {
        this.adapter.setNewData(data);
    }

    public void updateField(Params field) {
        String field_name = field.getString("fieldName");
        // A field without a fieldName is stored under a null key, which HashMap allows.
        this._fields.put(field_name, field);
        AppLogger.log("onUpdate %s", new Object[]{_fields});
    }

    public String getFieldValue(String field_name) {
        Params field = (Params) this._fields.get(field_name);
        if (field == null) return null;
        // Re-checks that the stored entry's name still matches the key, since the same Params
        // object can change after it was stored.
        if (matchesField(field, field_name)) {
            return field.getString("value");
        }
        return null;
    }

    public static Boolean matchesField(Params field, String field_name) {
        // Throws if field_name is null.
        return field_name.equals(field.getString("fieldName"));
    }

    public static Boolean sameField(Params field1, Params field2) {
        // Only the first name defaults to empty; a missing second name never equals it, so the
        // result is false.
        String n1 = StringUtil2.orDefault(field1.getString("fieldName"), "");
        String n2 = field2.getString("fieldName");
        return n1.equals(n2);
    }
}
