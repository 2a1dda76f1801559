/*
 * Feedback is submitted as five strings, including the picture, and the view receives either a
 * confirmation message or error text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

public interface FeedbackContract {
    interface View extends IBaseView {
        void showFeedbackSent(String message);
        void showFeedbackError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void submitFeedback(String type, String email, String content, String contact, String picture);
    }
}
