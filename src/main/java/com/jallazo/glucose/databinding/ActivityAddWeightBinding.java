/*
 * Gives the add-weight screen typed access to its reading and notes fields, its time-of-day
 * spinner and picker row, its time picker row and time text, and its save button. Every route ends
 * in bind, which checks the seven views one after another in field order. It either returns a
 * binding whose public fields are all non-null or throws, naming the first view that is missing.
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

public final class ActivityAddWeightBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it, and its ScrollView type matches the cast bind applies to the
   * inflated root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addWeightNotesEdittext;

  @NonNull
  public final EditText addWeightReadingValueEdittext;

  @NonNull
  public final Button addWeightSaveButton;

  @NonNull
  public final RelativeLayout addWeightTimeOfDayPickerLayout;

  @NonNull
  public final Spinner addWeightTimeOfDaySpinner;

  @NonNull
  public final LinearLayout addWeightTimePickerLayout;

  @NonNull
  public final TextView addWeightTimeValueTextview;

  /**
   * Private, so a binding can be made only by bind, after all lookups pass.
   */
  private ActivityAddWeightBinding(@NonNull ScrollView rootView,
      @NonNull EditText addWeightNotesEdittext, @NonNull EditText addWeightReadingValueEdittext,
      @NonNull Button addWeightSaveButton, @NonNull RelativeLayout addWeightTimeOfDayPickerLayout,
      @NonNull Spinner addWeightTimeOfDaySpinner, @NonNull LinearLayout addWeightTimePickerLayout,
      @NonNull TextView addWeightTimeValueTextview) {
    this.rootView = rootView;
    this.addWeightNotesEdittext = addWeightNotesEdittext;
    this.addWeightReadingValueEdittext = addWeightReadingValueEdittext;
    this.addWeightSaveButton = addWeightSaveButton;
    this.addWeightTimeOfDayPickerLayout = addWeightTimeOfDayPickerLayout;
    this.addWeightTimeOfDaySpinner = addWeightTimeOfDaySpinner;
    this.addWeightTimePickerLayout = addWeightTimePickerLayout;
    this.addWeightTimeValueTextview = addWeightTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added afterwards only on request. So root is
    // the layout's own top view rather than the parent, and it can be handed straight to bind.
    View root = inflater.inflate(R.layout.activity_add_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWeightBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and falls to the error code after the block. The
    // block ends normally only when all seven lookups succeed.
    missingId: {
      id = R.id.add_weight_notes_edittext;
      EditText addWeightNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addWeightNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_weight_reading_value_edittext;
      EditText addWeightReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addWeightReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_weight_save_button;
      Button addWeightSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addWeightSaveButton == null) {
        break missingId;
      }

      id = R.id.add_weight_time_of_day_picker_layout;
      // Fails if no descendant of the root has this id; the root itself is not searched.
      RelativeLayout addWeightTimeOfDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addWeightTimeOfDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_weight_time_of_day_spinner;
      Spinner addWeightTimeOfDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addWeightTimeOfDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_weight_time_picker_layout;
      LinearLayout addWeightTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addWeightTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_weight_time_value_textview;
      TextView addWeightTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addWeightTimeValueTextview == null) {
        break missingId;
      }

      return new ActivityAddWeightBinding((ScrollView) rootView, addWeightNotesEdittext,
          addWeightReadingValueEdittext, addWeightSaveButton, addWeightTimeOfDayPickerLayout,
          addWeightTimeOfDaySpinner, addWeightTimePickerLayout, addWeightTimeValueTextview);
    }
    // getResourceName turns the failed id into a package:type/entry name, so the message shows
    // which view, such as the save button, the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
