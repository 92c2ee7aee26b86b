// Stand-in for the app's PHP backend: the in-memory data (what the PHP pages kept in their
// database) and the rules that compute answers from it. Plain collections, one lock (this object).
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Location field names, in the order of the product row / tag row. */
    static final String[] PLACE_KEYS = {"lat", "lng", "addLine", "country_name", "country_code",
            "admin_area", "postal_code", "subadmin_area", "locality", "subThoroughFare"};

    public static class User {
        public String nickname, hun, hp, sp, password, email, mobile, mobileE164, countryCode;
        public String firstName = "", lastName = "", gender = "D", birthday = "";
        public String picpath = "NULL";
        public String created = now();
        public String gcmRegId = "";
        /** Plain password a forgot_pass request asked to mail (the stand-in mails nothing). */
        public String mailedPassword;
        /** sha256 hex values accepted as "hun" at login (the sent one, plus forms of the mobile). */
        public final Set<String> loginHashes = new HashSet<>();
        public final List<String> phoneContacts = new ArrayList<>();
    }

    public static class Product {
        public String productId, seller, productName, priceRange = "0", belowPrice = "0";
        public String description = "", tag1 = "", tag2 = "", tag3 = "", category = "others";
        public String image = "", image1 = "", image2 = "", image3 = "";
        /** lat, lng, addLine, ... subThoroughFare (PLACE_KEYS); "null" when unknown. */
        public final Map<String, String> place = new LinkedHashMap<>();
        public String timestamp = now();
        public boolean sold, deleted;

        Product() {
            for (String k : PLACE_KEYS) place.put(k, "null");
        }
    }

    public static class Favourite {
        public String nickname, productId;
        public boolean deleted;
        public long order;
    }

    public static class Offer {
        public String productId, buyer, price, previousPrice = "", timestamp = now();
        public boolean confirmed, buyerDeleted, sellerDeleted, commented;
        public boolean sellerUpdated = true, buyerUpdated;
    }

    public static class Feedback {
        public String productId, seller, commenter, comment;
        public int rate;
        public String timestamp = now();
    }

    public static class Report {
        public String productId, reporter, timestamp = now();
    }

    public static class BuyTag {
        public String tagId, nickname, tag1 = "", tag2 = "", tag3 = "";
        public int similarity = 100, searchWholeCountry, locationSearch, circle, searchDistance;
        public final Map<String, String> place = new LinkedHashMap<>();
        public boolean updated;
        public final Set<String> seen = new HashSet<>();

        BuyTag() {
            for (String k : PLACE_KEYS) place.put(k, "null");
        }
    }

    /** A push message for one registered device (registration id as /gcm_registration.php stored it). */
    public static class Push {
        public String registrationId, message;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Favourite> favourites = new ArrayList<>();
    public final List<Offer> offers = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<BuyTag> tags = new ArrayList<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final List<Push> pushes = new ArrayList<>();
    private int nextProductId = 1;
    private long favOrder;

    public synchronized void clear() {
        users.clear();
        products.clear();
        favourites.clear();
        offers.clear();
        feedback.clear();
        reports.clear();
        tags.clear();
        uploads.clear();
        pushes.clear();
        nextProductId = 1;
        favOrder = 0;
    }

    // ----- helpers -----

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static String sha256Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Leading integer of a price text ("$ 40", "40.5" give 40); "0" when none. */
    static String price(String s) {
        if (s == null) return "0";
        String t = s.replace("$", "").trim();
        int dot = t.indexOf('.');
        if (dot >= 0) t = t.substring(0, dot);
        t = digits(t);
        if (t.isEmpty()) return "0";
        return String.valueOf(Long.parseLong(t.length() > 15 ? t.substring(0, 15) : t));
    }

    static String category(String c) {
        if (blank(c)) return "others";
        c = c.trim().toLowerCase(Locale.ROOT);
        return c.equals("life") ? "furniture" : c;
    }

    // ----- users -----

    public synchronized User user(String nickname) {
        for (User u : users) if (same(u.nickname, nickname)) return u;
        return null;
    }

    synchronized User userByEmail(String email) {
        for (User u : users) if (same(u.email, email)) return u;
        return null;
    }

    synchronized boolean mobileTaken(String mobile) {
        String d = digits(mobile);
        if (d.isEmpty()) return false;
        for (User u : users)
            if (d.equals(digits(u.mobile)) || d.equals(digits(u.mobileE164))) return true;
        return false;
    }

    /** Adds a user; the login name is the mobile text (hun = sha256(mobile)). */
    public synchronized User addUser(String nickname, String mobile, String plainPassword, String email) {
        User u = new User();
        u.nickname = capitalise(nickname);
        u.mobile = mobile;
        u.mobileE164 = "+" + digits(mobile);
        u.email = email;
        u.hun = sha256Hex(mobile);
        u.hp = sha256Hex(plainPassword);
        u.sp = sha256Hex("salt-" + nickname);
        u.password = u.sp + u.hp;
        addLoginHashes(u);
        users.add(u);
        return u;
    }

    static String capitalise(String n) {
        n = n == null ? "" : n.trim();
        return n.isEmpty() ? n : n.substring(0, 1).toUpperCase(Locale.ROOT) + n.substring(1);
    }

    static void addLoginHashes(User u) {
        if (!blank(u.hun)) u.loginHashes.add(u.hun.trim().toLowerCase(Locale.ROOT));
        for (String m : new String[] {u.mobile, u.mobileE164}) {
            if (blank(m)) continue;
            u.loginHashes.add(sha256Hex(m.trim()));
            String d = digits(m);
            if (!d.isEmpty()) {
                u.loginHashes.add(sha256Hex(d));
                u.loginHashes.add(sha256Hex("+" + d));
            }
        }
    }

    synchronized User login(String hun, String hp) {
        if (blank(hun) || blank(hp)) return null;
        String h = hun.trim().toLowerCase(Locale.ROOT);
        for (User u : users)
            if (u.loginHashes.contains(h) && hp.trim().equalsIgnoreCase(u.hp)) return u;
        return null;
    }

    // ----- products -----

    public synchronized Product product(String id) {
        if (id == null) return null;
        for (Product p : products) if (p.productId.equals(id.trim())) return p;
        return null;
    }

    /** Creates a product with a new id (or the given one when free) and runs the tag matching. */
    public synchronized Product addProduct(String seller, String name, int price, String category,
            String... tagWords) {
        Product p = newProduct(null);
        p.seller = seller;
        p.productName = name;
        p.priceRange = String.valueOf(price);
        p.belowPrice = String.valueOf(price);
        p.category = category(category);
        if (tagWords.length > 0) p.tag1 = tagWords[0];
        if (tagWords.length > 1) p.tag2 = tagWords[1];
        if (tagWords.length > 2) p.tag3 = tagWords[2];
        productAdded(p);
        return p;
    }

    synchronized Product newProduct(String wantedId) {
        Product p = new Product();
        if (!blank(wantedId) && product(wantedId) == null) {
            p.productId = wantedId.trim();
        } else {
            while (product(String.valueOf(nextProductId)) != null) nextProductId++;
            p.productId = String.valueOf(nextProductId++);
        }
        products.add(p);
        return p;
    }

    /**
     * Marks every buy tag that newly matches the product as updated; returns the owners of the tags
     * that had no new match before (they are told of it).
     */
    public synchronized Set<String> productAdded(Product p) {
        Set<String> owners = new HashSet<>();
        for (BuyTag t : tags)
            if (!t.seen.contains(p.productId) && matches(t, p, t.similarity)) {
                if (!t.updated) owners.add(t.nickname);
                t.updated = true;
            }
        return owners;
    }

    /** Products not deleted and not sold, newest first. */
    synchronized List<Product> live() {
        List<Product> l = new ArrayList<>();
        for (Product p : products) if (!p.deleted && !p.sold) l.add(p);
        l.sort(NEWEST);
        return l;
    }

    static final Comparator<Product> NEWEST = (a, b) -> {
        int c = b.timestamp.compareTo(a.timestamp);
        if (c != 0) return c;
        return Long.compare(idNum(b.productId), idNum(a.productId));
    };

    static long idNum(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    synchronized boolean faved(String nickname, String productId) {
        for (Favourite f : favourites)
            if (!f.deleted && same(f.nickname, nickname) && f.productId.equals(productId)) return true;
        return false;
    }

    synchronized Favourite favourite(String nickname, String productId, boolean create) {
        for (Favourite f : favourites)
            if (same(f.nickname, nickname) && f.productId.equals(productId)) return f;
        if (!create) return null;
        Favourite f = new Favourite();
        f.nickname = nickname;
        f.productId = productId;
        favourites.add(f);
        return f;
    }

    synchronized long nextFavOrder() {
        return ++favOrder;
    }

    // ----- offers -----

    synchronized Offer offer(String productId, String buyer) {
        for (Offer o : offers) if (o.productId.equals(productId) && same(o.buyer, buyer)) return o;
        return null;
    }

    // ----- tags and matching -----

    public synchronized BuyTag tag(String tagId) {
        if (tagId == null) return null;
        for (BuyTag t : tags) if (t.tagId.equals(tagId.trim())) return t;
        return null;
    }

    /** Tag id as sent: bare, or "<tag_id>_<similarity>" (user_tags_result_read). */
    synchronized BuyTag tagFromSpec(String spec) {
        BuyTag t = tag(spec);
        if (t != null || spec == null) return t;
        int u = spec.lastIndexOf('_');
        return u > 0 ? tag(spec.substring(0, u)) : null;
    }

    static List<String> words(String... parts) {
        List<String> w = new ArrayList<>();
        for (String p : parts)
            if (!blank(p)) for (String x : p.trim().toLowerCase(Locale.ROOT).split("\\s+")) if (!x.isEmpty()) w.add(x);
        return w;
    }

    static String text(Product p) {
        return (p.productName + " " + p.description + " " + p.tag1 + " " + p.tag2 + " " + p.tag3 + " "
                + p.category).toLowerCase(Locale.ROOT);
    }

    /**
     * Tag rule: the product is live and not the tag owner's; at least one tag word, and at least
     * similarity% of the tag's words, occur in the product's name, description, tags or category;
     * with location_search=1 the product lies within search_distance km (2 when 0) of the tag's
     * point, or in the same country when search_whole_country=1.
     */
    synchronized boolean matches(BuyTag t, Product p, int similarity) {
        if (p.deleted || p.sold || same(p.seller, t.nickname)) return false;
        List<String> w = new ArrayList<>();
        for (String s : new String[] {t.tag1, t.tag2, t.tag3})
            if (!blank(s)) w.add(s.trim().toLowerCase(Locale.ROOT));
        if (w.isEmpty()) return false;
        String text = text(p);
        int found = 0;
        for (String x : w) if (text.contains(x)) found++;
        if (found == 0 || found * 100 < similarity * w.size()) return false;
        if (t.locationSearch == 1) {
            if (t.searchWholeCountry == 1) {
                String a = t.place.get("country_code"), b = p.place.get("country_code");
                return !blank(a) && !"null".equalsIgnoreCase(a) && same(a, b);
            }
            double km = t.searchDistance > 0 ? t.searchDistance : 2;
            double d = distanceKm(t.place.get("lat"), t.place.get("lng"), p.place.get("lat"), p.place.get("lng"));
            return d <= km;
        }
        return true;
    }

    synchronized List<Product> matchesOf(BuyTag t, int similarity) {
        List<Product> l = new ArrayList<>();
        for (Product p : live()) if (matches(t, p, similarity)) l.add(p);
        return l;
    }

    /** Great-circle distance; infinite when a point is missing. */
    static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), b1 = Math.toRadians(Double.parseDouble(lng1));
            double a2 = Math.toRadians(Double.parseDouble(lat2)), b2 = Math.toRadians(Double.parseDouble(lng2));
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2)
                    + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin((b2 - b1) / 2), 2);
            return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
        } catch (RuntimeException e) {
            return Double.POSITIVE_INFINITY;
        }
    }
}
