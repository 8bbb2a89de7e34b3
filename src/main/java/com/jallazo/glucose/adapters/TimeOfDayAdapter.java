/*
 * Supplies time-of-day rows to a spinner, where each row is a string map. It shows the
 * "gl_time_name" entry and reports the parsed "gl_time_master_id" as each row's id. Row views come
 * from initView, which reuses a recycled view or inflates the spinner item layout. This holds for
 * the closed spinner and, through BaseAdapter's default, for the drop-down list.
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

public class TimeOfDayAdapter extends BaseAdapter {

    Context context;
    ArrayList<HashMap<String, String>> timeOfDayArrayList;

    LayoutInflater inflater;
    public TimeOfDayAdapter(Context context, ArrayList<HashMap<String, String>> arrayList) {
        this.context = context;
        timeOfDayArrayList = arrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return timeOfDayArrayList.size();
    }

    @Override
    public HashMap<String, String> getItem(int i) {
        return timeOfDayArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is parsed from a string, so a row missing "gl_time_master_id" or holding
        // non-numeric text makes this throw NumberFormatException.
        return Long.parseLong(timeOfDayArrayList.get(i).get("gl_time_master_id"));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {

        // Inflating against the parent with attachToRoot false gives the layout its parent's
        // layout params while leaving the spinner to add the view itself.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.time_of_day_spinner_item, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.td_textview);
        HashMap<String, String> itemData = getItem(position);
        if (itemData != null) {
            textView.setText(itemData.get("gl_time_name"));
        }

        return convertView;
    }
}
