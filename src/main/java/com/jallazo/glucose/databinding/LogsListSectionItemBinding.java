/*
 * Binds a logs list section layout: a LinearLayout root holding one required TextView label.
 * inflate creates the view and defers to bind, which returns a holder or throws an exception
 * naming the label's id.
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

public final class LogsListSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logListSectionLabel;

  private LogsListSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logListSectionLabel) {
    this.rootView = rootView;
    this.logListSectionLabel = logListSectionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogsListSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogsListSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A given parent still shapes the root's layout params, and
    // addView below handles attaching so bind sees the same root.
    View root = inflater.inflate(R.layout.logs_list_section_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogsListSectionItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.log_list_section_label;
      // With only one lookup, any missing-view exception names log_list_section_label.
      TextView logListSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (logListSectionLabel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup; another root type throws ClassCastException
      // here.
      return new LogsListSectionItemBinding((LinearLayout) rootView, logListSectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
