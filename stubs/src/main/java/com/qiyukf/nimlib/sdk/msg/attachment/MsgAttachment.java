// Stand-in for the QiYu/NIM customer-service SDK MsgAttachment: the structured body of a message.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
