// Stand-in for the account-centre SDK's back end (com/galdavan): the remote configuration
// (GET /combined/{name}/android/), the OAuth token and revoke endpoints, and the account-centre
// services the present screens read (account data, rewards, transactions, statements, payments,
// digital-card enrolment, credit-limit increase, password reset) and the images the configuration
// names.
// Accounts, configuration and the data of each service are fed from galdavan-data.json beside this
// file; tokens are kept in memory. Sign-in is a plain stand-in: a username and password from the
// data file get tokens, anything else a 400 with the service's "user id and/or password do not
// match" code. The configuration it serves points the SDK's OAuth services back at this server.
// Forgot username (loginservice/accountlookup) and registration (registrationservice/validateaccount,
// then registrationservice/register) are asked before sign-in: they find the account from the account
// number or username, the last four of the SSN and the zip the user types; a registered account
// signs in with the username and password it was registered with (a username taken is refused). A bank account added is kept on the user's account and
// a payment submitted is recorded (payments()); every service asked is recorded (asked()), with the
// body it was last asked with (body()). A
// transaction in the data may be dated some days before today ("daysAgo").
package server.galdavan;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GaldavanServer {
    private static final String SERVICES = "/api/accountcenter/";
    /** Every image the configuration names (/images/...) is this one-pixel GIF; one named .png is STILL_IMAGE. */
    private static final String IMAGE = "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7";
    private static final String STILL_IMAGE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private final HttpServer http;
    private final JsonObject data;
    /** access token -> username */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** refresh token -> username */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** The services asked, in order ("loginservice/accountlookup"...). */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** The payments submitted: each the payOnline of its request, with the user's name. */
    private final List<JsonObject> payments = new CopyOnWriteArrayList<>();
    /** service -> the body it was last asked with */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    private GaldavanServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        http.createContext("/", this::handle);
    }

    public static GaldavanServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GaldavanServer server = new GaldavanServer(http, loadData());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the SDK's configuration (and, through it, its services) is read from. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The configuration's content entry answered from now on is this value. */
    public void content(String key, String value) {
        data.getAsJsonObject("configuration").getAsJsonObject("Content").addProperty(key, value);
    }

    /** Every refresh token issued so far is revoked, as the service does when a PIN is reset. */
    public void revokeRefreshTokens() {
        refreshTokens.clear();
    }

    public List<String> asked() {
        return asked;
    }

    public List<JsonObject> payments() {
        return payments;
    }

    public String body(String service) {
        return bodies.get(service);
    }

    /** The user's account as the services send it, to be given what a test needs before sign-in. */
    public JsonObject account(String user) {
        return data.getAsJsonObject("users").getAsJsonObject(user).getAsJsonObject("account");
    }

    public static void main(String[] args) throws IOException {
        GaldavanServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("account-centre server on " + server.baseUrl());
    }

    static JsonObject loadData() throws IOException {
        try (InputStream in = GaldavanServer.class.getResourceAsStream("galdavan-data.json")) {
            if (in == null) throw new IOException("galdavan-data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.matches("/combined/[^/]+/android/?")) {
                send(exchange, 200, configuration());
            } else if (path.equals("/api/oauth/as/token.oauth2")) {
                token(exchange, form(body));
            } else if (path.equals("/api/oauth/as/revoke_token.oauth2")) {
                refreshTokens.remove(form(body).get("token"));
                send(exchange, 200, new JsonObject());
            } else if (path.startsWith("/images/")) {
                byte[] gif = java.util.Base64.getDecoder().decode(path.endsWith(".png") ? STILL_IMAGE : IMAGE);
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/gif");
                exchange.sendResponseHeaders(200, gif.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(gif);
                }
            } else if (path.startsWith(SERVICES)) {
                String name = path.substring(SERVICES.length());
                asked.add(name);
                bodies.put(name, body);
                boolean beforeSignIn = name.equals("loginservice/accountlookup") || name.startsWith("registrationservice/");
                String user = beforeSignIn ? lookUp(JsonParser.parseString(body)) : accessTokens.get(bearer(exchange));
                if (beforeSignIn && (user == null || name.startsWith("registration") && !data.getAsJsonObject("users").getAsJsonObject(user).has("unregistered"))) {
                    send(exchange, 400, refused(user == null ? name : "registered"));
                } else if (user == null) {
                    send(exchange, 401, fault("Unauthorized"));
                } else if (name.equals("registrationservice/register") && data.getAsJsonObject("users").has(find(JsonParser.parseString(body), "username").getAsString())) {
                    send(exchange, 400, refused("taken"));
                } else {
                    JsonObject reply = service(name, user);
                    if (beforeSignIn) {
                        lookedUp(reply.getAsJsonObject("response"), name, user);
                    }
                    if (name.equals("paymentservice/addbankaccount")) {
                        addBankAccount(reply.getAsJsonObject("response"), JsonParser.parseString(body), user);
                    }
                    if (name.equals("paymentservice/submitpayment")) {
                        submitPayment(reply.getAsJsonObject("response"), JsonParser.parseString(body), user);
                    }
                    if (name.equals("registrationservice/register")) {
                        register(JsonParser.parseString(body), user);
                    }
                    if (path.endsWith("loginservice/resetpassword")) {
                        resetPassword(JsonParser.parseString(body), user);
                    }
                    if (path.endsWith("accountservice/creditlimitincrease")) {
                        creditLimitIncrease(reply.getAsJsonObject("response"), JsonParser.parseString(body), user);
                    }
                    send(exchange, 200, reply);
                }
            } else {
                send(exchange, 404, fault("Not found: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, fault(String.valueOf(e.getMessage())));
        }
    }

    /** The configuration, its OAuth base URL pointing back at this server. */
    private JsonObject configuration() {
        JsonObject configuration = data.getAsJsonObject("configuration").deepCopy();
        configuration.getAsJsonObject("Content").addProperty("nativeOAuthBaseUrl", baseUrl());
        return configuration;
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String user = null;
        if ("password".equals(form.get("grant_type"))) {
            JsonObject users = data.getAsJsonObject("users");
            JsonObject known = users.has(form.get("username")) ? users.getAsJsonObject(form.get("username")) : null;
            if (known != null && known.has("password") && known.get("password").getAsString().equals(form.get("password"))) {
                user = form.get("username");
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            user = refreshTokens.remove(form.get("refresh_token"));
        }
        if (user == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "{\"returnCode\":\"01011\",\"returnStatus\":\"E\"}");
            send(exchange, 400, error);
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", access);
        tokens.addProperty("refresh_token", refresh);
        tokens.addProperty("token_type", "Bearer");
        tokens.addProperty("expires_in", 1800);
        send(exchange, 200, tokens);
    }

    /**
     * The reply of an account-centre service for the signed-in user: its entry in the data file,
     * with the user's account where the service returns one, wrapped as {"response": ...}.
     */
    private JsonObject service(String name, String user) {
        JsonObject services = data.getAsJsonObject("services");
        JsonObject response = services.has(name) ? services.getAsJsonObject(name).deepCopy() : new JsonObject();
        if (!response.has("clientReturnHeader")) {
            JsonObject header = new JsonObject();
            header.addProperty("returnStatus", "S");
            header.addProperty("returnCode", "00000");
            response.add("clientReturnHeader", header);
        }
        if (name.equals("accountservice/transactions")) {
            // A transaction dated "daysAgo" is dated that many days before today.
            for (JsonElement transaction : response.getAsJsonArray("transactions")) {
                JsonObject t = transaction.getAsJsonObject();
                if (t.has("daysAgo")) {
                    String date = java.time.LocalDate.now().minusDays(t.remove("daysAgo").getAsLong()) + "T00:00:00.000+0000";
                    t.addProperty("tranDate", date);
                    t.addProperty("postedDate", date);
                }
            }
        }
        if (name.equals("accountservice/getaccountdata") || name.equals("loginservice/accountlookup")) {
            response.add("account", data.getAsJsonObject("users").getAsJsonObject(user).get("account").deepCopy());
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add("response", response);
        return wrapped;
    }

    /**
     * A requested limit above the account's present one is approved: the new limit is the one
     * asked for and the available credit grows by the difference. Without an amount the request
     * goes to review ("P").
     */
    private void creditLimitIncrease(JsonObject response, JsonElement request, String user) {
        JsonObject limit = data.getAsJsonObject("users").getAsJsonObject(user).getAsJsonObject("account").getAsJsonObject("creditLimit");
        JsonElement asked = find(request, "desiredCLIAmount");
        double wanted = asked != null ? asked.getAsDouble() : 0;
        double present = limit.get("creditLimit").getAsDouble();
        JsonObject result = new JsonObject();
        result.addProperty("cliRequested", true);
        if (wanted > present) {
            result.addProperty("cliRequestStatus", "A");
            result.addProperty("creditLimit", wanted);
            result.addProperty("availableCreditLimit", limit.get("availableCredit").getAsDouble() + wanted - present);
        } else {
            result.addProperty("cliRequestStatus", "P");
        }
        response.add("creditLimitIncreaseResponse", result);
    }

    /**
     * The user whose account number or username, SSN's last four (when given) and zip match those
     * asked; null when none does.
     */
    private String lookUp(JsonElement request) {
        JsonElement id = find(request, "userNameOrAccountNumber");
        if (id == null) id = find(request, "accountNumber");
        if (id != null && id.isJsonObject()) id = find(id, "accountNumber");
        JsonElement ssn = find(request, "identificationValue");
        if (ssn == null) ssn = find(request, "ssnOrAlternateId");
        JsonElement zip = find(request, "postalCode");
        if (zip == null) zip = find(request, "zip");
        if (id == null || zip == null) return null;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("users").entrySet()) {
            JsonObject known = entry.getValue().getAsJsonObject();
            boolean idMatches = id.getAsString().equals(entry.getKey()) || id.getAsString().equals(known.get("accountNumber").getAsString());
            boolean ssnMatches = ssn == null || ssn.isJsonNull() || ssn.getAsString().equals(known.get("ssnLast4").getAsString());
            String knownZip = known.getAsJsonObject("account").getAsJsonObject("profile").getAsJsonObject("address").get("zip").getAsString();
            if (idMatches && ssnMatches && zip.getAsString().equals(knownZip)) return entry.getKey();
        }
        return null;
    }

    /** What forgot username and registration answer for the account found. */
    private void lookedUp(JsonObject response, String name, String user) {
        JsonObject known = data.getAsJsonObject("users").getAsJsonObject(user);
        JsonObject header = response.getAsJsonObject("clientReturnHeader");
        if (name.equals("loginservice/accountlookup")) {
            header.addProperty("returnCode", "01200");
            response.addProperty("username", user);
            JsonObject mfa = new JsonObject();
            mfa.addProperty("maskedEmail", known.get("maskedEmail").getAsString());
            mfa.addProperty("mobilePhoneLastFour", known.get("mobilePhoneLastFour").getAsString());
            response.add("mfaInfo", mfa);
        } else {
            header.addProperty("returnCode", name.equals("registrationservice/register") ? "04000" : "04060");
        }
    }

    /**
     * The service's refusal when no account matches, one to register already is, or the username
     * asked for is taken: 400 with its code.
     */
    private static JsonObject refused(String name) {
        JsonObject header = new JsonObject();
        header.addProperty("returnStatus", "E");
        header.addProperty("returnCode", name.equals("registered") ? "04011" : name.equals("taken") ? "00041"
                : name.equals("loginservice/accountlookup") ? "01201" : "04061");
        JsonObject response = new JsonObject();
        response.add("clientReturnHeader", header);
        JsonObject wrapped = new JsonObject();
        wrapped.add("response", response);
        return wrapped;
    }

    /** The bank account asked for is kept on the user's account; the reply lists them all. */
    private void addBankAccount(JsonObject response, JsonElement request, String user) {
        JsonArray accounts = data.getAsJsonObject("users").getAsJsonObject(user).getAsJsonObject("account").getAsJsonArray("bankAccounts");
        String number = find(request, "account").getAsString();
        String routing = find(request, "routing").getAsString();
        JsonObject added = new JsonObject();
        added.addProperty("bankAccountId", "ba-" + (accounts.size() + 1));
        added.addProperty("nickname", find(request, "nickname").getAsString());
        added.addProperty("accountEndingIn", number.substring(Math.max(0, number.length() - 4)));
        added.addProperty("routingEndingIn", routing.substring(Math.max(0, routing.length() - 4)));
        added.addProperty("lastUpdated", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new java.util.Date()));
        accounts.add(added);
        response.add("bankAccounts", accounts.deepCopy());
    }

    /** The payment is recorded as asked and echoed back. */
    private void submitPayment(JsonObject response, JsonElement request, String user) {
        JsonObject payOnline = find(request, "payOnline").getAsJsonObject().deepCopy();
        JsonObject recorded = payOnline.deepCopy();
        recorded.addProperty("user", user);
        payments.add(recorded);
        response.add("payOnline", payOnline);
    }

    /** The account is registered: it signs in with the username and password asked for. */
    private void register(JsonElement request, String user) {
        JsonObject users = data.getAsJsonObject("users");
        JsonObject known = users.remove(user).getAsJsonObject();
        String username = find(request, "username").getAsString();
        known.remove("unregistered");
        known.addProperty("password", find(request, "password").getAsString());
        known.getAsJsonObject("account").getAsJsonObject("accountHandle").addProperty("username", username);
        known.getAsJsonObject("account").getAsJsonObject("webUser").addProperty("username", username);
        users.add(username, known);
    }

    /** The signed-in user's password becomes the new one, and is no longer forced to change. */
    private void resetPassword(JsonElement request, String user) {
        JsonElement newPassword = find(request, "newPassword");
        if (newPassword == null) return;
        JsonObject known = data.getAsJsonObject("users").getAsJsonObject(user);
        known.addProperty("password", newPassword.getAsString());
        known.getAsJsonObject("account").getAsJsonObject("webUser").addProperty("loginForcedPassword", false);
    }

    private static JsonElement find(JsonElement json, String name) {
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                JsonElement found = entry.getKey().equals(name) ? entry.getValue() : find(entry.getValue(), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String bearer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject fault(String message) {
        JsonObject fault = new JsonObject();
        fault.addProperty("error", message);
        return fault;
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
