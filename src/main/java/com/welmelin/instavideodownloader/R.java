package com.welmelin.instavideodownloader;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int color_blue_new = 2130968583;
        public static final int downloads_clor = 2130968579;
        public static final int maincontent_color = 2130968582;
        public static final int tab_lines = 2130968577;
        public static final int text_patti = 2130968576;
        public static final int tut_color = 2130968580;
        public static final int white_rate = 2130968581;
        public static final int white_trans = 2130968578;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int list_padding = 2131034115;
        public static final int main_paste_height = 2131034117;
        public static final int shadow_width = 2131034116;
        public static final int slidingmenu_offset = 2131034114;
    }

    public static final class drawable {
        public static final int bg_card_new = 2130837504;
        public static final int closebtn = 2130837505;
        public static final int closebtn_p = 2130837506;
        public static final int cross = 2130837507;
        public static final int cross_button = 2130837508;
        public static final int d_btn_card_normal = 2130837509;
        public static final int d_btn_card_pressed = 2130837510;
        public static final int ic_launcher = 2130837511;
        public static final int ic_report = 2130837512;
        public static final int ic_share = 2130837513;
        public static final int image_back_d = 2130837514;
        public static final int main_bg_inputbox_card = 2130837515;
        public static final int main_d_back = 2130837516;
        public static final int navbg = 2130837517;
        public static final int new_360 = 2130837518;
        public static final int overlay = 2130837519;
        public static final int playbtn2 = 2130837520;
        public static final int rounded = 2130837521;
        public static final int rounded_download = 2130837522;
        public static final int rounded_help = 2130837523;
        public static final int step1img = 2130837524;
        public static final int step2img = 2130837525;
        public static final int step3img = 2130837526;
        public static final int v_d_play = 2130837527;
    }

    public static final class id {
        public static final int action_settings = 2131099683;
        public static final int adView = 2131099648;
        public static final int btn_delete = 2131099687;
        public static final int btn_play = 2131099684;
        public static final int btn_repost = 2131099685;
        public static final int btn_share = 2131099686;
        public static final int clear_text = 2131099661;
        public static final int delete_option = 2131099679;
        public static final int download_image = 2131099655;
        public static final int download_link = 2131099662;
        public static final int download_video = 2131099666;
        public static final int downloading_status = 2131099664;
        public static final int downloads_list = 2131099658;
        public static final int downloads_tab = 2131099654;
        public static final int downpost_tab = 2131099653;
        public static final int enter_link = 2131099660;
        public static final int errorText = 2131099657;
        public static final int go_to_instagram = 2131099663;
        public static final int image_thumb = 2131099656;
        public static final int linearLayout1 = 2131099688;
        public static final int my_pager = 2131099650;
        public static final int open_option = 2131099678;
        public static final int option = 2131099670;
        public static final int other_options = 2131099669;
        public static final int overlay = 2131099667;
        public static final int percentage_completed = 2131099665;
        public static final int play_icon = 2131099671;
        public static final int progress_bar = 2131099659;
        public static final int rate = 2131099682;
        public static final int share = 2131099681;
        public static final int share_app = 2131099649;
        public static final int share_option = 2131099680;
        public static final int t1 = 2131099672;
        public static final int t2 = 2131099673;
        public static final int t3 = 2131099674;
        public static final int t4 = 2131099675;
        public static final int t5 = 2131099676;
        public static final int t6 = 2131099677;
        public static final int tab_img = 2131099651;
        public static final int tut_tab = 2131099652;
        public static final int video_icon = 2131099668;
    }

    public static final class integer {
        public static final int num_cols = 2131165184;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int download_page_list = 2130903041;
        public static final int download_progress_dialog = 2130903042;
        public static final int downloaded_elemain = 2130903043;
        public static final int downloaded_video_options = 2130903044;
        public static final int help_page = 2130903045;
        public static final int main_download_image_dialog_page = 2130903046;
        public static final int main_download_page = 2130903047;
        public static final int main_download_video_dialog_page = 2130903048;
        public static final int preview_dialog_page = 2130903049;
    }

    public static final class string {
        public static final int action_settings = 2131230723;
        public static final int addCaption = 2131230756;
        public static final int app_name = 2131230721;
        public static final int app_not_installed = 2131230768;
        public static final int body = 2131230758;
        public static final int cancel = 2131230753;
        public static final int chooseoption = 2131230744;
        public static final int clear = 2131230742;
        public static final int confirm_label = 2131230750;
        public static final int delete = 2131230741;
        public static final int delete_message = 2131230751;
        public static final int donnot_ask_rate = 2131230772;
        public static final int download = 2131230754;
        public static final int download_complete = 2131230755;
        public static final int download_place = 2131230781;
        public static final int empty_url = 2131230767;
        public static final int fetching = 2131230764;
        public static final int hint_url_example = 2131230784;
        public static final int important_t = 2131230782;
        public static final int insert_sd = 2131230765;
        public static final int invalid_url = 2131230762;
        public static final int invalid_url_main = 2131230771;
        public static final int long_to_delete = 2131230770;
        public static final int more_new = 2131230783;
        public static final int no_data_found = 2131230766;
        public static final int no_sd_card = 2131230761;
        public static final int ok_1 = 2131230752;
        public static final int paste = 2131230743;
        public static final int play = 2131230739;
        public static final int player_msg = 2131230760;
        public static final int progress_bar = 2131230776;
        public static final int quick_intsa = 2131230722;
        public static final int rate_exit = 2131230775;
        public static final int rate_info = 2131230777;
        public static final int rate_later = 2131230779;
        public static final int rate_main = 2131230778;
        public static final int rate_remind = 2131230773;
        public static final int rate_review = 2131230774;
        public static final int repost = 2131230763;
        public static final int repost_msg_text = 2131230720;
        public static final int repost_toast = 2131230746;
        public static final int s1 = 2131230724;
        public static final int s10 = 2131230733;
        public static final int s11 = 2131230734;
        public static final int s12 = 2131230735;
        public static final int s13 = 2131230736;
        public static final int s14 = 2131230737;
        public static final int s15 = 2131230738;
        public static final int s2 = 2131230725;
        public static final int s3 = 2131230726;
        public static final int s4 = 2131230727;
        public static final int s5 = 2131230728;
        public static final int s6 = 2131230729;
        public static final int s7 = 2131230730;
        public static final int s8 = 2131230731;
        public static final int s9 = 2131230732;
        public static final int share = 2131230740;
        public static final int share_image = 2131230749;
        public static final int share_toast = 2131230745;
        public static final int share_via = 2131230747;
        public static final int share_video = 2131230748;
        public static final int title = 2131230757;
        public static final int tutotial_msg = 2131230780;
        public static final int uri_error = 2131230769;
        public static final int view = 2131230759;
    }

    public static final class style {
        public static final int AppTheme = 2131296256;
        public static final int NewActionBar = 2131296257;
        public static final int myTheme_ActionBar_Text = 2131296258;
    }
}
