// Stand-in for the Tencent IM SDK TIMGroupManagerExt: groups of the in-process store (create,
// members, details, own membership, changes, invitations).
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMLocalStore;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    /** Which fields of a group to change: only the ones set are changed. */
    public static class ModifyGroupInfoParam {
        private final String groupId;
        /**
         * Only the name and notification can be set in this stub, while the SDK's param also has
         * setters such as setIntroduction and setFaceUrl.
         */
        private String groupName;
        private String notification;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }
    }

    /** Which fields of a member to change: only the ones set are changed. */
    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        /**
         * Only the name card and role can be set in this stub, while the SDK's param also has
         * setters such as setSilence.
         */
        private String nameCard;
        private TIMGroupMemberRoleType roleType;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public void setNameCard(String nameCard) {
            this.nameCard = nameCard;
        }

        public void setRoleType(TIMGroupMemberRoleType roleType) {
            this.roleType = roleType;
        }
    }

    /** Creates a group owned by the logged-in user with the given members; answers its id. */
    public void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.createGroup(type, members, name));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.inviteMembers(groupId, members));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void deleteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.deleteMembers(groupId, members));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        try {
            TIMLocalStore.dismissGroup(groupId);
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        try {
            TIMLocalStore.quitGroup(groupId);
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.groupMembers(groupId));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.groupDetails(groupIds));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.selfInfo(groupId));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    /** The groups the logged-in user is in. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupCacheInfo>> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.joinedGroups());
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack cb) {
        try {
            TIMLocalStore.modifyGroupInfo(param.groupId, param.groupName, param.notification);
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        try {
            TIMLocalStore.modifyMemberInfo(param.groupId, param.identifier, param.nameCard, param.roleType);
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    /** Group invitations to and from the logged-in user, newest first. */
    public void getGroupPendencyList(TIMValueCallBack<List<TIMGroupPendencyItem>> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.groupPendencies());
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }
}
