/*
 * Part of the stand-in merchant server (see StubServer): sale history, invoice detail (SMS/e-mail
 * and the printable page), outlet reports, credit, category-wise and stock reports, pending purchase
 * approvals, purchase history and the small-invoice (B2CS) summary. Every answer is computed from the
 * store's tables:
 *  - "invoices": one row per sale, in the shape the app reads back (objects.invoicehistory
 *    InvoiceHistoryList): ID, InvoiceNumber, FormattedInvoiceNumber, InvoiceDate ("dd/MM/yyyy
 *    HH:mm:ss"), InvoiceSubTotal, InvoiceTotalTax, InvoiceTotalCost, InvoiceDiscount, TotalCGST/SGST/
 *    IGST, Freight, PackagingCharges, Insurance, OtherCharges, InvoiceType, InvoiceStatus, Name, the
 *    GSTN/company/state fields, InvoiceItem[] (InvoiceItems: ProductCatalogueID, ProductName,
 *    ProductQuantity, SellingPrice, ItemTotal, Categoryid, CGST/SGST/IGST and their Amounts, ...),
 *    InvoicePaymentDetails[] (PaymentMethod, TransactionAmount, TransRefNumber, TransactionStatus,
 *    collectionAmount, dueAmount), InvoiceRefundItem[], InvoiceRefundPaymentDetails[],
 *    invoiceInternalInfo {MerchantOutletID, UserID, CustomerID, PaymentMode, InvoiceStatus,
 *    TransactionReference}, plus MerchantID and Customer {FName, LName, ContactNumber, ContactEmail}.
 *    A B2B row sold to this merchant by another one carries PurchaseMerchantID and ApprovalStatus
 *    ("Pending", "Approved", "Rejected").
 *  - "credit_collections": {InvoiceID, Amount} for each later collection of a credit balance.
 *  - "purchase_invoices": purchase invoices in the app's PurchaseInvoiceList shape, plus
 *    MerchantID and, when one came from an approval, SourceInvoiceID.
 *  - "products", "categories" (CatagoryID, CatagoryName), "sent_invoices" (outbox).
 * The outlets an internal merchant approves for (OUTLETUSER, getOutletInfoByMerchantID) are LoginArea's.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HistoryArea implements StubServer.Area {

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.route("GET", "/api/v1/getMerchantInvoicesHistoryFA", this::invoiceHistory);
        server.route("POST", "/api/v1/SendSMSInvoice", this::sendInvoice);
        server.open("GET", "/Admin/PrintInvoice", this::printInvoice);
        server.route("POST", "/api/v1/getOutletReport", this::outletReport);
        server.route("GET", "/api/v1/getCreditCusDetails", this::creditHistory);
        server.route("POST", "/api/v1/CategoryWiseReports", this::categoryWiseReport);
        server.route("GET", "/api/v1/device_GetStockReports", this::stockReport);
        server.route("GET", "/api/v1/gePendingApprovalSalePurchaseInvoicesForGST", this::pendingApprovals);
        server.route("POST", "/api/v1/setApproveDisApproveInvoice/", this::approve);
        server.route("GET", "/api/v1/getMerchantPurchaseInvoicesHistory", this::purchaseHistory);
        server.route("POST", "/api/v1/getsmallInvoiceDetailsForPushToGreenGST", this::smallInvoices);
    }

    // ---- sale history ----

    /** ?OutletID=enc&Status=All|Success|Initiated|Refund|Partial Refund&InvoiceID=enc("0" = every invoice). */
    private Response invoiceHistory(Request r) {
        String outlet = plain(r.query.get("OutletID"));
        String status = r.query.getOrDefault("Status", "All");
        String number = plain(r.query.get("InvoiceID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : outletInvoices(outlet)) {
            if (!statusMatches(status, str(row, "InvoiceStatus"))) continue;
            if (number != null && !number.isEmpty() && !number.equals("0") && !numberMatches(row, number)) continue;
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) data.add(historyEntry(row));
        return Response.json(Json.obj("status", 0, "message",
                data.size() > 0 ? "Invoice history details received successfully." : "No invoice found.", "data", data));
    }

    private static boolean statusMatches(String filter, String status) {
        if (filter.equalsIgnoreCase("All")) return true;
        if (status == null) return false;
        if (filter.equalsIgnoreCase("Refund")) return status.equalsIgnoreCase("Refund") || status.equalsIgnoreCase("Refunded");
        return status.equalsIgnoreCase(filter);
    }

    private static boolean numberMatches(JsonObject row, String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        for (String key : new String[]{"InvoiceNumber", "FormattedInvoiceNumber", "ID"}) {
            String v = str(row, key);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(t)) return true;
        }
        return false;
    }

    /** One invoice as the app's InvoiceHistoryList reads it: every text field present. */
    private static JsonObject historyEntry(JsonObject row) {
        JsonObject e = new JsonObject();
        for (String key : new String[]{"ID", "Name", "InvoiceNumber", "InvoiceDate", "SellingMerchantGSTN",
                "PurchaseMerchantGSTN", "InvoiceType", "PaymentMode", "InvoiceStatus", "SellingMerchantCompanyName",
                "PurchaseMerchantCompanyName", "SellingState", "SellingStateCode", "PurchaseState", "PurchaseStateCode",
                "TransportationMode", "VehicleNo", "BillingAddress", "ShippingAddress", "OutletName",
                "FormattedInvoiceNumber", "TransactionReference", "TokenNo"}) {
            String v = str(row, key);
            e.addProperty(key, v == null ? "" : v);
        }
        for (String key : new String[]{"InvoiceSubTotal", "InvoiceTotalTax", "InvoiceTotalCost", "InvoiceDiscount",
                "TotalCGST", "TotalSGST", "TotalIGST", "Freight", "PackagingCharges", "Insurance", "OtherCharges"}) {
            e.addProperty(key, money(num(row, key)));
        }
        if (str(row, "PaymentMode") == null) {
            JsonArray pays = arr(row, "InvoicePaymentDetails");
            e.addProperty("PaymentMode", pays.size() > 0 ? str(pays.get(0).getAsJsonObject(), "PaymentMethod") : "");
        }
        for (String key : new String[]{"InvoiceItem", "InvoicePaymentDetails", "InvoiceRefundItem", "InvoiceRefundPaymentDetails"}) {
            e.add(key, arr(row, key).deepCopy());
        }
        if (row.has("invoiceInternalInfo")) e.add("invoiceInternalInfo", row.get("invoiceInternalInfo").deepCopy());
        return e;
    }

    // ---- invoice detail: send by SMS/e-mail, the printable page ----

    /** ?InvoiceID=b64(number)&Mobile=b64&Email=b64&MerchantID=b64: queues the message in "sent_invoices". */
    private Response sendInvoice(Request r) {
        String number = unb64(r.query.get("InvoiceID"));
        String mobile = unb64(r.query.get("Mobile"));
        String email = unb64(r.query.get("Email"));
        JsonObject row = invoiceByNumber(number);
        if (row == null) return Response.json(Json.obj("status", 1, "message", "Invoice not found."));
        if (mobile.isEmpty() && email.isEmpty()) return Response.json(Json.obj("status", 1, "message", "Enter customer information"));
        String text = "Invoice " + number + " dated " + str(row, "InvoiceDate") + " for Rs " + money(num(row, "InvoiceTotalCost"))
                + ": /Admin/PrintInvoice?InvoiceId=" + r.query.get("InvoiceID");
        JsonObject sent = new JsonObject();
        sent.addProperty("InvoiceNumber", number);
        sent.addProperty("Mobile", mobile);
        sent.addProperty("Email", email);
        sent.addProperty("MerchantID", unb64(r.query.get("MerchantID")));
        sent.addProperty("Text", text);
        store.table("sent_invoices").add(sent);
        List<String> to = new ArrayList<>();
        if (!mobile.isEmpty()) to.add("SMS to " + mobile);
        if (!email.isEmpty()) to.add("e-mail to " + email);
        return Response.json(Json.obj("status", 0, "message", "Invoice sent: " + String.join(", ", to) + "."));
    }

    /** ?InvoiceId=b64(number): the invoice as an HTML page (the app prints it through a WebView). */
    private Response printInvoice(Request r) {
        String number = unb64(r.query.get("InvoiceId"));
        JsonObject row = invoiceByNumber(number);
        if (row == null) return Response.status(404, "<html><body>Invoice not found</body></html>");
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Invoice ").append(esc(number))
                .append("</title></head><body><h2>").append(esc(str(row, "SellingMerchantCompanyName"))).append("</h2>")
                .append("<p>GSTN: ").append(esc(str(row, "SellingMerchantGSTN"))).append("</p>")
                .append("<p>Invoice: ").append(esc(number)).append("<br>Date: ").append(esc(str(row, "InvoiceDate")))
                .append("<br>Customer: ").append(esc(str(row, "Name"))).append("</p>")
                .append("<table border=\"1\"><tr><th>Item</th><th>Qty</th><th>Price</th><th>Total</th></tr>");
        for (JsonElement el : arr(row, "InvoiceItem")) {
            JsonObject it = el.getAsJsonObject();
            h.append("<tr><td>").append(esc(str(it, "ProductName"))).append("</td><td>").append(esc(str(it, "ProductQuantity")))
                    .append("</td><td>").append(money(num(it, "SellingPrice"))).append("</td><td>").append(money(num(it, "ItemTotal")))
                    .append("</td></tr>");
        }
        h.append("</table><p>Sub total: ").append(money(num(row, "InvoiceSubTotal")))
                .append("<br>GST: ").append(money(num(row, "InvoiceTotalTax")))
                .append("<br>Discount: ").append(money(num(row, "InvoiceDiscount")))
                .append("<br><b>Total: ").append(money(num(row, "InvoiceTotalCost"))).append("</b></p>");
        for (JsonElement el : arr(row, "InvoicePaymentDetails")) {
            JsonObject p = el.getAsJsonObject();
            h.append("<p>Paid by ").append(esc(str(p, "PaymentMethod"))).append(": ").append(money(num(p, "TransactionAmount"))).append("</p>");
        }
        return Response.html(h.append("</body></html>").toString());
    }

    // ---- outlet report (Sale / Purchase) ----

    /** Body {ReportType, FromDate, ToDate (yyyy-MM-dd), MerchantId, MerchantOutLetId (encrypted, URL-encoded)}. */
    private Response outletReport(Request r) {
        JsonObject b = r.json();
        String type = str(b, "ReportType");
        String from = str(b, "FromDate"), to = str(b, "ToDate");
        long[] range = dayRange(from, to);
        if (range == null) return Response.json(Json.obj("status", 1, "message", "Invalid date range."));
        List<JsonObject> rows = new ArrayList<>();
        if ("Purchase".equalsIgnoreCase(type)) {
            String merchant = plain(str(b, "MerchantId"));
            for (JsonElement el : store.table("purchase_invoices")) {
                JsonObject row = el.getAsJsonObject();
                if (merchant != null && !merchant.equals(str(row, "MerchantID"))) continue;
                if (inRange(row, range)) rows.add(row);
            }
        } else {
            for (JsonObject row : outletInvoices(plain(str(b, "MerchantOutLetId")))) {
                if (inRange(row, range) && isCompleted(row)) rows.add(row);
            }
        }
        double sub = 0, gst = 0, other = 0, total = 0, discount = 0;
        Map<String, double[]> modes = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            sub += num(row, "InvoiceSubTotal");
            gst += num(row, "InvoiceTotalTax");
            other += num(row, "Freight") + num(row, "PackagingCharges") + num(row, "Insurance") + num(row, "OtherCharges");
            total += num(row, "InvoiceTotalCost");
            discount += num(row, "InvoiceDiscount");
            for (JsonElement el : arr(row, "InvoicePaymentDetails")) {
                JsonObject p = el.getAsJsonObject();
                double[] m = modes.computeIfAbsent(str(p, "PaymentMethod").toUpperCase(Locale.ROOT), k -> new double[2]);
                m[0] += 1;
                m[1] += num(p, "TransactionAmount");
            }
        }
        JsonArray payments = new JsonArray();
        for (Map.Entry<String, double[]> m : modes.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("PaymentOptionName", m.getKey());
            p.addProperty("TransactionCount", String.valueOf((long) m.getValue()[0]));
            p.addProperty("TransactionValue", money(m.getValue()[1]));
            payments.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("InvoiceCount", String.valueOf(rows.size()));
        data.addProperty("InvoiceSubTotal", money(sub));
        data.addProperty("InvoiceTotalGST", money(gst));
        data.addProperty("InvoiceOtherCost", money(other));
        data.addProperty("InvoiceTotalCost", money(total));
        data.addProperty("DiscountPrice", money(discount));
        data.addProperty("ReportType", type);
        data.addProperty("FromDate", from);
        data.addProperty("ToDate", to);
        data.add("PaymentReport", payments);
        return Response.json(Json.obj("status", 0, "message", type + " report received successfully.", "data", data));
    }

    // ---- credit report ----

    /** ?MerchantId=enc&OutletID=enc: each credit invoice of the outlet that still has a balance. */
    private Response creditHistory(Request r) {
        String outlet = plain(r.query.get("OutletID"));
        JsonArray details = new JsonArray();
        for (JsonObject row : outletInvoices(outlet)) {
            double due = 0;
            boolean credit = false;
            for (JsonElement el : arr(row, "InvoicePaymentDetails")) {
                JsonObject p = el.getAsJsonObject();
                if (!"CREDIT".equalsIgnoreCase(str(p, "PaymentMethod"))) continue;
                credit = true;
                due += p.has("dueAmount") ? num(p, "dueAmount") : num(p, "TransactionAmount");
            }
            if (!credit) continue;
            String id = str(row, "ID");
            for (JsonElement el : store.table("credit_collections")) {
                JsonObject c = el.getAsJsonObject();
                if (id != null && id.equals(str(c, "InvoiceID"))) due -= num(c, "Amount");
            }
            double total = num(row, "InvoiceTotalCost");
            if (due < 0.005) continue;
            JsonObject customer = row.has("Customer") && row.get("Customer").isJsonObject() ? row.getAsJsonObject("Customer") : new JsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("InvoiceID", (long) num(row, "ID"));
            d.addProperty("InvoiceNumber", str(row, "InvoiceNumber"));
            String name = (nz(str(customer, "FName")) + " " + nz(str(customer, "LName"))).trim();
            d.addProperty("CustomerName", name.isEmpty() ? nz(str(row, "Name")) : name);
            d.addProperty("ContactNumber", nz(str(customer, "ContactNumber")));
            d.addProperty("ContactEmail", nz(str(customer, "ContactEmail")));
            d.addProperty("InvoiceTotalCost", round2(total));
            d.addProperty("CollectedAmount", round2(total - due));
            d.addProperty("BalanceAmount", round2(due));
            details.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("dtcreditdetails", details);
        return Response.json(Json.obj("status", 0, "message", "Credit details received successfully.", "data", data));
    }

    // ---- category-wise and stock reports ----

    /** ?OutletId=enc&MerchantID=enc&CategoryID=(plain, "0" = all)&StartDate&EndDate (yyyy-MM-dd)&OperatorUID=enc. */
    private Response categoryWiseReport(Request r) {
        String outlet = plain(r.query.get("OutletId"));
        String category = r.query.getOrDefault("CategoryID", "0");
        long[] range = dayRange(r.query.get("StartDate"), r.query.get("EndDate"));
        if (range == null) return Response.json(Json.obj("status", 1, "message", "Invalid date range."));
        Map<String, double[]> byCategory = new LinkedHashMap<>();
        Map<String, double[]> byProduct = new LinkedHashMap<>();
        for (JsonObject item : soldItems(outlet, range)) {
            String cat = nz(str(item, "Categoryid"));
            if (!category.equals("0") && !category.equals(cat)) continue;
            double qty = num(item, "ProductQuantity"), amount = num(item, "ItemTotal");
            add(byCategory, categoryName(cat), qty, amount);
            add(byProduct, nz(str(item, "ProductName")), qty, amount);
        }
        JsonObject data = new JsonObject();
        data.add("CategoryReports", reportRows(byCategory, "CatagoryName"));
        data.add("ProductReports", reportRows(byProduct, "ProductName"));
        return Response.json(Json.obj("status", 0, "message", "Category wise report received successfully.", "data", data));
    }

    /** ?MerchantId=enc&OutletId=enc&SearchName=&StartDate&EndDate&CatagoryId=enc("0" = all). */
    private Response stockReport(Request r) {
        String outlet = plain(r.query.get("OutletId"));
        String merchant = plain(r.query.get("MerchantId"));
        String category = plain(r.query.get("CatagoryId"));
        String search = r.query.getOrDefault("SearchName", "").trim().toLowerCase(Locale.ROOT);
        long[] range = dayRange(r.query.get("StartDate"), r.query.get("EndDate"));
        if (range == null) return Response.json(Json.obj("status", 1, "message", "Invalid date range."));
        List<JsonObject> sold = soldItems(outlet, range);
        JsonArray data = new JsonArray();
        for (JsonElement el : store.table("products")) {
            JsonObject p = el.getAsJsonObject();
            String pm = str(p, "MerchantID");
            if (merchant != null && pm != null && !pm.equals(merchant)) continue;
            String cat = nz(first(p, "Category", "CatagoryID", "Categoryid"));
            if (category != null && !category.equals("0") && !category.equals(cat)) continue;
            String name = nz(str(p, "ProductName"));
            if (!search.isEmpty() && !name.toLowerCase(Locale.ROOT).contains(search)) continue;
            String id = nz(first(p, "ProductCatalogueID", "ID"));
            double qty = 0, amount = 0;
            for (JsonObject item : sold) {
                String itemId = str(item, "ProductCatalogueID");
                if (itemId != null ? itemId.equals(id) : name.equalsIgnoreCase(str(item, "ProductName"))) {
                    qty += num(item, "ProductQuantity");
                    amount += num(item, "ItemTotal");
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("ProductName", name);
            s.addProperty("CatagoryName", categoryName(cat));
            s.addProperty("SellingPrice", round2(num(p, "SellingPrice")));
            s.addProperty("MeasurementUnitText", nz(str(p, "MeasurementUnitText")));
            s.addProperty("CurrentStockQuantity", num(p, "CurrentQuantity"));
            s.addProperty("StockQuantitySold", qty);
            s.addProperty("Amount", round2(amount));
            s.addProperty("MRP", round2(num(p, "MaxRetailPrice")));
            data.add(s);
        }
        return Response.json(Json.obj("status", 0, "message", "Stock report received successfully.", "data", data));
    }

    // ---- pending purchase approvals ----

    /** The B2B invoices other merchants sold to the operator's merchant that wait for its approval. */
    private Response pendingApprovals(Request r) {
        String merchant = merchantOf(r);
        JsonArray data = new JsonArray();
        for (JsonElement el : store.table("invoices")) {
            JsonObject row = el.getAsJsonObject();
            if (merchant == null || !merchant.equals(str(row, "PurchaseMerchantID"))) continue;
            if (!"Pending".equalsIgnoreCase(str(row, "ApprovalStatus"))) continue;
            JsonObject m = historyEntry(row);
            m.addProperty("MerchantID", nz(str(row, "MerchantID")));
            m.addProperty("InvoiceTime", time(row) == 0 ? "" : new SimpleDateFormat("HH:mm:ss").format(new Date(time(row))));
            m.remove("InvoicePaymentDetails");
            m.remove("InvoiceRefundItem");
            m.remove("InvoiceRefundPaymentDetails");
            m.remove("invoiceInternalInfo");
            data.add(m);
        }
        return Response.json(Json.obj("status", 0, "message", data.size() + " invoice(s) pending approval.", "data", data));
    }

    /** /setApproveDisApproveInvoice/{outletId} with {approveStatus: [{InvoiceID, isApproved}]}. */
    private Response approve(Request r) {
        String merchant = merchantOf(r);
        JsonArray list = r.json().has("approveStatus") ? r.json().getAsJsonArray("approveStatus") : new JsonArray();
        int approved = 0, rejected = 0;
        for (JsonElement el : list) {
            JsonObject a = el.getAsJsonObject();
            JsonObject row = store.find("invoices", "ID", str(a, "InvoiceID"));
            if (row == null || merchant == null || !merchant.equals(str(row, "PurchaseMerchantID"))) {
                return Response.json(Json.obj("status", 1, "message", "Invoice " + str(a, "InvoiceID") + " is not waiting for your approval."));
            }
            String decision = str(a, "isApproved");
            synchronized (store) {
                row.addProperty("ApprovalStatus", decision);
                if ("Approved".equalsIgnoreCase(decision)) {
                    store.table("purchase_invoices").add(purchaseFrom(row, merchant));
                    approved++;
                } else {
                    rejected++;
                }
            }
        }
        if (approved + rejected == 0) return Response.json(Json.obj("status", 1, "message", "Please select Invoice"));
        return Response.json(Json.obj("status", 0, "message", approved + " invoice(s) approved, " + rejected + " rejected."));
    }

    /** An approved sale invoice of another merchant becomes a purchase invoice of this one. */
    private JsonObject purchaseFrom(JsonObject row, String merchant) {
        JsonObject p = new JsonObject();
        p.addProperty("ID", String.valueOf(store.nextId("purchase_invoice")));
        for (String key : new String[]{"InvoiceNumber", "InvoiceSubTotal", "InvoiceTotalTax", "InvoiceTotalCost",
                "InvoiceDiscount", "SellingMerchantGSTN", "PurchaseMerchantGSTN", "InvoiceType", "SellingMerchantCompanyName",
                "PurchaseMerchantCompanyName", "SellingState", "SellingStateCode", "PurchaseState", "PurchaseStateCode",
                "TransportationMode", "VehicleNo", "BillingAddress", "ShippingAddress", "TotalCGST", "TotalSGST", "TotalIGST",
                "Freight", "PackagingCharges", "Insurance", "OtherCharges"}) {
            p.addProperty(key, nz(str(row, key)));
        }
        // Purchase invoices carry the day alone ("dd-MM-yyyy", as the purchase list parses it) and the time apart.
        p.addProperty("InvoiceDate", time(row) == 0 ? "" : new SimpleDateFormat("dd-MM-yyyy").format(new Date(time(row))));
        p.addProperty("InvoiceTime", time(row) == 0 ? "" : new SimpleDateFormat("HH:mm:ss").format(new Date(time(row))));
        p.addProperty("MerchantID", merchant);
        p.addProperty("SourceInvoiceID", str(row, "ID"));
        JsonArray items = new JsonArray();
        for (JsonElement el : arr(row, "InvoiceItem")) {
            JsonObject it = el.getAsJsonObject();
            JsonObject pi = new JsonObject();
            pi.addProperty("ID", nz(str(it, "ID")));
            pi.addProperty("PurchaseInvoiceID", p.get("ID").getAsString());
            pi.addProperty("PurchaseQuantity", nz(str(it, "ProductQuantity")));
            pi.addProperty("Price", nz(str(it, "SellingPrice")));
            for (String key : new String[]{"ProductCatalogueID", "ProductName", "ProductDescription", "ProductShortcode", "HSNCode",
                    "GSTValue", "ItemTotal", "CGST", "SGST", "IGST", "CGSTAmount", "SGSTAmount", "IGSTAmount", "Discount"}) {
                pi.addProperty(key, nz(str(it, key)));
            }
            items.add(pi);
        }
        p.add("purchaseInvoicesItems", items);
        return p;
    }

    // ---- purchase history ----

    /** ?OutletID=enc/{invoice number, 0 = all}: the merchant's purchase invoices. */
    private Response purchaseHistory(Request r) {
        String raw = r.query.getOrDefault("OutletID", "");
        int slash = raw.lastIndexOf('/');
        String number = slash < 0 ? "0" : raw.substring(slash + 1);
        String merchant = merchantOf(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement el : store.table("purchase_invoices")) {
            JsonObject row = el.getAsJsonObject();
            if (merchant != null && !merchant.equals(str(row, "MerchantID"))) continue;
            if (!number.equals("0") && !number.equals(str(row, "ID")) && !nz(str(row, "InvoiceNumber")).contains(number)) continue;
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) data.add(row.deepCopy());
        return Response.json(Json.obj("status", 0, "message", "Purchase invoice history received successfully.", "data", data));
    }

    // ---- small (B2CS) invoice summary ----

    /** Body {FromDate, ToDate} (yyyy-MM-dd): the B2C sales of the operator's outlet summed per tax rate. */
    private Response smallInvoices(Request r) {
        JsonObject b = r.json();
        long[] range = dayRange(str(b, "FromDate"), str(b, "ToDate"));
        if (range == null) return Response.json(Json.obj("status", 1, "message", "Invalid date range."));
        Map<String, double[]> rates = new LinkedHashMap<>();
        for (JsonObject row : outletInvoices(outletOf(r))) {
            if (!"B2C".equalsIgnoreCase(str(row, "InvoiceType")) || !inRange(row, range) || !isCompleted(row)) continue;
            for (JsonElement el : arr(row, "InvoiceItem")) {
                JsonObject it = el.getAsJsonObject();
                double rate = it.has("IGST") ? num(it, "IGST") : num(it, "GSTValue");
                double[] t = rates.computeIfAbsent(trim(rate), k -> new double[4]);
                double cgst = num(it, "CGSTAmount"), sgst = num(it, "SGSTAmount"), igst = num(it, "IGSTAmount");
                double taxable = it.has("SellingPrice") ? num(it, "SellingPrice") * num(it, "ProductQuantity") : num(it, "ItemTotal") - cgst - sgst - igst;
                t[0] += taxable;
                t[1] += cgst;
                t[2] += sgst;
                t[3] += igst;
            }
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, double[]> e : rates.entrySet()) {
            JsonObject it = new JsonObject();
            it.addProperty("rate", e.getKey());
            it.addProperty("taxable_value", money(e.getValue()[0]));
            it.addProperty("cgst_amount", money(e.getValue()[1]));
            it.addProperty("sgst_amount", money(e.getValue()[2]));
            it.addProperty("igst_amount", money(e.getValue()[3]));
            items.add(it);
        }
        JsonObject invoice = new JsonObject();
        invoice.add("items", items);
        JsonObject data = new JsonObject();
        data.add("B2CS_Invoice", invoice);
        return Response.json(Json.obj("status", 0, "message", "Small invoice details received successfully.", "data", data));
    }

    // ---- helpers ----

    /** The invoices of an outlet (all of them when the outlet is unknown). */
    private List<JsonObject> outletInvoices(String outlet) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonElement el : store.table("invoices")) {
                JsonObject row = el.getAsJsonObject();
                if (row.has("PurchaseMerchantID")) continue; // sold to us by another merchant
                JsonObject info = row.has("invoiceInternalInfo") && row.get("invoiceInternalInfo").isJsonObject()
                        ? row.getAsJsonObject("invoiceInternalInfo") : new JsonObject();
                if (outlet != null && !outlet.isEmpty() && !outlet.equals(str(info, "MerchantOutletID"))) continue;
                rows.add(row);
            }
        }
        return rows;
    }

    /** The items sold by an outlet in the day range, less what was refunded of each. */
    private List<JsonObject> soldItems(String outlet, long[] range) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : outletInvoices(outlet)) {
            if (!inRange(row, range) || !isCompleted(row)) continue;
            for (JsonElement el : arr(row, "InvoiceItem")) {
                JsonObject it = el.getAsJsonObject().deepCopy();
                for (JsonElement rel : arr(row, "InvoiceRefundItem")) {
                    JsonObject ref = rel.getAsJsonObject();
                    if (nz(str(ref, "InvoiceItemID")).equals(nz(str(it, "ID")))) {
                        // the item's own share: its total * refunded / sold (read before the quantity drops)
                        it.addProperty("ItemTotal", num(it, "ItemTotal") - num(it, "ItemTotal") * num(ref, "CancelledQuantity") / num(it, "ProductQuantity"));
                        it.addProperty("ProductQuantity", num(it, "ProductQuantity") - num(ref, "CancelledQuantity"));
                    }
                }
                items.add(it);
            }
        }
        return items;
    }

    private static boolean isCompleted(JsonObject row) {
        String s = str(row, "InvoiceStatus");
        return s == null || !(s.equalsIgnoreCase("Initiated") || s.equalsIgnoreCase("Failed"));
    }

    private JsonObject invoiceByNumber(String number) {
        if (number == null || number.isEmpty()) return null;
        synchronized (store) {
            for (JsonElement el : store.table("invoices")) {
                JsonObject row = el.getAsJsonObject();
                if (number.equalsIgnoreCase(str(row, "InvoiceNumber")) || number.equalsIgnoreCase(str(row, "FormattedInvoiceNumber"))) return row;
            }
        }
        return null;
    }

    private String categoryName(String id) {
        JsonObject c = id == null || id.isEmpty() ? null : store.find("categories", "CatagoryID", id);
        return c == null ? (id == null || id.isEmpty() ? "Uncategorised" : id) : nz(str(c, "CatagoryName"));
    }

    private static void add(Map<String, double[]> m, String key, double qty, double amount) {
        double[] t = m.computeIfAbsent(key, k -> new double[2]);
        t[0] += qty;
        t[1] += amount;
    }

    private static JsonArray reportRows(Map<String, double[]> m, String nameKey) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, double[]> e : m.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(nameKey, e.getKey());
            o.addProperty("ProductQuantity", e.getValue()[0]);
            o.addProperty("ItemTotal", round2(e.getValue()[1]));
            a.add(o);
        }
        return a;
    }

    /** The operator's merchant id, from the user row of the bearer token. */
    private static String merchantOf(Request r) {
        return r.user == null ? null : first(r.user.row, "MerchantID", "MerchantId");
    }

    private static String outletOf(Request r) {
        return r.user == null ? null : first(r.user.row, "OutletID", "OutletId");
    }

    /**
     * An id the app sent AES-encrypted, in plain text. Query values come URL-decoded by Request; the
     * report screens put the URL-encoded cipher text into a JSON body, which Crypto.plainId decodes (Base64
     * holds no '%').
     */
    private static String plain(String encrypted) {
        return encrypted == null || encrypted.isEmpty() ? encrypted : Crypto.plainId(encrypted);
    }

    private static String unb64(String s) {
        if (s == null || s.isEmpty()) return "";
        try {
            return new String(Base64.getMimeDecoder().decode(s.replace(' ', '+')), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final String[] DATE_FORMATS = {"dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy", "yyyy-MM-dd", "dd-MM-yyyy"};

    private static long time(JsonObject row) {
        String d = str(row, "InvoiceDate");
        if (d == null) return 0;
        for (String f : DATE_FORMATS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f);
                sdf.setLenient(false);
                return sdf.parse(d.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /** [start of first day, start of the day after the last], or null when a date is missing or bad. */
    private static long[] dayRange(String from, String to) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setLenient(false);
            long start = sdf.parse(from).getTime();
            long end = sdf.parse(to).getTime() + 24L * 3600 * 1000;
            return end > start ? new long[]{start, end} : null;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static boolean inRange(JsonObject row, long[] range) {
        long t = time(row);
        return t >= range[0] && t < range[1];
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (v != null) return v;
        }
        return null;
    }

    private static double num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isBlank()) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A rate without trailing zeros: 18.0 -> "18", 2.5 -> "2.5". */
    private static String trim(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String esc(String s) {
        return nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
