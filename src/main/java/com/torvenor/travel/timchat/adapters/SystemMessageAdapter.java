/*
 * Binds system-message rows for friend requests and group invitations, showing agree, reject,
 * agreed or go-to-chat controls by item state. Each bind first hides every control, then reveals
 * the ones that fit the item's type and status, and attaches click handlers that send the response
 * through the messaging SDK. Every successful response asks the hosting activity to refresh, so
 * the context passed in must be a SystemMessageActivity. Failures only show the SDK's error
 * description as a toast.
 */
package com.torvenor.travel.timchat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.model.Conversation;
import com.torvenor.travel.timchat.model.FriendshipConversation;
import com.torvenor.travel.timchat.model.GroupManageConversation;
import com.torvenor.travel.timchat.ui.SystemMessageActivity;
import com.torvenor.travel.ui.CircleImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendAddResponse;
import com.tencent.imsdk.ext.sns.TIMFriendResponseType;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import java.util.List;

public class SystemMessageAdapter extends ArrayAdapter<Conversation> {
    /**
     * Reassigned on each getView call; listeners capture the final item rather than these fields.
     */
    private View view;
    private ViewHolder viewHolder;
    private int resourceId;

    /**
     * Holds the row's looked-up views, stored as the row's tag so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public CircleImageView avatar;
        public TextView tvName;
        public TextView lastMessage;
        public TextView btnAgree;
        public TextView btnReject;
        public TextView btnGoChat;
        public TextView txtAgree;
    }

    public SystemMessageAdapter(Context context, int textViewResourceId, List<Conversation> objects) {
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
            viewHolder.tvName = (TextView) view.findViewById(R.id.name);
            viewHolder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            viewHolder.lastMessage = (TextView) view.findViewById(R.id.last_message);
            viewHolder.btnAgree = (TextView) view.findViewById(R.id.btn_agree);
            viewHolder.btnReject = (TextView) view.findViewById(R.id.btn_reject);
            viewHolder.btnGoChat = (TextView) view.findViewById(R.id.btn_goChat);
            viewHolder.txtAgree = (TextView) view.findViewById(R.id.txt_agree);

            view.setTag(viewHolder);
        }

        // Final so the click handlers created below act on this row's item even after the row is
        // rebound.
        final Conversation data = getItem(position);
        viewHolder.tvName.setText(data.getName());
        viewHolder.avatar.setImageResource(data.getAvatar());
        viewHolder.lastMessage.setText(data.getLastMessageSummary());
        // All four controls start hidden because a recycled row may still show another item's
        // buttons.
        viewHolder.btnAgree.setVisibility(View.GONE);
        viewHolder.btnReject.setVisibility(View.GONE);
        viewHolder.btnGoChat.setVisibility(View.GONE);
        viewHolder.txtAgree.setVisibility(View.GONE);

        if (data instanceof FriendshipConversation) {
            FriendshipConversation conversation = (FriendshipConversation) data;
            // Incoming requests get agree and reject; already decided ones get the agreed label;
            // other types show no control.
            if (conversation.getFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
                viewHolder.btnAgree.setVisibility(View.VISIBLE);
                viewHolder.btnReject.setVisibility(View.VISIBLE);
            } else if (conversation.getFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE){
                viewHolder.txtAgree.setVisibility(View.VISIBLE);
            }

            // Handlers are set on every bind, replacing any left from the row's previous item,
            // even when the button stays hidden.
            viewHolder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The response targets the requester by the conversation's identifier.
                    TIMFriendAddResponse response = new TIMFriendAddResponse(data.getIdentifier());
                    response.setType(TIMFriendResponseType.AgreeAndAdd);
                    // The SDK call is asynchronous, so the row may have been recycled by the time
                    // a callback runs.
                    TIMFriendshipManagerExt.getInstance().addFriendResponse(response, new TIMValueCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            handleFriendResult((TIMFriendResult) result);
                        }

                        // The cast requires the adapter's context to be a SystemMessageActivity;
                        // any other context throws ClassCastException here.
                        public void handleFriendResult(TIMFriendResult result) {
                            ((SystemMessageActivity) getContext()).refresh();
                        }
                    });
                }
            });

            // Same flow as agree, differing only in the response type.
            viewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TIMFriendAddResponse response = new TIMFriendAddResponse(data.getIdentifier());
                    response.setType(TIMFriendResponseType.Reject);
                    TIMFriendshipManagerExt.getInstance().addFriendResponse(response, new TIMValueCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            handleFriendResult((TIMFriendResult) result);
                        }

                        public void handleFriendResult(TIMFriendResult result) {
                            ((SystemMessageActivity) getContext()).refresh();
                        }
                    });
                }
            });

        } else if (data instanceof  GroupManageConversation) {
            final GroupManageConversation groupConversation = (GroupManageConversation) data;

            // The pendency item is what accept and refuse act on, captured as final for the
            // handlers.
            final TIMGroupPendencyItem pendency = groupConversation.getPendencyItem();

            // Only invitations from others show controls: unhandled ones get agree and reject,
            // handled ones get the go-to-chat button.
            if (groupConversation.getPendencyType() == TIMGroupPendencyGetType.INVITED_BY_OTHER) {
                if(pendency.getHandledStatus() == TIMGroupPendencyHandledStatus.NOT_HANDLED) {
                    viewHolder.btnAgree.setVisibility(View.VISIBLE);
                    viewHolder.btnReject.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.btnGoChat.setVisibility(View.VISIBLE);
                }
            }

            viewHolder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first argument is a text message sent with the acceptance.
                    pendency.accept("同意加入", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            ((SystemMessageActivity) getContext()).refresh();
                        }
                    });
                }
            });

            viewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors accept, sending a refusal message instead.
                    pendency.refuse("拒绝加入", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            ((SystemMessageActivity) getContext()).refresh();
                        }
                    });
                }
            });

            // Opens the group's detail screen from the row's context.
            viewHolder.btnGoChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    groupConversation.navToDetail(getContext());
                }
            });
        }

        return view;
    }
}
