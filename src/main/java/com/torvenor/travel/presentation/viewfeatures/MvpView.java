package com.torvenor.travel.presentation.viewfeatures;

/**
 * Base interface for a View element
 */

public interface MvpView {
}
