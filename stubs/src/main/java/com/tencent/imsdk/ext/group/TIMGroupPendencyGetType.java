// Stand-in for the Tencent IM SDK TIMGroupPendencyGetType: whether a group request was an own
// application or an invitation from someone else.
package com.tencent.imsdk.ext.group;

public enum TIMGroupPendencyGetType {
    APPLY_BY_SELF,
    INVITED_BY_OTHER
}
