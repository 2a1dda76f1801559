/*
 * The presenter deletes the keystore held on the server for a user id, and the view is told of
 * success through a no-argument callback or is given error text.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

public interface ExportKeystoreContract {
    interface View extends IBaseView {
        void onKeystoreExported();
        void showExportError(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {
        void deleteServerKeystore(String userId);
    }
}
