package com.jallazo.glucose;

public final class R {
  private R() {
  }

  public static final class array {
    public static int export_date_range_options = 0x7f030000;

    public static int export_format_options = 0x7f030001;

    public static int export_sort_by_options = 0x7f030002;

    public static int reminder_days_spinner_array = 0x7f030003;

    public static int reminder_type_spinner_array = 0x7f030004;

    private array() {
    }
  }

  public static final class attr {
    public static int colorNavigationItem = 0x7f040104;

    public static int colorNavigationItemSelected = 0x7f040105;

    public static int drawableNavigationItemBackground = 0x7f04019a;

    private attr() {
    }
  }

  public static final class color {
    public static int a1c_color_orange = 0x7f060000;

    public static int avg_color_blue = 0x7f06001e;

    public static int black = 0x7f060023;

    public static int blue_color_export_button = 0x7f060024;

    public static int button_color = 0x7f06002b;

    public static int carbs_color_pink = 0x7f06002e;

    public static int chart_secondary_color = 0x7f060033;

    public static int dark_gray = 0x7f06003f;

    public static int gray = 0x7f06006e;

    public static int high_color_red = 0x7f06006f;

    public static int ic_launcher_background = 0x7f060072;

    public static int insulin_color_purple = 0x7f060073;

    public static int last_glucose_color_blue = 0x7f060074;

    public static int light_gray = 0x7f060075;

    public static int light_green = 0x7f060076;

    public static int list_border_color = 0x7f060077;

    public static int low_color_green = 0x7f060078;

    public static int main_green = 0x7f060229;

    public static int medium_gray = 0x7f0602ce;

    public static int menu_item_color_state = 0x7f0602cf;

    public static int orange_color_graph_button = 0x7f060309;

    public static int purple_200 = 0x7f060312;

    public static int purple_500 = 0x7f060313;

    public static int purple_700 = 0x7f060314;

    public static int section_title_color = 0x7f06031b;

    public static int table_background_color = 0x7f060322;

    public static int teal_200 = 0x7f060323;

    public static int teal_700 = 0x7f060324;

    public static int toggle_button_background = 0x7f060325;

    public static int toggle_button_text_color = 0x7f060326;

    public static int weight_color_rama = 0x7f060329;

    public static int white = 0x7f06032a;

    public static int white_button_background_color = 0x7f06032b;

    public static int white_button_text_color = 0x7f06032c;

    private color() {
    }
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 0x7f070051;

    public static int activity_vertical_margin = 0x7f070052;

    public static int add_record_popup_button_height = 0x7f070053;

    public static int add_record_popup_text_size = 0x7f070054;

    public static int dashboard_horizontal_margin = 0x7f070061;

    public static int dashboard_row_padding = 0x7f070062;

    public static int fab_margin = 0x7f070096;

    public static int form_label_font_size = 0x7f07009a;

    public static int form_row_regular_height = 0x7f07009b;

    public static int line_space_extra_size = 0x7f0700a6;

    public static int main_button_text_size = 0x7f070225;

    public static int main_desc_size = 0x7f070226;

    public static int main_title_size = 0x7f070227;

    public static int min_width_for_graph_toggle = 0x7f07024d;

    public static int nav_header_height = 0x7f070313;

    public static int nav_header_vertical_spacing = 0x7f070314;

    public static int spacer_height = 0x7f070325;

    public static int text_size_for_graph_toggle = 0x7f070326;

    public static int thin_line_height = 0x7f070327;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int a1c_icon = 0x7f080029;

    public static int add_record_dialog_background = 0x7f080079;

    public static int background_round_padded = 0x7f08007c;

    public static int baseline_add_24 = 0x7f08007d;

    public static int baseline_add_circle_outline_24 = 0x7f08007e;

    public static int baseline_arrow_drop_down_24 = 0x7f08007f;

    public static int baseline_history_24 = 0x7f080080;

    public static int baseline_notifications_24 = 0x7f080081;

    public static int blood_pressure_icon = 0x7f080082;

    public static int carbs_icon = 0x7f08008b;

    public static int curved_background_with_ripple = 0x7f08009f;

    public static int custom_ripple = 0x7f0800a0;

    public static int exercise_icon = 0x7f0800a6;

    public static int field_background = 0x7f0800a7;

    public static int field_background_single_row = 0x7f0800a8;

    public static int field_background_with_ripple = 0x7f0800a9;

    public static int field_background_with_ripple_single_row = 0x7f0800aa;

    public static int glucose_drop = 0x7f0800ab;

    public static int home_tab = 0x7f0800ae;

    public static int ic_baseline_mail_outline_24 = 0x7f0800b0;

    public static int ic_baseline_print_24 = 0x7f0800b1;

    public static int ic_baseline_share_24 = 0x7f0800b2;

    public static int ic_launcher_background = 0x7f0800b6;

    public static int ic_launcher_foreground = 0x7f0800b7;

    public static int ic_menu_camera = 0x7f0800bb;

    public static int ic_menu_gallery = 0x7f0800bc;

