package com.ellazo.wxntd;

public final class R {

    public static final class drawable {
        public static final int list_divider=0x7f0202a2;
        public static final int list_expand_bg=0x7f0202a3;

        public static final int list_img_frame=0x7f0202a4;
        public static final int list_item_selected_color=0x7f0202a5;
        public static final int list_item_unselected_color=0x7f0202a6;
        public static final int list_selector_wbq_type=0x7f0202a7;

        public static final int listbox_bottom_edit=0x7f0202a8;
        public static final int listbox_bottom_edit_normal=0x7f0202a9;

        public static final int listbox_bottom_edit_pressed=0x7f0202aa;

        public static final int listview_item_head_background=0x7f0202ab;

        public static final int live_bg_graydown=0x7f0202ac;
        public static final int live_bg_graymiddle=0x7f0202ad;
        public static final int live_bg_grayup=0x7f0202ae;
        public static final int live_bg_program=0x7f0202af;
        public static final int live_bg_program_on=0x7f0202b0;
        public static final int live_bg_program_xml=0x7f0202b1;

        public static final int live_bg_tvcontent=0x7f0202b2;
        public static final int live_bg_tvlist_xml=0x7f0202b3;

        public static final int live_bottom_bg=0x7f0202b4;
        public static final int live_bottom_color_xml=0x7f0202b5;

        public static final int live_bottom_left=0x7f0202b6;
        public static final int live_bottom_left_backgroud_xml=0x7f0202b7;

        public static final int live_bottom_right=0x7f0202b8;
        public static final int live_bottom_right_backgroud_xml=0x7f0202b9;

        public static final int live_bottom_text_color=0x7f0202ba;
        public static final int live_bottom_time=0x7f0202bb;
        public static final int live_bottom_week=0x7f0202bc;
        public static final int live_btn_comment_xml=0x7f0202bd;

        public static final int live_channel_default=0x7f0202be;
        public static final int live_comment_btn=0x7f0202bf;
        public static final int live_comment_btn1=0x7f0202c0;
        public static final int live_comment_btn2=0x7f0202c1;
        public static final int live_comment_import=0x7f0202c2;
        public static final int live_comment_pic=0x7f0202c3;
        public static final int live_comment_pic2=0x7f0202c4;
        public static final int live_comment_tag=0x7f0202c5;
        public static final int live_ico_hottv=0x7f0202c6;
        public static final int live_icon_comment=0x7f0202c7;
        public static final int live_icon_comment_on=0x7f0202c8;
        public static final int live_icon_ontime=0x7f0202c9;
        public static final int live_icon_order=0x7f0202ca;
        public static final int live_icon_pause=0x7f0202cb;
        public static final int live_icon_pause1=0x7f0202cc;
        public static final int live_icon_pause2=0x7f0202cd;
        public static final int live_icon_times_buttom=0x7f0202ce;
        public static final int live_icon_tv_favorites=0x7f0202cf;
        public static final int live_icon_tvcontent=0x7f0202d0;
        public static final int live_icon_tvdtailsbig=0x7f0202d1;
        public static final int live_icon_tvdtailsbig1=0x7f0202d2;
        public static final int live_icon_tvdtailsbig2=0x7f0202d3;
        public static final int live_icon_tvvote=0x7f0202d4;
        public static final int live_icon_voteright=0x7f0202d5;
        public static final int live_line_gray=0x7f0202d6;
        public static final int live_line_tvlist=0x7f0202d7;
        public static final int live_pic_video_details=0x7f0202d8;
        public static final int live_play1=0x7f0202d9;
        public static final int live_replay_bg=0x7f0202da;
        public static final int live_top_bg=0x7f0202db;
        public static final int live_vote=0x7f0202dc;
        public static final int live_vote1=0x7f0202dd;
        public static final int live_vote2=0x7f0202de;
        public static final int live_vote_list=0x7f0202df;
        public static final int live_vote_list1=0x7f0202e0;
        public static final int live_vote_list2=0x7f0202e1;
        public static final int live_vote_result=0x7f0202e2;
        public static final int live_vote_result1=0x7f0202e3;
        public static final int live_vote_result2=0x7f0202e4;
        public static final int livebackbor1=0x7f0202e5;
        public static final int livebackbor2=0x7f0202e6;
        public static final int livebacknov=0x7f0202e7;
        public static final int load_progressbar_style=0x7f0202e8;

