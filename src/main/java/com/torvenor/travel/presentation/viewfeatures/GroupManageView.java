package com.torvenor.travel.presentation.viewfeatures;

/**
 * A view manage group pendency
 */

public interface GroupManageView {
}
