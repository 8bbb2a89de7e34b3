/*
 * Lists medicine names in a ListView, one row per string map, each showing its "med_master_name"
 * value. Rows are reused through a ViewHolder kept as the view's tag. resetAdapter replaces the
 * held list and tells the list to redraw; otherwise the caller's list is kept by reference.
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

public class MedicineListAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<HashMap<String,String>> medicineArray;

    public MedicineListAdapter(Context context, ArrayList<HashMap<String,String>> medicineArray){

        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.medicineArray = medicineArray;
    }

    public void resetAdapter(ArrayList<HashMap<String,String>> medicineArray) {
        this.medicineArray = medicineArray;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount(){
        // There is a single row layout, so any recycled row fits any position.
        return 1;
    }




    @Override
    public int getCount() {
        return medicineArray.size();
    }

    @Override
    public HashMap<String,String> getItem(int i) {
        return medicineArray.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the position, so it shifts when the list is replaced.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final HashMap<String,String> dataDict = medicineArray.get(position);

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            // The row is inflated with no parent, so the layout's root layout params are not
            // resolved against the list.
            convertView = mInflater.inflate(R.layout.medicine_list_item,null);
            holder.medicineTitleLabel = convertView.findViewById(R.id.medicine_name_textview);
            convertView.setTag(holder);

        } else {

            // A reused row already carries the holder made at its first inflation, which avoids
            // another findViewById.
            holder = (ViewHolder) convertView.getTag();
        }
        // A map without the name key gives null, which TextView shows as empty text.
        holder.medicineTitleLabel.setText(dataDict.get("med_master_name"));
        return convertView;
    }


    /**
     * Holds the name label found when the row was first inflated.
     */
    public static class ViewHolder {


        TextView medicineTitleLabel;

    }
}
