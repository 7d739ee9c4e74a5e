package com.ellazo.wxntd;

public final class R {
	public static final class anim {
		public static final int alpha=0x7f040000;
		public static final int back_in=0x7f040001;
		public static final int back_left_out=0x7f040002;
		public static final int back_out=0x7f040003;
		public static final int buffering_dark_rotate=0x7f040004;
		public static final int buffering_white_rotate=0x7f040005;
		public static final int cycle_7=0x7f040006;
		public static final int down_up=0x7f040007;
		public static final int enter_in=0x7f040008;
		public static final int enter_left_in=0x7f040009;
		public static final int enter_out=0x7f04000a;
		public static final int more_in=0x7f04000b;
		public static final int more_out=0x7f04000c;
		public static final int movie_pop_enter_in=0x7f04000d;
		public static final int movie_pop_enter_out=0x7f04000e;
		public static final int my_anim_design=0x7f04000f;
		public static final int popup_enter=0x7f040010;
		public static final int popup_exit=0x7f040011;
		public static final int shake=0x7f040012;
		public static final int umeng_socialize_fade_in=0x7f040013;
		public static final int umeng_socialize_fade_out=0x7f040014;
		public static final int umeng_socialize_shareboard_animation_in=0x7f040015;
		public static final int umeng_socialize_shareboard_animation_out=0x7f040016;
		public static final int umeng_socialize_slide_in_from_bottom=0x7f040017;
		public static final int umeng_socialize_slide_out_from_bottom=0x7f040018;
		public static final int up_down=0x7f040019;
	}
	public static final class array {
		/** 
		  * 汽车列表 
		 */
		public static final int car=0x7f050001;
		/** 
		  * 用户性别 
		 */
		public static final int sex=0x7f050000;
		/** 
		  * 职业 
		 */
		public static final int career=0x7f050003;
		/** 
		  * 邮编前缀 
		 */
		public static final int zipmode=0x7f050002;
		/** 
		  * 密保问题 
		 */
		public static final int password_protection=0x7f050004;
		public static final int road_distance_arr=0x7f050005;
		/** 
		  * 范围 
		 */
		public static final int road_scope_arr=0x7f050006;
		/** 
		  * 道路状态 
		 */
		public static final int road_status_arr=0x7f050007;
		/** 
		  * 特效名称列表 
		 */
		public static final int game_center_effects=0x7f050008;
		public static final int UMageList=0x7f050009;
		public static final int UMgenderList=0x7f05000a;
	}
	/** 
	 * 属性
	 */
	public static final class attr {
		public static final int style=0x7f010000;
		public static final int fadeEnabled=0x7f010001;
		public static final int outlineEnabled=0x7f010002;
		public static final int outlineColor=0x7f010003;
		public static final int GameCentervpiCirclePageIndicatorStyle=0x7f010004;
		public static final int centered=0x7f010005;
		public static final int selectedColor=0x7f010006;
		public static final int strokeWidth=0x7f010007;
		public static final int unselectedColor=0x7f010008;
		public static final int fillColor=0x7f010009;
		public static final int pageColor=0x7f01000a;
		public static final int radius=0x7f01000b;
		public static final int snap=0x7f01000c;
		public static final int strokeColor=0x7f01000d;
		public static final int default_screen=0x7f01000e;
		public static final int textSize=0x7f01000f;
		public static final int adapterViewBackground=0x7f010010;
		public static final int headerBackground=0x7f010011;
		public static final int headerTextColor=0x7f010012;
		public static final int mode=0x7f010013;
		public static final int sidebuffer=0x7f010014;
		public static final int activeColor=0x7f010015;
		public static final int inactiveColor=0x7f010016;
		public static final int fadeOut=0x7f010017;
		public static final int centered1=0x7f010019;
		public static final int radius1=0x7f010018;
		public static final int inactiveType=0x7f01001a;
		public static final int activeType=0x7f01001b;
		public static final int count=0x7f01001c;
		public static final int space=0x7f01001d;
		public static final int point_size=0x7f01001e;
		public static final int point_seleted_color=0x7f01001f;
		public static final int point_normal_color=0x7f010020;
		public static final int point_radius=0x7f010021;
		public static final int collapsed_height=0x7f010022;
		public static final int drag_scroll_start=0x7f010023;
		public static final int max_drag_scroll_speed=0x7f010024;
		public static final int float_background_color=0x7f010025;
		public static final int remove_mode=0x7f010026;
		public static final int track_drag_sort=0x7f010027;
		public static final int float_alpha=0x7f010028;
		public static final int slide_shuffle_speed=0x7f010029;
		public static final int remove_animation_duration=0x7f01002a;
		public static final int drop_animation_duration=0x7f01002b;
		public static final int drag_enabled=0x7f01002c;
		public static final int sort_enabled=0x7f01002d;
		public static final int remove_enabled=0x7f01002e;
		public static final int drag_start_mode=0x7f01002f;
		public static final int drag_handle_id=0x7f010030;
		public static final int fling_handle_id=0x7f010031;
		public static final int click_remove_id=0x7f010032;
		public static final int use_default_controller=0x7f010033;
		public static final int roundWidth=0x7f010034;
		public static final int roundHeight=0x7f010035;
		public static final int stroke_width=0x7f010036;
		public static final int progress=0x7f010037;
		public static final int marker_progress=0x7f010038;
		public static final int progress_color=0x7f010039;
		public static final int progress_background_color=0x7f01003a;
		public static final int thumb_visible=0x7f01003b;
		public static final int marker_visible=0x7f01003c;
		public static final int circularProgressBarStyle=0x7f01003d;
	}
	/** 
	 * 颜色
	 */
	public static final class color {
		/** 
		  * 黑色 
		 */
		public static final int black=0x7f060009;
		public static final int black_50a=0x7f06000a;
		public static final int translucent=0x7f060003;
		/** 
		  * 白 
		 */
		public static final int white=0x7f060004;
		/** 
		 * 
		 * 新闻频道 title数 字颜色
		 */
		public static final int news_channel_title_color=0x7f060000;
		/** 
		 * 新闻频道 breif数字 颜色
		 */
		public static final int news_channel_content_color=0x7f060001;
		/** 
		 * 新闻频道颜色
		 */
		public static final int news_channel_color=0x7f060002;
		/** 
		 * 新闻tab 默认底部 字体颜色
		 */
		public static final int news_tab_font_color=0x7f060008;
		public static final int none=0x7f060007;
		public static final int grey_pp=0x7f06000c;
		public static final int light_red=0x7f06000d;
		public static final int blue2=0x7f06000e;
		public static final int deep_orange=0x7f06000b;
		public static final int personal_more_blue=0x7f06000f;
		public static final int blue3=0x7f060010;
		public static final int route_blue1=0x7f060011;
		public static final int route_blue2=0x7f060012;
		/** 
		 * 路线默认色
		 */
		public static final int route_font=0x7f060013;
		public static final int grey=0x7f060014;
		public static final int newgrey=0x7f060015;
		public static final int grey2=0x7f060016;
		public static final int grey3=0x7f060017;
		public static final int grey4=0x7f060018;
		public static final int grey5=0x7f060019;
		public static final int grey6=0x7f06001a;
		public static final int grey7=0x7f06001b;
		public static final int red=0x7f06001c;
		/** 
		 * 设置 help bg 
		 */
		public static final int setting_help_bg=0x7f060022;
		/** 
		 * 设置 help 答案色 
		 */
		public static final int setting_answer_grey=0x7f060023;
		/** 
		 * TAB选中黄色色 
		 */
		public static final int tab_yellow=0x7f060036;
		/** 
		 * 金色 
		 */
		public static final int gold=0x7f060035;
		/** 
		 * 暗绿色 
		 */
		public static final int dark_slate_gray=0x7f06002f;
		/** 
		 * 蓝色 
		 */
		public static final int blue_color=0x7f06002e;
		public static final int electricity_channel_on=0x7f06002c;
		public static final int electricity_mark_font=0x7f06002a;
		/** 
		 * tab切换高亮色 
		 */
		public static final int electricity_tab_on=0x7f06002b;
		public static final int gas_zi_c=0x7f060028;
		public static final int gray_color=0x7f060029;
		/** 
		 * 灰色 
		 */
		public static final int gray1_color=0x7f06002d;
		public static final int balck_color=0x7f060027;
		public static final int green_clor=0x7f060034;
		public static final int toast_color=0x7f060053;
		public static final int orange=0x7f060037;
		public static final int load_color=0x7f060038;
		public static final int image_news_bg=0x7f060024;
		public static final int gray6=0x7f060039;
		public static final int loading_bg_color=0x7f06003a;
		public static final int live_bottom_gray=0x7f06004f;
		public static final int backgrond_corsor=0x7f060050;
		public static final int blue=0x7f060051;
		public static final int gray=0x7f060054;
		public static final int gray_1=0x7f060031;
		public static final int gray_2=0x7f060030;
		public static final int gray_3=0x7f060033;
		public static final int gray_disclose=0x7f060032;
		public static final int bg_color=0x7f06004c;
		public static final int cursor=0x7f06004e;
		public static final int depgreen=0x7f060006;
		/** 
		 * 透明色 
		 */
		public static final int transparent=0x7f060048;
		public static final int help_button_view=0x7f06003c;
		public static final int help_view=0x7f06003d;
		public static final int possible_result_points=0x7f06003e;
		public static final int result_minor_text=0x7f06003f;
		public static final int result_points=0x7f060040;
		public static final int result_view=0x7f060041;
		public static final int status_view=0x7f060047;
		public static final int viewfinder_frame=0x7f060049;
		public static final int viewfinder_laser=0x7f06004a;
		public static final int viewfinder_mask=0x7f06004b;
		public static final int white1=0x7f06004d;
		public static final int label=0x7f060005;
		public static final int allbackgroud=0x7f060025;
		/** 
		 * 列表提示小字色 
		 */
		public static final int listview_hintcolor=0x7f060026;
		/** 
		 * 视频频道 
		 */
		public static final int video_news_channel_blue=0x7f06001d;
		public static final int video_news_item_content=0x7f06001e;
		/** 
		 * 视频频道 
		 */
		public static final int video_news_details_grey=0x7f06001f;
		public static final int video_news_details_img_bg=0x7f060020;
		public static final int video_news_search_bg=0x7f060021;
		public static final int contents_text=0x7f06003b;
		public static final int game_center_yellow=0x7f060052;
		public static final int share_text=0x7f060046;
		public static final int umeng_socialize_list_item_bgcolor=0x7f060058;
		public static final int umeng_socialize_color_group=0x7f060056;
		public static final int umeng_socialize_comments_bg=0x7f060055;
		public static final int umeng_socialize_list_item_textcolor=0x7f060057;
		public static final int umeng_socialize_text_time=0x7f06005a;
		public static final int umeng_socialize_text_title=0x7f06005b;
		public static final int umeng_socialize_divider=0x7f060059;
		public static final int umeng_socialize_text_ucenter=0x7f06005f;
		public static final int umeng_socialize_text_friends_list=0x7f06005c;
		public static final int umeng_socialize_text_share_content=0x7f06005d;
		public static final int umeng_socialize_ucenter_bg=0x7f06005e;
		public static final int umeng_socialize_grid_divider_line=0x7f060061;
		public static final int umeng_socialize_edit_bg=0x7f060060;
		public static final int sbc_header_text=0x7f060042;
		public static final int sbc_list_item=0x7f060043;
		public static final int sbc_page_number_text=0x7f060044;
		public static final int sbc_snippet_text=0x7f060045;
	}
	public static final class dimen {
		/** 默认边距 
		*/
		public static final int activity_horizontal_margin=0x7f08000b;
		public static final int activity_vertical_margin=0x7f08000c;
		public static final int alphabet_size = 0x7f080013;
		public static final int expanded_height = 0x7f080006;
		public static final int item_height = 0x7f080007;
		public static final int section_div_height = 0x7f080008;
		public static final int titlebar_titlesize = 0x7f080009;
		public static final int titlebar_rightsize = 0x7f08000a;
		public static final int normal_height = 0x7f080005;
		public static final int shadow_width = 0x7f080004;
		public static final int list_padding = 0x7f080003;
		public static final int slidingmenu_offset = 0x7f080002;
		public static final int vote_image = 0x7f080001;
		public static final int live_detail_size = 0x7f080000;
		/** Home  index 游戏中心底部TAB的图片的padding-up 
		*/
		public static final int game_center_bottom_tab_padding_up = 0x7f08000e;
		/** Home  index 游戏中心底部TAB的字体的drawablepadding  
		*/
		public static final int game_center_bottom_tab_padding_drawable = 0x7f08000d;
		/** Home  index 游戏中心列表的图片高度  
		*/
		public static final int game_center_home_lsit_item_image_height = 0x7f080011;
		/** Home  index 游戏中心的底部TAB  字体大小  
		*/
		public static final int game_center_bottom_tab_font_size = 0x7f08000f;
		/** Home  index 游戏中心的图片容器 高度 
		*/
		public static final int game_center_home_index_product_images_container_height = 0x7f080010;
		public static final int index_gallery_height = 0x7f080012;
		public static final int umeng_socialize_pad_window_width = 0x7f080015;
		public static final int umeng_socialize_pad_window_height = 0x7f080014;
	}
	public static final class drawable {
		public static final int a = 0x7f020000;
		public static final int ad_default = 0x7f020001;
		public static final int add_car_bottom = 0x7f020002;
		public static final int add_car_bottom_normal = 0x7f020003;
		public static final int add_car_bottom_pressed = 0x7f020004;
		public static final int add_station_address_bg = 0x7f020005;
		public static final int add_station_down_bg = 0x7f020006;
		/** 价格输入框背景 
		*/
		public static final int add_station_gas_price_bg = 0x7f020007;
		public static final int add_station_name_bg = 0x7f020008;
		public static final int add_station_up_bg = 0x7f020009;
		/** 指示箭头
		*/
		public static final int arrow = 0x7f02000a;
		public static final int arrow_btn = 0x7f02000b;
		/** 向下箭头
		*/
		public static final int arrow_down = 0x7f02000c;
		/** 向左箭头
		*/
		public static final int arrow_left = 0x7f02000d;
		/** 向右箭头
		*/
		public static final int arrow_right = 0x7f02000e;
		public static final int arrow_up = 0x7f02000f;
		public static final int auto_insurance = 0x7f020010;
		public static final int b0 = 0x7f020011;
		public static final int b1 = 0x7f020012;
		public static final int b10 = 0x7f020013;
		public static final int b11 = 0x7f020014;
		public static final int b12 = 0x7f020015;
		public static final int b13 = 0x7f020016;
		public static final int b14 = 0x7f020017;
		public static final int b15 = 0x7f020018;
		public static final int b16 = 0x7f020019;
		public static final int b17 = 0x7f02001a;
		public static final int b18 = 0x7f02001b;
		public static final int b19 = 0x7f02001c;
		public static final int b2 = 0x7f02001d;
		public static final int b20 = 0x7f02001e;
		public static final int b21 = 0x7f02001f;
		public static final int b22 = 0x7f020020;
		public static final int b23 = 0x7f020021;
		public static final int b24 = 0x7f020022;
		public static final int b25 = 0x7f020023;
		public static final int b26 = 0x7f020024;
		public static final int b27 = 0x7f020025;
		public static final int b28 = 0x7f020026;
		public static final int b29 = 0x7f020027;
		public static final int b3 = 0x7f020028;
		public static final int b30 = 0x7f020029;
		public static final int b31 = 0x7f02002a;
		public static final int b4 = 0x7f02002b;
		public static final int b5 = 0x7f02002c;
		public static final int b6 = 0x7f02002d;
		public static final int b7 = 0x7f02002e;
		public static final int b8 = 0x7f02002f;
		public static final int b9 = 0x7f020030;
		/** 
		 * 登陆背景 
		 */
		public static final int background_login = 0x7f020031;
		public static final int background_login_div_bg = 0x7f020032;
		public static final int bg = 0x7f020033;
		public static final int bg_listitem_bus_content = 0x7f020034;
		public static final int bg_road_topbar = 0x7f020035;
		public static final int bg_show = 0x7f020036;
		public static final int bg_upload_image = 0x7f020037;
		public static final int bg_upload_video = 0x7f020038;
		/** 
		* Bicycle 
		 */
		public static final int bicycle_bottom_bg = 0x7f020039;
		public static final int bicycle_bus = 0x7f02003a;
		public static final int bicycle_bus1 = 0x7f02003b;
		public static final int bicycle_bus2 = 0x7f02003c;
		public static final int bicycle_location = 0x7f02003d;
		public static final int bicycle_mark = 0x7f02003e;
		public static final int bicycle_person = 0x7f02003f;
		public static final int bicycle_pop_arrow = 0x7f020040;
		public static final int bicycle_pop_bg = 0x7f020041;
		public static final int bicycle_refresh = 0x7f020042;
		public static final int bicycle_subway = 0x7f020043;
		public static final int bicycle_subway1 = 0x7f020044;
		public static final int bicycle_subway2 = 0x7f020045;
		public static final int big_button = 0x7f020046;
		public static final int big_button_on = 0x7f020047;
		/** big_button 样式
		*/
		public static final int big_button_xml = 0x7f020048;
		public static final int bind = 0x7f020049;
		public static final int bind_on = 0x7f02004a;
		public static final int black_bottom_bg = 0x7f02004b;
		public static final int blue_bottom = 0x7f02004c;
		public static final int blue_button = 0x7f02004d;
		public static final int blue_button_disable = 0x7f02004e;
		public static final int blue_button_pressed = 0x7f02004f;
		public static final int blue_button_selector = 0x7f020050;
		/** 上下圆角
		*/
		public static final int bottom_and_top_round = 0x7f020051;
		/** 底部背景
		*/
		public static final int bottom_bg = 0x7f020052;
		public static final int bottom_round = 0x7f020053;
		public static final int brand_bottom = 0x7f020054;
		public static final int bt_operate = 0x7f020055;
		public static final int bt_operate_nor = 0x7f020056;
		public static final int bt_operate_sel = 0x7f020057;
		public static final int btn_circle_close = 0x7f020058;
		public static final int btn_start_help_normal_close = 0x7f020059;
		public static final int btn_start_help_press_close = 0x7f02005a;
		public static final int btn_submit = 0x7f02005b;
		public static final int btn_submit_change = 0x7f02005c;
		/** 
		 * 视频播放 
		 */
		public static final int btn_videoplayer = 0x7f02005d;
		/** 底部导航背景
		*/
		public static final int bttom_navigation = 0x7f02005e;
		public static final int bus_go_location = 0x7f02005f;
		public static final int bus_go_location_press = 0x7f020060;
		public static final int bus_go_location_xml = 0x7f020061;
		public static final int bus_ico_bus = 0x7f020062;
		/** 
		 * 公交选站
		 */
		public static final int bus_ico_buspoint = 0x7f020063;
		public static final int bus_ico_buspoint_on = 0x7f020064;
		/** 
		 * 方向按钮
		 */
		public static final int bus_ico_direction = 0x7f020065;
		/** 
		 * 收藏按钮
		 */
		public static final int bus_ico_fav = 0x7f020066;
		public static final int bus_ico_fav_full = 0x7f020067;
		/** 
		 * 历史按钮
		 */
		public static final int bus_ico_history = 0x7f020068;
		public static final int bus_ico_history_press = 0x7f020069;
		public static final int bus_ico_history_xml = 0x7f02006a;
		/** 
		 * 定位按钮
		 */
		public static final int bus_ico_position = 0x7f02006b;
		public static final int bus_line = 0x7f02006c;
		public static final int bus_line_gray = 0x7f02006d;
		/**
		 * 列表背景图一
		 */
		public static final int bus_list_bg1 = 0x7f02006e;
		/**
		 * 列表背景图二
		 */
		public static final int bus_list_bg2 = 0x7f02006f;
		/**
		 * 列表背景图三
		 */
		public static final int bus_list_bg3 = 0x7f020070;
		/**
		 * 列表背景图四
		 */
		public static final int bus_list_bg4 = 0x7f020071;
		/**
		 * 列表背景图五
		 */
		public static final int bus_list_bg5 = 0x7f020072;
		public static final int bus_maptab = 0x7f020073;
		public static final int bus_maptab_on = 0x7f020074;
		public static final int bus_maptab_xml = 0x7f020075;
		/** 公交路线背景
		*/
		public static final int bus_route_layout_bg = 0x7f020076;
		/** 公交路线 白背景
		*/
		public static final int bus_route_layout_white_bg = 0x7f020077;
		/** 
		 * 搜索按钮
		 */
		public static final int bus_search = 0x7f020078;
		public static final int bus_search_bg = 0x7f020079;
		public static final int bus_search_linestation_xml = 0x7f02007a;
		public static final int bus_search_log = 0x7f02007b;
		public static final int bus_search_press = 0x7f02007c;
		/** 
		 * 公交查询框
		 */
		public static final int bus_searchbar = 0x7f02007d;
		public static final int bus_store_arrow = 0x7f02007e;
		public static final int bus_store_arrow_press = 0x7f02007f;
		public static final int bus_store_arrow_xml = 0x7f020080;
		public static final int bus_store_backgroud = 0x7f020081;
		public static final int bus_store_off_arrow = 0x7f020082;
		public static final int bus_store_off_arrow_press = 0x7f020083;
		public static final int bus_store_off_arrow_xml = 0x7f020084;
		public static final int bus_tab = 0x7f020085;
		public static final int bus_tab_on = 0x7f020086;
		/** 标题栏
		*/
		public static final int bus_titlebar = 0x7f020087;
		/** 公交站按钮
		*/
		public static final int busstop_button = 0x7f020088;
		/** 公交站选中按钮
		*/
		public static final int busstop_select_button = 0x7f020089;
		public static final int button_select = 0x7f02008a;
		public static final int campaign = 0x7f02008b;
		public static final int car = 0x7f02008c;
		/**车辆历史
		*/
		public static final int car_history = 0x7f02008d;
		/**车险输入框背景
		*/
		public static final int car_insurance_bg = 0x7f02008e;
		/**车辆输入框背景
		*/
		public static final int car_num_input_bg = 0x7f02008f;
		/** 车辆选择背景
		*/
		public static final int car_select_bg = 0x7f020090;
		public static final int change_btn = 0x7f020091;
		public static final int change_btn_pressed = 0x7f020092;
		public static final int color_bus_tab_text = 0x7f020093;
		public static final int color_road_text = 0x7f020094;
		public static final int color_wbq_type_text = 0x7f020095;
		public static final int comment_titlebar = 0x7f020096;
		public static final int common_brightness_videoplayer = 0x7f020097;
		/**
		 * progressBar
		 */
		public static final int common_progressbar_normal = 0x7f020098;
		public static final int common_progressbar_sound_normal = 0x7f020099;
		/**
		 * seekbar
		 */
		public static final int common_seekbar_background_normal = 0x7f02009a;
		public static final int common_seekbar_background_process = 0x7f02009b;
		public static final int common_seekbar_background_sound_normal = 0x7f02009c;
		public static final int common_seekbar_background_sound_process = 0x7f02009d;
		public static final int common_text_color = 0x7f02009e;
		public static final int content_share_btn = 0x7f02009f;
		public static final int content_share_btn1 = 0x7f0200a0;
		public static final int content_share_btn2 = 0x7f0200a1;
		public static final int content_zoom_big_btn = 0x7f0200a2;
		public static final int content_zoom_big_btn1 = 0x7f0200a3;
		public static final int content_zoom_big_btn2 = 0x7f0200a4;
		public static final int content_zoom_small_btn = 0x7f0200a5;
		public static final int content_zoom_small_btn1 = 0x7f0200a6;
		public static final int content_zoom_small_btn2 = 0x7f0200a7;
		public static final int convenience_divider = 0x7f0200a8;
		public static final int convenience_image1 = 0x7f0200a9;
		public static final int convenience_image2 = 0x7f0200aa;
		public static final int convenience_main_title = 0x7f0200ab;
		public static final int convenience_main_tx = 0x7f0200ac;
		public static final int convenience_order_bt = 0x7f0200ad;
		public static final int convenience_order_bt1 = 0x7f0200ae;
		public static final int convenience_order_bt2 = 0x7f0200af;
		public static final int convenience_order_confirm = 0x7f0200b0;
		public static final int convenience_order_confirm1 = 0x7f0200b1;
		public static final int convenience_order_confirm2 = 0x7f0200b2;
		public static final int convenience_order_dialog = 0x7f0200b3;
		public static final int convenience_order_submit = 0x7f0200b4;
		public static final int convenience_order_submit1 = 0x7f0200b5;
		public static final int convenience_order_submit2 = 0x7f0200b6;
		public static final int convenience_text = 0x7f0200b7;
		public static final int convenience_title = 0x7f0200b8;
		public static final int convience_divider = 0x7f0200b9;
		public static final int convience_line = 0x7f0200ba;
		/** 
		 * Corners 
		 */
		/** 
		 * 圆角背景 
		 */
		public static final int corner_background = 0x7f0200bb;
		public static final int corner_bottom_round = 0x7f0200bc;
		/** 
		 * 公用圆角背景
		 */
		public static final int corner_normal = 0x7f0200bd;
		public static final int corner_round_bottom_textview = 0x7f0200be;
		public static final int corner_round_textview = 0x7f0200bf;
		public static final int corner_top_round = 0x7f0200c0;
		public static final int costum_progress_bar = 0x7f0200c1;
		public static final int da_marker_blue = 0x7f0200c2;
		public static final int da_marker_green = 0x7f0200c3;
		public static final int da_marker_red = 0x7f0200c4;
		public static final int da_marker_red_purple = 0x7f0200c5;
		public static final int date_bg = 0x7f0200c6;
		public static final int defaultlist = 0x7f0200c7;
		/** 删除
		*/
		public static final int delect_button = 0x7f0200c8;
		/** 删除 selected
		*/
		public static final int delect_select_button = 0x7f0200c9;
		public static final int delete_button_ui = 0x7f0200ca;
		public static final int disclose_play_vedio = 0x7f0200cb;
		public static final int disclose_play_vedio1 = 0x7f0200cc;
		public static final int disclose_play_vedio2 = 0x7f0200cd;
		public static final int disclosuer_comment_bottom = 0x7f0200ce;
		public static final int disclosuer_comment_middle = 0x7f0200cf;
		public static final int disclosuer_comment_top = 0x7f0200d0;
		public static final int disclosure_brand_bottom = 0x7f0200d1;
		public static final int disclosure_bt_share = 0x7f0200d2;
		public static final int disclosure_bt_share_o = 0x7f0200d3;
		public static final int disclosure_bt_share_on = 0x7f0200d4;
		public static final int disclosure_bt_share_press = 0x7f0200d5;
		public static final int disclosure_but = 0x7f0200d6;
		public static final int disclosure_but_720 = 0x7f0200d7;
		public static final int disclosure_canclesendbg = 0x7f0200d8;
		public static final int disclosure_care = 0x7f0200d9;
		public static final int disclosure_change = 0x7f0200da;
		public static final int disclosure_comment_cutline = 0x7f0200db;
		public static final int disclosure_comment_detail_top = 0x7f0200dc;
		public static final int disclosure_comment_dialog = 0x7f0200dd;
		public static final int disclosure_comment_edit_line = 0x7f0200de;
		public static final int disclosure_comment_editbg = 0x7f0200df;
		public static final int disclosure_comment_fire = 0x7f0200e0;
		public static final int disclosure_comment_header_bg = 0x7f0200e1;
		public static final int disclosure_comment_leftimg = 0x7f0200e2;
		public static final int disclosure_comment_person = 0x7f0200e3;
		public static final int disclosure_comment_replay1 = 0x7f0200e4;
		public static final int disclosure_comment_replay2 = 0x7f0200e5;
		public static final int disclosure_comment_reply = 0x7f0200e6;
		public static final int disclosure_comment_reply_on = 0x7f0200e7;
		public static final int disclosure_comment_samll_reply = 0x7f0200e8;
		public static final int disclosure_detail_get_video = 0x7f0200e9;
		public static final int disclosure_editbg = 0x7f0200ea;
		public static final int disclosure_fastinputsel = 0x7f0200eb;
		public static final int disclosure_hotpinglun = 0x7f0200ec;
		public static final int disclosure_image = 0x7f0200ed;
	}
}
