/*
 * Shows the settings screen. It inflates the layout, loads the stored glucose, weight and
 * temperature units into three spinners, and writes all three current spinner positions to the
 * settings table whenever any one of them changes, then asks SharedInfo to refresh. Every row
 * click arrives in onClick. From there it opens another activity, pops open a spinner, or hands
 * off to helpers that build implicit intents for a support email, sharing, rating and listing more
 * apps. The unit code reads spinners through the host activity, so it relies on the fragment's
 * view being attached. onResume fills in the version label each time the screen returns.
 */
package com.jallazo.glucose.rootfragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.ReminderListActivity;
import com.jallazo.glucose.SubscriptionActivity;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.SharedInfo;

/**
 * Acts as the single click listener for every tappable row, and onClick tells the rows apart by
 * view id.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * The framework recreates fragments through this no-argument constructor after configuration
     * changes or process death, so no state can be passed in here.
     */
    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        this.initView(rootView);
        return rootView;
    }

    /**
     * Called when all the view are initialized.. Populates the app version label.
     */
    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        // Returns early when the fragment is not attached, since there is then no package manager
        // or view tree to use.
        if (activity == null) {
            return;
        }

        // Get version information..
        PackageManager pm = activity.getPackageManager();
        String versionName;
        try {
            versionName  = pm.getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // The label is looked up in the activity's hierarchy, which holds the fragment's view
            // by the time onResume runs. A missing package entry or a missing label is caught and
            // only printed, which leaves the label as it was.
            TextView appVersionValueLabel = activity.findViewById(R.id.settings_version_value_label);
            appVersionValueLabel.setText(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////
    // Private helper methods
    //////////////////////////////////////////
    private void initView(View rootView) {
        // Each row container gets the fragment as its listener, so a tap anywhere on the row
        // reaches onClick, not only taps on its spinner.
        LinearLayout subscriptionLayout = rootView.findViewById(R.id.settings_subscription_layout);
        subscriptionLayout.setOnClickListener(this);
        LinearLayout reminderLayout = rootView.findViewById(R.id.settings_reminder_layout);
        reminderLayout.setOnClickListener(this);
        LinearLayout glucoseUnitPickerView = rootView.findViewById(R.id.settings_glucose_unit_picker_layout);
        glucoseUnitPickerView.setOnClickListener(this);
        LinearLayout weightUnitPickerView = rootView.findViewById(R.id.settings_weight_unit_picker_layout);
        weightUnitPickerView.setOnClickListener(this);
        LinearLayout temperatureUnitPickerView = rootView.findViewById(R.id.settings_temperature_unit_picker_layout);
        temperatureUnitPickerView.setOnClickListener(this);
        // Now populate entries..
        AppLib appLib = new AppLib();
        // 1. Glucose Unit..
        int glucoseUnit = appLib.fetchGlucoseUnitInteger();
        Spinner glucoseUnitSpinner = rootView.findViewById(R.id.settings_glucose_unit_spinner);
        // The value array only feeds the log line below. What gets stored is the spinner position,
        // so this order must match the display array and the stored integer.
        final int[] glucoseUnitArray = new int[] {Constants.GLUCOSE_UNIT_MG_DL, Constants.GLUCOSE_UNIT_MMOL_L};
        String[] glucoseUnitDisplayArray = new String[] {Constants.GLUCOSE_UNIT_DISPLAY_MG_DL, Constants.GLUCOSE_UNIT_DISPLAY_MMOL_L};
        ArrayAdapter<String> glucoseUnitArrayAdapter = new ArrayAdapter<>(this.requireActivity(), R.layout.custom_single_item_spinner, glucoseUnitDisplayArray);
        glucoseUnitSpinner.setAdapter(glucoseUnitArrayAdapter);
        // The stored value is used directly as the spinner position, so a stored 1 selects the
        // second entry, mmol/L. This works because updateCurrentSettings saves positions, not
        // constants. The selection is set before the listener is attached.
        glucoseUnitSpinner.setSelection(glucoseUnit);
        // Android can also call onItemSelected once after layout for the initial selection, which
        // simply writes the unchanged values back.
        glucoseUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any change rewrites all three units, not just the unit of this spinner.
                Log.d(Constants.LOG_TAG, "Selected value: "+glucoseUnitArray[position]);
                updateCurrentSettings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // 2. Weight Unit..
        Spinner weightUnitSpinner = rootView.findViewById(R.id.settings_weight_unit_spinner);
        // Uses the same scheme as glucose: the stored integer is a position in the two-entry
        // kilograms/pounds list.
        int weightUnit = appLib.fetchWeightUnitInteger();
        final int[] weightUnitArray = new int[] {Constants.WEIGHT_UNIT_KG, Constants.WEIGHT_UNIT_LBS};
        String[] weightUnitDisplayArray = new String[] {Constants.WEIGHT_UNIT_DISPLAY_KG, Constants.WEIGHT_UNIT_DISPLAY_LBS};
        ArrayAdapter<String> weightUnitArrayAdapter = new ArrayAdapter<>(this.requireActivity(), R.layout.custom_single_item_spinner, weightUnitDisplayArray);
        weightUnitSpinner.setAdapter(weightUnitArrayAdapter);
        weightUnitSpinner.setSelection(weightUnit);
        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(Constants.LOG_TAG, "Selected value: "+weightUnitArray[position]);
                updateCurrentSettings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // 3. Temperature Unit..
        Spinner temperatureUnitSpinner = rootView.findViewById(R.id.settings_temperature_unit_spinner);
        // Uses the same scheme: position 0 is Celsius and position 1 is Fahrenheit, matching the
        // display array order.
        int temperatureUnit = appLib.fetchTemperatureUnitInteger();
        final int[] temperatureUnitArray = new int[] {Constants.TEMP_UNIT_CELC, Constants.TEMP_UNIT_FARH};
        String[] temperatureUnitDisplayArray = new String[] {Constants.TEMP_UNIT_DISPLAY_CELC, Constants.TEMP_UNIT_DISPLAY_FARH};
        ArrayAdapter<String> temperatureUnitArrayAdapter = new ArrayAdapter<>(this.requireActivity(), R.layout.custom_single_item_spinner, temperatureUnitDisplayArray);
        temperatureUnitSpinner.setAdapter(temperatureUnitArrayAdapter);
        temperatureUnitSpinner.setSelection(temperatureUnit);
        temperatureUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(Constants.LOG_TAG, "Selected value: "+temperatureUnitArray[position]);
                updateCurrentSettings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // These four rows reach the support, rate, more apps and share helpers through onClick.
        LinearLayout settingsSupportRequestRow = rootView.findViewById(R.id.setting_support_row);
        settingsSupportRequestRow.setOnClickListener(this);
        LinearLayout settingsRateAppRow = rootView.findViewById(R.id.setting_rate_app_row);
        settingsRateAppRow.setOnClickListener(this);
        LinearLayout settingsMoreAppsRow = rootView.findViewById(R.id.setting_more_apps_row);
        settingsMoreAppsRow.setOnClickListener(this);
        LinearLayout settingsShareAppRow = rootView.findViewById(R.id.setting_share_app_row);
        settingsShareAppRow.setOnClickListener(this);

    }

    /**
     * This method is called whenever any of the setting spinner values are changed via click event
     * Save the updates to both the database and to the SharedInfo class
     */
    private void updateCurrentSettings() {
        // Collect all values....
        Spinner glucoseUnitSpinner = requireActivity().findViewById(R.id.settings_glucose_unit_spinner);
        // The spinners are found through the host activity rather than a saved root view, so this
        // must only run while the fragment's view is attached; requireActivity throws once the
        // fragment is detached.
        Spinner weightUnitSpinner = requireActivity().findViewById(R.id.settings_weight_unit_spinner);
        Spinner temperatureUnitSpinner = requireActivity().findViewById(R.id.settings_temperature_unit_spinner);
        // Find out current selected value...
        int selectedGlucosePosition = glucoseUnitSpinner.getSelectedItemPosition();
        int selectedWeightPosition = weightUnitSpinner.getSelectedItemPosition();
        int selectedTempPosition = temperatureUnitSpinner.getSelectedItemPosition();
        // Positions are saved as strings. Choosing pounds while glucose stays mg/dL and
        // temperature stays Celsius stores "0", "1" and "0".
        ContentValues userSettingValues = new ContentValues();
        userSettingValues.put("set_glucose_unit", String.valueOf(selectedGlucosePosition));
        userSettingValues.put("set_weight_unit", String.valueOf(selectedWeightPosition));
        userSettingValues.put("set_temperature_unit", String.valueOf(selectedTempPosition));
        SQLiteDatabase db = ExternalDbOpenHelper.getInstance(this.requireActivity(), Constants.DATABASE_NAME).database;
        // A null where clause updates every row of gl_settings, so the table is treated as holding
        // one settings row; if it holds no rows, nothing is saved.
        db.update("gl_settings", userSettingValues, null, null);
        // Called after the update, so SharedInfo refreshes only once the new values are in the
        // database.
        SharedInfo.getInstance().updateSettings(this.requireActivity());
    }

    /**
     * This method will start a new email activity to raise a support request for the user..
     */
    private void startSupportRequest() {
        // Without an attached activity there is no package manager or context to start the chooser
        // from, so the request is dropped.
        Activity currentActivity = this.getActivity();
        if (currentActivity == null) {
            return;
        }
        // Intent to open the email application..
        Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        // The mailto selector narrows the choice to email apps, while the ACTION_SEND intent below
        // carries the recipient, subject and body extras.
        emailSelectorIntent.setData(Uri.parse("mailto:"));
        // Intent email put extra information
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.SUPPORT_EMAIL});
        String emailSubject = String.format(getString(R.string.support_request_subject), getString(R.string.app_name));
        // Amazon store builds replace the default subject with their own formatted string; all
        // other builds keep the first one.
        if (Constants.platformBuildFor == Constants.BUILT_FOR.AMAZON_APP_STORE) {
            emailSubject = String.format(getString(R.string.support_request_amazon_subject), getString(R.string.app_name));
        }
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        // Get the package info for the current version of the app..
        PackageManager packageManager = currentActivity.getPackageManager();
        String versionName;
        try {
            versionName  = packageManager.getPackageInfo(currentActivity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A failed version lookup still sends the email, just with n/a as the app version.
            versionName = "n/a";
        }
        // Update email body with device information
        String emailBody =  getString(R.string.support_request_body);
        // Appends a divider and then one line each for OS, OS release, app version, brand, model
        // and manufacturer; the last line has no trailing newline.
        emailBody += "\n\n----------------------------------\n";
        emailBody += " Device OS: Android \n";
        emailBody += " Device OS version: " + Build.VERSION.RELEASE + "\n";
        emailBody += " App Version: " + versionName + "\n";
        emailBody += " Device Brand: " + Build.BRAND + "\n";
        emailBody += " Device Model: " + Build.MODEL + "\n";
        emailBody += " Device Manufacturer: " + Build.MANUFACTURER;
        emailIntent.putExtra(Intent.EXTRA_TEXT   , emailBody);
        emailIntent.setSelector( emailSelectorIntent );
        // Wrapping the intent in a chooser shows the app picker every time instead of going to a
        // remembered default.
        startActivity(Intent.createChooser(emailIntent, "Send Support Request"));
    }

    // Will send the user to the app store with options to rate this application..
    public static void rateThisApp(Context context) {
        // This method is static so it can be called with any Context. The two store checks are
        // independent, and a build set for neither store does nothing. Each branch first tries the
        // store app's own URI scheme and, if no activity handles it, retries with the store's web
        // page, which a browser can open. That retry is not itself caught.
        if (Constants.platformBuildFor == Constants.BUILT_FOR.GOOGLE_PLAY_STORE) {
            Uri gPlayMarketUri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, gPlayMarketUri);
            // NO_HISTORY keeps the store activity off the back stack once the user leaves it, so
            // pressing back returns to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        }
        if (Constants.platformBuildFor == Constants.BUILT_FOR.AMAZON_APP_STORE) {
            Uri amazonAppStoreUri = Uri.parse("amzn://apps/android?p=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, amazonAppStoreUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName())));
            }
        }
    }

    /* Invokes the send intent to share this app */
    private void shareThisApp(Context context) {
        // The share intent is started directly, without a chooser. Its text is the formatted share
        // string, a blank line, and the app's web address.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String appSharingMsg = String.format(getString(R.string.share_app_string), getString(R.string.app_name));
        appSharingMsg += "\n\n" + Constants.APP_URL_ON_SVG_WEBSITE;
        shareIntent.putExtra(Intent.EXTRA_TEXT, appSharingMsg);
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
    }

    /**
     * Open list of other published apps by the same developer..
     */
    private void openMoreApps(Context context) {
        // Uses the same store choice as rateThisApp. In this branch, any exception from the launch
        // other than ActivityNotFoundException shows a short toast instead of propagating.
        if (Constants.platformBuildFor == Constants.BUILT_FOR.GOOGLE_PLAY_STORE) {
            Uri gPlayMarketUri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            Intent intent = new Intent(Intent.ACTION_VIEW, gPlayMarketUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            } catch (Exception e) {
                Toast.makeText(context, "No application found to handle the link", Toast.LENGTH_SHORT).show();
            }
        }
        if (Constants.platformBuildFor == Constants.BUILT_FOR.AMAZON_APP_STORE) {
            // The store query adds showAll=1 to the package lookup. This branch starts activities
            // through the fragment rather than through the passed context.
            Uri amazonAppStoreUri = Uri.parse("amzn://apps/android?p=" +
                    context.getPackageName() + "&showAll=1");
            Intent intent = new Intent(Intent.ACTION_VIEW, amazonAppStoreUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" +
                                context.getPackageName() + "&showAll=1")));
            }
        }
    }

    @Override
    public void onClick(View view) {

        // getActivity is checked instead of calling requireActivity, so a late click after
        // detaching is ignored rather than throwing.
        FragmentActivity activity = this.getActivity();

        if (activity == null) {
            return;
        }

        // The ids are compared in separate if statements; a view has only one id, so at most one
        // branch runs.
        int viewId = view.getId();

        if (viewId == R.id.settings_subscription_layout) {
            Intent subscriptionIntent = new Intent(this.requireActivity(), SubscriptionActivity.class);
            startActivity(subscriptionIntent);
        }

        if (viewId == R.id.settings_reminder_layout) {
            Intent reminderIntent = new Intent(this.requireActivity(), ReminderListActivity.class);
            startActivity(reminderIntent);
        }

        // Tapping the row calls performClick on its spinner, which opens the dropdown as if the
        // spinner itself had been tapped. A pick then goes through the listener set in initView.
        if (viewId == R.id.settings_glucose_unit_picker_layout) {
            Spinner spinner = requireActivity().findViewById(R.id.settings_glucose_unit_spinner);
            spinner.performClick();
        }

        if (viewId == R.id.settings_weight_unit_picker_layout) {
            Spinner spinner = requireActivity().findViewById(R.id.settings_weight_unit_spinner);
            spinner.performClick();
        }

        if (viewId == R.id.settings_temperature_unit_picker_layout) {
            Spinner spinner = requireActivity().findViewById(R.id.settings_temperature_unit_spinner);
            spinner.performClick();
        }

        if (viewId == R.id.setting_support_row) {
            startSupportRequest();
        }

        if (viewId == R.id.setting_share_app_row) {
            shareThisApp(activity);
        }

        if (viewId == R.id.setting_rate_app_row) {
            rateThisApp(activity);
        }

        if (viewId == R.id.setting_more_apps_row) {
            openMoreApps(activity);
        }
    }
}
