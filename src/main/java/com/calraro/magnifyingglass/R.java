package com.calraro.magnifyingglass;

public final class R {
	private R() {}

	public static final class color {
		public static int actionBarIcon_dark = 2131034139;
		public static int actionBarIcon_light = 2131034140;
		public static int backgroundcolor = 2131034147;
		public static int bg_gen = 2131034148;
		public static int black = 2131034149;
		public static int black2 = 2131034150;
		public static int black3 = 2131034151;
		public static int black_transparent = 2131034152;
		public static int black_transparent2 = 2131034153;
		public static int black_transparent3 = 2131034154;
		public static int blue = 2131034155;
		public static int blue2 = 2131034156;
		public static int blue3 = 2131034157;
		public static int blue4 = 2131034158;
		public static int bottom_navigation_background_color = 2131034159;
		public static int bottom_navigation_text_color_active = 2131034160;
		public static int bottom_navigation_text_color_inactive = 2131034161;
		public static int button_background = 2131034172;
		public static int button_background_color_disabled = 2131034173;
		public static int colorAccent = 2131034180;
		public static int colorPrimary = 2131034181;
		public static int colorPrimary2 = 2131034182;
		public static int colorWhiteBackground = 2131034183;
		public static int color_btn = 2131034184;
		public static int create = 2131034196;
		public static int create_barcode_group_title_text_color = 2131034197;
		public static int crop_image_view_background_color = 2131034198;
		public static int date_time_picker_dialog_background_color = 2131034199;
		public static int deepBlue = 2131034200;
		public static int default_text_color = 2131034201;
		public static int delimiter_color = 2131034202;
		public static int delimiter_color2 = 2131034203;
		public static int dialog_background_color = 2131034242;
		public static int edit_text_hint_color = 2131034247;
		public static int edit_text_text_color = 2131034248;
		public static int gray = 2131034253;
		public static int gray10 = 2131034254;
		public static int gray11 = 2131034255;
		public static int gray12 = 2131034256;
		public static int gray14 = 2131034257;
		public static int gray15 = 2131034258;
		public static int gray16 = 2131034259;
		public static int gray17 = 2131034260;
		public static int gray18 = 2131034261;
		public static int gray19 = 2131034262;
		public static int gray4 = 2131034263;
		public static int gray5 = 2131034264;
		public static int gray6 = 2131034265;
		public static int gray_transparent2 = 2131034266;
		public static int green = 2131034267;
		public static int history = 2131034270;
		public static int ic_launcher_background = 2131034271;
		public static int iconClr = 2131034272;
		public static int lightSeperator = 2131034273;
		public static int lime = 2131034274;
		public static int listSeperator = 2131034275;
		public static int main_bg_color = 2131034689;
		public static int more = 2131034846;
		public static int orange = 2131034904;
		public static int pink = 2131034905;
		public static int purple = 2131034914;
		public static int purple_200 = 2131034915;
		public static int purple_500 = 2131034916;
		public static int purple_700 = 2131034917;
		public static int red = 2131034918;
		public static int scan = 2131034921;
		public static int seal = 2131034922;
		public static int secondary_text_color = 2131034923;
		public static int setting = 2131034928;
		public static int share = 2131034929;
		public static int solid_doc_scan = 2131034930;
		public static int solid_history = 2131034931;
		public static int solid_qr_generator = 2131034932;
		public static int solid_qr_scanner = 2131034933;
		public static int switch_background_color = 2131034934;
		public static int tab_layout_background_color = 2131034941;
		public static int tab_layout_text_color_active = 2131034942;
		public static int tab_layout_text_color_inactive = 2131034943;
		public static int teal_200 = 2131034944;
		public static int teal_700 = 2131034945;
		public static int textcolor = 2131034946;
		public static int toolbar_background_color = 2131034947;
		public static int toolbar_menu_color = 2131034948;
		public static int toolbar_menu_create_barcode_button_disabled_color = 2131034949;
		public static int toolbar_menu_create_barcode_button_enabled_color = 2131034950;
		public static int toolbar_title_color = 2131034951;
		public static int tranparent = 2131034954;
		public static int transparent = 2131034955;
		public static int white = 2131034956;
		public static int yellow = 2131034957;

		private color() {}
	}
	public static final class dimen {
		public static int activity_horizontal_margin = 2131100389;
		public static int activity_vertical_margin = 2131100390;
		public static int bottom_navigation_item_text_size = 2131100392;
		public static int button_corner_radius = 2131100395;
		public static int button_zoom_size = 2131100396;
		public static int default_margin = 2131100409;
		public static int default_margin_big = 2131100410;
		public static int default_margin_extra_small = 2131100411;
		public static int default_margin_large = 2131100412;
		public static int default_margin_medium = 2131100413;
		public static int default_margin_medium2 = 2131100414;
		public static int default_margin_small = 2131100415;
		public static int default_margin_very_big = 2131100416;
		public static int default_margin_very_large = 2131100417;
		public static int default_margin_very_small = 2131100418;
		public static int default_text_size = 2131100419;
		public static int default_text_size_extra_small = 2131100420;
		public static int default_text_size_large = 2131100421;
		public static int default_text_size_small = 2131100422;
		public static int default_text_size_small2 = 2131100423;
		public static int default_text_size_very_large = 2131100424;
		public static int default_text_size_very_small = 2131100425;
		public static int fab_margin = 2131100476;
		public static int icon_button_icon_padding = 2131100487;
		public static int icon_button_icon_size = 2131100488;
		public static int icon_button_vertical_padding = 2131100489;
		public static int icon_button_with_delimiter_vertical_padding = 2131100490;
		public static int icon_edit_barcode_name_size = 2131100491;
		public static int tab_layout_indicator_height = 2131101125;
		public static int zoom_seek_bar_height = 2131101134;

