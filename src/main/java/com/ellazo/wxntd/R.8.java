package com.ellazo.wxntd;

/****************************************************************************/
/*
 * 文件说明: 应用资源索引类
 */
/****************************************************************************/

public final class R {
    public static final class raw {
        /*beep*/
        public static final int beep=0x7f050000;
        /*cartype*/
        public static final int cartype=0x7f050001;
        /*ding*/
        public static final int ding=0x7f050002;
    }
    public static final class string {
        /*Cancel*/
        public static final int Cancel=0x7f0b008e;
        /*Ensure*/
        public static final int Ensure=0x7f0b008d;
        /*UMAppUpdate*/
        public static final int UMAppUpdate=0x7f0b00b7;
        /*UMBreak_Network*/
        public static final int UMBreak_Network=0x7f0b00b2;
        /*UMContentTooLong*/
        public static final int UMContentTooLong=0x7f0b009c;
        /*UMDeleteFeedback*/
        public static final int UMDeleteFeedback=0x7f0b00ac;
        /*UMDeleteMsg*/
        public static final int UMDeleteMsg=0x7f0b00ae;
        /*UMDeleteThread*/
        public static final int UMDeleteThread=0x7f0b00aa;
        /*UMDialog_InstallAPK*/
        public static final int UMDialog_InstallAPK=0x7f0b00bb;
        /*UMEmptyFbNotAllowed*/
        public static final int UMEmptyFbNotAllowed=0x7f0b009b;
        /*UMFbList_ListItem_State_Fail*/
        public static final int UMFbList_ListItem_State_Fail=0x7f0b009f;
        /*UMFbList_ListItem_State_ReSend*/
        public static final int UMFbList_ListItem_State_ReSend=0x7f0b009d;
        /*UMFbList_ListItem_State_Sending*/
        public static final int UMFbList_ListItem_State_Sending=0x7f0b009e;
        /*UMFb_Atom_State_Resend*/
        public static final int UMFb_Atom_State_Resend=0x7f0b00a1;
        /*UMFb_Atom_State_Sending*/
        public static final int UMFb_Atom_State_Sending=0x7f0b00a0;
        /*UMFeedbackContent*/
        public static final int UMFeedbackContent=0x7f0b00a6;
        /*UMFeedbackConversationTitle*/
        public static final int UMFeedbackConversationTitle=0x7f0b00a4;
        /*UMFeedbackListTitle*/
        public static final int UMFeedbackListTitle=0x7f0b00a3;
        /*UMFeedbackSummit*/
        public static final int UMFeedbackSummit=0x7f0b00a7;
        /*UMFeedbackTitle*/
        public static final int UMFeedbackTitle=0x7f0b00a5;
        /*UMFeedbackUmengTitle*/
        public static final int UMFeedbackUmengTitle=0x7f0b00a2;
        /*UMGprsCondition*/
        public static final int UMGprsCondition=0x7f0b00b5;
        /*UMNewReplyAlertTitle*/
        public static final int UMNewReplyAlertTitle=0x7f0b00a9;
        /*UMNewReplyFlick*/
        public static final int UMNewReplyFlick=0x7f0b00af;
        /*UMNewReplyHint*/
        public static final int UMNewReplyHint=0x7f0b00b1;
        /*UMNewReplyTitle*/
        public static final int UMNewReplyTitle=0x7f0b00b0;
        /*UMNewVersion*/
        public static final int UMNewVersion=0x7f0b00b4;
        /*UMNotNow*/
        public static final int UMNotNow=0x7f0b00b9;
        /*UMResendFeedback*/
        public static final int UMResendFeedback=0x7f0b00ad;
        /*UMToast_IsUpdating*/
        public static final int UMToast_IsUpdating=0x7f0b00ba;
        /*UMUpdateNow*/
        public static final int UMUpdateNow=0x7f0b00b6;
        /*UMUpdateTitle*/
        public static final int UMUpdateTitle=0x7f0b00b3;
        /*UMUpdatingNow*/
        public static final int UMUpdatingNow=0x7f0b00b8;
        /*UMViewFeedback*/
        public static final int UMViewFeedback=0x7f0b00ab;
        /*UMViewThread*/
        public static final int UMViewThread=0x7f0b00a8;
        /*action_settings*/
        public static final int action_settings=0x7f0b0099;
        /*activity_button*/
        public static final int activity_button=0x7f0b0080;
        /*age_text_login*/
        public static final int age_text_login=0x7f0b0079;
        /*app_name*/
        public static final int app_name=0x7f0b0007;
        /*app_version*/
        public static final int app_version=0x7f0b0008;
        /*back*/
        public static final int back=0x7f0b000c;
        /*bodyHint*/
        public static final int bodyHint=0x7f0b0086;
        /*bus_favourite*/
        public static final int bus_favourite=0x7f0b0048;
        /*bus_line*/
        public static final int bus_line=0x7f0b004a;
        /*bus_line_detail*/
        public static final int bus_line_detail=0x7f0b0046;
        /*bus_line_search*/
        public static final int bus_line_search=0x7f0b0047;
        /*bus_search_history_title*/
        public static final int bus_search_history_title=0x7f0b004b;
        /*bus_search_line_lint*/
        public static final int bus_search_line_lint=0x7f0b0044;
        /*bus_search_station_hint*/
        public static final int bus_search_station_hint=0x7f0b0043;
        /*bus_searching_my_point*/
        public static final int bus_searching_my_point=0x7f0b0052;
        /*bus_searching_route*/
        public static final int bus_searching_route=0x7f0b0051;
        /*bus_searching_start_point*/
        public static final int bus_searching_start_point=0x7f0b004f;
        /*bus_searching_target_point*/
        public static final int bus_searching_target_point=0x7f0b0050;
        /*bus_select_end*/
        public static final int bus_select_end=0x7f0b004e;
        /*bus_select_start*/
        public static final int bus_select_start=0x7f0b004d;
        /*bus_station*/
        public static final int bus_station=0x7f0b0049;
        /*bus_station_detail*/
        public static final int bus_station_detail=0x7f0b0045;
        /*bus_switch*/
        public static final int bus_switch=0x7f0b004c;
        /*bus_text_line*/
        public static final int bus_text_line=0x7f0b006e;
        /*bus_text_station*/
        public static final int bus_text_station=0x7f0b006f;
        /*bus_text_switch*/
        public static final int bus_text_switch=0x7f0b0070;
        /*buy_button*/
        public static final int buy_button=0x7f0b007c;
        /*buyfailedmessage*/
        public static final int buyfailedmessage=0x7f0b0097;
        /*buymessage*/
        public static final int buymessage=0x7f0b0096;
        /*charsetHint*/
        public static final int charsetHint=0x7f0b0089;
        /*check_sign_failed*/
        public static final int check_sign_failed=0x7f0b008f;
        /*cinemaarea*/
        public static final int cinemaarea=0x7f0b0094;
        /*cinemaservice*/
        public static final int cinemaservice=0x7f0b0095;
        /*com_facebook_loading*/
        public static final int com_facebook_loading=0x7f0b00f5;
        /*company*/
        public static final int company=0x7f0b0090;
        /*confirm_install*/
        public static final int confirm_install=0x7f0b008c;
        /*confirm_install_hint*/
        public static final int confirm_install_hint=0x7f0b008b;
        /*convenience_main*/
        public static final int convenience_main=0x7f0b006d;
        /*convenience_string*/
        public static final int convenience_string=0x7f0b0071;
        /*direct_sell_button*/
        public static final int direct_sell_button=0x7f0b007f;
        /*dowm_move*/
        public static final int dowm_move=0x7f0b0074;
        /*fresh_text*/
        public static final int fresh_text=0x7f0b001a;
        /*hello_world*/
        public static final int hello_world=0x7f0b009a;
        /*keep_on*/
        public static final int keep_on=0x7f0b0013;
        /*live_back*/
        public static final int live_back=0x7f0b003a;
        /*live_channel*/
        public static final int live_channel=0x7f0b0026;
        /*live_comment*/
        public static final int live_comment=0x7f0b0041;
        /*live_focus_on*/
        public static final int live_focus_on=0x7f0b0028;
        /*live_friday*/
        public static final int live_friday=0x7f0b0037;
        /*live_hot*/
        public static final int live_hot=0x7f0b0027;
        /*live_monday*/
        public static final int live_monday=0x7f0b0033;
        /*live_next*/
        public static final int live_next=0x7f0b0040;
        /*live_on*/
        public static final int live_on=0x7f0b002b;
        /*live_order_by_day*/
        public static final int live_order_by_day=0x7f0b002c;
        /*live_order_by_month*/
        public static final int live_order_by_month=0x7f0b002e;
        /*live_order_by_week*/
        public static final int live_order_by_week=0x7f0b002d;
        /*live_previous*/
        public static final int live_previous=0x7f0b003f;
        /*live_program_introduction*/
        public static final int live_program_introduction=0x7f0b003b;
        /*live_reply*/
        public static final int live_reply=0x7f0b0042;
        /*live_saturday*/
        public static final int live_saturday=0x7f0b0038;
        /*live_sunday*/
        public static final int live_sunday=0x7f0b0039;
        /*live_thursday*/
        public static final int live_thursday=0x7f0b0036;
        /*live_time*/
        public static final int live_time=0x7f0b0029;
        /*live_time_afternoon*/
        public static final int live_time_afternoon=0x7f0b0031;
        /*live_time_early_morning*/
        public static final int live_time_early_morning=0x7f0b002f;
        /*live_time_evening*/
        public static final int live_time_evening=0x7f0b0032;
        /*live_time_morning*/
        public static final int live_time_morning=0x7f0b0030;
        /*live_tuesday*/
        public static final int live_tuesday=0x7f0b0034;
        /*live_view_result*/
        public static final int live_view_result=0x7f0b003c;
        /*live_vote*/
        public static final int live_vote=0x7f0b003d;
        /*live_vote_result*/
        public static final int live_vote_result=0x7f0b003e;
        /*live_wednesday*/
        public static final int live_wednesday=0x7f0b0035;
        /*live_week*/
        public static final int live_week=0x7f0b002a;
        /*loading*/
        public static final int loading=0x7f0b0016;
        /*login*/
        public static final int login=0x7f0b0014;
        /*login_account*/
        public static final int login_account=0x7f0b001c;
        /*login_douban*/
        public static final int login_douban=0x7f0b0023;
        /*login_kaixin*/
        public static final int login_kaixin=0x7f0b0021;
        /*login_label_signin*/
        public static final int login_label_signin=0x7f0b007a;
        /*login_password*/
        public static final int login_password=0x7f0b001d;
        /*login_renren*/
        public static final int login_renren=0x7f0b0020;
        /*login_sina*/
        public static final int login_sina=0x7f0b0022;
        /*login_tencent*/
        public static final int login_tencent=0x7f0b001f;
        /*login_tip*/
        public static final int login_tip=0x7f0b001e;
        /*mapkey*/
        public static final int mapkey=0x7f0b000f;
        /*maps_api_key*/
        public static final int maps_api_key=0x7f0b0060;
        /*metro_back*/
        public static final int metro_back=0x7f0b005f;
        /*metro_down*/
        public static final int metro_down=0x7f0b0061;
        /*metro_zoom*/
        public static final int metro_zoom=0x7f0b005e;
        /*name_login*/
        public static final int name_login=0x7f0b0077;
        /*nearby*/
        public static final int nearby=0x7f0b005d;
        /*net_message*/
        public static final int net_message=0x7f0b0066;
        /*net_no*/
        public static final int net_no=0x7f0b0068;
        /*net_yes*/
        public static final int net_yes=0x7f0b0067;
        /*netmessage*/
        public static final int netmessage=0x7f0b0093;
        /*nettitle*/
        public static final int nettitle=0x7f0b0092;
        /*news_content_default_comment_mun*/
        public static final int news_content_default_comment_mun=0x7f0b0024;
        /*news_content_title*/
        public static final int news_content_title=0x7f0b0025;
        /*no*/
        public static final int no=0x7f0b000a;
        /*notification*/
        public static final int notification=0x7f0b0010;
        /*notify_urlHint*/
        public static final int notify_urlHint=0x7f0b0088;
        /*out_trade_noHint*/
        public static final int out_trade_noHint=0x7f0b0084;
        /*partnerHint*/
        public static final int partnerHint=0x7f0b0082;
        /*permdesc_downloadCompletedIntent*/
        public static final int permdesc_downloadCompletedIntent=0x7f0b0005;
        /*permdesc_downloadManager*/
        public static final int permdesc_downloadManager=0x7f0b0001;

