// Replaces the app's server: a small HTTP server on this machine with the endpoints that ApiClient
// calls, keeping its state in memory (seeded from seed.json beside it). Run: java stubs/server/TubarServer.java [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TubarServer implements HttpHandler {

	static final int OK = 200;
	static final long DAY = 24L * 3600 * 1000;
	static TubarServer last;

	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, String> sessions = new HashMap<String, String>();
	final Map<String, Bar> bars = new LinkedHashMap<String, Bar>();
	final Map<String, Pic> pics = new LinkedHashMap<String, Pic>();
	final List<Sub> subs = new ArrayList<Sub>();
	final List<Like> likes = new ArrayList<Like>();
	final List<Comment> comments = new ArrayList<Comment>();
	final List<Msg> messages = new ArrayList<Msg>();
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	final Map<String, byte[]> audios = new HashMap<String, byte[]>();
	final Map<String, Sms> sms = new HashMap<String, Sms>();
	final List<Topic> topics = new ArrayList<Topic>();
	final List<Map<String, Object>> campaigns = new ArrayList<Map<String, Object>>();
	final List<Game> games = new ArrayList<Game>();
	final List<Map<String, Object>> releases = new ArrayList<Map<String, Object>>();
	final Map<String, Object> appConfig = new LinkedHashMap<String, Object>();
	final Map<String, String> devices = new HashMap<String, String>();
	final Map<String, Integer> stats = new LinkedHashMap<String, Integer>();
	final Map<String, Integer> searches = new LinkedHashMap<String, Integer>();
	final Map<String, String> anonymousClients = new HashMap<String, String>();
	final Random random = new Random();
	final long startTime = System.currentTimeMillis();
	long seq = 0;
	HttpServer http;

	static class User { String id, platform, uid, name, gender, bio, avatar, phone = "", pushClient = ""; boolean manager, verified; long seq, read; List<String> interests = new ArrayList<String>(); }
	static class Bar { String id, owner, name, desc, type, platform = "qianchi"; boolean autoCapture; long seq, created; }
	static class Pic { String id, bar, owner, title = "", desc = "", img, audio = "", favorited = ""; int w, h, browse, share, play, duration, video; Integer daily; long seq, created; Set<String> reporters = new HashSet<String>(); }
	static class Sub { String user, bar; long seq; }
	static class Like { String id, user, pic; long seq, created; }
	static class Comment { String id, pic, user, text, type, audio, reply; int duration, media, ding; long seq, created; }
	static class Msg { String id, to, from, type, pic, bar, comment; long seq, created; }
	static class Sms { String phone, code, user; long seq, sent; int attempts; }
	static class Topic { String id, place, action, bar, url, title, desc, img; int dateOffset, sort, browse; }
	static class Game { String id, name, img, rule; List<String> pics = new ArrayList<String>(); List<Double> results = new ArrayList<Double>(); }

	/** Starts a server on the given port (0 = a free port) and returns the bound port. */
	public static int start(int port) throws IOException {
		return start(port, findSeed());
	}

	public static synchronized int start(int port, File seed) throws IOException {
		TubarServer s = new TubarServer();
		s.load(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", s);
		s.http.start();
		last = s;
		return s.http.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (last != null) {
			last.http.stop(0);
			last = null;
		}
	}

	/** The last SMS code sent to a phone (what the user would read on the phone), or null. */
	public static synchronized String sentCode(String phone) {
		if (last == null) return null;
		synchronized (last) {
			Sms s = last.sms.get(phone);
			return s == null ? null : s.code;
		}
	}

	static File findSeed() {
		String p = System.getProperty("tubar.seed");
		if (p != null) return new File(p);
		File f = new File("stubs/server/seed.json");
		return f.exists() ? f : new File("seed.json");
	}

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8310);
		System.out.println("TubarServer listening on http://127.0.0.1:" + port);
	}

	// ---------------------------------------------------------------- seed

	String next(String prefix) {
		return prefix + (++seq);
	}

	@SuppressWarnings("unchecked")
	void load(String text) {
		Map<String, Object> seed = (Map<String, Object>) new Json(text).value();
		Map<String, String> keys = new HashMap<String, String>();
		long t = startTime - 30 * DAY;
		for (Object o : list(seed.get("users"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			User u = new User();
			u.id = next("u");
			u.seq = seq;
			u.platform = str(m.get("platform"));
			u.uid = str(m.get("uid"));
			u.name = str(m.get("name"));
			u.gender = str(m.get("gender"));
			u.bio = str(m.get("bio"));
			u.manager = Boolean.TRUE.equals(m.get("manager"));
			u.avatar = image(str(m.get("color")), 32, 32);
			users.put(u.id, u);
			keys.put(str(m.get("key")), u.id);
		}
		for (Object o : list(seed.get("bars"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			Bar b = new Bar();
			b.id = next("b");
			b.seq = seq;
			b.created = t += 3600 * 1000;
			b.owner = keys.get(str(m.get("owner")));
			b.name = str(m.get("name"));
			b.desc = str(m.get("desc"));
			b.type = str(m.get("type"));
			if (m.containsKey("platform")) b.platform = str(m.get("platform"));
			bars.put(b.id, b);
			keys.put(str(m.get("key")), b.id);
		}
		for (Object o : list(seed.get("pictures"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			Pic p = new Pic();
			p.id = next("p");
			p.seq = seq;
			p.created = t += 3600 * 1000;
			p.bar = keys.get(str(m.get("bar")));
			p.owner = keys.get(str(m.get("owner")));
			p.title = str(m.get("title"));
			p.desc = str(m.get("desc"));
			p.w = num(m.get("w"), 64);
			p.h = num(m.get("h"), 48);
			p.img = image(str(m.get("color")), p.w, p.h);
			if (m.containsKey("daily")) p.daily = num(m.get("daily"), 0);
			p.video = num(m.get("video"), 0);
			pics.put(p.id, p);
			keys.put(str(m.get("key")), p.id);
		}
		for (Object o : list(seed.get("subscriptions"))) {
			List<Object> l = (List<Object>) o;
			subscribe(keys.get(str(l.get(0))), keys.get(str(l.get(1))), false);
		}
		for (Object o : list(seed.get("likes"))) {
			List<Object> l = (List<Object>) o;
			like(keys.get(str(l.get(0))), pics.get(keys.get(str(l.get(1)))));
		}
		for (Object o : list(seed.get("comments"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			comment(keys.get(str(m.get("user"))), pics.get(keys.get(str(m.get("picture")))), str(m.get("text")), str(m.get("reply")), "", 0, 0);
		}
		for (Object o : list(seed.get("topics"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			Topic tp = new Topic();
			tp.id = next("t");
			tp.place = str(m.get("place"));
			tp.action = str(m.get("action"));
			tp.bar = keys.get(str(m.get("bar")));
			tp.url = str(m.get("url"));
			tp.title = str(m.get("title"));
			tp.desc = str(m.get("desc"));
			tp.img = image(str(m.get("color")), 64, 32);
			tp.dateOffset = num(m.get("date"), 0);
			tp.sort = topics.size() + 1;
			topics.add(tp);
		}
		for (Object o : list(seed.get("campaigns"))) {
			Map<String, Object> m = new LinkedHashMap<String, Object>((Map<String, Object>) o);
			m.put("id", next("c"));
			m.put("img", image(str(m.get("color")), 64, 96));
			campaigns.add(m);
		}
		for (Object o : list(seed.get("games"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			Game g = new Game();
			g.id = next("g");
			g.name = str(m.get("name"));
			g.rule = str(m.get("rule"));
			g.img = image(str(m.get("color")), 32, 32);
			for (Object k : list(m.get("pictures"))) g.pics.add(keys.get(str(k)));
			games.add(g);
		}
		for (Object o : list(seed.get("releases"))) releases.add((Map<String, Object>) o);
		if (seed.get("config") != null) appConfig.putAll((Map<String, Object>) seed.get("config"));
	}

	/** Makes a small PNG: the colour with a lighter diagonal band, stored under a new image id. */
	String image(String color, int w, int h) {
		int rgb = Integer.parseInt(color.startsWith("#") ? color.substring(1) : color, 16);
		byte[] raw = new byte[h * (1 + w * 3)];
		int i = 0;
		for (int y = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				boolean band = Math.abs(x * h - y * w) < w * h / 8;
				for (int shift = 16; shift >= 0; shift -= 8) {
					int c = (rgb >> shift) & 0xff;
					raw[i++] = (byte) (band ? c + (255 - c) / 3 : c);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 }, 0, 8);
		byte[] ihdr = { 0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0 };
		putInt(ihdr, 0, w);
		putInt(ihdr, 4, h);
		chunk(out, "IHDR", ihdr);
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] buf = new byte[raw.length + 64];
		int n = d.deflate(buf);
		d.end();
		byte[] idat = new byte[n];
		System.arraycopy(buf, 0, idat, 0, n);
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		String id = next("i");
		images.put(id, out.toByteArray());
		return id;
	}

	static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] len = new byte[4];
		putInt(len, 0, data.length);
		out.write(len, 0, 4);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		putInt(len, 0, (int) crc.getValue());
		out.write(len, 0, 4);
	}

	// ---------------------------------------------------------------- state changes

	boolean subscribe(String user, String bar, boolean notify) {
		if (findSub(user, bar) != null) return false;
		Sub s = new Sub();
		s.user = user;
		s.bar = bar;
		s.seq = ++seq;
		subs.add(s);
		if (notify) message(bars.get(bar).owner, user, "subscribe", null, bar, null);
		return true;
	}

	Sub findSub(String user, String bar) {
		for (Sub s : subs) if (s.user.equals(user) && s.bar.equals(bar)) return s;
		return null;
	}

	boolean like(String user, Pic p) {
		if (findLike(user, p.id) != null) return false;
		Like l = new Like();
		l.id = next("l");
		l.seq = seq;
		l.user = user;
		l.pic = p.id;
		l.created = System.currentTimeMillis();
		likes.add(l);
		message(p.owner, user, "like", p.id, p.bar, null);
		return true;
	}

	Like findLike(String user, String pic) {
		for (Like l : likes) if (l.user.equals(user) && l.pic.equals(pic)) return l;
		return null;
	}

	Comment comment(String user, Pic p, String text, String reply, String audio, int duration, int media) {
		Comment c = new Comment();
		c.id = next("m");
		c.seq = seq;
		c.pic = p.id;
		c.user = user;
		c.text = text;
		c.reply = reply;
		c.audio = audio;
		c.duration = duration;
		c.media = media;
		c.type = audio.length() > 0 ? "audio" : "text";
		c.created = System.currentTimeMillis();
		comments.add(c);
		message(p.owner, user, "comment", p.id, p.bar, c.id);
		return c;
	}

	/** The user's messages that came after they last listed their messages. */
	int unread(User u) {
		int n = 0;
		for (Msg m : messages) if (m.to.equals(u.id) && m.seq > u.read) n++;
		return n;
	}

	void message(String to, String from, String type, String pic, String bar, String comment) {
		if (to == null || to.equals(from)) return;
		Msg m = new Msg();
		m.id = next("n");
		m.seq = seq;
		m.to = to;
		m.from = from;
		m.type = type;
		m.pic = pic;
		m.bar = bar;
		m.comment = comment;
		m.created = System.currentTimeMillis();
		messages.add(m);
	}

	int likeCount(String pic) {
		int n = 0;
		for (Like l : likes) if (l.pic.equals(pic)) n++;
		return n;
	}

	int commentCount(String pic) {
		int n = 0;
		for (Comment c : comments) if (c.pic.equals(pic)) n++;
		return n;
	}

	List<Pic> barPics(String bar) {
		List<Pic> l = new ArrayList<Pic>();
		for (Pic p : pics.values()) if (p.bar.equals(bar)) l.add(p);
		Collections.sort(l, new Comparator<Pic>() {
			public int compare(Pic a, Pic b) { return Long.compare(b.seq, a.seq); }
		});
		return l;
	}

	/** The order of a top list: "new", "picture" (most pictures) or else most subscribed. */
	Comparator<Bar> topOrder(final String sort) {
		return new Comparator<Bar>() {
			public int compare(Bar a, Bar b) {
				if ("new".equals(sort)) return Long.compare(b.seq, a.seq);
				if ("picture".equals(sort)) return barPics(b.id).size() - barPics(a.id).size();
				return subCount(b.id) - subCount(a.id);
			}
		};
	}

	boolean picMatches(String bar, String text) {
		for (Pic p : barPics(bar)) if (p.title.contains(text) || p.desc.contains(text)) return true;
		return false;
	}

	int subCount(String bar) {
		int n = 0;
		for (Sub s : subs) if (s.bar.equals(bar)) n++;
		return n;
	}

	int fans(String user) {
		Set<String> f = new HashSet<String>();
		for (Sub s : subs) if (bars.containsKey(s.bar) && bars.get(s.bar).owner.equals(user)) f.add(s.user);
		return f.size();
	}

	void deleteBar(Bar b) {
		bars.remove(b.id);
		for (Pic p : barPics(b.id)) deletePic(p);
		for (Iterator<Sub> it = subs.iterator(); it.hasNext();) if (it.next().bar.equals(b.id)) it.remove();
	}

	void deletePic(Pic p) {
		pics.remove(p.id);
		for (Iterator<Like> it = likes.iterator(); it.hasNext();) if (it.next().pic.equals(p.id)) it.remove();
		for (Iterator<Comment> it = comments.iterator(); it.hasNext();) if (it.next().pic.equals(p.id)) it.remove();
		for (Iterator<Msg> it = messages.iterator(); it.hasNext();) if (p.id.equals(it.next().pic)) it.remove();
	}

	// ---------------------------------------------------------------- JSON shapes (as JsonParser reads them)

	/** Times as the client's TimeAgoFormatter reads them. */
	static final String DATE = "EEE MMM dd HH:mm:ss Z yyyy";

	static String date(long t) {
		return new SimpleDateFormat(DATE, Locale.ENGLISH).format(new Date(t));
	}

	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	Map<String, Object> brief(User u, String base) {
		return obj("user_id", u.id, "user_screen_name", u.name, "user_profile_image", base + "/image/" + u.avatar);
	}

	Map<String, Object> userJson(User u, boolean self, String base) {
		Map<String, Object> m = brief(u, base);
		m.put("_id", u.id);
		m.put("gender", u.gender);
		m.put("platform", u.platform);
		m.put("is_verified", u.verified);
		m.put("is_manager", u.manager);
		m.put("bio", u.bio);
		m.put("fans_count", fans(u.id));
		if (self) {
			m.put("access_token", tokenOf(u));
			m.put("phone", u.phone);
		}
		return m;
	}

	String tokenOf(User u) {
		for (Map.Entry<String, String> e : sessions.entrySet()) if (e.getValue().equals(u.id)) return e.getKey();
		return "";
	}

	Map<String, Object> barJson(Bar b, User viewer, String base) {
		List<Pic> l = barPics(b.id);
		Sub s = viewer == null ? null : findSub(viewer.id, b.id);
		Map<String, Object> m = obj("_id", b.id, "bar_name", b.name, "bar_short_desc", b.desc,
				"bar_profile_image", l.isEmpty() ? "" : base + "/image/" + l.get(0).img,
				"subscribe_count", subCount(b.id), "is_subscribed", s != null, "picture_count", l.size(),
				"is_auto_capture", b.autoCapture, "subscribe_id", s == null ? "" : "s" + s.seq, "bar_type", b.type,
				"status", 1, "platform", b.platform, "created_at", date(b.created),
				"updated_at", date(l.isEmpty() ? b.created : l.get(0).created));
		m.put("user", brief(users.get(b.owner), base));
		return m;
	}

	Map<String, Object> size(String url, int w, int h) {
		return obj("picture_url", url, "width", w, "height", h);
	}

	Map<String, Object> picJson(Pic p, User viewer, String base) {
		String url = base + "/image/" + p.img;
		Map<String, Object> sizes = obj("thumbnail_pic", size(url + "?size=thumbnail", p.w, p.h), "original_pic", size(url, p.w, p.h),
				"bmiddle_pic", size(url + "?size=bmiddle", p.w, p.h), "compress_pic", size(url + "?size=compress", p.w, p.h));
		Map<String, Object> m = obj("_id", p.id, "content", p.title, "description", p.desc, "third_picture_id", "",
				"pictures", sizes, "created_at", date(p.created), "third_user_screen_name", "", "like_count", likeCount(p.id),
				"is_like", viewer != null && findLike(viewer.id, p.id) != null, "favorited_picture_id", p.favorited,
				"comment_count", commentCount(p.id), "browse_count", p.browse, "play_count", p.play, "vplay_count", p.share,
				"middle_page", url);
		if (p.audio.length() > 0) {
			m.put("audio_mp3", base + "/audio/" + p.audio);
			m.put("duration", String.valueOf(p.duration));
		}
		if (p.video > 0) {
			// a video picture: where the player asks for its parts (the app appends "&type=json_list...")
			m.put("video_url", base + "/video/list?picture_id=" + p.id);
			m.put("video_source", "tubar");
		}
		m.put("user", brief(users.get(p.owner), base));
		Bar b = bars.get(p.bar);
		m.put("bar", obj("bar_id", b.id, "bar_name", b.name, "bar_profile_image", url));
		List<Object> collected = new ArrayList<Object>();
		for (Pic c : pics.values()) {
			if (p.id.equals(c.favorited)) {
				Bar cb = bars.get(c.bar);
				collected.add(obj("bar_id", cb.id, "bar_name", cb.name, "bar_profile_image", base + "/image/" + c.img));
			}
		}
		m.put("collect_bars", obj("total", collected.size(), "bars", collected));
		return m;
	}

	Map<String, Object> commentJson(Comment c, String base) {
		Map<String, Object> m = obj("_id", c.id, "content", c.text, "created_at", date(c.created), "ding_times", c.ding,
				"parent_user_name", c.reply, "type", c.type, "media", c.media);
		if (c.audio.length() > 0) {
			m.put("audio_mp3", c.audio);
			m.put("duration", String.valueOf(c.duration));
		}
		m.put("user", brief(users.get(c.user), base));
		return m;
	}

	Map<String, Object> messageJson(Msg n, String base) {
		User from = users.get(n.from);
		Map<String, Object> content = obj("type", n.type, "sender_user_id", n.from,
				"sender_profile_image", from == null ? "" : base + "/image/" + from.avatar, "sender_screen_name", from == null ? "" : from.name);
		Pic p = n.pic == null ? null : pics.get(n.pic);
		Bar b = n.bar == null ? null : bars.get(n.bar);
		String text = "";
		if ("like".equals(n.type)) text = "喜欢了你的图片";
		else if ("subscribe".equals(n.type)) text = "订阅了你的图吧";
		else if ("collect".equals(n.type)) text = "收藏了你的图片";
		else if ("upload".equals(n.type)) text = "上传了新图片";
		for (Comment c : comments) {
			if (c.id.equals(n.comment)) {
				content.put("comment", commentJson(c, base));
				text = c.text;
			}
		}
		content.put("content", text);
		if (p != null) content.put("picture", picJson(p, users.get(n.to), base));
		if (b != null) content.put("bar", barJson(b, users.get(n.to), base));
		return obj("_id", n.id, "content", content);
	}

	Map<String, Object> topicTarget(Topic t, String base) {
		if (t.bar != null && bars.containsKey(t.bar)) return obj("tubar_id", t.bar, "tubar_name", bars.get(t.bar).name);
		return obj("url", t.url.startsWith("/") ? base + t.url + t.img : t.url);
	}

	// ---------------------------------------------------------------- HTTP

	public void handle(HttpExchange ex) throws IOException {
		byte[] body = read(ex.getRequestBody());
		Map<String, String> q = new HashMap<String, String>();
		parseForm(ex.getRequestURI().getRawQuery(), q);
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.startsWith("application/x-www-form-urlencoded") && !"PUT".equals(ex.getRequestMethod())) parseForm(new String(body, StandardCharsets.UTF_8), q);
		String path = ex.getRequestURI().getPath();
		String host = ex.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
		int status = 200;
		byte[] out;
		String type = "application/json; charset=utf-8";
		synchronized (this) {
			if (path.startsWith("/image/") || path.startsWith("/audio/")) {
				byte[] data = (path.startsWith("/image/") ? images : audios).get(path.substring(7));
				if (data == null) {
					status = 404;
					out = Json.write(error(404, "not found")).getBytes(StandardCharsets.UTF_8);
				} else {
					out = data;
					type = path.startsWith("/image/") ? (data.length > 1 && data[0] == (byte) 0xff ? "image/jpeg" : "image/png") : "audio/mpeg";
				}
			} else if (path.startsWith("/release/") && release(path.substring(9)) != null) {
				// An update's APK: a small zip naming its version (the client only saves it).
				ByteArrayOutputStream apk = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(apk);
				zip.putNextEntry(new ZipEntry("release.txt"));
				zip.write(Json.write(release(path.substring(9))).getBytes(StandardCharsets.UTF_8));
				zip.close();
				out = apk.toByteArray();
				type = "application/vnd.android.package-archive";
			} else {
				Object reply;
				try {
					reply = route(ex.getRequestMethod(), path, q, body, base);
				} catch (RuntimeException e) {
					reply = error(400, String.valueOf(e.getMessage()));
				}
				if (reply == null) {
					status = 404;
					reply = error(404, "no such endpoint: " + path);
				}
				out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	Map<String, Object> release(String ver) {
		for (Map<String, Object> rel : releases) if (str(rel.get("ver")).equals(ver)) return rel;
		return null;
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
		return b.toByteArray();
	}

	static void parseForm(String s, Map<String, String> q) {
		if (s == null || s.length() == 0) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i < 0) continue;
			q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	static Map<String, Object> ok(Object data) {
		return obj("status", "ok", "code", OK, "data", data);
	}

	static Map<String, Object> error(int code, String message) {
		return obj("status", "error", "code", code, "message", message);
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static List<Object> list(Object o) {
		return o == null ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) o);
	}

	static String str(Object o) {
		return o == null ? "" : o instanceof Double && (Double) o == Math.floor((Double) o) ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
	}

	static int num(Object o, int def) {
		if (o instanceof Number) return ((Number) o).intValue();
		try {
			return Integer.parseInt(str(o));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static String p(Map<String, String> q, String k) {
		String v = q.get(k);
		return v == null ? "" : v;
	}

	Object route(String method, String path, Map<String, String> q, byte[] body, String base) {
		User me = users.get(sessions.get(p(q, "access_token")));
		switch (path) {
		case "/config/app": {
			if (p(q, "access_token").length() > 0 && me == null) return error(401, "invalid access token");
			String host = base.substring("http://".length());
			Map<String, Object> group = obj("prefix_id", 1, "main", obj("url_prefix", base, "real_host", host, "socket_timeout", 10000), "mirrors", new ArrayList<Object>());
			Map<String, Object> config = obj("hosts", Collections.singletonList(group), "server_time", System.currentTimeMillis());
			config.putAll(appConfig);
			return ok(config);
		}
		case "/config/update": {
			List<Object> r = new ArrayList<Object>();
			for (Map<String, Object> rel : releases) {
				if (compareVersions(str(rel.get("ver")), p(q, "ver")) > 0) {
					r.add(obj("url", base + "/release/" + str(rel.get("ver")), "size", rel.get("size"), "ver", rel.get("code"), "content", rel.get("content")));
				}
			}
			return obj("results", Collections.singletonList(obj("r", r)));
		}
		case "/device/id": {
			String key = p(q, "device");
			if (key.length() == 0) return error(400, "device missing");
			String did = devices.get(key);
			if (did == null) {
				did = "d" + (devices.size() + 1) + "-" + Long.toHexString(random.nextLong() & 0xffffffffL);
				devices.put(key, did);
			}
			return ok(obj("did", did));
		}
		case "/push/client": {
			String cid = p(q, "client_id");
			if (cid.length() == 0) return error(400, "client_id missing");
			if (me != null) me.pushClient = cid;
			else anonymousClients.put(cid, p(q, "did"));
			return ok(obj("client_id", cid, "user_id", me == null ? "" : me.id));
		}
		case "/stat/report": {
			String key = p(q, "key") + "=" + p(q, "value");
			Integer n = stats.get(key);
			stats.put(key, n == null ? 1 : n + 1);
			return ok(obj("key", p(q, "key"), "value", p(q, "value"), "count", stats.get(key)));
		}
		case "/user/login": {
			String platform = p(q, "platform"), uid = p(q, "uid");
			if (uid.length() == 0 || p(q, "token").length() == 0) return error(400, "uid and token required");
			User u = null;
			for (User x : users.values()) if (x.platform.equals(platform) && x.uid.equals(uid)) u = x;
			boolean created = u == null;
			if (created) {
				u = new User();
				u.id = next("u");
				u.seq = seq;
				u.platform = platform;
				u.uid = uid;
				u.name = "图友" + uid;
				u.gender = "m";
				u.bio = "";
				u.avatar = image(String.format("%06x", uid.hashCode() & 0xffffff), 32, 32);
				users.put(u.id, u);
			}
			sessions.values().remove(u.id);
			sessions.put(UUID.randomUUID().toString().replace("-", ""), u.id);
			return ok(obj("new_user", created, "user", userJson(u, true, base)));
		}
		case "/user/logout": {
			if (me == null) return error(401, "not logged in");
			sessions.remove(p(q, "access_token"));
			if (me.pushClient.equals(p(q, "client_id"))) me.pushClient = "";
			return ok(obj("user_id", me.id));
		}
		case "/sms/send": {
			if (me == null) return smsReply(401, 0);
			String phone = p(q, "phone");
			if (!phone.matches("1\\d{10}")) return smsReply(201, 0);
			for (User x : users.values()) if (x != me && phone.equals(x.phone)) return smsReply(403, 0);
			Sms s = sms.get(phone);
			long now = System.currentTimeMillis();
			if (s != null && now - s.sent < 60 * 1000) return smsReply(202, s.seq);
			s = new Sms();
			s.phone = phone;
			s.user = me.id;
			s.seq = ++seq;
			s.sent = now;
			s.code = String.format("%06d", random.nextInt(1000000));
			sms.put(phone, s);
			// No SMS is sent: the code only goes to standard output, and sentCode reads it back
			// from the sms map for tests.
			System.out.println("[sms] to " + phone + ": 图吧验证码 " + s.code);
			return smsReply(OK, s.seq);
		}
		case "/sms/verify": {
			if (me == null) return smsReply(401, 0);
			Sms s = sms.get(p(q, "phone"));
			if (s == null || !s.user.equals(me.id)) return smsReply(204, 0);
			if (!String.valueOf(s.seq).equals(p(q, "seq"))) return smsReply(203, s.seq);
			if (System.currentTimeMillis() - s.sent > 10 * 60 * 1000) return smsReply(204, s.seq);
			if (s.attempts >= 5) return smsReply(202, s.seq);
			if (!s.code.equals(p(q, "code"))) {
				s.attempts++;
				return smsReply(201, s.seq);
			}
			sms.remove(s.phone);
			me.phone = s.phone;
			me.verified = true;
			return smsReply(OK, s.seq);
		}
		case "/user/show": {
			User u = p(q, "user_id").length() == 0 ? me : users.get(p(q, "user_id"));
			if (u == null) return p(q, "user_id").length() == 0 ? error(401, "not logged in") : error(404, "no such user");
			int barCount = 0, picCount = 0, subCount = 0, likeCount = 0;
			for (Bar b : bars.values()) if (b.owner.equals(u.id)) barCount++;
			for (Pic x : pics.values()) if (x.owner.equals(u.id)) picCount++;
			for (Sub s : subs) if (s.user.equals(u.id)) subCount++;
			for (Like x : likes) if (x.user.equals(u.id)) likeCount++;
			return ok(obj("user", userJson(u, u == me, base), "picture_count", picCount, "bar_count", barCount, "fans_count", fans(u.id),
					"subscribe_count", subCount, "like_count", likeCount,
					"message_count", u == me ? unread(me) : 0));
		}
		case "/user/status": {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (String id : p(q, "ids").split(",")) {
				for (User u : users.values()) if (u.platform.equals(p(q, "platform")) && u.uid.equals(id)) m.put(id, userJson(u, false, base));
			}
			return ok(m);
		}
		case "/user/interests": {
			if (me == null) return error(401, "not logged in");
			me.interests.clear();
			int n = 0;
			for (String t : p(q, "tags").split(",")) {
				if (t.length() == 0) continue;
				me.interests.add(t);
				if (bars.containsKey(t) && subscribe(me.id, t, true)) n++;
			}
			return ok(obj("tags", me.interests, "subscribed", n));
		}
		case "/bar/user": {
			User u = p(q, "user_id").length() == 0 ? me : users.get(p(q, "user_id"));
			if (u == null) return error(404, "no such user");
			List<Object> l = new ArrayList<Object>();
			for (Bar b : bars.values()) if (b.owner.equals(u.id)) l.add(barJson(b, me, base));
			return ok(l);
		}
		case "/bar/subscribed": {
			User u = p(q, "user_id").length() == 0 ? me : users.get(p(q, "user_id"));
			if (u == null) return error(404, "no such user");
			List<Sub> l = new ArrayList<Sub>();
			for (Sub s : subs) if (s.user.equals(u.id)) l.add(s);
			Collections.reverse(l);
			long since = cursor(p(q, "since_id")), max = cursor(p(q, "max_id"));
			int count = num(q.get("count"), 20), total = l.size();
			List<Object> out = new ArrayList<Object>();
			boolean more = false;
			for (Sub s : l) {
				if (since > 0 && s.seq <= since || max > 0 && s.seq >= max) continue;
				if (out.size() == count) { more = true; break; }
				Map<String, Object> b = barJson(bars.get(s.bar), me, base);
				b.put("subscribe_id", "s" + s.seq);
				out.add(b);
			}
			return ok(obj("total", total, "has_more", more, "bars", out));
		}
		case "/bar/show": {
			List<Object> l = new ArrayList<Object>();
			for (String id : p(q, "ids").split(",")) if (bars.containsKey(id)) l.add(barJson(bars.get(id), me, base));
			return l.isEmpty() ? error(404, "no such bar") : ok(l);
		}
		case "/bar/subscribe":
		case "/bar/unsubscribe":
		case "/bar/delete":
		case "/bar/auto_capture": {
			if (me == null) return error(401, "not logged in");
			Bar b = bars.get(p(q, "bar_id"));
			if (b == null) return error(404, "no such bar");
			if (path.equals("/bar/subscribe")) {
				if (b.owner.equals(me.id)) return error(403, "own bar");
				subscribe(me.id, b.id, true);
			} else if (path.equals("/bar/unsubscribe")) {
				Sub s = findSub(me.id, b.id);
				if (s == null) return error(404, "not subscribed");
				subs.remove(s);
			} else if (!b.owner.equals(me.id)) {
				return error(403, "not the owner");
			} else if (path.equals("/bar/delete")) {
				deleteBar(b);
				return ok(obj("_id", b.id, "deleted", true));
			} else {
				b.autoCapture = "true".equals(p(q, "is_auto_capture"));
			}
			return ok(barJson(b, me, base));
		}
		case "/bar/top": {
			String text = p(q, "q").trim();
			if (text.length() > 0) {
				Integer n = searches.get(text);
				searches.put(text, n == null ? 1 : n + 1);
			}
			final String sort = p(q, "sort");
			List<Bar> l = new ArrayList<Bar>();
			for (Bar b : bars.values()) {
				if (text.length() > 0 && !b.name.contains(text) && !b.desc.contains(text) && !picMatches(b.id, text)) continue;
				if (p(q, "type").length() > 0 && !b.type.equals(p(q, "type"))) continue;
				l.add(b);
			}
			Collections.sort(l, topOrder(sort));
			List<Object> out = new ArrayList<Object>();
			boolean started = p(q, "since_id").length() == 0;
			for (Bar b : l) {
				if (!started) {
					started = b.id.equals(p(q, "since_id"));
					continue;
				}
				if (out.size() == num(q.get("count"), 20)) break;
				User owner = users.get(b.owner);
				Map<String, Object> u = userJson(owner, owner == me, base);
				boolean followed = false;
				if (me != null) for (Bar ob : bars.values()) if (ob.owner.equals(owner.id) && findSub(me.id, ob.id) != null) followed = true;
				u.put("is_followed", followed);
				List<Object> ps = new ArrayList<Object>();
				for (Pic x : barPics(b.id)) if (ps.size() < 4) ps.add(picJson(x, me, base));
				out.add(obj("_id", b.id, "bar", barJson(b, me, base), "user", u, "pictures", ps));
			}
			return ok(out);
		}
		case "/bar/create": {
			if (me == null) return error(401, "not logged in");
			if (p(q, "name").length() == 0) return error(400, "no name");
			for (Bar o : bars.values()) if (o.name.equals(p(q, "name"))) return error(409, "name taken");
			Bar b = new Bar();
			b.id = next("b");
			b.seq = seq;
			b.created = System.currentTimeMillis();
			b.owner = me.id;
			b.name = p(q, "name");
			b.desc = p(q, "desc");
			b.type = "create";
			bars.put(b.id, b);
			return ok(barJson(b, me, base));
		}
		case "/picture/search": {
			List<Pic> l = new ArrayList<Pic>();
			for (Pic x : pics.values()) if (x.title.contains(p(q, "q")) || x.desc.contains(p(q, "q"))) l.add(x);
			Collections.sort(l, new Comparator<Pic>() {
				public int compare(Pic a, Pic b) { return Long.compare(b.seq, a.seq); }
			});
			return ok(obj("total", l.size(), "pictures", page(l, q, me, base)));
		}
		case "/picture/collectors": {
			List<Object> l = new ArrayList<Object>();
			for (Pic x : pics.values()) if (x.favorited.equals(p(q, "picture_id")) && bars.containsKey(x.bar)) l.add(barJson(bars.get(x.bar), me, base));
			return ok(l);
		}
		case "/picture/bar": {
			if (!bars.containsKey(p(q, "bar_id"))) return error(404, "no such bar");
			List<Pic> l = barPics(p(q, "bar_id"));
			// With since_id (the pull-down) the newest page when any picture is newer, else none.
			if (seqOf(p(q, "since_id")) > 0) {
				boolean newer = !l.isEmpty() && l.get(0).seq > seqOf(q.remove("since_id"));
				return ok(obj("total", l.size(), "pictures", newer ? page(l, q, me, base) : new ArrayList<Object>()));
			}
			return ok(obj("total", l.size(), "pictures", page(l, q, me, base)));
		}
		case "/picture/liked": {
			User u = p(q, "user_id").length() == 0 ? me : users.get(p(q, "user_id"));
			if (u == null) return error(404, "no such user");
			List<Like> l = new ArrayList<Like>();
			for (Like x : likes) if (x.user.equals(u.id)) l.add(x);
			Collections.reverse(l);
			long since = seqOf(p(q, "since_id")), max = seqOf(p(q, "max_id"));
			List<Object> out = new ArrayList<Object>();
			for (Like x : l) {
				if (since > 0 && x.seq <= since || max > 0 && x.seq >= max) continue;
				if (out.size() == num(q.get("count"), 20)) break;
				Map<String, Object> m = picJson(pics.get(x.pic), me, base);
				m.put("_id", x.id);
				m.put("picture_id", x.pic);
				out.add(m);
			}
			return ok(obj("total", l.size(), "pictures", out));
		}
		case "/feed/wall": {
			if (me == null) return error(401, "not logged in");
			// The followed tubas with pictures, the last updated first; a page is count tubas updated before
			// max_id, the "updated_at" of the last row the client holds (to the second, as it reads it).
			List<Bar> l = new ArrayList<Bar>();
			for (Bar b : bars.values()) if ((b.owner.equals(me.id) || findSub(me.id, b.id) != null) && !barPics(b.id).isEmpty()) l.add(b);
			Collections.sort(l, new Comparator<Bar>() {
				public int compare(Bar a, Bar b) { return Long.compare(barPics(b.id).get(0).seq, barPics(a.id).get(0).seq); }
			});
			Date max = new SimpleDateFormat(DATE, Locale.ENGLISH).parse(p(q, "max_id"), new ParsePosition(0));
			List<Object> groups = new ArrayList<Object>();
			int i = 0;
			for (; i < l.size() && groups.size() < num(q.get("count"), 20); i++) {
				List<Pic> ps = barPics(l.get(i).id);
				if (max != null && ps.get(0).created / 1000 * 1000 >= max.getTime()) continue;
				List<Object> out = new ArrayList<Object>();
				for (Pic x : ps.subList(0, Math.min(ps.size(), 9))) out.add(picJson(x, me, base));
				groups.add(obj("bar", barJson(l.get(i), me, base), "pictures", out));
			}
			return ok(obj("total", l.size(), "has_more", i < l.size(), "bars", groups));
		}
		case "/picture/daily": {
			List<Pic> l = new ArrayList<Pic>();
			for (Pic x : pics.values()) if (x.daily != null && x.daily >= -1) l.add(x);
			Collections.sort(l, new Comparator<Pic>() {
				public int compare(Pic a, Pic b) { return a.daily - b.daily; }
			});
			String key = p(q, "key").length() == 0 ? "display_pic" : p(q, "key");
			List<Object> out = new ArrayList<Object>();
			for (Pic x : l) {
				if (out.size() == num(q.get("count"), 5)) break;
				Map<String, Object> m = picJson(x, me, base);
				@SuppressWarnings("unchecked")
				Map<String, Object> sizes = (Map<String, Object>) m.get("pictures");
				sizes.put("display_time", day(x.daily));
				sizes.put(key, base + "/image/" + x.img + "?size=" + key);
				out.add(m);
			}
			return ok(out);
		}
		case "/video/list": {
			// A video picture's parts: each one's address and its seconds.
			Pic x = pics.get(p(q, "picture_id"));
			if (x == null || x.video == 0) return error(404, "no such video");
			return ok(Collections.singletonList(obj("url", base + "/video/" + x.id + ".mp4", "seconds", x.video)));
		}
		case "/picture/show": {
			Pic x = pics.get(p(q, "picture_id"));
			if (x == null) return error(404, "no such picture");
			x.browse++;
			return ok(Collections.singletonList(picJson(x, me, base)));
		}
		case "/game/list": {
			List<Object> out = new ArrayList<Object>();
			for (Game g : games) {
				out.add(obj("_id", g.id, "name", g.name, "icon", base + "/image/" + g.img, "rule", g.rule, "friend_count", g.results.size(), "type", 0));
			}
			return ok(out);
		}
		case "/game/pictures": {
			Game g = game(p(q, "game_id"));
			if (g == null) return error(404, "no such game");
			List<Object> out = new ArrayList<Object>();
			for (String id : g.pics) if (pics.containsKey(id)) out.add(picJson(pics.get(id), me, base));
			return ok(obj("total", out.size(), "pictures", out));
		}
		case "/game/report": {
			Game g = game(p(q, "game_id"));
			if (g == null) return error(404, "no such game");
			@SuppressWarnings("unchecked")
			Map<String, Object> times = (Map<String, Object>) new Json(p(q, "times").length() == 0 ? "{}" : p(q, "times")).value();
			if (times.isEmpty()) return error(400, "no times");
			double sum = 0;
			for (Object v : times.values()) sum += ((Number) v).doubleValue();
			double avg = sum / times.size();
			int slower = 0;
			for (double r : g.results) if (r > avg) slower++;
			double score = g.results.isEmpty() ? 1.0 : (double) slower / g.results.size();
			g.results.add(avg);
			String thumb = g.pics.isEmpty() || !pics.containsKey(g.pics.get(0)) ? "" : base + "/image/" + pics.get(g.pics.get(0)).img + "?size=thumbnail";
			String content = String.format("我在《%s》里平均 %.2f 秒认出一张图，超过了 %d%% 的玩家", g.name, avg / 1000, (int) (score * 100));
			String picture = thumb.length() == 0 ? "" : thumb.substring(0, thumb.indexOf('?'));
			// The recommended tubas: those that hold the game's pictures, once each.
			List<Object> recommended = new ArrayList<Object>();
			List<String> seen = new ArrayList<String>();
			for (String id : g.pics) {
				Pic x = pics.get(id);
				if (x != null && bars.containsKey(x.bar) && !seen.contains(x.bar)) {
					seen.add(x.bar);
					recommended.add(barJson(bars.get(x.bar), me, base));
				}
			}
			return ok(obj("title", g.name, "content", content, "picture", picture, "thumbnail", thumb, "score", score, "count", g.results.size(),
					"bars", recommended));
		}
		case "/rank/home": {
			// The top lists that /bar/top sorts by (the id is its sort), each shown by the cover of the
			// tuba that leads it; the cover flow shows the same lists.
			List<Object> tops = new ArrayList<Object>();
			for (String[] t : new String[][] { { "subscribe", "订阅最多" }, { "new", "最新图吧" }, { "picture", "图片最多" } }) {
				List<Bar> l = new ArrayList<Bar>(bars.values());
				Collections.sort(l, topOrder(t[0]));
				String image = "";
				for (Bar b : l) if (image.length() == 0 && !barPics(b.id).isEmpty()) image = base + "/image/" + barPics(b.id).get(0).img;
				tops.add(obj("_id", t[0], "name", t[1], "image", image));
			}
			return ok(obj("rankings", tops, "banners", tops));
		}
		case "/search/keywords": {
			List<Map.Entry<String, Integer>> l = new ArrayList<Map.Entry<String, Integer>>(searches.entrySet());
			Collections.sort(l, new Comparator<Map.Entry<String, Integer>>() {
				public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) { return b.getValue() - a.getValue(); }
			});
			List<Object> out = new ArrayList<Object>();
			for (Map.Entry<String, Integer> e : l) if (out.size() < 10) out.add(e.getKey());
			List<Bar> bl = new ArrayList<Bar>(bars.values());
			Collections.sort(bl, new Comparator<Bar>() {
				public int compare(Bar a, Bar b) { return subCount(b.id) - subCount(a.id); }
			});
			for (Bar b : bl) if (out.size() < 10 && !out.contains(b.name)) out.add(b.name);
			return ok(out);
		}
		case "/plaza/home": {
			List<Pic> l = new ArrayList<Pic>(pics.values());
			Collections.sort(l, new Comparator<Pic>() {
				public int compare(Pic a, Pic b) { return likeCount(b.id) - likeCount(a.id); }
			});
			List<Object> top = new ArrayList<Object>();
			for (Pic x : l) if (top.size() < 3) top.add(picJson(x, me, base));
			List<Pic> recent = new ArrayList<Pic>(pics.values());
			Collections.reverse(recent);
			List<Object> news = new ArrayList<Object>();
			Set<String> listed = new HashSet<String>();
			for (Pic x : recent) if (news.size() < 12 && listed.add(x.bar)) news.add(barJson(bars.get(x.bar), me, base));
			int unread = me == null ? 0 : unread(me);
			return ok(obj("top_pictures", top, "bars", news, "user_count", users.size(), "bar_count", bars.size(),
					"picture_count", pics.size(), "message_count", unread));
		}
		case "/picture/like":
		case "/picture/unlike":
		case "/picture/report":
		case "/picture/delete": {
			if (me == null) return error(401, "not logged in");
			Pic x = pics.get(p(q, "picture_id"));
			if (x == null) return error(404, "no such picture");
			if (path.equals("/picture/like")) {
				if (!like(me.id, x)) return error(409, "already liked");
			} else if (path.equals("/picture/unlike")) {
				Like l = findLike(me.id, x.id);
				if (l == null) return error(404, "not liked");
				likes.remove(l);
			} else if (path.equals("/picture/report")) {
				if (!x.reporters.add(me.id)) return error(409, "already reported");
			} else {
				if (!x.owner.equals(me.id) && !bars.get(x.bar).owner.equals(me.id)) return error(403, "not the owner");
				deletePic(x);
				return ok(obj("_id", x.id, "deleted", true));
			}
			Map<String, Object> m = picJson(x, me, base);
			m.put("report_count", x.reporters.size());
			return ok(m);
		}
		case "/comment/list": {
			Pic x = pics.get(p(q, "picture_id"));
			if (x == null) return error(404, "no such picture");
			List<Object> out = new ArrayList<Object>();
			for (int i = comments.size() - 1; i >= 0; i--) {
				Comment c = comments.get(i);
				if (c.pic.equals(x.id) && out.size() < num(q.get("count"), 20)) out.add(commentJson(c, base));
			}
			return ok(out);
		}
		case "/comment/create": {
			if (me == null) return error(401, "not logged in");
			Pic x = pics.get(p(q, "picture_id"));
			if (x == null) return error(404, "no such picture");
			String audio = p(q, "audio_mp3");
			if ("PUT".equals(method) && body.length > 0) {
				// a voice comment's recording, kept and served as a picture's voice note is
				audio = next("a");
				audios.put(audio, body);
				audio = base + "/audio/" + audio;
			}
			if (p(q, "content").trim().length() == 0 && audio.length() == 0) return error(400, "empty comment");
			Comment c = comment(me.id, x, p(q, "content"), p(q, "parent_user_name"), audio, num(q.get("duration"), 0), num(q.get("media"), 0));
			if (p(q, "share_text").length() > 0) x.share++;
			return ok(commentJson(c, base));
		}
		case "/comment/delete": {
			if (me == null) return error(401, "not logged in");
			Comment c = null;
			for (Comment x : comments) if (x.id.equals(p(q, "comment_id"))) c = x;
			if (c == null || p(q, "picture_id").length() > 0 && !c.pic.equals(p(q, "picture_id"))) return error(404, "no such comment");
			if (!c.user.equals(me.id) && !pics.get(c.pic).owner.equals(me.id)) return error(403, "not the author");
			comments.remove(c);
			for (Iterator<Msg> it = messages.iterator(); it.hasNext();) if (c.id.equals(it.next().comment)) it.remove();
			return ok(obj("_id", c.id, "deleted", true, "comment_count", commentCount(c.pic)));
		}
		case "/message/list": {
			if (me == null) return error(401, "not logged in");
			String[] types = { "", "comment", "like", "subscribe", "collect" };
			int t = num(q.get("type"), 0);
			String type = t > 0 && t < types.length ? types[t] : "";
			long since = seqOf(p(q, "since_id")), max = seqOf(p(q, "max_id"));
			List<Object> out = new ArrayList<Object>();
			int total = 0;
			boolean more = false;
			me.read = seq;
			for (int i = messages.size() - 1; i >= 0; i--) {
				Msg m = messages.get(i);
				if (!m.to.equals(me.id) || type.length() > 0 && !type.equals(m.type)) continue;
				total++;
				if (since > 0 && m.seq <= since || max > 0 && m.seq >= max) continue;
				if (out.size() == num(q.get("count"), 20)) { more = true; continue; }
				out.add(messageJson(m, base));
			}
			return ok(obj("total", total, "has_more", more, "messages", out));
		}
		case "/ad/square":
			return ok(notices("square", null, base, false));
		case "/ad/bar":
			return ok(notices("banner", p(q, "bar_name"), base, true));
		case "/topic/list": {
			String text = p(q, "q").trim();
			List<Object> out = new ArrayList<Object>();
			boolean started = p(q, "since_id").length() == 0, more = false;
			int total = 0;
			for (Topic tp : topics) {
				if (text.length() > 0 && !tp.title.contains(text) && !tp.desc.contains(text)) continue;
				if (text.length() == 0 && !tp.place.equals("topic") && !tp.place.equals("square")) continue;
				total++;
				if (!started) {
					started = tp.id.equals(p(q, "since_id"));
					continue;
				}
				if (out.size() == num(q.get("count"), 8)) { more = true; continue; }
				tp.browse++;
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_MONTH, tp.dateOffset);
				Map<String, Object> m = obj("_id", tp.id, "action", tp.action, "sort", tp.sort, "target", topicTarget(tp, base),
						"cover_pic_url", base + "/image/" + tp.img, "title", tp.title, "description", tp.desc,
						"date", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH), "browse_count", tp.browse);
				out.add(m);
			}
			return ok(obj("total", total, "has_more", more, "topics", out));
		}
		case "/ad/daily": {
			List<Object> out = new ArrayList<Object>();
			for (Map<String, Object> c : campaigns) {
				List<Object> days = list(c.get("days"));
				String end = day(num(days.get(1), 0));
				if (end.compareTo(day(0)) < 0) continue;
				out.add(obj("_id", c.get("id"), "action", "download", "pic_url", base + "/image/" + c.get("img"), "action_url", base + "/image/" + c.get("img"),
						"start_time", day(num(days.get(0), 0)), "end_time", end, "button_text", c.get("button"), "display_seq", c.get("seq"),
						"isrepeat", c.get("repeat"), "title", c.get("title"), "discription", c.get("desc"), "platform", "qianchi"));
			}
			return ok(out);
		}
		case "/picture/upload": {
			if (me == null) return error(401, "not logged in");
			Bar b = bars.get(p(q, "bar_id"));
			if (b == null) return error(404, "no such bar");
			if (!b.owner.equals(me.id)) return error(403, "not the owner");
			if (body.length == 0) return error(400, "empty picture");
			Pic x = new Pic();
			x.id = next("p");
			x.seq = seq;
			x.created = System.currentTimeMillis();
			x.bar = b.id;
			x.owner = me.id;
			x.img = next("i");
			images.put(x.img, body);
			int[] wh = imageSize(body);
			x.w = wh[0] > 0 ? wh[0] : num(q.get("width"), 0);
			x.h = wh[1] > 0 ? wh[1] : num(q.get("height"), 0);
			pics.put(x.id, x);
			for (Sub s : subs) if (s.bar.equals(b.id)) message(s.user, me.id, "upload", x.id, b.id, null);
			return ok(picJson(x, me, base));
		}
		case "/picture/collect": {
			if (me == null) return error(401, "not logged in");
			Bar b = bars.get(p(q, "bar_id"));
			Pic src = pics.get(p(q, "picture_id"));
			if (b == null || src == null) return error(404, b == null ? "no such bar" : "no such picture");
			if (!b.owner.equals(me.id)) return error(403, "not the owner");
			Pic x = new Pic();
			x.id = next("p");
			x.seq = seq;
			x.created = System.currentTimeMillis();
			x.bar = b.id;
			x.owner = me.id;
			x.img = src.img;
			x.w = src.w;
			x.h = src.h;
			x.title = src.title;
			x.desc = src.desc;
			x.favorited = src.id;
			pics.put(x.id, x);
			message(src.owner, me.id, "collect", src.id, b.id, null);
			return ok(picJson(x, me, base));
		}
		case "/picture/update":
		case "/picture/audio": {
			if (me == null) return error(401, "not logged in");
			Pic x = pics.get(p(q, "picture_id"));
			if (x == null) return error(404, "no such picture");
			if (!x.owner.equals(me.id)) return error(403, "not the owner");
			if (path.equals("/picture/update")) {
				// the app sends both after each upload or collect, an empty one for what the user left alone
				if (p(q, "title").length() > 0) x.title = p(q, "title");
				if (p(q, "content").length() > 0) x.desc = p(q, "content");
				return ok(picJson(x, me, base));
			}
			if (body.length == 0) return error(400, "empty audio");
			x.audio = next("a");
			audios.put(x.audio, body);
			x.duration = num(q.get("duration"), 0);
			return ok(obj("audio_mp3", base + "/audio/" + x.audio, "duration", x.duration, "picture_id", x.id));
		}
		case "/picture/share":
		case "/picture/share_detail": {
			Pic x = pics.get(p(q, "picture_id"));
			if (x == null) return error(404, "no such picture");
			x.share++;
			String key = "share=" + (path.endsWith("detail") ? p(q, "platform") : p(q, "action"));
			Integer n = stats.get(key);
			stats.put(key, n == null ? 1 : n + 1);
			return ok(obj("picture_id", x.id, "share_count", x.share, "platform", p(q, "platform"), "action", p(q, "action")));
		}
		default:
			return null;
		}
	}

	Map<String, Object> smsReply(int code, long seqNo) {
		Map<String, Object> m = code == OK ? ok(null) : error(code, "sms " + code);
		m.put("data", obj("code", code, "seq", seqNo));
		return m;
	}

	List<Object> notices(String place, String barName, String base, boolean coverForm) {
		List<Topic> l = new ArrayList<Topic>();
		for (Topic t : topics) {
			boolean forBar = barName != null && t.bar != null && bars.containsKey(t.bar) && bars.get(t.bar).name.equals(barName);
			if (forBar) l.add(0, t);
			else if (t.place.equals(place)) l.add(t);
		}
		List<Object> out = new ArrayList<Object>();
		for (Topic t : l) {
			String cover = base + "/image/" + t.img;
			out.add(obj("action", t.action, coverForm ? "cover" : "cover_pic_url", cover, coverForm ? "priority" : "sort", t.sort,
					"target", topicTarget(t, base), "title", t.title));
		}
		return out;
	}

	Game game(String id) {
		for (Game g : games) if (g.id.equals(id)) return g;
		return null;
	}

	/** Pictures newest first between since_id and max_id (both exclusive, both optional), count of them. */
	List<Object> page(List<Pic> l, Map<String, String> q, User me, String base) {
		long since = seqOf(p(q, "since_id")), max = seqOf(p(q, "max_id"));
		List<Object> out = new ArrayList<Object>();
		for (Pic x : l) {
			if (since > 0 && x.seq <= since || max > 0 && x.seq >= max) continue;
			if (out.size() == num(q.get("count"), 20)) break;
			out.add(picJson(x, me, base));
		}
		return out;
	}

	/** The sequence number inside an id such as "p12" (ids are a letter and the sequence). */
	static long seqOf(String id) {
		return id.length() < 2 ? 0 : cursor(id.substring(1));
	}

	static long cursor(String s) {
		if (s.startsWith("s")) s = s.substring(1);
		try {
			return s.length() == 0 ? 0 : Long.parseLong(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length ? num(x[i].replaceAll("\\D", ""), 0) : 0, v = i < y.length ? num(y[i].replaceAll("\\D", ""), 0) : 0;
			if (u != v) return u - v;
		}
		return 0;
	}

	/** Width and height from a PNG or JPEG header, or zeros. */
	static int[] imageSize(byte[] b) {
		if (b.length > 24 && b[0] == (byte) 0x89 && b[1] == 'P') {
			return new int[] { ((b[16] & 0xff) << 24) | ((b[17] & 0xff) << 16) | ((b[18] & 0xff) << 8) | (b[19] & 0xff),
					((b[20] & 0xff) << 24) | ((b[21] & 0xff) << 16) | ((b[22] & 0xff) << 8) | (b[23] & 0xff) };
		}
		int i = 2;
		while (b.length > 3 && b[0] == (byte) 0xff && b[1] == (byte) 0xd8 && i + 9 < b.length && b[i] == (byte) 0xff) {
			int marker = b[i + 1] & 0xff, len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
			if (marker >= 0xc0 && marker <= 0xc3) {
				return new int[] { ((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff), ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff) };
			}
			i += 2 + len;
		}
		return new int[] { 0, 0 };
	}

	// ---------------------------------------------------------------- JSON reading and writing

	static class Json {
		final String s;
		int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				i++;
				skip();
				if (s.charAt(i) == '}') { i++; return m; }
				while (true) {
					skip();
					String k = (String) value();
					skip();
					i++; // ':'
					m.put(k, value());
					skip();
					if (s.charAt(i++) == '}') return m;
				}
			}
			if (c == '[') {
				List<Object> l = new ArrayList<Object>();
				i++;
				skip();
				if (s.charAt(i) == ']') { i++; return l; }
				while (true) {
					l.add(value());
					skip();
					if (s.charAt(i++) == ']') return l;
				}
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				i++;
				while (s.charAt(i) != '"') {
					char ch = s.charAt(i++);
					if (ch == '\\') {
						char e = s.charAt(i++);
						if (e == 'n') ch = '\n';
						else if (e == 'r') ch = '\r';
						else if (e == 't') ch = '\t';
						else if (e == 'u') { ch = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
						else ch = e;
					}
					b.append(ch);
				}
				i++;
				return b.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) i++;
			String w = s.substring(start, i);
			if (w.equals("true")) return Boolean.TRUE;
			if (w.equals("false")) return Boolean.FALSE;
			if (w.equals("null")) return null;
			return Double.valueOf(w);
		}

		void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
		}

		static String write(Object o) {
			StringBuilder b = new StringBuilder();
			write(o, b);
			return b.toString();
		}

		static void write(Object o, StringBuilder b) {
			if (o == null) {
				b.append("null");
			} else if (o instanceof Map) {
				b.append('{');
				boolean first = true;
				for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
					if (!first) b.append(',');
					first = false;
					write(String.valueOf(e.getKey()), b);
					b.append(':');
					write(e.getValue(), b);
				}
				b.append('}');
			} else if (o instanceof List) {
				b.append('[');
				boolean first = true;
				for (Object x : (List<?>) o) {
					if (!first) b.append(',');
					first = false;
					write(x, b);
				}
				b.append(']');
			} else if (o instanceof Boolean || o instanceof Integer || o instanceof Long) {
				b.append(o);
			} else if (o instanceof Number) {
				double d = ((Number) o).doubleValue();
				b.append(d == Math.floor(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
			} else {
				String s = String.valueOf(o);
				b.append('"');
				for (int k = 0; k < s.length(); k++) {
					char c = s.charAt(k);
					if (c == '"' || c == '\\') b.append('\\').append(c);
					else if (c == '\n') b.append("\\n");
					else if (c == '\r') b.append("\\r");
					else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
					else b.append(c);
				}
				b.append('"');
			}
		}
	}
}
