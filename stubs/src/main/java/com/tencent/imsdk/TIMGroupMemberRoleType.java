// Stand-in for the Tencent IM SDK TIMGroupMemberRoleType: a member's role in a group.
package com.tencent.imsdk;

public enum TIMGroupMemberRoleType {
    Owner,
    Admin,
    Normal,
    NotMember
}
