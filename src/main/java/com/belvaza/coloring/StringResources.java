/*
 * Holds string resource ids as compile-time int constants for calls that take a string id, such as
 * Context.getString or TextView.setText(int). Each value must match the id Android assigns to the
 * string; a stale one throws Resources.NotFoundException at lookup or returns another string.
 * Fields run roughly by name, not value. The 72 values fill 0x7f080000 through 0x7f080047 with no
 * gaps or repeats, so a new string takes the value Android gives it, never a reused one.
 */
package com.belvaza.coloring;

/**
 * Contains all string identifiers.
 * 
 *
 */
public final class StringResources {

	/**
	 * The auth_client_ entries here take 0x7f080001 to 0x7f080005, while
	 * auth_client_using_bad_version_title below holds 0x7f080000. Name order and value order part
	 * ways from the start.
	 */
	public static final int auth_client_needs_enabling_title = 0x7f080001;
	
	public static final int auth_client_needs_installation_title = 0x7f080002;
	
	public static final int auth_client_needs_update_title = 0x7f080003;
	
	public static final int auth_client_play_services_err_notification_msg = 0x7f080004;
	
	public static final int auth_client_requested_by_msg = 0x7f080005;
	
	public static final int auth_client_using_bad_version_title = 0x7f080000;
	
	public static final int cancel = 0x7f080033;
	
	public static final int cannot_share = 0x7f080038;
	
	/**
	 * Within the common_google_play_services_ group the values jump around (0x11, 0x10, 0x0f, and
	 * so on) because the fields follow name order.
	 */
	public static final int common_google_play_services_enable_button = 0x7f080011;
	
	public static final int common_google_play_services_enable_text = 0x7f080010;
	
	public static final int common_google_play_services_enable_title = 0x7f08000f;
	
	public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f08000a;
	
	public static final int common_google_play_services_install_button = 0x7f08000e;
	
	public static final int common_google_play_services_install_text_phone = 0x7f08000c;
	
	public static final int common_google_play_services_install_text_tablet = 0x7f08000d;
	
	public static final int common_google_play_services_install_title = 0x7f08000b;
	
	public static final int common_google_play_services_invalid_account_text = 0x7f080017;
	
	public static final int common_google_play_services_invalid_account_title = 0x7f080016;
	
	public static final int common_google_play_services_needs_enabling_title = 0x7f080009;
	
	public static final int common_google_play_services_network_error_text = 0x7f080015;
	
	public static final int common_google_play_services_network_error_title = 0x7f080014;
	
	public static final int common_google_play_services_notification_needs_installation_title = 0x7f080007;
	
	public static final int common_google_play_services_notification_needs_update_title = 0x7f080008;
	
	public static final int common_google_play_services_notification_ticker = 0x7f080006;
	
	public static final int common_google_play_services_unknown_issue = 0x7f080018;
	
	public static final int common_google_play_services_unsupported_date_text = 0x7f08001b;
	
	public static final int common_google_play_services_unsupported_text = 0x7f08001a;
	
	public static final int common_google_play_services_unsupported_title = 0x7f080019;
	
	public static final int common_google_play_services_update_button = 0x7f08001c;
	
	public static final int common_google_play_services_update_text = 0x7f080013;
	
	public static final int common_google_play_services_update_title = 0x7f080012;
	
	public static final int common_signin_button_text = 0x7f08001d;
	
	public static final int common_signin_button_text_long = 0x7f08001e;
	
	public static final int done_with_app = 0x7f080043;
	
	public static final int email = 0x7f08003a;
	
	/**
	 * email1 to email3 reuse names from IdResources, where they hold view ids. Both are int, so
	 * mixing them compiles but looks up the wrong kind of resource.
	 */
	public static final int email1 = 0x7f08003b;
	
	public static final int email2 = 0x7f08003c;
	
	public static final int email3 = 0x7f08003d;
	
	public static final int images = 0x7f080034;
	
	/**
	 * invite is also a layout id in LayoutResources, and passing that one to getString does not
	 * give this string.
	 */
	public static final int invite = 0x7f08003e;
	
	public static final int magic_coloring = 0x7f08002f;
	
	public static final int msg_dialog_cancel = 0x7f080022;
	
	public static final int msg_dialog_ok = 0x7f080021;
	
	public static final int msg_dialog_send = 0x7f08003f;
	
	public static final int msg_facebook = 0x7f080047;
	
	public static final int msg_save = 0x7f080020;
	
	public static final int msg_save_failed = 0x7f080024;
	
	/**
	 * If the text behind this id holds format specifiers, they are defined in the string resource
	 * itself. Nothing here records them, so callers must pass arguments that match the resource
	 * text.
	 */
	public static final int msg_save_succeeded_dialog_body_format = 0x7f08002a;
	
	public static final int msg_save_succeeded_dialog_cancel = 0x7f08002d;
	
	public static final int msg_save_succeeded_dialog_share = 0x7f08002c;
	
	public static final int msg_save_succeeded_dialog_title = 0x7f080029;
	
	public static final int msg_save_succeeded_dialog_view = 0x7f08002b;
	
	public static final int msg_saving = 0x7f080023;
	
	public static final int msg_scan_failed = 0x7f080025;
	
	public static final int msg_scanning = 0x7f080027;
	
	public static final int msg_sendImage_label = 0x7f080028;
	
	public static final int msg_share_failed = 0x7f080026;
	
	public static final int msg_website = 0x7f080046;
	
	public static final int no = 0x7f080032;
	
	public static final int please_wait = 0x7f080039;
	
	public static final int quit_msg = 0x7f08002e;
	
	public static final int restart = 0x7f080030;
	
	public static final int save = 0x7f080035;
	
	public static final int share_subject = 0x7f080037;
	
	public static final int url_ad_manager = 0x7f080044;
	
	public static final int url_ad_status = 0x7f080045;
	
	public static final int url_info = 0x7f080042;
	
	public static final int wallet_buy_button_place_holder = 0x7f08001f;
	
	public static final int what_to_do = 0x7f080036;
	
	public static final int yes = 0x7f080031;
	
	/**
	 * The two admob entries sit after yes even though their names sort before it, so the list is
	 * not strictly alphabetical. Their values, 0x7f080040 and 0x7f080041, follow the same rules as
	 * the rest.
	 */
	public static final int admobAppId = 0x7f080040;
	
	public static final int admobInterstitialAdId = 0x7f080041;

}
