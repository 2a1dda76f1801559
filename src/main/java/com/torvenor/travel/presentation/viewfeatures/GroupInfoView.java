package com.torvenor.travel.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

/**
 * A view showing group info
 */

public interface GroupInfoView {

    /**
     * Details arrive as a list, so one call can show several groups.
     */
    void showGroupDetails(List<TIMGroupDetailInfo> groupInfos);

}
