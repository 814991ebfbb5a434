/*
 * Maps resource names to Android resource ids as compile-time int constants, sorted into three
 * nested holder classes by kind: strings, drawables and view ids. Each field is public static
 * final with a literal initializer, so javac copies the number into every class that reads it, and
 * any field can serve as an annotation argument or a switch case label. There are no methods, no
 * mutable state and no call order to respect. Reading a field does not even initialize its holder
 * class, because constant variables are resolved at compile time. The support annotations on the
 * fields let Android Lint report an id of one kind passed where another kind is expected.
 */
package com.drabefen.fastmeetingcloud;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

/**
 * Declares nothing but the three nested classes, so it serves only as a namespace for expressions
 * such as R2.string.cancel, R2.drawable.folder or R2.id.webview. Callers hold inlined copies, so
 * changing a number here reaches an already compiled caller only after that caller is rebuilt. If
 * these numbers disagree with the resource table packaged with the app, a lookup lands on a
 * different resource of the same kind or fails outright. The compiler cannot notice either case,
 * because every field is a plain int.
 */
public final class R2 {
    /**
     * Each constant names a string resource, for calls such as Context.getString(int),
     * Resources.getString(int) or TextView.setText(int). Resources.getString throws
     * Resources.NotFoundException when no resource has the given id, so a wrong number here shows
     * up as that exception or as the wrong text, never as null. Field names are used exactly as
     * written, spelling included, as with accout_login_err or RESULT_SRVSTOPED.
     */
    public static final class string {
        /**
         * The abc_ constants from here to abc_toolbar_collapse_description form one run that rises
         * by one per field in declaration order, from 2131165184 to 2131165202. That is nineteen
         * values for nineteen fields.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 2131165184;
        @StringRes
        public static final int abc_action_bar_home_description_format = 2131165185;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
        @StringRes
        public static final int abc_action_bar_up_description = 2131165187;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2131165188;
        @StringRes
        public static final int abc_action_mode_done = 2131165189;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2131165190;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2131165191;
        /**
         * abc_capital_off (2131165192) and abc_capital_on (2131165193) are adjacent. Code that
         * derives one from the other by adding a flag works only as long as this particular
         * numbering holds, whereas naming both constants keeps working after any renumbering.
         */
        @StringRes
        public static final int abc_capital_off = 2131165192;
        @StringRes
        public static final int abc_capital_on = 2131165193;
        @StringRes
        public static final int abc_search_hint = 2131165194;
        @StringRes
        public static final int abc_searchview_description_clear = 2131165195;
        @StringRes
        public static final int abc_searchview_description_query = 2131165196;
        @StringRes
        public static final int abc_searchview_description_search = 2131165197;
        @StringRes
        public static final int abc_searchview_description_submit = 2131165198;
        @StringRes
        public static final int abc_searchview_description_voice = 2131165199;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2131165200;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2131165201;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2131165202;
        /**
         * about holds 2131165269, the number right after RESULT_VERIFYFAILED (2131165268), even
         * though the RESULT_ fields are declared at the bottom of this class. account_login
         * continues upward at 2131165270.
         */
        @StringRes
        public static final int about = 2131165269;
        @StringRes
        public static final int account_login = 2131165270;
        @StringRes
        public static final int account_login_account_hint = 2131165271;
        @StringRes
        public static final int account_login_password_hint = 2131165272;
        /**
         * accout_login_err is the identifier as written. A reference spelled any other way does
         * not compile, so a search for its uses has to match this exact spelling.
         */
        @StringRes
        public static final int accout_login_err = 2131165273;
        @StringRes
        public static final int allow = 2131165274;
        @StringRes
        public static final int app_name_hst = 2131165275;
        /**
         * appbar_scrolling_view_behavior jumps to 2131165805, far above the fields declared on
         * either side of it, app_name_hst (2131165275) and appliaction_error (2131165276). The
         * value of a field therefore cannot be guessed from where it is declared.
         */
        @StringRes
        public static final int appbar_scrolling_view_behavior = 2131165805;
        @StringRes
        public static final int appliaction_error = 2131165276;
        @StringRes
        public static final int applyMainSpeaker = 2131165277;
        @StringRes
        public static final int apply_account = 2131165278;
        @StringRes
        public static final int apply_hst_account = 2131165279;
        @StringRes
        public static final int applyingSpeaker = 2131165280;
        @StringRes
        public static final int attender = 2131165281;
        @StringRes
        public static final int back = 2131165282;
        @StringRes
        public static final int band_hst_account = 2131165283;
        @StringRes
        public static final int band_tip = 2131165284;
        @StringRes
        public static final int battery = 2131165285;
        @StringRes
        public static final int binding = 2131165286;
        @StringRes
        public static final int binding_hst_account = 2131165287;
        @StringRes
        public static final int binding_success = 2131165288;
        @StringRes
        public static final int binding_success_tip = 2131165289;
        @StringRes
        public static final int bluetooth_disconnect = 2131165290;
        @StringRes
        public static final int bottom_sheet_behavior = 2131165806;
        /**
         * bottom_sheet_behavior (2131165806) and buyPhoneNumber (2131165807) belong to a high run
         * from 2131165804 to 2131165812. That run is spread over nine fields declared in separate
         * places: COMPANY_NUM, appbar_scrolling_view_behavior, bottom_sheet_behavior,
         * buyPhoneNumber, character_counter_pattern, default_password, default_server_port,
         * legal_text_password and legal_text_uri, in rising value order.
         */
        @StringRes
        public static final int buyPhoneNumber = 2131165807;
        @StringRes
        public static final int buy_product = 2131165291;
        /**
         * callSure and call_center sit side by side in different naming styles. The compiler gives
         * the style no meaning, and each is a separate constant with its own value: 2131165292 and
         * 2131165293.
         */
        @StringRes
        public static final int callSure = 2131165292;
        @StringRes
        public static final int call_center = 2131165293;
        @StringRes
        public static final int call_phone_fail = 2131165294;
        @StringRes
        public static final int camera = 2131165295;
        @StringRes
        public static final int camera_back = 2131165296;
        @StringRes
        public static final int camera_close = 2131165297;
        @StringRes
        public static final int camera_front = 2131165298;
        @StringRes
        public static final int camera_title = 2131165299;
        @StringRes
        public static final int canJoin = 2131165300;
        @StringRes
        public static final int can_not_broadcast_video_tip = 2131165301;
        @StringRes
        public static final int can_not_mark_while_share_media = 2131165302;
        @StringRes
        public static final int can_not_mark_while_share_screem = 2131165303;
        @StringRes
        public static final int cancel = 2131165304;
        @StringRes
        public static final int cancelDownload = 2131165305;
        @StringRes
        public static final int cancel_check_update_tips = 2131165306;
        @StringRes
        public static final int cancel_login_tip = 2131165307;
        @StringRes
        public static final int chair_application = 2131165308;
        @StringRes
        public static final int chair_password = 2131165309;
        @StringRes
        public static final int change_receive_rules_tip = 2131165310;
        @StringRes
        public static final int character_counter_pattern = 2131165808;
        @StringRes
        public static final int chat = 2131165311;
        /**
         * The chat_ fields from chat (2131165311) through chat_to (2131165327) rise by one per
         * declaration. Mixed suffixes such as chat_send_liaotian and chat_sendto_you do not break
         * that run.
         */
        @StringRes
        public static final int chat_all_forbid = 2131165312;
        @StringRes
        public static final int chat_forbid = 2131165313;
        @StringRes
        public static final int chat_null = 2131165314;
        @StringRes
        public static final int chat_rescve_all = 2131165315;
        @StringRes
        public static final int chat_rescve_shuo = 2131165316;
        @StringRes
        public static final int chat_rescve_yu = 2131165317;
        @StringRes
        public static final int chat_select_obj = 2131165318;
        @StringRes
        public static final int chat_select_user = 2131165319;
        @StringRes
        public static final int chat_send_all = 2131165320;
        /**
         * chat_send_btn also exists in the drawable holder, as 2130837668, while this one is
         * 2131165321. Only the enclosing class name tells them apart. With static on-demand
         * imports of both R2.string and R2.drawable, a bare chat_send_btn is ambiguous and fails
         * to compile where it is used.
         */
        @StringRes
        public static final int chat_send_btn = 2131165321;
        @StringRes
        public static final int chat_send_liaotian = 2131165322;
        @StringRes
        public static final int chat_send_yu = 2131165323;
        @StringRes
        public static final int chat_sendto_all = 2131165324;
        @StringRes
        public static final int chat_sendto_you = 2131165325;
        @StringRes
        public static final int chat_title = 2131165326;
        @StringRes
        public static final int chat_to = 2131165327;
        @StringRes
        public static final int checkInput = 2131165328;
        @StringRes
        public static final int checkNet = 2131165329;
        @StringRes
        public static final int checkUpdateFail = 2131165330;
        @StringRes
        public static final int checkUpgrade = 2131165331;
        @StringRes
        public static final int check_locak_video = 2131165332;
        @StringRes
        public static final int checkingUpdate = 2131165333;
        @StringRes
        public static final int click_sign_in = 2131165334;
        /**
         * close holds 2131165204 although it is declared between click_sign_in (2131165334) and
         * closeRoom (2131165335). Together with disconnect_device at 2131165205, it sits just
         * after the abc_ run rather than among its alphabetical neighbours.
         */
        @StringRes
        public static final int close = 2131165204;
        /**
         * closeRoom (2131165335) and close_room (2131165336) are two separate constants. Swapping
         * one for the other changes which string resource is loaded.
         */
        @StringRes
        public static final int closeRoom = 2131165335;
        @StringRes
        public static final int close_room = 2131165336;
        @StringRes
        public static final int company = 2131165337;
        @StringRes
        public static final int complete = 2131165338;
        @StringRes
        public static final int completed = 2131165339;
        @StringRes
        public static final int connect_lock_room = 2131165340;
        @StringRes
        public static final int connected = 2131165341;
        @StringRes
        public static final int connected_devices = 2131165342;
        @StringRes
        public static final int connected_timeout = 2131165343;
        @StringRes
        public static final int connected_wifi_receive_video = 2131165344;
        @StringRes
        public static final int connecting_other_device = 2131165345;
        @StringRes
        public static final int copyright = 2131165346;
        @StringRes
        public static final int corporate_name = 2131165347;
        @StringRes
        public static final int createRoomSuccess = 2131165348;
        @StringRes
        public static final int create_meeting = 2131165349;
        @StringRes
        public static final int datanet_cancle = 2131165350;
        @StringRes
        public static final int datanet_remind = 2131165351;
        @StringRes
        public static final int datanet_sure = 2131165352;
        @StringRes
        public static final int datanet_title = 2131165353;
        @StringRes
        public static final int default_password = 2131165809;
        /**
         * default_server_port names a string, so it resolves to text. Code that needs a port
         * number must parse that text, and Integer.parseInt throws NumberFormatException if the
         * text is not a plain decimal integer.
         */
        @StringRes
        public static final int default_server_port = 2131165810;
        @StringRes
        public static final int deleteSuccess = 2131165354;
        @StringRes
        public static final int deleteSure = 2131165355;
        @StringRes
        public static final int device_detail = 2131165356;
        @StringRes
        public static final int dialog_msg_yz = 2131165357;
        @StringRes
        public static final int disconnect_bluetooth = 2131165358;
        /**
         * disconnect_device is 2131165205, while its neighbours disconnect_bluetooth and
         * do_not_accept_pc_virtual_vnc are 2131165358 and 2131165359.
         */
        @StringRes
        public static final int disconnect_device = 2131165205;
        @StringRes
        public static final int do_not_accept_pc_virtual_vnc = 2131165359;
        @StringRes
        public static final int document = 2131165360;
        @StringRes
        public static final int doing_binding = 2131165361;
        @StringRes
        public static final int down_fail_nonet = 2131165362;
        @StringRes
        public static final int downloadFail = 2131165363;
        @StringRes
        public static final int downloading = 2131165364;
        @StringRes
        public static final int editRoomInfo = 2131165365;
        @StringRes
        public static final int editRoomSuccess = 2131165366;
        @StringRes
        public static final int edit_device_name = 2131165367;
        @StringRes
        public static final int edt_txt_nickname = 2131165368;
        @StringRes
        public static final int email = 2131165369;
        @StringRes
        public static final int email_account = 2131165370;
        @StringRes
        public static final int enable_meeting_password = 2131165371;
        @StringRes
        public static final int enter = 2131165372;
        /**
         * The enterProgess fields are numbered in text order, not by their numeric suffix.
         * enterProgess0 is 2131165373, enterProgess1 is 2131165374, enterProgess10 is 2131165375
         * and enterProgess2 is 2131165376. Computing enterProgess0 + 2 therefore yields the id of
         * enterProgess10, not enterProgess2, so a step index has to go through an explicit table
         * of these constants.
         */
        @StringRes
        public static final int enterProgess0 = 2131165373;
        @StringRes
        public static final int enterProgess1 = 2131165374;
        /**
         * enterProgess10 sits between enterProgess1 and enterProgess2 in both declaration and
         * value. The run ends with enterProgess9 at 2131165383, so eleven ids span 2131165373 to
         * 2131165383, and error_select_image continues at 2131165384.
         */
        @StringRes
        public static final int enterProgess10 = 2131165375;
        @StringRes
        public static final int enterProgess2 = 2131165376;
        @StringRes
        public static final int enterProgess3 = 2131165377;
        @StringRes
        public static final int enterProgess4 = 2131165378;
        @StringRes
        public static final int enterProgess5 = 2131165379;
        @StringRes
        public static final int enterProgess6 = 2131165380;
        @StringRes
        public static final int enterProgess7 = 2131165381;
        @StringRes
        public static final int enterProgess8 = 2131165382;
        @StringRes
        public static final int enterProgess9 = 2131165383;
        @StringRes
        public static final int error_select_image = 2131165384;
        @StringRes
        public static final int exit = 2131165385;
        @StringRes
        public static final int exitLoginTip = 2131165386;
        @StringRes
        public static final int exitMeetingTip = 2131165387;
        @StringRes
        public static final int exit_gmessgage = 2131165388;
        @StringRes
        public static final int exit_login = 2131165389;
        @StringRes
        public static final int exit_rmessgage = 2131165390;
        @StringRes
        public static final int exit_title = 2131165391;
        @StringRes
        public static final int faile_pictured = 2131165392;
        @StringRes
        public static final int feedback = 2131165393;
        @StringRes
        public static final int feedbackFail = 2131165394;
        @StringRes
        public static final int feedbackSuccess = 2131165395;
        @StringRes
        public static final int find_bluetooth_device = 2131165396;
        @StringRes
        public static final int find_new_version_must_update = 2131165397;
        @StringRes
        public static final int find_new_version_optional_update = 2131165398;
        @StringRes
        public static final int finish = 2131165399;
        @StringRes
        public static final int forget_pwd_account = 2131165400;
        @StringRes
        public static final int get_password = 2131165401;
        @StringRes
        public static final int get_verify_code_fail = 2131165402;
        @StringRes
        public static final int giveUpApplingSpeaker = 2131165403;
        @StringRes
        public static final int giveUpApply = 2131165404;
        @StringRes
        public static final int giveUpMainSpeaker = 2131165405;
        @StringRes
        public static final int giveUpSpeakerTip = 2131165406;
        @StringRes
        public static final int go_back_meeting_sing_in = 2131165407;
        @StringRes
        public static final int goto_setting = 2131165408;
        @StringRes
        public static final int group_item_person = 2131165409;
        /**
         * guideTip1 through guideTip4 hold 2131165410 through 2131165413, so here suffix order and
         * value order agree, unlike the enterProgess run. That agreement comes from the numbering
         * alone and gives no guarantee to code that adds an index to guideTip1.
         */
        @StringRes
        public static final int guideTip1 = 2131165410;
        @StringRes
        public static final int guideTip2 = 2131165411;
        @StringRes
        public static final int guideTip3 = 2131165412;
        @StringRes
        public static final int guideTip4 = 2131165413;
        @StringRes
        public static final int guide_mark = 2131165414;
        @StringRes
        public static final int has_main_operate = 2131165415;
        @StringRes
        public static final int has_no_browser = 2131165416;
        @StringRes
        public static final int has_no_share_permission = 2131165417;
        @StringRes
        public static final int haveMainSpeakerRight = 2131165418;
        @StringRes
        public static final int have_account = 2131165419;
        /**
         * iKnow is 2131165420 and i_know is 2131165421. They are distinct constants, and whichever
         * one a caller names decides which resource loads.
         */
        @StringRes
        public static final int iKnow = 2131165420;
        @StringRes
        public static final int i_know = 2131165421;
        /**
         * The input fields from inputFeedback (2131165422) to input_verify_len (2131165442) form
         * one consecutive run in which camelCase and snake_case names are interleaved. For
         * example, inputPassword is 2131165424 and input_password is 2131165434, two unrelated ids
         * despite the similar names.
         */
        @StringRes
        public static final int inputFeedback = 2131165422;
        @StringRes
        public static final int inputFeedbackPhone = 2131165423;
        @StringRes
        public static final int inputPassword = 2131165424;
        @StringRes
        public static final int input_corporate = 2131165425;
        @StringRes
        public static final int input_corporate_error = 2131165426;
        @StringRes
        public static final int input_email = 2131165427;
        @StringRes
        public static final int input_email_error_address = 2131165428;
        @StringRes
        public static final int input_email_error_type = 2131165429;
        @StringRes
        public static final int input_email_len = 2131165430;
        @StringRes
        public static final int input_meeting_name = 2131165431;
        @StringRes
        public static final int input_nickname = 2131165432;
        @StringRes
        public static final int input_nickname_error = 2131165433;
        @StringRes
        public static final int input_password = 2131165434;
        @StringRes
        public static final int input_password_error = 2131165435;
        @StringRes
        public static final int input_password_limit = 2131165436;
        @StringRes
        public static final int input_phone = 2131165437;
        @StringRes
        public static final int input_phone_len = 2131165438;
        @StringRes
        public static final int input_username = 2131165439;
        @StringRes
        public static final int input_username_error = 2131165440;
        @StringRes
        public static final int input_verify = 2131165441;
        @StringRes
        public static final int input_verify_len = 2131165442;
        @StringRes
        public static final int invite_msg = 2131165443;
        @StringRes
        public static final int is_low_memory_can_not_start_album = 2131165444;
        @StringRes
        public static final int is_low_memory_can_not_start_camera = 2131165445;
        @StringRes
        public static final int join_meeting = 2131165446;
        @StringRes
        public static final int jump = 2131165447;
        @StringRes
        public static final int kickRoom = 2131165448;
        @StringRes
        public static final int kick_self = 2131165449;
        /**
         * legal_text_password (2131165811) and legal_text_uri (2131165812) close the high run and
         * carry the largest values in this holder, although they are declared in the middle of it.
         */
        @StringRes
        public static final int legal_text_password = 2131165811;
        @StringRes
        public static final int legal_text_uri = 2131165812;
        @StringRes
        public static final int link_deal = 2131165450;
        @StringRes
        public static final int link_error_lack = 2131165451;
        @StringRes
        public static final int link_error_null = 2131165452;
        @StringRes
        public static final int listnerNotSpeaker = 2131165453;
        @StringRes
        public static final int loadMore = 2131165454;
        @StringRes
        public static final int loading = 2131165455;
        @StringRes
        public static final int loading_entergroup = 2131165456;
        @StringRes
        public static final int loading_enterroom = 2131165457;
        @StringRes
        public static final int loading_exitroom = 2131165458;
        @StringRes
        public static final int loading_login = 2131165459;
        @StringRes
        public static final int loading_video_select = 2131165460;
        @StringRes
        public static final int local_user_mark = 2131165461;
        /**
         * The fields from login (2131165462) through login_utils_timeout (2131165493) rise by one
         * per declaration, and loging follows at 2131165494. loging and the login_ names are
         * separate identifiers that the compiler does not relate in any way.
         */
        @StringRes
        public static final int login = 2131165462;
        @StringRes
        public static final int loginByRoomId = 2131165463;
        @StringRes
        public static final int login_acct_noinput = 2131165464;
        @StringRes
        public static final int login_again = 2131165465;
        @StringRes
        public static final int login_btn_account = 2131165466;
        @StringRes
        public static final int login_btn_metting = 2131165467;
        @StringRes
        public static final int login_btn_metting_password = 2131165468;
        @StringRes
        public static final int login_btn_password = 2131165469;
        @StringRes
        public static final int login_btn_setting = 2131165470;
        @StringRes
        public static final int login_by_qq_wechat = 2131165471;
        @StringRes
        public static final int login_conn_error = 2131165472;
        @StringRes
        public static final int login_nickname_noinput = 2131165473;
        @StringRes
        public static final int login_pwd_noinput = 2131165474;
        @StringRes
        public static final int login_roomid_noinput = 2131165475;
        @StringRes
        public static final int login_select_address = 2131165476;
        @StringRes
        public static final int login_select_noaddress = 2131165477;
        @StringRes
        public static final int login_selectroom = 2131165478;
        @StringRes
        public static final int login_success = 2131165479;
        @StringRes
        public static final int login_text_account = 2131165480;
        @StringRes
        public static final int login_text_display = 2131165481;
        @StringRes
        public static final int login_text_meetingpassword = 2131165482;
        @StringRes
        public static final int login_text_meetingpassword_agin = 2131165483;
        @StringRes
        public static final int login_text_password = 2131165484;
        @StringRes
        public static final int login_text_rem = 2131165485;
        @StringRes
        public static final int login_text_roomid = 2131165486;
        @StringRes
        public static final int login_type = 2131165487;
        @StringRes
        public static final int login_type_anon = 2131165488;
        @StringRes
        public static final int login_type_auth = 2131165489;
        @StringRes
        public static final int login_type_register = 2131165490;
        @StringRes
        public static final int login_utils_connect_fail = 2131165491;
        @StringRes
        public static final int login_utils_must_update = 2131165492;
        @StringRes
        public static final int login_utils_timeout = 2131165493;
        @StringRes
        public static final int loging = 2131165494;
        @StringRes
        public static final int low_battery = 2131165495;
        @StringRes
        public static final int mac_address = 2131165496;
        /**
         * main_speack_applying and main_user_rename are identifiers as written. Like every field
         * here, a typo in a reference is a compile error rather than a missing-resource error at
         * run time.
         */
        @StringRes
        public static final int main_speack_applying = 2131165497;
        @StringRes
        public static final int main_user_rename = 2131165498;
        @StringRes
        public static final int main_video_audio_close = 2131165499;
        @StringRes
        public static final int main_video_audio_open = 2131165500;
        @StringRes
        public static final int main_video_av_close = 2131165501;
        @StringRes
        public static final int main_video_av_open = 2131165502;
        @StringRes
        public static final int main_video_change = 2131165503;
        /**
         * main_video_close (2131165504) is the last lowercase field. The uppercase fields declared
         * after it hold some of the lowest and some of the highest values in this holder.
         */
        @StringRes
        public static final int main_video_close = 2131165504;
        /**
         * COMPANY_NUM is 2131165804, in the high run, while COMPANY_TITLE and COMPANY_URL just
         * below it are 2131165214 and 2131165215. Names sharing a prefix do not share a numeric
         * neighbourhood.
         */
        @StringRes
        public static final int COMPANY_NUM = 2131165804;
        @StringRes
        public static final int COMPANY_TITLE = 2131165214;
        @StringRes
        public static final int COMPANY_URL = 2131165215;
        /**
         * The RESULT_ fields from RESULT_ACCESSDENIED (2131165216) to RESULT_VERIFYFAILED
         * (2131165268) are 53 fields over 53 consecutive values, in declaration order. A table
         * indexed by the distance from RESULT_ACCESSDENIED reaches RESULT_VERIFYFAILED at offset
         * 52 only under this numbering. A switch or map from some other value to these constants
         * does not depend on it.
         */
        @StringRes
        public static final int RESULT_ACCESSDENIED = 2131165216;
        @StringRes
        public static final int RESULT_APPMISMATCH = 2131165217;
        @StringRes
        public static final int RESULT_CERT_ERROR = 2131165218;
        @StringRes
        public static final int RESULT_CHAIR_PASSWORD_ERROR = 2131165219;
        @StringRes
        public static final int RESULT_CHANNELNOTFOUND = 2131165220;
        @StringRes
        public static final int RESULT_DENYKNOCK = 2131165221;
        @StringRes
        public static final int RESULT_EXCEPTION = 2131165222;
        @StringRes
        public static final int RESULT_FILEEXISTED = 2131165223;
        @StringRes
        public static final int RESULT_FILENOTFOUND = 2131165224;
        @StringRes
        public static final int RESULT_FILENOTUPLOADED = 2131165225;
        @StringRes
        public static final int RESULT_FILEOVERSIZE = 2131165226;
        @StringRes
        public static final int RESULT_FILEUPLOADING = 2131165227;
        @StringRes
        public static final int RESULT_INPUTPASSWORD = 2131165228;
        @StringRes
        public static final int RESULT_INVALIDARG = 2131165229;
        @StringRes
        public static final int RESULT_INVALIDSESSION = 2131165230;
        @StringRes
        public static final int RESULT_INVITE_NUM_OVERDUE = 2131165231;
        @StringRes
        public static final int RESULT_LISTEXISTED = 2131165232;
        @StringRes
        public static final int RESULT_LISTNOTFOUND = 2131165233;
        @StringRes
        public static final int RESULT_LOADING = 2131165234;
        @StringRes
        public static final int RESULT_MEETING_ARRIVE = 2131165235;
        @StringRes
        public static final int RESULT_MEETING_FULL = 2131165236;
        @StringRes
        public static final int RESULT_MULTIDENYKNOCK = 2131165237;
        @StringRes
        public static final int RESULT_NEEDPAYMENT = 2131165238;
        @StringRes
        public static final int RESULT_NEEDROOMPASSWORD = 2131165239;
        @StringRes
        public static final int RESULT_NET_ERROR = 2131165240;
        /**
         * RESULT_NOT_SUPPOTRT_PHONE, RESULT_PRODUCTSRVSTOPED and RESULT_SRVSTOPED are identifiers
         * as written, and references must match them exactly.
         */
        @StringRes
        public static final int RESULT_NOT_SUPPOTRT_PHONE = 2131165241;
        @StringRes
        public static final int RESULT_NOWMAINTENANCE = 2131165242;
        @StringRes
        public static final int RESULT_PASSWORDERROR = 2131165243;
        @StringRes
        public static final int RESULT_PRODUCTSRVSTOPED = 2131165244;
        @StringRes
        public static final int RESULT_ROOMLOCKED = 2131165245;
        @StringRes
        public static final int RESULT_ROOMNOSUPPORTMOBILEAPP = 2131165246;
        @StringRes
        public static final int RESULT_ROOMNOTFOUND = 2131165247;
        @StringRes
        public static final int RESULT_ROOMOFF = 2131165248;
        @StringRes
        public static final int RESULT_ROOMOVERFLOW = 2131165249;
        @StringRes
        public static final int RESULT_ROOMOVERTIME = 2131165250;
        /**
         * RESULT_ROOMOVERTIME (2131165250) precedes RESULT_ROOM_NOT_ALLOW_REQUEST_MAIN
         * (2131165251) in both declaration and value. This matches character-code order, where
         * every uppercase letter comes before the underscore, so ROOMLOCKED through ROOMOVERTIME
         * all come before the ROOM_ names.
         */
        @StringRes
        public static final int RESULT_ROOM_NOT_ALLOW_REQUEST_MAIN = 2131165251;
        @StringRes
        public static final int RESULT_ROOM_NOT_EXIST = 2131165252;
        @StringRes
        public static final int RESULT_ROOM_NUM_NOT_EXIST = 2131165253;
        @StringRes
        public static final int RESULT_SERVERCASFAILED = 2131165254;
        @StringRes
        public static final int RESULT_SERVERERROR = 2131165255;
        @StringRes
        public static final int RESULT_SRVMISMATCH = 2131165256;
        @StringRes
        public static final int RESULT_SRVNOSTART = 2131165257;
        @StringRes
        public static final int RESULT_SRVNOTFOUND = 2131165258;
        @StringRes
        public static final int RESULT_SRVOVERFLOW = 2131165259;
        @StringRes
        public static final int RESULT_SRVSTOPED = 2131165260;
        @StringRes
        public static final int RESULT_TOOACCESS = 2131165261;
        @StringRes
        public static final int RESULT_UNAUTHORIZED = 2131165262;
        @StringRes
        public static final int RESULT_UNKNOWN = 2131165263;
        @StringRes
        public static final int RESULT_UNSUPPORTED = 2131165264;
        @StringRes
        public static final int RESULT_USEREXISTED = 2131165265;
        @StringRes
        public static final int RESULT_USERNOTFOUND = 2131165266;
        @StringRes
        public static final int RESULT_USERPWDLOG = 2131165267;
        /**
         * RESULT_VERIFYFAILED holds 2131165268, the top of the RESULT_ run; the next number,
         * 2131165269, belongs to about near the top of this holder.
         */
        @StringRes
        public static final int RESULT_VERIFYFAILED = 2131165268;
    }

