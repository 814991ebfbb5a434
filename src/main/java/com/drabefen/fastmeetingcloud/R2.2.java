package com.drabefen.fastmeetingcloud;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. javac
 * copies the value into every class that reads it, so a change here reaches those classes only
 * when they are recompiled. Because they are constants, the values can also appear where Java
 * requires one, such as annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * Nested type names are lower case so that references read R2.drawable.name, in the same shape
     * as Android resource references. Renaming a nested class or a field breaks every reference
     * written through that path.
     */
    public static final class drawable {
        /**
         * 2130837504 is 0x7F020000 in hex. An Android resource ID packs a package byte (0x7F for
         * the app's own package), a type byte (0x02 here) and a 16-bit entry index (0x0000). At
         * run time, looking up an ID that names no resource in the built package throws
         * Resources.NotFoundException.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;

        /**
         * Drawable values rise by exactly one per entry, in alphabetical order of name. For
         * example, 2130837505 is 0x7F020001, entry index 1. Because the order is kept, a name
         * added mid-list would shift the value of every name after it.
         */
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2130837505;

        @DrawableRes
        public static final int abc_btn_borderless_material = 2130837506;

        @DrawableRes
        public static final int abc_btn_check_material = 2130837507;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837508;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837509;

        @DrawableRes
        public static final int abc_btn_colored_material = 2130837510;

        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2130837511;

        @DrawableRes
        public static final int abc_btn_radio_material = 2130837512;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837513;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837514;

        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837515;

        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837516;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837517;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837518;

        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2130837519;

        @DrawableRes
        public static final int abc_cab_background_top_material = 2130837520;

        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2130837521;

        @DrawableRes
        public static final int abc_control_background_material = 2130837522;

        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2130837523;

        @DrawableRes
        public static final int abc_dialog_material_background_light = 2130837524;

        @DrawableRes
        public static final int abc_edit_text_material = 2130837525;

        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837526;

        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2130837527;

        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837528;

        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837529;

        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837530;

        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837531;

        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837532;

        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837533;

        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837534;

        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837535;

        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 2130837536;

        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2130837537;

        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2130837538;

        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2130837539;

        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2130837540;

        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837541;

        @DrawableRes
        public static final int abc_item_background_holo_dark = 2130837542;

        @DrawableRes
        public static final int abc_item_background_holo_light = 2130837543;

        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2130837544;

        @DrawableRes
        public static final int abc_list_focused_holo = 2130837545;

        @DrawableRes
        public static final int abc_list_longpressed_holo = 2130837546;

        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2130837547;

        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2130837548;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2130837549;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2130837550;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2130837551;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2130837552;

        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2130837553;

        @DrawableRes
        public static final int abc_list_selector_holo_light = 2130837554;

        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837555;

        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2130837556;

        @DrawableRes
        public static final int abc_ratingbar_full_material = 2130837557;

        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2130837558;

        @DrawableRes
        public static final int abc_ratingbar_small_material = 2130837559;

        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837560;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837561;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837562;

        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837563;

        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2130837564;

        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2130837565;

        @DrawableRes
        public static final int abc_seekbar_track_material = 2130837566;

        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2130837567;

        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2130837568;

        @DrawableRes
        public static final int abc_switch_thumb_material = 2130837569;

        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2130837570;

        @DrawableRes
        public static final int abc_tab_indicator_material = 2130837571;

        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2130837572;

        @DrawableRes
        public static final int abc_text_cursor_material = 2130837573;

        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2130837574;

        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2130837575;

        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837576;

        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837577;

        @DrawableRes
        public static final int abc_textfield_search_material = 2130837578;

        /**
         * about_logo_left follows all the abc_ names because "ab" plus "o" sorts after "ab" plus
         * "c". The value continues the same run at 2130837579, which is 0x7F02004B, entry 75.
         */
        @DrawableRes
        public static final int about_logo_left = 2130837579;

        @DrawableRes
        public static final int about_logo_right = 2130837580;

        /**
         * animation1 to animation5 take consecutive values, 2130837581 to 2130837585, because
         * their names sort together. Any code that steps through frames by adding to the first ID
         * depends on that run staying unbroken.
         */
        @DrawableRes
        public static final int animation1 = 2130837581;

        @DrawableRes
        public static final int animation2 = 2130837582;

        @DrawableRes
        public static final int animation3 = 2130837583;

        @DrawableRes
        public static final int animation4 = 2130837584;

        @DrawableRes
        public static final int animation5 = 2130837585;

        @DrawableRes
        public static final int attend_group_state = 2130837586;

        @DrawableRes
        public static final int attend_more_more_close = 2130837587;

        @DrawableRes
        public static final int attend_more_more_open = 2130837588;

        @DrawableRes
        public static final int back_camera_state = 2130837589;

        @DrawableRes
        public static final int binding_complete = 2130837590;

        @DrawableRes
        public static final int bottom_camera_applied_state = 2130837591;

        @DrawableRes
        public static final int bottom_camera_state = 2130837592;

        @DrawableRes
        public static final int bottom_camera_watch_state = 2130837593;

        @DrawableRes
        public static final int bottom_chat_state = 2130837594;

        @DrawableRes
        public static final int bottom_item_state = 2130837595;

        @DrawableRes
        public static final int bottom_item_video_state = 2130837596;

        @DrawableRes
        public static final int bottom_menu_bg = 2130837597;

        @DrawableRes
        public static final int bottom_more_state = 2130837598;

        @DrawableRes
        public static final int bottom_share_cancle_state = 2130837599;

        @DrawableRes
        public static final int bottom_share_state = 2130837600;

        @DrawableRes
        public static final int bottom_speech_state = 2130837601;

        @DrawableRes
        public static final int bottom_speeched_state = 2130837602;

        @DrawableRes
        public static final int bottom_user_state = 2130837603;

        @DrawableRes
        public static final int bt_refresh = 2130837604;

        @DrawableRes
        public static final int bt_refresh_pressed = 2130837605;

        @DrawableRes
        public static final int btn_add = 2130837606;

        @DrawableRes
        public static final int btn_add_disable = 2130837607;

        @DrawableRes
        public static final int btn_add_focused = 2130837608;

        @DrawableRes
        public static final int btn_add_pressed = 2130837609;

        @DrawableRes
        public static final int btn_background_blue = 2130837610;

        @DrawableRes
        public static final int btn_background_blue_sideline = 2130837611;

        @DrawableRes
        public static final int btn_background_red = 2130837612;

        @DrawableRes
        public static final int btn_blue_bg = 2130837613;

        @DrawableRes
        public static final int btn_blue_disable = 2130837614;

        @DrawableRes
        public static final int btn_complete = 2130837615;

        @DrawableRes
        public static final int btn_complete_pressed = 2130837616;

        @DrawableRes
        public static final int btn_delete = 2130837617;

        @DrawableRes
        public static final int btn_delete_disable = 2130837618;

        @DrawableRes
        public static final int btn_delete_focused = 2130837619;

        @DrawableRes
        public static final int btn_delete_pressed = 2130837620;

        @DrawableRes
        public static final int btn_invite_bg = 2130837621;

        @DrawableRes
        public static final int btn_launcher_background = 2130837622;

        @DrawableRes
        public static final int btn_no_share = 2130837623;

        @DrawableRes
        public static final int btn_robot_refresh_drawable = 2130837624;

        @DrawableRes
        public static final int btn_roll_call = 2130837625;

        @DrawableRes
        public static final int btn_settings = 2130837626;

        @DrawableRes
        public static final int btn_settings_disable = 2130837627;

        @DrawableRes
        public static final int btn_settings_focused = 2130837628;

        @DrawableRes
        public static final int btn_settings_pressed = 2130837629;

        @DrawableRes
        public static final int btn_style_one = 2130837630;

        @DrawableRes
        public static final int btn_style_three = 2130837631;

        @DrawableRes
        public static final int btn_style_two = 2130837632;

        @DrawableRes
        public static final int btn_switchvideo_background = 2130837633;

        @DrawableRes
        public static final int btn_switchvideo_selector = 2130837634;

        @DrawableRes
        public static final int button_blue = 2130837635;

        @DrawableRes
        public static final int button_blue_disable = 2130837636;

        @DrawableRes
        public static final int button_blue_focused = 2130837637;

        @DrawableRes
        public static final int button_blue_pressed = 2130837638;

        @DrawableRes
        public static final int button_blue_sideline = 2130837639;

        @DrawableRes
        public static final int button_blue_sideline_disable = 2130837640;

        @DrawableRes
        public static final int button_blue_sideline_focused = 2130837641;

        @DrawableRes
        public static final int button_blue_sideline_pressed = 2130837642;

        @DrawableRes
        public static final int button_login_conferenceroom = 2130837643;

        @DrawableRes
        public static final int button_login_conferenceroom_focused = 2130837644;

        @DrawableRes
        public static final int button_login_conferenceroom_pressed = 2130837645;

        @DrawableRes
        public static final int button_login_username = 2130837646;

        @DrawableRes
        public static final int button_login_username_focused = 2130837647;

        @DrawableRes
        public static final int button_login_username_pressed = 2130837648;

        @DrawableRes
        public static final int button_red = 2130837649;

        @DrawableRes
        public static final int button_red_disable = 2130837650;

        @DrawableRes
        public static final int button_red_focused = 2130837651;

        @DrawableRes
        public static final int button_red_pressed = 2130837652;

        @DrawableRes
        public static final int chair_userdata_btn = 2130837653;

        @DrawableRes
        public static final int chair_userdata_cancle_btn = 2130837654;

        @DrawableRes
        public static final int chair_userdata_waite_btn = 2130837655;

        @DrawableRes
        public static final int char_add = 2130837656;

        @DrawableRes
        public static final int chat_body_bg = 2130837657;

        @DrawableRes
        public static final int chat_emoji_switcher = 2130837658;

        @DrawableRes
        public static final int chat_emoji_switcher_close = 2130837659;

        @DrawableRes
        public static final int chat_emoji_switcher_disable = 2130837660;

        @DrawableRes
        public static final int chat_emoji_switcher_focused = 2130837661;

        @DrawableRes
        public static final int chat_emoji_switcher_open = 2130837662;

        @DrawableRes
        public static final int chat_emoji_switcher_pressed = 2130837663;

        @DrawableRes
        public static final int chat_from = 2130837664;

        @DrawableRes
        public static final int chat_input_bg = 2130837665;

        @DrawableRes
        public static final int chat_inputfield = 2130837666;

        @DrawableRes
        public static final int chat_send = 2130837667;

        @DrawableRes
        public static final int chat_send_btn = 2130837668;

        @DrawableRes
        public static final int chat_send_disable = 2130837669;

        @DrawableRes
        public static final int chat_send_focused = 2130837670;

        @DrawableRes
        public static final int chat_send_pressed = 2130837671;

        @DrawableRes
        public static final int chat_send_state = 2130837672;

        @DrawableRes
        public static final int chat_titlebg = 2130837673;

        @DrawableRes
        public static final int chat_to = 2130837674;

        @DrawableRes
        public static final int chat_user_item = 2130837675;

        @DrawableRes
        public static final int chat_user_list = 2130837676;

        @DrawableRes
        public static final int chatfrom_bg = 2130837677;

        @DrawableRes
        public static final int chatfrom_bg_normal = 2130837678;

        @DrawableRes
        public static final int chatlist_user_icon_attend = 2130837679;

        @DrawableRes
        public static final int chatlist_user_icon_chairman = 2130837680;

        @DrawableRes
        public static final int chatlist_user_icon_observers = 2130837681;

        @DrawableRes
        public static final int chatlist_user_icon_offline = 2130837682;

        @DrawableRes
        public static final int chatlist_user_icon_presenter = 2130837683;

        @DrawableRes
        public static final int chatlist_user_icon_telephone = 2130837684;

        @DrawableRes
        public static final int chatto_bg = 2130837685;

        @DrawableRes
        public static final int chatto_bg_normal = 2130837686;

        @DrawableRes
        public static final int check_null = 2130837687;

        @DrawableRes
        public static final int check_off = 2130837688;

        @DrawableRes
        public static final int check_on = 2130837689;

        @DrawableRes
        public static final int checkbox_selector = 2130837690;

        @DrawableRes
        public static final int close_camera_state = 2130837691;

        @DrawableRes
        public static final int close_fullscreen = 2130837692;

        @DrawableRes
        public static final int close_fullscreen_focused = 2130837693;

        @DrawableRes
        public static final int close_fullscreen_pressed = 2130837694;

        @DrawableRes
        public static final int color_toolbox_selector = 2130837695;

        @DrawableRes
        public static final int combox_arrow = 2130837696;

        @DrawableRes
        public static final int combox_arrow_disable = 2130837697;

        @DrawableRes
        public static final int combox_arrow_focused = 2130837698;

        @DrawableRes
        public static final int combox_arrow_pressed = 2130837699;

        /**
         * The drawable block ends at 2130837700, which is 0x7F0200C4, entry index 196. That makes
         * 197 drawable constants, spanning indexes 0x0000 through 0x00C4 with no gaps.
         */
        @DrawableRes
        public static final int combox_arrowup = 2130837700;
    }

    /**
     * IDs share the 0x7F package byte with the drawables but carry a different type byte. For
     * example, 2131558681 is 0x7F0D0119: type 0x0D, entry 0x0119. Unlike the drawable block, these
     * entries are sorted by neither name nor value, so no value can be inferred from its
     * neighbours.
     */
    public static final class id {
        @IdRes
        public static final int tv_left = 2131558681;

        /**
         * tv_right is one below tv_left (2131558680 against 2131558681) although it is listed
         * after it. Position in this class says nothing about the value.
         */
        @IdRes
        public static final int tv_right = 2131558680;

        @IdRes
        public static final int tv_tip = 2131558530;

        @IdRes
        public static final int tv_title = 2131558533;

        @IdRes
        public static final int up = 2131558409;

        @IdRes
        public static final int useLogo = 2131558420;

        @IdRes
        public static final int view_offset_helper = 2131558410;

        @IdRes
        public static final int withText = 2131558455;

        @IdRes
        public static final int wrap_content = 2131558426;
        @IdRes
        public static final int white_board_tool_ball = 2131558580;

        @IdRes
        public static final int tv_meeting_name = 2131558594;

        @IdRes
        public static final int tv_meeting_number = 2131558596;

        @IdRes
        public static final int tv_time = 2131558607;

        @IdRes
        public static final int tv_user_count = 2131558609;

        @IdRes
        public static final int tv_message = 2131558699;

        @IdRes
        public static final int tv_meeting_role = 2131558600;

        @IdRes
        public static final int vertical_video_hide = 2131559177;

        @IdRes
        public static final int vertical_video_zoom = 2131559178;

        @IdRes
        public static final int tv_orientation = 2131559185;

        @IdRes
        public static final int wbattr_frame = 2131558893;

        @IdRes
        public static final int wb_switch_title = 2131559196;

        @IdRes
        public static final int wbsv = 2131559198;

        @IdRes
        public static final int webview = 2131559199;

        @IdRes
        public static final int tv_info = 2131558679;

        @IdRes
        public static final int tv_loading = 2131558559;

        @IdRes
        public static final int tv_local_mark = 2131558873;

        @IdRes
        public static final int tv_login = 2131558517;

        @IdRes
        public static final int tv_max_number = 2131559065;

        @IdRes
        public static final int tv_meet_id = 2131558998;

        @IdRes
        public static final int tv_meet_idvalue = 2131558999;

        @IdRes
        public static final int tv_meet_name = 2131558995;

        @IdRes
        public static final int tv_meet_namevalue = 2131558996;

        @IdRes
        public static final int tv_meet_num = 2131559001;

        @IdRes
        public static final int tv_meet_numvalue = 2131559002;

        @IdRes
        public static final int tv_meet_role = 2131559004;

        @IdRes
        public static final int tv_meet_rolevalue = 2131559005;

        @IdRes
        public static final int tv_meeting_current_number = 2131558598;

        @IdRes
        public static final int tv_more_info = 2131558823;

        @IdRes
        public static final int tv_more_main = 2131558820;

        @IdRes
        public static final int tv_more_msg = 2131558644;

        @IdRes
        public static final int tv_more_share = 2131558827;

        @IdRes
        public static final int tv_msg = 2131558778;

        @IdRes
        public static final int tv_my_device = 2131559191;

        @IdRes
        public static final int tv_name = 2131558864;

        @IdRes
        public static final int tv_number = 2131559170;

        @IdRes
        public static final int tv_online_number = 2131559064;

        @IdRes
        public static final int tv_product_name = 2131558605;

        @IdRes
        public static final int tv_progress = 2131558713;

        @IdRes
        public static final int tv_receive_video = 2131559188;

        @IdRes
        public static final int tv_remind = 2131558683;

        @IdRes
        public static final int tv_robot_connected = 2131558869;

        @IdRes
        public static final int tv_robot_disconnect = 2131558754;

        @IdRes
        public static final int tv_robot_edit_name = 2131558753;

        @IdRes
        public static final int tv_role = 2131558944;

        @IdRes
        public static final int tv_room_name = 2131559063;

        @IdRes
        public static final int tv_service_phone = 2131559155;

        @IdRes
        public static final int tv_set_server = 2131559181;

        @IdRes
        public static final int tv_set_speech = 2131559038;

        @IdRes
        public static final int tv_setting = 2131558831;

        @IdRes
        public static final int tv_share_document = 2131558951;

        @IdRes
        public static final int tv_share_photos = 2131558957;

        @IdRes
        public static final int tv_share_picturies = 2131558954;

        @IdRes
        public static final int tv_share_white = 2131558948;

        @IdRes
        public static final int tv_top_title = 2131558993;

        @IdRes
        public static final int tv_uninstall = 2131558678;

        @IdRes
        public static final int tv_update = 2131558708;

        @IdRes
        public static final int tv_upgrade = 2131559151;

        @IdRes
        public static final int tv_url = 2131558856;

        @IdRes
        public static final int tv_username = 2131558641;

        @IdRes
        public static final int tv_version = 2131558506;

        @IdRes
        public static final int tv_video_guider1 = 2131559139;

        @IdRes
        public static final int tv_video_guider2 = 2131559140;

        @IdRes
        public static final int tv_video_know = 2131559141;

        @IdRes
        public static final int user_chat = 2131558658;

        @IdRes
        public static final int user_toolbar = 2131558843;

        @IdRes
        public static final int useritem_audio = 2131559104;

        @IdRes
        public static final int useritem_description = 2131559102;

        @IdRes
        public static final int useritem_main = 2131559103;

        @IdRes
        public static final int useritem_mes = 2131559135;

        @IdRes
        public static final int useritem_more = 2131559137;

        @IdRes
        public static final int useritem_right = 2131559099;

        @IdRes
        public static final int useritem_username = 2131559101;

        @IdRes
        public static final int useritem_vedio = 2131559134;

        @IdRes
        public static final int vertical_scroll_video_layout = 2131559174;

        @IdRes
        public static final int vertical_scrollview = 2131559175;

        @IdRes
        public static final int vertical_tool_layout = 2131559176;

        @IdRes
        public static final int video_Image_view = 2131558966;

        @IdRes
        public static final int video_list = 2131559017;

        @IdRes
        public static final int video_text_view = 2131558967;

        @IdRes
        public static final int view_bottom = 2131558633;

        @IdRes
        public static final int vnc_stop_button = 2131558842;

        @IdRes
        public static final int volume_image_button = 2131558584;

        @IdRes
        public static final int vp_guide = 2131558549;

        @IdRes
        public static final int vp_room_list = 2131558836;

    }
}
