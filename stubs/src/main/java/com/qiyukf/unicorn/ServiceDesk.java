// Stand-in for the QiYu/NIM customer-service SDK service side, run in-process: staff seats, a waiting queue and the sessions.
// It speaks the SDK's wire commands (JSON with a "cmd" code): 1 asks for staff, 26 quits a session
// or the queue, 16 asks for the queue position, 51 carries an evaluation. It answers with 2 (staff
// assigned, 200; queued, 203; no staff online, 201), 15 (queue position) and 6 (session closed,
// evaluation invited). Texts the user sends are kept in the session's transcript; staff answers
// only through staffReply, never by itself.
package com.qiyukf.unicorn;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.session.LocalMsgService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServiceDesk {

    /** The client side: receives the desk's commands for an account. */
    public interface Client {
        /** asMessage: the command also shows as a message of the conversation. */
        void onCommand(String account, String json, boolean asMessage);
    }

    /** One open session between an account and a staff member. */
    public static final class Session {
        public final long sessionId;
        public final String account;
        public final String staffId;
        public final String staffName;
        public final List<String> transcript = new ArrayList<>();
        public int evaluation = -1;
        public String evaluationRemark;

        Session(long sessionId, String account, String staffId, String staffName) {
            this.sessionId = sessionId;
            this.account = account;
            this.staffId = staffId;
            this.staffName = staffName;
        }
    }

    private static ServiceDesk instance;

    private final List<String> staff = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<String> queue = new ArrayList<>();
    private final Map<String, Long> queueIds = new HashMap<>();
    private final Map<Long, Session> closed = new HashMap<>();
    private long nextSessionId = 1;
    private Client client;

    private ServiceDesk() {
        // The desk has exactly this one staff member and never adds another, so while one session
        // is open every further account waits in the queue; a real service draws on its online
        // staff.
        staff.add("staff1");
    }

    public static synchronized ServiceDesk get() {
        if (instance == null) {
            instance = new ServiceDesk();
        }
        return instance;
    }

    /** Starts over: one staff member online, no sessions, no queue. */
    public static synchronized void reset() {
        instance = null;
    }

    /** Hands texts the user sends in a service conversation to the desk. */
    public void attach() {
        // User texts reach the desk by a direct call from saveMessage in the same process, not
        // through a server.
        NIMClient.getLocalService().setOutbox(new LocalMsgService.Outbox() {
            @Override
            public void onSent(IMMessage message) {
                if (message.getSessionType() == SessionTypeEnum.Ysf && message.getMsgType() == MsgTypeEnum.text) {
                    onUserText(message.getSessionId(), message.getContent());
                }
            }
        });
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Session getSession(String account) {
        return sessions.get(account);
    }

    /** Handles one command from the client and answers its result code. */
    public int handle(String account, String json) {
        JSONObject command;
        try {
            command = new JSONObject(json);
        } catch (JSONException e) {
            return 400;
        }
        switch (command.optInt("cmd")) {
            case 1:
                requestStaff(account);
                return 200;
            case 26:
                return quit(account, command.optLong("sessionid"));
            case 16:
                if (queue.contains(account)) {
                    sendQueuePosition(account);
                }
                return 200;
            case 51:
                return evaluate(command);
            default:
                return 200;
        }
    }

    private String freeStaff() {
        for (String id : staff) {
            boolean busy = false;
            for (Session session : sessions.values()) {
                if (session.staffId.equals(id)) {
                    busy = true;
                    break;
                }
            }
            if (!busy) {
                return id;
            }
        }
        return null;
    }

    private void requestStaff(String account) {
        Session open = sessions.get(account);
        if (open != null) {
            assign(open);
            return;
        }
        if (staff.isEmpty()) {
            JSONObject answer = new JSONObject();
            put(answer, "cmd", 2);
            put(answer, "code", 201);
            send(account, answer);
            return;
        }
        String id = queue.isEmpty() ? freeStaff() : null;
        if (id != null) {
            Session session = new Session(nextSessionId++, account, id, id);
            sessions.put(account, session);
            assign(session);
            return;
        }
        if (!queue.contains(account)) {
            queue.add(account);
            queueIds.put(account, nextSessionId++);
        }
        JSONObject answer = new JSONObject();
        put(answer, "cmd", 2);
        put(answer, "code", 203);
        put(answer, "sessionid", queueIds.get(account));
        put(answer, "before", queue.indexOf(account));
        put(answer, "showNum", 1);
        send(account, answer);
    }

    private void assign(Session session) {
        JSONObject answer = new JSONObject();
        put(answer, "cmd", 2);
        put(answer, "code", 200);
        put(answer, "sessionid", session.sessionId);
        put(answer, "staffid", session.staffId);
        put(answer, "staffname", session.staffName);
        put(answer, "stafftype", 0);
        put(answer, "operator_enable", 1);
        send(session.account, answer, true);
    }

    private void sendQueuePosition(String account) {
        JSONObject answer = new JSONObject();
        put(answer, "cmd", 15);
        put(answer, "code", 200);
        put(answer, "sessionid", queueIds.get(account));
        put(answer, "before", queue.indexOf(account));
        put(answer, "showNum", 1);
        send(account, answer);
    }

    private int quit(String account, long sessionId) {
        if (queue.remove(account)) {
            queueIds.remove(account);
            for (String waiting : new ArrayList<>(queue)) {
                sendQueuePosition(waiting);
            }
            return 200;
        }
        Session session = sessions.get(account);
        if (session == null || (sessionId != 0 && sessionId != session.sessionId)) {
            return 404;
        }
        close(session, 0);
        return 200;
    }

    private void close(Session session, int reason) {
        sessions.remove(session.account);
        closed.put(session.sessionId, session);
        JSONObject answer = new JSONObject();
        put(answer, "cmd", 6);
        put(answer, "sessionid", session.sessionId);
        put(answer, "evaluate", 1);
        put(answer, "close_reason", reason);
        put(answer, "message", reason == 1 ? "客服已结束会话" : "会话已结束");
        send(session.account, answer, true);
        // The freed seat goes to the first account waiting; the rest learn their new position.
        if (!queue.isEmpty()) {
            String next = queue.remove(0);
            queueIds.remove(next);
            requestStaff(next);
            for (String waiting : new ArrayList<>(queue)) {
                sendQueuePosition(waiting);
            }
        }
    }

    private int evaluate(JSONObject command) {
        Session session = closed.get(command.optLong("sessionid"));
        if (session == null) {
            for (Session open : sessions.values()) {
                if (open.sessionId == command.optLong("sessionid")) {
                    session = open;
                }
            }
        }
        if (session == null) {
            return 404;
        }
        session.evaluation = command.optInt("evaluation", -1);
        session.evaluationRemark = command.optString("remarks", null);
        return 200;
    }

    private void onUserText(String account, String text) {
        Session session = sessions.get(account);
        if (session != null) {
            session.transcript.add(account + ": " + text);
        }
    }

    /** A staff member answers the account's open session; the text arrives as an incoming message. */
    public boolean staffReply(String account, String text) {
        Session session = sessions.get(account);
        if (session == null) {
            return false;
        }
        session.transcript.add(session.staffId + ": " + text);
        IMMessageImpl message = new IMMessageImpl(account, SessionTypeEnum.Ysf, System.currentTimeMillis());
        message.setDirection(MsgDirectionEnum.In);
        message.setMsgType(MsgTypeEnum.text.getValue());
        message.setContent(text);
        message.setFromAccount(session.staffId);
        // The reply is written straight into the in-memory store as a received message, not pushed
        // over a network.
        NIMClient.getLocalService().deliver(message, true);
        return true;
    }

    private void send(String account, JSONObject answer) {
        send(account, answer, false);
    }

    private void send(String account, JSONObject answer, boolean asMessage) {
        if (client != null) {
            client.onCommand(account, answer.toString(), asMessage);
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
