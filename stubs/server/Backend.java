// Stand-in for the app's PHP backend (the product's server can't be had): a small HTTP server
// answering every /*.php path the app posts to (registration, picture upload and item insert/update
// among them) and GET /uploads/<name>. Data lives in memory (Store).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

import server.Store.BuyTag;
import server.Store.Favourite;
import server.Store.Feedback;
import server.Store.Offer;
import server.Store.Product;
import server.Store.Report;
import server.Store.User;

public class Backend {
    private static volatile Backend current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();

    /** A reply: status, content type, body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Endpoint {
        Reply handle(Map<String, String> f, HttpExchange ex) throws IOException;
    }

    // ===================================================================== lifecycle / test API

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        register();
    }

    /**
     * Starts a server on the port (80 is what the app calls) and returns it; stops a previous one,
     * also one started by another class loader (each Robolectric sandbox loads this class anew).
     */
    public static synchronized Backend start(int port) throws IOException {
        if (current != null) current.stop();
        Object previous = System.getProperties().get(STOP_KEY);
        if (previous instanceof Runnable) ((Runnable) previous).run();
        Backend b = new Backend(port);
        b.http.start();
        current = b;
        System.getProperties().put(STOP_KEY, (Runnable) b::stop);
        log("listening on port " + b.port());
        return b;
    }

    private static final String STOP_KEY = "server.Backend.stop";

