/*
 * Lists the rows of the gl_reminders table and lets the user add or delete reminders. Each row
 * becomes a HashMap keyed by column name in reminderArray, which is the same list object given to
 * ReminderListAdapter. Refilling that list and notifying the adapter therefore updates the screen.
 * Deleting runs from a long-press context menu, through a confirmation dialog, to a database
 * delete by rem_id, then NotificationLib.addAllNotifications, then removal from the list.
 */
package com.jallazo.glucose;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jallazo.glucose.adapters.ReminderListAdapter;
import com.jallazo.glucose.common.NotificationLib;

import java.util.ArrayList;
import java.util.HashMap;

public class ReminderListActivity extends AppCompatActivity {
    /**
     * Shared with mAdapter; it is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<HashMap<String, String>> reminderArray = new ArrayList<>();
    private ReminderListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_list);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(R.string.reminders_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }

        NotificationLib.askForNotificationPermission(this);
        initView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows reminders added in AddReminderActivity once the user
        // returns here.
        fetchReminders();
        ListView reminderListView = findViewById(R.id.reminder_list_view);
        TextView emptyView = findViewById(R.id.empty_reminder_list_item);
        reminderListView.setEmptyView(emptyView);
        // The adapter is created only on the first resume. Later resumes reuse it, and
        // notifyDataSetChanged redraws it from the refilled list. With zero rows, the empty view
        // is shown instead.
        if (mAdapter == null) {
            mAdapter = new ReminderListAdapter(this, reminderArray);
            reminderListView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initView(){
        FloatingActionButton fab = findViewById(R.id.fab_add_reminder);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(Constants.LOG_TAG, "Tapped add button");
                Intent i = new Intent(ReminderListActivity.this, AddReminderActivity.class);
                startActivity(i);
            }
        });
        // Long-pressing a row opens the context menu built in onCreateContextMenu.
        registerForContextMenu(findViewById(R.id.reminder_list_view));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        menu.setHeaderTitle("Delete this reminder?");
        // The item id carries the list position of the selected reminder
        menu.add(0, info.position, 0, "Delete");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position;
        try {
            // The item id is the list position stored when the menu was built; for example, a long
            // press on the third row gives 2. Delete is the only item added here, so any selection
            // leads to the confirmation.
            position = item.getItemId();
        } catch (Exception e) {
            e.printStackTrace();
            return super.onContextItemSelected(item);
        }

        Log.d(Constants.LOG_TAG, "Position: " + position);
        confirmDeleteReminderAtIndex(position);
        return super.onContextItemSelected(item);
    }

    private void confirmDeleteReminderAtIndex(final int index) {
        // The id is read now, while index still points at the pressed row. The same index is later
        // used to remove that row from the list.
        final String reminderID = reminderArray.get(index).get("rem_id");
        new AlertDialog.Builder(this)
                .setTitle("Delete Reminder?")
                .setMessage("Do you want to delete this reminder?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.delete_button_title, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteReminder(reminderID, index);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    private void deleteReminder(String reminderId, int index) {
        ExternalDbOpenHelper dbHelper = ExternalDbOpenHelper.getInstance(ReminderListActivity.this, Constants.DATABASE_NAME);
        SQLiteDatabase db = dbHelper.database;

        String whereClause = "rem_id=?";
        // The id is bound as a whereArgs value rather than concatenated, which keeps it out of the
        // SQL text.
        String[] whereArgs = { reminderId };

        db.delete("gl_reminders", whereClause, whereArgs);
        // Called only after the row has been deleted from gl_reminders.
        NotificationLib.addAllNotifications(this);

        reminderArray.remove(index);
        // The dialog callback already runs on the UI thread, where runOnUiThread executes the
        // adapter reset immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.resetAdapter(reminderArray);
            }
        });
    }

    private void fetchReminders() {
        // Clearing first means a fetch replaces the previous contents instead of appending
        // duplicates.
        reminderArray.clear();

        ExternalDbOpenHelper dbHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        SQLiteDatabase db = dbHelper.database;

        final String sql = "SELECT * FROM gl_reminders";
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if (cursor != null) {
            try {
                // Columns are looked up by name, so their order in the table does not matter. If a
                // column is missing, getColumnIndexOrThrow throws; the exception is caught and the
                // rows read so far stay in the list, and the cursor is closed in finally.
                while (cursor.moveToNext()) {
                    String reminderId = cursor.getString(cursor.getColumnIndexOrThrow("rem_id"));
                    String reminderTime = cursor.getString(cursor.getColumnIndexOrThrow("rem_time"));
                    String reminderDays = cursor.getString(cursor.getColumnIndexOrThrow("rem_days"));
                    String reminderType = cursor.getString(cursor.getColumnIndexOrThrow("rem_type"));

                    HashMap<String, String> map = new HashMap<>();
                    map.put("rem_id", reminderId);
                    map.put("rem_time", reminderTime);
                    map.put("rem_days", reminderDays);
                    map.put("rem_type", reminderType);

                    reminderArray.add(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }
}
