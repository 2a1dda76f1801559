// Stand-in for the Tencent IM SDK TIMElemType: the kind of a message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid,
    Text
}