        public static final int local_player_normal=0x7f0202e9;

        public static final int location_off=0x7f0202ea;
        public static final int location_on=0x7f0202eb;
        public static final int lock_normal_lock=0x7f0202ec;
        public static final int lock_normal_unlock=0x7f0202ed;
        public static final int lock_press_lock=0x7f0202ee;
        public static final int lock_press_unlock=0x7f0202ef;
        public static final int lock_unlock=0x7f0202f0;

        public static final int login_background=0x7f0205eb;
        public static final int login_background_shade=0x7f0202f1;
        public static final int login_button=0x7f0202f2;
        public static final int login_button_on=0x7f0202f3;
        public static final int login_button_xml=0x7f0202f4;

        public static final int login_icon_0=0x7f0202f5;
        public static final int login_icon_1=0x7f0202f6;
        public static final int login_icon_2=0x7f0202f7;
        public static final int login_icon_3=0x7f0202f8;
        public static final int login_qq=0x7f0202f9;
        public static final int login_qq_press=0x7f0202fa;
        public static final int login_qq_xml=0x7f0202fb;

        public static final int login_register=0x7f0202fc;
        public static final int login_register_press=0x7f0202fd;
        public static final int login_register_xml=0x7f0202fe;

        public static final int login_renren=0x7f0202ff;
        public static final int login_renren_press=0x7f020300;
        public static final int login_renren_xml=0x7f020301;

        public static final int login_sina=0x7f020302;
        public static final int login_sina_press=0x7f020303;
        public static final int login_sina_xml=0x7f020304;

        public static final int login_weibo_backg=0x7f020305;
        public static final int login_weibo_backg_on=0x7f020306;
        public static final int login_weibo_backg_xml=0x7f020307;

        public static final int logo=0x7f020308;
        public static final int long_string=0x7f020309;
        public static final int lsit_conner_bg=0x7f02030a;
        public static final int main_bg_line=0x7f02030b;
        public static final int main_logo=0x7f02030c;
        public static final int main_page_baoliao1=0x7f02030d;
        public static final int main_page_baoliao2=0x7f02030e;
        public static final int main_page_bg=0x7f02030f;
        public static final int main_page_bianming1=0x7f020310;
        public static final int main_page_bianming2=0x7f020311;
        public static final int main_page_big_pic_line=0x7f020312;
        public static final int main_page_bike1=0x7f020313;
        public static final int main_page_bike2=0x7f020314;
        public static final int main_page_breakrule1=0x7f020315;
        public static final int main_page_breakrule2=0x7f020316;
        public static final int main_page_bus1=0x7f020317;
        public static final int main_page_bus2=0x7f020318;
        public static final int main_page_chuxing1=0x7f020319;
        public static final int main_page_chuxing2=0x7f02031a;
        public static final int main_page_convenience1=0x7f02031b;
        public static final int main_page_convenience2=0x7f02031c;
        public static final int main_page_erwei1=0x7f02031d;
        public static final int main_page_erwei2=0x7f02031e;
        public static final int main_page_game1=0x7f02031f;
        public static final int main_page_game2=0x7f020320;
        public static final int main_page_lukuang1=0x7f020321;
        public static final int main_page_lukuang2=0x7f020322;
        public static final int main_page_newspaper1=0x7f020323;
        public static final int main_page_newspaper2=0x7f020324;
        public static final int main_page_qingfeng1=0x7f020325;
        public static final int main_page_qingfeng2=0x7f020326;
        public static final int main_page_set1=0x7f020327;
        public static final int main_page_set2=0x7f020328;
        public static final int main_page_weather1=0x7f020329;
        public static final int main_page_weather2=0x7f02032a;
        public static final int main_page_weibo1=0x7f02032b;
        public static final int main_page_weibo2=0x7f02032c;
        public static final int main_page_weibo_big=0x7f02032d;
        public static final int main_page_xianfeng1=0x7f02032e;
        public static final int main_page_xianfeng2=0x7f02032f;
        public static final int main_page_ycp1=0x7f020330;
        public static final int main_page_ycp2=0x7f020331;
        public static final int main_page_zft1=0x7f020332;
        public static final int main_page_zft2=0x7f020333;
        public static final int main_page_zixun1=0x7f020334;
        public static final int main_page_zixun2=0x7f020335;
        public static final int main_personal=0x7f020336;
        public static final int main_personal1=0x7f020337;
        public static final int main_personal2=0x7f020338;
        public static final int main_point=0x7f020339;
        public static final int main_point_on=0x7f02033a;
        public static final int main_scroll_left=0x7f02033b;
        public static final int main_scroll_right=0x7f02033c;
        public static final int mainbackgroud=0x7f02033d;
        public static final int map_btn_normal=0x7f02033e;

