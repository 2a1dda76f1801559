// Stand-in for the QiYu/NIM customer-service SDK MsgAttachmentParser: turns an attachment's wire text back into an attachment.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
