/*
 * Wraps the views of the medicines layout so callers get typed references instead of repeated
 * lookups. A caller either calls inflate, which builds the layout and hands the root to bind, or
 * calls bind directly on a root it already holds. bind checks that each required child exists
 * before it builds the holder. Once built, the fields never change, and getRoot returns the
 * CoordinatorLayout that holds them.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jallazo.glucose.R;

public final class FragmentMedicinesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyMedicineListItem;

  @NonNull
  public final FloatingActionButton fabMasterMedicine;

  @NonNull
  public final ListView masterMedicineListView;

  private FragmentMedicinesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyMedicineListItem, @NonNull FloatingActionButton fabMasterMedicine,
      @NonNull ListView masterMedicineListView) {
    this.rootView = rootView;
    this.emptyMedicineListItem = emptyMedicineListItem;
    this.fabMasterMedicine = fabMasterMedicine;
    this.masterMedicineListView = masterMedicineListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from any parent and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching. Passing parent still lets the root's
    // layout params be built for that parent. Attaching is done by hand below, so bind runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.fragment_medicines, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicinesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.empty_medicine_list_item;
      TextView emptyMedicineListItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyMedicineListItem == null) {
        break missingId;
      }

      id = R.id.fab_master_medicine;
      FloatingActionButton fabMasterMedicine = ViewBindings.findChildViewById(rootView, id);
      if (fabMasterMedicine == null) {
        break missingId;
      }

      id = R.id.master_medicine_list_view;
      ListView masterMedicineListView = ViewBindings.findChildViewById(rootView, id);
      if (masterMedicineListView == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException here rather than the missing-view message.
      return new FragmentMedicinesBinding((CoordinatorLayout) rootView, emptyMedicineListItem,
          fabMasterMedicine, masterMedicineListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