        public static final int map_btn_pressed=0x7f02033f;

        public static final int map_btn_select=0x7f020340;
        public static final int map_line_background=0x7f020341;
        public static final int map_line_select=0x7f020342;
        public static final int map_list_button=0x7f020343;

        public static final int map_list_select_button=0x7f020344;
        public static final int map_select_mask=0x7f020345;
        public static final int mbottom=0x7f020346;
        public static final int mbottom_90=0x7f020347;
        public static final int moive_focuson=0x7f020348;
        public static final int more_btn=0x7f020349;

        public static final int more_btn_normal=0x7f02034a;

        public static final int more_btn_pressed=0x7f02034b;

        public static final int more_history_button=0x7f02034c;

        public static final int morecity_letter_false=0x7f02034d;
        public static final int morecity_letter_true=0x7f02034e;
        public static final int motor_vehicle_bg=0x7f02034f;
        public static final int motor_vehicle_check=0x7f020350;

        public static final int motor_vehicle_check_normal=0x7f020351;
        public static final int motor_vehicle_check_normal_pressed=0x7f020352;
        public static final int movie_account_user_management_rl_on=0x7f020353;
        public static final int my_gas_error=0x7f020354;
        public static final int my_gas_error_off=0x7f020355;
        public static final int my_gas_error_xml=0x7f020356;

        public static final int nav_leftarrow=0x7f020357;
        public static final int nav_rightarrow=0x7f020358;
        public static final int navigation_btn=0x7f020359;
        public static final int new_data_toast=0x7f02035a;
        public static final int news_arrow=0x7f02035b;
        public static final int news_button_color_xml=0x7f02035c;
        public static final int news_channel_blue_color_xml=0x7f02035d;
        public static final int news_channel_button=0x7f02035e;

        public static final int news_channel_button_on=0x7f02035f;
        public static final int news_channel_content_color_xml=0x7f020360;
        public static final int news_channel_list_more_background=0x7f020361;

        public static final int news_channel_off=0x7f020362;
        public static final int news_channel_on=0x7f020363;
        public static final int news_channel_title_color_xml=0x7f020364;
        public static final int news_colunm_backgroud=0x7f020365;
        public static final int news_comment=0x7f020366;
        public static final int news_comment_backgroud=0x7f020367;
        public static final int news_comment_bottom_bg=0x7f020368;
        public static final int news_comment_on=0x7f020369;
        public static final int news_comment_second_item=0x7f02036a;

        public static final int news_comment_second_two_item=0x7f02036b;

        public static final int news_content_buttom_font_add=0x7f02036c;
        public static final int news_content_buttom_font_add_disable=0x7f02036d;
        public static final int news_content_buttom_font_add_xml=0x7f02036e;

        public static final int news_content_buttom_font_minus=0x7f02036f;
        public static final int news_content_buttom_font_minus_disable=0x7f020370;
        public static final int news_content_buttom_font_minus_xml=0x7f020371;

        public static final int news_content_buttom_submit_layout_submit=0x7f020372;
        public static final int news_content_buttom_submit_layout_submit_press=0x7f020373;
        public static final int news_content_buttom_submit_layout_submit_xml=0x7f020374;

        public static final int news_content_tip=0x7f020375;
        public static final int news_draglist_drag=0x7f020376;
        public static final int news_exittext_bg=0x7f020377;

        public static final int news_fontsizesetting_menu=0x7f020378;

