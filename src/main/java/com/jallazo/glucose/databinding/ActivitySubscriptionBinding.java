/*
 * Binds the activity_subscription layout to typed fields: a LinearLayout root with a ScrollView,
 * annual and monthly subscribe buttons, an info section, a LinearLayout named as a progress bar,
 * and two TextViews for the active subscription type and the renewal status. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks all seven views in a fixed order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView purchaseButtonScrollView;

  @NonNull
  public final Button setupAnnualSubscribeButton;

  @NonNull
  public final Button setupMonthlySubscribeButton;

  @NonNull
  public final LinearLayout subscriptionInfoSection;

  @NonNull
  public final LinearLayout subscriptionProgressBar;

  @NonNull
  public final TextView textActiveSubscriptionType;

  @NonNull
  public final TextView textSubscriptionRenewStatus;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView purchaseButtonScrollView, @NonNull Button setupAnnualSubscribeButton,
      @NonNull Button setupMonthlySubscribeButton, @NonNull LinearLayout subscriptionInfoSection,
      @NonNull LinearLayout subscriptionProgressBar, @NonNull TextView textActiveSubscriptionType,
      @NonNull TextView textSubscriptionRenewStatus) {
    this.rootView = rootView;
    this.purchaseButtonScrollView = purchaseButtonScrollView;
    this.setupAnnualSubscribeButton = setupAnnualSubscribeButton;
    this.setupMonthlySubscribeButton = setupMonthlySubscribeButton;
    this.subscriptionInfoSection = subscriptionInfoSection;
    this.subscriptionProgressBar = subscriptionProgressBar;
    this.textActiveSubscriptionType = textActiveSubscriptionType;
    this.textSubscriptionRenewStatus = textSubscriptionRenewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater, so bind receives the layout root rather than the
    // parent. The parent still shapes the layout params. Manual attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // The lookups run in field order, and the first null breaks out with id still set to that
    // view. If only text_subscription_renew_status is missing, six views are found and then
    // discarded, and the message names that last id.
    missingId: {
      id = R.id.purchase_button_scroll_view;
      ScrollView purchaseButtonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonScrollView == null) {
        break missingId;
      }

      id = R.id.setup_annual_subscribe_button;
      Button setupAnnualSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (setupAnnualSubscribeButton == null) {
        break missingId;
      }

      id = R.id.setup_monthly_subscribe_button;
      Button setupMonthlySubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (setupMonthlySubscribeButton == null) {
        break missingId;
      }

      id = R.id.subscription_info_section;
      LinearLayout subscriptionInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoSection == null) {
        break missingId;
      }

      id = R.id.subscription_progress_bar;
      LinearLayout subscriptionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgressBar == null) {
        break missingId;
      }

      id = R.id.text_active_subscription_type;
      TextView textActiveSubscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (textActiveSubscriptionType == null) {
        break missingId;
      }

      id = R.id.text_subscription_renew_status;
      TextView textSubscriptionRenewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionRenewStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout, otherwise it throws a ClassCastException.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, purchaseButtonScrollView,
          setupAnnualSubscribeButton, setupMonthlySubscribeButton, subscriptionInfoSection,
          subscriptionProgressBar, textActiveSubscriptionType, textSubscriptionRenewStatus);
    }
    // The numeric id is turned into its resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
