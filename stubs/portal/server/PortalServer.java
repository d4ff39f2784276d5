/*
 * Stand-in for the app's portal server: a small working replacement of the server the
 * "general portal" app talks to, for runs and tests on this machine only (127.0.0.1).
 * JDK HTTP server + protobuf 2.4.1 messages; its data is seeded from seed.txt (Data) and
 * from what the clients send, kept in memory for the life of the server.
 *
 * Wire format (shared with the app's framework com.mdx.mobile):
 *   POST {uri}/{API name}?{auto params userid, appid, verify, deviceid, api_platform,
 *   api_version, then the call's own params}, body = the payload message's bytes or empty.
 *   Answer 200 with headers "error" (0 ok, 110 session refused, other = error shown),
 *   "msg" (URL-encoded UTF-8 text), "method" (the API name); body = the response
 *   message's bytes, empty for "no result".
 *   GET {uri}/files/... pictures, {uri}/pages/... web pages, {uri}/jcaptcha.do?deviceid= captcha.
 */
package portal.server;

import com.alvinor.wifi.probuffer.portal.MEAddress;
import com.alvinor.wifi.probuffer.portal.MEAppAliance;
import com.alvinor.wifi.probuffer.portal.MEDiscuss;
import com.alvinor.wifi.probuffer.portal.MPAboutUs;
import com.alvinor.wifi.probuffer.portal.MPBgImgList;
import com.alvinor.wifi.probuffer.portal.MPCarouselImgs;
import com.alvinor.wifi.probuffer.portal.MPColumns;
import com.alvinor.wifi.probuffer.portal.MPFeedBack;
import com.alvinor.wifi.probuffer.portal.MPInfoList;
import com.alvinor.wifi.probuffer.portal.MPInfoType;
import com.alvinor.wifi.probuffer.portal.MPLinks;
import com.alvinor.wifi.probuffer.portal.MPModuleInfo;
import com.alvinor.wifi.probuffer.portal.MPPropertyList;
import com.alvinor.wifi.probuffer.portal.MPPush;
import com.alvinor.wifi.probuffer.portal.MPResList;
import com.alvinor.wifi.probuffer.portal.MPSearchList;
import com.alvinor.wifi.probuffer.portal.MPShop;
import com.alvinor.wifi.probuffer.portal.MPShopDistance;
import com.alvinor.wifi.probuffer.portal.MPShopType;
import com.alvinor.wifi.probuffer.portal.MPSingleResItem;
import com.alvinor.wifi.probuffer.portal.MPUserInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tcz.apkfactory.data.Update;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {

	/** An answer with a non-zero "error" header. */
	static final class ApiError extends RuntimeException {
		final int code;

		ApiError(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static final int SESSION = 110, FAIL = 1;

	/** One API request: its query params (first value of each name) and its body. */
	final class Req {
		final Map<String, String> params;
		final byte[] body;

		Req(Map<String, String> params, byte[] body) {
			this.params = params;
			this.body = body;
		}

		String p(String k) {
			String v = params.get(k);
			return v == null ? "" : v;
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(p(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** The logged-in user of the auto params userid/verify, or null. */
		Data.User userOrNull() {
			String uid = data.sessions.get(p("verify"));
			if (uid == null || (!p("userid").isEmpty() && !p("userid").equals(uid))) {
				return null;
			}
			return data.users.get(uid);
		}

		/** The logged-in user; error 110 when the session is absent or refused. */
		Data.User user() {
			Data.User u = userOrNull();
			if (u == null) {
				throw new ApiError(SESSION, p("verify").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
			}
			String acc = p("accountId");
			if (!acc.isEmpty() && !acc.equals(u.id)) {
				throw new ApiError(SESSION, "登录已失效，请重新登录");
			}
			return u;
		}
	}

	private final Data data;
	private final HttpServer http;
	private final SecureRandom random = new SecureRandom();

	private PortalServer(int port, InputStream seed) throws IOException {
		data = new Data("http://127.0.0.1:" + port);
		data.load(seed);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::exchange);
	}

	/** Starts a server on 127.0.0.1:port seeded from the file named by the system property
	 *  portal.seed, else from the classpath resource /portal/server/seed.txt. */
	public static PortalServer start(int port) throws IOException {
		String file = System.getProperty("portal.seed");
		InputStream in = file != null ? new FileInputStream(file) : PortalServer.class.getResourceAsStream("/portal/server/seed.txt");
		if (in == null) {
			throw new IOException("no seed: /portal/server/seed.txt is not on the classpath and portal.seed is not set");
		}
		try (InputStream s = in) {
			PortalServer server = new PortalServer(port, s);
			server.http.start();
			return server;
		}
	}

	public void stop() {
		http.stop(0);
	}

	/** args: [port [seed file]] */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		if (args.length > 1) {
			System.setProperty("portal.seed", args[1]);
		}
		start(port);
		System.out.println("portal server on http://127.0.0.1:" + port);
	}

	// ---------------------------------------------------------------- HTTP

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if ("GET".equals(ex.getRequestMethod())) {
				get(ex, URLDecoder.decode(path, "UTF-8"), q);
				return;
			}
			if (!"POST".equals(ex.getRequestMethod())) {
				reply(ex, 405, "text/plain", new byte[0]);
				return;
			}
			String api = URLDecoder.decode(path.substring(1), "UTF-8");
			byte[] body = ex.getRequestBody().readAllBytes();
			int error = 0;
			String msg = "";
			byte[] out = new byte[0];
			try {
				MessageLite m;
				synchronized (data) {
					m = api(api, new Req(q, body));
				}
				if (m != null) {
					out = m.toByteArray();
				}
			} catch (ApiError e) {
				error = e.code;
				msg = e.getMessage();
			} catch (InvalidProtocolBufferException e) {
				error = FAIL;
				msg = "请求数据错误";
			} catch (RuntimeException e) {
				e.printStackTrace();
				error = FAIL;
				msg = "服务器错误";
			}
			ex.getResponseHeaders().set("error", Integer.toString(error));
			ex.getResponseHeaders().set("msg", URLEncoder.encode(msg, "UTF-8"));
			ex.getResponseHeaders().set("method", api);
			reply(ex, 200, "application/octet-stream", out);
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> m = new HashMap<>();
		if (raw == null) {
			return m;
		}
		for (String kv : raw.split("&")) {
			if (kv.isEmpty()) {
				continue;
			}
			int eq = kv.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
			m.putIfAbsent(k, v);
		}
		return m;
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream o = ex.getResponseBody()) {
				o.write(body);
			}
		}
	}

	private void get(HttpExchange ex, String path, Map<String, String> q) throws IOException {
		byte[] body = null;
		String type = "application/octet-stream";
		synchronized (data) {
			if (path.equals("/jcaptcha.do")) {
				String code = String.format("%04d", random.nextInt(10000));
				data.captchas.put(q.getOrDefault("deviceid", ""), code);
				body = Png.digits(code, 5, 0x203040, 0xf0f0e0);
			} else if (data.files.containsKey(path)) {
				body = data.files.get(path);
			} else if (path.startsWith("/pages/shop/") && path.endsWith(".html")) {
				Data.Shop s = data.shops.get(path.substring(12, path.length() - 5));
				if (s != null) {
					StringBuilder b = new StringBuilder("<p>").append(html(s.info)).append("</p>");
					for (String pic : s.pics) {
						b.append("<p><img src=\"").append(pic).append("\" width=\"100%\"/></p>");
					}
					body = page(s.name, b.toString());
				}
			} else if (path.startsWith("/pages/info/") && path.endsWith(".html")) {
				Data.Info i = data.infos.get(path.substring(12, path.length() - 5));
				if (i != null) {
					StringBuilder b = new StringBuilder("<h3>").append(html(i.title)).append("</h3><p>").append(html(i.time))
							.append("</p><p>").append(html(i.info)).append("</p>");
					for (String pic : i.imgShow) {
						b.append("<p><img src=\"").append(pic).append("\" width=\"100%\"/></p>");
					}
					body = page(i.title, b.toString());
				}
			} else if (data.pages.containsKey(path)) {
				String[] pg = data.pages.get(path);
				body = page(pg[0], pg[1]);
			}
		}
		if (body == null) {
			reply(ex, 404, "text/plain", new byte[0]);
			return;
		}
		if (path.endsWith(".html")) {
			type = "text/html; charset=UTF-8";
		} else if (body.length > 3 && body[0] == (byte) 0x89 && body[1] == 'P') {
			type = "image/png";
		} else if (body.length > 3 && body[0] == (byte) 0xff && body[1] == (byte) 0xd8) {
			type = "image/jpeg";
		}
		reply(ex, 200, type, body);
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static byte[] page(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + html(title) + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	// ---------------------------------------------------------------- API dispatch

	private MessageLite api(String api, Req r) throws InvalidProtocolBufferException {
		switch (api) {
		// accounts
		case "MEUserLogin": return login(r);
		case "MEUserRegister": return register(r);
		case "MEUserInfo": return userMsg(r.user(), r.p("verify")).build();
		case "MEUserLogout": r.user(); data.sessions.remove(r.p("verify")); return null;
		case "MEUserResetPwd": return resetPwd(r);
		case "MEUserLostPwd": return lostPwd(r);
		case "MEAddress": return addresses();
		// home, columns, static lists
		case "MPModuleInfo": return modules();
		case "MPColumns": return columns(r);
		case "MPCarouselImgs": return MPCarouselImgs.MsgCarouseImgs.newBuilder().addAllList(data.carousel).build();
		case "MPBgImgList": return backgrounds(r);
		case "MPAboutUs": return about();
		case "MEAllianceList": return alliance();
		case "MPLinks": return links(r);
		case "MPSingleResItem": return singles(r);
		case "MPSearch": return search(r);
		case "L100011": return update(r);
		// infos
		case "MPInfoType": return infoTypes(r);
		case "MPInfoList": return infoList(r);
		case "MPInfoDetail": return infoDetail(r);
		case "MPProperty": return properties(r);
		case "MPInfoAdd": return infoAdd(r);
		case "MPUserInformationList": return myInfos(r);
		case "MPUserInformation": return myInfo(r);
		case "MPUserInformationUpdate": return myInfoUpdate(r);
		// shops
		case "MPShop": return shopList(r);
		case "MPShopType": return shopTypes(r);
		case "MPShopDistance": return distances(r);
		case "MPShopDetail": return shopDetail(r);
		case "MPShopAdd": return shopAdd(r);
		case "MPUserShop": return myShops(r);
		case "MPShopInformation": return product(r);
		// comments, favourites, shares
		case "MEDiscuss": return discussList(r);
		case "MEDiscussAdd": return discussAdd(r);
		case "MEFavoritesAdd": return favourite(r, true);
		case "MEFavoritesRemove": return favourite(r, false);
		case "MPShareSuccess": return share(r);
		// bookings
		case "MPReservationAdd": return reserve(r);
		case "MPResList": return resList(r);
		case "MPResInfo": return resMsg(booking(r, r.p("resId"), false)).build();
		case "MPResUpdate": return resUpdate(r);
		case "MPResUpdateUnIsScan": return resNoShow(r);
		// push, feedback
		case "MPPushList": return pushList(r);
		case "MPPushParams": return pushParams(r);
		case "MEPushAccesss": return pushAccess(r);
		case "MPUserFeedbackAdd": return feedbackAdd(r);
		case "MPFeedBackList": return feedbackList(r);
		default:
			throw new ApiError(FAIL, "未知接口：" + api);
		}
	}

	// ---------------------------------------------------------------- helpers

	private static <T> List<T> page(List<T> all, Req r) {
		int count = r.num("pagecount", 0);
		if (count <= 0) {
			return all;
		}
		int from = (Math.max(1, r.num("page", 1)) - 1) * count;
		if (from >= all.size()) {
			return Collections.emptyList();
		}
		return all.subList(from, Math.min(all.size(), from + count));
	}

	private static <T> List<T> reversed(List<T> l) {
		List<T> c = new ArrayList<>(l);
		Collections.reverse(c);
		return c;
	}

	private static void require(boolean ok, String msg) {
		if (!ok) {
			throw new ApiError(FAIL, msg);
		}
	}

	/** Stores uploaded picture bytes; returns their path under /files/. */
	private String store(ByteString bytes, String prefix) {
		byte[] b = bytes.toByteArray();
		String ext = b.length > 1 && b[0] == (byte) 0x89 && b[1] == 'P' ? "png"
				: b.length > 1 && b[0] == (byte) 0xff && b[1] == (byte) 0xd8 ? "jpg" : "img";
		String path = "/files/" + prefix + data.newId() + "." + ext;
		data.files.put(path, b);
		return path;
	}

	private Data.Column column(String id) {
		Data.Column c = data.columns.get(id);
		require(c != null, "栏目不存在");
		return c;
	}

	private Data.TypeNode type(String id) {
		for (Data.TypeNode t : data.types) {
			if (t.id.equals(id)) {
				return t;
			}
		}
		return null;
	}

	/** true when ancestor is type itself or one of its ancestor types. */
	private boolean under(String type, String ancestor) {
		for (Data.TypeNode t = type(type); t != null; t = type(t.parent)) {
			if (t.id.equals(ancestor)) {
				return true;
			}
		}
		return false;
	}

	private String typeName(String id) {
		Data.TypeNode t = type(id);
		return t == null ? "" : t.name;
	}

	private boolean isFavourite(Data.User u, String type, String id) {
		return u != null && data.favourites.contains(u.id + "|" + type + "|" + id);
	}

	private static double km(String lat1, String lng1, String lat2, String lng2) {
		try {
			double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
			double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
			double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
			return 2 * 6371.0 * Math.asin(Math.sqrt(h));
		} catch (NumberFormatException | NullPointerException e) {
			return Double.NaN;
		}
	}

	private int pendingBookings(String shopId, String infoId) {
		int n = 0;
		for (Data.Booking b : data.bookings.values()) {
			if (b.status.equals("0") && (shopId != null ? b.shopId.equals(shopId) : b.shopId.isEmpty() && b.infoId.equals(infoId))) {
				n++;
			}
		}
		return n;
	}

	private List<Data.Comment> comments(String type, String target) {
		List<Data.Comment> l = new ArrayList<>();
		for (Data.Comment c : data.comments) {
			if (!c.pending && c.type.equals(type) && c.target.equals(target)) {
				l.add(c);
			}
		}
		return l;
	}

	private void push(String user, String type, String title, String content, String refId, String shopId) {
		Data.Push p = new Data.Push();
		p.id = data.newId();
		p.user = user;
		p.type = type;
		p.title = title;
		p.content = content;
		p.refId = refId;
		p.shopId = shopId;
		p.date = Data.now();
		data.pushes.add(p);
	}

	// ---------------------------------------------------------------- accounts

	private MPUserInfo.MsgUserInfo.Builder userMsg(Data.User u, String verify) {
		boolean shop = false, info = false;
		for (Data.Shop s : data.shops.values()) {
			shop |= s.owner.equals(u.id);
		}
		for (Data.Info i : data.infos.values()) {
			info |= i.owner.equals(u.id) && i.shop.isEmpty();
		}
		for (Data.Column c : data.columns.values()) {
			shop |= c.type.equals("3") && c.userCanAdd == 1;
			info |= c.type.equals("0") && c.contribute == 1;
		}
		return MPUserInfo.MsgUserInfo.newBuilder().setId(u.id).setAccount(u.account).setVerify(verify)
				.setNickName(u.nickName).setSex(u.sex).setBirthday(u.birthday).setLocation(u.location)
				.setEmail(u.email).setQq(u.qq).setMobile(u.mobile).setHeadImg(u.headImg)
				.setIsShowMyShop(shop ? 1 : 0).setIsShowMyInfo(info ? 1 : 0);
	}

	private String newSession(Data.User u) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		String token = Data.md5(u.id + ":" + Arrays.toString(b));
		data.sessions.put(token, u.id);
		return token;
	}

	private Data.User findAccount(String accountOrEmail) {
		for (Data.User u : data.users.values()) {
			if (u.account.equalsIgnoreCase(accountOrEmail) || (!u.email.isEmpty() && u.email.equalsIgnoreCase(accountOrEmail))) {
				return u;
			}
		}
		return null;
	}

	/** MEUserLogin {account, password}: password as the app sends it (Md5 hex, like MEUserResetPwd). */
	private MessageLite login(Req r) {
		require(!r.p("account").isEmpty(), "请输入账号");
		require(!r.p("password").isEmpty(), "请输入密码");
		Data.User u = findAccount(r.p("account"));
		require(u != null && u.password.equalsIgnoreCase(r.p("password")), "账号或密码错误");
		return userMsg(u, newSession(u)).build();
	}

	/** MEUserRegister: payload MsgUserInfo; with an id it updates that user's profile (session checked),
	 *  without one it creates an account (param password) and logs it in. */
	private MessageLite register(Req r) throws InvalidProtocolBufferException {
		MPUserInfo.MsgUserInfo m = MPUserInfo.MsgUserInfo.parseFrom(r.body);
		Data.User u;
		String verify;
		if (!m.getId().isEmpty()) {
			u = r.user();
			if (!u.id.equals(m.getId())) {
				throw new ApiError(SESSION, "登录已失效，请重新登录");
			}
			verify = r.p("verify");
		} else {
			require(!m.getAccount().trim().isEmpty(), "账号不能为空");
			require(!r.p("password").isEmpty(), "密码不能为空");
			require(findAccount(m.getAccount().trim()) == null, "该账号已被注册");
			require(m.getEmail().isEmpty() || findAccount(m.getEmail()) == null, "该邮箱已被注册");
			if (!r.p("captcha").isEmpty()) {
				require(r.p("captcha").equals(data.captchas.remove(r.p("deviceid"))), "验证码错误");
			}
			u = new Data.User();
			u.id = data.newId();
			u.account = m.getAccount().trim();
			u.password = r.p("password");
			data.users.put(u.id, u);
			verify = newSession(u);
		}
		u.nickName = m.getNickName();
		u.sex = m.getSex();
		u.birthday = m.getBirthday();
		u.location = m.getLocation();
		u.email = m.getEmail();
		u.qq = m.getQq();
		u.mobile = m.getMobile();
		if (!m.getHeadImgByte().isEmpty()) {
			u.headImg = store(m.getHeadImgByte(), "head");
		}
		return userMsg(u, verify).build();
	}

	private MessageLite resetPwd(Req r) {
		Data.User u = r.user();
		require(u.password.equalsIgnoreCase(r.p("oldPwd")), "原密码错误");
		require(!r.p("newPwd").isEmpty(), "密码不能为空");
		u.password = r.p("newPwd");
		return null;
	}

	/** MEUserLostPwd {captcha, email}: sets a new password and "mails" it (printed: no mail here). */
	private MessageLite lostPwd(Req r) {
		require(!r.p("email").isEmpty(), "请输入账号或者邮箱");
		require(!r.p("captcha").isEmpty(), "请输入验证码");
		String code = data.captchas.remove(r.p("deviceid"));
		require(r.p("captcha").equals(code), "验证码错误");
		Data.User u = findAccount(r.p("email"));
		require(u != null, "账号或邮箱不存在");
		require(!u.email.isEmpty(), "该账号没有绑定邮箱");
		String pwd = String.format("%06d", random.nextInt(1000000));
		u.password = Data.md5(pwd);
		System.out.println("[portal mail] to " + u.email + ": 账号 " + u.account + " 的新密码是 " + pwd);
		return null;
	}

	private MessageLite addresses() {
		MEAddress.MsgAddressList.Builder b = MEAddress.MsgAddressList.newBuilder();
		for (Data.Address a : data.addresses) {
			b.addAddress(address(a));
		}
		return b.build();
	}

	private MEAddress.MsgAddress address(Data.Address a) {
		MEAddress.MsgAddress.Builder b = MEAddress.MsgAddress.newBuilder().setName(a.name);
		for (Data.Address c : a.children) {
			b.addChildAddress(address(c));
		}
		return b.build();
	}

	// ---------------------------------------------------------------- home and static lists

	/** MPModuleInfo {} → the start-up settings ("module" seed lines, in seed order) and, as the
	 *  default home background, the first seeded background. */
	private MessageLite modules() {
		MPModuleInfo.MsgModuleList.Builder b = MPModuleInfo.MsgModuleList.newBuilder();
		for (Map.Entry<String, String> m : data.modules.entrySet()) {
			b.addList(MPModuleInfo.MsgModuleInfo.newBuilder().setKey(m.getKey()).setValue(m.getValue()));
		}
		if (!data.backgrounds.isEmpty()) {
			String[] bg = data.backgrounds.get(0);
			b.setBgImgInfo(MPBgImgList.MsgBgImgInfo.newBuilder().setThumbnails(bg[0]).setRealImg(bg[1]));
		}
		return b.build();
	}

	/** MPColumns {} → every column; {isFavorites=1} → the columns holding the user's favourites. */
	private MessageLite columns(Req r) {
		boolean fav = r.p("isFavorites").equals("1");
		Data.User u = fav ? r.user() : null;
		MPColumns.MsgColumnList.Builder b = MPColumns.MsgColumnList.newBuilder();
		for (Data.Column c : data.columns.values()) {
			if (fav && !hasFavourites(u, c)) {
				continue;
			}
			b.addList(MPColumns.MsgColumnInfo.newBuilder().setId(c.id).setName(c.name).setType(c.type).setImg(c.img)
					.setBgcolor(c.bgcolor).setUrl(c.url).setTypeShow(c.typeShow).setInfoShow(c.infoShow)
					.setContribute(c.contribute).setContributeCheck(c.contributeCheck));
		}
		return b.build();
	}

	private boolean hasFavourites(Data.User u, Data.Column c) {
		if (c.type.equals("3")) {
			for (Data.Shop s : data.shops.values()) {
				if (s.column.equals(c.id) && isFavourite(u, "1", s.id)) {
					return true;
				}
			}
		} else if (c.type.equals("0")) {
			for (Data.Info i : data.infos.values()) {
				if (i.column.equals(c.id) && i.shop.isEmpty() && isFavourite(u, "0", i.id)) {
					return true;
				}
			}
		}
		return false;
	}

	private MessageLite backgrounds(Req r) {
		MPBgImgList.MsgBgImgList.Builder b = MPBgImgList.MsgBgImgList.newBuilder();
		for (String[] bg : page(data.backgrounds, r)) {
			b.addList(MPBgImgList.MsgBgImgInfo.newBuilder().setThumbnails(bg[0]).setRealImg(bg[1]));
		}
		return b.build();
	}

	private MessageLite about() {
		Map<String, String> a = data.about;
		return MPAboutUs.MsgAboutUsInfo.newBuilder().setName(a.getOrDefault("name", ""))
				.setLogoImg(a.getOrDefault("logo", "")).setAboutUrl(a.getOrDefault("url", ""))
				.setContactUserName(a.getOrDefault("contact", "")).setContactAddress(a.getOrDefault("address", ""))
				.setMobile(a.getOrDefault("mobile", "")).setLat(a.getOrDefault("lat", "")).setLng(a.getOrDefault("lng", ""))
				.build();
	}

	private MessageLite alliance() {
		MEAppAliance.MsgAppAlianceList.Builder b = MEAppAliance.MsgAppAlianceList.newBuilder();
		for (Data.App a : data.apps) {
			b.addAppAliance(MEAppAliance.MsgAppAliance.newBuilder().setAppid(a.appid).setAppName(a.name)
					.setFileSize(a.size).setDownloadCnt(a.downloads).setIconPath(a.icon).setDownloadUrl(a.url));
		}
		return b.build();
	}

	private MessageLite links(Req r) {
		List<Data.Item> l = new ArrayList<>();
		for (Data.Item x : data.links) {
			if (x.column.equals(r.p("columnId"))) {
				l.add(x);
			}
		}
		MPLinks.MsgLinksList.Builder b = MPLinks.MsgLinksList.newBuilder();
		for (Data.Item x : page(l, r)) {
			b.addList(MPLinks.MsgLinksInfo.newBuilder().setTitle(x.name).setLogo(x.img).setLink(x.link));
		}
		return b.build();
	}

	private MessageLite singles(Req r) {
		MPSingleResItem.MsgSingleResItemList.Builder b = MPSingleResItem.MsgSingleResItemList.newBuilder();
		for (Data.Item x : data.singles) {
			if (x.column.equals(r.p("columnId"))) {
				b.addList(MPSingleResItem.MsgSingleResItem.newBuilder().setId(x.id).setName(x.name));
			}
		}
		return b.build();
	}

	/** Sets a field of a message by name when its schema has it (MsgSearchInfo's fields are open). */
	private static void field(Message.Builder b, String name, String value) {
		FieldDescriptor f = b.getDescriptorForType().findFieldByName(name);
		if (f == null || f.isRepeated()) {
			return;
		}
		switch (f.getJavaType()) {
		case STRING: b.setField(f, value); break;
		case INT: b.setField(f, Integer.parseInt(value)); break;
		case LONG: b.setField(f, Long.parseLong(value)); break;
		default: break;
		}
	}

	/** MPSearch {key, page, pagecount}: published infos (type 0) and shops (type 1) whose title,
	 *  name or text holds the key. */
	private MessageLite search(Req r) {
		String key = r.p("key").trim().toLowerCase();
		require(!key.isEmpty(), "请输入搜索关键字");
		List<String[]> hits = new ArrayList<>();
		for (Data.Info i : data.infos.values()) {
			if (i.auditType == 1 && i.shop.isEmpty() && (i.title + "\n" + i.info).toLowerCase().contains(key)) {
				hits.add(new String[] { i.id, i.title, "0", i.column, i.imgMain, i.info });
			}
		}
		for (Data.Shop s : data.shops.values()) {
			if (s.checkStatus == 1 && (s.name + "\n" + s.info + "\n" + s.address).toLowerCase().contains(key)) {
				hits.add(new String[] { s.id, s.name, "1", s.column, s.pics.isEmpty() ? "" : s.pics.get(0), s.info });
			}
		}
		if (hits.isEmpty()) {
			return null; // 无结果：空回答，应用显示"无搜索结果"
		}
		MPSearchList.MsgSearchList.Builder b = MPSearchList.MsgSearchList.newBuilder().setTotalCnt(hits.size());
		for (String[] h : page(hits, r)) {
			MPSearchList.MsgSearchInfo.Builder x = MPSearchList.MsgSearchInfo.newBuilder();
			field(x, "id", h[0]);
			field(x, "title", h[1]);
			field(x, "type", h[2]);
			field(x, "columnId", h[3]);
			field(x, "img", h[4]);
			field(x, "info", h[5]);
			b.addList(x);
		}
		return b.build();
	}

	/** L100011 {apkid, apkversion}: errorcode 0 when the app is current, else 1 with the newer version. */
	private MessageLite update(Req r) {
		Map<String, String> u = data.update;
		int latest = Integer.parseInt(u.getOrDefault("version", "0"));
		Update.Msg_Update.Builder b = Update.Msg_Update.newBuilder().setApkid(r.p("apkid"))
				.setApkversion(Integer.toString(latest)).setApkversionstr(u.getOrDefault("versionstr", ""))
				.setApkdownloadurl(u.getOrDefault("url", ""));
		b.setErrorcode(r.num("apkversion", 0) < latest ? 1 : 0);
		return b.build();
	}

	// ---------------------------------------------------------------- infos

	private MPInfoType.MsgInfoType.Builder typeNode(Data.TypeNode t) {
		MPInfoType.MsgInfoType.Builder b = MPInfoType.MsgInfoType.newBuilder().setId(t.id).setName(t.name).setUrl(t.url);
		for (Data.TypeNode c : data.types) {
			if (c.kind.equals("info") && c.parent.equals(t.id)) {
				b.addChildTypeInfo(typeNode(c));
			}
		}
		return b;
	}

	/** MPInfoType {id ("00" = the column's root), columnId} → that node with its sub-categories. */
	private MessageLite infoTypes(Req r) {
		Data.Column c = column(r.p("columnId"));
		String id = r.p("id");
		if (!id.isEmpty() && !id.equals("00")) {
			Data.TypeNode t = type(id);
			require(t != null && t.kind.equals("info") && t.column.equals(c.id), "分类不存在");
			return typeNode(t).build();
		}
		MPInfoType.MsgInfoType.Builder b = MPInfoType.MsgInfoType.newBuilder().setId("00").setName(c.name);
		for (Data.TypeNode t : data.types) {
			if (t.kind.equals("info") && t.column.equals(c.id) && t.parent.isEmpty()) {
				b.addChildTypeInfo(typeNode(t));
			}
		}
		return b.build();
	}

	private MPInfoList.MsgInfo.Builder infoMsg(Data.Info i) {
		MPInfoList.MsgInfo.Builder b = MPInfoList.MsgInfo.newBuilder().setId(i.id).setTitle(i.title).setImgMain(i.imgMain)
				.setReleaseTime(i.time).setInfo(i.info).setColumnId(i.column).setShopId(i.shop).setTypeId(i.type)
				.setTypeName(typeName(i.type)).setShowBook(i.showBook).setAuditType(i.auditType)
				.setReservationCnt(i.shop.isEmpty() ? pendingBookings(null, i.id) : 0).addAllImgShow(i.imgShow);
		for (Data.PropVal p : i.props) {
			b.addPropertyList(MPInfoList.MsgPropertyInfo.newBuilder().setId(p.id).setCode(p.code).setValue(p.value));
		}
		return b;
	}

	private static final Comparator<Data.Info> NEWEST = (a, b) -> {
		int c = b.time.compareTo(a.time);
		return c != 0 ? c : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id));
	};

	/** the focus pictures of a column, sent with every page of its infos and shops */
	private List<MPInfoList.MsgFocus> focus(String col) {
		List<MPInfoList.MsgFocus> l = new ArrayList<>();
		for (Data.Focus f : data.focus) {
			if (f.column.equals(col)) {
				l.add(MPInfoList.MsgFocus.newBuilder().setImg(f.img).setTitle(f.title).setRefType(f.refType).setRefId(f.refId).build());
			}
		}
		return l;
	}

	/** MPInfoList {columnId, typeId, page, pagecount, isFavorites}: published infos of a column
	 *  (and category), newest first, with the column's focus pictures on every page;
	 *  isFavorites=1 → only the user's favourites. */
	private MessageLite infoList(Req r) {
		boolean fav = r.p("isFavorites").equals("1");
		Data.User u = fav ? r.user() : null;
		String col = r.p("columnId"), type = r.p("typeId");
		List<Data.Info> l = new ArrayList<>();
		for (Data.Info i : data.infos.values()) {
			if (i.shop.isEmpty() && i.auditType == 1 && (col.isEmpty() || i.column.equals(col))
					&& (type.isEmpty() || under(i.type, type)) && (!fav || isFavourite(u, "0", i.id))) {
				l.add(i);
			}
		}
		l.sort(NEWEST);
		MPInfoList.MsgInfoDetail.Builder b = MPInfoList.MsgInfoDetail.newBuilder();
		if (!fav) {
			b.addAllFocusList(focus(col));
		}
		for (Data.Info i : page(l, r)) {
			b.addInfoList(infoMsg(i));
		}
		return b.build();
	}

	/** MPInfoDetail {id, columnId}: a published info (or the user's own) with its web page, comment
	 *  count and the user's favourite; without id the newest info of the column (a column of type 1). */
	private MessageLite infoDetail(Req r) {
		Data.User u = r.userOrNull();
		Data.Info i = data.infos.get(r.p("id"));
		if (r.p("id").isEmpty()) {
			List<Data.Info> l = new ArrayList<>();
			for (Data.Info x : data.infos.values()) {
				if (x.shop.isEmpty() && x.auditType == 1 && x.column.equals(r.p("columnId"))) {
					l.add(x);
				}
			}
			l.sort(NEWEST);
			i = l.isEmpty() ? null : l.get(0);
		}
		require(i != null && (i.auditType == 1 || (u != null && i.owner.equals(u.id))), "信息不存在");
		return infoMsg(i).setInfoUrl("/pages/info/" + i.id + ".html").setCommentCnt(comments("0", i.id).size())
				.setIsFavorites(isFavourite(u, "0", i.id) ? 1 : 0).build();
	}

	/** MPProperty {columnId}: the properties an info (column type 0) or shop (type 3) asks for;
	 *  with a shop id in columnId (ActProductInfoAdd) the product properties of that shop's column. */
	private MessageLite properties(Req r) {
		String id = r.p("columnId"), kind;
		Data.Shop s = data.shops.get(id);
		if (s != null) {
			id = s.column;
			kind = "product";
		} else {
			kind = column(id).type.equals("3") ? "shop" : "info";
		}
		MPPropertyList.MsgPropertyList.Builder b = MPPropertyList.MsgPropertyList.newBuilder();
		for (Data.Prop p : data.props) {
			if (p.column.equals(id) && p.kind.equals(kind)) {
				b.addPropertyList(MPInfoList.MsgPropertyInfo.newBuilder().setId(p.id).setCode(p.code).setValue(""));
			}
		}
		return b.build();
	}

	private List<Data.PropVal> propVals(List<MPInfoList.MsgPropertyInfo> l) {
		List<Data.PropVal> v = new ArrayList<>();
		for (MPInfoList.MsgPropertyInfo p : l) {
			require(p.getValue().length() <= 50, "自定义属性值不能超过50字");
			v.add(new Data.PropVal(p.getId(), p.getCode(), p.getValue()));
		}
		return v;
	}

	/** MPInfoAdd: payload MsgInfo; a user's contribution to a column, or (shopId set) a product of
	 *  the user's shop; with an id, the edit of one the user owns. */
	private MessageLite infoAdd(Req r) throws InvalidProtocolBufferException {
		Data.User u = r.user();
		MPInfoList.MsgInfo m = MPInfoList.MsgInfo.parseFrom(r.body);
		require(!m.getTitle().trim().isEmpty(), m.getShopId().isEmpty() ? "标题不能为空" : "产品名称不能为空");
		require(m.getTitle().length() <= 100, m.getShopId().isEmpty() ? "标题不能超过100字" : "产品名称不能超过100字");
		Data.Info i;
		if (!m.getId().isEmpty()) {
			i = data.infos.get(m.getId());
			require(i != null, "信息不存在");
			require(i.shop.isEmpty() ? i.owner.equals(u.id) : data.shops.get(i.shop).owner.equals(u.id), "无权修改该信息");
		} else {
			i = new Data.Info();
			i.id = data.newId();
			i.owner = u.id;
			i.shop = m.getShopId();
		}
		if (!i.shop.isEmpty()) {
			Data.Shop s = data.shops.get(i.shop);
			require(s != null, "商户不存在");
			require(s.owner.equals(u.id), "无权管理该商户");
			i.column = s.column;
			i.auditType = 1;
			i.showBook = 1;
		} else {
			require(!m.getInfo().trim().isEmpty(), "内容不能为空");
			Data.Column c = column(m.getId().isEmpty() ? m.getColumnId() : i.column);
			require(c.type.equals("0") && c.contribute == 1, "该栏目不接受投稿");
			i.column = c.id;
			i.auditType = c.contributeCheck == 1 ? 2 : 1;
			i.showBook = c.showBook;
			Data.TypeNode t = m.getTypeId().isEmpty() ? null : type(m.getTypeId());
			require(m.getTypeId().isEmpty() || (t != null && t.kind.equals("info") && t.column.equals(c.id)), "分类不存在");
			i.type = m.getTypeId();
		}
		i.title = m.getTitle().trim();
		i.info = m.getInfo();
		i.props = propVals(m.getPropertyListList());
		i.imgMain = m.getImgMainByteCount() > 0 ? store(m.getImgMainByte(0), "info") : "";
		i.imgShow = new ArrayList<>();
		for (ByteString pic : m.getPicByteList()) {
			i.imgShow.add(store(pic, "info"));
		}
		i.time = Data.now();
		data.infos.put(i.id, i);
		return null;
	}

	private Data.Info ownInfo(Req r, Data.User u) {
		Data.Info i = data.infos.get(r.p("infoId"));
		require(i != null && i.shop.isEmpty(), "信息不存在");
		require(i.owner.equals(u.id), "无权查看该信息");
		return i;
	}

	private MessageLite myInfos(Req r) {
		Data.User u = r.user();
		List<Data.Info> l = new ArrayList<>();
		for (Data.Info i : data.infos.values()) {
			if (i.shop.isEmpty() && i.owner.equals(u.id)) {
				l.add(i);
			}
		}
		l.sort(NEWEST);
		MPInfoList.MsgInfoDetail.Builder b = MPInfoList.MsgInfoDetail.newBuilder();
		for (Data.Info i : page(l, r)) {
			b.addInfoList(infoMsg(i));
		}
		return b.build();
	}

	private MessageLite myInfo(Req r) {
		return infoMsg(ownInfo(r, r.user())).build();
	}

	/** MPUserInformationUpdate {accountId, infoId, status}: status 0 deletes the user's info
	 *  or a product of the user's shop. */
	private MessageLite myInfoUpdate(Req r) {
		Data.User u = r.user();
		Data.Info p = data.infos.get(r.p("infoId"));
		Data.Info i = p != null && !p.shop.isEmpty() && data.shops.get(p.shop).owner.equals(u.id) ? p : ownInfo(r, u);
		require(r.p("status").equals("0"), "不支持的操作");
		data.infos.remove(i.id);
		data.favourites.removeIf(f -> f.endsWith("|0|" + i.id));
		return null;
	}

	// ---------------------------------------------------------------- shops

	private MPShop.MsgShopInfo.Builder shopMsg(Data.Shop s, Data.User u, String lat, String lng, boolean detail) {
		Data.Column c = data.columns.get(s.column);
		List<Data.Comment> cs = comments("1", s.id);
		MPShop.MsgShopInfo.Builder b = MPShop.MsgShopInfo.newBuilder().setId(s.id).setName(s.name).setShowName(c.showName)
				.setInfo(s.info).setAddress(s.address).setPhone(s.phone).setLat(s.lat).setLng(s.lng)
				.setImg(s.pics.isEmpty() ? "" : s.pics.get(0)).addAllPics(s.pics).addAllInfoPics(s.pics)
				.setColumnId(s.column).setTypeId(s.type).setTypeName(typeName(s.type)).setQq(s.qq).setNickName(s.nickName)
				.setShopUrl("/pages/shop/" + s.id + ".html").setCommentCnt(cs.size())
				.setAvgStarCnt(avgStars(s)).setShowComment(c.showComment)
				.setCommentStar(c.commentStar).setIsFavorites(isFavourite(u, "1", s.id) ? 1 : 0)
				.setShowFavorites(c.showFavorites).setShowShare(c.showShare).setResercationCnt(pendingBookings(s.id, null))
				.setCheckStatus(s.checkStatus).setIsShopScanCode(s.scanCode);
		double km = km(lat, lng, s.lat, s.lng);
		if (!Double.isNaN(km)) {
			b.setRange(km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
		}
		for (Data.PropVal p : s.props) {
			b.addPropertyList(MPInfoList.MsgPropertyInfo.newBuilder().setId(p.id).setCode(p.code).setValue(p.value));
		}
		if (detail) {
			for (Data.Info i : data.infos.values()) {
				if (i.shop.equals(s.id) && i.auditType == 1) {
					b.addList(infoMsg(i));
				}
			}
		}
		return b;
	}

	private float avgStars(Data.Shop s) {
		int stars = 0, n = 0;
		for (Data.Comment x : comments("1", s.id)) {
			if (x.star > 0) {
				stars += x.star;
				n++;
			}
		}
		return n == 0 ? 0f : (float) stars / n;
	}

	/** MPShop {columnId, typeId, distance (km), orderType (0 default, 1 nearest, 2 best rated), lat, lng,
	 *  page, pagecount, isFavorites}: the approved shops of a column. */
	private MessageLite shopList(Req r) {
		boolean fav = r.p("isFavorites").equals("1");
		Data.User u = fav ? r.user() : r.userOrNull();
		String col = r.p("columnId"), type = r.p("typeId"), lat = r.p("lat"), lng = r.p("lng");
		double within;
		try {
			within = Double.parseDouble(r.p("distance"));
		} catch (NumberFormatException e) {
			within = 0;
		}
		List<Data.Shop> l = new ArrayList<>();
		for (Data.Shop s : data.shops.values()) {
			if (s.checkStatus != 1 || (!col.isEmpty() && !s.column.equals(col)) || (!type.isEmpty() && !under(s.type, type))
					|| (fav && !isFavourite(u, "1", s.id))) {
				continue;
			}
			double km = km(lat, lng, s.lat, s.lng);
			if (within > 0 && !(km <= within)) {
				continue;
			}
			l.add(s);
		}
		if (r.p("orderType").equals("1")) {
			l.sort(Comparator.comparingDouble(s -> {
				double km = km(lat, lng, s.lat, s.lng);
				return Double.isNaN(km) ? Double.MAX_VALUE : km;
			}));
		} else if (r.p("orderType").equals("2")) {
			l.sort((a, b) -> Float.compare(avgStars(b), avgStars(a)));
		}
		MPShop.MsgShopList.Builder b = MPShop.MsgShopList.newBuilder();
		for (Data.Shop s : page(l, r)) {
			b.addList(shopMsg(s, u, lat, lng, false));
		}
		if (!fav) {
			b.addAllFocusList(focus(col));
		}
		Data.Column c = data.columns.get(col);
		b.setUserCanAdd(c != null ? c.userCanAdd : 0);
		return b.build();
	}

	private MPShopType.MsgShopTypeInfo.Builder shopType(Data.TypeNode t) {
		MPShopType.MsgShopTypeInfo.Builder b = MPShopType.MsgShopTypeInfo.newBuilder().setId(t.id).setName(t.name).setUrl(t.url);
		for (Data.TypeNode c : data.types) {
			if (c.kind.equals("shop") && c.parent.equals(t.id)) {
				b.addChildTypeInfo(shopType(c));
			}
		}
		return b;
	}

	private MessageLite shopTypes(Req r) {
		Data.Column c = column(r.p("columnId"));
		MPShopType.MsgShopTypeList.Builder b = MPShopType.MsgShopTypeList.newBuilder();
		for (Data.TypeNode t : data.types) {
			if (t.kind.equals("shop") && t.column.equals(c.id) && t.parent.isEmpty()) {
				b.addList(shopType(t));
			}
		}
		return b.build();
	}

	private MessageLite distances(Req r) {
		return MPShopDistance.MsgShopDistanceList.newBuilder().addAllDistanceList(column(r.p("columnId")).distances).build();
	}

	/** MPShopDetail {id, columnId}: one shop with its products; unapproved shops only for their owner. */
	private MessageLite shopDetail(Req r) {
		Data.User u = r.userOrNull();
		Data.Shop s = data.shops.get(r.p("id"));
		require(s != null && (s.checkStatus == 1 || (u != null && s.owner.equals(u.id))), "商户不存在");
		return shopMsg(s, u, r.p("lat"), r.p("lng"), true).build();
	}

	/** MPShopAdd: payload MsgShopInfo; a new shop of the user in a column open to users, or
	 *  (id set) the edit of the user's shop. */
	private MessageLite shopAdd(Req r) throws InvalidProtocolBufferException {
		Data.User u = r.user();
		MPShop.MsgShopInfo m = MPShop.MsgShopInfo.parseFrom(r.body);
		require(!m.getName().trim().isEmpty(), "名称不能为空");
		require(m.getName().length() <= 30, "名称不能超过30字");
		require(!m.getPhone().trim().isEmpty(), "电话不能为空");
		require(!m.getAddress().trim().isEmpty(), "地址不能为空");
		require(m.getPicByteCount() > 0, "至少添加一张图片");
		Data.Shop s;
		if (!m.getId().isEmpty()) {
			s = data.shops.get(m.getId());
			require(s != null, "商户不存在");
			require(s.owner.equals(u.id), "无权修改该商户");
		} else {
			Data.Column c = column(m.getColumnId());
			require(c.type.equals("3") && c.userCanAdd == 1, "该栏目不能添加商户");
			s = new Data.Shop();
			s.id = data.newId();
			s.column = c.id;
			s.owner = u.id;
		}
		Data.Column c = data.columns.get(s.column);
		Data.TypeNode t = m.getTypeId().isEmpty() ? null : type(m.getTypeId());
		require(m.getTypeId().isEmpty() || (t != null && t.kind.equals("shop") && t.column.equals(c.id)), "分类不存在");
		s.type = m.getTypeId();
		s.name = m.getName().trim();
		s.info = m.getInfo();
		s.address = m.getAddress().trim();
		s.phone = m.getPhone().trim();
		s.lat = m.getLat();
		s.lng = m.getLng();
		s.qq = m.getQq();
		s.nickName = m.getNickName();
		s.props = propVals(m.getPropertyListList());
		s.pics = new ArrayList<>();
		for (ByteString pic : m.getPicByteList()) {
			s.pics.add(store(pic, "shop"));
		}
		s.checkStatus = c.shopCheck == 1 ? 2 : 1;
		data.shops.put(s.id, s);
		return null;
	}

	private MessageLite myShops(Req r) {
		Data.User u = r.user();
		List<Data.Shop> l = new ArrayList<>();
		for (Data.Shop s : data.shops.values()) {
			if (s.owner.equals(u.id)) {
				l.add(s);
			}
		}
		MPShop.MsgShopList.Builder b = MPShop.MsgShopList.newBuilder();
		for (Data.Shop s : page(reversed(l), r)) {
			b.addList(shopMsg(s, u, "", "", false));
		}
		return b.build();
	}

	/** MPShopInformation {shopId, infoId}: a product of the user's shop, for editing. */
	private MessageLite product(Req r) {
		Data.User u = r.user();
		Data.Shop s = data.shops.get(r.p("shopId"));
		require(s != null, "商户不存在");
		require(s.owner.equals(u.id), "无权管理该商户");
		Data.Info i = data.infos.get(r.p("infoId"));
		require(i != null && i.shop.equals(s.id), "产品不存在");
		return infoMsg(i).build();
	}

	// ---------------------------------------------------------------- comments, favourites, shares

	/** The commented or favourite target: type 1 a shop, type 0 an info; returns its column. */
	private Data.Column target(String type, String id) {
		if (type.equals("1")) {
			Data.Shop s = data.shops.get(id);
			require(s != null, "商户不存在");
			return data.columns.get(s.column);
		}
		Data.Info i = data.infos.get(id);
		require(i != null, "信息不存在");
		return data.columns.get(i.column);
	}

	/** MEDiscuss {infoId, type, page, pagecount}: published comments, newest first. */
	private MessageLite discussList(Req r) {
		MEDiscuss.MsgDiscussList.Builder b = MEDiscuss.MsgDiscussList.newBuilder();
		for (Data.Comment c : page(reversed(comments(r.p("type"), r.p("infoId"))), r)) {
			Data.User u = data.users.get(c.user);
			boolean anony = c.anony.equals("1") || u == null;
			b.addList(MEDiscuss.MsgDiscussInfo.newBuilder().setInfoId(c.target).setInfo(c.info).setStar(c.star)
					.setIsAnony(c.anony).setType(c.type).setImg(c.img)
					.setAccountName(anony ? "匿名用户" : u.nickName.isEmpty() ? u.account : u.nickName)
					.setAccountImg(anony ? "" : u.headImg).setCreateTime(c.time));
		}
		return b.build();
	}

	/** MEDiscussAdd: payload MsgDiscussInfo → MsgDiscussIsCheck ("0" published, "1" awaits review). */
	private MessageLite discussAdd(Req r) throws InvalidProtocolBufferException {
		Data.User u = r.user();
		MEDiscuss.MsgDiscussInfo m = MEDiscuss.MsgDiscussInfo.parseFrom(r.body);
		require(!m.getInfo().trim().isEmpty(), "评论内容不能为空");
		require(m.getInfo().length() <= 140, "评论内容不能超过140字");
		Data.Column col = target(m.getType(), m.getInfoId());
		Data.Comment c = new Data.Comment();
		c.id = data.newId();
		c.type = m.getType().equals("1") ? "1" : "0";
		c.target = m.getInfoId();
		c.user = u.id;
		c.info = m.getInfo();
		c.star = Math.max(0, Math.min(5, m.getStar()));
		c.anony = m.getIsAnony().equals("1") ? "1" : "0";
		c.time = Data.now();
		c.pending = col != null && col.commentCheck == 1;
		if (!m.getImgByte().isEmpty()) {
			c.img = store(m.getImgByte(), "comment");
		}
		data.comments.add(c);
		return MEDiscuss.MsgDiscussIsCheck.newBuilder().setIsCheck(c.pending ? "1" : "0").build();
	}

	/** MEFavoritesAdd / MEFavoritesRemove {infoId, type (1 shop, 0 info)}. */
	private MessageLite favourite(Req r, boolean add) {
		Data.User u = r.user();
		String type = r.p("type").equals("1") ? "1" : "0", key = u.id + "|" + type + "|" + r.p("infoId");
		if (add) {
			target(type, r.p("infoId"));
			data.favourites.add(key);
		} else {
			require(data.favourites.remove(key), "该信息未收藏");
		}
		return null;
	}

	/** MPShareSuccess {infoId, type, accountId}: counts a share. */
	private MessageLite share(Req r) {
		data.shares.merge(r.p("type") + "|" + r.p("infoId"), 1, Integer::sum);
		return null;
	}

	// ---------------------------------------------------------------- bookings

	/** MPReservationAdd {infoId, shopId, type, phone, account, resTime, remark, lng, lat, address}:
	 *  type 0 books single-appointment items (infoId = their ids, comma separated); otherwise a
	 *  shop, a product of a shop (both ids) or an info. */
	private MessageLite reserve(Req r) {
		Data.User u = r.user();
		require(!r.p("phone").isEmpty(), "请输入联系电话");
		require(!r.p("account").isEmpty(), "请输入联系人");
		require(!r.p("resTime").isEmpty(), "请选择预约时间");
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d H:m");
			f.setLenient(false);
			f.parse(r.p("resTime"));
		} catch (ParseException e) {
			throw new ApiError(FAIL, "预约时间格式错误");
		}
		Data.Booking b = new Data.Booking();
		b.type = r.p("type");
		String owner = "", pushType = "";
		if (b.type.equals("0")) {
			List<String> names = new ArrayList<>();
			for (String id : r.p("infoId").split(",")) {
				Data.Item it = null;
				for (Data.Item x : data.singles) {
					if (x.id.equals(id.trim())) {
						it = x;
					}
				}
				require(it != null, "预约项目不存在");
				names.add(it.name);
			}
			b.infoId = r.p("infoId");
			b.info = String.join(",", names);
		} else {
			Data.Shop s = r.p("shopId").isEmpty() ? null : data.shops.get(r.p("shopId"));
			Data.Info i = r.p("infoId").isEmpty() ? null : data.infos.get(r.p("infoId"));
			require(s != null || r.p("shopId").isEmpty(), "商户不存在");
			require(i != null || r.p("infoId").isEmpty(), "信息不存在");
			require(s != null || i != null, "请选择预约项目");
			if (s != null) {
				require(i == null || i.shop.equals(s.id), "产品不存在");
				b.shopId = s.id;
				b.info = i == null ? s.name : s.name + "-" + i.title;
				owner = s.owner;
				pushType = "4001";
			} else {
				require(i.showBook == 1, "该信息不接受预约");
				b.info = i.title;
				owner = i.owner;
				pushType = "4002";
			}
			b.infoId = i == null ? "" : i.id;
		}
		b.id = data.newId();
		b.user = u.id;
		b.phone = r.p("phone");
		b.account = r.p("account");
		b.resTime = r.p("resTime");
		b.remark = r.p("remark");
		b.lat = r.p("lat");
		b.lng = r.p("lng");
		b.address = r.p("address");
		b.created = System.currentTimeMillis();
		data.bookings.put(b.id, b);
		if (!owner.isEmpty()) {
			push(owner, pushType, "新的预约", b.account + " 预约了 " + b.info + "（" + b.resTime + "）", b.id,
					b.shopId.isEmpty() ? b.infoId : b.shopId);
		}
		return null;
	}

	private String ownerOf(Data.Booking b) {
		if (!b.shopId.isEmpty()) {
			return data.shops.get(b.shopId).owner;
		}
		if (!b.type.equals("0") && data.infos.containsKey(b.infoId)) {
			return data.infos.get(b.infoId).owner;
		}
		return "";
	}

	/** The booking of that id; the user must own its shop or info, or (ownerOnly false) may also be its maker. */
	private Data.Booking booking(Req r, String id, boolean ownerOnly) {
		Data.User u = r.user();
		Data.Booking b = data.bookings.get(id);
		require(b != null, "预约不存在");
		boolean owner = ownerOf(b).equals(u.id);
		require(owner || (!ownerOnly && b.user.equals(u.id)), "无权操作该预约");
		return b;
	}

	private MPResList.MsgResInfo.Builder resMsg(Data.Booking b) {
		Data.User booker = data.users.get(b.user);
		Data.Shop s = data.shops.get(b.shopId);
		return MPResList.MsgResInfo.newBuilder().setId(b.id).setStatus(b.status).setResTime(b.resTime).setInfo(b.info)
				.setPhone(b.phone).setRemark(b.remark).setAccount(b.account)
				.setResAccount(booker == null ? "" : booker.account).setRefused(b.refused).setAddress(b.address)
				.setArriveTime(b.arriveTime).setIsScan(b.isScan)
				.setCodeScan(b.code.isEmpty() ? "" : "/files/code/" + b.code + ".png")
				.setIsShopScanCode(s == null ? 0 : s.scanCode).setLat(b.lat).setLng(b.lng);
	}

	/** MPResList {page, pagecount} → the user's bookings; with shopId / infoId (and status) → the
	 *  bookings of the user's shop / info. Newest first. */
	private MessageLite resList(Req r) {
		Data.User u = r.user();
		String shopId = r.p("shopId"), infoId = r.p("infoId"), status = r.p("status");
		if (!shopId.isEmpty()) {
			Data.Shop s = data.shops.get(shopId);
			require(s != null, "商户不存在");
			require(s.owner.equals(u.id), "无权管理该商户");
		} else if (!infoId.isEmpty()) {
			Data.Info i = data.infos.get(infoId);
			require(i != null, "信息不存在");
			require(i.owner.equals(u.id), "无权管理该信息");
		}
		List<Data.Booking> l = new ArrayList<>();
		for (Data.Booking b : data.bookings.values()) {
			boolean mine = !shopId.isEmpty() ? b.shopId.equals(shopId)
					: !infoId.isEmpty() ? b.shopId.isEmpty() && !b.type.equals("0") && b.infoId.equals(infoId)
					: b.user.equals(u.id);
			if (mine && (status.isEmpty() || b.status.equals(status))) {
				l.add(b);
			}
		}
		MPResList.MsgResList.Builder out = MPResList.MsgResList.newBuilder();
		for (Data.Booking b : page(reversed(l), r)) {
			out.addList(resMsg(b));
		}
		return out.build();
	}

	/** MPResUpdate {id, status, refused}: the owner agrees (1) or refuses (2, with reason) a waiting
	 *  booking; its maker cancels (4) one not yet used. {shopId, code}: the check-in by code. */
	private MessageLite resUpdate(Req r) {
		if (!r.p("code").isEmpty()) {
			return resScan(r);
		}
		String status = r.p("status");
		Data.Booking b;
		if (status.equals("4")) {
			b = booking(r, r.p("id"), false);
			require(b.user.equals(r.user().id), "无权操作该预约");
			require(b.status.equals("0") || (b.status.equals("1") && (b.isScan == 2 || b.code.isEmpty())), "该预约不能取消");
			b.status = "4";
			return null;
		}
		require(status.equals("1") || status.equals("2"), "预约状态错误");
		b = booking(r, r.p("id"), true);
		require(b.status.equals("0"), "该预约已处理");
		b.status = status;
		String text;
		if (status.equals("1")) {
			Data.Shop s = data.shops.get(b.shopId);
			if (s != null && s.scanCode == 1) {
				b.code = String.format("%08d", random.nextInt(100000000));
				b.isScan = 2;
				data.files.put("/files/code/" + b.code + ".png", Png.digits(b.code, 6, 0x000000, 0xffffff));
			}
			text = "已同意";
		} else {
			b.refused = r.p("refused");
			text = "已拒绝" + (b.refused.isEmpty() ? "" : "：" + b.refused);
		}
		push(b.user, "5001", "预约状态更新", "您的预约 " + b.info + "（" + b.resTime + "）" + text, b.id, b.shopId);
		return null;
	}

	/** MPResUpdateUnIsScan {id}: the owner marks an agreed scan-code booking as not come. */
	private MessageLite resNoShow(Req r) {
		Data.Booking b = booking(r, r.p("id"), true);
		require(b.status.equals("1") && b.isScan == 2, "该预约不能标记为未到店");
		b.isScan = 0;
		return null;
	}

	/** MPResUpdate {shopId, code}: the shop owner checks in the booking whose code was scanned. */
	private MessageLite resScan(Req r) {
		Data.User u = r.user();
		Data.Shop s = data.shops.get(r.p("shopId"));
		require(s != null, "商户不存在");
		require(s.owner.equals(u.id), "无权管理该商户");
		for (Data.Booking b : data.bookings.values()) {
			if (b.shopId.equals(s.id) && !b.code.isEmpty() && b.code.equals(r.p("code"))) {
				require(b.status.equals("1") && b.isScan == 2, "该预约码已使用或已失效");
				b.isScan = 1;
				b.arriveTime = Data.now();
				return null;
			}
		}
		throw new ApiError(FAIL, "无效的预约码");
	}

	// ---------------------------------------------------------------- push, feedback

	private MPPush.MsgPushParams.Builder pushMsg(Data.Push p) {
		return MPPush.MsgPushParams.newBuilder().setId(p.id).setTitle(p.title).setContent(p.content).setType(p.type)
				.setRefId(p.refId).setRefDate(p.date).setShopId(p.shopId).setColumnId(p.columnId)
				.setColumnName(p.columnName).setUrl(p.url);
	}

	private List<Data.Push> pushesFor(Data.User u) {
		List<Data.Push> l = new ArrayList<>();
		for (Data.Push p : data.pushes) {
			if (p.user.isEmpty() || (u != null && p.user.equals(u.id))) {
				l.add(p);
			}
		}
		l.sort((a, b) -> Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
		return l;
	}

	/** MPPushList {page, pagecount}: the pushes to everyone and to the logged-in user, newest first. */
	private MessageLite pushList(Req r) {
		MPPush.MsgPushList.Builder b = MPPush.MsgPushList.newBuilder();
		for (Data.Push p : page(pushesFor(r.userOrNull()), r)) {
			b.addList(pushMsg(p));
		}
		return b.build();
	}

	/** MPPushParams {id}: one push (marked read for this user or device). */
	private MessageLite pushParams(Req r) {
		Data.User u = r.userOrNull();
		for (Data.Push p : pushesFor(u)) {
			if (p.id.equals(r.p("id"))) {
				data.pushRead.add((u != null ? u.id : r.p("deviceid")) + "|" + p.id);
				return pushMsg(p).build();
			}
		}
		throw new ApiError(FAIL, "消息不存在");
	}

	/** MEPushAccesss {accountId, deviceToken, access}: a device's push switch and account. */
	private MessageLite pushAccess(Req r) {
		require(!r.p("deviceToken").isEmpty(), "设备标识为空");
		data.pushAccess.put(r.p("deviceToken"), new String[] { r.p("accountId"), r.p("access").equals("1") ? "1" : "0" });
		return null;
	}

	private MessageLite feedbackAdd(Req r) {
		String contact = r.p("contactInfo").trim(), info = r.p("info").trim();
		require(!contact.isEmpty(), "联系方式不能为空");
		require(contact.length() <= 50, "联系方式不能超过50字");
		require(!info.isEmpty(), "内容不能为空");
		require(info.length() <= 200, "内容不能超过200字");
		Data.User u = r.userOrNull();
		Data.Feedback f = new Data.Feedback();
		f.user = u == null ? "" : u.id;
		f.device = r.p("deviceid");
		f.contact = contact;
		f.info = info;
		data.feedbacks.add(f);
		return null;
	}

	/** MPFeedBackList {page, pagecount}: the user's feedback (or this device's when logged out), newest first. */
	private MessageLite feedbackList(Req r) {
		Data.User u = r.userOrNull();
		List<Data.Feedback> l = new ArrayList<>();
		for (Data.Feedback f : data.feedbacks) {
			if (u != null ? f.user.equals(u.id) : f.user.isEmpty() && f.device.equals(r.p("deviceid"))) {
				l.add(f);
			}
		}
		MPFeedBack.MsgFeedBackList.Builder b = MPFeedBack.MsgFeedBackList.newBuilder();
		for (Data.Feedback f : page(reversed(l), r)) {
			b.addList(MPFeedBack.MsgFeedBack.newBuilder().setInfo(f.info).setReplyInfo(f.reply));
		}
		return b.build();
	}
}