    public static int ic_menu_slideshow = 0x7f0800bd;

    public static int icon_setup = 0x7f0800c3;

    public static int injection_icon = 0x7f0800c4;

    public static int ketones_icon = 0x7f0800c5;

    public static int light_gray_curved_background = 0x7f0800c6;

    public static int logs_tab = 0x7f0800c7;

    public static int marker2 = 0x7f0800d3;

    public static int medicine_icon_add_rec = 0x7f0800de;

    public static int medicine_tab = 0x7f0800df;

    public static int menu_background_color_state = 0x7f0800e0;

    public static int reports_tab = 0x7f080113;

    public static int settings_tab = 0x7f080114;

    public static int side_nav_bar = 0x7f080115;

    public static int spinner_background = 0x7f080116;

    public static int spinner_bottom_border = 0x7f080117;

    public static int spo2_icon = 0x7f080118;

    public static int step_1_background = 0x7f080119;

    public static int step_2_background = 0x7f08011a;

    public static int step_3_background = 0x7f08011b;

    public static int temperature_icon = 0x7f08011c;

    public static int weight_icon = 0x7f080120;

    public static int welcome_background = 0x7f080121;

    public static int white_curved_background = 0x7f080122;

    private drawable() {
    }
  }

  public static final class font {
    public static int fredokaone_regular = 0x7f090000;

    private font() {
    }
  }

  public static final class id {
    public static int a1c_check_holder_view = 0x7f0a000e;

    public static int action_export_report = 0x7f0a003e;

    public static int action_settings = 0x7f0a0045;

    public static int add_a1c_notes_edittext = 0x7f0a004a;

    public static int add_a1c_reading_value_edittext = 0x7f0a004b;

    public static int add_a1c_save_button = 0x7f0a004c;

    public static int add_a1c_time_picker_layout = 0x7f0a004d;

    public static int add_a1c_time_value_textview = 0x7f0a004e;

    public static int add_bp_diastolic_reading_value_edittext = 0x7f0a004f;

    public static int add_bp_heart_rate_reading_value_edittext = 0x7f0a0050;

    public static int add_bp_notes_edittext = 0x7f0a0051;

    public static int add_bp_save_button = 0x7f0a0052;

    public static int add_bp_systolic_reading_value_edittext = 0x7f0a0053;

    public static int add_bp_time_of_day_picker_layout = 0x7f0a0054;

    public static int add_bp_time_of_day_spinner = 0x7f0a0055;

    public static int add_bp_time_picker_layout = 0x7f0a0056;

    public static int add_bp_time_value_textview = 0x7f0a0057;

    public static int add_carbs_carbohydrate_reading_value_edittext = 0x7f0a0058;

    public static int add_carbs_fat_reading_value_edittext = 0x7f0a0059;

    public static int add_carbs_food_value_edittext = 0x7f0a005a;

    public static int add_carbs_notes_edittext = 0x7f0a005b;

    public static int add_carbs_protein_reading_value_edittext = 0x7f0a005c;

    public static int add_carbs_save_button = 0x7f0a005d;

    public static int add_carbs_time_of_day_picker_layout = 0x7f0a005e;

    public static int add_carbs_time_of_day_spinner = 0x7f0a005f;

    public static int add_carbs_time_picker_layout = 0x7f0a0060;

    public static int add_carbs_time_value_textview = 0x7f0a0061;

    public static int add_exercise_exercise_name_picker_layout = 0x7f0a0062;

    public static int add_exercise_exercise_name_spinner = 0x7f0a0063;

    public static int add_exercise_minutes_value_edittext = 0x7f0a0064;

    public static int add_exercise_save_button = 0x7f0a0065;

    public static int add_exercise_time_picker_layout = 0x7f0a0066;

    public static int add_exercise_time_value_textview = 0x7f0a0067;

    public static int add_glucose_insulin_unit_reading_value_edittext = 0x7f0a0068;

    public static int add_glucose_notes_edittext = 0x7f0a0069;

    public static int add_glucose_reading_value_edittext = 0x7f0a006a;

    public static int add_glucose_save_button = 0x7f0a006b;

    public static int add_glucose_time_of_day_picker_layout = 0x7f0a006c;

    public static int add_glucose_time_of_day_spinner = 0x7f0a006d;

    public static int add_glucose_time_picker_layout = 0x7f0a006e;

    public static int add_glucose_time_value_textview = 0x7f0a006f;

    public static int add_insulin_insulin_name_picker_layout = 0x7f0a0070;

    public static int add_insulin_insulin_name_spinner = 0x7f0a0071;

    public static int add_insulin_insulin_unit_reading_value_edittext = 0x7f0a0072;

    public static int add_insulin_notes_edittext = 0x7f0a0073;

    public static int add_insulin_save_button = 0x7f0a0074;

    public static int add_insulin_time_of_day_picker_layout = 0x7f0a0075;

    public static int add_insulin_time_of_day_spinner = 0x7f0a0076;

