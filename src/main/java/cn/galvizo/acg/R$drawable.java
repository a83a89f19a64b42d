/*
 * Maps drawable names to integer resource IDs of the kind Android's resource calls accept, so
 * other code can name an image without a string lookup. The class holds 405 public static final
 * int constants and nothing else: no methods, no mutable state and no call order to keep. Each
 * value begins with 0x7f02, and the low 16 bits run without gaps from 0x0000 to 0x0194 in
 * ascending order of the field names, so a field's place in this list is its low index. Because
 * every value is a compile-time constant, javac copies it into each class that reads it, and a
 * changed value here reaches a caller only after that caller is compiled again.
 */
package cn.galvizo.acg;

/**
 * The class is final and has only static members, so it is read through its fields and never needs
 * an instance. Each field is a constant expression, so these names can serve as case labels in a
 * switch over a drawable ID. Comparing IDs with == is enough, since no two fields share a value.
 */
public final class R$drawable {
    /**
     * app_icon takes index 0x0000 as the first name in order. app_icon_144 follows at 0x0001,
     * because a name sorts right after a shorter name it extends when no other name falls between
     * them.
     */
    public static final int app_icon = 0x7f020000;
    public static final int app_icon_144 = 0x7f020001;
    /**
     * The plain and pressed forms sit at 0x02 and 0x03 only because "_pressed" extends the plain
     * name and nothing sorts between them. Code must not derive a pressed ID by adding 1 in
     * general: img_quiz_close_pressed (0xd6), further down, has no plain twin at 0xd5.
     */
    public static final int btn_search = 0x7f020002;
    public static final int btn_search_pressed = 0x7f020003;
    /**
     * clear (0x04) and clear_focus (0x05) follow the same extension rule as the search pair above.
     * dark_bg_toolbar_item follows at 0x06 because 'c' sorts before 'd'.
     */
    public static final int clear = 0x7f020004;
    public static final int clear_focus = 0x7f020005;
    public static final int dark_bg_toolbar_item = 0x7f020006;
    /**
     * The emoji IDs follow string order, not numeric order. emoji_1 is 0x07, then emoji_10 through
     * emoji_19 take 0x08 to 0x11, and emoji_2 only comes at 0x12. So emoji n is not emoji_1 + (n -
     * 1). For n = 2 that formula gives 0x08, which is emoji_10. Code that picks an emoji by number
     * needs an explicit table of these fields.
     */
    public static final int emoji_1 = 0x7f020007;
    public static final int emoji_10 = 0x7f020008;
    public static final int emoji_11 = 0x7f020009;
    public static final int emoji_12 = 0x7f02000a;
    public static final int emoji_13 = 0x7f02000b;
    public static final int emoji_14 = 0x7f02000c;
    public static final int emoji_15 = 0x7f02000d;
    public static final int emoji_16 = 0x7f02000e;
    public static final int emoji_17 = 0x7f02000f;
    public static final int emoji_18 = 0x7f020010;
    public static final int emoji_19 = 0x7f020011;
    /**
     * emoji_2 lands at 0x12 (18). It is preceded by the ten two-digit names emoji_10 to emoji_19,
     * because "emoji_1" is a prefix of those and '0'–'9' sort after the end of the shorter string.
     */
    public static final int emoji_2 = 0x7f020012;
    public static final int emoji_20 = 0x7f020013;
    public static final int emoji_21 = 0x7f020014;
    public static final int emoji_22 = 0x7f020015;
    public static final int emoji_23 = 0x7f020016;
    public static final int emoji_24 = 0x7f020017;
    public static final int emoji_25 = 0x7f020018;
    public static final int emoji_26 = 0x7f020019;
    public static final int emoji_27 = 0x7f02001a;
    public static final int emoji_28 = 0x7f02001b;
    public static final int emoji_29 = 0x7f02001c;
    public static final int emoji_3 = 0x7f02001d;
    public static final int emoji_30 = 0x7f02001e;
    /**
     * emoji_4 to emoji_9 take 0x1f to 0x24. The emoji run thus covers 0x07 to 0x24, 30 IDs in all,
     * matching suffixes 1 to 30 as names but not as offsets.
     */
    public static final int emoji_4 = 0x7f02001f;
    public static final int emoji_5 = 0x7f020020;
    public static final int emoji_6 = 0x7f020021;
    public static final int emoji_7 = 0x7f020022;
    public static final int emoji_8 = 0x7f020023;
    public static final int emoji_9 = 0x7f020024;
    public static final int fix_btn_back = 0x7f020025;
    public static final int fix_btn_back_pressed = 0x7f020026;
    public static final int fix_btn_menu = 0x7f020027;
    public static final int fix_btn_menu_pressed = 0x7f020028;
    /**
     * ic_launcher (0x29) sorts before ic_richpush_actionbar_back (0x2a) because 'l' comes before
     * 'r'. This keeps the two richpush entries adjacent at 0x2a and 0x2b.
     */
    public static final int ic_launcher = 0x7f020029;
    public static final int ic_richpush_actionbar_back = 0x7f02002a;
    public static final int ic_richpush_actionbar_divider = 0x7f02002b;
    public static final int icon_arrowdown = 0x7f02002c;
    public static final int icon_arrowright = 0x7f02002d;
    public static final int icon_arrowup = 0x7f02002e;
    /**
     * The clock and eye icons interleave by theme word: dark_clock 0x2f, dark_eye 0x30,
     * light_clock 0x31, light_eye 0x32. The dark-to-light gap here is 2, unlike the larger and
     * changing gap of the img_dark_ and img_light_ blocks below.
     */
    public static final int icon_dark_clock = 0x7f02002f;
    public static final int icon_dark_eye = 0x7f020030;
    public static final int icon_light_clock = 0x7f020031;
    public static final int icon_light_eye = 0x7f020032;
    public static final int icon_new = 0x7f020033;
    public static final int icon_search = 0x7f020034;
    public static final int icon_sort_fall = 0x7f020035;
    public static final int icon_sort_rise = 0x7f020036;
    /**
     * icon_star (0x37), icon_star_normal (0x38) and icon_star_selected (0x39) are three separate
     * IDs. The bare name is not an alias for either state.
     */
    public static final int icon_star = 0x7f020037;
    public static final int icon_star_normal = 0x7f020038;
    public static final int icon_star_selected = 0x7f020039;
    /**
     * img_add_zxgtype (0x3a) and img_addzxg_type (0x3c) are distinct IDs despite their
     * near-identical spelling. '_' sorts before 'z', so the form with the extra underscore comes
     * first, and a caller that swaps one name for the other gets a different drawable without any
     * compile error.
     */
    public static final int img_add_zxgtype = 0x7f02003a;
    public static final int img_addzxg_selected = 0x7f02003b;
    public static final int img_addzxg_type = 0x7f02003c;
    public static final int img_addzxg_type_disable = 0x7f02003d;
    public static final int img_addzxg_type_open = 0x7f02003e;
    public static final int img_arrow_expandmore = 0x7f02003f;
    public static final int img_autorefresh_line_check = 0x7f020040;
    public static final int img_avgline_identity = 0x7f020041;
    public static final int img_avgline_identity_big = 0x7f020042;
    public static final int img_bg_keyboard_input = 0x7f020043;
    public static final int img_bk_expand = 0x7f020044;
    public static final int img_bk_unexpand = 0x7f020045;
    public static final int img_boot_bg = 0x7f020046;
    public static final int img_boot_icon = 0x7f020047;
    public static final int img_bspoint_b = 0x7f020048;
    public static final int img_bspoint_s = 0x7f020049;
    public static final int img_btn_del = 0x7f02004a;
    /**
     * The praise images alternate plain and pressed from 0x4b to 0x52. Within this block, praise_n
     * is 0x7f02004b + 2n and its pressed form is one more. For n = 2 that gives 0x4f and 0x50, as
     * declared. The pattern holds only for n from 0 to 3.
     */
    public static final int img_btn_praise_0 = 0x7f02004b;
    public static final int img_btn_praise_0_pressed = 0x7f02004c;
    public static final int img_btn_praise_1 = 0x7f02004d;
    public static final int img_btn_praise_1_pressed = 0x7f02004e;
    public static final int img_btn_praise_2 = 0x7f02004f;
    public static final int img_btn_praise_2_pressed = 0x7f020050;
    public static final int img_btn_praise_3 = 0x7f020051;
    public static final int img_btn_praise_3_pressed = 0x7f020052;
    public static final int img_btn_quiz_quotepage = 0x7f020053;
    public static final int img_btn_quiz_quotepage_pressed = 0x7f020054;
    public static final int img_buyclub_gold = 0x7f020055;
    public static final int img_buyclub_recommend = 0x7f020056;
    public static final int img_buygroup_gold_flag = 0x7f020057;
    public static final int img_buygroup_total_icon = 0x7f020058;
    public static final int img_check_checked = 0x7f020059;
    public static final int img_classify_mark = 0x7f02005a;
    public static final int img_close_infodetail = 0x7f02005b;
    public static final int img_close_infodetail_pressed = 0x7f02005c;
    public static final int img_comment = 0x7f02005d;
    /**
     * The img_dark_ block spans 0x5e to 0x6f, 18 entries. It sits between img_comment and
     * img_delbtn because "da" sorts after "co" and before "de".
     */
    public static final int img_dark_check_normal = 0x7f02005e;
    public static final int img_dark_divider_line = 0x7f02005f;
    public static final int img_dark_divider_line_short = 0x7f020060;
    public static final int img_dark_event_comment_frame_fix = 0x7f020061;
    public static final int img_dark_grid_line_11 = 0x7f020062;
    public static final int img_dark_grid_line_u = 0x7f020063;
    public static final int img_dark_groupstock_item_unexpand = 0x7f020064;
    /**
     * img_dark_khero_gameover_bg and img_dark_khero_ranklist_colose keep their spelling in their
     * light twins at 0xb2 and 0xb3. A lookup that builds the light name from the dark one must
     * copy the rest of the name unchanged.
     */
    public static final int img_dark_khero_gameover_bg = 0x7f020065;
    public static final int img_dark_khero_ranklist_colose = 0x7f020066;
    public static final int img_dark_landscape_close_btn = 0x7f020067;
    public static final int img_dark_optinal_type_bg = 0x7f020068;
    public static final int img_dark_push_list_item_bg = 0x7f020069;
    public static final int img_dark_switch_off = 0x7f02006a;
    public static final int img_dark_switch_on = 0x7f02006b;
    public static final int img_dark_up_cv_line_bar = 0x7f02006c;
    public static final int img_dark_up_cv_line_diagbar = 0x7f02006d;
    public static final int img_dark_up_down_line_bar_bg = 0x7f02006e;
    public static final int img_dark_up_line_bar = 0x7f02006f;
    public static final int img_delbtn = 0x7f020070;
    public static final int img_delbtn_disable = 0x7f020071;
    public static final int img_delzxg_selected = 0x7f020072;
    public static final int img_down_unexpand = 0x7f020073;
    /**
     * The seven img_equipment_add_ IDs (0x74 to 0x7a) and the seven img_equipment_ico_ IDs (0x7b
     * to 0x81) use the same suffixes in the same order. So here ico_X equals add_X + 7: for suffix
     * 1201002, add is 0x76 and ico is 0x7d. That offset lasts only while both sets keep exactly
     * seven matching suffixes.
     */
    public static final int img_equipment_add_1000000 = 0x7f020074;
    public static final int img_equipment_add_1101001 = 0x7f020075;
    public static final int img_equipment_add_1201002 = 0x7f020076;
    public static final int img_equipment_add_1201003 = 0x7f020077;
    public static final int img_equipment_add_1201008 = 0x7f020078;
    public static final int img_equipment_add_1201009 = 0x7f020079;
    public static final int img_equipment_add_1301002 = 0x7f02007a;
    public static final int img_equipment_ico_1000000 = 0x7f02007b;
    public static final int img_equipment_ico_1101001 = 0x7f02007c;
    public static final int img_equipment_ico_1201002 = 0x7f02007d;
    public static final int img_equipment_ico_1201003 = 0x7f02007e;
    public static final int img_equipment_ico_1201008 = 0x7f02007f;
    public static final int img_equipment_ico_1201009 = 0x7f020080;
    public static final int img_equipment_ico_1301002 = 0x7f020081;
    public static final int img_equipment_notice_flag_1 = 0x7f020082;
    public static final int img_equipment_notice_flag_2 = 0x7f020083;
    /**
     * The stockanswer and stockquestion images each have a pressed form right after them,
     * 0x84/0x85 and 0x86/0x87. "answer" sorts before "question", so the answer pair comes first.
     */
    public static final int img_equipment_stockanswer = 0x7f020084;
    public static final int img_equipment_stockanswer_pressed = 0x7f020085;
    public static final int img_equipment_stockquestion = 0x7f020086;
    public static final int img_equipment_stockquestion_pressed = 0x7f020087;
    public static final int img_event_lstdefault = 0x7f020088;
    public static final int img_grabber = 0x7f020089;
    public static final int img_group_focus = 0x7f02008a;
    public static final int img_group_focus_btn = 0x7f02008b;
    public static final int img_group_focus_btn_pressed = 0x7f02008c;
    public static final int img_group_focus_disable = 0x7f02008d;
    public static final int img_group_focus_pressed = 0x7f02008e;
    public static final int img_group_praise = 0x7f02008f;
    public static final int img_group_praise_disable = 0x7f020090;
    public static final int img_group_unfocus = 0x7f020091;
    public static final int img_group_unfocus_pressed = 0x7f020092;
    public static final int img_grouppage_comment = 0x7f020093;
    public static final int img_groupstock_header_switch_icon = 0x7f020094;
    /**
     * img_guide_indicator_1 to _3 (0x95 to 0x97) and img_indicator_1 to _3 (0x99 to 0x9b) are two
     * separate triples. img_heart_praise sits between them at 0x98, so the two sets are not a
     * fixed distance of 3 apart.
     */
    public static final int img_guide_indicator_1 = 0x7f020095;
    public static final int img_guide_indicator_2 = 0x7f020096;
    public static final int img_guide_indicator_3 = 0x7f020097;
    public static final int img_heart_praise = 0x7f020098;
    public static final int img_indicator_1 = 0x7f020099;
    public static final int img_indicator_2 = 0x7f02009a;
    public static final int img_indicator_3 = 0x7f02009b;
    /**
     * The send key image and its pressed form are 0x9c and 0x9d. img_khero_bspoint_b and _s follow
     * as a pair distinct from img_bspoint_b and _s at 0x48 and 0x49.
     */
    public static final int img_keyboard_input_send = 0x7f02009c;
    public static final int img_keyboard_input_send_pressed = 0x7f02009d;
    public static final int img_khero_bspoint_b = 0x7f02009e;
    public static final int img_khero_bspoint_s = 0x7f02009f;
    public static final int img_klinehero_logo = 0x7f0200a0;
    public static final int img_klinehero_rank = 0x7f0200a1;
    public static final int img_landscape_closebtn = 0x7f0200a2;
    public static final int img_left_menu_head_logined = 0x7f0200a3;
    public static final int img_left_menu_head_unlogin = 0x7f0200a4;
    public static final int img_leftmenu_aboutus = 0x7f0200a5;
    public static final int img_leftmenu_feedback = 0x7f0200a6;
    public static final int img_leftmenu_msgpush = 0x7f0200a7;
    public static final int img_leftmenu_redpoint_null = 0x7f0200a8;
    public static final int img_leftmenu_setting = 0x7f0200a9;
    public static final int img_leftmenu_theme = 0x7f0200aa;
    /**
     * The img_light_ block spans 0xab to 0xbd, 19 entries, one more than the dark block. So the
     * dark-to-light distance is not constant. check_normal goes 0x5e to 0xab, a gap of 0x4d, while
     * switch_off goes 0x6a to 0xb8, a gap of 0x4e. Theme switching must pick IDs by name, not by
     * adding an offset.
     */
    public static final int img_light_check_normal = 0x7f0200ab;
    public static final int img_light_divider_line = 0x7f0200ac;
    public static final int img_light_divider_line_short = 0x7f0200ad;
    public static final int img_light_event_comment_frame_fix = 0x7f0200ae;
    public static final int img_light_grid_line_11 = 0x7f0200af;
    public static final int img_light_grid_line_u = 0x7f0200b0;
    public static final int img_light_groupstock_item_unexpand = 0x7f0200b1;
    public static final int img_light_khero_gameover_bg = 0x7f0200b2;
    public static final int img_light_khero_ranklist_colose = 0x7f0200b3;
    public static final int img_light_landscape_close_btn = 0x7f0200b4;
    public static final int img_light_optinal_type_bg = 0x7f0200b5;
    public static final int img_light_push_list_item_bg = 0x7f0200b6;
    /**
     * img_light_quiz_ask_input_bg has no img_dark_ twin. Its slot is what widens the dark-to-light
     * gap by one for every light entry sorted after it.
     */
    public static final int img_light_quiz_ask_input_bg = 0x7f0200b7;
    public static final int img_light_switch_off = 0x7f0200b8;
    public static final int img_light_switch_on = 0x7f0200b9;
    public static final int img_light_up_cv_line_bar = 0x7f0200ba;
    public static final int img_light_up_cv_line_diagbar = 0x7f0200bb;
    public static final int img_light_up_down_line_bar_bg = 0x7f0200bc;
    public static final int img_light_up_line_bar = 0x7f0200bd;
    /**
     * img_loading_grey1 to 3 take 0xbe to 0xc0. loading_grey, without the img_ prefix, is a
     * separate entry far below at 0x133.
     */
    public static final int img_loading_grey1 = 0x7f0200be;
    public static final int img_loading_grey2 = 0x7f0200bf;
    public static final int img_loading_grey3 = 0x7f0200c0;
    public static final int img_login_account = 0x7f0200c1;
    public static final int img_login_pwd = 0x7f0200c2;
    /**
     * The five menu items each have a normal and a selected image, alternating from 0xc3 to 0xcc.
     * The unprefixed menuitem_ names at 0x134 to 0x138 are five more distinct IDs, one per item.
     */
    public static final int img_menuitem_buyclub_normal = 0x7f0200c3;
    public static final int img_menuitem_buyclub_selected = 0x7f0200c4;
    public static final int img_menuitem_equipment_normal = 0x7f0200c5;
    public static final int img_menuitem_equipment_selected = 0x7f0200c6;
    public static final int img_menuitem_event_normal = 0x7f0200c7;
    public static final int img_menuitem_event_selected = 0x7f0200c8;
    public static final int img_menuitem_market_normal = 0x7f0200c9;
    public static final int img_menuitem_market_selected = 0x7f0200ca;
    public static final int img_menuitem_optional_normal = 0x7f0200cb;
    public static final int img_menuitem_optional_selected = 0x7f0200cc;
    public static final int img_notice_point = 0x7f0200cd;
    public static final int img_optional_type_del = 0x7f0200ce;
    public static final int img_optionalhome_empty_addzxg = 0x7f0200cf;
    public static final int img_push_icon = 0x7f0200d0;
    public static final int img_push_title_icon = 0x7f0200d1;
    public static final int img_pwdchange_new = 0x7f0200d2;
    public static final int img_pwdchange_old = 0x7f0200d3;
    public static final int img_qq_icon = 0x7f0200d4;
    public static final int img_quiz_ask_bg = 0x7f0200d5;
    /**
     * img_quiz_close_pressed (0xd6) and img_quiz_colse (0xd7) are spelled differently, so they are
     * not adjacent by the extension rule. The pressed name sorts first because "cl" comes before
     * "co".
     */
    public static final int img_quiz_close_pressed = 0x7f0200d6;
    public static final int img_quiz_colse = 0x7f0200d7;
    public static final int img_quiz_right_arrow = 0x7f0200d8;
    public static final int img_read_point_up = 0x7f0200d9;
    public static final int img_refresh_arrowdown = 0x7f0200da;
    public static final int img_setting_about = 0x7f0200db;
    public static final int img_setting_debug = 0x7f0200dc;
    public static final int img_setting_exit = 0x7f0200dd;
    public static final int img_setting_guide = 0x7f0200de;
    public static final int img_setting_logout = 0x7f0200df;
    public static final int img_setting_pushswitch = 0x7f0200e0;
    public static final int img_setting_refresh = 0x7f0200e1;
    public static final int img_setting_repwd = 0x7f0200e2;
    public static final int img_setting_stock_warn = 0x7f0200e3;
    public static final int img_setting_update = 0x7f0200e4;
    public static final int img_sort_ascending = 0x7f0200e5;
    public static final int img_sort_descending = 0x7f0200e6;
    public static final int img_stock_bk = 0x7f0200e7;
    public static final int img_stock_choosequestion_downarrow = 0x7f0200e8;
    public static final int img_stock_company = 0x7f0200e9;
    public static final int img_stock_industry = 0x7f0200ea;
    public static final int img_stock_msg = 0x7f0200eb;
    public static final int img_stock_organization = 0x7f0200ec;
    public static final int img_stock_trend = 0x7f0200ed;
    public static final int img_switch_emoj_keyboard = 0x7f0200ee;
    public static final int img_switch_emoj_keyboard_pressed = 0x7f0200ef;
    /**
     * img_switch_off and img_switch_on (0xf0, 0xf1) sit apart from the themed pairs
     * img_dark_switch_off/on (0x6a, 0x6b) and img_light_switch_off/on (0xb8, 0xb9). That makes
     * three independent pairs.
     */
    public static final int img_switch_off = 0x7f0200f0;
    public static final int img_switch_on = 0x7f0200f1;
    /**
     * Two spellings exist side by side: img_switch_sys_keboard and its pressed form at 0xf2 and
     * 0xf3, and img_switch_sys_keyboard and its pressed form at 0xf4 and 0xf5. "keb" sorts before
     * "key", and each of the four names is its own ID.
     */
    public static final int img_switch_sys_keboard = 0x7f0200f2;
    public static final int img_switch_sys_keboard_pressed = 0x7f0200f3;
    public static final int img_switch_sys_keyboard = 0x7f0200f4;
    public static final int img_switch_sys_keyboard_pressed = 0x7f0200f5;
    public static final int img_title_head_logined = 0x7f0200f6;
    public static final int img_title_head_unlogin = 0x7f0200f7;
    public static final int img_titlebar_add = 0x7f0200f8;
    public static final int img_titlebar_add_pressed = 0x7f0200f9;
    public static final int img_titlebar_quizlist = 0x7f0200fa;
    public static final int img_titlebar_quizlist_pressed = 0x7f0200fb;
    public static final int img_titlebar_setting = 0x7f0200fc;
    public static final int img_titlebar_setting_pressed = 0x7f0200fd;
    public static final int img_top_normal = 0x7f0200fe;
    public static final int img_top_selected = 0x7f0200ff;
    public static final int img_transparent = 0x7f020100;
    public static final int img_up_expand = 0x7f020101;
    /**
     * img_user_head_0 and _1 are 0x102 and 0x103, but _101 to _114 come next (0x104 to 0x111)
     * because "1" is a prefix of "101". So the suffix is not an offset from _0.
     */
    public static final int img_user_head_0 = 0x7f020102;
    public static final int img_user_head_1 = 0x7f020103;
    public static final int img_user_head_101 = 0x7f020104;
    public static final int img_user_head_102 = 0x7f020105;
    public static final int img_user_head_103 = 0x7f020106;
    public static final int img_user_head_104 = 0x7f020107;
    public static final int img_user_head_105 = 0x7f020108;
    public static final int img_user_head_106 = 0x7f020109;
    public static final int img_user_head_107 = 0x7f02010a;
    public static final int img_user_head_108 = 0x7f02010b;
    public static final int img_user_head_109 = 0x7f02010c;
    public static final int img_user_head_110 = 0x7f02010d;
    public static final int img_user_head_111 = 0x7f02010e;
    public static final int img_user_head_112 = 0x7f02010f;
    public static final int img_user_head_113 = 0x7f020110;
    public static final int img_user_head_114 = 0x7f020111;
    /**
     * img_user_head_2 lands at 0x112, after the fourteen 10x and 11x names. _201 to _214 then
     * follow at 0x113 to 0x120 by the same prefix rule.
     */
    public static final int img_user_head_2 = 0x7f020112;
    public static final int img_user_head_201 = 0x7f020113;
    public static final int img_user_head_202 = 0x7f020114;
    public static final int img_user_head_203 = 0x7f020115;
    public static final int img_user_head_204 = 0x7f020116;
    public static final int img_user_head_205 = 0x7f020117;
    public static final int img_user_head_206 = 0x7f020118;
    public static final int img_user_head_207 = 0x7f020119;
    public static final int img_user_head_208 = 0x7f02011a;
    public static final int img_user_head_209 = 0x7f02011b;
    public static final int img_user_head_210 = 0x7f02011c;
    public static final int img_user_head_211 = 0x7f02011d;
    public static final int img_user_head_212 = 0x7f02011e;
    public static final int img_user_head_213 = 0x7f02011f;
    public static final int img_user_head_214 = 0x7f020120;
    /**
     * img_user_head_3 closes the run at 0x121. The user-head IDs span 0x102 to 0x121, 32 entries:
     * four single-digit names plus two sets of fourteen.
     */
    public static final int img_user_head_3 = 0x7f020121;
    public static final int img_weibo_icon = 0x7f020122;
    public static final int img_weibo_icon_disable = 0x7f020123;
    public static final int img_zdlhdetail_gotoquote = 0x7f020124;
    public static final int item_slider = 0x7f020125;
    /**
     * key (0x126) sorts before key_bg (0x127), and key_bg before keyboard_normal (0x128). That is
     * because '_' sorts before lowercase letters: "key_" comes before "keyb".
     */
    public static final int key = 0x7f020126;
    public static final int key_bg = 0x7f020127;
    public static final int keyboard_normal = 0x7f020128;
    public static final int keyboard_pressed = 0x7f020129;
    public static final int keyboard_white_normal = 0x7f02012a;
    /**
     * keyboardback (0x12b) comes after keyboard_white_normal (0x12a) for the same reason:
     * "keyboard_" sorts before "keyboardb".
     */
    public static final int keyboardback = 0x7f02012b;
    public static final int keyboardbackgroundgray = 0x7f02012c;
    public static final int keyboardbackgroundgraynormal = 0x7f02012d;
    public static final int keyboardbackgroundgraypressed = 0x7f02012e;
    public static final int keyboardbackgroundwhite = 0x7f02012f;
    public static final int keyboardbackgroundwhitenormal = 0x7f020130;
    public static final int keyboardbackgroundwhitepressed = 0x7f020131;
    /**
     * keyk (0x132) follows every keyboard... name because "keyk" sorts after "keyb". It is not
     * grouped with key and key_bg at 0x126 and 0x127.
     */
    public static final int keyk = 0x7f020132;
    public static final int loading_grey = 0x7f020133;
    public static final int menuitem_buyclub = 0x7f020134;
    public static final int menuitem_equipment = 0x7f020135;
    public static final int menuitem_event = 0x7f020136;
    public static final int menuitem_market = 0x7f020137;
    public static final int menuitem_optional = 0x7f020138;
    /**
     * price_down (0x139) sorts before price_up (0x13a), so the falling image has the lower ID of
     * the pair.
     */
    public static final int price_down = 0x7f020139;
    public static final int price_up = 0x7f02013a;
    public static final int quiz_ask_input_box = 0x7f02013b;
    public static final int richpush_btn_selector = 0x7f02013c;
    public static final int segment_radio_checked = 0x7f02013d;
    public static final int segment_radio_unchecked = 0x7f02013e;
    /**
     * The selector_ block runs from 0x13f to 0x172, 52 entries. Its names are sorted like the
     * rest, so selector_btn_normal (0x14f) and selector_btn_normal_a (0x150) are adjacent by the
     * extension rule.
     */
    public static final int selector_bg_quote_selectbar = 0x7f02013f;
    public static final int selector_btn_add_zxgtype = 0x7f020140;
    public static final int selector_btn_close_infodetail = 0x7f020141;
    public static final int selector_btn_equipment_stockanswer = 0x7f020142;
    public static final int selector_btn_equipment_stockquestion = 0x7f020143;
    public static final int selector_btn_et_clear = 0x7f020144;
    public static final int selector_btn_fix_back = 0x7f020145;
    public static final int selector_btn_group_addfocus = 0x7f020146;
    public static final int selector_btn_group_praise = 0x7f020147;
    public static final int selector_btn_group_unfocus = 0x7f020148;
    public static final int selector_btn_input_send = 0x7f020149;
    public static final int selector_btn_keyboard_switcher_emoji = 0x7f02014a;
    public static final int selector_btn_keyboard_switcher_sys = 0x7f02014b;
    public static final int selector_btn_khero_left = 0x7f02014c;
    public static final int selector_btn_khero_right = 0x7f02014d;
    public static final int selector_btn_landscape_closebtn = 0x7f02014e;
    public static final int selector_btn_normal = 0x7f02014f;
    public static final int selector_btn_normal_a = 0x7f020150;
    public static final int selector_btn_question_take = 0x7f020151;
    /**
     * selector_btn_quiz_praise0 to 3 take 0x152 to 0x155, one step apart. This differs from the
     * two-step spacing of the img_btn_praise_ block.
     */
    public static final int selector_btn_quiz_praise0 = 0x7f020152;
    public static final int selector_btn_quiz_praise1 = 0x7f020153;
    public static final int selector_btn_quiz_praise2 = 0x7f020154;
    public static final int selector_btn_quiz_praise3 = 0x7f020155;
    public static final int selector_btn_quote_quiz_ask = 0x7f020156;
    public static final int selector_btn_quote_set_warning = 0x7f020157;
    public static final int selector_btn_search = 0x7f020158;
    public static final int selector_btn_titlebar_add = 0x7f020159;
    public static final int selector_btn_titlebar_quizuser = 0x7f02015a;
    public static final int selector_btn_titlebar_setting = 0x7f02015b;
    public static final int selector_btn_titlemenu = 0x7f02015c;
    public static final int selector_btn_txtcolor = 0x7f02015d;
    public static final int selector_btn_zxg_del = 0x7f02015e;
    public static final int selector_checkbox = 0x7f02015f;
    public static final int selector_color_bluetext_btn = 0x7f020160;
    public static final int selector_color_group_praise = 0x7f020161;
    public static final int selector_color_klinelandscape_indexes_btn = 0x7f020162;
    /**
     * The dark and light selector twins here are six apart, for example close_landscape at 0x163
     * and 0x169. Their neighbours in the list differ between the two groups, so this spacing does
     * not carry over to other twins.
     */
    public static final int selector_dark_btn_close_landscape = 0x7f020163;
    public static final int selector_dark_checkbox_new = 0x7f020164;
    public static final int selector_dark_et_bg_set_warning = 0x7f020165;
    public static final int selector_equipment_item_bg_dark = 0x7f020166;
    public static final int selector_equipment_item_bg_light = 0x7f020167;
    public static final int selector_key = 0x7f020168;
    public static final int selector_light_btn_close_landscape = 0x7f020169;
    public static final int selector_light_checkbox_new = 0x7f02016a;
    public static final int selector_light_et_bg_set_warning = 0x7f02016b;
    public static final int selector_line = 0x7f02016c;
    public static final int selector_listitem = 0x7f02016d;
    public static final int selector_markethotbk_bg_dark = 0x7f02016e;
    public static final int selector_markethotbk_bg_light = 0x7f02016f;
    public static final int selector_theme_icon_clock = 0x7f020170;
    public static final int selector_theme_icon_eye = 0x7f020171;
    public static final int selector_zdlh_stock_mask = 0x7f020172;
    /**
     * The shape_ block runs from 0x173 to 0x191, 31 entries, and starts right after
     * selector_zdlh_stock_mask because "sh" sorts after "se".
     */
    public static final int shape_border_b5_fill_b2 = 0x7f020173;
    public static final int shape_border_b5_fill_b3 = 0x7f020174;
    public static final int shape_border_bluelight = 0x7f020175;
    public static final int shape_border_gray = 0x7f020176;
    public static final int shape_border_white = 0x7f020177;
    public static final int shape_circle = 0x7f020178;
    public static final int shape_dark_border_blue_fill_gray_a = 0x7f020179;
    public static final int shape_dark_border_frame = 0x7f02017a;
    public static final int shape_dark_border_gray = 0x7f02017b;
    public static final int shape_dark_et_bg_unenabled = 0x7f02017c;
    public static final int shape_light_border_blue_fill_gray_a = 0x7f02017d;
    public static final int shape_light_border_frame = 0x7f02017e;
    public static final int shape_light_border_gray = 0x7f02017f;
    public static final int shape_light_et_bg_unenabled = 0x7f020180;
    public static final int shape_normal_et_bg = 0x7f020181;
    /**
     * shape_rect_groupbk1 to 4 take 0x182 to 0x185. Within this block, groupbk n is 0x7f020181 +
     * n, so groupbk3 is 0x184.
     */
    public static final int shape_rect_groupbk1 = 0x7f020182;
    public static final int shape_rect_groupbk2 = 0x7f020183;
    public static final int shape_rect_groupbk3 = 0x7f020184;
    public static final int shape_rect_groupbk4 = 0x7f020185;
    public static final int shape_round_khero_control = 0x7f020186;
    public static final int shape_round_khero_control_disable = 0x7f020187;
    public static final int shape_round_khero_control_left = 0x7f020188;
    public static final int shape_round_khero_control_left_pressed = 0x7f020189;
    public static final int shape_round_khero_control_right = 0x7f02018a;
    public static final int shape_round_khero_control_right_pressed = 0x7f02018b;
    public static final int shape_round_more = 0x7f02018c;
    public static final int shape_round_progress_dialog_bg = 0x7f02018d;
    public static final int shape_round_question_take_blue = 0x7f02018e;
    public static final int shape_round_question_take_gray = 0x7f02018f;
    public static final int shape_round_question_take_orange = 0x7f020190;
    public static final int shape_stock_grade_bg_oval = 0x7f020191;
    /**
     * The dark and light switch selectors end up adjacent at 0x192 and 0x193 only because no other
     * name sorts between "swip_dark" and "swip_light".
     */
    public static final int swip_dark_switch_selector = 0x7f020192;
    public static final int swip_light_switch_selector = 0x7f020193;
    /**
     * The last entry has index 0x194 (404), which confirms 405 consecutive IDs from 0x7f020000.
     * Values saved outside the app, for example in preferences, match a drawable only while this
     * exact table is in use.
     */
    public static final int xlistview_arrow = 0x7f020194;
}
