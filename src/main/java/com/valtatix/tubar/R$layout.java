/*
 * Holds one public int constant per layout, each an Android resource ID for one layout file. The
 * values run without gaps from 0x7f030000 to 0x7f030075 and rise by one per line, so the low four
 * hex digits equal an entry's position in the list. Every field is a static final int with a
 * constant initializer, so Java copies the value into any class that reads it. Changing a number
 * here therefore takes effect only after those classes are recompiled too.
 */
package com.valtatix.tubar;

/**
 * All members are static, so callers read the IDs through the class name without needing an
 * instance.
 */
public final class R$layout {
	/**
	 * Names prefixed act_ come first, so act_about gets offset 0x0000 and act_main, the sixteenth
	 * name, gets 0x000f.
	 */
	public static final int act_about = 0x7f030000;
	public static final int act_burn = 0x7f030001;
	public static final int act_burn_guid = 0x7f030002;
	public static final int act_copyright = 0x7f030003;
	public static final int act_create_album = 0x7f030004;
	public static final int act_edit_pictrue = 0x7f030005;
	public static final int act_enlarge = 0x7f030006;
	public static final int act_feedback = 0x7f030007;
	public static final int act_friend_home = 0x7f030008;
	public static final int act_friend_tuba = 0x7f030009;
	public static final int act_game_list = 0x7f03000a;
	public static final int act_guid = 0x7f03000b;
	public static final int act_howtoplay = 0x7f03000c;
	public static final int act_loading = 0x7f03000d;
	public static final int act_login = 0x7f03000e;
	public static final int act_main = 0x7f03000f;
	public static final int act_my_tuba = 0x7f030010;
	public static final int act_phone_verification = 0x7f030011;
	public static final int act_recommend_bar = 0x7f030012;
	public static final int act_search_bar = 0x7f030013;
	public static final int act_search_enlarge = 0x7f030014;
	public static final int act_search_pic = 0x7f030015;
	public static final int act_share = 0x7f030016;
	public static final int act_toplist = 0x7f030017;
	public static final int act_touch = 0x7f030018;
	public static final int act_tuba_news = 0x7f030019;
	public static final int act_verification_code = 0x7f03001a;
	public static final int act_wechat = 0x7f03001b;
	/**
	 * The dialog_ block continues the same count without a break: dialog_agree follows act_wechat
	 * at 0x001b and so takes 0x001c.
	 */
	public static final int dialog_agree = 0x7f03001c;
	public static final int dialog_clean_sd_card = 0x7f03001d;
	public static final int dialog_clear = 0x7f03001e;
	public static final int dialog_common = 0x7f03001f;
	public static final int dialog_delete = 0x7f030020;
	public static final int dialog_download_error = 0x7f030021;
	public static final int dialog_more_collect = 0x7f030022;
	public static final int dialog_play_video = 0x7f030023;
	public static final int dialog_quit_app = 0x7f030024;
	public static final int dialog_update = 0x7f030025;
	public static final int dialog_update_internel = 0x7f030026;
	public static final int dialog_upload = 0x7f030027;
	/**
	 * Names that differ only by a trailing digit, such as fragment_guid, fragment_guid0 and
	 * fragment_guid1, are distinct entries with consecutive IDs. The bare name comes first, so it
	 * gets 0x0028 and the digit variants get 0x0029 and 0x002a.
	 */
	public static final int fragment_guid = 0x7f030028;
	public static final int fragment_guid0 = 0x7f030029;
	public static final int fragment_guid1 = 0x7f03002a;
	/**
	 * The item_ entries occupy 0x002b through 0x0047, so the 29 names from item_album to
	 * item_wx_pic_list each hold one step of that run.
	 */
	public static final int item_album = 0x7f03002b;
	public static final int item_collect_album = 0x7f03002c;
	public static final int item_comment_text = 0x7f03002d;
	public static final int item_friend_bar_delete = 0x7f03002e;
	public static final int item_friend_not_data = 0x7f03002f;
	public static final int item_friend_tuba_tab = 0x7f030030;
	public static final int item_game_list = 0x7f030031;
	public static final int item_game_list_type2 = 0x7f030032;
	public static final int item_home_head = 0x7f030033;
	public static final int item_home_onlook = 0x7f030034;
	public static final int item_home_tuba = 0x7f030035;
	public static final int item_home_tuba2 = 0x7f030036;
	public static final int item_interest = 0x7f030037;
	public static final int item_love_pic = 0x7f030038;
	public static final int item_my_not_data = 0x7f030039;
	public static final int item_my_tuba_tab = 0x7f03003a;
	public static final int item_news = 0x7f03003b;
	public static final int item_rangking = 0x7f03003c;
	public static final int item_ranking_bar = 0x7f03003d;
	public static final int item_recommend_tuba = 0x7f03003e;
	public static final int item_search_pic = 0x7f03003f;
	public static final int item_search_tuba = 0x7f030040;
	public static final int item_select_tuba = 0x7f030041;
	public static final int item_spinner = 0x7f030042;
	public static final int item_square_album_one = 0x7f030043;
	public static final int item_tuba_square = 0x7f030044;
	public static final int item_wall = 0x7f030045;
	public static final int item_wall_item = 0x7f030046;
	public static final int item_wx_pic_list = 0x7f030047;
	/**
	 * menu_frame and menu_frame_two take 0x0048 and 0x0049; a name extended with a suffix comes
	 * after its shorter prefix, just as with the fragment_guid entries.
	 */
	public static final int menu_frame = 0x7f030048;
	public static final int menu_frame_two = 0x7f030049;
	/**
	 * The pop_ names hold 0x004a to 0x0051, eight IDs.
	 */
	public static final int pop_cleanoff = 0x7f03004a;
	public static final int pop_copy = 0x7f03004b;
	public static final int pop_delete_text = 0x7f03004c;
	public static final int pop_feedback_in = 0x7f03004d;
	public static final int pop_guid_enlarge_1 = 0x7f03004e;
	public static final int pop_login = 0x7f03004f;
	public static final int pop_logoff = 0x7f030050;
	public static final int pop_more_selector = 0x7f030051;
	/**
	 * progressbar_style, progressbar_style_v2 and seekbar_style are layouts here, not entries of
	 * R$style, so they take IDs in this 0x7f03 run rather than in the 0x7f0b run used for styles.
	 */
	public static final int progressbar_style = 0x7f030052;
	public static final int progressbar_style_v2 = 0x7f030053;
	public static final int seekbar_style = 0x7f030054;
	public static final int slidingmenumain = 0x7f030055;
	public static final int user_present = 0x7f030056;
	/**
	 * The view_ entries close the list, running from view_ad at 0x0057 to view_wall at 0x0075.
	 * That is the highest value in the class, which puts the total at 0x75 + 1 = 118 layouts.
	 */
	public static final int view_ad = 0x7f030057;
	public static final int view_ad_banner = 0x7f030058;
	public static final int view_add_fovarite = 0x7f030059;
	public static final int view_album = 0x7f03005a;
	public static final int view_checkable = 0x7f03005b;
	public static final int view_edit_image = 0x7f03005c;
	public static final int view_enlarge = 0x7f03005d;
	public static final int view_enlarge_footer = 0x7f03005e;
	public static final int view_enlarge_header = 0x7f03005f;
	public static final int view_friend_home_not_data = 0x7f030060;
	public static final int view_friend_info = 0x7f030061;
	public static final int view_guid_onlook = 0x7f030062;
	public static final int view_guid_onwall = 0x7f030063;
	public static final int view_guid_publish = 0x7f030064;
	public static final int view_guid_wall = 0x7f030065;
	public static final int view_home = 0x7f030066;
	public static final int view_image = 0x7f030067;
	public static final int view_menu = 0x7f030068;
	public static final int view_menu_header = 0x7f030069;
	public static final int view_my_info = 0x7f03006a;
	public static final int view_publish = 0x7f03006b;
	public static final int view_ranking = 0x7f03006c;
	public static final int view_refresh_footer = 0x7f03006d;
	public static final int view_refresh_header = 0x7f03006e;
	public static final int view_search = 0x7f03006f;
	public static final int view_search_enlarge = 0x7f030070;
	public static final int view_settting = 0x7f030071;
	public static final int view_square = 0x7f030072;
	public static final int view_square_banner = 0x7f030073;
	public static final int view_title = 0x7f030074;
	public static final int view_wall = 0x7f030075;
}