        public static final int news_fontsizesetting_menu_press=0x7f020379;

        public static final int news_fontsizesetting_menu_unpress=0x7f02037a;
        public static final int news_image_more1=0x7f02037b;
        public static final int news_image_more2=0x7f02037c;
        public static final int news_image_more_backgroud_xml=0x7f02037d;

        public static final int news_image_news_detail_foot_bg=0x7f02037e;
        public static final int news_image_news_detail_foot_comment=0x7f02037f;
        public static final int news_image_news_detail_foot_comment_on=0x7f020380;
        public static final int news_image_news_detail_foot_comment_xml=0x7f020381;

        public static final int news_image_news_detail_foot_download=0x7f020382;
        public static final int news_image_news_detail_foot_download_on=0x7f020383;
        public static final int news_image_news_detail_foot_download_xml=0x7f020384;

        public static final int news_image_news_detail_foot_favourite_off=0x7f020385;
        public static final int news_image_news_detail_foot_favourite_on=0x7f020386;
        public static final int news_image_news_detail_foot_filmstrip=0x7f020387;
        public static final int news_image_news_detail_foot_filmstrip_on=0x7f020388;
        public static final int news_image_news_detail_foot_filmstrip_xml=0x7f020389;

        public static final int news_image_news_detail_foot_share=0x7f02038a;
        public static final int news_image_news_detail_foot_share_on=0x7f02038b;
        public static final int news_image_news_detail_foot_share_xml=0x7f02038c;

        public static final int news_image_news_detail_intro_line=0x7f02038d;
        public static final int news_image_news_detail_intro_off=0x7f02038e;
        public static final int news_image_news_detail_intro_on=0x7f02038f;
        public static final int news_image_news_list_bg=0x7f020390;
        public static final int news_image_news_list_item_bg=0x7f020391;

        public static final int news_image_news_list_item_default_pic=0x7f020392;
        public static final int news_list_backgroud_allgray_xml=0x7f020393;

        public static final int news_list_background=0x7f020394;
        public static final int news_list_background_xml=0x7f020395;

        public static final int news_list_head_background=0x7f020396;

        public static final int news_list_pic=0x7f020397;

        public static final int news_logo_background=0x7f020398;
        public static final int news_pinlunnum1=0x7f020399;
        public static final int news_special_list_background=0x7f02039a;
        public static final int news_special_list_background_xml=0x7f02039b;

        public static final int news_subject_default=0x7f02039c;
        public static final int news_subject_list_item_background_xml=0x7f02039d;

        public static final int news_tab_buttom_bg=0x7f02039e;
        public static final int news_tab_buttom_bg_news=0x7f02039f;
        public static final int news_tab_buttom_image=0x7f0203a0;
        public static final int news_tab_buttom_image_on=0x7f0203a1;
        public static final int news_tab_buttom_news=0x7f0203a2;
        public static final int news_tab_buttom_news_on=0x7f0203a3;
        public static final int news_tab_buttom_subject=0x7f0203a4;
        public static final int news_tab_buttom_subject_on=0x7f0203a5;
        public static final int news_tab_buttom_video=0x7f0203a6;
        public static final int news_tab_buttom_video_on=0x7f0203a7;
        public static final int news_tab_buttom_vote=0x7f0203a8;
        public static final int news_tab_buttom_vote_on=0x7f0203a9;
        public static final int news_title_image=0x7f0203aa;
        public static final int next_btn_style=0x7f0203ab;

        public static final int no_image=0x7f0203ac;
        public static final int no_pic=0x7f0203ad;
        public static final int no_pic_user_car=0x7f0203ae;
        public static final int no_round=0x7f0203af;
        public static final int nocolor_bottom_bg=0x7f0203b0;
        public static final int normalbutton=0x7f0203b1;
        public static final int offwhite=0x7f0205ed;
        public static final int oil_digit_bg=0x7f0203b2;

        public static final int oil_down_arrow=0x7f0203b3;
        public static final int ok_btn_normal=0x7f0203b4;

        public static final int ok_btn_pressed=0x7f0203b5;

        public static final int pause_btn_style=0x7f0203b6;

