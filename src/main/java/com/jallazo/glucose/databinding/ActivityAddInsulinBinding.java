/*
 * Ties the activity_add_insulin layout to typed fields for a screen with an insulin-name spinner,
 * a time-of-day spinner, a units input, a notes input, a time label and a save button. All of
 * these sit under a ScrollView root. Both inflate overloads funnel into bind, which resolves the
 * nine required children one by one in a set order. The first lookup that fails stops the chain
 * and becomes the error message. Only a complete set of views reaches the private constructor, so
 * a binding never holds a partial layout.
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
 * Two RelativeLayout and two Spinner fields look alike, so the fields are told apart only by their
 * ids, not by their types.
 */
public final class ActivityAddInsulinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout addInsulinInsulinNamePickerLayout;

  @NonNull
  public final Spinner addInsulinInsulinNameSpinner;

  @NonNull
  public final EditText addInsulinInsulinUnitReadingValueEdittext;

  @NonNull
  public final EditText addInsulinNotesEdittext;

  @NonNull
  public final Button addInsulinSaveButton;

  @NonNull
  public final RelativeLayout addInsulinTimeOfDayPickerLayout;

  @NonNull
  public final Spinner addInsulinTimeOfDaySpinner;

  @NonNull
  public final LinearLayout addInsulinTimePickerLayout;

  @NonNull
  public final TextView addInsulinTimeValueTextview;

  /**
   * Argument order must match the call at the end of bind, because several parameters share a type
   * and a swap would still compile.
   */
  private ActivityAddInsulinBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout addInsulinInsulinNamePickerLayout,
      @NonNull Spinner addInsulinInsulinNameSpinner,
      @NonNull EditText addInsulinInsulinUnitReadingValueEdittext,
      @NonNull EditText addInsulinNotesEdittext, @NonNull Button addInsulinSaveButton,
      @NonNull RelativeLayout addInsulinTimeOfDayPickerLayout,
      @NonNull Spinner addInsulinTimeOfDaySpinner, @NonNull LinearLayout addInsulinTimePickerLayout,
      @NonNull TextView addInsulinTimeValueTextview) {
    this.rootView = rootView;
    this.addInsulinInsulinNamePickerLayout = addInsulinInsulinNamePickerLayout;
    this.addInsulinInsulinNameSpinner = addInsulinInsulinNameSpinner;
    this.addInsulinInsulinUnitReadingValueEdittext = addInsulinInsulinUnitReadingValueEdittext;
    this.addInsulinNotesEdittext = addInsulinNotesEdittext;
    this.addInsulinSaveButton = addInsulinSaveButton;
    this.addInsulinTimeOfDayPickerLayout = addInsulinTimeOfDayPickerLayout;
    this.addInsulinTimeOfDaySpinner = addInsulinTimeOfDaySpinner;
    this.addInsulinTimePickerLayout = addInsulinTimePickerLayout;
    this.addInsulinTimeValueTextview = addInsulinTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and returns a root that is not yet attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that getRoot returns the ScrollView; if it were true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_add_insulin, parent, false);
    if (attachToParent) {
      // Dereferences parent, so passing true with a null parent throws before bind runs.
      parent.addView(root);
    }
    // The root may already be attached when bind fails on a missing child, so a failed call can
    // leave the inflated view inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddInsulinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in declared order, so when several views are absent only the earliest one is
    // reported; for example, if both the name spinner and the save button are missing, the error
    // names add_insulin_insulin_name_spinner.
    missingId: {
      id = R.id.add_insulin_insulin_name_picker_layout;
      // A null here ends the search at once, so none of the later eight views is looked up.
      RelativeLayout addInsulinInsulinNamePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinInsulinNamePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_insulin_insulin_name_spinner;
      Spinner addInsulinInsulinNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinInsulinNameSpinner == null) {
        break missingId;
      }

      id = R.id.add_insulin_insulin_unit_reading_value_edittext;
      EditText addInsulinInsulinUnitReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinInsulinUnitReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_insulin_notes_edittext;
      EditText addInsulinNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_insulin_save_button;
      Button addInsulinSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinSaveButton == null) {
        break missingId;
      }

      id = R.id.add_insulin_time_of_day_picker_layout;
      RelativeLayout addInsulinTimeOfDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinTimeOfDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_insulin_time_of_day_spinner;
      Spinner addInsulinTimeOfDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinTimeOfDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_insulin_time_picker_layout;
      LinearLayout addInsulinTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_insulin_time_value_textview;
      TextView addInsulinTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addInsulinTimeValueTextview == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new ActivityAddInsulinBinding((ScrollView) rootView, addInsulinInsulinNamePickerLayout,
          addInsulinInsulinNameSpinner, addInsulinInsulinUnitReadingValueEdittext,
          addInsulinNotesEdittext, addInsulinSaveButton, addInsulinTimeOfDayPickerLayout,
          addInsulinTimeOfDaySpinner, addInsulinTimePickerLayout, addInsulinTimeValueTextview);
    }
    // Reached only through a break, so id holds the missing view. The message then ends with, for
    // example, "com.jallazo.glucose:id/add_insulin_save_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal the absent view; no null is actually dereferenced at
    // this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
