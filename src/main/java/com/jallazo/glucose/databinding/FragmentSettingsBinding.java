/*
 * Gives typed access to the settings layout under a ScrollView root: ten LinearLayouts (four rows,
 * three unit pickers, the reminder, subscription and version layouts), three Spinners and one
 * version TextView. inflate creates the hierarchy and passes its root to bind. bind looks up the
 * fourteen children by id one after another and builds the holder only when every one is found.
 * Any missing child aborts with an exception naming its id, so callers never receive a partly
 * filled binding.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

/**
 * Every public field is final and set once by the private constructor, so the references stay tied
 * to the hierarchy that bind was given.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout settingMoreAppsRow;

  @NonNull
  public final LinearLayout settingRateAppRow;

  @NonNull
  public final LinearLayout settingShareAppRow;

  @NonNull
  public final LinearLayout settingSupportRow;

  @NonNull
  public final LinearLayout settingsGlucoseUnitPickerLayout;

  /**
   * The glucose spinner and its picker layout are separate lookups, and each must exist on its own
   * for bind to succeed.
   */
  @NonNull
  public final Spinner settingsGlucoseUnitSpinner;

  @NonNull
  public final LinearLayout settingsReminderLayout;

  @NonNull
  public final LinearLayout settingsSubscriptionLayout;

  @NonNull
  public final LinearLayout settingsTemperatureUnitPickerLayout;

  @NonNull
  public final Spinner settingsTemperatureUnitSpinner;

  @NonNull
  public final TextView settingsVersionValueLabel;

  @NonNull
  public final LinearLayout settingsWeightUnitPickerLayout;

  @NonNull
  public final Spinner settingsWeightUnitSpinner;

  @NonNull
  public final LinearLayout versionLayout;

  /**
   * Private, so the only way to get an instance is through bind, which passes in the cast root and
   * fourteen views it has already checked for null.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout settingMoreAppsRow, @NonNull LinearLayout settingRateAppRow,
      @NonNull LinearLayout settingShareAppRow, @NonNull LinearLayout settingSupportRow,
      @NonNull LinearLayout settingsGlucoseUnitPickerLayout,
      @NonNull Spinner settingsGlucoseUnitSpinner, @NonNull LinearLayout settingsReminderLayout,
      @NonNull LinearLayout settingsSubscriptionLayout,
      @NonNull LinearLayout settingsTemperatureUnitPickerLayout,
      @NonNull Spinner settingsTemperatureUnitSpinner,
      @NonNull TextView settingsVersionValueLabel,
      @NonNull LinearLayout settingsWeightUnitPickerLayout,
      @NonNull Spinner settingsWeightUnitSpinner, @NonNull LinearLayout versionLayout) {
    this.rootView = rootView;
    this.settingMoreAppsRow = settingMoreAppsRow;
    this.settingRateAppRow = settingRateAppRow;
    this.settingShareAppRow = settingShareAppRow;
    this.settingSupportRow = settingSupportRow;
    this.settingsGlucoseUnitPickerLayout = settingsGlucoseUnitPickerLayout;
    this.settingsGlucoseUnitSpinner = settingsGlucoseUnitSpinner;
    this.settingsReminderLayout = settingsReminderLayout;
    this.settingsSubscriptionLayout = settingsSubscriptionLayout;
    this.settingsTemperatureUnitPickerLayout = settingsTemperatureUnitPickerLayout;
    this.settingsTemperatureUnitSpinner = settingsTemperatureUnitSpinner;
    this.settingsVersionValueLabel = settingsVersionValueLabel;
    this.settingsWeightUnitPickerLayout = settingsWeightUnitPickerLayout;
    this.settingsWeightUnitSpinner = settingsWeightUnitSpinner;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and no parent layout params apply to the ScrollView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A non-null parent still shapes the root's layout params, and
    // attaching is done below so bind always gets this root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If several views are absent, only the first
      // in this sequence is reported; for example, a missing more-apps row is named ahead of
      // everything else.
      id = R.id.setting_more_apps_row;
      LinearLayout settingMoreAppsRow = ViewBindings.findChildViewById(rootView, id);
      if (settingMoreAppsRow == null) {
        break missingId;
      }

      id = R.id.setting_rate_app_row;
      LinearLayout settingRateAppRow = ViewBindings.findChildViewById(rootView, id);
      if (settingRateAppRow == null) {
        break missingId;
      }

      id = R.id.setting_share_app_row;
      LinearLayout settingShareAppRow = ViewBindings.findChildViewById(rootView, id);
      if (settingShareAppRow == null) {
        break missingId;
      }

      id = R.id.setting_support_row;
      LinearLayout settingSupportRow = ViewBindings.findChildViewById(rootView, id);
      if (settingSupportRow == null) {
        break missingId;
      }

      id = R.id.settings_glucose_unit_picker_layout;
      LinearLayout settingsGlucoseUnitPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsGlucoseUnitPickerLayout == null) {
        break missingId;
      }

      id = R.id.settings_glucose_unit_spinner;
      Spinner settingsGlucoseUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsGlucoseUnitSpinner == null) {
        break missingId;
      }

      id = R.id.settings_reminder_layout;
      LinearLayout settingsReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsReminderLayout == null) {
        break missingId;
      }

      id = R.id.settings_subscription_layout;
      LinearLayout settingsSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.settings_temperature_unit_picker_layout;
      LinearLayout settingsTemperatureUnitPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTemperatureUnitPickerLayout == null) {
        break missingId;
      }

      id = R.id.settings_temperature_unit_spinner;
      Spinner settingsTemperatureUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsTemperatureUnitSpinner == null) {
        break missingId;
      }

      // The search covers every descendant of the root, not only its direct children, so the label
      // may sit inside a nested layout and still be found.
      id = R.id.settings_version_value_label;
      TextView settingsVersionValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionValueLabel == null) {
        break missingId;
      }

      id = R.id.settings_weight_unit_picker_layout;
      LinearLayout settingsWeightUnitPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsWeightUnitPickerLayout == null) {
        break missingId;
      }

      id = R.id.settings_weight_unit_spinner;
      Spinner settingsWeightUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsWeightUnitSpinner == null) {
        break missingId;
      }

      id = R.id.version_layout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The ScrollView cast is unchecked
      // until here, so a root of another type fails with ClassCastException instead of the
      // missing-view message.
      return new FragmentSettingsBinding((ScrollView) rootView, settingMoreAppsRow,
          settingRateAppRow, settingShareAppRow, settingSupportRow, settingsGlucoseUnitPickerLayout,
          settingsGlucoseUnitSpinner, settingsReminderLayout, settingsSubscriptionLayout,
          settingsTemperatureUnitPickerLayout, settingsTemperatureUnitSpinner,
          settingsVersionValueLabel, settingsWeightUnitPickerLayout, settingsWeightUnitSpinner,
          versionLayout);
    }
    // getResourceName turns the int id into "package:type/entry", e.g.
    // "com.jallazo.glucose:id/version_layout". That text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child reaches callers of bind as a NullPointerException carrying this message, so
    // that is the type to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
