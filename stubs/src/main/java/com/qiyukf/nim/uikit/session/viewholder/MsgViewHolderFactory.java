// Stand-in for the QiYu/NIM customer-service SDK MsgViewHolderFactory: picks the row holder of a message by its attachment class.
package com.qiyukf.nim.uikit.session.viewholder;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MsgViewHolderFactory {

    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> holders = new HashMap<>();
    private static final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    static {
        types.add(MsgViewHolderText.class);
        types.add(MsgViewHolderNotification.class);
    }

    private MsgViewHolderFactory() {
    }

    public static void register(Class<?> attachment, Class<? extends MsgViewHolderBase> holder) {
        holders.put(attachment, holder);
        if (!types.contains(holder)) {
            types.add(holder);
        }
    }

    /** Holder class of a message: the one registered for its attachment (or a superclass of it). */
    public static Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> holder = holders.get(c);
                if (holder != null) {
                    return holder;
                }
            }
            return MsgViewHolderNotification.class;
        }
        return message.getMsgType() == MsgTypeEnum.text ? MsgViewHolderText.class : MsgViewHolderNotification.class;
    }

    public static MsgViewHolderBase getViewHolder(IMMessage message) {
        try {
            return getViewHolderClass(message).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getViewTypeCount() {
        // Room for holders registered after the list was created.
        return Math.max(types.size(), 64);
    }

    public static int getViewType(IMMessage message) {
        Class<? extends MsgViewHolderBase> holder = getViewHolderClass(message);
        if (!types.contains(holder)) {
            types.add(holder);
        }
        return types.indexOf(holder);
    }
}
