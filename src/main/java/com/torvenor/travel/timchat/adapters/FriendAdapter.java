/*
 * An ArrayAdapter over FriendProfile items that builds each row from the layout id given to the
 * constructor. Recycled rows are reused through a ViewHolder kept in the view's tag. That layout
 * must contain views with the ids avatar and name.
 */
package com.torvenor.travel.timchat.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.model.FriendProfile;

import java.util.List;

/**
 * One row per friend: avatar and shown name.
 */
public class FriendAdapter extends ArrayAdapter<FriendProfile> {

    private int resourceId;

    public class ViewHolder {
        public ImageView avatar;
        public TextView name;
    }

    public FriendAdapter(Context context, int resource, List<FriendProfile> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(viewHolder);
        }
        FriendProfile profile = getItem(position);
        viewHolder.name.setText(profile.getName());
        String avatarUrl = profile.getAvatarUrl();
        // A null or empty URL falls back to the app logo. The else branch also matters for
        // recycled rows, which would otherwise keep the previous friend's picture.
        if (avatarUrl != null && avatarUrl.length() > 0) {
            viewHolder.avatar.setImageURI(Uri.parse(avatarUrl));
        } else {
            viewHolder.avatar.setImageResource(R.mipmap.ic_logo);
        }
        return view;
    }
}
