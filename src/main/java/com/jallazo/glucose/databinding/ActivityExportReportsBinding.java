/*
 * Holds direct references to every view of the activity_export_reports layout, so screen code can
 * reach them without searching the tree again. Control enters through inflate, which builds the
 * view tree from that layout and passes its root to bind. bind looks up each required id beneath
 * the root and, only when all of them are found, hands the views to the private constructor. The
 * root must be a ScrollView, because bind casts it to one and getRoot returns it with that type.
 * Every field is final and set once, so a binding stays tied to the one tree it was built from.
 */
package com.jallazo.glucose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallazo.glucose.R;

/**
 * Each public field is a view found by bind, and its name is the snake-case id turned into camel
 * case; for example, exportReportsGlucoseCheckbox comes from R.id.export_reports_glucose_checkbox.
 */
public final class ActivityExportReportsBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; callers reach it through getRoot, which is the accessor
   * the ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout a1cCheckHolderView;

  @NonNull
  public final RelativeLayout bpCheckHolderView;

  @NonNull
  public final RelativeLayout carbsCheckHolderView;

  @NonNull
  public final RelativeLayout exerciseCheckHolderView;

  /**
   * The two date picker layouts are LinearLayout, while the date range, format and sort-by picker
   * layouts are RelativeLayout. If the layout tag changes, the field type, the constructor
   * parameter and the local in bind must all change together.
   */
  @NonNull
  public final LinearLayout exportReportFromDatePickerLayout;

  @NonNull
  public final TextView exportReportFromDateValueTextview;

  @NonNull
  public final LinearLayout exportReportToDatePickerLayout;

  @NonNull
  public final TextView exportReportToDateValueTextview;

  @NonNull
  public final CheckBox exportReportsA1cCheckbox;

  @NonNull
  public final TextView exportReportsA1cTitleLabel;

  @NonNull
  public final CheckBox exportReportsBpCheckbox;

  @NonNull
  public final TextView exportReportsBpTitleLabel;

  @NonNull
  public final CheckBox exportReportsCarbsCheckbox;

  @NonNull
  public final TextView exportReportsCarbsTitleLabel;

  @NonNull
  public final RelativeLayout exportReportsDateRangePickerLayout;

  /**
   * This Spinner is a separate view from the RelativeLayout picker layout declared above it, and
   * bind requires both.
   */
  @NonNull
  public final Spinner exportReportsDateRangeSpinner;

  @NonNull
  public final CheckBox exportReportsExerciseCheckbox;

  @NonNull
  public final TextView exportReportsExerciseTitleLabel;

  @NonNull
  public final RelativeLayout exportReportsFormatPickerLayout;

  @NonNull
  public final Spinner exportReportsFormatSpinner;

  @NonNull
  public final CheckBox exportReportsGlucoseCheckbox;

  @NonNull
  public final TextView exportReportsGlucoseTitleLabel;

  @NonNull
  public final CheckBox exportReportsInsulinCheckbox;

  @NonNull
  public final TextView exportReportsInsulinTitleLabel;

  @NonNull
  public final CheckBox exportReportsKetonesCheckbox;

  @NonNull
  public final TextView exportReportsKetonesTitleLabel;

  @NonNull
  public final CheckBox exportReportsMedicineCheckbox;

  @NonNull
  public final TextView exportReportsMedicineTitleLabel;

  @NonNull
  public final RelativeLayout exportReportsSortByPickerLayout;

  @NonNull
  public final Spinner exportReportsSortBySpinner;

  @NonNull
  public final CheckBox exportReportsSpo2Checkbox;

  @NonNull
  public final TextView exportReportsSpo2TitleLabel;

  @NonNull
  public final CheckBox exportReportsTemperatureCheckbox;

  @NonNull
  public final TextView exportReportsTemperatureTitleLabel;

  @NonNull
  public final CheckBox exportReportsWeightCheckbox;

  @NonNull
  public final TextView exportReportsWeightTitleLabel;

  @NonNull
  public final RelativeLayout glucoseCheckHolderView;

  @NonNull
  public final RelativeLayout insulinCheckHolderView;

  @NonNull
  public final RelativeLayout ketonesCheckHolderView;

  @NonNull
  public final RelativeLayout medicineCheckHolderView;

  /**
   * Found by bind beneath the root by its own id, so it is a distinct view from the ScrollView
   * root, which bind takes by cast instead.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final RelativeLayout spo2CheckHolderView;

  @NonNull
  public final RelativeLayout temperatureCheckHolderView;

  @NonNull
  public final RelativeLayout weightCheckHolderView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null. Many parameters share a type (RelativeLayout, TextView, CheckBox), so the compiler
   * cannot catch two swapped arguments in the call from bind; the order here and there must be
   * kept in step.
   */
  private ActivityExportReportsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout a1cCheckHolderView, @NonNull RelativeLayout bpCheckHolderView,
      @NonNull RelativeLayout carbsCheckHolderView,
      @NonNull RelativeLayout exerciseCheckHolderView,
      @NonNull LinearLayout exportReportFromDatePickerLayout,
      @NonNull TextView exportReportFromDateValueTextview,
      @NonNull LinearLayout exportReportToDatePickerLayout,
      @NonNull TextView exportReportToDateValueTextview, @NonNull CheckBox exportReportsA1cCheckbox,
      @NonNull TextView exportReportsA1cTitleLabel, @NonNull CheckBox exportReportsBpCheckbox,
      @NonNull TextView exportReportsBpTitleLabel, @NonNull CheckBox exportReportsCarbsCheckbox,
      @NonNull TextView exportReportsCarbsTitleLabel,
      @NonNull RelativeLayout exportReportsDateRangePickerLayout,
      @NonNull Spinner exportReportsDateRangeSpinner,
      @NonNull CheckBox exportReportsExerciseCheckbox,
      @NonNull TextView exportReportsExerciseTitleLabel,
      @NonNull RelativeLayout exportReportsFormatPickerLayout,
      @NonNull Spinner exportReportsFormatSpinner,
      @NonNull CheckBox exportReportsGlucoseCheckbox,
      @NonNull TextView exportReportsGlucoseTitleLabel,
      @NonNull CheckBox exportReportsInsulinCheckbox,
      @NonNull TextView exportReportsInsulinTitleLabel,
      @NonNull CheckBox exportReportsKetonesCheckbox,
      @NonNull TextView exportReportsKetonesTitleLabel,
      @NonNull CheckBox exportReportsMedicineCheckbox,
      @NonNull TextView exportReportsMedicineTitleLabel,
      @NonNull RelativeLayout exportReportsSortByPickerLayout,
      @NonNull Spinner exportReportsSortBySpinner, @NonNull CheckBox exportReportsSpo2Checkbox,
      @NonNull TextView exportReportsSpo2TitleLabel,
      @NonNull CheckBox exportReportsTemperatureCheckbox,
      @NonNull TextView exportReportsTemperatureTitleLabel,
      @NonNull CheckBox exportReportsWeightCheckbox,
      @NonNull TextView exportReportsWeightTitleLabel,
      @NonNull RelativeLayout glucoseCheckHolderView,
      @NonNull RelativeLayout insulinCheckHolderView,
      @NonNull RelativeLayout ketonesCheckHolderView,
      @NonNull RelativeLayout medicineCheckHolderView, @NonNull LinearLayout rootLinearLayout,
      @NonNull RelativeLayout spo2CheckHolderView,
      @NonNull RelativeLayout temperatureCheckHolderView,
      @NonNull RelativeLayout weightCheckHolderView) {
    // Each reference is stored as given, and the constructor does no lookup of its own.
    this.rootView = rootView;
    this.a1cCheckHolderView = a1cCheckHolderView;
    this.bpCheckHolderView = bpCheckHolderView;
    this.carbsCheckHolderView = carbsCheckHolderView;
    this.exerciseCheckHolderView = exerciseCheckHolderView;
    this.exportReportFromDatePickerLayout = exportReportFromDatePickerLayout;
    this.exportReportFromDateValueTextview = exportReportFromDateValueTextview;
    this.exportReportToDatePickerLayout = exportReportToDatePickerLayout;
    this.exportReportToDateValueTextview = exportReportToDateValueTextview;
    this.exportReportsA1cCheckbox = exportReportsA1cCheckbox;
    this.exportReportsA1cTitleLabel = exportReportsA1cTitleLabel;
    this.exportReportsBpCheckbox = exportReportsBpCheckbox;
    this.exportReportsBpTitleLabel = exportReportsBpTitleLabel;
    this.exportReportsCarbsCheckbox = exportReportsCarbsCheckbox;
    this.exportReportsCarbsTitleLabel = exportReportsCarbsTitleLabel;
    this.exportReportsDateRangePickerLayout = exportReportsDateRangePickerLayout;
    this.exportReportsDateRangeSpinner = exportReportsDateRangeSpinner;
    this.exportReportsExerciseCheckbox = exportReportsExerciseCheckbox;
    this.exportReportsExerciseTitleLabel = exportReportsExerciseTitleLabel;
    this.exportReportsFormatPickerLayout = exportReportsFormatPickerLayout;
    this.exportReportsFormatSpinner = exportReportsFormatSpinner;
    this.exportReportsGlucoseCheckbox = exportReportsGlucoseCheckbox;
    this.exportReportsGlucoseTitleLabel = exportReportsGlucoseTitleLabel;
    this.exportReportsInsulinCheckbox = exportReportsInsulinCheckbox;
    this.exportReportsInsulinTitleLabel = exportReportsInsulinTitleLabel;
    this.exportReportsKetonesCheckbox = exportReportsKetonesCheckbox;
    this.exportReportsKetonesTitleLabel = exportReportsKetonesTitleLabel;
    this.exportReportsMedicineCheckbox = exportReportsMedicineCheckbox;
    this.exportReportsMedicineTitleLabel = exportReportsMedicineTitleLabel;
    this.exportReportsSortByPickerLayout = exportReportsSortByPickerLayout;
    this.exportReportsSortBySpinner = exportReportsSortBySpinner;
    this.exportReportsSpo2Checkbox = exportReportsSpo2Checkbox;
    this.exportReportsSpo2TitleLabel = exportReportsSpo2TitleLabel;
    this.exportReportsTemperatureCheckbox = exportReportsTemperatureCheckbox;
    this.exportReportsTemperatureTitleLabel = exportReportsTemperatureTitleLabel;
    this.exportReportsWeightCheckbox = exportReportsWeightCheckbox;
    this.exportReportsWeightTitleLabel = exportReportsWeightTitleLabel;
    this.glucoseCheckHolderView = glucoseCheckHolderView;
    this.insulinCheckHolderView = insulinCheckHolderView;
    this.ketonesCheckHolderView = ketonesCheckHolderView;
    this.medicineCheckHolderView = medicineCheckHolderView;
    this.rootLinearLayout = rootLinearLayout;
    this.spo2CheckHolderView = spo2CheckHolderView;
    this.temperatureCheckHolderView = temperatureCheckHolderView;
    this.weightCheckHolderView = weightCheckHolderView;
  }

  /**
   * Returns the ScrollView passed to the constructor, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent, LayoutInflater
   * does not turn the root element's layout_ attributes into layout parameters.
   */
  @NonNull
  public static ActivityExportReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters for the root from the parent's
   * type, even when attachToParent is false. When attachToParent is true, parent must not be null,
   * because addView is called on it without a check.
   */
  @NonNull
  public static ActivityExportReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and the attaching is done by hand below. With true, the
    // inflater would return parent instead of the new ScrollView, and bind would receive the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_export_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Turns an already inflated tree into a binding. The labelled block missingId works as a forward
   * jump: a failed lookup breaks out of it and skips the return. id is then left holding the id
   * that failed, and the code after the block turns it into the error message.
   */
  @NonNull
  public static ActivityExportReportsBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; its id is named in the exception.
    int id;
    // id is assigned before each lookup rather than passed inline, so that after a break it still
    // names the view being sought.
    missingId: {
      // Lookups run in alphabetical order of id name, not in layout order. If several views are
      // missing, only the first in this order is named; for example, with both
      // export_reports_bp_checkbox and export_reports_weight_checkbox absent, only the bp one is
      // reported.
      id = R.id.a1c_check_holder_view;
      // findChildViewById searches beneath the root and returns null when no view has the id. Its
      // generic result is cast to the local's type, so a view that has the id but is of another
      // class throws ClassCastException here instead of being reported as missing.
      RelativeLayout a1cCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (a1cCheckHolderView == null) {
        break missingId;
      }

      id = R.id.bp_check_holder_view;
      RelativeLayout bpCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (bpCheckHolderView == null) {
        break missingId;
      }

      id = R.id.carbs_check_holder_view;
      RelativeLayout carbsCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (carbsCheckHolderView == null) {
        break missingId;
      }

      id = R.id.exercise_check_holder_view;
      RelativeLayout exerciseCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCheckHolderView == null) {
        break missingId;
      }

      // Read as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
      // the assignment throws ClassCastException.
      id = R.id.export_report_from_date_picker_layout;
      LinearLayout exportReportFromDatePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportReportFromDatePickerLayout == null) {
        break missingId;
      }

      id = R.id.export_report_from_date_value_textview;
      TextView exportReportFromDateValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (exportReportFromDateValueTextview == null) {
        break missingId;
      }

      id = R.id.export_report_to_date_picker_layout;
      LinearLayout exportReportToDatePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportReportToDatePickerLayout == null) {
        break missingId;
      }

      id = R.id.export_report_to_date_value_textview;
      TextView exportReportToDateValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (exportReportToDateValueTextview == null) {
        break missingId;
      }

      // Each measurement name (a1c, bp, carbs, exercise, glucose, insulin, ketones, medicine,
      // spo2, temperature, weight) needs three views. Its checkbox and title label are found in
      // this middle stretch, and its check holder view near the start or the end of the chain.
      id = R.id.export_reports_a1c_checkbox;
      CheckBox exportReportsA1cCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsA1cCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_a1c_title_label;
      TextView exportReportsA1cTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsA1cTitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_bp_checkbox;
      CheckBox exportReportsBpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsBpCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_bp_title_label;
      TextView exportReportsBpTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsBpTitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_carbs_checkbox;
      CheckBox exportReportsCarbsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsCarbsCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_carbs_title_label;
      TextView exportReportsCarbsTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsCarbsTitleLabel == null) {
        break missingId;
      }

      // The date range, format and sort-by groups each need both a picker layout and a Spinner. A
      // layout that keeps the spinner but drops or renames the surrounding picker id still fails
      // at this check.
      id = R.id.export_reports_date_range_picker_layout;
      RelativeLayout exportReportsDateRangePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsDateRangePickerLayout == null) {
        break missingId;
      }

      id = R.id.export_reports_date_range_spinner;
      Spinner exportReportsDateRangeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsDateRangeSpinner == null) {
        break missingId;
      }

      id = R.id.export_reports_exercise_checkbox;
      CheckBox exportReportsExerciseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsExerciseCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_exercise_title_label;
      TextView exportReportsExerciseTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsExerciseTitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_format_picker_layout;
      RelativeLayout exportReportsFormatPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsFormatPickerLayout == null) {
        break missingId;
      }

      id = R.id.export_reports_format_spinner;
      Spinner exportReportsFormatSpinner = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsFormatSpinner == null) {
        break missingId;
      }

      id = R.id.export_reports_glucose_checkbox;
      CheckBox exportReportsGlucoseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsGlucoseCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_glucose_title_label;
      TextView exportReportsGlucoseTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsGlucoseTitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_insulin_checkbox;
      CheckBox exportReportsInsulinCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsInsulinCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_insulin_title_label;
      TextView exportReportsInsulinTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsInsulinTitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_ketones_checkbox;
      CheckBox exportReportsKetonesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsKetonesCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_ketones_title_label;
      TextView exportReportsKetonesTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsKetonesTitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_medicine_checkbox;
      CheckBox exportReportsMedicineCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsMedicineCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_medicine_title_label;
      TextView exportReportsMedicineTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsMedicineTitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_sort_by_picker_layout;
      RelativeLayout exportReportsSortByPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsSortByPickerLayout == null) {
        break missingId;
      }

      id = R.id.export_reports_sort_by_spinner;
      Spinner exportReportsSortBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsSortBySpinner == null) {
        break missingId;
      }

      id = R.id.export_reports_spo2_checkbox;
      CheckBox exportReportsSpo2Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsSpo2Checkbox == null) {
        break missingId;
      }

      id = R.id.export_reports_spo2_title_label;
      TextView exportReportsSpo2TitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsSpo2TitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_temperature_checkbox;
      CheckBox exportReportsTemperatureCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsTemperatureCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_temperature_title_label;
      TextView exportReportsTemperatureTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsTemperatureTitleLabel == null) {
        break missingId;
      }

      id = R.id.export_reports_weight_checkbox;
      CheckBox exportReportsWeightCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsWeightCheckbox == null) {
        break missingId;
      }

      id = R.id.export_reports_weight_title_label;
      TextView exportReportsWeightTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportReportsWeightTitleLabel == null) {
        break missingId;
      }

      // The remaining check holder ids sort after every export_report* id, which is why they come
      // here rather than beside the a1c, bp, carbs and exercise holders at the start.
      id = R.id.glucose_check_holder_view;
      RelativeLayout glucoseCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (glucoseCheckHolderView == null) {
        break missingId;
      }

      id = R.id.insulin_check_holder_view;
      RelativeLayout insulinCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (insulinCheckHolderView == null) {
        break missingId;
      }

      id = R.id.ketones_check_holder_view;
      RelativeLayout ketonesCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (ketonesCheckHolderView == null) {
        break missingId;
      }

      id = R.id.medicine_check_holder_view;
      RelativeLayout medicineCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (medicineCheckHolderView == null) {
        break missingId;
      }

      // root_linear_layout is looked up like any other id; it is not the ScrollView root, which
      // bind takes by cast below.
      id = R.id.root_linear_layout;
      LinearLayout rootLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLinearLayout == null) {
        break missingId;
      }

      id = R.id.spo2_check_holder_view;
      RelativeLayout spo2CheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (spo2CheckHolderView == null) {
        break missingId;
      }

      id = R.id.temperature_check_holder_view;
      RelativeLayout temperatureCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureCheckHolderView == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 44 ids were found.
      id = R.id.weight_check_holder_view;
      RelativeLayout weightCheckHolderView = ViewBindings.findChildViewById(rootView, id);
      if (weightCheckHolderView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only now, after every lookup has succeeded. A layout whose
      // root is of another type therefore fails with ClassCastException rather than with the
      // missing-view message. The arguments follow the constructor's parameter order.
      return new ActivityExportReportsBinding((ScrollView) rootView, a1cCheckHolderView,
          bpCheckHolderView, carbsCheckHolderView, exerciseCheckHolderView,
          exportReportFromDatePickerLayout, exportReportFromDateValueTextview,
          exportReportToDatePickerLayout, exportReportToDateValueTextview,
          exportReportsA1cCheckbox, exportReportsA1cTitleLabel, exportReportsBpCheckbox,
          exportReportsBpTitleLabel, exportReportsCarbsCheckbox, exportReportsCarbsTitleLabel,
          exportReportsDateRangePickerLayout, exportReportsDateRangeSpinner,
          exportReportsExerciseCheckbox, exportReportsExerciseTitleLabel,
          exportReportsFormatPickerLayout, exportReportsFormatSpinner,
          exportReportsGlucoseCheckbox, exportReportsGlucoseTitleLabel,
          exportReportsInsulinCheckbox, exportReportsInsulinTitleLabel,
          exportReportsKetonesCheckbox, exportReportsKetonesTitleLabel,
          exportReportsMedicineCheckbox, exportReportsMedicineTitleLabel,
          exportReportsSortByPickerLayout, exportReportsSortBySpinner, exportReportsSpo2Checkbox,
          exportReportsSpo2TitleLabel, exportReportsTemperatureCheckbox,
          exportReportsTemperatureTitleLabel, exportReportsWeightCheckbox,
          exportReportsWeightTitleLabel, glucoseCheckHolderView, insulinCheckHolderView,
          ketonesCheckHolderView, medicineCheckHolderView, rootLinearLayout, spo2CheckHolderView,
          temperatureCheckHolderView, weightCheckHolderView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so
    // for a missing format spinner the message reads "Missing required view with ID:
    // com.jallazo.glucose:id/export_reports_format_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes out of bind as a NullPointerException, so callers never get a binding with
    // a null field and there is no partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
