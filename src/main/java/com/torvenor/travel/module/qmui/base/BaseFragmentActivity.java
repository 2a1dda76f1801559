/*
 * Abstract base activity that adds no members to QMUIFragmentActivity.
 */
package com.torvenor.travel.module.qmui.base;

import com.torvenor.travel.module.qmui.QMUIFragmentActivity;

public abstract class BaseFragmentActivity extends QMUIFragmentActivity {
}
