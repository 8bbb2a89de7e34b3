/*
 * Binds the add_a1c_activity layout to typed fields: a ScrollView root holding two EditTexts for
 * notes and the reading value, a save button, a LinearLayout named as a time picker, and a
 * TextView for the time value. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds the five views in order and throws a NullPointerException naming the first missing
 * id.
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

public final class AddA1cActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addA1cNotesEdittext;

  @NonNull
  public final EditText addA1cReadingValueEdittext;

  @NonNull
  public final Button addA1cSaveButton;

  @NonNull
  public final LinearLayout addA1cTimePickerLayout;

  @NonNull
  public final TextView addA1cTimeValueTextview;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private AddA1cActivityBinding(@NonNull ScrollView rootView,
      @NonNull EditText addA1cNotesEdittext, @NonNull EditText addA1cReadingValueEdittext,
      @NonNull Button addA1cSaveButton, @NonNull LinearLayout addA1cTimePickerLayout,
      @NonNull TextView addA1cTimeValueTextview) {
    this.rootView = rootView;
    this.addA1cNotesEdittext = addA1cNotesEdittext;
    this.addA1cReadingValueEdittext = addA1cReadingValueEdittext;
    this.addA1cSaveButton = addA1cSaveButton;
    this.addA1cTimePickerLayout = addA1cTimePickerLayout;
    this.addA1cTimeValueTextview = addA1cTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddA1cActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddA1cActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because inflating with attach set would return the parent
    // rather than this layout's root. The parent only shapes layout params here, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.add_a1c_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddA1cActivityBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // id is set before each search, so breaking out leaves it on the missing view. For example, a
    // missing add_a1c_save_button ends the block after the third lookup with id set to that
    // button, and the last two views are never searched.
    missingId: {
      id = R.id.add_a1c_notes_edittext;
      EditText addA1cNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addA1cNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_a1c_reading_value_edittext;
      EditText addA1cReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addA1cReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_a1c_save_button;
      Button addA1cSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addA1cSaveButton == null) {
        break missingId;
      }

      id = R.id.add_a1c_time_picker_layout;
      LinearLayout addA1cTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addA1cTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_a1c_time_value_textview;
      TextView addA1cTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addA1cTimeValueTextview == null) {
        break missingId;
      }

      // All five views were found. The root must be a ScrollView, or this cast throws a
      // ClassCastException.
      return new AddA1cActivityBinding((ScrollView) rootView, addA1cNotesEdittext,
          addA1cReadingValueEdittext, addA1cSaveButton, addA1cTimePickerLayout,
          addA1cTimeValueTextview);
    }
    // The resource name replaces the bare integer id in the message, so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
