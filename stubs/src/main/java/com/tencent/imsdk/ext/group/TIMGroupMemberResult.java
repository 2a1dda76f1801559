// Stand-in for the Tencent IM SDK TIMGroupMemberResult: one user's outcome of adding or removing
// members (0 failed, 1 done, 2 was already in / not in the group).
package com.tencent.imsdk.ext.group;

public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    public TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public long getResult() {
        return result;
    }
}
