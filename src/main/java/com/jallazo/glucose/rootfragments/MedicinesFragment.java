/*
 * Shows a list of master medicines and reloads it from the database each time the fragment
 * resumes. onCreateView builds the view and registers the activity-result launcher. onResume
 * fetches the list, wires the adapter and item click once per new list view, and then resets the
 * adapter with the fetched rows. Tapping a row opens AddMasterMedicineActivity with that row's
 * med_master_id, and the floating button opens it with no id. A long press offers a delete that
 * marks the row inactive in gl_medicine_master and drops it from the list.
 */
package com.jallazo.glucose.rootfragments;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.adapters.MedicineListAdapter;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.logreadings.AddMasterMedicineActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MedicinesFragment extends Fragment {
    /**
     * Registered in initView and used by the item click listener; its callback only logs whether a
     * result Intent came back.
     */
    ActivityResultLauncher<Intent> launchMedicineActivity;
    /**
     * Rows keyed by column name, such as med_master_id and med_master_name. Positions line up with
     * the adapter's because this same list is handed to resetAdapter after every change.
     */
    private ArrayList<HashMap<String,String>> medicinesArray = new ArrayList<>();
    private MedicineListAdapter mAdapter;

    public MedicinesFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_medicines, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the field with a new list instead of refilling the old one, so later readers,
        // including the click listener below, see this fetch through the field.
        medicinesArray = new AppLib().fetchMasterMedicines(requireActivity());
        Log.d(Constants.LOG_TAG,medicinesArray.toString());
        // The adapter and click listener are set up once for each new list view. Later resumes just
        // hand the freshly fetched list to the existing adapter.
        if (mAdapter == null) {
            mAdapter = new MedicineListAdapter(requireActivity(),medicinesArray);
            ListView lv = requireActivity().findViewById(R.id.master_medicine_list_view);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads the field at click time, so position i indexes the list most recently
                    // handed to the adapter.
                    Log.d(Constants.LOG_TAG, "Called item selection: " + medicinesArray.get(i).get("med_master_name"));
                    Intent addMedIntent = new Intent(requireActivity(), AddMasterMedicineActivity.class);
                    // The id tells the activity which existing medicine to open; the floating
                    // button starts the same activity without it.
                    addMedIntent.putExtra("med_master_id",medicinesArray.get(i).get("med_master_id"));
                    launchMedicineActivity.launch(addMedIntent);
                }
            });
            lv.setAdapter(mAdapter);
        }
        // Runs on the first resume and on later ones alike, so a newly built adapter is also reset
        // with the list it was just given.
        mAdapter.resetAdapter(medicinesArray);
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast matches the menu info a ListView registered in initView supplies on long press,
        // which carries the pressed row's position.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        String fname = "";
        if (info != null) fname = CommonLib.fetchFilteredString(medicinesArray.get(info.position).get("med_master_name"));
        // Item id 1 is the value onContextItemSelected switches on; without menu info, no medicine
        // name appears in the title.
        menu.add(Menu.NONE, 1, Menu.NONE, "Delete '"+fname+"' ?");
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (info != null) {
                    int position = info.position;
                    // Nothing is deleted yet; the dialog asks first.
                    confirmDeleteMedicineAtIndex(position);
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private void confirmDeleteMedicineAtIndex(int position) {
        // Id and position are captured now because the button callback runs later, after the
        // context menu is gone.
        final String medicineID = medicinesArray.get(position).get("med_master_id");
        final int index = position;
        String medicineName = medicinesArray.get(position).get("med_master_name");

        new AlertDialog.Builder(requireActivity())
                .setTitle("Delete Medicine")
                .setMessage("Do you want to delete '"+medicineName+"'?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.delete_button_title, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        ContentValues values = new ContentValues();
                        // Marks the row inactive instead of removing it from gl_medicine_master.
                        values.put("med_master_status",String.valueOf(Constants.STATUS_INACTIVE));
                        ExternalDbOpenHelper dbHelper = ExternalDbOpenHelper.getInstance(MedicinesFragment.this.requireActivity(),Constants.DATABASE_NAME);
                        // The id is bound as the where-clause argument, so only rows with that
                        // med_master_id change.
                        dbHelper.database.update("gl_medicine_master", values, "med_master_id=?", new String[] {medicineID});

                        // Drops the row from the local list instead of querying again, then resets
                        // the adapter so the list view redraws without it.
                        medicinesArray.remove(index);
                        mAdapter.resetAdapter(medicinesArray);
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    private void initView(View rootView) {
        ListView lv = rootView.findViewById(R.id.master_medicine_list_view);
        // A new list view has no adapter yet, so the next onResume builds one for it.
        mAdapter = null;
        View parentLayout = rootView.findViewById(R.id.empty_medicine_list_item);
        lv.setEmptyView(parentLayout);
        // Long-pressing a row in this list then calls onCreateContextMenu.
        registerForContextMenu(lv);

        launchMedicineActivity = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        // Handle the Intent
                        if (data != null) {
                            Log.d(Constants.LOG_TAG, "Result received");
                            Log.d(Constants.LOG_TAG, data.getDataString());
                        } else {
                            Log.d(Constants.LOG_TAG, "Result NULL");
                        }
                    }
                });

        FloatingActionButton fab = rootView.findViewById(R.id.fab_master_medicine);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(Constants.LOG_TAG, "Tapped add button");
                Intent addMedIntent = new Intent(requireActivity(), AddMasterMedicineActivity.class);
                // Started directly rather than through launchMedicineActivity, so the result
                // callback does not run; the list still refreshes because onResume fetches again
                // when this fragment returns.
                startActivity(addMedIntent);
            }
        });
    }
}
