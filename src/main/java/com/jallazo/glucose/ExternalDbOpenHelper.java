/*
 * Gives the app one shared read-write SQLiteDatabase that begins as a prebuilt file in the assets
 * folder. The constructor calls openDataBase, which calls createDataBase. That method copies the
 * asset named DB_NAME to DB_PATH only when opening the path read-only fails; the file is then
 * opened read-write and kept in database. getInstance keeps a single static helper.
 * releaseDatabaseInstance and recreateInstanceOnRestore close that connection and drop the helper,
 * so the next getInstance opens the file afresh.
 */
package com.jallazo.glucose;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalDbOpenHelper extends SQLiteOpenHelper {

    /**
     * Both fields are static but assigned in each constructor call, so the most recently built
     * helper sets the path and name that every instance reads.
     */
    public static String DB_PATH = null;
    public static String DB_NAME = null;
    public SQLiteDatabase database;
    public final Context context;

    private static ExternalDbOpenHelper mInstance = null;

    /**
     * The name is used only on the first call. Later calls return the existing helper, whatever
     * name they pass.
     */
    public static ExternalDbOpenHelper getInstance(Context ctx, String DATABASE_NAME) {
        if (mInstance == null) {
            mInstance = new ExternalDbOpenHelper(ctx.getApplicationContext(), DATABASE_NAME);
        }
        return mInstance;
    }

    /**
     * Needs a prior getInstance. It closes the connection and clears the instance, so the next
     * getInstance reopens the file.
     */
    public static void releaseDatabaseInstance() {
        mInstance.database.close();
        mInstance = null;
    }

    public static void recreateInstanceOnRestore(Context ctx, String DATABASE_NAME) {
        // The old connection is closed before the new helper is built, so the new constructor
        // opens whatever file is now at DB_PATH.
        mInstance.database.close();
        try {
            mInstance.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        mInstance = null;
        mInstance = getInstance(ctx, DATABASE_NAME);
    }

    public ExternalDbOpenHelper(Context context, String DATABASE_NAME) {
        super(context, DATABASE_NAME, null, 1);

        this.context = context;
        this.DB_NAME = DATABASE_NAME;

        this.DB_PATH = context.getDatabasePath(DATABASE_NAME).getPath();

        // Opening here means getInstance returns a helper whose database is already set. A failed
        // copy throws an Error out of the constructor.
        openDataBase();
    }

    // Creates a empty database on the system and rewrites it with your own database.
    public void createDataBase() {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // getWritableDatabase makes SQLiteOpenHelper create the file at the path. close then
            // releases that handle so the copy can overwrite the file.
            this.getWritableDatabase();
            try {
                close();
                copyDataBase();
                Log.i(this.getClass().toString(), "Database Copied");
            } catch (IOException e) {
                Log.e(this.getClass().toString(), "Copying error!");
                // The IOException is rethrown as an Error, so callers such as getInstance do not
                // declare or catch it.
                throw new Error("Error copying database!");
            }
        } else {
            Log.i(this.getClass().toString(), "Database already exists");
        }
    }

    // Check if the database already exist to avoid re-copying the file each time you open the application.
    private boolean checkDataBase() {
        SQLiteDatabase sqldb = null;
        try {
            String myPath = DB_PATH;
            // Any failure to open, such as no file yet, counts as "does not exist". A file that
            // opens is closed at once and counts as existing.
            sqldb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            Log.e(Constants.LOG_TAG, "Error while checking db: " + e.getLocalizedMessage());
        }

        if (sqldb != null) {
            sqldb.close();
        }

        return sqldb != null;
    }

    // Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
    private void copyDataBase() throws IOException {
        InputStream input = context.getAssets().open(DB_NAME);
        String outFileName = DB_PATH;
        OutputStream output = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns the number of bytes read, or -1 at end of stream, so the loop copies
        // 1024-byte chunks until the asset is exhausted.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.flush();
        output.close();
        input.close();
    }

    SQLiteDatabase openDataBase() throws SQLException {
        // The null check makes later calls return the open connection without copying again.
        if (database == null) {
            createDataBase();
            String myPath = DB_PATH;
            database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        return database;
    }

}
