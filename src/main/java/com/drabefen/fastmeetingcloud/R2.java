package com.drabefen.fastmeetingcloud;

import android.support.annotation.StringRes;

/**
 * Every field here is a static final int with a literal initializer, so it is a compile-time
 * constant. javac copies the number into each class that reads it. Changing a value here does not
 * reach callers that were compiled earlier, so they must be rebuilt too. Being constants also lets
 * the fields appear in annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * The nested class name is lowercase so callers write R2.string.name, in the same shape as an
     * Android R.string reference. Renaming it breaks every such reference.
     */
    public static final class string {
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
         * Ids are not assigned in declaration order, and the declarations skip numbers. The abc_
         * run ends at 2131165202, and about jumps to 2131165269. Look each string up by its own
         * field, never by adding an offset to a neighbour.
         */
        @StringRes
        public static final int about = 2131165269;
        @StringRes
        public static final int account_login = 2131165270;
        @StringRes
        public static final int account_login_account_hint = 2131165271;
        @StringRes
        public static final int account_login_password_hint = 2131165272;
        @StringRes
        public static final int accout_login_err = 2131165273;
        @StringRes
        public static final int allow = 2131165274;
        @StringRes
        public static final int app_name_hst = 2131165275;
        /**
         * This value belongs to a separate block, 2131165804 to 2131165812, with COMPANY_NUM,
         * bottom_sheet_behavior, buyPhoneNumber, character_counter_pattern, default_password,
         * default_server_port and the two legal_text_ entries. It sits far from the lowercase
         * entries around it, which is one more reason not to derive ids from their position.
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
        @StringRes
        public static final int buyPhoneNumber = 2131165807;
        @StringRes
        public static final int buy_product = 2131165291;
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
         * close is 2131165204, inside the low block, although the names before and after it are in
         * the 2131165335 range. Alphabetical neighbours in this file are not numeric neighbours.
         */
        @StringRes
        public static final int close = 2131165204;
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
        /**
         * This is the id of a string resource, not the password text. The text itself is only
         * available through a Resources lookup with this id, and it may differ per locale.
         */
        @StringRes
        public static final int default_password = 2131165809;
        /**
         * This holds an id like every other field, not a port number. Any numeric port has to be
         * read from the resource text and parsed.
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
         * The enterProgess ids follow string sort order, not numeric order. enterProgess10
         * (2131165375) falls between enterProgess1 (2131165374) and enterProgess2 (2131165376). So
         * enterProgess0 + 2 gives 2131165375, which is enterProgess10, not enterProgess2. Only
         * steps 0 and 1 line up with an offset. Select a stage with an explicit mapping to these
         * fields.
         */
        @StringRes
        public static final int enterProgess0 = 2131165373;
        @StringRes
        public static final int enterProgess1 = 2131165374;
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
         * guideTip1 to guideTip4 happen to be consecutive (2131165410 to 2131165413). The
         * enterProgess entries show that the sort order can break such a run once a two-digit
         * suffix is added. Do not rely on it staying contiguous.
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
         * iKnow and i_know are separate resources with distinct ids (2131165420 and 2131165421).
         * The same holds for closeRoom and close_room (2131165335 and 2131165336). Swapping one
         * for the other shows a different string, even if the texts look alike.
         */
        @StringRes
        public static final int iKnow = 2131165420;
        @StringRes
        public static final int i_know = 2131165421;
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
         * legal_text_password and legal_text_uri are string ids like the rest. Whatever pattern or
         * text they hold is only known after a Resources lookup, not from this class.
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
        @StringRes
        public static final int main_video_close = 2131165504;
        /**
         * The uppercase fields are declared after the lowercase ones, but their ids sit below most
         * of them. COMPANY_TITLE is 2131165214, while COMPANY_NUM is 2131165804 in the high block.
         * Declaration order in this class carries no meaning.
         */
        @StringRes
        public static final int COMPANY_NUM = 2131165804;
        @StringRes
        public static final int COMPANY_TITLE = 2131165214;
        @StringRes
        public static final int COMPANY_URL = 2131165215;
        /**
         * The RESULT_ ids run without a gap from 2131165216 (RESULT_ACCESSDENIED) to 2131165268
         * (RESULT_VERIFYFAILED), 53 entries sorted by name. That order is alphabetical, so an
         * outcome number cannot serve as an offset from RESULT_ACCESSDENIED. Map each outcome to
         * its field by name. The next id after this run, 2131165269, belongs to about. Any new
         * RESULT_ entry will get an id outside the run, and the values after it in sort order may
         * shift.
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
        /**
         * RESULT_EXCEPTION and RESULT_UNKNOWN (2131165263) are two separate strings. Choosing
         * which one to show for an unmatched outcome is up to the caller, not this class.
         */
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
        /**
         * RESULT_NET_ERROR (2131165240) is a separate id from the lowercase entries such as
         * login_conn_error (2131165472) and login_utils_connect_fail (2131165491). Each keeps its
         * own text.
         */
        @StringRes
        public static final int RESULT_NET_ERROR = 2131165240;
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
        @StringRes
        public static final int RESULT_ROOM_NOT_ALLOW_REQUEST_MAIN = 2131165251;
        /**
         * RESULT_ROOMNOTFOUND (2131165247), RESULT_ROOM_NOT_EXIST (2131165252) and
         * RESULT_ROOM_NUM_NOT_EXIST (2131165253) are three distinct resources. Folding them into
         * one field changes which text appears for two of them.
         */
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
        @StringRes
        public static final int RESULT_VERIFYFAILED = 2131165268;
    }
}
