/*
 * Stand-in for the app's API server (http://www.study-portal.example), which can't be had here.
 * It answers the calls of shared/gaps/server.md with the {"ok","message","res"} envelope, keeping
 * accounts, sessions (cookie JSESSIONID), SMS codes, captchas, SSO codes and uploaded avatars in
 * memory; areas, products, notices, app versions and the seed account come from the data folder.
 * The app reaches it through the JVM proxy properties http.proxyHost/http.proxyPort, so requests
 * carry absolute URIs; routing is by path. SMS codes go to stdout instead of a phone.
 *
 * Start: java -cp <classes> stubserver.StubServer [port (8099)] [data folder (stubs/server/data)]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import stubserver.StubData.Area;
import stubserver.StubData.User;

/**
 * Requests come in through handle, which picks the host, and then go to route, which splits GETs
 * for captchas, avatars and files from POST API calls. The POST calls go to api and come back as
 * an envelope. For the served host, route runs inside synchronized(this), and the public hooks
 * that touch the same maps are synchronized too. So requests and hooks change the plain HashMaps
 * one at a time. ssoTicketMillis is volatile instead, because its setter takes no lock.
 */
public final class StubServer {
    static {
        // This must run before any AWT class loads, so that captchaPng can build a BufferedImage
        // and write it with ImageIO on a machine with no display. A value already given on the
        // command line is left as it is.
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private static final String COOKIE = "JSESSIONID";
    private static final String JSON = "application/json;charset=UTF-8";

    /** A failed call: ok=false with the message, or an HTTP status such as 419. */
    private static final class Fail extends Exception {
        /**
         * This is 200 for ordinary failures, which reach the client as ok=false inside a normal
         * response. Any other value, such as the 419 from Req.user, becomes the HTTP status, and
         * the envelope is still sent.
         */
        final int status;

        Fail(String message) {
            this(200, message);
        }

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Sessions are created lazily by Req.session under a random 32-character hex id. They live in
     * the sessions map until quitLogin and have no expiry time.
     */
    private static final class Session {
        String captcha;
        User user;
        boolean phoneChecked; // onlyCheckCode passed, so checkCodeAndSave may bind a new phone
    }

    private final StubData data;
    private final String host;
    private final String base;
    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    /**
     * This maps the JSESSIONID cookie value to its session. Entries are only ever removed by
     * quitLogin.
     */
    private final Map<String, Session> sessions = new HashMap<>();
    /**
     * The seed accounts come first, then the ones made at run time. Every lookup scans this list
     * in order, so when two accounts share a phone or login name, the order decides which one is
     * found.
     */
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();   // phone -> last code sent
    private final Set<String> verifiedPhones = new HashSet<>();     // passed checkMsgCode, not yet registered
    private final Map<String, String> ssoCodes = new HashMap<>();   // one-time SSO code -> userId
    private final Map<String, String> ssoTickets = new HashMap<>(); // one-time login ticket -> "userId issuedAt"
    private volatile long ssoTicketMillis = 60000; // how long a ticket stays valid, as SSO tickets are short-lived
    private final Map<String, Object[]> avatars = new HashMap<>();  // file name -> {content type, bytes}
    private final Map<String, Set<String>> purchases = new HashMap<>(); // userId -> product codes bought
    private String lastCaptcha;
    /**
     * The first seed row gets 100001, and addUser hands out the next number each time.
     */
    private int nextUserId = 100001;

    /** Data from stubs/server/data under the working directory; port 0 = any free port. */
    public StubServer(int port) throws IOException {
        // The path is relative to the working directory, so the server must be started from the
        // folder that holds stubs.
        this(Paths.get("stubs", "server", "data"), port);
    }

    public StubServer(Path dataDir, int port) throws IOException {
        data = new StubData(dataDir);
        host = data.props.getProperty("host", "www.study-portal.example");
        base = "http://" + host;
        // The users.tsv columns are loginName, userName, phone, password and area id. An area id
        // that is not in areas.tsv gives a null place, so the account keeps empty province, city
        // and area ids.
        for (String[] row : data.users) {
            User u = addUser(row[1], row[2], row[3], data.areas.get(row[4]));
            u.loginName = row[0];
        }
        // The server listens on loopback only. Port 0 lets the system choose a free port, which
        // getPort then reads back. A backlog of 0 means the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // The worker threads are daemons, so they do not by themselves keep the JVM running.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    public static void main(String[] args) throws IOException {
        // With no arguments the port is 8099 and the data folder is the default one. A port that
        // is not a number makes parseInt throw before anything is bound.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        StubServer server = args.length > 1 ? new StubServer(Paths.get(args[1]), port) : new StubServer(port);
        server.start();
        System.out.println("[stub-server] listening on 127.0.0.1:" + server.getPort()
                + "; use it as HTTP proxy for " + server.base + " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
                + server.getPort() + ")");
    }

    /**
     * Returns this so that construction and start can be chained.
     */
    public StubServer start() {
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * Passing 0 means open exchanges are not waited for, and shutdownNow interrupts worker threads
     * that are still running.
     */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public synchronized String getSmsCode(String phone) {
        // A code stays here until checkSms accepts it for this phone or a later sendSms replaces
        // it.
        return smsCodes.get(phone);
    }

    /** The captcha of the session with this JSESSIONID value, or null. */
    public synchronized String getCaptcha(String sessionId) {
        Session s = sessions.get(sessionId);
        // checkCaptcha clears the captcha on every check, so after any login attempt this returns
        // null until a new image is fetched.
        return s == null ? null : s.captcha;
    }

    /** The captcha drawn most recently for any session. */
    public synchronized String getLastCaptcha() {
        return lastCaptcha;
    }

    /** Adds an app version row (columns of versions.tsv), answered first among rows of its versionCode. */
    public synchronized void addVersion(String... row) {
        // versions sorts with List.sort, which is stable. So a row put at the front here comes out
        // ahead of file rows that have the same versionCode.
        data.versions.add(0, row);
    }

    /** Removes the app version rows with this id. */
    public synchronized void removeVersion(String id) {
        // Rows from versions.tsv with the same id are removed as well.
        data.versions.removeIf(v -> v[0].equals(id));
    }

    /** A one-time SSO code for the account with this login phone or login name (as a deep link would carry). */
    public synchronized String issueSsoCode(String phoneOrLoginName) {
        // hex(16) gives 32 hex characters. account throws IllegalArgumentException for an unknown
        // account before anything is stored. The code is used up the first time
        // ssoCheckForSDMobile accepts it.
        String code = hex(16);
        ssoCodes.put(code, account(phoneOrLoginName).userId);
        return code;
    }

    /** Makes the account a buyer of the product (every product is unpaid unless a test calls this). */
    public synchronized void addPurchase(String phoneOrLoginName, String productCode) {
        // products checks the first column of products.tsv against this set. So the argument must
        // be that plain productId, not the Base64 productCode the API answers with.
        purchases.computeIfAbsent(account(phoneOrLoginName).userId, id -> new HashSet<>()).add(productCode);
    }

    /** Sets how long an SSO login ticket stays valid (60 s unless set). */
    public void setSsoTicketMillis(long millis) {
        ssoTicketMillis = millis;
    }

    /** A new account (as register makes it), in the seed account's area. */
    public synchronized void addAccount(String loginName, String userName, String phone, String password) {
        // The place is the area of the first users.tsv row, so this needs at least one seed row.
        // The phone and login name are not compared with existing accounts, and later lookups find
        // whichever account comes first.
        addUser(userName, phone, password, data.areas.get(data.users.get(0)[4])).loginName = loginName;
    }

    /** The encLoginNameValue a login of this account hands out (kept on the device for auto re-login). */
    public synchronized String getEncLoginNameValue(String phoneOrLoginName) {
        return account(phoneOrLoginName).encLoginNameValue;
    }

    /**
     * This returns the first account whose login phone or login name matches, in the order of the
     * users list.
     */
    private User account(String phoneOrLoginName) {
        for (User u : users) {
            if (phoneOrLoginName.equals(u.loginTel) || phoneOrLoginName.equals(u.loginName)) {
                return u;
            }
        }
        throw new IllegalArgumentException("no account " + phoneOrLoginName);
    }

    /** A notice for all provinces, running from now on, answered before the older ones. */
    public synchronized void addNotice(String noticeId, String title, String content) {
        // The columns are id, province ("" matches every province), start, end, title and content.
        // The start is set a second back so that notices already counts the notice as started at
        // the next request, since format works in whole seconds.
        data.notices.add(new String[]{noticeId, "", format(System.currentTimeMillis() - 1000), "2099-12-31 23:59:59", title, content});
    }

    /** The profile of the account with this login phone, as login answers it, or null. */
    public synchronized Map<String, Object> getProfile(String tel) {
        // bean stamps lastLoginTime with the current time, so two calls never give exactly equal
        // maps.
        User u = byPhone(tel);
        return u == null ? null : bean(u);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        // The path is read before the try block so that the log line in finally can show it even
        // when the request fails.
        String path = ex.getRequestURI().getPath();
        int status = 500;
        try {
            byte[] body = readAll(ex.getRequestBody());
            // When the server is used as a proxy, the request URI is absolute and carries the
            // host. A direct request has a relative URI, so the host is null and the request is
            // treated as one for the served host.
            String reqHost = ex.getRequestURI().getHost();
            Object[] reply; // {status, content type, bytes}
            // The path is rewritten so that the GET branch of route serves files/kouyu.apk from
            // the data folder.
            if ("app.textbooks.example".equalsIgnoreCase(reqHost) && path.equals("/kouyu/kouyu.apk")) {
                reply = route(ex, "/download/kouyu.apk", body); // the spoken-English APK the app names
            } else if (reqHost != null && !reqHost.equalsIgnoreCase(host)) {
                // Absolute URIs for any other host are answered with 404 and never reach the API
                // or the session state.
                reply = new Object[]{404, "text/plain", ("no such host here: " + reqHost).getBytes(StandardCharsets.UTF_8)};
            } else {
                synchronized (this) {
                    reply = route(ex, path, body);
                }
            }
            status = (Integer) reply[0];
            byte[] out = (byte[]) reply[2];
            ex.getResponseHeaders().set("Content-Type", (String) reply[1]);
            // In HttpExchange, a length of -1 means no body at all, while 0 would mean a chunked
            // body of unknown length. That is why an empty reply passes -1.
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + status);
            ex.close();
        }
    }

    /**
     * Reads until read returns -1 (or 0), so the whole body is in memory before the request is
     * parsed.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its fields and the session of its cookie (null until created). */
    private final class Req {
        final HttpExchange ex;
        final Map<String, String> form;
        final Map<String, Wire.Part> parts;
        Session session;

        /**
         * Only one of form and parts is filled; the other is an empty map, depending on whether
         * the Content-Type is multipart.
         */
        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.toLowerCase().startsWith("multipart/");
            form = multipart ? Collections.<String, String>emptyMap() : Wire.form(body);
            parts = multipart ? Wire.multipart(body, type) : Collections.<String, Wire.Part>emptyMap();
            // Every Cookie header and every pair in it is checked, and the last JSESSIONID that
            // names a live session wins. An unknown or ended id leaves session null, so the next
            // call that needs a session creates a new one.
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1])) {
                        session = sessions.get(kv[1]);
                    }
                }
            }
        }

        /**
         * An empty value counts as missing, so callers only have to test for null.
         */
        String f(String name) {
            String v = form.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** A Base64 field decoded (UTF-8), or null when absent. */
        String b64(String name) throws Fail {
            String v = f(name);
            try {
                // Spaces are turned back into '+' because form decoding reads '+' as a space,
                // which would break Base64 that was sent without escaping. Base64 that still does
                // not decode gives an ordinary ok=false failure.
                return v == null ? null : new String(Base64.getDecoder().decode(v.replace(' ', '+')), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new Fail("参数格式有误");
            }
        }

        /**
         * Set-Cookie goes into this exchange's response headers. That works because handle sends
         * the headers only after route has returned.
         */
        Session session() {
            if (session == null) {
                String id = hex(16);
                session = new Session();
                sessions.put(id, session);
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/; HttpOnly");
            }
            return session;
        }

        /** The signed-in user (419 without one); a userId field must name that user. */
        User user() throws Fail {
            // A missing or signed-out session fails with HTTP 419. A userId that names someone
            // else fails with ok=false under status 200.
            if (session == null || session.user == null) {
                throw new Fail(419, "请先登录");
            }
            String id = f("userId");
            if (id != null && !id.equals(session.user.userId)) {
                throw new Fail("用户信息不一致，请重新登录");
            }
            return session.user;
        }
    }

    private Object[] route(HttpExchange ex, String path, byte[] body) throws IOException {
        Req r = new Req(ex, body);
        boolean post = ex.getRequestMethod().equals("POST");
        if (!post && ex.getRequestMethod().equals("GET")) {
            if (path.equals("/webCenter/captcha/getCheckCode.action")) {
                // If the request had no valid cookie, a session is created here, so the captcha is
                // tied to the cookie returned with this image.
                Session s = r.session();
                // A new image replaces the session's earlier captcha, so only the last one drawn
                // can be checked.
                s.captcha = digits(4);
                lastCaptcha = s.captcha;
                ex.getResponseHeaders().set("Cache-Control", "no-store");
                return new Object[]{200, "image/png", captchaPng(s.captcha)};
            }
            // 15 is the length of "/upload/avatar/", so what remains is the key that upload
            // stored.
            if (path.startsWith("/upload/avatar/") && avatars.containsKey(path.substring(15))) {
                Object[] file = avatars.get(path.substring(15));
                return new Object[]{200, file[0], file[1]};
            }
            // Any GET for an API path gets 405 before the file lookup is tried.
            if (path.endsWith(".action")) {
                return new Object[]{405, "text/plain", new byte[0]}; // the API takes POST only
            }
            // 10 is the length of "/download/". Any other path leaves name empty, and the pattern
            // below then rejects it.
            String name = path.startsWith("/download/") ? path.substring(10) : "";
            Path file = data.dir.resolve("files").resolve(name);
            // The pattern and the leading-dot test keep name a single plain file name inside
            // files. For example, "../x" and ".hidden" fail, and so does a name with a slash.
            // Every file is served as an APK, whatever it holds.
            if (name.matches("[A-Za-z0-9._-]+") && !name.startsWith(".") && Files.isRegularFile(file)) {
                return new Object[]{200, "application/vnd.android.package-archive", Files.readAllBytes(file)};
            }
            return new Object[]{404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)};
        }
        if (!post) {
            return new Object[]{405, "text/plain", new byte[0]};
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        try {
            // Unknown paths come out of api as NoSuchMethodException and get a plain-text 404 with
            // no envelope.
            Object res = api(path, r);
            envelope.put("ok", true);
            envelope.put("message", "操作成功");
            envelope.put("res", res);
        } catch (Fail f) {
            status = f.status;
            envelope.put("ok", false);
            envelope.put("message", f.getMessage());
            envelope.put("res", null);
        } catch (NoSuchMethodException e) {
            return new Object[]{404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)};
        }
        return new Object[]{status, JSON, Wire.json(envelope).getBytes(StandardCharsets.UTF_8)};
    }

    // ---- the API ----

    private Object api(String path, Req r) throws Fail, NoSuchMethodException {
        switch (path) {
            case "/webCenter/login/loginValidate.action":
                return login(r);
            case "/proxyCenter/ssoSdUserAction/ssoCheckForSDMobile.action": {
                // Only source=APP is accepted.
                if (!"APP".equals(r.f("source"))) {
                    throw new Fail("来源参数错误");
                }
                String code = r.f("token");
                // The token is either a one-time code from issueSsoCode, which is removed when
                // used, or an account's encLoginNameValue. The loop below tries the second kind
                // only when the first finds nothing, and an encLoginNameValue stays valid after
                // use.
                String userId = code == null ? null : ssoCodes.remove(code);
                for (User u : users) {
                    if (userId == null && u.encLoginNameValue.equals(code)) {
                        userId = u.userId;
                    }
                }
                if (userId == null) {
                    throw new Fail("登录凭证无效");
                }
                String ticket = "ST-" + hex(16);
                // The ticket is "ST-" plus 32 hex characters, stored as "userId issuedAtMillis"
                // and split apart again by ssoLoginValidate.
                ssoTickets.put(ticket, userId + " " + System.currentTimeMillis());
                return Collections.singletonMap("token", ticket);
            }
            case "/webCenter/login/ssoLoginValidate.action": {
                String ticket = r.f("token");
                // The ticket is removed on its first use even if it has expired, so it can never
                // be presented twice.
                String[] issued = ticket == null || !ssoTickets.containsKey(ticket) ? null : ssoTickets.remove(ticket).split(" ");
                // A ticket expires once its age reaches ssoTicketMillis. With 60000, a ticket 60
                // seconds old is already refused. With 0, every ticket is refused.
                User u = issued == null || System.currentTimeMillis() - Long.parseLong(issued[1]) >= ssoTicketMillis ? null : byId(issued[0]);
                if (u == null) {
                    throw new Fail("登录凭证无效或已过期");
                }
                r.session().user = u;
                // This relies on the line above, which made sure r.session is not null.
                r.session.phoneChecked = false;
                return bean(u);
            }
            case "/webCenter/login/getPepToken.action": {
                User u = r.user();
                // With no pepToken.key property the raw text is "pep:userId:epochSeconds". It is
                // Base64-encoded and then URL-encoded, so '+', '/' and '=' survive in a URL.
                String raw = data.props.getProperty("pepToken.key", "pep") + ":" + u.userId + ":" + System.currentTimeMillis() / 1000;
                return urlEncode(Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8)));
            }
            case "/webCenter/login/quitLogin.action":
                sessions.values().remove(r.session); // ends the session; without one there is nothing to end
                return null;
            case "/webCenter/order/getProductInfoForIos.action":
                return products(r);
            case "/webCenter/group/getNewVersion.action":
                return versions(r.f("objType"));
            case "/webCenter/userController/getNoticeInfo.action":
                return notices(r);
            case "/webCenter/areaAction/provinceListQuery.action":
                // Provinces are the areas whose parent is "0". The city and district lists below
                // take the parent id from the request, and a missing id fails in areaList.
                return areaList("0");
            case "/webCenter/areaAction/cityListQuery.action":
                return areaList(r.f("provinceID"));
            case "/webCenter/areaAction/areaListQuery.action":
                return areaList(r.f("cityId"));
            case "/webCenter/userController/sendRegistTelCode.action":
                // sendSms refuses a registration code for a phone that is already registered and a
                // reset code for one that is not.
                return sendSms(phone(r.f("userTel")), true);
            case "/webCenter/userController/sendForgetTelCode.action":
                return sendSms(phone(r.f("userTel")), false);
            case "/webCenter/userController/checkMsgCode.action": {
                // The SMS code is used up here, and the phone stays in verifiedPhones until
                // register succeeds for it.
                String tel = phone(r.f("userTel"));
                checkSms(tel, r.f("extArg1"));
                verifiedPhones.add(tel);
                return null;
            }
            case "/webCenter/userController/userRegistInfo.action":
                return register(r);
            case "/webCenter/login/resetPwdForIos.action": {
                String tel = phone(r.b64("userTel"));
                // The captcha is checked before the registration check, so it is spent even when
                // the phone turns out to be unknown. On success nothing changes.
                checkCaptcha(r, r.b64("phoneCode"));
                if (byPhone(tel) == null) {
                    throw new Fail("该手机号未注册");
                }
                return null;
            }
            case "/webCenter/login/losePwd.action": {
                User u = byPhone(phone(r.b64("userTel")));
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                // The new password is checked before the SMS code. A bad password therefore leaves
                // the code unused, and the same code can be tried again.
                String pw = newPassword(r.b64("userPassword"), r.b64("newPassword"));
                checkSms(u.loginTel, r.b64("phoneCode"));
                u.password = pw;
                return null;
            }
            case "/webCenter/userController/updateUserNameInfo.action": {
                User u = r.user();
                String name = r.f("loginName");
                // The name must be 6 to 20 letters or digits with at least one letter. For
                // example, "abc123" passes, while "123456" and "abc" fail.
                if (name == null || !name.matches("[A-Za-z0-9]{6,20}") || !name.matches(".*[A-Za-z].*")) {
                    throw new Fail("用户名须为6-20位字母或数字，且至少含一个字母");
                }
                // The account may keep its own current name, because it is skipped in this
                // comparison.
                for (User x : users) {
                    if (x != u && name.equals(x.loginName)) {
                        throw new Fail("该用户名已被使用");
                    }
                }
                u.loginName = name;
                return null;
            }
            case "/webCenter/userController/updateUserPasswordInfo.action": {
                User u = r.user();
                // A missing old password decodes to null, which never equals the stored one.
                if (!u.password.equals(r.b64("oldUserPassword"))) {
                    throw new Fail("原密码错误");
                }
                u.password = newPassword(r.b64("userPassword"), r.b64("newPassword"));
                return null;
            }
            case "/webCenter/userController/onlyCheckCode.action": {
                User u = r.user();
                // Here userTel is compared as plain text, while phoneCode is Base64 like in the
                // other calls.
                if (!u.loginTel.equals(r.f("userTel"))) {
                    throw new Fail("手机号与当前账号不符");
                }
                checkSms(u.loginTel, r.b64("phoneCode"));
                r.session.phoneChecked = true;
                return null;
            }
            case "/webCenter/userController/checkCodeAndSave.action": {
                User u = r.user();
                // An account without a login phone may bind one directly. Otherwise onlyCheckCode
                // must have passed earlier in this same session, and the flag is cleared after a
                // save, so each change needs a new check.
                if (!u.loginTel.isEmpty() && !r.session.phoneChecked) {
                    throw new Fail("请先验证原手机号");
                }
                String tel = phone(r.b64("userTel"));
                User other = byPhone(tel);
                // Binding the phone the account already has is allowed.
                if (other != null && other != u) {
                    throw new Fail("该手机号已被注册");
                }
                checkSms(tel, r.b64("phoneCode"));
                u.loginTel = tel;
                r.session.phoneChecked = false;
                return null;
            }
            case "/webCenter/userController/updateUserInfo.action":
                return updateInfo(r);
            case "/webCenter/base/upload.action":
                return upload(r);
            default:
                throw new NoSuchMethodException(path);
        }
    }

    private Object login(Req r) throws Fail {
        String name = r.b64("loginName");
        String pw = r.b64("userPassword");
        String enc = r.f("encLoginNameValue");
        // Auto re-login needs both isAutoLogin=Y and an encLoginNameValue. Only then is the
        // captcha skipped, and the password is still checked.
        boolean auto = "Y".equals(r.f("isAutoLogin")) && enc != null;
        if (name == null || pw == null) {
            throw new Fail("请输入用户名和密码");
        }
        if (!auto) {
            checkCaptcha(r, r.f("loginCheckCode"));
        }
        User u = null; // by login phone or login name, else by (real) user name
        // This loop has no break, so when several accounts share a login phone or login name, the
        // last one in the list wins.
        for (User x : users) {
            if (name.equals(x.loginTel) || name.equals(x.loginName)) {
                u = x;
            }
        }
        User byName = null;
        for (User x : users) {
            // For example, take accounts A, B and C that share a userName, where B and C use the
            // password sent. A is taken first, then B replaces it, then C does, so C is chosen. If
            // none of them fits, A stays and fails the password check.
            if (u == null && name.equals(x.userName) && (byName == null || pw.equals(x.password))) {
                byName = x; // names may repeat: prefer the one this password fits
            }
        }
        u = u != null ? u : byName;
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (!u.password.equals(pw)) {
            throw new Fail("密码错误");
        }
        if (auto && !enc.equals(u.encLoginNameValue)) {
            throw new Fail("登录信息已失效，请重新登录");
        }
        // session() creates a session for a client that has no cookie yet. Clearing phoneChecked
        // stops a check made under an earlier account from carrying over.
        r.session().user = u;
        r.session.phoneChecked = false;
        return bean(u);
    }

    private Object register(Req r) throws Fail {
        String tel = phone(r.b64("userTel"));
        String name = r.f("userName");
        String pw = r.b64("userPassword");
        if (byPhone(tel) != null) {
            throw new Fail("该手机号已被注册");
        }
        if (!verifiedPhones.contains(tel)) {
            throw new Fail("请先验证手机号");
        }
        if (name == null || name.trim().length() < 2) {
            throw new Fail("请输入真实姓名");
        }
        // The same value is passed twice, so only the length rule applies here.
        newPassword(pw, pw);
        // String.valueOf turns a missing id into the key "null", which matches only an area whose
        // id is "null", so the area check below fails.
        Area place = data.areas.get(String.valueOf(r.f("cityId")));
        Area province = data.areas.get(String.valueOf(r.f("provinceId")));
        // cityId may name a city or a district, and provinceId must be the province it lies in.
        if (place == null || place.level < 2 || province == null || province != data.provinceOf(place)) {
            throw new Fail("请选择正确的地区");
        }
        // The phone's verification is used up only when every check has passed.
        verifiedPhones.remove(tel);
        User u = addUser(name.trim(), tel, pw, place);
        r.session().user = u;
        return bean(u);
    }

    private Object updateInfo(Req r) throws Fail {
        User u = r.user();
        boolean changed = false;
        // Each known field is checked and applied in the order the form map gives. A failing field
        // leaves the fields handled before it already changed.
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            String v = e.getValue().trim();
            switch (e.getKey()) {
                case "userName":
                    if (v.length() < 2) {
                        throw new Fail("姓名至少两个字");
                    }
                    u.userName = v;
                    break;
                case "userTel":
                    // The contact phone takes 7 to 11 digits, which is looser than the login phone
                    // rule in phone().
                    if (!v.matches("\\d{7,11}")) {
                        throw new Fail("联系电话格式不正确");
                    }
                    u.userTel = v;
                    break;
                case "signature":
                    u.signature = v;
                    break;
                case "userAddress":
                    u.userAddress = v;
                    break;
                case "headPicture":
                    u.headPicture = v;
                    break;
                case "birthdayLong":
                    try {
                        u.birthday = Long.parseLong(v);
                    } catch (NumberFormatException x) {
                        throw new Fail("生日格式不正确");
                    }
                    // The birthday is in seconds and the clock is in milliseconds, hence the
                    // factor of 1000. Dates up to one day after now are accepted.
                    if (u.birthday * 1000 > System.currentTimeMillis() + 86400000L) {
                        throw new Fail("生日不能晚于今天");
                    }
                    break;
                case "cityId": {
                    Area place = data.areas.get(v);
                    if (place == null || place.level < 2) {
                        throw new Fail("请选择正确的地区");
                    }
                    // Once an account has a province, a new city or district must lie in it. An
                    // account with no province may pick any.
                    if (!u.provinceId.isEmpty() && !data.provinceOf(place).id.equals(u.provinceId)) {
                        throw new Fail("所在省份不可更改");
                    }
                    setPlace(u, place);
                    break;
                }
                default:
                    continue; // userId, source
            }
            changed = true;
        }
        if (!changed) {
            throw new Fail("没有要修改的信息");
        }
        return null;
    }

    private Object upload(Req r) throws Fail {
        User u = r.user();
        Wire.Part file = r.parts.get("file");
        if (file == null || file.data.length == 0) {
            throw new Fail("请选择要上传的图片");
        }
        String fn = file.filename == null ? "" : file.filename.toLowerCase();
        // For example, a file "Me.JPG" with no part type gives fn "me.jpg", ext "jpg" and type
        // image/jpeg. The stored name is then the userId, a dash, 12 hex characters and ".jpg".
        String ext = fn.lastIndexOf('.') < 0 ? "" : fn.substring(fn.lastIndexOf('.') + 1);
        String type = file.contentType != null && file.contentType.startsWith("image/") ? file.contentType
                : ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif"
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : ext.equals("webp") ? "image/webp" : null;
        if (type == null) {
            throw new Fail("只能上传图片");
        }
        // With no extension, the part's subtype is used: "image/png".substring(6) is "png". The
        // upload itself leaves headPicture as it was.
        String name = u.userId + "-" + hex(6) + "." + (ext.isEmpty() ? type.substring(6) : ext);
        avatars.put(name, new Object[]{type, file.data});
        // The returned URL is on the served host, so the GET branch of route serves the file from
        // avatars.
        return base + "/upload/avatar/" + name;
    }

    private Object products(Req r) {
        // This needs no sign-in. A userId field names the buyer, and only without one does the
        // signed-in user count.
        User u = byId(r.f("userId"));
        if (u == null && r.session != null) {
            u = r.session.user;
        }
        Set<String> bought = u == null ? Collections.emptySet() : purchases.getOrDefault(u.userId, Collections.emptySet());
        List<Object> out = new ArrayList<>();
        for (String[] p : data.products) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("productId", p[0]);
            m.put("productName", p[1]);
            m.put("productStatus", "1");
            // productCode is the Base64 of productId, and productStatus is always "1".
            m.put("productCode", Base64.getEncoder().encodeToString(p[0].getBytes(StandardCharsets.UTF_8)));
            m.put("isBuyer", bought.contains(p[0]));
            m.put("buyerNum", p[2]);
            m.put("userId", u == null ? "" : u.userId);
            out.add(m);
        }
        return out;
    }

    private Object versions(String objType) throws Fail {
        if (objType == null) {
            throw new Fail("缺少参数objType");
        }
        List<String[]> rows = new ArrayList<>();
        for (String[] v : data.versions) {
            if (v[1].equals(objType)) {
                rows.add(v);
            }
        }
        // Sorting by versionCode, highest first. The sort is stable, so equal codes keep their
        // list order.
        rows.sort((a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2])); // newest first
        List<Object> out = new ArrayList<>();
        for (String[] v : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(v[0]));
            m.put("objType", Integer.parseInt(v[1]));
            m.put("versionCode", Integer.parseInt(v[2]));
            m.put("versionNo", v[3]);
            m.put("isFalseUpdate", v[4]);
            m.put("createTime", v[5]);
            // Column 6 is a file name that the /download/ route serves from the files folder.
            m.put("download", base + "/download/" + v[6]);
            // The text "\n" written in a data file becomes a real line break here.
            m.put("documents", v[7].replace("\\n", "\n"));
            out.add(m);
        }
        return out;
    }

    private Object notices(Req r) {
        String province = r.f("provinceId");
        // Without provinceId and without a signed-in user, province stays null. Then only notices
        // with an empty province column match.
        if (province == null && r.session != null && r.session.user != null) {
            province = r.session.user.provinceId;
        }
        String now = format(System.currentTimeMillis());
        List<String[]> rows = new ArrayList<>();
        for (String[] n : data.notices) {
            // The times are compared as strings. That works because "yyyy-MM-dd HH:mm:ss" sorts in
            // time order, and both ends are inclusive.
            if ((n[1].isEmpty() || n[1].equals(province)) && n[2].compareTo(now) <= 0 && now.compareTo(n[3]) <= 0) {
                // Adding at the front reverses the list order. The stable sort below then puts the
                // last-added notice first among those with equal starts.
                rows.add(0, n);
            }
        }
        rows.sort((a, b) -> b[2].compareTo(a[2])); // latest start first; of equal starts, the one added last
        List<Object> out = new ArrayList<>();
        for (String[] n : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("noticeId", n[0]);
            m.put("provinceId", n[1]);
            m.put("startTime", n[2]);
            m.put("endTime", n[3]);
            m.put("noticeTime", n[2]);
            m.put("createDate", n[2]);
            m.put("noticeTitle", n[4]);
            m.put("noticeContent", n[5].replace("\\n", "\n"));
            m.put("noticeType", "1");
            m.put("status", "1");
            out.add(m);
        }
        return out;
    }

    private Object areaList(String parentId) throws Fail {
        if (parentId == null) {
            throw new Fail("缺少地区参数");
        }
        List<Object> out = new ArrayList<>();
        for (Area a : data.children(parentId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("areaId", a.id);
            m.put("areaName", a.name);
            m.put("areaCode", a.id);
            m.put("areaLevel", String.valueOf(a.level));
            m.put("parentAreaId", a.parentId);
            m.put("provinceId", data.provinceOf(a).id);
            // A district gives its parent city, a city gives itself, and a province gives "".
            m.put("cityId", a.level == 3 ? a.parentId : a.level == 2 ? a.id : "");
            out.add(m);
        }
        return out;
    }

    // ---- accounts, codes ----

    private User addUser(String userName, String tel, String password, Area place) {
        User u = new User();
        // The id is taken and the counter incremented in one step.
        u.userId = String.valueOf(nextUserId++);
        u.userName = userName;
        u.loginTel = tel;
        // The contact phone starts out equal to the login phone, and updateInfo can change it
        // later.
        u.userTel = tel;
        u.password = password;
        // This is random for each account, and no code shown here assigns it again. It therefore
        // works as a lasting token for auto login and for ssoCheckForSDMobile.
        u.encLoginNameValue = hex(16);
        u.createDate = format(System.currentTimeMillis());
        if (place != null) {
            setPlace(u, place);
        }
        users.add(u);
        return u;
    }

    /** A district/county sets the area and its city; a city sets the city and clears the area. */
    private void setPlace(User u, Area place) {
        u.areaId = place.level == 3 ? place.id : "";
        u.cityId = place.level == 3 ? place.parentId : place.id;
        u.provinceId = data.provinceOf(place).id;
    }

    /**
     * A null userId matches no account and gives null.
     */
    private User byId(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private User byPhone(String tel) {
        for (User u : users) {
            if (u.loginTel.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    /** LoginEntity.ResBean / RegisterEntity.ResBean. */
    private Map<String, Object> bean(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("loginName", u.loginName);
        m.put("userName", u.userName);
        m.put("loginTel", u.loginTel);
        m.put("userTel", u.userTel);
        m.put("encLoginNameValue", u.encLoginNameValue);
        m.put("provinceId", u.provinceId);
        m.put("provinceName", areaName(u.provinceId));
        m.put("cityId", u.cityId);
        m.put("cityName", areaName(u.cityId));
        m.put("countryId", u.areaId);
        m.put("countryName", areaName(u.areaId));
        m.put("birthday", u.birthday == null ? "" : format(u.birthday * 1000));
        m.put("signature", u.signature);
        m.put("headPicture", u.headPicture);
        m.put("userAddress", u.userAddress);
        m.put("userType", "1");
        m.put("userStatus", "1");
        m.put("createDate", u.createDate);
        m.put("lastLoginTime", format(System.currentTimeMillis()));
        m.put("isPhone", !u.loginTel.isEmpty());
        m.put("needChangePassowrd", false);
        return m;
    }

    private String areaName(String id) {
        Area a = data.areas.get(id);
        // An unknown or empty id gives "".
        return a == null ? "" : a.name;
    }

    private static String phone(String tel) throws Fail {
        // The phone must be exactly eleven digits starting with 1. A ten-digit number or one
        // starting with 2 fails.
        if (tel == null || !tel.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return tel;
    }

    private static String newPassword(String pw, String again) throws Fail {
        // The length must be 6 to 20 characters, and the second entry must match the first.
        if (pw == null || pw.length() < 6 || pw.length() > 20) {
            throw new Fail("密码长度须为6-20位");
        }
        if (!pw.equals(again)) {
            throw new Fail("两次输入的密码不一致");
        }
        return pw;
    }

    private Object sendSms(String tel, boolean forNewPhone) throws Fail {
        boolean known = byPhone(tel) != null;
        if (forNewPhone && known) {
            throw new Fail("该手机号已被注册");
        }
        if (!forNewPhone && !known) {
            throw new Fail("该手机号未注册");
        }
        // A new code replaces any earlier one for this phone, so only the latest code is accepted.
        String code = digits(6);
        smsCodes.put(tel, code);
        System.out.println("[stub-server] SMS to " + tel + ": 验证码 " + code);
        return null;
    }

    /**
     * The code is removed only when it matches, so wrong attempts keep it valid.
     */
    private void checkSms(String tel, String code) throws Fail {
        String expected = smsCodes.get(tel);
        if (expected == null) {
            throw new Fail("请先获取短信验证码");
        }
        if (!expected.equals(code)) {
            throw new Fail("短信验证码错误");
        }
        smsCodes.remove(tel);
    }

    /** Each captcha serves one check, right or wrong. */
    private void checkCaptcha(Req r, String code) throws Fail {
        String expected = r.session == null ? null : r.session.captcha;
        if (expected == null) {
            throw new Fail("请先获取验证码");
        }
        // The captcha is cleared before the comparison, so a wrong guess also needs a new image
        // from getCheckCode.
        r.session.captcha = null;
        if (!expected.equals(code)) {
            throw new Fail("验证码错误");
        }
    }

    /**
     * Each character is an independent digit from 0 to 9, and leading zeros are kept. That is why
     * it is a string and not a number.
     */
    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // For a Byte, Formatter's %x adds 256 to negative values, so -1 prints as "ff". Each
            // byte therefore gives exactly two characters, and the result is twice the byte count
            // long.
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String format(long millis) {
        // A new formatter is made for each call because SimpleDateFormat instances are not
        // thread-safe. It uses the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String urlEncode(String s) {
        try {
            // Every JVM must support UTF-8, so the catch below cannot run in practice.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Segments a..g of a seven-segment digit, bit 0 = a; no fonts needed in a headless JVM. */
    private static final int[] SEGMENTS = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};

    /**
     * The digits are drawn as rectangle segments instead of text. The noise lines use pale
     * channels from 150 to 239, and the digits use dark ones from 0 to 109, so the digits stand
     * out.
     */
    private byte[] captchaPng(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF4F1E8));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 8; i++) {
            g.setColor(new Color(150 + random.nextInt(90), 150 + random.nextInt(90), 150 + random.nextInt(90)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        // Each digit is 14 wide and 24 tall with 3-pixel strokes.
        int w = 14, h = 24, t = 3;
        for (int i = 0; i < code.length(); i++) {
            // Each digit is 22 pixels right of the one before, with 0 to 3 pixels of jitter. The
            // fourth digit ends at most at x=93 and every digit's bottom at y=35, so all stay
            // inside 100 by 40.
            int x = 10 + i * 22 + random.nextInt(4), y = 6 + random.nextInt(6);
            // The rectangles follow the bit order of SEGMENTS: a top, b upper right, c lower
            // right, d bottom, e lower left, f upper left, g middle.
            int[][] seg = {{x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2}, {x, y + h - t, w, t},
                    {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + h / 2 - 1, w, t}};
            g.setColor(new Color(random.nextInt(110), random.nextInt(110), random.nextInt(110)));
            for (int s = 0; s < 7; s++) {
                // For example, digit 7 has the value 7 in SEGMENTS, which is bits 0, 1 and 2. So
                // only a, b and c are filled.
                if ((SEGMENTS[code.charAt(i) - '0'] >> s & 1) != 0) {
                    g.fillRect(seg[s][0], seg[s][1], seg[s][2], seg[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Turning the disk cache off keeps ImageIO from writing temporary files, so the PNG is
        // built in memory only.
        ImageIO.setUseCache(false);
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
