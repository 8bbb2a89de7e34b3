/*
 * Binds the views of the activity_add_blood_pressure layout to typed fields. inflate builds the
 * view tree from the layout and hands its root to bind. bind looks up nine required children by id
 * in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find. The root is cast to ScrollView, and
 * getRoot returns it.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class ActivityAddBloodPressureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addBpDiastolicReadingValueEdittext;

  @NonNull
  public final EditText addBpHeartRateReadingValueEdittext;

  @NonNull
  public final EditText addBpNotesEdittext;

  @NonNull
  public final Button addBpSaveButton;

  @NonNull
  public final EditText addBpSystolicReadingValueEdittext;

  @NonNull
  public final RelativeLayout addBpTimeOfDayPickerLayout;

  @NonNull
  public final Spinner addBpTimeOfDaySpinner;

  @NonNull
  public final LinearLayout addBpTimePickerLayout;

  @NonNull
  public final TextView addBpTimeValueTextview;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAddBloodPressureBinding(@NonNull ScrollView rootView,
      @NonNull EditText addBpDiastolicReadingValueEdittext,
      @NonNull EditText addBpHeartRateReadingValueEdittext, @NonNull EditText addBpNotesEdittext,
      @NonNull Button addBpSaveButton, @NonNull EditText addBpSystolicReadingValueEdittext,
      @NonNull RelativeLayout addBpTimeOfDayPickerLayout, @NonNull Spinner addBpTimeOfDaySpinner,
      @NonNull LinearLayout addBpTimePickerLayout, @NonNull TextView addBpTimeValueTextview) {
    this.rootView = rootView;
    this.addBpDiastolicReadingValueEdittext = addBpDiastolicReadingValueEdittext;
    this.addBpHeartRateReadingValueEdittext = addBpHeartRateReadingValueEdittext;
    this.addBpNotesEdittext = addBpNotesEdittext;
    this.addBpSaveButton = addBpSaveButton;
    this.addBpSystolicReadingValueEdittext = addBpSystolicReadingValueEdittext;
    this.addBpTimeOfDayPickerLayout = addBpTimeOfDayPickerLayout;
    this.addBpTimeOfDaySpinner = addBpTimeOfDaySpinner;
    this.addBpTimePickerLayout = addBpTimePickerLayout;
    this.addBpTimeValueTextview = addBpTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout parameters for the root from its
    // XML attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root;
    // attaching is done separately below. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBloodPressureBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labelled block: any failed lookup breaks out past the return to the exception code that
    // follows, so later ids are never looked up.
    missingId: {
      id = R.id.add_bp_diastolic_reading_value_edittext;
      // findChildViewById searches below the given root and returns null when no view there has
      // the id.
      EditText addBpDiastolicReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addBpDiastolicReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_bp_heart_rate_reading_value_edittext;
      EditText addBpHeartRateReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addBpHeartRateReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_bp_notes_edittext;
      EditText addBpNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addBpNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_bp_save_button;
      Button addBpSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addBpSaveButton == null) {
        break missingId;
      }

      id = R.id.add_bp_systolic_reading_value_edittext;
      EditText addBpSystolicReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addBpSystolicReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_bp_time_of_day_picker_layout;
      RelativeLayout addBpTimeOfDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBpTimeOfDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_bp_time_of_day_spinner;
      Spinner addBpTimeOfDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addBpTimeOfDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_bp_time_picker_layout;
      LinearLayout addBpTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBpTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_bp_time_value_textview;
      TextView addBpTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addBpTimeValueTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ScrollView.
      return new ActivityAddBloodPressureBinding((ScrollView) rootView,
          addBpDiastolicReadingValueEdittext, addBpHeartRateReadingValueEdittext, addBpNotesEdittext,
          addBpSaveButton, addBpSystolicReadingValueEdittext, addBpTimeOfDayPickerLayout,
          addBpTimeOfDaySpinner, addBpTimePickerLayout, addBpTimeValueTextview);
    }
    // getResourceName turns the numeric id into its qualified resource name. For example, if only
    // the notes field were absent, the heart-rate check would pass and the message would name
    // add_bp_notes_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
