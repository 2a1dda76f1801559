/*
 * Drives a customer-service chat screen around one integer, sessionState, which session events,
 * login-status changes and session-manager callbacks update and which refreshView turns into the
 * tip label, bottom menu, input panel and evaluator settings. Setup runs in onActivityCreated: it
 * builds the menu and evaluator, then runs sessionConnectListener, either at once or after SDK
 * init. That listener installs the config, registers observers, derives the starting state and
 * checks login. Staff requests go out through requestStaff and the session manager, and replies
 * come back as events that handleSessionMessage dispatches, mostly into handleSessionResult.
 * onActivityCreated reads the arguments and container that initArguments stores, so that call
 * comes first.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.ui.activity.LeaveMessageDetailActivity;

import java.util.ArrayList;
import java.util.List;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.SdkCore;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.auth.AuthService;
import com.qiyukf.nimlib.sdk.auth.AuthServiceObserver;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.ui.evaluate.SessionEvaluator;

/**
 * tipsLabel, inputPanel, messageList, rootView and sessionAccount are not declared here, so they
 * come from MessageFragment.
 */
public class ServiceSessionFragment extends MessageFragment {

    /**
     * Static, so shared by every instance: holds the session id for which handleSessionResult last
     * queued an evaluation, so a repeated 200 result for the same session id does not queue it
     * again.
     */
    private static long lastSessionTime;

    /**
     * Host view for the bottom menu, given in initArguments; when null the menu gets no UI config,
     * evaluator or click listener.
     */
    private ViewGroup container;

    /**
     * Read from the "source" argument in onActivityCreated, or an empty SessionConfig when absent,
     * so refreshView can read its fields without a null check.
     */
    private SessionConfig sessionSource;

    /**
     * Set by onSessionRequested, passed to the next requestSession call, and cleared as soon as a
     * command-2 result arrives.
     */
    private RequestIntent staffInfo;

    /**
     * States written in this class: -1 on failure, 0 initially and after leaving the queue, 2
     * while a request is pending, 4 and 10 while queueing, 7 when an evaluated message exists or
     * command 90 arrives, and 1, 3, 5, 6, 8 and 9 from server results.
     */
    int sessionState = 0;

    /**
     * Set only by sendPendingMessage and never reset here, so the send at the end of refreshView
     * happens at most once per fragment instance.
     */
    private boolean pendingSend = false;

    /**
     * True after checkLogin finds no login; the login observer then calls waitingLoginDone instead
     * of requestStaff.
     */
    private boolean waitingLogin = false;

    /**
     * Never null after onActivityCreated, because a default QueueInfo replaces a missing one;
     * refreshView and unregisterSensor depend on that.
     */
    private QueueInfo queueInfo;

    /**
     * Taken from the config's queue info in initArguments; called when the user cancels from the
     * queue dialog and right after leaveQueue(true) sends its request.
     */
    QueueCallback queueCallback;

    private BottomMenu bottomMenu;

    /**
     * Created in onActivityCreated with the account known at that moment; waitingLoginDone updates
     * its account if one is assigned later.
     */
    SessionEvaluator evaluator;

    /**
     * Runs directly from onActivityCreated when the SDK is already initialized, otherwise later
     * through addInitListener.
     */
    private SdkCore.InitListener sessionConnectListener = new SdkCore.InitListener() {
        @Override
        public void onInit() {
            // The config is handed to the manager before observers are registered, refreshState
            // derives the state before checkLogin decides whether to request staff, so the request
            // starts from the restored state.
            SdkCore.getSessionManager().setSessionConfig(sessionSource);
            registerSessionObservers(true);
            refreshState();
            checkLogin();
        }
    };

    /**
     * Drops events for other accounts or other session types, so handleSessionMessage only ever
     * sees this chat's commands.
     */
    private Observer<SessionEvent> staffMessageObserver = new Observer() {
        @Override
        public void onEvent(Object object) {
            SessionEvent event = (SessionEvent) object;
            if (!TextUtils.equals(sessionAccount, event.getSessionId())) {
                return;
            }
            if (event.getSessionType() != SessionTypeEnum.Ysf) {
                return;
            }
            handleSessionMessage(event);
        }
    };

