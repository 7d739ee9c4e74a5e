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
		public static final int disclosure_imagesel=0x7f0200ee;
		public static final int disclosure_item_space=0x7f0200ef;
		public static final int disclosure_item_space_xml=0x7f0200f0;
		public static final int disclosure_keypadinputsel=0x7f0200f1;
		public static final int disclosure_line=0x7f0200f2;
		public static final int disclosure_list_bac=0x7f0200f3;
		public static final int disclosure_list_bg=0x7f0200f4;
		public static final int disclosure_listitemmemu=0x7f0200f5;
		public static final int disclosure_logo=0x7f0200f6;
		public static final int disclosure_main_bg=0x7f0200f7;
		public static final int disclosure_my=0x7f0200f8;
		public static final int disclosure_mydisclose_content=0x7f0200f9;
		public static final int disclosure_myon=0x7f0200fa;
		public static final int disclosure_mysel=0x7f0200fb;
		public static final int disclosure_off=0x7f0200fc;
		public static final int disclosure_off_720=0x7f0200fd;
		public static final int disclosure_on=0x7f0200fe;
		public static final int disclosure_on_720=0x7f0200ff;
		public static final int disclosure_picture_comment=0x7f020100;
		public static final int disclosure_pinglun=0x7f020101;
		public static final int disclosure_pinglunpic=0x7f020102;
		public static final int disclosure_pinglunusericon=0x7f020103;
		public static final int disclosure_pinglunusericon_initem=0x7f020104;
		public static final int disclosure_publish=0x7f020105;
		public static final int disclosure_publish_on=0x7f020106;
		public static final int disclosure_publish_xml=0x7f020107;
		public static final int disclosure_replay=0x7f020108;
		public static final int disclosure_replay1=0x7f020109;
		public static final int disclosure_replay2=0x7f02010a;
		public static final int disclosure_replay_btn=0x7f02010b;
		public static final int disclosure_reply_off=0x7f02010c;
		public static final int disclosure_reply_on=0x7f02010d;
		public static final int disclosure_road_bg_layout_select=0x7f02010e;
		public static final int disclosure_send_off=0x7f02010f;
		public static final int disclosure_send_on=0x7f020110;
		public static final int disclosure_send_pop_editbg=0x7f020111;
		public static final int disclosure_sendbg=0x7f020112;
		public static final int disclosure_sendsel=0x7f020113;
		public static final int disclosure_settings=0x7f020114;
		public static final int disclosure_settingson=0x7f020115;
		public static final int disclosure_settingssel=0x7f020116;
		public static final int disclosure_share=0x7f020117;
		public static final int disclosure_share1=0x7f020118;
		public static final int disclosure_share_btn=0x7f020119;
		public static final int disclosure_submit=0x7f02011a;
		public static final int disclosure_submit1=0x7f02011b;
		public static final int disclosure_submit2=0x7f02011c;
		public static final int disclosure_tab_textbg=0x7f02011d;
		public static final int disclosure_taken=0x7f02011e;
		public static final int disclosure_text_color=0x7f02011f;
		public static final int disclosure_tips=0x7f020120;
		public static final int disclosure_titlememu_bg=0x7f020121;
		public static final int disclosure_videosel=0x7f020122;
		public static final int divider_horizontal_dark=0x7f020123;
		public static final int down_arrow=0x7f020124;
		public static final int down_button=0x7f020125;
		public static final int down_select_button=0x7f020126;
		public static final int dri_lic_serach_bg=0x7f020127;
		public static final int driver_necessar_sedmenu_bottom_bg=0x7f020128;
		public static final int driver_necessary_btn=0x7f020129;
		public static final int driver_necessary_btn_normal=0x7f02012a;
		public static final int driver_necessary_btn_pressed=0x7f02012b;
		public static final int driver_secre_long_string=0x7f02012c;
		public static final int driver_secretary_bg=0x7f02012d;
		public static final int driving_licence_bg=0x7f02012e;
		public static final int drivinglicense_check=0x7f02012f;
		public static final int drivinglicense_check_normal=0x7f020130;
		public static final int drivinglicense_check_pressed=0x7f020131;
		public static final int edit_bg=0x7f020132;
		public static final int egame_fillbox=0x7f020133;
		public static final int elc_tab_select=0x7f020134;
		public static final int error_correction_bottom_bg=0x7f020135;
		public static final int error_correction_btn_normal=0x7f020136;
		public static final int error_correction_btn_pressed=0x7f020137;
		public static final int fastinpt_off=0x7f020138;
		public static final int fastinpt_on=0x7f020139;
		public static final int flag=0x7f02013a;
		public static final int game_center_activities_bg=0x7f02013b;
		public static final int game_center_activities_cur=0x7f02013c;
		public static final int game_center_ad=0x7f02013d;
		public static final int game_center_cancle=0x7f02013e;
		public static final int game_center_cancle_press=0x7f02013f;
		public static final int game_center_comment_btn=0x7f020140;
		public static final int game_center_comment_btn_press=0x7f020141;
		public static final int game_center_comment_btn_xml=0x7f020142;
		public static final int game_center_corners_bg=0x7f020143;
		public static final int game_center_detail_center_line=0x7f020144;
		public static final int game_center_detail_down_bg=0x7f020145;
		public static final int game_center_detail_down_loading=0x7f020146;
		public static final int game_center_detail_down_pause_img=0x7f020147;
		public static final int game_center_detail_js_image=0x7f020148;
		public static final int game_center_detail_js_on_image=0x7f020149;
		public static final int game_center_detail_load_bar=0x7f02014a;
		public static final int game_center_detail_pause_bar=0x7f02014b;
		public static final int game_center_detail_pj_image=0x7f02014c;
		public static final int game_center_detail_pj_on_image=0x7f02014d;
		public static final int game_center_detail_share=0x7f02014e;
		public static final int game_center_detail_share_press=0x7f02014f;
		public static final int game_center_detail_share_xml=0x7f020150;
		public static final int game_center_download_item_go=0x7f020151;
		public static final int game_center_download_item_open=0x7f020152;
		public static final int game_center_download_item_pause=0x7f020153;
		public static final int game_center_download_ll_bg=0x7f020154;
		public static final int game_center_download_ll_chick_bg=0x7f020155;
		public static final int game_center_home_item_tv_bg=0x7f020156;
		public static final int game_center_home_left_btn=0x7f020157;
		public static final int game_center_home_left_btn1=0x7f020158;
		public static final int game_center_home_left_btn1_on=0x7f020159;
		public static final int game_center_home_listview_item_bg=0x7f02015a;
		public static final int game_center_line=0x7f02015b;
		public static final int game_center_loading_backgrond=0x7f02015c;
		public static final int game_center_maintab_ad=0x7f02015d;
		public static final int game_center_maintab_ad_on=0x7f02015e;
		public static final int game_center_maintab_game=0x7f02015f;
		public static final int game_center_maintab_game_on=0x7f020160;
		public static final int game_center_maintab_home=0x7f020161;
		public static final int game_center_maintab_home_on=0x7f020162;
		public static final int game_center_maintab_toolbar_bg=0x7f020163;
		public static final int game_center_management_layout_bg=0x7f020164;
		public static final int game_center_net=0x7f020165;
		public static final int game_center_no_ad=0x7f020166;
		public static final int game_center_no_data=0x7f020167;
		public static final int game_center_no_down_image=0x7f020168;
		public static final int game_center_no_net=0x7f020169;
		public static final int game_center_no_update_image=0x7f02016a;
		public static final int game_center_no_virus=0x7f02016b;
		public static final int game_center_no_zan=0x7f02016c;
		public static final int game_center_notifce_bar=0x7f02016d;
		public static final int game_center_toast_bg=0x7f02016e;
		public static final int game_center_top_nav=0x7f02016f;
		public static final int game_center_ui_poplur_progressbtn_xml=0x7f020170;
		public static final int game_center_update_ll_bg=0x7f020171;
		public static final int game_center_update_ll_chick_bg=0x7f020172;
		public static final int game_center_virus=0x7f020173;
		public static final int game_center_zan=0x7f020174;
		public static final int game_conent_button=0x7f020175;
		public static final int game_conent_button_press=0x7f020176;
		public static final int game_conent_button_xml=0x7f020177;
		public static final int game_connnet_background=0x7f020178;
		public static final int gas_add_station=0x7f020179;
		public static final int gas_station_bg=0x7f02017a;
		public static final int gas_station_btn=0x7f02017b;
		public static final int gas_station_btn_normal=0x7f02017c;
		public static final int gas_station_btn_pressed=0x7f02017d;
		public static final int gas_station_detail_down_bg=0x7f02017e;
		public static final int gas_station_detail_up_bg=0x7f02017f;
		public static final int gas_stations_add_btn=0x7f020180;
		public static final int gasicon_default=0x7f020181;
		public static final int gasicon_zhonghai=0x7f020182;
		public static final int gasicon_zhongshihua=0x7f020183;
		public static final int gasicon_zhongshiyou=0x7f020184;
		public static final int getdown=0x7f020185;
		public static final int getup=0x7f020186;
		public static final int getupon=0x7f020187;
		public static final int getupsytle=0x7f020188;
		public static final int gjhc_bg_switch_count=0x7f020189;
		public static final int gjhc_btn_search=0x7f02018a;
		public static final int gjhc_btn_search_off=0x7f02018b;
		public static final int gjhc_btn_search_on=0x7f02018c;
		public static final int gjhc_btn_switch=0x7f02018d;
		public static final int gjhc_btn_switch_off=0x7f02018e;
		public static final int gjhc_btn_switch_on=0x7f02018f;
		public static final int gjhc_divider=0x7f020190;
		public static final int gjhc_edit_input=0x7f020191;
		public static final int gjhc_icon_bus=0x7f020192;
		public static final int gjhc_icon_start=0x7f020193;
		public static final int gjhc_icon_target=0x7f020194;
		public static final int gjhc_icon_walk=0x7f020195;
		public static final int gjhc_route_list_header=0x7f020196;
		public static final int gjhc_text_clear=0x7f020197;
		public static final int gjsc_bg=0x7f0205ec;
		public static final int goback_nor=0x7f020198;
		public static final int goback_nor1=0x7f020199;
		public static final int goback_nor2=0x7f02019a;
		public static final int graydrawable=0x7f0205e8;
		public static final int gui=0x7f02019b;
		public static final int guide1=0x7f02019c;
		public static final int guide2=0x7f02019d;
		public static final int guide3=0x7f02019e;
		public static final int ic_brightness_adjust_videoplayer_dark=0x7f02019f;
		public static final int ic_brightness_adjust_videoplayer_light=0x7f0201a0;
		public static final int ic_brightness_titlelbar_videoplayer=0x7f0201a1;
		public static final int ic_brightness_titlelbar_videoplayer_pressed=0x7f0201a2;
		public static final int ic_brightness_titlelbar_videoplayer_style=0x7f0201a3;
		public static final int ic_down=0x7f0201a4;
		public static final int ic_media_ff=0x7f0201a5;
		public static final int ic_media_next=0x7f0201a6;
		public static final int ic_media_pause=0x7f0201a7;
		public static final int ic_media_play=0x7f0201a8;
		public static final int ic_media_previous=0x7f0201a9;
		public static final int ic_media_rew=0x7f0201aa;
		public static final int ic_mute_btn_videoplayer=0x7f0201ab;
		public static final int ic_next_play=0x7f0201ac;
		public static final int ic_next_play_disable=0x7f0201ad;
		public static final int ic_next_play_pressed=0x7f0201ae;
		public static final int ic_next_play_style=0x7f0201af;
		public static final int ic_notify=0x7f0201b0;
		public static final int ic_play_media=0x7f0201b1;
		public static final int ic_play_media_disable=0x7f0201b2;
		public static final int ic_play_media_pressed=0x7f0201b3;
		public static final int ic_play_media_style=0x7f0201b4;
		public static final int ic_pulltorefresh_arrow=0x7f0201b5;
		public static final int ic_retreat_media=0x7f0201b6;
		public static final int ic_retreat_media_disable=0x7f0201b7;
		public static final int ic_retreat_media_pressed=0x7f0201b8;
		public static final int ic_retreat_media_style=0x7f0201b9;
		public static final int ic_share_titlebar_videoplayer=0x7f0201ba;
		public static final int ic_share_titlebar_videoplayer_disable=0x7f0201bb;
		public static final int ic_share_titlebar_videoplayer_pressed=0x7f0201bc;
		public static final int ic_share_titlebar_videoplayer_style=0x7f0201bd;
		public static final int ic_stop_media=0x7f0201be;
		public static final int ic_stop_media_disable=0x7f0201bf;
		public static final int ic_stop_media_pressed=0x7f0201c0;
		public static final int ic_stop_media_style=0x7f0201c1;
		public static final int ic_volume_btn_videoplayer=0x7f0201c2;
		public static final int ic_volume_btn_videoplayer_pressed=0x7f0201c3;
		public static final int ic_volume_btn_videoplayer_style=0x7f0201c4;
		public static final int ic_zoom_in_btn_videoplayer=0x7f0201c5;
		public static final int ic_zoom_in_btn_videoplayer_disable=0x7f0201c6;
		public static final int ic_zoom_in_btn_videoplayer_pressed=0x7f0201c7;
		public static final int ic_zoom_in_btn_videoplayer_style=0x7f0201c8;
		public static final int ic_zoom_out_btn_videoplayer=0x7f0201c9;
		public static final int ic_zoom_out_btn_videoplayer_disable=0x7f0201ca;
		public static final int ic_zoom_out_btn_videoplayer_pressed=0x7f0201cb;
		public static final int ic_zoom_out_btn_videoplayer_style=0x7f0201cc;
		public static final int ico_no_date=0x7f0201cd;
		public static final int icon=0x7f0201ce;
		public static final int icon_bus_defalut=0x7f0201cf;
		public static final int icon_bus_pressed=0x7f0201d0;
		public static final int icon_from=0x7f0201d1;
		public static final int icon_small=0x7f0201d2;
		public static final int icon_subway_pressed=0x7f0201d3;
		public static final int icon_to=0x7f0201d4;
		public static final int icon_walk_pressed=0x7f0201d5;
		public static final int image_news_detail_foot_comment=0x7f0201d6;
		public static final int image_news_detail_foot_comment_on=0x7f0201d7;
		public static final int image_news_detail_foot_comment_xml=0x7f0201d8;
		public static final int image_news_detail_foot_download=0x7f0201d9;
		public static final int image_news_detail_foot_download_on=0x7f0201da;
		public static final int image_news_detail_foot_download_xml=0x7f0201db;
		public static final int image_news_detail_foot_favourite=0x7f0201dc;
		public static final int image_news_detail_foot_favourite_fullon=0x7f0201dd;
		public static final int image_news_detail_foot_favourite_on=0x7f0201de;
		public static final int image_news_detail_foot_favourite_xml=0x7f0201df;
		public static final int image_news_detail_foot_filmstrip=0x7f0201e0;
		public static final int image_news_detail_foot_filmstrip_on=0x7f0201e1;
		public static final int image_news_detail_foot_filmstrip_xml=0x7f0201e2;
		public static final int image_news_detail_foot_share=0x7f0201e3;
		public static final int image_news_detail_foot_share_on=0x7f0201e4;
		public static final int image_news_detail_foot_share_xml=0x7f0201e5;
		public static final int images_tab_buttom_bottom=0x7f0201e6;
		public static final int images_tab_buttom_top=0x7f0201e7;
		public static final int imageupload_off=0x7f0201e8;
		public static final int imageupload_on=0x7f0201e9;
		public static final int img1=0x7f0201ea;
		public static final int img10=0x7f0201eb;
		public static final int img100=0x7f0201ec;
		public static final int img101=0x7f0201ed;
		public static final int img102=0x7f0201ee;
		public static final int img103=0x7f0201ef;
		public static final int img104=0x7f0201f0;
		public static final int img105=0x7f0201f1;
		public static final int img106=0x7f0201f2;
		public static final int img107=0x7f0201f3;
		public static final int img108=0x7f0201f4;
		public static final int img109=0x7f0201f5;
		public static final int img11=0x7f0201f6;
		public static final int img110=0x7f0201f7;
		public static final int img111=0x7f0201f8;
		public static final int img112=0x7f0201f9;
		public static final int img113=0x7f0201fa;
		public static final int img114=0x7f0201fb;
		public static final int img115=0x7f0201fc;
		public static final int img116=0x7f0201fd;
		public static final int img117=0x7f0201fe;
		public static final int img118=0x7f0201ff;
		public static final int img119=0x7f020200;
		public static final int img12=0x7f020201;
		public static final int img120=0x7f020202;
		public static final int img121=0x7f020203;
		public static final int img122=0x7f020204;
		public static final int img123=0x7f020205;
		public static final int img124=0x7f020206;
		public static final int img13=0x7f020207;
		public static final int img14=0x7f020208;
		public static final int img15=0x7f020209;
		public static final int img16=0x7f02020a;
		public static final int img17=0x7f02020b;
		public static final int img18=0x7f02020c;
		public static final int img19=0x7f02020d;
		public static final int img2=0x7f02020e;
		public static final int img20=0x7f02020f;
		public static final int img21=0x7f020210;
		public static final int img22=0x7f020211;
		public static final int img23=0x7f020212;
		public static final int img24=0x7f020213;
		public static final int img25=0x7f020214;
		public static final int img26=0x7f020215;
		public static final int img27=0x7f020216;
		public static final int img28=0x7f020217;
		public static final int img29=0x7f020218;
		public static final int img3=0x7f020219;
		public static final int img30=0x7f02021a;
		public static final int img31=0x7f02021b;
		public static final int img32=0x7f02021c;
		public static final int img33=0x7f02021d;
		public static final int img34=0x7f02021e;
		public static final int img35=0x7f02021f;
		public static final int img36=0x7f020220;
		public static final int img37=0x7f020221;
		public static final int img38=0x7f020222;
		public static final int img39=0x7f020223;
		public static final int img4=0x7f020224;
		public static final int img40=0x7f020225;
		public static final int img42=0x7f020226;
		public static final int img43=0x7f020227;
		public static final int img44=0x7f020228;
		public static final int img45=0x7f020229;
		public static final int img46=0x7f02022a;
		public static final int img47=0x7f02022b;
		public static final int img48=0x7f02022c;
		public static final int img49=0x7f02022d;
		public static final int img5=0x7f02022e;
		public static final int img50=0x7f02022f;
		public static final int img51=0x7f020230;
		public static final int img52=0x7f020231;
		public static final int img53=0x7f020232;
		public static final int img54=0x7f020233;
		public static final int img55=0x7f020234;
		public static final int img56=0x7f020235;
		public static final int img57=0x7f020236;
		public static final int img58=0x7f020237;
		public static final int img59=0x7f020238;
		public static final int img6=0x7f020239;
		public static final int img60=0x7f02023a;
		public static final int img61=0x7f02023b;
		public static final int img62=0x7f02023c;
		public static final int img63=0x7f02023d;
		public static final int img64=0x7f02023e;
		public static final int img65=0x7f02023f;
		public static final int img66=0x7f020240;
		public static final int img67=0x7f020241;
		public static final int img68=0x7f020242;
		public static final int img69=0x7f020243;
		public static final int img7=0x7f020244;
		public static final int img70=0x7f020245;
		public static final int img71=0x7f020246;
		public static final int img72=0x7f020247;
		public static final int img73=0x7f020248;
		public static final int img74=0x7f020249;
		public static final int img75=0x7f02024a;
		public static final int img76=0x7f02024b;
		public static final int img77=0x7f02024c;
		public static final int img78=0x7f02024d;
		public static final int img79=0x7f02024e;
		public static final int img8=0x7f02024f;
		public static final int img80=0x7f020250;
		public static final int img81=0x7f020251;
		public static final int img82=0x7f020252;
		public static final int img83=0x7f020253;
		public static final int img84=0x7f020254;
		public static final int img85=0x7f020255;
		public static final int img86=0x7f020256;
		public static final int img87=0x7f020257;
		public static final int img88=0x7f020258;
		public static final int img89=0x7f020259;
		public static final int img9=0x7f02025a;
		public static final int img90=0x7f02025b;
		public static final int img91=0x7f02025c;
		public static final int img92=0x7f02025d;
		public static final int img93=0x7f02025e;
		public static final int img94=0x7f02025f;
		public static final int img95=0x7f020260;
		public static final int img96=0x7f020261;
		public static final int img97=0x7f020262;
		public static final int img98=0x7f020263;
		public static final int img99=0x7f020264;
		public static final int img_my_point=0x7f020265;
		public static final int img_upload_image_ico=0x7f020266;
		public static final int img_upload_video_ico=0x7f020267;
		public static final int img_upload_video_ico_on=0x7f020268;
		public static final int imggcm=0x7f020269;
		public static final int info_bubble=0x7f02026a;
		public static final int jhqf_ajbg=0x7f02026b;
		public static final int jhqf_ajbg_press=0x7f02026c;
		public static final int jhqf_ajbg_xml=0x7f02026d;
		public static final int jhqf_fyzz=0x7f02026e;
		public static final int jhqf_fyzz_press=0x7f02026f;
		public static final int jhqf_fyzz_xml=0x7f020270;
		public static final int jhqf_lznews=0x7f020271;
		public static final int jhqf_lznews_press=0x7f020272;
		public static final int jhqf_lznews_xml=0x7f020273;
		public static final int jhqf_lzwp=0x7f020274;
		public static final int jhqf_lzwp_press=0x7f020275;
		public static final int jhqf_lzwp_xml=0x7f020276;
		public static final int jhqf_lzxg=0x7f020277;
		public static final int jhqf_lzxg_press=0x7f020278;
		public static final int jhqf_lzxg_xml=0x7f020279;
		public static final int jhqf_mxzl=0x7f02027a;
		public static final int jhqf_mxzl_press=0x7f02027b;
		public static final int jhqf_mxzl_xml=0x7f02027c;
		public static final int jhqf_ottf_hotline=0x7f02027d;
		public static final int jhqf_ottf_hotline_press=0x7f02027e;
		public static final int jhqf_ottf_hotline_xml=0x7f02027f;
		public static final int jhxf_activity_video=0x7f020280;
		public static final int jhxf_activity_video_press=0x7f020281;
		public static final int jhxf_activity_video_xml=0x7f020282;
		public static final int jhxf_people_line=0x7f020283;
		public static final int jhxf_people_line_press=0x7f020284;
		public static final int jhxf_people_line_xml=0x7f020285;
		public static final int jhxf_xfbookstore=0x7f020286;
		public static final int jhxf_xfbookstore_press=0x7f020287;
		public static final int jhxf_xfbookstore_xml=0x7f020288;
		public static final int keypadinput_off=0x7f020289;
		public static final int keypadinput_on=0x7f02028a;
		public static final int leba_bg_bottom_selected=0x7f02028b;
		public static final int leba_bg_bottom_selector=0x7f02028c;
		public static final int leba_bg_bottom_unselected=0x7f02028d;
		public static final int leba_bg_mid_selected=0x7f02028e;
		public static final int leba_bg_mid_selector=0x7f02028f;
		public static final int leba_bg_mid_unselected=0x7f020290;
		public static final int leba_bg_top_selected=0x7f020291;
		public static final int leba_bg_top_selector=0x7f020292;
		public static final int leba_bg_top_unselected=0x7f020293;
		public static final int leba_shape_bg=0x7f020294;
		public static final int leba_shape_line=0x7f020295;
		public static final int lightbtnor=0x7f020296;
		public static final int lightbutton=0x7f020297;
		public static final int lightchangeon=0x7f020298;
		public static final int line=0x7f020299;
		public static final int line_bottom=0x7f02029a;
		public static final int line_down=0x7f02029b;
		public static final int line_four=0x7f02029c;
		public static final int line_one=0x7f02029d;
		public static final int line_three=0x7f02029e;
		public static final int line_top=0x7f02029f;
		public static final int line_two=0x7f0202a0;
		public static final int line_up=0x7f0202a1;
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
		public static final int second_titlebar_bg = 0x7f02044d;
		public static final int seekbar_day_bg = 0x7f02044e;
		public static final int seekbar_month_bg = 0x7f02044f;
		public static final int seekbar_progress_style = 0x7f020450;
		public static final int seekbar_sound_style = 0x7f020451;
		public static final int seekbar_style = 0x7f020452;
		public static final int select_txt_gasstation = 0x7f020453;
		public static final int setting_answer = 0x7f020454;
		public static final int setting_arrow = 0x7f020455;
		public static final int setting_bound_logout = 0x7f020456;
		public static final int setting_bound_logout_press = 0x7f020457;
		public static final int setting_bound_logout_xml = 0x7f020458;
		public static final int setting_bound_weibo_bound = 0x7f020459;
		public static final int setting_bound_weibo_bound_press = 0x7f02045a;
		public static final int setting_bound_weibo_bound_xml = 0x7f02045b;
		public static final int setting_bound_weibo_login = 0x7f02045c;
		public static final int setting_bound_weibo_login_press = 0x7f02045d;
		public static final int setting_bound_weibo_login_xml = 0x7f02045e;
		public static final int setting_bound_xml = 0x7f02045f;
		public static final int setting_box_bottom = 0x7f020460;
		public static final int setting_box_center = 0x7f020461;
		public static final int setting_box_center_on = 0x7f020462;
		public static final int setting_box_circle = 0x7f020463;
		public static final int setting_box_top = 0x7f020464;
		public static final int setting_buttom = 0x7f020465;
		public static final int setting_center = 0x7f020466;
		public static final int setting_feedbace_number = 0x7f020467;
		public static final int setting_feedback_btn = 0x7f020468;
		public static final int setting_feedback_btn_on = 0x7f020469;
		public static final int setting_feedback_content = 0x7f02046a;
		public static final int setting_foot = 0x7f02046b;
		public static final int setting_line = 0x7f02046c;
		public static final int setting_list_background = 0x7f02046d;
		public static final int setting_list_background_on = 0x7f02046e;
		public static final int setting_list_background_xml = 0x7f02046f;
		public static final int setting_login_reset = 0x7f020470;
		public static final int setting_login_reset_press = 0x7f020471;
		public static final int setting_login_reset_xml = 0x7f020472;
		public static final int setting_login_resetname_sure = 0x7f020473;
		public static final int setting_login_resetname_sure_press = 0x7f020474;
		public static final int setting_login_resetname_sure_xml = 0x7f020475;
		public static final int setting_mid = 0x7f020476;
		public static final int setting_question = 0x7f020477;
		public static final int setting_register_user = 0x7f020478;
		public static final int setting_register_user_press = 0x7f020479;
		public static final int setting_register_xml = 0x7f02047a;
		public static final int setting_small_logout = 0x7f02047b;
		public static final int setting_small_logout_press = 0x7f02047c;
		public static final int setting_small_logout_xml = 0x7f02047d;
		public static final int setting_top = 0x7f02047e;
		public static final int setting_top_white = 0x7f02047f;
		public static final int shap_layout = 0x7f020480;
		public static final int shop_ditail_tel = 0x7f020481;
		public static final int shop_image_bg = 0x7f020482;
		public static final int shopinf_button = 0x7f020483;
		public static final int shopinf_button_on = 0x7f020484;
		public static final int shopmessage_button = 0x7f020485;
		public static final int shopmessage_select_button = 0x7f020486;
		public static final int show_on = 0x7f020487;
		public static final int simple_notification_icon = 0x7f020488;
		public static final int siteimage = 0x7f020489;
		public static final int slide = 0x7f02048a;
		public static final int slide_from = 0x7f02048b;
		public static final int slide_to = 0x7f02048c;
		public static final int small_between_line = 0x7f02048d;
		public static final int sorry = 0x7f02048e;
		public static final int sort_button = 0x7f02048f;
		public static final int sort_select_button = 0x7f020490;
		public static final int spinner_dark = 0x7f020491;
		public static final int spinner_white = 0x7f020492;
		public static final int splash = 0x7f020493;
		public static final int split_1 = 0x7f020494;
		public static final int split_left_1 = 0x7f020495;
		public static final int split_right_1 = 0x7f020496;
		public static final int staiton_show = 0x7f020497;
		public static final int start = 0x7f020498;
		public static final int stat_sys_battery = 0x7f020499;
		public static final int stat_sys_battery_0 = 0x7f02049a;
		public static final int stat_sys_battery_10 = 0x7f02049b;
		public static final int stat_sys_battery_100 = 0x7f02049c;
		public static final int stat_sys_battery_20 = 0x7f02049d;
		public static final int stat_sys_battery_40 = 0x7f02049e;
		public static final int stat_sys_battery_60 = 0x7f02049f;
		public static final int stat_sys_battery_80 = 0x7f0204a0;
		public static final int stat_sys_battery_charge = 0x7f0204a1;
		public static final int stat_sys_battery_charge_anim0 = 0x7f0204a2;
		public static final int stat_sys_battery_charge_anim1 = 0x7f0204a3;
		public static final int stat_sys_battery_charge_anim2 = 0x7f0204a4;
		public static final int stat_sys_battery_charge_anim3 = 0x7f0204a5;
		public static final int stat_sys_battery_charge_anim4 = 0x7f0204a6;
		public static final int stat_sys_battery_charge_anim5 = 0x7f0204a7;
		public static final int station_near = 0x7f0204a8;
		public static final int stop = 0x7f0204a9;
		public static final int submit_btn = 0x7f0204aa;
		public static final int submit_btn1 = 0x7f0204ab;
		public static final int submit_btn2 = 0x7f0204ac;
		public static final int suzhou_weahter = 0x7f0204ad;
		public static final int sz_station_new = 0x7f0204ae;
		public static final int table_item_bg = 0x7f0204af;
		public static final int taxi_bottom_call_btn1 = 0x7f0204b0;
		public static final int taxi_bottom_call_btn2 = 0x7f0204b1;
		public static final int taxi_bottom_left = 0x7f0204b2;
		public static final int taxi_bottom_middle = 0x7f0204b3;
		public static final int taxi_bottom_right = 0x7f0204b4;
		public static final int taxi_top_edit = 0x7f0204b5;
		public static final int tel = 0x7f0204b6;
		public static final int telphone = 0x7f0204b7;
		public static final int text_base_line = 0x7f0204b8;
		public static final int title_bar = 0x7f0204b9;
		public static final int title_bar_second = 0x7f0204ba;
		public static final int title_bottom_blue = 0x7f0204bb;
		public static final int title_bottom_gray = 0x7f0204bc;
		public static final int title_send_second1 = 0x7f0204bd;
		public static final int title_send_second2 = 0x7f0204be;
		public static final int title_transparent_bar = 0x7f0204bf;
		public static final int titlebar_back = 0x7f0204c0;
		public static final int titlebar_back1 = 0x7f0204c1;
		public static final int titlebar_back2 = 0x7f0204c2;
		public static final int titlebar_back_second = 0x7f0204c3;
		public static final int titlebar_back_second1 = 0x7f0204c4;
		public static final int titlebar_back_second2 = 0x7f0204c5;
		public static final int titlebar_comment = 0x7f0204c6;
		public static final int titlebar_comment1 = 0x7f0204c7;
		public static final int titlebar_comment2 = 0x7f0204c8;
		public static final int titlebar_refresh = 0x7f0204c9;
		public static final int titlebar_refresh1 = 0x7f0204ca;
		public static final int titlebar_refresh2 = 0x7f0204cb;
		public static final int titlebar_right_list = 0x7f0204cc;
		public static final int titlebar_right_list1 = 0x7f0204cd;
		public static final int titlebar_right_list2 = 0x7f0204ce;
		public static final int titlebar_rightbtn = 0x7f0204cf;
		public static final int titlebar_rightbtn1 = 0x7f0204d0;
		public static final int titlebar_rightbtn2 = 0x7f0204d1;
		public static final int titlebar_rightcolumn = 0x7f0204d2;
		public static final int titlebar_rightcolumn1 = 0x7f0204d3;
		public static final int titlebar_rightcolumn2 = 0x7f0204d4;
		public static final int titlebar_search1 = 0x7f0204d5;
		public static final int titlebar_search2 = 0x7f0204d6;
		public static final int titlebar_searchbtn = 0x7f0204d7;
		public static final int titlebar_send_second = 0x7f0204d8;
		public static final int titlebar_setting = 0x7f0204d9;
		public static final int titlebar_settings1 = 0x7f0204da;
		public static final int titlebar_settings2 = 0x7f0204db;
		public static final int titlebar_share = 0x7f0204dc;
		public static final int titlebar_share1 = 0x7f0204dd;
		public static final int titlebar_share2 = 0x7f0204de;
		public static final int toady_oil_prices = 0x7f0204df;
		public static final int toolbar_videoplayer = 0x7f0204e0;
		public static final int top_round = 0x7f0204e1;
		public static final int top_shadow = 0x7f0204e2;
		public static final int transparentwhite = 0x7f0205e9;
		public static final int travel_arrow = 0x7f0204e3;
		public static final int travel_arrow_xml = 0x7f0204e4;
		public static final int travel_arrowoff = 0x7f0204e5;
		public static final int tvbuy_te = 0x7f0204e6;
		public static final int tvbuy_tuan = 0x7f0204e7;
		public static final int ui_bicycle_distance_bg_show = 0x7f0204e8;
		public static final int ui_bicycle_list_image = 0x7f0204e9;
		public static final int ui_busstop_button = 0x7f0204ea;
		public static final int ui_change_btn = 0x7f0204eb;
		public static final int ui_choose_car_btn_left_img = 0x7f0204ec;
		public static final int ui_distance_fifth = 0x7f0204ed;
		public static final int ui_distance_fifth1 = 0x7f0204ee;
		public static final int ui_distance_first = 0x7f0204ef;
		public static final int ui_distance_first1 = 0x7f0204f0;
		public static final int ui_distance_fourth = 0x7f0204f1;
		public static final int ui_distance_fourth1 = 0x7f0204f2;
		public static final int ui_distance_second = 0x7f0204f3;
		public static final int ui_distance_second1 = 0x7f0204f4;
		public static final int ui_distance_third = 0x7f0204f5;
		public static final int ui_distance_third1 = 0x7f0204f6;
		public static final int ui_down_button = 0x7f0204f7;
		public static final int ui_list_bicycle_lost_count = 0x7f0204f8;
		public static final int ui_list_head_news = 0x7f0204f9;
		public static final int ui_map_button = 0x7f0204fa;
		public static final int ui_map_list_button = 0x7f0204fb;
		public static final int ui_news_ding_yue_image = 0x7f0204fc;
		public static final int ui_search_result_list_mid_line = 0x7f0204fd;
		public static final int ui_shopmessage_button = 0x7f0204fe;
		public static final int ui_sort_button = 0x7f0204ff;
		public static final int ui_tab_line_show = 0x7f020500;
		public static final int ui_table_bg_show = 0x7f020501;
		public static final int ui_top = 0x7f020502;
		public static final int ui_violation_bttom_navigation = 0x7f020503;
		public static final int ui_vote_big_button = 0x7f020504;
		public static final int ui_vote_button = 0x7f020505;
		public static final int umeng_socialize_action_back = 0x7f020506;
		public static final int umeng_socialize_action_back_normal = 0x7f020507;
		public static final int umeng_socialize_action_back_selected = 0x7f020508;
		public static final int umeng_socialize_action_comment_normal = 0x7f020509;
		public static final int umeng_socialize_action_comment_selected = 0x7f02050a;
		public static final int umeng_socialize_action_item_bg = 0x7f02050b;
		public static final int umeng_socialize_action_like = 0x7f02050c;
		public static final int umeng_socialize_action_personal_icon = 0x7f02050d;
		public static final int umeng_socialize_action_personal_normal = 0x7f02050e;
		public static final int umeng_socialize_action_personal_selected = 0x7f02050f;
		public static final int umeng_socialize_action_share_icon = 0x7f020510;
		public static final int umeng_socialize_action_share_normal = 0x7f020511;
		public static final int umeng_socialize_action_share_selected = 0x7f020512;
		public static final int umeng_socialize_action_unlike = 0x7f020513;
		public static final int umeng_socialize_actionbar_bg = 0x7f020514;
		public static final int umeng_socialize_at_button = 0x7f020515;
		public static final int umeng_socialize_at_label_bg = 0x7f020516;
		public static final int umeng_socialize_at_normal = 0x7f020517;
		public static final int umeng_socialize_at_search_bg = 0x7f020518;
		public static final int umeng_socialize_at_selected = 0x7f020519;
		public static final int umeng_socialize_bind_bg = 0x7f02051a;
		public static final int umeng_socialize_bind_bt = 0x7f02051b;
		public static final int umeng_socialize_bind_select_bg = 0x7f02051c;
		public static final int umeng_socialize_button_blue = 0x7f02051d;
		public static final int umeng_socialize_button_grey = 0x7f02051e;
		public static final int umeng_socialize_button_grey_blue = 0x7f02051f;
		public static final int umeng_socialize_button_login = 0x7f020520;
		public static final int umeng_socialize_button_login_normal = 0x7f020521;
		public static final int umeng_socialize_button_login_pressed = 0x7f020522;
		public static final int umeng_socialize_button_red = 0x7f020523;
		public static final int umeng_socialize_button_red_blue = 0x7f020524;
		public static final int umeng_socialize_button_white = 0x7f020525;
		public static final int umeng_socialize_button_white_blue = 0x7f020526;
		public static final int umeng_socialize_checked = 0x7f020527;
		public static final int umeng_socialize_comment_bg = 0x7f020528;
		public static final int umeng_socialize_comment_icon = 0x7f020529;
		public static final int umeng_socialize_comment_item_bg_shape = 0x7f02052a;
		public static final int umeng_socialize_comment_normal = 0x7f02052b;
		public static final int umeng_socialize_comment_selected = 0x7f02052c;
		public static final int umeng_socialize_commnet_header_bg = 0x7f02052d;
		public static final int umeng_socialize_default_avatar = 0x7f02052e;
		public static final int umeng_socialize_divider_line = 0x7f02052f;
		public static final int umeng_socialize_douban_off = 0x7f020530;
		public static final int umeng_socialize_douban_on = 0x7f020531;
		public static final int umeng_socialize_facebook = 0x7f020532;
		public static final int umeng_socialize_facebook_close = 0x7f020533;
		public static final int umeng_socialize_facebook_off = 0x7f020534;
		public static final int umeng_socialize_fetch_image = 0x7f020535;
		public static final int umeng_socialize_fetch_image_disabled = 0x7f020536;
		public static final int umeng_socialize_fetch_location = 0x7f020537;
		public static final int umeng_socialize_fetch_location_disabled = 0x7f020538;
		public static final int umeng_socialize_follow_check = 0x7f020539;
		public static final int umeng_socialize_follow_off = 0x7f02053a;
		public static final int umeng_socialize_follow_on = 0x7f02053b;
		public static final int umeng_socialize_gmail = 0x7f02053c;
		public static final int umeng_socialize_gmail_off = 0x7f02053d;
		public static final int umeng_socialize_google = 0x7f02053e;
		public static final int umeng_socialize_google_off = 0x7f02053f;
		public static final int umeng_socialize_input_bar = 0x7f020540;
		public static final int umeng_socialize_light_bar_bg = 0x7f020541;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f020542;
		public static final int umeng_socialize_location_grey = 0x7f020543;
		public static final int umeng_socialize_location_ic = 0x7f020544;
		public static final int umeng_socialize_location_mark = 0x7f020545;
		public static final int umeng_socialize_location_off = 0x7f020546;
		public static final int umeng_socialize_location_on = 0x7f020547;
		public static final int umeng_socialize_nav_bar_bg = 0x7f020548;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020549;
		public static final int umeng_socialize_oauth_check = 0x7f02054a;
		public static final int umeng_socialize_oauth_check_off = 0x7f02054b;
		public static final int umeng_socialize_oauth_check_on = 0x7f02054c;
		public static final int umeng_socialize_pulltorefresh_arrow = 0x7f02054d;
		public static final int umeng_socialize_pv = 0x7f02054e;
		public static final int umeng_socialize_qq_login = 0x7f02054f;
		public static final int umeng_socialize_qq_off = 0x7f020550;
		public static final int umeng_socialize_qq_on = 0x7f020551;
		public static final int umeng_socialize_qzone_off = 0x7f020552;
		public static final int umeng_socialize_qzone_on = 0x7f020553;
		public static final int umeng_socialize_refersh = 0x7f020554;
		public static final int umeng_socialize_renren_off = 0x7f020555;
		public static final int umeng_socialize_renren_on = 0x7f020556;
		public static final int umeng_socialize_search_icon = 0x7f020557;
		public static final int umeng_socialize_shape_bt = 0x7f020558;
		public static final int umeng_socialize_shape_cyan = 0x7f020559;
		public static final int umeng_socialize_shape_hollow_grey = 0x7f02055a;
		public static final int umeng_socialize_shape_red = 0x7f02055b;
		public static final int umeng_socialize_shape_solid_black = 0x7f02055c;
		public static final int umeng_socialize_shape_solid_grey = 0x7f02055d;
		public static final int umeng_socialize_shape_yellow = 0x7f02055e;
		public static final int umeng_socialize_share_music = 0x7f02055f;
		public static final int umeng_socialize_share_pic = 0x7f020560;
		public static final int umeng_socialize_share_to_button = 0x7f020561;
		public static final int umeng_socialize_share_transparent_corner = 0x7f020562;
		public static final int umeng_socialize_share_video = 0x7f020563;
		public static final int umeng_socialize_shareboard_item_background = 0x7f020564;
		public static final int umeng_socialize_sidebar_normal = 0x7f020565;
		public static final int umeng_socialize_sidebar_selected = 0x7f020566;
		public static final int umeng_socialize_sidebar_selector = 0x7f020567;
		public static final int umeng_socialize_sina_off = 0x7f020568;
		public static final int umeng_socialize_sina_on = 0x7f020569;
		public static final int umeng_socialize_slate_bg = 0x7f02056a;
		public static final int umeng_socialize_sms = 0x7f02056b;
		public static final int umeng_socialize_sms_off = 0x7f02056c;
		public static final int umeng_socialize_switchbutton_bottom = 0x7f02056d;
		public static final int umeng_socialize_switchbutton_btn_pressed = 0x7f02056e;
		public static final int umeng_socialize_switchbutton_btn_unpressed = 0x7f02056f;
		public static final int umeng_socialize_switchbutton_frame = 0x7f020570;
		public static final int umeng_socialize_switchbutton_mask = 0x7f020571;
		public static final int umeng_socialize_switchimage_choose = 0x7f020572;
		public static final int umeng_socialize_switchimage_unchoose = 0x7f020573;
		public static final int umeng_socialize_title_back_bt = 0x7f020574;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f020575;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f020576;
		public static final int umeng_socialize_title_right_bt = 0x7f020577;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f020578;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020579;
		public static final int umeng_socialize_title_tab_button_left = 0x7f02057a;
		public static final int umeng_socialize_title_tab_button_right = 0x7f02057b;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f02057c;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f02057d;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f02057e;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f02057f;
		public static final int umeng_socialize_twitter = 0x7f020580;
		public static final int umeng_socialize_twitter_off = 0x7f020581;
		public static final int umeng_socialize_tx_off = 0x7f020582;
		public static final int umeng_socialize_tx_on = 0x7f020583;
		public static final int umeng_socialize_ucenter_hbg = 0x7f020584;
		public static final int umeng_socialize_wechat = 0x7f020585;
		public static final int umeng_socialize_wechat_gray = 0x7f020586;
		public static final int umeng_socialize_window_shadow_pad = 0x7f020587;
		public static final int umeng_socialize_wxcircle = 0x7f020588;
		public static final int umeng_socialize_wxcircle_gray = 0x7f020589;
		public static final int umeng_socialize_x_button = 0x7f02058a;
		public static final int vedio_icon = 0x7f02058b;
		public static final int video_bg = 0x7f02058c;
		public static final int video_bg_down = 0x7f02058d;
		public static final int video_bg_up = 0x7f02058e;
		public static final int video_cover = 0x7f02058f;
		public static final int video_news_details_button_color_xml = 0x7f020590;
		public static final int video_news_details_img_bg = 0x7f020591;
		public static final int video_news_list_item_img_bg = 0x7f020592;
		public static final int video_news_more = 0x7f020593;
		public static final int video_news_rec_img_bg = 0x7f020594;
		public static final int video_news_search_in = 0x7f020595;
		public static final int video_news_search_spss = 0x7f020596;
		public static final int video_voice_btn = 0x7f020597;
		public static final int videoupload_off = 0x7f020598;
		public static final int videoupload_on = 0x7f020599;
		public static final int violation_default = 0x7f02059a;
		public static final int violation_main_botton_more_btn = 0x7f02059b;
		public static final int violation_main_car = 0x7f02059c;
		public static final int violation_main_car_on = 0x7f02059d;
		public static final int violation_main_cardrawable = 0x7f02059e;
		public static final int violation_small_defalut = 0x7f02059f;
		public static final int voet_big_up = 0x7f0205a0;
		public static final int voiceoff = 0x7f0205a1;
		public static final int voiceon = 0x7f0205a2;
		public static final int vote_big_down = 0x7f0205a3;
		public static final int vote_bule = 0x7f0205a4;
		public static final int vote_close = 0x7f0205a5;
		public static final int vote_close_down = 0x7f0205a6;
		public static final int vote_content_bg = 0x7f0205a7;
		public static final int vote_defdault = 0x7f0205a8;
		public static final int vote_green = 0x7f0205a9;
		public static final int vote_question = 0x7f0205aa;
		public static final int vote_question_icon = 0x7f0205ab;
		public static final int vote_red = 0x7f0205ac;
		public static final int vote_title_bg = 0x7f0205ad;
		public static final int vote_yellow = 0x7f0205ae;
		public static final int wbq_bg_num = 0x7f0205af;
		public static final int wbq_bg_update = 0x7f0205b0;
		public static final int wbq_btn_comment = 0x7f0205b1;
		public static final int wbq_btn_share = 0x7f0205b2;
		public static final int wbq_ico_down = 0x7f0205b3;
		public static final int wbq_type = 0x7f0205b4;
		public static final int weather_add_cancle = 0x7f0205b5;
		public static final int weather_add_city_search_background = 0x7f0205b6;
		public static final int weather_add_city_top = 0x7f0205b7;
		public static final int weather_add_input_background = 0x7f0205b8;
		public static final int weather_add_input_clear = 0x7f0205b9;
		public static final int weather_add_item_background = 0x7f0205ba;
		public static final int weather_add_item_background1 = 0x7f0205bb;
		public static final int weather_add_search = 0x7f0205bc;
		public static final int weather_arrow = 0x7f0205bd;
		public static final int weather_bg = 0x7f0205be;
		public static final int weather_bg_cloudy = 0x7f0205bf;
		public static final int weather_bg_grass = 0x7f0205c0;
		public static final int weather_bg_rain = 0x7f0205c1;
		public static final int weather_bg_snow = 0x7f0205c2;
		public static final int weather_bg_sun = 0x7f0205c3;
		public static final int weather_bottom_bg = 0x7f0205c4;
		public static final int weather_cityadd_background = 0x7f0205c5;
		public static final int weather_clody = 0x7f0205c6;
		public static final int weather_cloud = 0x7f0205c7;
		public static final int weather_detail_bg = 0x7f0205c8;
		public static final int weather_forecast1 = 0x7f0205c9;
		public static final int weather_forecast_on1 = 0x7f0205ca;
		public static final int weather_forecast_xml = 0x7f0205cb;
		public static final int weather_message = 0x7f0205cc;
		public static final int weather_message_on = 0x7f0205cd;
		public static final int weather_message_xml = 0x7f0205ce;
		public static final int weather_more1 = 0x7f0205cf;
		public static final int weather_more_item_background = 0x7f0205d0;
		public static final int weather_more_item_delete = 0x7f0205d1;
		public static final int weather_more_item_delete_on = 0x7f0205d2;
		public static final int weather_more_item_delete_xml = 0x7f0205d3;
		public static final int weather_more_on1 = 0x7f0205d4;
		public static final int weather_more_xml1 = 0x7f0205d5;
		public static final int weather_option_bg = 0x7f0205d6;
		public static final int weather_option_bg1 = 0x7f0205d7;
		public static final int weather_pm_bg = 0x7f0205d8;
		public static final int weather_pm_quit = 0x7f0205d9;
	}
	public static final class id {
		public static final int head_contentLayout = 0x7f070222;
		public static final int head_lastUpdatedTextView = 0x7f070226;
		public static final int head_progressBar = 0x7f070224;
		public static final int head_tipsTextView = 0x7f070225;
		public static final int header = 0x7f070580;
		public static final int headimagearrow = 0x7f0706a9;
		public static final int hz_main_rl = 0x7f070062;
		public static final int icon = 0x7f07007a;
		public static final int image = 0x7f0700fb;
		public static final int image01 = 0x7f070339;
		public static final int image02 = 0x7f07033b;
		public static final int image03 = 0x7f07033d;
		public static final int imageView1 = 0x7f0700d6;
		public static final int imageView_ItemImage = 0x7f070179;
		public static final int image_car_manager = 0x7f0704ba;
		public static final int image_view_car = 0x7f0700cb;
		public static final int image_view_car_01 = 0x7f070321;
		public static final int imagearrow = 0x7f07006d;
		public static final int imageview_eight_sorry = 0x7f070273;
		public static final int imageview_five_sorry = 0x7f07026c;
		public static final int imageview_sorry = 0x7f07025c;
		public static final int imageview_ten_sorry = 0x7f07027a;
		public static final int imageview_three_sorry = 0x7f070264;
		public static final int img = 0x7f070233;
		public static final int img_adv = 0x7f070228;
		public static final int img_car_check = 0x7f07023d;
		public static final int img_down_arrow = 0x7f070040;
		public static final int img_drivinglicense_check = 0x7f070245;
		public static final int img_gas = 0x7f070217;
		public static final int img_insurance = 0x7f07022c;
		public static final int img_photocar = 0x7f070314;
		public static final int img_qrcode_scan_bottom = 0x7f07052f;
		public static final int img_tel_dw = 0x7f0700e2;
		public static final int img_weather_change = 0x7f070239;
		public static final int imgae_linearlayout = 0x7f0706ac;
		public static final int info_bar = 0x7f0700ef;
		public static final int iv_battery = 0x7f070308;
		public static final int jhqf_ajbg = 0x7f07024e;
		public static final int jhqf_fyzz = 0x7f070251;
		public static final int jhqf_lzwp = 0x7f070252;
		public static final int jhqf_lzxg = 0x7f070250;
		public static final int jhqf_lzzx = 0x7f07024d;
		public static final int jhqf_mxzl = 0x7f07024f;
		public static final int jhxf_list_news_list = 0x7f070256;
		public static final int jhxflist = 0x7f070257;
		public static final int keyword_text = 0x7f070425;
		public static final int keyword_update_text = 0x7f070428;
		public static final int l1 = 0x7f070328;
		public static final int launch_product_query = 0x7f07001d;
		public static final int layoutAccount = 0x7f070471;
		public static final int layout_play = 0x7f0700d1;
		public static final int left_btn = 0x7f07004a;
		public static final int left_circle = 0x7f07027d;
		public static final int left_ll = 0x7f070243;
		public static final int left_rl_first_rl = 0x7f070187;
		public static final int left_rl_second_rl = 0x7f070189;
		public static final int left_rl_third_rl = 0x7f07018b;
		public static final int lettertextview = 0x7f07031f;
		public static final int lic_btn_add = 0x7f0704c7;
		public static final int lic_manager_btn_Back = 0x7f0704c6;
		public static final int light = 0x7f070161;
		public static final int line = 0x7f07008a;
		public static final int line1 = 0x7f070177;
		public static final int line_text = 0x7f070469;
		public static final int linearLayout1 = 0x7f0701f1;
		public static final int linearlayout_item_expand = 0x7f07047c;
		public static final int listView = 0x7f070560;
		public static final int list_View_foot_btn = 0x7f070535;
		public static final int list_view = 0x7f07031d;
		public static final int list_view_child = 0x7f0700c9;
		public static final int listimagelayout = 0x7f07031e;
		public static final int listview_carmanager = 0x7f0704b8;
		public static final int listview_gas = 0x7f0701f2;
		public static final int listview_item = 0x7f0706d6;
		public static final int listview_licmanager = 0x7f0704c8;
		public static final int listview_news_item = 0x7f0706d5;
		public static final int listview_search = 0x7f070476;
		public static final int live_channel = 0x7f07028d;
		public static final int live_channel_arrow = 0x7f0702b2;
		public static final int live_channel_cursor = 0x7f07028e;
		public static final int live_channel_date = 0x7f0702b5;
		public static final int live_channel_layout = 0x7f07029d;
		public static final int live_channel_logo_layout = 0x7f0702ad;
		public static final int live_channel_logo_text = 0x7f0702af;
		public static final int live_channel_logo_text_layout = 0x7f0702ae;
		public static final int live_channel_number = 0x7f0702b1;
		public static final int live_channel_number_layout = 0x7f0702b0;
		public static final int live_channel_scroll = 0x7f07029c;
		public static final int live_channel_time = 0x7f0702b4;
		public static final int live_channel_title = 0x7f0702b3;
		public static final int live_comment_img = 0x7f0702b8;
		public static final int live_comment_name = 0x7f0702b9;
		public static final int live_comment_time = 0x7f0702ba;
		public static final int live_comment_title_layout = 0x7f0702b7;
		public static final int live_comment_web = 0x7f0702bc;
		public static final int live_date_layout = 0x7f070297;
		public static final int live_day_1 = 0x7f0702a9;
		public static final int live_day_2 = 0x7f0702a8;
		public static final int live_day_3 = 0x7f0702a7;
		public static final int live_day_4 = 0x7f0702a6;
		public static final int live_day_5 = 0x7f0702ac;
		public static final int live_day_6 = 0x7f0702ab;
		public static final int live_day_7 = 0x7f0702aa;
		public static final int live_day_panel = 0x7f0702a5;
		public static final int live_detail_comm_content = 0x7f0702d1;
		public static final int live_detail_comm_layout = 0x7f0702cd;
		public static final int live_detail_comm_name = 0x7f0702cf;
		public static final int live_detail_comm_none_panel = 0x7f0702d2;
		public static final int live_detail_comm_panel = 0x7f0702ce;
		public static final int live_detail_comm_time = 0x7f0702d0;
		public static final int live_detail_comment = 0x7f0700fe;
		public static final int live_detail_favourite = 0x7f0702bf;
		public static final int live_detail_foot = 0x7f0702bd;
		public static final int live_detail_img = 0x7f0702c1;
		public static final int live_detail_img_layout = 0x7f0702c0;
		public static final int live_detail_intro = 0x7f0702c6;
		public static final int live_detail_intro_layout = 0x7f0702c5;
		public static final int live_detail_name = 0x7f0702c2;
		public static final int live_detail_playicon = 0x7f0702c4;
		public static final int live_detail_share = 0x7f0702be;
		public static final int live_detail_time = 0x7f0702c3;
		public static final int live_detail_vote_count = 0x7f0702c9;
		public static final int live_detail_vote_layout = 0x7f0702c7;
		public static final int live_detail_vote_question = 0x7f0702c8;
		public static final int live_do_search = 0x7f07028a;
		public static final int live_focus_cursor = 0x7f070292;
		public static final int live_focus_on = 0x7f070291;
		public static final int live_focus_on_list = 0x7f07029f;
		public static final int live_hot = 0x7f07028f;
		public static final int live_hot_cursor = 0x7f070290;
		public static final int live_hot_list = 0x7f07029e;
		public static final int live_icon_timesmall_id = 0x7f0702bb;
		public static final int live_introd_webview = 0x7f0702d3;
		public static final int live_layout = 0x7f070287;
		public static final int live_no_data_img = 0x7f07029b;
		public static final int live_on = 0x7f070295;
		public static final int live_order_by_day = 0x7f070298;
		public static final int live_order_by_month = 0x7f07029a;
		public static final int live_order_by_week = 0x7f070299;
		public static final int live_reply_edit = 0x7f0702d8;
		public static final int live_reply_img = 0x7f0702d5;
		public static final int live_reply_name = 0x7f0702d6;
		public static final int live_reply_time = 0x7f0702d7;
		public static final int live_reply_title_layout = 0x7f0702d4;
		public static final int live_search_edit = 0x7f07028b;
		public static final int live_search_layout = 0x7f070289;
		public static final int live_sort_layout = 0x7f07028c;
		public static final int live_time = 0x7f070294;
		public static final int live_time_afternoon = 0x7f0702a3;
		public static final int live_time_evening = 0x7f0702a4;
		public static final int live_time_layout = 0x7f070293;
		public static final int live_time_morning = 0x7f0702a1;
		public static final int live_time_noon = 0x7f0702a2;
		public static final int live_time_panel = 0x7f0702a0;
		public static final int live_topbar = 0x7f0702b6;
		public static final int live_video_player = 0x7f0702da;
		public static final int live_vote_choise_layout = 0x7f0702de;
		public static final int live_vote_item_check = 0x7f0702e0;
		public static final int live_vote_item_content = 0x7f0702e1;
		public static final int live_vote_item_num = 0x7f0702df;
		public static final int live_vote_questio_layout = 0x7f0702dc;
		public static final int live_vote_question = 0x7f0702dd;
		public static final int live_vote_result_color = 0x7f0702e3;
		public static final int live_vote_result_content = 0x7f0702e5;
		public static final int live_vote_result_layout = 0x7f0702e2;
		public static final int live_vote_result_percent = 0x7f0702e4;
		public static final int live_vote_submit = 0x7f0702db;
		public static final int live_week = 0x7f070296;
		public static final int ll01 = 0x7f0701f6;
		public static final int ll01_1 = 0x7f0701f7;
		public static final int ll01_drilic = 0x7f070477;
		public static final int ll01_motveh = 0x7f07047e;
		public static final int ll_01 = 0x7f0701eb;
		public static final int ll_02 = 0x7f070214;
		public static final int ll_03 = 0x7f07021a;
		public static final int ll_2 = 0x7f070175;
		public static final int ll_add01 = 0x7f0701fe;
		public static final int ll_deal01 = 0x7f0700dd;
		public static final int ll_down = 0x7f07023c;
		public static final int ll_fa = 0x7f070242;
		public static final int ll_img = 0x7f070215;
		public static final int ll_tab = 0x7f07032b;
		public static final int lly_top = 0x7f070312;
		public static final int load_id = 0x7f07005e;
		public static final int load_more_footer = 0x7f0702e6;
		public static final int load_more_progressBar = 0x7f0702e8;
		public static final int loading_layout = 0x7f070303;
		public static final int loading_message = 0x7f070305;
		public static final int lock_screen = 0x7f0703e7;
		public static final int login = 0x7f0702e9;
		public static final int login_login = 0x7f0702ec;
		public static final int login_password = 0x7f0702eb;
		public static final int login_qq = 0x7f0702ee;
		public static final int login_register = 0x7f0702ed;
		public static final int login_renren = 0x7f0702ef;
		public static final int login_sina = 0x7f0702f0;
		public static final int login_username = 0x7f0702ea;
		public static final int logo_image = 0x7f070032;
		public static final int lsitview_linearlayout = 0x7f0706ad;
		public static final int main = 0x7f0700d4;
		public static final int main_iv_left = 0x7f070330;
		public static final int main_iv_right = 0x7f070331;
		public static final int main_layout = 0x7f07004e;
		public static final int main_line = 0x7f0702f8;
		public static final int main_mapView = 0x7f0704ec;
		public static final int main_page_big_pic = 0x7f0702f2;
		public static final int main_page_group = 0x7f0702f3;
		public static final int main_page_location = 0x7f0702f4;
		public static final int main_page_progress_bar = 0x7f0702f6;
		public static final int main_page_shadow = 0x7f0702f5;
		public static final int main_paixun_iv = 0x7f070521;
		public static final int main_personal_btn = 0x7f0702fb;
		public static final int main_radio = 0x7f070687;
		public static final int main_scollview = 0x7f0702f9;
		public static final int main_title = 0x7f0702fa;
		public static final int map_add = 0x7f0702fc;
		public static final int map_add2 = 0x7f0702fd;
		public static final int map_add3 = 0x7f0702fe;
		public static final int map_address_layout = 0x7f070691;
		public static final int map_back = 0x7f07060b;
		public static final int map_bubbleTitle = 0x7f07068d;
		public static final int map_first_text = 0x7f070692;
		public static final int map_second_text = 0x7f070693;
		public static final int map_three_text = 0x7f070694;
		public static final int matrix_image = 0x7f070300;
		public static final int mediacontroller_progress = 0x7f0703ee;
		public static final int message = 0x7f0703ba;
		public static final int mhsv = 0x7f07032c;
		public static final int middle_linearlayout = 0x7f07046f;
		public static final int middle_text = 0x7f07004c;
		public static final int midlle_relativeLayout = 0x7f07068e;
		public static final int more_id = 0x7f07005d;
		public static final int movie_detail_item_more = 0x7f0701e0;
		public static final int movie_detail_item_morelayout = 0x7f0701de;
		public static final int movie_webview_loading = 0x7f0701df;
		public static final int myCirclFlow = 0x7f070695;
		public static final int myImg = 0x7f07047f;
		public static final int myallpage = 0x7f070618;
		public static final int myclose_content = 0x7f0700e6;
		public static final int myclose_status = 0x7f0700e9;
		public static final int myclose_status_iamge = 0x7f0700ea;
		public static final int myclose_status_layout = 0x7f0700e8;
		public static final int myclose_status_text = 0x7f0700eb;
		public static final int myclose_time = 0x7f0700ec;
		public static final int mydisclose_image = 0x7f0700e7;
		public static final int mydisclose_list = 0x7f0700e5;
		public static final int nearby_list = 0x7f0706b3;
		public static final int nearbytext1 = 0x7f07068b;
		public static final int nearbytext2 = 0x7f07068c;
		public static final int new_data_toast_message = 0x7f070323;
		public static final int new_deal_adress = 0x7f070327;
		public static final int new_deal_juli = 0x7f070325;
		public static final int new_deal_name = 0x7f070326;
		public static final int news_channel_list_item_arrow = 0x7f070342;
		public static final int news_channel_list_item_channel_name = 0x7f070341;
		public static final int news_comment_edit = 0x7f07034b;
		public static final int news_comment_layout = 0x7f070343;
		public static final int news_comment_second_item_content = 0x7f07034f;
		public static final int news_comment_second_item_time = 0x7f07034d;
		public static final int news_comment_second_item_title = 0x7f07034e;
		public static final int news_comment_second_layout = 0x7f07034c;
		public static final int news_comment_submit = 0x7f07034a;
		public static final int news_comment_submitbar = 0x7f070349;
		public static final int news_comment_title = 0x7f070347;
		public static final int news_comment_topbar = 0x7f070344;
		public static final int news_comment_web = 0x7f070348;
		public static final int news_content_adapter_progressBar = 0x7f070362;
		public static final int news_content_adapter_webview = 0x7f070361;
		public static final int news_content_buttom = 0x7f070354;
		public static final int news_content_buttom_button_layout = 0x7f070358;
		public static final int news_content_buttom_comment = 0x7f07035b;
		public static final int news_content_buttom_favourite = 0x7f07035c;
		public static final int news_content_buttom_font_big = 0x7f070359;
		public static final int news_content_buttom_font_small = 0x7f07035a;
		public static final int news_content_buttom_share = 0x7f07035d;
		public static final int news_content_buttom_submit_layout = 0x7f070355;
		public static final int news_content_buttom_submit_layout_edittext = 0x7f070357;
		public static final int news_content_buttom_submit_layout_submit = 0x7f070356;
		public static final int news_content_pinglun_num = 0x7f070113;
		public static final int news_content_pinglun_num2 = 0x7f070111;
		public static final int news_content_progressBar = 0x7f070360;
		public static final int news_content_top = 0x7f070350;
		public static final int news_content_top_back = 0x7f070351;
		public static final int news_content_top_comment = 0x7f070353;
		public static final int news_content_top_title = 0x7f070352;
		public static final int news_content_viewpager = 0x7f07035e;
		public static final int news_content_webview = 0x7f07035f;
		public static final int news_image_news_detail_all_image_grid_view = 0x7f070374;
		public static final int news_image_news_detail_all_image_item_image = 0x7f070377;
		public static final int news_image_news_detail_all_image_item_image_layout = 0x7f070376;
		public static final int news_image_news_detail_all_image_item_layout = 0x7f070375;
		public static final int news_image_news_detail_all_image_item_progressbar = 0x7f070378;
		public static final int news_image_news_detail_all_image_main_layout = 0x7f07036f;
		public static final int news_image_news_detail_all_image_top_back = 0x7f070371;
		public static final int news_image_news_detail_all_image_top_layout = 0x7f070370;
		public static final int news_image_news_detail_all_image_top_right = 0x7f070372;
		public static final int news_image_news_detail_all_image_top_title = 0x7f070373;
		public static final int news_image_news_detail_buttom_button_layout = 0x7f070364;
		public static final int news_image_news_detail_buttom_comment = 0x7f070365;
		public static final int news_image_news_detail_buttom_download = 0x7f070368;
		public static final int news_image_news_detail_buttom_favourite = 0x7f070366;
		public static final int news_image_news_detail_buttom_filmstrip = 0x7f070369;
		public static final int news_image_news_detail_buttom_introduce_layout = 0x7f07036a;
		public static final int news_image_news_detail_buttom_layout = 0x7f070337;
		public static final int news_image_news_detail_buttom_share = 0x7f070367;
		public static final int news_image_news_detail_dragable_view_group_image = 0x7f07037a;
		public static final int news_image_news_detail_dragable_view_group_layout = 0x7f070379;
		public static final int news_image_news_detail_dragable_view_group_progressBar = 0x7f07037b;
		public static final int news_image_news_detail_image_gallery = 0x7f070336;
		public static final int news_image_news_detail_introduce_content = 0x7f07036e;
		public static final int news_image_news_detail_introduce_title_layout = 0x7f07036b;
		public static final int news_image_news_detail_introduce_title_switch = 0x7f07036c;
		public static final int news_image_news_detail_introduce_title_text = 0x7f07036d;
		public static final int news_image_news_detail_main_layout = 0x7f070363;
		public static final int news_image_news_detail_top_all_image = 0x7f070334;
		public static final int news_image_news_detail_top_back = 0x7f070333;
		public static final int news_image_news_detail_top_layout = 0x7f07012e;
		public static final int news_image_news_detail_top_title = 0x7f070335;
		public static final int news_image_news_list_grid_view = 0x7f07037f;
		public static final int news_image_news_list_item_image = 0x7f070380;
		public static final int news_image_news_list_item_image_layout = 0x7f0701d6;
		public static final int news_image_news_list_item_image_layout1 = 0x7f0701d9;
		public static final int news_image_news_list_item_layout = 0x7f0701d5;
		public static final int news_image_news_list_item_layout1 = 0x7f0701d8;
		public static final int news_image_news_list_item_more = 0x7f070382;
		public static final int news_image_news_list_item_progressbar = 0x7f070381;
		public static final int news_image_news_list_item_title = 0x7f070383;
		public static final int news_image_news_list_main_layout = 0x7f0701d4;
		public static final int news_image_news_list_top_back = 0x7f07037d;
		public static final int news_image_news_list_top_layout = 0x7f07037c;
		public static final int news_image_news_list_top_title = 0x7f07037e;
		public static final int news_list_channel = 0x7f070386;
		public static final int news_list_channel_five = 0x7f07038b;
		public static final int news_list_channel_four = 0x7f07038a;
		public static final int news_list_channel_list = 0x7f07038e;
		public static final int news_list_channel_more = 0x7f07038c;
		public static final int news_list_channel_one = 0x7f070387;
		public static final int news_list_channel_three = 0x7f070389;
		public static final int news_list_channel_two = 0x7f070388;
		public static final int news_list_main_layout = 0x7f070384;
		public static final int news_list_news_list = 0x7f07038d;
		public static final int news_list_top = 0x7f07024b;
		public static final int news_list_top_logo = 0x7f070385;
		public static final int news_list_top_mainpage = 0x7f07024c;
		public static final int news_more_list = 0x7f070393;
		public static final int news_more_main_layout = 0x7f07038f;
		public static final int news_more_top = 0x7f070390;
		public static final int news_more_top_back = 0x7f070391;
		public static final int news_more_top_title = 0x7f070392;
		public static final int news_news_list_item_ad_image = 0x7f07039b;
		public static final int news_news_list_item_arrow = 0x7f070394;
		public static final int news_news_list_item_content = 0x7f070399;
		public static final int news_news_list_item_image = 0x7f070396;
		public static final int news_news_list_item_image_layout = 0x7f070395;
		public static final int news_news_list_item_image_play = 0x7f070397;
		public static final int news_news_list_item_more = 0x7f07039c;
		public static final int news_news_list_item_time = 0x7f07039a;
		public static final int news_news_list_item_title = 0x7f070398;
		public static final int news_nf_pb = 0x7f07039e;
		public static final int news_nf_text = 0x7f07039d;
		public static final int news_pb = 0x7f070036;
		public static final int news_rich_push_detail_progressbar = 0x7f0703a4;
		public static final int news_rich_push_detail_top = 0x7f07039f;
		public static final int news_rich_push_detail_top_back = 0x7f0703a0;
		public static final int news_rich_push_detail_top_comment = 0x7f0703a1;
		public static final int news_rich_push_detail_top_title = 0x7f0703a2;
		public static final int news_rich_push_detail_webview = 0x7f0703a3;
		public static final int news_subject_detail_list = 0x7f0703ac;
		public static final int news_subject_detail_main_layout = 0x7f0703a5;
		public static final int news_subject_detail_title_layout = 0x7f0703a9;
		public static final int news_subject_detail_title_layout_image = 0x7f0703aa;
		public static final int news_subject_detail_title_layout_text = 0x7f0703ab;
		public static final int news_subject_detail_top = 0x7f0703a6;
		public static final int news_subject_detail_top_back = 0x7f0703a7;
		public static final int news_subject_detail_top_title = 0x7f0703a8;
		public static final int news_subject_list_item_arrow = 0x7f0703ae;
		public static final int news_subject_list_item_image = 0x7f0703ad;
		public static final int news_subject_list_item_title = 0x7f0703af;
		public static final int news_tab_image = 0x7f0703b2;
		public static final int news_tab_news = 0x7f0703b0;
		public static final int news_tab_subject = 0x7f0703b3;
		public static final int news_tab_video = 0x7f0703b1;
		public static final int news_tab_vote = 0x7f0703b4;
		public static final int news_top_bt_left = 0x7f070345;
		public static final int news_top_title = 0x7f070346;
		public static final int next = 0x7f07030e;
		public static final int no_data = 0x7f070419;
		public static final int no_export = 0x7f070698;
		public static final int nobusstop = 0x7f0706b2;
		public static final int number = 0x7f0700cd;
		public static final int ok_button = 0x7f070039;
		public static final int onDown = 0x7f070013;
		public static final int onLongPress = 0x7f070015;
		public static final int onMove = 0x7f070014;
		public static final int pause = 0x7f07030c;
		public static final int paused_text = 0x7f0704f7;
		public static final int percent_text = 0x7f070035;
		public static final int persinal_data_pop_camera = 0x7f07015b;
		public static final int persinal_data_pop_cancel = 0x7f07015d;
		public static final int persinal_data_pop_gallery = 0x7f07015c;
		public static final int person_email_read = 0x7f0703bd;
		public static final int person_email_title = 0x7f0703c1;
		public static final int person_have_email = 0x7f0703cc;
		public static final int person_icon = 0x7f0704a3;
		public static final int person_info_adapter_arrow = 0x7f0703cd;
		public static final int person_info_adapter_title = 0x7f0703ce;
		public static final int person_info_disclosure = 0x7f0700f6;
		public static final int person_info_email = 0x7f0703bc;
		public static final int person_info_email_edit = 0x7f0703c3;
		public static final int person_info_email_layout = 0x7f0703bf;
		public static final int person_info_email_linear = 0x7f0703c5;
		public static final int person_info_email_list_view = 0x7f0703be;
		public static final int person_info_email_main_content = 0x7f0703c7;
		public static final int person_info_email_main_title = 0x7f0703c6;
		public static final int person_info_email_more_button = 0x7f0703cb;
		public static final int person_info_email_own = 0x7f0703c8;
		public static final int person_info_email_own_content = 0x7f0703ca;
		public static final int person_info_email_own_title = 0x7f0703c9;
		public static final int person_info_email_submit = 0x7f0703c4;
		public static final int person_info_favourite_main_layout = 0x7f0703cf;
		public static final int person_info_favourite_normal_list = 0x7f0703da;
		public static final int person_info_favourite_pic_grid_view = 0x7f0703dc;
		public static final int person_info_favourite_tab = 0x7f0703d2;
		public static final int person_info_favourite_tab_line = 0x7f0703d6;
		public static final int person_info_favourite_tab_line_one = 0x7f0703d7;
		public static final int person_info_favourite_tab_line_three = 0x7f0703d9;
		public static final int person_info_favourite_tab_line_two = 0x7f0703d8;
		public static final int person_info_favourite_tab_normal = 0x7f0703d3;
		public static final int person_info_favourite_tab_pic = 0x7f0703d4;
		public static final int person_info_favourite_tab_video = 0x7f0703d5;
		public static final int person_info_favourite_top = 0x7f0703d0;
		public static final int person_info_favourite_top_back = 0x7f0703d1;
		public static final int person_info_favourite_video_list = 0x7f0703db;
		public static final int person_login = 0x7f0704a7;
		public static final int person_login_info = 0x7f0704a2;
		public static final int person_logout = 0x7f0704a5;
		public static final int person_no_login_info = 0x7f0704a6;
		public static final int ui_bcycle_back_btn = 2131166487;
		public static final int ui_bicycle_main_change_city_button = 2131166488;
		public static final int ui_bicycle_main_distance_fifth = 2131166494;
		public static final int ui_bicycle_main_distance_first = 2131166490;
		public static final int ui_bicycle_main_distance_fourth = 2131166493;
		public static final int ui_bicycle_main_distance_layout = 2131166489;
		public static final int ui_bicycle_main_distance_second = 2131166491;
		public static final int ui_bicycle_main_distance_third = 2131166492;
		public static final int ui_bicycle_main_titleBar = 2131166486;
		public static final int ui_bicycle_main_view = 2131166495;
		public static final int ui_bicycle_list_adress = 2131166522;
		public static final int ui_bicycle_list_distance = 2131166524;
		public static final int ui_bicycle_list_distance_name = 2131166523;
		public static final int ui_bicycle_list_item_distance_image_bg = 2131166526;
		public static final int ui_bicycle_list_item_sp_count = 2131166527;
		public static final int ui_bicycle_list_left_image = 2131166521;
		public static final int ui_bicycle_list_lose_bike = 2131166525;
		public static final int ui_bike_main_eight_listview = 2131165812;
		public static final int ui_bike_main_first_listview = 2131165790;
		public static final int ui_bike_main_five_listview = 2131165805;
		public static final int ui_bike_main_list_linearlayout = 2131165789;
		public static final int ui_bike_main_list_ten_linearlayout = 2131165819;
		public static final int ui_bike_main_list_three_linearlayout = 2131165797;
		public static final int ui_bike_main_ten_listview = 2131165820;
		public static final int ui_bike_main_three_listview = 2131165798;
		public static final int ui_bottom_ll = 2131166503;
		public static final int ui_choose_car_btn = 2131165971;
		public static final int ui_content_linearlayout = 2131166916;
		public static final int ui_image_gallery = 2131166914;
		public static final int ui_image_linearlayout = 2131166913;
		public static final int ui_left_rl = 2131165572;
		public static final int ui_line_list_progressButton = 2131166529;
		public static final int ui_line_title_end_time = 2131166886;
		public static final int ui_line_title_relative = 2131166882;
		public static final int ui_line_title_sign = 2131166883;
		public static final int ui_line_title_start_time = 2131166885;
		public static final int ui_line_title_station = 2131166884;
		public static final int ui_list_title = 2131166874;
		public static final int ui_main_layout_first = 2131165937;
		public static final int ui_main_page_buttom_liner = 2131165943;
		public static final int ui_manu_index_tabhost = 2131166854;
		public static final int ui_metro_line_Main_title = 2131166509;
		public static final int ui_metro_line_linearLaryout = 2131166508;
		public static final int ui_metro_line_name = 2131166896;
		public static final int ui_metro_line_name_head = 2131166888;
		public static final int ui_metro_line_name_image = 2131166895;
		public static final int ui_metro_line_name_image_head = 2131166887;
		public static final int ui_metro_line_station_end_time = 2131166881;
		public static final int ui_metro_line_station_juli = 2131166879;
		public static final int ui_metro_line_station_name = 2131166852;
		public static final int ui_metro_line_station_start_time = 2131166880;
		public static final int ui_metro_staticon_linearLayout = 2131166877;
		public static final int ui_metro_station_name = 2131166878;
		public static final int ui_metro_station_state_image = 2131166876;
		public static final int ui_metro_station_title_rl = 2131166851;
		public static final int ui_motro_line_list = 2131166894;
		public static final int ui_motro_station_list = 2131166875;
		public static final int ui_poplur__three_progressbar = 2131165792;
		public static final int ui_poplur_eight_progressbar = 2131165807;
		public static final int ui_poplur_five_progressbar = 2131165800;
		public static final int ui_poplur_nearbyLayout = 2131166897;
		public static final int ui_poplur_progressButton = 2131165661;
		public static final int ui_poplur_progressRelativeLayout = 2131166528;
		public static final int ui_poplur_progressText = 2131165659;
		public static final int ui_poplur_progressbar = 2131165660;
		public static final int ui_poplur_ten_progressbar = 2131165814;
		public static final int ui_show_loading_bg_re = 2131166498;
		public static final int ui_show_loading_eight_relativelayout = 2131165806;
		public static final int ui_show_loading_eight_text = 2131165808;
		public static final int ui_show_loading_five_fresh_button = 2131165802;
		public static final int ui_show_loading_five_relativelayout = 2131165799;
		public static final int ui_show_loading_five_text = 2131165801;
		public static final int ui_show_loading_fresh_button = 2131165786;
		public static final int ui_show_loading_fresh_eight_button = 2131165809;
		public static final int ui_show_loading_fresh_ten_button = 2131165816;
		public static final int ui_show_loading_relativelayout = 2131165784;
		public static final int ui_show_loading_ten_relativelayout = 2131165813;
		public static final int ui_show_loading_ten_text = 2131165815;
		public static final int ui_show_loading_text = 2131165785;
		public static final int ui_show_loading_three_fresh_button = 2131165794;
		public static final int ui_show_loading_three_relativelayout = 2131165791;
		public static final int ui_show_local_bt = 2131166445;
		public static final int ui_show_local_notice = 2131165268;
		public static final int ui_show_local_refresh = 2131165285;
		public static final int ui_show_three_loading_text = 2131165793;
		public static final int ui_sorry_eight_relativelayout = 2131165810;
		public static final int ui_sorry_five_relativelayout = 2131165803;
		public static final int ui_sorry_relativelayout = 2131165787;
		public static final int ui_sorry_ten_relativelayout = 2131165817;
		public static final int ui_sorry_three_relativelayout = 2131165795;
		public static final int ui_subway_bus_line_list = 2131166530;
		public static final int ui_titile_content = 2131166915;
		public static final int ui_top_ll = 2131166502;
		public static final int ui_vote_content = 2131166918;
		public static final int ui_vote_imageview = 2131166917;
		public static final int ui_vote_status = 2131166919;
		public static final int ui_vote_time = 2131166920;
		public static final int ui_weather_sun_liner = 2131166753;
		public static final int umeng_analyse_app = 2131166531;
		public static final int umeng_analyse_appIcon = 2131166532;
		public static final int umeng_analyse_description = 2131166536;
		public static final int umeng_analyse_notification = 2131166534;
		public static final int umeng_analyse_progress_bar = 2131166537;
		public static final int umeng_analyse_progress_text = 2131166533;
		public static final int umeng_analyse_title = 2131166535;
		public static final int umeng_socialize_action_comment_im = 2131166540;
		public static final int umeng_socialize_action_comment_tv = 2131166541;
		public static final int umeng_socialize_action_like_tv = 2131166545;
		public static final int umeng_socialize_action_pv_im = 2131166553;
		public static final int umeng_socialize_action_pv_tv = 2131166554;
		public static final int umeng_socialize_action_share_im = 2131166548;
		public static final int umeng_socialize_action_share_tv = 2131166549;
		public static final int umeng_socialize_action_user_center_im = 2131166551;
		public static final int umeng_socialize_action_user_center_tv = 2131166552;
		public static final int umeng_socialize_alert_body = 2131166564;
		public static final int umeng_socialize_alert_button = 2131166566;
		public static final int umeng_socialize_alert_footer = 2131166565;
		public static final int umeng_socialize_avatar_imv = 2131166556;
		public static final int umeng_socialize_bind_cancel = 2131166573;
		public static final int umeng_socialize_bind_douban = 2131166571;
		public static final int umeng_socialize_bind_no_tip = 2131166572;
		public static final int umeng_socialize_bind_qzone = 2131166567;
		public static final int umeng_socialize_bind_renren = 2131166570;
		public static final int umeng_socialize_bind_sina = 2131166569;
		public static final int umeng_socialize_bind_tel = 2131166568;
		public static final int umeng_socialize_comment_avatar = 2131166576;
		public static final int umeng_socialize_comment_bt = 2131166539;
		public static final int umeng_socialize_comment_item = 2131166574;
		public static final int umeng_socialize_comment_item_content = 2131166578;
		public static final int umeng_socialize_comment_item_has_location = 2131166580;
		public static final int umeng_socialize_comment_item_name = 2131166577;
		public static final int umeng_socialize_comment_item_profile_gp = 2131166575;
		public static final int umeng_socialize_comment_item_time = 2131166579;
		public static final int umeng_socialize_comment_list = 2131166590;
		public static final int umeng_socialize_comment_list_progress = 2131166591;
		public static final int umeng_socialize_comment_more_root = 2131166584;
		public static final int umeng_socialize_comment_write = 2131166589;
		public static final int umeng_socialize_content = 2131166585;
		public static final int umeng_socialize_divider = 2131166656;
		public static final int umeng_socialize_first_area = 2131166596;
		public static final int umeng_socialize_first_area_title = 2131166595;
		public static final int umeng_socialize_follow = 2131166604;
		public static final int umeng_socialize_follow_check = 2131166605;
		public static final int umeng_socialize_follow_layout = 2131166623;
		public static final int umeng_socialize_full_alert_dialog_divider = 2131166602;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 2131166599;
		public static final int umeng_socialize_full_alert_dialog_item_status = 2131166601;
		public static final int umeng_socialize_full_alert_dialog_item_text = 2131166600;
		public static final int umeng_socialize_funcation_area = 2131166538;
		public static final int umeng_socialize_ic = 2131166644;
		public static final int umeng_socialize_icon = 2131166653;
		public static final int umeng_socialize_info = 2131166583;
		public static final int umeng_socialize_like_bt = 2131166542;
		public static final int umeng_socialize_like_bt_progress = 2131166546;
		public static final int umeng_socialize_like_bt_show = 2131166543;
		public static final int umeng_socialize_like_icon = 2131166544;
		public static final int umeng_socialize_line_edit = 2131166588;
		public static final int umeng_socialize_line_serach = 2131166558;
		public static final int umeng_socialize_load_error = 2131166642;
		public static final int umeng_socialize_location_ic = 2131166613;
		public static final int umeng_socialize_location_progressbar = 2131166614;
		public static final int umeng_socialize_loginAddr = 2131166649;
		public static final int umeng_socialize_loginButton = 2131166648;
		public static final int umeng_socialize_loginNm = 2131166646;
		public static final int umeng_socialize_login_switch = 2131166647;
		public static final int umeng_socialize_map = 2131166581;
		public static final int umeng_socialize_map_invisable = 2131166582;
		public static final int umeng_socialize_msg = 2131166654;
		public static final int umeng_socialize_pb = 2131166587;
		public static final int umeng_socialize_post_comment_bottom_area = 2131166609;
		public static final int umeng_socialize_post_comment_edittext = 2131166616;
		public static final int umeng_socialize_post_comment_fetch_img = 2131166610;
		public static final int umeng_socialize_post_comment_location = 2131166611;
		public static final int umeng_socialize_post_comment_previewImg = 2131166612;
		public static final int umeng_socialize_post_comment_titlebar = 2131166608;
		public static final int umeng_socialize_post_cws_ic = 2131166617;
		public static final int umeng_socialize_post_cws_selected = 2131166618;
		public static final int umeng_socialize_post_fetch_image = 2131166622;
		public static final int umeng_socialize_post_ws_area = 2131166615;
		public static final int umeng_socialize_progress = 2131166562;
		public static final int umeng_socialize_second_area = 2131166598;
		public static final int umeng_socialize_second_area_title = 2131166597;
		public static final int umeng_socialize_share_area = 2131166650;
		public static final int umeng_socialize_share_at = 2131166625;
		public static final int umeng_socialize_share_bottom_area = 2131166621;
		public static final int umeng_socialize_share_bt = 2131166547;
		public static final int umeng_socialize_share_config_area = 2131166652;
		public static final int umeng_socialize_share_edittext = 2131166629;
		public static final int umeng_socialize_share_location = 2131166624;
		public static final int umeng_socialize_share_previewImg = 2131166626;
		public static final int umeng_socialize_share_previewImg_progressbar = 2131166628;
		public static final int umeng_socialize_share_previewImg_remove = 2131166627;
		public static final int umeng_socialize_share_root = 2131166619;
		public static final int umeng_socialize_share_titlebar = 2131166620;
		public static final int umeng_socialize_share_tv = 2131166651;
		public static final int umeng_socialize_share_word_num = 2131166630;
		public static final int umeng_socialize_shareboard_image = 2131166631;
		public static final int umeng_socialize_shareboard_pltform_name = 2131166632;
		public static final int umeng_socialize_spinner_img = 2131166633;
		public static final int umeng_socialize_spinner_txt = 2131166634;
		public static final int umeng_socialize_text = 2131166586;
		public static final int umeng_socialize_text_view = 2131166557;
		public static final int umeng_socialize_tipinfo = 2131166563;
		public static final int umeng_socialize_title = 2131166593;
		public static final int umeng_socialize_title_bar_leftBt = 2131166635;
		public static final int umeng_socialize_title_bar_middleTv = 2131166636;
		public static final int umeng_socialize_title_bar_middle_tab = 2131166637;
		public static final int umeng_socialize_title_bar_rightBt = 2131166640;
		public static final int umeng_socialize_title_bar_rightBt_progress = 2131166641;
		public static final int umeng_socialize_title_middle_left = 2131166638;
		public static final int umeng_socialize_title_middle_right = 2131166639;
		public static final int umeng_socialize_title_tv = 2131166645;
		public static final int umeng_socialize_titlebar = 2131166603;
		public static final int umeng_socialize_toggle = 2131166655;
		public static final int umeng_socialize_ucenter_info = 2131166643;
		public static final int umeng_socialize_user_center_bt = 2131166550;
		public static final int umeng_xp_ScrollView = 2131166594;
		public static final int upload_image_text = 2131165426;
		public static final int upload_video_text = 2131165429;
		public static final int uploaddisclosure_base_title = 2131165506;
		public static final int uploaddisclosure_bt_byimage = 2131165526;
		public static final int uploaddisclosure_bt_bytext = 2131165525;
		public static final int uploaddisclosure_bt_byvideo = 2131165527;
		public static final int uploaddisclosure_bt_canclesend = 2131165493;
		public static final int uploaddisclosure_bt_oksend = 2131165494;
		public static final int uploaddisclosure_content = 2131165516;
		public static final int uploaddisclosure_cursor = 2131165514;
		public static final int uploaddisclosure_gv_fastinput = 2131165530;
		public static final int uploaddisclosure_hs = 2131165511;
		public static final int uploaddisclosure_left_btn = 2131165507;
		public static final int uploaddisclosure_ll_fastinput = 2131165529;
		public static final int uploaddisclosure_ll_pic = 2131165517;
		public static final int uploaddisclosure_location = 2131165524;
		public static final int uploaddisclosure_locationpic = 2131165523;
		public static final int uploaddisclosure_main_iv_left = 2131165510;
		public static final int uploaddisclosure_main_iv_right = 2131165515;
		public static final int uploaddisclosure_middle_text = 2131165508;
		public static final int uploaddisclosure_pic1 = 2131165518;
		public static final int uploaddisclosure_pic2 = 2131165519;
		public static final int uploaddisclosure_pic3 = 2131165520;
		public static final int uploaddisclosure_pic4 = 2131165521;
		public static final int uploaddisclosure_right_btn = 2131165509;
		public static final int uploaddisclosure_rl_scroll = 2131165512;
		public static final int uploaddisclosure_tab_upload = 2131165513;
		public static final int uploaddisclosure_video = 2131165522;
		public static final int username = 2131165502;
		public static final int vPager = 2131166002;
		public static final int vedio_tips = 2131165528;
		public static final int video_news_channel_list = 2131166660;
		public static final int video_news_details_comment = 2131166672;
		public static final int video_news_details_content = 2131166678;
		public static final int video_news_details_date = 2131166671;
		public static final int video_news_details_download = 2131166675;
		public static final int video_news_details_favourite = 2131166673;
		public static final int video_news_details_img = 2131166665;
		public static final int video_news_details_img_bg = 2131166664;
		public static final int video_news_details_layout = 2131166662;
		public static final int video_news_details_length = 2131166669;
		public static final int video_news_details_logo = 2131166663;
		public static final int video_news_details_related = 2131166677;
		public static final int video_news_details_related_img = 2131166679;
		public static final int video_news_details_related_title = 2131166676;
		public static final int video_news_details_share = 2131166674;
		public static final int video_news_details_src = 2131166670;
		public static final int video_news_details_table = 2131166668;
		public static final int video_news_details_title = 2131166667;
		public static final int video_news_horizontal_scroll_view = 2131166659;
		public static final int video_news_layout = 2131166657;
		public static final int video_news_list_item_arrow = 2131166680;
		public static final int video_news_list_item_content = 2131166686;
		public static final int video_news_list_item_image = 2131166682;
		public static final int video_news_list_item_left = 2131166681;
		public static final int video_news_list_item_length = 2131166683;
		public static final int video_news_list_item_more = 2131166688;
		public static final int video_news_list_item_text = 2131166684;
		public static final int video_news_list_item_time = 2131166687;
		public static final int video_news_list_item_title = 2131166685;
		public static final int video_news_list_pull_to_refresh = 2131166661;
		public static final int video_news_logo = 2131166658;
		public static final int video_news_recommend = 2131166689;
		public static final int video_news_recommend_group = 2131166690;
		public static final int video_news_recommend_location = 2131166691;
		public static final int video_news_recommend_shadow = 2131166693;
		public static final int video_news_recommend_title = 2131166692;
		public static final int video_news_search_back = 2131166694;
		public static final int video_news_search_result_channel = 2131166700;
		public static final int video_news_search_result_layout = 2131166698;
		public static final int video_news_search_result_list = 2131166701;
		public static final int video_news_search_result_list_item_arrow = 2131166702;
		public static final int video_news_search_result_list_item_image = 2131166704;
		public static final int video_news_search_result_list_item_left = 2131166703;
		public static final int video_news_search_result_list_item_length = 2131166707;
		public static final int video_news_search_result_list_item_text = 2131166705;
		public static final int video_news_search_result_list_item_time = 2131166708;
		public static final int video_news_search_result_list_item_title = 2131166706;
		public static final int video_news_search_result_logo = 2131166699;
		public static final int video_news_search_search = 2131166695;
		public static final int video_news_search_text = 2131166696;
		public static final int video_news_top_bt_left = 2131166710;
		public static final int video_news_top_bt_right = 2131166712;
		public static final int video_news_top_text_right = 2131166713;
		public static final int video_news_top_title = 2131166711;
		public static final int video_news_topbar = 2131166709;
		public static final int video_progress = 2131165394;
		public static final int video_progress_text = 2131165395;
		public static final int video_view = 2131165392;
		public static final int videoviewholder = 2131165391;
		public static final int view_flag = 2131165356;
		public static final int viewfinder_view = 2131165254;
		public static final int viewflow = 2131166870;
		public static final int violation_car_date = 2131166721;
		public static final int violation_car_model = 2131166717;
		public static final int violation_car_num = 2131166716;
		public static final int violation_car_personname = 2131166718;
		public static final int violation_license = 2131166720;
		public static final int violation_main_car_image = 2131166715;
		public static final int violation_main_top = 2131166722;
		public static final int violation_navigation_go = 2131166732;
		public static final int violation_search_webview = 2131166730;
		public static final int violation_titletext = 2131166724;
		public static final int violations_View = 2131166738;
		public static final int violations_back = 2131166723;
		public static final int violations_main_top = 2131166734;
		public static final int violations_mapView = 2131166733;
		public static final int violations_map_back = 2131166735;
		public static final int violations_near = 2131166737;
		public static final int violations_titletext = 2131166736;
		public static final int voice = 2131165538;
		public static final int volume_layout = 2131165953;
		public static final int vote_result_colse_button = 2131166932;
		public static final int water_horiz_scroll = 2131166748;
		public static final int water_left = 2131166747;
		public static final int water_news_content_tools = 2131166740;
		public static final int water_news_content_viewpager = 2131166739;
		public static final int water_news_list_channel = 2131166745;
		public static final int water_news_list_news_list = 2131166751;
		public static final int water_right = 2131166746;
		public static final int water_scroll = 2131166749;
		public static final int water_tab_content = 2131166750;
		public static final int weather_add_city_list = 2131166778;
		public static final int weather_add_city_search_edit = 2131166776;
		public static final int weather_add_city_search_layout = 2131166773;
		public static final int weather_add_city_title_cancle = 2131166774;
		public static final int weather_add_city_title_input_clear = 2131166777;
		public static final int weather_add_city_title_layout = 2131166772;
		public static final int weather_add_city_title_search = 2131166775;
		public static final int weather_bottom_forecast = 2131166764;
		public static final int weather_bottom_layout = 2131166763;
		public static final int weather_bottom_more = 2131166766;
		public static final int weather_bottom_tip = 2131166765;
		public static final int weather_c = 2131166782;
		public static final int weather_c_layout = 2131166781;
		public static final int weather_city_flash_time = 2131166790;
		public static final int weather_city_group = 2131166768;
		public static final int weather_city_group_date = 2131166789;
		public static final int weather_city_group_msg = 2131166791;
		public static final int weather_city_group_temp = 2131166780;
		public static final int weather_city_group_weather = 2131166787;
		public static final int weather_city_group_wind = 2131166788;
		public static final int weather_city_list_city_name = 2131166792;
		public static final int weather_city_pm25 = 2131166784;
		public static final int weather_city_pm25_aqi = 2131166785;
		public static final int weather_city_pm25_quality = 2131166786;
		public static final int weather_fisrt_page = 2131166779;
		public static final int weather_forecast_bg = 2131166754;
		public static final int weather_forecast_layout = 2131166767;
		public static final int weather_image_up = 2131166783;
		public static final int weather_main_layout = 2131166752;
		public static final int weather_more_list = 2131166771;
		public static final int weather_more_list_item_city_name = 2131166794;
		public static final int weather_more_list_item_delete = 2131166799;
		public static final int weather_more_list_item_left_layout = 2131166793;
		public static final int weather_more_list_item_right_layout = 2131166796;
		public static final int weather_more_list_item_temperature = 2131166800;
		public static final int weather_more_list_item_weather_img = 2131166797;
		public static final int weather_more_list_item_weather_name = 2131166795;
		public static final int weather_more_list_item_wind = 2131166798;
		public static final int z=0x7f0704a8;
		public static final int weibo_oauth=0x7f0703fb;
		public static final int zoomin=0x7f070007;
		public static final int zoomout=0x7f070008;
		public static final int webView=0x7f07058e;
		public static final int webView1=0x7f070025;
		public static final int zzz=0x7f0704b2;
		public static final int zz=0x7f0704ab;
		public static final int web_view=0x7f070030;
		public static final int weather_title_layout=0x7f070623;
		public static final int weather_title_edit=0x7f070624;
		public static final int weather_title_add=0x7f070625;
		public static final int weather_title_city_name=0x7f070626;
		public static final int weather_title_tip=0x7f070627;
		public static final int weather_title_city_list=0x7f070628;
		public static final int weather_title_back=0x7f070629;
		public static final int weather_title_refresh=0x7f07062a;
		public static final int weather_tip_list=0x7f070632;
		public static final int weather_weather_group=0x7f070631;
		public static final int weather_weather_group_week_first=0x7f07066d;
		public static final int weather_weather_group_date_first=0x7f07066e;
		public static final int weather_weather_group_weather_img_first=0x7f07066f;
		public static final int weather_weather_group_temperature_first=0x7f070670;
		public static final int weather_weather_group_weather_first=0x7f070671;
		public static final int weather_weather_group_wind_first=0x7f070672;
		public static final int weather_weather_group_week_second=0x7f070673;
		public static final int weather_weather_group_date_second=0x7f070674;
		public static final int weather_weather_group_weather_img_second=0x7f070675;
		public static final int weather_weather_group_temperature_second=0x7f070676;
		public static final int weather_weather_group_weather_second=0x7f070677;
		public static final int weather_weather_group_wind_second=0x7f070678;
		public static final int weather_weather_group_week_third=0x7f070679;
		public static final int weather_weather_group_date_third=0x7f07067a;
		public static final int weather_weather_group_weather_img_third=0x7f07067b;
		public static final int weather_weather_group_temperature_third=0x7f07067c;
		public static final int weather_weather_group_weather_third=0x7f07067d;
		public static final int weather_weather_group_wind_third=0x7f07067e;
		public static final int weather_pm_show=0x7f070651;
		public static final int weather_pm_quit=0x7f070652;
		public static final int weather_pm_aqi=0x7f070653;
		public static final int weather_pm_cityname=0x7f070654;
		public static final int weather_pm_quality=0x7f070655;
		public static final int weather_pm_bigrow=0x7f070656;
		public static final int weather_pm_row=0x7f070657;
		public static final int weather_pm_tip=0x7f070658;
		public static final int weather_pm_pm2_5=0x7f070659;
		public static final int weather_pm_pm10=0x7f07065a;
		public static final int weather_pm_no2=0x7f07065b;
		public static final int weather_pm_so2=0x7f07065c;
		public static final int weather_tip_content_top_layout=0x7f07065d;
		public static final int weather_tip_content_top_back=0x7f07065e;
		public static final int weather_tip_content_bottom_layout=0x7f07065f;
		public static final int weather_tip_content_bottom_font_small=0x7f070660;
		public static final int weather_tip_content_bottom_font_big=0x7f070661;
		public static final int weather_tip_content_webview=0x7f070662;
		public static final int weather_tip_content_progressBar=0x7f070663;
		public static final int weather_tip_item_img_layout=0x7f070664;
		public static final int weather_tip_item_img=0x7f070665;
		public static final int weather_tip_item_image_play=0x7f070666;
		public static final int weather_tip_item_arrow=0x7f070667;
		public static final int weather_tip_item_text_layout=0x7f070668;
		public static final int weather_tip_item_title=0x7f070669;
		public static final int weather_tip_item_content=0x7f07066a;
		public static final int weather_tip_item_time=0x7f07066b;
		public static final int weather_tip_item_more_text=0x7f07066c;
	}
	public static final class integer {
		public static final int num_cols=0x7f0a0000;
	}
	public static final class layout {
		public static final int about_page=0x7f030000;
		public static final int activity_bus_route_detail=0x7f030001;
		public static final int activity_detail=0x7f030002;
		public static final int activity_emcee_list=0x7f030003;
		public static final int activity_offline=0x7f030004;
		public static final int activity_weibo_repost=0x7f030005;
		public static final int activity_weiboquan=0x7f030006;
		public static final int barcodescan=0x7f030007;
		public static final int base_layout=0x7f030008;
		public static final int bicycle_bus=0x7f030009;
		public static final int bicycle_detail_head=0x7f03000a;
		public static final int bicycle_detail_traffic=0x7f03000b;
		public static final int bicycle_list_page_load=0x7f03000c;
		public static final int bicycle_map=0x7f03000d;
		public static final int bicycle_map_pop=0x7f03000e;
		public static final int bicycle_navigation=0x7f03000f;
		public static final int bicycle_search=0x7f030010;
		public static final int bicycle_stationdetail=0x7f030011;
		public static final int bicycle_sub=0x7f030012;
		public static final int bpush_identity_black_layout=0x7f030013;
		public static final int bpush_identity_blue_layout=0x7f030014;
		public static final int bpush_identity_red_layout=0x7f030015;
		public static final int bpush_identity_white_layout=0x7f030016;
		public static final int bus=0x7f030017;
		public static final int bus_detail=0x7f030018;
		public static final int bus_line_detail=0x7f030019;
		public static final int bus_route_detail_layout=0x7f03001a;
		public static final int bus_search_line_result=0x7f03001b;
		public static final int bus_search_station_result=0x7f03001c;
		public static final int bus_station_detail=0x7f03001d;
		public static final int bus_store_list=0x7f03001e;
		public static final int car_type_list_child_detail=0x7f03001f;
		public static final int car_type_list_item=0x7f030020;
		public static final int controllerplaying=0x7f030021;
		public static final int convenience_main=0x7f030022;
		public static final int convenience_order_detail=0x7f030023;
		public static final int convenience_order_dialog=0x7f030024;
		public static final int deal_with_address_list=0x7f030025;
		public static final int dialog_poi_search=0x7f030026;
		public static final int disclose_head=0x7f030027;
		public static final int disclose_mydisclose=0x7f030028;
		public static final int disclose_mydisclose_detail=0x7f030029;
		public static final int disclose_mydisclose_list_item=0x7f03002a;
		public static final int disclosure=0x7f03002b;
		public static final int disclosure_detail=0x7f03002c;
		public static final int disclosure_list_comment=0x7f03002d;
		public static final int disclosure_list_comment_header=0x7f03002e;
		public static final int disclosure_list_comment_item=0x7f03002f;
		public static final int disclosure_list_detail=0x7f030030;
		public static final int disclosure_list_detail_header=0x7f030031;
		public static final int disclosure_list_detail_item=0x7f030032;
		public static final int disclosure_list_item=0x7f030033;
		public static final int disclosure_main=0x7f030034;
		public static final int disclosure_mainlist_item=0x7f030035;
		public static final int disclosure_picture=0x7f030036;
		public static final int disclosure_radiogroupitem=0x7f030037;
		public static final int disclosure_rl_scroll=0x7f030038;
		public static final int disclosure_send_pop=0x7f030039;
		public static final int disclosure_settings=0x7f03003a;
		public static final int disclosure_topbar=0x7f03003b;
		public static final int disclosure_upload=0x7f03003c;
		public static final int disclosure_uploaddisclosure=0x7f03003d;
		public static final int disclosure_uploaddisclosure_pop=0x7f03003e;
		public static final int disclosure_uploadfastinputtext=0x7f03003f;
		public static final int disclosure_videoonline=0x7f030040;
		public static final int dri_nec_adv_pager=0x7f030041;
		public static final int driving_licence_check=0x7f030042;
		public static final int edit_track_list_item=0x7f030043;
		public static final int game_center_ad_gridview_item=0x7f030044;
		public static final int game_center_ad_layout=0x7f030045;
		public static final int game_center_annoucement_layout=0x7f030046;
		public static final int game_center_custom_toast_layout=0x7f030047;
		public static final int game_center_detail_gallery_item=0x7f030048;
		public static final int game_center_detail_layout=0x7f030049;
		public static final int game_center_detail_pj_list_header=0x7f03004a;
		public static final int game_center_detail_pj_list_item=0x7f03004b;
		public static final int game_center_down_list_item=0x7f03004c;
		public static final int game_center_game_layout=0x7f03004d;
		public static final int game_center_home_layout=0x7f03004e;
		public static final int game_center_home_list_head_layout=0x7f03004f;
		public static final int game_center_home_listview_item_layout=0x7f030050;
		public static final int game_center_loading_dialog_layout=0x7f030051;
		public static final int game_center_loading_layout=0x7f030052;
		public static final int game_center_main_layout=0x7f030053;
		public static final int game_center_show_bg_layout=0x7f030054;
		public static final int game_center_test_layout=0x7f030055;
		public static final int game_center_top_nav_layout=0x7f030056;
		public static final int gas_station_list_add_btn=0x7f030057;
		public static final int gas_stations=0x7f030058;
		public static final int gas_stations_add=0x7f030059;
		public static final int gas_stations_list=0x7f03005a;
		public static final int gas_stations_list_info=0x7f03005b;
		public static final int gas_stations_update=0x7f03005c;
		public static final int head=0x7f03005d;
		public static final int homepage_tabgroup_item=0x7f03005e;
		public static final int homepager_bottom_adv=0x7f03005f;
		public static final int homepager_bottom_carinsurance=0x7f030060;
		public static final int homepager_bottom_oilprice=0x7f030061;
		public static final int homepager_bottom_weather=0x7f030062;
		public static final int homepager_top_carinfocheck=0x7f030063;
		public static final int homepager_top_infocheck=0x7f030064;
		public static final int homepager_top_persionalinfo=0x7f030065;
		public static final int jhqf_home_layout=0x7f030066;
		public static final int jhxf_home_layout=0x7f030067;
		public static final int jhxf_list_demo_main=0x7f030068;
		public static final int jhxfpeopleline=0x7f030069;
		public static final int lay1=0x7f03006a;
		public static final int lay2=0x7f03006b;
		public static final int lay3=0x7f03006c;
		public static final int lay4=0x7f03006d;
		public static final int lay5=0x7f03006e;
		public static final int listview_bus_store=0x7f03006f;
		public static final int listview_poi_result=0x7f030070;
		public static final int listview_route=0x7f030071;
		public static final int listview_route_step=0x7f030072;
		public static final int listview_weibo_type=0x7f030073;
		public static final int live=0x7f030074;
		public static final int live_channel=0x7f030075;
		public static final int live_comment=0x7f030076;
		public static final int live_detail=0x7f030077;
		public static final int live_introduction=0x7f030078;
		public static final int live_reply=0x7f030079;
		public static final int live_video=0x7f03007a;
		public static final int live_vote=0x7f03007b;
		public static final int live_vote_item=0x7f03007c;
		public static final int live_vote_result=0x7f03007d;
		public static final int live_vote_result_item=0x7f03007e;
		public static final int load_more_footer=0x7f03007f;
		public static final int login=0x7f030080;
		public static final int main_big_page=0x7f030081;
		public static final int main_page=0x7f030082;
		public static final int main_small_page=0x7f030083;
		public static final int map_pop=0x7f030084;
		public static final int matrix_gallery_image_item=0x7f030085;
		public static final int media_controller=0x7f030086;
		public static final int motor_vehicle_check=0x7f030087;
		public static final int new_car_type_list=0x7f030088;
		public static final int new_car_type_list_child_item=0x7f030089;
		public static final int new_car_type_list_item=0x7f03008a;
		public static final int new_data_toast=0x7f03008b;
		public static final int new_deal_with_address=0x7f03008c;
		public static final int new_deal_with_address_list=0x7f03008d;
		public static final int new_driver_necessary_main=0x7f03008e;
		public static final int new_violation_picture_browse=0x7f03008f;
		public static final int news_change_channel_layout=0x7f030090;
		public static final int news_channel_list_item=0x7f030091;
		public static final int news_comment_activity=0x7f030092;
		public static final int news_comment_second_item=0x7f030093;
		public static final int news_content=0x7f030094;
		public static final int news_content_adapter=0x7f030095;
		public static final int news_draglist_item=0x7f030096;
		public static final int news_image_news_detail_activity=0x7f030097;
		public static final int news_image_news_detail_all_image_activity=0x7f030098;
		public static final int news_image_news_detail_all_image_item=0x7f030099;
		public static final int news_image_news_detail_dragable_view_group=0x7f03009a;
		public static final int news_image_news_list_activity=0x7f03009b;
		public static final int news_image_news_list_item=0x7f03009c;
		public static final int news_list_activity=0x7f03009d;
		public static final int news_more=0x7f03009e;
		public static final int news_news_list_item=0x7f03009f;
		public static final int news_news_list_item_ad=0x7f0300a0;
		public static final int news_news_list_item_more=0x7f0300a1;
		public static final int news_notification=0x7f0300a2;
		public static final int news_rich_push_detail_activity=0x7f0300a3;
		public static final int news_subject_detail=0x7f0300a4;
		public static final int news_subject_list_item=0x7f0300a5;
		public static final int news_tab_activity=0x7f0300a6;
		public static final int noti_layout=0x7f0300a7;
		public static final int notification=0x7f0300a8;
		public static final int overlay=0x7f0300a9;
		public static final int person_info_disclosure=0x7f0300aa;
		public static final int person_info_email=0x7f0300ab;
		public static final int person_info_email_detail=0x7f0300ac;
		public static final int person_info_email_list_comment=0x7f0300ad;
		public static final int person_info_email_more=0x7f0300ae;
		public static final int person_info_email_no_read_adapter=0x7f0300af;
		public static final int person_info_favourite=0x7f0300b0;
		public static final int person_info_favourite_adapter=0x7f0300b1;
		public static final int player_bright=0x7f0300b2;
		public static final int player_main=0x7f0300b3;
		public static final int player_voice=0x7f0300b4;
		public static final int pull_to_refresh_header_view=0x7f0300b5;
		public static final int pull_to_refresh_new_header=0x7f0300b6;
		public static final int qq_oauth=0x7f0300b7;
		public static final int recover_password_layout=0x7f0300b8;
		public static final int register=0x7f0300b9;
		public static final int rl_scroll=0x7f0300ba;
		public static final int road_activity=0x7f0300bb;
		public static final int road_detail_activity=0x7f0300bc;
		public static final int road_keyword_list_item=0x7f0300bd;
		public static final int road_keyword_setting_activity=0x7f0300be;
		public static final int road_line_add=0x7f0300bf;
		public static final int road_line_list_item=0x7f0300c0;
		public static final int road_line_setting_activity=0x7f0300c1;
		public static final int road_list_item=0x7f0300c2;
		public static final int road_point_add_activity=0x7f0300c3;
		public static final int road_point_list_item=0x7f0300c4;
		public static final int road_point_setting_activity=0x7f0300c5;
		public static final int road_setting_activity=0x7f0300c6;
		public static final int scan=0x7f0300c7;
		public static final int search_result_list_for_drilic=0x7f0300c8;
		public static final int search_result_list_for_motveh=0x7f0300c9;
		public static final int search_result_lists_for_drilicitem=0x7f0300ca;
		public static final int search_result_lists_for_motvehitem=0x7f0300cb;
		public static final int setting=0x7f0300cc;
		public static final int setting_answer_activity=0x7f0300cd;
		public static final int setting_bound_weibo=0x7f0300ce;
		public static final int setting_car_manager=0x7f0300cf;
		public static final int setting_car_manager_list=0x7f0300d0;
		public static final int setting_change_nickname=0x7f0300d1;
		public static final int setting_change_password=0x7f0300d2;
		public static final int setting_drilic_manager=0x7f0300d3;
		public static final int setting_drilic_manager_list=0x7f0300d4;
		public static final int setting_feedback_activity=0x7f0300d5;
		public static final int setting_flow_control_activity=0x7f0300d6;
		public static final int setting_help_activity=0x7f0300d7;
		public static final int setting_personal_data_setting_activity=0x7f0300d8;
		public static final int setting_push_activity=0x7f0300d9;
		public static final int setting_push_list_item=0x7f0300da;
		public static final int setting_question_activity=0x7f0300db;
		public static final int setting_question_list_item=0x7f0300dc;
		public static final int simple_spinner_item=0x7f0300dd;
		public static final int site_map_pop=0x7f0300de;
		public static final int sitemap=0x7f0300df;
		public static final int spe_veldetra_capture=0x7f0300e0;
		public static final int splash=0x7f0300e1;
		public static final int status_bar_ongoing_event_progress_bar=0x7f0300e2;
		public static final int tip_activity=0x7f0300e3;
		public static final int titlebar=0x7f0300e4;
		public static final int titlebar_main=0x7f0300e5;
		public static final int top_cursor_item=0x7f0300e6;
		public static final int topbar=0x7f0300e7;
		public static final int toplogo=0x7f0300e8;
		public static final int travel_city_layout=0x7f0300e9;
		public static final int travel_sites_list=0x7f0300ea;
		public static final int travel_sites_listitem=0x7f0300eb;
		public static final int travelcity_list=0x7f0300ec;
		public static final int travelcity_listitem=0x7f0300ed;
		public static final int tvbuy_layout=0x7f0300ee;
		public static final int ui_android_notice=0x7f0300ef;
		public static final int ui_app_web_layout=0x7f0300f0;
		public static final int ui_bicycle_main_layout=0x7f0300f1;
		public static final int ui_change_item_layout=0x7f0300f2;
		public static final int ui_list_news_layout=0x7f0300f3;
		public static final int ui_listview_head=0x7f0300f4;
		public static final int ui_loading_view_layout=0x7f0300f5;
		public static final int ui_main_page_big_grid_item=0x7f0300f6;
		public static final int ui_main_page_grid_item=0x7f0300f7;
		public static final int ui_main_page_small_grid_item=0x7f0300f8;
		public static final int ui_morecity_listview_child=0x7f0300f9;
		public static final int ui_morecity_listview_group=0x7f0300fa;
		public static final int ui_new_main_layout=0x7f0300fb;
		public static final int ui_qc_result=0x7f0300fc;
		public static final int ui_qc_result_item=0x7f0300fd;
		public static final int ui_qc_result_list_foot=0x7f0300fe;
		public static final int ui_setting_change_image_layout=0x7f0300ff;
		public static final int ui_show_adc_web_layout=0x7f030100;
		public static final int ui_show_bike_list_item=0x7f030101;
		public static final int ui_subway_bus_line_layout=0x7f030102;
		public static final int umeng_analyse_download_notification=0x7f030103;
		public static final int umeng_socialize_actionbar=0x7f030104;
		public static final int umeng_socialize_at_item=0x7f030105;
		public static final int umeng_socialize_at_overlay=0x7f030106;
		public static final int umeng_socialize_at_view=0x7f030107;
		public static final int umeng_socialize_base_alert_dialog=0x7f030108;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f030109;
		public static final int umeng_socialize_bind_select_dialog=0x7f03010a;
		public static final int umeng_socialize_comment_content=0x7f03010b;
		public static final int umeng_socialize_comment_detail=0x7f03010c;
		public static final int umeng_socialize_comment_detail_nomap=0x7f03010d;
		public static final int umeng_socialize_comment_item=0x7f03010e;
		public static final int umeng_socialize_comment_more=0x7f03010f;
		public static final int umeng_socialize_comment_view=0x7f030110;
		public static final int umeng_socialize_composer_header=0x7f030111;
		public static final int umeng_socialize_failed_load_page=0x7f030112;
		public static final int umeng_socialize_full_alert_dialog=0x7f030113;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f030114;
		public static final int umeng_socialize_full_curtain=0x7f030115;
		public static final int umeng_socialize_oauth_dialog=0x7f030116;
		public static final int umeng_socialize_post_comment=0x7f030117;
		public static final int umeng_socialize_post_comment_platform=0x7f030118;
		public static final int umeng_socialize_post_share=0x7f030119;
		public static final int umeng_socialize_pull_to_refresh_header=0x7f03011a;
		public static final int umeng_socialize_shareboard_item=0x7f03011b;
		public static final int umeng_socialize_simple_spinner_item=0x7f03011c;
		public static final int umeng_socialize_titile_bar=0x7f03011d;
		public static final int umeng_socialize_titile_bar_comment=0x7f03011e;
		public static final int umeng_socialize_ucenter=0x7f03011f;
		public static final int umeng_socialize_ucenter_platform_item=0x7f030120;
		public static final int video_news_activity=0x7f030121;
		public static final int video_news_details_activity=0x7f030122;
		public static final int video_news_details_related_list_item=0x7f030123;
		public static final int video_news_list_item=0x7f030124;
		public static final int video_news_list_item_more=0x7f030125;
		public static final int video_news_list_item_rec=0x7f030126;
		public static final int video_news_search_activity=0x7f030127;
		public static final int video_news_search_result_activity=0x7f030128;
		public static final int video_news_search_result_list_item=0x7f030129;
		public static final int video_news_topbar=0x7f03012a;
		public static final int violation_car_detail=0x7f03012b;
		public static final int violation_car_person=0x7f03012c;
		public static final int violation_homepage_tabgroup_item=0x7f03012d;
		public static final int violation_homepager_bottom_adv=0x7f03012e;
		public static final int violation_homepager_bottom_oilprice=0x7f03012f;
		public static final int violation_homepager_bottom_weather=0x7f030130;
		public static final int violation_main_homepager_bottom_carinsurance=0x7f030131;
		public static final int violation_map_pop=0x7f030132;
		public static final int violation_more=0x7f030133;
		public static final int violation_rl_scroll=0x7f030134;
		public static final int violation_search_webview=0x7f030135;
		public static final int violations_drivers_clickmap=0x7f030136;
		public static final int violations_drivers_map=0x7f030137;
		public static final int violations_map=0x7f030138;
		public static final int water_news_content=0x7f030139;
		public static final int water_news_list_activity=0x7f03013a;
		public static final int weather=0x7f03013b;
		public static final int weather_add_city=0x7f03013c;
		public static final int weather_city_group=0x7f03013d;
		public static final int weather_city_list_item=0x7f03013e;
		public static final int weather_more_list_item=0x7f03013f;
		public static final int weather_pm_dialog=0x7f030140;
		public static final int weather_tip_content=0x7f030141;
		public static final int weather_tip_list_item=0x7f030142;
		public static final int weather_tip_list_item_more=0x7f030143;
		public static final int weather_weather_group=0x7f030144;
		public static final int wxsz_detailed_adapter=0x7f030145;
		public static final int wxsz_detailed_adapter_button=0x7f030146;
		public static final int wxsz_downland_adapter_foot=0x7f030147;
		public static final int wxsz_main=0x7f030148;
		public static final int wxsz_mapviewdemo=0x7f030149;
		public static final int wxsz_nearby_adapter=0x7f03014a;
		public static final int wxsz_overlay_pop=0x7f03014b;
		public static final int wxsz_toupiao_layout=0x7f03014c;
		public static final int wxsz_ui_detailed_list=0x7f03014d;
		public static final int wxsz_ui_line_list=0x7f03014e;
		public static final int wxsz_ui_line_list_item=0x7f03014f;
		public static final int wxsz_ui_line_station_list_item=0x7f030150;
		public static final int wxsz_ui_line_title=0x7f030151;
		public static final int wxsz_ui_map=0x7f030152;
		public static final int wxsz_ui_merto_line_head=0x7f030153;
		public static final int wxsz_ui_metro_line=0x7f030154;
		public static final int wxsz_ui_metro_line_list_item=0x7f030155;
		public static final int wxsz_ui_nearby_list=0x7f030156;
		public static final int wxsz_ui_news_webview=0x7f030157;
		public static final int wxsz_ui_tabhost_line_show=0x7f030158;
		public static final int wxsz_vote_add_one=0x7f030159;
		public static final int wxsz_vote_dialog=0x7f03015a;
		public static final int wxsz_vote_main=0x7f03015b;
		public static final int wxsz_vote_result_dialog=0x7f03015c;
	}
	public static final class raw {
		/*beep*/
		public static final int beep=0x7f090000;
		/*cartype*/
		public static final int cartype=0x7f090001;
		/*ding*/
		public static final int ding=0x7f090002;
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
