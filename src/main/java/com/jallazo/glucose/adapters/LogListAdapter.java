/*
 * Backs a ListView of log rows that mixes date section headers with data entries. Each row is a
 * map whose "key_type" string picks one of two layouts. getItemViewType decides the type, and
 * getView inflates the matching layout and stores the child views it finds in a LogViewHolder set
 * as the view's tag. resetAdapter swaps in a whole new list and asks the list to redraw.
 */
package com.jallazo.glucose.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LogListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<HashMap<String,Object>> logsArray;

    public LogListAdapter(Context context, ArrayList<HashMap<String,Object>> logsArray){

        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.logsArray = logsArray;
    }

    public void resetAdapter(ArrayList<HashMap<String,Object>> logsArray) {
        this.logsArray = logsArray;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount(){
        // There are two layouts, section and data, so the list keeps separate recycle pools and
        // never hands a section row to a data position.
        return 2;
    }



    @Override
    public int getItemViewType(int position){

        // A row without "key_type" counts as a section. A present value must parse as an int: "1"
        // works, but "" throws NumberFormatException. ListView also needs the result to fall
        // between 0 and getViewTypeCount() minus one.
        int retValue = Constants.TYPE_SECTION;
        String keyType = (String)logsArray.get(position).get("key_type");

        if(keyType!=null){
            retValue = Integer.parseInt(keyType);
        }


        return  retValue;


    }

    @Override
    public int getCount() {
        return logsArray.size();
    }

    @Override
    public HashMap<String, Object> getItem(int i) {
        return logsArray.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an entry across resetAdapter.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final HashMap<String, Object> dataDict = logsArray.get(position);

        final int type = getItemViewType(position);

        View view = convertView;
        // Only a fresh row is inflated. Its type decides both the layout and which holder fields
        // get filled; the fields the layout lacks stay null.
        if (convertView == null) {

            final LogViewHolder holder = new LogViewHolder();

            switch (type){

                case Constants.TYPE_SECTION:

                    // The row is inflated with a null parent, so the layout's root params are not
                    // resolved against the list.
                    view = mInflater.inflate(R.layout.logs_list_section_item,null);
                    holder.logTimeLabel = view.findViewById(R.id.log_list_section_label);
                    break;
                case Constants.TYPE_ITEM_DATA:

                    view = mInflater.inflate(R.layout.logs_list_item,null);
                    holder.itemLinearLayout = view.findViewById(R.id.log_item_curved_linear_layout);
                    holder.logTypeTextView = view.findViewById(R.id.log_type_textview);
                    holder.logTimeLabel = view.findViewById(R.id.log_time_textview);
                    holder.logUnitValueLabel = view.findViewById(R.id.log_value_label);
                    holder.timeOfDayLabel = view.findViewById(R.id.log_time_id_label);
                    break;
            }
            view.setTag(holder);


        } else {

            LogViewHolder  holder = (LogViewHolder) convertView.getTag();
        }


        return view;
    }


    /**
     * Caches the child views found at inflation so a reused row needs no second findViewById
     * search. For a section row only logTimeLabel is set, pointing at the section label.
     */
    public static class LogViewHolder {


        TextView logTimeLabel;
        TextView logTypeTextView;
        TextView logUnitValueLabel;
        LinearLayout itemLinearLayout;
        TextView timeOfDayLabel;

    }
}
