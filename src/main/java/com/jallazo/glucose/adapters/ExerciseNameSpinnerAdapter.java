/*
 * Feeds a spinner from a list of exercise records, each a string map. Each row shows the entry's
 * "exec_name" value in a single-text row layout, and the numeric "exec_id" serves as the item id.
 * The list is held by reference, so edits to it show only after the host tells the adapter the
 * data changed.
 */
package com.jallazo.glucose.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.glucose.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExerciseNameSpinnerAdapter extends BaseAdapter {

    /**
     * Each map must carry "exec_id" as a decimal string and may carry "exec_name". The caller's
     * list is kept as is, not copied.
     */
    ArrayList<HashMap<String,String>> exerciseNameArrayList;
    LayoutInflater inflater;
    Context context;

    public ExerciseNameSpinnerAdapter(Context context, ArrayList<HashMap<String,String>> exerciseArrayList){
        this.context = context;
        this.exerciseNameArrayList = exerciseArrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return exerciseNameArrayList.size();
    }

    @Override
    public HashMap<String, String> getItem(int i) {
        return exerciseNameArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {

        // Long.parseLong throws NumberFormatException when "exec_id" is absent or not a whole
        // number: "12" gives 12, while "12a" fails.
        return Long.parseLong(exerciseNameArrayList.get(i).get("exec_id"));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default drop-down view calls getView, so the open list uses the same row
        // as the closed spinner.
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        return initView(i, view, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused unchanged. Only a null one is inflated, taking the parent's
        // layout params without being added to it.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.time_of_day_spinner_item, parent, false);
        }

        TextView label;

        label = convertView.findViewById(R.id.td_textview);

        HashMap<String,String> exerciseDict = getItem(position);

        // A null map leaves the label with whatever text the recycled row last held.
        if (exerciseDict != null) {
            label.setText(exerciseDict.get("exec_name"));
        }

        return convertView;
    }
}
