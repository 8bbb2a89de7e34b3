package com.jallazo.glucose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.amazon.device.iap.PurchasingService;
import com.android.billingclient.api.BillingClient;
import com.jallazo.glucose.ReviewLib.GNTReviewManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Runs the app as a user does: from the launcher, following each screen it opens. The app keeps
 * process-wide singletons, so each test ends by dropping them, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and follows the screens it opens; returns the one shown. */
    protected static Activity launch() {
        Context context = context();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Builds the screen the intent names, then each screen that one opens in turn. */
    protected static Activity open(Intent intent) {
        Activity activity = null;
        while (intent != null) {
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
        BillingClient.reset();
        PurchasingService.reset();
        Constants.platformBuildFor = Constants.BUILT_FOR.GOOGLE_PLAY_STORE;
    }
}
