/*
 * Links the activity_add_master_medicine layout to two typed fields, a medicine-name input and a
 * save button, under a ScrollView root. Inflating goes through bind, which finds both views or
 * throws on the first one missing.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

/**
 * Only bind can create an instance, and it does so only after both views have been found.
 */
public final class ActivityAddMasterMedicineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addMasterMedicineMedicineNameValueEdittext;

  @NonNull
  public final Button addMasterMedicineSaveButton;

  private ActivityAddMasterMedicineBinding(@NonNull ScrollView rootView,
      @NonNull EditText addMasterMedicineMedicineNameValueEdittext,
      @NonNull Button addMasterMedicineSaveButton) {
    this.rootView = rootView;
    this.addMasterMedicineMedicineNameValueEdittext = addMasterMedicineMedicineNameValueEdittext;
    this.addMasterMedicineSaveButton = addMasterMedicineSaveButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMasterMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMasterMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ScrollView itself; attaching, if
    // requested, follows explicitly.
    View root = inflater.inflate(R.layout.activity_add_master_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMasterMedicineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If the name input is missing, the block breaks at the first check and the save button is
    // never looked up.
    missingId: {
      id = R.id.add_master_medicine_medicine_name_value_edittext;
      EditText addMasterMedicineMedicineNameValueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addMasterMedicineMedicineNameValueEdittext == null) {
        break missingId;
      }

      id = R.id.add_master_medicine_save_button;
      Button addMasterMedicineSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addMasterMedicineSaveButton == null) {
        break missingId;
      }

      return new ActivityAddMasterMedicineBinding((ScrollView) rootView,
          addMasterMedicineMedicineNameValueEdittext, addMasterMedicineSaveButton);
    }
    // Reached only by a break, so id is the view that was not found, for example
    // com.jallazo.glucose:id/add_master_medicine_save_button when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