        public static final int person_have_email=0x7f0203b7;
        public static final int person_icon_0=0x7f0203b8;
        public static final int person_icon_1=0x7f0203b9;
        public static final int person_icon_2=0x7f0203ba;
        public static final int person_icon_3=0x7f0203bb;
        public static final int person_info_email_main=0x7f0203bc;
        public static final int person_info_email_own=0x7f0203bd;
        public static final int person_logout=0x7f0203be;
        public static final int person_logout_on=0x7f0203bf;
        public static final int person_logout_xml=0x7f0203c0;

        public static final int personal_data_pop_bg=0x7f0203c1;
        public static final int personal_data_pop_camera=0x7f0203c2;

        public static final int personal_data_pop_cancel=0x7f0203c3;

        public static final int personal_data_pop_gallery=0x7f0203c4;

        public static final int personal_main_pic=0x7f0203c5;
        public static final int pg_bg=0x7f0203c6;
        public static final int photo_frame=0x7f0203c7;
        public static final int play_btn_style=0x7f0203c8;

        public static final int player_background=0x7f0203c9;
        public static final int player_bf_button=0x7f0203ca;
        public static final int player_bf_disable=0x7f0203cb;
        public static final int player_bf_highlight=0x7f0203cc;
        public static final int player_bf_normal=0x7f0203cd;
        public static final int player_ff_button=0x7f0203ce;
        public static final int player_ff_disable=0x7f0203cf;
        public static final int player_ff_highlight=0x7f0203d0;
        public static final int player_ff_normal=0x7f0203d1;
        public static final int player_fullscreen=0x7f0203d2;
        public static final int player_next_button=0x7f0203d3;
        public static final int player_next_disable=0x7f0203d4;
        public static final int player_next_highlight=0x7f0203d5;
        public static final int player_next_normal=0x7f0203d6;
        public static final int player_pause=0x7f0203d7;
        public static final int player_pause_button=0x7f0203d8;
        public static final int player_pause_disable=0x7f0203d9;
        public static final int player_pause_highlight=0x7f0203da;
        public static final int player_play=0x7f0203db;
        public static final int player_play_button=0x7f0203dc;
        public static final int player_play_disable=0x7f0203dd;
        public static final int player_play_highlight=0x7f0203de;
        public static final int player_prev_button=0x7f0203df;
        public static final int player_prev_disable=0x7f0203e0;
        public static final int player_prev_highlight=0x7f0203e1;
        public static final int player_prev_normal=0x7f0203e2;
        public static final int player_progress_thumb=0x7f0203e3;
        public static final int player_progress_thumb_pressed=0x7f0203e4;
        public static final int player_seek_thumb=0x7f0203e5;

        public static final int player_seek_thumb_vertical=0x7f0203e6;
        public static final int player_stop=0x7f0203e7;
        public static final int player_stop_button=0x7f0203e8;
        public static final int player_stop_disable=0x7f0203e9;
        public static final int player_stop_highlight=0x7f0203ea;
        public static final int player_title_background=0x7f0203eb;
        public static final int player_volume_progress_thumb=0x7f0203ec;
        public static final int player_volume_progress_thumb_pressed=0x7f0203ed;
        public static final int playlist_tile_normal=0x7f0203ee;

        public static final int playlist_tile_sz=0x7f0203ef;

        public static final int pm25=0x7f0203f0;
        public static final int pm25d=0x7f0203f1;

        public static final int pm25h=0x7f0203f2;
        public static final int pm25m=0x7f0203f3;
        public static final int pm25s=0x7f0203f4;
        public static final int pm_bg=0x7f0203f5;
        public static final int pm_quit=0x7f0203f6;

        public static final int pm_quit_on=0x7f0203f7;
        public static final int pm_row=0x7f0203f8;
        public static final int point=0x7f0203f9;

        public static final int point1=0x7f0203fa;

        public static final int point2=0x7f0203fb;

        public static final int point3=0x7f0203fc;

        public static final int ponit4=0x7f0203fd;

        public static final int pre_btn_style=0x7f0203fe;

        public static final int progress_horizontal=0x7f0203ff;
        public static final int publish_btn=0x7f020400;

        public static final int publish_btn1=0x7f020401;

        public static final int publish_btn2=0x7f020402;

