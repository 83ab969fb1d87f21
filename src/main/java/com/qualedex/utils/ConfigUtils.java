/*
 * Holds app-wide settings: per-feature on/off switches, log tags and debug flags, integer callback
 * codes, billing test product IDs and the fragments of one billing key string. The public static
 * feature flags are shared, process-wide mutable state, changed through the static setters at the
 * bottom or by direct assignment. ProjectConfig is a separate per-instance bundle of the same
 * switches with its own defaults; its values reach the static flags only if a caller passes them
 * to the matching setters. Result codes in enResponseCallbackValue are grouped in bands of a
 * hundred, one band per category listed in enResponseCallbackType.
 */
package com.qualedex.utils;

public class ConfigUtils {

	/****************************************************************************************************************/
	//***** PROJECT_CONFIG
	/****************************************************************************************************************/
	public static class ProjectConfig {
		public String FOLDER_PROJECT_PATH	= "BibiPet";
		public boolean USE_FACEBOOK			= false;
		public boolean USE_BILLING			= true;
		public boolean USE_AD_MOB			= false;
		public boolean GOOGLE_PLAY_IN_CLOUD_SAVE = false;
		public boolean USE_GOOGLE_PLAY_GAME_SERVICES = false;
		
		/**
		 * Keeps the field initializers, so a default instance has folder "BibiPet", billing on and
		 * the other four features off.
		 */
		public ProjectConfig() {
		}
		
		/**
		 * Overwrites all six fields in declaration order; a null folder path is stored as given,
		 * since nothing checks it.
		 */
		public ProjectConfig(final String folder_project_path, final boolean use_facebook, final boolean use_billing,
				final boolean bUseAdMob, final boolean bGoogle_play_in_cloud_save,final boolean bUseGoogle_play_Game_Services) {
			FOLDER_PROJECT_PATH = folder_project_path ;
			USE_FACEBOOK = use_facebook ;
			USE_BILLING = use_billing ;
			USE_AD_MOB	= bUseAdMob ; 
			GOOGLE_PLAY_IN_CLOUD_SAVE = bGoogle_play_in_cloud_save ;
			USE_GOOGLE_PLAY_GAME_SERVICES = bUseGoogle_play_Game_Services;
		}
	}

	/****************************************************************************************************************/
	//***** DEBUG LOG 
	/****************************************************************************************************************/
	public static final boolean ENABLE_ALL_DEBUG_LOG 							= false ;
	
	
	//--- FacebookActivity
	public static final String TAG_FACEBOOK 									= "Facebook" ;
	/**
	 * Every debug flag copies the single compile-time constant ENABLE_ALL_DEBUG_LOG, so flipping
	 * that one value turns all of them on or off together; because they are constants, any branch
	 * guarded by them can be dropped by the compiler when false.
	 */
	public static final boolean SOCIAL_LOG_DEBUG 								= ENABLE_ALL_DEBUG_LOG ;

	//--- UtilActivityIAB
	public static final String TAG_LOG_BILLING 									= "InApp";
	public static final boolean SECURE_SHARED_PREFERENCES_LOG_DEBUG 			= ENABLE_ALL_DEBUG_LOG ;
	public static final String TAG_LOG_SECURE_SHARED_PREFERENCES 				= "SecuredPreferences";

	//--- Billing 
	public static final boolean BILLING_LOG_DEBUG 								= ENABLE_ALL_DEBUG_LOG ;
	public static final boolean BILLING_AUTOCONSUME_DEBUG 						= ENABLE_ALL_DEBUG_LOG ;
	public static final boolean BILLING_FORCE_CONSUME_ON_START_DEBUG 			= ENABLE_ALL_DEBUG_LOG ;

	//--- UtilActivity.java
	public static final boolean UTILACTIVITY_LOG_DEBUG 							= ENABLE_ALL_DEBUG_LOG ;

	//--- Twitter
	public static final String TAG_TWITTER 										= "Twitter" ;
	/**
	 * These arrays are public, static and non-final, so both the reference and the elements can be
	 * replaced at runtime by any caller.
	 */
	public static String[] whitelistTwitter = {"com.twitter.android", };
	public static String[] blacklist = { "com.any.package", "net.other.package"};

	//--- AD MOB
	public static final boolean AD_MOB_LOG_DEBUG 								= ENABLE_ALL_DEBUG_LOG ;
	public static final String AD_UNIT_ID_BANNER								= "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_UNIT_ID_INTERSTITIAL							= "ca-app-pub-0000000000000000/1111111111";
	
