/*
 * Stand-in for the app's portal server (see PortalServer): its in-memory data and the parser
 * of its seed file. The seed is plain text, one record a line:
 *   kind | key=value | key=value ...
 * '#' starts a comment line; list values are separated by ',', property pairs by ';' with
 * ':' between name and value; "{base}" in a value stands for the server's own http address.
 * Everything the clients write lives here for the life of the server.
 */
package portal.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Data {

	static final class Column {
		String id, name, type, img = "", bgcolor = "", url = "", showName = "";
		int typeShow, infoShow, contribute, contributeCheck, showComment, commentStar, showFavorites, showShare,
				commentCheck, userCanAdd, shopCheck, showBook;
		List<String> distances = new ArrayList<>();
	}

	/** A category: info type (kind "info") or shop type (kind "shop"). */
	static final class TypeNode {
		String id, column, parent = "", name, url = "", kind;
	}

	/** A property a column asks for: kind "info", "shop" or "product". */
	static final class Prop {
		String id, column, kind, code;
	}

	static final class PropVal {
		String id, code, value;

		PropVal(String id, String code, String value) {
			this.id = id;
			this.code = code;
			this.value = value;
		}
	}

	static final class User {
		String id, account, password, nickName = "", sex = "", birthday = "", location = "", email = "", qq = "",
				mobile = "", headImg = "";
	}

	/** An info item of a column, or a product of a shop (shop non-empty). */
	static final class Info {
		String id, column = "", shop = "", type = "", title = "", imgMain = "", info = "", time = "", owner = "";
		int auditType = 1, showBook;
		List<String> imgShow = new ArrayList<>();
		List<PropVal> props = new ArrayList<>();
	}

	static final class Shop {
		String id, column, type = "", name = "", info = "", address = "", phone = "", lat = "", lng = "", qq = "",
				nickName = "", owner = "";
		int checkStatus = 1, scanCode;
		List<String> pics = new ArrayList<>();
		List<PropVal> props = new ArrayList<>();
	}

	static final class Focus {
		String column, img, title, refType, refId;
	}

	static final class Item {
		String id, column, name, img = "", link = "";
	}

	static final class App {
		String appid, name, size, downloads, icon, url;
	}

	static final class Address {
		String name;
		List<Address> children = new ArrayList<>();
	}

	static final class Push {
		String id, title = "", content = "", type, refId = "", shopId = "", columnId = "", columnName = "", url = "",
				date, user = "";
	}

	static final class Comment {
		String id, type, target, user, info, img = "", time, anony = "0";
		int star;
		boolean pending;
	}

	static final class Feedback {
		String user, device, contact, info, reply = "";
	}

	static final class Booking {
		String id, user, type, infoId = "", shopId = "", phone, account, resTime, remark, lat, lng, address, info,
				status = "0", refused = "", code = "", arriveTime = "";
		int isScan;
		long created;
	}

	final String base;
	final Map<String, Column> columns = new LinkedHashMap<>();
	final List<TypeNode> types = new ArrayList<>();
	final List<Prop> props = new ArrayList<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Info> infos = new LinkedHashMap<>();
	final Map<String, Shop> shops = new LinkedHashMap<>();
	final List<Focus> focus = new ArrayList<>();
	final List<Item> singles = new ArrayList<>();
	final List<Item> links = new ArrayList<>();
	final List<App> apps = new ArrayList<>();
	final List<String> carousel = new ArrayList<>();
	final List<String[]> backgrounds = new ArrayList<>();
	final Map<String, String> about = new HashMap<>();
	final Map<String, String[]> pages = new HashMap<>();
	final List<Address> addresses = new ArrayList<>();
	final List<Push> pushes = new ArrayList<>();
	final List<Comment> comments = new ArrayList<>();
	final List<Feedback> feedbacks = new ArrayList<>();
	final Map<String, Booking> bookings = new LinkedHashMap<>();
	final Map<String, String> update = new HashMap<>();
	final Map<String, String> modules = new LinkedHashMap<>();
	final Map<String, byte[]> files = new HashMap<>();

	/** "user|type|id" of every favourite. */
	final Set<String> favourites = new HashSet<>();
	/** verify token → user id. */
	final Map<String, String> sessions = new HashMap<>();
	/** device id → captcha text. */
	final Map<String, String> captchas = new HashMap<>();
	/** device token → {account id, access}. */
	final Map<String, String[]> pushAccess = new HashMap<>();
	/** "user-or-device|push id" of every push read. */
	final Set<String> pushRead = new HashSet<>();
	/** "type|id" → share count. */
	final Map<String, Integer> shares = new HashMap<>();

	private long nextId;

	Data(String base) {
		this.base = base;
	}

	synchronized String newId() {
		return Long.toString(nextId++);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String md5(String s) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				sb.append(Character.forDigit(x >> 4 & 15, 16)).append(Character.forDigit(x & 15, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- seed parser

	void load(InputStream in) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String line;
		int n = 0;
		long maxId = 0;
		Set<String> ids = new HashSet<>();
		while ((line = r.readLine()) != null) {
			n++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|");
			String kind = parts[0].trim();
			Map<String, String> f = new HashMap<>();
			for (int i = 1; i < parts.length; i++) {
				String p = parts[i].trim();
				int eq = p.indexOf('=');
				if (eq <= 0) {
					throw new IOException("seed line " + n + ": no key=value in '" + p + "'");
				}
				f.put(p.substring(0, eq).trim(), p.substring(eq + 1).trim().replace("{base}", base));
			}
			try {
				String id = record(kind, f);
				if (id != null) {
					if (!ids.add(id)) {
						throw new IOException("id " + id + " used twice");
					}
					maxId = Math.max(maxId, Long.parseLong(id));
				}
			} catch (RuntimeException e) {
				throw new IOException("seed line " + n + ": " + e, e);
			}
		}
		nextId = maxId + 1;
	}

	private static String req(Map<String, String> f, String k) {
		String v = f.get(k);
		if (v == null) {
			throw new IllegalArgumentException("missing " + k);
		}
		return v;
	}

	private static String opt(Map<String, String> f, String k) {
		String v = f.get(k);
		return v == null ? "" : v;
	}

	private static int num(Map<String, String> f, String k) {
		String v = f.get(k);
		return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
	}

	private static List<String> list(Map<String, String> f, String k) {
		String v = opt(f, k);
		List<String> l = new ArrayList<>();
		for (String s : v.split(",")) {
			if (!s.trim().isEmpty()) {
				l.add(s.trim());
			}
		}
		return l;
	}

	/** "code:value;code:value" with property ids p1, p2 ... when the seed does not name them */
	private List<PropVal> propVals(String column, String kind, String v) {
		List<PropVal> l = new ArrayList<>();
		for (String s : v.split(";")) {
			int c = s.indexOf(':');
			if (c <= 0) {
				continue;
			}
			String code = s.substring(0, c).trim();
			String id = "";
			for (Prop p : props) {
				if (p.column.equals(column) && p.kind.equals(kind) && p.code.equals(code)) {
					id = p.id;
				}
			}
			l.add(new PropVal(id, code, s.substring(c + 1).trim()));
		}
		return l;
	}

	/** Adds one seed record; returns its numeric id when it has one. */
	private String record(String kind, Map<String, String> f) {
		switch (kind) {
		case "image": {
			String[] wh = opt(f, "size").isEmpty() ? new String[] { "64", "64" } : req(f, "size").split("x");
			int color = Integer.parseInt(req(f, "color").replace("#", ""), 16);
			files.put(req(f, "path"), Png.tile(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), color));
			return null;
		}
		case "column": {
			Column c = new Column();
			c.id = req(f, "id");
			c.name = req(f, "name");
			c.type = req(f, "type");
			c.img = opt(f, "img");
			c.bgcolor = opt(f, "bgcolor");
			c.url = opt(f, "url");
			c.showName = opt(f, "showName");
			c.typeShow = num(f, "typeShow");
			c.infoShow = num(f, "infoShow");
			c.contribute = num(f, "contribute");
			c.contributeCheck = num(f, "contributeCheck");
			c.showComment = num(f, "showComment");
			c.commentStar = num(f, "commentStar");
			c.showFavorites = num(f, "showFavorites");
			c.showShare = num(f, "showShare");
			c.commentCheck = num(f, "commentCheck");
			c.userCanAdd = num(f, "userCanAdd");
			c.shopCheck = num(f, "shopCheck");
			c.showBook = num(f, "showBook");
			c.distances = list(f, "distances");
			columns.put(c.id, c);
			return c.id;
		}
		case "infotype":
		case "shoptype": {
			TypeNode t = new TypeNode();
			t.id = req(f, "id");
			t.column = req(f, "column");
			t.parent = opt(f, "parent");
			t.name = req(f, "name");
			t.url = opt(f, "url");
			t.kind = kind.equals("infotype") ? "info" : "shop";
			types.add(t);
			return t.id;
		}
		case "prop": {
			Prop p = new Prop();
			p.id = req(f, "id");
			p.column = req(f, "column");
			p.kind = req(f, "kind");
			p.code = req(f, "code");
			props.add(p);
			return p.id;
		}
		case "user": {
			User u = new User();
			u.id = req(f, "id");
			u.account = req(f, "account");
			u.password = md5(req(f, "password"));
			u.nickName = opt(f, "nickName");
			u.sex = opt(f, "sex");
			u.birthday = opt(f, "birthday");
			u.location = opt(f, "location");
			u.email = opt(f, "email");
			u.qq = opt(f, "qq");
			u.mobile = opt(f, "mobile");
			u.headImg = opt(f, "headImg");
			users.put(u.id, u);
			return u.id;
		}
		case "info":
		case "product": {
			Info i = new Info();
			i.id = req(f, "id");
			if (kind.equals("product")) {
				i.shop = req(f, "shop");
				i.column = shops.get(i.shop).column;
			} else {
				i.column = req(f, "column");
			}
			i.type = opt(f, "type");
			i.title = req(f, "title");
			i.imgMain = opt(f, "img");
			i.imgShow = list(f, "pics");
			i.info = opt(f, "info");
			i.time = opt(f, "time");
			i.owner = opt(f, "owner");
			i.showBook = f.containsKey("showBook") ? num(f, "showBook") : columns.get(i.column).showBook;
			i.props = propVals(i.column, kind, opt(f, "props"));
			infos.put(i.id, i);
			return i.id;
		}
		case "shop": {
			Shop s = new Shop();
			s.id = req(f, "id");
			s.column = req(f, "column");
			s.type = opt(f, "type");
			s.name = req(f, "name");
			s.info = opt(f, "info");
			s.address = opt(f, "address");
			s.phone = opt(f, "phone");
			s.lat = opt(f, "lat");
			s.lng = opt(f, "lng");
			s.qq = opt(f, "qq");
			s.nickName = opt(f, "nickName");
			s.owner = opt(f, "owner");
			s.scanCode = num(f, "scanCode");
			s.pics = list(f, "pics");
			s.props = propVals(s.column, "shop", opt(f, "props"));
			shops.put(s.id, s);
			return s.id;
		}
		case "focus": {
			Focus x = new Focus();
			x.column = req(f, "column");
			x.img = req(f, "img");
			x.title = opt(f, "title");
			x.refType = opt(f, "refType");
			x.refId = opt(f, "refId");
			focus.add(x);
			return null;
		}
		case "single":
		case "link": {
			Item x = new Item();
			x.id = req(f, "id");
			x.column = req(f, "column");
			x.name = req(f, "name");
			x.img = opt(f, "img");
			x.link = opt(f, "link");
			(kind.equals("single") ? singles : links).add(x);
			return x.id;
		}
		case "app": {
			App a = new App();
			a.appid = req(f, "appid");
			a.name = req(f, "name");
			a.size = opt(f, "size");
			a.downloads = opt(f, "downloads");
			a.icon = opt(f, "icon");
			a.url = opt(f, "url");
			apps.add(a);
			return null;
		}
		case "carousel":
			carousel.add(req(f, "img"));
			return null;
		case "background":
			backgrounds.add(new String[] { req(f, "thumb"), req(f, "img") });
			return null;
		case "about":
			about.putAll(f);
			return null;
		case "update":
			update.putAll(f);
			return null;
		case "module":
			modules.put(req(f, "key"), opt(f, "value"));
			return null;
		case "page":
			pages.put(req(f, "path"), new String[] { opt(f, "title"), opt(f, "body") });
			return null;
		case "address": {
			List<Address> level = addresses;
			for (String name : req(f, "path").split("/")) {
				Address found = null;
				for (Address a : level) {
					if (a.name.equals(name)) {
						found = a;
					}
				}
				if (found == null) {
					found = new Address();
					found.name = name;
					level.add(found);
				}
				level = found.children;
			}
			return null;
		}
		case "push": {
			Push p = new Push();
			p.id = req(f, "id");
			p.title = req(f, "title");
			p.content = opt(f, "content");
			p.type = req(f, "type");
			p.refId = opt(f, "refId");
			p.shopId = opt(f, "shopId");
			p.columnId = opt(f, "columnId");
			p.columnName = opt(f, "columnName");
			p.url = opt(f, "url");
			p.date = opt(f, "date");
			p.user = opt(f, "user");
			pushes.add(p);
			return p.id;
		}
		case "comment": {
			Comment c = new Comment();
			c.id = req(f, "id");
			c.type = req(f, "type");
			c.target = req(f, "target");
			c.user = req(f, "user");
			c.star = num(f, "star");
			c.info = req(f, "info");
			c.time = opt(f, "time");
			comments.add(c);
			return c.id;
		}
		case "feedback": {
			Feedback b = new Feedback();
			b.user = req(f, "user");
			b.device = "";
			b.contact = opt(f, "contact");
			b.info = req(f, "info");
			b.reply = opt(f, "reply");
			feedbacks.add(b);
			return null;
		}
		case "favourite":
			favourites.add(req(f, "user") + "|" + req(f, "type") + "|" + req(f, "target"));
			return null;
		default:
			throw new IllegalArgumentException("unknown kind " + kind + " " + f.keySet());
		}
	}
}
