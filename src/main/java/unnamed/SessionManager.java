/*
 * Runs the life cycle of customer-service chat sessions, keyed by a session key string. A request
 * goes from requestSession, through an optional interceptor, to sendSessionRequest, which sends
 * the consult message and arms a local expiry task. Server replies arrive as command notifications
 * in sessionObserver, which branches on the command number. The reply to a request cancels that
 * task, and handleSessionResponse records either an active session or a queue entry; the queue
 * entry keeps a refresh Runnable on the main-thread Handler. Many handlers read and change the
 * same per-key maps (sessions, queueEntries, timeoutTasks, audit states), while queueObserver
 * re-attributes incoming messages and passes them to listeners. resetAll and clearSessions drop
 * this state.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.sdk.auth.AuthService;
import com.qiyukf.unicorn.SdkCore;
import com.qiyukf.unicorn.analytics.Analytics;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderNotification;

/**
 * Every map below is keyed by the session key string that the public methods take, except
 * statesById, which is keyed by the server's numeric session id and reached through sessionIds.
 */
public final class SessionManager {

    /**
     * The constructor does not set this; it stays null until setContext is called, and
     * requestSession hands it to the consult interceptor.
     */
    private Context context;
    private Handler handler;

    /**
     * A key has an entry only while it waits in the server queue. An entry may own a refresh
     * Runnable posted on the handler, which must be removed together with the entry, as
     * removeQueueEntry does.
     */
    private Map<String, QueueEntry> queueEntries = new HashMap<>();
    /**
     * Active staff or robot sessions per key. getSessionStatus reads staffType from here and
     * treats an absent key as 0.
     */
    private Map<String, StaffSession> sessions;
    /**
     * The shared command registry, registered in the constructor as the custom attachment parser,
     * so command payloads reach sessionObserver as typed attachments.
     */
    private CommandRegistry sessionManager;
    /**
     * One flag for all keys, set by updateWaitingState. While it is true, releaseAuthIfIdle keeps
     * session mode on even when no session or queue entry exists.
     */
    private boolean waitingForQueue;
    private StaffInfoCache nameHelper;
    private SessionConfig sessionConfig;
    private ShopInfoCache tracker;
    /**
     * Holds the pending CancelSessionTask for a key from the time a request is sent until a
     * command 2 or command 90 reply removes it. Its presence makes hasTimeoutTask true, which
     * stops requestSession from sending a duplicate request while a reply is outstanding.
     */
    private Map<String, Runnable> timeoutTasks = new HashMap<>();
    private EvaluationHelper sender;
    private MessageDispatcher dispatcher;
    /**
     * Audit switch and sending rate from command 57, per key. getLastState falls back to
     * AuditState.DEFAULT when the key has none.
     */
    private Map<String, AuditState> lastStates = new HashMap<>();
    /**
     * Audit state from command 23, keyed by server session id rather than by session key.
     */
    private LongSparseArray<AuditState> statesById = new LongSparseArray<>();
    private Map<String, Long> sessionIds = new HashMap<>();
    private Map<String, ShopExtra> sessionInfos = new HashMap<>();
    /**
     * The time up to which syncHistory has already marked messages read, per key.
     */
    private Map<String, Long> lastReadTimes = new HashMap<>();
    /**
     * The last parameter set per key that caused requestSession to send. It is compared with
     * equals to tell a repeated request from a changed one.
     */
    private Map<String, RequestParams> lastParams = new HashMap<>();
    private Map<String, Evaluation> evaluations = new HashMap<>();
    private Map<String, List<BotAction>> cachedMessages = new HashMap<>();

    SessionCallback sessionListener;
    private android.app.Activity activity;
    private final java.util.Set<String> activeSessions = new java.util.HashSet<>();

    /**
     * Hooks for the host. In this class, onSessionRequested fires after each request is sent, and
     * onFailed fires when an interceptor rejects a request for a key that is not in a human
     * session.
     */
    public interface SessionCallback {
        void onSessionRequested(String sessionKey, RequestIntent requestInfo);

        void onSessionClosed(String sessionKey);

        void onFailed();
    }

