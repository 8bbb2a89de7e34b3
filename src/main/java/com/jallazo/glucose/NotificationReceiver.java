/*
 * Receives a reminder broadcast and copies its title, desc, id and item extras into a new intent.
 * It then hands that intent to NotificationService through enqueueWork, which builds the
 * notification on a background thread.
 */
package com.jallazo.glucose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(Constants.LOG_TAG, "Received in NotificationReceiver");

        // Extract data from our intent
        String title = intent.getExtras().getString("title");
        String desc = intent.getExtras().getString("desc");
        // getInt returns 0 when no id extra is present, and getExtras returns null for a broadcast
        // sent with no extras.
        int id = intent.getExtras().getInt("id");
        String subCat = intent.getExtras().getString("item");

        // Pass this data into Service
        Intent serviceIntent = new Intent(context, NotificationService.class);
        serviceIntent.putExtra("title", title);
        serviceIntent.putExtra("desc", desc);
        serviceIntent.putExtra("id", id);
        serviceIntent.putExtra("item", subCat);

        NotificationService.enqueueWork(context, serviceIntent);
    }
}
