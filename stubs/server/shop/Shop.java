// Stand-in for the shop's back-end state behind ShopServer: catalog, prices, stock, stores,
// customers with their addresses, payment instruments and wish lists, tokens and sessions,
// baskets and orders, all in memory and fed from shop-data.json.
package server.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.shop.ShopServer.Fault;
import server.shop.ShopServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Shop {

    /** A signed-in or guest shopper. */
    static final class Customer {
        final JsonObject doc;
        String password;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> payments = new ArrayList<>();
        final List<JsonObject> lists = new ArrayList<>();

        Customer(JsonObject doc) {
            this.doc = doc;
        }

        String id() {
            return doc.get("customer_id").getAsString();
        }

        boolean registered() {
            return "registered".equals(str(doc, "auth_type"));
        }

        JsonArray addresses() {
            return array(addresses);
        }

        JsonArray payments() {
            return array(payments);
        }

        JsonArray lists() {
            return array(lists);
        }
    }

    private static final class Token {
        final String customerId;
        final long expiresAt;

        Token(String customerId, long expiresAt) {
            this.customerId = customerId;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, String> masterOf = new HashMap<>();
    /** The donation product the bag offers, kept out of the catalogue's lists and searches. */
    private final Map<String, JsonObject> donations = new HashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> baskets = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextOrderNo = 10001;
    private int nextCustomerNo = 5001;
    volatile boolean paymentsApproved;
    /** The contact-us forms received, in order. */
    final List<JsonObject> contactMessages = new ArrayList<>();

    Shop(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(str(p, "id"), p);
            for (JsonElement v : arr(p, "variants")) masterOf.put(str(v.getAsJsonObject(), "product_id"), str(p, "id"));
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("inventory").entrySet()) {
            stock.put(e.getKey(), e.getValue().getAsInt());
        }
        JsonObject donation = data.getAsJsonObject("donation");
        if (donation != null) {
            donations.put(str(donation, "id"), donation);
            for (JsonElement v : arr(donation, "variants")) {
                masterOf.put(str(v.getAsJsonObject(), "product_id"), str(donation, "id"));
                stock.put(str(v.getAsJsonObject(), "product_id"), v.getAsJsonObject().get("ats").getAsInt());
            }
        }
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            Customer cu = new Customer(c);
            cu.password = str(c, "password");
            c.remove("password");
            for (JsonElement a : arr(c, "addresses")) cu.addresses.add(a.getAsJsonObject());
            c.remove("addresses");
            for (JsonElement pi : arr(c, "payment_instruments")) cu.payments.add(pi.getAsJsonObject());
            c.remove("payment_instruments");
            for (JsonElement l : arr(c, "product_lists")) cu.lists.add(l.getAsJsonObject());
            c.remove("product_lists");
            customers.put(cu.id(), cu);
        }
        for (JsonElement e : arr(data, "orders")) orders.put(str(e.getAsJsonObject(), "order_no"), e.getAsJsonObject().deepCopy());
    }

    // ---- tokens, sessions and who is calling ----

    void expireTokens() {
        tokens.replaceAll((k, t) -> new Token(t.customerId, 0));
    }

    private String issueToken(Req r, Customer c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(c.id(), System.currentTimeMillis() + ShopServer.TOKEN_LIFETIME_MS));
        r.outHeaders.put("Authorization", "Bearer " + token);
        return token;
    }

    private static String bearer(Req r) {
        String h = r.header("Authorization");
        return h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
    }

    /** The caller from its Bearer token or, without one, its dwsid session cookie. */
    Customer caller(Req r) {
        String token = bearer(r);
        if (token != null) {
            Token t = tokens.get(token);
            if (t == null) throw new Fault(401, "InvalidAccessTokenException", "The access token is invalid.");
            if (t.expiresAt <= System.currentTimeMillis()) throw new Fault(401, "ExpiredTokenException", "The access token has expired.");
            return customers.get(t.customerId);
        }
        String sid = r.cookie("dwsid");
        if (sid != null && sessions.containsKey(sid)) return customers.get(sessions.get(sid));
        throw new Fault(401, "InvalidAccessTokenException", "An Authorization header is required.");
    }

    private Customer callerOrNull(Req r) {
        try {
            return caller(r);
        } catch (Fault f) {
            return null;
        }
    }

    /** The customer named in the path, who must be the caller. */
    Customer own(Req r, String customerId) {
        Customer c = caller(r);
        if (!c.id().equals(customerId)) throw new Fault(400, "InvalidCustomerException", "Customer " + customerId + " is not the signed-in customer.");
        return c;
    }

    JsonElement auth(Req r) {
        String type = str(r.json(), "type");
        Customer c;
        if ("guest".equals(type)) {
            JsonObject doc = new JsonObject();
            doc.addProperty("_v", "21.10");
            doc.addProperty("_type", "customer");
            doc.addProperty("auth_type", "guest");
            doc.addProperty("customer_id", "g" + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
            doc.addProperty("preferred_locale", "en_US");
            c = new Customer(doc);
            customers.put(c.id(), c);
        } else if ("credentials".equals(type)) {
            String h = r.header("Authorization");
            if (h == null || !h.regionMatches(true, 0, "Basic ", 0, 6)) {
                throw new Fault(401, "AuthenticationFailedException", "Basic credentials are required.");
            }
            String[] up = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            c = byLogin(up[0]);
            if (c == null || up.length < 2 || !up[1].equals(c.password)) {
                throw new Fault(401, "AuthenticationFailedException", "The email or password is incorrect.");
            }
            c.doc.addProperty("last_login_time", Instant.now().toString());
            takeOverSessionBasket(r, c);
        } else if ("refresh".equals(type)) {
            // A new token for the same customer; the old one, like any issued token, stays good until it runs out
            // (a request already sent with it is still answered).
            Token t = bearer(r) == null ? null : tokens.get(bearer(r));
            if (t == null) throw new Fault(401, "InvalidAccessTokenException", "The access token is invalid.");
            c = customers.get(t.customerId);
        } else {
            throw new Fault(400, "InvalidAuthTypeException", "Unknown auth type " + type);
        }
        issueToken(r, c);
        return customerDoc(c);
    }

    /**
     * A sign-in made in a guest's session (her dwsid cookie) keeps the session's open basket: it
     * becomes the signed-in customer's, in place of any basket she had open.
     */
    private void takeOverSessionBasket(Req r, Customer c) {
        String sid = r.cookie("dwsid");
        Customer guest = sid == null ? null : customers.get(sessions.get(sid));
        if (guest == null || guest.registered()) return;
        JsonObject b = null;
        for (JsonObject o : baskets.values()) if (guest.id().equals(owner(o))) b = o;
        if (b == null) return;
        baskets.values().removeIf(o -> c.id().equals(owner(o)));
        JsonObject info = b.getAsJsonObject("customer_info");
        info.addProperty("customer_id", c.id());
        info.addProperty("customer_no", str(c.doc, "customer_no"));
        info.addProperty("email", str(c.doc, "email"));
    }

    JsonElement logout(Req r) {
        caller(r);
        tokens.remove(bearer(r));
        return null;
    }

    /** Turns the caller's token into session cookies. */
    JsonElement session(Req r) {
        Customer c = caller(r);
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, c.id());
        r.cookies.add("dwsid=" + sid + "; Path=/; HttpOnly");
        r.cookies.add("dwsecuretoken_" + sid.substring(0, 8) + "=" + UUID.randomUUID() + "; Path=/; Secure");
        if (!c.registered()) r.cookies.add("dwanonymous_" + sid.substring(0, 8) + "=" + c.id() + "; Path=/");
        return null;
    }

    // ---- customers ----

    private Customer byLogin(String login) {
        for (Customer c : customers.values()) {
            if (login != null && login.equalsIgnoreCase(str(c.doc, "login"))) return c;
        }
        return null;
    }

    Customer customerById(String id) {
        return customers.get(id);
    }

    JsonObject customerDoc(Customer c) {
        JsonObject d = c.doc.deepCopy();
        if (c.registered()) {
            d.add("addresses", c.addresses());
            d.add("payment_instruments", c.payments());
        }
        return d;
    }

    JsonElement register(Req r) {
        caller(r);
        JsonObject body = r.json();
        JsonObject profile = body.has("customer") ? body.getAsJsonObject("customer") : null;
        String password = str(body, "password");
        if (profile == null || str(profile, "login") == null || password == null) {
            throw new Fault(400, "MissingParameterException", "customer.login and password are required.");
        }
        if (byLogin(str(profile, "login")) != null) {
            throw new Fault(400, "LoginAlreadyInUseException", "The login " + str(profile, "login") + " is already in use.");
        }
        if (password.length() < 8) throw new Fault(400, "InvalidPasswordException", "The password is too short.");
        JsonObject doc = profile.deepCopy();
        noDate(doc);
        doc.addProperty("_v", "21.10");
        doc.addProperty("_type", "customer");
        doc.addProperty("auth_type", "registered");
        doc.addProperty("customer_id", "c" + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        doc.addProperty("customer_no", String.format("%08d", nextCustomerNo++));
        doc.addProperty("creation_date", Instant.now().toString());
        doc.addProperty("enabled", true);
        Customer c = new Customer(doc);
        c.password = password;
        customers.put(c.id(), c);
        return customerDoc(c);
    }

    JsonElement patchCustomer(Req r, String id) {
        Customer c = own(r, id);
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            if (!List.of("customer_id", "customer_no", "auth_type", "login").contains(e.getKey())) c.doc.add(e.getKey(), e.getValue());
        }
        noDate(c.doc);
        if (r.json().has("c_emailOptionSelected")) communicationPrefs(c, r.json());
        c.doc.addProperty("last_modified", Instant.now().toString());
        return customerDoc(c);
    }

    /**
     * The communication preferences that the screen reads back (c_communicationPrefs), marked from
     * the fields its SAVE sends: the e-mail option, the fewer-emails choice, the app notifications
     * (keyed by their value) and the selections.
     */
    private void communicationPrefs(Customer c, JsonObject sent) {
        JsonObject prefs = c.doc.has("c_communicationPrefs") ? c.doc.getAsJsonObject("c_communicationPrefs")
            : data.getAsJsonObject("communicationPrefs").deepCopy();
        String option = str(sent, "c_emailOptionSelected");
        for (JsonElement o : arr(prefs, "cordialOptions")) {
            o.getAsJsonObject().addProperty("selected", option.equals(str(o.getAsJsonObject(), "value")));
            for (JsonElement s : arr(o.getAsJsonObject(), "subOptions")) {
                s.getAsJsonObject().addProperty("selected", "fewer".equals(option) && java.util.Objects.equals(str(s.getAsJsonObject(), "value"), str(sent, "c_fewerEmailSelected")));
            }
        }
        for (JsonElement o : arr(prefs, "cordialAppNotificationsOptions")) {
            String key = str(o.getAsJsonObject(), "value");
            if (sent.has(key)) o.getAsJsonObject().addProperty("selected", sent.get(key).getAsBoolean());
        }
        JsonObject selections = new JsonObject();
        selections.addProperty("c_emailOptIn", !sent.has("c_emailOptIn") || sent.get("c_emailOptIn").getAsBoolean() ? "T" : "F");
        selections.addProperty("c_emailOptionSelected", option);
        selections.addProperty("c_fewerEmailSelected", "fewer".equals(option) ? str(sent, "c_fewerEmailSelected") : null);
        selections.addProperty("c_favEmailSelected", String.valueOf(sent.has("c_favEmailSelected") && sent.get("c_favEmailSelected").getAsBoolean()));
        selections.addProperty("c_intimateEmailSelected", String.valueOf(sent.has("c_intimateEmailSelected") && sent.get("c_intimateEmailSelected").getAsBoolean()));
        prefs.add("cordialSelections", selections);
        c.doc.add("c_communicationPrefs", prefs);
    }

    /** A birthday that is no date (the sign-up's "", the edit form's "null") is kept as none: null. */
    private static void noDate(JsonObject doc) {
        String b = str(doc, "birthday");
        if (b != null && !b.matches("\\d{4}-\\d{2}-\\d{2}")) doc.add("birthday", com.google.gson.JsonNull.INSTANCE);
    }

    /**
     * The sign-up's last step (NGAConnect-CreateEpsilonProfile): the new customer it names
     * (x-nga-customer-id) gets the shop's default communication preferences, all e-mails or none as
     * she chose (byMail).
     */
    JsonElement epsilonProfile(Req r) {
        Customer c = customerById(r.header("x-nga-customer-id"));
        if (c == null || !c.registered() || c.doc.has("c_communicationPrefs")) return success();
        String choice = "true".equals(r.q("byMail")) ? "all" : "none";
        JsonObject prefs = data.getAsJsonObject("communicationPrefs").deepCopy();
        for (JsonElement o : prefs.getAsJsonArray("cordialOptions")) o.getAsJsonObject().addProperty("selected", choice.equals(str(o.getAsJsonObject(), "value")));
        JsonObject selections = new JsonObject();
        selections.addProperty("c_emailOptIn", "all".equals(choice) ? "T" : "F");
        selections.addProperty("c_emailOptionSelected", choice);
        prefs.add("cordialSelections", selections);
        c.doc.add("c_communicationPrefs", prefs);
        c.doc.addProperty("c_emailOptIn", "all".equals(choice));
        c.doc.addProperty("c_emailOptionSelected", choice);
        return success();
    }

    JsonElement changePassword(Req r, String id) {
        Customer c = own(r, id);
        JsonObject body = r.json();
        if (!String.valueOf(str(body, "current_password")).equals(c.password)) {
            throw new Fault(400, "InvalidPasswordException", "The current password is incorrect.");
        }
        String password = str(body, "password");
        if (password == null || password.length() < 8) throw new Fault(400, "InvalidPasswordException", "The new password is too short.");
        c.password = password;
        return customerDoc(c);
    }

    JsonElement addAddress(Req r, String id) {
        return addAddress(own(r, id), r.json());
    }

    private JsonElement addAddress(Customer c, JsonObject a) {
        if (str(a, "address_id") == null) {
            int n = 1;
            while (find(c.addresses, "address_id", "address" + n) != null) n++;
            a.addProperty("address_id", "address" + n);
        }
        if (find(c.addresses, "address_id", str(a, "address_id")) != null) {
            throw new Fault(400, "AddressAlreadyInUseException", "The address name " + str(a, "address_id") + " is already in use.");
        }
        a.addProperty("_type", "customer_address");
        a.addProperty("full_name", str(a, "first_name") + " " + str(a, "last_name"));
        a.addProperty("creation_date", Instant.now().toString());
        if (c.addresses.isEmpty()) a.addProperty("preferred", true);
        else if (a.has("preferred") && a.get("preferred").getAsBoolean()) for (JsonObject o : c.addresses) o.addProperty("preferred", false);
        c.addresses.add(a);
        return a;
    }

    /** Sign-up's address call: made with the guest token, for the customer just created. */
    JsonElement addAddressFor(Req r, String loginOrId) {
        caller(r);
        Customer c = customers.containsKey(loginOrId) ? customers.get(loginOrId) : byLogin(loginOrId);
        if (c == null) throw new Fault(404, "CustomerNotFoundException", "No customer " + loginOrId);
        return addAddress(c, r.json());
    }

    JsonObject address(Customer c, String addressId) {
        JsonObject a = find(c.addresses, "address_id", addressId);
        if (a == null) throw new Fault(404, "CustomerAddressNotFoundException", "No address " + addressId);
        return a;
    }

    JsonElement patchAddress(Req r, String id, String addressId) {
        Customer c = own(r, id);
        JsonObject a = address(c, addressId);
        JsonObject body = r.json();
        if (body.has("preferred") && body.get("preferred").getAsBoolean()) {
            for (JsonObject o : c.addresses) o.addProperty("preferred", false);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) a.add(e.getKey(), e.getValue());
        a.addProperty("full_name", str(a, "first_name") + " " + str(a, "last_name"));
        a.addProperty("last_modified", Instant.now().toString());
        return a;
    }

    JsonElement deleteAddress(Req r, String id, String addressId) {
        Customer c = own(r, id);
        c.addresses.remove(address(c, addressId));
        return null;
    }

    JsonElement addCustomerPayment(Req r, String id) {
        Customer c = own(r, id);
        JsonObject pi = paymentInstrument(r.json(), null);
        pi.addProperty("_type", "customer_payment_instrument");
        // Stamped as the data file's cards are, to the millisecond (the account settings sort by it).
        pi.addProperty("last_modified", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(java.time.ZoneOffset.UTC).format(Instant.now()));
        if (pi.has("c_isDefault") && pi.get("c_isDefault").getAsBoolean()) for (JsonObject o : c.payments) o.addProperty("c_isDefault", false);
        c.payments.add(pi);
        return pi;
    }

    JsonElement deleteCustomerPayment(Req r, String id, String piId) {
        Customer c = own(r, id);
        JsonObject pi = find(c.payments, "payment_instrument_id", piId);
        if (pi == null) throw new Fault(404, "PaymentInstrumentNotFoundException", "No payment instrument " + piId);
        c.payments.remove(pi);
        return null;
    }

    JsonElement setDefaultPayment(Req r, String piId) {
        Customer c = caller(r);
        JsonObject pi = find(c.payments, "payment_instrument_id", piId);
        if (pi == null) throw new Fault(404, "PaymentInstrumentNotFoundException", "No payment instrument " + piId);
        for (JsonObject o : c.payments) o.addProperty("c_isDefault", o == pi);
        return success();
    }

    /** A PayPal checkout token: like every payment here, declined unless payments are approved. */
    JsonElement paypalToken(Req r) {
        caller(r);
        if (!paymentsApproved) throw new Fault(400, "PaymentDeclinedException", "PayPal declined the payment.");
        JsonObject res = new JsonObject();
        res.addProperty("ECToken", "EC-" + UUID.randomUUID().toString().replace("-", "").substring(0, 17).toUpperCase(Locale.ROOT));
        res.addProperty("Status", "OK");
        return res;
    }

    JsonElement customerBaskets(Req r, String id) {
        Customer c = own(r, id);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : baskets.values()) if (c.id().equals(owner(b))) list.add(basketDoc(b));
        JsonObject res = new JsonObject();
        res.addProperty("_v", "21.10");
        res.addProperty("_type", "basket_result");
        // As the storefront API does, a customer without baskets gets no "baskets" at all.
        if (!list.isEmpty()) res.add("baskets", array(list));
        res.addProperty("total", list.size());
        return res;
    }

    JsonElement addList(Req r, String id) {
        Customer c = own(r, id);
        JsonObject l = r.json();
        l.addProperty("_type", "customer_product_list");
        l.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        if (str(l, "type") == null) l.addProperty("type", "wish_list");
        l.add("customer_product_list_items", new JsonArray());
        c.lists.add(l);
        return l;
    }

    JsonObject list(Customer c, String listId) {
        JsonObject l = find(c.lists, "id", listId);
        if (l == null) throw new Fault(404, "ProductListNotFoundException", "No product list " + listId);
        return l;
    }

    /** A product list as the shop answers it: each item with its product's name, price, stock, colour and size. */
    JsonObject listDoc(JsonObject l) {
        JsonObject d = l.deepCopy();
        for (JsonElement e : arr(d, "customer_product_list_items")) {
            JsonObject item = e.getAsJsonObject();
            String id = str(item, "product_id");
            JsonObject p = product(id);
            JsonObject link = new JsonObject();
            link.addProperty("_type", "product_details_link");
            link.addProperty("link", "/products/" + id);
            link.addProperty("product_id", id);
            link.addProperty("title", str(p, "name"));
            item.add("product_details_link", link);
            item.addProperty("c_price", p.get("price").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
            item.addProperty("c_listPrice", (p.has("c_listPrice") ? p.get("c_listPrice").getAsBigDecimal() : p.get("price").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP).toPlainString());
            item.addProperty("c_availability", stock.getOrDefault(id, 0) > 0 ? "In Stock" : "Out of Stock");
            item.add("c_attributes", p.has("variation_values") ? p.get("variation_values") : new JsonObject());
            item.addProperty("c_imageLink", imageOf(p));
            item.addProperty("c_masterID", masterOf.getOrDefault(id, id));
        }
        return d;
    }

    JsonElement lists(Customer c) {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject l : c.lists) docs.add(listDoc(l));
        return result("customer_product_list_result", array(docs));
    }

    JsonElement addListItem(Req r, String id, String listId) {
        JsonObject l = list(own(r, id), listId);
        JsonObject item = r.json();
        product(str(item, "product_id"));
        item.addProperty("_type", "customer_product_list_item");
        item.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        if (!item.has("quantity")) item.addProperty("quantity", 1);
        if (!item.has("type")) item.addProperty("type", "product");
        item.addProperty("public", false);
        item.addProperty("priority", 1);
        l.getAsJsonArray("customer_product_list_items").add(item);
        return item;
    }

    JsonElement deleteListItem(Req r, String id, String listId, String itemId) {
        JsonArray items = list(own(r, id), listId).getAsJsonArray("customer_product_list_items");
        for (int i = 0; i < items.size(); i++) {
            if (itemId.equals(str(items.get(i).getAsJsonObject(), "id"))) {
                items.remove(i);
                return null;
            }
        }
        throw new Fault(404, "ProductListItemNotFoundException", "No list item " + itemId);
    }

    // ---- baskets ----

    private static String owner(JsonObject basket) {
        return str(basket.getAsJsonObject("customer_info"), "customer_id");
    }

    /** The caller's basket with this id. */
    JsonObject basket(Req r, String basketId) {
        Customer c = caller(r);
        JsonObject b = baskets.get(basketId);
        if (b == null || !c.id().equals(owner(b))) throw new Fault(404, "BasketNotFoundException", "No basket with id " + basketId);
        return b;
    }

    /** A customer keeps one open basket: creating again answers the one already open. */
    JsonElement createBasket(Req r) {
        Customer c = caller(r);
        for (JsonObject b : baskets.values()) if (c.id().equals(owner(b))) return basketDoc(b);
        JsonObject b = new JsonObject();
        b.addProperty("basket_id", UUID.randomUUID().toString().replace("-", "").substring(0, 26));
        b.addProperty("currency", "USD");
        b.addProperty("creation_date", Instant.now().toString());
        b.addProperty("channel_type", "callcenter");
        b.addProperty("taxation", "net");
        JsonObject info = new JsonObject();
        info.addProperty("_type", "customer_info");
        info.addProperty("customer_id", c.id());
        if (c.registered()) {
            info.addProperty("customer_no", str(c.doc, "customer_no"));
            info.addProperty("email", str(c.doc, "email"));
        }
        b.add("customer_info", info);
        b.add("product_items", new JsonArray());
        b.add("coupon_items", new JsonArray());
        b.add("payment_instruments", new JsonArray());
        JsonObject shipment = new JsonObject();
        shipment.addProperty("_type", "shipment");
        shipment.addProperty("shipment_id", "me");
        shipment.addProperty("shipping_status", "not_shipped");
        shipment.addProperty("gift", false);
        shipment.add("shipping_method", shippingMethod(str(data, "defaultShippingMethod")));
        JsonArray shipments = new JsonArray();
        shipments.add(shipment);
        b.add("shipments", shipments);
        JsonObject body = r.json();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getKey().startsWith("c_")) b.add(e.getKey(), e.getValue());
        baskets.put(str(b, "basket_id"), b);
        for (JsonElement item : arr(body, "product_items")) addItem(b, item.getAsJsonObject());
        return basketDoc(b);
    }

    JsonElement patchBasket(Req r, String basketId) {
        JsonObject b = basket(r, basketId);
        applyRewards(r, b, "x-nga-reward-flag", "x-nga-reward-list", "rewardList", "rewardId", "rewardDetails", "c_appliedRewards");
        applyRewards(r, b, "x-nga-product-reward-flag", "x-nga-product-reward-list", "productRewardList", "rewardId", "loyaltyRewards", "c_appliedProductRewards");
        applyRewards(r, b, "x-nga-cash-reward-flag", "x-nga-cash-reward-list", "cashRewardList", "code", "cashDetails", "c_appliedTorridCash");
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) if (e.getKey().startsWith("c_")) b.add(e.getKey(), e.getValue());
        // Asked with c_geGetCartToken, the basket gets the token of Global-e's checkout page.
        if ("true".equals(r.q("c_geGetCartToken")) && !b.has("c_geCartToken")) {
            b.addProperty("c_geCartToken", UUID.randomUUID().toString().replace("-", ""));
        }
        return basketDoc(b);
    }

    /**
     * Rewards or cash the app sets on the basket by its x-nga-* headers: with the kind's flag on,
     * the listed ones (a JSON string holding {listKey: [...]}, quoted as a string however many times) replace that kind's applied ones, so
     * none listed removes them all. Each must be the signed-in customer's own (rewardsAndCash) and
     * counts at the value the shop holds for it.
     */
    void applyRewards(Req r, JsonObject b, String flag, String listHeader, String listKey, String idKey, String ownKey, String appliedKey) {
        if (!"true".equals(r.header(flag))) return;
        if (!caller(r).registered()) throw new Fault(400, "InvalidCustomerException", "Sign in to use rewards.");
        JsonArray applied = new JsonArray();
        String header = r.header(listHeader);
        if (header != null) {
            JsonElement list = com.google.gson.JsonParser.parseString(header);
            while (list.isJsonPrimitive()) list = com.google.gson.JsonParser.parseString(list.getAsString());
            for (JsonElement e : arr(list.getAsJsonObject(), listKey)) {
                String id = str(e.getAsJsonObject(), idKey);
                JsonObject own = find(arr(data.getAsJsonObject("rewardsAndCash"), ownKey), "rewardID", id);
                if (own == null) throw new Fault(400, "InvalidRewardException", "No reward " + id + " for this customer.");
                applied.add(own);
            }
        }
        b.add(appliedKey, applied);
    }

    /** The open basket that Global-e's checkout page holds by its cart token. */
    JsonObject geBasket(String token) {
        for (JsonObject b : baskets.values()) if (token != null && token.equals(str(b, "c_geCartToken"))) return b;
        throw new Fault(404, "BasketNotFoundException", "No basket for cart token " + token);
    }

    /**
     * The order Global-e's checkout page places for a basket, shipped to the address typed on the
     * page and paid there (declined unless payments are approved), in the country's currency.
     */
    JsonObject placeGlobalEOrder(JsonObject b, JsonObject shipTo, String currency) {
        JsonObject d = basketDoc(b);
        if (d.getAsJsonArray("product_items").isEmpty()) throw new Fault(400, "EmptyBasketException", "The basket is empty.");
        JsonObject o = paidOrder(b, d);
        o.addProperty("c_geOrder", true);
        o.addProperty("c_geCurrencyCode", currency);
        o.getAsJsonArray("shipments").get(0).getAsJsonObject().add("shipping_address", shipTo);
        if (str(shipTo, "email") != null) o.getAsJsonObject("customer_info").addProperty("email", str(shipTo, "email"));
        orders.put(str(o, "order_no"), o);
        baskets.remove(str(b, "basket_id"));
        return o;
    }

    /** An order as the shop holds it (null when there is none by that number). */
    JsonObject order(String orderNo) {
        return orders.get(orderNo);
    }

    JsonElement deleteBasket(Req r, String basketId) {
        baskets.remove(str(basket(r, basketId), "basket_id"));
        return null;
    }

    JsonElement addItems(Req r, String basketId) {
        JsonObject b = basket(r, basketId);
        for (JsonElement e : r.jsonList()) addItem(b, e.getAsJsonObject());
        // A basket whose lines all wait at one store is that store's pick-up, as a store change makes it.
        Set<String> stores = new HashSet<>();
        for (JsonElement e : b.getAsJsonArray("product_items")) {
            JsonObject line = e.getAsJsonObject();
            stores.add("BOPIS".equals(str(line, "c_deliveryType")) ? str(line, "c_fromStoreId") : null);
        }
        JsonObject store = stores.size() == 1 ? find(data.getAsJsonArray("stores"), "id", stores.iterator().next()) : null;
        if (store != null) pickUpAt(b, shipment(b, "me"), store);
        return basketDoc(b);
    }

    /** Adds a variant, or raises the quantity of the line that holds it already. */
    private void addItem(JsonObject b, JsonObject in) {
        String pid = str(in, "product_id");
        int qty = in.has("quantity") ? in.get("quantity").getAsInt() : 1;
        JsonObject p = product(pid);
        if (products.containsKey(pid) && !arr(p, "variants").isEmpty()) {
            throw new Fault(400, "ProductItemNotAvailableException", "Choose a size and colour of " + str(p, "name") + ".");
        }
        JsonArray items = b.getAsJsonArray("product_items");
        JsonObject line = find(items, "product_id", pid);
        int total = qty + (line == null ? 0 : line.get("quantity").getAsInt());
        if ("BOPIS".equals(str(in, "c_deliveryType"))) checkStoreStock(str(in, "c_fromStoreId"), pid, total);
        else checkStock(pid, total);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("_type", "product_item");
            line.addProperty("item_id", UUID.randomUUID().toString().replace("-", "").substring(0, 26));
            line.addProperty("product_id", pid);
            line.addProperty("shipment_id", "me");
            for (Map.Entry<String, JsonElement> e : in.entrySet()) if (e.getKey().startsWith("c_")) line.add(e.getKey(), e.getValue());
            if (in.has("inventory_id")) line.add("inventory_id", in.get("inventory_id"));
            items.add(line);
        }
        line.addProperty("quantity", total);
    }

    private void checkStock(String pid, int qty) {
        int ats = stock.getOrDefault(pid, 0);
        if (qty > ats) {
            throw new Fault(400, "ProductItemNotAvailableException", "Only " + ats + " of " + pid + " are available.");
        }
    }

    private JsonObject item(JsonObject b, String itemId) {
        JsonObject line = find(b.getAsJsonArray("product_items"), "item_id", itemId);
        if (line == null) throw new Fault(404, "ProductItemNotFoundException", "No item " + itemId);
        return line;
    }

    JsonElement patchItem(Req r, String basketId, String itemId) {
        JsonObject b = basket(r, basketId);
        JsonObject line = item(b, itemId);
        JsonObject body = r.json();
        if (body.has("product_id") && !str(body, "product_id").equals(str(line, "product_id"))) {
            product(str(body, "product_id"));
            line.addProperty("product_id", str(body, "product_id"));
        }
        int qty = body.has("quantity") ? body.get("quantity").getAsInt() : line.get("quantity").getAsInt();
        if (qty <= 0) {
            b.getAsJsonArray("product_items").remove(line);
        } else {
            checkStock(str(line, "product_id"), qty);
            line.addProperty("quantity", qty);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getKey().startsWith("c_")) line.add(e.getKey(), e.getValue());
        return basketDoc(b);
    }

    JsonElement deleteItem(Req r, String basketId, String itemId) {
        JsonObject b = basket(r, basketId);
        b.getAsJsonArray("product_items").remove(item(b, itemId));
        return basketDoc(b);
    }

    JsonElement addCoupon(Req r, String basketId) {
        JsonObject b = basket(r, basketId);
        String code = str(r.json(), "code");
        JsonObject coupon = code == null ? null : find(data.getAsJsonArray("coupons"), "code", code.toUpperCase(Locale.ROOT));
        if (coupon == null) throw new Fault(400, "InvalidCouponCodeException", "The coupon code " + code + " is not valid.");
        JsonArray coupons = b.getAsJsonArray("coupon_items");
        if (find(coupons, "code", str(coupon, "code")) != null) {
            throw new Fault(400, "DuplicateCouponCodeException", "The coupon " + code + " is applied already.");
        }
        JsonObject ci = new JsonObject();
        ci.addProperty("_type", "coupon_item");
        ci.addProperty("code", str(coupon, "code"));
        ci.addProperty("coupon_item_id", UUID.randomUUID().toString().replace("-", "").substring(0, 26));
        ci.addProperty("status_code", "applied");
        ci.addProperty("valid", true);
        coupons.add(ci);
        return basketDoc(b);
    }

    JsonElement deleteCoupon(Req r, String basketId, String couponItemId) {
        JsonObject b = basket(r, basketId);
        JsonObject ci = find(b.getAsJsonArray("coupon_items"), "coupon_item_id", couponItemId);
        if (ci == null) throw new Fault(404, "CouponItemNotFoundException", "No coupon item " + couponItemId);
        b.getAsJsonArray("coupon_items").remove(ci);
        return basketDoc(b);
    }

    JsonElement basketCustomer(Req r, String basketId) {
        JsonObject b = basket(r, basketId);
        String email = str(r.json(), "email");
        if (email == null || !email.contains("@")) throw new Fault(400, "InvalidEmailException", "A valid email is required.");
        b.getAsJsonObject("customer_info").addProperty("email", email);
        return basketDoc(b);
    }

    JsonElement billingAddress(Req r, String basketId) {
        JsonObject b = basket(r, basketId);
        b.add("billing_address", checkedAddress(r.json()));
        return basketDoc(b);
    }

    private static JsonObject checkedAddress(JsonObject a) {
        for (String f : List.of("first_name", "last_name", "address1", "city", "postal_code", "country_code")) {
            if (str(a, f) == null || str(a, f).isBlank()) throw new Fault(400, "InvalidAddressException", "The address needs " + f + ".");
        }
        a.addProperty("_type", "order_address");
        a.addProperty("full_name", str(a, "first_name") + " " + str(a, "last_name"));
        return a;
    }

    private JsonObject shipment(JsonObject b, String shipmentId) {
        JsonObject s = find(b.getAsJsonArray("shipments"), "shipment_id", shipmentId);
        if (s == null) throw new Fault(404, "ShipmentNotFoundException", "No shipment " + shipmentId);
        return s;
    }

    JsonElement patchShipment(Req r, String basketId, String shipmentId) {
        JsonObject b = basket(r, basketId);
        JsonObject s = shipment(b, shipmentId);
        JsonObject body = r.json();
        if (body.has("shipping_address")) s.add("shipping_address", checkedAddress(body.getAsJsonObject("shipping_address")));
        if (body.has("shipping_method")) s.add("shipping_method", shippingMethod(str(body.getAsJsonObject("shipping_method"), "id")));
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getKey().startsWith("c_") || e.getKey().equals("gift")) s.add(e.getKey(), e.getValue());
        return basketDoc(b);
    }

    JsonElement shippingAddress(Req r, String basketId, String shipmentId) {
        JsonObject b = basket(r, basketId);
        JsonObject a = checkedAddress(r.json());
        JsonObject store = find(data.getAsJsonArray("stores"), "id", str(a, "id"));
        if (store != null) pickUpAt(b, shipment(b, shipmentId), store);
        shipment(b, shipmentId).add("shipping_address", a);
        if ("true".equals(r.q("use_as_billing"))) b.add("billing_address", a.deepCopy());
        return basketDoc(b);
    }

    /**
     * A store's address on a shipment (the shipping step's store change) makes it that store's
     * pick-up: the shipment (c_shipmentType BOPIS, c_fromStoreId and the store's c_store* fields)
     * and its pick-up lines, held against the store's stock, name the store.
     */
    private void pickUpAt(JsonObject b, JsonObject s, JsonObject store) {
        String id = str(store, "id");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("product_items")) {
            JsonObject line = e.getAsJsonObject();
            if (!"BOPIS".equals(str(line, "c_deliveryType")) || !str(s, "shipment_id").equals(str(line, "shipment_id"))) continue;
            checkStoreStock(id, str(line, "product_id"), line.get("quantity").getAsInt());
            lines.add(line);
        }
        if (lines.isEmpty()) return;
        for (JsonObject line : lines) line.addProperty("c_fromStoreId", id);
        s.addProperty("c_shipmentType", "BOPIS");
        s.addProperty("c_fromStoreId", id);
        String[][] fields = {{"c_storeName", "name"}, {"c_storeAddress1", "address1"}, {"c_storeAddress2", "address2"},
            {"c_storeCity", "city"}, {"c_storeState", "state_code"}, {"c_storePostalCode", "postal_code"}, {"c_storePhone", "phone"},
            {"c_storeLatitude", "latitude"}, {"c_storeLongitude", "longitude"}};
        for (String[] f : fields) s.addProperty(f[0], str(store, f[1]));
    }

    JsonElement shippingMethods(Req r, String basketId, String shipmentId) {
        JsonObject b = basket(r, basketId);
        JsonObject s = shipment(b, shipmentId);
        JsonObject res = new JsonObject();
        res.addProperty("_v", "21.10");
        res.addProperty("_type", "shipping_method_result");
        JsonArray methods = new JsonArray();
        for (JsonElement m : data.getAsJsonArray("shippingMethods")) methods.add(withDeliveryDate(m.getAsJsonObject()));
        res.add("applicable_shipping_methods", methods);
        res.addProperty("default_shipping_method_id", str(data, "defaultShippingMethod"));
        if (s.has("shipping_method")) res.addProperty("default_shipping_method_id", str(s.getAsJsonObject("shipping_method"), "id"));
        return res;
    }

    JsonElement shippingMethod(Req r, String basketId, String shipmentId) {
        JsonObject b = basket(r, basketId);
        shipment(b, shipmentId).add("shipping_method", shippingMethod(str(r.json(), "id")));
        return basketDoc(b);
    }

    private JsonObject shippingMethod(String id) {
        JsonObject m = id == null ? null : find(data.getAsJsonArray("shippingMethods"), "id", id);
        if (m == null) throw new Fault(400, "InvalidShippingMethodIdException", "No shipping method " + id);
        return withDeliveryDate(m);
    }

    private static JsonObject withDeliveryDate(JsonObject m) {
        JsonObject c = m.deepCopy();
        c.addProperty("_type", "shipping_method");
        c.addProperty("c_estimatedDeliveryDate", LocalDate.now().plusDays(m.get("c_days").getAsInt()).toString());
        // The data file's methods all ship home: none is a ship-to-store one.
        c.addProperty("c_shipToStoreEnabled", false);
        return c;
    }

    JsonElement paymentMethods(Req r, String basketId) {
        basket(r, basketId);
        JsonObject res = new JsonObject();
        res.addProperty("_v", "21.10");
        res.addProperty("_type", "payment_method_result");
        res.add("applicable_payment_methods", data.getAsJsonArray("paymentMethods").deepCopy());
        return res;
    }

    /** A payment instrument as stored: the card number is kept masked only. */
    private JsonObject paymentInstrument(JsonObject in, JsonObject basket) {
        String method = str(in, "payment_method_id");
        if (method == null || find(data.getAsJsonArray("paymentMethods"), "id", method) == null) {
            throw new Fault(400, "InvalidPaymentMethodIdException", "No payment method " + method);
        }
        JsonObject pi = new JsonObject();
        pi.addProperty("_type", "order_payment_instrument");
        pi.addProperty("payment_instrument_id", UUID.randomUUID().toString().replace("-", "").substring(0, 26));
        pi.addProperty("payment_method_id", method);
        if (in.has("payment_card")) {
            JsonObject card = in.getAsJsonObject("payment_card");
            String number = str(card, "number");
            JsonObject out = new JsonObject();
            out.addProperty("_type", "payment_card");
            out.addProperty("card_type", str(card, "card_type"));
            out.addProperty("holder", str(card, "holder"));
            out.add("expiration_month", card.get("expiration_month"));
            out.add("expiration_year", card.get("expiration_year"));
            if (number != null && number.length() >= 4) {
                String last4 = number.substring(number.length() - 4);
                out.addProperty("number_last_digits", last4);
                out.addProperty("masked_number", "*".repeat(number.length() - 4) + last4);
            } else {
                out.addProperty("masked_number", str(card, "masked_number"));
            }
            out.addProperty("credit_card_expired", false);
            pi.add("payment_card", out);
        }
        // A saved card is named by its id: the basket's customer's card, as her wallet holds it.
        Customer owner = basket == null ? null : customerById(owner(basket));
        JsonObject saved = owner == null ? null : find(owner.payments, "payment_instrument_id", str(in, "customer_payment_instrument_id"));
        if (saved != null) pi.add("payment_card", saved.get("payment_card").deepCopy());
        for (Map.Entry<String, JsonElement> e : in.entrySet()) if (e.getKey().startsWith("c_")) pi.add(e.getKey(), e.getValue());
        if (basket != null) pi.add("amount", in.has("amount") ? in.get("amount") : basketDoc(basket).get("order_total"));
        if (method.equals("GIFT_CERTIFICATE")) giftCertificate(in, pi);
        return pi;
    }

    JsonElement addBasketPayment(Req r, String basketId) {
        JsonObject b = basket(r, basketId);
        b.getAsJsonArray("payment_instruments").add(paymentInstrument(r.json(), b));
        return basketDoc(b);
    }

    private JsonObject basketPayment(JsonObject b, String piId) {
        JsonObject pi = find(b.getAsJsonArray("payment_instruments"), "payment_instrument_id", piId);
        if (pi == null) throw new Fault(404, "PaymentInstrumentNotFoundException", "No payment instrument " + piId);
        return pi;
    }

    JsonElement patchBasketPayment(Req r, String basketId, String piId) {
        JsonObject b = basket(r, basketId);
        JsonArray list = b.getAsJsonArray("payment_instruments");
        JsonObject old = basketPayment(b, piId);
        JsonObject body = r.json();
        if (!body.has("payment_method_id")) body.addProperty("payment_method_id", str(old, "payment_method_id"));
        JsonObject pi = paymentInstrument(body, b);
        pi.addProperty("payment_instrument_id", piId);
        list.set(indexOf(list, old), pi);
        return basketDoc(b);
    }

    JsonElement deleteBasketPayment(Req r, String basketId, String piId) {
        JsonObject b = basket(r, basketId);
        b.getAsJsonArray("payment_instruments").remove(basketPayment(b, piId));
        return basketDoc(b);
    }

    /** The basket as the app reads it, with lines priced and totals worked out. */
    JsonObject basketDoc(JsonObject b) {
        JsonObject d = b.deepCopy();
        d.addProperty("_v", "21.10");
        d.addProperty("_type", "basket");
        d.addProperty("last_modified", Instant.now().toString());
        // One flat taxRate from the data file is charged on every line and on shipping, whatever
        // the shipping address. A real shop's tax depends on where the order ships.
        BigDecimal rate = data.get("taxRate").getAsBigDecimal();
        BigDecimal sub = BigDecimal.ZERO;
        for (JsonElement e : d.getAsJsonArray("product_items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = product(str(line, "product_id"));
            BigDecimal unit = p.get("price").getAsBigDecimal();
            BigDecimal total = unit.multiply(BigDecimal.valueOf(line.get("quantity").getAsInt()));
            line.addProperty("product_name", str(p, "name"));
            line.addProperty("item_text", str(p, "name"));
            line.addProperty("base_price", unit);
            line.addProperty("price", total);
            line.addProperty("price_after_item_discount", total);
            line.addProperty("tax_rate", rate);
            line.addProperty("c_listPrice", p.has("c_listPrice") ? p.get("c_listPrice").getAsBigDecimal() : unit);
            line.addProperty("c_totalListPrice", line.get("c_listPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(line.get("quantity").getAsInt())));
            line.addProperty("c_masterID", masterOf.getOrDefault(str(line, "product_id"), str(line, "product_id")));
            line.addProperty("c_ItemImage", imageOf(p));
            line.addProperty("c_ATS", stock.getOrDefault(str(line, "product_id"), 0));
            line.addProperty("c_availability", stock.getOrDefault(str(line, "product_id"), 0) > 0 ? "In Stock" : "Out of Stock");
            line.add("checkInventory", lineInventory(line));
            line.add("c_attributes", p.has("variation_values") ? p.get("variation_values") : new JsonObject());
            sub = sub.add(total);
        }
        JsonArray adjustments = new JsonArray();
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement e : d.getAsJsonArray("coupon_items")) {
            JsonObject coupon = find(data.getAsJsonArray("coupons"), "code", str(e.getAsJsonObject(), "code"));
            BigDecimal off = sub.multiply(coupon.get("percent").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            discount = discount.add(off);
            JsonObject adj = new JsonObject();
            adj.addProperty("_type", "price_adjustment");
            adj.addProperty("coupon_code", str(coupon, "code"));
            adj.addProperty("promotion_id", str(coupon, "promotion_id"));
            adj.addProperty("item_text", str(coupon, "item_text"));
            adj.addProperty("price", off.negate());
            adj.addProperty("price_adjustment_id", str(e.getAsJsonObject(), "coupon_item_id"));
            adj.addProperty("manual", false);
            adjustments.add(adj);
        }
        for (String kind : new String[] {"c_appliedRewards", "c_appliedProductRewards", "c_appliedTorridCash"}) {
            for (JsonElement e : arr(d, kind)) {
                JsonObject reward = e.getAsJsonObject();
                BigDecimal off = reward.get("rewardValue").getAsBigDecimal();
                discount = discount.add(off);
                JsonObject adj = new JsonObject();
                adj.addProperty("_type", "price_adjustment");
                adj.addProperty("item_text", str(reward, "rewardName"));
                adj.addProperty("price", off.negate());
                adj.addProperty("price_adjustment_id", str(reward, "rewardID"));
                // A reward's adjustment names it as its promotion, by which the payment step knows it applied.
                if (!kind.equals("c_appliedTorridCash")) adj.addProperty("promotion_id", str(reward, "rewardID"));
                adj.addProperty("c_sbRewardType", kind.equals("c_appliedTorridCash") ? "cash" : "reward");
                adj.addProperty("manual", true);
                adjustments.add(adj);
                // Applied cash reads back as a coupon with its RC number, matched by its adjustment's code.
                if (kind.equals("c_appliedTorridCash")) {
                    adj.addProperty("coupon_code", str(reward, "rewardID"));
                    JsonObject ci = new JsonObject();
                    ci.addProperty("_type", "coupon_item");
                    ci.addProperty("code", str(reward, "rewardID"));
                    ci.addProperty("c_torridCashRCNumber", str(reward, "rewardID"));
                    ci.addProperty("c_coupon_applied", true);
                    ci.addProperty("status_code", "applied");
                    ci.addProperty("valid", true);
                    d.getAsJsonArray("coupon_items").add(ci);
                }
            }
        }
        d.add("order_price_adjustments", adjustments);
        BigDecimal productTotal = sub.subtract(discount).max(BigDecimal.ZERO);
        BigDecimal shipping = BigDecimal.ZERO;
        for (JsonElement e : d.getAsJsonArray("shipments")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("product_sub_total", sub);
            s.addProperty("product_total", productTotal);
            // A shipment that is no store's pick-up and holds items to ship is the ship-to-home one (STH).
            for (JsonElement l : d.getAsJsonArray("product_items")) {
                JsonObject line = l.getAsJsonObject();
                if (!s.has("c_shipmentType") && str(s, "shipment_id").equals(str(line, "shipment_id")) && !"BOPIS".equals(str(line, "c_deliveryType"))) s.addProperty("c_shipmentType", "STH");
            }
            if (s.has("shipping_method") && !d.getAsJsonArray("product_items").isEmpty()) {
                JsonObject m = s.getAsJsonObject("shipping_method");
                boolean free = m.has("c_freeOver") && productTotal.compareTo(m.get("c_freeOver").getAsBigDecimal()) >= 0;
                shipping = shipping.add(free ? BigDecimal.ZERO : m.get("price").getAsBigDecimal());
            }
        }
        BigDecimal tax = productTotal.add(shipping).multiply(rate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal shippingTax = shipping.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        JsonArray shippingItems = new JsonArray();
        JsonObject si = new JsonObject();
        si.addProperty("_type", "shipping_item");
        si.addProperty("item_id", "shipping-me");
        si.addProperty("item_text", "Shipping");
        si.addProperty("shipment_id", "me");
        si.addProperty("tax_rate", rate);
        shippingItems.add(si);
        d.add("shipping_items", shippingItems);
        d.addProperty("product_sub_total", sub);
        d.addProperty("product_total", productTotal);
        d.addProperty("shipping_total", shipping);
        d.addProperty("shipping_total_tax", shippingTax);
        d.addProperty("merchandize_total_tax", tax.subtract(shippingTax));
        d.addProperty("adjusted_merchandize_total_tax", tax.subtract(shippingTax));
        d.addProperty("tax_total", tax);
        BigDecimal roundUp = d.has("c_RoundUpDonation") ? d.get("c_RoundUpDonation").getAsBigDecimal() : BigDecimal.ZERO;
        d.addProperty("order_total", productTotal.add(shipping).add(tax).add(roundUp));
        return d;
    }

    JsonElement calculateBasket(Req r) {
        Customer c = caller(r);
        // The app reads this controller's answer as a String: the basket document as JSON text.
        for (JsonObject b : baskets.values()) if (c.id().equals(owner(b))) return new com.google.gson.JsonPrimitive(basketDoc(b).toString());
        throw new Fault(404, "BasketNotFoundException", "The customer has no basket.");
    }

    // ---- orders ----

    /** Basket document [d] of basket [b] as a paid order, its stock taken (declined unless payments are approved). */
    private JsonObject paidOrder(JsonObject b, JsonObject d) {
        for (JsonElement e : d.getAsJsonArray("product_items")) {
            checkStock(str(e.getAsJsonObject(), "product_id"), e.getAsJsonObject().get("quantity").getAsInt());
        }
        // Here the outcome of a payment rests only on the shop-wide paymentsApproved switch, not
        // on the card, amount or payment method sent. A real payment gateway decides each payment
        // on its own.
        if (!paymentsApproved) throw new Fault(400, "PaymentDeclinedException", "The payment was declined.");
        for (JsonElement e : d.getAsJsonArray("product_items")) {
            String pid = str(e.getAsJsonObject(), "product_id");
            stock.put(pid, stock.get(pid) - e.getAsJsonObject().get("quantity").getAsInt());
        }
        d.addProperty("_type", "order");
        d.addProperty("order_no", String.format("%08d", nextOrderNo++));
        d.addProperty("c_basketID", str(b, "basket_id"));
        d.remove("basket_id");
        d.addProperty("creation_date", Instant.now().toString());
        d.addProperty("status", "new");
        d.addProperty("confirmation_status", "confirmed");
        d.addProperty("payment_status", "paid");
        d.addProperty("shipping_status", "not_shipped");
        return d;
    }

    /** Places the basket's order; payment is taken at once and declined unless approved. */
    JsonElement placeOrder(Req r) {
        JsonObject b = basket(r, String.valueOf(str(r.json(), "basket_id")));
        JsonObject d = basketDoc(b);
        if (d.getAsJsonArray("product_items").isEmpty()) throw new Fault(400, "EmptyBasketException", "The basket is empty.");
        if (str(d.getAsJsonObject("customer_info"), "email") == null) throw new Fault(400, "MissingCustomerEmailException", "The basket has no customer email.");
        for (JsonElement s : d.getAsJsonArray("shipments")) {
            if (!s.getAsJsonObject().has("shipping_address")) throw new Fault(400, "MissingShippingAddressException", "The shipment has no address.");
        }
        if (!d.has("billing_address")) throw new Fault(400, "MissingBillingAddressException", "The basket has no billing address.");
        if (d.getAsJsonArray("payment_instruments").isEmpty()) throw new Fault(400, "MissingPaymentInstrumentException", "The basket has no payment instrument.");
        JsonObject o = paidOrder(b, d);
        o.addProperty("order_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("export_status", "ready");
        o.addProperty("site_id", "retailer");
        Customer c = customers.get(owner(b));
        if (c.registered()) o.addProperty("customer_name", str(c.doc, "first_name") + " " + str(c.doc, "last_name"));
        orders.put(str(o, "order_no"), o);
        baskets.remove(str(b, "basket_id"));
        return o;
    }

    JsonObject orderOf(Req r, String orderNo) {
        Customer c = caller(r);
        JsonObject o = orderNo == null ? null : orders.get(orderNo);
        if (o == null || !c.id().equals(owner(o))) throw new Fault(404, "OrderNotFoundException", "No order " + orderNo);
        return o;
    }

    JsonElement orderDoc(Req r, String orderNo) {
        return orderOf(r, orderNo);
    }

    JsonElement authorizeOrder(Req r, String orderNo, String piId) {
        JsonObject o = orderOf(r, orderNo);
        if (find(o.getAsJsonArray("payment_instruments"), "payment_instrument_id", piId) == null) {
            throw new Fault(404, "PaymentInstrumentNotFoundException", "No payment instrument " + piId);
        }
        if (!paymentsApproved) throw new Fault(400, "PaymentDeclinedException", "The payment was declined.");
        o.addProperty("payment_status", "paid");
        return o;
    }

    JsonObject lookupOrder(String orderNo, String email) {
        JsonObject o = orderNo == null ? null : orders.get(orderNo);
        if (o == null || email == null || !email.equalsIgnoreCase(str(o.getAsJsonObject("customer_info"), "email"))) {
            JsonObject err = new JsonObject();
            err.addProperty("exception-type", "Error");
            err.addProperty("error-message", "No order matches that number and email.");
            return err;
        }
        return o;
    }

    /**
     * NGAPreferences-AddOrderPreferenceNumber: the phone number (x-nga-phone-number, ten digits) that
     * gets the order's (x-nga-order-number) text updates, kept on the order.
     */
    JsonElement addOrderPreferenceNumber(Req r) {
        JsonObject o = orders.get(String.valueOf(r.header("x-nga-order-number")));
        String phone = r.header("x-nga-phone-number");
        boolean valid = o != null && phone != null && phone.matches("\\d{10}");
        if (valid) o.addProperty("c_orderPreferenceNumber", phone);
        JsonObject res = new JsonObject();
        res.addProperty("validationFailed", !valid);
        res.addProperty("isError", false);
        res.addProperty("type", "sms");
        return res;
    }

    JsonElement orderList(Req r) {
        Customer c = caller(r);
        JsonArray list = new JsonArray();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) if (c.id().equals(owner(o))) mine.add(o);
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "order_no")).reversed());
        for (JsonObject o : mine) {
            JsonObject e = new JsonObject();
            e.addProperty("order_no", str(o, "order_no"));
            e.addProperty("creation_date", usDate(str(o, "creation_date"), "MM/dd/yyyy"));
            e.addProperty("Total", o.get("order_total").getAsString());
            e.addProperty("FormattedTotal", money(o.get("order_total").getAsBigDecimal()));
            e.addProperty("Currency", "USD");
            e.addProperty("status", statusText(o));
            JsonArray images = new JsonArray();
            for (JsonElement i : o.getAsJsonArray("product_items")) {
                JsonObject img = new JsonObject();
                img.addProperty("Image", str(i.getAsJsonObject(), "c_ItemImage"));
                images.add(img);
            }
            e.add("Product_Images", images);
            list.add(e);
        }
        JsonObject ol = new JsonObject();
        ol.addProperty("customer_no", str(c.doc, "customer_no"));
        ol.add("orders", list);
        JsonObject res = new JsonObject();
        res.add("order_list", ol);
        return res;
    }

    private static String statusText(JsonObject o) {
        return "new".equals(str(o, "status")) ? "Processing" : str(o, "status");
    }

    /** The order-status page's view of an order. */
    JsonElement orderStatus(JsonObject o) {
        if (o.has("exception-type")) return o;
        JsonObject s = new JsonObject();
        s.addProperty("_type", "order");
        s.addProperty("order_no", str(o, "order_no"));
        s.addProperty("creation_date", usDate(str(o, "creation_date"), "MM/dd/yyyy"));
        s.addProperty("status", statusText(o));
        s.addProperty("Subtotal", money(o.get("product_sub_total").getAsBigDecimal()));
        s.addProperty("Shipping", money(o.get("shipping_total").getAsBigDecimal()));
        s.addProperty("Shipping Discount", money(BigDecimal.ZERO));
        s.addProperty("Discount", money(o.get("product_sub_total").getAsBigDecimal().subtract(o.get("product_total").getAsBigDecimal())));
        s.addProperty("Tax", money(o.get("tax_total").getAsBigDecimal()));
        s.addProperty("Total", money(o.get("order_total").getAsBigDecimal()));
        JsonArray pis = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("payment_instruments")) {
            JsonObject pi = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("payment_method", str(pi, "payment_method_id"));
            if (pi.has("payment_card")) {
                p.addProperty("card_number", str(pi.getAsJsonObject("payment_card"), "masked_number"));
                p.addProperty("card_type", str(pi.getAsJsonObject("payment_card"), "card_type"));
            }
            // A gift card's number is its masked code (masked as a card's number).
            if (pi.has("masked_gift_certificate_code")) p.addProperty("card_number", str(pi, "masked_gift_certificate_code"));
            p.addProperty("order_email", str(o.getAsJsonObject("customer_info"), "email"));
            p.addProperty("order_amount", money(o.get("order_total").getAsBigDecimal()));
            pis.add(p);
        }
        s.add("payment_instruments", pis);
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("product_items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("product_id", str(line, "product_id"));
            i.addProperty("product_name", str(line, "product_name"));
            i.addProperty("quantity", line.get("quantity").getAsString());
            i.addProperty("base_price", money(line.get("base_price").getAsBigDecimal()));
            i.addProperty("price", money(line.get("price").getAsBigDecimal()));
            i.addProperty("image_url", str(line, "c_ItemImage"));
            i.addProperty("line_status", statusText(o));
            i.addProperty("ship_date", "");
            JsonObject attrs = line.getAsJsonObject("c_attributes");
            i.addProperty("product_color", attrs.has("color") ? str(attrs, "color") : "");
            i.addProperty("product_size", attrs.has("size") ? str(attrs, "size") : "");
            i.add("c_attributes", attrs);
            i.addProperty("c_deliveryType", "sth");
            items.add(i);
            count += line.get("quantity").getAsInt();
        }
        s.add("product_items", items);
        // One shipment entry per line, the line's own shipment (the order's details read shipments[i] for line i).
        JsonArray shipments = new JsonArray();
        for (JsonElement l : o.getAsJsonArray("product_items")) {
            JsonObject sh = find(o.getAsJsonArray("shipments"), "shipment_id", str(l.getAsJsonObject(), "shipment_id"));
            if (sh == null) sh = o.getAsJsonArray("shipments").get(0).getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("name", str(sh.getAsJsonObject("shipping_method"), "name"));
            m.addProperty("shipping_methodId", str(sh.getAsJsonObject("shipping_method"), "id"));
            m.addProperty("estimatedDeliveryDate", str(sh.getAsJsonObject("shipping_method"), "c_estimatedDeliveryDate"));
            JsonObject out = new JsonObject();
            out.add("shipping_address", sh.get("shipping_address"));
            out.add("shipping_method", m);
            shipments.add(out);
        }
        s.add("shipments", shipments);
        JsonObject counts = new JsonObject();
        counts.addProperty("bopisCount", 0);
        counts.addProperty("sthCount", count);
        counts.addProperty("stsCount", 0);
        s.add("c_itemCountsByDeliveryType", counts);
        return s;
    }

    JsonElement lastOrder(Req r) {
        Customer c = caller(r);
        JsonObject last = null;
        for (JsonObject o : orders.values()) if (c.id().equals(owner(o))) last = o;
        // No order yet: no content (the account tab reads an error as a failure to load).
        if (last == null) return null;
        JsonObject res = success();
        if (last != null) {
            res.addProperty("orderNo", str(last, "order_no"));
            res.addProperty("orderDate", str(last, "creation_date"));
            // The keys of the account tab's last order (LastOrderInfo).
            res.addProperty("OrderNumber", str(last, "order_no"));
            res.addProperty("OrderCaptureDate", usDate(str(last, "creation_date"), "MM/dd/yy HH:mm"));
            res.addProperty("OrderStatus", statusText(last));
            res.addProperty("maoStatus", statusText(last));
            res.addProperty("OrderTotal", last.get("order_total").getAsBigDecimal());
            res.addProperty("Currency", "USD");
            res.addProperty("OrderType", "Online");
            JsonArray images = new JsonArray();
            for (JsonElement i : last.getAsJsonArray("product_items")) images.add(str(i.getAsJsonObject(), "c_ItemImage"));
            res.add("productImages", images);
        }
        return res;
    }

    /** An ISO instant as the site's controllers write dates (Pacific time), in [pattern]. */
    static String usDate(String iso, String pattern) {
        return java.time.format.DateTimeFormatter.ofPattern(pattern, Locale.US)
            .format(Instant.parse(iso).atZone(java.time.ZoneId.of("America/Los_Angeles")));
    }

    // ---- catalog ----

    /** A master product, or a variant read as its master's product with the variant's values. */
    JsonObject product(String id) {
        if (id == null) throw new Fault(400, "ProductItemNotAvailableException", "A product_id is required.");
        JsonObject p = products.getOrDefault(id, donations.get(id));
        if (p != null) return p;
        String masterId = masterOf.get(id);
        if (masterId == null) throw new Fault(404, "ProductNotFoundException", "No product " + id);
        JsonObject master = products.getOrDefault(masterId, donations.get(masterId));
        JsonObject v = master.deepCopy();
        JsonObject variant = find(master.getAsJsonArray("variants"), "product_id", id);
        v.addProperty("id", id);
        v.add("price", variant.get("price"));
        v.add("variation_values", variant.get("variation_values"));
        return v;
    }

    JsonElement productDoc(String id) {
        JsonObject d = product(id).deepCopy();
        d.addProperty("_v", "21.10");
        d.addProperty("_type", "product");
        d.addProperty("currency", "USD");
        boolean master = products.containsKey(id) || donations.containsKey(id);
        JsonObject type = new JsonObject();
        type.addProperty("_type", "product_type");
        type.addProperty(master ? "master" : "variant", true);
        d.add("type", type);
        int ats = 0;
        // A variant's document carries its master's variants, marked as the master's are.
        for (JsonElement v : arr(d, "variants")) {
            JsonObject vo = v.getAsJsonObject();
            int n = stock.getOrDefault(str(vo, "product_id"), 0);
            vo.addProperty("_type", "variant");
            vo.addProperty("orderable", n > 0);
            ats += n;
        }
        if (master) {
            // A master names itself as its master, as the storefront's product documents do.
            JsonObject self = new JsonObject();
            self.addProperty("_type", "master");
            self.addProperty("master_id", id);
            self.addProperty("orderable", ats > 0);
            self.add("price", d.get("price"));
            d.add("master", self);
        } else {
            ats = stock.getOrDefault(id, 0);
            JsonObject m = new JsonObject();
            m.addProperty("_type", "master");
            m.addProperty("master_id", masterOf.get(id));
            m.addProperty("orderable", true);
            m.add("price", products.get(masterOf.get(id)).get("price"));
            d.add("master", m);
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("_type", "inventory");
        inv.addProperty("id", "inventory");
        inv.addProperty("ats", ats);
        inv.addProperty("stock_level", ats);
        inv.addProperty("orderable", ats > 0);
        inv.addProperty("backorderable", false);
        inv.addProperty("preorderable", false);
        d.add("inventory", inv);
        return d;
    }

    JsonElement productsByIds(String ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.isBlank() && (products.containsKey(id.trim()) || masterOf.containsKey(id.trim()))) {
                list.add((JsonObject) productDoc(id.trim()));
            }
        }
        return result("product_result", array(list));
    }

    private static String imageOf(JsonObject p) {
        for (JsonElement g : arr(p, "image_groups")) {
            for (JsonElement i : arr(g.getAsJsonObject(), "images")) return str(i.getAsJsonObject(), "link");
        }
        return null;
    }

    private boolean inCategory(JsonObject p, String cgid) {
        if (cgid == null || cgid.equals("root")) return true;
        JsonObject cat = findCategory(data.getAsJsonObject("categories"), cgid);
        if (cat == null) return false;
        List<String> ids = new ArrayList<>();
        collectIds(cat, ids);
        // A product is in its primary category and in the further ones it lists (c_categories).
        for (JsonElement c : arr(p, "c_categories")) if (ids.contains(c.getAsString())) return true;
        return ids.contains(str(p, "primary_category_id"));
    }

    private static void collectIds(JsonObject cat, List<String> ids) {
        ids.add(str(cat, "id"));
        for (JsonElement c : arr(cat, "categories")) collectIds(c.getAsJsonObject(), ids);
    }

    private static JsonObject findCategory(JsonObject cat, String id) {
        if (id.equals(str(cat, "id"))) return cat;
        for (JsonElement c : arr(cat, "categories")) {
            JsonObject f = findCategory(c.getAsJsonObject(), id);
            if (f != null) return f;
        }
        return null;
    }

    JsonElement category(String id) {
        JsonObject c = findCategory(data.getAsJsonObject("categories"), id);
        if (c == null) throw new Fault(404, "CategoryNotFoundException", "No category " + id);
        JsonObject d = c.deepCopy();
        d.addProperty("_v", "21.10");
        d.addProperty("_type", "category");
        return d;
    }

    /** product_search: q, refine / refine_N ("cgid=x", "c_color=a|b", "orderable_only=true"), sort, start, count. */
    JsonElement search(Req r) {
        String q = r.q("q");
        String cgid = null;
        boolean orderableOnly = false;
        Map<String, List<String>> attrs = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getKey().matches("refine(_\\d+)?")) continue;
            String[] kv = e.getValue().split("=", 2);
            if (kv.length < 2) continue;
            if (kv[0].equals("cgid")) cgid = kv[1];
            else if (kv[0].equals("orderable_only")) orderableOnly = kv[1].equals("true");
            else if (kv[0].startsWith("c_") && !kv[1].isEmpty()) attrs.put(kv[0].substring(2), List.of(kv[1].split("\\|")));
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (!inCategory(p, cgid) || !matches(p, q)) continue;
            JsonObject doc = (JsonObject) productDoc(str(p, "id"));
            if (orderableOnly && !doc.getAsJsonObject("inventory").get("orderable").getAsBoolean()) continue;
            if (!hasValues(p, attrs)) continue;
            hits.add(hit(doc));
        }
        String sort = r.q("sort");
        if ("price-low-to-high".equals(sort)) hits.sort(Comparator.comparing(h -> h.get("price").getAsBigDecimal()));
        if ("price-high-to-low".equals(sort)) hits.sort(Comparator.comparing((JsonObject h) -> h.get("price").getAsBigDecimal()).reversed());
        int start = r.q("start") == null ? 0 : Integer.parseInt(r.q("start"));
        int count = r.q("count") == null ? 25 : Integer.parseInt(r.q("count"));
        List<JsonObject> page = hits.subList(Math.min(start, hits.size()), Math.min(start + count, hits.size()));
        JsonObject res = new JsonObject();
        res.addProperty("_v", "21.10");
        res.addProperty("_type", "product_search_result");
        res.addProperty("count", page.size());
        res.addProperty("start", start);
        res.addProperty("total", hits.size());
        res.add("hits", array(page));
        if (q != null) res.addProperty("query", q);
        res.add("refinements", refinements(hits));
        JsonObject selected = new JsonObject();
        if (cgid != null) selected.addProperty("cgid", cgid);
        if (orderableOnly) selected.addProperty("orderable_only", true);
        selected.add("refine", new JsonArray());
        res.add("selected_refinements", selected);
        res.addProperty("selected_sorting_option", sort == null ? "best-matches" : sort);
        res.add("sorting_options", data.getAsJsonArray("sortingOptions"));
        return res;
    }

    private static boolean matches(JsonObject p, String q) {
        if (q == null || q.isBlank()) return true;
        String text = (str(p, "name") + " " + str(p, "short_description") + " " + str(p, "primary_category_id")).toLowerCase(Locale.ROOT);
        for (String w : q.toLowerCase(Locale.ROOT).split("\\s+")) if (!text.contains(w)) return false;
        return true;
    }

    private static boolean hasValues(JsonObject p, Map<String, List<String>> attrs) {
        for (Map.Entry<String, List<String>> a : attrs.entrySet()) {
            boolean any = false;
            for (JsonElement v : arr(p, "variants")) {
                JsonObject vv = v.getAsJsonObject().getAsJsonObject("variation_values");
                if (vv.has(a.getKey()) && a.getValue().contains(str(vv, a.getKey()))) any = true;
            }
            if (!any) return false;
        }
        return true;
    }

    private JsonObject hit(JsonObject doc) {
        JsonObject h = new JsonObject();
        h.addProperty("_type", "product_search_hit");
        h.addProperty("currency", "USD");
        h.addProperty("hit_type", "master");
        h.addProperty("product_id", str(doc, "id"));
        h.addProperty("product_name", str(doc, "name"));
        h.add("price", doc.get("price"));
        BigDecimal max = doc.get("price").getAsBigDecimal();
        for (JsonElement v : arr(doc, "variants")) max = max.max(v.getAsJsonObject().get("price").getAsBigDecimal());
        h.addProperty("price_max", max);
        if (doc.has("c_listPrice")) h.add("c_listPrice", doc.get("c_listPrice"));
        h.add("orderable", doc.getAsJsonObject("inventory").get("orderable"));
        JsonObject image = new JsonObject();
        image.addProperty("_type", "image");
        image.addProperty("link", imageOf(doc));
        h.add("image", image);
        h.add("product_type", doc.get("type"));
        JsonArray variants = arr(doc, "variants");
        if (!variants.isEmpty()) {
            JsonObject rep = new JsonObject();
            rep.addProperty("_type", "product_ref");
            rep.addProperty("id", str(variants.get(0).getAsJsonObject(), "product_id"));
            h.add("represented_product", rep);
        }
        h.add("variation_attributes", arr(doc, "variation_attributes"));
        h.addProperty("c_product_primary_category", str(doc, "primary_category_id"));
        h.addProperty("c_master_id", str(doc, "id"));
        h.addProperty("playVideo", false);
        return h;
    }

    private static JsonArray refinements(List<JsonObject> hits) {
        Map<String, Map<String, Integer>> counts = new LinkedHashMap<>();
        for (JsonObject h : hits) {
            for (JsonElement a : arr(h, "variation_attributes")) {
                JsonObject ao = a.getAsJsonObject();
                for (JsonElement v : arr(ao, "values")) {
                    counts.computeIfAbsent("c_" + str(ao, "id"), k -> new LinkedHashMap<>())
                            .merge(str(v.getAsJsonObject(), "value"), 1, Integer::sum);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> e : counts.entrySet()) {
            JsonObject ref = new JsonObject();
            ref.addProperty("_type", "product_search_refinement");
            ref.addProperty("attribute_id", e.getKey());
            ref.addProperty("label", e.getKey().substring(2, 3).toUpperCase(Locale.ROOT) + e.getKey().substring(3));
            JsonArray values = new JsonArray();
            for (Map.Entry<String, Integer> v : e.getValue().entrySet()) {
                JsonObject vo = new JsonObject();
                vo.addProperty("_type", "product_search_refinement_value");
                vo.addProperty("label", v.getKey());
                vo.addProperty("value", v.getKey());
                vo.addProperty("hit_count", v.getValue());
                values.add(vo);
            }
            ref.add("values", values);
            out.add(ref);
        }
        return out;
    }

    /** Search-as-you-type suggestions: names of matching products. */
    JsonElement suggestions(String q) {
        JsonArray sugg = new JsonArray();
        JsonArray prods = new JsonArray();
        for (JsonObject p : products.values()) {
            if (q == null || !matches(p, q)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("q", str(p, "name").toLowerCase(Locale.ROOT));
            s.addProperty("dq", str(p, "name"));
            sugg.add(s);
            JsonObject po = new JsonObject();
            po.add("sale_price", p.get("price"));
            po.add("product_type", new JsonArray());
            po.addProperty("title", str(p, "name"));
            po.addProperty("url", "");
            po.addProperty("pid", str(p, "id"));
            po.addProperty("thumb_image", imageOf(p));
            prods.add(po);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("q", q);
        resp.add("suggestions", sugg);
        resp.addProperty("numFound", prods.size());
        resp.add("products", prods);
        JsonObject res = new JsonObject();
        res.add("response", resp);
        return res;
    }

    /** The site search: the search result in the controller's shape; it takes facets as prefnN/prefvN, the sort as srule, the page size as sz; its count is all that was found. */
    JsonElement suggest(Req r) {
        java.util.Set<String> facets = new java.util.HashSet<>();
        for (JsonObject p : products.values()) for (JsonElement a : arr(p, "variation_attributes")) facets.add("c_" + str(a.getAsJsonObject(), "id"));
        for (String k : new ArrayList<>(r.query.keySet())) {
            if (!k.matches("prefn\\d+") || r.q("prefv" + k.substring(5)) == null) continue;
            String attr = r.q(k).startsWith("c_") ? r.q(k) : "c_" + r.q(k);
            if (!facets.contains(attr)) continue; // a facet the site doesn't define is ignored
            r.query.put("refine_" + (100 + Integer.parseInt(k.substring(5))), attr + "=" + r.q("prefv" + k.substring(5)));
        }
        if (r.q("srule") != null) r.query.put("sort", r.q("srule"));
        if (r.q("sz") != null) r.query.put("count", r.q("sz"));
        JsonObject s = (JsonObject) search(r);
        s.addProperty("_type", "product_search_result");
        s.add("count", s.get("total"));
        s.addProperty("enableSizeFilterGroupingForSRP", false);
        return s;
    }

    JsonElement swatchPrice(String pid, String color) {
        JsonObject p = products.get(masterOf.getOrDefault(pid, pid));
        if (p == null) throw new Fault(404, "ProductNotFoundException", "No product " + pid);
        BigDecimal min = null;
        BigDecimal max = null;
        for (JsonElement v : arr(p, "variants")) {
            JsonObject vo = v.getAsJsonObject();
            if (color != null && !color.isEmpty() && !color.equals(str(vo.getAsJsonObject("variation_values"), "color"))) continue;
            BigDecimal price = vo.get("price").getAsBigDecimal();
            min = min == null ? price : min.min(price);
            max = max == null ? price : max.max(price);
        }
        if (min == null) min = max = p.get("price").getAsBigDecimal();
        BigDecimal list = p.has("c_listPrice") ? p.get("c_listPrice").getAsBigDecimal() : max;
        JsonObject pp = new JsonObject();
        pp.addProperty("priceRange", min.compareTo(max) != 0);
        pp.addProperty("discountedMinPrice", min.toPlainString());
        pp.addProperty("discountedMaxPrice", max.toPlainString());
        pp.addProperty("retailMinPrice", list.toPlainString());
        pp.addProperty("retailMaxPrice", list.toPlainString());
        pp.addProperty("promoMessages", "");
        pp.addProperty("swatchColor", color == null ? "" : color);
        JsonArray prodPrices = new JsonArray();
        prodPrices.add(pp);
        JsonObject res = new JsonObject();
        res.add("prodPrices", prodPrices);
        return res;
    }

    JsonElement deliveryDates(String zip) {
        JsonObject res = new JsonObject();
        res.addProperty("success", "true");
        // In this stub the estimate is always five days from today, whatever zip code is sent, and
        // the zip is only echoed back. A real delivery estimate depends on where the parcel goes.
        String date = LocalDate.now().plusDays(5).toString();
        res.addProperty("c_narvarEDD", date);
        res.addProperty("c_narvarZip", zip);
        res.addProperty("c_narvarEDDMsg", "Get it by " + date);
        return res;
    }

    // ---- stores ----

    /** Stores near latitude/longitude (or a store's postal code), nearest first, within max_distance. */
    JsonElement stores(Req r) {
        double[] origin = null;
        try {
            if (r.q("latitude") != null && r.q("longitude") != null) {
                origin = new double[]{Double.parseDouble(r.q("latitude")), Double.parseDouble(r.q("longitude"))};
            }
        } catch (NumberFormatException e) {
            origin = null;
        }
        if (origin != null && origin[0] == 0 && origin[1] == 0) origin = null; // no location fix
        String postal = r.q("postal_code") != null ? r.q("postal_code") : r.q("postalCode");
        // A postal code searched for is the search's origin, before the phone's own position; one
        // that no store of the data is at has no store near it.
        if (postal != null && !postal.isBlank()) {
            JsonObject s = find(data.getAsJsonArray("stores"), "postal_code", postal.trim());
            if (s == null) return withStart(result("store_result", new JsonArray()));
            origin = new double[]{s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()};
        }
        String maxText = r.q("max_distance") != null ? r.q("max_distance") : r.q("maxdistance");
        double maxDistance = maxText == null || maxText.isBlank() ? Double.MAX_VALUE : Double.parseDouble(maxText.trim());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            double miles = origin == null ? 0 : miles(origin, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
            if (miles > maxDistance) continue;
            s.addProperty("_type", "store");
            s.addProperty("distance", BigDecimal.valueOf(miles).setScale(2, RoundingMode.HALF_UP));
            s.addProperty("distance_unit", "mi");
            found.add(s);
        }
        found.sort(Comparator.comparing(s -> s.get("distance").getAsDouble()));
        return withStart(result("store_result", array(found)));
    }

    private static JsonObject withStart(JsonObject res) {
        res.addProperty("start", 0);
        return res;
    }

    /** Stores-GetNearestStores: the stores found, keyed by id, with pick-up availability of productId from each store's stock. */
    JsonElement nearestStores(Req r) {
        String pid = r.q("productId") != null ? r.q("productId") : r.q("pid");
        JsonObject byId = new JsonObject();
        for (JsonElement e : ((JsonObject) stores(r)).getAsJsonArray("data")) {
            JsonObject s = e.getAsJsonObject();
            boolean bopis = s.get("c_eligibleForBOPIS").getAsBoolean();
            boolean inStock = pid == null || pid.isEmpty() || storeStock(str(s, "id"), pid) > 0;
            JsonObject n = new JsonObject();
            n.addProperty("name", str(s, "name"));
            n.addProperty("pid", pid == null ? "" : pid);
            n.addProperty("address1", str(s, "address1"));
            n.addProperty("address2", str(s, "address2") == null ? "" : str(s, "address2"));
            n.addProperty("postalCode", str(s, "postal_code"));
            n.addProperty("city", str(s, "city"));
            n.addProperty("stateCode", str(s, "state_code"));
            n.addProperty("countryCode", str(s, "country_code"));
            n.addProperty("phone", str(s, "phone"));
            n.addProperty("storeHours", str(s, "store_hours"));
            n.addProperty("latitude", str(s, "latitude"));
            n.addProperty("longitude", str(s, "longitude"));
            n.addProperty("miles", str(s, "distance"));
            n.addProperty("storeEligibleForBopis", bopis);
            n.addProperty("storeEligibleForSts", s.get("c_eligibleForShipToStore").getAsBoolean());
            n.addProperty("productEligibleForBopis", bopis);
            n.addProperty("isAvailableForPickup", bopis && inStock);
            n.addProperty("availabilityMessage", bopis && inStock ? "Available for pick up" : "Not available for pick up");
            n.addProperty("isAvailableForShipToStore", s.get("c_eligibleForShipToStore").getAsBoolean());
            byId.add(str(s, "id"), n);
        }
        JsonObject res = success();
        res.add("stores", byId);
        return res;
    }

    private static double miles(double[] a, double lat, double lon) {
        double dLat = Math.toRadians(lat - a[0]);
        double dLon = Math.toRadians(lon - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    JsonElement store(String id) {
        JsonObject s = find(data.getAsJsonArray("stores"), "id", id);
        if (s == null) throw new Fault(404, "StoreNotFoundException", "No store " + id);
        JsonObject d = s.deepCopy();
        d.addProperty("_v", "21.10");
        d.addProperty("_type", "store");
        return d;
    }

    // ---- site controllers ----

    JsonElement slot(String kind, String slotId) {
        JsonObject slots = data.getAsJsonObject(kind);
        if (slotId == null || !slots.has(slotId)) throw new Fault(404, "SlotNotFoundException", "No content slot " + slotId);
        return slots.get(slotId);
    }

    JsonElement customerGroup(Req r) {
        Customer c = callerOrNull(r);
        JsonObject res = new JsonObject();
        String groups = c != null && c.registered() ? "Everyone,Registered" : "Everyone,Unregistered";
        res.addProperty("customerGroups", groups);
        res.addProperty("activeCustomerGroups", groups);
        res.addProperty("customerLocale", "en_US");
        return res;
    }

    /** The signed-in customer's rewards and cash, from the data file. */
    JsonElement rewardsAndCash(Req r) {
        Customer c = caller(r);
        if (!c.registered()) throw new Fault(400, "InvalidCustomerException", "Sign in to see rewards.");
        JsonObject res = data.getAsJsonObject("rewardsAndCash").deepCopy();
        res.addProperty("Success", "true");
        // The merchandise of her open basket that cash may pay for.
        for (JsonObject b : baskets.values()) if (c.id().equals(owner(b))) res.addProperty("EligibleMerhandiseTotal", basketDoc(b).get("product_sub_total").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
        return res;
    }

    JsonElement customerExists(Req r) {
        String email = r.header("x-nga-email") != null ? r.header("x-nga-email") : r.q("email");
        JsonObject res = new JsonObject();
        res.addProperty("isCustomerExists", byLogin(email) != null);
        return res;
    }

    JsonElement validatePhoneAndEmail(Req r) {
        String email = r.header("x-nga-email") != null ? r.header("x-nga-email") : r.q("email");
        boolean exists = byLogin(email) != null;
        JsonObject res = new JsonObject();
        res.addProperty("customerCreated", false);
        res.addProperty("customerExistsInSFCC", exists);
        res.addProperty("emailExists", exists);
        res.addProperty("emailErrorMsg", exists ? "An account with this email already exists." : "");
        res.addProperty("primaryPhoneExists", false);
        res.addProperty("primaryPhoneErrorMsg", "");
        return res;
    }

    JsonElement tierInfo(Req r) {
        Customer c = caller(r);
        if (!c.registered()) throw new Fault(400, "InvalidCustomerException", "Sign in to see rewards.");
        JsonObject info = data.getAsJsonObject("tierInfo").deepCopy();
        JsonObject res = new JsonObject();
        res.addProperty("Success", true);
        res.add("customerTierInfo", info);
        return res;
    }

    /** The contact form comes as x-nga-* headers with an empty body; a valid one is kept. */
    JsonElement contactUs(Req r) {
        JsonObject form = new JsonObject();
        for (String field : new String[] {"subject-line", "first-name", "last-name", "email", "confirm-email", "order-phone", "order-number", "comment"}) {
            if (r.header("x-nga-" + field) != null) form.addProperty(field, r.header("x-nga-" + field));
        }
        String email = str(form, "email");
        boolean valid = email != null && email.contains("@") && email.equals(str(form, "confirm-email"));
        for (String field : new String[] {"subject-line", "first-name", "last-name", "comment"}) {
            if (str(form, field) == null || str(form, field).isBlank()) valid = false;
        }
        if (valid) contactMessages.add(form);
        JsonObject res = new JsonObject();
        res.addProperty("isValidForm", valid);
        res.addProperty("error", !valid);
        res.addProperty("sentMailToCS", valid ? "true" : "false");
        res.addProperty("sentConfirmaitonMail", valid ? "true" : "false");
        return res;
    }

    // ---- small JSON helpers ----

    static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonObject result(String type, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("_v", "21.10");
        o.addProperty("_type", type);
        o.addProperty("count", items.size());
        o.add("data", items);
        o.addProperty("total", items.size());
        return o;
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String key, String value) {
        for (JsonElement e : items) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static int indexOf(JsonArray a, JsonObject o) {
        for (int i = 0; i < a.size(); i++) if (a.get(i) == o) return i;
        return -1;
    }

    private static String money(BigDecimal v) {
        return "$" + v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A content asset by id, from the data file's "contentAssets". */
    JsonElement content(String id) {
        JsonObject assets = data.getAsJsonObject("contentAssets");
        if (assets == null || !assets.has(id)) throw new Fault(404, "ContentNotFoundException", "No content asset " + id);
        JsonObject d = assets.getAsJsonObject(id).deepCopy();
        d.addProperty("_v", "21.10");
        d.addProperty("_type", "content");
        d.addProperty("id", id);
        return d;
    }

    /** The gateway's basket refresh: the basket as the app reads it, under the gateway's key. */
    JsonElement basketRefresh(Req r, String basketId) {
        JsonObject res = new JsonObject();
        res.add("add_rewards_torrid_cach_response", basketDoc(basket(r, basketId)));
        return res;
    }

    /** The card tokenizer: like every payment here, declined unless payments are approved. */
    JsonElement cardToken() {
        if (!paymentsApproved) throw new Fault(400, "PaymentDeclinedException", "The card was declined.");
        JsonObject token = new JsonObject();
        token.addProperty("tokenData", "tok-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        JsonArray tokens = new JsonArray();
        tokens.add(token);
        JsonObject res = new JsonObject();
        res.add("gatewayResponse", new JsonObject());
        res.add("source", new JsonObject());
        res.add("cardDetails", new JsonArray());
        res.add("paymentTokens", tokens);
        return res;
    }

    /** The address search: the known addresses whose text holds what was typed, each with its format URL. */
    JsonElement addressSuggestions(Req r, String formatUrl) {
        JsonObject body = r.json();
        String typed = body.getAsJsonObject("components").getAsJsonArray("unspecified").get(0).getAsString().toLowerCase();
        JsonArray suggestions = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("knownAddresses")) {
            JsonObject a = e.getAsJsonObject();
            String text = str(a, "address_line_1") + ", " + str(a, "locality") + " " + str(a, "region") + " " + str(a, "postal_code");
            if (!text.toLowerCase().contains(typed) || suggestions.size() >= body.get("max_suggestions").getAsInt()) continue;
            JsonObject s = new JsonObject();
            s.addProperty("global_address_key", str(a, "global_address_key"));
            s.addProperty("text", text);
            s.addProperty("format", formatUrl + str(a, "global_address_key"));
            suggestions.add(s);
        }
        JsonObject result = new JsonObject();
        result.addProperty("more_results_available", false);
        result.addProperty("confidence", suggestions.isEmpty() ? "No matches" : "Multiple matches");
        result.add("suggestions", suggestions);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    /** The sign-up's city and state for a zip code (GetCityStateInlineDD): those of a known address in that zip code. */
    JsonElement cityState(String zip) {
        JsonObject a = find(data.getAsJsonArray("knownAddresses"), "postal_code", zip);
        if (a == null) throw new Fault(404, "NotFoundException", "No city for zip " + zip);
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        o.addProperty("city", str(a, "locality"));
        o.addProperty("state", str(a, "region"));
        o.addProperty("moniker", str(a, "global_address_key"));
        return o;
    }

    /** A suggested address in full, by its key. */
    JsonElement formattedAddress(String key) {
        JsonObject a = find(data.getAsJsonArray("knownAddresses"), "global_address_key", key);
        if (a == null) throw new Fault(404, "NotFoundException", "No address " + key);
        JsonObject result = new JsonObject();
        result.addProperty("global_address_key", key);
        result.addProperty("confidence", "Verified match");
        result.add("address", a);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    /**
     * The address check: a known address whose street and zip code the text holds is a verified
     * match; else the known addresses on the same street or in the same zip code are suggested
     * (only the house number is in doubt: "Premises partial"); else there is no match.
     */
    JsonElement addressVerification(Req r) {
        String typed = r.json().getAsJsonObject("components").getAsJsonArray("unspecified").get(0).getAsString().toLowerCase();
        JsonArray suggestions = new JsonArray();
        String confidence = "No matches";
        // Only the data file's knownAddresses are checked, so any address outside them gets "No
        // matches". A real address service checks against full address data.
        for (JsonElement e : data.getAsJsonArray("knownAddresses")) {
            JsonObject a = e.getAsJsonObject();
            String street = str(a, "address_line_1").toLowerCase();
            boolean zip = typed.contains(str(a, "postal_code"));
            if (zip && typed.contains(street)) confidence = "Verified match";
            else if (!zip && !typed.contains(street.replaceFirst("^\\d+ ", ""))) continue;
            JsonObject s = new JsonObject();
            s.addProperty("global_address_key", str(a, "global_address_key"));
            s.addProperty("text", str(a, "address_line_1") + ", " + str(a, "locality") + " " + str(a, "region") + " " + str(a, "postal_code"));
            suggestions.add(s);
        }
        if (!confidence.equals("Verified match") && suggestions.size() > 0) confidence = "Premises partial";
        JsonObject result = new JsonObject();
        result.addProperty("more_results_available", false);
        result.addProperty("confidence", confidence);
        result.add("suggestions", suggestions);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    /** A gift card by its number, or a fault for a number the shop does not know. */
    private JsonObject giftCard(String number) {
        JsonObject card = number == null ? null : find(data.getAsJsonArray("giftCards"), "number", number);
        if (card == null) throw new Fault(400, "InvalidGiftCertificateException", "No gift card " + number);
        return card;
    }

    /** A gift card on the basket pays what is asked, up to its balance. */
    private void giftCertificate(JsonObject in, JsonObject pi) {
        JsonObject card = giftCard(str(in, "gift_certificate_code"));
        String number = str(card, "number");
        pi.addProperty("gift_certificate_code", number);
        pi.addProperty("masked_gift_certificate_code", "*".repeat(number.length() - 4) + number.substring(number.length() - 4));
        if (pi.has("amount")) pi.addProperty("amount", pi.get("amount").getAsBigDecimal().min(card.get("balance").getAsBigDecimal()));
    }

    /** NGAConnect-GetGiftCardBalance: the balance of the card named in the x-nga-gift-card header. */
    JsonElement giftCardBalance(Req r) {
        JsonObject card = giftCard(r.header("x-nga-gift-card"));
        JsonObject o = new JsonObject();
        o.addProperty("currentBalance", card.get("balance").getAsBigDecimal().toPlainString());
        o.addProperty("previousBalance", card.get("balance").getAsBigDecimal().toPlainString());
        o.addProperty("errorMessage", "");
        o.addProperty("Status", "Success");
        return o;
    }

    /** The caller's open basket. */
    private JsonObject openBasket(Req r) {
        Customer c = caller(r);
        for (JsonObject b : baskets.values()) if (c.id().equals(owner(b))) return b;
        throw new Fault(404, "BasketNotFoundException", "The customer has no basket.");
    }

    private static JsonObject roundUpAnswer(boolean applied, BigDecimal value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("roundupApplied", applied);
        o.addProperty("roundupValue", value);
        return o;
    }

    /** Donation-RoundUpTotal: the basket's total rounded up to the next whole dollar; the basket keeps the difference as its round-up donation. */
    JsonElement roundUp(Req r) {
        JsonObject b = openBasket(r);
        b.remove("c_RoundUpDonation");
        BigDecimal total = basketDoc(b).get("order_total").getAsBigDecimal();
        BigDecimal value = total.setScale(0, RoundingMode.FLOOR).add(BigDecimal.ONE).subtract(total);
        b.addProperty("c_RoundUpDonation", value);
        return roundUpAnswer(true, value);
    }

    /** Donation-CancelRoundUp: the basket's round-up donation is taken off. */
    JsonElement cancelRoundUp(Req r) {
        openBasket(r).remove("c_RoundUpDonation");
        return roundUpAnswer(false, BigDecimal.ZERO);
    }

    /** The gateway's billing address: set on the caller's open basket, answered as the basket. */
    JsonElement gatewayBillingAddress(Req r) {
        JsonObject b = openBasket(r);
        b.add("billing_address", checkedAddress(r.json().getAsJsonObject("set_billing_address_request")));
        JsonObject o = new JsonObject();
        o.add("basket_response", basketDoc(b));
        return o;
    }

    /** A basket line's stock as the bag reads it (checkInventory): the web's (ats) and its pick-up store's (atc). */
    private JsonObject lineInventory(JsonObject line) {
        String pid = str(line, "product_id");
        String storeId = str(line, "c_fromStoreId") == null ? "" : str(line, "c_fromStoreId");
        JsonObject o = new JsonObject();
        o.addProperty("pid", pid);
        o.addProperty("storeId", storeId);
        o.addProperty("ats", String.valueOf(stock.getOrDefault(pid, 0)));
        o.addProperty("atc", String.valueOf(storeStock(storeId, pid)));
        return o;
    }

    /** Bopis-GetDeliveryOptions: each asked variant's pick-up at the asked store, from that store's stock (storeInventory). */
    JsonElement deliveryOptions(Req r) {
        String storeId = list(r.q("storeIds")).isEmpty() ? "" : list(r.q("storeIds")).get(0);
        // With no store asked, the automatic check answers at the first pick-up store holding the
        // first product (else the first pick-up store), as the page shows before a store is chosen.
        if (storeId.isEmpty() && "true".equals(r.q("isAutoInventoryCheck")) && !list(r.q("pids")).isEmpty()) {
            String pid = list(r.q("pids")).get(0);
            for (JsonElement e : data.getAsJsonArray("stores")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.get("c_eligibleForBOPIS").getAsBoolean()) continue;
                if (storeId.isEmpty() || (storeStock(storeId, pid) == 0 && storeStock(str(s, "id"), pid) > 0)) storeId = str(s, "id");
            }
        }
        JsonObject store = storeId.isEmpty() ? null : find(data.getAsJsonArray("stores"), "id", storeId);
        JsonObject products = new JsonObject();
        for (String pid : list(r.q("pids"))) {
            JsonObject p = product(pid);
            boolean eligible = p.has("c_availableForInStorePickup") && p.get("c_availableForInStorePickup").getAsBoolean();
            boolean pickup = eligible && store != null && store.get("c_eligibleForBOPIS").getAsBoolean() && storeStock(storeId, pid) > 0;
            JsonObject o = new JsonObject();
            o.addProperty("pid", pid);
            o.addProperty("storeId", storeId);
            o.addProperty("storename", store == null ? "" : str(store, "name"));
            o.addProperty("isBopisProduct", String.valueOf(eligible));
            o.addProperty("productEligibleForBopis", String.valueOf(eligible));
            o.addProperty("isAvailableForPickup", String.valueOf(pickup));
            o.addProperty("isAvailableForShipToStore", "false");
            o.addProperty("webInventory", String.valueOf(stock.getOrDefault(pid, 0) > 0));
            o.addProperty("ats", String.valueOf(stock.getOrDefault(pid, 0)));
            o.addProperty("atc", String.valueOf(storeStock(storeId, pid)));
            o.addProperty("availableForInventoryCheck", "true");
            products.add(pid, o);
        }
        JsonObject res = success();
        res.add("products", products);
        return res;
    }

    /**
     * Monetate's decide (the recommendations engine, stand-in at /monetate/): the products of the data
     * file related to the asked ones (the page's ProductDetailView products, the Cart's or the
     * Purchase's lines), i.e. those of the same category, not asked themselves; with none asked
     * (home, brand home), the catalogue's first products. One action of at most 6 items.
     */
    JsonElement monetateDecide(JsonObject body) {
        Set<String> asked = new LinkedHashSet<>();
        for (JsonElement e : arr(body, "events")) {
            JsonObject ev = e.getAsJsonObject();
            for (String key : new String[] {"products", "cartLines", "purchaseLines"}) {
                for (JsonElement l : arr(ev, key)) {
                    JsonObject line = l.getAsJsonObject();
                    String id = line.has("productId") ? str(line, "productId") : str(line, "pid");
                    if (id != null && !id.isEmpty()) asked.add(masterOf.getOrDefault(id, id));
                }
            }
        }
        Set<String> categories = new HashSet<>();
        for (String id : asked) if (products.containsKey(id)) categories.add(str(products.get(id), "primary_category_id"));
        JsonArray items = new JsonArray();
        for (JsonObject p : products.values()) {
            if (items.size() == 6) break;
            if (asked.contains(str(p, "id")) || (!asked.isEmpty() && !categories.contains(str(p, "primary_category_id")))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(p, "id"));
            item.addProperty("itemGroupId", str(p, "id"));
            item.addProperty("title", str(p, "name"));
            item.addProperty("imageLink", arr(p, "image_groups").size() == 0 ? "" : str(arr(arr(p, "image_groups").get(0).getAsJsonObject(), "images").get(0).getAsJsonObject(), "link"));
            item.addProperty("link", "https://www.retailer.example/product/" + str(p, "id") + ".html");
            item.add("price", p.has("c_listPrice") ? p.get("c_listPrice") : p.get("price"));
            item.add("salePrice", p.get("price"));
            item.addProperty("productType", str(p, "primary_category_id"));
            item.addProperty("recSetId", 1);
            item.addProperty("recToken", "rt-" + str(p, "id"));
            // Here affinity is only the item's position (1.0, then 0.9, 0.8 and so on). It is not
            // a score the recommendations engine works out for the shopper.
            item.addProperty("_affinity", 1.0 - items.size() / 10.0);
            item.addProperty("_rawAffinity", 1.0 - items.size() / 10.0);
            items.add(item);
        }
        JsonObject action = new JsonObject();
        action.addProperty("actionType", "monetate:action:OmniChannelRecommendation");
        action.addProperty("actionId", 1);
        action.addProperty("component", "You may also like");
        action.add("items", items);
        JsonObject response = new JsonObject();
        response.addProperty("requestId", "decision-" + asked.hashCode());
        response.add("actions", new JsonArray());
        response.getAsJsonArray("actions").add(action);
        JsonObject data = new JsonObject();
        data.add("responses", new JsonArray());
        data.getAsJsonArray("responses").add(response);
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        meta.addProperty("monetateId", "5.monetate." + (body.has("deviceId") ? str(body, "deviceId") : str(body, "customerId")));
        JsonObject res = new JsonObject();
        res.add("meta", meta);
        res.add("data", data);
        return res;
    }

    /** The ids in a query value such as ["a","b"]. */
    private static List<String> list(String value) {
        List<String> out = new ArrayList<>();
        if (value != null) for (String s : value.replaceAll("[\\[\\]\"]", "").split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    private int storeStock(String storeId, String pid) {
        JsonObject s = data.getAsJsonObject("storeInventory").getAsJsonObject(storeId);
        return s == null || !s.has(pid) ? 0 : s.get(pid).getAsInt();
    }

    JsonObject basketCopy(String basketId) {
        return baskets.get(basketId).deepCopy();
    }

    /** A pick-up item is held against the stock of its store. */
    private void checkStoreStock(String storeId, String pid, int qty) {
        int ats = storeStock(storeId, pid);
        if (qty > ats) {
            throw new Fault(400, "ProductItemNotAvailableException", "Only " + ats + " of " + pid + " are available at store " + storeId + ".");
        }
    }
}
