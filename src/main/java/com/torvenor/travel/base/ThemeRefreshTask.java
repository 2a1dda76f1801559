/*
 * Runnable that calls refreshTheme on the given activity, so a theme repaint can be queued to run
 * later.
 */
package com.torvenor.travel.base;

class ThemeRefreshTask implements Runnable
{
    final BaseActivity activity;

    ThemeRefreshTask(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public void run() {
        activity.refreshTheme();
    }
}
