/*
 * Maps command codes to message classes and turns a JSON string into the matching message object.
 * The lazily created singleton registers each class under its MessageType code once. Parsing reads
 * "cmd", instantiates the class through its no-argument constructor and fills it from the JSON.
 * Robot session and queue messages are handed to RobotCommandUnwrapper instead of being returned.
 * The class also serves as the SDK's attachment parser through parse.
 */
package unnamed;

import android.util.SparseArray;

import org.json.JSONObject;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public final class CommandRegistry implements MsgAttachmentParser {

    private static CommandRegistry instance;
    /**
     * Keyed by MessageType code; a later class registered with the same code replaces the earlier
     * one.
     */
    private final SparseArray<Class<? extends Message>> commandTypes = new SparseArray<Class<? extends Message>>();

    private CommandRegistry() {
        registerType(StaffAssignedMessage.class);
        registerType(ConsultSourceMessage.class);
        registerType(DeviceIdMessage.class);
        registerType(SessionEvaluationMessage.class);
        registerType(QueueUpdate.class);
        registerType(EvaluationMessage.class);
        registerType(EvaluationPrompt.class);
        registerType(QuestionMessage.class);
        registerType(ChannelMessage.class);
        registerType(PushTokenMessage.class);
        registerType(OpenStatusMessage.class);
        registerType(ServiceMessage.class);
        registerType(ShopStatusMap.class);
        registerType(HeartbeatMessage.class);
        registerType(SessionQuitMessage.class);
        registerType(SessionResult.class);
        registerType(RichTextMessage.class);
        registerType(EvaluationPopup.class);
        registerType(PlainTextMessage.class);
        registerType(EditMessage.class);
        registerType(AuditConfigMessage.class);
        registerType(NotifyMessage.class);
        registerType(AuditResultMessage.class);
        registerType(AuditedContentMessage.class);
        registerType(RobotSessionMessage.class);
        registerType(RobotQueueMessage.class);
        registerType(ActionTemplate.class);
        registerType(RobotReplyMessage.class);
        registerType(SessionContentMessage.class);
        registerType(QuestionList.class);
        registerType(ServerMessage.class);
        registerType(AccessTokenMessage.class);
        registerType(EmptyResponseMessage.class);
        registerType(BotList.class);
        registerType(SessionTokenMessage.class);
        registerType(SessionInfo.class);
    }

    public static CommandRegistry getInstance() {
        // The first call builds the table and later calls reuse it.
        if (instance == null) {
            instance = new CommandRegistry();
        }

        return instance;
    }

    private void registerType(Class<? extends Message> type) {
        MessageType annotation = type.getAnnotation(MessageType.class);
        // Classes lacking MessageType are skipped and can never be parsed.
        if (annotation != null) {
            commandTypes.put(annotation.code(), type);
        }
    }

    @Override
    public final CommandResult parse(String stringValue) {
        // Message must be a CommandResult for this to compile, so parsed messages go straight back
        // to the SDK.
        return parseCommand(stringValue);
    }

    public final Message parseCommand(String stringValue) {
        try {
            JSONObject json = JsonUtils.parseObject(stringValue);
            int cmd = JsonUtils.getInt(json, "cmd");

            Class<?> cls = commandTypes.get(cmd);
            // An unknown cmd falls through to null; so does any exception from bad JSON,
            // instantiation or field binding, after its stack trace is printed.
            if (cls != null) {
                // The class needs an accessible no-argument constructor; MessageStatusMessage,
                // which has none, is not registered.
                BaseMessage message = (BaseMessage) cls.newInstance();
                message.fromJson(json);
                // Robot session and queue messages are replaced by objects built by
                // RobotCommandUnwrapper rather than returned directly.
                if (message instanceof RobotSessionMessage) {
                    return RobotCommandUnwrapper.getInstance().create((RobotSessionMessage) message);
                } else if (message instanceof RobotQueueMessage) {
                    return RobotCommandUnwrapper.getInstance().create((RobotQueueMessage) message);
                } else {
                    return message;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
