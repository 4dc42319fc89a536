/*
 * Defines one flat table of named int constants, each a distinct integer identifier, grouped only
 * by name prefix (billing_, bonus_, profile_, quiz_, reminder_, session_, search_, upload_ and so
 * on) and by nothing in the code itself. Every value is one greater than the value of the field
 * declared before it, so the table runs without gaps from ALT at 2131296256 to wrap_content at
 * 2131296592, 337 values in all. Most fields are given their value where they are declared, but
 * the reminder_ fields without an initializer get theirs in the static block at the end. The class
 * holds no mutable state and has no methods, so other code can only read these values and compare
 * them.
 */
package com.fenratra.gehobene_sprache;

/**
 * The class is final, so no subclass can add or shadow identifiers. Because the values are
 * consecutive, any two fields compare unequal with ==, and the position of a field in the file
 * fixes its value: the field declared k places after ALT holds 2131296256 + k.
 */
public final class ViewIds {
  /**
   * The uppercase names come first and the lowercase names follow, which keeps the ascending
   * values in step with declaration order; a new field inserted by hand must get a value that is
   * not already taken, or two names would compare equal.
   */
  public static final int ALT = 2131296256;

  public static final int CTRL = 2131296257;

  public static final int FUNCTION = 2131296258;

  public static final int META = 2131296259;

  public static final int SHIFT = 2131296260;

  public static final int SYM = 2131296261;

  /**
   * The action_bar family runs from 2131296262 to 2131296269 with no other names between, so any
   * code that tests a range of these values would match exactly this run; nothing in this class
   * performs such a test.
   */
  public static final int action_bar = 2131296262;

  public static final int action_bar_activity_content = 2131296263;

  public static final int action_bar_container = 2131296264;

  public static final int action_bar_root = 2131296265;

  public static final int action_bar_spinner = 2131296266;

  public static final int action_bar_subtitle = 2131296267;

  public static final int action_bar_title = 2131296268;

  public static final int action_container = 2131296269;

  public static final int action_context_bar = 2131296270;

  public static final int action_divider = 2131296271;

  public static final int action_image = 2131296272;

  public static final int action_menu_divider = 2131296273;

  public static final int action_menu_presenter = 2131296274;

  public static final int action_mode_bar = 2131296275;

  public static final int action_mode_bar_stub = 2131296276;

  public static final int action_mode_close_button = 2131296277;

  public static final int action_text = 2131296278;

  public static final int actions = 2131296279;

  public static final int activity_chooser_view_content = 2131296280;

  /**
   * Short general-purpose names such as add, all and always are plain int constants like the rest,
   * and their values sit in the same single sequence as the prefixed ones.
   */
  public static final int add = 2131296281;

  public static final int alertTitle = 2131296282;

  public static final int all = 2131296283;

  public static final int always = 2131296284;

  public static final int async = 2131296285;

  public static final int auto = 2131296286;

  public static final int beginning = 2131296287;

  /**
   * The billing_ names cover the items 1, 2 and 5 in three parallel sets, one for the donate
   * buttons, one for the linear entries and one for the price texts, so each item number appears
   * exactly once in each set. Example: billing_button_item_2_donate is 2131296289 and
   * billing_text_item_2_price is 2131296297, eight values apart.
   */
  public static final int billing_button_item_1_donate = 2131296288;

  public static final int billing_button_item_2_donate = 2131296289;

  public static final int billing_button_item_5_donate = 2131296290;

  public static final int billing_linear_item_1 = 2131296291;

  public static final int billing_linear_item_2 = 2131296292;

  public static final int billing_linear_item_5 = 2131296293;

  /**
   * The name keeps the spelling iventory, and code that refers to it must use that exact spelling,
   * because Java matches field names exactly.
   */
  public static final int billing_linear_iventory_panel = 2131296294;

  public static final int billing_text_instructions = 2131296295;

  public static final int billing_text_item_1_price = 2131296296;

  public static final int billing_text_item_2_price = 2131296297;