    public static int add_insulin_time_picker_layout = 0x7f0a0077;

    public static int add_insulin_time_value_textview = 0x7f0a0078;

    public static int add_ketones_notes_edittext = 0x7f0a0079;

    public static int add_ketones_reading_value_edittext = 0x7f0a007a;

    public static int add_ketones_save_button = 0x7f0a007b;

    public static int add_ketones_time_of_day_picker_layout = 0x7f0a007c;

    public static int add_ketones_time_of_day_spinner = 0x7f0a007d;

    public static int add_ketones_time_picker_layout = 0x7f0a007e;

    public static int add_ketones_time_value_textview = 0x7f0a007f;

    public static int add_master_medicine_medicine_name_value_edittext = 0x7f0a0080;

    public static int add_master_medicine_save_button = 0x7f0a0081;

    public static int add_medicine_log_medicine_name_picker_layout = 0x7f0a0082;

    public static int add_medicine_log_medicine_name_spinner = 0x7f0a0083;

    public static int add_medicine_log_notes_edittext = 0x7f0a0084;

    public static int add_medicine_log_save_button = 0x7f0a0085;

    public static int add_medicine_log_time_of_day_picker_layout = 0x7f0a0086;

    public static int add_medicine_log_time_of_day_spinner = 0x7f0a0087;

    public static int add_medicine_log_time_picker_layout = 0x7f0a0088;

    public static int add_medicine_log_time_value_textview = 0x7f0a0089;

    public static int add_reminder_day_picker_layout = 0x7f0a008a;

    public static int add_reminder_day_spinner = 0x7f0a008b;

    public static int add_reminder_save_button = 0x7f0a008c;

    public static int add_reminder_time_picker_layout = 0x7f0a008d;

    public static int add_reminder_time_value_textview = 0x7f0a008e;

    public static int add_reminder_type_picker_layout = 0x7f0a008f;

    public static int add_reminder_type_spinner = 0x7f0a0090;

    public static int add_spo2_heart_rate_reading_value_edittext = 0x7f0a0091;

    public static int add_spo2_notes_edittext = 0x7f0a0092;

    public static int add_spo2_oxygen_reading_value_edittext = 0x7f0a0093;

    public static int add_spo2_save_button = 0x7f0a0094;

    public static int add_spo2_time_picker_layout = 0x7f0a0095;

    public static int add_spo2_time_value_textview = 0x7f0a0096;

    public static int add_temp_notes_edittext = 0x7f0a0097;

    public static int add_temp_reading_value_edittext = 0x7f0a0098;

    public static int add_temp_save_button = 0x7f0a0099;

    public static int add_temp_time_of_day_picker_layout = 0x7f0a009a;

    public static int add_temp_time_of_day_spinner = 0x7f0a009b;

    public static int add_temp_time_picker_layout = 0x7f0a009c;

    public static int add_temp_time_value_textview = 0x7f0a009d;

    public static int add_weight_notes_edittext = 0x7f0a009e;

    public static int add_weight_reading_value_edittext = 0x7f0a009f;

    public static int add_weight_save_button = 0x7f0a00a0;

    public static int add_weight_time_of_day_picker_layout = 0x7f0a00a1;

    public static int add_weight_time_of_day_spinner = 0x7f0a00a2;

    public static int add_weight_time_picker_layout = 0x7f0a00a3;

    public static int add_weight_time_value_textview = 0x7f0a00a4;

    public static int app_bar_main = 0x7f0a00b1;

    public static int bp_check_holder_view = 0x7f0a00c4;

    public static int button_holder = 0x7f0a00c6;

    public static int carbs_check_holder_view = 0x7f0a00ca;

    public static int csv_preview_webview = 0x7f0a00ea;

    public static int custom_action_bar_add_button = 0x7f0a00ee;

    public static int custom_action_bar_filter_button = 0x7f0a00ef;

    public static int dashboard_add_new_record_button = 0x7f0a00f2;

    public static int dashboard_avg_a1c_value = 0x7f0a00f3;

    public static int dashboard_avg_glucose_value = 0x7f0a00f4;

    public static int dashboard_carbs_unit_value = 0x7f0a00f5;

    public static int dashboard_carbs_value = 0x7f0a00f6;

    public static int dashboard_high_glucose_value = 0x7f0a00f7;

    public static int dashboard_insulin_date_value = 0x7f0a00f8;

    public static int dashboard_insulin_name_value = 0x7f0a00f9;

    public static int dashboard_insulin_unit_value = 0x7f0a00fa;

    public static int dashboard_low_glucose_value = 0x7f0a00fb;

    public static int dashboard_upgrade_now_button = 0x7f0a00fc;

    public static int dashboard_upgrade_now_label = 0x7f0a00fd;

    public static int dashboard_upgrade_view = 0x7f0a00fe;

    public static int dashboard_weight_unit_value = 0x7f0a00ff;

    public static int dashboard_weight_value = 0x7f0a0100;

    public static int datePicker = 0x7f0a0101;

