/*
 * Drives the settings screen, the store screens and the rate prompt through the app's own
 * activities, then checks the results in the database, the shared preferences, the views and the
 * intents the app starts. Each test first calls setupDone() and then reopens screens with launch()
 * or open(). Results are checked only after idle(), because store answers and dialog clicks are
 * handled as main-thread tasks. The two stores are checked separately: the Play path uses
 * BillingClient's offerProduct and approvePurchase calls, and the Amazon path uses
 * PurchasingService's. In both, nothing is for sale and no purchase goes through until a test says
 * so.
 */
package com.jallazo.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.device.iap.PurchasingService;
import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    /**
     * Reads the subscription flag from the preference file whose name is the preference_file_key
     * string. A missing key counts as SUBSCRIPTION_NOT_ACTIVE, so only an explicit
     * SUBSCRIPTION_ACTIVE returns true.
     */
    static boolean subscribed() {
        return context().getSharedPreferences(context().getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getInt(Constants.KEY_SUB_PREF, Constants.SUBSCRIPTION_NOT_ACTIVE) == Constants.SUBSCRIPTION_ACTIVE;
    }

    /**
     * Takes the next intent from the activity's queue of started activities. Each call removes one
     * intent, so every click that starts something must be followed by exactly one call, in the
     * same order.
     */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void unitsAreSavedAndShownAcrossTheApp() {
        setupDone();
        // One reading is logged in both units, 110 and 6.105, so switching the glucose unit has a
        // stored value to show.
        logGlucose("110", "6.105", daysAgo(0, "08:00:00"));
        Activity dashboard = launch();
        section(dashboard, R.id.nav_settings);
        // Index 1 is chosen on each of the three unit spinners; the query below expects each
        // choice to be saved as 1.
        pick(dashboard, R.id.settings_glucose_unit_spinner, 1);
        pick(dashboard, R.id.settings_weight_unit_spinner, 1);
        pick(dashboard, R.id.settings_temperature_unit_spinner, 1);
        // Only the first row of gl_settings is read, so the check assumes the settings live in
        // that row.
        try (Cursor c = db().rawQuery("SELECT set_glucose_unit, set_weight_unit, set_temperature_unit FROM gl_settings", null)) {
            c.moveToFirst();
            assertEquals("1 1 1", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }

        section(dashboard, R.id.nav_home);
        // After the switch, the home average shows the logged 6.105 to two places as 6.11 instead
        // of 110.
        assertEquals("6.11", ((TextView) dashboard.findViewById(R.id.dashboard_avg_glucose_value)).getText().toString());
        section(dashboard, R.id.nav_logs);
        RecyclerView list = LogsAndMedicinesTest.logsList(dashboard);
        assertEquals("6.11 mmol/L", LogsAndMedicinesTest.rowText(list, 1, R.id.log_value_label));
        // The weight entry screen is reached through the add chooser, and its hint shows that the
        // weight unit choice reached that screen as lbs.
        Activity addWeight = LoggingTest.chooser(launch(), R.id.popup_add_weight_button);
        assertEquals("lbs", ((EditText) addWeight.findViewById(R.id.add_weight_reading_value_edittext)).getHint().toString());
    }

    @Test
    public void settingsRowsSendSupportShareRateMoreAppsAndOpenTheirScreens() {
        setupDone();
        Activity dashboard = launch();
        section(dashboard, R.id.nav_settings);
        assertEquals("1.0", ((TextView) dashboard.findViewById(R.id.settings_version_value_label)).getText().toString());

        dashboard.findViewById(R.id.setting_support_row).performClick();
        // The support row starts a chooser, so the email intent is read from the chooser's
        // EXTRA_INTENT and not from the started intent itself.
        Intent support = started(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.SUPPORT_EMAIL, support.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Glucose Support Request", support.getStringExtra(Intent.EXTRA_SUBJECT));
        // The version text checked on the label above must also appear in the email body.
        assertTrue(support.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));

        dashboard.findViewById(R.id.setting_share_app_row).performClick();
        assertTrue(started(dashboard).getStringExtra(Intent.EXTRA_TEXT).startsWith("I track my glucose with Glucose."));
        dashboard.findViewById(R.id.setting_rate_app_row).performClick();
        assertEquals("market://details?id=com.jallazo.glucose", started(dashboard).getDataString());
        dashboard.findViewById(R.id.setting_more_apps_row).performClick();
        assertTrue(started(dashboard).getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // These two rows open app screens, so the check is on the component class rather than on a
        // data URI.
        dashboard.findViewById(R.id.settings_subscription_layout).performClick();
        assertEquals(SubscriptionActivity.class.getName(), started(dashboard).getComponent().getClassName());
        dashboard.findViewById(R.id.settings_reminder_layout).performClick();
        assertEquals(ReminderListActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void playStoreSubscriptionIsUnpaidUntilAnApprovedPurchase() {
        setupDone();
        Activity store = open(new Intent(context(), SubscriptionActivity.class));
        idle();
        assertEquals(View.VISIBLE, store.findViewById(R.id.purchase_button_scroll_view).getVisibility());
        // Before anything is offered, the monthly button fails with an error toast instead of
        // starting a purchase.
        store.findViewById(R.id.setup_monthly_subscribe_button).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error fetching products"));

        BillingClient.offerProduct(Constants.SKU_MONTHLY_SUBSCRIPTION, "$1.99");
        BillingClient.offerProduct(Constants.SKU_ANNUAL_SUBSCRIPTION, "$9.99");
        // A new activity is opened so that its product query sees the two prices just offered; the
        // button text then includes the price.
        store = open(new Intent(context(), SubscriptionActivity.class));
        idle();
        Button annual = store.findViewById(R.id.setup_annual_subscribe_button);
        assertEquals("Annual Subscription - $9.99", annual.getText().toString());
        // With no approval, the click ends in no subscription and no owned purchase.
        annual.performClick();
        idle();
        assertFalse(subscribed());
        assertTrue(BillingClient.ownedPurchases().isEmpty());

        // Approval lets the next purchase of the annual SKU through, so the same button is clicked
        // again and the purchase must be acknowledged as well as recorded.
        BillingClient.approvePurchase(Constants.SKU_ANNUAL_SUBSCRIPTION);
        annual.performClick();
        idle();
        assertTrue(subscribed());
        assertTrue(BillingClient.ownedPurchases().get(0).isAcknowledged());
        assertEquals(View.VISIBLE, store.findViewById(R.id.subscription_info_section).getVisibility());
        assertEquals("Annual", ((TextView) store.findViewById(R.id.text_active_subscription_type)).getText().toString());
    }

    @Test
    public void amazonSubscriptionIsRecordedFromAnApprovedReceipt() {
        setupDone();
        // Switches the static build target so the subscription screen takes the Amazon store path.
        Constants.platformBuildFor = Constants.BUILT_FOR.AMAZON_APP_STORE;
        Activity store = open(new Intent(context(), SubscriptionActivity.class));
        // PurchasingService posts every answer to the main looper, so idle() must run before any
        // check.
        idle();
        // With nothing offered, purchase() answers INVALID_SKU, and the app reports this as
        // "Purchase failed!".
        store.findViewById(R.id.setup_monthly_subscribe_button).performClick();
        idle();
        assertFalse(subscribed());
        assertTrue(ShadowToast.getTextOfLatestToast().equals("Purchase failed!"));

        PurchasingService.offerProduct(Constants.SKU_MONTHLY_SUBSCRIPTION, "$1.99");
        PurchasingService.offerProduct(Constants.SKU_ANNUAL_SUBSCRIPTION, "$9.99");
        store = open(new Intent(context(), SubscriptionActivity.class));
        idle();
        Button monthly = store.findViewById(R.id.setup_monthly_subscribe_button);
        assertEquals("Monthly Subscription - $1.99", monthly.getText().toString());
        // Now the SKU is offered but not approved, so purchase() answers FAILED and no
        // subscription is stored.
        monthly.performClick();
        idle();
        assertFalse(subscribed());

        // approvePurchase covers one purchase only: purchase() removes the SKU from the approved
        // set when it makes the receipt.
        PurchasingService.approvePurchase(Constants.SKU_MONTHLY_SUBSCRIPTION);
        monthly.performClick();
        idle();
        assertTrue(subscribed());
        assertTrue(store.isFinishing());
        try (Cursor c = db().rawQuery("SELECT user_id, sku, date_to FROM subscriptions", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(PurchasingService.USER_ID, c.getString(0));
            assertEquals(Constants.SKU_MONTHLY_SUBSCRIPTION, c.getString(1));
            // The receipt is stored with date_to -1, the same value the next test uses for a
            // record that does not end.
            assertEquals(-1, c.getLong(2));
        }
        // One fulfilled receipt shows the app called notifyFulfillment with FULFILLED after saving
        // the record.
        assertEquals(1, PurchasingService.fulfilledReceipts().size());
    }

    @Test
    public void amazonStatusFollowsTheStoredRecordsCancelDate() {
        setupDone();
        Constants.platformBuildFor = Constants.BUILT_FOR.AMAZON_APP_STORE;
        PurchasingService.offerProduct(Constants.SKU_MONTHLY_SUBSCRIPTION, "$1.99");
        PurchasingService.offerProduct(Constants.SKU_ANNUAL_SUBSCRIPTION, "$9.99");
        long now = System.currentTimeMillis();
        // The stored record started a day earlier and ended one second ago, so opening the screen
        // must find it no longer active.
        db().execSQL("INSERT INTO subscriptions (receipt_id, user_id, date_from, date_to, sku) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"r1", PurchasingService.USER_ID, now - 86400000L, now - 1000, Constants.SKU_MONTHLY_SUBSCRIPTION});
        open(new Intent(context(), SubscriptionActivity.class));
        idle();
        assertFalse(subscribed());

        // Setting date_to to -1 turns the same record into an active one, and the next open must
        // read it again and set the flag.
        db().execSQL("UPDATE subscriptions SET date_to=-1");
        open(new Intent(context(), SubscriptionActivity.class));
        idle();
        assertTrue(subscribed());
    }

    @Test
    public void ratePromptShowsAfterTheSetLaunchesOnceLogsExistAndLaterWaits() {
        setupDone();
        logGlucose("110", "6.105", daysAgo(0, "08:00:00"));
        // With one log present, three launches are not enough for the prompt.
        for (int i = 0; i < 3; i++) {
            launch();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The prompt appears on the fourth launch.
        launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The neutral answer postpones the prompt; the launch right after must not show it.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // Clears the shadow's latest dialog, so the null check after the next launch sees only a
        // dialog from that launch.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateOpensTheStoreAndEndsThePrompts() {
        setupDone();
        logGlucose("110", "6.105", daysAgo(0, "08:00:00"));
        for (int i = 0; i < 3; i++) {
            launch();
        }
        Activity dashboard = launch();
        // The positive answer must open the store page and stop all later prompts, as the final
        // launch checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = started(dashboard);
        assertEquals("market://details?id=com.jallazo.glucose", store.getDataString());
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
