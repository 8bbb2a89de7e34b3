/*
 * Reads and writes subscription rows (receipt id, user id, from and to dates, sku) in the
 * "subscriptions" table of a database taken from ExternalDbOpenHelper. Rows become
 * SubscriptionRecord objects through the fixed column list. insertOrUpdateSubscriptionRecord
 * stores a purchase unless its receipt already has a positive date_to. cancelSubscription sets
 * that date_to, so a cancelled receipt is not overwritten by a later insert for the same receipt.
 */
package com.jallazo.glucose.IAP;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionDataSource {
    private SQLiteDatabase database;

    private static final String TAG = "SampleIAPManager";

    public SubscriptionDataSource(Context context) {
        database = ExternalDbOpenHelper.getInstance(context, Constants.DATABASE_NAME).database;
    }

    // Table Subscriptions Data.
    private final String[] allColumns = { "receipt_id",
            "user_id", "date_from",
            "date_to", "sku" };

    /**
     * Columns are looked up by name, so the cursor must include all five columns in allColumns.
     */
    private SubscriptionRecord cursorToSubscriptionRecord(final Cursor cursor) {
        final SubscriptionRecord subRecord = new SubscriptionRecord();
        subRecord.setAmazonReceiptId(cursor.getString(cursor.getColumnIndex("receipt_id")));
        subRecord.setAmazonUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        subRecord.setFrom(cursor.getLong(cursor.getColumnIndex("date_from")));
        subRecord.setTo(cursor.getLong(cursor.getColumnIndex("date_to")));
        subRecord.setSku(cursor.getString(cursor.getColumnIndex("sku")));
        return subRecord;
    }

    public final List<SubscriptionRecord> getSubscriptionRecords(final String userId) {
        Log.d(Constants.LOG_TAG, "getSubscriptionRecord: userId (" + userId + ")");
        final Cursor cursor = database.query("subscriptions", allColumns,
                "user_id = ?", new String[] { userId }, null, null, null);
        // On an empty result the cursor already counts as after last, so the loop adds nothing and
        // an empty list is returned.
        cursor.moveToFirst();
        final List<SubscriptionRecord> records = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            final SubscriptionRecord subRecord = cursorToSubscriptionRecord(cursor);
            records.add(subRecord);
            cursor.moveToNext();
        }
        Log.d(Constants.LOG_TAG, "getSubscriptionRecord: found " + records.size() + " records");
        // make sure to close the cursor
        cursor.close();
        return records;
    }

    public void insertOrUpdateSubscriptionRecord(final String receiptId, final String userId, final long from,
                                                 final long to, String sku) {
        Log.d(TAG, "insertOrUpdateSubscriptionRecord: receiptId (" + receiptId + ")," + "userId (" + userId + ")");

        if (database == null) {

            Log.d(Constants.LOG_TAG, "DATABASE NULL");
        }
        else
        {
            Log.d(Constants.LOG_TAG, "DATABASE AVAILABLE");
        }

        // Looks for rows with this receipt id whose date_to is above zero. Such a row is treated
        // as final and left unchanged.
        final Cursor cursor = database.query("subscriptions", allColumns,
                "receipt_id = ? and date_to > 0",
                new String[] { receiptId }, null, null, null);
        final int existing = cursor.getCount();
        cursor.close();
        if (existing > 0) {
            Log.w(TAG, "Record already in final state");
        } else {
            final ContentValues values = new ContentValues();
            values.put("receipt_id", receiptId);
            values.put("user_id", userId);
            values.put("date_from", from);
            values.put("date_to", to);
            values.put("sku", sku);

            // If the table's constraints make this row clash with an existing one, the old row is
            // replaced instead of the insert failing.
            database.insertWithOnConflict("subscriptions", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Update a subscription status based on the cancel receipt received
     *  @param receiptId
     * @param to
     */
    public boolean cancelSubscription(final String receiptId, final long to) {
        Log.d(TAG, "cancelSubscription: receiptId (" + receiptId + "), cancelDate:(" + to + ")");
        final ContentValues values = new ContentValues();
        values.put("date_to", to);
        // Changes every row with this receipt id and returns true only when at least one row was
        // updated.
        final int updated = database.update("subscriptions", values,
                "receipt_id = ?", new String[] { receiptId });
        Log.d(TAG, "cancelSubscription: updated " + updated);
        return updated > 0;
    }

}