    public static int datePickerButton = 0x7f0a0102;

    public static int dialogButtonOK = 0x7f0a010f;

    public static int drawer_layout = 0x7f0a0120;

    public static int email_statement_button = 0x7f0a0129;

    public static int empty_logs_view = 0x7f0a012b;

    public static int empty_medicine_list_item = 0x7f0a012c;

    public static int empty_reminder_list_item = 0x7f0a012d;

    public static int exercise_check_holder_view = 0x7f0a0132;

    public static int export_report_from_date_picker_layout = 0x7f0a0136;

    public static int export_report_from_date_value_textview = 0x7f0a0137;

    public static int export_report_to_date_picker_layout = 0x7f0a0138;

    public static int export_report_to_date_value_textview = 0x7f0a0139;

    public static int export_reports_a1c_checkbox = 0x7f0a013a;

    public static int export_reports_a1c_title_label = 0x7f0a013b;

    public static int export_reports_bp_checkbox = 0x7f0a013c;

    public static int export_reports_bp_title_label = 0x7f0a013d;

    public static int export_reports_carbs_checkbox = 0x7f0a013e;

    public static int export_reports_carbs_title_label = 0x7f0a013f;

    public static int export_reports_date_range_picker_layout = 0x7f0a0140;

    public static int export_reports_date_range_spinner = 0x7f0a0141;

    public static int export_reports_exercise_checkbox = 0x7f0a0142;

    public static int export_reports_exercise_title_label = 0x7f0a0143;

    public static int export_reports_format_picker_layout = 0x7f0a0144;

    public static int export_reports_format_spinner = 0x7f0a0145;

    public static int export_reports_glucose_checkbox = 0x7f0a0146;

    public static int export_reports_glucose_title_label = 0x7f0a0147;

    public static int export_reports_insulin_checkbox = 0x7f0a0148;

    public static int export_reports_insulin_title_label = 0x7f0a0149;

    public static int export_reports_ketones_checkbox = 0x7f0a014a;

    public static int export_reports_ketones_title_label = 0x7f0a014b;

    public static int export_reports_medicine_checkbox = 0x7f0a014c;

    public static int export_reports_medicine_title_label = 0x7f0a014d;

    public static int export_reports_sort_by_picker_layout = 0x7f0a014e;

    public static int export_reports_sort_by_spinner = 0x7f0a014f;

    public static int export_reports_spo2_checkbox = 0x7f0a0150;

    public static int export_reports_spo2_title_label = 0x7f0a0151;

    public static int export_reports_temperature_checkbox = 0x7f0a0152;

    public static int export_reports_temperature_title_label = 0x7f0a0153;

    public static int export_reports_weight_checkbox = 0x7f0a0154;

    public static int export_reports_weight_title_label = 0x7f0a0155;

    public static int fab_add_reminder = 0x7f0a0156;

    public static int fab_master_medicine = 0x7f0a0157;

    public static int filter_menu_item_a1c = 0x7f0a015d;

    public static int filter_menu_item_all_logs = 0x7f0a015e;

    public static int filter_menu_item_blood_pressure = 0x7f0a015f;

    public static int filter_menu_item_carbs = 0x7f0a0160;

    public static int filter_menu_item_exercise = 0x7f0a0161;

    public static int filter_menu_item_glucose = 0x7f0a0162;

    public static int filter_menu_item_insulin = 0x7f0a0163;

    public static int filter_menu_item_ketones = 0x7f0a0164;

    public static int filter_menu_item_medicine = 0x7f0a0165;

    public static int filter_menu_item_spo2 = 0x7f0a0166;

    public static int filter_menu_item_temperature = 0x7f0a0167;

    public static int filter_menu_item_weight = 0x7f0a0168;

    public static int glucose_check_holder_view = 0x7f0a0177;

    public static int graph_custom_action_bar_filter_button = 0x7f0a017a;

    public static int graph_days_toggle_group = 0x7f0a017b;

    public static int graph_filter_menu_item_a1c = 0x7f0a017c;

    public static int graph_filter_menu_item_blood_pressure = 0x7f0a017d;

    public static int graph_filter_menu_item_carbs = 0x7f0a017e;

    public static int graph_filter_menu_item_glucose = 0x7f0a017f;

    public static int graph_filter_menu_item_insulin = 0x7f0a0180;

    public static int graph_filter_menu_item_ketones = 0x7f0a0181;

    public static int graph_filter_menu_item_spo2 = 0x7f0a0182;

    public static int graph_filter_menu_item_weight = 0x7f0a0183;

    public static int graph_fourteen_days_toggle_button = 0x7f0a0184;

    public static int graph_ninety_days_toggle_button = 0x7f0a0185;

    public static int graph_one_eighty_days_toggle_button = 0x7f0a0186;

    public static int graph_seven_days_toggle_button = 0x7f0a0187;

    public static int graph_sixty_days_toggle_button = 0x7f0a0188;

    public static int graph_thirty_days_toggle_button = 0x7f0a0189;

