/*
 * Binds the views of the activity_add_glucose layout to typed final fields. The layout's root is a
 * ScrollView holding three text inputs, a time-of-day spinner, two picker containers, a time label
 * and a save button. Both inflate overloads end in bind, and a caller holding an already inflated
 * root can call bind directly. bind looks up every required child in a fixed order and builds the
 * object only when all of them are found; otherwise it throws, naming the first absent id. The
 * class holds no other state, and each successful bind returns a new binding.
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
 * Only bind can create instances, because the constructor is private, so every field of a binding
 * refers to a view found under the same root.
 */
public final class ActivityAddGlucoseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addGlucoseInsulinUnitReadingValueEdittext;

  @NonNull
  public final EditText addGlucoseNotesEdittext;

  @NonNull
  public final EditText addGlucoseReadingValueEdittext;

  @NonNull
  public final Button addGlucoseSaveButton;

  @NonNull
  public final RelativeLayout addGlucoseTimeOfDayPickerLayout;

  @NonNull
  public final Spinner addGlucoseTimeOfDaySpinner;

  @NonNull
  public final LinearLayout addGlucoseTimePickerLayout;

  @NonNull
  public final TextView addGlucoseTimeValueTextview;

  /**
   * Stores the references as given; bind is the only caller and has already rejected any null
   * lookup.
   */
  private ActivityAddGlucoseBinding(@NonNull ScrollView rootView,
      @NonNull EditText addGlucoseInsulinUnitReadingValueEdittext,
      @NonNull EditText addGlucoseNotesEdittext,
      @NonNull EditText addGlucoseReadingValueEdittext, @NonNull Button addGlucoseSaveButton,
      @NonNull RelativeLayout addGlucoseTimeOfDayPickerLayout,
      @NonNull Spinner addGlucoseTimeOfDaySpinner, @NonNull LinearLayout addGlucoseTimePickerLayout,
      @NonNull TextView addGlucoseTimeValueTextview) {
    this.rootView = rootView;
    this.addGlucoseInsulinUnitReadingValueEdittext = addGlucoseInsulinUnitReadingValueEdittext;
    this.addGlucoseNotesEdittext = addGlucoseNotesEdittext;
    this.addGlucoseReadingValueEdittext = addGlucoseReadingValueEdittext;
    this.addGlucoseSaveButton = addGlucoseSaveButton;
    this.addGlucoseTimeOfDayPickerLayout = addGlucoseTimeOfDayPickerLayout;
    this.addGlucoseTimeOfDaySpinner = addGlucoseTimeOfDaySpinner;
    this.addGlucoseTimePickerLayout = addGlucoseTimePickerLayout;
    this.addGlucoseTimeValueTextview = addGlucoseTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone and left unattached, so the caller must place
    // getRoot() somewhere itself, for example as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's own root,
    // not the parent, while the parent can still supply layout parameters; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_add_glucose, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException, so
      // a parent is required whenever attaching is requested.
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddGlucoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup assigns id before searching, which is why id matches the failed search at each
    // break.
    missingId: {
      id = R.id.add_glucose_insulin_unit_reading_value_edittext;
      // findChildViewById searches below rootView and returns null when no view has the id; a view
      // of another type would fail with a ClassCastException at this assignment instead.
      EditText addGlucoseInsulinUnitReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addGlucoseInsulinUnitReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_glucose_notes_edittext;
      EditText addGlucoseNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addGlucoseNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_glucose_reading_value_edittext;
      EditText addGlucoseReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addGlucoseReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_glucose_save_button;
      Button addGlucoseSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addGlucoseSaveButton == null) {
        break missingId;
      }

      id = R.id.add_glucose_time_of_day_picker_layout;
      RelativeLayout addGlucoseTimeOfDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGlucoseTimeOfDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_glucose_time_of_day_spinner;
      Spinner addGlucoseTimeOfDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addGlucoseTimeOfDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_glucose_time_picker_layout;
      LinearLayout addGlucoseTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGlucoseTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_glucose_time_value_textview;
      TextView addGlucoseTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addGlucoseTimeValueTextview == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all eight lookups succeed, so a root of another
      // type gives a ClassCastException rather than the missing-view message.
      return new ActivityAddGlucoseBinding((ScrollView) rootView,
          addGlucoseInsulinUnitReadingValueEdittext, addGlucoseNotesEdittext,
          addGlucoseReadingValueEdittext, addGlucoseSaveButton, addGlucoseTimeOfDayPickerLayout,
          addGlucoseTimeOfDaySpinner, addGlucoseTimePickerLayout, addGlucoseTimeValueTextview);
    }
    // Reached only through a break, so id names the missing view. The result reads, for example,
    // "com.jallazo.glucose:id/add_glucose_notes_edittext".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the readable resource name, not the raw integer, so the message points straight at
    // the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
