/*
 * Connects the activity_add_exercise layout to six typed child-view fields and a ScrollView root.
 * inflate builds the tree and calls bind. bind resolves each child by id in sequence and returns a
 * complete binding, or throws a NullPointerException naming the first id with no matching view.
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

public final class ActivityAddExerciseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout addExerciseExerciseNamePickerLayout;

  @NonNull
  public final Spinner addExerciseExerciseNameSpinner;

  @NonNull
  public final EditText addExerciseMinutesValueEdittext;

  @NonNull
  public final Button addExerciseSaveButton;

  @NonNull
  public final LinearLayout addExerciseTimePickerLayout;

  @NonNull
  public final TextView addExerciseTimeValueTextview;

  /**
   * Private; bind is the only path to an instance, so every field is known to be non-null.
   */
  private ActivityAddExerciseBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout addExerciseExerciseNamePickerLayout,
      @NonNull Spinner addExerciseExerciseNameSpinner,
      @NonNull EditText addExerciseMinutesValueEdittext, @NonNull Button addExerciseSaveButton,
      @NonNull LinearLayout addExerciseTimePickerLayout, @NonNull TextView addExerciseTimeValueTextview) {
    this.rootView = rootView;
    this.addExerciseExerciseNamePickerLayout = addExerciseExerciseNamePickerLayout;
    this.addExerciseExerciseNameSpinner = addExerciseExerciseNameSpinner;
    this.addExerciseMinutesValueEdittext = addExerciseMinutesValueEdittext;
    this.addExerciseSaveButton = addExerciseSaveButton;
    this.addExerciseTimePickerLayout = addExerciseTimePickerLayout;
    this.addExerciseTimeValueTextview = addExerciseTimeValueTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens in the following step
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExerciseBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the exception below can name it.
    int id;
    // Labelled block used as a jump: each null result breaks here and skips the return.
    missingId: {
      id = R.id.add_exercise_exercise_name_picker_layout;
      // Gives null when no view with this id exists below the root.
      RelativeLayout addExerciseExerciseNamePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseExerciseNamePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_exercise_exercise_name_spinner;
      Spinner addExerciseExerciseNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseExerciseNameSpinner == null) {
        break missingId;
      }

      id = R.id.add_exercise_minutes_value_edittext;
      EditText addExerciseMinutesValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseMinutesValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_exercise_save_button;
      Button addExerciseSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseSaveButton == null) {
        break missingId;
      }

      id = R.id.add_exercise_time_picker_layout;
      LinearLayout addExerciseTimePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseTimePickerLayout == null) {
        break missingId;
      }

      id = R.id.add_exercise_time_value_textview;
      TextView addExerciseTimeValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseTimeValueTextview == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; it throws ClassCastException if the root is
      // not a ScrollView.
      return new ActivityAddExerciseBinding((ScrollView) rootView, addExerciseExerciseNamePickerLayout,
          addExerciseExerciseNameSpinner, addExerciseMinutesValueEdittext, addExerciseSaveButton,
          addExerciseTimePickerLayout, addExerciseTimeValueTextview);
    }
    // For example, if the minutes field were missing, the two earlier checks pass and the message
    // names add_exercise_minutes_value_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
