/*
 * Part of the stand-in merchant server (see StubServer): the main screen's area. Profile and its
 * photo, shop categories, PIN change, printer settings, receipt layout and logo, referral code,
 * FAQ, feedback and complaints, subscription requests (always unpaid), logout time, and the upload
 * of invoices and refunds kept offline (stored as SalesArea stores them online).
 * Tables it reads and changes: "users" (profile fields, Password as the PIN), "outlets" (profile
 * fallbacks), "printSettings", "receipt", "faq" (core's), and its own: "shop_categories",
 * "receipt_logos" and "profile_images" ({FileName, Base64}), "referrals", "feedback_complaints",
 * "complaints", "subscription_requests", "logouts".
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

final class MainArea implements StubServer.Area {

    private static final String PROFILE_IMAGES = "/UploadedImages/Profile/";
    private static final String RECEIPT_LOGOS = "/UploadedImages/ReceiptLogo/";

    private Store store;
    private SalesArea sales;

    @Override
    public void register(StubServer server) {
        this.store = server.store;
        for (StubServer.Area area : Areas.ALL) if (area instanceof SalesArea) sales = (SalesArea) area;
        server.route("GET", "/api/v1/getProfileDetailsForDevice", this::profile);
        server.route("POST", "/api/v1/EditProfile/Device", this::editProfile);
        server.route("GET", "/api/v1/Device_GetMerchantShopCategoryTypeId", this::shopCategories);
        server.route("GET", "/api/v1/Device_GetSettingDetails", this::settings);
        server.route("POST", "/api/v1/Device_addupdateSettingDetails", this::saveSettings);
        server.route("GET", "/api/v1/Device_GetReceiptDetails", this::receiptDetails);
        server.route("GET", "/api/v1/Device_getferencenoAPI", this::referral);
        server.route("POST", "/api/v1/Device_addupdatereferencenoAPI", this::saveReferral);
        server.route("GET", "/api/v1/Device_GetFAQAnswers", this::faq);
        server.route("POST", "/api/v1/Device_ComplaintAPI", this::feedbackComplaint);
        server.route("POST", "/api/v1/addComplaint", this::addComplaint);
        server.route("POST", "/api/v1/SubcriptionPaymentSMSAPI", this::subscribe);
        server.route("GET", "/api/v1/Device_UpdateLogoutTime_SP", this::logout);
        server.route("POST", "/api/v1/insertBulkSaleInvoices", this::bulkInvoices);
        server.route("POST", "/api/v1/bulkRefundedInvoiceItems/", this::bulkRefunds);
        server.open("GET", PROFILE_IMAGES, r -> image(r, PROFILE_IMAGES, "profile_images"));
        server.open("GET", RECEIPT_LOGOS, r -> image(r, RECEIPT_LOGOS, "receipt_logos"));
    }

    // ---- profile ----

    /** The operator a request names by LoginID (plain or encrypted), or the token's operator. */
    private Store.User operator(Request r, String loginId) {
        if (loginId != null && !loginId.isEmpty()) {
            Store.User u = store.user("LoginID", loginId);
            if (u == null) u = store.user("LoginID", decrypt(loginId));
            if (u != null) return u;
        }
        return r.user;
    }

    private Response profile(Request r) {
        Store.User u = operator(r, r.query.get("LoginId"));
        if (u == null) return Response.json(Json.obj("status", 1, "message", "User not found."));
        JsonObject row = u.row;
        JsonObject outlet = store.find("outlets", "ID", text(row, "OutletID"));
        String image = text(row, "ProfileImage");
        JsonObject data = new JsonObject();
        data.addProperty("FirstName", first(text(row, "FirstName"), text(row, "Name")));
        data.addProperty("Contact", text(row, "Contact"));
        data.addProperty("Address", first(text(row, "Address"), text(outlet, "OutletAddressLine")));
        data.addProperty("Email", text(row, "Email"));
        data.addProperty("SellingMerchantGSTN", first(text(row, "SellingMerchantGSTN"), text(outlet, "OutletGST")));
        data.addProperty("ShopName", first(text(row, "ShopName"), text(outlet, "OutletName")));
        // The PIN itself never leaves the server; PinValue says whether one is set.
        data.addProperty("OperatorPin", "");
        data.addProperty("ProfileImage", image.isEmpty() ? "" : "~" + image);
        data.addProperty("MerchantShopCategoryID", row.has("MerchantShopCategoryID") ? row.get("MerchantShopCategoryID").getAsInt() : 0);
        data.addProperty("PinValue", String.valueOf(!pin(u).isEmpty()));
        return Response.json(Json.obj("status", 0, "message", "Success", "data", data));
    }

    private Response editProfile(Request r) {
        JsonObject body = r.json();
        if (body.has("OldPass") || body.has("NewPass")) return changePin(r, body);
        Store.User u = operator(r, urlDecoded(text(body, "LoginID")));
        if (u == null) return Response.json(Json.obj("status", 1, "message", "User not found."));
        String contact = text(body, "Contact");
        if (!contact.isEmpty() && !contact.matches("\\d{10}"))
            return Response.json(Json.obj("status", 1, "message", "Contact must be 10 digits."));
        synchronized (store) {
            JsonObject row = u.row;
            for (String field : new String[]{"FirstName", "Email", "Contact", "Address", "SellingMerchantGSTN", "ShopName"}) {
                String value = text(body, field);
                if (!value.isEmpty()) row.addProperty(field, value);
            }
            String pin = decrypt(urlDecoded(text(body, "OperatorPin")));
            if (!pin.isEmpty()) row.addProperty(pinField(u), pin);
            String category = decrypt(urlDecoded(text(body, "MerchantShopCategoryID")));
            if (category.matches("\\d+") && store.find("shop_categories", "CategoryId", category) != null)
                row.addProperty("MerchantShopCategoryID", Integer.parseInt(category));
            String photo = text(body, "ProfileImage");
            if (!photo.isEmpty()) {
                byte[] bytes = Base64.getMimeDecoder().decode(photo);
                String file = text(row, "LoginID") + "_" + store.nextId("profile_image") + ".jpg";
                JsonObject image = new JsonObject();
                image.addProperty("FileName", file);
                image.addProperty("Base64", Base64.getEncoder().encodeToString(bytes));
                store.table("profile_images").add(image);
                row.addProperty("ProfileImage", PROFILE_IMAGES + file);
            }
        }
        return Response.json(Json.obj("status", 0, "message", "Profile updated successfully."));
    }

    private Response changePin(Request r, JsonObject body) {
        Store.User u = r.user;
        if (u == null) return Response.json(Json.obj("status", 1, "message", "User not found."));
        String oldPin = decrypt(urlDecoded(text(body, "OldPass")));
        String newPin = decrypt(urlDecoded(text(body, "NewPass")));
        synchronized (store) {
            if (!oldPin.equals(pin(u)))
                return Response.json(Json.obj("status", 1, "message", "Current PIN is incorrect."));
            if (newPin.length() < 4)
                return Response.json(Json.obj("status", 1, "message", "PIN should be at least 4 digits."));
            u.row.addProperty(pinField(u), newPin);
        }
        return Response.json(Json.obj("status", 0, "message", "PIN changed successfully."));
    }

    private Response shopCategories(Request r) {
        return Response.json(Json.obj("status", 0, "message", "Success", "data", store.table("shop_categories")));
    }

    /** Serves an uploaded image kept as Base64 in a table ({FileName, Base64}). */
    private Response image(Request r, String prefix, String table) {
        JsonObject row = store.find(table, "FileName", r.tail(prefix));
        if (row == null) return Response.status(404, "{\"status\":false,\"message\":\"No such image\"}");
        return Response.bytes(Base64.getDecoder().decode(text(row, "Base64")),
                r.path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
    }

    // ---- printer settings and receipt layout ----

    private Response settings(Request r) {
        return Response.json(Json.obj("status", 0, "message", "Success", "data", store.table("printSettings")));
    }

    private Response saveSettings(Request r) {
        JsonElement list = r.json().get("settingDetailList");
        if (list == null || !list.isJsonArray()) return Response.json(Json.obj("status", 1, "message", "settingDetailList is missing."));
        int saved = 0;
        synchronized (store) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject row = store.find("printSettings", "SettingID", text(item, "SettingID"));
                if (row == null) continue;
                String value = text(item, "SettingFlagValue");
                if (value.matches("-?\\d+")) row.addProperty("SettingFlagValue", Integer.parseInt(value));
                else row.addProperty("SettingValue", value);
                saved++;
            }
        }
        return Response.json(Json.obj("status", 0, "message", saved + " settings saved successfully."));
    }

    private Response receiptDetails(Request r) {
        return Response.json(Json.obj("status", 0, "message", "Success", "data", store.object("receipt")));
    }

    // ---- referral code ----

    private Response referral(Request r) {
        String merchant = decrypt(r.query.get("MerchantID"));
        JsonObject row = store.find("referrals", "MerchantID", merchant);
        return Response.json(Json.obj("status", 0, "message", "Success", "data", row == null ? "" : text(row, "ReferenceNumber")));
    }

    private Response saveReferral(Request r) {
        String merchant = decrypt(r.query.get("MerchantID"));
        String uid = decrypt(r.query.get("UID"));
        String code = r.query.getOrDefault("ReferenceNumber", "").trim();
        if (merchant.isEmpty() || code.isEmpty()) return Response.json(Json.obj("status", 1, "message", "Referral code is missing."));
        synchronized (store) {
            JsonObject row = store.find("referrals", "MerchantID", merchant);
            if (row != null) {
                row.addProperty("ReferenceNumber", code);
                return Response.json(Json.obj("status", 0, "message", "Reference details updated successfully."));
            }
            row = new JsonObject();
            row.addProperty("MerchantID", merchant);
            row.addProperty("UID", uid);
            row.addProperty("ReferenceNumber", code);
            store.table("referrals").add(row);
        }
        return Response.json(Json.obj("status", 0, "message", "Reference details created successfully."));
    }

    // ---- FAQ, feedback, complaints ----

    private Response faq(Request r) {
        return Response.json(Json.obj("status", 0, "message", "Success", "data", store.table("faq")));
    }

    private Response feedbackComplaint(Request r) {
        JsonObject body = r.json();
        String type = text(body, "Type");
        String message = "Complaint".equalsIgnoreCase(type) ? text(body, "ComplaintMessage") : text(body, "FeedbackMessage");
        if (message.trim().isEmpty()) return Response.json(Json.obj("status", 1, "message", "Please enter your " + type.toLowerCase() + "."));
        JsonObject row = new JsonObject();
        synchronized (store) {
            long id = store.nextId("feedback_complaint");
            row.addProperty("FeedbackComplaintID", id);
            row.addProperty("UID", first(decrypt(r.query.get("UID")), decrypt(urlDecoded(text(body, "UID")))));
            row.addProperty("Type", type);
            row.addProperty("ComplaintType", text(body, "ComplaintType"));
            row.addProperty("Message", message);
            row.addProperty("TicketNumber", String.format("TKT%06d", id));
            row.addProperty("Status", "Open");
            row.addProperty("CreatedOn", now());
            store.table("feedback_complaints").add(row);
        }
        String answer = "Complaint".equalsIgnoreCase(type)
                ? "Complaint registered successfully. Ticket number " + text(row, "TicketNumber") + "."
                : "Thank you for your feedback.";
        return Response.json(Json.obj("status", 0, "message", answer));
    }

    private Response addComplaint(Request r) {
        JsonObject body = r.json();
        if (text(body, "ComplaintText").trim().isEmpty()) return Response.json(Json.obj("status", 1, "message", "Please enter feedback."));
        long id;
        synchronized (store) {
            id = store.nextId("complaint");
            JsonObject row = body.deepCopy();
            row.addProperty("ID", id);
            row.addProperty("CreatedOn", now());
            store.table("complaints").add(row);
        }
        return Response.json(Json.obj("status", 0, "message", id + "~Your request has been registered. We will contact you soon."));
    }

    // ---- subscription ----

    /** Records the request and its amount; it stays unpaid here, always (the stand-in takes no payment). */
    private Response subscribe(Request r) {
        String period = r.query.getOrDefault("PeriodType", "");
        int unit = "Monthly".equals(period) ? 500 : "Quarterly".equals(period) ? 1500 : "Annually".equals(period) ? 6000 : 0;
        int count;
        try {
            count = Integer.parseInt(r.query.getOrDefault("SubscriptionCount", ""));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (unit == 0 || count <= 0) return Response.json(Json.obj("status", 1, "message", "Invalid subscription request."));
        JsonObject row = new JsonObject();
        synchronized (store) {
            row.addProperty("RequestID", store.nextId("subscription_request"));
            row.addProperty("LoginID", decrypt(r.query.get("LoginId")));
            row.addProperty("UID", decrypt(r.query.get("UID")));
            row.addProperty("PeriodType", period);
            row.addProperty("SubscriptionCount", count);
            row.addProperty("Amount", unit * count);
            row.addProperty("PaymentStatus", "Unpaid");
            row.addProperty("CreatedOn", now());
            store.table("subscription_requests").add(row);
        }
        return Response.json(Json.obj("status", 0, "message", "Payment link sent. The subscription stays inactive until it is paid.", "data", row));
    }

    // ---- invoices and refunds kept offline ----

    /** {InvoiceDetails: [the insertInvoiceDetails body of each sale made offline]}: all or none. */
    private Response bulkInvoices(Request r) {
        JsonElement list = r.json().get("InvoiceDetails");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0)
            return Response.json(Json.obj("status", 1, "message", "No invoices to upload."));
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject invoice = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!invoice.has("salesInvoiceItems") || invoice.getAsJsonArray("salesInvoiceItems").size() == 0
                    || !invoice.has("InvoicePaymentDetails") || invoice.getAsJsonArray("InvoicePaymentDetails").size() == 0)
                return Response.json(Json.obj("status", 1, "message", "An invoice without items or payment cannot be uploaded."));
        }
        int stored = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            if (ok(sales.insertInvoice(r, e.getAsJsonObject()))) stored++;
        }
        return Response.json(Json.obj("status", 0, "message", stored + " invoices uploaded successfully."));
    }

    /** {RefundInvoice: [the refundedInvoiceItems body of each refund made offline]}. */
    private Response bulkRefunds(Request r) {
        JsonElement list = r.json().get("RefundInvoice");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0)
            return Response.json(Json.obj("status", 1, "message", "No refunds to upload."));
        StringBuilder failed = new StringBuilder();
        for (JsonElement e : list.getAsJsonArray()) {
            Response answer = sales.refund(r, e.getAsJsonObject());
            if (!ok(answer)) failed.append(json(answer).get("message").getAsString()).append(' ');
        }
        if (failed.length() > 0) return Response.json(Json.obj("status", 1, "message", failed.toString().trim()));
        return Response.json(Json.obj("status", 0, "message", list.getAsJsonArray().size() + " refunds uploaded successfully."));
    }

    private static JsonObject json(Response answer) {
        return Json.GSON.fromJson(new String(answer.body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static boolean ok(Response answer) {
        JsonObject o = json(answer);
        return answer.status == 200 && o != null && o.has("status") && o.get("status").getAsInt() == 0;
    }

    // ---- logout ----

    private Response logout(Request r) {
        Store.User u = operator(r, r.query.get("LoginID"));
        if (u == null) return Response.json(Json.obj("status", 1, "message", "User not found."));
        synchronized (store) {
            JsonObject row = new JsonObject();
            row.addProperty("LoginID", text(u.row, "LoginID"));
            row.addProperty("TerminalID", r.query.getOrDefault("TerminalID", ""));
            row.addProperty("LogoutTime", now());
            store.table("logouts").add(row);
        }
        return Response.json(Json.obj("status", 0, "message", "Logout time updated."));
    }

    // ---- helpers ----

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b == null ? "" : b;
    }

    private static String urlDecoded(String s) {
        return s == null || s.isEmpty() ? "" : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** AES-decrypted text of an id the app encrypted; "" when absent or not decryptable. */
    private static String decrypt(String s) {
        if (s == null || s.isEmpty()) return "";
        try {
            return Crypto.decrypt(s);
        } catch (Exception e) {
            return "";
        }
    }

    private static String pinField(Store.User u) {
        return "Password";
    }

    private static String pin(Store.User u) {
        return text(u.row, pinField(u));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