	//--- AMPLITUDE 
	public static final String UDEF_USER_ID_AMPLITUDE							= "UDEF_USER_ID_AMPLITUDE";
	public static final String UDEF_ENABLE_CUSTOM_AMPLTITUDE_ID					= "UDEF_ENABLE_CUSTOM_AMPLTITUDE_ID";
	
	/**
	 * Each of these key strings has a value identical to its constant name; code that matches on
	 * the string depends on the value, not on the Java identifier.
	 */
	public static final String UDEF_CAMPAIGN_ID 								= "UDEF_CAMPAIGN_ID" ;
	public static final String UDEF_PENDING_ATTRIBUTION_DATA 					= "UDEF_PENDING_ATTRIBUTION_DATA";
	public static final String UDEF_PENDING_PURCHASE_DATA 						= "UDEF_PENDING_PURCHASE_DATA";
	
	/****************************************************************************************************************/
	//***** Global Enumerations
	/****************************************************************************************************************/
	
	public class enResponseCallbackType{
		//-----------------------------------
		// Purchase class
		//-----------------------------------
		public static final int enPurchase								=	0 ;
		public static final int enRestorePurchase						=	1 ;
		public static final int enRequestDataPurchase					=	2 ;

		//-----------------------------------
		// Facebook class
		//-----------------------------------
		public static final int enFacebook								=	3 ;

		//-----------------------------------
		// Twitter class
		//-----------------------------------
		public static final int enTwitter 								= 	4 ;
		public static final int enVideoView								=	5 ;
		public static final int enPermission							=	6 ;
		public static final int enAssetDownload							=	7 ;
		public static final int enMainActivityEvents					=	8 ;
	}

	
	/**
	 * The hundreds digit ties a result to a category, for example 300 and 301 belong to enFacebook
	 * (3) and 600 to 603 to enPermission (6), while 0 to 2 are generic results shared by every
	 * category.
	 */
	public class enResponseCallbackValue{
		//----- Generic -----
		public static final int enOK						= 0 ;
		public static final int enERROR						= 1 ;
		public static final int enCANCEL					= 2 ;

		//----- Purchase class -----
		//enPurchase
		public static final int enPurchase_REFUNDED			= 100 ;
		public static final int enPurchase_CANCELLED		= 101 ;
		public static final int enPurchase_ALREADY_OWNED	= 102 ;
		public static final int enPurchase_PENDING			= 103 ;
		/**
		 * The unavailable and error results start at 111, after a gap following enPurchase_PENDING
		 * at 103, so the purchase band is not contiguous.
		 */
		public static final int enPurchase_SERVICE_UNAVAILABLE = 111 ;
		public static final int enPurchase_BILLING_UNAVAILABLE =  112 ;
		public static final int enPurchase_ITEM_UNAVAILABLE =  113 ;
		public static final int enPurchase_DEVELOPER_ERROR =  114 ;

		//enRestorePurchase
		public static final int enRestorePurchase_ITEM_OK	= 200 ;
		//enConsumeItem
		public static final int enConsumeOK					= 201 ;
		public static final int enConsumeERROR				= 202 ;

		//----- Facebook class -----
		//enFacebook
		public static final int enFacebook_LOGIN			=	300 ;
		public static final int enFaceBook_FB_USER_INFO		=	301 ;
		
		
		//----- Twitter class -----
		//enTwitter
		public static final int enTwitter_NOACCOUNT			=	400	 ;
		public static final int enTwitter_NOPERMISSSION		=	401	 ;
		
		//----- VideoView class -----
		//enVideoView
		public static final int enVideoViewCompletion		= 	500 ;
		public static final int enVideoViewTouched			= 	501 ;
		//----- Permissions class -----
		//enPERMISSION
		public static final int enPermission_PHOTO_OK		=	600;
		public static final int enPermission_PHOTO_ERROR	=	601;
		public static final int enPermission_CAMERA_OK		=	602;
		public static final int enPermission_CAMERA_ERROR	=	603;
		
		
		//-------------------------------
		// MainActivity.java case class
		//-------------------------------
		public static final int enImageClicked = 700 ;
		
	}