        public static final int permdesc_downloadManagerAdvanced=0x7f0b0003;

        public static final int permlab_downloadCompletedIntent=0x7f0b0004;
        /*permlab_downloadManager*/
        public static final int permlab_downloadManager=0x7f0b0000;
        /*permlab_downloadManagerAdvanced*/
        public static final int permlab_downloadManagerAdvanced=0x7f0b0002;
        /*phone_number_login*/
        public static final int phone_number_login=0x7f0b0076;
        /*pull_to_refresh_pull_label*/
        public static final int pull_to_refresh_pull_label=0x7f0b00bc;
        /*pull_to_refresh_refreshing_date*/
        public static final int pull_to_refresh_refreshing_date=0x7f0b0006;
        /*pull_to_refresh_refreshing_label*/
        public static final int pull_to_refresh_refreshing_label=0x7f0b00be;
        /*pull_to_refresh_release_label*/
        public static final int pull_to_refresh_release_label=0x7f0b00bd;
        /*pull_to_refresh_tap_label*/
        public static final int pull_to_refresh_tap_label=0x7f0b0091;
        /*quit_message*/
        public static final int quit_message=0x7f0b0063;
        /*quit_no*/
        public static final int quit_no=0x7f0b0065;
        /*quit_title*/
        public static final int quit_title=0x7f0b0062;
        /*quit_yes*/
        public static final int quit_yes=0x7f0b0064;
        /*register*/
        public static final int register=0x7f0b0015;
        /* remote_call_failed */
        public static final int remote_call_failed=0x7f0b0081;
        /*search_hint*/
        public static final int search_hint=0x7f0b000e;
        /* search_label */
        public static final int search_label=0x7f0b000b;
        /*sellerHint*/
        public static final int sellerHint=0x7f0b0083;
        /* settings */
        public static final int settings=0x7f0b0012;
        /*sex_text_login*/
        public static final int sex_text_login=0x7f0b0078;
        /*signTypeHint*/
        public static final int signTypeHint=0x7f0b008a;
        /*sorry_text*/
        public static final int sorry_text=0x7f0b001b;
        /*special_button*/
        public static final int special_button=0x7f0b007d;
        /*special_buy*/
        public static final int special_buy=0x7f0b007e;
        /*subjectHint*/
        public static final int subjectHint=0x7f0b0085;
        /*sztv_no_network*/
        public static final int sztv_no_network=0x7f0b0018;
        /*sztv_offline_data*/
        public static final int sztv_offline_data=0x7f0b0019;
        /*sztv_remind*/
        public static final int sztv_remind=0x7f0b0017;
        /*taxi_location*/
        public static final int taxi_location=0x7f0b0075;
        /*taxi_tip*/
        public static final int taxi_tip=0x7f0b007b;
        /*tip*/
        public static final int tip=0x7f0b0011;
        /*title_activity_travel_city*/
        public static final int title_activity_travel_city=0x7f0b0098;
        /*title_back*/
        public static final int title_back=0x7f0b000d;
        /*title_taxi*/
        public static final int title_taxi=0x7f0b0072;
        /*total_feeHint*/
        public static final int total_feeHint=0x7f0b0087;
        /*umeng_example_home_btn_plus*/
        public static final int umeng_example_home_btn_plus=0x7f0b00ee;
        /*umeng_socialize_back*/
        public static final int umeng_socialize_back=0x7f0b00c2;
        /*umeng_socialize_cancel_btn_str*/
        public static final int umeng_socialize_cancel_btn_str=0x7f0b00f1;
        /*umeng_socialize_comment*/
        public static final int umeng_socialize_comment=0x7f0b00c0;
        /*umeng_socialize_comment_detail*/
        public static final int umeng_socialize_comment_detail=0x7f0b00c1;
        /*umeng_socialize_content_hint*/
        public static final int umeng_socialize_content_hint=0x7f0b00f0;
        /*umeng_socialize_friends*/
        public static final int umeng_socialize_friends=0x7f0b00c4;
        /*umeng_socialize_img_des*/
        public static final int umeng_socialize_img_des=0x7f0b00f3;
        /*umeng_socialize_login*/
        public static final int umeng_socialize_login=0x7f0b00cf;
        /*umeng_socialize_login_qq*/
        public static final int umeng_socialize_login_qq=0x7f0b00ce;
        /*umeng_socialize_msg_hor*/
        public static final int umeng_socialize_msg_hor=0x7f0b00ca;
        /*umeng_socialize_msg_min*/
        public static final int umeng_socialize_msg_min=0x7f0b00c9;
        /*umeng_socialize_msg_sec*/
        public static final int umeng_socialize_msg_sec=0x7f0b00c8;
        /*umeng_socialize_near_At*/
        public static final int umeng_socialize_near_At=0x7f0b00c3;
        /*umeng_socialize_network_break_alert*/
        public static final int umeng_socialize_network_break_alert=0x7f0b00bf;
        /*umeng_socialize_send*/
        public static final int umeng_socialize_send=0x7f0b00c5;
        /*umeng_socialize_send_btn_str*/
        public static final int umeng_socialize_send_btn_str=0x7f0b00f2;
        /*umeng_socialize_share*/
        public static final int umeng_socialize_share=0x7f0b00f4;
        /*umeng_socialize_share_content*/
        public static final int umeng_socialize_share_content=0x7f0b00cd;
        /*umeng_socialize_text_add_custom_platform*/
        public static final int umeng_socialize_text_add_custom_platform=0x7f0b00ed;
        /*umeng_socialize_text_authorize*/
        public static final int umeng_socialize_text_authorize=0x7f0b00d1;
        /*umeng_socialize_text_choose_account*/
        public static final int umeng_socialize_text_choose_account=0x7f0b00d0;
        /*umeng_socialize_text_comment_hint*/
        public static final int umeng_socialize_text_comment_hint=0x7f0b00d5;
        /*umeng_socialize_text_douban_key*/
        public static final int umeng_socialize_text_douban_key=0x7f0b00ea;
        /*umeng_socialize_text_friend_list*/
        public static final int umeng_socialize_text_friend_list=0x7f0b00d6;
        /*umeng_socialize_text_loading_message*/
        public static final int umeng_socialize_text_loading_message=0x7f0b00e4;
        /*umeng_socialize_text_login_fail*/
        public static final int umeng_socialize_text_login_fail=0x7f0b00d4;
        /*umeng_socialize_text_qq_key*/
        public static final int umeng_socialize_text_qq_key=0x7f0b00e7;
        /*umeng_socialize_text_qq_zone_key*/
        public static final int umeng_socialize_text_qq_zone_key=0x7f0b00e8;
        /*umeng_socialize_text_renren_key*/
        public static final int umeng_socialize_text_renren_key=0x7f0b00e9;
        /*umeng_socialize_text_sina_key*/
        public static final int umeng_socialize_text_sina_key=0x7f0b00e6;
        /*umeng_socialize_text_tencent_key*/
        public static final int umeng_socialize_text_tencent_key=0x7f0b00e5;
        /*umeng_socialize_text_tencent_no_connection*/
        public static final int umeng_socialize_text_tencent_no_connection=0x7f0b00d8;
        /*umeng_socialize_text_tencent_no_install*/
        public static final int umeng_socialize_text_tencent_no_install=0x7f0b00db;
        /*umeng_socialize_text_tencent_oauth_login_fail*/
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0b00d9;
        /*umeng_socialize_text_tencent_version_no_match*/
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f0b00da;
        /*umeng_socialize_text_ucenter*/
        public static final int umeng_socialize_text_ucenter=0x7f0b00d3;
        /*umeng_socialize_text_unauthorize*/
        public static final int umeng_socialize_text_unauthorize=0x7f0b00d2;
        /*umeng_socialize_text_visitor*/
        public static final int umeng_socialize_text_visitor=0x7f0b00d7;
        /*umeng_socialize_text_waitting*/
        public static final int umeng_socialize_text_waitting=0x7f0b00dc;
        /*umeng_socialize_text_waitting_message*/
        public static final int umeng_socialize_text_waitting_message=0x7f0b00e3;
        /*umeng_socialize_text_waitting_qq*/
        public static final int umeng_socialize_text_waitting_qq=0x7f0b00e1;
        /*umeng_socialize_text_waitting_redirect*/
        public static final int umeng_socialize_text_waitting_redirect=0x7f0b00e2;
        /*umeng_socialize_text_waitting_share*/
        public static final int umeng_socialize_text_waitting_share=0x7f0b00ef;
        /*umeng_socialize_text_waitting_weixin*/
        public static final int umeng_socialize_text_waitting_weixin=0x7f0b00dd;
        /*umeng_socialize_text_waitting_weixin_circle*/
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0b00de;
        /*umeng_socialize_text_waitting_yixin*/
        public static final int umeng_socialize_text_waitting_yixin=0x7f0b00df;
        /*umeng_socialize_text_waitting_yixin_circle*/
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f0b00e0;
        /*umeng_socialize_text_weixin_circle_key*/
        public static final int umeng_socialize_text_weixin_circle_key=0x7f0b00ec;
        /*umeng_socialize_text_weixin_key*/
        public static final int umeng_socialize_text_weixin_key=0x7f0b00eb;
        /*umeng_socialize_tip_blacklist*/
        public static final int umeng_socialize_tip_blacklist=0x7f0b00c6;
        /*umeng_socialize_tip_loginfailed*/
        public static final int umeng_socialize_tip_loginfailed=0x7f0b00c7;
        /*umeng_socialize_ucenter_login_title_guide*/
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f0b00cb;
        /*umeng_socialize_ucenter_login_title_platform*/
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f0b00cc;
        /*up_move*/
        public static final int up_move=0x7f0b0073;
        /*vote_attitude*/
        public static final int vote_attitude=0x7f0b006b;
        /*vote_close*/
        public static final int vote_close=0x7f0b006a;
        /*vote_problem*/
        public static final int vote_problem=0x7f0b006c;
        /*vote_yes*/
        public static final int vote_yes=0x7f0b0069;

