// Stand-in for Global-e, the cross-border checkout: its browsing API (api.global-e.com's
// Browsing/Countries and Browsing/Currencies, which ServiceUrls.globalEUrl points here), the
// storefront's price-format rules per currency (NGAConnect-GlobalePriceFormattingRules) and
// Global-e's hosted checkout page (the keys' globalECheckOutUrl followed by the basket's
// c_geCartToken). Fed from globale-data.json beside this file; ShopServer routes to it, and the
// shop holds the baskets and the orders the page places.
package server.globale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

public final class GlobalE {

    private final JsonObject data;

    public GlobalE() throws IOException {
        try (InputStream in = GlobalE.class.getResourceAsStream("globale-data.json")) {
            if (in == null) throw new IOException("globale-data.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The keys' globalE entry: the merchant and the checkout page's address (the cart token follows). */
    public JsonObject keys(String root) {
        JsonObject k = new JsonObject();
        k.addProperty("globalEMerchantID", data.get("merchantGUID").getAsString());
        k.addProperty("globalECheckOutUrl", root + "globale/checkout?cartToken=");
        return k;
    }

    public JsonArray countries() {
        return data.getAsJsonArray("countries").deepCopy();
    }

    public JsonArray currencies() {
        return data.getAsJsonArray("currencies").deepCopy();
    }

    /** The price-format rules of a currency; none named, or one unknown, is the shop's USD. */
    public JsonObject rules(String currency) {
        JsonObject all = data.getAsJsonObject("priceFormattingRules");
        return (currency != null && all.has(currency) ? all.get(currency) : all.get("USD")).getAsJsonObject().deepCopy();
    }

    public JsonObject country(String code) {
        for (JsonElement e : data.getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("Code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A USD amount in the currency, to its decimals. */
    public BigDecimal convert(BigDecimal usd, String currency) {
        JsonObject rates = data.getAsJsonObject("ratesFromUSD");
        BigDecimal rate = rates.has(currency) ? rates.get(currency).getAsBigDecimal() : BigDecimal.ONE;
        return usd.multiply(rate).setScale(rules(currency).get("maxDecimalPlaces").getAsInt(), RoundingMode.HALF_UP);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /**
     * The checkout page of a basket: its lines, the ship-to country (the countries Global-e
     * operates) and the address, posted to place the order.
     */
    public String checkoutPage(JsonObject basket, String token, String root) {
        StringBuilder h = new StringBuilder("<html><head><title>Global-e checkout</title></head><body><h1>Checkout</h1><table id=\"basket\">");
        for (JsonElement e : basket.getAsJsonArray("product_items")) {
            JsonObject line = e.getAsJsonObject();
            h.append("<tr><td>").append(esc(s(line, "product_name"))).append("</td><td>").append(line.get("quantity").getAsInt())
                    .append("</td><td>").append(line.get("price").getAsBigDecimal()).append(" USD</td></tr>");
        }
        h.append("</table><form id=\"checkout\" method=\"post\" action=\"").append(root).append("globale/checkout/place?cartToken=").append(esc(token)).append("\">");
        h.append("<select name=\"country\">");
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("IsOperatedByGlobalE").getAsBoolean()) {
                h.append("<option value=\"").append(esc(s(c, "Code"))).append("\">").append(esc(s(c, "Name"))).append("</option>");
            }
        }
        h.append("</select>");
        for (String f : new String[]{"email", "firstName", "lastName", "address1", "city", "zip"}) {
            h.append("<input name=\"").append(f).append("\">");
        }
        h.append("<button type=\"submit\">Place order</button></form></body></html>");
        return h.toString();
    }

    /** What the page hands back to the app (window.Android.onCheckoutConfirmation) once the order is placed. */
    public JsonObject confirmation(JsonObject order, String currency) {
        JsonObject d = new JsonObject();
        d.addProperty("MerchantOrderID", s(order, "order_no"));
        d.addProperty("CustomerCurrencyCode", currency);
        d.addProperty("ShippingMethodType", "Standard");
        d.addProperty("ShippingMethodName", "Global-e Standard");
        JsonArray products = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("product_items")) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal unit = line.get("base_price").getAsBigDecimal();
            JsonObject merchant = new JsonObject();
            merchant.addProperty("DiscountedPrice", unit.toPlainString());
            JsonObject customer = new JsonObject();
            customer.addProperty("CustomerDiscountedPrice", convert(unit, currency).toPlainString());
            JsonObject prices = new JsonObject();
            prices.add("MerchantTransaction", merchant);
            prices.add("CustomerTransaction", customer);
            JsonObject p = new JsonObject();
            p.addProperty("SKU", s(line, "product_id"));
            p.addProperty("ProductName", s(line, "product_name"));
            p.addProperty("Quantity", String.valueOf(line.get("quantity").getAsInt()));
            p.add("ProductPrices", prices);
            products.add(p);
        }
        d.add("ProductInformation", products);
        JsonObject total = new JsonObject();
        total.addProperty("EstimatedTotalPrice", order.get("order_total").getAsBigDecimal().toPlainString());
        JsonObject orderPrices = new JsonObject();
        orderPrices.add("MerchantTransaction", total);
        d.add("OrderPrices", orderPrices);
        JsonObject pay = new JsonObject();
        pay.addProperty("PaymentMethodTypeName", "Credit Card");
        pay.addProperty("PaymentMethodName", "Global-e");
        pay.addProperty("PaidAmountInCustomerCurrency", convert(order.get("order_total").getAsBigDecimal(), currency).toPlainString());
        JsonArray pays = new JsonArray();
        pays.add(pay);
        d.add("OrderPaymentMethods", pays);
        JsonObject o = new JsonObject();
        o.add("details", d);
        return o;
    }

    /**
     * The page after the order: it says so and hands the order back through the app's Android
     * interface; its "Continue shopping" hands the shopper back to the app (appRedirectMerchant).
     */
    public String confirmationPage(JsonObject confirmation) {
        String orderNo = confirmation.getAsJsonObject("details").get("MerchantOrderID").getAsString();
        return "<html><body><h1>Order " + esc(orderNo) + " placed</h1>"
                + "<button id=\"continue\" onclick=\"window.Android.appRedirectMerchant('{}')\">Continue shopping</button>"
                + "<script id=\"handback\">window.Android.onCheckoutConfirmation("
                + new com.google.gson.Gson().toJson(confirmation.toString()).replace("</", "<\\/")
                + ");</script></body></html>";
    }

    /** A declined payment: the page says so and the shopper stays on it. */
    public String declinedPage(String message) {
        return "<html><body><h1>" + esc(message) + "</h1></body></html>";
    }
}
