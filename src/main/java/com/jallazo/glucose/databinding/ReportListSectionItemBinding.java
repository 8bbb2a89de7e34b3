/*
 * Binds report_list_section_item, a LinearLayout containing one text view used as the section
 * label. Both inflate overloads funnel into bind, which finds that label by ID. It either returns
 * the holder or throws a NullPointerException naming the missing resource.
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

public final class ReportListSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportListSectionLabel;

  private ReportListSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportListSectionLabel) {
    this.rootView = rootView;
    this.reportListSectionLabel = reportListSectionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportListSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand after inflating, so the value passed on to bind is
    // always the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.report_list_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListSectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, reaching the code after this block means report_list_section_label was
    // not found under the given root.
    missingId: {
      id = R.id.report_list_section_label;
      TextView reportListSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportListSectionLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ReportListSectionItemBinding((LinearLayout) rootView, reportListSectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