	public class BillingStaticStrings{
		/**
		 * These are the reserved static product IDs Google Play Billing answers with fixed
		 * purchased, canceled, refunded or unavailable results, used for testing purchase flows
		 * without real items.
		 */
		public static final String BILLING_STATIC_STRING_PURCHASED = "android.test.purchased";
		public static final String BILLING_STATIC_STRING_CANCELED = "android.test.canceled";
		public static final String BILLING_STATIC_STRING_REFUNDED = "android.test.refunded";
		public static final String BILLING_STATIC_STRING_ITEM_UNAVAILABLE = "android.test.item_unavailable";
	}

	public class  PurchaseStates {
		/**
		 * Three distinct states numbered from 0; they share numeric values with enOK, enERROR and
		 * enCANCEL but belong to a different set.
		 */
		public static final int enPurchaseStatePurchased         = 0 ;
		public static final int enPurchaseStateCanceled        =  1 ;
		public static final int enPurchaseStateRefunded     =     2 ;
	}
	
	/**
	 * Has no initializer, so it stays null until setFOLDER_PROJECT_PATH is called.
	 */
	public static String FOLDER_PROJECT_PATH;
	
	public static boolean USE_FACEBOOK = false ;
	/**
	 * Defaults to false here, unlike ProjectConfig whose USE_BILLING starts true, so the two
	 * sources disagree until a setter copies the value across.
	 */
	public static boolean USE_BILLING = false ;
	public static boolean USE_AD_MOB = false ;
	public static boolean USE_GOOGLE_PLAY_GAME_SERVICES = false ;
	/**
	 * IS_SUBSCRIPTION and USE_AMPLITUDE have no setters; they change only by direct assignment,
	 * and USE_AMPLITUDE starts enabled.
	 */
	public static boolean IS_SUBSCRIPTION = false ;
	public static boolean GOOGLE_PLAY_IN_CLOUD_SAVE = false ;
    
	public static boolean USE_AMPLITUDE = true;
	
	
	
	/**
	 * Nine private fragments that only composeDeveloperKey reads; none is meaningful alone and
	 * none may be edited without changing the joined result.
	 */
	private static String B64K1 = "R0OxlsG2weve3NEjGUHb74ZswIDAQAB";
	private static String B64K2 = "GTGmsY4uDgW2T0p7r/8pe4YBZFFUioNmzd3W16zZgDmK/J";
	private static String B64K3 = "utZAosNvQeWPuGULXKm+I5Na4eKbuKWNtn54ppYdanact0c";
	private static String B64K4 = "WH9/NNeQ/TVtJfXG+aWyTH9BB6kG+jx/v6XyJEGHF9LOw";
	private static String B64K5    = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA";
	private static String B64K6    = "GckfCQMDQgwPyT91PR8F91Qb6gPT4wWlJECWBaO95AKwTL";
	private static String B64K7 = "Z45G9WoUjkGpOnJXoyGvg/mXtzB3oJiq0olGRl2TZe61";
	private static String B64K8 = "miLqadFdPZ7MYgqvF/06eW7g4+bzXdOTbKQ+EBS8gURS";
	private static String B64K9 = "JDIbxg0LZFhR4IHB5dXoPxHcdAlbrXnPrYb+znnntkYje";
	
	// Reassembles the billing public key from its fragments
	protected static String composeDeveloperKey() {

	    // Joins the fragments in the order 5, 8, 3, 6, 4, 9, 2, 7, 1 rather than numerically;
	    // reordering or renaming any term yields a different string.
	    return B64K5 + B64K8 + B64K3 + B64K6 + B64K4 + B64K9 + B64K2 + B64K7 + B64K1 ;
	}
	
	
	/**
	 * Each setter assigns one static flag with no validation or side effect, and the new value is
	 * seen by every reader in the process.
	 */
	public static void setFOLDER_PROJECT_PATH(String folderprojectpath) {
		FOLDER_PROJECT_PATH = folderprojectpath;
	}

	public static void setGOOGLE_PLAY_IN_CLOUD_SAVE(boolean googleplayincloudsave) {
		GOOGLE_PLAY_IN_CLOUD_SAVE = googleplayincloudsave;
	}
	
	public static void setUSE_AD_MOB(boolean useadmob) {
		USE_AD_MOB = useadmob;
	}
	
	public static void setUSE_BILLING(boolean usebilling) {
		USE_BILLING = usebilling;
	}

	public static void setUSE_FACEBOOK(boolean usefacebook) {
		USE_FACEBOOK = usefacebook;
	}

	public static void setUSE_GOOGLE_PLAY_GAME_SERVICES(boolean usegoogleplay){
		USE_GOOGLE_PLAY_GAME_SERVICES = usegoogleplay;
	}
}
