/*
 * Stands in for the Kameng server: the in-memory data store behind KamengServer.
 * Holds users, login sessions/tokens, posts, topics (challenges and expression bags), likes,
 * follows, comments with replies and comment likes, notifications, uploads, searches and the
 * report posts the stat SDK sends. Everything the API answers is computed from these stores;
 * it starts from the seed in /kameng/server/seed.json.
 */
package kameng.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    static final int NOTIFY_PK = 10, NOTIFY_AT = 20, NOTIFY_LIKE = 30, NOTIFY_FANS = 40,
            NOTIFY_COMMENT = 50, NOTIFY_COMMENT_LIKE = 60, NOTIFY_SYSTEM = 100;
    static final int TOPIC_CHALLENGE = 1, TOPIC_EXPRESSION = 2;
    static final int POST_WORK = 1, POST_EXPRESSION = 2;

    static final class User {
        String uin, openid, nickname, headimgid = "", signature = "", logintype;
        int gender, actype, recommend;
        long created, lastLogin;
    }

    static final class Topic {
        String id, name, content = "", coverImageId = "", uin;
        int type = TOPIC_CHALLENGE;
        long pubtime;
    }

    static final class Post {
        String pid, uin, tid = "", content = "", commentId, parentId = "";
        List<String> imageIds = new ArrayList<>();
        List<String> atUsers = new ArrayList<>();
        int postType = POST_WORK, status = 100;
        long pubtime;
    }

    static final class Comment {
        String id, targetId, userId, content, parent = "", rootId, pUserId = "", picture = "";
        long time;
        final Set<String> ups = new LinkedHashSet<>();
    }

    static final class Notify {
        String nid, sender, receiver, pid = "", commentId = "", action, content = "";
        int type;
        long time;
        boolean read;
    }

    static final class Upload {
        String id, mime, filename, uin;
        byte[] bytes;
        int width, height;
        long time;
    }

    static final class Report {
        final String path, body;
        final long time;
        Report(String path, String body) { this.path = path; this.body = body; this.time = now(); }
    }

    static final class Activity {
        String id, desc, image, type, url, groud;
    }

    static final class StickerGroup {
        String name;
        final List<Map<String, Object>> list = new ArrayList<>();
    }

    final AtomicLong uinSeq = new AtomicLong(10000), pidSeq = new AtomicLong(200000),
            tidSeq = new AtomicLong(3000), commentSeq = new AtomicLong(7000000),
            nidSeq = new AtomicLong(0), imageSeq = new AtomicLong(0);

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> userByOpenid = new HashMap<>();
    final Map<String, String> tokenToUin = new HashMap<>();     // access_token -> uin (WeChat/QQ)
    final Map<String, String> sessionToUin = new HashMap<>();   // kameng session (kmskey) -> uin
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, String> postByCommentId = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> likes = new HashMap<>();     // pid -> uin -> time
    final Map<String, LinkedHashMap<String, Long>> following = new HashMap<>(); // uin -> followed uin -> time
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Notify> notifies = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<Report> reports = new ArrayList<>();
    final List<Map<String, String>> hellos = new ArrayList<>();
    Map<String, Object> upgrade;                                  // the version the version check offers
    byte[] apk;                                                   // its APK, served at upgrade's downloadUrl
    final List<Map<String, String>> informs = new ArrayList<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    final Map<String, Long> systemReadAt = new HashMap<>();
    final List<Activity> activities = new ArrayList<>();
    final List<StickerGroup> stickers = new ArrayList<>();

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---- users and login ------------------------------------------------------------------

    User newUser(String openid, String nickname, String logintype) {
        User u = new User();
        u.uin = String.valueOf(uinSeq.incrementAndGet());
        u.openid = openid;
        u.nickname = nickname;
        u.logintype = logintype;
        u.created = u.lastLogin = now();
        users.put(u.uin, u);
        if (openid != null) userByOpenid.put(openid, u.uin);
        return u;
    }

    /** WeChat code -> openid; the same code always names the same WeChat account. */
    static String openidForCode(String code) {
        return "wx_" + sha1(code).substring(0, 24);
    }

    /** Logs a WeChat account in (creating its user the first time) and issues a fresh access token. */
    String[] wxLogin(String code) {
        String openid = openidForCode(code);
        String uin = userByOpenid.get(openid);
        User u = uin != null ? users.get(uin)
                : newUser(openid, "微信用户" + openid.substring(3, 7), "weixin");
        u.lastLogin = now();
        String token = "at_" + UUID.randomUUID().toString().replace("-", "");
        tokenToUin.put(token, u.uin);
        return new String[]{openid, token, "rt_" + sha1(token).substring(0, 24), u.uin};
    }

    /** Finds the user an (openid, access_token) pair belongs to; a QQ pair seen first registers it. */
    String userForToken(String openid, String token, boolean qq) {
        if (token == null || token.isEmpty()) return null;
        String uin = tokenToUin.get(token);
        if (uin != null) {
            User u = users.get(uin);
            return (openid == null || openid.isEmpty() || openid.equals(u.openid)) ? uin : null;
        }
        if (qq && openid != null && !openid.isEmpty()) { // QQ tokens come from the QQ SDK, not from us
            String known = userByOpenid.get(openid);
            User u = known != null ? users.get(known) : newUser(openid, "QQ用户" + openid.substring(0, Math.min(4, openid.length())), "qqconnect");
            tokenToUin.put(token, u.uin);
            return u.uin;
        }
        return null;
    }

    String newSession(String uin) {
        String s = sha1(uin + UUID.randomUUID());
        sessionToUin.put(s, uin);
        return s;
    }

    // ---- counts ---------------------------------------------------------------------------

    Set<String> followsOf(String uin) {
        LinkedHashMap<String, Long> f = following.get(uin);
        return f == null ? Collections.<String>emptySet() : f.keySet();
    }

    List<String> fansOf(String uin) {
        List<Map.Entry<String, Long>> fans = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, Long>> e : following.entrySet()) {
            Long t = e.getValue().get(uin);
            if (t != null) fans.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), t));
        }
        fans.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : fans) out.add(e.getKey());
        return out;
    }

    boolean isFollowing(String from, String to) {
        return from != null && followsOf(from).contains(to);
    }

    int likeCount(String pid) {
        LinkedHashMap<String, Long> l = likes.get(pid);
        return l == null ? 0 : l.size();
    }

    boolean liked(String uin, String pid) {
        LinkedHashMap<String, Long> l = likes.get(pid);
        return uin != null && l != null && l.containsKey(uin);
    }

    /** Posts this user liked, most recent like first. */
    List<Post> likedBy(String uin) {
        List<Object[]> l = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, Long>> e : likes.entrySet()) {
            Long t = e.getValue().get(uin);
            Post p = posts.get(e.getKey());
            if (t != null && p != null && p.status == 100) l.add(new Object[]{p, t});
        }
        l.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]) != 0 ? Long.compare((Long) b[1], (Long) a[1])
                : ((Post) b[0]).pid.compareTo(((Post) a[0]).pid));
        List<Post> out = new ArrayList<>();
        for (Object[] o : l) out.add((Post) o[0]);
        return out;
    }

    List<Post> postsOf(String uin, int postType) {
        List<Post> out = new ArrayList<>();
        for (Post p : newestFirst()) if (p.uin.equals(uin) && (postType == 0 || p.postType == postType)) out.add(p);
        return out;
    }

    List<Post> postsOfTopic(String tid) {
        List<Post> out = new ArrayList<>();
        for (Post p : newestFirst()) if (tid.equals(p.tid)) out.add(p);
        return out;
    }

    /** Visible posts, newest first. */
    List<Post> newestFirst() {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) if (p.status == 100) out.add(p);
        Collections.reverse(out);
        return out;
    }

    int beLikedCount(String uin) {
        int n = 0;
        for (Post p : posts.values()) if (p.uin.equals(uin) && p.status == 100) n += likeCount(p.pid);
        return n;
    }

    int likedByCount(String uin) {
        return likedBy(uin).size();
    }

    int topicCount(String uin) {
        int n = 0;
        for (Topic t : topics.values()) if (uin.equals(t.uin)) n++;
        return n;
    }

    /** Comments (not replies) on a post plus their replies. */
    int commentCount(String commentId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.targetId.equals(commentId)) n++;
        return n;
    }

    List<Comment> rootComments(String targetId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.targetId.equals(targetId) && c.parent.isEmpty()) out.add(c);
        Collections.reverse(out);
        return out;
    }

    List<Comment> replies(String rootId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (rootId.equals(c.rootId) && !c.parent.isEmpty()) out.add(c);
        return out;
    }

    /** Likes received by the user's posts since a given time (the "rising users" ranking). */
    int likesReceivedSince(String uin, long since) {
        int n = 0;
        for (Post p : posts.values()) {
            if (!p.uin.equals(uin) || p.status != 100) continue;
            LinkedHashMap<String, Long> l = likes.get(p.pid);
            if (l != null) for (long t : l.values()) if (t >= since) n++;
        }
        return n;
    }

    int topicHot(Topic t) {
        int n = 0;
        for (Post p : postsOfTopic(t.id)) n += 1 + likeCount(p.pid) + commentCount(p.commentId);
        return n;
    }

    int topicFollowers(Topic t) {
        Set<String> us = new LinkedHashSet<>();
        for (Post p : postsOfTopic(t.id)) us.add(p.uin);
        return us.size();
    }

    // ---- writes ---------------------------------------------------------------------------

    Post addPost(String uin, String tid, int postType, String content, List<String> imageIds, String parentId, List<String> at, long time) {
        Post p = new Post();
        p.pid = String.valueOf(pidSeq.incrementAndGet());
        p.uin = uin;
        p.tid = tid == null ? "" : tid;
        p.postType = postType;
        p.content = content == null ? "" : content;
        p.imageIds.addAll(imageIds);
        p.parentId = parentId == null ? "" : parentId;
        if (at != null) p.atUsers.addAll(at);
        p.pubtime = time;
        p.commentId = String.valueOf(6000000000L + Long.parseLong(p.pid));
        posts.put(p.pid, p);
        postByCommentId.put(p.commentId, p.pid);
        Topic t = topics.get(p.tid);
        if (t != null && t.type == TOPIC_CHALLENGE && !t.uin.equals(uin)) notify(NOTIFY_PK, uin, t.uin, p.pid, "", "join_pk", t.name);
        for (String a : p.atUsers) if (users.containsKey(a) && !a.equals(uin)) notify(NOTIFY_AT, uin, a, p.pid, "", "at", p.content);
        return p;
    }

    Topic addTopic(String uin, String name, String content, String cover, int type, long time) {
        Topic t = new Topic();
        t.id = String.valueOf(tidSeq.incrementAndGet());
        t.uin = uin;
        t.name = name;
        t.content = content == null ? "" : content;
        t.coverImageId = cover == null ? "" : cover;
        t.type = type;
        t.pubtime = time;
        topics.put(t.id, t);
        return t;
    }

    Topic topicByName(String name) {
        for (Topic t : topics.values()) if (t.name.equals(name)) return t;
        return null;
    }

    void notify(int type, String sender, String receiver, String pid, String commentId, String action, String content) {
        Notify n = new Notify();
        n.nid = String.valueOf(nidSeq.incrementAndGet());
        n.type = type;
        n.sender = sender;
        n.receiver = receiver;
        n.pid = pid == null ? "" : pid;
        n.commentId = commentId == null ? "" : commentId;
        n.action = action;
        n.content = content == null ? "" : content;
        n.time = now();
        notifies.add(n);
    }

    /** Notifications of a type for a receiver, newest first; reading them marks them read. */
    List<Notify> notifiesFor(String receiver, int type) {
        List<Notify> out = new ArrayList<>();
        for (Notify n : notifies) if (n.type == type && (receiver.equals(n.receiver) || type == NOTIFY_SYSTEM && "*".equals(n.receiver))) out.add(n);
        Collections.reverse(out);
        return out;
    }

    int unread(String receiver, int type) {
        int n = 0;
        long seen = systemReadAt.getOrDefault(receiver, 0L);
        for (Notify x : notifies) {
            if (x.type != type) continue;
            if (receiver.equals(x.receiver) ? !x.read : "*".equals(x.receiver) && x.time > seen) n++;
        }
        return n;
    }

    void markRead(String receiver, int type) {
        for (Notify x : notifies) if (x.type == type && receiver.equals(x.receiver)) x.read = true;
        if (type == NOTIFY_SYSTEM) systemReadAt.put(receiver, now());
    }

    Upload addUpload(String uin, String filename, String mime, byte[] bytes) {
        Upload u = new Upload();
        u.id = "km" + Long.toString(1000 + imageSeq.incrementAndGet(), 36) + sha1(new String(bytes, StandardCharsets.ISO_8859_1)).substring(0, 8);
        u.uin = uin;
        u.filename = filename;
        u.bytes = bytes;
        u.mime = mime != null && !mime.isEmpty() ? mime : Images.sniffMime(bytes);
        int[] wh = Images.size(bytes);
        u.width = wh[0];
        u.height = wh[1];
        u.time = now();
        uploads.put(u.id, u);
        return u;
    }

    // ---- seed -----------------------------------------------------------------------------

    void loadSeed(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed not found: " + resource);
        JsonObject seed;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        long base = now() - 3 * 24 * 3600;
        Map<String, String> imageIds = new HashMap<>();  // seed image name -> upload id
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            Upload u = addUpload(null, e.getKey() + ".gif", null, Base64.getDecoder().decode(e.getValue().getAsString()));
            imageIds.put(e.getKey(), u.id);
        }
        Map<String, String> uinOf = new HashMap<>();     // seed user key -> uin
        for (JsonElement el : seed.getAsJsonArray("users")) {
            JsonObject o = el.getAsJsonObject();
            User u = newUser(openidForCode(o.get("login_code").getAsString()), o.get("nickname").getAsString(), "weixin");
            u.signature = str(o, "signature");
            u.gender = o.has("gender") ? o.get("gender").getAsInt() : 0;
            u.headimgid = imageIds.getOrDefault(str(o, "head"), "");
            u.recommend = o.has("recommend") ? o.get("recommend").getAsInt() : 0;
            u.created = u.lastLogin = base;
            uinOf.put(o.get("key").getAsString(), u.uin);
        }
        Map<String, String> tidOf = new HashMap<>();
        for (JsonElement el : seed.getAsJsonArray("topics")) {
            JsonObject o = el.getAsJsonObject();
            Topic t = addTopic(uinOf.get(str(o, "user")), str(o, "name"), str(o, "content"),
                    imageIds.getOrDefault(str(o, "cover"), ""), "expression".equals(str(o, "type")) ? TOPIC_EXPRESSION : TOPIC_CHALLENGE, base);
            tidOf.put(o.get("key").getAsString(), t.id);
        }
        long t = base;
        Map<String, String> pidOf = new HashMap<>();
        for (JsonElement el : seed.getAsJsonArray("posts")) {
            JsonObject o = el.getAsJsonObject();
            List<String> imgs = new ArrayList<>();
            for (JsonElement i : o.getAsJsonArray("images")) imgs.add(imageIds.get(i.getAsString()));
            t += 3600;
            Post p = addPost(uinOf.get(str(o, "user")), tidOf.get(str(o, "topic")),
                    "expression".equals(str(o, "type")) ? POST_EXPRESSION : POST_WORK, str(o, "content"), imgs, null, null, t);
            pidOf.put(o.get("key").getAsString(), p.pid);
            if (o.has("liked_by")) for (JsonElement l : o.getAsJsonArray("liked_by"))
                likes.computeIfAbsent(p.pid, k -> new LinkedHashMap<>()).put(uinOf.get(l.getAsString()), t + 60);
            if (o.has("comments")) for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                Comment cm = new Comment();
                cm.id = String.valueOf(commentSeq.incrementAndGet());
                cm.targetId = p.commentId;
                cm.userId = uinOf.get(str(co, "user"));
                cm.content = str(co, "content");
                cm.rootId = cm.id;
                cm.time = t + 120;
                comments.put(cm.id, cm);
            }
        }
        for (JsonElement el : seed.getAsJsonArray("follows")) {
            JsonArray a = el.getAsJsonArray();
            following.computeIfAbsent(uinOf.get(a.get(0).getAsString()), k -> new LinkedHashMap<>())
                    .put(uinOf.get(a.get(1).getAsString()), base);
        }
        for (JsonElement el : seed.getAsJsonArray("activities")) {
            JsonObject o = el.getAsJsonObject();
            Activity a = new Activity();
            a.id = str(o, "id");
            a.desc = str(o, "desc");
            a.image = imageIds.getOrDefault(str(o, "image"), "");
            a.type = str(o, "type");
            a.url = str(o, "url");
            a.groud = str(o, "groud");
            activities.add(a);
        }
        for (JsonElement el : seed.getAsJsonArray("stickers")) {
            JsonObject o = el.getAsJsonObject();
            StickerGroup g = new StickerGroup();
            g.name = str(o, "name");
            int tag = o.get("tag").getAsInt(); // 1 gif 贴纸, 2 文字贴纸 (字体)
            for (JsonElement i : o.getAsJsonArray("images")) {
                Map<String, Object> s = new LinkedHashMap<>();
                String id = imageIds.get(i.getAsString());
                s.put("id", id);
                s.put("tag", tag);
                s.put("image", id);
                s.put("typeName", g.name);
                g.list.add(s);
            }
            stickers.add(g);
        }
        for (JsonElement el : seed.getAsJsonArray("system_notices")) {
            notify(NOTIFY_SYSTEM, null, "*", "", "", el.getAsString(), el.getAsString()); // SystemInfo reads the text from "action"
        }
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String sha1(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
