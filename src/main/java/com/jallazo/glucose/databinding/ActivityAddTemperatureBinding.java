/*
 * Gives the add-temperature screen typed access to its reading and notes fields, its time-of-day
 * spinner with its picker row, its time picker row with its time text, and its save button.
 * Callers inflate through an overload or hand an existing tree to bind. bind looks up the seven
 * views in field order and returns one immutable binding only when all are found; otherwise it
 * throws.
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

public final class ActivityAddTemperatureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addTempNotesEdittext;

  @NonNull
  public final EditText addTempReadingValueEdittext;

  @NonNull
  public final Button addTempSaveButton;

  @NonNull
  public final RelativeLayout addTempTimeOfDayPickerLayout;

  @NonNull
  public final Spinner addTempTimeOfDaySpinner;

  @NonNull
  public final LinearLayout addTempTimePickerLayout;

  @NonNull
  public final TextView addTempTimeValueTextview;

  /**
   * Reached only from bind, so every argument here has already been checked for null.
   */
  private ActivityAddTemperatureBinding(@NonNull ScrollView rootView,
      @NonNull EditText addTempNotesEdittext, @NonNull EditText addTempReadingValueEdittext,
      @NonNull Button addTempSaveButton, @NonNull RelativeLayout addTempTimeOfDayPickerLayout,
      @NonNull Spinner addTempTimeOfDaySpinner, @NonNull LinearLayout addTempTimePickerLayout,
      @NonNull TextView addTempTimeValueTextview) {
    this.rootView = rootView;
    this.addTempNotesEdittext = addTempNotesEdittext;
    this.addTempReadingValueEdittext = addTempReadingValueEdittext;
    this.addTempSaveButton = addTempSaveButton;
    this.addTempTimeOfDayPickerLayout = addTempTimeOfDayPickerLayout;
    this.addTempTimeOfDaySpinner = addTempTimeOfDaySpinner;
    this.addTempTimePickerLayout = addTempTimePickerLayout;
    this.addTempTimeValueTextview = addTempTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind cast, which is the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static ActivityAddTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root and not the parent. When
    // a parent is given, it is still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_add_temperature, parent, false);
    // parent.addView needs a non-null parent, so true must come with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTemperatureBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.add_temp_notes_edittext;
      EditText addTempNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addTempNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_temp_reading_value_edittext;
      EditText addTempReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addTempReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_temp_save_button;
      Button addTempSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addTempSaveButton == null) {
        break missingId;
      }

      id = R.id.add_temp_time_of_day_picker_layout;
      RelativeLayout addTempTimeOfDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTempTimeOfDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_temp_time_of_day_spinner;
      Spinner addTempTimeOfDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addTempTimeOfDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_temp_time_picker_layout;
      LinearLayout addTempTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTempTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_temp_time_value_textview;
      TextView addTempTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addTempTimeValueTextview == null) {
        break missingId;
      }

      // Casting the root to ScrollView assumes the layout's top element is one; any other type
      // throws ClassCastException here.
      return new ActivityAddTemperatureBinding((ScrollView) rootView, addTempNotesEdittext,
          addTempReadingValueEdittext, addTempSaveButton, addTempTimeOfDayPickerLayout,
          addTempTimeOfDaySpinner, addTempTimePickerLayout, addTempTimeValueTextview);
    }
    // For example, with the reading field present but the save button absent, the second lookup
    // passes and the third breaks, leaving id at R.id.add_temp_save_button. The message then names
    // that entry even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