  public static final int billing_text_item_5_price = 2131296298;

  public static final int billing_text_status = 2131296299;

  public static final int blocking = 2131296300;

  /**
   * The bonus_ group has four radio answer identifiers and one radio group identifier, numbered
   * answer1 through answer4 with consecutive values 2131296302 through 2131296305, so answerN
   * equals bonus_radio_answer1 + (N - 1).
   */
  public static final int bonus_button_ok = 2131296301;

  public static final int bonus_radio_answer1 = 2131296302;

  public static final int bonus_radio_answer2 = 2131296303;

  public static final int bonus_radio_answer3 = 2131296304;

  public static final int bonus_radio_answer4 = 2131296305;

  public static final int bonus_radio_group_answers = 2131296306;

  public static final int bonus_text_question = 2131296307;

  public static final int bottom = 2131296308;

  public static final int browser_actions_header_text = 2131296309;

  public static final int browser_actions_menu_item_icon = 2131296310;

  public static final int browser_actions_menu_item_text = 2131296311;

  public static final int browser_actions_menu_items = 2131296312;

  public static final int browser_actions_menu_view = 2131296313;

  public static final int buttonPanel = 2131296314;

  public static final int center = 2131296315;

  public static final int center_horizontal = 2131296316;

  public static final int center_vertical = 2131296317;

  public static final int checkbox = 2131296318;

  public static final int chronometer = 2131296319;

  public static final int clip_horizontal = 2131296320;

  public static final int clip_vertical = 2131296321;

  public static final int collapseActionView = 2131296322;

  public static final int container = 2131296323;

  public static final int content = 2131296324;

  public static final int contentPanel = 2131296325;

  public static final int coordinator = 2131296326;

  public static final int custom = 2131296327;

  public static final int customPanel = 2131296328;

  public static final int decor_content_parent = 2131296329;

  public static final int default_activity_button = 2131296330;

  /**
   * The design_ entries are ordinary constants in the same sequence; their values do not depend on
   * any other class.
   */
  public static final int design_bottom_sheet = 2131296331;

  public static final int design_menu_item_action_area = 2131296332;

  public static final int design_menu_item_action_area_stub = 2131296333;

  public static final int design_menu_item_text = 2131296334;

  public static final int design_navigation_view = 2131296335;

  /**
   * The dialog_ fields occupy 2131296336 through 2131296341, a run of six values that no other
   * prefix shares.
   */
  public static final int dialog_button_ok = 2131296336;

  public static final int dialog_button_sublime_language = 2131296337;

  public static final int dialog_image_books = 2131296338;

  public static final int dialog_linear_sublime_language = 2131296339;

  public static final int dialog_text_level_up = 2131296340;

  public static final int dialog_text_sublime_language = 2131296341;

  public static final int disableHome = 2131296342;

  public static final int edit_query = 2131296343;

  public static final int end = 2131296344;

  public static final int enterAlways = 2131296345;

  public static final int enterAlwaysCollapsed = 2131296346;

  public static final int exitUntilCollapsed = 2131296347;

  public static final int expand_activities_button = 2131296348;

  public static final int expanded_menu = 2131296349;

  public static final int fill = 2131296350;

  public static final int fill_horizontal = 2131296351;

  public static final int fill_vertical = 2131296352;

  public static final int filled = 2131296353;

  public static final int fixed = 2131296354;

  public static final int forever = 2131296355;

  public static final int fragment_container = 2131296356;

  public static final int ghost_view = 2131296357;

  public static final int group_divider = 2131296358;

  public static final int home = 2131296359;

  public static final int homeAsUp = 2131296360;

  public static final int icon = 2131296361;

  public static final int icon_group = 2131296362;

  public static final int ifRoom = 2131296363;

  public static final int image = 2131296364;

  public static final int info = 2131296365;

  public static final int italic = 2131296366;

  public static final int item_touch_helper_previous_elevation = 2131296367;

  public static final int labeled = 2131296368;

  public static final int largeLabel = 2131296369;

  public static final int left = 2131296370;

