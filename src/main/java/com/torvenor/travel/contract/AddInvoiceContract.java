package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;

/**
 * Contract for adding an invoice. Results come back through the View callbacks.
 */
public interface AddInvoiceContract {
    interface View extends IBaseView {
        void onInvoiceAdded();
        void showInvoiceError(String errorMsg);
        void showInvoiceMessage(String message);
        void dismissInvoiceDialog();
    }

    interface Presenter extends IBasePresenter<View> {
        void addInvoice(String isNormal, String num, String type, String userId);
        /**
         * Variant of addInvoice that also carries a title.
         */
        void addInvoiceWithTitle(String isNormal, String num, String type, String title, String userId);
    }
}
