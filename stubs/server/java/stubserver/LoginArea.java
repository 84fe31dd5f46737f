/*
 * Part of the stand-in merchant server (see StubServer): the login and registration area. Outlets
 * of a merchant and binding this device to one (new device after login, Settings' register device),
 * sign-up by mobile with an OTP and a web password, forgot password, merchant and consumer
 * registration (pincode areas, duplicate checks), the merchant's active services, a payment QR
 * upload and the crash log. OTPs go through the store (newOtp/sentOtp/checkOtp) keyed by the plain
 * mobile number, so authenticateUser's "<enc(mobile)>}OTPLogin" (AuthArea) takes the same OTP.
 * Reads the base seed's "users", "merchant", "distributor" and "outlets"; seed keys of this area:
 * "merchantServices", "postOffices"; it writes "terminals", "registrations", "passwordResets",
 * "pspList", "pspQrImages", "deviceErrorLogs", "merchants" and new rows of "users"/"outlets".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

final class LoginArea implements StubServer.Area {

    private static final String API = "/api/v1/";

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.route("GET", API + "getOutletInfoByMerchantID/", r -> outlets(store, r));
        server.route("POST", API + "updateMerchantTerminal", r -> updateTerminal(store, r));
        server.route("GET", API + "getMerchantActiveServices/", r -> activeServices(store, r));
        server.route("POST", API + "updatePSPListFromDevice/", r -> uploadQr(store, r));
        server.open("GET", "/QRImages/", r -> qrImage(store, r));
        server.open(null, API + "Device_SendSignUpOTPAPI/", r -> sendSignUpOtp(store, r));
        server.open("GET", API + "Device_SignUpAPI", r -> signUp(store, r));
        server.open("GET", API + "Device_SignUpAPIPassword", r -> webPassword(store, r));
        server.open("POST", API + "ForgotPassword/Device", r -> forgotPassword(store, r));
        server.open("POST", API + "ChangePasswordForWeb", r -> changePassword(store, r));
        server.open("GET", API + "getAreaByPostCode/", r -> areas(store, r));
        server.open("GET", API + "ValidateDuplicateData/", r -> duplicate(store, r));
        server.open("POST", API + "RegisterMerchant", r -> registerMerchant(store, r));
        server.open("POST", API + "OneTimeRegistrationApi", r -> registerMerchant(store, r));
        server.open("POST", API + "DeviceErrorLog", r -> errorLog(store, r));
    }

    // ---- outlets and this device ----

    /** GET getOutletInfoByMerchantID[/id]: id plain or encrypted; none or 0 = the caller's merchant. */
    private static Response outlets(Store store, Request r) {
        String id = idOrEncrypted(r.tail(API + "getOutletInfoByMerchantID"));
        if (id.isEmpty() || id.equals("0")) id = r.user == null ? "" : r.user.get("MerchantID");
        JsonArray data = new JsonArray();
        for (JsonObject outlet : rows(store, "outlets", "MerchantID", id)) {
            data.add(Json.GSON.toJsonTree(Json.obj(
                    "ID", str(outlet, "ID"),
                    "Name", str(outlet, "OutletName"),
                    "AccountActiveStatus", outlet.has("AccountActiveStatus") && outlet.get("AccountActiveStatus").getAsBoolean())));
        }
        return Response.json(Json.obj("status", 0, "message", data.size() + " outlets", "data", data));
    }

    /** POST updateMerchantTerminal: binds this terminal to the chosen outlet and moves the operator there. */
    private static Response updateTerminal(Store store, Request r) {
        JsonObject body = r.json();
        String outletId = idOrEncrypted(URLDecoder.decode(str(body, "MerchantOutletID"), StandardCharsets.UTF_8));
        String merchantId = str(body, "MerchantID");
        JsonObject outlet = store.find("outlets", "ID", outletId);
        if (outlet == null || !str(outlet, "MerchantID").equals(merchantId)) {
            return fail("Outlet " + outletId + " does not belong to merchant " + merchantId);
        }
        synchronized (store) {
            JsonObject terminal = store.find("terminals", "TerminalUDID", str(body, "TerminalUDID"));
            if (terminal == null) {
                terminal = new JsonObject();
                terminal.addProperty("ID", maxId(store, "terminals") + 1);
                store.table("terminals").add(terminal);
            }
            for (String key : new String[]{"TerminalID", "TerminalUDID", "TerminalType", "MerchantID"}) {
                terminal.addProperty(key, str(body, key));
            }
            terminal.addProperty("MerchantOutletID", outletId);
            for (String key : new String[]{"IsActiveForMerchant", "IsActiveForDistributor", "IsActiveForMerchantOutlet"}) {
                terminal.addProperty(key, body.has(key) && body.get(key).getAsBoolean());
            }
            if (r.user != null) {
                r.user.row.addProperty("OutletID", outletId);
                r.user.row.addProperty("NewDevice", "false");
            }
        }
        return Response.json(Json.obj("status", 0, "message", "Terminal registered to " + str(outlet, "OutletName")));
    }

    /** GET getMerchantActiveServices/{merchantId}/{outletId}: services with the outlet, distributor and merchant. */
    private static Response activeServices(Store store, Request r) {
        String[] ids = r.tail(API + "getMerchantActiveServices").split("/");
        String merchantId = ids[0];
        String outletId = ids.length > 1 ? ids[1] : "";
        JsonArray services = new JsonArray();
        for (JsonElement e : store.table("merchantServices")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("MerchantID") || str(s, "MerchantID").equals(merchantId)) services.add(s);
        }
        if (services.size() == 0) return Response.json(Json.obj("status", 543, "message", "No active services"));
        JsonObject outlet = store.find("outlets", "ID", outletId);
        if (outlet == null || !str(outlet, "MerchantID").equals(merchantId)) {
            return fail("Outlet " + outletId + " does not belong to merchant " + merchantId);
        }
        JsonObject merchant = merchant(store, merchantId);
        JsonObject dist = store.object("distributor");
        return Response.json(Json.obj("status", 0, "message", "Active services",
                "data", Json.obj("mActiveServices", services, "Outlet", outlet, "Dist", dist, "Mer", merchant)));
    }

    // ---- payment QR image ----

    /** POST updatePSPListFromDevice/{OutletId}: one payment option with its QR as Base64; answers the payment options. */
    private static Response uploadQr(Store store, Request r) {
        String outletId = r.tail(API + "updatePSPListFromDevice");
        JsonObject psp = r.json();
        String image = str(psp, "QRCodeKYCUrl").replaceAll("\\s", "");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (outletId.isEmpty() || store.find("outlets", "ID", outletId) == null || bytes.length == 0) {
            return Response.json(Json.obj("status", 501, "message", "QR Image not Uploaded"));
        }
        JsonArray data;
        synchronized (store) {
            String key = outletId + "_" + str(psp, "ID");
            store.object("pspQrImages").addProperty(key, image);
            JsonObject row = store.find("pspList", "ID", str(psp, "ID"));
            if (row == null) {
                row = new JsonObject();
                store.table("pspList").add(row);
            }
            for (String k : psp.keySet()) row.add(k, psp.get(k));
            row.addProperty("QRCodeKYCUrl", hostOf(r) + "/QRImages/" + key + ".png");
            data = store.table("pspList").deepCopy();
        }
        return Response.json(Json.obj("status", 0, "message", "QR image uploaded", "data", data));
    }

    /** GET /QRImages/{outlet}_{psp}.png: an uploaded QR image. */
    private static Response qrImage(Store store, Request r) {
        String key = r.tail("/QRImages").replace(".png", "");
        JsonElement image = store.object("pspQrImages").get(key);
        if (image == null) return Response.status(404, "{\"status\":false,\"message\":\"No such image\"}");
        return Response.bytes(Base64.getDecoder().decode(image.getAsString()), "image/png");
    }

    // ---- sign-up and log in by OTP ----

    /**
     * Device_SendSignUpOTPAPI: GET ?MobileNo=enc&Mode=Signup|Login, GET /enc (send again), or POST
     * {merchantObject, terminalObject} from the register screens. Generates the OTP for the number.
     */
    private static Response sendSignUpOtp(Store store, Request r) {
        if ("POST".equalsIgnoreCase(r.method)) {
            JsonObject merchant = r.json().has("merchantObject") ? r.json().getAsJsonObject("merchantObject") : new JsonObject();
            JsonObject terminal = r.json().has("terminalObject") ? r.json().getAsJsonObject("terminalObject") : new JsonObject();
            if (str(merchant, "OwnerFName").isEmpty()) return fail("Name is required");
            String loginId = str(merchant, "LoginID");
            if (!loginId.isEmpty() && userByLogin(store, loginId) != null) {
                return Response.json(Json.obj("status", 535, "message", "Login ID " + loginId + " already exists"));
            }
            String mobile = str(merchant, "CompanyPhone");
            if (!mobile.isEmpty() && userByMobile(store, mobile) != null) {
                return Response.json(Json.obj("status", 535, "message", "Mobile number " + mobile + " already registered"));
            }
            String key = !mobile.isEmpty() ? mobile : !loginId.isEmpty() ? loginId : str(terminal, "TerminalUDID");
            JsonObject pending = r.json().deepCopy();
            pending.addProperty("OtpKey", key);
            synchronized (store) {
                store.table("registrations").add(pending);
            }
            store.newOtp(key);
            return Response.json(Json.obj("status", 0, "message", "OTP sent for the registration"));
        }
        String enc = r.query.get("MobileNo");
        String mobile = enc != null ? decrypt(enc) : decrypt(r.tail(API + "Device_SendSignUpOTPAPI"));
        if (mobile == null || mobile.isEmpty()) return fail("Invalid mobile number");
        String mode = r.query.getOrDefault("Mode", "");
        Store.User user = userByMobile(store, mobile);
        if (mode.equalsIgnoreCase("Signup") && user != null) {
            return Response.json(Json.obj("status", 535, "message", "Mobile number " + mobile + " is already registered, please login"));
        }
        if (mode.equalsIgnoreCase("Login") && user == null) {
            return fail("Mobile number " + mobile + " is not registered, please sign up");
        }
        store.newOtp(mobile);
        return Response.json(Json.obj("status", 0, "message", "OTP sent to " + mobile));
    }

    /**
     * GET Device_SignUpAPI?MobileNo=enc&OTP=...: checks the OTP (leaving it for the OTP login that
     * follows) and opens the merchant account with its outlet and owner login.
     */
    private static Response signUp(Store store, Request r) {
        String mobile = decrypt(r.query.getOrDefault("MobileNo", ""));
        String otp = r.query.getOrDefault("OTP", "");
        if (mobile == null || mobile.isEmpty()) return fail("Invalid mobile number");
        String sent = store.sentOtp(mobile);
        if (sent == null || !sent.equals(otp)) return fail("Invalid OTP");
        if (userByMobile(store, mobile) == null) {
            JsonObject merchant = new JsonObject();
            merchant.addProperty("OwnerContact", mobile);
            merchant.addProperty("CompanyName", mobile);
            createAccount(store, merchant);
        }
        return Response.json(Json.obj("status", 0, "message", "Mobile number verified"));
    }

    /** GET Device_SignUpAPIPassword?MobileNo=...&Password=...: the web portal password of the new merchant. */
    private static Response webPassword(Store store, Request r) {
        String mobile = r.query.getOrDefault("MobileNo", "");
        String password = r.query.getOrDefault("Password", "");
        Store.User user = userByMobile(store, mobile);
        if (user == null) return fail("Mobile number " + mobile + " is not registered");
        if (password.isEmpty()) return fail("Password is required");
        synchronized (store) {
            user.row.addProperty("Password", password);
        }
        return Response.json(Json.obj("status", 0, "message", "Password set"));
    }

    // ---- forgot password ----

    /**
     * POST ForgotPassword/Device {token_type, LoginID, Email, RoleID}. "Validate" sends an OTP and
     * answers data "email~otp" (the screen compares the OTP itself); the next token_type, with the
     * email, confirms that OTP and allows ChangePasswordForWeb for the login.
     */
    private static Response forgotPassword(Store store, Request r) {
        JsonObject body = r.json();
        String loginId = str(body, "LoginID");
        Store.User user = userByLogin(store, loginId);
        if (user == null) user = userByMobile(store, loginId);
        if (user == null) return fail("Login ID " + loginId + " is not registered");
        String email = user.get("Email") == null ? "" : user.get("Email");
        String key = "forgot:" + loginId;
        if (str(body, "token_type").equalsIgnoreCase("Validate")) {
            String otp = store.newOtp(key);
            return Response.json(Json.obj("status", 0, "message", "OTP sent", "data", email + "~" + otp));
        }
        String sent = store.sentOtp(key);
        if (sent == null || !email.equalsIgnoreCase(str(body, "Email")) || !store.checkOtp(key, sent)) {
            return fail("Please validate the OTP first");
        }
        synchronized (store) {
            store.object("passwordResets").addProperty(loginId.toLowerCase(), true);
        }
        return Response.json(Json.obj("status", 0, "message", "OTP verified, set the new password"));
    }

    /** POST ChangePasswordForWeb?Source=mobile&NewPwd=enc&loginId=enc, after the OTP was confirmed. */
    private static Response changePassword(Store store, Request r) {
        String loginId = decrypt(r.query.getOrDefault("loginId", ""));
        String password = decrypt(r.query.getOrDefault("NewPwd", ""));
        if (loginId == null || password == null || password.isEmpty()) return fail("Invalid request");
        synchronized (store) {
            JsonObject resets = store.object("passwordResets");
            if (!resets.has(loginId.toLowerCase())) return fail("Please validate the OTP first");
            Store.User user = userByLogin(store, loginId);
            if (user == null) user = userByMobile(store, loginId);
            if (user == null) return fail("Login ID " + loginId + " is not registered");
            user.row.addProperty("Password", password);
            resets.remove(loginId.toLowerCase());
        }
        return Response.json(Json.obj("status", 0, "message", "Password changed"));
    }

    // ---- registration ----

    /** GET getAreaByPostCode/{pincode}: the post offices of the pincode. */
    private static Response areas(Store store, Request r) {
        String pincode = r.tail(API + "getAreaByPostCode");
        List<JsonObject> offices = rows(store, "postOffices", "pincode", pincode);
        if (offices.isEmpty()) return fail("No area found for pincode " + pincode);
        JsonArray data = new JsonArray();
        offices.forEach(data::add);
        return Response.json(Json.obj("status", 0, "message", offices.size() + " areas", "data", data));
    }

    /** GET ValidateDuplicateData/{mobile or Aadhaar}: 535 when a login already holds it. */
    private static Response duplicate(Store store, Request r) {
        String value = r.tail(API + "ValidateDuplicateData");
        for (String field : new String[]{"Contact", "LoginID", "Aadhaar"}) {
            if (store.find("users", field, value) != null) {
                return Response.json(Json.obj("status", 535, "message", value + " already exists"));
            }
        }
        return Response.json(Json.obj("status", 0, "message", value + " is available"));
    }

    /** POST RegisterMerchant / OneTimeRegistrationApi {merchantObject, terminalObject}: opens the account and sends the OTP. */
    private static Response registerMerchant(Store store, Request r) {
        JsonObject merchant = r.json().has("merchantObject") ? r.json().getAsJsonObject("merchantObject") : new JsonObject();
        String mobile = str(merchant, "OwnerContact");
        if (str(merchant, "OwnerFName").isEmpty() || mobile.isEmpty()) {
            return fail("Name and mobile number are required");
        }
        if (userByMobile(store, mobile) != null) {
            return Response.json(Json.obj("status", 535, "message", "Mobile number " + mobile + " already registered"));
        }
        String pincode = str(merchant, "CompanyRegPostCode");
        if (!pincode.isEmpty() && rows(store, "postOffices", "pincode", pincode).isEmpty()) {
            return fail("No area found for pincode " + pincode);
        }
        createAccount(store, merchant);
        store.newOtp(mobile);
        return Response.json(Json.obj("status", 0, "message", "Merchant registered, OTP sent to " + mobile));
    }

    /** A merchant, its first outlet and the owner's login, from a registration's merchant object. */
    private static void createAccount(Store store, JsonObject m) {
        synchronized (store) {
            long merchantId = Math.max(Math.max(maxId(store, "merchants"), maxOf(store, "users", "MerchantID")),
                    Math.max(maxOf(store, "outlets", "MerchantID"), toLong(str(store.object("merchant"), "ID")))) + 1;
            long outletId = maxId(store, "outlets") + 1;
            String mobile = str(m, "OwnerContact");
            JsonObject merchant = m.deepCopy();
            merchant.addProperty("ID", merchantId);
            store.table("merchants").add(merchant);

            JsonObject outlet = new JsonObject();
            outlet.addProperty("ID", outletId);
            outlet.addProperty("MerchantID", merchantId);
            outlet.addProperty("LocationID", str(m, "CompArea").isEmpty() ? "0" : str(m, "CompArea"));
            outlet.addProperty("OutletName", str(m, "CompanyName").isEmpty() ? mobile : str(m, "CompanyName"));
            outlet.addProperty("OutletGST", str(m, "CompanyGST"));
            outlet.addProperty("ContactFName", str(m, "OwnerFName").isEmpty() ? "NA" : str(m, "OwnerFName"));
            outlet.addProperty("ContactLName", str(m, "OwnerLName").isEmpty() ? "NA" : str(m, "OwnerLName"));
            outlet.addProperty("ContactNumber", mobile);
            outlet.addProperty("AccountActiveStatus", true);
            outlet.addProperty("isOfflineTransactionAllowed", true);
            store.table("outlets").add(outlet);

            JsonArray users = store.table("users");
            JsonObject user = users.size() > 0 ? users.get(0).getAsJsonObject().deepCopy() : new JsonObject();
            user.addProperty("UID", UUID.randomUUID().toString());
            user.addProperty("LoginID", str(m, "LoginID").isEmpty() ? mobile : str(m, "LoginID"));
            user.addProperty("Password", "");
            user.addProperty("Contact", mobile);
            user.addProperty("MerchantID", String.valueOf(merchantId));
            user.addProperty("OutletID", String.valueOf(outletId));
            user.addProperty("RoleID", "4");
            user.addProperty("FirstName", str(m, "OwnerFName"));
            user.addProperty("LastName", str(m, "OwnerLName"));
            user.addProperty("Name", (str(m, "OwnerFName") + " " + str(m, "OwnerLName")).trim());
            user.addProperty("Email", str(m, "OwnerEmail"));
            user.addProperty("OutletName", str(outlet, "ContactFName") + "~" + str(outlet, "ContactLName"));
            users.add(user);
        }
    }

    // ---- crash log ----

    /** POST DeviceErrorLog: one crash report; the ids come encrypted and URL-encoded. */
    private static Response errorLog(Store store, Request r) {
        JsonObject log = r.json();
        if (!log.has("crashStackTrace")) return fail("No crash report");
        for (String key : new String[]{"MerchantID", "UID", "Loginid"}) {
            String plain = decrypt(URLDecoder.decode(str(log, key), StandardCharsets.UTF_8));
            log.addProperty(key, plain == null ? "" : plain);
        }
        synchronized (store) {
            log.addProperty("ID", maxId(store, "deviceErrorLogs") + 1);
            store.table("deviceErrorLogs").add(log);
        }
        return Response.json(Json.obj("status", 0, "message", "Error log saved"));
    }

    // ---- helpers ----

    /** A refusal: the screens read "status" as a number (0 = done) and show "message". */
    private static Response fail(String message) {
        return Response.json(Json.obj("status", 1, "message", message));
    }

    private static Store.User userByMobile(Store store, String mobile) {
        return mobile == null || mobile.isEmpty() ? null : store.user("Contact", mobile);
    }

    private static Store.User userByLogin(Store store, String loginId) {
        return loginId == null || loginId.isEmpty() ? null : store.user("LoginID", loginId);
    }

    /** The merchant of that id: one opened by registration, or the seeded one. */
    static JsonObject merchant(Store store, String merchantId) {
        JsonObject merchant = store.find("merchants", "ID", merchantId);
        if (merchant != null) return merchant;
        JsonObject seeded = store.object("merchant");
        return str(seeded, "ID").equals(merchantId) ? seeded : null;
    }

    private static List<JsonObject> rows(Store store, String table, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.table(table)) {
                if (str(e.getAsJsonObject(), field).equalsIgnoreCase(value)) list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static long maxId(Store store, String table) {
        return maxOf(store, table, "ID");
    }

    private static long maxOf(Store store, String table, String field) {
        long max = 0;
        for (JsonElement e : store.table(table)) {
            max = Math.max(max, toLong(str(e.getAsJsonObject(), field)));
        }
        return max;
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A plain number as it is, anything else decrypted (the app sends ids both ways). */
    private static String idOrEncrypted(String s) {
        if (s == null || s.isEmpty() || s.matches("-?\\d+")) return s == null ? "" : s;
        String plain = decrypt(s);
        return plain == null ? s : plain;
    }

    /** The app's AES cipher text (Base64) as text, or null when it isn't one. */
    private static String decrypt(String s) {
        try {
            return Crypto.decrypt(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String hostOf(Request r) {
        String host = r.header("Host");
        return host == null ? "" : "http://" + host;
    }
}
