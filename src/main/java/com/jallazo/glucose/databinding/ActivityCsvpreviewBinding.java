/*
 * Gives the CSV preview screen typed access to the one WebView inside its LinearLayout root. Both
 * inflate overloads end in bind, which returns a binding only if the web view is found and
 * otherwise throws, naming the id.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class ActivityCsvpreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView csvPreviewWebview;

  private ActivityCsvpreviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView csvPreviewWebview) {
    this.rootView = rootView;
    this.csvPreviewWebview = csvPreviewWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsvpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsvpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own top view; attaching happens below
    // only when asked.
    View root = inflater.inflate(R.layout.activity_csvpreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsvpreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.csv_preview_webview;
      WebView csvPreviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (csvPreviewWebview == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityCsvpreviewBinding((LinearLayout) rootView, csvPreviewWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
