package com.mdx.mobile;

import android.content.Context;

import com.google.protobuf.Message;
import com.mdx.mobile.dialogs.Loading;
import com.mdx.mobile.dialogs.MsgDialog;
import com.mdx.mobile.log.MLog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The settings of the asset mdx.properties (UTF-8):
 * uri, iconUrl, loading, msgDialog, thridKey.&lt;name&gt; and api.&lt;API name&gt;=&lt;response message class&gt;.
 */
public class InitConfig {
	public ThridKey thridKey;
	private Properties properties = new Properties();

	public InitConfig(Context context) {
		try {
			InputStream in = context.getAssets().open("mdx.properties");
			properties.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (Exception e) {
			MLog.D(e);
		}
		thridKey = new ThridKey();
	}

	/** server base URL, no trailing slash */
	public String getUri() {
		return properties.getProperty("uri", "");
	}

	/** base of the pictures the server hands out; may start with "get/" or "gat/" */
	public String getIconUrl() {
		return properties.getProperty("iconUrl", "");
	}

	/** a new builder of the message the API answers with, null when it answers with none */
	public Message.Builder getBuilder(String api) throws Exception {
		String name = properties.getProperty("api." + api);
		if (name == null || name.length() == 0) {
			return null;
		}
		return (Message.Builder) Class.forName(name).getMethod("newBuilder").invoke(null);
	}

	public Loading getLoading(Context context) {
		return (Loading) create("loading", context);
	}

	public MsgDialog getMsgDialog(Context context) {
		return (MsgDialog) create("msgDialog", context);
	}

	/** the configured class built through its (Context) constructor, null when none is configured */
	private Object create(String key, Context context) {
		String name = properties.getProperty(key);
		if (name == null || name.length() == 0) {
			return null;
		}
		try {
			return Class.forName(name).getConstructor(Context.class).newInstance(context);
		} catch (Exception e) {
			throw new RuntimeException(name, e);
		}
	}

	/** What a failed request tells the user. */
	public static class ErrMsg {
		public int errorCode;
		public String msg;

		public ErrMsg(int errorCode, String msg) {
			this.errorCode = errorCode;
			this.msg = msg;
		}
	}

	/** Third-party keys, "thridKey.<name>" in mdx.properties, "" when not set. */
	public class ThridKey {

		private String get(String name) {
			return properties.getProperty("thridKey." + name, "");
		}

		public String getBaidu_shareKey() {
			return get("baidu_shareKey");
		}

		public String getAichuan_srccode_android() {
			return get("aichuan_srccode_android");
		}

		public String getWeixin_key() {
			return get("weixin_key");
		}

		public String getSina_blogKey() {
			return get("sina_blogKey");
		}

		public String getQq_blogKey() {
			return get("qq_blogKey");
		}

		public String getQq_HulianKey() {
			return get("qq_HulianKey");
		}

		/** the Baidu map key Frame.MAP starts the map manager with */
		public String getBaidu_mapKey() {
			return get("baidu_mapKey");
		}
	}
}
