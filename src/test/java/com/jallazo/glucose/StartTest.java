/*
 * Walks a first run through the three welcome steps to the dashboard. It then checks that a later
 * launch goes straight to the dashboard and that each drawer item shows its own section.
 * shownSection() finds the section on screen by asking the navigation host fragment for its
 * primary navigation fragment.
 */
package com.jallazo.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jallazo.glucose.rootfragments.DashboardFragment;
import com.jallazo.glucose.rootfragments.LogsFragment;
import com.jallazo.glucose.rootfragments.MedicinesFragment;
import com.jallazo.glucose.rootfragments.ReportsFragment;
import com.jallazo.glucose.rootfragments.SettingsFragment;
import com.jallazo.glucose.setup.WelcomeStep1Activity;
import com.jallazo.glucose.setup.WelcomeStep2Activity;
import com.jallazo.glucose.setup.WelcomeStep3Activity;

import org.junit.Test;

public class StartTest extends AppTest {

    static Fragment shownSection(Activity dashboard) {
        // The navigation host is looked up by its container id. The current destination is the
        // child manager's primary navigation fragment, not a fragment found by id.
        Fragment host = ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void welcomeLeadsToDashboardOnceAndDrawerOpensEachSection() {
        Activity screen = launch();
        assertEquals(WelcomeStep1Activity.class, screen.getClass());
        screen = tap(screen, R.id.wc_step_1_next_button);
        assertEquals(WelcomeStep2Activity.class, screen.getClass());
        screen = tap(screen, R.id.wc_step_2_next_button);
        assertEquals(WelcomeStep3Activity.class, screen.getClass());
        Activity dashboard = tap(screen, R.id.wc_step_3_get_started_button);
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(shownSection(dashboard) instanceof DashboardFragment);
        String notLogged = dashboard.getString(R.string.not_logged_label);
        // With nothing logged yet, the last-reading date shows the not-logged label.
        assertEquals(notLogged, ((TextView) dashboard.findViewById(R.id.last_glucose_reading_date_value)).getText().toString());

        // Once the welcome steps are done, a second launch must skip them.
        assertEquals(DashboardActivity.class, launch().getClass());

        // Drawer items and expected fragment classes are matched by index. The list ends on
        // nav_home, so the loop also checks the way back to the dashboard.
        int[] items = {R.id.nav_logs, R.id.nav_reports, R.id.nav_medicines, R.id.nav_settings, R.id.nav_home};
        Class<?>[] sections = {LogsFragment.class, ReportsFragment.class, MedicinesFragment.class, SettingsFragment.class, DashboardFragment.class};
        for (int i = 0; i < items.length; i++) {
            section(dashboard, items[i]);
            assertEquals(sections[i], shownSection(dashboard).getClass());
        }
    }
}
