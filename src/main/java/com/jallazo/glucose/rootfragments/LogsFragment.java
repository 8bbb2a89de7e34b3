/*
 * Shows log entries from the gl_master_logs table as a date-grouped list in a RecyclerView, and
 * lets the user filter them by log type, open one, add new ones and delete them. fetchLogs is the
 * one loader: it clears logsArray, queries a single page of active rows by ml_log_datetime
 * descending, and interleaves date header rows with item rows. The adapter is built once around
 * that same list, so each reload or delete is followed by a notify or reset call on the adapter.
 * While resumed, the fragment puts a custom view with filter and add buttons in the action bar,
 * and removes it on pause. Deletion starts from a row's context menu, goes through a confirmation
 * dialog, and removes the master row, the matching per-type row and any date header left with no
 * entries.
 */
package com.jallazo.glucose.rootfragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.adapters.LogListRecyclerAdapter;
import com.jallazo.glucose.logreadings.AddA1CActivity;
import com.jallazo.glucose.logreadings.AddBloodPressureActivity;
import com.jallazo.glucose.logreadings.AddCarbsActivity;
import com.jallazo.glucose.logreadings.AddExerciseActivity;
import com.jallazo.glucose.logreadings.AddGlucoseActivity;
import com.jallazo.glucose.logreadings.AddInsulinActivity;
import com.jallazo.glucose.logreadings.AddKetonesActivity;
import com.jallazo.glucose.logreadings.AddMedicineLogActivity;
import com.jallazo.glucose.logreadings.AddSPO2Activity;
import com.jallazo.glucose.logreadings.AddTemperatureActivity;
import com.jallazo.glucose.logreadings.AddWeightActivity;
import com.jallazo.glucose.models.LogDataModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the adapter's click listener. initView passes this fragment into the adapter's
 * constructor, and row taps come back through onItemClick.
 */
public class LogsFragment extends Fragment implements LogListRecyclerAdapter.OnItemClickListener {

    /**
     * Required by the listener interface. In this fragment, rows are removed through the context
     * menu and deleteLogEntry(int).
     */
    @Override
    public void deleteLogEntry(String logID, int resultCode) {

    }


    //List array to store the Logs that need to be shown on the screen.
    private ArrayList<HashMap<String, Object>> logsArray = new ArrayList<>(); //Different types of log type data objects
    /**
     * Created once in initView around logsArray. Later reloads and deletions refresh this adapter
     * instead of creating a new one.
     */
    private LogListRecyclerAdapter mAdapter;
    /**
     * -1 means no type filter and matches the first entry of logTypesIntArray. Any other value is
     * one of the Constants.LOG_TYPE_* codes, which makes fetchLogs add an ml_type condition. Only
     * updateLogsOnSelection assigns it.
     */
    private int selectedLogTypeID = -1;

    /**
     * The two arrays run in parallel index by index, 12 entries each. Index 0 pairs "All Logs"
     * with -1, index 1 pairs "Glucose" with LOG_TYPE_GLUCOSE, and so on. The labels are the same
     * strings updateLogsOnSelection writes onto the filter button.
     */
    private String[] logTypesStringArray = {"All Logs", "Glucose", "Insulin", "Medicine", "Carbs", "Weight", "Temperature", "Ketones", "A1C", "Exercise", "Blood Pressure", "SpO2"};
    private int[] logTypesIntArray = {-1, Constants.LOG_TYPE_GLUCOSE, Constants.LOG_TYPE_INSULIN, Constants.LOG_TYPE_MEDICINE, Constants.LOG_TYPE_CARBS, Constants.LOG_TYPE_WEIGHT, Constants.LOG_TYPE_TEMPERATURE, Constants.LOG_TYPE_KETONES, Constants.LOG_TYPE_A1C, Constants.LOG_TYPE_EXERCISE, Constants.LOG_TYPE_BLOOD_PRESSURE, Constants.LOG_TYPE_SPO2
    };