        public static final int wbq_comment_no_login=0x7f0b005a;
        /*wbq_comment_no_weibo_login*/
        public static final int wbq_comment_no_weibo_login=0x7f0b005b;
        /*wbq_edit_hint_comment*/
        public static final int wbq_edit_hint_comment=0x7f0b0058;
        /*wbq_edit_hint_share*/
        public static final int wbq_edit_hint_share=0x7f0b0059;
        /*wbq_emcee_weibo*/
        public static final int wbq_emcee_weibo=0x7f0b0054;
        /*wbq_send*/
        public static final int wbq_send=0x7f0b0055;/*wbq_title_comment*/
        public static final int wbq_title_comment=0x7f0b0056;
        /*wbq_title_share*/
        public static final int wbq_title_share=0x7f0b0057;
        /*wbq_weibo_detail*/
        public static final int wbq_weibo_detail=0x7f0b0053;
        /*wbq_weiboquan*/
        public static final int wbq_weiboquan=0x7f0b005c;
        /* yes */
        public static final int yes=0x7f0b0009;
    }
    public static final class style {
        public static final int ConvienceDialog=0x7f0c001c;
        public static final int MyCustomProgressStyle=0x7f0c000e;
        public static final int NEWTheme=0x7f0c0023;
        public static final int NEWTheme_pfDialog=0x7f0c0024;
        public static final int PopupAnimation=0x7f0c0017;
        public static final int ProgressBar_Mini=0x7f0c0020;
        public static final int ProgressBar_game_center_loading=0x7f0c0021;
        public static final int ProgressBar_game_center_pause=0x7f0c0022;
        public static final int Theme_UMDefault=0x7f0c002e;
        public static final int Theme_UMDialog=0x7f0c002d;
        public static final int activitytitle=0x7f0c0014;
        public static final int back_button_style = 0x7f0c0005;
        public static final int blue_button=0x7f0c0002;
        public static final int bus_back_button_style=0x7f0c000c;
        public static final int bus_title_text_style=0x7f0c000d;
        public static final int dialog=0x7f0c0018;
        public static final int disclosure_dialog=0x7f0c0019;
        public static final int leba_bg_base_layout=0x7f0c001b;
        public static final int leba_bg_bottom_layout=0x7f0c001e;
        public static final int leba_bg_layout=0x7f0c001a;
        public static final int leba_bg_mid_layout=0x7f0c001f;
        public static final int leba_bg_top_layout=0x7f0c001d;
        public static final int list_item=0x7f0c0010;
        public static final int list_news_head=0x7f0c0011;
        public static final int list_style=0x7f0c000f;
        public static final int main_elctab_bottom=0x7f0c0015;
        public static final int marginleft=0x7f0c0012;
        public static final int marginright=0x7f0c0013;
        public static final int metro_main_tab_bottom=0x7f0c0016;
        public static final int normalText=0x7f0c0001;
        public static final int shadow=0x7f0c0000;
        public static final int spinner_style=0x7f0c0004;
        public static final int title_text_style = 0x7f0c0006;
        public static final int translucent=0x7f0c0003;
        public static final int umeng_socialize_action_bar_item_im=0x7f0c0026;
        public static final int umeng_socialize_action_bar_item_tv=0x7f0c0027;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f0c0025;
        public static final int umeng_socialize_dialog_anim_fade=0x7f0c002b;
        public static final int umeng_socialize_dialog_animations=0x7f0c002a;
        public static final int umeng_socialize_divider=0x7f0c002f;
        public static final int umeng_socialize_edit_padding=0x7f0c0031;
        public static final int umeng_socialize_list_item=0x7f0c0030;
        public static final int umeng_socialize_popup_dialog=0x7f0c0029;
        public static final int umeng_socialize_popup_dialog_anim=0x7f0c0028;
        public static final int umeng_socialize_shareboard_animation=0x7f0c002c;
        public static final int wbq_back_button_style=0x7f0c0007;
        public static final int wbq_send_button_style=0x7f0c0008;
        public static final int wbq_title_layout_style=0x7f0c000a;
        public static final int wbq_title_text_style=0x7f0c0009;
        public static final int wbq_web_view_style=0x7f0c000b;
    }
    public static final class styleable {
        public static final int[] auto3d = {0x7f01000f};

