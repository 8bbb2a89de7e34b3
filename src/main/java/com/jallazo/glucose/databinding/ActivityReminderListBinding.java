/*
 * Binds the activity_reminder_list layout to typed fields: a CoordinatorLayout root with a
 * TextView for the empty-list item, a floating action button and a ListView. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up the three views in a fixed order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jallazo.glucose.R;

public final class ActivityReminderListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyReminderListItem;

  @NonNull
  public final FloatingActionButton fabAddReminder;

  @NonNull
  public final ListView reminderListView;

  private ActivityReminderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyReminderListItem, @NonNull FloatingActionButton fabAddReminder,
      @NonNull ListView reminderListView) {
    this.rootView = rootView;
    this.emptyReminderListItem = emptyReminderListItem;
    this.fabAddReminder = fabAddReminder;
    this.reminderListView = reminderListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's own root. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderListBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // A break out of this block skips the constructor and leaves id on the view that was not
    // found. For example, a missing fab_add_reminder exits after the second lookup with id set to
    // R.id.fab_add_reminder.
    missingId: {
      id = R.id.empty_reminder_list_item;
      TextView emptyReminderListItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyReminderListItem == null) {
        break missingId;
      }

      id = R.id.fab_add_reminder;
      FloatingActionButton fabAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (fabAddReminder == null) {
        break missingId;
      }

      id = R.id.reminder_list_view;
      ListView reminderListView = ViewBindings.findChildViewById(rootView, id);
      if (reminderListView == null) {
        break missingId;
      }

      // All three views were found. The layout's root must be a CoordinatorLayout, or this cast
      // throws a ClassCastException.
      return new ActivityReminderListBinding((CoordinatorLayout) rootView, emptyReminderListItem,
          fabAddReminder, reminderListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
