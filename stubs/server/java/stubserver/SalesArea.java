/*
 * Part of the stand-in merchant server (see StubServer): selling and payment. Stores the invoices
 * of the checkout (insertInvoiceDetails) with their items and payments and takes the sold quantities
 * off the stock, takes refunds (refundedInvoiceItems) and puts refunded quantities back when the
 * operator replenishes, records later collections of a credit balance, answers the cart's coupons
 * (Device_GetDiscountDetailsByOutletId) and additional-discount flags (Device_getOperatorFlagListAPI),
 * the customer lookups of the payment screens, the outlet's UPI/QR payment options (getPSPList) and
 * the merchant's own payment modes (list, add/update, delete).
 * Tables:
 *  - "invoices": one row per sale in the shape the app reads back (objects.invoicehistory
 *    InvoiceHistoryList, see HistoryArea): ID, InvoiceNumber, FormattedInvoiceNumber, InvoiceDate
 *    ("dd/MM/yyyy HH:mm:ss"), the sums, InvoiceItem[], InvoicePaymentDetails[], InvoiceRefundItem[],
 *    InvoiceRefundPaymentDetails[], invoiceInternalInfo, Customer, MerchantID.
 *  - "products" (ID, CurrentQuantity, ...): the stock that sales and refunds change.
 *  - "credit_collections": {InvoiceID, Amount, PaymentMethod, TransRefNumber, Date}.
 *  - "customers": the buyers met at checkout (ID, FName, LName, CompanyName, GSTN, ContactNumber,
 *    ContactEmail, BillingAddress, ShippingAddress, Pincode, FreightCharges, PackgingCharges,
 *    InsuranceCharges, MerchantID).
 *  - "discounts": coupons and product discounts (ID, DiscountName, DiscountPercentValue,
 *    DiscountValue, MaxDiscountValue, MinDiscountValue, DiscountCouponCode, DiscountExpiryDate
 *    ("dd-MM-yyyy"), categoriestype "1" flat / "2" percent, Cart 1 for a coupon on the whole cart,
 *    CatagoryID, productid, Applydiscount, OutletID).
 *  - "operatorFlags": per operator (UID) the additional-discount flags and preset lists.
 *  - "pspList": the outlet's payment options (PaymentTypeModel: ID, PSPTitle, PSPType, PSPAccount, ..., OutletID).
 *  - "paymentModes": the merchant's own modes {ID, PaymentModeName, IsActive, MerchantID}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

final class SalesArea implements StubServer.Area {

    private static final String API = "/api/v1/";

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.route("POST", API + "insertInvoiceDetails", this::insertInvoice);
        server.route("POST", API + "refundedInvoiceItems", this::refund);
        server.route("POST", API + "UpdateCreditDeuAmountAPI", this::collectCredit);
        server.route("GET", API + "Device_GetDiscountDetailsByOutletId", this::coupons);
        server.route("GET", API + "Device_getOperatorFlagListAPI", this::operatorFlags);
        server.route("GET", API + "getCustmerDetails/", this::customer);
        server.route("GET", API + "getAllCustmerDetails", this::customers);
        server.route("GET", API + "getPSPList", this::pspList);
        server.route("GET", API + "Device_getAdditionalPaymentMode", this::paymentModes);
        server.route("POST", API + "device_addupdatepayment", this::addOrUpdatePaymentMode);
        server.route("POST", API + "device_deletepayment", this::deletePaymentMode);
    }

    // ---- checkout ----

    /**
     * {salesPurchaseInvoices, invoiceInternalInfo, Customer, salesInvoiceItems[], InvoicePaymentDetails[]}
     * with the ids AES-encrypted and URL-encoded: stores the invoice, takes the sold quantities off
     * the stock and answers data "ID:InvoiceNumber:TransactionReference:FormattedInvoiceNumber"
     * (the app keeps part 1 as the reference it sends and prints, part 3 as the one it shows).
     */
    private Response insertInvoice(Request r) {
        return insertInvoice(r, r.json());
    }

    /** Also MainArea's upload of the invoices kept offline (insertBulkSaleInvoices). */
    Response insertInvoice(Request r, JsonObject body) {
        JsonObject sale = obj(body, "salesPurchaseInvoices");
        JsonObject info = obj(body, "invoiceInternalInfo");
        JsonObject buyer = obj(body, "Customer");
        JsonArray items = arr(body, "salesInvoiceItems");
        JsonArray payments = arr(body, "InvoicePaymentDetails");
        if (items.size() == 0) return fail("The invoice has no items.");
        if (payments.size() == 0) return fail("The invoice has no payment.");

        synchronized (store) {
            long id = nextId("invoices", "ID");
            String number = "INV-" + id;
            String merchant = first(plain(str(buyer, "MerchantID")), userField(r, "MerchantID"));
            String outlet = first(plain(str(info, "MerchantOutletID")), userField(r, "OutletID"));
            String reference = first(str(info, "TransactionReference"), "TXN" + id);

            JsonObject row = new JsonObject();
            row.addProperty("ID", String.valueOf(id));
            row.addProperty("InvoiceNumber", number);
            row.addProperty("FormattedInvoiceNumber", number);
            row.addProperty("InvoiceDate", invoiceDate(str(sale, "InvoiceDate"), str(sale, "InvoiceTime")));

            // The sums: the items' totals and taxes, the charges and discounts as the app gives them.
            BigDecimal subTotal = BigDecimal.ZERO, cgst = BigDecimal.ZERO, sgst = BigDecimal.ZERO, igst = BigDecimal.ZERO;
            JsonArray stored = new JsonArray();
            long itemId = nextItemId();
            for (JsonElement e : items) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("ID", String.valueOf(itemId++));
                item.addProperty("SalesInvoiceID", String.valueOf(id));
                item.addProperty("ProductCatalogueID", plain(str(in, "ProductCatalogueID")));
                for (String key : new String[]{"ProductQuantity", "ProductName", "ProductDescription", "ProductShortcode", "HSNCode",
                        "GSTValue", "MeasurementUnitText", "Discount_String"}) {
                    item.addProperty(key, nz(str(in, key)));
                }
                for (String key : new String[]{"CGST", "SGST", "IGST", "CGSTAmount", "SGSTAmount", "IGSTAmount", "MaxRetailPrice",
                        "SellingPrice", "Discount", "ItemTotal", "ActualSellingPrice", "DiscountPrice", "DiscountValue"}) {
                    item.addProperty(key, money(num(in, key)));
                }
                item.addProperty("Categoryid", plain(str(in, "categoryID")));
                item.addProperty("DiscountID", first(plain(str(in, "DiscountID")), "0"));
                stored.add(item);
                subTotal = subTotal.add(num(in, "ItemTotal"));
                cgst = cgst.add(num(in, "CGSTAmount"));
                sgst = sgst.add(num(in, "SGSTAmount"));
                igst = igst.add(num(in, "IGSTAmount"));
                changeStock(item.get("ProductCatalogueID").getAsString(), num(in, "ProductQuantity").negate());
            }
            row.addProperty("InvoiceSubTotal", money(has(sale, "InvoiceSubTotal") ? num(sale, "InvoiceSubTotal") : subTotal));
            row.addProperty("InvoiceTotalTax", money(has(sale, "InvoiceTotalTax") ? num(sale, "InvoiceTotalTax") : cgst.add(sgst).add(igst)));
            row.addProperty("InvoiceTotalCost", money(num(sale, "InvoiceTotalCost")));
            row.addProperty("InvoiceDiscount", money(num(sale, "InvoiceDiscount")));
            row.addProperty("TotalCGST", money(has(sale, "TotalCGST") ? num(sale, "TotalCGST") : cgst));
            row.addProperty("TotalSGST", money(has(sale, "TotalSGST") ? num(sale, "TotalSGST") : sgst));
            row.addProperty("TotalIGST", money(has(sale, "TotalIGST") ? num(sale, "TotalIGST") : igst));
            for (String key : new String[]{"Freight", "PackagingCharges", "Insurance", "OtherCharges", "AdditionalDiscountAmount",
                    "ProductDiscount", "CouponDiscount"}) {
                row.addProperty(key, money(num(sale, key)));
            }
            for (String key : new String[]{"SellingMerchantGSTN", "PurchaseMerchantGSTN", "SellingMerchantCompanyName",
                    "PurchaseMerchantCompanyName", "SellingState", "SellingStateCode", "PurchaseState", "PurchaseStateCode",
                    "TransportationMode", "VehicleNo", "BillingAddress", "ShippingAddress", "TokenNo"}) {
                row.addProperty(key, nz(str(sale, key)));
            }
            row.addProperty("InvoiceType", first(str(sale, "InvoiceType"), "B2C"));
            row.addProperty("InvoiceStatus", "Success");
            row.addProperty("TransactionReference", reference);
            JsonObject outletRow = store.find("outlets", "ID", outlet);
            row.addProperty("OutletName", outletRow == null ? "" : nz(first(str(outletRow, "OutletName"), str(outletRow, "Name"))));
            row.addProperty("MerchantID", nz(merchant));

            JsonArray pays = new JsonArray();
            int n = 1;
            for (JsonElement e : payments) {
                JsonObject in = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("ID", id * 10 + n++);
                p.addProperty("InvoiceID", String.valueOf(id));
                p.addProperty("UserPaymentAccountID", nz(str(in, "UserPaymentAccountID")));
                p.addProperty("PaymentMethod", first(str(in, "PaymentMethod"), "CASH"));
                p.addProperty("TransRefNumber", first(str(in, "TransRefNumber"), "NA"));
                p.addProperty("TransRefDesc", nz(str(in, "TransRefDesc")));
                p.addProperty("TransactionStatus", first(str(in, "TransactionStatus"), "Completed"));
                p.addProperty("TransactionAmount", money(num(in, "TransactionAmount")));
                p.addProperty("collectionAmount", money(num(in, "collectionAmount")));
                p.addProperty("dueAmount", money(num(in, "dueAmount")));
                p.addProperty("Split_Cash", nz(str(in, "Split_Cash")));
                p.addProperty("Split_UPI", nz(str(in, "Split_UPI")));
                pays.add(p);
            }
            String mode = str(pays.get(0).getAsJsonObject(), "PaymentMethod");
            row.addProperty("PaymentMode", mode);
            row.add("InvoiceItem", stored);
            row.add("InvoicePaymentDetails", pays);
            row.add("InvoiceRefundItem", new JsonArray());
            row.add("InvoiceRefundPaymentDetails", new JsonArray());

            JsonObject customer = rememberCustomer(buyer, merchant);
            JsonObject c = new JsonObject();
            for (String key : new String[]{"FName", "LName", "CompanyName", "GSTN", "ContactNumber", "ContactEmail"}) {
                c.addProperty(key, nz(str(buyer, key)));
            }
            if (customer != null) c.addProperty("ID", str(customer, "ID"));
            row.add("Customer", c);
            String name = (nz(str(buyer, "FName")) + " " + nz(str(buyer, "LName"))).trim();
            row.addProperty("Name", name.isEmpty() && !"NA".equals(str(buyer, "CompanyName")) ? nz(str(buyer, "CompanyName")) : name);

            JsonObject internal = new JsonObject();
            internal.addProperty("MerchantOutletID", outlet == null ? 0 : parseLong(outlet));
            internal.addProperty("TerminalID", nz(str(info, "TerminalID")));
            internal.addProperty("UserID", first(plain(str(info, "UserID")), userField(r, "UID")));
            internal.addProperty("CustomerID", customer == null ? 0 : parseLong(str(customer, "ID")));
            internal.addProperty("PaymentMode", mode);
            internal.addProperty("InvoiceStatus", "Success");
            internal.addProperty("TransactionReference", reference);
            row.add("invoiceInternalInfo", internal);

            store.table("invoices").add(row);
            return Response.json(Json.obj("status", 0, "message", "Invoice " + number + " saved successfully.",
                    "data", id + ":" + number + ":" + reference + ":" + number));
        }
    }

    /** The buyer of an invoice, added to or updated in "customers" when a number or GSTN identifies them. */
    private JsonObject rememberCustomer(JsonObject buyer, String merchant) {
        String mobile = nz(str(buyer, "ContactNumber")).trim();
        String gstn = nz(str(buyer, "GSTN")).trim();
        if ("NA".equalsIgnoreCase(gstn)) gstn = "";
        if (mobile.isEmpty() && gstn.isEmpty()) return null;
        JsonObject row = null;
        for (JsonElement e : store.table("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!ofMerchant(c, merchant)) continue;
            if ((!mobile.isEmpty() && mobile.equals(str(c, "ContactNumber"))) || (!gstn.isEmpty() && gstn.equalsIgnoreCase(str(c, "GSTN")))) {
                row = c;
                break;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("ID", String.valueOf(nextId("customers", "ID")));
            row.addProperty("MerchantID", nz(merchant));
            store.table("customers").add(row);
        }
        for (String key : new String[]{"FName", "LName", "ContactNumber", "ContactEmail", "BillingAddress", "ShippingAddress"}) {
            String v = str(buyer, key);
            if (v != null && !v.isEmpty()) row.addProperty(key, v);
        }
        if (!gstn.isEmpty()) {
            row.addProperty("GSTN", gstn);
            row.addProperty("CompanyName", nz(str(buyer, "CompanyName")));
        }
        String pincode = str(buyer, "pincode");
        if (pincode != null && !pincode.isEmpty()) row.addProperty("Pincode", pincode);
        row.addProperty("FreightCharges", money(num(buyer, "FreightCharges")));
        row.addProperty("PackgingCharges", money(num(buyer, "PackagingCharges")));
        row.addProperty("InsuranceCharges", money(num(buyer, "InsuranceCharges")));
        return row;
    }

    // ---- refunds ----

    /**
     * {InvoiceRefundItems[{InvoiceID, InvoiceItemID, ProductID (enc), CancelledQuantity, RefundedCost,
     * OriginalItemCost, CancellationCharges, isReplanished, ...}], InvoiceRefundPaymentDetails[{TotalRefundAmount,
     * PaymentMethod, TransactionReference, ...}]}: records the refund on its invoice (status Refunded, or
     * Partial Refund while items remain) and, when replenished, puts the quantities back into stock.
     */
    private Response refund(Request r) {
        return refund(r, r.json());
    }

    /** Also MainArea's upload of the refunds kept offline (bulkRefundedInvoiceItems). */
    Response refund(Request r, JsonObject body) {
        JsonArray refunds = arr(body, "InvoiceRefundItems");
        JsonArray payments = arr(body, "InvoiceRefundPaymentDetails");
        if (refunds.size() == 0) return fail("Please select atleast 1 item to refund");
        synchronized (store) {
            String invoiceId = plain(str(refunds.get(0).getAsJsonObject(), "InvoiceID"));
            JsonObject invoice = store.find("invoices", "ID", invoiceId);
            // A refund made offline names no invoice of ours (the offline history gives its lines the
            // invoice id "12"): its invoice is the uploaded one with the offline sale's
            // TransactionReference, and its lines go by product.
            boolean offline = invoice == null && payments.size() > 0;
            if (offline) {
                invoice = store.find("invoices", "TransactionReference", plain(str(payments.get(0).getAsJsonObject(), "TransactionReference")));
                if (invoice != null) invoiceId = str(invoice, "ID");
            }
            if (invoice == null) return fail("Invoice not found.");
            JsonArray refundItems = arr(invoice, "InvoiceRefundItem");
            long refundId = nextRefundId();
            for (JsonElement e : refunds) {
                JsonObject in = e.getAsJsonObject();
                String itemId = plain(str(in, "InvoiceItemID"));
                // The offline line keeps its product id encrypted, and the refund encrypts it again.
                String product = offline ? plain(plain(str(in, "ProductID"))) : null;
                JsonObject item = null;
                for (JsonElement it : arr(invoice, "InvoiceItem")) {
                    JsonObject line = it.getAsJsonObject();
                    if (offline ? product != null && product.equals(str(line, "ProductCatalogueID"))
                            : itemId != null && itemId.equals(str(line, "ID"))) item = line;
                }
                if (offline && item != null) itemId = str(item, "ID");
                if (item == null) return fail("Item " + itemId + " is not on invoice " + str(invoice, "InvoiceNumber") + ".");
                BigDecimal quantity = num(in, "CancelledQuantity");
                BigDecimal left = num(item, "ProductQuantity").subtract(refunded(refundItems, itemId));
                if (quantity.signum() <= 0 || quantity.compareTo(left) > 0) {
                    return fail("Refund quantity of " + str(item, "ProductName") + " exceeds the quantity sold.");
                }
                JsonObject ri = new JsonObject();
                ri.addProperty("ID", String.valueOf(refundId++));
                ri.addProperty("InvoiceID", invoiceId);
                ri.addProperty("InvoiceItemID", itemId);
                // The refund screen matches refunded lines to the invoice's lines by this field.
                ri.addProperty("ProductID", itemId);
                ri.addProperty("ProductName", nz(first(str(in, "ProductName"), str(item, "ProductName"))));
                ri.addProperty("ProductDescription", nz(str(in, "ProductDescription")));
                ri.addProperty("ProductShortcode", nz(str(in, "ProductShortCode")));
                ri.addProperty("Category", nz(str(item, "Categoryid")));
                ri.addProperty("OriginalItemCost", money(num(in, "OriginalItemCost")));
                ri.addProperty("CancellationCharges", money(num(in, "CancellationCharges")));
                ri.addProperty("CancelledQuantity", plainNumber(quantity));
                ri.addProperty("RefundedCost", money(num(in, "RefundedCost")));
                ri.addProperty("ActualSellingPrice", money(num(item, "ActualSellingPrice")));
                refundItems.add(ri);
                if (bool(in, "isReplanished")) changeStock(str(item, "ProductCatalogueID"), quantity);
            }
            invoice.add("InvoiceRefundItem", refundItems);
            JsonArray refundPayments = arr(invoice, "InvoiceRefundPaymentDetails");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : payments) {
                JsonObject in = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("ID", String.valueOf(refundId++));
                p.addProperty("InvoiceID", invoiceId);
                p.addProperty("PaymentMethod", first(str(in, "PaymentMethod"), "CASH"));
                p.addProperty("RefundRefNumber", nz(str(in, "RefundRefNumber")));
                p.addProperty("RefundRefDesc", nz(str(in, "RefundRefDesc")));
                p.addProperty("TransactionStatus", first(str(in, "TransactionStatus"), "Completed"));
                p.addProperty("TotalRefundAmount", num(in, "TotalRefundAmount").setScale(2, RoundingMode.HALF_UP).doubleValue());
                refundPayments.add(p);
                total = total.add(num(in, "TotalRefundAmount"));
            }
            invoice.add("InvoiceRefundPaymentDetails", refundPayments);
            boolean whole = true;
            for (JsonElement it : arr(invoice, "InvoiceItem")) {
                JsonObject item = it.getAsJsonObject();
                if (num(item, "ProductQuantity").compareTo(refunded(refundItems, str(item, "ID"))) > 0) whole = false;
            }
            // HistoryDetailScreen offers no more refund once the status reads REFUNDED.
            String status = whole ? "Refunded" : "Partial Refund";
            invoice.addProperty("InvoiceStatus", status);
            obj(invoice, "invoiceInternalInfo").addProperty("InvoiceStatus", status);
            return Response.json(Json.obj("status", 0, "message", "Rs " + money(total) + " refunded on " + str(invoice, "InvoiceNumber") + "."));
        }
    }

    private static BigDecimal refunded(JsonArray refundItems, String itemId) {
        BigDecimal q = BigDecimal.ZERO;
        for (JsonElement e : refundItems) {
            JsonObject ri = e.getAsJsonObject();
            if (itemId != null && itemId.equals(str(ri, "InvoiceItemID"))) q = q.add(num(ri, "CancelledQuantity"));
        }
        return q;
    }

    // ---- credit ----

    /** {InvoiceID, CollectedAmount, PaymentMethod, TransRefNumber}: a collection against a credit invoice's balance. */
    private Response collectCredit(Request r) {
        JsonObject body = r.json();
        String invoiceId = plain(str(body, "InvoiceID"));
        BigDecimal amount = num(body, "CollectedAmount");
        synchronized (store) {
            JsonObject invoice = store.find("invoices", "ID", invoiceId);
            if (invoice == null) return fail("Invoice not found.");
            BigDecimal due = BigDecimal.ZERO;
            for (JsonElement e : arr(invoice, "InvoicePaymentDetails")) {
                JsonObject p = e.getAsJsonObject();
                if ("CREDIT".equalsIgnoreCase(str(p, "PaymentMethod"))) due = due.add(has(p, "dueAmount") ? num(p, "dueAmount") : num(p, "TransactionAmount"));
            }
            for (JsonElement e : store.table("credit_collections")) {
                if (invoiceId.equals(str(e.getAsJsonObject(), "InvoiceID"))) due = due.subtract(num(e.getAsJsonObject(), "Amount"));
            }
            if (amount.signum() <= 0 || amount.compareTo(due.setScale(2, RoundingMode.HALF_UP)) > 0) {
                return fail("Collected amount must be between 0 and the balance " + money(due) + ".");
            }
            JsonObject c = new JsonObject();
            c.addProperty("InvoiceID", invoiceId);
            c.addProperty("Amount", money(amount));
            c.addProperty("PaymentMethod", first(str(body, "PaymentMethod"), "CASH"));
            c.addProperty("TransRefNumber", first(str(body, "TransRefNumber"), "NA"));
            c.addProperty("Date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ROOT).format(new Date()));
            store.table("credit_collections").add(c);
            return Response.json(Json.obj("status", 0, "message", "Rs " + money(amount) + " collected, balance Rs " + money(due.subtract(amount)) + ".",
                    "data", Json.obj("BalanceAmount", money(due.subtract(amount)))));
        }
    }

    // ---- discounts ----

    /** ?OutletID=enc: the outlet's discounts that have not expired, in the app's DiscountDataModel shape. */
    private Response coupons(Request r) {
        String outlet = first(plain(r.query.get("OutletID")), userField(r, "OutletID"));
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.table("discounts")) {
                JsonObject d = e.getAsJsonObject();
                String o = first(str(d, "OutletID"), str(d, "MerchantOutletID"));
                if (outlet != null && o != null && !o.isEmpty() && !o.equals(outlet)) continue;
                String expiry = sortable(str(d, "DiscountExpiryDate"));
                if (expiry != null && expiry.compareTo(today) < 0) continue;
                JsonObject m = new JsonObject();
                m.addProperty("ID", (int) parseLong(str(d, "ID")));
                BigDecimal percent = num(d, "DiscountPercentValue");
                m.addProperty("categoriestype", first(str(d, "categoriestype"), percent.signum() > 0 ? "2" : "1"));
                m.addProperty("Cart", (int) num(d, "Cart").longValue());
                m.addProperty("DiscountName", nz(str(d, "DiscountName")));
                m.addProperty("DiscountPercentValue", percent.intValue());
                m.addProperty("MaxDiscountValue", num(d, "MaxDiscountValue").intValue());
                m.addProperty("DiscountCouponCode", nz(str(d, "DiscountCouponCode")));
                m.addProperty("DiscountExpiryDate", nz(str(d, "DiscountExpiryDate")));
                m.addProperty("Applydiscount", num(d, "Applydiscount").intValue());
                m.addProperty("CatagoryID", num(d, "CatagoryID").intValue());
                m.addProperty("productid", nz(str(d, "productid")));
                m.addProperty("MinDiscountValue", num(d, "MinDiscountValue").intValue());
                m.addProperty("DiscountValue", num(d, "DiscountValue").intValue());
                data.add(m);
            }
        }
        return Response.json(Json.obj("status", 0, "message", data.size() == 0 ? "No discount found" : "Success", "data", data));
    }

    /** The operator's additional-discount flags and preset lists (AdditionalDiscountDataModel). */
    private Response operatorFlags(Request r) {
        String uid = userField(r, "UID");
        synchronized (store) {
            JsonObject flags = store.find("operatorFlags", "UID", uid);
            if (flags == null) flags = store.find("operatorFlags", "UID", "*");
            JsonObject data = new JsonObject();
            data.addProperty("isAdditionalDiscount", flags != null && bool(flags, "isAdditionalDiscount"));
            data.addProperty("customFlat", flags != null && bool(flags, "customFlat"));
            data.addProperty("customPercentage", flags != null && bool(flags, "customPercentage"));
            data.addProperty("CustomDiscount", flags != null && bool(flags, "CustomDiscount"));
            data.add("FlatList", presets(flags, "FlatList", "FlatValue", "\u20B9"));
            data.add("PercentageList", presets(flags, "PercentageList", "PercentageValue", "%"));
            return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
        }
    }

    private static JsonArray presets(JsonObject flags, String list, String valueKey, String type) {
        JsonArray out = new JsonArray();
        if (flags == null) return out;
        int id = 1;
        for (JsonElement e : arr(flags, list)) {
            JsonObject p = new JsonObject();
            p.addProperty("ID", id++);
            p.addProperty(valueKey, e.isJsonObject() ? nz(str(e.getAsJsonObject(), valueKey)) : e.getAsString());
            p.addProperty("isSelected", false);
            p.addProperty("type", type);
            out.add(p);
        }
        return out;
    }

    // ---- customers ----

    /** getCustmerDetails/{mobile or GSTN}&RoleID=..&UID=..: the customer of that number or GSTN. */
    private Response customer(Request r) {
        String key = r.tail(API + "getCustmerDetails");
        int amp = key.indexOf('&');
        if (amp >= 0) key = key.substring(0, amp);
        key = key.trim();
        String merchant = userField(r, "MerchantID");
        synchronized (store) {
            for (JsonElement e : store.table("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (!ofMerchant(c, merchant)) continue;
                if (!key.isEmpty() && (key.equals(str(c, "ContactNumber")) || key.equalsIgnoreCase(str(c, "GSTN")))) {
                    return Response.json(Json.obj("status", 0, "message", "Customer found", "data", c.deepCopy()));
                }
            }
        }
        return Response.json(Json.obj("status", 1, "message", "Customer not found", "data", null));
    }

    /** ?MerchantID=: the merchant's customers for the payment screen's number dropdown ({mobile, name}). */
    private Response customers(Request r) {
        String merchant = first(plain(r.query.get("MerchantID")), userField(r, "MerchantID"));
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.table("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (!ofMerchant(c, merchant)) continue;
                String mobile = str(c, "ContactNumber");
                if (mobile == null || mobile.isEmpty()) continue;
                JsonObject m = new JsonObject();
                m.addProperty("mobile", mobile);
                m.addProperty("name", (nz(str(c, "FName")) + " " + nz(str(c, "LName"))).trim());
                data.add(m);
            }
        }
        return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
    }

    // ---- payment options ----

    /** ?OutletID=: the outlet's UPI / QR payment options (PaymentTypeModel rows). */
    private Response pspList(Request r) {
        String outlet = first(plain(r.query.get("OutletID")), userField(r, "OutletID"));
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.table("pspList")) {
                JsonObject p = e.getAsJsonObject();
                if (outlet != null && str(p, "OutletID") != null && !outlet.equals(str(p, "OutletID"))) continue;
                data.add(p.deepCopy());
            }
        }
        return Response.json(Json.obj("status", 0, "message", data.size() == 0 ? "No payment option" : "Success", "data", data));
    }

    /** ?MerchantId=enc&OperatorUID=enc: the merchant's own payment modes. */
    private Response paymentModes(Request r) {
        String merchant = first(plain(r.query.get("MerchantId")), userField(r, "MerchantID"));
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.table("paymentModes")) {
                JsonObject m = e.getAsJsonObject();
                if (!ofMerchant(m, merchant)) continue;
                JsonObject out = new JsonObject();
                out.addProperty("ID", str(m, "ID"));
                out.addProperty("PaymentModeName", str(m, "PaymentModeName"));
                out.addProperty("IsActive", bool(m, "IsActive"));
                data.add(out);
            }
        }
        return Response.json(Json.obj("status", 0, "message", data.size() == 0 ? "No payment mode" : "Success", "data", data));
    }

    /** ?PaymentModeID=enc("0" = new)&MerchantId=enc&OutletId=enc&OperatorUID=enc&PaymentName=&IsActive=1|0. */
    private Response addOrUpdatePaymentMode(Request r) {
        String id = plain(r.query.get("PaymentModeID"));
        String merchant = first(plain(r.query.get("MerchantId")), userField(r, "MerchantID"));
        String name = nz(r.query.get("PaymentName")).trim();
        boolean active = "1".equals(r.query.get("IsActive")) || "true".equalsIgnoreCase(r.query.get("IsActive"));
        synchronized (store) {
            JsonObject row = id == null || id.isEmpty() || "0".equals(id) ? null : store.find("paymentModes", "ID", id);
            if (row == null) {
                if (name.isEmpty()) return fail("Payment mode name is required.");
                for (JsonElement e : store.table("paymentModes")) {
                    JsonObject m = e.getAsJsonObject();
                    if (name.equalsIgnoreCase(str(m, "PaymentModeName")) && ofMerchant(m, merchant)) {
                        return fail("Payment mode " + name + " already exists.");
                    }
                }
                row = new JsonObject();
                row.addProperty("ID", String.valueOf(nextId("paymentModes", "ID")));
                row.addProperty("MerchantID", nz(merchant));
                store.table("paymentModes").add(row);
            } else if (!ofMerchant(row, merchant)) {
                return fail("Payment mode not found.");
            }
            if (!name.isEmpty()) row.addProperty("PaymentModeName", name);
            row.addProperty("OutletID", nz(plain(r.query.get("OutletId"))));
            row.addProperty("IsActive", active);
            return Response.json(Json.obj("status", 0, "message", "Payment mode saved.", "data", str(row, "ID")));
        }
    }

    /** ?PaymentModeID=enc&MerchantId=enc&OperatorUID=enc. */
    private Response deletePaymentMode(Request r) {
        String id = plain(r.query.get("PaymentModeID"));
        String merchant = first(plain(r.query.get("MerchantId")), userField(r, "MerchantID"));
        synchronized (store) {
            Iterator<JsonElement> it = store.table("paymentModes").iterator();
            while (it.hasNext()) {
                JsonObject m = it.next().getAsJsonObject();
                if (id != null && id.equals(str(m, "ID")) && ofMerchant(m, merchant)) {
                    it.remove();
                    return Response.json(Json.obj("status", 0, "message", "Payment mode deleted."));
                }
            }
        }
        return fail("Payment mode not found.");
    }

    // ---- helpers ----

    /** Adds (or, negative, takes off) a quantity of a product's stock. */
    private void changeStock(String productId, BigDecimal delta) {
        if (productId == null) return;
        JsonObject product = store.find("products", "ID", productId);
        if (product == null) return;
        product.addProperty("CurrentQuantity", plainNumber(num(product, "CurrentQuantity").add(delta)));
    }

    private long nextId(String table, String key) {
        long max = 0;
        for (JsonElement e : store.table(table)) max = Math.max(max, parseLong(str(e.getAsJsonObject(), key)));
        return max + 1;
    }

    private long nextItemId() {
        long max = 0;
        for (JsonElement e : store.table("invoices")) {
            for (JsonElement it : arr(e.getAsJsonObject(), "InvoiceItem")) max = Math.max(max, parseLong(str(it.getAsJsonObject(), "ID")));
        }
        return max + 1;
    }

    private long nextRefundId() {
        long max = 0;
        for (JsonElement e : store.table("invoices")) {
            for (String key : new String[]{"InvoiceRefundItem", "InvoiceRefundPaymentDetails"}) {
                for (JsonElement it : arr(e.getAsJsonObject(), key)) max = Math.max(max, parseLong(str(it.getAsJsonObject(), "ID")));
            }
        }
        return max + 1;
    }

    /** Whether a row belongs to the merchant (rows without a MerchantID belong to every merchant). */
    private static boolean ofMerchant(JsonObject row, String merchant) {
        String m = str(row, "MerchantID");
        return merchant == null || m == null || m.isEmpty() || merchant.equals(m);
    }

    /** A field of the operator the bearer token belongs to. */
    private static String userField(Request r, String key) {
        return r.user == null ? null : r.user.get(key);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or the custom date the operator picked) as "dd/MM/yyyy HH:mm:ss". */
    private static String invoiceDate(String date, String time) {
        SimpleDateFormat out = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ROOT);
        if (date != null) {
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy"}) {
                try {
                    SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.ROOT);
                    in.setLenient(false);
                    Date d = in.parse(date.trim());
                    if (!pattern.contains("HH") && time != null) {
                        d = new SimpleDateFormat(pattern + " HH:mm:ss", Locale.ROOT).parse(date.trim() + " " + time.trim());
                    }
                    return out.format(d);
                } catch (ParseException ignored) {
                    // the next pattern
                }
            }
        }
        return out.format(new Date());
    }

    /** "dd-MM-yyyy" or "yyyy-MM-dd" (with or without a time) as "yyyyMMdd", or null. */
    private static String sortable(String date) {
        if (date == null || date.trim().isEmpty()) return null;
        String d = date.trim().split("[ T]")[0];
        String[] p = d.split("[-/]");
        if (p.length != 3) return null;
        return p[0].length() == 4 ? p[0] + p[1] + p[2] : p[2] + p[1] + p[0];
    }

    /** An id the app sent AES-encrypted and URL-encoded (or plain), as plain text. */
    private static String plain(String value) {
        return value == null || value.isEmpty() ? value : Crypto.plainId(value);
    }

    private static Response fail(String message) {
        return Response.json(Json.obj("status", 1, "message", message));
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        JsonObject empty = new JsonObject();
        if (o != null) o.add(key, empty);
        return empty;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().trim().isEmpty();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static BigDecimal num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : new BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plainNumber(BigDecimal v) {
        return v.stripTrailingZeros().scale() <= 0 ? v.setScale(0, RoundingMode.UNNECESSARY).toPlainString() : v.stripTrailingZeros().toPlainString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }
}
