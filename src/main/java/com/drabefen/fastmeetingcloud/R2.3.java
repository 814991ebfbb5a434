package com.drabefen.fastmeetingcloud;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource ids as compile-time int constants. Because every field is static final
 * with a literal value, the compiler copies the number into any class that reads it, so a changed
 * value here reaches callers only after they are recompiled too. Being constant expressions, these
 * ids can also be used as annotation arguments and switch case labels, where non-constant ids such
 * as a library module's R fields cannot.
 */
public final class R2 {

    /**
     * All 297 entries share the high half 0x7f02 and differ only in the low 16 bits. They run
     * without gaps from 0x00c5 up to 0x01ed (0x01ed minus 0x00c5 is 0x128, which is 296 steps, so
     * 297 ids). Each value must equal the id the resource table assigns to the drawable of the
     * same name. A wrong number still compiles but loads a different image at run time, or fails
     * the lookup.
     */
    public static final class drawable {
        @DrawableRes
        public static final int combox_arrowup_disable=0x7f0200c5;
        @DrawableRes
        public static final int combox_arrowup_focused=0x7f0200c6;
        @DrawableRes
        public static final int combox_arrowup_pressed=0x7f0200c7;
        @DrawableRes
        public static final int commbox_down=0x7f0200c8;
        @DrawableRes
        public static final int commbox_up=0x7f0200c9;
        @DrawableRes
        public static final int comple_btn_back=0x7f0200ca;
        @DrawableRes
        public static final int customer_btn_check=0x7f0200cb;
        @DrawableRes
        public static final int customer_btn_check_off=0x7f0200cc;
        @DrawableRes
        public static final int customer_btn_check_off_disable=0x7f0200cd;
        @DrawableRes
        public static final int customer_btn_check_off_disable_focused=0x7f0200ce;
        @DrawableRes
        public static final int customer_btn_check_off_pressed=0x7f0200cf;
        @DrawableRes
        public static final int customer_btn_check_off_selected=0x7f0200d0;
        @DrawableRes
        public static final int customer_btn_check_on=0x7f0200d1;
        @DrawableRes
        public static final int customer_btn_check_on_disable=0x7f0200d2;
        @DrawableRes
        public static final int customer_btn_check_on_disable_focused=0x7f0200d3;
        @DrawableRes
        public static final int customer_btn_check_on_pressed=0x7f0200d4;
        @DrawableRes
        public static final int customer_btn_check_on_selected=0x7f0200d5;
        @DrawableRes
        public static final int customer_popup_bottom=0x7f0200d6;
        @DrawableRes
        public static final int customer_popup_center=0x7f0200d7;
        @DrawableRes
        public static final int customer_popup_full=0x7f0200d8;
        @DrawableRes
        public static final int customer_popup_top=0x7f0200d9;
        @DrawableRes
        public static final int default_audio=0x7f0200da;
        @DrawableRes
        public static final int default_media=0x7f0200db;
        @DrawableRes
        public static final int default_screen=0x7f0200dc;
        @DrawableRes
        public static final int design_fab_background=0x7f0200dd;
        @DrawableRes
        public static final int design_snackbar_background=0x7f0200de;
        @DrawableRes
        public static final int devlist_battery_bg=0x7f0200df;
        @DrawableRes
        public static final int devlist_battery_capacity=0x7f0200e0;
        @DrawableRes
        public static final int devlist_bt_opened=0x7f0200e1;
        @DrawableRes
        public static final int devlist_bt_opened_pressed=0x7f0200e2;
        @DrawableRes
        public static final int devlist_edit=0x7f0200e3;
        @DrawableRes
        public static final int devlist_edit_pressed=0x7f0200e4;
        @DrawableRes
        public static final int devlist_icon_bt=0x7f0200e5;
        @DrawableRes
        public static final int devlist_img_null=0x7f0200e6;
        @DrawableRes
        public static final int devlist_more=0x7f0200e7;
        @DrawableRes
        public static final int devlist_more_pressed=0x7f0200e8;
        @DrawableRes
        public static final int dialog_bg=0x7f0200e9;
        @DrawableRes
        public static final int dialog_btn_left_selelct=0x7f0200ea;
        @DrawableRes
        public static final int dialog_btn_right_selelct=0x7f0200eb;
        @DrawableRes
        public static final int dialog_btn_selelct=0x7f0200ec;
        @DrawableRes
        public static final int dialog_camlist_bg=0x7f0200ed;
        @DrawableRes
        public static final int dialog_notice_bg=0x7f0200ee;
        @DrawableRes
        public static final int disable_camera=0x7f0200ef;
        @DrawableRes
        public static final int divider_list=0x7f0200f0;
        @DrawableRes
        public static final int document_item_bg=0x7f0200f1;
        @DrawableRes
        public static final int drawable_feedback_input=0x7f0200f2;
        @DrawableRes
        public static final int edit_border_server_n=0x7f0200f3;
        @DrawableRes
        public static final int edit_border_server_p=0x7f0200f4;
        @DrawableRes
        public static final int edit_toolbox_selector=0x7f0200f5;
        @DrawableRes
        public static final int edittext=0x7f0200f6;
        @DrawableRes
        public static final int edittext_faild=0x7f0200f7;
        @DrawableRes
        public static final int edittext_focused=0x7f0200f8;
        @DrawableRes
        public static final int edt_background=0x7f0200f9;
        @DrawableRes
        public static final int eraser_toolbox_selector=0x7f0200fa;
        @DrawableRes
        public static final int feedback_input=0x7f0200fb;
        @DrawableRes
        public static final int feedback_input_focused=0x7f0200fc;
        /**
         * The plain name file sorts ahead of file_list_doc because a shorter prefix orders first.
         * Its id 0x7f0200fd is therefore two below 0x7f0200ff, the id of file_list_folder.
         */
        @DrawableRes
        public static final int file=0x7f0200fd;
        @DrawableRes
        public static final int file_list_doc=0x7f0200fe;
        @DrawableRes
        public static final int file_list_folder=0x7f0200ff;
        /**
         * The low half carries from 0x00ff to 0x0100 here, so 0x7f0200ff is followed by
         * 0x7f020100. The entry index is a 16-bit field, and the carry never spills into the
         * 0x7f02 part.
         */
        @DrawableRes
        public static final int file_list_pdf=0x7f020100;
        @DrawableRes
        public static final int file_list_picture=0x7f020101;
        @DrawableRes
        public static final int file_list_ppt=0x7f020102;
        @DrawableRes
        public static final int file_list_txt=0x7f020103;
        @DrawableRes
        public static final int file_list_unknown=0x7f020104;
        @DrawableRes
        public static final int file_list_xls=0x7f020105;
        @DrawableRes
        public static final int folder=0x7f020106;
        @DrawableRes
        public static final int front_camera_state=0x7f020107;
        @DrawableRes
        public static final int general_body_bg=0x7f020108;
        @DrawableRes
        public static final int go_back=0x7f020109;
        @DrawableRes
        public static final int grouproom_enter=0x7f02010a;
        @DrawableRes
        public static final int grouproom_title=0x7f02010b;
        @DrawableRes
        public static final int guan=0x7f02010c;
        @DrawableRes
        public static final int guide_chn=0x7f02010d;
        @DrawableRes
        public static final int guide_eng=0x7f02010e;
        @DrawableRes
        public static final int guide_tc=0x7f02010f;
        @DrawableRes
        public static final int ic_del=0x7f020110;
        @DrawableRes
        public static final int ic_menu_close_clear_cancel=0x7f020111;
        @DrawableRes
        public static final int ic_pen_notification=0x7f020112;
        @DrawableRes
        public static final int ic_pen_notification_small=0x7f020113;
        @DrawableRes
        public static final int ic_redo=0x7f020114;
        @DrawableRes
        public static final int ic_redo_disabled=0x7f020115;
        @DrawableRes
        public static final int ic_undo=0x7f020116;
        @DrawableRes
        public static final int ic_undo_disabled=0x7f020117;
        @DrawableRes
        public static final int ic_width_1=0x7f020118;
        @DrawableRes
        public static final int ic_width_2=0x7f020119;
        @DrawableRes
        public static final int ic_width_3=0x7f02011a;
        @DrawableRes
        public static final int icon_search=0x7f02011b;
        @DrawableRes
        public static final int img_not_selector=0x7f02011c;
        @DrawableRes
        public static final int img_null=0x7f02011d;
        @DrawableRes
        public static final int img_selector=0x7f02011e;
        @DrawableRes
        public static final int img_toolbox_selector=0x7f02011f;
        @DrawableRes
        public static final int inputfield=0x7f020120;
        @DrawableRes
        public static final int inputfield_disable=0x7f020121;
        @DrawableRes
        public static final int item_checkbox_background=0x7f020122;
        @DrawableRes
        public static final int item_ripple_bg=0x7f020123;
        @DrawableRes
        public static final int item_server_list=0x7f020124;
        @DrawableRes
        public static final int kai=0x7f020125;
        @DrawableRes
        public static final int land_mark_bg=0x7f020126;
        @DrawableRes
        public static final int land_mark_color_black=0x7f020127;
        @DrawableRes
        public static final int land_mark_color_black_background=0x7f020128;
        @DrawableRes
        public static final int land_mark_color_black_focused=0x7f020129;
        @DrawableRes
        public static final int land_mark_color_black_pressed=0x7f02012a;
        @DrawableRes
        public static final int land_mark_color_blue=0x7f02012b;
        /**
         * The entry ending in blue2 sorts before blue_background because the character '2' (0x32)
         * is lower than '_' (0x5f). This is why the blue2 group sits between land_mark_color_blue
         * and land_mark_color_blue_background.
         */
        @DrawableRes
        public static final int land_mark_color_blue2=0x7f02012c;
        @DrawableRes
        public static final int land_mark_color_blue2_background=0x7f02012d;
        @DrawableRes
        public static final int land_mark_color_blue2_focused=0x7f02012e;
        @DrawableRes
        public static final int land_mark_color_blue2_pressed=0x7f02012f;
        @DrawableRes
        public static final int land_mark_color_blue_background=0x7f020130;
        @DrawableRes
        public static final int land_mark_color_blue_focused=0x7f020131;
        @DrawableRes
        public static final int land_mark_color_blue_pressed=0x7f020132;
        /**
         * land_mark_color_disable sits between the blue and gray groups only because of sort
         * order. The ids do not mark any grouping by color or state.
         */
        @DrawableRes
        public static final int land_mark_color_disable=0x7f020133;
        @DrawableRes
        public static final int land_mark_color_gray=0x7f020134;
        @DrawableRes
        public static final int land_mark_color_gray_background=0x7f020135;
        @DrawableRes
        public static final int land_mark_color_gray_focused=0x7f020136;
        @DrawableRes
        public static final int land_mark_color_gray_pressed=0x7f020137;
        @DrawableRes
        public static final int land_mark_color_green=0x7f020138;
        @DrawableRes
        public static final int land_mark_color_green_background=0x7f020139;
        @DrawableRes
        public static final int land_mark_color_green_focused=0x7f02013a;
        @DrawableRes
        public static final int land_mark_color_green_pressed=0x7f02013b;
        @DrawableRes
        public static final int land_mark_color_orange=0x7f02013c;
        @DrawableRes
        public static final int land_mark_color_orange_background=0x7f02013d;
        @DrawableRes
        public static final int land_mark_color_orange_focused=0x7f02013e;
        @DrawableRes
        public static final int land_mark_color_orange_pressed=0x7f02013f;
        @DrawableRes
        public static final int land_mark_color_red=0x7f020140;
        @DrawableRes
        public static final int land_mark_color_red_background=0x7f020141;
        @DrawableRes
        public static final int land_mark_color_red_focused=0x7f020142;
        @DrawableRes
        public static final int land_mark_color_red_pressed=0x7f020143;
        @DrawableRes
        public static final int land_mark_color_yellow=0x7f020144;
        @DrawableRes
        public static final int land_mark_color_yellow_background=0x7f020145;
        @DrawableRes
        public static final int land_mark_color_yellow_focused=0x7f020146;
        @DrawableRes
        public static final int land_mark_color_yellow_pressed=0x7f020147;
        @DrawableRes
        public static final int land_mark_eraser=0x7f020148;
        @DrawableRes
        public static final int land_mark_eraser_background=0x7f020149;
        @DrawableRes
        public static final int land_mark_eraser_focused=0x7f02014a;
        @DrawableRes
        public static final int land_mark_eraser_pressed=0x7f02014b;
        @DrawableRes
        public static final int land_mark_pencil=0x7f02014c;
        @DrawableRes
        public static final int land_mark_pencil_black=0x7f02014d;
        @DrawableRes
        public static final int land_mark_pencil_blue=0x7f02014e;
        @DrawableRes
        public static final int land_mark_pencil_blue2=0x7f02014f;
        @DrawableRes
        public static final int land_mark_pencil_focused=0x7f020150;
        @DrawableRes
        public static final int land_mark_pencil_gray=0x7f020151;
        @DrawableRes
        public static final int land_mark_pencil_green=0x7f020152;
        @DrawableRes
        public static final int land_mark_pencil_orange=0x7f020153;
        @DrawableRes
        public static final int land_mark_pencil_red=0x7f020154;
        @DrawableRes
        public static final int land_mark_pencil_yellow=0x7f020155;
        @DrawableRes
        public static final int land_share_video_fold=0x7f020156;
        @DrawableRes
        public static final int land_share_video_fold_pressed=0x7f020157;
        @DrawableRes
        public static final int land_share_video_fold_select=0x7f020158;
        @DrawableRes
        public static final int land_share_video_hide=0x7f020159;
        @DrawableRes
        public static final int land_share_video_hide_pressed=0x7f02015a;
        @DrawableRes
        public static final int land_share_video_hide_select=0x7f02015b;
        @DrawableRes
        public static final int land_share_video_open=0x7f02015c;
        @DrawableRes
        public static final int land_share_video_open_pressed=0x7f02015d;
        @DrawableRes
        public static final int land_share_video_open_select=0x7f02015e;
        @DrawableRes
        public static final int landscape_logo=0x7f02015f;
        @DrawableRes
        public static final int landscape_logo_port=0x7f020160;
        @DrawableRes
        public static final int largevideo_default=0x7f020161;
        @DrawableRes
        public static final int launcher_btn=0x7f020162;
        @DrawableRes
        public static final int launcher_btn_disable=0x7f020163;
        @DrawableRes
        public static final int launcher_btn_focused=0x7f020164;
        @DrawableRes
        public static final int launcher_btn_pressed=0x7f020165;
        @DrawableRes
        public static final int launcher_guide1=0x7f020166;
        @DrawableRes
        public static final int launcher_guide2=0x7f020167;
        @DrawableRes
        public static final int launcher_guide3=0x7f020168;
        @DrawableRes
        public static final int launcher_guide4=0x7f020169;
        @DrawableRes
        public static final int launcher_point=0x7f02016a;
        @DrawableRes
        public static final int launcher_point_current=0x7f02016b;
        @DrawableRes
        public static final int list_bottom_selector=0x7f02016c;
        @DrawableRes
        public static final int list_checkmark=0x7f02016d;
        @DrawableRes
        public static final int list_driver=0x7f02016e;
        @DrawableRes
        public static final int list_top_selector=0x7f02016f;
        @DrawableRes
        public static final int listview_bg=0x7f020170;
        @DrawableRes
        public static final int loading=0x7f020171;
        @DrawableRes
        public static final int loading_bg=0x7f020172;
        @DrawableRes
        public static final int local_vedio_shap=0x7f020173;
        @DrawableRes
        public static final int login_back=0x7f020174;
        @DrawableRes
        public static final int login_background=0x7f020175;
        @DrawableRes
        public static final int login_edit_normal=0x7f020176;
        @DrawableRes
        public static final int login_edit_pressed=0x7f020177;
        @DrawableRes
        public static final int login_editbox=0x7f020178;
        @DrawableRes
        public static final int login_qq=0x7f020179;
        @DrawableRes
        public static final int login_qq_pressed=0x7f02017a;
        @DrawableRes
        public static final int login_wechat=0x7f02017b;
        @DrawableRes
        public static final int login_wechat_pressed=0x7f02017c;
        @DrawableRes
        public static final int main_bg=0x7f02017d;
        @DrawableRes
        public static final int main_exit_full=0x7f02017e;
        @DrawableRes
        public static final int main_guide1=0x7f02017f;
        @DrawableRes
        public static final int main_guide2=0x7f020180;
        @DrawableRes
        public static final int main_top_right_seeting=0x7f020181;
        @DrawableRes
        public static final int main_top_right_video=0x7f020182;
        @DrawableRes
        public static final int main_top_right_video2=0x7f020183;
        @DrawableRes
        public static final int mark_bg=0x7f020184;
        @DrawableRes
        public static final int mark_color_black=0x7f020185;
        @DrawableRes
        public static final int mark_color_black_background=0x7f020186;
        @DrawableRes
        public static final int mark_color_black_focused=0x7f020187;
        @DrawableRes
        public static final int mark_color_black_pressed=0x7f020188;
        @DrawableRes
        public static final int mark_color_blue=0x7f020189;
        /**
         * The mark_color_* ids repeat the land_mark_color_* names one for one, with the same order
         * and state suffixes, 36 entries each. Each one is offset by 0x5e, for example red
         * 0x7f020140 against 0x7f02019e. That offset holds only while no drawable name falls
         * between the two prefixes.
         */
        @DrawableRes
        public static final int mark_color_blue2=0x7f02018a;
        @DrawableRes
        public static final int mark_color_blue2_background=0x7f02018b;
        @DrawableRes
        public static final int mark_color_blue2_focused=0x7f02018c;
        @DrawableRes
        public static final int mark_color_blue2_pressed=0x7f02018d;
        @DrawableRes
        public static final int mark_color_blue_background=0x7f02018e;
        @DrawableRes
        public static final int mark_color_blue_focused=0x7f02018f;
        @DrawableRes
        public static final int mark_color_blue_pressed=0x7f020190;
        @DrawableRes
        public static final int mark_color_disable=0x7f020191;
        @DrawableRes
        public static final int mark_color_gray=0x7f020192;
        @DrawableRes
        public static final int mark_color_gray_background=0x7f020193;
        @DrawableRes
        public static final int mark_color_gray_focused=0x7f020194;
        @DrawableRes
        public static final int mark_color_gray_pressed=0x7f020195;
        @DrawableRes
        public static final int mark_color_green=0x7f020196;
        @DrawableRes
        public static final int mark_color_green_background=0x7f020197;
        @DrawableRes
        public static final int mark_color_green_focused=0x7f020198;
        @DrawableRes
        public static final int mark_color_green_pressed=0x7f020199;
        @DrawableRes
        public static final int mark_color_orange=0x7f02019a;
        @DrawableRes
        public static final int mark_color_orange_background=0x7f02019b;
        @DrawableRes
        public static final int mark_color_orange_focused=0x7f02019c;
        @DrawableRes
        public static final int mark_color_orange_pressed=0x7f02019d;
        @DrawableRes
        public static final int mark_color_red=0x7f02019e;
        @DrawableRes
        public static final int mark_color_red_background=0x7f02019f;
        @DrawableRes
        public static final int mark_color_red_focused=0x7f0201a0;
        @DrawableRes
        public static final int mark_color_red_pressed=0x7f0201a1;
        @DrawableRes
        public static final int mark_color_yellow=0x7f0201a2;
        @DrawableRes
        public static final int mark_color_yellow_background=0x7f0201a3;
        @DrawableRes
        public static final int mark_color_yellow_focused=0x7f0201a4;
        @DrawableRes
        public static final int mark_color_yellow_pressed=0x7f0201a5;
        @DrawableRes
        public static final int mark_complete_background=0x7f0201a6;
        @DrawableRes
        public static final int mark_eraser=0x7f0201a7;
        @DrawableRes
        public static final int mark_eraser_background=0x7f0201a8;
        @DrawableRes
        public static final int mark_eraser_focused=0x7f0201a9;
        @DrawableRes
        public static final int mark_eraser_pressed=0x7f0201aa;
        @DrawableRes
        public static final int mark_guide_land=0x7f0201ab;
        @DrawableRes
        public static final int mark_guide_port=0x7f0201ac;
        @DrawableRes
        public static final int mark_pencil=0x7f0201ad;
        @DrawableRes
        public static final int mark_pencil_black=0x7f0201ae;
        @DrawableRes
        public static final int mark_pencil_blue=0x7f0201af;
        @DrawableRes
        public static final int mark_pencil_blue2=0x7f0201b0;
        @DrawableRes
        public static final int mark_pencil_focused=0x7f0201b1;
        @DrawableRes
        public static final int mark_pencil_gray=0x7f0201b2;
        @DrawableRes
        public static final int mark_pencil_green=0x7f0201b3;
        @DrawableRes
        public static final int mark_pencil_orange=0x7f0201b4;
        @DrawableRes
        public static final int mark_pencil_red=0x7f0201b5;
        @DrawableRes
        public static final int mark_pencil_yellow=0x7f0201b6;
        @DrawableRes
        public static final int meeting_bg=0x7f0201b7;
        @DrawableRes
        public static final int meeting_bg_disable=0x7f0201b8;
        @DrawableRes
        public static final int meeting_info_conference=0x7f0201b9;
        @DrawableRes
        public static final int meeting_info_number=0x7f0201ba;
        @DrawableRes
        public static final int meeting_info_role=0x7f0201bb;
        @DrawableRes
        public static final int meeting_info_user=0x7f0201bc;
        @DrawableRes
        public static final int meeting_list_bg=0x7f0201bd;
        @DrawableRes
        public static final int meeting_list_info=0x7f0201be;
        @DrawableRes
        public static final int meeting_list_info_button_background=0x7f0201bf;
        @DrawableRes
        public static final int meeting_list_info_disable=0x7f0201c0;
        @DrawableRes
        public static final int meeting_list_info_focused=0x7f0201c1;
        @DrawableRes
        public static final int meeting_list_info_pressed=0x7f0201c2;
        @DrawableRes
        public static final int meeting_list_no_meeting=0x7f0201c3;
        @DrawableRes
        public static final int meeting_video_close=0x7f0201c4;
        @DrawableRes
        public static final int meeting_video_close_disable=0x7f0201c5;
        @DrawableRes
        public static final int meeting_video_close_focused=0x7f0201c6;
        @DrawableRes
        public static final int meeting_video_close_pressed=0x7f0201c7;
        @DrawableRes
        public static final int meetingdoc_toolbox_selector=0x7f0201c8;
        @DrawableRes
        public static final int menu_background=0x7f0201c9;
        @DrawableRes
        public static final int menu_delete=0x7f0201ca;
        @DrawableRes
        public static final int menu_delete_pressed=0x7f0201cb;
        @DrawableRes
        public static final int menu_exit=0x7f0201cc;
        @DrawableRes
        public static final int menu_exit_disable=0x7f0201cd;
        @DrawableRes
        public static final int menu_exit_focused=0x7f0201ce;
        @DrawableRes
        public static final int menu_exit_pressed=0x7f0201cf;
        /**
         * The _state entries sort after the _disable, _focused and _pressed variants sharing the
         * prefix. An id's position therefore says nothing about which entry is the base image.
         */
        @DrawableRes
        public static final int menu_exit_state=0x7f0201d0;
        @DrawableRes
        public static final int menu_input_clear=0x7f0201d1;
        @DrawableRes
        public static final int menu_localcam=0x7f0201d2;
        @DrawableRes
        public static final int menu_localcam_open=0x7f0201d3;
        @DrawableRes
        public static final int menu_rename=0x7f0201d4;
        @DrawableRes
        public static final int menu_setting_state=0x7f0201d5;
        @DrawableRes
        public static final int menu_settings=0x7f0201d6;
        @DrawableRes
        public static final int menu_settings_disable=0x7f0201d7;
        @DrawableRes
        public static final int menu_settings_focused=0x7f0201d8;
        @DrawableRes
        public static final int menu_settings_pressed=0x7f0201d9;
        @DrawableRes
        public static final int menu_share_doc=0x7f0201da;
        @DrawableRes
        public static final int menu_share_doc_disable=0x7f0201db;
        @DrawableRes
        public static final int menu_share_doc_pressed=0x7f0201dc;
        @DrawableRes
        public static final int menu_share_docs=0x7f0201dd;
        @DrawableRes
        public static final int menu_share_new=0x7f0201de;
        @DrawableRes
        public static final int menu_share_new_disable=0x7f0201df;
        @DrawableRes
        public static final int menu_share_new_pressed=0x7f0201e0;
        @DrawableRes
        public static final int menu_share_photo=0x7f0201e1;
        @DrawableRes
        public static final int menu_share_photo_disable=0x7f0201e2;
        @DrawableRes
        public static final int menu_share_photo_pressed=0x7f0201e3;
        @DrawableRes
        public static final int menu_share_picture=0x7f0201e4;
        @DrawableRes
        public static final int menu_share_picture_disable=0x7f0201e5;
        @DrawableRes
        public static final int menu_share_picture_pressed=0x7f0201e6;
        @DrawableRes
        public static final int menu_share_pictures=0x7f0201e7;
        @DrawableRes
        public static final int menu_share_screen=0x7f0201e8;
        @DrawableRes
        public static final int menu_share_screen_disable=0x7f0201e9;
        @DrawableRes
        public static final int menu_share_screen_pressed=0x7f0201ea;
        @DrawableRes
        public static final int menu_share_screen_select=0x7f0201eb;
        @DrawableRes
        public static final int menu_share_take_photo=0x7f0201ec;
        /**
         * This is the highest drawable id in the class. Any drawable whose name sorts after
         * menu_share_white_board has to take 0x7f0201ee and upward.
         */
        @DrawableRes
        public static final int menu_share_white_board=0x7f0201ed;
    }
}
