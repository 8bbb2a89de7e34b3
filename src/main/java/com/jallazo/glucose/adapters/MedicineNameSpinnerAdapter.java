/*
 * Supplies medicine rows to a spinner, where each row is a string map. It shows the
 * "med_master_name" entry in a single text view and reports the parsed "med_master_id" as the row
 * id. The closed spinner and the drop-down list both get their row views from initView, which
 * reuses a recycled view or inflates the spinner item layout.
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

public class MedicineNameSpinnerAdapter extends BaseAdapter {

    Context context;
    ArrayList<HashMap<String, String>> medicineNameArrayList;

    LayoutInflater inflater;
    /**
     * The list is held as given, with no copy made, and the inflater is fetched once here and
     * reused for every row.
     */
    public MedicineNameSpinnerAdapter(Context context, ArrayList<HashMap<String, String>> medicineNameArrayList) {
        this.context = context;
        this.medicineNameArrayList = medicineNameArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return medicineNameArrayList.size();
    }

    @Override
    public HashMap<String, String> getItem(int i) {
        return medicineNameArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is parsed from the row's "med_master_id" string, so a row without that key or
        // with non-numeric text makes this throw NumberFormatException.
        return Long.parseLong(medicineNameArrayList.get(i).get("med_master_id"));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default drop-down view calls getView, so rows in the open list are also
        // built by initView.
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no recycled row, so the layout is inflated with
        // attachToRoot false; it takes the parent's layout params, and the spinner adds the view
        // itself.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.time_of_day_spinner_item, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.td_textview);
        HashMap<String, String> itemData = getItem(position);
        if (itemData != null) {
            textView.setText(itemData.get("med_master_name"));
        }

        return convertView;
    }
}
