/*
 * Wraps subscription_features_table, whose only bound view is its LinearLayout root, so bind just
 * checks and casts the view it is given. Both inflate overloads inflate the layout, optionally
 * attach it to the parent, and return bind's result.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jallazo.glucose.R;

public final class SubscriptionFeaturesTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubscriptionFeaturesTableBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFeaturesTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionFeaturesTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_features_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionFeaturesTableBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check and the cast below are the only failure
    // paths.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubscriptionFeaturesTableBinding((LinearLayout) rootView);
  }
}
