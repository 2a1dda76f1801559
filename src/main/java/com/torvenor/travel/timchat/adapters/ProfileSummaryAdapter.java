/*
 * Binds profile summaries into list rows, reusing recycled rows through a holder kept in each
 * row's tag. Group profiles show their name with an owner line built from the group's detail info,
 * and any other summary shows only its name.
 */
package com.torvenor.travel.timchat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.model.GroupProfile;
import com.torvenor.travel.timchat.model.ProfileSummary;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

public class ProfileSummaryAdapter extends ArrayAdapter<ProfileSummary> {

    /**
     * Overwritten on every getView call and used only within it.
     */
    private View view;
    private ViewHolder viewHolder;
    /**
     * Layout inflated for each new row; it must contain name and description views.
     */
    private int resourceId;

    /**
     * Caches the looked-up child views so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView des;
    }

    public ProfileSummaryAdapter(Context context, int textViewResourceId, List<ProfileSummary> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.des = (TextView) view.findViewById(R.id.description);
            // The tag is what lets the recycled branch above recover the holder.
            view.setTag(viewHolder);
        }

        Object item = getItem(position);
        if (item instanceof  GroupProfile) {
            GroupProfile profile = (GroupProfile) item;

            viewHolder.name.setText(profile.getName());

            // The owner text comes from the SDK's group detail record held by the profile.
            TIMGroupDetailInfo info = profile.getGroupInfo();
            viewHolder.des.setText("创建者: " + info.getGroupOwner());

        } else {
            ProfileSummary profile = (ProfileSummary) item;
            viewHolder.name.setText(profile.getName());
            // Cleared explicitly because a recycled row may still show a group owner line.
            viewHolder.des.setText("");
        }

        return view;
    }
}
