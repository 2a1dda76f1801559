// Stand-in for the QiYu/NIM customer-service SDK MsgDirectionEnum: whether a message was sent or received.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
