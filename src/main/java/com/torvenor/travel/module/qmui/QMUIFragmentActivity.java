package com.torvenor.travel.module.qmui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the fragment-hosting screens.
 */
public abstract class QMUIFragmentActivity extends AppCompatActivity {
}
