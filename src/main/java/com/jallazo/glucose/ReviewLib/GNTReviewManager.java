/*
 * Decides when to ask for a rating and shows the dialog. monitor() stores the first launch time
 * and counts launches in a private preferences file. shouldShowRateDialog compares those against
 * thresholds set through the chained setters, and the dialog's buttons write either a remind date
 * or a flag that ends prompting. One instance per process, built by with() from the application
 * context.
 */
package com.jallazo.glucose.ReviewLib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.jallazo.glucose.R;
import com.jallazo.glucose.rootfragments.SettingsFragment;

/**
 * Asks the user to rate the app once it has been launched often enough and installed long
 * enough. monitor() counts the launches; the dates and counts live in their own preferences file.
 */
public class GNTReviewManager {

    /**
     * A preferences file of its own, apart from the app's main preferences.
     */
    private static final String PREFS_NAME = "gnt_review_prefs";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_REMIND_DATE = "remind_date";
    private static final String KEY_AGREE_SHOW = "agree_show";
    /**
     * 86,400,000 ms; multiplying the int settings by this long keeps the products in long range.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Shared per process, so setter calls from anywhere change the thresholds every later check
     * uses.
     */
    private static GNTReviewManager instance;

    private final SharedPreferences preferences;
    /**
     * Defaults: 10 days since install, 10 launches, and a 1-day wait after Later.
     */
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    /**
     * When set, the dialog shows on every check, ignoring all other conditions.
     */
    private boolean debug;

    private GNTReviewManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static GNTReviewManager with(Context context) {
        if (instance == null) {
            // The application context keeps the process-wide instance from holding an Activity.
            instance = new GNTReviewManager(context.getApplicationContext());
        }
        return instance;
    }

    public GNTReviewManager setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public GNTReviewManager setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public GNTReviewManager setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public GNTReviewManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Call on each launch: records the install date once and counts the launch. */
    public void monitor() {
        SharedPreferences.Editor editor = preferences.edit();
        // Written only on the first monitor() call, so later launches keep the original install
        // time.
        if (!preferences.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        // Both changes go out in one apply(), which writes asynchronously.
        editor.putInt(KEY_LAUNCH_TIMES, preferences.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    boolean shouldShowRateDialog() {
        long now = System.currentTimeMillis();
        // Example with defaults: 10 launches, install 11 days ago and no remind date (read as 0,
        // so the gap is huge) gives true. If monitor() never ran, the missing install date reads
        // as now, so the gap is 0 and the check fails unless installDays is 0 or less.
        return debug || (preferences.getBoolean(KEY_AGREE_SHOW, true)
                && preferences.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes
                && now - preferences.getLong(KEY_INSTALL_DATE, now) >= installDays * DAY_MILLIS
                && now - preferences.getLong(KEY_REMIND_DATE, 0) >= remindInterval * DAY_MILLIS);
    }

    /**
     * Shows the rate dialog when the conditions hold. Later, or leaving the dialog with Back, waits
     * the remind interval before it shows again; Rate opens the store and No Thanks ends the prompts.
     */
    public static boolean showRateDialogIfMeetsConditions(final Activity activity) {
        final GNTReviewManager manager = with(activity);
        // Showing a dialog on an activity that is finishing can fail, so such activities get none.
        if (activity.isFinishing() || !manager.shouldShowRateDialog()) {
            return false;
        }
        // Shared by the Later button and by cancelling: stamping now makes the next dialog wait
        // remindInterval days from this moment.
        DialogInterface.OnClickListener later = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                manager.preferences.edit().putLong(KEY_REMIND_DATE, System.currentTimeMillis()).apply();
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.write_review_title)
                .setMessage(activity.getString(R.string.rate_dialog_message, activity.getString(R.string.app_name)))
                .setPositiveButton(R.string.write_review_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Prompts end before the store opens, so they stay off even if the user
                        // never rates.
                        manager.preferences.edit().putBoolean(KEY_AGREE_SHOW, false).apply();
                        SettingsFragment.rateThisApp(activity);
                    }
                })
                .setNeutralButton(R.string.rate_later_title, later)
                .setNegativeButton(R.string.rate_never_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No Thanks only clears the flag; nothing else is recorded.
                        manager.preferences.edit().putBoolean(KEY_AGREE_SHOW, false).apply();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back counts as Later, so the dialog returns after the remind interval.
                        later.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                })
                .show();
        // true means the dialog was shown.
        return true;
    }
}
