// Stand-in for the shop's back end: the storefront Shop API (customers/auth, sessions, customers,
// baskets, orders, products, product_search, stores), the storefront site controllers the app calls
// (NGAConnect-*, OrderNGA-*, Stores-*, NGAPreferences-*) and the feature-switch / sub-brand feeds at
// the root, the content home page by its key at /cdn/content/key/, and the Firebase Remote Config values at /remoteConfig. State is kept in memory, fed from shop-data.json beside this file. Errors answer as the
// app parses them: {"fault":{"type":...,"message":...}}, and 401 for a missing, unknown or expired
// token. Payments are declined unless a test calls approvePayments(true).
package server.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every HTTP request on the loopback address through one handler. The handler reads the
 * body and logs the request to requests and sent. Then route() picks a handler by path pattern,
 * method or controller name while holding the lock on shop, so handlers and the accessors that
 * also lock shop see one state. A JsonElement result goes out as JSON with 200; null goes out as
 * 204, or as 200 with the HTML a handler left in Req.html. A Fault goes out as its status with the
 * fault document. Test methods change the same data object the routes read, so a switch or config
 * value set between requests shows in the next answer.
 */
public final class ShopServer {

    /** The app's storefront paths: Shop API under SHOP, site controllers under SITE. */
    static final Pattern SHOP = Pattern.compile("^/s/[^/]+/dw/shop/v[^/]+(/.*)$");
    static final Pattern SITE = Pattern.compile("^/on/demandware\\.store/Sites-[^/]+/[^/]+/([A-Za-z]+-[A-Za-z]+)$");
    /** The one gateway route the storefront flow calls: sign-up's first address, by login or id. */
    static final Pattern EAPI_ADDRESSES = Pattern.compile("^/ecomm/[^/]+/eapi/v1/api/customer/([^/]+)/addresses$");
    /** The gateway's basket resource-state refresh, which the payment step sends as a PATCH. */
    static final Pattern EAPI_BASKET = Pattern.compile("^/ecomm/[^/]+/eapi/v1/api/customer/baskets/([^/]+)$");
    /** The gateway's billing address of the basket, which Google Pay's result sends (named by the customer's number). */
    static final Pattern EAPI_BILLING = Pattern.compile("^/ecomm/[^/]+/eapi/v1/api/baskets/[^/]+/billing_address$");
    static final long TOKEN_LIFETIME_MS = 30 * 60 * 1000L;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final JsonObject data;
    private final Shop shop;
    /** Curalate's media API (the product page's customer photos and videos), answered at /curalate/. */
    public final server.curalate.Curalate curalate;
    /** Global-e's browsing API, price rules and checkout page (stubs/server/globale). */
    private final server.globale.GlobalE globalE;
    /** What the app asked, in order: "METHOD /path?query". */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The same requests with what they carried: "METHOD /path?query body" (the body empty when none). */
    public final List<String> sent = java.util.Collections.synchronizedList(new ArrayList<>());

