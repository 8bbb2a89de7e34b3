/*
 * Robolectric tests of the dashboard's Logs and Medicines sections: rows are seeded through
 * AppTest helpers, then the on-screen list is read and its filter, delete and edit actions are
 * driven. The Logs list mixes day-header rows with entry rows, newest first, so an entry's
 * position shifts by the headers above it; logsList lays the RecyclerView out so those positions
 * have view holders. Counts read through count confirm that a delete reaches the master table and
 * the detail table together, and that a deleted medicine stays in its table with a changed status.
 */
package com.jallazo.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class LogsAndMedicinesTest extends AppTest {

    static RecyclerView logsList(Activity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.log_recycler_view);
        // Exact 320 by 2000 measure specs leave room for every seeded row, so each adapter
        // position the tests read has a laid-out view holder; a row outside the laid-out area
        // would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list;
    }

    static String rowText(RecyclerView list, int position, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    /**
     * Reads the first column of the first row, which suits the count(*) queries below.
     */
    static int count(String sql) {
        try (Cursor c = db().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void logsShowNewestFirstUnderDayHeadersInTheUsersUnits() {
        setupDone();
        logGlucose("110", "6.105", daysAgo(1, "08:00:00"));
        logWeight("70", "154.3", daysAgo(0, "07:30:00"));
        logGlucose("95", "5.273", daysAgo(0, "09:15:00"));
        Activity dashboard = launch();
        section(dashboard, R.id.nav_logs);
        RecyclerView list = logsList(dashboard);

        // Three entries over two days give five rows: today's header, 95 mg/dL at 09:15, 70 Kg at
        // 07:30, yesterday's header, then 110 mg/dL.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(R.layout.logs_list_section_item, list.findViewHolderForAdapterPosition(0).itemView.getSourceLayoutResId());
        // Values are shown in the user's units, mg/dL and Kg here, though both units were stored.
        assertEquals("95 mg/dL", rowText(list, 1, R.id.log_value_label));
        assertEquals("09:15 AM", rowText(list, 1, R.id.log_time_textview));
        assertEquals("Before Breakfast", rowText(list, 1, R.id.log_time_id_label));
        assertEquals("70 Kg", rowText(list, 2, R.id.log_value_label));
        assertEquals("110 mg/dL", rowText(list, 4, R.id.log_value_label));
        ImageView icon = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.log_type_icon);
        assertEquals(R.drawable.glucose_drop, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Header text depends on the date, so only that it is non-empty is checked.
        assertTrue(rowText(list, 3, R.id.log_list_section_label).length() > 0);
    }

    @Test
    public void noLogsShowsTheEmptyView() {
        setupDone();
        Activity dashboard = launch();
        section(dashboard, R.id.nav_logs);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.empty_logs_view).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.log_recycler_view).getVisibility());
    }

    @Test
    public void filterShowsOnlyTheChosenKind() {
        setupDone();
        logGlucose("110", "6.105", daysAgo(0, "08:00:00"));
        logWeight("70", "154.3", daysAgo(0, "07:30:00"));
        Activity dashboard = launch();
        section(dashboard, R.id.nav_logs);
        // The filter button lives in the action bar's custom view, not in the activity's layout.
        Button filter = ((AppCompatActivity) dashboard).getSupportActionBar().getCustomView().findViewById(R.id.custom_action_bar_filter_button);
        filter.performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.logs_dim_background_view).getVisibility());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's own listener is called with the weight item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.filter_menu_item_weight));
        idle();

        RecyclerView list = logsList(dashboard);
        // Only today's header and the weight row remain, and the button then shows the weight
        // title.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("70 Kg", rowText(list, 1, R.id.log_value_label));
        assertEquals(dashboard.getString(R.string.weight_title), filter.getText().toString());
    }

    @Test
    public void deleteRemovesBothRowsAndTheEmptyDay() {
        setupDone();
        logGlucose("110", "6.105", daysAgo(0, "08:00:00"));
        long weightId = logWeight("70", "154.3", daysAgo(1, "07:30:00"));
        Activity dashboard = launch();
        section(dashboard, R.id.nav_logs);
        RecyclerView list = logsList(dashboard);
        // Positions: 0 today's header, 1 glucose, 2 yesterday's header, 3 weight; the long click
        // is on the weight row.
        list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        Fragment logs = StartTest.shownSection(dashboard);
        // Context item id 0, confirmed by the alert's positive button, deletes the row
        // long-pressed above.
        logs.onContextItemSelected(new RoboMenuItem(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Two rows are left, since yesterday's header goes with its only entry, leaving today's
        // header and the glucose row.
        assertEquals(2, logsList(dashboard).getAdapter().getItemCount());
        assertEquals(0, count("SELECT count(*) FROM gl_master_logs WHERE ml_type=" + Constants.LOG_TYPE_WEIGHT));
        assertEquals(0, count("SELECT count(*) FROM gl_weight_logs WHERE weight_id=" + weightId));
        assertEquals(1, count("SELECT count(*) FROM gl_glucose_logs"));
    }

    @Test
    public void medicinesAreAddedRenamedAndDeactivated() {
        setupDone();
        Activity dashboard = launch();
        section(dashboard, R.id.nav_medicines);
        ListView list = dashboard.findViewById(R.id.master_medicine_list_view);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.empty_medicine_list_item).getVisibility());

        // Saving with an empty name shows an alert and keeps the screen open.
        Activity add = tap(dashboard, R.id.fab_master_medicine);
        add.findViewById(R.id.add_master_medicine_save_button).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.add_master_medicine_medicine_name_value_edittext)).setText("Aspirin");
        add.findViewById(R.id.add_master_medicine_save_button).performClick();
        assertTrue(add.isFinishing());
        // Leaving and re-entering the section rebuilds it, so the ListView is looked up again.
        section(dashboard, R.id.nav_home);
        section(dashboard, R.id.nav_medicines);
        list = dashboard.findViewById(R.id.master_medicine_list_view);
        assertEquals(1, list.getAdapter().getCount());

        // Clicking a medicine opens the same screen prefilled with its name; saving there renames
        // it.
        shadowOf(list).performItemClick(0);
        Activity rename = open(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("Aspirin", ((EditText) rename.findViewById(R.id.add_master_medicine_medicine_name_value_edittext)).getText().toString());
        ((EditText) rename.findViewById(R.id.add_master_medicine_medicine_name_value_edittext)).setText("Aspirin 75");
        rename.findViewById(R.id.add_master_medicine_save_button).performClick();
        assertEquals(1, count("SELECT count(*) FROM gl_medicine_master WHERE med_master_name='Aspirin 75'"));

        // No real context menu is shown, so the menu item itself supplies AdapterContextMenuInfo
        // for position 0, the only medicine; id 1 selects the delete action.
        RoboMenuItem delete = new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        };
        StartTest.shownSection(dashboard).onContextItemSelected(delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The medicine leaves the list but its row stays in the table with status 2.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, count("SELECT count(*) FROM gl_medicine_master WHERE med_master_status=2"));
    }
}