    /**
     * Each constant names a drawable resource, for calls such as ImageView.setImageResource(int),
     * View.setBackgroundResource(int) or ContextCompat.getDrawable(Context, int).
     * Resources.getDrawable throws Resources.NotFoundException when the id matches nothing. Values
     * in this holder lie between 2130837504 and 2130837997, below every string value (2131165184
     * and up) and every view id (2131558409 and up). A single switch can therefore mix constants
     * from these holders without duplicate case labels.
     */
    public static final class drawable {
        /**
         * abc_ab_share_pack_mtrl_alpha holds 2130837504, the lowest drawable value, and the
         * following fields rise from it in declaration order.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;

        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2130837505;

        @DrawableRes
        public static final int abc_btn_borderless_material = 2130837506;

        @DrawableRes
        public static final int abc_btn_check_material = 2130837507;

        /**
         * The numeric tails in abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 are
         * part of the identifiers only. The two values, 2130837508 and 2130837509, differ by one,
         * not by the difference between the tails.
         */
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
         * about_logo_left (2130837579) and about_logo_right (2130837580) are unrelated to the
         * string about (2131165269). Each holder class has its own namespace, so equal or similar
         * names never share a value.
         */
        @DrawableRes
        public static final int about_logo_left = 2130837579;

        @DrawableRes
        public static final int about_logo_right = 2130837580;