    private ShopServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        this.shop = new Shop(data);
        try {
            this.curalate = server.curalate.Curalate.load();
            this.globalE = new server.globale.GlobalE();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at the given port (0 takes a free one); read the port with port(). */
    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer server = new ShopServer(http, loadData());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The root the app's storefront and root base URLs point at, e.g. http://127.0.0.1:41234/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Payments are declined until a test approves them. */
    public void approvePayments(boolean approved) {
        shop.paymentsApproved = approved;
    }

    /** Sets one Remote Config value (a string; "" is off), served at /remoteConfig. */
    public void setRemoteConfig(String key, String value) {
        data.getAsJsonObject("remoteConfig").addProperty(key, value);
    }

    /** The contact-us forms the shop received, as {"subject-line":..., "email":..., ...}. */
    public List<JsonObject> contactMessages() {
        synchronized (shop) {
            return new ArrayList<>(shop.contactMessages);
        }
    }

    /** Every token issued so far counts as expired from now on. */
    public void expireTokens() {
        shop.expireTokens();
    }

    /** Sets one kill switch of the feature switches the app fetches at its start. */
    public void setKillSwitch(String name, boolean on) {
        data.getAsJsonObject("featureSwitches").getAsJsonObject("ngaFeatureSwitches")
                .getAsJsonObject("killSwitches").addProperty(name, on);
    }

    /** What the shop holds for a customer now (their document with addresses and payment instruments). */
    public JsonObject customer(String customerId) {
        synchronized (shop) {
            return shop.customerDoc(shop.customerById(customerId));
        }
    }

    /** The requests answered so far, each as "METHOD path?query", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** A basket as the shop holds it now (its product items and customer_info). */
    public JsonObject basket(String basketId) {
        synchronized (shop) {
            return shop.basketCopy(basketId);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop server on " + server.rootUrl());
    }

    static JsonObject loadData() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
            if (in == null) throw new IOException("shop-data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- HTTP plumbing ----

    /** One request: method, path, decoded query, headers and the body text. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final HttpExchange ex;
        final String body;
        final Map<String, String> outHeaders = new LinkedHashMap<>();
        final List<String> cookies = new ArrayList<>();
        /** An HTML page to answer instead of JSON. */
        String html;

        Req(HttpExchange ex, String body) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = ex.getRequestURI().getRawPath();
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.body = body;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            return query.get(name);
        }

        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new Fault(400, "MalformedDocumentException", "A JSON object is expected");
            return e.getAsJsonObject();
        }

        JsonArray jsonList() {
            if (body == null || body.isBlank()) return new JsonArray();
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray();
            a.add(e);
            return a;
        }

        String cookie(String name) {
            String all = header("Cookie");
            if (all == null) return null;
            for (String part : all.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
            return null;
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** A path segment: '+' stays itself there. */
    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** An error answered as {"fault":{...}} with its HTTP status. */
    static final class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String type;

        Fault(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Req r = new Req(ex, body);
        requests.add(r.method + " " + ex.getRequestURI());
        sent.add(r.method + " " + ex.getRequestURI() + " " + body);
        int status;
        String out;
        try {
            JsonElement result;
            synchronized (shop) {
                result = route(r);
            }
            status = result == null ? 204 : 200;
            out = result == null ? null : gson.toJson(result);
        } catch (Fault f) {
            status = f.status;
            out = fault(f.type, f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = fault("MalformedDocumentException", String.valueOf(e.getMessage()));
        }
        r.outHeaders.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        for (String c : r.cookies) ex.getResponseHeaders().add("Set-Cookie", c);
        if (r.html != null) {
            byte[] bytes = r.html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } else if (out == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private String fault(String type, String message) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.addProperty("message", message);
        JsonObject o = new JsonObject();
        // The version is fixed at 21.10 whatever version the request path names, unlike the Shop
        // API, whose documents carry the version that was called.
        o.addProperty("_v", "21.10");
        o.add("fault", f);
        return gson.toJson(o);
    }

    // ---- routing ----

    /** Curalate's media API: a data source's media (a page), an upload to it, a submission of uploads. */
    private JsonElement curalate(Req r, String[] p) {
        String root = "http://" + r.header("Host") + "/curalate/";
        if (p.length == 2 && p[0].equals("media") && r.method.equals("GET")) return curalate.media(decode(p[1]), r.q("after"), root);
        if (p.length == 2 && p[0].equals("upload") && r.method.equals("POST")) return curalate.upload(decode(p[1]), r.body, root);
        if (p.length == 3 && p[0].equals("upload") && p[2].equals("submit") && r.method.equals("POST")) return curalate.submit(decode(p[1]), r.json());
        throw new Fault(404, "NotFound", "No such Curalate resource");
    }

    private JsonElement route(Req r) {
        Matcher m;
        if ((m = SHOP.matcher(r.path)).matches()) return shopApi(r, m.group(1));
        if ((m = SITE.matcher(r.path)).matches()) return site(r, m.group(1));
        if (r.path.endsWith("/eapi/v1/api/neareststore-inventory")) return shop.nearestStores(r);
        if ((m = EAPI_ADDRESSES.matcher(r.path)).matches() && r.method.equals("POST")) return shop.addAddressFor(r, decode(m.group(1)));
        if (r.path.endsWith("/eapi/v1/api/preferences")) return preferences();
        if ((m = EAPI_BASKET.matcher(r.path)).matches() && r.method.equals("PATCH")) return shop.basketRefresh(r, m.group(1));
        if (EAPI_BILLING.matcher(r.path).matches() && r.method.equals("PUT")) return shop.gatewayBillingAddress(r);
        if (r.path.startsWith("/experian/address/format/v1/")) return shop.formattedAddress(r.path.substring("/experian/address/format/v1/".length()));
        if (r.path.startsWith("/monetate/api/engine/v1/decide/") && r.method.equals("POST")) return shop.monetateDecide(r.json());
        if (r.path.startsWith("/curalate/v1/")) return curalate(r, r.path.substring("/curalate/v1/".length()).split("/"));
        if (r.path.startsWith("/cdn/content/key/") && r.method.equals("GET")) return contentPage(decode(r.path.substring("/cdn/content/key/".length())));
        switch (r.path) {
            case "/GetNGAFeatureSwitches":
                return featureSwitches();
            case "/GetSubBrands":
                return data.get("subBrands");
            case "/remoteConfig":
                return data.get("remoteConfig");
            case "/suggest":
                return shop.suggestions(r.q("q"));
            case "/ch/payments-vas/v1/tokens":
                return shop.cardToken();
            case "/experian/address/search/v1":
                return shop.addressSuggestions(r, rootUrl() + "experian/address/format/v1/");
            case "/experian/address/validate/v1":
                return shop.addressVerification(r);
            case "/GetCityStateInlineDD":
                return shop.cityState(r.q("zip"));
            case "/globale/Browsing/Countries":
                return globalE.countries();
            case "/globale/Browsing/Currencies":
                return globalE.currencies();
            case "/globale/checkout":
                r.html = globalE.checkoutPage(shop.basketDoc(shop.geBasket(r.q("cartToken"))), r.q("cartToken"), rootUrl());
                return null;
            case "/globale/checkout/place":
                return globalEPlace(r);
            default:
                throw new Fault(404, "NotFoundException", "No resource at " + r.path);
        }
    }

    /** The content delivery's item by its key (the content home page), as {"content": ...}: the data file's contentPages. */
    private JsonElement contentPage(String key) {
        JsonElement page = data.getAsJsonObject("contentPages").get(key);
        if (page == null) throw new Fault(404, "NotFound", "No content with key " + key);
        JsonObject o = new JsonObject();
        o.add("content", page.deepCopy());
        return o;
    }

    /** The preferences with the keys' Global-e entry, its checkout page on this server. */
    private JsonElement preferences() {
        JsonObject p = data.getAsJsonObject("preferences").deepCopy();
        p.getAsJsonObject("appConfig").addProperty("globalE", globalE.keys(rootUrl()).toString());
        return p;
    }

    /** The checkout page's form posted: the order placed, then the page that hands it back to the app. */
    private JsonElement globalEPlace(Req r) {
        if (!r.method.equals("POST")) throw new Fault(405, "MethodNotAllowedException", "POST the checkout form");
        Map<String, String> form = parseQuery(r.body);
        JsonObject country = globalE.country(form.get("country"));
        if (country == null) throw new Fault(400, "InvalidCountryException", "No country " + form.get("country"));
        JsonObject shipTo = new JsonObject();
        shipTo.addProperty("first_name", form.get("firstName"));
        shipTo.addProperty("last_name", form.get("lastName"));
        shipTo.addProperty("address1", form.get("address1"));
        shipTo.addProperty("city", form.get("city"));
        shipTo.addProperty("postal_code", form.get("zip"));
        shipTo.addProperty("country_code", form.get("country"));
        shipTo.addProperty("email", form.get("email"));
        String currency = country.get("DefaultCurrencyCode").getAsString();
        try {
            JsonObject order = shop.placeGlobalEOrder(shop.geBasket(r.q("cartToken")), shipTo, currency);
            r.html = globalE.confirmationPage(globalE.confirmation(order, currency));
        } catch (Fault f) {
            r.html = globalE.declinedPage(f.getMessage());
        }
        return null;
    }

    /** An order the shop holds, by its number (null when none). */
    public JsonObject order(String orderNo) {
        synchronized (shop) {
            JsonObject o = shop.order(orderNo);
            return o == null ? null : o.deepCopy();
        }
    }

    /** The feature switches from the data file; static content also names this server's search. */
    private JsonElement featureSwitches() {
        JsonObject fs = data.getAsJsonObject("featureSwitches").deepCopy();
        JsonObject urls = fs.getAsJsonObject("ngaFeatureSwitches").getAsJsonObject("StaticContentAndUrls");
        if (urls != null) urls.addProperty("bloomReachSearch", rootUrl() + "suggest");
        if (urls != null) urls.addProperty("firstDataTokenizationURL", rootUrl());
        return fs;
    }

    private static boolean is(Req r, String method, String path, String regex, List<String> groups) {
        if (!r.method.equals(method)) return false;
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!m.matches()) return false;
        groups.clear();
        for (int i = 1; i <= m.groupCount(); i++) groups.add(decode(m.group(i)));
        return true;
    }

    private JsonElement shopApi(Req r, String p) {
        List<String> g = new ArrayList<>();
        // auth and sessions
        if (is(r, "POST", p, "/customers/auth", g)) return shop.auth(r);
        if (is(r, "DELETE", p, "/customers/auth", g)) return shop.logout(r);
        if (is(r, "POST", p, "/sessions", g)) return shop.session(r);
        // customers
        if (is(r, "POST", p, "/customers", g)) return shop.register(r);
        // Ignores the body, changes nothing and answers 204, whereas the Shop API's password reset
        // starts a reset for the customer it names.
        if (is(r, "POST", p, "/customers/password_reset", g)) return null;
        if (is(r, "GET", p, "/customers/([^/]+)", g)) return shop.customerDoc(shop.own(r, g.get(0)));
        if (is(r, "PATCH", p, "/customers/([^/]+)", g)) return shop.patchCustomer(r, g.get(0));
        if (is(r, "PUT", p, "/customers/([^/]+)/password", g)) return shop.changePassword(r, g.get(0));
        if (is(r, "GET", p, "/customers/([^/]+)/addresses", g)) return Shop.result("customer_address_result", shop.own(r, g.get(0)).addresses());
        if (is(r, "POST", p, "/customers/([^/]+)/addresses", g)) return shop.addAddress(r, g.get(0));
        if (is(r, "GET", p, "/customers/([^/]+)/addresses/([^/]+)", g)) return shop.address(shop.own(r, g.get(0)), g.get(1));
        if (is(r, "PATCH", p, "/customers/([^/]+)/addresses/([^/]+)", g)) return shop.patchAddress(r, g.get(0), g.get(1));
        if (is(r, "DELETE", p, "/customers/([^/]+)/addresses/([^/]+)", g)) return shop.deleteAddress(r, g.get(0), g.get(1));
        if (is(r, "GET", p, "/customers/([^/]+)/payment_instruments", g)) return Shop.result("customer_payment_instrument_result", shop.own(r, g.get(0)).payments());
        if (is(r, "POST", p, "/customers/([^/]+)/payment_instruments", g)) return shop.addCustomerPayment(r, g.get(0));
        if (is(r, "DELETE", p, "/customers/([^/]+)/payment_instruments/([^/]+)", g)) return shop.deleteCustomerPayment(r, g.get(0), g.get(1));
        if (is(r, "GET", p, "/customers/([^/]+)/baskets", g)) return shop.customerBaskets(r, g.get(0));
        if (is(r, "GET", p, "/customers/([^/]+)/product_lists", g)) return shop.lists(shop.own(r, g.get(0)));
        if (is(r, "POST", p, "/customers/([^/]+)/product_lists", g)) return shop.addList(r, g.get(0));
        if (is(r, "GET", p, "/customers/([^/]+)/product_lists/([^/]+)", g)) return shop.listDoc(shop.list(shop.own(r, g.get(0)), g.get(1)));
        if (is(r, "POST", p, "/customers/([^/]+)/product_lists/([^/]+)/items", g)) return shop.addListItem(r, g.get(0), g.get(1));
        if (is(r, "DELETE", p, "/customers/([^/]+)/product_lists/([^/]+)/items/([^/]+)", g)) return shop.deleteListItem(r, g.get(0), g.get(1), g.get(2));
        // baskets
        if (is(r, "POST", p, "/baskets", g)) return shop.createBasket(r);
        if (is(r, "GET", p, "/baskets/([^/]+)", g)) return shop.basketDoc(shop.basket(r, g.get(0)));
        if (is(r, "PATCH", p, "/baskets/([^/]+)", g)) return shop.patchBasket(r, g.get(0));
        if (is(r, "DELETE", p, "/baskets/([^/]+)", g)) return shop.deleteBasket(r, g.get(0));
        if (is(r, "POST", p, "/baskets/([^/]+)/items", g)) return shop.addItems(r, g.get(0));
        if (is(r, "PATCH", p, "/baskets/([^/]+)/items/([^/]+)", g)) return shop.patchItem(r, g.get(0), g.get(1));
        if (is(r, "DELETE", p, "/baskets/([^/]+)/items/([^/]+)", g)) return shop.deleteItem(r, g.get(0), g.get(1));
        if (is(r, "POST", p, "/baskets/([^/]+)/coupons", g)) return shop.addCoupon(r, g.get(0));
        if (is(r, "DELETE", p, "/baskets/([^/]+)/coupons/([^/]+)", g)) return shop.deleteCoupon(r, g.get(0), g.get(1));
        if (is(r, "PUT", p, "/baskets/([^/]+)/customer", g)) return shop.basketCustomer(r, g.get(0));
        if (is(r, "PUT", p, "/baskets/([^/]+)/billing_address", g)) return shop.billingAddress(r, g.get(0));
        if (is(r, "PATCH", p, "/baskets/([^/]+)/shipments/([^/]+)", g)) return shop.patchShipment(r, g.get(0), g.get(1));
        if (is(r, "PUT", p, "/baskets/([^/]+)/shipments/([^/]+)/shipping_address", g)) return shop.shippingAddress(r, g.get(0), g.get(1));
        if (is(r, "GET", p, "/baskets/([^/]+)/shipments/([^/]+)/shipping_methods", g)) return shop.shippingMethods(r, g.get(0), g.get(1));
        if (is(r, "PUT", p, "/baskets/([^/]+)/shipments/([^/]+)/shipping_method", g)) return shop.shippingMethod(r, g.get(0), g.get(1));
        if (is(r, "GET", p, "/baskets/([^/]+)/payment_methods", g)) return shop.paymentMethods(r, g.get(0));
        if (is(r, "POST", p, "/baskets/([^/]+)/payment_instruments", g)) return shop.addBasketPayment(r, g.get(0));
        if (is(r, "PATCH", p, "/baskets/([^/]+)/payment_instruments/([^/]+)", g)) return shop.patchBasketPayment(r, g.get(0), g.get(1));
        if (is(r, "DELETE", p, "/baskets/([^/]+)/payment_instruments/([^/]+)", g)) return shop.deleteBasketPayment(r, g.get(0), g.get(1));
        // orders
        if (is(r, "POST", p, "/orders", g)) return shop.placeOrder(r);
        if (is(r, "GET", p, "/orders/([^/]+)", g)) return shop.orderDoc(r, g.get(0));
        if (is(r, "PATCH", p, "/orders/([^/]+)/payment_instruments/([^/]+)", g)) return shop.authorizeOrder(r, g.get(0), g.get(1));
        // catalog and stores
        if (is(r, "GET", p, "/products/\\(([^)]*)\\)", g)) return shop.productsByIds(g.get(0));
        if (is(r, "GET", p, "/products/([^/]+)/variations", g)) return shop.productDoc(g.get(0));
        if (is(r, "GET", p, "/products/([^/]+)", g)) return shop.productDoc(g.get(0));
        if (is(r, "GET", p, "/product_search", g)) return shop.search(r);
        if (is(r, "GET", p, "/categories/([^/]+)", g)) return shop.category(g.get(0));
        if (is(r, "GET", p, "/stores", g)) return shop.stores(r);
        if (is(r, "GET", p, "/stores/([^/]+)", g)) return shop.store(g.get(0));
        if (is(r, "GET", p, "/content/([^/]+)", g)) return shop.content(g.get(0));
        throw new Fault(404, "NotFoundException", "No resource at " + r.method + " " + p);
    }

    private JsonElement site(Req r, String controller) {
        switch (controller) {
            case "NGAConnect-StaticContent":
                // The help texts' page: one table row per text, found by its content asset id.
                r.html = data.get("staticContentPage").getAsString();
                return null;
            case "Page-Include":
                // A content asset's HTML, by its id (the rewards' benefits).
                JsonElement page = data.getAsJsonObject("pageIncludes").get(String.valueOf(r.q("cid")));
                if (page == null) throw new Fault(404, "NotFoundException", "No content asset " + r.q("cid"));
                r.html = page.getAsString();
                return null;
            case "NGAConnect-RenderSlot":
                return shop.slot("slots", r.q("slotid") != null ? r.q("slotid") : r.q("slotId"));
            case "NGAConnect-RenderContentSlot":
                return shop.slot("contentSlots", r.q("slotid"));
            case "NGAConnect-GetCustomerGroup":
                return shop.customerGroup(r);
            case "NGAConnect-IsCustomerExist":
                return shop.customerExists(r);
            case "NGAConnect-ValidatePhoneAndEmail":
                return shop.validatePhoneAndEmail(r);
            case "NGAConnect-CreateEpsilonProfile":
                return shop.epsilonProfile(r);
            case "NGAConnect-CalculateBasket":
                return shop.calculateBasket(r);
            case "NGAConnect-GetSwatchPrice":
                return shop.swatchPrice(r.q("pid"), r.q("color"));
            case "NGAConnect-GetDeliveryDates":
                return shop.deliveryDates(r.q("zipcode"));
            case "NGAConnect-SearchBR":
                return shop.suggest(r);
            case "NGAConnect-GetEpsilonRewardsAndCash":
                return shop.rewardsAndCash(r);
            case "NGAConnect-GetTierInfo":
                return shop.tierInfo(r);
            case "NGAConnect-GetCustomerLastOrder":
                return shop.lastOrder(r);
            case "NGAPreferences-GetPreferences":
                return preferences();
            case "NGAPreferences-AddOrderPreferenceNumber":
                return shop.addOrderPreferenceNumber(r);
            case "NGAConnect-GlobalePriceFormattingRules":
                return globalE.rules(r.q("c_geCurrencyCode"));
            case "NGAConnect-SetDefaultPayment":
                return shop.setDefaultPayment(r, r.q("payment_instrument_id"));
            case "NGAConnect-PayPalECToken":
                return shop.paypalToken(r);
            case "NGACustomerService-ContactUs":
                return shop.contactUs(r);
            case "OrderNGA-List":
                return shop.orderList(r);
            case "OrderNGA-Get":
                return shop.orderStatus(shop.orderOf(r, r.q("orderno")));
            case "OrderNGA-OrderLookup":
                return shop.orderStatus(shop.lookupOrder(r.q("orderNo"), r.q("orderEmail")));
            case "Stores-GetNearestStores":
                return shop.nearestStores(r);
            case "NGAConnect-GetGiftCardBalance":
                return shop.giftCardBalance(r);
            case "Donation-RoundUpTotal":
                return shop.roundUp(r);
            case "Donation-CancelRoundUp":
                return shop.cancelRoundUp(r);
            case "Bopis-GetDeliveryOptions":
                return shop.deliveryOptions(r);
            default:
                throw new Fault(404, "NotFoundException", "No controller " + controller);
        }
    }
}
