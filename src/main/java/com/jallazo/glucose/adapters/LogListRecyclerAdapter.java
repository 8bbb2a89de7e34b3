/*
 * Drives a RecyclerView of a day-grouped log. Each map's "key_type" picks a date header or a data
 * row, and its "key_main_data" holds either a database date string or a LogDataModel. The
 * constructor reads time-of-day names and the glucose, weight and temperature unit settings once,
 * so the row text follows the settings in force when the adapter was built. onBindViewHolder
 * formats the date, time, icon, title and value text. Taps go to the listener, while a long press
 * records the row's position for the context menu's delete item.
 */
package com.jallazo.glucose.adapters;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.R;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.SharedInfo;
import com.jallazo.glucose.models.LogDataModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LogListRecyclerAdapter extends RecyclerView.Adapter<LogListRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is held directly; resetAdapter swaps it and redraws every row.
     */
    private ArrayList<HashMap<String, Object>> logsArray;

    private AppLib appLib;

    /**
     * Maps a time-of-day id string to its display name. It is filled once here, at construction.
     */
    private HashMap<String, String> timeDayDict;
    private int glucoseUnit, weightUnit, temperatureUnit;
    /**
     * Formats values in the device locale with zero to two fraction digits: 120.0 shows "120" and
     * 5.678 shows "5.68". In an English locale 1234.5 shows "1,234.5".
     */
    private NumberFormat numberFormat;


    public void resetAdapter(ArrayList<HashMap<String, Object>> logsArray) {
        this.logsArray = logsArray;
        notifyDataSetChanged();
    }

    /**
     * Holds the last long-pressed adapter position, kept for getPosition when the context menu's
     * delete item is handled.
     */
    private int position;

    private final OnItemClickListener listener;

    public LogListRecyclerAdapter(Context context, ArrayList<HashMap<String, Object>> logsArray, OnItemClickListener onItemClickListener) {

        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.logsArray = logsArray;
        this.mContext = context;
        this.listener = onItemClickListener;
        this.appLib = new AppLib();

        timeDayDict = appLib.fetchTimeOfDayWithIDAsKey(mContext);

        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(2);

        // Unit codes are read once from the shared settings. Each setting must hold an integer
        // string, or parseInt throws.
        glucoseUnit = Integer.parseInt(SharedInfo.getInstance().settingsDictionary.get("set_glucose_unit").toString());
        temperatureUnit = Integer.parseInt(SharedInfo.getInstance().settingsDictionary.get("set_temperature_unit").toString());
        weightUnit = Integer.parseInt(SharedInfo.getInstance().settingsDictionary.get("set_weight_unit").toString());
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Clears the long-click listener so a holder going back to the pool carries nothing from
        // its last binding. onBindViewHolder sets a new one for data rows.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // viewType comes from getItemViewType. Any value other than the section and data types
        // gives null.
        switch (viewType) {
            case Constants.TYPE_SECTION:
                // Inflate Section Title Layout and return new instance of ViewHolder
                v = mInflater.inflate(R.layout.logs_list_section_item, parent, false);
                return new SectionTypeViewHolder(v);
            case Constants.TYPE_ITEM_DATA:
                // Inflate Data Type Layout and return new instance of ViewHolder
                v = mInflater.inflate(R.layout.logs_list_item, parent, false);
                return new DataTypeViewHolder(v);

            }
        return null;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

        HashMap<String, Object> dataDict = logsArray.get(position);
        // The type is re-read from the map, not the holder, so it must still equal what
        // getItemViewType returned when this holder was created; otherwise the casts below fail.
        int type = Integer.parseInt(dataDict.get("key_type").toString());

        if (type == Constants.TYPE_SECTION){

            // Parse or format failures are printed and skipped, leaving the header showing its
            // recycled text.
            try {
                Date logDate = SharedInfo.getInstance().databaseDateFormatter.parse(dataDict.get("key_main_data").toString());

                if (logDate != null) {

                    String dateString = SharedInfo.getInstance().displayDateWithDayFormatter.format(logDate);
                    SectionTypeViewHolder sectionHolder = (SectionTypeViewHolder) holder;
                    sectionHolder.logSectionTitleTextView.setText(dateString);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if (type == Constants.TYPE_ITEM_DATA){

            DataTypeViewHolder dataHolder = (DataTypeViewHolder) holder;

            // For data rows, "key_main_data" holds a LogDataModel object rather than a string.
            LogDataModel logData = (LogDataModel) dataDict.get("key_main_data");

            String timeString = "";
            try {
                // The stored time is in database date-and-time form and is shown in 12-hour form.
                // On failure the label keeps its recycled text.
                Date logTime = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(logData.getLogTimeString());

                if (logTime != null) {

                    timeString = SharedInfo.getInstance().timeFormatter12Hour.format(logTime);
                    dataHolder.logTimeLabel.setText(timeString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int logType = Integer.parseInt(logData.getLogType());
            // The numeric log type picks both the title text and the name of a drawable resource.
            HashMap<String, String> typeDetails = appLib.fetchIconAndTitleForType(logType);
            String logTypeName = typeDetails.get("title");
            String iconName = typeDetails.get("icon");

            // getIdentifier looks up the drawable by name at run time and returns 0 when no
            // resource matches.
            int resID = this.mContext.getResources().getIdentifier(iconName, "drawable", this.mContext.getPackageName());

            dataHolder.logTypeIconImageView.setImageResource(resID);
            dataHolder.logTypeTextView.setText(logTypeName);

            String valueFor1 = logData.getValueForUnit1();
            String valueFor2 = logData.getValueForUnit2();

            // An empty second value becomes "0", because new BigDecimal("") throws
            // NumberFormatException. The first value must always hold a number.
            if (valueFor2.length() == 0){
                valueFor2 = "0";
            }

            // Each value is parsed exactly, then passed to the formatter as a double: "72.50"
            // becomes 72.5 and shows as "72.5".
            BigDecimal b1 = new BigDecimal(valueFor1);
            BigDecimal b2 = new BigDecimal(valueFor2);

            double valueDouble1 = b1.doubleValue();
            double valueDouble2 = b2.doubleValue();

            String unitValue1 = numberFormat.format(valueDouble1);
            String unitValue2 = numberFormat.format(valueDouble2);
            String unitValueString = logData.getSubtitleValue();
            String timeDayID = logData.getTimeOfDayId();

            String timeOfDayName = "";

            // The time-of-day slot shows nothing for A1C and SpO2 and the duration for exercise,
            // so 30 shows "30 min". For every other type it shows the name found for the log's
            // time-of-day id.
            if (logType == Constants.LOG_TYPE_A1C || logType == Constants.LOG_TYPE_SPO2){
                timeOfDayName = "";
            }
            else if (logType == Constants.LOG_TYPE_EXERCISE){

                timeOfDayName = unitValue1.concat(" min");
            }
            else {
                timeOfDayName = timeDayDict.get(timeDayID);
            }

            dataHolder.timeOfDayLabel.setText(timeOfDayName);

            // Starts empty, so a log type matched by none of the checks below shows a blank value.
            // For glucose, weight and temperature, the saved unit setting chooses value1 or value2
            // and the matching display constant.
            String unitString = "";

            if (logType == Constants.LOG_TYPE_GLUCOSE) {
                if (glucoseUnit == Constants.GLUCOSE_UNIT_MG_DL) {
                    unitString = unitValue1.concat(" ").concat(Constants.GLUCOSE_UNIT_DISPLAY_MG_DL);
                } else {
                    unitString = unitValue2.concat(" ").concat(Constants.GLUCOSE_UNIT_DISPLAY_MMOL_L);
                }
            }
            if (logType == Constants.LOG_TYPE_INSULIN) {
                // Insulin shows the subtitle, then the dose: subtitle "S" with value 4 gives "S :
                // 4 Units".
                unitString = unitValueString.concat(" : ").concat(unitValue1).concat(" Units");
            }
            if (logType == Constants.LOG_TYPE_MEDICINE) {
                unitString = unitValueString;
            }
            if (logType == Constants.LOG_TYPE_CARBS) {
                unitString = unitValue1.concat(" grams");
            }
            if (logType == Constants.LOG_TYPE_WEIGHT) {
                if (weightUnit == Constants.WEIGHT_UNIT_KG) {
                    unitString = unitValue1.concat(" ").concat(Constants.WEIGHT_UNIT_DISPLAY_KG);
                } else {
                    unitString = unitValue2.concat(" ").concat(Constants.WEIGHT_UNIT_DISPLAY_LBS);
                }
            }
            if (logType == Constants.LOG_TYPE_TEMPERATURE) {
                if (temperatureUnit == Constants.TEMP_UNIT_CELC) {
                    unitString = unitValue1.concat(" ").concat(Constants.TEMP_UNIT_DISPLAY_CELC);
                } else {
                    unitString = unitValue2.concat(" ").concat(Constants.TEMP_UNIT_DISPLAY_FARH);
                }
            }
            if (logType == Constants.LOG_TYPE_KETONES) {
                unitString = unitValue1.concat(" mM");

            }

            if (logType == Constants.LOG_TYPE_A1C){
                unitString = unitValue1.concat("%");
            }

            if (logType == Constants.LOG_TYPE_EXERCISE){
                unitString = unitValueString;
            }

            if (logType == Constants.LOG_TYPE_BLOOD_PRESSURE){

                // Blood pressure puts value1 over value2, so 120 and 80 give "120/80 mmHg".
                unitString = unitValue1.concat("/").concat(unitValue2).concat( " mmHg");
            }

            if (logType == Constants.LOG_TYPE_SPO2) {
                unitString = unitValue1.concat("%");

                // The pulse is added only when value2 formats to something other than "0". So 98
                // and 72 give "98% (72 bpm)", and 98 with an empty second value gives "98%".
                if (unitValue2.length()>0 && !unitValue2.equals("0")){
                    unitString = unitString.concat(" (").concat(unitValue2).concat(" bpm)");
                }
            }
            dataHolder.logUnitValueLabel.setText(unitString);

            // The click reports the position passed in when this row was bound, not the holder's
            // current adapter position.
            dataHolder.itemLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });

            dataHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // getAdapterPosition gives the holder's current place even after inserts or
                    // removals since binding. Returning false leaves the long press unconsumed, so
                    // the view goes on to show its context menu.
                    setPosition(holder.getAdapterPosition());
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return logsArray.size();
    }

    @Override
    public int getItemViewType(int position) {

        HashMap<String, Object> dataDict = logsArray.get(position);
        // The result must equal one of the two types handled in onCreateViewHolder. A missing
        // "key_type" makes toString throw NullPointerException.
        return Integer.parseInt(dataDict.get("key_type").toString());
    }



    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Host callbacks. onItemClick receives the position of a tapped data row.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
        void deleteLogEntry(String type, int position);
    }

    public static class SectionTypeViewHolder extends ViewHolder {

        TextView logSectionTitleTextView;

        public SectionTypeViewHolder(View itemView) {
            super(itemView);
            logSectionTitleTextView = itemView.findViewById(R.id.log_list_section_label);

        }
    }

    public static class DataTypeViewHolder extends ViewHolder implements View.OnCreateContextMenuListener {

        LinearLayout itemLinearLayout;
        ImageView logTypeIconImageView;
        TextView logTypeTextView, logTimeLabel, logUnitValueLabel, timeOfDayLabel;

        public DataTypeViewHolder(View itemView) {
            super(itemView);
            itemLinearLayout = itemView.findViewById(R.id.log_item_curved_linear_layout);
            logTypeIconImageView = itemView.findViewById(R.id.log_type_icon);
            logTypeTextView = itemView.findViewById(R.id.log_type_textview);
            logTimeLabel = itemView.findViewById(R.id.log_time_textview);
            logUnitValueLabel = itemView.findViewById(R.id.log_value_label);
            timeOfDayLabel = itemView.findViewById(R.id.log_time_id_label);

            // Registers the holder as the context menu source, so a long press on a data row
            // offers the delete item.
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {

            // The item id Menu.FIRST lets the host's context-item handling recognize the delete
            // choice. The row it applies to is the adapter's stored position.
            contextMenu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Delete log entry?");
        }
    }

    /**
     * A shared base type, so onCreateViewHolder can return either row holder through the adapter's
     * single generic parameter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
