/*
 * Stand-in for the restaurant backend behind BuildConfig.BASE_URL (".../app/api/"), which cannot be
 * had here. It answers every endpoint of com.talrovia.myres.APIs.Api under /app/api/ on 127.0.0.1,
 * with the JSON the app's models read. The catalogue comes
 * from seed.json next to this file; users, orders, wallets, addresses, favourites, chats and contact
 * messages live in memory and are computed from each request. Plain JDK HTTP server plus Gson.
 *
 * Start: RestaurantServer.start() (base URL "http://127.0.0.1:PORT/app/api/"), or run main().
 * The app reads the base URL from the system property "lepacha.base_url".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RestaurantServer {

    private static final String PREFIX = "/app/api/";
    private static RestaurantServer running;

    private final HttpServer http;
    private final String baseUrl;
    private final Gson gson = new Gson();

    private JsonObject seed;
    private List<JsonObject> users;
    private List<JsonObject> orders;
    private List<String> usedGiftCards;
    private Map<String, Boolean> chats;
    private List<Map<String, String>> received;
    private int nextId;

    private RestaurantServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(PREFIX, this::exchange);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
        reset();
    }

    /** Starts the server once (on a free port of 127.0.0.1) and returns its base URL. */
    public static String start() {
        return get().baseUrl;
    }

    /** The running server, started on first use. */
    public static synchronized RestaurantServer get() {
        if (running == null) {
            try {
                running = new RestaurantServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public static void main(String[] args) {
        System.out.println(start());
    }

    /** Back to the seed: catalogue, seed users and their orders; everything received is forgotten. */
    public synchronized void reset() {
        try (InputStream in = RestaurantServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users = new ArrayList<>();
        orders = new ArrayList<>();
        usedGiftCards = new ArrayList<>();
        chats = new HashMap<>();
        received = new ArrayList<>();
        nextId = 1000;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("id", users.size() + 1);
            JsonArray seedOrders = u.has("orders") ? (JsonArray) u.remove("orders") : new JsonArray();
            users.add(u);
            for (JsonElement o : seedOrders) {
                JsonObject so = o.getAsJsonObject();
                Map<String, String> form = new HashMap<>();
                for (String k : so.keySet()) {
                    form.put(k, so.get(k).isJsonPrimitive() ? so.get(k).getAsString() : so.get(k).toString());
                }
                form.put("api_token", str(u, "api_token"));
                createOrder(form);
                JsonObject order = orders.get(orders.size() - 1);
                order.addProperty("status", form.get("status"));
                order.addProperty("created_at", form.get("created_at"));
                order.addProperty("updated_at", form.get("created_at"));
            }
        }
    }

    /** The restaurant's side: moves an order on ("Pending", "Processing", "In-way", "Delivered", "Cancelled"). */
    public synchronized boolean setOrderStatus(String orderId, String status) {
        JsonObject o = order(orderId);
        if (o == null) {
            return false;
        }
        o.addProperty("status", status);
        o.addProperty("updated_at", now());
        return true;
    }

    /** Stored orders, oldest first, each as order/details answers it (plus user_id). */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            list.add(o.deepCopy());
        }
        return list;
    }

    public synchronized JsonObject lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1).deepCopy();
    }

    /**
     * Form and query fields of the latest request whose path below /app/api/ starts with path
     * (e.g. "contact_us", "like/101"), with the full path under "_path"; null if none came.
     */
    public synchronized Map<String, String> lastRequest(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).get("_path").startsWith(path)) {
                return new HashMap<>(received.get(i));
            }
        }
        return null;
    }

    /** The stored user record (password, api_token, points, coins, gift_cards, addresses, favorites). */
    public synchronized JsonObject user(String email) {
        JsonObject u = userByEmail(email);
        return u == null ? null : u.deepCopy();
    }

    public synchronized boolean chatOpen(String chatId) {
        return Boolean.TRUE.equals(chats.get(chatId));
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getRawPath().substring(PREFIX.length()).split("/");
        for (int i = 0; i < seg.length; i++) {
            seg[i] = decode(seg[i].replace("+", "%2B"));
        }
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        JsonObject answer;
        synchronized (this) {
            Map<String, String> copy = new HashMap<>(p);
            copy.put("_path", String.join("/", seg));
            received.add(copy);
            try {
                answer = route(seg, p);
            } catch (RuntimeException e) {
                answer = fail("Bad request: " + e.getMessage());
            }
        }
        byte[] body = (answer == null ? "{\"response\":false,\"message\":\"Not found\"}" : gson.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private JsonObject route(String[] s, Map<String, String> p) {
        String b = s.length > 1 ? s[1] : "";
        String c = s.length > 2 ? s[2] : "";
        switch (s[0]) {
            case "login": return login(p);
            case "register": return register(p);
            case "login-with": return facebook(p);
            case "forgot-password": return forgotPassword(p);
            case "reset": return resetPassword(c, p);
            case "contact_us": return contact(p);
            case "slider": return data("slider", seed.get("slider"));
            case "splash": {
                JsonObject o = ok();
                JsonObject setting = new JsonObject();
                setting.addProperty("value", str(seed, "splash"));
                o.add("setting", setting);
                return o;
            }
            case "settings": {
                JsonObject settings = seed.getAsJsonObject("settings");
                return data("settings", settings);
            }
            case "cities": return data("cities", seed.get("cities"));
            case "areas": return areas(p.get("city"));
            case "branches": return branches(b);
            case "restaurants": return restaurants(b);
            case "menu": return menu(b, s.length > 2 ? c : null);
            case "item": return item(b, c, p.get("api_token"));
            case "offers": return offers(b, c);
            case "coupon": return couponValidation(p);
            case "orders": return "create".equals(b) ? createOrder(p) : null;
            case "user": return history(p);
            case "order": return "rate".equals(b) ? rate(c, p) : orderAnswer(c, p, null);
            case "payment": return orderAnswer(c, p, b);
            case "like": return like(b, p, true);
            case "dislike": return like(b, p, false);
            case "favorites": return favorites(b, p);
            case "wallet": return wallet(p, null);
            case "add-gift-card": return addGiftCard(b, p);
            case "redeem": return redeem(s.length > 1 ? b : null, p);
            case "checkout-options": return checkoutOptions(p);
            case "profile":
                switch (b) {
                    case "update": return updateProfile(p);
                    case "pin-code": return pinCode(p);
                    case "address":
                        if ("add".equals(c)) {
                            return addAddress(p);
                        }
                        return "delete".equals(c) ? deleteAddress(s.length > 3 ? s[3] : "", p) : addresses(p);
                    default: return null;
                }
            case "chat": return chat(b, p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- answers

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("response", true);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("response", false);
        o.addProperty("message", message);
        return o;
    }

    /** A refusal that still carries data.key = [] for the screens that read data unguarded. */
    private static JsonObject fail(String message, String key) {
        JsonObject o = fail(message);
        JsonObject d = new JsonObject();
        d.add(key, new JsonArray());
        o.add("data", d);
        return o;
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject d = new JsonObject();
        d.add(key, value);
        return data(d);
    }

    private static JsonObject data(JsonObject d) {
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    // ---------------------------------------------------------------- users

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users) {
            if (email != null && str(u, "email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByToken(Map<String, String> p) {
        for (JsonObject u : users) {
            if (str(u, "api_token").equals(p.get("api_token"))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject userData(JsonObject u) {
        JsonObject user = new JsonObject();
        user.addProperty("user_name", str(u, "user_name"));
        user.addProperty("email", str(u, "email"));
        user.addProperty("phone", str(u, "phone"));
        JsonObject ud = new JsonObject();
        ud.addProperty("name", str(u, "name"));
        ud.addProperty("gender", empty(str(u, "gender")) ? null : str(u, "gender"));
        ud.addProperty("birth_day", str(u, "birth_day"));
        ud.addProperty("avatar", str(u, "avatar"));
        JsonObject d = new JsonObject();
        d.addProperty("api_token", str(u, "api_token"));
        d.add("user", user);
        d.add("user_data", ud);
        return d;
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject u = userByEmail(p.get("email"));
        if (u == null) {
            return fail("This e-mail is not registered");
        }
        if (!str(u, "password").equals(p.get("password"))) {
            return fail("Wrong password");
        }
        u.addProperty("device_token", p.get("device_token"));
        return data(userData(u));
    }

    private JsonObject newUser(String first, String last, String email, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", users.size() + 1);
        u.addProperty("email", email);
        u.addProperty("api_token", "token-" + (users.size() + 1) + "-" + Long.toHexString(System.nanoTime()));
        u.addProperty("user_name", (first + " " + last).trim());
        u.addProperty("name", (first + " " + last).trim());
        u.addProperty("phone", phone);
        u.addProperty("gender", "");
        u.addProperty("birth_day", "");
        u.addProperty("avatar", "");
        u.addProperty("points", 0.0);
        u.addProperty("coins", 0.0);
        u.addProperty("pin_code", String.valueOf(1000 + (users.size() * 7919) % 9000));
        u.add("gift_cards", new JsonArray());
        u.add("special_discount", new JsonArray());
        u.add("addresses", new JsonArray());
        u.add("favorites", new JsonArray());
        users.add(u);
        return u;
    }

    private JsonObject register(Map<String, String> p) {
        JsonArray messages = new JsonArray();
        for (String f : new String[]{"first_name", "email", "phone", "password"}) {
            if (empty(p.get(f))) {
                messages.add("The " + f.replace('_', ' ') + " field is required.");
            }
        }
        if (messages.size() == 0 && userByEmail(p.get("email")) != null) {
            messages.add("The email has already been taken.");
        }
        if (messages.size() > 0) {
            JsonObject o = fail(messages.get(0).getAsString());
            o.add("messages", messages);
            return o;
        }
        JsonObject u = newUser(p.get("first_name"), nz(p.get("last_name")), p.get("email").trim(), p.get("phone"));
        u.addProperty("password", p.get("password"));
        u.addProperty("referral", p.get("referral"));
        u.addProperty("device_token", p.get("device_token"));
        return data(userData(u));
    }

    private JsonObject facebook(Map<String, String> p) {
        if (empty(p.get("facebook_id"))) {
            JsonObject o = fail("The facebook id field is required.");
            JsonArray messages = new JsonArray();
            messages.add("The facebook id field is required.");
            o.add("messages", messages);
            return o;
        }
        JsonObject found = null;
        for (JsonObject u : users) {
            if (p.get("facebook_id").equals(str(u, "facebook_id"))) {
                found = u;
            }
        }
        if (found == null) {
            // the app may send "finish" in the phone slot: only a number is kept as a phone
            String phone = nz(p.get("phone")).matches("\\+?[0-9]+") ? p.get("phone") : "";
            found = newUser(nz(p.get("first_name")), nz(p.get("last_name")), nz(p.get("email")), phone);
            found.addProperty("referral", p.get("referral"));
        }
        found.addProperty("facebook_id", p.get("facebook_id"));
        found.addProperty("device_token", p.get("device_token"));
        return data(userData(found));
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        JsonObject u = userByEmail(p.get("email"));
        if (u == null) {
            return fail("This e-mail is not registered");
        }
        String token = "reset-" + str(u, "id") + "-" + Long.toHexString(System.nanoTime());
        u.addProperty("reset_token", token);
        JsonObject d = new JsonObject();
        d.addProperty("reset_token", token);
        return data(d);
    }

    private JsonObject resetPassword(String token, Map<String, String> p) {
        JsonObject u = userByEmail(p.get("email"));
        if (u == null || empty(token) || !token.equals(str(u, "reset_token"))) {
            return fail("This password reset link is invalid");
        }
        if (empty(p.get("password")) || !p.get("password").equals(p.get("password_confirmation"))) {
            return fail("The passwords do not match");
        }
        u.addProperty("password", p.get("password"));
        u.remove("reset_token");
        return data(userData(u));
    }

    private JsonObject updateProfile(Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        String email = p.get("email");
        if (!empty(email)) {
            JsonObject other = userByEmail(email);
            if (other != null && other != u) {
                return fail("The email has already been taken.");
            }
            u.addProperty("email", email.trim());
        }
        if (!empty(p.get("name"))) {
            u.addProperty("name", p.get("name"));
            u.addProperty("user_name", p.get("name"));
        }
        if (!empty(p.get("phone"))) {
            u.addProperty("phone", p.get("phone"));
        }
        if (!empty(p.get("gender"))) {
            u.addProperty("gender", p.get("gender"));
        }
        if (!empty(p.get("birthDate"))) {
            u.addProperty("birth_day", p.get("birthDate"));
        }
        if (!empty(p.get("password"))) {
            u.addProperty("password", p.get("password"));
        }
        return data(userData(u));
    }

    private JsonObject pinCode(Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        JsonObject d = new JsonObject();
        d.addProperty("pin_code", str(u, "pin_code"));
        return data(d);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject find(String list, String id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray a, String id) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject areaJson(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "area_name_en", "area_name_ar", "status", "delivery_fees", "price_list"}) {
            o.add(k, a.get(k));
        }
        o.add("city_id", a.get("city"));
        return o;
    }

    private JsonObject areas(String city) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            if (city == null || str(e.getAsJsonObject(), "city").equals(city)) {
                list.add(areaJson(e.getAsJsonObject()));
            }
        }
        return data("areas", list);
    }

    private JsonObject branches(String restId) {
        if (find("restaurants", restId) == null) {
            return fail("Unknown restaurant", "branches");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "restaurant").equals(restId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name_en", "name_ar", "address_en", "address_ar"}) {
                o.add(k, b.get(k));
            }
            JsonElement priceList = find("areas", str(b, "area")).get("price_list");
            o.add("price_list", priceList);
            JsonObject pl = new JsonObject();
            pl.add("price_list", priceList);
            JsonArray plList = new JsonArray();
            plList.add(pl);
            JsonObject area = new JsonObject();
            area.add("area_id", b.get("area"));
            area.add("branches", plList);
            o.add("area", area);
            list.add(o);
        }
        return data("branches", list);
    }

    private JsonObject restaurants(String areaId) {
        JsonObject area = find("areas", areaId);
        if (area == null) {
            return fail("Unknown area", "restaurants");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("restaurants")) {
            JsonObject r = e.getAsJsonObject();
            if (contains(area.getAsJsonArray("restaurants"), str(r, "id"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "res_name_en", "res_name_ar", "images", "branch_status"}) {
                    o.add(k, r.get(k));
                }
                o.add("price_list", area.get("price_list"));
                list.add(o);
            }
        }
        return data("restaurants", list);
    }

    /** Price of a size in a price list; an unknown list (e.g. 0) falls back to list 1. */
    private static double price(JsonObject info, String priceList) {
        JsonObject prices = info.getAsJsonObject("prices");
        return (prices.has(priceList) ? prices.get(priceList) : prices.get("1")).getAsDouble();
    }

    private static String listOrDefault(JsonObject info, String priceList) {
        return info.getAsJsonObject("prices").has(priceList) ? priceList : "1";
    }

    private static JsonObject priceJson(JsonObject info, String priceList) {
        JsonObject pr = new JsonObject();
        pr.addProperty("price", price(info, priceList));
        pr.addProperty("price_list", Integer.parseInt(listOrDefault(info, priceList)));
        return pr;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            to.add(k, from.get(k));
        }
    }

    private JsonObject menuItem(JsonObject item, String priceList) {
        JsonObject o = new JsonObject();
        copy(item, o, "id", "name_en", "name_ar", "description_en", "description_ar", "image", "offer");
        JsonArray infos = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("info")) {
            JsonObject i = new JsonObject();
            copy(e.getAsJsonObject(), i, "id", "size_en", "size_ar");
            i.add("image", item.get("image"));
            i.add("price", priceJson(e.getAsJsonObject(), priceList));
            infos.add(i);
        }
        o.add("info", infos);
        return o;
    }

    private JsonObject menu(String areaId, String restId) {
        JsonObject area = find("areas", areaId);
        if (area == null) {
            return fail("Unknown area", "menu");
        }
        JsonArray served = area.getAsJsonArray("restaurants");
        if (restId == null && served.size() > 0) {
            restId = served.get(0).getAsString();
        }
        JsonObject rest = find("restaurants", restId);
        if (rest == null || !contains(served, restId)) {
            return fail("This restaurant does not deliver to this area", "menu");
        }
        JsonObject m = find("menus", str(rest, "menu"));
        String priceList = str(area, "price_list");
        JsonArray sections = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("sections")) {
            JsonObject sec = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(sec, o, "id", "name_en", "name_ar", "image");
            o.add("sections", new JsonArray());
            JsonArray items = new JsonArray();
            for (JsonElement id : sec.getAsJsonArray("items")) {
                items.add(menuItem(find("items", id.getAsString()), priceList));
            }
            o.add("items", items);
            sections.add(o);
        }
        JsonObject mo = new JsonObject();
        mo.add("id", m.get("id"));
        mo.add("sections", sections);
        JsonArray list = new JsonArray();
        list.add(mo);
        return data("menu", list);
    }

    private JsonObject offers(String menuId, String priceList) {
        JsonObject m = find("menus", menuId);
        if (m == null) {
            return fail("Unknown menu", "offers");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("offers")) {
            list.add(menuItem(find("items", id.getAsString()), priceList));
        }
        return data("offers", list);
    }

    /** The extra option with this id: {id, name_en, name_ar, price}. */
    private JsonObject extra(String id) {
        for (JsonElement g : seed.getAsJsonArray("extra_groups")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("data")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonArray extraGroups(JsonArray groupIds) {
        JsonArray list = new JsonArray();
        for (JsonElement id : groupIds) {
            JsonObject g = find("extra_groups", id.getAsString());
            JsonObject o = new JsonObject();
            copy(g, o, "category_en", "category_ar");
            JsonArray data = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("data")) {
                JsonObject x = new JsonObject();
                copy(e.getAsJsonObject(), x, "id", "name_en", "name_ar");
                x.addProperty("price_en", money(e.getAsJsonObject().get("price").getAsDouble()));
                x.addProperty("price_ar", money(e.getAsJsonObject().get("price").getAsDouble()));
                data.add(x);
            }
            o.add("data", data);
            list.add(o);
        }
        return list;
    }

    /** {item, info} of the size with this id, or null. */
    private JsonObject[] size(String infoId) {
        for (JsonElement e : seed.getAsJsonArray("items")) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("info")) {
                if (str(i.getAsJsonObject(), "id").equals(infoId)) {
                    return new JsonObject[]{e.getAsJsonObject(), i.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private JsonObject item(String id, String priceList, String token) {
        JsonObject item = find("items", id);
        if (item == null) {
            JsonObject o = fail("Unknown item");
            o.add("info", new JsonArray());
            o.add("item_extras", new JsonArray());
            o.add("related", new JsonArray());
            return o;
        }
        JsonObject o = ok();
        copy(item, o, "offer", "name_en", "name_ar", "description_en", "description_ar", "image");
        o.add("section_id", item.get("section"));
        JsonObject u = token == null ? null : userByToken(Map.of("api_token", token));
        o.addProperty("favorite", u != null && contains(u.getAsJsonArray("favorites"), id));
        JsonArray infos = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("info")) {
            JsonObject info = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            copy(info, i, "id", "size_en", "size_ar");
            i.addProperty("price_en", money(price(info, priceList)));
            i.addProperty("price_ar", money(price(info, priceList)));
            i.add("image", item.get("image"));
            i.add("price", priceJson(info, priceList));
            i.add("item_extras", extraGroups(info.getAsJsonArray("extras")));
            infos.add(i);
        }
        o.add("info", infos);
        o.add("item_extras", extraGroups(item.getAsJsonArray("fixed_extras")));
        JsonArray related = new JsonArray();
        if (item.has("related")) {
            for (JsonElement group : item.getAsJsonArray("related")) {
                JsonArray choices = new JsonArray();
                for (JsonElement ch : group.getAsJsonArray()) {
                    JsonObject[] s = size(str(ch.getAsJsonObject(), "id"));
                    JsonObject c = new JsonObject();
                    c.add("id", s[1].get("id"));
                    JsonObject name = new JsonObject();
                    copy(s[0], name, "name_en", "name_ar");
                    c.add("item_name", name);
                    copy(s[1], c, "size_en", "size_ar");
                    c.addProperty("price_en", money(ch.getAsJsonObject().get("price").getAsDouble()));
                    choices.add(c);
                }
                JsonObject g = new JsonObject();
                g.add("choices", choices);
                related.add(g);
            }
        }
        o.add("related", related);
        return o;
    }

    // ---------------------------------------------------------------- coupons

    private JsonObject coupon(String code) {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (code != null && str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Day: an English day name ("Friday"); time: "HH:mm". Either one absent means now. Valid from
     * "from" up to before "to".
     */
    private JsonObject couponValidation(Map<String, String> p) {
        if (userByToken(p) == null) {
            return fail("Unauthenticated");
        }
        JsonObject c = coupon(p.get("coupon"));
        if (c == null) {
            return fail("Invalid coupon");
        }
        LocalDateTime now = LocalDateTime.now();
        DayOfWeek day = now.getDayOfWeek();
        LocalTime time = now.toLocalTime();
        try {
            if (p.get("day") != null) {
                day = dayOf(p.get("day"));
            }
            if (p.get("time") != null) {
                time = LocalTime.parse(p.get("time"));
            }
        } catch (RuntimeException e) {
            return fail("Invalid day or time");
        }
        boolean onDay = false;
        for (JsonElement d : c.getAsJsonArray("days")) {
            onDay |= dayOf(d.getAsString()) == day;
        }
        if (!onDay || time.isBefore(LocalTime.parse(str(c, "from"))) || !time.isBefore(LocalTime.parse(str(c, "to")))) {
            return fail("This coupon is not valid at this time");
        }
        JsonObject o = data(c.deepCopy());
        o.addProperty("message", "Coupon applied");
        return o;
    }

    private static DayOfWeek dayOf(String name) {
        return DayOfWeek.valueOf(name.toUpperCase(Locale.ENGLISH));
    }

    private static double discount(JsonObject c, double subTotal) {
        if (subTotal <= c.get("discount_for_amount_more_than").getAsDouble()) {
            return 0;
        }
        double d = c.get("fixed").getAsDouble() + subTotal * c.get("percentage").getAsDouble() / 100;
        return Math.min(d, c.get("max_discount_amount").getAsDouble());
    }

    // ---------------------------------------------------------------- orders

    private JsonObject address(JsonObject u, String id) {
        for (JsonElement e : u.getAsJsonArray("addresses")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject named(JsonObject from) {
        JsonObject o = new JsonObject();
        copy(from, o, "id", "name_en", "name_ar");
        return o;
    }

    /**
     * Each cart line is priced from the catalogue in the price list of the order's area: size +
     * optional extras (IdOFOptions) + fixed extras (IdOFExtras) + offer choices (IdOFChoices), times
     * NumItem. Delivery ("1") adds the address area's fee, pick-up ("2") none; tax is the settings'
     * rate on sub_total + fee; the coupon's discount, then coins and gift cards, come off the total.
     */
    private JsonObject createOrder(Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        boolean delivery = "1".equals(p.get("delivery_type"));
        JsonObject address = null;
        JsonObject branch = null;
        JsonObject area;
        if (delivery) {
            address = address(u, nz(p.get("address")));
            if (address == null) {
                return fail("Choose a delivery address");
            }
            area = find("areas", str(address, "area"));
        } else if ("2".equals(p.get("delivery_type"))) {
            branch = find("branches", nz(p.get("branch")));
            if (branch == null) {
                return fail("Choose a branch");
            }
            area = find("areas", str(branch, "area"));
        } else {
            return fail("Choose delivery or pick-up");
        }
        String priceList = str(area, "price_list");
        JsonArray cart = empty(p.get("items")) ? new JsonArray() : JsonParser.parseString(p.get("items")).getAsJsonArray();
        if (cart.size() == 0) {
            return fail("Your cart is empty");
        }
        double subTotal = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject();
            JsonObject[] s = size(str(line, "InfoID"));
            int count = line.has("NumItem") ? line.get("NumItem").getAsInt() : 0;
            if (s == null || count < 1) {
                return fail("An item of your cart is no longer available");
            }
            double options = 0;
            double extras = 0;
            double choices = 0;
            JsonArray optionList = new JsonArray();
            JsonArray extraList = new JsonArray();
            JsonArray choiceList = new JsonArray();
            for (JsonElement id : ids(line, "IdOFOptions")) {
                JsonObject x = extra(id.getAsString());
                if (x == null) {
                    return fail("An item of your cart is no longer available");
                }
                options += x.get("price").getAsDouble();
                optionList.add(named(x));
            }
            for (JsonElement id : ids(line, "IdOFExtras")) {
                JsonObject x = extra(id.getAsString());
                if (x == null) {
                    return fail("An item of your cart is no longer available");
                }
                extras += x.get("price").getAsDouble();
                extraList.add(named(x));
            }
            for (JsonElement id : ids(line, "IdOFChoices")) {
                JsonObject choice = null;
                for (JsonElement g : s[0].has("related") ? s[0].getAsJsonArray("related") : new JsonArray()) {
                    for (JsonElement ch : g.getAsJsonArray()) {
                        if (str(ch.getAsJsonObject(), "id").equals(id.getAsString())) {
                            choice = ch.getAsJsonObject();
                        }
                    }
                }
                if (choice == null) {
                    return fail("An item of your cart is no longer available");
                }
                choices += choice.get("price").getAsDouble();
                JsonObject[] cs = size(id.getAsString());
                JsonObject named = new JsonObject();
                named.add("id", cs[1].get("id"));
                copy(cs[0], named, "name_en", "name_ar");
                choiceList.add(named);
            }
            double unit = price(s[1], priceList) + options + extras + choices;
            subTotal += unit * count;
            JsonObject info = new JsonObject();
            copy(s[1], info, "id", "size_en", "size_ar");
            info.add("image", s[0].get("image"));
            JsonArray infoList = new JsonArray();
            infoList.add(info);
            JsonObject name = new JsonObject();
            name.add("section_id", s[0].get("section"));
            copy(s[0], name, "name_en", "name_ar", "offer");
            JsonObject item = new JsonObject();
            item.add("info", infoList);
            item.add("name", name);
            item.addProperty("sub_total", money(unit));
            item.addProperty("count", count);
            item.add("options", optionList);
            item.add("extras", extraList);
            item.add("choices", choiceList);
            item.addProperty("total_extras_price", money(extras));
            item.addProperty("total_options_price", money(options));
            item.addProperty("special", line.has("Special") ? str(line, "Special") : "");
            items.add(item);
        }
        subTotal = round(subTotal);
        double fee = delivery ? Double.parseDouble(str(area, "delivery_fees")) : 0;
        JsonObject c = null;
        if (!empty(p.get("coupon"))) {
            c = coupon(p.get("coupon"));
            if (c == null) {
                return fail("Invalid coupon");
            }
            if ("1".equals(str(c, "free_delivery"))) {
                fee = 0;
            }
        }
        double discount = c == null ? 0 : round(discount(c, subTotal));
        double tax = round(Double.parseDouble(str(seed.getAsJsonObject("settings"), "tax")) * (subTotal + fee) / 100);
        double due = Math.max(0, round(subTotal + fee + tax - discount));
        double coins = 0;
        if (isNumber(p.get("coins"))) {
            coins = Math.min(Math.min(Double.parseDouble(p.get("coins")), u.get("coins").getAsDouble()), due);
            coins = Math.max(0, round(coins));
            u.addProperty("coins", round(u.get("coins").getAsDouble() - coins));
            due = round(due - coins);
        }
        double fromCards = 0;
        String cardNumbers = nz(p.get("gift_cards"));
        for (JsonElement e : u.getAsJsonArray("gift_cards")) {
            JsonObject card = e.getAsJsonObject();
            if (!cardNumbers.contains(str(card, "card_number"))) {
                continue;
            }
            double use = Math.min(card.get("coins").getAsDouble() - card.get("spent").getAsDouble(), due);
            card.addProperty("spent", round(card.get("spent").getAsDouble() + use));
            fromCards += use;
            due = round(due - use);
        }
        boolean cash = "1".equals(p.get("payment"));
        int id = ++nextId;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("user_id", u.get("id"));
        o.addProperty("order_id", String.valueOf(id));
        o.addProperty("order_code", "LP-" + id);
        o.add("restaurant_id", branch == null ? null : branch.get("restaurant"));
        o.addProperty("sub_total", subTotal);
        o.addProperty("total", due);
        o.add("branch_id", branch == null ? null : branch.get("id"));
        o.add("area_id", area.get("id"));
        o.addProperty("schedule", p.get("time"));
        o.addProperty("payment_method", cash ? 1 : 2);
        o.addProperty("payment_status", cash ? null : "unpaid");
        o.addProperty("sdk_token", cash ? "" : "sdk-" + id);
        o.addProperty("car_model", p.get("car_model"));
        o.addProperty("car_color", p.get("car_color"));
        o.addProperty("delivery_type", delivery ? 1 : 2);
        o.addProperty("delivery_fees", money(fee));
        o.addProperty("coupon", c == null ? null : str(c, "code"));
        o.addProperty("discount", c == null ? 0 : c.get("percentage").getAsInt());
        o.addProperty("fix_discount", discount);
        o.addProperty("tax_fees", tax);
        o.addProperty("points", "0");
        o.addProperty("coins", coins);
        o.addProperty("gift_cards", round(fromCards));
        o.addProperty("status", "Pending");
        o.addProperty("notes", p.get("notes"));
        o.addProperty("device_id", p.get("device_id"));
        o.addProperty("created_at", now());
        o.addProperty("updated_at", now());
        o.add("items", items);
        JsonArray addressList = new JsonArray();
        if (address != null) {
            JsonObject a = new JsonObject();
            copy(address, a, "building", "street");
            JsonObject an = new JsonObject();
            copy(area, an, "area_name_en", "area_name_ar");
            a.add("area", an);
            addressList.add(a);
        }
        o.add("address", addressList);
        JsonArray branchList = new JsonArray();
        if (branch != null) {
            JsonObject b = new JsonObject();
            copy(branch, b, "address_en", "address_ar");
            branchList.add(b);
        }
        o.add("branch", branchList);
        orders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("order_id", String.valueOf(id));
        d.addProperty("order_code", "LP-" + id);
        d.addProperty("sdk_token", str(o, "sdk_token"));
        JsonObject answer = data(d);
        answer.addProperty("message", "Order placed");
        return answer;
    }

    private static JsonArray ids(JsonObject line, String key) {
        return line.has(key) && line.get(key).isJsonArray() ? line.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject order(String orderId) {
        for (JsonObject o : orders) {
            if (str(o, "order_id").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** order/details, payment/success ("success") and payment/cancel ("cancel"). */
    private JsonObject orderAnswer(String orderId, Map<String, String> p, String payment) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated", "order");
        }
        JsonObject o = order(orderId);
        if (o == null || !str(o, "user_id").equals(str(u, "id"))) {
            return fail("Order not found", "order");
        }
        if ("success".equals(payment)) {
            // only a card order still unpaid, with its own sdk_token, is marked paid
            if (!"unpaid".equals(str(o, "payment_status")) || !str(o, "sdk_token").equals(p.get("token"))) {
                return fail("Payment not accepted", "order");
            }
            o.addProperty("payment_status", "paid");
            o.addProperty("token", p.get("token"));
        } else if ("cancel".equals(payment)) {
            o.addProperty("status", "Cancelled");
            o.addProperty("updated_at", now());
        }
        JsonArray list = new JsonArray();
        list.add(o.deepCopy());
        return data("order", list);
    }

    private JsonObject rate(String orderId, Map<String, String> p) {
        String rate = p.get("rate");
        if (!isNumber(rate) || Double.parseDouble(rate) < 1 || Double.parseDouble(rate) > 5) {
            return fail("Choose a rating from 1 to 5", "order");
        }
        JsonObject answer = orderAnswer(orderId, p, null);
        if (answer.get("response").getAsBoolean()) {
            order(orderId).addProperty("rate", Double.parseDouble(rate));
        }
        return answer;
    }

    private JsonObject history(Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated", "details");
        }
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (str(o, "user_id").equals(str(u, "id"))) {
                JsonObject d = new JsonObject();
                copy(o, d, "order_id", "total", "status", "created_at", "delivery_type");
                list.add(d);
            }
        }
        return data("details", list);
    }

    // ---------------------------------------------------------------- favourites

    private JsonObject like(String itemId, Map<String, String> p, boolean like) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        if (find("items", itemId) == null) {
            return fail("Unknown item");
        }
        JsonArray favorites = u.getAsJsonArray("favorites");
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).getAsString().equals(itemId)) {
                favorites.remove(i);
            }
        }
        if (like) {
            favorites.add(Integer.parseInt(itemId));
        }
        return ok();
    }

    private JsonObject favorites(String priceList, Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated", "favorites");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("favorites")) {
            JsonObject item = find("items", id.getAsString());
            JsonObject name = new JsonObject();
            copy(item, name, "id", "name_en", "name_ar", "description_en", "description_ar", "image");
            for (JsonElement m : seed.getAsJsonArray("menus")) {
                for (JsonElement sec : m.getAsJsonObject().getAsJsonArray("sections")) {
                    if (contains(sec.getAsJsonObject().getAsJsonArray("items"), id.getAsString())) {
                        name.add("menu_id", m.getAsJsonObject().get("id"));
                    }
                }
                if (contains(m.getAsJsonObject().getAsJsonArray("offers"), id.getAsString())) {
                    name.add("menu_id", m.getAsJsonObject().get("id"));
                }
            }
            JsonArray infos = new JsonArray();
            for (JsonElement i : item.getAsJsonArray("info")) {
                JsonObject info = new JsonObject();
                info.add("price", priceJson(i.getAsJsonObject(), priceList));
                infos.add(info);
            }
            name.add("info", infos);
            JsonObject f = new JsonObject();
            f.add("item_name", name);
            list.add(f);
        }
        return data("favorites", list);
    }

    // ---------------------------------------------------------------- wallet

    private static double giftTotal(JsonObject u) {
        double total = 0;
        for (JsonElement e : u.getAsJsonArray("gift_cards")) {
            total += e.getAsJsonObject().get("coins").getAsDouble() - e.getAsJsonObject().get("spent").getAsDouble();
        }
        return round(total);
    }

    private JsonObject wallet(Map<String, String> p, String message) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        JsonObject d = new JsonObject();
        copy(u, d, "points", "coins", "special_discount");
        JsonObject cards = new JsonObject();
        cards.addProperty("total", giftTotal(u));
        d.add("gift_cards", cards);
        d.addProperty("message", message);
        return data(d);
    }

    private JsonObject addGiftCard(String number, Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        JsonObject card = null;
        for (JsonElement e : seed.getAsJsonArray("gift_cards")) {
            if (str(e.getAsJsonObject(), "card_number").equalsIgnoreCase(number.trim())) {
                card = e.getAsJsonObject();
            }
        }
        if (card == null) {
            return fail("Invalid gift card number");
        }
        if (usedGiftCards.contains(str(card, "card_number"))) {
            return fail("This gift card has already been used");
        }
        usedGiftCards.add(str(card, "card_number"));
        JsonObject mine = card.deepCopy();
        mine.addProperty("spent", 0.0);
        u.getAsJsonArray("gift_cards").add(mine);
        return wallet(p, "Gift card added: " + money(card.get("coins").getAsDouble()) + " LE");
    }

    /** redeem: the cards on offer; redeem/{points}: trades that many points for the card's coins. */
    private JsonObject redeem(String points, Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated", "redeem_cards");
        }
        if (points != null) {
            JsonObject card = null;
            for (JsonElement e : seed.getAsJsonArray("redeem_cards")) {
                if (isNumber(points) && e.getAsJsonObject().get("points").getAsDouble() == Double.parseDouble(points)) {
                    card = e.getAsJsonObject();
                }
            }
            if (card == null) {
                return fail("Unknown redeem card", "redeem_cards");
            }
            if (u.get("points").getAsDouble() < card.get("points").getAsDouble()) {
                return fail("You do not have enough points", "redeem_cards");
            }
            u.addProperty("points", round(u.get("points").getAsDouble() - card.get("points").getAsDouble()));
            u.addProperty("coins", round(u.get("coins").getAsDouble() + card.get("coins").getAsDouble()));
        }
        return data("redeem_cards", seed.get("redeem_cards"));
    }

    private JsonObject checkoutOptions(Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        JsonObject d = new JsonObject();
        copy(u, d, "coins");
        JsonObject cards = new JsonObject();
        cards.addProperty("total", giftTotal(u));
        cards.add("cards", u.get("gift_cards").deepCopy());
        d.add("gift_cards", cards);
        return data(d);
    }

    // ---------------------------------------------------------------- addresses, contact, chat

    private JsonObject addresses(Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(a, o, "id", "address_name", "building", "street", "floor", "apt", "lat", "lng", "additional", "city");
            JsonObject area = find("areas", str(a, "area"));
            JsonObject ao = new JsonObject();
            copy(area, ao, "id", "area_name_en", "area_name_ar", "delivery_fees");
            o.add("area", ao);
            list.add(o);
        }
        return data("address", list);
    }

    private JsonObject addAddress(Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        JsonObject area = find("areas", nz(p.get("area")));
        if (area == null) {
            return fail("Choose an area");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", ++nextId);
        a.addProperty("address_name", p.get("name"));
        a.add("city", area.get("city"));
        a.add("area", area.get("id"));
        for (String k : new String[]{"street", "building", "floor", "apt", "lat", "lng", "additional"}) {
            a.addProperty(k, p.get(k));
        }
        u.getAsJsonArray("addresses").add(a);
        JsonObject o = ok();
        o.addProperty("message", "Address added");
        return o;
    }

    private JsonObject deleteAddress(String id, Map<String, String> p) {
        JsonObject u = userByToken(p);
        if (u == null) {
            return fail("Unauthenticated");
        }
        JsonObject a = address(u, id);
        if (a == null) {
            return fail("Address not found");
        }
        u.getAsJsonArray("addresses").remove(a);
        return ok();
    }

    private JsonObject contact(Map<String, String> p) {
        for (String f : new String[]{"name", "email", "phone", "message"}) {
            if (empty(p.get(f))) {
                return fail("The " + f + " field is required.");
            }
        }
        return ok();
    }

    private JsonObject chat(String action, Map<String, String> p) {
        String id = p.get("chat_id");
        if ("add".equals(action)) {
            if (empty(id) || empty(p.get("name")) || empty(p.get("phone"))) {
                return fail("Name, phone and chat id are required");
            }
            chats.put(id, true);
            return ok();
        }
        if ("close".equals(action)) {
            if (!chatOpen(id)) {
                return fail("No open chat with this id");
            }
            chats.put(id, false);
            return ok();
        }
        return null;
    }

    // ---------------------------------------------------------------- small helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static String money(double x) {
        return String.format(Locale.ENGLISH, "%.2f", x);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
