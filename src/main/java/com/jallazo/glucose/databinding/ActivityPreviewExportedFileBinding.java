/*
 * Binds the activity_preview_exported_file layout to typed fields: a RelativeLayout root, a
 * WebView, a LinearLayout holding email, print and share buttons, and a LinearLayout named as a
 * progress bar. Both inflate overloads end in bind, which can also be called on a view that is
 * already inflated. bind throws a NullPointerException naming the first missing id, so an instance
 * only exists once all six views have been found.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class ActivityPreviewExportedFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final Button emailStatementButton;

  @NonNull
  public final Button printStatementButton;

  @NonNull
  public final Button shareStatementButton;

  @NonNull
  public final WebView statementPreviewWebView;

  @NonNull
  public final LinearLayout statementProgressBar;

  /**
   * Private, so each instance comes from bind after every argument has been checked for null.
   */
  private ActivityPreviewExportedFileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonHolder, @NonNull Button emailStatementButton,
      @NonNull Button printStatementButton, @NonNull Button shareStatementButton,
      @NonNull WebView statementPreviewWebView, @NonNull LinearLayout statementProgressBar) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.emailStatementButton = emailStatementButton;
    this.printStatementButton = printStatementButton;
    this.shareStatementButton = shareStatementButton;
    this.statementPreviewWebView = statementPreviewWebView;
    this.statementProgressBar = statementProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewExportedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewExportedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because inflating with attach set returns the parent
    // instead of the new root, and bind needs the root. The parent still supplies layout params.
    // Attaching happens below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_preview_exported_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewExportedFileBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the missing view. For
    // example, if print_statement_button is absent, the block exits after the third lookup with
    // that id, and the three later views are never searched.
    missingId: {
      id = R.id.button_holder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.email_statement_button;
      Button emailStatementButton = ViewBindings.findChildViewById(rootView, id);
      if (emailStatementButton == null) {
        break missingId;
      }

      id = R.id.print_statement_button;
      Button printStatementButton = ViewBindings.findChildViewById(rootView, id);
      if (printStatementButton == null) {
        break missingId;
      }

      id = R.id.share_statement_button;
      Button shareStatementButton = ViewBindings.findChildViewById(rootView, id);
      if (shareStatementButton == null) {
        break missingId;
      }

      id = R.id.statementPreviewWebView;
      WebView statementPreviewWebView = ViewBindings.findChildViewById(rootView, id);
      if (statementPreviewWebView == null) {
        break missingId;
      }

      id = R.id.statement_progress_bar;
      LinearLayout statementProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statementProgressBar == null) {
        break missingId;
      }

      return new ActivityPreviewExportedFileBinding((RelativeLayout) rootView, buttonHolder,
          emailStatementButton, printStatementButton, shareStatementButton,
          statementPreviewWebView, statementProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
