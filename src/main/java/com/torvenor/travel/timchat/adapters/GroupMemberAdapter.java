/*
 * Renders the member grid on the group-creation screen, reading members straight from the
 * activity's public list so the grid reflects whatever the activity currently holds. Every
 * position below the list size shows one member's avatar, and one trailing position shows an add
 * button. For example, with three members getCount returns 4: positions 0–2 are members and
 * position 3 is the add button.
 */
package com.torvenor.travel.timchat.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.model.FriendProfile;
import com.torvenor.travel.timchat.model.GroupMemberProfile;
import com.torvenor.travel.timchat.ui.CreateGroupActivity;

public class GroupMemberAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Source of the member list on every call, so changes to the activity's list appear after the
     * adapter is notified, with no copy kept here.
     */
    private CreateGroupActivity mCreateGroupActivity;

    public GroupMemberAdapter(Context context, CreateGroupActivity activity) {
        mContext = context;
        mCreateGroupActivity = activity;
    }

    // One extra slot for the "add member" button at the end
    @Override
    public int getCount() {
        return mCreateGroupActivity.list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The trailing add-button slot has no backing item, so it yields null.
        if (position < mCreateGroupActivity.list.size()) {
            return mCreateGroupActivity.list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as is, so every branch below must reset the avatar.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_member, null);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);

        if (position < mCreateGroupActivity.list.size()) {
            Object item = mCreateGroupActivity.list.get(position);
            if (item instanceof GroupMemberProfile) {
                GroupMemberProfile profile = (GroupMemberProfile) item;
                String avatarUrl = profile.getAvatarUrl();
                // A null or empty URL clears the image, which keeps a recycled row from showing an
                // earlier member's picture.
                if (avatarUrl != null && avatarUrl.length() > 0) {
                    Uri uri =  Uri.parse(avatarUrl);
                    avatar.setImageURI(uri);
                } else {
                    avatar.setImageBitmap(null);
                }
            } else if(item instanceof  FriendProfile) {
                FriendProfile profile = (FriendProfile) item;
                String avatarUrl = profile.getAvatarUrl();
                if (avatarUrl != null && avatarUrl.length() > 0) {
                    Uri uri =  Uri.parse(avatarUrl);
                    avatar.setImageURI(uri);
                } else {
                    avatar.setImageBitmap(null);
                }
            }
        } else {
            // Reached only for the last position, which equals the list size.
            avatar.setImageResource(R.mipmap.icon_group_member_add31);
        }

        return convertView;
    }
}
