/*
 * Binds time_of_day_spinner_item, a layout whose root is itself a TextView. Inflation and binding
 * follow the same inflate-then-bind path as the other bindings. bind performs no child lookups
 * because the single exposed view is the root.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jallazo.glucose.R;

public final class TimeOfDaySpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tdTextview;

  private TimeOfDaySpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView tdTextview) {
    this.rootView = rootView;
    this.tdTextview = tdTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeOfDaySpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeOfDaySpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_of_day_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeOfDaySpinnerItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null views would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tdTextview and the root are the same object, and a root of any other view type throws
    // ClassCastException here.
    TextView tdTextview = (TextView) rootView;

    return new TimeOfDaySpinnerItemBinding((TextView) rootView, tdTextview);
  }
}
