package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.ServiceDesk;

/**
 * Sends commands to the service and hands its answers to the observers. Like a network round
 * trip, answers and results arrive later on the main thread, never inside send.
 */
public final class BotRequests {

    /** One sent command; its result goes to the callback once known. */
    public static final class Request {
        private RequestCallback callback;
        private boolean done;
        private int code;

        public Request setCallback(RequestCallback callback) {
            this.callback = callback;
            if (done && callback != null) {
                callback.onResult(code, null, null);
            }
            return this;
        }

        private void finish(int code) {
            this.code = code;
            this.done = true;
            if (callback != null) {
                callback.onResult(code, null, null);
            }
        }
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static MessageFragment messageFragment;

    private static final ServiceDesk.Client CLIENT = new ServiceDesk.Client() {
        @Override
        public void onCommand(final String account, final String json, final boolean asMessage) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    receive(account, json, asMessage);
                }
            });
        }
    };

    private BotRequests() {
    }

    /** The account used when the app gave user information but no account. */
    public static String getDefaultAccount() {
        return DeviceUtils.getAccount();
    }

    /** The conversation of the open session screen, else this device's account. */
    public static String getCurrentSessionId() {
        if (messageFragment != null && messageFragment.sessionAccount != null) {
            return messageFragment.sessionAccount;
        }
        return DeviceUtils.getAccount();
    }

    public static void setMessageFragment(MessageFragment fragment) {
        messageFragment = fragment;
    }

    /** 2: a robot answer, which names its own sender; 1: from staff; 0: anything else. */
    public static int getSenderType(IMMessage message) {
        if (message.getAttachment() instanceof RobotReplyMessage || message.getAttachment() instanceof EvaluationPrompt) {
            return 2;
        }
        return message.getFromAccount() != null ? 1 : 0;
    }

    /**
     * Sends the command for the account's conversation. direct commands are part of the session
     * state (tokens) rather than a user action; both go the same way.
     */
    public static Request send(BaseMessage command, String account, boolean direct) {
        final Request request = new Request();
        ServiceDesk desk = ServiceDesk.get();
        desk.setClient(CLIENT);
        final int code = desk.handle(account, command.serialize(true));
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.finish(code);
            }
        });
        return request;
    }

    private static void receive(String account, String json, boolean asMessage) {
        Message command = CommandRegistry.getInstance().parseCommand(json);
        if (command == null) {
            return;
        }
        MessageNotifier.notifyChanged(new CommandNotification(account, SessionTypeEnum.Ysf, command, System.currentTimeMillis()));
        if (asMessage) {
            NIMClient.getService(MsgService.class).deliver(MessageFactory.createAttachmentMessage(account, SessionTypeEnum.Ysf, command), true);
        }
    }
}
