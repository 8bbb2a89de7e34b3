/*
 * Gives the add-SpO2 screen typed access to its oxygen and heart-rate reading fields, its notes
 * field, its time picker row and time text, and its save button. Inflating through either overload
 * and binding an existing tree both go through bind. bind looks up all six views in a fixed order
 * and returns a binding only when every one is present.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class ActivityAddSpo2Binding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as ScrollView because bind casts the root to that
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addSpo2HeartRateReadingValueEdittext;

  @NonNull
  public final EditText addSpo2NotesEdittext;

  @NonNull
  public final EditText addSpo2OxygenReadingValueEdittext;

  @NonNull
  public final Button addSpo2SaveButton;

  @NonNull
  public final LinearLayout addSpo2TimePickerLayout;

  @NonNull
  public final TextView addSpo2TimeValueTextview;

  private ActivityAddSpo2Binding(@NonNull ScrollView rootView,
      @NonNull EditText addSpo2HeartRateReadingValueEdittext,
      @NonNull EditText addSpo2NotesEdittext, @NonNull EditText addSpo2OxygenReadingValueEdittext,
      @NonNull Button addSpo2SaveButton, @NonNull LinearLayout addSpo2TimePickerLayout,
      @NonNull TextView addSpo2TimeValueTextview) {
    this.rootView = rootView;
    this.addSpo2HeartRateReadingValueEdittext = addSpo2HeartRateReadingValueEdittext;
    this.addSpo2NotesEdittext = addSpo2NotesEdittext;
    this.addSpo2OxygenReadingValueEdittext = addSpo2OxygenReadingValueEdittext;
    this.addSpo2SaveButton = addSpo2SaveButton;
    this.addSpo2TimePickerLayout = addSpo2TimePickerLayout;
    this.addSpo2TimeValueTextview = addSpo2TimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSpo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so root is always the
    // layout's own root view.
    View root = inflater.inflate(R.layout.activity_add_spo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSpo2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup either falls through to the next or breaks out of this labeled block. Only
    // falling past the last check returns, and every break lands on the error path below.
    missingId: {
      id = R.id.add_spo2_heart_rate_reading_value_edittext;
      // findChildViewById searches the root's descendants, not the root view itself, and yields
      // null when nothing matches.
      EditText addSpo2HeartRateReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addSpo2HeartRateReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_spo2_notes_edittext;
      EditText addSpo2NotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addSpo2NotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_spo2_oxygen_reading_value_edittext;
      EditText addSpo2OxygenReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addSpo2OxygenReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_spo2_save_button;
      Button addSpo2SaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addSpo2SaveButton == null) {
        break missingId;
      }

      id = R.id.add_spo2_time_picker_layout;
      LinearLayout addSpo2TimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addSpo2TimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_spo2_time_value_textview;
      TextView addSpo2TimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addSpo2TimeValueTextview == null) {
        break missingId;
      }

      return new ActivityAddSpo2Binding((ScrollView) rootView, addSpo2HeartRateReadingValueEdittext,
          addSpo2NotesEdittext, addSpo2OxygenReadingValueEdittext, addSpo2SaveButton,
          addSpo2TimePickerLayout, addSpo2TimeValueTextview);
    }
    // Turns the numeric id left by the failed lookup into a readable resource name, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
