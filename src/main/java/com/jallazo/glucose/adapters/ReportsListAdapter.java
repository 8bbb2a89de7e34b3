/*
 * Lists report rows, each a string map, as either section headers or title/value data rows, and
 * picks the layout from the row's "key_type" entry. A subscription flag read from shared
 * preferences decides whether the values of rows marked premium are shown or replaced by a symbol.
 * The flag is read in the constructor and again in resetAdapter, so a change of subscription
 * reaches the list only when resetAdapter is called. Each row's label views are cached in a
 * ReportViewHolder tagged on the view.
 */
package com.jallazo.glucose.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ReportsListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;

    private ArrayList<HashMap<String, String>> dataArray ;
    private boolean isUserSubscribed;

    public ReportsListAdapter(Context context, ArrayList<HashMap<String, String>> dataArr) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        dataArray = dataArr;
        int isUserSub;
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        isUserSub = sharedPref.getInt(Constants.KEY_SUB_PREF,Constants.SUBSCRIPTION_NOT_ACTIVE);

        // Any stored value other than SUBSCRIPTION_ACTIVE leaves the flag false, including a
        // missing key, which defaults to SUBSCRIPTION_NOT_ACTIVE.
        isUserSubscribed = isUserSub == Constants.SUBSCRIPTION_ACTIVE;
    }

    public void resetAdapter(ArrayList<HashMap<String, String>> arr) {
        int isUserSub;
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        isUserSub = sharedPref.getInt(Constants.KEY_SUB_PREF,Constants.SUBSCRIPTION_NOT_ACTIVE);

        // The flag is refreshed before the data swap, so the redraw that notifyDataSetChanged
        // triggers uses the current subscription state.
        isUserSubscribed = isUserSub == Constants.SUBSCRIPTION_ACTIVE;
        dataArray = arr;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return dataArray.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return dataArray.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // There are two row types, header and data, so getItemViewType must return 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        HashMap<String, String> rowData = dataArray.get(position);
        // The row's "key_type" string must parse to 0 for a header or 1 for a data item. A missing
        // entry throws NullPointerException, and non-numeric text throws NumberFormatException.
        return Integer.parseInt(
                Objects.requireNonNull(rowData.get("key_type")));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ReportViewHolder holder;
        final int TYPE_HEADER = 0;
        final int TYPE_DATA_ITEM = 1;
        HashMap<String, String> rowData = dataArray.get(position);

        int type = getItemViewType(position);
        // Recycled views are handed back per view type, so a reused view already holds a
        // ReportViewHolder filled for that same type.
        if (convertView == null) {
            holder = new ReportViewHolder();
            //construct the view ourselves
            switch (type) {
                // Header holders set only reportTitleLabel, and reportValueLabel stays null; it is
                // read only for data rows below.
                case TYPE_HEADER:

                    convertView = mInflater.inflate(R.layout.report_list_section_item, null);

                    // initialize all children views to a holder object...
                    holder.reportTitleLabel = convertView.findViewById(R.id.report_list_section_label);
                    break;
                case TYPE_DATA_ITEM:
                    convertView = mInflater.inflate(R.layout.report_list_data_item, null);

                    // initialize all children views to a holder object...
                    holder.reportTitleLabel = convertView.findViewById(R.id.report_title_textview);
                    holder.reportValueLabel = convertView.findViewById(R.id.report_value_textview);

                    break;
            }
            // finally attach the holder object as a tag to this row
            convertView.setTag(holder);
        } else {

            holder = (ReportViewHolder) convertView.getTag();
        }

        String titleLabel = rowData.get("key_title");
        String valueLabel = rowData.get("key_value");
        // The premium marker defaults to 0 when the row has no "key_is_premium_feature" entry, and
        // only the value 1 counts as premium.
        int isPremiumFeature = rowData.get("key_is_premium_feature")!=null? Integer.parseInt(Objects.requireNonNull(rowData.get("key_is_premium_feature"))):0;

        switch (type) {
            case TYPE_HEADER:
                holder.reportTitleLabel.setText(titleLabel);
                break;
            case TYPE_DATA_ITEM:
                holder.reportTitleLabel.setText(titleLabel);
                // For example, a data row with marker 1 shows its value only when isUserSubscribed
                // is true, while a row with marker 0 or no marker always shows its value.
                if(isPremiumFeature==1){
                    // premium values are shown as a lock symbol for non-subscribers
                    holder.reportValueLabel.setText(!isUserSubscribed?"\ud83d\udd12":valueLabel);
                }else {
                    holder.reportValueLabel.setText(valueLabel);
                }
                break;
        }


        return convertView;
    }



    public static class ReportViewHolder {
        TextView reportTitleLabel;
        TextView reportValueLabel;
    }

}
