/*
 * Wraps the logs action bar layout: a LinearLayout root with an add Button and a filter Button.
 * inflate builds it and passes the root to bind, which looks up both buttons in order and builds
 * the holder only when both exist. The fields are final, so one binding always refers to the same
 * pair of buttons.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class LogsCustomActionbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button customActionBarAddButton;

  @NonNull
  public final Button customActionBarFilterButton;

  private LogsCustomActionbarViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button customActionBarAddButton, @NonNull Button customActionBarFilterButton) {
    this.rootView = rootView;
    this.customActionBarAddButton = customActionBarAddButton;
    this.customActionBarFilterButton = customActionBarFilterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogsCustomActionbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogsCustomActionbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A given parent still supplies layout params, and the manual addView below
    // keeps bind working on the same root either way.
    View root = inflater.inflate(R.layout.logs_custom_actionbar_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogsCustomActionbarViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.custom_action_bar_add_button;
      Button customActionBarAddButton = ViewBindings.findChildViewById(rootView, id);
      if (customActionBarAddButton == null) {
        break missingId;
      }

      // Reached only when the add button was found, so a failure here means the filter button is
      // missing. If both are absent, the add button's id is reported instead.
      id = R.id.custom_action_bar_filter_button;
      Button customActionBarFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (customActionBarFilterButton == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed.
      return new LogsCustomActionbarViewBinding((LinearLayout) rootView, customActionBarAddButton,
          customActionBarFilterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
