/*
 * Command 57 whose nested config object carries an on/off state and a sending rate kept as text;
 * the getters turn them into a boolean and a float.
 */
package unnamed;

@MessageType(code = 57)
public class AuditConfigMessage extends BaseMessage {
    @JsonField(key = "config")
    private SwitchConfig config;

    public final boolean isSwitchOn() {
        return (config != null && config.switchState > 0);
    }

    public final float getSendingRate() {
        // A missing config gives 0, and a null or unparsable rate such as "abc" prints the stack
        // trace and also yields 0.
        if (config != null) {
            try {
                return Float.parseFloat(config.sendingRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0f;
    }

    public static final class SwitchConfig implements Nestable {

        @JsonField(key = "switch")
        private int switchState;

        @JsonField(key = "sendingRate")
        private String sendingRate;

    }
}
