/*
 * Pairs a view with a presenter that offers two queries: queryKeyStore, which takes one string
 * parameter, and queryLastVersion, which takes none. The view has matching showKeyStore and
 * showLastVersion callbacks, plus error and message callbacks.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.LastVersion;

public interface QueryKeyStoreContract
{
    interface View extends IBaseView
    {
        void showKeyStore(KeystoreResp keystoreResp);

        void showError(String errorMsg);

        void showLastVersion(LastVersion lastVersion);

        void showMessage(String msg);
    }

    interface Presenter extends IBasePresenter<QueryKeyStoreContract.View>
    {
        void queryKeyStore(String param);

        void queryLastVersion();
    }
}
