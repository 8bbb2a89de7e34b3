/*
 * Binds the reminder_list_item layout, exposing its LinearLayout root plus the two text views for
 * a reminder's day and time and its type. inflate hands the inflated root to bind, which resolves
 * both text views by ID and throws with the missing view's resource name if either is absent. The
 * root is exposed twice, privately through getRoot and as a public field.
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

public final class ReminderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view object as rootView, not to a child of it.
   */
  @NonNull
  public final LinearLayout logItemCurvedLinearLayout;

  @NonNull
  public final TextView reminderDayTimeTextview;

  @NonNull
  public final TextView reminderTypeTextview;

  private ReminderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logItemCurvedLinearLayout,
      @NonNull TextView reminderDayTimeTextview, @NonNull TextView reminderTypeTextview) {
    this.rootView = rootView;
    this.logItemCurvedLinearLayout = logItemCurvedLinearLayout;
    this.reminderDayTimeTextview = reminderDayTimeTextview;
    this.reminderTypeTextview = reminderTypeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reminder_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This field needs no lookup because it is the root itself, so the assignment is just a cast
      // and cannot trigger the missing-view path. It throws ClassCastException if the root is
      // another view type.
      LinearLayout logItemCurvedLinearLayout = (LinearLayout) rootView;

      // The checks run in field order, so if both text views were missing the message would name
      // reminder_day_time_textview, the first one tried.
      id = R.id.reminder_day_time_textview;
      TextView reminderDayTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (reminderDayTimeTextview == null) {
        break missingId;
      }

      id = R.id.reminder_type_textview;
      TextView reminderTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeTextview == null) {
        break missingId;
      }

      return new ReminderListItemBinding((LinearLayout) rootView, logItemCurvedLinearLayout,
          reminderDayTimeTextview, reminderTypeTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
