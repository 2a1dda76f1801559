/*
 * Shows group pendency items from the IM SDK, either as a whole list or as one item with its
 * timestamp.
 */
package com.torvenor.travel.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * A view display group pendency
 */

public interface GroupManageMessageView {

    void showGroupPendencies(List<TIMGroupPendencyItem> pendencies);

    void showGroupPendency(TIMGroupPendencyItem pendency, long timestamp);
}
