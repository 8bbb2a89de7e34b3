/*
 * Shows reminder rows in a list, where each row is a string map. Each row has one label for the
 * reminder type title and one for the day name plus a 12-hour time. The constructor loads the day
 * names once from a string array resource. resetAdapter swaps in a new list and calls
 * notifyDataSetChanged so the list redraws. getView caches each row's two labels in a ViewHolder
 * stored as the view's tag, so recycled rows skip the view lookups.
 */
package com.jallazo.glucose.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.R;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.SharedInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ReminderListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private AppLib appLib;
    private ArrayList<HashMap<String, String>> reminderArray ;
    private String[] dayNameArray;

    public ReminderListAdapter(Context context, ArrayList<HashMap<String, String>> arr) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        appLib = new AppLib();
        this.context = context;
        // Each row's "rem_days" value is used as an index into this array, so it must parse to a
        // whole number from zero up to the array length minus one.
        dayNameArray = context.getResources().getStringArray(R.array.reminder_days_spinner_array);
        reminderArray = arr;
    }

    public void resetAdapter(ArrayList<HashMap<String, String>> arr) {
        reminderArray = arr;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return reminderArray.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return reminderArray.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Only one row layout is used, so every recycled view already carries a ViewHolder.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HashMap<String, String> rowData = reminderArray.get(position);
        ViewHolder holder;

        if (convertView == null) {
            //construct the view ourselves
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.reminder_list_item, null);

            // initialize all children views to a holder object...
            holder.reminderTypeLabel = convertView.findViewById(R.id.reminder_type_textview);
            holder.reminderDayTimeLabel = convertView.findViewById(R.id.reminder_day_time_textview);

            // finally attach the holder object as a tag to this row
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        String reminderTypeID = rowData.get("rem_type");
        // The "rem_type" string is parsed to an int and looked up through AppLib; only the "title"
        // entry of the returned map is shown.
        String reminderTypeName = appLib.fetchIconAndTitleForType(Integer.parseInt(reminderTypeID)).get("title");
        Log.d(Constants.LOG_TAG, "typeID: " + reminderTypeID);
        Log.d(Constants.LOG_TAG, "type Name: " + reminderTypeName);

        String day = rowData.get("rem_days");
        String dayName = dayNameArray[Integer.parseInt(day)];
        String time = rowData.get("rem_time");
        // convert 24 hour time format to 12 hours AM/PM format
        String timeStr = "2024-01-01 ".concat(time);
        // Only the time part of the parsed Date is used. If parsing fails, the stack trace is
        // printed and the stored time string is shown unchanged.
        try{
            Date timeDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(timeStr);
            time = SharedInfo.getInstance().timeFormatter12Hour.format(timeDate);
        } catch (Exception e){
            e.printStackTrace();
        }
        // The day name and time are joined with " - ", so day D and time T give the label "D - T".
        String  dayAndTimeName = dayName.concat(" - ").concat(time);

        holder.reminderTypeLabel.setText( reminderTypeName);
        holder.reminderDayTimeLabel.setText(dayAndTimeName);

                return convertView;
    }


    /**
     * Holds the two label views found once per inflated row, so getView can refill them when the
     * row is reused.
     */
    public static class ViewHolder {
        TextView reminderTypeLabel;
        TextView reminderDayTimeLabel;

    }
}
