/*
 * Gives the add-reminder screen typed access to its day and type spinners with their picker rows,
 * the time picker row and its text, and the save button. Both inflate overloads end in bind, which
 * looks up each view and builds the one immutable instance. A successful bind means all seven
 * public fields are non-null, and any missing view fails the whole bind.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityAddReminderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout addReminderDayPickerLayout;

  @NonNull
  public final Spinner addReminderDaySpinner;

  @NonNull
  public final Button addReminderSaveButton;

  @NonNull
  public final LinearLayout addReminderTimePickerLayout;

  @NonNull
  public final TextView addReminderTimeValueTextview;

  @NonNull
  public final RelativeLayout addReminderTypePickerLayout;

  @NonNull
  public final Spinner addReminderTypeSpinner;

  /**
   * Private, so the only instances are the ones bind builds after every lookup has succeeded.
   */
  private ActivityAddReminderBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout addReminderDayPickerLayout, @NonNull Spinner addReminderDaySpinner,
      @NonNull Button addReminderSaveButton, @NonNull LinearLayout addReminderTimePickerLayout,
      @NonNull TextView addReminderTimeValueTextview,
      @NonNull RelativeLayout addReminderTypePickerLayout, @NonNull Spinner addReminderTypeSpinner) {
    this.rootView = rootView;
    this.addReminderDayPickerLayout = addReminderDayPickerLayout;
    this.addReminderDaySpinner = addReminderDaySpinner;
    this.addReminderSaveButton = addReminderSaveButton;
    this.addReminderTimePickerLayout = addReminderTimePickerLayout;
    this.addReminderTimeValueTextview = addReminderTimeValueTextview;
    this.addReminderTypePickerLayout = addReminderTypePickerLayout;
    this.addReminderTypeSpinner = addReminderTypeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root instead
    // of the parent, and bind sees the right tree. Passing parent still lets the inflater build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_add_reminder, parent, false);
    // Attaching needs a non-null parent; a null parent works only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReminderBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.add_reminder_day_picker_layout;
      RelativeLayout addReminderDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addReminderDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_reminder_day_spinner;
      Spinner addReminderDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addReminderDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_reminder_save_button;
      Button addReminderSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addReminderSaveButton == null) {
        break missingId;
      }

      id = R.id.add_reminder_time_picker_layout;
      LinearLayout addReminderTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addReminderTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_reminder_time_value_textview;
      TextView addReminderTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addReminderTimeValueTextview == null) {
        break missingId;
      }

      id = R.id.add_reminder_type_picker_layout;
      RelativeLayout addReminderTypePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addReminderTypePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_reminder_type_spinner;
      Spinner addReminderTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addReminderTypeSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type fails here with a
      // ClassCastException.
      return new ActivityAddReminderBinding((ScrollView) rootView, addReminderDayPickerLayout,
          addReminderDaySpinner, addReminderSaveButton, addReminderTimePickerLayout,
          addReminderTimeValueTextview, addReminderTypePickerLayout, addReminderTypeSpinner);
    }
    // Reached only by a break. For example, if the day picker row is found but the day spinner is
    // not, id is still R.id.add_reminder_day_spinner, and the message ends with its name in
    // package:type/entry form. Lookups stop at the first miss, so later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