    public static int graph_three_days_toggle_button = 0x7f0a018a;

    public static int graphs_dim_background_view = 0x7f0a018c;

    public static int imageView = 0x7f0a019d;

    public static int insulin_check_holder_view = 0x7f0a01a2;

    public static int ketones_check_holder_view = 0x7f0a01a9;

    public static int last_glucose_reading_date_value = 0x7f0a01ab;

    public static int last_glucose_reading_time_value = 0x7f0a01ac;

    public static int last_glucose_reading_unit_value = 0x7f0a01ad;

    public static int last_glucose_reading_value = 0x7f0a01ae;

    public static int last_glucose_when_value = 0x7f0a01af;

    public static int loadItemsLayout_recyclerView = 0x7f0a01ba;

    public static int log_item_curved_linear_layout = 0x7f0a01bc;

    public static int log_list_section_label = 0x7f0a01bd;

    public static int log_recycler_view = 0x7f0a01be;

    public static int log_time_id_label = 0x7f0a01bf;

    public static int log_time_textview = 0x7f0a01c0;

    public static int log_type_icon = 0x7f0a01c1;

    public static int log_type_textview = 0x7f0a01c2;

    public static int log_value_label = 0x7f0a01c3;

    public static int logs_dim_background_view = 0x7f0a01c4;

    public static int main_line_chart = 0x7f0a01c7;

    public static int master_medicine_list_view = 0x7f0a01ca;

    public static int medicine_check_holder_view = 0x7f0a01e2;

    public static int medicine_name_textview = 0x7f0a01e3;

    public static int mobile_navigation = 0x7f0a01e7;

    public static int more_progress = 0x7f0a01ee;

    public static int nav_home = 0x7f0a0209;

    public static int nav_host_fragment_content_main = 0x7f0a020b;

    public static int nav_logs = 0x7f0a020c;

    public static int nav_medicines = 0x7f0a020d;

    public static int nav_reports = 0x7f0a020e;

    public static int nav_settings = 0x7f0a020f;

    public static int nav_view = 0x7f0a0210;

    public static int no_data_for_chart_view = 0x7f0a021d;

    public static int popup_add_a1c_button = 0x7f0a0244;

    public static int popup_add_blood_pressure_button = 0x7f0a0245;

    public static int popup_add_carbs_button = 0x7f0a0246;

    public static int popup_add_exercise_button = 0x7f0a0247;

    public static int popup_add_glucose_button = 0x7f0a0248;

    public static int popup_add_insulin_button = 0x7f0a0249;

    public static int popup_add_ketones_button = 0x7f0a024a;

    public static int popup_add_medicine_button = 0x7f0a024b;

    public static int popup_add_spo2_button = 0x7f0a024c;

    public static int popup_add_temperature_button = 0x7f0a024d;

    public static int popup_add_weight_button = 0x7f0a024e;

    public static int print_statement_button = 0x7f0a0252;

    public static int purchase_button_scroll_view = 0x7f0a0255;

    public static int reminder_day_time_textview = 0x7f0a0259;

    public static int reminder_list_view = 0x7f0a025a;

    public static int reminder_type_textview = 0x7f0a025b;

    public static int report_list_section_label = 0x7f0a025d;

    public static int report_title_textview = 0x7f0a025e;

    public static int report_value_textview = 0x7f0a025f;

    public static int reports_export_reports_button = 0x7f0a0260;

    public static int reports_graph_button = 0x7f0a0261;

    public static int reports_list_view = 0x7f0a0262;

    public static int root_linear_layout = 0x7f0a0268;

    public static int setting_more_apps_row = 0x7f0a0283;

    public static int setting_rate_app_row = 0x7f0a0284;

    public static int setting_share_app_row = 0x7f0a0285;

    public static int setting_support_row = 0x7f0a0286;

    public static int settings_glucose_unit_picker_layout = 0x7f0a0287;

    public static int settings_glucose_unit_spinner = 0x7f0a0288;

    public static int settings_reminder_layout = 0x7f0a0289;

    public static int settings_subscription_layout = 0x7f0a028a;

    public static int settings_temperature_unit_picker_layout = 0x7f0a028b;

    public static int settings_temperature_unit_spinner = 0x7f0a028c;

    public static int settings_version_value_label = 0x7f0a028d;

    public static int settings_weight_unit_picker_layout = 0x7f0a028e;

    public static int settings_weight_unit_spinner = 0x7f0a028f;

    public static int setup_annual_subscribe_button = 0x7f0a0290;

    public static int setup_monthly_subscribe_button = 0x7f0a0291;

    public static int share_statement_button = 0x7f0a0292;

    public static int spo2_check_holder_view = 0x7f0a02a8;

    public static int statementPreviewWebView = 0x7f0a02b5;

    public static int statement_progress_bar = 0x7f0a02b6;

    public static int subscription_info_section = 0x7f0a02bd;

    public static int subscription_progress_bar = 0x7f0a02be;

    public static int td_textview = 0x7f0a02ce;

    public static int temperature_check_holder_view = 0x7f0a02cf;

