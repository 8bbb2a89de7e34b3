/*
 * Binds the add_readings_for_popup layout to typed fields: a ScrollView root and eleven buttons
 * named for A1c, blood pressure, carbs, exercise, glucose, insulin, ketones, medicine, SpO2,
 * temperature and weight. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the buttons in alphabetical field order and throws a NullPointerException naming the
 * first one missing, so an instance only exists with all eleven buttons found.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class AddReadingsForPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each button field is final and set once in the constructor. The fields are public, so callers
   * use them directly without their own lookups.
   */
  @NonNull
  public final Button popupAddA1cButton;

  @NonNull
  public final Button popupAddBloodPressureButton;

  @NonNull
  public final Button popupAddCarbsButton;

  @NonNull
  public final Button popupAddExerciseButton;

  @NonNull
  public final Button popupAddGlucoseButton;

  @NonNull
  public final Button popupAddInsulinButton;

  @NonNull
  public final Button popupAddKetonesButton;

  @NonNull
  public final Button popupAddMedicineButton;

  @NonNull
  public final Button popupAddSpo2Button;

  @NonNull
  public final Button popupAddTemperatureButton;

  @NonNull
  public final Button popupAddWeightButton;

  /**
   * Private, so the eleven buttons always come from bind, in the same order that bind finds them.
   */
  private AddReadingsForPopupBinding(@NonNull ScrollView rootView,
      @NonNull Button popupAddA1cButton, @NonNull Button popupAddBloodPressureButton,
      @NonNull Button popupAddCarbsButton, @NonNull Button popupAddExerciseButton,
      @NonNull Button popupAddGlucoseButton, @NonNull Button popupAddInsulinButton,
      @NonNull Button popupAddKetonesButton, @NonNull Button popupAddMedicineButton,
      @NonNull Button popupAddSpo2Button, @NonNull Button popupAddTemperatureButton,
      @NonNull Button popupAddWeightButton) {
    this.rootView = rootView;
    this.popupAddA1cButton = popupAddA1cButton;
    this.popupAddBloodPressureButton = popupAddBloodPressureButton;
    this.popupAddCarbsButton = popupAddCarbsButton;
    this.popupAddExerciseButton = popupAddExerciseButton;
    this.popupAddGlucoseButton = popupAddGlucoseButton;
    this.popupAddInsulinButton = popupAddInsulinButton;
    this.popupAddKetonesButton = popupAddKetonesButton;
    this.popupAddMedicineButton = popupAddMedicineButton;
    this.popupAddSpo2Button = popupAddSpo2Button;
    this.popupAddTemperatureButton = popupAddTemperatureButton;
    this.popupAddWeightButton = popupAddWeightButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddReadingsForPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddReadingsForPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so bind receives the layout's root rather than the
    // parent. Attaching is done by hand below, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.add_readings_for_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddReadingsForPopupBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id first, so a break leaves id on the missing button. For example, a
    // missing popup_add_glucose_button exits after the fifth lookup with that id. The four buttons
    // already found are dropped, and the six later ones are never searched.
    missingId: {
      id = R.id.popup_add_a1c_button;
      Button popupAddA1cButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddA1cButton == null) {
        break missingId;
      }

      id = R.id.popup_add_blood_pressure_button;
      Button popupAddBloodPressureButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddBloodPressureButton == null) {
        break missingId;
      }

      id = R.id.popup_add_carbs_button;
      Button popupAddCarbsButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddCarbsButton == null) {
        break missingId;
      }

      id = R.id.popup_add_exercise_button;
      Button popupAddExerciseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddExerciseButton == null) {
        break missingId;
      }

      id = R.id.popup_add_glucose_button;
      Button popupAddGlucoseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddGlucoseButton == null) {
        break missingId;
      }

      id = R.id.popup_add_insulin_button;
      Button popupAddInsulinButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddInsulinButton == null) {
        break missingId;
      }

      id = R.id.popup_add_ketones_button;
      Button popupAddKetonesButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddKetonesButton == null) {
        break missingId;
      }

      id = R.id.popup_add_medicine_button;
      Button popupAddMedicineButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddMedicineButton == null) {
        break missingId;
      }

      id = R.id.popup_add_spo2_button;
      Button popupAddSpo2Button = ViewBindings.findChildViewById(rootView, id);
      if (popupAddSpo2Button == null) {
        break missingId;
      }

      id = R.id.popup_add_temperature_button;
      Button popupAddTemperatureButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddTemperatureButton == null) {
        break missingId;
      }

      id = R.id.popup_add_weight_button;
      Button popupAddWeightButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAddWeightButton == null) {
        break missingId;
      }

      // Reached only when all eleven buttons were found. The layout's root must be a ScrollView,
      // or this cast throws a ClassCastException.
      return new AddReadingsForPopupBinding((ScrollView) rootView, popupAddA1cButton,
          popupAddBloodPressureButton, popupAddCarbsButton, popupAddExerciseButton,
          popupAddGlucoseButton, popupAddInsulinButton, popupAddKetonesButton,
          popupAddMedicineButton, popupAddSpo2Button, popupAddTemperatureButton,
          popupAddWeightButton);
    }
    // getResourceName gives the id's package:type/entry name, so the exception names the missing
    // button instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