        /**
         * animation1 through animation5 hold 2130837581 through 2130837585 in suffix order. Code
         * that steps through frames by adding an index to animation1 relies on this contiguity,
         * which an explicit array of the five constants does not.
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

        /**
         * btn_no_share, like the other btn_ and button_ drawables, is a separate id. The _disable,
         * _focused and _pressed siblings of a name have their own values, such as button_red at
         * 2130837649 and button_red_pressed at 2130837652.
         */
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

        /**
         * char_add (2130837656) and the chat_ drawables that follow differ by one letter in their
         * prefix. Only the exact identifier selects the resource.
         */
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

        /**
         * This chat_send_btn is the drawable id 2130837668. The string holder has a field with the
         * same name but the value 2131165321, and the qualifier R2.drawable or R2.string decides
         * which one is meant.
         */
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
         * combox_arrowup holds 2130837700, the last value written in decimal. From the next field
         * on, the same sequence continues in hexadecimal.
         */
        @DrawableRes
        public static final int combox_arrowup = 2130837700;
        /**
         * 0x7f0200c5 equals 2130837701, one above combox_arrowup (2130837700, which is
         * 0x7f0200c4). Decimal and hex are both plain int literals that compile to identical
         * values. A hex int literal stays positive up to 0x7fffffff, and every hex value here
         * starts with 0x7f, so none turns negative.
         */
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
        /**
         * default_audio, default_media and default_screen hold 0x7f0200da, 0x7f0200db and
         * 0x7f0200dc, three adjacent but independent ids.
         */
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
        @DrawableRes
        public static final int file=0x7f0200fd;
        @DrawableRes
        public static final int file_list_doc=0x7f0200fe;
        @DrawableRes
        public static final int file_list_folder=0x7f0200ff;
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
        /**
         * ic_width_1 through ic_width_3 hold 0x7f020118 through 0x7f02011a in suffix order. A
         * caller mapping a width index to an icon gets contiguous values here, but only by this
         * numbering.
         */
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
        /**
         * The land_mark_ drawables parallel the mark_ drawables further down, yet no fixed offset
         * links them. land_mark_color_red (0x7f020140) and mark_color_red (0x7f02019e) differ by
         * 94, while land_mark_pencil (0x7f02014c) and mark_pencil (0x7f0201ad) differ by 97.
         * Converting one family to the other by arithmetic gives the wrong drawable.
         */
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
        /**
         * Among the land_mark_pencil drawables, land_mark_pencil_focused (0x7f020150) falls
         * between land_mark_pencil_blue2 (0x7f02014f) and land_mark_pencil_gray (0x7f020151).
         * Indexing the colour pencils from land_mark_pencil_black therefore lands on the focused
         * state at offset 3.
         */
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
        /**
         * launcher_guide1 through launcher_guide4 hold 0x7f020166 through 0x7f020169, and
         * launcher_point follows at 0x7f02016a. An index that runs one past the fourth guide
         * yields launcher_point, not an error.
         */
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
        /**
         * This loading is the drawable 0x7f020171, which is 2130837873. The string loading is
         * 2131165455, and the two are never interchangeable even though the names match.
         */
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
        /**
         * main_guide1 (0x7f02017f) and main_guide2 (0x7f020180) are adjacent. mark_guide_land and
         * mark_guide_port further down are separate ids at 0x7f0201ab and 0x7f0201ac.
         */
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
        /**
         * Each mark_color_ colour comes as a set of four ids: the bare name, _background, _focused
         * and _pressed. mark_color_blue2 and its set (0x7f02018a to 0x7f02018d) sit between
         * mark_color_blue (0x7f020189) and mark_color_blue_background (0x7f02018e), so the blue
         * set is not contiguous.
         */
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
        /**
         * As with the land_ family, mark_pencil_focused (0x7f0201b1) falls between
         * mark_pencil_blue2 (0x7f0201b0) and mark_pencil_gray (0x7f0201b2). A colour index added
         * to mark_pencil_black does not reach gray at the expected step.
         */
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
         * menu_share_white_board holds 0x7f0201ed, that is 2130837997, the highest drawable value
         * and the upper bound of this holder's range.
         */
        @DrawableRes
        public static final int menu_share_white_board=0x7f0201ed;
    }