  /**
   * The likes_stats_ fields hold one image, one list and four text identifiers, consecutive from
   * 2131296371 to 2131296376.
   */
  public static final int likes_stats_image_trend = 2131296371;

  public static final int likes_stats_list_stats = 2131296372;

  public static final int likes_stats_text_likes = 2131296373;

  public static final int likes_stats_text_rank = 2131296374;

  public static final int likes_stats_text_trend = 2131296375;

  public static final int likes_stats_text_word = 2131296376;

  public static final int line1 = 2131296377;

  public static final int line3 = 2131296378;

  public static final int listMode = 2131296379;

  public static final int list_image_answer_state = 2131296380;

  public static final int list_item = 2131296381;

  public static final int list_text_word = 2131296382;

  public static final int masked = 2131296383;

  /**
   * These five menu_reminder_ constants share a prefix with the reminder_ fields further down but
   * use their own separate values, 2131296384 to 2131296388, so a comparison never mistakes one
   * group for the other.
   */
  public static final int menu_reminder_add_list = 2131296384;

  public static final int menu_reminder_remove_list = 2131296385;

  public static final int menu_reminder_sort_alphabetical = 2131296386;

  public static final int menu_reminder_sort_time = 2131296387;

  public static final int menu_reminder_toggle_view = 2131296388;

  public static final int message = 2131296389;

  public static final int middle = 2131296390;

  public static final int mini = 2131296391;

  public static final int mtrl_child_content_container = 2131296392;

  public static final int mtrl_internal_children_alpha_tag = 2131296393;

  public static final int multiply = 2131296394;

  public static final int navigation_header_container = 2131296395;

  public static final int never = 2131296396;

  public static final int new_feature_image_image = 2131296397;

  public static final int none = 2131296398;

  public static final int normal = 2131296399;

  public static final int notification_background = 2131296400;

  public static final int notification_main_column = 2131296401;

  public static final int notification_main_column_container = 2131296402;

  /**
   * Like the reminder_ and session_ groups, the origins_ group has an adView, next and previous
   * buttons, a travers panel, a content panel, a title and a description, each with its own value.
   */
  public static final int origins_adView = 2131296403;

  public static final int origins_button_next = 2131296404;

  public static final int origins_button_previous = 2131296405;

  public static final int origins_linear_travers_panel = 2131296406;

  public static final int origins_relative_content_panel = 2131296407;

  public static final int origins_scroll_description_panel = 2131296408;

  public static final int origins_text_description = 2131296409;

  public static final int origins_text_title = 2131296410;

  public static final int outline = 2131296411;

  public static final int parallax = 2131296412;

  public static final int parentPanel = 2131296413;

  public static final int parent_matrix = 2131296414;

  public static final int pin = 2131296415;

  public static final int policy_button_policy = 2131296416;

  /**
   * The profile_ group lists its fields in alphabetical order, buttons then images, linears,
   * progress and texts, and its values rise in that same order from 2131296417 to 2131296434.
   */
  public static final int profile_button_bonus = 2131296417;

  public static final int profile_button_likes_stats = 2131296418;

  public static final int profile_button_loose_bonus = 2131296419;

  public static final int profile_button_reset = 2131296420;

  public static final int profile_image_likes_icon = 2131296421;

  public static final int profile_image_rank = 2131296422;

  public static final int profile_image_upload = 2131296423;

  public static final int profile_linear_likes_count_panel = 2131296424;

  public static final int profile_linear_result_panel = 2131296425;

  public static final int profile_linear_star_panel = 2131296426;

  public static final int profile_progress_level = 2131296427;

  public static final int profile_text_likes_count = 2131296428;

  public static final int profile_text_result_answered = 2131296429;

  public static final int profile_text_result_bonus_packs = 2131296430;

  public static final int profile_text_result_correct = 2131296431;

  public static final int profile_text_result_false = 2131296432;

  public static final int profile_text_result_rank = 2131296433;

  public static final int profile_text_result_unanswered = 2131296434;

