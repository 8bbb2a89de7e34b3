/*
 * Connects the activity_add_medicine_log layout to typed fields for a screen with a medicine-name
 * spinner, a time-of-day spinner, a notes input, a time label and a save button, each spinner
 * sitting in its own picker layout, all under a ScrollView. Both inflate overloads hand the root
 * to bind. bind resolves the eight required children in a fixed sequence and creates the binding
 * only when all of them are found. When a view is missing, the error names the earliest absent one
 * in that sequence.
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

/**
 * Every field is set once from bind's lookups and never changed, so the fields stay consistent
 * with the root that getRoot returns.
 */
public final class ActivityAddMedicineLogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout addMedicineLogMedicineNamePickerLayout;

  @NonNull
  public final Spinner addMedicineLogMedicineNameSpinner;

  @NonNull
  public final EditText addMedicineLogNotesEdittext;

  @NonNull
  public final Button addMedicineLogSaveButton;

  @NonNull
  public final RelativeLayout addMedicineLogTimeOfDayPickerLayout;

  @NonNull
  public final Spinner addMedicineLogTimeOfDaySpinner;

  @NonNull
  public final LinearLayout addMedicineLogTimePickerLayout;

  @NonNull
  public final TextView addMedicineLogTimeValueTextview;

  /**
   * Parameter order must match the call in bind; two RelativeLayout and two Spinner arguments
   * could be swapped without a compile error.
   */
  private ActivityAddMedicineLogBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout addMedicineLogMedicineNamePickerLayout,
      @NonNull Spinner addMedicineLogMedicineNameSpinner,
      @NonNull EditText addMedicineLogNotesEdittext, @NonNull Button addMedicineLogSaveButton,
      @NonNull RelativeLayout addMedicineLogTimeOfDayPickerLayout,
      @NonNull Spinner addMedicineLogTimeOfDaySpinner,
      @NonNull LinearLayout addMedicineLogTimePickerLayout,
      @NonNull TextView addMedicineLogTimeValueTextview) {
    this.rootView = rootView;
    this.addMedicineLogMedicineNamePickerLayout = addMedicineLogMedicineNamePickerLayout;
    this.addMedicineLogMedicineNameSpinner = addMedicineLogMedicineNameSpinner;
    this.addMedicineLogNotesEdittext = addMedicineLogNotesEdittext;
    this.addMedicineLogSaveButton = addMedicineLogSaveButton;
    this.addMedicineLogTimeOfDayPickerLayout = addMedicineLogTimeOfDayPickerLayout;
    this.addMedicineLogTimeOfDaySpinner = addMedicineLogTimeOfDaySpinner;
    this.addMedicineLogTimePickerLayout = addMedicineLogTimePickerLayout;
    this.addMedicineLogTimeValueTextview = addMedicineLogTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMedicineLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMedicineLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the result is the ScrollView root; when attachToParent
    // is true it is added to parent just below.
    View root = inflater.inflate(R.layout.activity_add_medicine_log, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddMedicineLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of the lookups below decides which id is reported; for example, if the notes input
    // and the time value label are both missing, the notes input is named.
    missingId: {
      id = R.id.add_medicine_log_medicine_name_picker_layout;
      // Each lookup is typed by the variable it is assigned to, so a view with the right id but
      // the wrong class would throw a ClassCastException instead of breaking.
      RelativeLayout addMedicineLogMedicineNamePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineLogMedicineNamePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_medicine_log_medicine_name_spinner;
      Spinner addMedicineLogMedicineNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineLogMedicineNameSpinner == null) {
        break missingId;
      }

      id = R.id.add_medicine_log_notes_edittext;
      EditText addMedicineLogNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineLogNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_medicine_log_save_button;
      Button addMedicineLogSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineLogSaveButton == null) {
        break missingId;
      }

      id = R.id.add_medicine_log_time_of_day_picker_layout;
      RelativeLayout addMedicineLogTimeOfDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineLogTimeOfDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_medicine_log_time_of_day_spinner;
      // The two spinners hold different data, so only their ids, not their types, keep them apart.
      Spinner addMedicineLogTimeOfDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineLogTimeOfDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_medicine_log_time_picker_layout;
      LinearLayout addMedicineLogTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineLogTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_medicine_log_time_value_textview;
      TextView addMedicineLogTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addMedicineLogTimeValueTextview == null) {
        break missingId;
      }

      // Runs only when none of the eight lookups broke out; the cast to ScrollView is the last
      // check left.
      return new ActivityAddMedicineLogBinding((ScrollView) rootView,
          addMedicineLogMedicineNamePickerLayout, addMedicineLogMedicineNameSpinner,
          addMedicineLogNotesEdittext, addMedicineLogSaveButton, addMedicineLogTimeOfDayPickerLayout,
          addMedicineLogTimeOfDaySpinner, addMedicineLogTimePickerLayout, addMedicineLogTimeValueTextview);
    }
    // Reached only through a break, so id holds the missing view, for example
    // "com.jallazo.glucose:id/add_medicine_log_save_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view, whatever its position in the lookup order, ends in this same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
