// Stand-in for the QiYu/NIM customer-service SDK AudioAttachment: a voice message's file and length.
package com.qiyukf.nimlib.sdk.msg.attachment;

public class AudioAttachment implements MsgAttachment {

    private String path;
    private long duration;

    public AudioAttachment(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }
}