  public static final int progress_circular = 2131296435;

  public static final int progress_horizontal = 2131296436;

  /**
   * The quiz_ answer fields mirror the bonus_ ones: four consecutive radio answers, 2131296438 to
   * 2131296441, followed by the group and the question text. Code that tells the two quizzes apart
   * by identifier can rely on the fact that no quiz_ value equals any bonus_ value.
   */
  public static final int quiz_button_ok = 2131296437;

  public static final int quiz_radio_answer1 = 2131296438;

  public static final int quiz_radio_answer2 = 2131296439;

  public static final int quiz_radio_answer3 = 2131296440;

  public static final int quiz_radio_answer4 = 2131296441;

  public static final int quiz_radio_group_answers = 2131296442;

  public static final int quiz_text_question = 2131296443;

  public static final int radio = 2131296444;

  /**
   * Fields declared without an initializer, such as this one, are blank finals: the compiler
   * requires exactly one assignment in the static block, so removing that assignment or adding a
   * second one fails to compile. Because they are not compile-time constants, they cannot serve as
   * case labels in a switch statement, and their values are read from this class when the program
   * runs instead of being copied into the callers.
   */
  public static final int reminder_adView;

  public static final int reminder_button_delete;

  public static final int reminder_button_like;

  public static final int reminder_button_menu;

  public static final int reminder_button_next;

  public static final int reminder_button_previous;

  public static final int reminder_button_quiz;

  public static final int reminder_button_remove;

  public static final int reminder_edit_created_list_name;

  public static final int reminder_image_answer_state;

  public static final int reminder_image_bonus_mark;

  public static final int reminder_image_out;

  public static final int reminder_image_remove;

  /**
   * This field and the next, together with reminder_linear_selected_list_panel,
   * reminder_linear_status_panel and reminder_linear_travers_panel, are initialised inline, so
   * unlike their reminder_ neighbours they are compile-time constants. The values on either side
   * of this one, 2131296457 and 2131296460, are set in the static block.
   */
  public static final int reminder_linear_action_panel = 2131296458;

  public static final int reminder_linear_button_panel = 2131296459;

  /**
   * The value left for this blank final lies between its inline neighbours: 2131296459 above and
   * 2131296461 below, so the static block assigns it 2131296460.
   */
  public static final int reminder_linear_detail_panel;

  public static final int reminder_linear_selected_list_panel = 2131296461;

  public static final int reminder_linear_status_panel = 2131296462;

  public static final int reminder_linear_travers_panel = 2131296463;

  /**
   * From here down to reminder_text_type, every field is a blank final. The static block fills
   * them with 2131296464 through 2131296475, which closes the sequence up to right at 2131296476.
   */
  public static final int reminder_list_button_quiz;

  public static final int reminder_list_reminder_words;

  public static final int reminder_relative_content_panel;

  public static final int reminder_relative_list_panel;

  public static final int reminder_spinner_reminder_lists;

  public static final int reminder_text_description;

  public static final int reminder_text_example;

  public static final int reminder_text_frequency;

  public static final int reminder_text_lautschrift;

  public static final int reminder_text_likes;

  public static final int reminder_text_title;

  public static final int reminder_text_type;

  /**
   * Inline initialisation resumes here. This field and every field after it are compile-time
   * constants again, so changing one of their values has no effect on already compiled callers
   * that copied the old value until those callers are recompiled.
   */
  public static final int right = 2131296476;

  public static final int right_icon = 2131296477;

  public static final int right_side = 2131296478;

  public static final int save_image_matrix = 2131296479;

  public static final int save_non_transition_alpha = 2131296480;

  public static final int save_scale_type = 2131296481;

  public static final int screen = 2131296482;

  public static final int scroll = 2131296483;

  public static final int scrollIndicatorDown = 2131296484;

  public static final int scrollIndicatorUp = 2131296485;

  public static final int scrollView = 2131296486;

  public static final int scrollable = 2131296487;