    /** The running instance, or null. */
    public static Backend current() {
        return current;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    /** Forgets all data (users, products, offers, tags, uploads, ...) and the requests seen. */
    public void reset() {
        store.clear();
        synchronized (store) {
            requests.clear();
        }
    }

    /** The form fields of each request to the path (e.g. "/free_search_curl.php") since the start or the last reset, in order. */
    public List<Map<String, String>> requests(String path) {
        synchronized (store) {
            return new ArrayList<>(requests.getOrDefault(path, List.of()));
        }
    }

    /** The messages pushed to the device with this registration id, oldest first. */
    public List<String> pushesFor(String registrationId) {
        synchronized (store) {
            List<String> l = new ArrayList<>();
            for (Store.Push p : store.pushes) if (p.registrationId.equals(registrationId)) l.add(p.message);
            return l;
        }
    }

    /** The data itself (lists are live; lock on the Store when iterating from another thread). */
    public Store store() {
        return store;
    }

    /** Adds a user who logs in with username = mobile and the given password; creates the chat account when prosody is up. */
    public User addUser(String nickname, String mobile, String password, String email) {
        User u = store.addUser(nickname, mobile, password, email);
        ChatServer.createAccount(u.nickname, u.email);
        return u;
    }

    /** Adds a live product of the seller (up to three tag words) and runs the tag matching. */
    public Product addProduct(String seller, String name, int price, String category, String... tags) {
        return store.addProduct(seller, name, price, category, tags);
    }

    public void putUpload(String name, byte[] data) {
        synchronized (store) {
            store.uploads.put(name, data);
        }
    }

    public byte[] upload(String name) {
        synchronized (store) {
            return store.uploads.get(name);
        }
    }

    public User user(String nickname) {
        return store.user(nickname);
    }

    public Product product(String id) {
        return store.product(id);
    }

    public List<User> users() {
        synchronized (store) {
            return new ArrayList<>(store.users);
        }
    }

    public List<Product> products() {
        synchronized (store) {
            return new ArrayList<>(store.products);
        }
    }

    public List<Offer> offers() {
        synchronized (store) {
            return new ArrayList<>(store.offers);
        }
    }

    public List<Favourite> favourites() {
        synchronized (store) {
            return new ArrayList<>(store.favourites);
        }
    }

    public List<BuyTag> tags() {
        synchronized (store) {
            return new ArrayList<>(store.tags);
        }
    }

    public List<Feedback> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    public List<Report> reports() {
        synchronized (store) {
            return new ArrayList<>(store.reports);
        }
    }

    /** (Re)creates the chat account of every user; returns how many were created. */
    public int syncChatAccounts() {
        int n = 0;
        for (User u : users()) if (ChatServer.createAccount(u.nickname, u.email)) n++;
        return n;
    }

    public static String sha256Hex(String s) {
        return Store.sha256Hex(s);
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ===================================================================== demo data and main

    /** Seeds three users (logins in README) with pictures, six items, a favourite, an offer, a rating and a tag. */
    public Backend seedDemo() {
        User alice = addUser("Alice", "85291234567", "alice123", "alice@example.com");
        User bob = addUser("Bob", "85298765432", "bob12345", "bob@example.com");
        User carol = addUser("Carol", "85261234567", "carol123", "carol@example.com");
        Object[][] people = {{alice, 0xd9534f}, {bob, 0x337ab7}, {carol, 0x5cb85c}};
        for (Object[] p : people) {
            User u = (User) p[0];
            u.picpath = u.nickname.toLowerCase(Locale.ROOT) + "_profile.png";
            u.firstName = u.nickname;
            u.lastName = "Demo";
            putUpload(u.picpath, makePng(96, 96, (Integer) p[1], u.nickname.substring(0, 1)));
        }
        Object[][] items = {
                {alice, "Java programming book", 40, "books", "java", "programming", "book", 22.2819, 114.1589, 0xf0ad4e},
                {alice, "Desk lamp", 120, "furniture", "lamp", "desk", "light", 22.2855, 114.1577, 0xffd24d},
                {bob, "Mountain bike", 900, "others", "bike", "bicycle", "sport", 22.3193, 114.1694, 0x5bc0de},
                {bob, "Android phone", 1500, "electronics", "phone", "android", "mobile", 22.2783, 114.1747, 0x777777},
                {carol, "Wooden chair", 250, "furniture", "chair", "wood", "", 22.3964, 114.1095, 0x8b5a2b},
                {carol, "Headphones", 300, "electronics", "headphones", "music", "audio", 22.3027, 114.1772, 0x9b59b6},
        };
        LocalDateTime t = LocalDateTime.now().minusDays(items.length);
        List<Product> made = new ArrayList<>();
        for (Object[] it : items) {
            User seller = (User) it[0];
            Product p = addProduct(seller.nickname, (String) it[1], (Integer) it[2], (String) it[3],
                    (String) it[4], (String) it[5], (String) it[6]);
            made.add(p);
            p.description = "A " + ((String) it[1]).toLowerCase(Locale.ROOT) + " in good condition.";
            p.belowPrice = String.valueOf((Integer) it[2] * 8 / 10);
            p.place.put("lat", String.valueOf(it[7]));
            p.place.put("lng", String.valueOf(it[8]));
            p.place.put("addLine", "Hong Kong");
            p.place.put("country_name", "Hong Kong");
            p.place.put("country_code", "HK");
            p.place.put("admin_area", "Hong Kong");
            p.place.put("locality", "Hong Kong");
            p.timestamp = (t = t.plusDays(1)).format(Store.TIME);
            p.image = "item" + p.productId + "_0.png";
            putUpload(p.image, makePng(240, 240, (Integer) it[9], (String) it[1]));
            p.image1 = "item" + p.productId + "_1.png";
            putUpload(p.image1, makePng(240, 240, ((Integer) it[9]) ^ 0x404040, (String) it[1]));
        }
        synchronized (store) {
            Favourite f = store.favourite(bob.nickname, made.get(0).productId, true);
            f.order = store.nextFavOrder();
            Offer o = new Offer();
            o.productId = made.get(0).productId;
            o.buyer = bob.nickname;
            o.price = "35";
            store.offers.add(o);
            Feedback fb = new Feedback();
            fb.productId = made.get(2).productId;
            fb.seller = bob.nickname;
            fb.commenter = carol.nickname;
            fb.comment = "Friendly seller";
            fb.rate = -1;
            store.feedback.add(fb);
            BuyTag tag = new BuyTag();
            tag.tagId = carol.nickname + "1400000000";
            tag.nickname = carol.nickname;
            tag.tag1 = "lamp";
            tag.similarity = 100;
            tag.updated = true;
            store.tags.add(tag);
        }
        return this;
    }

    /** A small PNG: a coloured square with a label. */
    public static byte[] makePng(int w, int h, int rgb, String label) {
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, w, h);
            g.setColor(Color.WHITE);
            g.fillOval(w / 4, h / 4, w / 2, h / 2);
            if (label != null && !label.isEmpty()) {
                try {
                    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    g.setColor(Color.BLACK);
                    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, h / 10)));
                    g.drawString(label.length() > 14 ? label.substring(0, 14) : label, 4, h - 8);
                } catch (Throwable noFonts) {
                    // no fonts on this machine: the picture stays without its label
                }
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** java server.Backend [port] [--chat] : serves the demo data; --chat also starts prosody. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = 80;
        boolean chat = false;
        for (String a : args) {
            if (a.equals("--chat")) chat = true;
            else port = Integer.parseInt(a);
        }
        if (chat) ChatServer.start();
        Backend b = start(port).seedDemo();
        log("seeded logins (username = mobile): 85291234567/alice123 (Alice), "
                + "85298765432/bob12345 (Bob), 85261234567/carol123 (Carol)");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            b.stop();
            ChatServer.stop();
        }));
        Thread.currentThread().join();
    }

    // ===================================================================== HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Reply r;
            try {
                r = route(ex);
            } catch (Exception e) {
                log("error on " + ex.getRequestURI() + ": " + e);
                r = text("error");
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
            ex.sendResponseHeaders(r.status, head ? -1 : (r.body.length == 0 ? -1 : r.body.length));
            if (!head && r.body.length > 0) {
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(r.body);
                }
            }
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/uploads/")) return serveUpload(path.substring("/uploads/".length()));
        Endpoint e = endpoints.get(path);
        if (e == null) return new Reply(404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> f = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, f);
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            ex.setAttribute("multipart", parseMultipart(type, body, f));
        } else {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), charsetOf(type), f);
        }
        synchronized (store) {
            requests.computeIfAbsent(path, k -> new ArrayList<>()).add(f);
            return e.handle(f, ex);
        }
    }

    private Reply serveUpload(String name) {
        byte[] data = upload(name);
        if (name.isEmpty() || name.equalsIgnoreCase("null") || data == null)
            return new Reply(404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        String n = name.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new Reply(200, type, data);
    }

    static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // unknown charset: fall back to HttpClient's default below
                    }
                }
            }
        }
        return StandardCharsets.ISO_8859_1;
    }

    static void parseForm(String s, Charset cs, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, cs), URLDecoder.decode(v, cs));
            } catch (IllegalArgumentException bad) {
                into.put(k, v);
            }
        }
    }

    /** Parses multipart/form-data: text parts go into fields, file parts are returned (name → bytes). */
    static Map<String, Object[]> parseMultipart(String type, byte[] body, Map<String, String> fields) {
        Map<String, Object[]> files = new LinkedHashMap<>();
        String boundary = null;
        for (String part : type.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return files;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) next = body.length;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            if (filename != null) files.put(name == null ? "" : name, new Object[] {filename, content});
            else if (name != null) fields.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next < body.length ? next : -1;
        }
        return files;
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)[;\\s]" + key + "\\s*=\\s*(\"([^\"]*)\"|([^;\\r\\n]*))").matcher(headers);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(3).trim();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ===================================================================== reply helpers

    static Reply text(String s) {
        return new Reply(200, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(List<Map<String, String>> rows) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < rows.size(); i++) {
            if (i > 0) b.append(',');
            b.append('{');
            int k = 0;
            for (Map.Entry<String, String> e : rows.get(i).entrySet()) {
                if (k++ > 0) b.append(',');
                quote(b, e.getKey());
                b.append(':');
                quote(b, e.getValue() == null ? "" : e.getValue());
            }
            b.append('}');
        }
        b.append(']');
        return new Reply(200, "application/json; charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void quote(StringBuilder b, String s) {
        b.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        b.append('"');
    }

    /** Comma reply field: blank becomes a single space so String.split keeps it. */
    static String field(String s) {
        return s == null || s.trim().isEmpty() ? " " : s.replace(",", " ");
    }

    static String get(Map<String, String> f, String k) {
        String v = f.get(k);
        return v == null ? "" : v.trim();
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static String nowText() {
        return Store.now();
    }

    /** The product row (one JSON object of the list replies) as seen by viewer (for "faved"). */
    Map<String, String> row(Product p, String viewer) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("product_id", p.productId);
        m.put("product_name", p.productName);
        m.put("price_range", p.priceRange);
        m.put("below_price", p.belowPrice);
        m.put("description", p.description);
        m.put("tag1", p.tag1);
        m.put("tag2", p.tag2);
        m.put("tag3", p.tag3);
        m.put("category", p.category);
        m.put("image", p.image);
        m.put("image1", p.image1);
        m.put("image2", p.image2);
        m.put("image3", p.image3);
        m.putAll(p.place);
        m.put("timestamp", p.timestamp);
        m.put("faved", viewer != null && store.faved(viewer, p.productId) ? "1" : "0");
        m.put("updated", "0");
        m.put("nickname", p.seller);
        m.put("sold", p.sold ? "1" : "0");
        return m;
    }

    List<Map<String, String>> rows(List<Product> ps, String viewer) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Product p : ps) l.add(row(p, viewer));
        return l;
    }

    static <T> List<T> page(List<T> l, int start, int size) {
        if (start < 0) start = 0;
        if (start >= l.size()) return new ArrayList<>();
        return new ArrayList<>(l.subList(start, Math.min(l.size(), start + size)));
    }

    String picpath(String nickname) {
        User u = store.user(nickname);
        return u == null || Store.blank(u.picpath) ? "NULL" : u.picpath;
    }

    /** Sets product fields from a request; only the keys present are changed. */
    void applyProductFields(Product p, Map<String, String> f) {
        if (f.containsKey("product_name")) p.productName = get(f, "product_name");
        if (f.containsKey("price_range")) p.priceRange = Store.price(f.get("price_range"));
        if (f.containsKey("below_price")) p.belowPrice = Store.price(f.get("below_price"));
        if (f.containsKey("description")) p.description = get(f, "description");
        if (f.containsKey("tag1")) p.tag1 = get(f, "tag1");
        if (f.containsKey("tag2")) p.tag2 = get(f, "tag2");
        if (f.containsKey("tag3")) p.tag3 = get(f, "tag3");
        if (f.containsKey("category")) p.category = Store.category(f.get("category"));
        if (f.containsKey("image")) p.image = image(f.get("image"));
        if (f.containsKey("image1")) p.image1 = image(f.get("image1"));
        if (f.containsKey("image2")) p.image2 = image(f.get("image2"));
        if (f.containsKey("image3")) p.image3 = image(f.get("image3"));
        for (String k : Store.PLACE_KEYS) {
            if (f.containsKey(k)) {
                String v = get(f, k);
                p.place.put(k, v.isEmpty() ? "null" : v);
            }
        }
    }

    static String image(String v) {
        v = v == null ? "" : v.trim();
        return v.equalsIgnoreCase("null") ? "" : v;
    }

    void tagFields(BuyTag t, Map<String, String> f) {
        t.tag1 = get(f, "tag1");
        t.tag2 = get(f, "tag2");
        t.tag3 = get(f, "tag3");
        t.similarity = num(get(f, "similarity"), 100);
        t.searchWholeCountry = num(get(f, "search_whole_country"), 0);
        t.locationSearch = num(get(f, "location_search"), 0);
        t.circle = num(get(f, "int_chkbx_draw_circle_store"), 0);
        t.searchDistance = num(get(f, "search_distance"), 0);
        for (String k : Store.PLACE_KEYS) {
            String v = get(f, k);
            t.place.put(k, v.isEmpty() ? "null" : v);
        }
        boolean unseen = false;
        for (Product p : store.matchesOf(t, t.similarity)) unseen |= !t.seen.contains(p.productId);
        t.updated = unseen;
    }

    // ===================================================================== the endpoints

    private void on(String path, Endpoint e) {
        endpoints.put(path, e);
    }

    private void register() {
        // ---------------------------------------------------------------- account
        on("/check_new.php", (f, ex) -> {
            User u = store.login(get(f, "hun"), get(f, "hp"));
            if (u == null) return text("No Such User Found, , , ");
            return text("User Found," + field(u.nickname) + "," + field(u.email) + "," + field(picpath(u.nickname)));
        });
        on("/change_pass.php", (f, ex) -> {
            User u = store.user(get(f, "nickname"));
            if (u == null || !get(f, "old_hp").equalsIgnoreCase(u.hp) || get(f, "hp").isEmpty()) return text("0");
            u.hp = get(f, "hp");
            u.sp = get(f, "sp");
            u.password = get(f, "password");
            return text("1");
        });
        on("/forgot_pass.php", (f, ex) -> {
            User u = store.userByEmail(get(f, "email"));
            if (u == null || get(f, "hp").isEmpty()) return text("0");
            u.hp = get(f, "hp");
            u.sp = get(f, "sp");
            u.password = get(f, "password");
            u.mailedPassword = get(f, "new_pass");
            log("forgot_pass: new password for " + u.email + " would be mailed: " + u.mailedPassword);
            return text("1");
        });

        // ---------------------------------------------------------------- registration
        on("/registration_check.php", (f, ex) -> {
            boolean email = store.userByEmail(get(f, "email")) != null;
            boolean mobile = store.mobileTaken(get(f, "mobile"));
            boolean nick = !get(f, "nickname").isEmpty() && store.user(get(f, "nickname")) != null;
            int taken = (email ? 1 : 0) + (mobile ? 1 : 0) + (nick ? 1 : 0);
            return text(taken == 0 ? "1" : taken > 1 ? "5" : email ? "2" : mobile ? "3" : "4");
        });
        on("/registration.php", (f, ex) -> {
            String nn = Store.capitalise(get(f, "nname").isEmpty() ? get(f, "nickname") : get(f, "nname"));
            String email = get(f, "email");
            String mobile = get(f, "mobile");
            String hun = get(f, "hun").isEmpty() && !mobile.isEmpty() ? Store.sha256Hex(mobile) : get(f, "hun");
            if (nn.isEmpty() || !email.contains("@") || hun.isEmpty() || get(f, "hp").isEmpty()) return text("error");
            if (store.user(nn) != null || store.userByEmail(email) != null || store.mobileTaken(mobile)) return text("exists");
            User u = new User();
            u.nickname = nn;
            u.email = email;
            u.mobile = mobile;
            u.mobileE164 = get(f, "mobile_e164");
            u.countryCode = get(f, "cc");
            u.hun = hun;
            u.hp = get(f, "hp");
            u.sp = get(f, "sp");
            u.password = get(f, "shp").isEmpty() ? get(f, "password") : get(f, "shp");
            u.firstName = get(f, "fname");
            u.lastName = get(f, "lname");
            u.gender = get(f, "gender").isEmpty() ? "D" : get(f, "gender");
            u.birthday = get(f, "bday").isEmpty() ? get(f, "bD") + "/" + get(f, "bM") + "/" + get(f, "bY") : get(f, "bday");
            u.picpath = get(f, "picpath").isEmpty() || get(f, "picpath").equalsIgnoreCase("null") ? "NULL" : get(f, "picpath");
            Store.addLoginHashes(u);
            store.users.add(u);
            ChatServer.createAccount(u.nickname, u.email);
            return text("inserted");
        });
        on("/upload_image.php", (f, ex) -> {
            @SuppressWarnings("unchecked")
            Map<String, Object[]> files = (Map<String, Object[]>) ex.getAttribute("multipart");
            if (files == null || files.isEmpty()) return text("error");
            Object[] file = files.containsKey("uploaded_file") ? files.get("uploaded_file") : files.values().iterator().next();
            String name = (String) file[0];
            name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
            name = name.replaceAll("[^A-Za-z0-9._-]", "_");
            if (name.isEmpty() || name.startsWith(".") || name.equalsIgnoreCase("null")) return text("error");
            store.uploads.put(name, (byte[]) file[1]);
            log("upload stored: " + name + " (" + ((byte[]) file[1]).length + " bytes)");
            return text("uploaded");
        });
        on("/update_profile_pic.php", (f, ex) -> {
            User u = store.user(get(f, "nickname"));
            if (u == null || get(f, "picpath").isEmpty()) return text("error");
            u.picpath = get(f, "picpath");
            return text("updated");
        });

        // ---------------------------------------------------------------- items
        on("/product_insert.php", (f, ex) -> {
            String seller = get(f, "nickname");
            if (store.user(seller) == null || get(f, "product_name").isEmpty()) return text("error");
            Product p = store.newProduct(get(f, "product_id"));
            p.seller = store.user(seller).nickname;
            applyProductFields(p, f);
            if (!f.containsKey("below_price")) p.belowPrice = p.priceRange;
            pushTagMatches(store.productAdded(p));
            Reply r = text("inserted");
            r.headers.put("X-Product-Id", p.productId);
            return r;
        });
        on("/product_update.php", (f, ex) -> {
            Product p = store.product(get(f, "product_id"));
            String nn = get(f, "nickname");
            if (p == null || p.deleted || (!nn.isEmpty() && !Store.same(nn, p.seller))) return text("error");
            applyProductFields(p, f);
            pushTagMatches(store.productAdded(p));
            return text("updated");
        });
        on("/notify_search.php", (f, ex) -> {
            Product p = store.product(get(f, "product_id"));
            for (Product q : p != null ? List.of(p) : store.live()) pushTagMatches(store.productAdded(q));
            return text("ok");
        });

        // ---------------------------------------------------------------- lists
        on("/feeds_endless_adapter.php", (f, ex) ->
                json(rows(page(store.live(), num(get(f, "start_row"), 0), 50), get(f, "nickname"))));
        on("/free_search_curl.php", (f, ex) -> json(rows(search(f), get(f, "nickname"))));
        for (String cat : new String[] {"books", "furniture", "electronics", "others"}) {
            on("/" + cat + "_category.php", (f, ex) -> {
                List<Product> l = new ArrayList<>();
                for (Product p : store.live()) if (p.category.equals(cat)) l.add(p);
                return json(rows(l, get(f, "nickname")));
            });
        }
        on("/user_fav_read.php", (f, ex) -> {
            String nn = get(f, "nickname");
            List<Favourite> favs = new ArrayList<>();
            for (Favourite x : store.favourites) if (!x.deleted && Store.same(x.nickname, nn)) favs.add(x);
            favs.sort((a, b) -> Long.compare(b.order, a.order));
            List<Product> l = new ArrayList<>();
            for (Favourite x : favs) {
                Product p = store.product(x.productId);
                if (p != null && !p.deleted) l.add(p);
            }
            return json(rows(l, nn));
        });
        on("/user_item_data_read.php", (f, ex) -> json(rows(ofSeller(get(f, "nickname")), get(f, "nickname"))));
        on("/user_item_data_delete.php", (f, ex) -> {
            Product p = store.product(get(f, "product_id"));
            String nn = get(f, "nn");
            if (p == null || p.deleted || (!nn.isEmpty() && !Store.same(nn, p.seller))) return text("error");
            p.deleted = true;
            return text("delete successful");
        });
        on("/sellers_items_all_items.php", (f, ex) -> json(rows(ofSeller(get(f, "nickname")), null)));

        // ---------------------------------------------------------------- one product
        on("/view_product_info.php", (f, ex) -> {
            Product p = store.product(get(f, "product_id"));
            if (p == null) return text("0, , , , ");
            Offer o = store.offer(p.productId, get(f, "buyer_nn"));
            boolean active = o != null && !o.buyerDeleted && !o.sellerDeleted;
            return text((p.sold ? "1" : "0") + "," + field(p.seller) + ","
                    + (active ? field(o.price) + "," + field(o.timestamp) + "," + (o.confirmed ? "1" : "0") : " , , "));
        });
        Endpoint sellerShort = (f, ex) -> {
            Product p = store.product(get(f, "product_id"));
            if (p == null || store.user(p.seller) == null) return text("error");
            return text(field(p.seller) + "," + field(picpath(p.seller)));
        };
        on("/get_chat_info.php", sellerShort);
        on("/get_picpath_from_product_id.php", sellerShort);
        on("/get_nn_product_id.php", (f, ex) -> {
            String fmt = get(f, "format");
            if (fmt.equalsIgnoreCase("short") || fmt.equals("2")) return sellerShort.handle(f, ex);
            Product p = store.product(get(f, "product_id"));
            User s = p == null ? null : store.user(p.seller);
            if (s == null) return text("error");
            List<String> rates = new ArrayList<>();
            for (Feedback fb : store.feedback) if (Store.same(fb.seller, s.nickname)) rates.add(String.valueOf(fb.rate));
            LocalDateTime c = LocalDateTime.parse(s.created, Store.TIME);
            StringBuilder b = new StringBuilder().append(5 + rates.size()).append(',').append(field(s.nickname))
                    .append(',').append(field(picpath(s.nickname))).append(',').append(c.getMonthValue())
                    .append(',').append(c.getYear());
            for (String r : rates) b.append(',').append(r);
            return text(b.toString());
        });
        on("/get_picpath.php", (f, ex) -> {
            User u = store.user(get(f, "nickname"));
            return text(u == null ? "error" : picpath(u.nickname));
        });
        on("/report_item.php", (f, ex) -> {
            if (store.product(get(f, "product_id")) == null) return text("error");
            Report r = new Report();
            r.productId = get(f, "product_id");
            r.reporter = get(f, "reporter_nn");
            store.reports.add(r);
            return text("inserted");
        });
        on("/mark_as_sold.php", (f, ex) -> {
            Product p = store.product(get(f, "product_id"));
            if (p == null || !Store.same(p.seller, get(f, "nickname"))) return text("error");
            p.sold = true;
            return text("confirmed");
        });

        // ---------------------------------------------------------------- favourites
        on("/user_fav_insertion.php", (f, ex) -> {
            if (store.product(get(f, "product_id")) == null || store.user(get(f, "nickname")) == null) return text("error");
            Favourite x = store.favourite(store.user(get(f, "nickname")).nickname, get(f, "product_id"), true);
            x.deleted = false;
            x.order = store.nextFavOrder();
            return text("inserted");
        });
        on("/user_fav_delete.php", (f, ex) -> {
            Favourite x = store.favourite(get(f, "nickname"), get(f, "product_id"), false);
            if (x != null) x.deleted = true;
            return text("deleted");
        });

        // ---------------------------------------------------------------- offers
        on("/product_buy_insert.php", (f, ex) -> makeOffer(get(f, "buyer_nn"), get(f, "product_id"), get(f, "price"), null));
        on("/product_buy_update.php", (f, ex) ->
                makeOffer(get(f, "buyer_nn"), get(f, "product_id"), get(f, "current_price"), get(f, "previous_price")));
        on("/product_buy_delete.php", (f, ex) -> {
            Offer o = store.offer(get(f, "product_id"), get(f, "buyer_nn"));
            if (o == null) return text("error");
            o.buyerDeleted = true;
            return text("deleted");
        });
        on("/user_read_offers.php", (f, ex) -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (Offer o : newestOffers()) {
                Product p = store.product(o.productId);
                if (p == null || p.deleted || o.buyerDeleted || !Store.same(o.buyer, get(f, "nickname"))) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("commented", o.commented ? "1" : "0");
                m.put("current_time", nowText());
                m.put("price_offered", o.price);
                m.put("timestamp", o.timestamp);
                m.put("product_id", p.productId);
                m.put("product_name", p.productName);
                m.put("image", p.image);
                m.put("confirmed", o.confirmed ? "1" : "0");
                m.put("sold_status", p.sold ? "1" : "0");
                m.put("updated", o.buyerUpdated ? "1" : "0");
                l.add(m);
            }
            return json(l);
        });
        on("/user_offer_update_to_zero.php", (f, ex) -> {
            for (Offer o : store.offers) if (Store.same(o.buyer, get(f, "nickname"))) o.buyerUpdated = false;
            return text("ok");
        });
        on("/view_offers_received.php", (f, ex) -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (Offer o : newestOffers()) {
                Product p = store.product(o.productId);
                if (p == null || p.deleted || o.buyerDeleted || o.sellerDeleted || !Store.same(p.seller, get(f, "nickname"))) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("sold_status", p.sold ? "1" : "0");
                m.put("confirmed", o.confirmed ? "1" : "0");
                m.put("deleted", "0");
                m.put("buyer_nn", o.buyer);
                m.put("image", p.image);
                m.put("product_name", p.productName);
                m.put("price", o.price);
                m.put("previous_price", o.previousPrice);
                m.put("updated", o.sellerUpdated ? "1" : "0");
                m.put("timestamp", o.timestamp);
                m.put("product_id", p.productId);
                m.put("current_time", nowText());
                l.add(m);
            }
            return json(l);
        });
        on("/view_all_offer_update_to_zero.php", (f, ex) -> {
            for (Offer o : store.offers) {
                Product p = store.product(o.productId);
                if (p != null && Store.same(p.seller, get(f, "nickname"))) o.sellerUpdated = false;
            }
            return text("ok");
        });
        on("/product_buy_read.php", (f, ex) -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (Offer o : newestOffers()) {
                if (!o.productId.equals(get(f, "product_id")) || o.buyerDeleted || o.sellerDeleted) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("buyer_nn", o.buyer);
                m.put("price", o.price);
                m.put("timestamp", o.timestamp);
                m.put("current_time", nowText());
                m.put("picpath", picpath(o.buyer));
                m.put("previous_price", o.previousPrice);
                m.put("confirmed", o.confirmed ? "1" : "0");
                m.put("updated", o.sellerUpdated ? "1" : "0");
                l.add(m);
            }
            return json(l);
        });
        on("/view_offer_update_to_zero.php", (f, ex) -> {
            for (Offer o : store.offers) if (o.productId.equals(get(f, "product_id"))) o.sellerUpdated = false;
            return text("ok");
        });
        on("/product_confirm.php", (f, ex) -> {
            Product p = store.product(get(f, "product_id"));
            Offer o = p == null ? null : store.offer(p.productId, get(f, "buyer_nn"));
            String seller = get(f, "nickname");
            if (o == null || o.buyerDeleted || (!seller.isEmpty() && !Store.same(seller, p.seller))) return text("error");
            o.confirmed = true;
            o.buyerUpdated = true;
            p.sold = true;
            push(o.buyer, "###_offer_accepted_###," + o.price + "," + p.seller + "," + p.productName.replace(',', ' '));
            return text("confirmed");
        });
        on("/seller_delete_offer.php", (f, ex) -> {
            Offer o = store.offer(get(f, "product_id"), get(f, "buyer_nn"));
            if (o == null) return text("error");
            o.sellerDeleted = true;
            return text("inserted");
        });

        // ---------------------------------------------------------------- feedback
        on("/feedback.php", (f, ex) -> {
            Product p = store.product(get(f, "product_id"));
            if (p == null) return text("error");
            Feedback fb = new Feedback();
            fb.productId = p.productId;
            fb.seller = p.seller;
            fb.commenter = get(f, "commenter_nickname").isEmpty() ? get(f, "nickname") : get(f, "commenter_nickname");
            fb.comment = get(f, "comment");
            fb.rate = num(get(f, "rate"), 0);
            store.feedback.add(fb);
            Offer o = store.offer(p.productId, fb.commenter);
            if (o != null) o.commented = true;
            return text("saved");
        });
        on("/seller_comments.php", (f, ex) -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (int i = store.feedback.size() - 1; i >= 0; i--) {
                Feedback fb = store.feedback.get(i);
                if (!Store.same(fb.seller, get(f, "nickname"))) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("comments", fb.comment);
                m.put("rate", String.valueOf(fb.rate));
                m.put("picpath", picpath(fb.commenter));
                m.put("commenter_nickname", fb.commenter);
                l.add(m);
            }
            return json(l);
        });

        // ---------------------------------------------------------------- buy tags
        on("/user_tags_insertion.php", (f, ex) -> {
            String id = get(f, "tag_id");
            if (id.isEmpty() || get(f, "nickname").isEmpty()) return text("error");
            BuyTag t = store.tag(id);
            if (t == null) {
                t = new BuyTag();
                t.tagId = id;
                store.tags.add(t);
            }
            t.nickname = get(f, "nickname");
            tagFields(t, f);
            return text("inserted");
        });
        on("/user_tags_update.php", (f, ex) -> {
            BuyTag t = store.tag(get(f, "tag_id"));
            if (t == null) {
                if (get(f, "tag_id").isEmpty()) return text("error");
                t = new BuyTag();
                t.tagId = get(f, "tag_id");
                t.nickname = get(f, "nickname");
                store.tags.add(t);
            }
            tagFields(t, f);
            return text("update successful");
        });
        on("/user_tags_delete.php", (f, ex) -> {
            BuyTag t = store.tag(get(f, "tag_id"));
            if (t == null) return text("error");
            store.tags.remove(t);
            return text("delete successful");
        });
        on("/user_tags_read.php", (f, ex) -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (int i = store.tags.size() - 1; i >= 0; i--) {
                BuyTag t = store.tags.get(i);
                if (!Store.same(t.nickname, get(f, "nickname"))) continue;
                List<Product> ms = store.matchesOf(t, t.similarity);
                Map<String, String> m = new LinkedHashMap<>();
                m.put("tag_id", t.tagId);
                m.put("updated", t.updated ? "1" : "0");
                m.put("num_rows", String.valueOf(ms.size()));
                for (int k = 0; k < 3; k++) m.put("image" + (k + 1), k < ms.size() ? ms.get(k).image : "");
                m.put("tag1", field(t.tag1));
                m.put("tag2", field(t.tag2));
                m.put("tag3", field(t.tag3));
                m.putAll(t.place);
                // a tag saved without location reads back as 0,0 (buy_result_gridview parses lat/lng)
                for (String k : new String[] {"lat", "lng"}) if ("null".equals(m.get(k))) m.put(k, "0.000000");
                m.put("location_search", String.valueOf(t.locationSearch));
                m.put("search_whole_country", String.valueOf(t.searchWholeCountry));
                m.put("similarity", String.valueOf(t.similarity));
                m.put("search_distance", String.valueOf(t.searchDistance));
                m.put("circle_drawn_or_not", String.valueOf(t.circle));
                l.add(m);
            }
            return json(l);
        });
        on("/user_tags_result_read.php", (f, ex) -> {
            String spec = get(f, "tag_id");
            BuyTag t = store.tagFromSpec(spec);
            if (t == null) return json(new ArrayList<>());
            int sim = t.similarity;
            if (!spec.equals(t.tagId)) sim = num(spec.substring(t.tagId.length() + 1), t.similarity);
            List<Map<String, String>> l = new ArrayList<>();
            for (Product p : store.matchesOf(t, sim)) {
                Map<String, String> m = row(p, get(f, "nickname"));
                m.put("updated", t.seen.contains(p.productId) ? "0" : "1");
                l.add(m);
            }
            return json(l);
        });
        on("/buy_set_update.php", (f, ex) -> {
            BuyTag t = store.tagFromSpec(get(f, "tag_id"));
            if (t != null) t.updated = false;
            return text("ok");
        });
        on("/viewed_items_collector.php", (f, ex) -> {
            BuyTag t = store.tagFromSpec(get(f, "tag_id"));
            if (t != null) {
                for (String id : get(f, "viewed_items").split(",")) {
                    id = id.replace("'", "").replace("\"", "").trim();
                    if (!id.isEmpty()) t.seen.add(id);
                }
            }
            return text("ok");
        });

        // ---------------------------------------------------------------- contacts, GCM, chat
        on("/libp/phone_contacts_list_right_drawer.php", (f, ex) -> {
            String[] parts = get(f, "phones_string").split(",");
            User u = store.user(parts[0]);
            if (u == null) return text("error");
            u.phoneContacts.clear();
            for (int i = 1; i < parts.length; i++) {
                String d = Store.digits(parts[i]);
                if (!d.isEmpty()) u.phoneContacts.add(d);
            }
            return text("ok");
        });
        on("/get_phone_contacts.php", (f, ex) -> {
            User me = store.user(get(f, "nickname"));
            List<User> found = new ArrayList<>();
            if (me != null) {
                for (User u : store.users) {
                    if (u == me) continue;
                    String m = Store.digits(u.mobileE164.isEmpty() ? u.mobile : u.mobileE164);
                    for (String c : me.phoneContacts) {
                        if (samePhone(c, m) || samePhone(c, Store.digits(u.mobile))) {
                            found.add(u);
                            break;
                        }
                    }
                }
            }
            if (found.isEmpty()) return text("nocontacts");
            String fmt = get(f, "format");
            boolean asJson = fmt.isEmpty() ? ex.getRequestHeaders().getFirst("User-Agent") == null : fmt.equalsIgnoreCase("json");
            if (!asJson) {
                StringBuilder b = new StringBuilder();
                for (User u : found) {
                    if (b.length() > 0) b.append(',');
                    b.append(field(phoneOf(u))).append(',').append(field(u.nickname));
                }
                return text(b.toString());
            }
            List<Map<String, String>> l = new ArrayList<>();
            for (User u : found) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("nickname", u.nickname);
                m.put("phone_number", phoneOf(u));
                m.put("picpath", picpath(u.nickname));
                m.put("first_name", u.firstName);
                m.put("last_name", u.lastName);
                l.add(m);
            }
            return json(l);
        });
        on("/gcm_registration.php", (f, ex) -> {
            String[] p = get(f, "registration_string").split(",");
            User u = p.length > 2 ? store.user(p[2]) : null;
            if (u == null) return text("error");
            u.gcmRegId = p[0].trim().equals("1") ? p[1].trim() : "";
            return text("ok");
        });
        // wakes the partner's device for chat: 1 when the push went out, 0 when it has none registered
        on("/chat_gcm.php", (f, ex) -> {
            User u = store.user(get(f, "nickname"));
            return text(u != null && push(get(f, "partner"), "###_tag_xmpp_connect_###," + u.nickname) ? "1" : "0");
        });
    }

    static String phoneOf(User u) {
        return !Store.blank(u.mobileE164) ? u.mobileE164 : "+" + Store.digits(u.mobile);
    }

    /** Same number when equal, or when one ends with the other and the shorter has 7+ digits. */
    static boolean samePhone(String a, String b) {
        if (a.isEmpty() || b.isEmpty()) return false;
        if (a.equals(b)) return true;
        String s = a.length() < b.length() ? a : b, l = s == a ? b : a;
        return s.length() >= 7 && l.endsWith(s);
    }

    List<Product> ofSeller(String nn) {
        List<Product> l = new ArrayList<>();
        for (Product p : store.products) if (!p.deleted && Store.same(p.seller, nn)) l.add(p);
        l.sort(Store.NEWEST);
        return l;
    }

    List<Offer> newestOffers() {
        List<Offer> l = new ArrayList<>(store.offers);
        l.sort((a, b) -> b.timestamp.compareTo(a.timestamp));
        return l;
    }

    /** Insert-or-raise of the buyer's offer (product_buy_insert and product_buy_update both upsert). */
    Reply makeOffer(String buyer, String productId, String price, String previous) {
        Product p = store.product(productId);
        User b = store.user(buyer);
        if (p == null || b == null || p.deleted || p.sold || Store.same(p.seller, buyer)) return text("error");
        String amount = Store.price(price);
        Offer o = store.offer(productId, buyer);
        // a pending offer made again (also "Offer $ X" through product_buy_insert) is a raise
        boolean raised = o != null && !o.buyerDeleted && !o.sellerDeleted && !o.confirmed;
        if (o == null) {
            o = new Offer();
            o.productId = productId;
            o.buyer = b.nickname;
            store.offers.add(o);
            o.previousPrice = previous == null ? "" : Store.price(previous);
        } else {
            boolean wasActive = !o.buyerDeleted && !o.sellerDeleted;
            o.previousPrice = previous != null && !previous.isEmpty() ? Store.price(previous) : wasActive ? o.price : "";
        }
        if (o.previousPrice.equals("0") && (previous == null || previous.isEmpty())) o.previousPrice = "";
        o.price = amount;
        o.timestamp = nowText();
        o.confirmed = false;
        o.buyerDeleted = false;
        o.sellerDeleted = false;
        o.sellerUpdated = true;
        // the app splits the message at commas, so the item name carries none
        push(p.seller, (raised ? "###_offer_updated_###," : "###_new_offer_###,") + o.price + ","
                + b.nickname + "," + p.productName.replace(',', ' '));
        return text("inserted");
    }

    /** Tells each owner of a tag with new matches: "###_update_buy_###" reloads the wanted page. */
    void pushTagMatches(Set<String> owners) {
        for (String nn : owners) push(nn, "###_update_buy_###");
    }

    /**
     * Sends a push to the user's registered device (registration from /gcm_registration.php). There
     * is no push service here: it is kept in the store and logged, and pushesFor hands it on. False
     * when the user has no registered device.
     */
    boolean push(String nickname, String message) {
        User u = store.user(nickname);
        if (u == null || u.gcmRegId.isEmpty()) return false;
        Store.Push p = new Store.Push();
        p.registrationId = u.gcmRegId;
        p.message = message;
        store.pushes.add(p);
        log("push to " + u.nickname + ": " + message);
        return true;
    }

    /**
     * free_search_curl: term words matched in name/description/tags/category (empty term = all);
     * relevance 1 = best match first, 0 = reverse; with search_without_location=0 and
     * int_chkbx_draw_circle_store=1 only items within search_distance km of lat/lng.
     */
    List<Product> search(Map<String, String> f) {
        List<String> words = Store.words(get(f, "search_term"));
        boolean circle = get(f, "search_without_location").equals("0") && get(f, "int_chkbx_draw_circle_store").equals("1");
        int km = num(get(f, "search_distance"), 2);
        List<Product> hits = new ArrayList<>();
        Map<Product, Integer> score = new HashMap<>();
        for (Product p : store.live()) {
            String t = Store.text(p);
            int s = 0;
            for (String w : words) if (t.contains(w)) s++;
            if (!words.isEmpty() && s == 0) continue;
            if (circle && Store.distanceKm(get(f, "lat"), get(f, "lng"), p.place.get("lat"), p.place.get("lng")) > (km > 0 ? km : 2))
                continue;
            score.put(p, s);
            hits.add(p);
        }
        hits.sort((a, b) -> score.get(b) - score.get(a)); // stable: newest first within a score
        if (get(f, "relevance").equals("0")) java.util.Collections.reverse(hits);
        return page(hits, num(get(f, "row"), 0), 50);
    }
}