    public static int textView = 0x7f0a02d7;

    public static int text_active_subscription_type = 0x7f0a02d8;

    public static int text_gallery = 0x7f0a02d9;

    public static int text_home = 0x7f0a02da;

    public static int text_slideshow = 0x7f0a02de;

    public static int text_subscription_renew_status = 0x7f0a02df;

    public static int timePicker = 0x7f0a02e7;

    public static int toolbar = 0x7f0a02ec;

    public static int tvContent = 0x7f0a02f8;

    public static int version_layout = 0x7f0a02fe;

    public static int wc_step_1_next_button = 0x7f0a0308;

    public static int wc_step_2_next_button = 0x7f0a0309;

    public static int wc_step_3_get_started_button = 0x7f0a030a;

    public static int weight_check_holder_view = 0x7f0a030b;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_add_blood_pressure = 0x7f0d001c;

    public static int activity_add_carbs = 0x7f0d001d;

    public static int activity_add_exercise = 0x7f0d001e;

    public static int activity_add_glucose = 0x7f0d001f;

    public static int activity_add_insulin = 0x7f0d0020;

    public static int activity_add_ketones = 0x7f0d0021;

    public static int activity_add_master_medicine = 0x7f0d0022;

    public static int activity_add_medicine_log = 0x7f0d0023;

    public static int activity_add_reminder = 0x7f0d0024;

    public static int activity_add_spo2 = 0x7f0d0025;

    public static int activity_add_temperature = 0x7f0d0026;

    public static int activity_add_weight = 0x7f0d0027;

    public static int activity_csvpreview = 0x7f0d0028;

    public static int activity_dashboard = 0x7f0d0029;

    public static int activity_data_graph = 0x7f0d002a;

    public static int activity_export_reports = 0x7f0d002b;

    public static int activity_main = 0x7f0d002c;

    public static int activity_preview_exported_file = 0x7f0d002d;

    public static int activity_reminder_list = 0x7f0d002e;

    public static int activity_subscription = 0x7f0d002f;

    public static int activity_welcome_step1 = 0x7f0d0030;

    public static int activity_welcome_step2 = 0x7f0d0031;

    public static int activity_welcome_step3 = 0x7f0d0032;

    public static int add_a1c_activity = 0x7f0d0033;

    public static int add_readings_for_popup = 0x7f0d0034;

    public static int app_bar_main = 0x7f0d0035;

    public static int content_main = 0x7f0d0036;

    public static int custom_marker_view = 0x7f0d0038;

    public static int custom_single_item_spinner = 0x7f0d0039;

    public static int date_time_picker_dialog = 0x7f0d003a;

    public static int fragment_dashboard = 0x7f0d004a;

    public static int fragment_gallery = 0x7f0d004b;

    public static int fragment_home = 0x7f0d004c;

    public static int fragment_logs = 0x7f0d004d;

    public static int fragment_medicines = 0x7f0d004e;

    public static int fragment_reports = 0x7f0d004f;

    public static int fragment_settings = 0x7f0d0050;

    public static int fragment_slideshow = 0x7f0d0051;

    public static int graph_custom_actionbar_view = 0x7f0d0052;

    public static int logs_custom_actionbar_view = 0x7f0d0053;

    public static int logs_list_item = 0x7f0d0054;

    public static int logs_list_section_item = 0x7f0d0055;

    public static int medicine_list_item = 0x7f0d0069;

    public static int nav_header_main = 0x7f0d008a;

    public static int progress_layout = 0x7f0d0091;

    public static int reminder_list_item = 0x7f0d0092;

    public static int report_list_data_item = 0x7f0d0093;

    public static int report_list_section_item = 0x7f0d0094;

    public static int subscription_features_table = 0x7f0d0098;

    public static int time_of_day_spinner_item = 0x7f0d009a;

    private layout() {
    }
  }

  public static final class menu {
    public static int activity_main_drawer = 0x7f0f0000;

    public static int export_report_menu = 0x7f0f0001;

    public static int graph_filter_menu = 0x7f0f0002;

    public static int log_filter_menu = 0x7f0f0003;

    public static int main = 0x7f0f0004;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_foreground = 0x7f100001;

    public static int ic_launcher_round = 0x7f100002;

    private mipmap() {
    }
  }

  public static final class navigation {
    public static int mobile_navigation = 0x7f110000;

    private navigation() {
    }
  }

  public static final class string {
    public static int a1c_title = 0x7f140000;

    public static int action_settings = 0x7f14001c;

    public static int active_label = 0x7f14001d;

    public static int active_subscription_label_title = 0x7f14001e;

    public static int add_a1c_title = 0x7f14001f;

    public static int add_bp_title = 0x7f140020;

    public static int add_carbs_title = 0x7f140021;

    public static int add_exercise_title = 0x7f140022;

    public static int add_glucose_title = 0x7f140023;

    public static int add_insulin_title = 0x7f140024;

    public static int add_ketones_title = 0x7f140025;