    /**
     * Each constant names a view id, used with findViewById(int) or compared against View.getId()
     * in listeners. findViewById returns null when no view in the searched hierarchy carries the
     * id, so a value that does not match the inflated layout surfaces as a null view rather than
     * an exception. Declaration order here is neither alphabetical nor by value.
     */
    public static final class id {
        /**
         * tv_left (2131558681) is declared before tv_right (2131558680) but holds the larger
         * value. The two are distinct, so a switch on View.getId() can list both as cases. Two
         * cases with the same value in one switch would not compile.
         */
        @IdRes
        public static final int tv_left = 2131558681;

        @IdRes
        public static final int tv_right = 2131558680;

        @IdRes
        public static final int tv_tip = 2131558530;

        @IdRes
        public static final int tv_title = 2131558533;

        /**
         * up, useLogo, view_offset_helper, withText and wrap_content hold the low values
         * 2131558409, 2131558420, 2131558410, 2131558455 and 2131558426. They are view ids despite
         * names that resemble other kinds of constants.
         */
        @IdRes
        public static final int up = 2131558409;

        @IdRes
        public static final int useLogo = 2131558420;

        @IdRes
        public static final int view_offset_helper = 2131558410;

        @IdRes
        public static final int withText = 2131558455;

        /**
         * wrap_content here is a view id of 2131558426. It is not
         * ViewGroup.LayoutParams.WRAP_CONTENT, which is -2, so passing R2.id.wrap_content as a
         * layout width or height would request a huge pixel size instead of wrapping.
         */
        @IdRes
        public static final int wrap_content = 2131558426;
        /**
         * white_board_tool_ball holds 2131558580, unrelated to the wb_ and wbattr_ ids
         * (2131559196, 2131559198, 2131558893) despite the similar subject in their names.
         */
        @IdRes
        public static final int white_board_tool_ball = 2131558580;

