/*
 * Renders form rows, each with a title and an editable value taken from a Params map, and writes
 * edits back. bindRow sets the title and hands the EditText to bindEditText, which fills in the
 * current value and hint and attaches listeners. Pressing the done action or leaving the field
 * calls saveValue, which stores the text in the row's Params under value and forwards it to the
 * linked Form. Without setForm, edits change only the Params.
 */
package com.torvenor.travel.flight.order.form;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;

import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;

public class FormAdapter extends BaseQuickAdapter {
    public Params argument;
    private Activity owner;
    private Form form;

    public FormAdapter(Object data) {
        // The list is cast unchecked; Form passes null at setup and loads rows later through
        // setNewData.
        super(R.layout.form_row_item, (List<Params>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRow(helper, (Params) item);
    }

    protected void bindRow(BaseViewHolder helper, Params model) {
        AppLogger.log("convert %s", model);

        helper.setText(R.id.tv_title, model.getString("title"));

        // The result is typed by this assignment, so the cast fails if the layout's edit_value
        // view is not an EditText.
        EditText valueField = helper.getView(R.id.edit_value);
        bindEditText(valueField, model);
    }

    // Saves the edited value when the user presses "done" or the field loses focus
    private void bindEditText(TextView valueField, Params item) {
        if (valueField == null) return;
        // Each bind resets the text from the model, so text that was typed but not saved is
        // replaced when the row is bound again.
        valueField.setText(item.getString("value"));
        valueField.setHint(item.getString("hint"));
        // Setting a listener replaces the previous one, so each listener refers to the Params of
        // the row it was bound with.
        valueField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                        @Override
                                        public boolean onEditorAction(TextView tv, int i, KeyEvent event) {
                                            // Only the done action saves; returning true consumes
                                            // it, and other actions return false and get default
                                            // handling.
                                            if (i == EditorInfo.IME_ACTION_DONE) {
                                                String val = tv.getText().toString();
                                                saveValue(item, val);
                                                return true;
                                            }
                                            return false;
                                        }
                                    }
        );

        valueField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AppLogger.log("onFocusChange :%s", hasFocus);
                // Losing focus also saves, so moving to another row without pressing done still
                // records the value; saving the same text twice just replaces the Form's map
                // entry.
                if (!hasFocus && v instanceof EditText) {
                    EditText tv = (EditText) v;
                    String val = tv.getText().toString();
                    saveValue(item, val);
                }
            }
        });
    }

    private void saveValue(Params item, String val) {
        // Changes the model in place, so the adapter's data and the Form's map hold the same
        // Params object.
        item.put("value", val);
        if (form != null) {
            form.updateField(item);
        }
    }

    public Activity getOwner() {
        return owner;
    }

    public void setOwner(Activity owner) {
        this.owner = owner;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    private void onItemTapped(BaseQuickAdapter adapter, View view, int position) {
        // Logs only the argument field; position is not used.
        AppLogger.log("onTapRow %s", new Object[]{argument});
        view.getId();
    }
}
