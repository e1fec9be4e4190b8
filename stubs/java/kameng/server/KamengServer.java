/*
 * Stands in for the Kameng server, which cannot be had: the REST host behind
 * ApiClient.getBaseUrl() (kameng/api/ApiClient.ApiService, kmapi/KamengApi, wxapi/WxLoginApi,
 * comment/CommentApi, publish/api/PublishApi, the version check and sayhi), the upload host of
 * publish/api/UploadConfig and the report host of the stat/crash SDK and the omgid service.
 *
 * A working in-memory server: an HTTP server on 127.0.0.1 with a free port, started in-process
 * (KamengServer.start(), getBaseUrl(), stop(); or main() for a standalone run). Posts, users,
 * follows, likes, comments and replies, topics, notifications, uploads and reports are stored as
 * the app creates them; feeds, lists, search and counts are computed from what is stored.
 * A WeChat code logs in (GET v1/wxlogin) and the openid/access_token pair, or the kmskey session
 * from /v1/my/detail, sent in the Cookie header (or as the comment API's openid/access_token
 * parameters) names the user. The seed comes from /kameng/server/seed.json.
 */
package kameng.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static kameng.server.Views.m;

public final class KamengServer {

    static final int PAGE = 10;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Views views;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private KamengServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        views = new Views(store, baseUrl);
        store.loadSeed("/kameng/server/seed.json");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "kameng-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with the seed data on 127.0.0.1 and a free port. */
    public static KamengServer start() {
        try {
            return new KamengServer();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the Kameng server", e);
        }
    }

