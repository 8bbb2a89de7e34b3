/*
 * Binds the activity_welcome_step2 layout, a ScrollView root, to its one next button. The inflate
 * overloads inflate the layout and pass the root to bind. bind throws a NullPointerException
 * naming the button's id if the button cannot be found.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class ActivityWelcomeStep2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button wcStep2NextButton;

  private ActivityWelcomeStep2Binding(@NonNull ScrollView rootView,
      @NonNull Button wcStep2NextButton) {
    this.rootView = rootView;
    this.wcStep2NextButton = wcStep2NextButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is the layout root that bind expects. The
    // parent only contributes layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeStep2Binding bind(@NonNull View rootView) {
    // Only one view is required, so it is checked directly. id is kept so a failure can report the
    // resource name.
    int id = R.id.wc_step_2_next_button;
    Button wcStep2NextButton = ViewBindings.findChildViewById(rootView, id);
    if (wcStep2NextButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The button was found. The root must be a ScrollView, or this cast throws a
    // ClassCastException.
    return new ActivityWelcomeStep2Binding((ScrollView) rootView, wcStep2NextButton);
  }
}