    public static int add_medicine_first_message = 0x7f140026;

    public static int add_medicine_first_title = 0x7f140027;

    public static int add_medicine_title = 0x7f140028;

    public static int add_new_record_title = 0x7f140029;

    public static int add_reminders_title = 0x7f14002a;

    public static int add_spo2_title = 0x7f14002b;

    public static int add_temperature_title = 0x7f14002c;

    public static int add_weight_title = 0x7f14002d;

    public static int all_logs_text = 0x7f14002e;

    public static int annual_subscribe_button_string = 0x7f140030;

    public static int annual_subscription_with_price_title = 0x7f140031;

    public static int app_full_name = 0x7f140032;

    public static int app_name = 0x7f140033;

    public static int average_short_title = 0x7f140035;

    public static int blood_pressure_title = 0x7f140036;

    public static int cancel_button_title = 0x7f14003d;

    public static int carbohydrates_title = 0x7f14003e;

    public static int carbs_title = 0x7f14003f;

    public static int date_range_for_report_title = 0x7f140056;

    public static int day_title = 0x7f140057;

    public static int daysFuture = 0x7f140058;

    public static int daysPast = 0x7f140059;

    public static int delete_button_title = 0x7f14005a;

    public static int diastolic_title = 0x7f14005c;

    public static int done_button_title = 0x7f14005d;

    public static int duration_minutes_title = 0x7f14005e;

    public static int email_button_title = 0x7f14005f;

    public static int estimated_a1c_title = 0x7f140062;

    public static int exercise_title = 0x7f140063;

    public static int export_button_title = 0x7f140064;

    public static int export_date_format_and_sorting_title = 0x7f140065;

    public static int export_report_from_date_title = 0x7f140066;

    public static int export_report_to_date_title = 0x7f140067;

    public static int export_reports_title = 0x7f140068;

    public static int fat_title = 0x7f14006c;

    public static int food_name_title = 0x7f14006d;

    public static int food_title = 0x7f14006e;

    public static int format_title = 0x7f14006f;

    public static int get_started_button_title = 0x7f140070;

    public static int glucose_summary_description = 0x7f140071;

    public static int glucose_title = 0x7f140072;

    public static int glucose_unit_title = 0x7f140073;

    public static int grams_title = 0x7f140074;

    public static int graph_fourteen_days_title = 0x7f140075;

    public static int graph_ninety_days_title = 0x7f140076;

    public static int graph_one_eighty_days_title = 0x7f140077;

    public static int graph_seven_days_title = 0x7f140078;

    public static int graph_sixty_days_title = 0x7f140079;

    public static int graph_thirty_days_title = 0x7f14007a;

    public static int graph_three_days_title = 0x7f14007b;

    public static int graphs_title = 0x7f14007c;

    public static int heart_rate_title = 0x7f14007d;

    public static int hello_blank_fragment = 0x7f14007e;

    public static int high_title = 0x7f140080;

    public static int home_tab_title = 0x7f140081;

    public static int hoursFuture = 0x7f140082;

    public static int hoursPast = 0x7f140083;

    public static int insulin_name_title = 0x7f140085;

    public static int insulin_title = 0x7f140086;

    public static int insulin_units_title = 0x7f140087;

    public static int ketones_title = 0x7f140089;

    public static int last_glucose_reading_title = 0x7f14008a;

    public static int load_more_records_text = 0x7f14008b;

    public static int log_type_title = 0x7f14008c;

    public static int logs_tab_title = 0x7f14008d;

    public static int love_the_app_title = 0x7f14008e;

    public static int low_title = 0x7f14008f;

    public static int medicine_singular_title = 0x7f1400b6;

    public static int medicines_tab_title = 0x7f1400b7;

    public static int menu_gallery = 0x7f1400b8;

    public static int menu_home = 0x7f1400b9;

    public static int menu_slideshow = 0x7f1400ba;

    public static int minutesFuture = 0x7f1400bb;

    public static int minutesPast = 0x7f1400bc;

    public static int minutes_title = 0x7f1400bd;

    public static int monthly_subscribe_button_string = 0x7f1400be;

    public static int monthly_subscription_with_price_title = 0x7f1400bf;

    public static int monthsFuture = 0x7f1400c0;

    public static int monthsPast = 0x7f1400c1;

    public static int more_apps_title = 0x7f1400c2;

    public static int nav_header_desc = 0x7f140103;

    public static int nav_header_subtitle = 0x7f140104;

    public static int nav_header_title = 0x7f140105;

    public static int navigation_drawer_close = 0x7f140106;

    public static int navigation_drawer_open = 0x7f140107;

    public static int next_button_title = 0x7f140108;

    public static int no_records_found_title = 0x7f140109;

    public static int not_enough_data_for_chart_title = 0x7f14010a;

    public static int not_logged_label = 0x7f14010b;

    public static int notes_title = 0x7f14010c;

    public static int nowFuture = 0x7f14010d;

    public static int nowPast = 0x7f14010e;

    public static int ok_button_title = 0x7f14010f;

