/*
 * Looks up each annotated view of MyInfoActivity in a root view, stores it in the activity's
 * fields, and wires the three clickable views to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. unbind reverses the work: it clears every field and
 * removes the three click listeners, and it may be called only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    /**
     * Kept only so that unbind can later detach these views' click listeners.
     */
    private View viewMyInfoBirthdayTv;
    private View viewMyInfoUpdate;
    private View viewAvatarIv;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Using the decor view means each lookup searches the whole window, so binding must happen
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type. A mismatched layout therefore fails at bind time.
        target.myInfoTopBar = Utils.findRequiredViewAsType(source, R.id.my_info_topBar, "field 'myInfoTopBar'", QMUITopBar.class);
        target.myInfoNickEt = Utils.findRequiredViewAsType(source, R.id.my_info_nick_et, "field 'myInfoNickEt'", EditText.class);
        target.myInfoUserPhone = Utils.findRequiredViewAsType(source, R.id.my_info_user_phone, "field 'myInfoUserPhone'", TextView.class);
        target.myInfoManRb = Utils.findRequiredViewAsType(source, R.id.my_info_man_rb, "field 'myInfoManRb'", RadioButton.class);
        target.myInfoWomanRb = Utils.findRequiredViewAsType(source, R.id.my_info_woman_rb, "field 'myInfoWomanRb'", RadioButton.class);
        target.myInfoSexRg = Utils.findRequiredViewAsType(source, R.id.my_info_sex_rg, "field 'myInfoSexRg'", RadioGroup.class);
        // For clickable views, lookup and cast are separate steps so that the raw View can be kept
        // and given a listener. The description names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.my_info_birthday_tv, "field 'myInfoBirthdayTv' and method 'onViewClicked'");
        target.myInfoBirthdayTv = Utils.castView(view, R.id.my_info_birthday_tv, "field 'myInfoBirthdayTv'", TextView.class);
        viewMyInfoBirthdayTv = view;
        // The debouncing listener drops taps that follow too closely after an accepted one, so a
        // quick double tap on a button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views route to the same method, which switches on the view
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_info_update, "field 'myInfoUpdate' and method 'onViewClicked'");
        target.myInfoUpdate = Utils.castView(view, R.id.my_info_update, "field 'myInfoUpdate'", Button.class);
        viewMyInfoUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.simpleDrawView = Utils.findRequiredViewAsType(source, R.id.simple_draw_view, "field 'simpleDrawView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
        target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        viewAvatarIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        // This id comes from the com.torvenor.travel.ui R class, not the app's own R.
        target.image = Utils.findRequiredViewAsType(source, com.torvenor.travel.ui.R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myInfoTopBar = null;
        target.myInfoNickEt = null;
        target.myInfoUserPhone = null;
        target.myInfoManRb = null;
        target.myInfoWomanRb = null;
        target.myInfoSexRg = null;
        target.myInfoBirthdayTv = null;
        target.myInfoUpdate = null;
        target.simpleDrawView = null;
        target.avatarIv = null;
        target.nick = null;
        target.phone = null;
        target.sex = null;
        target.birthday = null;
        target.image = null;

        // Listeners are removed from the views themselves, so the views no longer hold anonymous
        // listeners that reference the activity.
        viewMyInfoUpdate.setOnClickListener(null);
        viewMyInfoUpdate = null;
        viewMyInfoBirthdayTv.setOnClickListener(null);
        viewMyInfoBirthdayTv = null;
        viewAvatarIv.setOnClickListener(null);
        viewAvatarIv = null;
    }
}
