/*
 * Feeds a plain string array to a spinner, one text view per item, and uses each item's index as
 * its id. The closed spinner and the default drop-down path both go through initView. initView
 * reuses a recycled row or inflates the shared spinner item layout, then writes the string into
 * it.
 */
package com.jallazo.glucose.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.glucose.R;

public class StringItemSpinnerAdapter extends BaseAdapter {

    Context context;
    String[] itemArrayList;

    LayoutInflater inflater;
    public StringItemSpinnerAdapter(Context context, String[] arrayList) {
        this.context = context;
        itemArrayList = arrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemArrayList.length;
    }

    @Override
    public String getItem(int i) {
        return itemArrayList[i];
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes if the array is reordered.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default drop-down view calls getView, so rows in the open list also come
        // from initView.
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.time_of_day_spinner_item, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.td_textview);
        String itemData = getItem(position);
        // A null element skips setText, leaving whatever text the reused or newly inflated view
        // already holds.
        if (itemData != null) {
            textView.setText(itemData);
        }

        return convertView;
    }
}
