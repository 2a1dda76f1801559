package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

public interface FeedbackContract {
    interface View extends IBaseView {
        void showFeedbackError(String errorMsg);
        void showFeedbackMessage(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * All five feedback fields, including the images, are passed as strings.
         */
        void submitFeedback(String userInfo, String errorMsg, String userPseudo, String feedbackType, String feedbackImages);
    }
}
