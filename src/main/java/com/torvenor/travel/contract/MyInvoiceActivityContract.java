/*
 * Declares the invoice title list screen. Titles are loaded a page at a time, with the page and
 * the page size passed as strings, and arrive as a list of InvoiceTitleRespEntity. The view has
 * separate error callbacks for loading and for deleting, plus dismiss and list-changed callbacks.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.InvoiceTitleRespEntity;

import java.util.List;

public interface MyInvoiceActivityContract {
    interface View extends IBaseView {
        void showInvoiceTitles(List<InvoiceTitleRespEntity> titles);
        void showInvoiceListError(String errorMsg);
        void showInvoiceDeleteMessage(String message);
        void showInvoiceDeleteError(String errorMsg);
        void dismissInvoiceList();
        void onInvoiceListChanged();
    }

    interface Presenter extends IBasePresenter<View> {
        void loadInvoiceTitles(String page, String pageSize);
        /**
         * Deleting takes the invoice title id.
         */
        void deleteInvoiceTitle(String id);
        /**
         * Saving takes the id along with the type, title, number and a flag string, all passed as
         * strings.
         */
        void saveInvoiceTitle(String id, String type, String title, String num, String isNormal);
    }
}
