package com.torvenor.travel.presentation.viewfeatures;

/**
 * A view for displaying message.
 */

public interface MessageView {

    /**
     * Message status
     */
    enum Status {
        NORMAL,
        SENDING,
        ERROR
    }

    /**
     * Each call passes one Status value to show for the message.
     */
    void showStatus(Status status);
}