  /**
   * The search_ names mix short general identifiers (badge, bar, button, plate) with the
   * search_text_ and search_edit_ ones; all of them are consecutive values from 2131296488 to
   * 2131296506.
   */
  public static final int search_badge = 2131296488;

  public static final int search_bar = 2131296489;

  public static final int search_button = 2131296490;

  public static final int search_close_btn = 2131296491;

  public static final int search_edit_frame = 2131296492;

  public static final int search_edit_search = 2131296493;

  public static final int search_go_btn = 2131296494;

  public static final int search_list_result = 2131296495;

  public static final int search_mag_icon = 2131296496;

  public static final int search_plate = 2131296497;

  public static final int search_relative = 2131296498;

  public static final int search_src_text = 2131296499;

  /**
   * The search_text_ fields for description, example, frequency, lautschrift and type appear with
   * the same suffixes in the reminder_text_ and session_text_ groups, but each group has its own
   * values, so a shared suffix never means a shared value.
   */
  public static final int search_text_description = 2131296500;

  public static final int search_text_example = 2131296501;

  public static final int search_text_frequency = 2131296502;

  public static final int search_text_lautschrift = 2131296503;

  public static final int search_text_type = 2131296504;

  public static final int search_text_word = 2131296505;

  public static final int search_voice_btn = 2131296506;

  public static final int select_dialog_listview = 2131296507;

  public static final int selected = 2131296508;

  /**
   * The session_ group runs from 2131296509 to 2131296531 and, unlike reminder_, is initialised
   * entirely inline, so all of its fields can be used in switch case labels.
   */
  public static final int session_adView = 2131296509;

  public static final int session_button_add = 2131296510;

  public static final int session_button_delete = 2131296511;

  public static final int session_button_like = 2131296512;

  public static final int session_button_next = 2131296513;

  public static final int session_button_previous = 2131296514;

  public static final int session_button_reverse = 2131296515;

  public static final int session_image_bonus_mark = 2131296516;

  public static final int session_image_in = 2131296517;

  public static final int session_image_out = 2131296518;

  public static final int session_image_tutorial = 2131296519;

  public static final int session_linear_action_panel = 2131296520;

  public static final int session_linear_button_panel = 2131296521;

  public static final int session_linear_travers_panel = 2131296522;

  public static final int session_relative_content_panel = 2131296523;

  public static final int session_relative_tutorial_panel = 2131296524;

  public static final int session_text_description = 2131296525;

  public static final int session_text_example = 2131296526;

  public static final int session_text_frequency = 2131296527;

  public static final int session_text_lautschrift = 2131296528;

  public static final int session_text_likes = 2131296529;

  public static final int session_text_title = 2131296530;

  public static final int session_text_type = 2131296531;

  public static final int shortcut = 2131296532;

  public static final int showCustom = 2131296533;

  public static final int showHome = 2131296534;

  public static final int showTitle = 2131296535;

  public static final int smallLabel = 2131296536;

  public static final int snackbar_action = 2131296537;

  public static final int snackbar_text = 2131296538;

  public static final int snap = 2131296539;

  public static final int snapMargins = 2131296540;

  public static final int spacer = 2131296541;

  public static final int split_action_bar = 2131296542;

  public static final int src_atop = 2131296543;

  public static final int src_in = 2131296544;

  public static final int src_over = 2131296545;

  public static final int start = 2131296546;

  /**
   * The start_ group has three fields, 2131296547 to 2131296549, placed between start and stretch
   * because the names are in alphabetical order.
   */
  public static final int start_button_debug = 2131296547;

  public static final int start_pager_main = 2131296548;

  public static final int start_tabs = 2131296549;

  public static final int stretch = 2131296550;

  public static final int submenuarrow = 2131296551;

  public static final int submit_area = 2131296552;

  public static final int tabMode = 2131296553;

  /**
   * The tag_ and, further down, transition_ names are plain int constants like the others; nothing
   * in this class ties them to any behaviour.
   */
  public static final int tag_transition_group = 2131296554;

  public static final int tag_unhandled_key_event_manager = 2131296555;

