package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

/**
 * Contract for adding or updating an invoice title. Results come back through the View callbacks.
 */
public interface AddInvoiceContract {
    interface View extends IBaseView {
        void onInvoiceAdded();
        void showInvoiceError(String errorMsg);
        void showInvoiceMessage(String message);
        void dismissInvoiceDialog();
    }

    interface Presenter extends IBasePresenter<View> {
        void addInvoice(String type, String title, String num, String isDefault);
        /**
         * Updates the stored invoice title with this id, sending the same fields as addInvoice.
         */
        void updateInvoiceTitle(String invoiceId, String type, String title, String num, String isDefault);
    }
}
