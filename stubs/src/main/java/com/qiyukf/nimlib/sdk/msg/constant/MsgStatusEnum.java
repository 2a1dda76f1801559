// Stand-in for the QiYu/NIM customer-service SDK MsgStatusEnum: the state of a message.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read, unread
}
