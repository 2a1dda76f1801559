/*
 * Message with type code 2 naming the staff member assigned to a session, with queue details,
 * flags and two embedded JSON strings. parseJson expands the evaluation string into an
 * EvaluationConfig and the shop string into ShopInfo and ShopExtra. getDisplayText composes the
 * notice from the group name, the staff name and the message. markExpired overwrites the code,
 * which changes what isRobotQueued reports.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.unicorn.R;

import org.json.JSONObject;

@MessageType(code = 2)
public class StaffAssignedMessage extends BaseMessage {
    @JsonField(key = "code")
    private int code;
    @JsonField(key = "staffname")
    private String staffName;
    @JsonField(key = "staffid")
    private String staffId;
    @JsonField(key = "realStaffid")
    private long realStaffId;
    @JsonField(key = "message")
    private String message;
    @JsonField(key = "sessionid")
    private long sessionId;
    @JsonField(key = "before")
    private int queueBefore;
    @JsonField(key = "showNum")
    private int showNum;
    @JsonField(key = "inqueueNotify")
    private String inQueueNotify;
    @JsonField(key = "stafftype")
    private int staffType;
    @JsonField(key = "operator_enable")
    private int operatorEnable;
    @JsonField(key = "iconurl")
    private String iconUrl;
    @JsonField(key = "evaluation")
    private String evaluationJson;
    @JsonField(key = "groupname")
    private String groupName;
    @JsonField(key = "shop")
    private String shopJson;
    @JsonField(key = "exchange")
    private String exchange;
    @JsonField(key = "groupid")
    private long groupId;
    @JsonField(key = "robotInQueue")
    private int robotInQueue;
    @JsonField(key = "robotSessionId")
    private long robotSessionId;

    /**
     * These three are filled only by parseJson and stay null when their source string is empty.
     */
    private EvaluationConfig evaluation;
    private ShopInfo shopInfo;
    private ShopExtra shopExtra;

    public final int getCode() {
        return code;
    }

    @Override
    public String getNotifyText(Context ctx) {
        // Wraps the display text in square brackets, so text T becomes [T].
        return "[" + getDisplayText(ctx) + "]";
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    @Override
    protected void parseJson(JSONObject json) {
        // Reads the bound string fields, so it must run after field binding.
        if (!TextUtils.isEmpty(evaluationJson)) {
            evaluation = new EvaluationConfig();
            evaluation.bindJson(JsonUtils.parseObject(evaluationJson));
        }
        if (!TextUtils.isEmpty(shopJson)) {
            shopInfo = new ShopInfo();
            // The same shop JSON string is parsed into both ShopInfo and ShopExtra.
            shopInfo.parse(shopJson);
            shopExtra = new ShopExtra();
            shopExtra.parse(shopJson);
        }
    }

    public final CharSequence getDisplayText(Context ctx) {
        String assignedTips;
        // A non-empty group name selects the resource that formats both the group and the staff
        // name; otherwise only the staff name is formatted in.
        if (!TextUtils.isEmpty(groupName)) {
            assignedTips = ctx.getString(R.string.ysf_staff_assigned_with_group, groupName, staffName);
        } else {
            assignedTips = ctx.getString(R.string.ysf_staff_assigned, staffName);
        }
        // The message is prefixed only for staff type 0: message M and tips T give "M T".
        if (staffType == 0 && !TextUtils.isEmpty(message)) {
            assignedTips = message + " " + assignedTips;
        }

        return assignedTips;
    }

    public final String getStaffId() {
        return staffId;
    }

    public final String getStaffName() {
        return staffName;
    }

    @Override
    public boolean isNotifiable() {
        return true;
    }

    public final String getMessage() {
        return message;
    }

    public final long getSessionId() {
        return sessionId;
    }

    public final void markExpired() {
        // After this call, getCode returns 408 and isRobotQueued returns false, since that check
        // needs code 203.
        code = 408;
    }

    public final int getQueueBefore() {
        return queueBefore;
    }

    public final boolean isShowNum() {
        // Only the bound value 1 counts as showing the number.
        return showNum == 1;
    }

    public final int getStaffType() {
        return staffType;
    }

    public final int getOperatorEnable() {
        return operatorEnable;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final long getRealStaffId() {
        return realStaffId;
    }

    public final long getGroupId() {
        return groupId;
    }

    public final EvaluationConfig getEvaluation() {
        return evaluation;
    }

    public final ShopInfo getShopInfo() {
        return shopInfo;
    }

    public final ShopExtra getShopExtra() {
        return shopExtra;
    }

    public final String getInQueueNotify() {
        return inQueueNotify;
    }

    public final boolean isRobotQueued() {
        // Both conditions must hold: code 203 with robotInQueue 1 gives true, and code 203 with
        // robotInQueue 0 gives false.
        return code == 203 && robotInQueue == 1;
    }

    public final long getRobotSessionId() {
        return robotSessionId;
    }
}
