/*
 * Command 5 carrying a device id supplied through the setter.
 */
package unnamed;

@MessageType(code = 5)
public class DeviceIdMessage extends BaseMessage {

    @JsonField(key = "deviceid")
    private String deviceId;

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
