package com.jallazo.glucose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.amazon.device.iap.PurchasingService;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;
import com.jallazo.glucose.ReviewLib.GNTReviewManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs the app as a user does: from the launcher, following each screen it opens. The app keeps
 * process-wide singletons, so each test ends by dropping them, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and follows the screens it opens; returns the one shown. */
    protected static Activity launch() {
        Context context = context();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Builds the screen the intent names, then each app screen that one opens in turn. */
    protected static Activity open(Intent intent) {
        Activity activity = null;
        while (intent != null && intent.getComponent() != null) {
            try {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Taps the view and returns the screen it opens, or null when it opens none. */
    protected static Activity tap(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        view.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    /** Buys the monthly plan through the Play store stand-in, after offering it and approving the payment. */
    protected static void subscribe() {
        BillingClient.offerProduct(Constants.SKU_MONTHLY_SUBSCRIPTION, "$1.99");
        BillingClient.offerProduct(Constants.SKU_ANNUAL_SUBSCRIPTION, "$9.99");
        BillingClient.approvePurchase(Constants.SKU_MONTHLY_SUBSCRIPTION);
        Activity store = open(new Intent(context(), SubscriptionActivity.class));
        idle();
        store.findViewById(R.id.setup_monthly_subscribe_button).performClick();
        idle();
    }

    /** Opens a section of the dashboard from its drawer. */
    protected static void section(Activity dashboard, int menuItemId) {
        ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).open();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(menuItemId, 0);
        idle();
    }

    /** A logged reading, written as the Add screens write it: the detail row, then its master row. */
    protected static long log(int type, String detailTable, ContentValues detail, String value1, String value2, String subtitle, String datetime) {
        long id = db().insert(detailTable, null, detail);
        ContentValues master = new ContentValues();
        master.put("ml_type", type);
        master.put("ml_ref_id", id);
        master.put("ml_value_for_unit_1", value1);
        master.put("ml_value_for_unit_2", value2);
        master.put("ml_subtitle", subtitle);
        master.put("ml_time_id", "2");
        master.put("ml_log_datetime", datetime);
        master.put("ml_notes", "");
        master.put("ml_status", Constants.STATUS_ACTIVE);
        db().insert("gl_master_logs", null, master);
        return id;
    }

    protected static long logGlucose(String mgdl, String mmoll, String datetime) {
        ContentValues detail = new ContentValues();
        detail.put("glucose_mgdl", mgdl);
        detail.put("glucose_mmoll", mmoll);
        detail.put("glucose_time_id", "2");
        detail.put("glucose_datetime", datetime);
        return log(Constants.LOG_TYPE_GLUCOSE, "gl_glucose_logs", detail, mgdl, mmoll, "", datetime);
    }

    protected static long logWeight(String kg, String lbs, String datetime) {
        ContentValues detail = new ContentValues();
        detail.put("weight_kg", kg);
        detail.put("weight_lbs", lbs);
        detail.put("weight_datetime", datetime);
        return log(Constants.LOG_TYPE_WEIGHT, "gl_weight_logs", detail, kg, lbs, "", datetime);
    }

    /** A date and time the given number of days back from today, as the database stores it. */
    protected static String daysAgo(int days, String time) {
        return DAY.format(new Date(System.currentTimeMillis() - days * 86400000L)) + " " + time;
    }

    /** Picks a spinner item as a user does, so the spinner lays out the chosen view before it reports it. */
    protected static void pick(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position, false);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static SQLiteDatabase db() {
        return ExternalDbOpenHelper.getInstance(context(), Constants.DATABASE_NAME).database;
    }

    /** Marks the basic setup done, as the last welcome page does. */
    protected static void setupDone() {
        context().getSharedPreferences(context().getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .edit().putBoolean(Constants.KEY_BASIC_SETUP_DONE, true).apply();
    }

    @After
    public void endProcess() throws Exception {
        ExternalDbOpenHelper.getInstance(context(), Constants.DATABASE_NAME);
        ExternalDbOpenHelper.releaseDatabaseInstance();
        Field review = GNTReviewManager.class.getDeclaredField("instance");
        review.setAccessible(true);
        review.set(null, null);
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        BillingClient.reset();
        PurchasingService.reset();
        Constants.platformBuildFor = Constants.BUILT_FOR.GOOGLE_PLAY_STORE;
    }
}
