/*
 * Asks the IM SDK for the details of the groupIds given at construction, then passes the list to
 * the view. The answer arrives on the SDK callback, so showGroupDetails runs later, not inside
 * getGroupDetailInfo.
 */
package com.torvenor.travel.presentation.presenter;

import com.torvenor.travel.presentation.viewfeatures.GroupInfoView;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.List;

/**
 * Loads the details of the given groups into the view.
 */
public class GroupInfoPresenter {

    private GroupInfoView view;
    private List<String> groupIds;
    private boolean isInGroup;

    public GroupInfoPresenter(GroupInfoView view, List<String> groupIds, boolean isInGroup) {
        this.view = view;
        this.groupIds = groupIds;
        this.isInGroup = isInGroup;
    }

    public void getGroupDetailInfo() {
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                // The SDK's list goes to the view unchanged. On error the view is not called.
                view.showGroupDetails(infos);
            }
        });
    }
}
