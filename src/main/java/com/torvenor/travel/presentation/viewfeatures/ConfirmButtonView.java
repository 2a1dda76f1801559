package com.torvenor.travel.presentation.viewfeatures;

/**
 * View receiving confirm button callbacks
 */

public interface ConfirmButtonView {

    /**
     * requestCode lets one view tell several confirm sources apart.
     */
    void onConfirmClick(int requestCode, Object data);

}
