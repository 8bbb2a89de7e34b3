/*
 * Binds a medicine list row: a LinearLayout root with a single required name TextView. inflate
 * builds the row and passes it to bind. bind checks that the text view exists and wraps both views
 * in a holder with final fields, or throws with the text view's id name.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class MedicineListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView medicineNameTextview;

  private MedicineListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView medicineNameTextview) {
    this.rootView = rootView;
    this.medicineNameTextview = medicineNameTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A given parent still shapes the row's layout params, and attaching, if
    // requested, follows with addView.
    View root = inflater.inflate(R.layout.medicine_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicineListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.medicine_name_textview;
      // The text view must be a descendant of the root; the root itself is not matched, even if it
      // carries this id.
      TextView medicineNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (medicineNameTextview == null) {
        break missingId;
      }

      return new MedicineListItemBinding((LinearLayout) rootView, medicineNameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