    /**
     * Row offset passed to fetchLogs as the first LIMIT value. updateLogsOnSelection resets it to
     * 0, so a new filter starts from that type's latest entries.
     */
    private int startIndex = 0;
    /**
     * Becomes true once the user drags the list, and stays true. The scroll listener reads it
     * alongside its end-of-list test.
     */
    private boolean userScrolled = false;
    //Different incides for paging
    int visibleItemCount, totalItemCount, pastVisibleItems;

    private int glucoseUnit;
    private int temperatureUnit;
    private int weightUnit;

    public LogsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_logs, container, false);

        //Fetch the list of logs
        initView(view);
        // Attaches end-of-list detection to the same RecyclerView that initView has just given a
        // layout manager and adapter.
        implementScrollListener(view);

        return view;
    }

    @Override
    public void onResume() {
        // Reloading here picks up entries added or edited in the Add*Activity screens this
        // fragment starts, which return here through onResume. fetchLogs clears and refills
        // logsArray in place rather than reassigning it, so the notifyDataSetChanged call below is
        // what makes the adapter rebind.
        super.onResume();
        //Refresh the logs
        fetchLogs(startIndex, Constants.PAGING_RECORD_LIMIT);
        //Notify the adapter for change in the dataset
        mAdapter.notifyDataSetChanged();

        // Installs the custom action bar view each time the fragment is resumed. onPause undoes
        // it, so the two calls must stay paired.
        showNavDropDown();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the normal title and turns the custom view off, so the filter and add buttons
        // do not stay in the activity's action bar after this fragment pauses.
        hideNavDropDown();
    }

    private void initView(View view) {


        // Loads the first page before the adapter exists, so the adapter is built around a list
        // that already holds data. fetchLogs looks up the empty view through the activity. The
        // inflated view is not yet attached at this point, so those lookups can return null, and
        // the visibility toggle is then skipped.
        fetchLogs(startIndex, Constants.PAGING_RECORD_LIMIT);

        Log.d(Constants.LOG_TAG, "Log Data");
        Log.d(Constants.LOG_TAG, logsArray.toString());

        RecyclerView recyclerView = view.findViewById(R.id.log_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Passing this registers the fragment for onItemClick. The adapter receives logsArray
        // itself, the same list object that fetchLogs and deleteLogEntry later change.
        mAdapter = new LogListRecyclerAdapter(requireActivity(), logsArray, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Enables long-press context menus on the rows. Choices from those menus arrive in
        // onContextItemSelected.
        registerForContextMenu(recyclerView);



    }

    /**
     * Any item chosen from a row's context menu starts the delete confirmation for the row
     * position reported by the adapter.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        //Prompt the user for confirmation and then delete the log
        int listPosition = -1;
        try {
            // If the adapter throws while reporting the position, the stack trace is printed and
            // the call falls back to default handling, so no dialog is shown.
            listPosition = mAdapter.getPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return super.onContextItemSelected(item);
        }

        Log.d(Constants.LOG_TAG, "Position: " + listPosition);
        confirmDeleteLogAtIndex(listPosition);


        return super.onContextItemSelected(item);
    }

    /**
     * The dialog only asks. Deletion happens in the positive button's callback, so choosing No or
     * cancelling leaves the database and the list unchanged. The listener captures index, which
     * must still point at the same row when the user confirms.
     */
    private void confirmDeleteLogAtIndex(int index) {
        //Show AlertDialog and ask for confirmation.
        HashMap<String, Object> map = logsArray.get(index);

        String masterLogLogID = (String) map.get("ml_ref_id");
        String masterLogLogType = (String) map.get("ml_type");

        new AlertDialog.Builder(requireActivity())
                .setTitle("Delete Log Entry?")
                .setMessage("Do you want to delete this log entry?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.delete_button_title, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //Delete entry
                        deleteLogEntry(index);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();


    }

    /**
     * Expects index to point at an item row, because key_main_data is cast to LogDataModel, while
     * a header row holds a date string there. The model's log type and reference ID pick out both
     * the master row and the per-type row.
     */
    private void deleteLogEntry(int index) {

        HashMap<String, Object> map = logsArray.get(index);
        int mainDataType = Integer.parseInt(map.get("key_type").toString());
        LogDataModel model = (LogDataModel) map.get("key_main_data");
        int logType = Integer.parseInt(model.getLogType());
        String logRefID = model.getRefID();

        Log.d(Constants.LOG_TAG, "Ref Id: " + logRefID);
        Log.d(Constants.LOG_TAG, "Log Type: " + logType);

        //Delete it from the master logs
        ExternalDbOpenHelper eDbHelper = ExternalDbOpenHelper.getInstance(requireActivity(), Constants.DATABASE_NAME);
        // Matches on reference ID and type together. This is the same pair that
        // deleteFromIndividualTables uses next to choose the table and key.
        eDbHelper.database.delete("gl_master_logs", "ml_ref_id=? AND ml_type=?", new String[]{logRefID, String.valueOf(logType)});

        //Delete it from the individual tables.
        deleteFromIndividualTables(logRefID, logType);


        //Delete it from the list
        logsArray.remove(index);
        //Delete any left over section heading rows if there are no other entries for the selected section heading.
        deleteEmptySections();
        //Refresh the adapter with the updated list
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // By this point the row has been removed from logsArray and deleteEmptySections
                // has run, so the adapter is reset once with the final list. The removal must come
                // first, because the header check only sees an empty section after its last item
                // is gone.
                mAdapter.resetAdapter(logsArray);
            }
        });

    }

    /**
     * Chooses the per-type table and key column from logType. Each key column name equals the
     * intent extra key that onItemClick sends for that type, for example glucose_id. A type not in
     * this chain deletes nothing here, although the caller has already deleted the master row.
     */
    private void deleteFromIndividualTables(String rID, int logType) {

        ExternalDbOpenHelper eDBHelperInstance = ExternalDbOpenHelper.getInstance(requireActivity(), Constants.DATABASE_NAME);

        if (logType == Constants.LOG_TYPE_GLUCOSE) {
            eDBHelperInstance.database.delete("gl_glucose_logs", "glucose_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_INSULIN) {
            eDBHelperInstance.database.delete("gl_insulin_logs", "insulin_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_MEDICINE) {
            eDBHelperInstance.database.delete("gl_medicine_logs", "med_log_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_CARBS) {
            eDBHelperInstance.database.delete("gl_carb_logs", "carb_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_WEIGHT) {
            eDBHelperInstance.database.delete("gl_weight_logs", "weight_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_TEMPERATURE) {
            eDBHelperInstance.database.delete("gl_temperature_logs", "temp_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_KETONES) {
            eDBHelperInstance.database.delete("gl_ketones_logs", "ket_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_A1C) {
            eDBHelperInstance.database.delete("gl_a1c_logs", "a1c_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_EXERCISE) {
            eDBHelperInstance.database.delete("gl_exercise_logs", "ex_log_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_BLOOD_PRESSURE) {
            eDBHelperInstance.database.delete("gl_blood_pressure_logs", "bp_id=?", new String[]{rID});
        } else if (logType == Constants.LOG_TYPE_SPO2) {
            eDBHelperInstance.database.delete("gl_spo2_logs", "spo2_id=?", new String[]{rID});
        }

    }

    /**
     * Repairs headers after one item row has been removed. A header followed directly by another
     * header, or a header at the end of the list, no longer has any entries under it.
     */
    private void deleteEmptySections() {
        //Traverse the log list and delete any empty headers.

        int lastType = -1;

        // Scans for two adjacent rows of the same type. Example: [S,I,S,I,S,I] with index 1
        // deleted becomes [S,S,I,S,I]. At i=1, lastType and currType are both S, so index 0 is
        // removed, leaving [S,I,S,I].
        for (int i = 0; i < logsArray.size(); i++) {

            HashMap<String, Object> listMap = logsArray.get(i);
            int currType = Integer.parseInt(listMap.get("key_type").toString());

            // Two adjacent item rows also match here but are ignored. Only a repeated section type
            // leads to a removal.
            if (currType == lastType) {

                if (lastType == Constants.TYPE_SECTION) {
                    //Remove header row and break
                    logsArray.remove(i - 1);
                    // Stops at the first match. Removing one item from a list with no empty
                    // sections can empty at most one header, and stopping also avoids continuing
                    // with indices that the removal has shifted.
                    break;
                }

            }

            lastType = currType;

        }

        //A header left at the end of the list has no entries below it
        if (!logsArray.isEmpty()
                && Integer.parseInt(logsArray.get(logsArray.size() - 1).get("key_type").toString()) == Constants.TYPE_SECTION) {
            // Example: [S,I,S,I] with index 3 deleted becomes [S,I,S]. The loop finds no adjacent
            // headers, and this step drops the trailing S, leaving [S,I].
            logsArray.remove(logsArray.size() - 1);
        }

    }

    /**
     * Replaces the action bar title with the logs_custom_actionbar_view layout, then wires the
     * filter and add buttons found in the custom view it returns. If the activity has no support
     * action bar, only a log line is written.
     */
    private void showNavDropDown() {
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.logs_custom_actionbar_view);
            //Set listener on the view
            Button button = actionBar.getCustomView().findViewById(R.id.custom_action_bar_filter_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The clicked button is passed on as the popup's anchor.
                    showFilterOptionsPopup(v);
                }
            });

            //Add a listener to the add button
            Button addButton = actionBar.getCustomView().findViewById(R.id.custom_action_bar_add_button);
            // Builds a chooser dialog from add_readings_for_popup. Every button in it dismisses
            // the dialog and then starts its Add*Activity with no extras. onItemClick, by
            // contrast, passes the entry's reference ID.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Show dialog with all the log types option
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                    LayoutInflater inflater = requireActivity().getLayoutInflater();
                    // Inflated with a null parent because the dialog supplies the window. The lint
                    // warning about a null root is suppressed for that reason.
                    @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.add_readings_for_popup, null);
                    dialogBuilder.setView(dialogView);

                    final AlertDialog alertDialog = dialogBuilder.create();
                    // The window exists once create() has run, so the background drawable is set
                    // on it before show().
                    alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.add_record_dialog_background);
                    alertDialog.show();

                    Button addGlucose = dialogView.findViewById(R.id.popup_add_glucose_button);
                    addGlucose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(Constants.LOG_TAG, "Add glucose clicked");

                            // Dismissing before starting the activity means the chooser is not
                            // still open when the user comes back to this fragment. The other
                            // buttons below follow the same order.
                            alertDialog.dismiss();
                            Intent glucoseLogIntent = new Intent(requireActivity(), AddGlucoseActivity.class);
                            startActivity(glucoseLogIntent);
                        }
                    });
                    Button addInsulin = dialogView.findViewById(R.id.popup_add_insulin_button);
                    addInsulin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent insulinLog = new Intent(requireActivity(), AddInsulinActivity.class);
                            startActivity(insulinLog);
                        }
                    });
                    Button addMedicine = dialogView.findViewById(R.id.popup_add_medicine_button);
                    addMedicine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent medicineLog = new Intent(requireActivity(), AddMedicineLogActivity.class);
                            startActivity(medicineLog);
                        }
                    });
                    Button addCarbs = dialogView.findViewById(R.id.popup_add_carbs_button);
                    addCarbs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent carbsLog = new Intent(requireActivity(), AddCarbsActivity.class);
                            startActivity(carbsLog);
                        }
                    });
                    Button addWeight = dialogView.findViewById(R.id.popup_add_weight_button);
                    addWeight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent weightLog = new Intent(requireActivity(), AddWeightActivity.class);
                            startActivity(weightLog);
                        }
                    });
                    Button addTemp = dialogView.findViewById(R.id.popup_add_temperature_button);
                    addTemp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent tempLog = new Intent(requireActivity(), AddTemperatureActivity.class);
                            startActivity(tempLog);
                        }
                    });
                    Button addKet = dialogView.findViewById(R.id.popup_add_ketones_button);
                    addKet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent ketLogIntent = new Intent(requireActivity(), AddKetonesActivity.class);
                            startActivity(ketLogIntent);
                        }
                    });
                    Button addA1C = dialogView.findViewById(R.id.popup_add_a1c_button);
                    addA1C.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent addA1CLogIntent = new Intent(requireActivity(), AddA1CActivity.class);
                            startActivity(addA1CLogIntent);
                        }
                    });

                    Button addExercise = dialogView.findViewById(R.id.popup_add_exercise_button);
                    addExercise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent exerciseLogIntent = new Intent(requireActivity(), AddExerciseActivity.class);
                            startActivity(exerciseLogIntent);


                        }
                    });
                    //Blood Pressure
                    Button addBloodPressure = dialogView.findViewById(R.id.popup_add_blood_pressure_button);
                    addBloodPressure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent bloodPressureLogIntent = new Intent(requireActivity(), AddBloodPressureActivity.class);
                            startActivity(bloodPressureLogIntent);


                        }
                    });

                    Button addSPO2 = dialogView.findViewById(R.id.popup_add_spo2_button);
                    addSPO2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent spo2LogIntent = new Intent(requireActivity(), AddSPO2Activity.class);
                            startActivity(spo2LogIntent);


                        }
                    });


                }
            });
        } else {
            Log.d(Constants.LOG_TAG, "Action bar is NOT available");
        }

    }

    private void hideNavDropDown() {
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            Log.d(Constants.LOG_TAG, "Action bar is available");
            // Undoes both settings made in showNavDropDown: the title is shown again and the
            // custom view is hidden.
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
        } else {
            Log.d(Constants.LOG_TAG, "Action bar is NOT available");
        }
    }

    /**
     * Anchors a PopupMenu built from log_filter_menu to the filter button, and dims the list while
     * the popup is open.
     */
    private void showFilterOptionsPopup(View v) {

        PopupMenu popup = new PopupMenu(requireActivity(), v, Gravity.START);

        //Set icon programmatically; even Build.VERSION_CODES.P did not have API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setForceShowIcon exists only from API 29 (Q). Older devices show the same menu
            // without icons.
            popup.setForceShowIcon(true);
        }

        //Dim the background of the recycler view
        final View dimBackgroundView = requireView().findViewById(R.id.logs_dim_background_view);
        // The dim view is looked up through requireView and may be missing from the layout. Both
        // the show and hide steps check for null, so the popup still works without it.
        if (dimBackgroundView != null) {
            dimBackgroundView.setVisibility(View.VISIBLE);
        }



        MenuInflater menuInflater = popup.getMenuInflater();

        menuInflater.inflate(R.menu.log_filter_menu, popup.getMenu());

        // Attaching the listeners after show() still works, because item clicks and dismissal come
        // from later user input on the main thread.
        popup.show();


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int menuItemResID = item.getItemId();
                // The selection reloads the list at once. Returning false reports that this
                // listener did not consume the click.
                updateLogsOnSelection(menuItemResID);
                return false;
            }
        });

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                if (dimBackgroundView != null) {
                    // INVISIBLE rather than GONE keeps the dim view's place in the layout while
                    // hiding it.
                    dimBackgroundView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Turns a filter menu item ID into selectedLogTypeID and a button label, then reloads from the
     * first page. An ID that matches none of the branches keeps the previous selectedLogTypeID,
     * while the label is set to the empty initial text.
     */
    private void updateLogsOnSelection(int menuItemResID) {

        String textToDisplay = "";
        if (menuItemResID == R.id.filter_menu_item_all_logs) {
            selectedLogTypeID = -1;
            textToDisplay = "All Logs";
        } else if (menuItemResID == R.id.filter_menu_item_glucose) {
            selectedLogTypeID = Constants.LOG_TYPE_GLUCOSE;
            textToDisplay = "Glucose";
        } else if (menuItemResID == R.id.filter_menu_item_insulin) {
            selectedLogTypeID = Constants.LOG_TYPE_INSULIN;
            textToDisplay = "Insulin";
        } else if (menuItemResID == R.id.filter_menu_item_medicine) {
            selectedLogTypeID = Constants.LOG_TYPE_MEDICINE;
            textToDisplay = "Medicine";
        } else if (menuItemResID == R.id.filter_menu_item_carbs) {
            selectedLogTypeID = Constants.LOG_TYPE_CARBS;
            textToDisplay = "Carbs";
        } else if (menuItemResID == R.id.filter_menu_item_weight) {
            selectedLogTypeID = Constants.LOG_TYPE_WEIGHT;
            textToDisplay = "Weight";
        } else if (menuItemResID == R.id.filter_menu_item_temperature) {
            selectedLogTypeID = Constants.LOG_TYPE_TEMPERATURE;
            textToDisplay = "Temperature";
        } else if (menuItemResID == R.id.filter_menu_item_ketones) {
            selectedLogTypeID = Constants.LOG_TYPE_KETONES;
            textToDisplay = "Ketones";
        } else if (menuItemResID == R.id.filter_menu_item_a1c) {
            selectedLogTypeID = Constants.LOG_TYPE_A1C;
            textToDisplay = "A1C";
        } else if (menuItemResID == R.id.filter_menu_item_exercise) {
            selectedLogTypeID = Constants.LOG_TYPE_EXERCISE;
            textToDisplay = "Exercise";
        } else if (menuItemResID == R.id.filter_menu_item_blood_pressure) {
            selectedLogTypeID = Constants.LOG_TYPE_BLOOD_PRESSURE;
            textToDisplay = "Blood Pressure";
        } else if (menuItemResID == R.id.filter_menu_item_spo2) {
            selectedLogTypeID = Constants.LOG_TYPE_SPO2;
            textToDisplay = "SpO2";
        }

        // The label is written only when a custom view is present, which is the case after
        // showNavDropDown has installed it.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            View view = actionBar.getCustomView();
            if (view != null) {
                Button button = view.findViewById(R.id.custom_action_bar_filter_button);
                button.setText(textToDisplay);
            }
        }


        // Resets the paging offset so a later onResume reload also starts at the first page of the
        // new filter.
        startIndex = 0;
        fetchLogs(0, Constants.PAGING_RECORD_LIMIT);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces logsArray with one page of active master rows ordered by ml_log_datetime
     * descending, limited to selectedLogTypeID unless it is -1. pagingStartIndex and pageLimit
     * fill SQLite's LIMIT offset,count: with a limit of 20, offset 0 reads rows 1 to 20 and offset
     * 20 reads rows 21 to 40.
     */
    private void fetchLogs(int pagingStartIndex, int pageLimit) {

        //First clear the logs array;
        logsArray.clear();

        ExternalDbOpenHelper eDbHelper = ExternalDbOpenHelper.getInstance(getActivity(), Constants.DATABASE_NAME);
        Cursor cursor = null;
        if (selectedLogTypeID == -1) { //All logs

            // DATE() strips the time from ml_log_datetime into onlyDate, which drives the section
            // grouping below. Every parameter is bound as a string, including the two LIMIT
            // values.
            cursor = eDbHelper.database.rawQuery("SELECT ml_value_for_unit_1,ml_value_for_unit_2,ml_subtitle,ml_time_id,ml_log_datetime, DATE(ml_log_datetime) as onlyDate,ml_ref_id,ml_type " +
                    "FROM gl_master_logs" +
                    " WHERE ml_status=?" +
                    " ORDER BY ml_log_datetime DESC" +
                    " LIMIT ?,?", new String[]{String.valueOf(Constants.STATUS_ACTIVE), String.valueOf(pagingStartIndex), String.valueOf(pageLimit)});

        } else {
            String sql = "SELECT ml_value_for_unit_1,ml_value_for_unit_2,ml_subtitle,ml_time_id,ml_log_datetime, DATE(ml_log_datetime) as onlyDate,ml_ref_id,ml_type " +
                    "FROM gl_master_logs" +
                    " WHERE " +
                    "ml_status=? AND " +
                    "ml_type=?" +
                    " ORDER BY ml_log_datetime DESC" +
                    " LIMIT ?,?";
            // Same columns and order as the unfiltered query, with ml_type bound to the selected
            // type code.
            cursor = eDbHelper.database.rawQuery(sql, new String[]{String.valueOf(Constants.STATUS_ACTIVE), String.valueOf(selectedLogTypeID), String.valueOf(pagingStartIndex), String.valueOf(pageLimit)});
        }

        if (cursor != null) {
            // Starts as a value that equals no date, so the first row read always opens a section.
            String lastDate = "";
            // If an exception occurs while reading, it is printed and reading stops, keeping the
            // rows added so far. The finally block closes the cursor in both cases.
            try {
                while (cursor.moveToNext()) {

                    //Read the row's main data
                    String mainValue = cursor.getString(cursor.getColumnIndexOrThrow("ml_value_for_unit_1"));
                    String secondaryValue = cursor.getString(cursor.getColumnIndexOrThrow("ml_value_for_unit_2"));
                    String subtitle = cursor.getString(cursor.getColumnIndexOrThrow("ml_subtitle"));

                    String timeID = cursor.getString(cursor.getColumnIndexOrThrow("ml_time_id"));
                    String dateTime = cursor.getString(cursor.getColumnIndexOrThrow("ml_log_datetime"));
                    String logRefID = cursor.getString(cursor.getColumnIndexOrThrow("ml_ref_id"));
                    String logType = cursor.getString(cursor.getColumnIndexOrThrow("ml_type"));
                    //Get only date to add a section
                    String onlyDate = cursor.getString(cursor.getColumnIndexOrThrow("onlyDate"));


                    // The model keeps logType and logRefID. onItemClick and deleteLogEntry read
                    // them back through getLogType() and getRefID().
                    LogDataModel mainDataModel = new LogDataModel(logType, timeID, mainValue, secondaryValue, subtitle, logRefID, dateTime);

                    // Rows arrive sorted by datetime, so rows from the same day are adjacent, and
                    // a header is added only when the day changes. Example: three rows on day A
                    // and then two on day B give [S(A), I, I, I, S(B), I, I]. Each page starts
                    // grouping afresh, so a page that begins mid-day gets its own header for that
                    // day.
                    if (!lastDate.equalsIgnoreCase(onlyDate)) {
                        HashMap<String, Object> dateMap = new HashMap<>();
                        // key_type is stored as a string and parsed back with Integer.parseInt
                        // wherever rows are told apart. Header rows hold the date string in
                        // key_main_data.
                        dateMap.put("key_type", String.valueOf(Constants.TYPE_SECTION));
                        dateMap.put("key_main_data", onlyDate);
                        logsArray.add(dateMap);
                    }

                    HashMap<String, Object> dataMap = new HashMap<>();
                    // Item rows hold the LogDataModel under key_main_data. That is the value
                    // deleteLogEntry and onItemClick cast it to.
                    dataMap.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
                    dataMap.put("key_main_data", mainDataModel);
                    logsArray.add(dataMap);

                    lastDate = onlyDate;


                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        //Check if array size is zero or not
        TextView emptyView = requireActivity().findViewById(R.id.empty_logs_view);
        // Looked up through the activity, so both views are found only once the fragment's view is
        // attached. Before that they can be null, and the inflated visibility is left as it is.
        RecyclerView recyclerView = requireActivity().findViewById(R.id.log_recycler_view);

        if (recyclerView != null && emptyView != null) {
            // A page with no rows hides the list and shows the empty-state text. Any row, header
            // or item, does the reverse.
            if (logsArray.size() == 0) {
                //Hide recycler view show empty view
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Starts the Add*Activity for the entry's log type and passes its reference ID under a
     * type-specific extra key. Each key has the same name as the ID column that
     * deleteFromIndividualTables uses for that type. position must refer to an item row, because
     * key_main_data is cast to LogDataModel.
     */
    @Override
    public void onItemClick(int position) {

        Log.d(Constants.LOG_TAG, "Item Clicked at position: " + position);

        HashMap<String, Object> map = logsArray.get(position);
        LogDataModel model = (LogDataModel) map.get("key_main_data");

        // getLogType() returns the ml_type string read in fetchLogs. A type code outside the chain
        // below starts no activity.
        int type = Integer.parseInt(model.getLogType());

        if (type == Constants.LOG_TYPE_GLUCOSE) {

            Intent addGlucoseIntent = new Intent(requireActivity(), AddGlucoseActivity.class);
            addGlucoseIntent.putExtra("glucose_id", model.getRefID());
            startActivity(addGlucoseIntent);
        } else if (type == Constants.LOG_TYPE_INSULIN) {

            Intent addInsulinIntent = new Intent(requireActivity(), AddInsulinActivity.class);
            addInsulinIntent.putExtra("insulin_id", model.getRefID());
            startActivity(addInsulinIntent);

        } else if (type == Constants.LOG_TYPE_MEDICINE) {

            Intent addMedicineLogIntent = new Intent(requireActivity(), AddMedicineLogActivity.class);
            addMedicineLogIntent.putExtra("med_log_id", model.getRefID());
            startActivity(addMedicineLogIntent);

        } else if (type == Constants.LOG_TYPE_CARBS) {

            Intent addCarbsIntent = new Intent(requireActivity(), AddCarbsActivity.class);
            addCarbsIntent.putExtra("carb_id", model.getRefID());
            startActivity(addCarbsIntent);


        } else if (type == Constants.LOG_TYPE_WEIGHT) {

            Intent addWeightIntent = new Intent(requireActivity(), AddWeightActivity.class);
            addWeightIntent.putExtra("weight_id", model.getRefID());
            startActivity(addWeightIntent);

        } else if (type == Constants.LOG_TYPE_TEMPERATURE) {

            Intent addTemperatureIntent = new Intent(requireActivity(), AddTemperatureActivity.class);
            addTemperatureIntent.putExtra("temp_id", model.getRefID());
            startActivity(addTemperatureIntent);


        } else if (type == Constants.LOG_TYPE_KETONES) {

            Intent addKetonesIntent = new Intent(requireActivity(), AddKetonesActivity.class);
            addKetonesIntent.putExtra("ket_id", model.getRefID());
            startActivity(addKetonesIntent);

        } else if (type == Constants.LOG_TYPE_A1C) {

            Intent addA1CIntent = new Intent(requireActivity(), AddA1CActivity.class);
            addA1CIntent.putExtra("a1c_id", model.getRefID());
            startActivity(addA1CIntent);


        } else if (type == Constants.LOG_TYPE_EXERCISE) {

            Intent addExerciseLogIntent = new Intent(requireActivity(), AddExerciseActivity.class);
            addExerciseLogIntent.putExtra("ex_log_id", model.getRefID());
            startActivity(addExerciseLogIntent);
        } else if (type == Constants.LOG_TYPE_BLOOD_PRESSURE) {

            Intent addBPIntent = new Intent(requireActivity(), AddBloodPressureActivity.class);
            addBPIntent.putExtra("bp_id", model.getRefID());
            startActivity(addBPIntent);
        }else if (type == Constants.LOG_TYPE_SPO2){

            Intent addSPO2Intent = new Intent(requireActivity(), AddSPO2Activity.class);
            addSPO2Intent.putExtra("spo2_id", model.getRefID());
            startActivity(addSPO2Intent);
        }

    }

    /**
     * Records whether the user has dragged the list and checks on each scroll whether the last row
     * is on screen.
     */
    private void implementScrollListener(View view) {
        // Intializing recycle variable
        final RecyclerView myRecyclerView = view.findViewById(R.id.log_recycler_view);

        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //Check condition i.e. the user is dragging the list
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                    Log.d(Constants.LOG_TAG, "USER SCROLLED");

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because initView installs a LinearLayoutManager on this
                // RecyclerView.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();

                // True when the last adapter position is on screen. For example, first visible
                // position 15 plus 5 attached children equals 20 total items. getChildCount counts
                // attached children, which can include partly visible rows.
                if ((firstVisibleItemPosition + visibleItemCount) == totalItemCount) {
                    if (userScrolled) {

                    }


                }
            }
        });

    }

    /**
     * Makes the loadItemsLayout_recyclerView layout visible. It is looked up through the activity
     * rather than through the fragment's own view.
     */
    private void updateRecyclerView() {
        //Show loading view
        RelativeLayout layout = requireActivity().findViewById(R.id.loadItemsLayout_recyclerView);
        layout.setVisibility(View.VISIBLE);

    }
}
