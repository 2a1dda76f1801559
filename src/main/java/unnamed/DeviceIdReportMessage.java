/*
 * Command 16 carrying a caller-set device id under the same key as command 5.
 */
package unnamed;

@MessageType(code = 16)
public final class DeviceIdReportMessage extends BaseMessage {

    @JsonField(key = "deviceid")
    private String deviceId;

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
