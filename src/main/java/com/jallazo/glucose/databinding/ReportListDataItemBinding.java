/*
 * Binds report_list_data_item, a RelativeLayout row with a title text view and a value text view.
 * Callers either inflate the layout through one of the inflate overloads or pass an
 * already-inflated row to bind. Both routes end in bind, which looks up the two text views by ID
 * in a fixed order and builds the holder only when both are found.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class ReportListDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView reportTitleTextview;

  @NonNull
  public final TextView reportValueTextview;

  private ReportListDataItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView reportTitleTextview, @NonNull TextView reportValueTextview) {
    this.rootView = rootView;
    this.reportTitleTextview = reportTitleTextview;
    this.reportValueTextview = reportValueTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportListDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the row root even when a
    // parent is passed, which bind depends on. At this point the parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.report_list_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListDataItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of the labeled block skips the constructor and lands on the throw below, with
    // id still naming whichever lookup returned null.
    missingId: {
      id = R.id.report_title_textview;
      TextView reportTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleTextview == null) {
        break missingId;
      }

      id = R.id.report_value_textview;
      TextView reportValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (reportValueTextview == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or the cast throws ClassCastException.
      return new ReportListDataItemBinding((RelativeLayout) rootView, reportTitleTextview,
          reportValueTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
