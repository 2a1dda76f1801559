// Stand-in for the QiYu/NIM customer-service SDK AttachStatusEnum: the transfer state of a message's attachment.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
