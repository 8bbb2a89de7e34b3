package com.jallazo.glucose;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.ReviewLib.GNTReviewManager;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.SharedInfo;
import com.jallazo.glucose.setup.WelcomeStep1Activity;

public class MainActivity extends AppCompatActivity {

    /*
        This is always default launch(splash) activity which checks if user passed basic setup.
        if Basic Setup is not done then redirect to welcome screens
        otherwise redirect to DashboardActivity
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // check/create/open database
        ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);

        // upgrade database if needed
        CommonLib.upgradeDatabaseVersion(this);

        // update settings here
        SharedInfo.getInstance().fetchSettingsOnLoad(this);

        setupReviewPrompts();

        // redirect user to respective screen
        redirectUser();
    }

    /**
     * The flag defaults to false, so a fresh install or cleared preferences always lands on the
     * welcome flow.
     */
    void redirectUser() {
        // if basic setup is not done previously take user there
        SharedPreferences pref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        if (pref.getBoolean(Constants.KEY_BASIC_SETUP_DONE, false)) {
            // redirect user to dashboard
            Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the task, so Back from the next screen
            // cannot return to this splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // redirect user
            Intent intent = new Intent(MainActivity.this, WelcomeStep1Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void setupReviewPrompts() {
        GNTReviewManager.with(this)
                .setInstallDays(0)
                .setLaunchTimes(4)
                .setRemindInterval(15)
                .setDebug(false)
                .monitor();
    }

}
