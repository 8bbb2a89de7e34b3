/*
 * Gives typed access to the activity_add_ketones layout, a ScrollView root with notes and reading
 * inputs, a time-of-day spinner inside its picker layout, a time picker container with a value
 * label, and a save button. Inflation through either overload passes the root on to bind. bind
 * checks the seven required children one after another and throws on the first absent one. Because
 * every field is final and set only from bind, a binding always holds views from one inflation.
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
 * Fields are public and final, so callers read the views directly and cannot swap them after
 * binding.
 */
public final class ActivityAddKetonesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addKetonesNotesEdittext;

  @NonNull
  public final EditText addKetonesReadingValueEdittext;

  @NonNull
  public final Button addKetonesSaveButton;

  @NonNull
  public final RelativeLayout addKetonesTimeOfDayPickerLayout;

  @NonNull
  public final Spinner addKetonesTimeOfDaySpinner;

  @NonNull
  public final LinearLayout addKetonesTimePickerLayout;

  @NonNull
  public final TextView addKetonesTimeValueTextview;

  /**
   * Takes the views in the same order that bind finds them; bind is its only caller.
   */
  private ActivityAddKetonesBinding(@NonNull ScrollView rootView,
      @NonNull EditText addKetonesNotesEdittext,
      @NonNull EditText addKetonesReadingValueEdittext, @NonNull Button addKetonesSaveButton,
      @NonNull RelativeLayout addKetonesTimeOfDayPickerLayout,
      @NonNull Spinner addKetonesTimeOfDaySpinner, @NonNull LinearLayout addKetonesTimePickerLayout,
      @NonNull TextView addKetonesTimeValueTextview) {
    this.rootView = rootView;
    this.addKetonesNotesEdittext = addKetonesNotesEdittext;
    this.addKetonesReadingValueEdittext = addKetonesReadingValueEdittext;
    this.addKetonesSaveButton = addKetonesSaveButton;
    this.addKetonesTimeOfDayPickerLayout = addKetonesTimeOfDayPickerLayout;
    this.addKetonesTimeOfDaySpinner = addKetonesTimeOfDaySpinner;
    this.addKetonesTimePickerLayout = addKetonesTimePickerLayout;
    this.addKetonesTimeValueTextview = addKetonesTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddKetonesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters come from a container and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddKetonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own ScrollView as the returned view;
    // when asked, the parent is joined explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_add_ketones, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddKetonesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if only the reading input is absent, the notes lookup succeeds, id becomes
    // add_ketones_reading_value_edittext, and the break skips the five remaining lookups.
    missingId: {
      id = R.id.add_ketones_notes_edittext;
      // findChildViewById returns null when the id is not found below rootView, and each null
      // triggers a break.
      EditText addKetonesNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addKetonesNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_ketones_reading_value_edittext;
      EditText addKetonesReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addKetonesReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_ketones_save_button;
      Button addKetonesSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addKetonesSaveButton == null) {
        break missingId;
      }

      id = R.id.add_ketones_time_of_day_picker_layout;
      RelativeLayout addKetonesTimeOfDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addKetonesTimeOfDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_ketones_time_of_day_spinner;
      Spinner addKetonesTimeOfDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addKetonesTimeOfDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_ketones_time_picker_layout;
      LinearLayout addKetonesTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addKetonesTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_ketones_time_value_textview;
      TextView addKetonesTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addKetonesTimeValueTextview == null) {
        break missingId;
      }

      // The ScrollView cast is checked only here, after all seven views have been found.
      return new ActivityAddKetonesBinding((ScrollView) rootView, addKetonesNotesEdittext,
          addKetonesReadingValueEdittext, addKetonesSaveButton, addKetonesTimeOfDayPickerLayout,
          addKetonesTimeOfDaySpinner, addKetonesTimePickerLayout, addKetonesTimeValueTextview);
    }
    // Reached only by a break, so id is the missing view, for example
    // "com.jallazo.glucose:id/add_ketones_save_button".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the view that was first found
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
