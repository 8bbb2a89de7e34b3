/*
 * Binds the views of the activity_data_graph layout to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind, which is also the entry point for a root that already
 * exists. bind looks up each required child by id and stops at the first one that is absent,
 * throwing with that id's resource name, so a partly filled binding is never returned. When every
 * lookup succeeds it builds one immutable holder whose fields never change afterwards.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.jallazo.glucose.R;

public final class ActivityDataGraphBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the RelativeLayout the root is cast to
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup graphDaysToggleGroup;

  @NonNull
  public final MaterialButton graphFourteenDaysToggleButton;

  @NonNull
  public final MaterialButton graphNinetyDaysToggleButton;

  @NonNull
  public final MaterialButton graphOneEightyDaysToggleButton;

  @NonNull
  public final MaterialButton graphSevenDaysToggleButton;

  @NonNull
  public final MaterialButton graphSixtyDaysToggleButton;

  @NonNull
  public final MaterialButton graphThirtyDaysToggleButton;

  @NonNull
  public final MaterialButton graphThreeDaysToggleButton;

  @NonNull
  public final View graphsDimBackgroundView;

  @NonNull
  public final LineChart mainLineChart;

  @NonNull
  public final LinearLayout noDataForChartView;

  /**
   * Private, so only bind creates instances, and only after all eleven child lookups have returned
   * non-null views.
   */
  private ActivityDataGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButtonToggleGroup graphDaysToggleGroup,
      @NonNull MaterialButton graphFourteenDaysToggleButton,
      @NonNull MaterialButton graphNinetyDaysToggleButton,
      @NonNull MaterialButton graphOneEightyDaysToggleButton,
      @NonNull MaterialButton graphSevenDaysToggleButton,
      @NonNull MaterialButton graphSixtyDaysToggleButton,
      @NonNull MaterialButton graphThirtyDaysToggleButton,
      @NonNull MaterialButton graphThreeDaysToggleButton, @NonNull View graphsDimBackgroundView,
      @NonNull LineChart mainLineChart, @NonNull LinearLayout noDataForChartView) {
    this.rootView = rootView;
    this.graphDaysToggleGroup = graphDaysToggleGroup;
    this.graphFourteenDaysToggleButton = graphFourteenDaysToggleButton;
    this.graphNinetyDaysToggleButton = graphNinetyDaysToggleButton;
    this.graphOneEightyDaysToggleButton = graphOneEightyDaysToggleButton;
    this.graphSevenDaysToggleButton = graphSevenDaysToggleButton;
    this.graphSixtyDaysToggleButton = graphSixtyDaysToggleButton;
    this.graphThirtyDaysToggleButton = graphThirtyDaysToggleButton;
    this.graphThreeDaysToggleButton = graphThreeDaysToggleButton;
    this.graphsDimBackgroundView = graphsDimBackgroundView;
    this.mainLineChart = mainLineChart;
    this.noDataForChartView = noDataForChartView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached tree, so no parent supplies
    // layout params for the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately below, so the parent
    // is used here only to generate layout params.
    View root = inflater.inflate(R.layout.activity_data_graph, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both paths return the same kind of
    // holder.
    return bind(root);
  }

  @NonNull
  public static ActivityDataGraphBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.graph_days_toggle_group;
      // findChildViewById searches the views under rootView, so a view outside this tree counts as
      // missing.
      MaterialButtonToggleGroup graphDaysToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (graphDaysToggleGroup == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing: if both the toggle
      // group and the chart are absent, the toggle group's name is reported because it is checked
      // first.
      id = R.id.graph_fourteen_days_toggle_button;
      MaterialButton graphFourteenDaysToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (graphFourteenDaysToggleButton == null) {
        break missingId;
      }

      id = R.id.graph_ninety_days_toggle_button;
      MaterialButton graphNinetyDaysToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (graphNinetyDaysToggleButton == null) {
        break missingId;
      }

      id = R.id.graph_one_eighty_days_toggle_button;
      MaterialButton graphOneEightyDaysToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (graphOneEightyDaysToggleButton == null) {
        break missingId;
      }

      id = R.id.graph_seven_days_toggle_button;
      MaterialButton graphSevenDaysToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (graphSevenDaysToggleButton == null) {
        break missingId;
      }

      id = R.id.graph_sixty_days_toggle_button;
      MaterialButton graphSixtyDaysToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (graphSixtyDaysToggleButton == null) {
        break missingId;
      }

      id = R.id.graph_thirty_days_toggle_button;
      MaterialButton graphThirtyDaysToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (graphThirtyDaysToggleButton == null) {
        break missingId;
      }

      id = R.id.graph_three_days_toggle_button;
      MaterialButton graphThreeDaysToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (graphThreeDaysToggleButton == null) {
        break missingId;
      }

      id = R.id.graphs_dim_background_view;
      View graphsDimBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (graphsDimBackgroundView == null) {
        break missingId;
      }

      id = R.id.main_line_chart;
      LineChart mainLineChart = ViewBindings.findChildViewById(rootView, id);
      if (mainLineChart == null) {
        break missingId;
      }

      id = R.id.no_data_for_chart_view;
      LinearLayout noDataForChartView = ViewBindings.findChildViewById(rootView, id);
      if (noDataForChartView == null) {
        break missingId;
      }

      // The cast is reached only after all lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new ActivityDataGraphBinding((RelativeLayout) rootView, graphDaysToggleGroup,
          graphFourteenDaysToggleButton, graphNinetyDaysToggleButton,
          graphOneEightyDaysToggleButton, graphSevenDaysToggleButton, graphSixtyDaysToggleButton,
          graphThirtyDaysToggleButton, graphThreeDaysToggleButton, graphsDimBackgroundView,
          mainLineChart, noDataForChartView);
    }
    // The resource name has the package:type/entry form, for example
    // com.jallazo.glucose:id/main_line_chart when the chart lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with that resource name, so the failing
    // id can be read straight from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