    private Observer<StatusCode> loginStatusObserver = new Observer() {
        @Override
        public void onEvent(Object object) {
            StatusCode status = (StatusCode) object;
            // State 7 ignores every status change, so a closed-and-evaluated session is not
            // reopened by a reconnect.
            if (sessionState == 7) {
                return;
            }
            if (status == StatusCode.LOGINED) {
                // A login that checkLogin was waiting for finishes the deferred setup instead of a
                // plain staff request.
                if (waitingLogin) {
                    waitingLoginDone();
                    return;
                }
                if (isResumed() || sessionState == -1) {
                    // 发起重新请求客服
                    requestStaff(0);
                }
            } else if (status.isLoginFailed() || status.isOffline()) {
                sessionState = -1;
                refreshView(null);
            }
        }
    };


    /**
     * Records the evaluation for the account so refreshView's equality check later sees it as
     * sent, then builds a SessionCommand after 250 ms. If status or mode is 1 it becomes a local
     * message marked success: mode 1 only adds it to the list, otherwise sendMessage sends it. Any
     * other command goes out through BotRequests.send.
     */
    private void sendPendingMessage(final Evaluation pending) {
        pendingSend = true;
        SdkCore.getSessionManager().putEvaluation(sessionAccount, pending);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pending != null) {
                    SessionCommand command = new SessionCommand();
                    command.setPendingSend(pending, true);
                    if (command.getStatus() == 1 || command.getMode() == 1) {
                        IMMessage message2 = MessageFactory.createMessage(sessionAccount, SessionTypeEnum.Ysf, command);
                        message2.setStatus(MsgStatusEnum.success);
                        if (1 == command.getMode()) {
                            messageList.addMessage(message2);
                        } else {
                            sendMessage(message2, false);
                        }
                    } else {
                        BotRequests.send(command, sessionAccount, false);
                    }

                }
            }
        }, 250L);
    }

    /**
     * Maps a staff-assigned result to a state and redraws. Example: code 203 with isRobotQueued
     * gives 10, without it 4; code 201 gives 3, 204 gives 5, 205 gives 9, and any other non-200
     * code such as 500 gives -1.
     */
    private void handleSessionResult(StaffAssignedMessage result) {
        int code = result.getCode();
        if (code == 200) {
            // On 200 the state is 6 when the manager reports session status 1 for this account,
            // otherwise 1.
            sessionState = SdkCore.getSessionManager().getSessionStatus(sessionAccount) == 1 ? 6 : 1;
            if (sessionSource.evaluation != null && sessionSource.evaluation.isEnabled()
                    && SdkCore.getSessionManager().getSessionId(sessionAccount) != lastSessionTime) {
                if (sessionState == 1
                        || (sessionState == 6 && sessionSource.robotSendEnabled)) {
                    Evaluation pending;
                    // In state 6 the next evaluation goes out with auto-send turned off; otherwise
                    // the evaluation itself goes out unchanged.
                    if (sessionState == 6 && sessionSource.evaluation.hasNext()) {
                        pending = sessionSource.evaluation.getNext();
                        if (pending != null) {
                            pending.setAutoSend(false);
                            sendPendingMessage(pending);
                        }
                    } else {
                        pending = sessionSource.evaluation;
                        sendPendingMessage(pending);
                    }
                    // Recorded once either branch ran, even when getNext returned null and nothing
                    // was sent.
                    lastSessionTime = SdkCore.getSessionManager().getSessionId(sessionAccount);

                }
            }
        } else {
            if (code == 201) {
                sessionState = 3;
            } else if (code == 203) {
                if (result.isRobotQueued()) {
                    sessionState = 10;
                } else {
                    sessionState = 4;
                }
            } else if (code == 204) {
                sessionState = 5;
            } else if (code == 205) {
                sessionState = 9;
            } else {
                sessionState = -1;
            }
        }

        // The server text only shows in the state 3 and 9 branch of refreshView; the other
        // branches ignore it.
        refreshView(result.getMessage());
    }

    /**
     * Rebuilds the visible state from sessionState: tip label first, then bottom menu, input
     * panel, evaluator, and finally a possible evaluation send. Returns without doing anything
     * when the fragment has no activity.
     */
    private void refreshView(String text) {
        if (getActivity() == null) {
            return;
        }

        // The title from the arguments is restored on every call; state 2 replaces it just below.
        getActivity().setTitle(getArguments().getString("title"));

        // Link movement, click listener and drawables are reset so one state's setup never carries
        // into the next; each branch adds back only what it needs.
        tipsLabel.setMovementMethod(LinkMovementMethod.getInstance());
        tipsLabel.setOnClickListener(null);
        tipsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (sessionState == 2) {
            tipsLabel.setVisibility(View.GONE);
            getActivity().setTitle(R.string.ysf_requesting_staff);
        } else if (sessionState == 3
                || sessionState == 9) {
            tipsLabel.setVisibility(View.VISIBLE);
            // This branch uses one click listener on the whole label instead of clickable spans,
            // so link movement is turned off.
            tipsLabel.setMovementMethod(null);
            tipsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ysf_ic_leave_message_arrow, 0);
            // Copied into a final local so the listener can use it.
            final String leaveText = text;
            tipsLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceLauncher.launch(getActivity());
                    LeaveMessageDetailActivity.start(getContext(), leaveText);
                    getActivity().overridePendingTransition(R.anim.ysf_anim_popup_in, 0);
                }
            });
            // Server text wins when it is non-empty; otherwise state 3 and state 9 each get their
            // own default string.
            int notFoundText = sessionState == 3
                    ? R.string.ysf_no_staff : R.string.ysf_no_staff_disabled;
            tipsLabel.setText(TextUtils.isEmpty(text) ? getString(notFoundText) : text);
        } else if (isQueueing()) {
            showQueueStatus();
        } else if (sessionState == 5) {
            tipsLabel.setVisibility(View.VISIBLE);
            tipsLabel.setText(R.string.ysf_service_product_invalid);
        } else if (sessionState == -1) {
            tipsLabel.setVisibility(View.VISIBLE);
            // When connected, the error text is followed by a retry span that calls
            // requestStaff(4); the LinkMovementMethod set above is what makes the span clickable.
            if (NetworkUtils.isConnected(getContext())) {
                SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.ysf_some_error_happened));
                SpannableString retry = new SpannableString(getString(R.string.ysf_retry_connect));
                retry.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        requestStaff(4);
                    }
                }, 0, retry.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(retry);
                tipsLabel.setText(builder);

            } else {
                tipsLabel.setText(R.string.ysf_network_error);
            }
        } else {
            tipsLabel.setVisibility(View.GONE);
        }

        // Rebuilt from scratch each call. Example: state 1, no entrance, no evaluationOptions and
        // close enabled gives EVALUATE then CLOSE_SESSION(true).
        List<BottomMenuItem> items = new ArrayList<>();
        if (sessionSource.menuEntrance != null) {
            items.add(new BottomMenuItem(BottomMenuItem.Type.ENTRANCE, sessionSource.menuEntrance.getTitle(), sessionSource.menuEntrance.getSubtitle(), true));
        }
        // The evaluate item appears only when the SDK options carry no evaluationOptions.
        if ((sessionState == 1 || sessionState == 0
                || sessionState == 8)
                && SdkCore.getOptions().evaluationOptions == null) {
            items.add(new BottomMenuItem(BottomMenuItem.Type.EVALUATE));
        }
        if (sessionState == 6
                && SdkCore.getSessionManager().isStaffReady(sessionAccount)) {
            items.add(new BottomMenuItem(BottomMenuItem.Type.REQUEST_STAFF));
        }
        // Only one close item is ever added; the state 8 form passes false, and the menu click
        // handler ignores it because it acts only in state 1 or while queueing.
        if (sessionState == 1 && queueInfo.isCloseSessionEnabled()) {
            items.add(new BottomMenuItem(BottomMenuItem.Type.CLOSE_SESSION, true));
        } else if (isQueueing() && queueInfo.isQuitQueueEnabled()) {
            items.add(new BottomMenuItem(BottomMenuItem.Type.CLOSE_SESSION, true));
        } else if (sessionState == 8 && queueInfo.isCloseSessionEnabled()) {
            items.add(new BottomMenuItem(BottomMenuItem.Type.CLOSE_SESSION, false));
        }
        bottomMenu.setItems(items);

        // While a request is pending (state 2) the input panel and list keep their previous
        // settings.
        if (sessionState != 2) {
            inputPanel.setLeaveMessageMode(sessionState == 9);
            inputPanel.setRobotMode(sessionState == 6
                    || sessionState == 10);
            messageList.setEnabled(sessionState == 6
                    || sessionState == 10);
        }
        // States 6 and 10 use the entries the manager cached from command 211, states 1 and 3 use
        // the config's list, and every other state clears them.
        if (sessionState == 6 || sessionState == 10) {
            inputPanel.setQuickEntries(SdkCore.getSessionManager().getCachedMessages(sessionAccount));
        } else if (sessionState == 1 || sessionState == 3) {
            inputPanel.setQuickEntries(sessionSource.quickEntries);
        } else {
            inputPanel.setQuickEntries(null);
        }

        evaluator.setEnabled(sessionState == 1
                || sessionState == 0
                || sessionState == 8);
        // Sends the evaluation from here only if none was sent yet by this fragment, it is enabled
        // and valid, and it either differs from the one recorded for the account or has a next
        // one; the state rules match handleSessionResult.
        if (!pendingSend && sessionSource.evaluation != null && sessionSource.evaluation.isEnabled()
                && sessionSource.evaluation.isValid()
                && (!sessionSource.evaluation.equals(SdkCore.getSessionManager().getEvaluation(sessionAccount))
                || sessionSource.evaluation.hasNext())) {
            if (sessionState == 1
                    || (sessionState == 6 && sessionSource.robotSendEnabled)) {
                if (sessionState == 6 && sessionSource.evaluation.hasNext()) {
                    Evaluation pending = sessionSource.evaluation.getNext();
                    if (pending != null) {
                        pending.setAutoSend(false);
                        sendPendingMessage(pending);
                    }
                } else {
                    sendPendingMessage(sessionSource.evaluation);
                }
            }
        }
    }

    /**
     * Adds or removes, with one flag, the manager listener, the activity given to the manager, the
     * account's active flag and both SDK observers, so a false call undoes a true call.
     */
    private void registerSessionObservers(boolean register) {
        FragmentActivity activity;
        if (register) {
            SdkCore.getSessionManager().setSessionListener(new SessionManager.SessionCallback() {
                @Override
                public void onFailed() {
                    // Has no account check, so any failure this listener reports moves this chat
                    // to the error state.
                    sessionState = -1;
                    refreshView(null);
                }

                @Override
                public void onSessionClosed(String account) {
                    if (TextUtils.equals(sessionAccount, account)) {
                        evaluator.refresh();
                    }
                }

                @Override
                public void onSessionRequested(String account, RequestIntent info) {
                    if (TextUtils.equals(sessionAccount, account)) {
                        // The intent is kept so the next requestSession call carries its request
                        // source.
                        sessionState = 2;
                        staffInfo = info;
                        refreshView(null);
                    }
                }
            });
            activity = getActivity();
        } else {
            SdkCore.getSessionManager().setSessionListener(null);
            activity = null;
        }
        SdkCore.getSessionManager().setActivity(activity);
        SdkCore.getSessionManager().setSessionActive(sessionAccount, register);
        NIMClient.getService(MsgServiceObserve.class).observeSessionEvents(staffMessageObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatusObserver, register);
    }

    /**
     * Returns true when the state afterwards is 2 or 7. From state 7 it reopens only when the
     * config names a staff or group id above 0: it resets and saves the evaluated message, then
     * requests without an intent. Otherwise it requests with the stored intent. Example: in state
     * 3 an accepted request leaves the state at 3, skips the redraw and returns false.
     */
    private boolean requestStaff(int source) {
        int oldState = sessionState;
        if (sessionState == 7) {
            if (sessionSource.staffId > 0L || sessionSource.groupId > 0L) {
                IMMessage closeMessage = SessionManager.getEvaluatedMessage(sessionAccount);
                ((StaffGroupMessage) closeMessage.getAttachment()).reset();
                NIMClient.getService(MsgService.class).updateMessage(closeMessage, true);
                if (SdkCore.getSessionManager().requestSession(sessionAccount, false, null, source)) {
                    sessionState = 2;
                }
            }
        } else if (SdkCore.getSessionManager().requestSession(sessionAccount, false, staffInfo,
                staffInfo != null ? staffInfo.requestSource : source)
                && sessionState != 2 && sessionState != 3) {
            sessionState = 2;
        }
        // Redraws only when the state actually changed.
        if (sessionState != oldState) {
            refreshView(null);
        }
        return sessionState == 2 || sessionState == 7;
    }

    /**
     * Restores the state from the manager in priority order: evaluated message, queue entry,
     * pending timeout, session status 1, then any session id above 0. If none match, the current
     * state is kept. Example: a queue entry with robotQueued gives 10 even if a session id also
     * exists.
     */
    private void refreshState() {
        SessionManager manager = SdkCore.getSessionManager();
        if (SessionManager.getEvaluatedMessage(sessionAccount) != null) {
            sessionState = 7;
        } else if (manager.getQueueEntry(sessionAccount) != null) {
            sessionState = manager.getQueueEntry(sessionAccount).robotQueued ? 10 : 4;
        } else if (manager.hasTimeoutTask(sessionAccount)) {
            sessionState = 2;
        } else if (manager.getSessionStatus(sessionAccount) == 1) {
            sessionState = 6;
        } else if (manager.getSessionId(sessionAccount) > 0L) {
            sessionState = 1;
        }
        refreshView(null);
    }

    private void checkLogin() {
        AuthService authService = NIMClient.getService(AuthService.class);
        // Sets the session mode on every call, before the login check.
        authService.setSessionMode(1);
        // Without a login, the state becomes 2 and the login observer continues through
        // waitingLoginDone.
        if (!SdkCore.isLoggedIn()) {
            waitingLogin = true;
            sessionState = 2;
            refreshView(null);
            return;
        }
        resendFailedMessages();
        // Staff is requested only when the stored status for the account is 0 or less.
        if (SdkCore.getSessionStates().getStatus(sessionAccount) <= 0) {
            requestStaff(0);
        }
    }

    /**
     * Finishes setup deferred by checkLogin. With no account yet it takes one from DeviceUtils and
     * hands it to the evaluator, the sender and the arguments so they all use the same account.
     * The state is left as is; the request's result updates it.
     */
    private void waitingLoginDone() {
        waitingLogin = false;
        if (TextUtils.isEmpty(sessionAccount)) {
            setSessionAccount(DeviceUtils.getAccount());
            evaluator.setAccount(sessionAccount);
            SdkCore.getSessionManager().getSender().resume(this, sessionAccount);
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.putString("account", sessionAccount);
            }
        }
        // The message provider is refreshed before the request so it uses the account just set.
        refreshMessageProvider();
        SdkCore.getSessionManager().requestSession(sessionAccount, false, staffInfo,
                staffInfo == null ? 0 : staffInfo.requestSource);
    }

    /**
     * Shows the queue text, with the count of people ahead when showNum is set, then a clickable
     * quit span that calls leaveQueue(false). Called by command 15 even outside the queue states,
     * where the isQueueing check makes it do nothing.
     */
    private void showQueueStatus() {
        if (getActivity() == null) {
            return;
        }
        QueueEntry status = SdkCore.getSessionManager().getQueueEntry(sessionAccount);
        if (status == null) {
            return;
        }
        if (isQueueing()) {
            tipsLabel.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(status.showNum
                    ? getString(R.string.ysf_service_in_queue, Integer.valueOf(status.queueBefore))
                    : getString(R.string.ysf_service_in_queue_hide_length));
            SpannableString quit = new SpannableString(getString(R.string.ysf_service_quit_queue));
            quit.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    leaveQueue(false);
                }
            }, 0, quit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ").append(quit);
            tipsLabel.setText(builder);
        }
    }

    // 重新发送之前发送失败的消息
    private void resendFailedMessages() {
        // The ids are stored as one comma-separated string and cleared before resending, so each
        // id is sent once per call; a non-200 reply stores that id back.
        String ids = DeviceUtils.getFailedMessageIds();
        if (!TextUtils.isEmpty(ids)) {
            DeviceUtils.setFailedMessageIds(null);
            for (final String id : TextUtils.split(ids, ",")) {
                BotRequests.send(new MessageStatusMessage(id, 2), sessionAccount, false).setCallback(new RequestCallback() {
                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        if (code != 200) {
                            DeviceUtils.setFailedMessageIds(id);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing without a queue entry. Sends a quit for the entry's session id; on 200 it
     * removes the entry, sets state 0 and redraws, and when closeAfter is false it also delivers a
     * local notify message. The queue callback is cancelled right after sending, without waiting
     * for the reply.
     */
    private void leaveQueue(final boolean closeAfter) {
        QueueEntry status = SdkCore.getSessionManager().getQueueEntry(sessionAccount);
        if (status != null) {
            long sessionId = status.sessionId;
            final SessionQuitMessage request = new SessionQuitMessage();
            request.setSessionId(sessionId);
            BotRequests.send(request, sessionAccount, false).setCallback(new RequestCallback() {
                @Override
                public void onResult(int code, Object result, Throwable exception) {
                    if (code == 200) {
                        SdkCore.getSessionManager().removeQueueEntry(sessionAccount);
                        sessionState = 0;
                        refreshView(null);
                        if (!closeAfter) {
                            IMMessage message = MessageFactory.createNotify(sessionAccount, SessionTypeEnum.Ysf, request);
                            NIMClient.getService(MsgService.class).deliver(message, true);
                        }
                    } else {
                        ToastUtils.show(R.string.ysf_msg_quit_queue_failed);
                    }
                }
            });
            if (closeAfter && queueCallback != null) {
                queueCallback.cancelQueue();
            }
        }
    }

    /**
     * States 4 and 10 are the only queueing states; refreshView, the menu and checkPermission all
     * rely on this check.
     */
    final boolean isQueueing() {
        return sessionState == 4 || sessionState == 10;
    }

    /**
     * Dispatches by command number. Commands 2, 6, 15 and 90 change the state; 25 and 211 only
     * update the input panel. Any other command, or a null body, is ignored.
     */
    protected final void handleSessionMessage(SessionEvent event) {
        BaseMessage body = event.getContent();
        if (body == null) {
            return;
        }
        switch (body.getCmd()) {
            case 2: {
                final StaffAssignedMessage result = (StaffAssignedMessage) body;
                // A 200 result is applied at once; any other code is applied after one second, and
                // the runnable captures the final result.
                if (result.getCode() == 200) {
                    handleSessionResult(result);
                } else {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleSessionResult(result);
                        }
                    }, 1000L);
                }
                // Cleared right away in both cases, so even a delayed result stops the intent from
                // being reused.
                staffInfo = null;
                break;
            }
            case 6:
                SessionEvaluationMessage evaluationMessage = (SessionEvaluationMessage) body;
                sessionState = 8;
                // The evaluator is told the session closed unless getEvaluate returns 1; the state
                // becomes 8 either way.
                if (evaluationMessage.getEvaluate() != 1) {
                    evaluator.onSessionClosed();
                }
                refreshView(null);
                break;
            case 15:
                QueueUpdate queueUpdate = (QueueUpdate) body;
                // Queue updates are ignored once the session is in state 1.
                if (sessionState == 1) {
                    return;
                }
                int code = queueUpdate.getCode();
                // 200 only refreshes the queue text; 301 gives 1, 302 gives 3, 303 gives 9 with
                // the server text, and any other code gives -1.
                if (code == 200) {
                    showQueueStatus();
                } else if (code == 301) {
                    sessionState = 1;
                    refreshView(null);
                } else if (code == 302) {
                    sessionState = 3;
                    refreshView(queueUpdate.getMessage());
                } else if (code == 303) {
                    sessionState = 9;
                    refreshView(queueUpdate.getMessage());
                } else {
                    sessionState = -1;
                    refreshView(null);
                }
                break;
            case 25:
                inputPanel.showQuestions((QuestionList) body);
                break;
            case 211:
                BotList botList = (BotList) body;
                // Only a non-empty list is cached for later redraws, but even an empty or null
                // list is passed to the input panel.
                if (botList.getBots() != null && botList.getBots().size() != 0){
                    SdkCore.getSessionManager().putCachedMessages(sessionAccount, botList.getBots());
                }
                inputPanel.setQuickEntries(botList.getBots());
                break;
            case 90:
                sessionState = 7;
                refreshView(null);
                break;
            default:
                break;
        }
    }


    /**
     * Writes title, config, account, session type and customization into the arguments, creating
     * them if needed, and keeps the container and queue callback in fields.
     */
    public void initArguments(String title, SessionConfig source, ViewGroup container) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        this.container = container;

        bundle.putString("title", title);
        if (source != null) {
            bundle.putSerializable("source", source);
            if (!TextUtils.isEmpty(source.account)) {
                // The account is stored in lower case, so "ABC" is saved as "abc".
                bundle.putString("account", source.account.toLowerCase());
            }
            if (source.queueInfo != null) {
                queueCallback = source.queueInfo.getQueueCallback();
            }
        }
        bundle.putSerializable("type", SessionTypeEnum.Ysf);
        UICustomization uiConfig = SdkCore.getOptions().uiCustomization;
        StyleConfig customConfig = SdkCore.getOptions().styleConfig;
        SessionCustomization customization = new SessionCustomization();
        if (uiConfig != null) {
            customization.sessionBackground = uiConfig.sessionBackground;
            customization.sessionBackgroundColor = uiConfig.sessionBackgroundColor;
        }
        if (customConfig != null) {
            // Each style value is copied only when nonzero, so a zero keeps the
            // SessionCustomization default.
            if (customConfig.rightBubble != 0) {
                customization.rightBubble = customConfig.rightBubble;
            }
            if (customConfig.leftTextColor != 0) {
                customization.leftTextColor = customConfig.leftTextColor;
            }
            if (customConfig.leftBubble != 0) {
                customization.leftBubble = customConfig.leftBubble;
            }
            if (customConfig.rightTextColor != 0) {
                customization.rightTextColor = customConfig.rightTextColor;
            }
            customization.titleBarEnabled = customConfig.titleBarEnabled;
            if (customConfig.titleBarEnabled && customConfig.titleBar != null) {
                customization.titleBarColor = customConfig.titleBar.color;
            }
        }
        // Customization is stored only when at least one of the two option objects exists.
        if (uiConfig != null || customConfig != null) {
            bundle.putSerializable("customization", customization);
        }
    }

    /**
     * The first message decides whether the batch belongs to this session; if so it resends failed
     * messages and refreshes the evaluator unless the recorded state is -1.
     */
    @Override
    public void onMessagesLoaded(List<IMMessage> messages) {
        IMMessage msg = messages.get(0);
        if (msg.getSessionType() != SessionTypeEnum.Ysf || !TextUtils.equals(sessionAccount, msg.getSessionId())) {
            return;
        }

        resendFailedMessages();

        if (DeviceUtils.getRecordedState(sessionAccount) != -1){
            evaluator.refresh();
        }
    }

    /**
     * Allows sending in states 1, 3 and 6 and while queueing. Otherwise, with showAlert false it
     * returns false silently; with showAlert true it calls requestStaff and defers to the parent
     * only when that reports no pending request. Example: state 0 with an accepted request moves
     * to 2, shows the toast and returns false.
     */
    @Override
    public boolean checkPermission(boolean showAlert) {
        if (SdkCore.isInitialized()) {
            if (sessionState == 1 || sessionState == 6
                    || sessionState == 3) {
                return true;
            }
            if (isQueueing()) {
                return true;
            }
            if (!showAlert) {
                return false;
            }
            if (!requestStaff(0)) {
                return super.checkPermission(showAlert);
            }
        }

        // Also reached when the SDK is not initialized, or when requestStaff left the state at 2
        // or 7.
        ToastUtils.show(R.string.ysf_send_message_disallow_as_requesting);

        return false;
    }

    /**
     * Returns true after showing the quit-queue dialog when queueing and quitting is enabled, so
     * the caller knows a dialog is up; returns false otherwise.
     */
    public boolean unregisterSensor() {
        if (isQueueing() && queueInfo.isQuitQueueEnabled()) {
            String message = queueInfo.getQuitQueuePrompt();
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.ysf_dialog_message_queue);
            }
            String[] itemArray = getResources().getStringArray(R.array.ysf_dialog_items_queue);
            DialogUtils.show(getContext(), message, itemArray, new DialogUtils.Listener() {
                @Override
                public void onSelect(int index) {
                    switch (index) {
                        case 0:
                            if (queueCallback != null) {
                                queueCallback.cancelQueue();
                            }
                            break;
                        case 1:
                            // The state is checked again because it may have changed while the
                            // dialog was open.
                            if (isQueueing()) {
                                leaveQueue(true);
                            }
                            break;
                    }
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sessionSource = (SessionConfig) getArguments().getSerializable("source");
        if (sessionSource == null) {
            sessionSource = new SessionConfig(null, null, null);
        }
        // refreshView reads queueInfo without a null check, so this fallback must come before the
        // first redraw.
        queueInfo = sessionSource.queueInfo == null ? new QueueInfo() : sessionSource.queueInfo;

        bottomMenu = new BottomMenu(container);
        // Created before the menu setup because the menu takes the evaluator.
        evaluator = new SessionEvaluator(this, sessionAccount);
        if (container != null) {
            bottomMenu.setUiConfig(SdkCore.getOptions().uiCustomization);
            bottomMenu.setEvaluator(evaluator);
            bottomMenu.setListener(new BottomMenu.Listener() {
                @Override
                public void onItemClick(BottomMenuItem item) {
                    switch (item.getType()) {
                        case CLOSE_SESSION:
                            // Acts only in state 1 or while queueing; the state 8 close item does
                            // nothing here.
                            if (sessionState != 1 && !isQueueing()) {
                                break;
                            }
                            // Whether the session was queueing is captured when the item is
                            // clicked, and decides both the dialog text and the action taken on
                            // confirm.
                            final boolean queueing = isQueueing();
                            final int message = queueing ? R.string.ysf_dialog_quit_queue : R.string.ysf_dialog_close_session;
                            DialogUtils.show(getContext(), getString(message), true, new DialogUtils.Listener() {
                                @Override
                                public void onSelect(int index) {
                                    if (index == 0) {
                                        if (!queueing && sessionState == 1) {
                                            // 结束会话
                                            final long sessionId = SdkCore.getSessionManager().getSessionId(sessionAccount);
                                            final ProgressDialog progressDialog = new ProgressDialog(getContext());
                                            progressDialog.show();
                                            final SessionQuitMessage request = new SessionQuitMessage();
                                            request.setSessionId(sessionId);
                                            BotRequests.send(request, sessionAccount, false).setCallback(new RequestCallback() {
                                                @Override
                                                public void onResult(int code, Object result, Throwable exception) {
                                                    // The reply can arrive after the fragment is
                                                    // detached; the isAdded check skips dialog updates
                                                    // then.
                                                    if (isAdded()) {
                                                        progressDialog.cancel();
                                                        if (code == 200) {
                                                            IMMessage message = MessageFactory.createNotify(sessionAccount, SessionTypeEnum.Ysf, request);
                                                            NIMClient.getService(MsgService.class).deliver(message, true);
                                                        } else {
                                                            // On failure the same progress dialog switches to
                                                            // showing the error text.
                                                            progressDialog.reset();
                                                            progressDialog.setText(SdkCore.getContext().getString(R.string.ysf_msg_quit_session_failed));
                                                            progressDialog.showResult();
                                                        }
                                                    }
                                                }
                                            });
                                        } else if (queueing) {
                                            if (isQueueing()) {
                                                leaveQueue(true);
                                            }
                                        }
                                    }
                                }
                            });
                            break;
                        case CONTACT:
                            ServiceLauncher.launch(getActivity());
                            break;
                        case EVALUATE:
                            evaluator.evaluate();
                            break;
                        case ENTRANCE:
                            EntranceHandler entrance = SdkCore.getOptions().entranceHandler;
                            if (entrance != null) {
                                entrance.open(getContext(), sessionAccount);
                            }
                            break;
                        case REQUEST_STAFF:
                            // Requests a session with the flag set to true, source 5 and no
                            // intent.
                            SdkCore.getSessionManager().requestSession(sessionAccount, true, null, 5);
                            break;
                    }
                }
            });
        }

        if (sessionSource.sessionListEntrance != null) {
            SessionListEntrance entrance = sessionSource.sessionListEntrance;
            ImageView btn = (ImageView) rootView.findViewById(R.id.ysf_session_list_entrance);
            btn.setVisibility(View.VISIBLE);
            SessionListEntrance.Position position = entrance.getPosition();
            int background = entrance.getImageResId();
            if (position == null) {
                position = SessionListEntrance.Position.TOP_RIGHT;
            }
            // Without a positive image id, the default image is picked by side, with TOP_RIGHT as
            // the default position.
            if (background <= 0) {
                if (position == SessionListEntrance.Position.TOP_RIGHT) {
                    background = R.drawable.ysf_session_list_entrance_right;
                } else {
                    background = R.drawable.ysf_session_list_entrance_left;
                }
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btn.getLayoutParams();
            lp.gravity = position == SessionListEntrance.Position.TOP_RIGHT
                    ? Gravity.END : Gravity.START;
            btn.setLayoutParams(lp);
            btn.setImageResource(background);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EntranceHandler handler = SdkCore.getOptions().entranceHandler;
                    if (handler != null) {
                        handler.open(getContext());
                    }
                }
            });
        }

        // Only nonzero colors and a positive text size override the tip label's style.
        UICustomization uiConfig = SdkCore.getOptions().uiCustomization;
        if (uiConfig != null) {
            if (uiConfig.backgroundColor != 0) {
                tipsLabel.setBackgroundColor(uiConfig.backgroundColor);
            }
            if (uiConfig.textColor != 0) {
                tipsLabel.setTextColor(uiConfig.textColor);
            }
            if (uiConfig.textSize > 0.0F) {
                tipsLabel.setTextSize(uiConfig.textSize);
            }
        }

        // Before init the screen shows the requesting title in state 2 until the listener runs.
        if (SdkCore.isInitialized()) {
            sessionConnectListener.onInit();
        } else {
            sessionState = 2;
            getActivity().setTitle(R.string.ysf_requesting_staff);
            SdkCore.addInitListener(sessionConnectListener);
        }
    }

    /**
     * Observers are removed only when initialized, since they are registered only in onInit; the
     * init listener is removed in every case so it cannot run after destroy.
     */
    @Override
    public void onDestroy() {
        ImageLoader.clearCache();
        SdkCore.getSessionManager().getSender().stop();
        if (SdkCore.isInitialized()) {
            registerSessionObservers(false);
            SdkCore.getSessionManager().setSessionListener(null);
        }
        SdkCore.removeInitListener(sessionConnectListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sender is paused here and resumed in onResume with the current account.
        SdkCore.getSessionManager().getSender().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkCore.getSessionManager().getSender().resume(this, sessionAccount);
    }

}
