/*
 * Binds one row of the logs list: a LinearLayout root with a type icon and four TextViews for
 * type, time, time id and value. inflate builds the row, optionally adds it to a parent, and hands
 * the root to bind. Unlike the other fields, the curved layout is not searched for: it is the root
 * itself, so rootView and logItemCurvedLinearLayout refer to one object.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class LogsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns. bind takes it from the root rather than finding it among
   * the root's children.
   */
  @NonNull
  public final LinearLayout logItemCurvedLinearLayout;

  @NonNull
  public final TextView logTimeIdLabel;

  @NonNull
  public final TextView logTimeTextview;

  @NonNull
  public final ImageView logTypeIcon;

  @NonNull
  public final TextView logTypeTextview;

  @NonNull
  public final TextView logValueLabel;

  private LogsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logItemCurvedLinearLayout, @NonNull TextView logTimeIdLabel,
      @NonNull TextView logTimeTextview, @NonNull ImageView logTypeIcon,
      @NonNull TextView logTypeTextview, @NonNull TextView logValueLabel) {
    this.rootView = rootView;
    this.logItemCurvedLinearLayout = logItemCurvedLinearLayout;
    this.logTimeIdLabel = logTimeIdLabel;
    this.logTimeTextview = logTimeTextview;
    this.logTypeIcon = logTypeIcon;
    this.logTypeTextview = logTypeTextview;
    this.logValueLabel = logValueLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Giving a parent with attachToParent false still builds the row's layout
    // params for that parent without adding the row to it.
    View root = inflater.inflate(R.layout.logs_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogsListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once instead of reporting a missing id. The constructor call later
      // casts the same object again.
      LinearLayout logItemCurvedLinearLayout = (LinearLayout) rootView;

      // The other five views are checked in this order, and the first absent one decides the id in
      // the exception.
      id = R.id.log_time_id_label;
      TextView logTimeIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (logTimeIdLabel == null) {
        break missingId;
      }

      id = R.id.log_time_textview;
      TextView logTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (logTimeTextview == null) {
        break missingId;
      }

      id = R.id.log_type_icon;
      ImageView logTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (logTypeIcon == null) {
        break missingId;
      }

      id = R.id.log_type_textview;
      TextView logTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (logTypeTextview == null) {
        break missingId;
      }

      id = R.id.log_value_label;
      TextView logValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (logValueLabel == null) {
        break missingId;
      }

      return new LogsListItemBinding((LinearLayout) rootView, logItemCurvedLinearLayout,
          logTimeIdLabel, logTimeTextview, logTypeIcon, logTypeTextview, logValueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