        /**
         * tv_meeting_name (2131558594), tv_meeting_number (2131558596), tv_meeting_current_number
         * (2131558598) and tv_meeting_role (2131558600) step by two. They are declared in
         * scattered places, and the even spacing is a property of the numbering only.
         */
        @IdRes
        public static final int tv_meeting_name = 2131558594;

        @IdRes
        public static final int tv_meeting_number = 2131558596;

        @IdRes
        public static final int tv_time = 2131558607;

        @IdRes
        public static final int tv_user_count = 2131558609;

        /**
         * tv_message (2131558699) and tv_msg (2131558778), declared further down, are separate
         * ids. A view found with one is not found with the other.
         */
        @IdRes
        public static final int tv_message = 2131558699;

        @IdRes
        public static final int tv_meeting_role = 2131558600;

        /**
         * vertical_video_hide (2131559177) and vertical_video_zoom (2131559178) continue the run
         * started by vertical_scroll_video_layout (2131559174), vertical_scrollview (2131559175)
         * and vertical_tool_layout (2131559176). Those three are declared near the end of this
         * holder.
         */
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

        /**
         * Each tv_meet_ label id is followed by its value id one number higher: tv_meet_id
         * 2131558998 and tv_meet_idvalue 2131558999, tv_meet_name 2131558995 and tv_meet_namevalue
         * 2131558996, tv_meet_num 2131559001 and tv_meet_numvalue 2131559002, tv_meet_role
         * 2131559004 and tv_meet_rolevalue 2131559005.
         */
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

        /**
         * tv_robot_connected is 2131558869, while tv_robot_disconnect and tv_robot_edit_name are
         * 2131558754 and 2131558753. Names sharing the tv_robot_ prefix still lie far apart in
         * value.
         */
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

        /**
         * tv_video_guider1, tv_video_guider2 and tv_video_know hold 2131559139, 2131559140 and
         * 2131559141 in declaration order.
         */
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

        /**
         * The useritem_ ids do not follow declaration order: useritem_right is 2131559099,
         * useritem_username 2131559101, useritem_description 2131559102, useritem_main 2131559103
         * and useritem_audio 2131559104. useritem_vedio, useritem_mes and useritem_more are
         * 2131559134, 2131559135 and 2131559137.
         */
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

        /**
         * video_Image_view (2131558966) and video_text_view (2131558967) are case-sensitive
         * identifiers. video_image_view, spelled in lower case, would not compile.
         */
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

        /**
         * vp_room_list holds 2131558836, far below vp_guide's neighbour values near the top of
         * this holder's range. It is the last declared view id but not the largest; webview at
         * 2131559199 is.
         */
        @IdRes
        public static final int vp_room_list = 2131558836;
    }
}