		private dimen() {}
	}
	public static final class drawable {
		public static int back_ic = 2131165308;
		public static int background_button = 2131165309;
		public static int background_circle = 2131165310;
		public static int banner_ad_back_layout = 2131165311;
		public static int bg_circle = 2131165312;
		public static int bg_normal = 2131165313;
		public static int bg_round = 2131165314;
		public static int bg_rounded_corner = 2131165315;
		public static int bg_rounded_corner_filled = 2131165316;
		public static int bg_zoom_off = 2131165317;
		public static int bkg = 2131165318;
		public static int border_image = 2131165319;
		public static int border_stroke = 2131165320;
		public static int bthumb = 2131165321;
		public static int cardviewpressed = 2131165330;
		public static int check = 2131165331;
		public static int end_ic_full_src = 2131165356;
		public static int flashlight = 2131165357;
		public static int flip_cam = 2131165358;
		public static int g1 = 2131165359;
		public static int gr_btn = 2131165362;
		public static int gr_btn_small = 2131165363;
		public static int gr_primary = 2131165364;
		public static int ic_brightness = 2131165366;
		public static int ic_doc = 2131165369;
		public static int ic_flashlight = 2131165370;
		public static int ic_folder = 2131165371;
		public static int ic_freeze = 2131165372;
		public static int ic_frontcam = 2131165373;
		public static int ic_launcher_background = 2131165375;
		public static int ic_launcher_foreground = 2131165376;
		public static int ic_magnifier = 2131165380;
		public static int ic_ocr = 2131165385;
		public static int ic_zoom = 2131165387;
		public static int icon = 2131165388;
		public static int ocr = 2131165461;
		public static int offbtn = 2131165462;
		public static int onbtn = 2131165463;
		public static int option_dots = 2131165464;
		public static int pdfimageicon = 2131165465;
		public static int play_ic_g = 2131165466;
		public static int rect_car3 = 2131165467;
		public static int rect_card2 = 2131165468;
		public static int rect_selector = 2131165469;
		public static int rect_stroke_grad = 2131165470;
		public static int rectangle_3 = 2131165471;
		public static int resume = 2131165472;
		public static int right_arrow = 2131165473;
		public static int round_shape = 2131165474;
		public static int rounded_button = 2131165475;
		public static int search = 2131165476;
		public static int seek_progress = 2131165477;
		public static int share = 2131165478;
		public static int shot_button = 2131165479;
		public static int st_ic_full_scr = 2131165480;
		public static int thumb_g = 2131165482;
		public static int zthumb = 2131165485;

		private drawable() {}
	}
	public static final class font {
		public static int roboto = 2131230720;

		private font() {}
	}
	public static final class id {
		public static int AVProgressBar = 2131296257;
		public static int CTAButton = 2131296260;
		public static int LLzoom = 2131296269;
		public static int ad_advertiser = 2131296344;
		public static int ad_app_icon = 2131296345;
		public static int ad_attribute = 2131296346;
		public static int ad_body = 2131296347;
		public static int ad_call_to_action = 2131296348;
		public static int ad_headline = 2131296349;
		public static int ad_id = 2131296350;
		public static int ad_media = 2131296351;
		public static int ad_price = 2131296352;
		public static int ad_stars = 2131296353;
		public static int ad_store = 2131296354;
		public static int banner_vcard = 2131296375;
		public static int bannerlay = 2131296376;
		public static int body_ly = 2131296383;
		public static int btn_brightness = 2131296394;
		public static int btn_clip = 2131296395;
		public static int btn_fullscreen = 2131296396;
		public static int btn_gallery = 2131296397;
		public static int btn_ocr = 2131296398;
		public static int btn_share = 2131296399;
		public static int cam_btn = 2131296403;
		public static int card_flash = 2131296405;
		public static int card_magnifier = 2131296406;
		public static int card_ocr = 2131296407;
		public static int cenlay = 2131296409;
		public static int clickableItem = 2131296423;
		public static int cmCapture = 2131296428;
		public static int delete = 2131296453;
		public static int flash_btn = 2131296509;
		public static int flashlay = 2131296510;
		public static int flip = 2131296511;
		public static int flip_btn = 2131296512;
		public static int footer_lay = 2131296514;
		public static int freeze = 2131296517;
		public static int freeze_btn = 2131296518;
		public static int grp1 = 2131296534;
		public static int grp2 = 2131296535;
		public static int guideline6 = 2131296536;
		public static int header = 2131296538;
		public static int header_title = 2131296539;
		public static int heading_thumb = 2131296540;
		public static int heading_thumb1 = 2131296541;
		public static int heading_thumb2 = 2131296542;
		public static int heading_title = 2131296543;
		public static int heading_title1 = 2131296544;
		public static int heading_title2 = 2131296545;
		public static int hiddenSurfaceViewTorchAfapps = 2131296546;
		public static int ibOcr = 2131296552;
		public static int ibSwitchCam = 2131296553;
		public static int icon_spash = 2131296557;
		public static int im_zoom = 2131296561;
		public static int imagesRV = 2131296563;
		public static int ivDots = 2131296572;
		public static int ivThumbnail = 2131296573;
		public static int lay = 2131296577;
		public static int listview_background_shape = 2131296588;
		public static int loadingView = 2131296589;
		public static int main_animation = 2131296592;
		public static int nativeAdPlaceHolder = 2131296652;
		public static int pinch = 2131296704;
		public static int pinch_btn = 2131296705;
		public static int relativeLayoutTorch = 2131296714;
		public static int scannercontainer = 2131296729;
		public static int seek_bar_brightness = 2131296746;
		public static int seek_bar_zoom = 2131296747;
		public static int seek_lay = 2131296748;
		public static int share = 2131296752;
		public static int spin_kit = 2131296771;
		public static int torchToggleBtnAfapps = 2131296830;
		public static int tvAppName = 2131296840;
		public static int tvName = 2131296841;
		public static int tvPath = 2131296842;
		public static int txt_dia = 2131296843;
		public static int txt_result = 2131296844;
		public static int txt_zoom = 2131296845;
		public static int viewFinder1 = 2131296852;
		public static int zoomBar = 2131296871;
		public static int zoom_btn = 2131296872;

