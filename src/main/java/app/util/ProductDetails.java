/*
 * Parses one product entry from the billing service's JSON into its id, texts and price.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product's details as the billing service lists them.
 */
public class ProductDetails {

    public final String sku;
    public final String title;
    public final String description;
    public final double priceAmount;
    public final String currency;

    public ProductDetails(JSONObject json) throws JSONException {
        sku = json.getString("productId");
        title = json.optString("title");
        description = json.optString("description");
        // The price comes in millionths of the currency unit.
        priceAmount = json.optLong("price_amount_micros") / 1000000d;
        // Null rather than empty when the field is missing, so callers can tell a listed currency
        // from none.
        currency = json.optString("price_currency_code", null);
    }
}
