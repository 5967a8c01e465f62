// Stand-in for the app's store server, a WooCommerce/WordPress-style REST server (plus its
// Paytm checksum script) that cannot be had here. A small working HTTP server on 127.0.0.1
// built on the JDK's com.sun.net.httpserver: it serves the catalogue and content lists from
// store-data.json, pictures, videos and a ringtone from files/, keeps customers and orders in memory,
// logs customers in, prices orders from the catalogue and computes Paytm-style checksums.
// "{base}" in the data file is replaced with the base URL the client used (its Host header).
package store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern CUSTOMER_ORDERS = Pattern.compile("wc-api/v3/customers/(\\d+)/orders");
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9_-]+\\.(png|wav|mp4)");
    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9.:\\[\\]-]+");

    // Read-only routes: path -> {data file key, optional query parameter that filters by that field}.
    private static final Map<String, String[]> LISTS = Map.of(
            "wp-json/wc/v3/products", new String[] {"products"},
            "wp-json/wc/v3/data/countries/in", new String[] {"country"},
            "wp-json/app/v1/videos", new String[] {"videos"},
            "wp-json/app/v1/bhajans", new String[] {"bhajans"},
            "wp-json/wp/v2/media", new String[] {"media", "media_type"},
            "wp-json/app/v1/events", new String[] {"events"},
            "wp-json/app/v1/kathaphotocategories", new String[] {"kathaphotocategories"},
            "wp-json/app/v1/kathaphotos", new String[] {"kathaphotos", "category"},
            "wp-json/app/v1/categories", new String[] {"categories"},
            "wp-json/app/v1/gallery", new String[] {"gallery", "category"});

    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject data;
    private static final List<JsonObject> customers = new ArrayList<>();
    private static final List<JsonObject> orders = new ArrayList<>();
    private static int nextCustomerId;
    private static int nextOrderId;

    /** Starts the server once per JVM on a free port; returns "http://127.0.0.1:<port>/". */
    public static synchronized String start() {
        return start(0);
    }

    private static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        try (InputStream in = StoreServer.class.getResourceAsStream("store-data.json")) {
            if (in == null) {
                throw new IllegalStateException("store-data.json not found next to StoreServer");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            nextCustomerId = 1;
            for (JsonElement c : data.getAsJsonArray("customers")) {
                customers.add(c.getAsJsonObject().deepCopy());
                nextCustomerId = Math.max(nextCustomerId, c.getAsJsonObject().get("id").getAsInt() + 1);
            }
            nextOrderId = data.get("first_order_id").getAsInt();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("store server could not start", e);
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "store-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StoreServer::handle);
        // The dispatcher thread inherits daemon status from the thread that starts the server.
        Thread starter = new Thread(server::start, "store-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object[] reply;
            synchronized (StoreServer.class) {
                reply = route(ex.getRequestMethod(), path, form(ex.getRequestURI().getRawQuery()), body);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null && HOST.matcher(host).matches() ? "http://" + host + "/" : baseUrl;
            send(ex, (Integer) reply[0], "application/json; charset=utf-8",
                    GSON.toJson((JsonElement) reply[1]).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException e) {
            sendJson(ex, 400, error("rest_invalid_param", "Invalid parameter: " + e.getMessage()));
        } catch (Exception e) {
            sendJson(ex, 500, error("internal_error", String.valueOf(e)));
        }
    }

    private static Object[] route(String method, String path, Map<String, String> q, String body) throws Exception {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        String[] list = LISTS.get(path);
        Matcher m = CUSTOMER_ORDERS.matcher(path);
        if (list != null) {
            // Unlike WordPress REST collections, which page results (ten per page by default) and
            // send total-count headers, this stub returns the whole list at once. It also ignores
            // every query parameter except the one filter field named in LISTS.
            return get ? ok(list(list[0], list.length > 1 ? list[1] : null, list.length > 1 ? q.get(list[1]) : null)) : notAllowed();
        } else if (path.equals("wp-json/wc/v3/customers")) {
            return post ? register(parseObject(body)) : notAllowed();
        } else if (path.equals("wp-json/app/v1/login")) {
            return post ? login(parseObject(body)) : notAllowed();
        } else if (path.equals("wp-json/wc/v3/shipping/zones/1/methods/1")) {
            // Unlike WooCommerce, where a POST to this route updates the method's settings, this
            // stub answers a POST exactly like a GET and changes nothing. The cost always comes
            // from shipping_cost in the data file.
            return get || post ? ok(obj("id", 1, "method_id", "flat_rate", "method_title", "Flat rate", "settings",
                    obj("cost", obj("id", "cost", "value", data.get("shipping_cost").getAsString())))) : notAllowed();
        } else if (path.equals("wc-api/v3/orders")) {
            return post ? createOrder(parseObject(body)) : notAllowed();
        } else if (path.equals("paytm/generateChecksum.php")) {
            return post ? checksum(form(body)) : notAllowed();
        } else if (m.matches()) {
            return get ? customerOrders(Integer.parseInt(m.group(1))) : notAllowed();
        }
        return reply(404, error("rest_no_route", "No route was found matching the URL and request method."));
    }

    private static JsonElement list(String key, String field, String value) {
        if (!data.get(key).isJsonArray()) {
            return data.get(key);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonElement v = field == null ? null : e.getAsJsonObject().get(field);
            if (value == null || (v != null && v.getAsString().equals(value))) {
                out.add(e);
            }
        }
        return out;
    }

    private static Object[] register(JsonObject in) {
        String email = str(in, "email").trim();
        String password = str(in, "password");
        if (email.isEmpty() || password.isEmpty()) {
            return reply(400, error("rest_missing_callback_param", "Missing parameter(s): " + (email.isEmpty() ? "email" : "password")));
        }
        String username = str(in, "username").trim();
        if (username.isEmpty()) {
            username = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        }
        for (JsonObject c : customers) {
            if (str(c, "email").equalsIgnoreCase(email)) {
                return reply(400, error("registration-error-email-exists", "An account is already registered with your email address."));
            }
            if (str(c, "username").equalsIgnoreCase(username)) {
                return reply(400, error("registration-error-username-exists", "An account is already registered with that username. Please choose another."));
            }
        }
        JsonObject out = obj("id", nextCustomerId++, "email", email, "first_name", str(in, "first_name"),
                "last_name", str(in, "last_name"), "username", username);
        JsonObject c = out.deepCopy();
        c.addProperty("password", password);
        c.addProperty("Phone", str(in, "Phone"));
        customers.add(c);
        return reply(201, out);
    }

    private static Object[] login(JsonObject in) {
        for (JsonObject c : customers) {
            if (str(c, "email").equalsIgnoreCase(str(in, "email").trim()) && str(c, "password").equals(str(in, "password"))) {
                String name = (str(c, "first_name") + " " + str(c, "last_name")).trim();
                JsonArray out = new JsonArray();
                out.add(obj("id", str(c, "id"), "user_email", str(c, "email"), "user_nicename", str(c, "username").toLowerCase(),
                        "display_name", name.isEmpty() ? str(c, "username") : name));
                return ok(out);
            }
        }
        return ok(error("invalid_login", "Invalid email or password."));
    }

    // Orders are always stored as "pending": the app sends payment_details.paid = true before any
    // payment is made, and this server cannot see the gateway, so it never marks an order paid.
    private static Object[] createOrder(JsonObject root) {
        if (!root.has("order") || !root.get("order").isJsonObject()) {
            return reply(400, error("woocommerce_api_missing_order_data", "No order data specified to create order"));
        }
        JsonObject in = root.getAsJsonObject("order");
        JsonArray items = new JsonArray();
        BigDecimal subtotal = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : array(in, "line_items")) {
            JsonObject li = e.getAsJsonObject();
            JsonObject product = null;
            for (JsonElement p : data.getAsJsonArray("products")) {
                if (str(p.getAsJsonObject(), "id").equals(str(li, "product_id"))) {
                    product = p.getAsJsonObject();
                }
            }
            if (product == null) {
                return reply(400, error("woocommerce_api_invalid_product_id", "Product ID provided is invalid: " + str(li, "product_id")));
            }
            int qty = li.has("quantity") ? li.get("quantity").getAsInt() : 1;
            if (qty < 1) {
                return reply(400, error("woocommerce_api_invalid_product_quantity", "Product quantity must be a positive number"));
            }
            BigDecimal price = new BigDecimal(str(product, "price"));
            String total = money(price.multiply(BigDecimal.valueOf(qty)));
            items.add(obj("id", items.size() + 1, "product_id", product.get("id").getAsInt(), "name", str(product, "name"),
                    "quantity", qty, "price", money(price), "subtotal", total, "total", total));
            subtotal = subtotal.add(new BigDecimal(total));
            count += qty;
        }
        BigDecimal shipping = BigDecimal.ZERO;
        JsonArray shippingLines = new JsonArray();
        for (JsonElement e : array(in, "shipping_lines")) {
            JsonObject sl = e.getAsJsonObject();
            BigDecimal cost = str(sl, "total").isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(sl, "total"));
            shippingLines.add(obj("id", shippingLines.size() + 1, "method_id", str(sl, "method_id"),
                    "method_title", str(sl, "method_title"), "total", money(cost)));
            shipping = shipping.add(cost);
        }
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String customer = str(in, "customer_id");
        int id = nextOrderId++;
        JsonObject o = obj("id", id, "order_number", String.valueOf(id), "created_at", utc.format(new Date()),
                "status", "pending", "currency", "INR", "total", money(subtotal.add(shipping)), "subtotal", money(subtotal),
                "total_line_items_quantity", count, "total_shipping", money(shipping),
                "customer_id", customer.matches("\\d+") ? Integer.parseInt(customer) : 0,
                "payment_details", in.has("payment_details") ? in.get("payment_details") : new JsonObject(),
                "billing_address", in.has("billing_address") ? in.get("billing_address") : new JsonObject(),
                "shipping_address", in.has("shipping_address") ? in.get("shipping_address") : new JsonObject(),
                "line_items", items, "shipping_lines", shippingLines);
        orders.add(o);
        return reply(201, obj("order", o));
    }

    private static Object[] customerOrders(int customerId) {
        if (customers.stream().noneMatch(c -> c.get("id").getAsInt() == customerId)) {
            return reply(404, error("woocommerce_api_invalid_customer_id", "Invalid customer"));
        }
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).get("customer_id").getAsInt() == customerId) {
                list.add(orders.get(i));
            }
        }
        return ok(obj("orders", list));
    }

    private static Object[] checksum(Map<String, String> params) throws Exception {
        // the merchant key stays on the server: the setting paytm.merchant.key
        String key = System.getProperty("paytm.merchant.key", "stand-in-merchant-key");
        if (!params.containsKey("ORDER_ID")) {
            return reply(400, error("missing_order_id", "ORDER_ID is required"));
        }
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.remove("CHECKSUMHASH");
        // Unlike Paytm's checksum script, which adds a random salt and encrypts the hash with the
        // merchant key, this joins the values sorted by key with "|", appends the key and returns
        // a plain SHA-256. The same parameters therefore always give the same hash.
        String joined = String.join("|", sorted.values()) + "|" + key;
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(joined.getBytes(StandardCharsets.UTF_8));
        return ok(obj("CHECKSUMHASH", Base64.getEncoder().encodeToString(hash),
                "ORDER_ID", params.getOrDefault("ORDER_ID", ""), "payt_STATUS", "1"));
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        ex.getRequestBody().readAllBytes();
        if (!ex.getRequestMethod().equals("GET")) {
            sendJson(ex, 405, error("method_not_allowed", "Method not allowed"));
            return;
        }
        try (InputStream in = FILE_NAME.matcher(name).matches() ? StoreServer.class.getResourceAsStream("files/" + name) : null) {
            if (in == null) {
                sendJson(ex, 404, error("rest_no_route", "No such file: " + name));
            } else {
                send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "audio/wav", in.readAllBytes());
            }
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new TreeMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonObject parseObject(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** Builds an object from key, value pairs; values are JSON elements, strings or numbers. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    /**
     * Unlike WordPress REST errors, which also carry a data object holding the HTTP status, these
     * errors have only code and message.
     */
    private static JsonObject error(String code, String message) {
        return obj("code", code, "message", message);
    }

    private static Object[] ok(JsonElement json) {
        return reply(200, json);
    }

    private static Object[] notAllowed() {
        return reply(405, error("method_not_allowed", "Method not allowed"));
    }

    private static Object[] reply(int status, JsonElement json) {
        return new Object[] {status, json};
    }
}
