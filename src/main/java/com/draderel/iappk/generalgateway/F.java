/*
 * Holds app-wide static state (the preferences handle, version and build values, the logged-in
 * user's id, token and avatar, and UI settings) plus helpers that read and write it. init fills
 * the preferences handle, version, package name and values from an asset properties file, and must
 * run before setLoginData or getLoginData, because they name their preferences file after the
 * package name. Every helper here that changes USER_ID or VERIFY then calls setAutoPost, which
 * rebuilds the parameter table Frame adds to requests. Other helpers validate input text, build
 * full URLs against the configured server root, register share keys and switch push delivery.
 */
package com.draderel.iappk.generalgateway;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.mdx.mobile.Frame;
import com.mdx.mobile.utils.AbAppUtil;
import com.mdx.mobile.widget.MImageView;
import com.alvinor.wifi.probuffer.portal.MEAddress;
import com.alvinor.wifi.probuffer.portal.MPBgImgList;
import com.alvinor.wifi.probuffer.portal.MPModuleInfo;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class F {
	public static SharedPreferences msharepreference;
	public static final int PAGECOUNT = 12;
	public static String businessid = "";
	public static Location location;
	public static int showtype;
	public final static int SHOW_TYPE_ONE = 1;
	public final static int SHOW_TYPE_TWO = 2;
	public final static int SHOW_TYPE_THREE = 3;
	public final static int SHOW_TYPE_FOUR = 4;
	public final static int SHOW_TYPE_FIVE = 5;
	public static int sortshowtype;
	public static String APKID = "";
	public static String codeversion = "";
	public static int version;
	public static String systenversion = "";
	public static int BACKGROUND_WITH;
	public static String USER_ID = "";
	public static String VERIFY = "";
	public static String DEVICEID = "";
	public static String headImg = "";
	public static MEAddress.MsgAddressList.Builder ADDRESSBUILD;
	public static String carouselkey = "";
	public static String logotext = "";
	public static String logoimg= "";
	public static String appdownloadurl = "";
	public static String appdownloadimg = "";
	public static String mustlogin = "";
	public static String canregister = "";
	public static String needcheck= "";
	public static MPBgImgList.MsgBgImgInfo bgImgInfo;
	public static MPModuleInfo.MsgModuleList.Builder modulelist;
	public static boolean BACK_TO_INDEX_TITLE = false;
	public static List<String[]> sorts= new ArrayList<String[]>();
	public static String infotype = "";
	public static String BACKGROUND = "thumbnails_defult";
	 public static String pakeagename  = "";
	 public static String prologueQQ = "";
	 public static String APP_ID = "YOUR_APP_ID";
	 public static List<String> infoTypeName = new ArrayList<String>();

	/**
	 * Any exception from the preferences, app info or asset read is swallowed, so every field
	 * after the failing step keeps its previous value, empty strings by default; systenversion
	 * sits outside the try and is set either way.
	 */
	public static void init(Context context) {
		try {
			msharepreference = context.getSharedPreferences("sharedb",
					Context.MODE_PRIVATE);
			version  = AbAppUtil.getApp(context, context.getPackageName()).getVersion();
			pakeagename = context.getPackageName();
			Properties properties = new Properties();
			InputStream in = context.getAssets().open("bruts.properties");
			properties.load(in);
			APKID = (String) properties.get("apkId");
			codeversion = (String) properties.get("CodeVersion");
			in.close();
			
		} catch (Exception e) {

		}
		systenversion = Build.VERSION.SDK;
	}

	/**
	 * The preferences name is "LoginData_" followed by pakeagename, so init must have run first or
	 * the data lands in a file named without the package.
	 */
	public static void setLoginData(Context context) {
		SharedPreferences loginpreference = context.getSharedPreferences(
				"LoginData"+"_"+pakeagename, Context.MODE_PRIVATE);
		Editor editor = loginpreference.edit();
		editor.putString("uid", USER_ID);
		editor.putString("verify", VERIFY);
		editor.putString("headImg", headImg);
		editor.commit();
		setAutoPost();
	}

	/**
	 * Reads back what setLoginData wrote; missing keys give empty strings, so a first launch
	 * leaves the id and token empty before the request parameters are rebuilt.
	 */
	public static void getLoginData(Context context) {
		SharedPreferences loginpreference = context.getSharedPreferences(
				"LoginData"+"_"+pakeagename, Context.MODE_PRIVATE);
		USER_ID = loginpreference.getString("uid", "");
		VERIFY = loginpreference.getString("verify", "");
		headImg = loginpreference.getString("headImg", "");
		setAutoPost();
	}

	public static void saveInfo(Context context, boolean onlyWifi) {
		msharepreference = context.getSharedPreferences("sharedb",
				Context.MODE_PRIVATE);
		// The "IS" key holds the onlyWifi choice; getInfo reads it and returns false when it was
		// never saved.
		msharepreference.edit().putBoolean("IS", onlyWifi).commit();
	}

	public static boolean getInfo(Context context) {
		return context.getSharedPreferences("sharedb",
				Context.MODE_PRIVATE).getBoolean("IS", false);
	}

	/**
	 * Each call replaces Frame.AUTOADDPARMS with a new table built from the current values, so it
	 * must run again after USER_ID, APKID, VERIFY or DEVICEID change; the deviceid entry is APKID
	 * and DEVICEID joined, so "A1" and "99" give "A199".
	 */
	public static void setAutoPost() {
		Frame.AUTOADDPARMS = new String[][] { { "userid", USER_ID },
				{ "appid", APKID }, { "verify", VERIFY }, { "deviceid", APKID+DEVICEID },
				{ "api_platform", "1" },
				{ "api_version", Frame.INITCONFIG.thridKey.getAichuan_srccode_android() } };
	}

	/**
	 * Each of the four share targets is checked on its own, and an empty key leaves that target's
	 * client id unset.
	 */
	public static void BundleShareKey(FrontiaSocialShare socialShare) {
		if (!Frame.INITCONFIG.thridKey.getWeixin_key().equals("")) {
			socialShare.setClientId(
					FrontiaAuthorization.MediaType.WEIXIN.toString(),
					Frame.INITCONFIG.thridKey.getWeixin_key());
		}
		if (!Frame.INITCONFIG.thridKey.getSina_blogKey().equals("")) {
			socialShare.setClientId(
					FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
					Frame.INITCONFIG.thridKey.getSina_blogKey());
		}
		if (!Frame.INITCONFIG.thridKey.getQq_blogKey().equals("")) {
			socialShare.setClientId(
					FrontiaAuthorization.MediaType.QQWEIBO.toString(),
					Frame.INITCONFIG.thridKey.getQq_blogKey());
		}
		if (!Frame.INITCONFIG.thridKey.getQq_HulianKey().equals("")) {
			socialShare.setClientId(
					FrontiaAuthorization.MediaType.QQFRIEND.toString(),
					Frame.INITCONFIG.thridKey.getQq_HulianKey());
		}
	}
	public static void close() {
		Frame.HANDLES.closeAll();
		Frame.ImageCache.clean();
	}
	public static void clear() {
		Frame.ImageCache.clean();
		Frame.IconCache.clean();
	}
	
	public static void setLogin(String userId,String verify)
	{
		F.USER_ID =userId;
		F.VERIFY = verify;
		setAutoPost();
	}
	public static boolean isEmail(String inputStr) {
			if (TextUtils.isEmpty(inputStr)) return false;
			else return inputStr.matches("^(\\w|\\.|-|\\+)+@(\\w|-)+(\\.(\\w|-)+)+$"); 
	}

	public static boolean isUsername(String inputStr) {
			if (TextUtils.isEmpty(inputStr)) return false;
			else return inputStr.matches("[a-zA-Z0-9]+"); 
	}
	/**
	 * Returns true when s contains none of the listed ASCII and full-width punctuation, so an
	 * empty string passes; s must not be null.
	 */
	public static boolean inputName(String s) {
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 要过滤掉的字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(s);
		return !m.find();
	}
	public static boolean isNotChinese(String s) {
		// Compares the character count with the byte count in the platform default charset; any
		// character taking more than one byte makes the result false, while "ab" gives 2 >= 2 and
		// true.
		return s.length() >= s.getBytes().length;
	}
	public static String getFullUrl(String url)
	{
		StringBuffer furl = new StringBuffer();
		// indexOf tests for the scheme anywhere in the string, not just as a prefix; without one,
		// "img/a.png" becomes the configured root plus "/img/a.png".
		if (url.indexOf("http://") >= 0 || url.indexOf("https://") >= 0) {
			furl.append(url);
		} else {
			furl.append(Frame.INITCONFIG.getUri() + "/" + url);
		}
		
		return furl.toString();
	}
	
	public static void setPushSwitch( final Context ctxt){
		// The "isStarted" flag defaults to true, so push is resumed unless it was explicitly saved
		// as false.
		boolean ifon = ctxt.getSharedPreferences("DemoPushService", Context.MODE_PRIVATE)
        .getBoolean("isStarted", true);
		if (ifon) {
			JPushInterface.resumePush(ctxt);
		} else {
			JPushInterface.stopPush(ctxt);
		}
		JPushInterface.setAlias(ctxt, F.USER_ID.replaceAll("-", "") , new TagAliasCallback() {
            // One callback instance is reused for every retry, so this counter is shared across
            // attempts, and each retry reads USER_ID again at that moment.
            private int retry = 3;
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tag) {
                // retry the alias alone, at most 3 times
                if ( responseCode != 0 && retry-- > 0 ) {
                	JPushInterface.setAlias(ctxt, F.USER_ID.replaceAll("-", ""), this);
                }
            }
        });
		
	}
	public static String getFullUrl(boolean useNet,String url, MImageView headimg) {
		StringBuffer furl = new StringBuffer();
		// Returns null when url is empty or headimg is null, so callers must handle a missing URL.
		if (!TextUtils.isEmpty(url) && headimg != null) {
			if (url.indexOf("http://") >= 0 || url.indexOf("https://") >= 0) {
				furl.append(url);
			} else {
				furl.append(Frame.INITCONFIG.getUri() + "/" + url);
			}
			int width = headimg.getWidth();
			// getWidth returns 0 before the view is laid out, so 70 is used instead.
			if (width == 0) {
				width = 70;
			}
			if (useNet)
			{
				// With useNet the suffix is URL-encoded, so width 120 appends
				// "%3FfileImgSize=120x0"; otherwise "&fileImgSize=120x0" is appended as a further
				// parameter.
				furl.append(URLEncoder.encode("?fileImgSize")
						+ "="
						+ URLEncoder
								.encode(width + "x0"));
			}
			else{
			furl.append("&fileImgSize=" + width + "x0");}

			return furl.toString();
		} else
			return null;
	}

}
