/*
 * Holds typed references to the reports layout's two buttons and its list view, under a
 * LinearLayout root. inflate builds the layout and delegates to bind. bind resolves each child by
 * id in a fixed order and throws on the first one that is absent, so any instance it returns has
 * every field set.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button reportsExportReportsButton;

  @NonNull
  public final Button reportsGraphButton;

  @NonNull
  public final ListView reportsListView;

  private FragmentReportsBinding(@NonNull LinearLayout rootView,
      @NonNull Button reportsExportReportsButton, @NonNull Button reportsGraphButton,
      @NonNull ListView reportsListView) {
    this.rootView = rootView;
    this.reportsExportReportsButton = reportsExportReportsButton;
    this.reportsGraphButton = reportsGraphButton;
    this.reportsListView = reportsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching, if asked for, happens separately, so bind sees the same root
    // whether or not it joins parent.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order, so if both buttons are absent the message names the export
      // button, not the graph button.
      id = R.id.reports_export_reports_button;
      Button reportsExportReportsButton = ViewBindings.findChildViewById(rootView, id);
      if (reportsExportReportsButton == null) {
        break missingId;
      }

      id = R.id.reports_graph_button;
      Button reportsGraphButton = ViewBindings.findChildViewById(rootView, id);
      if (reportsGraphButton == null) {
        break missingId;
      }

      id = R.id.reports_list_view;
      ListView reportsListView = ViewBindings.findChildViewById(rootView, id);
      if (reportsListView == null) {
        break missingId;
      }

      return new FragmentReportsBinding((LinearLayout) rootView, reportsExportReportsButton,
          reportsGraphButton, reportsListView);
    }
    // Reached only through a break, so id holds the one lookup that failed. For example, a missing
    // list view gives the resource name of reports_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
