/*
 * Part of the stand-in merchant server (see StubServer): products and inventory. The catalogue
 * (getProductCatalogForPurchaseFA), the categories that hold products (Device_GetCategoriesByProducts),
 * the add-product screen's lists (categories, subcategories, measurement units, tax rates,
 * discount names), adding a product (addupdateProductCatalog) and the product images it stores.
 * Works on the store's "products", "categories", "subcategories", "measurementTypes", "taxRates",
 * "discounts" and "productImages" tables.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProductsArea implements StubServer.Area {

    /** Where the images of products are served; the app prefixes the server address. */
    static final String IMAGE_PATH = "/ProductImages/";

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.route("GET", "/api/v1/getProductCatalogForPurchaseFA/", this::catalogue);
        server.route("GET", "/api/v1/Device_GetCategoriesByProducts", this::categoriesWithProducts);
        server.route("GET", "/api/v1/Device_GetProductCategories", this::categories);
        server.route("GET", "/api/v1/Device_GetProductSubCategories", this::subcategories);
        server.route("GET", "/api/v1/getMeasurementDetails", this::measurements);
        server.route("GET", "/api/v1/getTaxrate", this::taxRates);
        server.route("GET", "/api/v1/getDiscountnameInfoByMerchantId", this::discountNames);
        server.route("POST", "/api/v1/addupdateProductCatalog", this::addOrUpdateProduct);
        server.open("GET", IMAGE_PATH, this::image);
    }

    // ---- catalogue ----

    /** ?MerchantId=enc&CategoryID=0&OutletID=enc: the merchant's products as the app's ProductListItem reads them. */
    private Response catalogue(Request request) {
        String merchant = plainId(request.query.get("MerchantId"), request, "MerchantID");
        String outlet = plainId(request.query.get("OutletID"), request, null);
        String category = request.query.getOrDefault("CategoryID", "0");
        JsonArray data = new JsonArray();
        for (JsonObject row : products(merchant, outlet)) {
            if (!"0".equals(category) && !category.isEmpty() && !category.equals(text(row, "Category"))) continue;
            data.add(catalogueItem(row));
        }
        return Response.json(Json.obj("status", 0, "message", data.size() == 0 ? "No products found" : "Success", "data", data));
    }

    /** The stored row completed with what the server computes: prices after discount, tax amounts, units, flags. */
    private JsonObject catalogueItem(JsonObject row) {
        JsonObject item = row.deepCopy();
        String id = text(row, "ID");
        BigDecimal price = number(row, "SellingPrice");
        BigDecimal cost = number(row, "PurchasePrice");
        BigDecimal rate = number(row, "GSTTaxValue");
        boolean inclusive = bool(row, "GSTinclusive");
        // The app reads SellingPrice and PurchasePrice as prices before GST and adds the tax amounts
        // on top: an inclusive price is sent without its GST, and its "actual" price is the price with it.
        BigDecimal divisor = BigDecimal.valueOf(100).add(rate).divide(BigDecimal.valueOf(100));
        BigDecimal selling = inclusive ? price.divide(divisor, 2, RoundingMode.HALF_UP) : price;
        BigDecimal purchase = inclusive ? cost.divide(divisor, 2, RoundingMode.HALF_UP) : cost;
        // GST of one unit: the rate applied to that SellingPrice, kept to fractions of a paisa, as
        // the app adds the units' GST up before it rounds.
        BigDecimal tax = selling.multiply(rate).movePointLeft(2);
        BigDecimal actualSelling = inclusive ? selling.add(tax) : selling;
        BigDecimal actualPurchase = inclusive ? purchase.add(purchase.multiply(rate).movePointLeft(2)) : purchase;
        BigDecimal quantity = number(row, "CurrentQuantity");
        BigDecimal threshold = number(row, "ThresholdValue");

        item.addProperty("ID", id);
        item.addProperty("ProductCatalogueID", id);
        item.addProperty("MerchantID", text(row, "MerchantID"));
        item.addProperty("MerchantOutletID", text(row, "MerchantOutletID"));
        item.addProperty("Category", text(row, "Category"));
        item.addProperty("ProductDescription", text(row, "ProductDescription"));
        item.addProperty("ProductShortcode", text(row, "ProductShortcode"));
        item.addProperty("HSNCode", text(row, "HSNCode"));
        item.addProperty("QRorBarCode", text(row, "QRorBarCode"));
        item.addProperty("MaxRetailPrice", money(number(row, "MaxRetailPrice")));
        item.addProperty("SellingPrice", money(selling));
        item.addProperty("PurchasePrice", money(purchase));
        item.addProperty("ActualSellingPrice", money(actualSelling));
        item.addProperty("ActualPurchasePrice", money(actualPurchase));
        item.addProperty("CurrentQuantity", whole(quantity));
        item.addProperty("ThresholdValue", whole(threshold));

        BigDecimal half = tax.divide(BigDecimal.valueOf(2));
        item.addProperty("GSTTaxValue", money(rate));
        item.addProperty("CGST", money(rate.divide(BigDecimal.valueOf(2), 4, RoundingMode.HALF_UP)));
        item.addProperty("SGST", money(rate.divide(BigDecimal.valueOf(2), 4, RoundingMode.HALF_UP)));
        item.addProperty("IGST", money(rate));
        item.addProperty("CGSTAmount", exact(half));
        item.addProperty("SGSTAmount", exact(half));
        item.addProperty("IGSTAmount", exact(tax));
        item.addProperty("Amount", money(actualSelling));
        item.addProperty("GSTinclusive", inclusive);

        // Measurement unit names from the measurement table.
        JsonObject unit = find("measurementTypes", "UnitID", text(row, "MeasurementUnit"));
        item.addProperty("MeasurementType", unit != null ? text(unit, "MeasurementType") : text(row, "MeasurementType"));
        item.addProperty("MeasurementUnit", text(row, "MeasurementUnit"));
        item.addProperty("MeasurementUnitText", unit == null || !text(row, "MeasurementUnitText").isEmpty() ? text(row, "MeasurementUnitText") : text(unit, "Unit"));
        item.addProperty("UnitText", unit != null ? text(unit, "Unit") : text(row, "MeasurementUnitText"));
        item.addProperty("UnitFullText", unit != null ? text(unit, "UnitFullText") : text(row, "MeasurementUnitText"));

        // The product's discount: its name is shown, the price after it is the discount price.
        JsonObject discount = discountOf(row);
        if (discount != null) {
            BigDecimal percent = number(discount, "DiscountPercentValue");
            BigDecimal flat = number(discount, "DiscountValue");
            BigDecimal off = percent.signum() > 0
                    ? actualSelling.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                    : flat.min(actualSelling);
            item.addProperty("DiscountID", Integer.parseInt(text(discount, "ID")));
            // The app reads Discount as the offer's name (its label, and "Buy 1 Get 1" picks that rule).
            item.addProperty("Discount", text(discount, "DiscountName"));
            item.addProperty("DiscountValue", plain(percent.signum() > 0 ? percent : flat));
            item.addProperty("DiscountPrice", money(actualSelling.subtract(off)));
        } else {
            item.addProperty("DiscountID", 0);
            item.addProperty("Discount", "");
            item.addProperty("DiscountValue", "0");
            item.addProperty("DiscountPrice", "0");
        }

        // Stock at or below the reorder threshold: the product is flagged for the low-stock list and warning.
        boolean low = threshold.signum() > 0 && quantity.compareTo(threshold) <= 0;
        item.addProperty("DisThresholdqtyproduct_flg", low ? "1" : "0");
        item.addProperty("IsThresholdNotificationFlag", low);
        item.addProperty("IsFastercheckout", bool(row, "IsFastercheckout"));
        item.addProperty("ProductColorCode", text(row, "ProductColorCode"));
        JsonElement image = store.object("productImages").get(id);
        item.addProperty("ProductImage", image != null && image.isJsonObject() ? IMAGE_PATH + text(image.getAsJsonObject(), "FileName") : "");
        return item;
    }

    // ---- categories ----

    /** ?MerchantID=enc&OutletID=enc: the categories that hold at least one of the outlet's products. */
    private Response categoriesWithProducts(Request request) {
        String merchant = plainId(request.query.get("MerchantID"), request, "MerchantID");
        String outlet = plainId(request.query.get("OutletID"), request, null);
        Set<String> used = new LinkedHashSet<>();
        for (JsonObject row : products(merchant, outlet)) used.add(text(row, "Category"));
        JsonArray data = new JsonArray();
        for (JsonObject category : rows("categories")) {
            if (!ofMerchant(category, merchant) || !used.contains(text(category, "CatagoryID"))) continue;
            data.add(category(category));
        }
        return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
    }

    /** ?MerchantID=enc&OutletID=enc: every category of the merchant (the add-product screen's spinner). */
    private Response categories(Request request) {
        String merchant = plainId(request.query.get("MerchantID"), request, "MerchantID");
        JsonArray data = new JsonArray();
        for (JsonObject category : rows("categories")) {
            if (ofMerchant(category, merchant)) data.add(category(category));
        }
        return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
    }

    private static JsonObject category(JsonObject row) {
        JsonObject c = new JsonObject();
        c.addProperty("CatagoryID", Integer.parseInt(text(row, "CatagoryID")));
        c.addProperty("CatagoryName", text(row, "CatagoryName"));
        return c;
    }

    /** ?MerchantID=enc&OutletID=enc: the merchant's subcategories with their category; status 1 when there are none. */
    private Response subcategories(Request request) {
        String merchant = plainId(request.query.get("MerchantID"), request, "MerchantID");
        JsonArray data = new JsonArray();
        for (JsonObject row : rows("subcategories")) {
            if (!ofMerchant(row, merchant)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("SubCategoryId", Integer.parseInt(text(row, "SubCategoryId")));
            s.addProperty("SubCategoryName", text(row, "SubCategoryName"));
            s.addProperty("CategoryID", Integer.parseInt(text(row, "CategoryID")));
            data.add(s);
        }
        if (data.size() == 0) return Response.json(Json.obj("status", 1, "message", "No subcategories found", "data", data));
        return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
    }

    // ---- the add-product screen's other lists ----

    /** Every measurement unit, one row each, with its type. */
    private Response measurements(Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject row : rows("measurementTypes")) {
            JsonObject m = new JsonObject();
            m.addProperty("ID", Integer.parseInt(text(row, "ID")));
            m.addProperty("Unit", text(row, "Unit"));
            m.addProperty("UnitFullText", text(row, "UnitFullText"));
            m.addProperty("MeasurementType", text(row, "MeasurementType"));
            m.addProperty("MeasurementTypeID", Integer.parseInt(text(row, "MeasurementTypeID")));
            m.addProperty("UnitID", Integer.parseInt(text(row, "UnitID")));
            data.add(m);
        }
        return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
    }

    /** The GST rates, lowest first. */
    private Response taxRates(Request request) {
        List<BigDecimal> rates = new ArrayList<>();
        for (JsonObject row : rows("taxRates")) rates.add(number(row, "Taxrate"));
        rates.sort(BigDecimal::compareTo);
        JsonArray data = new JsonArray();
        for (BigDecimal rate : rates) {
            JsonObject r = new JsonObject();
            r.addProperty("Taxrate", rate);
            data.add(r);
        }
        return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
    }

    /** ?MerchantId=enc&OutletID=enc&DiscountID=enc&startindex=enc: the discounts a product may take (all, or the one asked for). */
    private Response discountNames(Request request) {
        String merchant = plainId(request.query.get("MerchantId"), request, "MerchantID");
        String outlet = plainId(request.query.get("OutletID"), request, null);
        String discountId = plainId(request.query.get("DiscountID"), request, null);
        JsonArray data = new JsonArray();
        for (JsonObject row : rows("discounts")) {
            if (!ofMerchant(row, merchant) || !ofOutlet(row, outlet)) continue;
            if (discountId != null && !"0".equals(discountId) && !discountId.equals(text(row, "ID"))) continue;
            JsonObject d = new JsonObject();
            d.addProperty("ID", Integer.parseInt(text(row, "ID")));
            d.addProperty("DiscountName", text(row, "DiscountName"));
            d.addProperty("DiscountCouponCode", text(row, "DiscountCouponCode"));
            d.addProperty("DiscountExpiryDate", text(row, "DiscountExpiryDate"));
            data.add(d);
        }
        return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
    }

    // ---- adding a product ----

    /**
     * {"productCatalogListObject":[{ID (enc, "0" = new), ProductName, ..., MerchantID, OutletID,
     * CategoryID, SubCategoryID, DiscountID (enc), ProductImage (Base64), FileName}]}: stores each
     * product (a new one, or the one with that ID) with its image.
     */
    private Response addOrUpdateProduct(Request request) {
        JsonElement list = request.json().get("productCatalogListObject");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Response.json(Json.obj("status", 1, "message", "No product given"));
        }
        int added = 0, updated = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String name = text(in, "ProductName").trim();
            if (name.isEmpty()) return Response.json(Json.obj("status", 1, "message", "Product name is required"));
            String merchant = plainId(text(in, "MerchantID"), request, "MerchantID");
            String outlet = plainId(text(in, "OutletID"), request, "OutletID");
            String category = plainId(text(in, "CategoryID"), request, null);
            if (category == null || find("categories", "CatagoryID", category) == null) {
                return Response.json(Json.obj("status", 1, "message", "Unknown category"));
            }
            String id = plainId(text(in, "ID"), request, null);
            JsonObject row = id == null || "0".equals(id) ? null : find("products", "ID", id);
            synchronized (store) {
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("ID", String.valueOf(nextProductId()));
                    store.table("products").add(row);
                    added++;
                } else {
                    updated++;
                }
                row.addProperty("MerchantID", merchant);
                row.addProperty("MerchantOutletID", outlet);
                row.addProperty("ProductName", name);
                for (String key : new String[]{"ProductDescription", "ProductShortcode", "HSNCode", "QRorBarCode",
                        "MeasurementUnitText", "Mfg_Date", "Exp_Date", "SerialNo", "IMEI_Number"}) {
                    row.addProperty(key, text(in, key).trim());
                }
                for (String key : new String[]{"CurrentQuantity", "ThresholdValue", "MaxRetailPrice", "PurchasePrice",
                        "SellingPrice", "GSTTaxValue", "MeasurementUnit"}) {
                    row.addProperty(key, plain(number(in, key)));
                }
                // The screen sends the measurement type's id; the catalogue carries its name.
                JsonObject type = find("measurementTypes", "MeasurementTypeID", text(in, "MeasurementType"));
                row.addProperty("MeasurementType", type != null ? text(type, "MeasurementType") : text(in, "MeasurementType"));
                row.addProperty("Category", category);
                row.addProperty("SubCategoryID", nonNull(plainId(text(in, "SubCategoryID"), request, null)));
                String discount = plainId(text(in, "DiscountID"), request, null);
                row.addProperty("DiscountID", discount == null || discount.isEmpty() ? "0" : discount);
                row.addProperty("GSTinclusive", bool(in, "GSTinclusive"));
                row.addProperty("IsFastercheckout", bool(in, "IsFastercheckout"));
                row.addProperty("IsRefund", bool(in, "IsRefund"));
                row.addProperty("Refund_Days", text(in, "Refund_Days"));

                String image = text(in, "ProductImage");
                if (!image.isEmpty()) {
                    Base64.getMimeDecoder().decode(image); // throws (500) when it is no Base64
                    JsonObject stored = new JsonObject();
                    stored.addProperty("FileName", fileName(text(row, "ID"), text(in, "FileName")));
                    stored.addProperty("Base64", image);
                    store.object("productImages").add(text(row, "ID"), stored);
                }
            }
        }
        String message = added > 0 ? "Product added successfully" : "Product updated successfully";
        return Response.json(Json.obj("status", 0, "message", message, "added", added, "updated", updated));
    }

    private long nextProductId() {
        long max = 0;
        for (JsonObject row : rows("products")) {
            try {
                max = Math.max(max, Long.parseLong(text(row, "ID")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't count
            }
        }
        return Math.max(max + 1, store.nextId("products"));
    }

    /** The stored name of a product's image: its id plus the extension of the name the app sent. */
    private static String fileName(String id, String sent) {
        int dot = sent.lastIndexOf('.');
        String ext = dot < 0 ? "png" : sent.substring(dot + 1).replaceAll("[^A-Za-z0-9]", "");
        return "product_" + id + "." + (ext.isEmpty() ? "png" : ext.toLowerCase());
    }

    // ---- images ----

    /** GET /ProductImages/{file}: the image stored with a product ("productImages": product id -> FileName, Base64). */
    private Response image(Request request) {
        String file = request.tail(IMAGE_PATH);
        String data = null;
        synchronized (store) {
            for (Map.Entry<String, JsonElement> e : store.object("productImages").entrySet()) {
                JsonObject stored = e.getValue().getAsJsonObject();
                if (text(stored, "FileName").equals(file)) data = text(stored, "Base64");
            }
        }
        if (data == null || data.isEmpty()) {
            return Response.status(404, "{\"status\":1,\"message\":\"No such image\"}");
        }
        String type = file.endsWith(".jpg") || file.endsWith(".jpeg") ? "image/jpeg" : "image/png";
        return Response.bytes(Base64.getMimeDecoder().decode(data), type);
    }

    // ---- store helpers ----

    /** The products of a merchant (and of an outlet, when one is given). */
    private List<JsonObject> products(String merchant, String outlet) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows("products")) {
            if (ofMerchant(row, merchant) && ofOutlet(row, outlet)) list.add(row);
        }
        return list;
    }

    private JsonObject discountOf(JsonObject product) {
        String id = text(product, "DiscountID");
        if (id.isEmpty() || "0".equals(id)) return null;
        return find("discounts", "ID", id);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.table(table)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String table, String field, String value) {
        return value == null || value.isEmpty() ? null : store.find(table, field, value);
    }

    private static boolean ofMerchant(JsonObject row, String merchant) {
        String m = text(row, "MerchantID");
        return merchant == null || m.isEmpty() || m.equals(merchant);
    }

    private static boolean ofOutlet(JsonObject row, String outlet) {
        String o = row.has("MerchantOutletID") ? text(row, "MerchantOutletID") : text(row, "OutletID");
        return outlet == null || outlet.isEmpty() || o.isEmpty() || o.equals(outlet);
    }

    /**
     * An id the app sends encrypted (and URL-encoded, in queries and JSON bodies alike), as plain
     * text. Falls back to the operator's own field (when one is named) when the value is missing.
     */
    private String plainId(String sent, Request request, String userField) {
        if (sent == null || sent.isEmpty()) {
            return userField == null || request.user == null ? null : request.user.get(userField);
        }
        return Crypto.plainId(sent).trim();
    }

    // ---- value helpers ----

    static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static BigDecimal number(JsonObject row, String key) {
        String t = text(row, key).trim();
        try {
            return t.isEmpty() ? BigDecimal.ZERO : new BigDecimal(t);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean bool(JsonObject row, String key) {
        String t = text(row, key).trim();
        return "true".equalsIgnoreCase(t) || "1".equals(t);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An amount to the paisa, or finer where it has fractions of a paisa. */
    private static String exact(BigDecimal v) {
        return v.setScale(Math.max(2, v.stripTrailingZeros().scale())).toPlainString();
    }

    private static String whole(BigDecimal v) {
        return v.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().scale() <= 0 ? v.setScale(0, RoundingMode.DOWN).toPlainString() : v.stripTrailingZeros().toPlainString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