		private id() {}
	}
	public static final class layout {
		public static int activity_flashlight = 2131492892;
		public static int activity_imgtotxt = 2131492893;
		public static int activity_magnifier_splash = 2131492894;
		public static int activity_main = 2131492895;
		public static int activity_mglass = 2131492896;
		public static int activity_ocrresult = 2131492897;
		public static int activity_saved = 2131492898;
		public static int ad_unified_med = 2131492899;
		public static int ad_unified_small = 2131492900;
		public static int admob_banner_native = 2131492901;
		public static int admob_medium_native = 2131492903;
		public static int dialog_loadings_ad = 2131492922;
		public static int img_item1 = 2131492924;
		public static int native_small = 2131492976;

		private layout() {}
	}
	public static final class mipmap {
		public static int ic_launcher = 2131689472;
		public static int ic_launcher_foreground = 2131689473;
		public static int ic_launcher_round = 2131689474;

		private mipmap() {}
	}
	public static final class menu {
		public static int popup_menu = 2131623936;

		private menu() {}
	}
	public static final class raw {
		public static int l1 = 2131820545;
		public static int l2 = 2131820546;

		private raw() {}
	}
	public static final class string {
		public static int ScanHere = 2131886080;
		public static int appOpenAd = 2131886109;
		public static int app_id = 2131886110;
		public static int app_name = 2131886111;
		public static int app_name1 = 2131886112;
		public static int banner_ad_unit_id = 2131886114;
		public static int com_google_firebase_crashlytics_mapping_file_id = 2131886125;
		public static int created_time = 2131886145;
		public static int delete = 2131886146;
		public static int delete_msg = 2131886147;
		public static int error_could_not_load_the_image = 2131886149;
		public static int error_did_not_find_any_content = 2131886150;
		public static int error_occured_while_scanning = 2131886152;
		public static int flash = 2131886160;
		public static int freeze = 2131886161;
		public static int freeze_view = 2131886162;
		public static int gcm_defaultSenderId = 2131886163;
		public static int generate = 2131886164;
		public static int getstarted = 2131886165;
		public static int google_api_key = 2131886166;
		public static int google_app_id = 2131886167;
		public static int google_crash_reporting_api_key = 2131886168;
		public static int google_storage_bucket = 2131886169;
		public static int history = 2131886171;
		public static int intercitial_ad_unit_id = 2131886173;
		public static int loading_ad = 2131886175;
		public static int native_ad_unit_id = 2131886276;
		public static int no = 2131886280;
		public static int open_in_browser = 2131886291;
		public static int others = 2131886292;
		public static int pinch = 2131886298;
		public static int project_id = 2131886299;
		public static int scan = 2131886307;
		public static int scan_gallery = 2131886308;
		public static int share = 2131886313;
		public static int title_format = 2131886317;
		public static int title_information = 2131886318;
		public static int toolbar_title_scan_result = 2131886319;
		public static int view_stabler = 2131886320;
		public static int yes = 2131886322;

		private string() {}
	}
	public static final class style {
		public static int Theme_MagnifyingGlassFlashlight = 2131952219;
		public static int popupMenuStyle = 2131952784;

		private style() {}
	}
	public static final class xml {
		public static int backup_rules = 2132082688;
		public static int data_extraction_rules = 2132082689;
		public static int file_provider_paths = 2132082690;

		private xml() {}
	}
}
