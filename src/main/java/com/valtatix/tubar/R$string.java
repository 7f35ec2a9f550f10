/*
 * Holds one public int constant per string resource, 217 in all, giving code a compile-time name
 * for each. Unlike the hexadecimal IDs in the sibling classes, these are written in decimal. The
 * fields are ordered by name rather than by value, so neighbouring lines can hold distant numbers.
 * The lowest value is app_name at 2131361792 and the highest is loading_str at 2131362008; these
 * differ by 216, so the 217 fields fit in exactly 217 slots. As static final int constants they
 * are copied into reading classes at compile time, so edits here need those classes rebuilt.
 */
package com.valtatix.tubar;

public final class R$string {
    /**
     * about is 2131361809, seventeen above app_name; the value order follows a different sequence
     * from the one used to list the field names.
     */
    public static final int about = 2131361809;
    public static final int account_closed = 2131361839;
    public static final int add_cotent = 2131361887;
    public static final int add_description_share_the_pic_story = 2131361958;
    public static final int add_one = 2131361886;
    public static final int album_description = 2131361949;
    /**
     * app_name holds the smallest value in the class, 2131361792; ok at 2131361793 and cancel at
     * 2131361794 follow it by one and two.
     */
    public static final int app_name = 2131361792;
    public static final int are_you_sure_delete_audio = 2131361924;
    public static final int audio_play_times = 2131361994;
    public static final int auto = 2131361849;
    public static final int back = 2131361946;
    /**
     * bot_login_to_login, bot_login_to_login_line1 and bot_login_to_login_line2 are consecutive,
     * 2131361959 to 2131361961.
     */
    public static final int bot_login_to_login = 2131361959;
    public static final int bot_login_to_login_line1 = 2131361960;
    public static final int bot_login_to_login_line2 = 2131361961;
    public static final int btn_mobile = 2131361836;
    public static final int btn_qq = 2131361837;
    public static final int btn_tel = 2131361835;
    public static final int by_weibo_invite = 2131361983;
    /**
     * camer_publish, local_album and sina_album are consecutive at 2131361892 to 2131361894,
     * although their lines are spread across the file.
     */
    public static final int camer_publish = 2131361892;
    public static final int cancel = 2131361794;
    public static final int cancel_onlook = 2131361987;
    /**
     * cancel and cancle are separate fields with separate values, 2131361794 and 2131361957, so
     * code that picks one reads a different string from code that picks the other.
     */
    public static final int cancle = 2131361957;
    public static final int check_update_loading = 2131361833;
    public static final int checkupdate = 2131361854;
    public static final int clean_sdcard_after = 2131361870;
    public static final int clean_sdcard_clear = 2131361869;
    public static final int clean_sdcard_text = 2131361871;
    public static final int clean_success = 2131361818;
    public static final int cleanoff_msg = 2131361885;
    /**
     * The clear_cache_ names sit together by spelling, yet their values are scattered.
     * clear_cache_image is 2131361813, clear_cache_success 2131361819, clear_cache_error
     * 2131361820, clear_cache_load 2131361821 and clear_cache_tip 2131361914.
     */
    public static final int clear_cache_error = 2131361820;
    public static final int clear_cache_image = 2131361813;
    public static final int clear_cache_load = 2131361821;
    public static final int clear_cache_success = 2131361819;
    public static final int clear_cache_tip = 2131361914;
    public static final int collect_error = 2131361805;
    public static final int collect_failure = 2131361799;
    public static final int comment_content = 2131361802;
    public static final int comment_feedback = 2131361901;
    public static final int comment_max_len = 2131361879;
    public static final int comment_post_successfully = 2131361926;
    public static final int comment_sync_weibo = 2131361895;
    public static final int comments_count = 2131361992;
    public static final int comments_delete_successfully = 2131361921;
    public static final int creat_album = 2131361922;
    public static final int creat_album2 = 2131361947;
    public static final int creat_album_success = 2131361936;
    /**
     * date, hour, minute and second hold the consecutive values 2131361861 to 2131361864, and the
     * list_ variants further down continue from 2131361865 to 2131361868. The two sets are
     * distinct IDs, so swapping one for the other changes which text is looked up.
     */
    public static final int date = 2131361861;
    public static final int delete_audio = 2131361889;
    public static final int delete_comments_are_you_sure = 2131361920;
    public static final int delete_pic = 2131361966;
    public static final int delete_pic_msg = 2131361908;
    public static final int delete_pic_success = 2131361939;
    public static final int delete_text_msg = 2131361900;
    public static final int down_say = 2131361859;
    public static final int down_to_say2 = 2131361952;
    public static final int download_error = 2131361880;
    public static final int download_progress = 2131361907;
    /**
     * download_task_add_failed is one above download_task_add_success, which is one above
     * download_task_downloading at 2131361843, so these three count downward as the lines go down.
     */
    public static final int download_task_add_failed = 2131361845;
    public static final int download_task_add_success = 2131361844;
    public static final int download_task_downloading = 2131361843;
    /**
     * The three enlarge_load_ names also run opposite to their line order by value:
     * enlarge_load_wait is 2131361840, enlarge_load_first 2131361841 and enlarge_load_end
     * 2131361842.
     */
    public static final int enlarge_load_end = 2131361842;
    public static final int enlarge_load_first = 2131361841;
    public static final int enlarge_load_wait = 2131361840;
    public static final int exit_software = 2131361808;
    public static final int experience = 2131361878;
    public static final int favorite_seccessfully = 2131361931;
    public static final int feedback = 2131361853;
    public static final int feedback_default_content = 2131361873;
    public static final int feedback_error = 2131361872;
    public static final int feedback_network = 2131361876;
    public static final int feedback_success = 2131361912;
    public static final int feedback_system = 2131361875;
    public static final int feedback_version = 2131361874;
    /**
     * find_new_version and find_new_version2 are adjacent values, 2131361897 and 2131361898. By
     * contrast, creat_album and creat_album2 lie 25 apart, at 2131361922 and 2131361947.
     */
    public static final int find_new_version = 2131361897;
    public static final int find_new_version2 = 2131361898;
    public static final int finished_data = 2131361815;
    public static final int form = 2131361927;
    public static final int fovarite = 2131361955;
    public static final int general = 2131361851;
    public static final int have_new_ver_internel = 2131361906;
    public static final int help = 2131361810;
    public static final int hide = 2131361814;
    public static final int high_quality = 2131361850;
    public static final int hour = 2131361862;
    public static final int i_want_to_see = 2131361962;
    public static final int image_quality = 2131361848;
    public static final int image_workshop = 2131361950;
    public static final int immediate_update = 2131361896;
    /**
     * invite_success, logout_success, clean_success and clear_cache_success run from 2131361816 to
     * 2131361819, followed directly by clear_cache_error at 2131361820.
     */
    public static final int invite_success = 2131361816;
    public static final int is_delete_item = 2131361800;
    public static final int is_delete_pic = 2131361801;
    public static final int is_login = 2131361796;
    public static final int list_date = 2131361865;
    public static final int list_hour = 2131361866;
    public static final int list_justnow = 2131361868;
    public static final int list_minute = 2131361867;
    public static final int load_more_comment = 2131361855;
    public static final int loading = 2131361856;
    public static final int loading_default = 2131361847;
    /**
     * loading_str is the largest value, 2131362008; it sits between loading_default and
     * local_album only because of its spelling.
     */
    public static final int loading_str = 2131362008;
    public static final int local_album = 2131361893;
    public static final int local_favorite_error = 2131361806;
    public static final int login_failed = 2131361989;
    public static final int login_share_to_friend = 2131361918;
    public static final int login_sina_weibo = 2131361852;
    public static final int login_text = 2131361803;
    public static final int login_weibo = 2131361917;
    public static final int loging_in = 2131361890;
    public static final int logoff_msg = 2131361884;
    public static final int logout_success = 2131361817;
    public static final int logout_text = 2131361804;
    public static final int look = 2131361916;
    public static final int max_text_num = 2131361857;
    public static final int minute = 2131361863;
    public static final int more = 2131361988;
    public static final int my_home = 2131361981;
    public static final int my_love = 2131361980;
    public static final int my_onlook = 2131361979;
    public static final int my_tuba = 2131361978;
    public static final int net_set = 2131361807;
    /**
     * network_error at 2131361795 is among the lowest IDs, three above app_name, next to is_login
     * at 2131361796 and prompt at 2131361797.
     */
    public static final int network_error = 2131361795;
    public static final int new_list = 2131361972;
    public static final int next_time = 2131361891;
    public static final int no_comment = 2131361881;
    public static final int no_data = 2131361798;
    public static final int not_fond_newversion = 2131361834;
    public static final int not_input_content = 2131361858;
    public static final int not_install_wechat_install_now = 2131361942;
    /**
     * The twelve offline_ entries fill the consecutive values from offline_start_look at
     * 2131361996 through offline_count_tip_2 at 2131362007, just below loading_str.
     */
    public static final int offline_count_100 = 2131361997;
    public static final int offline_count_200 = 2131361998;
    public static final int offline_count_300 = 2131361999;
    public static final int offline_count_tip_1 = 2131362006;
    public static final int offline_count_tip_2 = 2131362007;
    public static final int offline_down_pic = 2131362000;
    public static final int offline_onekey_clean = 2131362003;
    public static final int offline_screen_on_tip = 2131362002;
    public static final int offline_start_look = 2131361996;
    public static final int offline_tubar = 2131362004;
    public static final int offline_tubar_intros = 2131362005;
    public static final int offline_wifi_tip = 2131362001;
    public static final int ok = 2131361793;
    public static final int pic_browse_times = 2131361993;
    public static final int pic_search = 2131361975;
    public static final int pic_upload_fail = 2131361934;
    public static final int pleae_wait = 2131361915;
    public static final int please_add_album_cover = 2131361933;
    public static final int please_add_album_name = 2131361932;
    public static final int please_add_description_or_audio = 2131361923;
    public static final int please_enter_album_name = 2131361948;
    public static final int please_search_key = 2131361971;
    public static final int post = 2131361929;
    public static final int post_to = 2131361951;
    public static final int prompt = 2131361797;
    public static final int publish_pic = 2131361984;
    /**
     * The five pull_to_refresh_ strings take 2131361824 to 2131361828. By value, the plain pull
     * and release labels come first, followed by the footer release, pull and refreshing labels.
     */
    public static final int pull_to_refresh_footer_pull_label = 2131361827;
    public static final int pull_to_refresh_footer_refreshing_label = 2131361828;
    public static final int pull_to_refresh_footer_release_label = 2131361826;
    public static final int pull_to_refresh_pull_label = 2131361824;
    public static final int pull_to_refresh_release_label = 2131361825;
    public static final int qq_user_login = 2131361991;
    public static final int quit = 2131361811;
    public static final int quit_tuba = 2131361812;
    public static final int recording_time_to_short = 2131361925;
    public static final int reply = 2131361919;
    public static final int reply_me = 2131361986;
    public static final int report_pic = 2131361967;
    public static final int report_pic_success = 2131361940;
    public static final int save_pic = 2131361964;
    public static final int save_pic_to_local_success = 2131361937;
    public static final int search = 2131361977;
    public static final int search_love_pic = 2131361976;
    public static final int search_pic_loading = 2131361913;
    public static final int second = 2131361864;
    public static final int select_cover = 2131361945;
    public static final int select_to_share_image = 2131361899;
    public static final int select_tubar = 2131361969;
    public static final int selected_local_pictrue = 2131361888;
    public static final int send = 2131361956;
    public static final int set = 2131361822;
    public static final int set_wall_paper = 2131361965;
    public static final int set_wall_paper_success = 2131361941;
    public static final int share = 2131361954;
    public static final int she_not_add_tuba = 2131361982;
    public static final int sina_album = 2131361894;
    public static final int sina_user_login = 2131361990;
    public static final int size = 2131361832;
    public static final int so_will_do = 2131361944;
    public static final int sure_to_delete_pic = 2131361938;
    public static final int sync_weibo_pic = 2131361985;
    public static final int the_same_time_share_to = 2131361953;
    public static final int this_name_was_so_popular_robbed = 2131361935;
    public static final int times_unit = 2131361995;
    public static final int to_down_load = 2131361943;
    public static final int to_edit_pic = 2131361968;
    public static final int to_share_a_place_with_less = 2131361902;
    public static final int tuba_square = 2131361974;
    public static final int tubar_wall = 2131361970;
    public static final int tv_net_next = 2131361838;
    public static final int tv_set = 2131361829;
    public static final int tv_setting_clean = 2131361830;
    public static final int up_send = 2131361860;
    public static final int update_msg = 2131361846;
    public static final int update_of = 2131361877;
    public static final int upload_error = 2131361910;
    public static final int upload_start = 2131361911;
    public static final int upload_success = 2131361909;
    public static final int version = 2131361831;
    public static final int version_des = 2131361903;
    public static final int voice_load_error = 2131361883;
    public static final int voice_play_error = 2131361882;
    public static final int we_me = 2131361973;
    public static final int weibo_enlarge_content = 2131361823;
    public static final int weibo_login = 2131361963;
    public static final int weibo_sync_text_error = 2131361905;
    public static final int weibo_sync_text_success = 2131361904;
    public static final int who_weibo = 2131361928;
    /**
     * The longest name comes last in the list, yet its value, 2131361930, lies well inside the
     * range, so position in this file does not predict the ID.
     */
    public static final int you_are_long_time_donot_come_back_login__again = 2131361930;
}
