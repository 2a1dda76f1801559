/*
 * Lets a presenter show the splash, move on to main, and ask whether the agreement is shown.
 */
package com.torvenor.travel.presentation.viewfeatures;

/**
 * Splash page view
 */

public interface SplashView extends MvpView{
    void showSplash();
    void navigateToMain();
    boolean isAgreementShown();
}
