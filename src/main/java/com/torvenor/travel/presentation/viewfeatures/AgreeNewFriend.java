package com.torvenor.travel.presentation.viewfeatures;

/**
 * A view for handling agreement on new friend request
 */

public interface AgreeNewFriend extends MvpView {

    /**
     * Called when the user accepts a pending friend request.
     */
    void agree();

}