        public static final int[] DragableViewGroup = {
                0x7f01000e
        };
        public static final int[] DragSortListView = {
                0x7f010022, 0x7f010023,
                0x7f010024, 0x7f010025,
                0x7f010026, 0x7f010027,
                0x7f010028, 0x7f010029,
                0x7f01002a, 0x7f01002b,
                0x7f01002c, 0x7f01002d,
                0x7f01002e, 0x7f01002f,
                0x7f010030, 0x7f010031,
                0x7f010032, 0x7f010033};
        public static final int DragSortListView_drag_enabled = 10;

        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_use_default_controller = 17;

        public static final int[] CircleFlowIndicator = {0x7f010015, 0x7f010016, 0x7f010017,
                0x7f010018, 0x7f010019, 0x7f01001a,
                0x7f01001b};

        public static final int[] FlowIndicator = {0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
                0x7f010020, 0x7f010021};

        public static final int[] GameCenterCirclePageIndicator = {0x010100c4, 0x010100d4,
                0x7f010005, 0x7f010007, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
                0x7f01000d};
        public static final int[] GameCenterViewPager = {0x7f010000, 0x7f010001, 0x7f010002,
                0x7f010003};

        public static final int[] GameCenterViewPagerIndicator = {0x7f010004};
        public static final int[] HoloCircularProgressBar = {0x010100af, 0x7f010036,
                0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
                0x7f01003b, 0x7f01003c};
        public static final int[] PullToRefresh = {0x7f010010, 0x7f010011,
                0x7f010012, 0x7f010013};

