/*
 * Maps the activity_add_carbs layout onto typed fields: ten required child views plus a ScrollView
 * root. Both inflate overloads build the layout and pass its root to bind. bind checks the
 * children one at a time in the order written and builds the binding only when all ten are found.
 * Otherwise it stops at the first absent one and throws a NullPointerException naming that id, so
 * a caller never receives a binding with a null field.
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

public final class ActivityAddCarbsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addCarbsCarbohydrateReadingValueEdittext;

  @NonNull
  public final EditText addCarbsFatReadingValueEdittext;

  @NonNull
  public final EditText addCarbsFoodValueEdittext;

  @NonNull
  public final EditText addCarbsNotesEdittext;

  @NonNull
  public final EditText addCarbsProteinReadingValueEdittext;

  @NonNull
  public final Button addCarbsSaveButton;

  @NonNull
  public final RelativeLayout addCarbsTimeOfDayPickerLayout;

  @NonNull
  public final Spinner addCarbsTimeOfDaySpinner;

  @NonNull
  public final LinearLayout addCarbsTimePickerLayout;

  @NonNull
  public final TextView addCarbsTimeValueTextview;

  /**
   * Only bind calls this, after every lookup has succeeded, so the non-null annotations on the
   * parameters hold.
   */
  private ActivityAddCarbsBinding(@NonNull ScrollView rootView,
      @NonNull EditText addCarbsCarbohydrateReadingValueEdittext,
      @NonNull EditText addCarbsFatReadingValueEdittext,
      @NonNull EditText addCarbsFoodValueEdittext, @NonNull EditText addCarbsNotesEdittext,
      @NonNull EditText addCarbsProteinReadingValueEdittext, @NonNull Button addCarbsSaveButton,
      @NonNull RelativeLayout addCarbsTimeOfDayPickerLayout,
      @NonNull Spinner addCarbsTimeOfDaySpinner, @NonNull LinearLayout addCarbsTimePickerLayout,
      @NonNull TextView addCarbsTimeValueTextview) {
    this.rootView = rootView;
    this.addCarbsCarbohydrateReadingValueEdittext = addCarbsCarbohydrateReadingValueEdittext;
    this.addCarbsFatReadingValueEdittext = addCarbsFatReadingValueEdittext;
    this.addCarbsFoodValueEdittext = addCarbsFoodValueEdittext;
    this.addCarbsNotesEdittext = addCarbsNotesEdittext;
    this.addCarbsProteinReadingValueEdittext = addCarbsProteinReadingValueEdittext;
    this.addCarbsSaveButton = addCarbsSaveButton;
    this.addCarbsTimeOfDayPickerLayout = addCarbsTimeOfDayPickerLayout;
    this.addCarbsTimeOfDaySpinner = addCarbsTimeOfDaySpinner;
    this.addCarbsTimePickerLayout = addCarbsTimePickerLayout;
    this.addCarbsTimeValueTextview = addCarbsTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCarbsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching, leaving the caller to place
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCarbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the parent only supplies
    // layout parameters, and the addView below attaches when asked. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_carbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCarbsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that failed.
    int id;
    // A break from anywhere inside this block skips the constructor call and falls through to the
    // exception after it.
    missingId: {
      id = R.id.add_carbs_carbohydrate_reading_value_edittext;
      // Returns null if the layout has no view with this id below the root, which triggers the
      // break.
      EditText addCarbsCarbohydrateReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsCarbohydrateReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_carbs_fat_reading_value_edittext;
      EditText addCarbsFatReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsFatReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_carbs_food_value_edittext;
      EditText addCarbsFoodValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsFoodValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_carbs_notes_edittext;
      EditText addCarbsNotesEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsNotesEdittext == null) {
        break missingId;
      }

      id = R.id.add_carbs_protein_reading_value_edittext;
      EditText addCarbsProteinReadingValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsProteinReadingValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_carbs_save_button;
      Button addCarbsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsSaveButton == null) {
        break missingId;
      }

      id = R.id.add_carbs_time_of_day_picker_layout;
      RelativeLayout addCarbsTimeOfDayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsTimeOfDayPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_carbs_time_of_day_spinner;
      Spinner addCarbsTimeOfDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsTimeOfDaySpinner == null) {
        break missingId;
      }

      id = R.id.add_carbs_time_picker_layout;
      LinearLayout addCarbsTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_carbs_time_value_textview;
      TextView addCarbsTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addCarbsTimeValueTextview == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast requires the root passed to
      // bind to be a ScrollView, otherwise ClassCastException is thrown here.
      return new ActivityAddCarbsBinding((ScrollView) rootView,
          addCarbsCarbohydrateReadingValueEdittext, addCarbsFatReadingValueEdittext,
          addCarbsFoodValueEdittext, addCarbsNotesEdittext, addCarbsProteinReadingValueEdittext,
          addCarbsSaveButton, addCarbsTimeOfDayPickerLayout, addCarbsTimeOfDaySpinner,
          addCarbsTimePickerLayout, addCarbsTimeValueTextview);
    }
    // Converts the failing id to its resource name for the message. For example, if the fat field
    // were missing, the carbohydrate check would pass, id would hold
    // add_carbs_fat_reading_value_edittext, and the food, notes and later ids would never be
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
