/*
 * Reads and writes the client's locally stored messages and recent contacts through the NIM local
 * service. Every message query first loads a conversation's full stored list through
 * conversation() and then filters it in memory, so each call costs one full read of that
 * conversation. The session type comes in either as an enum or as an int that typeOf() maps back
 * to the enum. The update methods pass the given object straight to the local service.
 */
package unnamed;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;
import com.qiyukf.nimlib.session.IMMessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queries and updates of the stored messages and recent contacts.
 */
public final class MessageManager {

    private MessageManager() {
    }

    /**
     * Returns the whole stored list for one session; every query below filters this list and does
     * not page through it.
     */
    private static List<IMMessage> conversation(String sessionId, SessionTypeEnum type) {
        return NIMClient.getLocalService().queryMessageList(sessionId, type);
    }

    /**
     * Looks for the enum constant whose getValue() equals the int, so a stored int can be turned
     * back into a type.
     */
    private static SessionTypeEnum typeOf(int value) {
        for (SessionTypeEnum type : SessionTypeEnum.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // An int that matches no constant yields None instead of throwing.
        return SessionTypeEnum.None;
    }

    public static IMMessage queryLastMessage(String sessionId, int sessionType) {
        List<IMMessage> list = conversation(sessionId, typeOf(sessionType));
        // An empty conversation yields null; otherwise the last element of the stored list is
        // returned.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static IMMessage queryMessageByUuid(String uuid) {
        return NIMClient.getLocalService().queryMessageByUuid(uuid);
    }

    /**
     * Up to limit messages older (or newer) than the anchor's time, in time order when asc is true
     * and newest first otherwise.
     */
    public static List<IMMessageImpl> queryMessageList(IMMessageImpl anchor, QueryDirection direction, int limit, boolean asc) {
        List<IMMessageImpl> result = new ArrayList<>();
        // The anchor supplies the session and a time bound, and it is excluded because the time
        // comparisons below are strict.
        List<IMMessage> list = conversation(anchor.getSessionId(), anchor.getSessionType());
        if (direction == QueryDirection.QUERY_OLD) {
            // Walks back from the end of the list, so matches are collected in reverse list order;
            // non-IMMessageImpl entries are skipped and do not count toward limit.
            for (int i = list.size() - 1; i >= 0 && result.size() < limit; i--) {
                IMMessage message = list.get(i);
                if (message.getTime() < anchor.getTime() && message instanceof IMMessageImpl) {
                    result.add((IMMessageImpl) message);
                }
            }
            // Example: list times [1,2,3,4], anchor time 4, limit 2 collects 3 then 2, and asc
            // flips that to 2,3.
            if (asc) {
                Collections.reverse(result);
            }
        } else {
            // Walks forward from the start, so matches are collected in list order and stop once
            // limit are found.
            for (int i = 0; i < list.size() && result.size() < limit; i++) {
                IMMessage message = list.get(i);
                if (message.getTime() > anchor.getTime() && message instanceof IMMessageImpl) {
                    result.add((IMMessageImpl) message);
                }
            }
            // Without asc the forward result is flipped; for anchor time 1, limit 2 it collects
            // 2,3 and returns 3,2.
            if (!asc) {
                Collections.reverse(result);
            }
        }
        return result;
    }

    /** The messages of the anchor's conversation with from <= time <= to, in time order. */
    public static List<IMMessageImpl> queryMessageListBetween(IMMessageImpl anchor, long from, long to) {
        List<IMMessageImpl> result = new ArrayList<>();
        for (IMMessage message : conversation(anchor.getSessionId(), anchor.getSessionType())) {
            // Both bounds are inclusive, no limit applies, and the result keeps the stored list's
            // order.
            if (message.getTime() >= from && message.getTime() <= to && message instanceof IMMessageImpl) {
                result.add((IMMessageImpl) message);
            }
        }
        return result;
    }

    public static RecentContact queryRecentContact(String sessionId, SessionTypeEnum sessionType) {
        return NIMClient.getLocalService().queryRecentContact(sessionId, sessionType);
    }

    public static void updateMessage(IMMessageImpl message) {
        NIMClient.getLocalService().updateMessage(message, false);
    }

    public static void updateRecentContact(RecentContact contact) {
        NIMClient.getLocalService().updateRecentContact(contact);
    }
}