        public static final int[] RoundAngleImageView = {0x7f010034, 0x7f010035};

        public static final int[] Theme = {0x7f01003d};

        public static final int[] ViewFlow = {0x7f010014};
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_inactiveColor = 1;
        public static final int CircleFlowIndicator_fadeOut = 2;
        public static final int CircleFlowIndicator_radius1 = 3;
        public static final int CircleFlowIndicator_centered1 = 4;
        public static final int CircleFlowIndicator_inactiveType = 5;
        public static final int CircleFlowIndicator_activeType = 6;
        public static final int DragableViewGroup_default_screen = 0;
        public static final int FlowIndicator_count = 0;
        public static final int FlowIndicator_space = 1;
        public static final int FlowIndicator_point_size = 2;
        public static final int FlowIndicator_point_seleted_color = 3;
        public static final int FlowIndicator_point_normal_color = 4;
        public static final int FlowIndicator_point_radius = 5;
        public static final int GameCenterCirclePageIndicator_android_orientation = 0;
        public static final int GameCenterCirclePageIndicator_android_background = 1;
        public static final int GameCenterCirclePageIndicator_centered = 2;
        public static final int GameCenterCirclePageIndicator_strokeWidth = 3;
        public static final int GameCenterCirclePageIndicator_fillColor = 4;
        public static final int GameCenterCirclePageIndicator_pageColor = 5;
        public static final int GameCenterCirclePageIndicator_radius = 6;
        public static final int GameCenterCirclePageIndicator_snap = 7;
        public static final int GameCenterCirclePageIndicator_strokeColor = 8;
        public static final int GameCenterViewPager_style = 0;
        public static final int GameCenterViewPager_fadeEnabled = 1;
        public static final int GameCenterViewPager_outlineEnabled = 2;
        public static final int GameCenterViewPager_outlineColor = 3;
        public static final int GameCenterViewPagerIndicator_GameCentervpiCirclePageIndicatorStyle = 0;
        public static final int HoloCircularProgressBar_android_gravity = 0;
        public static final int HoloCircularProgressBar_stroke_width = 1;
        public static final int HoloCircularProgressBar_progress = 2;
        public static final int HoloCircularProgressBar_marker_progress = 3;
        public static final int HoloCircularProgressBar_progress_color = 4;
        public static final int HoloCircularProgressBar_progress_background_color = 5;
        public static final int HoloCircularProgressBar_thumb_visible = 6;
        public static final int HoloCircularProgressBar_marker_visible = 7;
        public static final int PullToRefresh_adapterViewBackground = 0;
        public static final int PullToRefresh_headerBackground = 1;
        public static final int PullToRefresh_headerTextColor = 2;
        public static final int PullToRefresh_mode = 3;
        public static final int RoundAngleImageView_roundWidth = 0;
        public static final int RoundAngleImageView_roundHeight = 1;
        public static final int Theme_circularProgressBarStyle = 0;
        public static final int ViewFlow_sidebuffer = 0;
        public static final int auto3d_textSize = 0;
    }
}
