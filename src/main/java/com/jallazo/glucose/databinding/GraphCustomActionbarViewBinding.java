/*
 * Holds the graph action bar view: a LinearLayout root with one filter Button. inflate creates the
 * view and calls bind. bind resolves the button by id and returns a holder, or throws naming the
 * missing id, so the button field is never null in a returned binding.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

public final class GraphCustomActionbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button graphCustomActionBarFilterButton;

  private GraphCustomActionbarViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button graphCustomActionBarFilterButton) {
    this.rootView = rootView;
    this.graphCustomActionBarFilterButton = graphCustomActionBarFilterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphCustomActionbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphCustomActionbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graph_custom_actionbar_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphCustomActionbarViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.graph_custom_action_bar_filter_button;
      // The search covers the root's descendants, not the root itself, so the button has to sit
      // below the LinearLayout to be found.
      Button graphCustomActionBarFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (graphCustomActionBarFilterButton == null) {
        break missingId;
      }

      // The cast comes after the lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new GraphCustomActionbarViewBinding((LinearLayout) rootView,
          graphCustomActionBarFilterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
