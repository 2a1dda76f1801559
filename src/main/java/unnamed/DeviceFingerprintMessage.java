/*
 * Command 501 whose device id is captured from DeviceUtils at construction.
 */
package unnamed;

@MessageType(code = 501)
public final class DeviceFingerprintMessage extends BaseMessage {

    @JsonField(key = "deviceid")
    private String deviceId = DeviceUtils.getDeviceId();
}