    public static int oneDayFuture = 0x7f140110;

    public static int oneDayPast = 0x7f140111;

    public static int oneHourFuture = 0x7f140112;

    public static int oneHourPast = 0x7f140113;

    public static int oneMinuteFuture = 0x7f140114;

    public static int oneMinutePast = 0x7f140115;

    public static int oneMonthFuture = 0x7f140116;

    public static int oneMonthPast = 0x7f140117;

    public static int oneWeekFuture = 0x7f140118;

    public static int oneWeekPast = 0x7f140119;

    public static int oneYearFuture = 0x7f14011a;

    public static int oneYearPast = 0x7f14011b;

    public static int only_date_range_for_report_title = 0x7f14011c;

    public static int oxygen_title = 0x7f14011d;

    public static int preference_file_key = 0x7f140123;

    public static int preview_button_title = 0x7f140124;

    public static int print_button_title = 0x7f140125;

    public static int protein_title = 0x7f140126;

    public static int reminder_for_title = 0x7f140127;

    public static int reminder_time_title = 0x7f140128;

    public static int reminders_title = 0x7f140129;

    public static int reports_tab_title = 0x7f14012a;

    public static int save_button_title = 0x7f14012b;

    public static int secondsFuture = 0x7f140130;

    public static int secondsPast = 0x7f140131;

    public static int settings_tab_title = 0x7f140132;

    public static int share_app_string = 0x7f140133;

    public static int share_app_title = 0x7f140134;

    public static int share_button_title = 0x7f140135;

    public static int sms_button_title = 0x7f140138;

    public static int sort_by_title = 0x7f140139;

    public static int spo2_title = 0x7f14013a;

    public static int subscribe_header_text = 0x7f14013c;

    public static int subscribe_to_use_premium = 0x7f14013d;

    public static int subscription_info_header_text = 0x7f14013e;

    public static int subscription_info_text = 0x7f14013f;

    public static int subscription_purchase_text = 0x7f140140;

    public static int subscription_renew_status_auto_renew = 0x7f140141;

    public static int subscription_renew_status_cancelled = 0x7f140142;

    public static int subscription_renew_status_title = 0x7f140143;

    public static int subscription_terms_string = 0x7f140144;

    public static int subscription_title = 0x7f140145;

    public static int support_request_amazon_subject = 0x7f140146;

    public static int support_request_body = 0x7f140147;

    public static int support_request_subject = 0x7f140148;

    public static int support_title = 0x7f140149;

    public static int systolic_title = 0x7f14014a;

    public static int temperature_title = 0x7f14014b;

    public static int temperature_unit_title = 0x7f14014c;

    public static int time_of_day_title = 0x7f14014d;

    public static int time_title = 0x7f14014e;

    public static int title_annual = 0x7f14014f;

    public static int title_monthly = 0x7f140150;

    public static int upgrade_now_title = 0x7f140151;

    public static int upgrade_to_pro_dashboard_title = 0x7f140152;

    public static int version_title = 0x7f140153;

    public static int weeksFuture = 0x7f140154;

    public static int weeksPast = 0x7f140155;

    public static int weight_title = 0x7f140156;

    public static int weight_unit_title = 0x7f140157;

    public static int welcome_step_1_description = 0x7f140158;

    public static int welcome_step_1_title = 0x7f140159;

    public static int welcome_step_2_description = 0x7f14015a;

    public static int welcome_step_2_title = 0x7f14015b;

    public static int welcome_step_3_description = 0x7f14015c;

    public static int welcome_step_3_title = 0x7f14015d;

    public static int write_review_title = 0x7f14015e;

    public static int yearsFuture = 0x7f14015f;

    public static int yearsPast = 0x7f140160;

    private string() {
    }
  }

  public static final class style {
    public static int AppTheme_NoActionBar = 0x7f15000b;

    public static int MatchSpinnerStyle = 0x7f150123;

    public static int NavDrawerTextStyle = 0x7f150138;

    public static int RectangleButton = 0x7f150147;

    public static int ShapeAppearanceOverlay_MyApp_Button_Rounded = 0x7f150197;

    public static int Theme_Glucose = 0x7f15022c;

    public static int Theme_Glucose_AppBarOverlay = 0x7f15022d;

    public static int Theme_Glucose_NoActionBar = 0x7f15022e;

    public static int Theme_Glucose_PopupOverlay = 0x7f15022f;

    public static int WhiteButtonStyle = 0x7f1502ed;

    public static int WhiteButtonThemeOverlay = 0x7f1502ee;

    public static int Widget_Custom_NavigationView = 0x7f15033a;

    public static int full_screen_dialog = 0x7f150469;

    public static int shapeAppearanceOverlay = 0x7f15046a;

    public static int toggle_tab_theme = 0x7f15046b;

    public static int toggle_width_style = 0x7f15046c;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f170000;

    public static int data_extraction_rules = 0x7f170002;

    public static int fileprovider = 0x7f170003;

    private xml() {
    }
  }
}