        public static final int pull_ref_pb=0x7f020403;
        public static final int pull_ref_pb_1=0x7f020404;
        public static final int pull_ref_pb_10=0x7f020405;
        public static final int pull_ref_pb_11=0x7f020406;
        public static final int pull_ref_pb_12=0x7f020407;
        public static final int pull_ref_pb_2=0x7f020408;
        public static final int pull_ref_pb_3=0x7f020409;
        public static final int pull_ref_pb_4=0x7f02040a;
        public static final int pull_ref_pb_5=0x7f02040b;
        public static final int pull_ref_pb_6=0x7f02040c;
        public static final int pull_ref_pb_7=0x7f02040d;
        public static final int pull_ref_pb_8=0x7f02040e;
        public static final int pull_ref_pb_9=0x7f02040f;
        public static final int pull_to_refresh_arrow=0x7f020410;
        public static final int pull_to_refresh_top_line=0x7f020411;
        public static final int qianggou=0x7f020412;

        public static final int qianggou_on=0x7f020413;
        public static final int qianggou_ui_button=0x7f020414;

        public static final int rb_homepagemain_blue_bg=0x7f020415;
        public static final int recordbtnor=0x7f020416;
        public static final int recordbtsel=0x7f020417;
        public static final int register_background=0x7f0205ea;
        public static final int register_background_bottom=0x7f020418;
        public static final int register_background_middle=0x7f020419;
        public static final int register_background_top=0x7f02041a;
        public static final int road_add_line_tip=0x7f02041b;
        public static final int road_add_point_tip=0x7f02041c;
        public static final int road_bg_number=0x7f02041d;
        public static final int road_bt_back_location=0x7f02041e;

        public static final int road_bt_back_location1=0x7f02041f;

        public static final int road_bt_back_location2=0x7f020420;

        public static final int road_bt_edit=0x7f020421;
        public static final int road_bt_edit_o=0x7f020422;
        public static final int road_bt_edit_on=0x7f020423;
        public static final int road_bt_get_image=0x7f020424;
        public static final int road_bt_get_video=0x7f020425;
        public static final int road_index_item_top_image=0x7f020426;
        public static final int road_index_item_top_video=0x7f020427;
        public static final int road_list_null=0x7f020428;
        public static final int road_main_bottom_bg=0x7f020429;
        public static final int road_point=0x7f02042a;
        public static final int road_setting_tip=0x7f02042b;
        public static final int road_type_ico0=0x7f02042c;
        public static final int road_type_ico1=0x7f02042d;
        public static final int road_type_ico2=0x7f02042e;
        public static final int road_type_ico3=0x7f02042f;
        public static final int road_type_ico4=0x7f020430;
        public static final int road_type_ico5=0x7f020431;
        public static final int road_type_ico6=0x7f020432;
        public static final int road_type_ico7=0x7f020433;
        public static final int road_type_icon0=0x7f020434;
        public static final int road_type_icon1=0x7f020435;
        public static final int road_type_icon2=0x7f020436;
        public static final int road_type_icon3=0x7f020437;
        public static final int road_type_icon4=0x7f020438;
        public static final int road_type_icon5=0x7f020439;
        public static final int road_type_icon6=0x7f02043a;
        public static final int road_type_icon7=0x7f02043b;
        public static final int road_upload_pic=0x7f02043c;

        public static final int road_upload_pic1=0x7f02043d;

        public static final int road_upload_pic2=0x7f02043e;

        public static final int road_upload_vedio=0x7f02043f;

        public static final int road_upload_vedio1=0x7f020440;

        public static final int road_upload_vedio2=0x7f020441;

        public static final int scan=0x7f020442;
        public static final int scan_flash_off=0x7f020443;
        public static final int scan_flash_off1=0x7f020444;
        public static final int scan_flash_off2=0x7f020445;

        public static final int scan_flash_on=0x7f020446;

        public static final int scan_flash_on1=0x7f020447;
        public static final int scan_flash_on2=0x7f020448;
        public static final int scan_info=0x7f020449;
        public static final int scan_online_btn=0x7f02044a;

        public static final int scan_online_normal=0x7f02044b;
        public static final int scan_online_pressed=0x7f02044c;
    }

}