  public static final int tag_unhandled_key_listeners = 2131296556;

  public static final int text = 2131296557;

  public static final int text2 = 2131296558;

  public static final int textSpacerNoButtons = 2131296559;

  public static final int textSpacerNoTitle = 2131296560;

  public static final int textStart = 2131296561;

  public static final int text_input_password_toggle = 2131296562;

  public static final int textinput_counter = 2131296563;

  public static final int textinput_error = 2131296564;

  public static final int textinput_helper_text = 2131296565;

  public static final int time = 2131296566;

  public static final int title = 2131296567;

  public static final int titleDividerNoCustom = 2131296568;

  public static final int title_template = 2131296569;

  public static final int top = 2131296570;

  public static final int topPanel = 2131296571;

  public static final int touch_outside = 2131296572;

  public static final int transition_current_scene = 2131296573;

  public static final int transition_layout_save = 2131296574;

  public static final int transition_position = 2131296575;

  public static final int transition_scene_layoutid_cache = 2131296576;

  public static final int transition_transform = 2131296577;

  public static final int uniform = 2131296578;

  public static final int unlabeled = 2131296579;

  public static final int up = 2131296580;

  /**
   * The upload_ group holds one button, three edits, one linear panel and two spinners, with
   * values 2131296581 to 2131296587.
   */
  public static final int upload_button_send = 2131296581;

  public static final int upload_edit_description = 2131296582;

  public static final int upload_edit_example = 2131296583;

  public static final int upload_edit_word = 2131296584;

  public static final int upload_linear_input_panel = 2131296585;

  public static final int upload_spinner_frequency = 2131296586;

  public static final int upload_spinner_type = 2131296587;

  public static final int useLogo = 2131296588;

  public static final int view_offset_helper = 2131296589;

  public static final int visible = 2131296590;

  public static final int withText = 2131296591;

  /**
   * This is the highest value in the table, 2131296592. It is still 16187055 below
   * Integer.MAX_VALUE (2147483647), so continuing the sequence with new fields would stay within
   * int range for a long time.
   */
  public static final int wrap_content = 2131296592;

  static {
    // The static block runs once, when the class is first initialised, and assigns each blank
    // final exactly once. Its assignments follow declaration order, and each value is the one
    // missing from the inline sequence at that field's position. Example: reminder_adView follows
    // radio at 2131296444 and so receives 2131296445.
    reminder_adView = 2131296445;
    reminder_button_delete = 2131296446;
    reminder_button_like = 2131296447;
    reminder_button_menu = 2131296448;
    reminder_button_next = 2131296449;
    reminder_button_previous = 2131296450;
    reminder_button_quiz = 2131296451;
    reminder_button_remove = 2131296452;
    reminder_edit_created_list_name = 2131296453;
    reminder_image_answer_state = 2131296454;
    reminder_image_bonus_mark = 2131296455;
    reminder_image_out = 2131296456;
    reminder_image_remove = 2131296457;
    // This assignment skips 2131296458 and 2131296459, which reminder_linear_action_panel and
    // reminder_linear_button_panel already hold inline, so no two fields end up with the same
    // value.
    reminder_linear_detail_panel = 2131296460;
    // The values skip 2131296461 to 2131296463, which the three inline reminder_linear_ fields
    // already hold. From reminder_list_button_quiz at 2131296464 to reminder_text_type at
    // 2131296475 they then run consecutively, and the last one sits directly below right at
    // 2131296476.
    reminder_list_button_quiz = 2131296464;
    reminder_list_reminder_words = 2131296465;
    reminder_relative_content_panel = 2131296466;
    reminder_relative_list_panel = 2131296467;
    reminder_spinner_reminder_lists = 2131296468;
    reminder_text_description = 2131296469;
    reminder_text_example = 2131296470;
    reminder_text_frequency = 2131296471;
    reminder_text_lautschrift = 2131296472;
    reminder_text_likes = 2131296473;
    reminder_text_title = 2131296474;
    reminder_text_type = 2131296475;
  }
}