    /** "http://127.0.0.1:PORT/": the value for NetConfig's "host" (and the upload/report hosts). */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The report bodies received so far (path and text), for tests. */
    public List<String> getReports() {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Store.Report r : store.reports) out.add(r.path + " " + r.body);
            return out;
        }
    }

    /** The user reports (v1/informant/user) received so far: the form fields plus "reporter", for tests. */
    public List<Map<String, String>> getInforms() {
        synchronized (store) {
            return new ArrayList<>(store.informs);
        }
    }

    /** The sayhi reports (v1/report/sayhi) received so far: the form fields plus "uin", for tests. */
    public List<Map<String, String>> getHellos() {
        synchronized (store) {
            return new ArrayList<>(store.hellos);
        }
    }

    /**
     * The version check (v1/report/apkversion) offers this version from now on, its APK served at the
     * downloadUrl it gives; apk null: that URL answers 404.
     */
    public void offerUpgrade(int versionCode, String versionName, byte[] apk) {
        synchronized (store) {
            store.upgrade = m("versionCode", versionCode, "versionName", versionName,
                    "downloadUrl", baseUrl + "download/kameng-" + versionCode + ".apk");
            store.apk = apk;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        KamengServer s = start();
        System.out.println("Kameng server at " + s.getBaseUrl());
        Thread.currentThread().join();
    }

    // ---- dispatch -------------------------------------------------------------------------

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class NeedLogin extends RuntimeException {
        NeedLogin() {
            super("请先登录", null, false, false);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (store) {
                reply = route(req);
            }
        } catch (NeedLogin e) {
            reply = json(m("code", 401, "message", e.getMessage(), "msg", e.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(500, "application/json", gson.toJson(m("code", 500, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Req r) {
        String[] seg = r.path.substring(1).split("/");
        String viewer = identify(r);
        switch (r.path) {
            // login and session
            case "/v1/wxlogin": return wxLogin(r);
            case "/v1/my/detail": return myDetail(r, need(viewer));
            case "/v1/report/logout": return logout(r, viewer);
            case "/user/0": return commentIdentity(need(viewer));
            // app reports
            case "/v1/report/sayhi": return sayHi(r, viewer);
            case "/v1/report/apkversion": return ok(store.upgrade == null ? m() : m("upgrade", store.upgrade));
            // feeds and details
            case "/v1/feed/recommend": return ok(views.postList("posts_data", recommendFeed(r), viewer));
            case "/v1/feed/follow": return ok(views.postList("posts_data", followFeed(r, need(viewer)), viewer));
            case "/v1/posts/details": return postDetails(r, viewer);
            case "/v1/topic/post/list": return ok(views.postList("posts", page(store.postsOfTopic(r.p("tid")), r.i("page", 1), r.p("last_pid"), p -> p.pid), viewer));
            case "/v1/user/detail": return userDetail(r.p("uin"), viewer);
            case "/v1/user/fans/list": return userList(store.fansOf(r.p("uin")), r, viewer);
            case "/v1/my/fans/list": return userList(store.fansOf(need(viewer)), r, viewer);
            case "/v1/user/follow/list": return userList(followsNewestFirst(r.p("uin")), r, viewer);
            case "/v1/my/follow/list": return userList(followsNewestFirst(need(viewer)), r, viewer);
            // actions
            case "/v1/user/follow": return follow(r, need(viewer));
            case "/v1/user/like/post": return like(r.p("pid"), r.p("type"), need(viewer));
            case "/v1/user/like/emoc": return like(r.p("eid"), r.p("type"), need(viewer));
            case "/v1/informant/user": return inform(r, need(viewer));
            case "/v1/post/del": return deletePost(r.p("pid"), need(viewer));
            case "/v1/user/modify": return modifyUser(r, need(viewer));
            // publishing
            case "/v1/image/upload": return upload(r, need(viewer));
            case "/v1/post/new": return newPost(r, need(viewer), r.p("topic_id"));
            case "/v1/topic/newpk": return newPk(r, need(viewer));
            case "/v1/topic/add": return addTopic(r, need(viewer));
            case "/v1/topic/search": return topicSearch(r);
            case "/v1/discovery/paster": return stickers();
            // discover
            case "/v1/discovery/activity": return activities();
            case "/v1/discovery/hotpk": return hotPk(r, viewer);
            case "/v1/discovery/userup": return userUp(r);
            case "/v1/discovery/usermaylike": return mayLike(viewer);
            case "/v1/emoc/baglist": return expressionBags(r, viewer);
            // search
            case "/v1/search/hotwords": return hotWords();
            case "/v1/search/post": return searchPosts(r, viewer);
            case "/v1/search/topic": return searchTopics(r, viewer);
            case "/v1/search/user": return searchUsers(r, viewer);
            // notifications
            case "/v1/notify/newcount": return newCount(need(viewer));
            case "/v1/notify/list": return notifyList(r, need(viewer));
            case "/v1/comment/reply/notify": return commentNotifies(r, need(viewer), Store.NOTIFY_COMMENT);
            case "/v1/comment/like": return commentNotifies(r, need(viewer), Store.NOTIFY_COMMENT_LIKE);
            // comments (comment/CommentApi)
            case "/v1/shanhu/articlecomment": return articleComments(r);
            case "/v1/shanhu/commentreply": return commentReplies(r);
            case "/v1/shanhu/replyarticle": return publishComment(r, need(viewer), null);
            case "/v1/shanhu/replycomment": return publishComment(r, need(viewer), r.p("commentid"));
            case "/v1/shanhu/likecomment": return likeComment(r, need(viewer));
            default:
                break;
        }
        if (seg.length == 4 && seg[0].equals("v1") && seg[2].equals("post") && seg[3].equals("list")) {
            return userPosts(r, seg[1], viewer);
        }
        if (seg.length == 5 && seg[0].equals("v1") && seg[2].equals("like") && seg[3].equals("post")) {
            return likedPosts(r, seg[1], viewer);
        }
        if (seg.length == 4 && r.path.startsWith("/v1/emoc/list/")) return expressions(r, seg[3], viewer);
        if (seg.length == 4 && r.path.startsWith("/v1/topic/detail/")) return topicDetail(seg[3], viewer);
        if (seg.length >= 2 && (seg[0].equals("comeon") || seg[0].equals("pics"))) return image(seg[1]);  // <image_host>/comeon|pics/<id>/<size>
        if (seg.length == 3 && r.path.startsWith("/v1/image/")) return image(seg[2]);     // /v1/image/<id>
        if (isReportPath(r.path)) return report(r);
        if (store.upgrade != null && store.apk != null && r.path.equals("/download/kameng-" + store.upgrade.get("versionCode") + ".apk")) {
            return new Reply(200, "application/vnd.android.package-archive", store.apk);
        }
        return new Reply(404, "application/json", gson.toJson(m("code", 404, "message", "no such path " + r.path)).getBytes(StandardCharsets.UTF_8));
    }

    private Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply ok(Object data) {
        return json(m("code", 0, "message", "ok", "msg", "ok", "data", data));
    }

    private Reply fail(int code, String message) {
        return json(m("code", code, "message", message, "msg", message));
    }

    private static String need(String viewer) {
        if (viewer == null) throw new NeedLogin();
        return viewer;
    }

    static <T> List<T> page(List<T> all, int page, String lastId, Function<T, String> id, int size) {
        int from = Math.max(0, page - 1) * size;
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = 0; i < all.size(); i++) if (lastId.equals(id.apply(all.get(i)))) from = i + 1;
        }
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> List<T> page(List<T> all, int page, String lastId, Function<T, String> id) {
        return page(all, page, lastId, id, PAGE);
    }

    // ---- login ----------------------------------------------------------------------------

    /** The requesting user: the kmskey session cookie, else an openid/access_token pair (cookie or params). */
    private String identify(Req r) {
        String session = r.cookies.get("kmskey");
        if (session != null && store.sessionToUin.containsKey(session)) return store.sessionToUin.get(session);
        String openid = r.cookies.containsKey("access_token") ? r.cookies.get("openid") : r.p("openid");
        String token = r.cookies.containsKey("access_token") ? r.cookies.get("access_token") : r.p("access_token");
        return store.userForToken(openid, token, "qqconnect".equals(r.cookies.get("login_type")));
    }

    private Reply wxLogin(Req r) {
        if (r.p("code").isEmpty()) return fail(1, "缺少code");
        String[] l = store.wxLogin(r.p("code"));
        return ok(m("openid", l[0], "access_token", l[1], "refresh_token", l[2], "expires_in", 7200,
                "scope", "snsapi_userinfo", "unionid", l[0], "uin", l[3]));
    }

    /** Both OtherCenterInfo (my page) and KamengOauthInfo (login): user_cookie carries the kameng session. */
    private Reply myDetail(Req r, String viewer) {
        String session = null;
        for (Map.Entry<String, String> e : store.sessionToUin.entrySet()) if (e.getValue().equals(viewer)) session = e.getKey();
        if (session == null) session = store.newSession(viewer);
        String cookie = ";kmuin=" + viewer + ";kmskey=" + session;
        return json(m("code", 0, "message", "ok", "msg", "ok", "user_cookie", cookie, "userCookie", cookie,
                "data", m("counter", views.counter(viewer), "info", views.userFull(viewer), "follow_status", 0, "user_cookie", cookie)));
    }

    private Reply logout(Req r, String viewer) {
        store.sessionToUin.values().removeIf(u -> u.equals(viewer));
        String token = r.cookies.get("access_token");
        if (token != null) store.tokenToUin.remove(token);
        return json(m("code", 0, "message", "ok"));
    }

    private Reply commentIdentity(String viewer) {
        return json(m("code", 0, "errCode", 0, "data", views.commentUser(viewer)));
    }

    private Reply sayHi(Req r, String viewer) {
        Map<String, String> hello = new LinkedHashMap<>(r.params);
        hello.put("uin", String.valueOf(viewer));
        store.hellos.add(hello);
        return json(m("code", 0, "message", "ok")); // PageStartInfo: no "upgrade", so no upgrade is offered
    }

    // ---- feeds and details ----------------------------------------------------------------

    private List<Store.Post> works(List<Store.Post> all) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : all) if (p.postType == Store.POST_WORK) out.add(p);
        return out;
    }

    /** Newest works of everyone; "refresh"/"reload" start over, "pagination" continues after last_pid. */
    private List<Store.Post> recommendFeed(Req r) {
        String last = "pagination".equals(r.p("load_type")) || "detail".equals(r.p("load_position")) ? r.p("last_pid") : "";
        return page(works(store.newestFirst()), 1, last, p -> p.pid);
    }

    private List<Store.Post> followFeed(Req r, String viewer) {
        Set<String> follows = store.followsOf(viewer);
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : works(store.newestFirst())) if (follows.contains(p.uin) || p.uin.equals(viewer)) out.add(p);
        String last = "pagination".equals(r.p("load_type")) || "detail".equals(r.p("load_position")) ? r.p("last_pid") : "";
        return page(out, 1, last, p -> p.pid);
    }

    private Reply postDetails(Req r, String viewer) {
        List<Store.Post> out = new ArrayList<>();
        for (String pid : r.p("pids").split(",")) {
            Store.Post p = store.posts.get(pid.trim());
            if (p != null && p.status == 100) out.add(p);
        }
        return ok(views.postList("posts_data", out, viewer));
    }

    private Reply userDetail(String uin, String viewer) {
        if (!store.users.containsKey(uin)) return fail(404, "用户不存在");
        return ok(m("counter", views.counter(uin), "info", views.userFull(uin), "follow_status", store.isFollowing(viewer, uin) ? 1 : 0));
    }

    private List<String> followsNewestFirst(String uin) {
        List<String> out = new ArrayList<>(store.followsOf(uin));
        Collections.reverse(out);
        return out;
    }

    private Reply userList(List<String> uins, Req r, String viewer) {
        List<String> pageOf = page(uins, r.i("page", 1), r.p("last_uin"), u -> u, 20);
        List<Object> users = new ArrayList<>();
        for (String u : pageOf) users.add(views.userFull(u));
        Map<String, String> status = views.followStatus(viewer, pageOf);
        for (String u : pageOf) if (store.isFollowing(viewer, u) && store.isFollowing(u, viewer)) status.put(u, "2"); // 互相关注
        return ok(m("follow_status", status, "users", users));
    }

    private String personUin(Req r, String person, String viewer) {
        return "my".equals(person) ? need(viewer) : r.p("uin");
    }

    private Reply userPosts(Req r, String person, String viewer) {
        String uin = personUin(r, person, viewer);
        int type = r.i("type", Store.POST_WORK);
        List<Store.Post> posts = page(store.postsOf(uin, type), r.i("page", 1), r.p("last_pid"), p -> p.pid);
        Map<String, Object> data = views.postList("posts", posts, viewer);
        data.put("follow_status", store.isFollowing(viewer, uin) ? "1" : "0"); // WorkInfo: a String
        return ok(data);
    }

    private Reply likedPosts(Req r, String person, String viewer) {
        String uin = personUin(r, person, viewer);
        return ok(views.postList("posts", page(store.likedBy(uin), r.i("page", 1), r.p("last_pid"), p -> p.pid), viewer));
    }

    // ---- actions --------------------------------------------------------------------------

    private Reply follow(Req r, String viewer) {
        String to = r.p("recUin");
        if (!store.users.containsKey(to) || to.equals(viewer)) return fail(1, "不能关注该用户");
        Map<String, Long> mine = store.following.computeIfAbsent(viewer, k -> new LinkedHashMap<>());
        int op;
        if (r.i("opType", 1) == 1) {
            op = mine.containsKey(to) ? 3 : 1;
            if (op == 1) {
                mine.put(to, Store.now());
                store.notify(Store.NOTIFY_FANS, viewer, to, "", "", "follow", "关注了你");
            }
        } else {
            op = mine.remove(to) != null ? 2 : 4;
        }
        return ok(m("op_status", op, "follow_status", mine.containsKey(to) ? 1 : 0));
    }

    /** type "ding" likes, "cancel_ding" unlikes (FabulousStepInfo: likestatus 1 liked, 2 unliked, 0 unchanged). */
    private Reply like(String pid, String type, String viewer) {
        Store.Post p = store.posts.get(pid);
        if (p == null || p.status != 100) return fail(404, "作品不存在");
        LinkedHashMap<String, Long> l = store.likes.computeIfAbsent(pid, k -> new LinkedHashMap<>());
        int likestatus = 0;
        if (type.startsWith("cancel")) {
            if (l.remove(viewer) != null) likestatus = 2;
        } else if (!l.containsKey(viewer)) {
            l.put(viewer, Store.now());
            likestatus = 1;
            if (!p.uin.equals(viewer)) store.notify(Store.NOTIFY_LIKE, viewer, p.uin, pid, "", "like", "赞了你的作品");
        }
        return ok(m("likestatus", likestatus, "status", l.containsKey(viewer) ? 1 : 0, "like_count", l.size()));
    }

    private Reply inform(Req r, String viewer) {
        if (!store.users.containsKey(r.p("uin"))) return fail(404, "用户不存在");
        // ReportActivity's reasons: 10001 marketing, 10002 obscene, 10003 illegal, 10005 false, 99999 other (msg)
        if (!Arrays.asList("10001", "10002", "10003", "10005", "99999").contains(r.p("report_code"))) return fail(1, "请选择举报原因");
        Map<String, String> inform = new LinkedHashMap<>(r.params);
        inform.put("reporter", viewer);
        store.informs.add(inform);
        return json(m("code", 0, "message", "举报成功", "msg", "举报成功", "data", 1)); // ReportSuccessRunnable checks this message
    }

    private Reply deletePost(String pid, String viewer) {
        Store.Post p = store.posts.get(pid);
        if (p == null || p.status != 100) return fail(404, "作品不存在");
        if (!p.uin.equals(viewer)) return fail(403, "只能删除自己的作品");
        p.status = 0;
        return json(m("code", 0, "message", "success", "msg", "success", "data", 1)); // TrampleDeleteCallback: "success"
    }

    private Reply modifyUser(Req r, String viewer) {
        Store.User u = store.users.get(viewer);
        if (r.p("nickname").isEmpty()) return fail(1, "昵称不能为空"); // EditDataErrorTask shows this message
        u.nickname = r.p("nickname");
        if (r.params.containsKey("signature")) u.signature = r.p("signature");
        if (!r.p("gender").isEmpty()) u.gender = r.i("gender", u.gender);
        String image = r.p("image");
        if (image.isEmpty() && r.p("imageurl").contains("/comeon/")) image = r.p("imageurl").replaceAll(".*/comeon/([^/]+).*", "$1");
        if (!image.isEmpty()) {
            if (!store.uploads.containsKey(image)) return fail(1, "头像不存在");
            u.headimgid = image;
        }
        u.lastLogin = Store.now();
        return ok(m("uin", u.uin, "nickname", u.nickname, "logintype", u.logintype, "gender", u.gender,
                "headimgurl", views.imageUrl(u.headimgid), "signature", u.signature));
    }

    // ---- publishing -----------------------------------------------------------------------

    private Reply upload(Req r, String viewer) {
        if (r.files.isEmpty()) return fail(1, "没有图片");
        Req.Part f = r.files.get(0);
        Store.Upload u = store.addUpload(viewer, f.filename, f.contentType, f.bytes);
        // EstablishTopicActivity goes on only if the upload result contains "success"
        return json(m("code", 0, "message", "success", "msg", "success", "data", m("image_id", u.id, "origin_image", views.imageUrl(u.id), "url", views.imageUrl(u.id),
                "width", u.width, "height", u.height)));
    }

    private List<String> imageIds(String images) {
        List<String> ids = new ArrayList<>();
        if (images.startsWith("[")) {
            for (JsonElement e : gson.fromJson(images, JsonArray.class)) ids.add(e.getAsString());
        } else {
            for (String s : images.split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        }
        return ids;
    }

    private Reply newPost(Req r, String viewer, String tid) {
        List<String> ids = imageIds(r.p("images"));
        if (ids.isEmpty()) return fail(1, "没有图片");
        for (String id : ids) if (!store.uploads.containsKey(id)) return fail(1, "图片不存在: " + id);
        if (!tid.isEmpty() && !store.topics.containsKey(tid)) return fail(1, "挑战不存在");
        int type = r.p("post_type").isEmpty() ? Store.POST_WORK : r.i("post_type", Store.POST_WORK);
        Store.Post p = store.addPost(viewer, tid, type, r.p("content"), ids, r.p("parent_id"),
                r.p("at_user").isEmpty() ? null : Arrays.asList(r.p("at_user").split(",")), Store.now());
        return ok(m("post", views.post(p, viewer, true), "images_data", views.images(Collections.singletonList(p), null)));
    }

    /** A new challenge (when topic_name is given) together with its first post. */
    private Reply newPk(Req r, String viewer) {
        String name = r.p("topic_name");
        String tid = "";
        if (!name.isEmpty()) {
            if (store.topicByName(name) != null) return fail(1, "挑战已存在");
            List<String> ids = imageIds(r.p("images"));
            String cover = r.p("topic_cover_image").isEmpty() && !ids.isEmpty() ? ids.get(0) : r.p("topic_cover_image");
            tid = store.addTopic(viewer, name, r.p("topic_content"), cover, Store.TOPIC_CHALLENGE, Store.now()).id;
        }
        return newPost(r, viewer, tid);
    }

    private Reply addTopic(Req r, String viewer) {
        String name = r.p("name");
        if (name.isEmpty()) return fail(1, "挑战名不能为空");
        if (store.topicByName(name) != null) return fail(1, "挑战已存在");
        if (!r.p("cover_image").isEmpty() && !store.uploads.containsKey(r.p("cover_image"))) return fail(1, "封面不存在");
        Store.Topic t = store.addTopic(viewer, name, r.p("content"), r.p("cover_image"), Store.TOPIC_CHALLENGE, Store.now());
        Store.User u = store.users.get(viewer);
        return ok(m("content", t.content, "cover_image_id", t.coverImageId, "cover_image_scales", m(), "follow_count", 0,
                "post_count", 0, "pubtime", String.valueOf(t.pubtime), "topic_id", t.id, "topic_name", t.name, "uin", viewer,
                "user", m("headimgurl", views.imageUrl(u.headimgid), "nickname", u.nickname, "uin", viewer)));
    }

    private List<Store.Topic> topicsOf(int type) {
        List<Store.Topic> out = new ArrayList<>();
        for (Store.Topic t : store.topics.values()) if (t.type == type) out.add(t);
        return out;
    }

    private List<Store.Topic> hottest(List<Store.Topic> topics) {
        List<Store.Topic> out = new ArrayList<>(topics);
        out.sort((a, b) -> store.topicHot(b) != store.topicHot(a) ? store.topicHot(b) - store.topicHot(a) : b.id.compareTo(a.id));
        return out;
    }

    private Reply topicSearch(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Topic t : page(hottest(matchTopics(r.p("name"), Store.TOPIC_CHALLENGE)), r.i("page", 1), null, t -> t.id)) {
            out.add(views.topic(t, null, false));
        }
        return ok(out);
    }

    private Reply stickers() {
        List<Object> out = new ArrayList<>();
        for (Store.StickerGroup g : store.stickers) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : g.list) {
                Map<String, Object> o = new LinkedHashMap<>(s);
                o.put("image", views.imageUrl((String) s.get("image")));
                list.add(o);
            }
            out.add(m("name", g.name, "list", list));
        }
        return ok(out);
    }

    // ---- discover -------------------------------------------------------------------------

    private Reply activities() {
        List<Object> out = new ArrayList<>();
        for (Store.Activity a : store.activities) {
            out.add(m("id", a.id, "desc", a.desc, "image", views.imageUrl(a.image), "type", a.type, "url", a.url, "groud", a.groud));
        }
        return ok(out);
    }

    private Reply topicList(List<Store.Topic> topics, String viewer, String listKey) {
        List<Object> list = new ArrayList<>();
        List<Store.Post> posts = new ArrayList<>();
        Map<String, String> comments = new LinkedHashMap<>();
        Set<String> authors = new LinkedHashSet<>();
        for (Store.Topic t : topics) {
            list.add(views.topic(t, viewer, true));
            authors.add(t.uin);
            for (Store.Post p : store.postsOfTopic(t.id)) {
                posts.add(p);
                authors.add(p.uin);
                comments.put(p.commentId, String.valueOf(store.commentCount(p.commentId)));
            }
        }
        return ok(m(listKey, list, "images_data", views.images(posts, topics), "comment_data", comments,
                "follow_status", views.followStatus(viewer, authors)));
    }

    private Reply hotPk(Req r, String viewer) {
        return topicList(page(hottest(topicsOf(Store.TOPIC_CHALLENGE)), r.i("page", 1), null, t -> t.id), viewer, "topic_data");
    }

    private Reply expressionBags(Req r, String viewer) {
        List<Store.Topic> bags = topicsOf(Store.TOPIC_EXPRESSION);
        if ("hot".equals(r.p("type"))) {
            bags = hottest(bags);
        } else {
            Collections.reverse(bags);
        }
        return topicList(page(bags, r.i("page", 1), null, t -> t.id), viewer, "list");
    }

    private Reply expressions(Req r, String tid, String viewer) {
        List<Store.Post> all = store.postsOfTopic(tid);
        List<Store.Post> posts = page(all, r.i("page", 1), null, p -> p.pid, 20);
        List<Object> list = new ArrayList<>();
        for (Store.Post p : posts) {
            Map<String, Object> o = views.post(p, viewer, false);
            o.put("tid", Integer.parseInt(tid));
            o.put("topic_encode_id", tid);
            o.put("tags", "");
            o.put("hot", store.likeCount(p.pid));
            o.put("image_ids_str", String.join(",", p.imageIds));
            o.put("image_tags_str", "");
            list.add(o);
        }
        return ok(m("total", all.size(), "list", list, "images_data", views.images(posts, null)));
    }

    private Reply topicDetail(String tid, String viewer) {
        Store.Topic t = store.topics.get(tid);
        return t == null ? fail(404, "挑战不存在") : ok(m("topic", views.topic(t, viewer, false)));
    }

    /** Users ranked by the likes their posts got in the period ("day", "week", else all time). */
    private Reply userUp(Req r) {
        long since = "day".equals(r.p("type")) ? Store.now() - 86400 : "week".equals(r.p("type")) ? Store.now() - 7 * 86400 : 0;
        List<String> uins = new ArrayList<>(store.users.keySet());
        Map<String, Integer> score = new LinkedHashMap<>();
        for (String u : uins) score.put(u, store.likesReceivedSince(u, since));
        uins.removeIf(u -> score.get(u) == 0 && store.postsOf(u, 0).isEmpty());
        uins.sort((a, b) -> score.get(b) - score.get(a));
        List<Object> out = new ArrayList<>();
        for (String u : page(uins, r.i("page", 1), null, x -> x, 20)) out.add(views.userFull(u));
        return ok(out);
    }

    private Reply mayLike(String viewer) {
        List<String> uins = new ArrayList<>();
        for (String u : store.users.keySet()) if (!u.equals(viewer) && !store.isFollowing(viewer, u)) uins.add(u);
        uins.sort((a, b) -> store.users.get(b).recommend != store.users.get(a).recommend
                ? store.users.get(b).recommend - store.users.get(a).recommend : store.fansOf(b).size() - store.fansOf(a).size());
        uins = new ArrayList<>(uins.subList(0, Math.min(PAGE, uins.size())));
        List<Object> out = new ArrayList<>();
        for (String u : uins) out.add(views.userFull(u));
        return ok(m("list", out, "follow_status", views.followStatus(viewer, uins)));
    }

    // ---- search ---------------------------------------------------------------------------

    private static boolean has(String text, String q) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    private String searched(Req r) {
        String q = r.p("query");
        if (!q.isEmpty() && r.i("page", 1) <= 1) store.searchCounts.merge(q, 1, Integer::sum);
        return q;
    }

    private List<Store.Topic> matchTopics(String q, int type) {
        List<Store.Topic> out = new ArrayList<>();
        for (Store.Topic t : store.topics.values()) if (t.type == type && (q.isEmpty() || has(t.name, q) || has(t.content, q))) out.add(t);
        return out;
    }

    private Reply hotWords() {
        List<Map.Entry<String, Integer>> e = new ArrayList<>(store.searchCounts.entrySet());
        e.sort((a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> x : e) if (words.size() < PAGE) words.add(x.getKey());
        for (Store.Topic t : hottest(topicsOf(Store.TOPIC_CHALLENGE))) if (words.size() < PAGE && !words.contains(t.name)) words.add(t.name);
        return ok(words);
    }

    private Reply searchPosts(Req r, String viewer) {
        String q = searched(r);
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post p : store.newestFirst()) {
            Store.Topic t = store.topics.get(p.tid);
            if (!q.isEmpty() && (has(p.content, q) || t != null && has(t.name, q) || has(store.users.get(p.uin).nickname, q))) found.add(p);
        }
        Map<String, Object> data = views.postList("posts_data", page(found, r.i("page", 1), null, p -> p.pid), viewer);
        data.put("count", found.size());
        data.put("seg_list", Views.list(q));
        return ok(data);
    }

    private Reply searchTopics(Req r, String viewer) {
        String q = searched(r);
        List<Store.Topic> found = q.isEmpty() ? new ArrayList<>() : hottest(matchTopics(q, Store.TOPIC_CHALLENGE));
        List<Object> list = new ArrayList<>();
        for (Store.Topic t : page(found, r.i("page", 1), null, t -> t.id)) list.add(views.topic(t, viewer, false));
        return ok(m("count", found.size(), "list", list, "seg_list", Views.list(q)));
    }

    private Reply searchUsers(Req r, String viewer) {
        String q = searched(r);
        List<String> found = new ArrayList<>();
        for (Store.User u : store.users.values()) if (!q.isEmpty() && has(u.nickname, q)) found.add(u.uin);
        List<String> pageOf = page(found, r.i("page", 1), null, u -> u);
        List<Object> list = new ArrayList<>();
        for (String u : pageOf) list.add(views.userFull(u));
        return ok(m("follow_status", views.followStatus(viewer, pageOf), "count", String.valueOf(found.size()),
                "list", list, "seg_list", Views.list(q)));
    }

    // ---- notifications --------------------------------------------------------------------

    /** Each user's last notification (nid) already answered by newcount. */
    private final Map<String, Long> newCountAt = new LinkedHashMap<>();

    /** MainActivity's MessageBadgeUpdater adds each answer to the counts it saved: only what arrived since this user's last ask. */
    private Reply newCount(String viewer) {
        long since = newCountAt.getOrDefault(viewer, 0L);
        newCountAt.put(viewer, store.nidSeq.get());
        int sys = unreadSince(viewer, Store.NOTIFY_SYSTEM, since), at = unreadSince(viewer, Store.NOTIFY_AT, since),
                comment = unreadSince(viewer, Store.NOTIFY_COMMENT, since), fans = unreadSince(viewer, Store.NOTIFY_FANS, since),
                like = unreadSince(viewer, Store.NOTIFY_LIKE, since) + unreadSince(viewer, Store.NOTIFY_COMMENT_LIKE, since),
                pk = unreadSince(viewer, Store.NOTIFY_PK, since);
        return ok(m("sys_count", sys, "at_count", at, "comment_count", comment, "fans_count", fans, "like_count", like,
                "pk_count", pk, "sum_count", sys + at + comment + fans + like + pk));
    }

    private int unreadSince(String viewer, int type, long since) {
        int n = 0;
        for (Store.Notify x : store.notifiesFor(viewer, type)) if (Long.parseLong(x.nid) > since && !x.read) n++;
        return n;
    }

    private Reply notifyList(Req r, String viewer) {
        int type = r.i("n_type", Store.NOTIFY_AT);
        List<Store.Notify> all = store.notifiesFor(viewer, type);
        List<Object> out = new ArrayList<>();
        for (Store.Notify n : page(all, r.i("page", 1), null, n -> n.nid)) out.add(views.notify(n, viewer));
        store.markRead(viewer, type);
        return ok(m("notifies", out));
    }

    /** Replies/comments to me (CommentInfo) or likes of my comments (FabulousCommentInfo); msgid = tipstime cursor. */
    private Reply commentNotifies(Req r, String viewer, int type) {
        long before = r.p("msgid").matches("\\d+") ? Long.parseLong(r.p("msgid")) : Long.MAX_VALUE;
        int size = r.i("reqnum", PAGE);
        List<Object> ret = new ArrayList<>();
        for (Store.Notify n : store.notifiesFor(viewer, type)) {
            long tips = Long.parseLong(n.nid); // the tipstime cursor: notifications are numbered in time order
            Store.Comment c = store.comments.get(n.commentId);
            if (tips >= before || c == null || ret.size() >= size) continue;
            Store.Post p = store.posts.get(store.postByCommentId.get(c.targetId));
            Map<String, Object> item = m("comment", views.commentBean(c, tips), "commentid", c.id,
                    "postinfo", p == null ? null : views.post(p, viewer, true), "userinfo", views.userBrief(n.sender));
            if (type == Store.NOTIFY_COMMENT) item.put("parent", views.commentBean(store.comments.get(c.parent), tips));
            ret.add(item);
        }
        store.markRead(viewer, type);
        return ok(m("ret", ret));
    }

    // ---- comments -------------------------------------------------------------------------

    private Map<String, Object> commentEnvelope(Object data) {
        return m("code", 0, "message", "ok", "data", m("errCode", 0, "data", data));
    }

    private Reply articleComments(Req r) {
        String target = r.p("targetid");
        List<Store.Comment> roots = store.rootComments(target);
        int size = r.i("orinum", PAGE), replies = r.i("orirepnum", 2);
        List<Store.Comment> pageOf = page(roots, 1, r.p("cursor"), c -> c.id, size);
        Map<String, Object> users = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        Map<String, Object> rep = new LinkedHashMap<>();
        for (Store.Comment c : pageOf) {
            list.add(views.commentData(c));
            users.put(c.userId, views.commentUser(c.userId));
            List<Object> rs = new ArrayList<>();
            List<Store.Comment> all = store.replies(c.id);
            for (Store.Comment x : all.subList(0, Math.min(replies, all.size()))) {
                rs.add(views.commentData(x));
                users.put(x.userId, views.commentUser(x.userId));
                if (!x.pUserId.isEmpty()) users.put(x.pUserId, views.commentUser(x.pUserId));
            }
            if (!rs.isEmpty()) rep.put(c.id, rs);
        }
        String last = pageOf.isEmpty() ? r.p("cursor") : pageOf.get(pageOf.size() - 1).id;
        boolean more = !pageOf.isEmpty() && roots.indexOf(pageOf.get(pageOf.size() - 1)) < roots.size() - 1;
        return json(commentEnvelope(m("targetid", target, "targetInfo", views.targetInfo(target), "oritotal", roots.size(),
                "oriretnum", pageOf.size(), "orireqnum", size, "hottotal", 0, "hotretnum", 0, "hotreqnum", 0,
                "first", pageOf.isEmpty() ? "" : pageOf.get(0).id, "last", last, "hasnext", more, "userInfo", users,
                "oriCommList", list, "hotCommList", Views.list(), "repCommList", rep)));
    }

    private Reply commentReplies(Req r) {
        Store.Comment root = store.comments.get(r.p("rootid"));
        if (root == null) return fail(404, "评论不存在");
        List<Store.Comment> all = store.replies(root.id);
        int size = r.i("reqnum", PAGE);
        List<Store.Comment> pageOf = page(all, 1, r.p("cursor"), c -> c.id, size);
        Map<String, Object> users = new LinkedHashMap<>();
        users.put(root.userId, views.commentUser(root.userId));
        List<Object> list = new ArrayList<>();
        for (Store.Comment c : pageOf) {
            list.add(views.commentData(c));
            users.put(c.userId, views.commentUser(c.userId));
            if (!c.pUserId.isEmpty()) users.put(c.pUserId, views.commentUser(c.pUserId));
        }
        boolean more = !pageOf.isEmpty() && all.indexOf(pageOf.get(pageOf.size() - 1)) < all.size() - 1;
        return json(commentEnvelope(m("targetid", root.targetId, "targetInfo", views.targetInfo(root.targetId),
                "oritotal", all.size(), "oriretnum", pageOf.size(), "orireqnum", size, "hottotal", 0, "hotretnum", 0, "hotreqnum", 0,
                "first", pageOf.isEmpty() ? "" : pageOf.get(0).id, "last", pageOf.isEmpty() ? r.p("cursor") : pageOf.get(pageOf.size() - 1).id,
                "hasnext", more, "userInfo", users, "oriComment", views.commentData(root), "repCommList", list)));
    }

    /** A comment on a post (parentId null) or a reply to a comment; the post's or comment's author is notified. */
    private Reply publishComment(Req r, String viewer, String parentId) {
        String target = r.p("targetid");
        Store.Post post = store.posts.get(store.postByCommentId.get(target));
        if (post == null || post.status != 100) return fail(404, "作品不存在");
        if (r.p("content").isEmpty()) return fail(1, "评论不能为空");
        Store.Comment c = new Store.Comment();
        c.id = String.valueOf(store.commentSeq.incrementAndGet());
        c.targetId = target;
        c.userId = viewer;
        c.content = r.p("content");
        c.picture = r.p("picture");
        c.time = Store.now();
        String notifyTo = post.uin;
        if (parentId == null) {
            c.rootId = c.id;
        } else {
            Store.Comment parent = store.comments.get(parentId);
            if (parent == null || !parent.targetId.equals(target)) return fail(404, "评论不存在");
            c.parent = parent.id;
            c.rootId = parent.rootId;
            c.pUserId = parent.userId;
            notifyTo = parent.userId;
        }
        store.comments.put(c.id, c);
        if (!notifyTo.equals(viewer)) store.notify(Store.NOTIFY_COMMENT, viewer, notifyTo, post.pid, c.id, "comment", c.content);
        Map<String, Object> data = m("userid", viewer, "commentid", c.id, "thirdid", "", "custom", "", "rootid", c.rootId,
                "content", c.content, "time", String.valueOf(c.time), "parent", c.parent, "checktype", "0",
                "userinfo", views.commentUser(viewer));
        return json(m("code", 0, "message", "ok", "data", m("errCode", 0, "data", data, "info", m("time", c.time))));
    }

    /** uptype 0 (or absent) praises, 1 takes the praise back (PublishRequests.newPraise). */
    private Reply likeComment(Req r, String viewer) {
        Store.Comment c = store.comments.get(r.p("commentid"));
        if (c == null) return fail(404, "评论不存在");
        if (r.i("uptype", 0) == 1) {
            c.ups.remove(viewer);
        } else if (c.ups.add(viewer) && !c.userId.equals(viewer)) {
            store.notify(Store.NOTIFY_COMMENT_LIKE, viewer, c.userId, store.postByCommentId.get(c.targetId), c.id, "like_comment", c.content);
        }
        return json(m("code", 0, "message", "ok", "data", m("errCode", 0, "data", m("up", c.ups.size(), "poke", 0, "commentid", c.id))));
    }

    // ---- images and reports ---------------------------------------------------------------

    private Reply image(String id) {
        Store.Upload u = store.uploads.get(id);
        return u == null ? new Reply(404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8)) : new Reply(200, u.mime, u.bytes);
    }

    private static boolean isReportPath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.equals("/") || p.contains("report") || p.contains("stat") || p.contains("omgid") || p.contains("boss")
                || p.contains("trace") || p.contains("crash") || p.contains("exception")
                || p.endsWith("/local") || p.endsWith("/apps") || p.endsWith("/error"); // the omgid SDK's other posts
    }

    /**
     * Stat SDK events, crash reports and id-service posts: kept (an rc4 body as its text), answered with success (and an
     * omgid when asked). The stat SDK reads an answer without Content-Encoding as rc4 (stat/util/HttpUtils), the omgid
     * SDK (omgid/report/Reporter: omgid, local, apps, error) as plain text.
     */
    private Reply report(Req r) {
        String text = r.text();
        if (!text.startsWith("{") && !text.startsWith("[")) {
            String plain = new String(rc4(r.body), StandardCharsets.UTF_8);
            if (plain.startsWith("{") || plain.startsWith("[")) text = plain;
        }
        store.reports.add(new Store.Report(r.path, text));
        Map<String, Object> o = m("code", 0, "ret", 0, "errCode", 0, "message", "ok");
        String last = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (last.equals("omgid")) {
            // omgid/util/Utils.isValidId: 46 lower-case hex characters, "001" at 36-38; one per device (devices_id)
            JsonElement dev = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject().get("devices_id") : null;
            String hex = Store.sha1("omgid:" + dev) + Store.sha1("omgid-2:" + dev);
            String omgid = hex.substring(0, 36) + "001" + hex.substring(36, 43);
            o.put("omgid", omgid);
            o.put("data", m("omgid", omgid));
        }
        if (Arrays.asList("omgid", "local", "apps", "error").contains(last)) return json(o);
        return new Reply(200, "application/json; charset=utf-8", rc4(gson.toJson(o).getBytes(StandardCharsets.UTF_8)));
    }

    /** The SDKs' RC4 with their default key (c/a/deviceid/Rc4Cipher): the same call encrypts and decrypts. */
    static byte[] rc4(byte[] in) {
        byte[] key = "03a976511e2cbe3a7f26808fb7af3c05".getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + key[i % key.length]) & 255;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[in.length];
        for (int k = 0, i = 0, j = 0; k < in.length; k++) {
            i = (i + 1) & 255;
            j = (j + s[i]) & 255;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[k] = (byte) (s[(s[i] + s[j]) & 255] ^ in[k]);
        }
        return out;
    }
}