    /**
     * Field initializers, including the observer fields declared further down, run before this
     * body, so the observers registered here are non-null. The handler is bound to the main
     * looper, so every expiry task and queue refresh runs on the main thread. The context argument
     * only supplies that looper.
     */
    public SessionManager(Context context) {
        handler = new Handler(context.getMainLooper());
        sessionManager = CommandRegistry.getInstance();
        sessions = new HashMap<>();
        nameHelper = new StaffInfoCache();
        tracker = new ShopInfoCache();
        sender = new EvaluationHelper();
        dispatcher = new MessageDispatcher(tracker, nameHelper);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(sessionManager);
        NIMClient.getService(MsgServiceObserve.class).observeCommandNotification(sessionObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMessageStatus(statusObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeIncomingMessages(queueObserver, true);
        // Maps each attachment class to the view holder that renders it in the message list.
        // Several notice-style attachments share the generic notification holder, and several
        // templates share TextTemplateHolder.
        MsgViewHolderFactory.register(StaffAssignedMessage.class, MsgViewHolderNotification.class);
        MsgViewHolderFactory.register(SessionQuitMessage.class, SessionQuitMessageHolder.class);
        MsgViewHolderFactory.register(EvaluationMessage.class, EvaluationMessageHolder.class);
        MsgViewHolderFactory.register(EvaluationPrompt.class, EvaluationPromptHolder.class);
        MsgViewHolderFactory.register(StaffGroupMessage.class, StaffGroupMessageHolder.class);
        MsgViewHolderFactory.register(QuestionMessage.class, QuestionMessageHolder.class);
        MsgViewHolderFactory.register(NotificationMessage.class, NotificationMessageHolder.class);
        MsgViewHolderFactory.register(RichTextMessage.class, RichTextMessageHolder.class);
        MsgViewHolderFactory.register(PlainTextMessage.class, MsgViewHolderNotification.class);
        MsgViewHolderFactory.register(SessionEvaluationMessage.class, MsgViewHolderNotification.class);
        MsgViewHolderFactory.register(ActionListMessage.class, ActionListHolder.class);
        MsgViewHolderFactory.register(ActivityMessage.class, ActivityHolder.class);
        MsgViewHolderFactory.register(LogisticsContent.class, LogisticsMessageHolder.class);
        MsgViewHolderFactory.register(OrderDetailContent.class, OrderDetailMessageHolder.class);
        MsgViewHolderFactory.register(CardTemplate.class, CardTemplateHolder.class);
        MsgViewHolderFactory.register(LinkTemplate.class, LinkTemplateHolder.class);
        MsgViewHolderFactory.register(ListTemplate.class, ListTemplateHolder.class);
        MsgViewHolderFactory.register(ErrorMessage.class, TextTemplateHolder.class);
        MsgViewHolderFactory.register(DrawerListTemplate.class, DrawerListTemplateHolder.class);
        MsgViewHolderFactory.register(MixContent.class, MixMessageHolder.class);
        MsgViewHolderFactory.register(BotListMessage.class, BotListHolder.class);
        MsgViewHolderFactory.register(CardMessageContent.class, CardDetailMessageHolder.class);
        MsgViewHolderFactory.register(MixReplyContent.class, MixReplyMessageHolder.class);
        MsgViewHolderFactory.register(GoodsContent.class, GoodsMessageHolder.class);
        MsgViewHolderFactory.register(TextTemplate.class, TextTemplateHolder.class);
        MsgViewHolderFactory.register(BotFormTemplate.class, FormRequestMessageHolder.class);
        MsgViewHolderFactory.register(MixReplyTemplate.class, TextTemplateHolder.class);
    }

    /**
     * Builds an empty message for the key at the given time. syncHistory uses it only as the
     * anchor point for its history queries.
     */
    private static IMMessage createSessionMessage(long time, String str) {
        return MessageFactory.createEmptyMessage(str, SessionTypeEnum.Ysf, time);
    }

    /**
     * Re-arms the queue refresh for a key that has a queue entry and does nothing otherwise. The
     * Runnable is built once per QueueEntry and reused. The refresh repeats only because each
     * code-200 queue update (command 15) calls this again with 10000 ms; updateWaitingState passes
     * 0 to refresh at once.
     */
    private void scheduleTimeout(final String str, long delay) {
        QueueEntry entry = this.queueEntries.get(str);
        if (entry != null) {
            if (entry.refreshTask == null) {
                // Periodically asks the server for the current queue position.
                entry.refreshTask = new Runnable() {
                    @Override
                    public final void run() {
                        DeviceIdReportMessage request = new DeviceIdReportMessage();
                        request.setDeviceId(DeviceUtils.getDeviceId());
                        BotRequests.send(request, str, false);
                    }
                };
            }
            // Removing before posting leaves at most one pending copy, however often this is
            // called.
            this.handler.removeCallbacks(entry.refreshTask);
            this.handler.postDelayed(entry.refreshTask, delay);
        }
    }

    /**
     * Handles command 9 by marking unread messages before messageTime as read. With no stored time
     * it scans the 20 messages older than messageTime. With a stored time it scans only the range
     * between that time and messageTime. Example: stored 1000 and messageTime 1500 scans
     * 1000..1500 and then stores 1500; a later notice at 1200 finds 1500 > 1200 and is ignored as
     * stale.
     */
    private void syncHistory(String ysfSessionId, long messageTime, SessionInfo info) {
        Log.i("attachment:", info.serialize(false));
        Long stored = this.lastReadTimes.get(ysfSessionId);
        long currentTimestamp = stored == null ? 0 : stored;

        List<IMMessageImpl> swap = new ArrayList<>();
        if (currentTimestamp == 0) {
            swap.addAll(MessageManager.queryMessageList((IMMessageImpl) createSessionMessage(messageTime, ysfSessionId), QueryDirection.QUERY_OLD, 20, true));
        } else if (currentTimestamp > messageTime) {
            return;
        } else {
            swap.addAll(MessageManager.queryMessageListBetween((IMMessageImpl) createSessionMessage(currentTimestamp, ysfSessionId), currentTimestamp, messageTime));
        }

        for (IMMessageImpl m : swap) {
            // The strict less-than leaves a message stamped exactly at messageTime unread.
            if (m.getStatus() == MsgStatusEnum.unread && m.getTime() < messageTime) {
                m.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateMessageStatus(m, true);
            }
        }
        this.lastReadTimes.put(ysfSessionId, messageTime);
    }

    /**
     * Applies the server's reply to a session request. It first cancels the pending expiry task
     * and forgets any previous session for the key, then branches on the code: 200 records a new
     * active session, 203 queues the key, and any other code sets the state to NONE. Shop info is
     * refreshed for 201 and 203.
     */
    private void handleSessionResponse(String str, StaffAssignedMessage staffAssignedMessage) {
        Runnable runnable = this.timeoutTasks.remove(str);
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.sessions.remove(str);
        int code = staffAssignedMessage.getCode();
        if (code == 201 || code == 203) {
            this.tracker.update(staffAssignedMessage.getShopInfo());
        }
        if (code == 200) {
            // Session mode 1 is set both for an active session and for queueing; releaseAuthIfIdle
            // switches it back to 0 once nothing holds it.
            NIMClient.getService(AuthService.class).setSessionMode(1);
            StaffSession session = new StaffSession(staffAssignedMessage.getSessionId());
            session.staffId = staffAssignedMessage.getStaffId();
            session.staffName = staffAssignedMessage.getStaffName();
            session.message = staffAssignedMessage.getMessage();
            session.staffType = staffAssignedMessage.getStaffType();
            session.operatorEnable = staffAssignedMessage.getOperatorEnable();
            session.realStaffId = staffAssignedMessage.getRealStaffId();
            session.groupId = staffAssignedMessage.getGroupId();
            this.sessions.put(str, session);
            sendTipMessage(str);
            if (SdkCore.getSessionStates() != null) {
                SdkCore.getSessionStates().setStatus(str, SessionState.IN_SESSION);
            }
            // When the reply carries a server session id different from the one stored for the
            // key, the evaluation state, robot mode and evaluation record are reset and this
            // reply's evaluation settings are stored. A repeated reply for the same id keeps them.
            // Robot mode becomes 1 for any staffType other than 1.
            if (DeviceUtils.getSessionId(str) != session.sessionId) {
                DeviceUtils.setSessionId(str, session.sessionId);
                DeviceUtils.setEvaluationState(str, 0);
                DeviceUtils.setRobotMode(str, session.staffType != 1 ? 1 : 0);
                DeviceUtils.setEvaluationRecord(str, null);
                DeviceUtils.setEvaluationSetting(str, staffAssignedMessage.getEvaluation());
            }
            // The robot notifier fires only when staffType is 0.
            if (session.staffType != 1 && session.staffType == 0) {
                RobotSessionNotifier.getInstance().notifyRobotSession();
            }
            this.sessionInfos.put(str, staffAssignedMessage.getShopExtra());
        } else if (code == 203) {
            NIMClient.getService(AuthService.class).setSessionMode(1);
            // The entry keeps the server session id, the number of people ahead and the display
            // flags; its first refresh runs 10 seconds later.
            this.queueEntries.put(str, new QueueEntry(staffAssignedMessage.getSessionId(), staffAssignedMessage.getQueueBefore(), staffAssignedMessage.isShowNum(), staffAssignedMessage.getInQueueNotify(), staffAssignedMessage.isRobotQueued(), staffAssignedMessage.getRobotSessionId()));
            scheduleTimeout(str, 10000);
            sendTipMessage(str);
            SdkCore.getSessionStates().setStatus(str, SessionState.IN_QUEUE);
        } else {
            SdkCore.getSessionStates().setStatus(str, SessionState.NONE);
        }
        // After a 200 this removes any old queue entry and its refresh, so the key ends up with a
        // session and no queue entry.
        if (code == 200 || code == 201 || code == 205) {
            removeQueueEntry(str);
        }
    }

    /**
     * Builds and sends the consult request. Fields are layered: sessionConfig first, then the
     * RequestIntent, then ConsultInfo from the interceptor, and each later setter overwrites the
     * earlier value of the same field. The expiry task is armed before sending, at 15 s on a slow
     * network and 3 s otherwise.
     */
    private void sendSessionRequest(String sessionKey, boolean staff,
                                    RequestIntent intent, ConsultInfo consultInfo) {
        // Expires the request locally if the server does not answer in time.
        CancelSessionTask runnable = new CancelSessionTask(sessionKey);
        this.timeoutTasks.put(sessionKey, runnable);
        this.handler.postDelayed(runnable, NetworkUtils.isSlowNetwork(SdkCore.getContext()) ? 15000 : 3000);
        // Dropping any old queue entry and its refresh makes a repeated request start fresh
        // instead of continuing a previous queue wait.
        removeQueueEntry(sessionKey);

        ConsultSourceMessage m = new ConsultSourceMessage();

        m.setBundleId(SdkCore.getContext().getPackageName());
        m.setStaffType(staff ? 1 : 0);
        if (this.sessionConfig != null) {
            m.setFromPage(this.sessionConfig.fromPage);
            m.setFromTitle(this.sessionConfig.fromTitle);
            m.setFromCustom(this.sessionConfig.fromCustom);
            m.setGroupId(this.sessionConfig.groupId);
            m.setStaffId(this.sessionConfig.staffId);
            m.setQType(this.sessionConfig.qType);
            m.setRobotShuntSwitch(this.sessionConfig.robotShunt ? 1 : 0);
            m.setEntryId(this.sessionConfig.entryId);
            m.setRobotId(this.sessionConfig.robotId);
            if (!(consultInfo == null || consultInfo.getConsultExtra() == null)) {
                // Interceptor extras are written back into the config, so the next requestSession
                // passes them to the interceptor again through setConsultExtra.
                this.sessionConfig.consultExtra = consultInfo.getConsultExtra();
            }
        }
        m.setFromType("Android");
        // The sub-type is the device brand and OS release joined by $$.
        m.setFromSubType(Build.BRAND + "$$" + Build.VERSION.RELEASE);
        m.setFromIp(UserInfoManager.getIpAddress());
        m.useDefaultVersion();
        if (intent != null) {
            m.setStaffId(intent.getStaffId());
            m.setGroupId(intent.getGroupId());
            m.setEntryId(intent.entryId);
        }
        if (consultInfo != null) {
            m.setStaffId(consultInfo.getStaffId());
            m.setGroupId(consultInfo.getGroupId());
            m.setEntryId(consultInfo.getEntryId());
            m.setQType(consultInfo.getQType());
            m.setRobotId(consultInfo.getRobotId());
            m.setEntryId(consultInfo.getShopEntryId());
            m.setRobotShuntSwitch(consultInfo.isRobotShunt() ? 1 : 0);
            m.setEntryId(consultInfo.getTemplateEntryId());
            m.setRobotId(consultInfo.getRobotId());
            m.setGroupId(consultInfo.getShuntGroupId());
            m.setStaffId(consultInfo.getShuntStaffId());
        }
        BotRequests.send(m, sessionKey, false);
        // The previous session for the key is forgotten and its state set to NONE until the
        // server's reply arrives.
        this.sessions.remove(sessionKey);
        SdkCore.getSessionStates().setStatus(sessionKey, SessionState.NONE);
        if (sessionListener != null) {
            sessionListener.onSessionRequested(sessionKey, intent);
        }
    }

    /**
     * Returns the key's last message only when it is a staff-group notice already marked as
     * evaluated; in every other case, including a failed query, it returns null.
     */
    public static IMMessage getEvaluatedMessage(String ysfSessionId) {
        IMMessage groupMessage = findSessionMessage(ysfSessionId);
        return (groupMessage == null || !(groupMessage.getAttachment() instanceof StaffGroupMessage) || !((StaffGroupMessage) groupMessage.getAttachment()).isEvaluated()) ? null : groupMessage;
    }

    /**
     * Switches session mode off only when nothing holds it: the waiting flag is false and there is
     * no active session and no queue entry for any key.
     */
    private void releaseAuthIfIdle() {
        if (!this.waitingForQueue && this.sessions.size() == 0 && this.queueEntries.size() == 0) {
            NIMClient.getService(AuthService.class).setSessionMode(0);
        }
    }

    /**
     * Refreshes the recent-contact entry for uid when the session-state store has no status for
     * it. If the key has no last message, a blank successful tips message with the current time is
     * built, so the contact list can still show an entry.
     */
    private static void sendTipMessage(String uid) {
        if (!SdkCore.getSessionStates().hasStatus(uid)) {
            IMMessageImpl tip = (IMMessageImpl) SessionMessageCache.getLastMessage(uid);
            if (tip == null) {
                tip = (IMMessageImpl) MessageFactory.createEmptyMessage(uid, SessionTypeEnum.Ysf, System.currentTimeMillis());
                tip.setStatus(MsgStatusEnum.success);
                tip.setMsgType(MsgTypeEnum.tips.getValue());
                tip.setContent("");
            }
            MessageNotifier.notifyChanged(RecentContactFactory.fromMessage(tip));
        }
    }

    /**
     * A failing query is treated as no message. Only a last message whose attachment is a
     * staff-group notice is returned.
     */
    private static IMMessage findSessionMessage(String ysfSessionId) {
        IMMessage lastMessage = null;
        try {
            lastMessage = MessageManager.queryLastMessage(ysfSessionId, SessionTypeEnum.Ysf.getValue());
        } catch (Exception ex) { }
        return (lastMessage == null || !(lastMessage.getAttachment() instanceof StaffGroupMessage)) ? null : lastMessage;
    }

    /**
     * Reacts only to customer-service session commands and branches on the command number. Each
     * case casts the attachment to the class it expects for that number, so numbers and classes
     * must stay paired; unknown numbers are ignored.
     */
    private Observer<CommandNotification> sessionObserver = new Observer<CommandNotification>() {
        @Override
        public void onEvent(CommandNotification event) {
            if (event.getSessionType() == SessionTypeEnum.Ysf) {
                YsfAttachment message = event.getCommand();
                if (message != null) {
                    long dateTime = event.getTime();
                    final String sessionKey = event.getSessionId();
                    switch (message.getCmd()) {
                        // Read sync: marks history up to the event time as read.
                        case 9:
                            syncHistory(sessionKey, dateTime, (SessionInfo) message);
                            return;
                        case 502:
                            // Replaces the shop status map in bulk.
                            SdkCore.getSessionStates().updateStatus((ShopStatusMap) message);
                            return;
                        case 57:
                            // Per-key audit config; it replaces any earlier value for the key.
                            AuditConfigMessage auditConfigMessage = (AuditConfigMessage) message;
                            AuditState auditState = new AuditState(auditConfigMessage.isSwitchOn(), auditConfigMessage.getSendingRate());
                            lastStates.put(sessionKey, auditState);
                            return;
                        case 6:
                            // Session closed. All per-key session state is dropped first,
                            // including the audit state keyed by server id, so releaseAuthIfIdle
                            // sees the session gone before the close notice and evaluation are
                            // handled.
                            SessionEvaluationMessage closeMessage = (SessionEvaluationMessage) message;
                            sessions.remove(sessionKey);
                            statesById.remove(closeMessage.getSessionId());
                            sessionIds.remove(sessionKey);
                            sessionInfos.remove(sessionKey);
                            cachedMessages.remove(sessionKey);
                            lastReadTimes.remove(sessionKey);
                            releaseAuthIfIdle();
                            lastStates.remove(sessionKey);
                            // Only close reason 2 puts the close notice into the conversation, as
                            // if it had been received.
                            if (closeMessage.getCloseReason() == 2) {
                                IncomingMessageHandler.receive((IMMessageImpl) MessageFactory.createAttachmentMessage(sessionKey, SessionTypeEnum.Ysf, closeMessage));
                            }
                            // An evaluate flag of 1 asks the helper to start an evaluation for
                            // this server session, with or without an automatic popup.
                            if (closeMessage.getEvaluate() == 1) {
                                sender.requestEvaluation(dateTime, sessionKey, closeMessage.getSessionId(),
                                        closeMessage.isEvaluationAutoPopup());
                            }
                            SdkCore.getSessionStates().setStatus(sessionKey, SessionState.NONE);
                            return;
                        case 42:
                            // Audit verdict. The verdict is written into the audited message's
                            // local extension. If that message is also the key's latest message,
                            // the recent-contact preview is rewritten as a failed custom message
                            // carrying the verdict. Images get a fixed placeholder text, and rich
                            // text keeps its content flagged as rich text.
                            AuditResultMessage auditResult = (AuditResultMessage) message;
                            if (auditResult != null && auditResult.isValid()) {
                                JSONObject jSONObject;
                                IMMessage audited = MessageManager.queryMessageByUuid(auditResult.getMsgId());
                                if (audited != null) {
                                    // Keys already in the local extension are kept; only
                                    // trashWords and auditResult are added or overwritten.
                                    jSONObject = audited.getLocalExtension();
                                    if (jSONObject == null) {
                                        jSONObject = new JSONObject();
                                    }
                                    JsonUtils.put(jSONObject, "trashWords", auditResult.getTrashWords());
                                    JsonUtils.put(jSONObject, "auditResult", auditResult.getAuditResult());
                                    audited.setLocalExtension(jSONObject.toString());
                                    NIMClient.getService(MsgService.class).updateMessage(audited, true);
                                    RecentContact contact = MessageManager.queryRecentContact(audited.getSessionId(), audited.getSessionType());
                                    if (contact != null) {
                                        if (TextUtils.equals(contact.getRecentMessageId(), audited.getUuid())) {
                                            CustomMessage customMessage = new CustomMessage();
                                            if (audited.getMsgType() == MsgTypeEnum.image) {
                                                customMessage.setContent("[图片]");
                                            } else if (audited.getAttachment() instanceof RichTextMessage) {
                                                customMessage.setContent(((RichTextMessage) audited.getAttachment()).getContent());
                                                customMessage.markRichText();
                                            } else {
                                                customMessage.setContent(audited.getContent());
                                            }
                                            customMessage.setTrashWords(auditResult.getTrashWords());
                                            customMessage.setAuditResult(auditResult.getAuditResult());
                                            contact.setMsgType(MsgTypeEnum.custom.getValue());
                                            contact.setContent(customMessage.toJson(false));
                                            contact.setMsgStatus(MsgStatusEnum.fail);
                                            MessageManager.updateRecentContact(contact);
                                            MessageNotifier.notifyChanged(contact);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        case 90:
                            // Staff-group reply. Like an assignment reply, it cancels the expiry
                            // task. The group is then shown under a per-key group staff id, and
                            // the last staff-group message is updated in place when one exists, so
                            // repeated replies do not stack up notices.
                            StaffGroupMessage staffGroup = (StaffGroupMessage) message;
                            Runnable runnable = timeoutTasks.remove(sessionKey);
                            if (runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            nameHelper.updateStaff(StaffInfoCache.getGroupStaffId(sessionKey), SdkCore.getContext().getString(R.string.ysf_staff_name_group), staffGroup.getIconUrl());
                            tracker.update(staffGroup.getShopInfo());
                            IMMessage groupMessage = findSessionMessage(sessionKey);
                            if (groupMessage != null) {
                                groupMessage.setAttachment(staffGroup);
                                NIMClient.getService(MsgService.class).updateMessageStatus(groupMessage, true);
                            } else {
                                IMMessage created = MessageFactory.createAttachmentMessage(sessionKey, SessionTypeEnum.Ysf, staffGroup);
                                created.setFromAccount(StaffInfoCache.getGroupStaffId(sessionKey));
                                NIMClient.getService(MsgService.class).saveMessage(created, true);
                            }
                            sessions.remove(sessionKey);
                            SdkCore.getSessionStates().setStatus(sessionKey, SessionState.NONE);
                            return;
                        case 50:
                            EvaluationPopup popup = (EvaluationPopup) message;
                            sender.showEvaluationPopup(sessionKey, popup);
                            return;
                        case 23:
                            SessionAuditConfig auditConfig = (SessionAuditConfig) message;
                            // Session audit config. The server session id is remembered for the
                            // key and the audit state is stored under that id, which is the path
                            // getStateBySessionId follows.
                            sessionIds.put(sessionKey, auditConfig.getSessionId());
                            AuditState sessionAuditState = new AuditState(auditConfig.getSwitch() == 1, auditConfig.getSendingRate());
                            statesById.put(auditConfig.getSessionId(), sessionAuditState);
                            return;
                        case 2:
                            final StaffAssignedMessage assignedMessage = (StaffAssignedMessage) message;
                            // A 200 reply is applied at once; any other code is applied one second
                            // later on the handler.
                            if (assignedMessage.getCode() == 200) {
                                handleSessionResponse(sessionKey, assignedMessage);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        handleSessionResponse(sessionKey, assignedMessage);
                                    }
                                }, 1000);
                            }
                            return;
                        case 163:
                            Analytics.report();
                            return;
                        case 15:
                            QueueUpdate queueUpdate = (QueueUpdate) message;
                            // A 200 updates the existing entry and re-arms the refresh 10 s ahead,
                            // which keeps the refresh going; an update for a key with no entry is
                            // ignored. A 302 removes the entry and sets the state to NONE; any
                            // other code only removes the entry.
                            if (queueUpdate.getCode() == 200) {
                                QueueEntry entry = queueEntries.get(sessionKey);
                                if (entry != null) {
                                    entry.sessionId = queueUpdate.getSessionId();
                                    entry.queueBefore = queueUpdate.getBefore();
                                    entry.showNum = queueUpdate.isShowNum();
                                    entry.inQueueNotify = queueUpdate.getInQueueNotify();
                                    scheduleTimeout(sessionKey, 10000);
                                }
                            } else {
                                if (queueUpdate.getCode() == 302) {
                                    removeQueueEntry(sessionKey);
                                    SdkCore.getSessionStates().setStatus(sessionKey, SessionState.NONE);
                                    return;
                                }
                                removeQueueEntry(sessionKey);
                            }
                            return;
                        case 405:
                            SessionStatusHandler.Holder.INSTANCE.handle(dateTime, sessionKey, (SessionStatusMessage) message);
                            return;
                        case 701:
                            AccessTokenHandler.handle((AccessTokenMessage) message);
                            return;
                        case 70:
                            // A plain text notice is saved locally into the conversation.
                            PlainTextMessage plainTextMessage = (PlainTextMessage) message;
                            IMMessageImpl textMessage = MessageFactory.createAttachmentMessage(
                                    sessionKey, SessionTypeEnum.Ysf, plainTextMessage);
                            NIMClient.getService(MsgService.class).saveMessage(textMessage, true);
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    };

    /**
     * Returns 0 when the key has no queue entry, the same value as an entry with no one ahead;
     * requestSession treats 0 as free to request.
     */
    public final int getQueueRank(String ysfSessionKey) {
        QueueEntry entry = queueEntries.get(ysfSessionKey);
        return entry == null ? 0 : entry.queueBefore;
    }

    public final StaffInfoCache getNameHelper() {
        return this.nameHelper;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /** The screen of the open session, null when none is open. */
    public final void setActivity(android.app.Activity activity) {
        this.activity = activity;
    }

    /** Marks whether the key's session screen is open. */
    public final void setSessionActive(String sessionKey, boolean active) {
        if (active) {
            activeSessions.add(sessionKey);
        } else {
            activeSessions.remove(sessionKey);
        }
    }

    public final void setSessionConfig(SessionConfig config) {
        this.sessionConfig = config;
    }

    public final void addDispatchListener(MessageListener listener) {
        this.dispatcher.addListener(listener);
    }

    public final void setSessionListener(SessionCallback listener) {
        this.sessionListener = listener;
    }

    public final void putEvaluation(String sessionKey, Evaluation evaluation) {
        this.evaluations.put(sessionKey, evaluation);
    }

    public final void putCachedMessages(String sessionKey, List<BotAction> messages) {
        this.cachedMessages.put(sessionKey, messages);
    }

    /**
     * Sets the flag shared by all keys, then releases session mode if nothing else holds it. For a
     * queued key, true triggers an immediate refresh and false cancels the pending refresh without
     * removing the entry.
     */
    public final void updateWaitingState(String sessionKey, boolean waiting) {
        this.waitingForQueue = waiting;
        releaseAuthIfIdle();
        if (this.queueEntries.containsKey(sessionKey)) {
            if (waiting) {
                scheduleTimeout(sessionKey, 0);
                return;
            }
            QueueEntry entry = this.queueEntries.get(sessionKey);
            if (entry != null && entry.refreshTask != null) {
                this.handler.removeCallbacks(entry.refreshTask);
            }
        }
    }

    /**
     * Returns true if a request was started or one is still pending. Nothing is sent for an empty
     * key or before setSessionConfig. Changed parameters always send. Identical ones send only
     * when a human session (staffType 1) is asked for a human again, or when there is no session,
     * no pending request and queue rank 0. Example: a second identical call while a reply is
     * outstanding sends nothing but returns true through hasTimeoutTask.
     */
    public final boolean requestSession(String sessionKey, boolean staff,
                                        RequestIntent intent, int dialogType) {
        boolean requestable = false;
        if (!TextUtils.isEmpty(sessionKey) && this.sessionConfig != null) {
            RequestParams params = new RequestParams();
            params.setStaffId(this.sessionConfig.staffId);
            params.setGroupId(this.sessionConfig.groupId);
            params.setRobotId(this.sessionConfig.robotId);
            params.setRobotShunt(this.sessionConfig.robotShunt);
            params.setHumanOnly(staff);
            params.setQType(this.sessionConfig.qType);
            if (intent != null) {
                params.setStaffId(intent.getStaffId());
                params.setGroupId(intent.getGroupId());
            }
            // The new parameters are stored only in the else branch, so lastParams keeps the set
            // that first caused a send.
            if (params.equals(lastParams.get(sessionKey))) {
                StaffSession session = this.sessions.get(sessionKey);
                if ((session != null && session.staffType == 1) && (staff || (intent != null && intent.staffId > 0))) {
                    requestable = true;
                } else if (session == null) {
                    if (!hasTimeoutTask(sessionKey) && getQueueRank(sessionKey) == 0) {
                        requestable = true;
                    }
                }
            } else {
                lastParams.put(sessionKey, params);
                requestable = true;
            }
        }

        if (requestable) {
            // Without an event-process factory the request goes out directly. Otherwise a
            // ConsultInfo built from the config and the intent is offered to interceptor 0, which
            // may skip, return new info, fail or reject.
            if (SdkCore.getOptions().sdkEvents == null || SdkCore.getOptions().sdkEvents.eventProcessFactory == null) {
                sendSessionRequest(sessionKey, staff, intent, null);
            } else {
                final ConsultInfo config = new ConsultInfo();
                if (this.sessionConfig != null) {
                    config.setFromPage(this.sessionConfig.fromPage);
                    config.setFromTitle(this.sessionConfig.fromTitle);
                    config.setFromCustom(this.sessionConfig.fromCustom);
                    config.setGroupId(this.sessionConfig.groupId);
                    config.setStaffId(this.sessionConfig.staffId);
                    config.setQType(this.sessionConfig.qType);
                    config.setRobotShunt(this.sessionConfig.robotShunt);
                    config.setEntryId(this.sessionConfig.entryId);
                    config.setRobotId(this.sessionConfig.robotId);
                    config.setConsultExtra(this.sessionConfig.consultExtra);
                }
                if (intent != null) {
                    config.setGroupId(intent.getGroupId());
                    config.setStaffId(intent.getStaffId());
                    config.setIntentSourceId(intent.sourceId);
                    config.setIntentEntryId(intent.entryId);
                }
                config.setSessionKey(sessionKey == null ? "-1" : sessionKey);
                config.setDialogType(dialogType);
                config.setHumanOnly(staff);
                // The flag is true only when the key's current session has staffType 1.
                if (getSessionStatus(sessionKey) == 1) {
                    config.setStaffSession(true);
                } else {
                    config.setStaffSession(false);
                }
                final boolean humanOnly = staff;
                final RequestIntent requestIntent = intent;
                final String key = sessionKey;
                ConsultInterceptor interceptor = SdkCore.getOptions().sdkEvents.eventProcessFactory.eventOf(0);
                if (interceptor != null) {
                    // Skip and error both send with the config values. Only onResult passes the
                    // interceptor's ConsultInfo, whose fields then override the others in
                    // sendSessionRequest.
                    interceptor.intercept(config, this.context, new InterceptCallback() {
                        @Override
                        public final void onSkip() {
                            sendSessionRequest(key, humanOnly, requestIntent, null);
                        }

                        @Override
                        public final void onResult(Object data) {
                            ConsultInfo result = (ConsultInfo) data;
                            sendSessionRequest(key, humanOnly, requestIntent, result);
                        }

                        @Override
                        public final void onError() {
                            sendSessionRequest(key, humanOnly, requestIntent, null);
                        }

                        @Override
                        public final void onReject() {
                            // A rejection sends nothing, and onFailed fires only when the key's
                            // status is not 1, meaning it has no human session.
                            if (sessionListener != null && (getSessionStatus(key) == 0 || getSessionStatus(key) != 1)) {
                                sessionListener.onFailed();
                            }
                        }
                    });
                } else {
                    sendSessionRequest(key, humanOnly, requestIntent, null);
                }
            }
        }
        return requestable || hasTimeoutTask(sessionKey);
    }

    public final QueueEntry getQueueEntry(String str) {
        return this.queueEntries.get(str);
    }

    public final ShopInfoCache getTracker() {
        return this.tracker;
    }

    public final void removeDispatchListener(MessageListener listener) {
        this.dispatcher.removeListener(listener);
    }

    /**
     * Returns 0 when the key has no active session; other methods use 0 to mean none.
     */
    public final long getSessionId(String ysfSessionId) {
        StaffSession session = this.sessions.get(ysfSessionId);
        return session == null ? 0 : session.sessionId;
    }

    public final EvaluationHelper getSender() {
        return this.sender;
    }

    /**
     * Returns the id from the last command 23 for the key. It outlives the active session until
     * command 6 or resetAll removes it, and is 0 when none has arrived.
     */
    public final long getLastSessionId(String ysfSessionId) {
        Long id = this.sessionIds.get(ysfSessionId);
        return id == null ? 0 : id;
    }

    public final boolean hasActiveSessions() {
        return !this.sessions.isEmpty() || !this.queueEntries.isEmpty();
    }

    /**
     * Returns the session's staffType, or 0 when there is no session; other methods in this class
     * read 1 as a human session.
     */
    public final int getSessionStatus(String str) {
        StaffSession session = this.sessions.get(str);
        if (session == null) {
            return 0;
        }
        return session.staffType;
    }

    public final Map<String, StaffSession> getSessions() {
        return this.sessions;
    }

    /**
     * Returns 0 when the key is not queued. The incoming-message observer uses this value as a
     * fallback id for evaluation prompts.
     */
    public final long getQueueStartTime(String ysfSessionId) {
        QueueEntry entry = this.queueEntries.get(ysfSessionId);
        if (entry == null) {
            return 0;
        }
        return entry.startTime;
    }

    /**
     * Sends the device id on the current session, then clears sessions, queue entries, pending
     * handler work and the per-key caches. Because lastParams is emptied, the next requestSession
     * for any key counts as changed and sends.
     */
    public final void resetAll() {
        DeviceIdMessage request = new DeviceIdMessage();
        request.setDeviceId(DeviceUtils.getDeviceId());
        BotRequests.send(request, BotRequests.getCurrentSessionId(), false);
        clearSessions();
        this.lastStates.clear();
        this.statesById.clear();
        this.sessionIds.clear();
        this.sessionInfos.clear();
        this.lastReadTimes.clear();
        this.cachedMessages.clear();
        this.evaluations.clear();
        this.handler.removeCallbacks(null);
        this.lastParams.clear();
        this.timeoutTasks.clear();
    }

    /**
     * removeCallbacksAndMessages(null) cancels every pending refresh and expiry task on this
     * handler. timeoutTasks is not cleared here; resetAll clears it.
     */
    public final void clearSessions() {
        this.sessions.clear();
        this.handler.removeCallbacksAndMessages(null);
        this.queueEntries.clear();
    }

    public final boolean hasTimeoutTask(String ysfSessionId) {
        return this.timeoutTasks.containsKey(ysfSessionId);
    }

    /**
     * Derived only from the local maps; an active session takes precedence over a queue entry.
     */
    public final SessionState getSessionState(String ysfSessionId) {
        if (this.sessions.containsKey(ysfSessionId)) {
            return SessionState.IN_SESSION;
        }
        if (this.queueEntries.containsKey(ysfSessionId)) {
            return SessionState.IN_QUEUE;
        }
        return SessionState.NONE;
    }

    public final SessionCallback getSessionListener() {
        return this.sessionListener;
    }

    public final AuditState getLastState(String ysfSessionkey) {
        AuditState state = this.lastStates.get(ysfSessionkey);
        return state == null ? AuditState.DEFAULT : state;
    }

    /**
     * Returns null when no command 23 has arrived for the key, or after command 6 or resetAll has
     * removed it.
     */
    public final AuditState getStateBySessionId(String ysfSessionId) {
        Long id = this.sessionIds.get(ysfSessionId);
        if (id == null) {
            return null;
        }
        return this.statesById.get(id.longValue());
    }

    /**
     * Shop extra is returned only while the key has an active session with a non-zero id. It stays
     * stored after the session is removed, until command 6 or resetAll, but is hidden meanwhile.
     */
    public final ShopExtra getSessionInfo(String str) {
        return Long.valueOf(getSessionId(str)).longValue() == 0 ? null : this.sessionInfos.get(str);
    }

    /**
     * Removing the refresh callback together with the entry stops the repeating queue request for
     * the key.
     */
    public final void removeQueueEntry(String str) {
        QueueEntry entry = this.queueEntries.remove(str);
        if (entry != null && entry.refreshTask != null) {
            this.handler.removeCallbacks(entry.refreshTask);
        }
    }

    public final Evaluation getEvaluation(String sessionKey) {
        return this.evaluations.get(sessionKey);
    }

    public final List<BotAction> getCachedMessages(String sessionKey) {
        return this.cachedMessages.get(sessionKey);
    }

    /**
     * Runs when the server has not answered a request within the timeout. It publishes a local
     * assignment message marked expired for the key through MessageNotifier. It does not remove
     * its own entry from timeoutTasks.
     */
    private static final class CancelSessionTask implements Runnable {
        private String sessionKey;

        private CancelSessionTask(String sessionKey) {
            this.sessionKey = sessionKey;
        }

        @Override
        public final void run() {
            StaffAssignedMessage message = new StaffAssignedMessage();
            message.markExpired();
            message.setExchange(this.sessionKey);
            MessageNotifier.notifyChanged(MessageFactory.createLocalMessage(message, this.sessionKey));
        }
    }

    /**
     * True only for a human session (staffType 1) whose operator flag is 1.
     */
    public final boolean isStaffReady(String sessionKey) {
        StaffSession session = this.sessions.get(sessionKey);
        return session != null && session.staffType == 1 && session.operatorEnable == 1;
    }

    /**
     * Passes status changes of customer-service messages to the evaluation helper.
     */
    private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (message.getSessionType() == SessionTypeEnum.Ysf) {
                EvaluationHelper.onMessageChanged(message);
            }
        }
    };

    /**
     * Handles each batch of incoming messages and decides from the first message alone whether the
     * batch is customer-service. Staff assignments refresh the staff name cache, the saved staff
     * id and the shop info; every message goes to the dispatcher's listeners. After the loop, the
     * evaluation helper is told about the first message once per batch.
     */
    private Observer<List<IMMessage>> queueObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages.get(0).getSessionType() == SessionTypeEnum.Ysf) {
                for (IMMessage m : messages) {
                    if (m.getAttachment() instanceof StaffAssignedMessage) {
                        StaffAssignedMessage assigned = (StaffAssignedMessage) m.getAttachment();
                        nameHelper.updateStaff(assigned.getStaffId(), assigned.getStaffName(), assigned.getIconUrl());
                        DeviceUtils.saveStaffId(assigned.getStaffId());
                        tracker.update(assigned.getShopInfo());
                    }
                    dispatcher.dispatch(m);
                    int isRobotMessage = BotRequests.getSenderType(m);
                    // Inbound messages other than staff-group notices are written back. For sender
                    // types other than 2, the sender becomes the active session's staff id, else
                    // the saved staff id, else a default id for the key.
                    if (m.getDirect() == MsgDirectionEnum.In && !(m.getAttachment() instanceof StaffGroupMessage)) {
                        StaffSession session = sessions.get(m.getSessionId());
                        if (isRobotMessage != 2) {
                            String staffId;
                            if (session == null) {
                                staffId = DeviceUtils.getStaffId();
                            } else {
                                staffId = session.staffId;
                            }
                            if (TextUtils.isEmpty(staffId)) {
                                staffId = StaffInfoCache.getDefaultStaffId(m.getSessionId());
                            }
                            m.setFromAccount(staffId);
                        }
                        NIMClient.getService(MsgService.class).updateMessage(m, false);
                    }
                    // An evaluation prompt gets the active session id, or the queue start time
                    // when there is no session. When both are 0 the prompt is left unchanged.
                    if (m.getAttachment() instanceof EvaluationPrompt) {
                        long sessionId = getSessionId(m.getSessionId());
                        if (sessionId <= 0) {
                            sessionId = getQueueStartTime(m.getSessionId());
                        }
                        if (sessionId > 0) {
                            ((EvaluationPrompt) m.getAttachment()).setSessionId(sessionId);
                            NIMClient.getService(MsgService.class).updateMessageStatus(m, false);
                        }
                    }
                }
                EvaluationHelper.onMessageChanged(messages.get(0));
            }
        }
    };
}
