/*
 * Part of the stand-in merchant server (see StubServer): the token endpoint.
 * (HOST)/authenticateUser and (HOST)/api/v1/authenticateUser take a form body:
 *  - grant_type=password&username=<enc(login id)>&password=<enc(password)>: the operator's login;
 *  - grant_type=password&username=<enc(mobile)>}OTPLogin&password=<enc(otp)>: login with the OTP the
 *    store generated for that mobile (store.newOtp(mobile) by the OTP-sending endpoint);
 *  - grant_type=refresh_token&refresh_token=<token>: new tokens for a session.
 * A good login answers the login JSON that LoginActivity and LoginModel read (tokens, operator,
 * merchant, outlet, flags, print settings, token number, and the subscription, which the seed
 * keeps expired); a bad one answers 400 with {"error", "message"} (LoginActivity shows "message").
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

final class AuthArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        // One route object serves both paths, so the two URLs answer alike; it reads server.store
        // on each request rather than once at registration.
        StubServer.Route token = request -> authenticate(server.store, request);
        server.open(null, "/authenticateUser", token);
        server.open(null, "/api/v1/authenticateUser", token);
    }

    /**
     * Branches on grant_type: "password" tries OTP login first when the username holds a '}',
     * otherwise login-id login; "refresh_token" trades a token for a fresh login; anything else,
     * including a missing grant_type (null), falls through to the final 400.
     */
    static Response authenticate(Store store, Request request) {
        Map<String, String> form = request.form();
        String grant = form.get("grant_type");
        if ("password".equals(grant)) {
            // Missing username or password become "" rather than null, so the indexOf and decrypt
            // calls below always get a string.
            String username = form.getOrDefault("username", "");
            String password = form.getOrDefault("password", "");
            // The first '}' splits the username: "abc}OTPLogin" gives mobile part "abc" and kind
            // "OTPLogin". Any login id that contains '}' is therefore routed here.
            int brace = username.indexOf('}');
            if (brace >= 0) {
                String mobile = Crypto.decryptOrPlain(username.substring(0, brace));
                String kind = username.substring(brace + 1);
                // The kind is compared ignoring case, so "otplogin" is accepted too.
                if (!"OTPLogin".equalsIgnoreCase(kind)) {
                    return error("unsupported_grant_type", "Unknown login kind: " + kind);
                }
                // The mobile is looked up as a Contact first, then as a LoginID with the same
                // value.
                Store.User user = store.user("Contact", mobile);
                if (user == null) user = store.user("LoginID", mobile);
                if (user == null) return error("invalid_grant", "This mobile number is not registered.");
                if (!store.checkOtp(mobile, Crypto.decryptOrPlain(password))) {
                    return error("invalid_grant", "The OTP is incorrect or has expired.");
                }
                return login(store, user);
            }
            String loginId = Crypto.decryptOrPlain(username);
            Store.User user = store.user("LoginID", loginId);
            // An unknown login id and a wrong password give the same message.
            if (user == null || !String.valueOf(user.get("Password")).equals(Crypto.decryptOrPlain(password))) {
                return error("invalid_grant", "The user name or password is incorrect.");
            }
            // A row without AccountActiveStatus counts as inactive. This check runs after the
            // password check, so a wrong password is reported first.
            if (!user.row.has("AccountActiveStatus") || !user.row.get("AccountActiveStatus").getAsBoolean()) {
                return error("invalid_grant", "This account is not active.");
            }
            return login(store, user);
        }
        if ("refresh_token".equals(grant)) {
            // A missing refresh_token form field is passed on as null.
            Store.User user = store.useRefreshToken(form.get("refresh_token"));
            if (user == null) return error("invalid_grant", "The refresh token is invalid or has expired.");
            return login(store, user);
        }
        return error("unsupported_grant_type", "grant_type must be password or refresh_token.");
    }

    private static Response error(String code, String message) {
        // The same text goes into both error_description and message. LoginActivity reads
        // "message".
        return Response.status(400, Json.GSON.toJson(Json.obj("error", code, "error_description", message, "message", message)));
    }

    /** New tokens for the operator and the login answer built from the store. */
    static Response login(Store store, Store.User user) {
        // Index 0 is the access token and index 1 the refresh token, as used below.
        String[] tokens = store.issueTokens(user);
        JsonObject merchant = LoginArea.merchant(store, user.get("MerchantID"));
        // Missing merchant or outlet rows become empty objects, so their fields come out as ""
        // through text().
        if (merchant == null) merchant = new JsonObject();
        JsonObject distributor = store.object("distributor");
        JsonObject settings = store.object("settings");
        JsonObject subscription = store.object("subscription");
        JsonObject outlet = store.find("outlets", "ID", user.get("OutletID"));
        if (outlet == null) outlet = new JsonObject();

        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", tokens[0]);
        answer.addProperty("token_type", "bearer");
        // Sent as the string "86399", one second short of a day (86400).
        answer.addProperty("expires_in", "86399");
        answer.addProperty("refresh_token", tokens[1]);
        answer.addProperty("UID", user.get("UID"));
        answer.addProperty("LoginID", user.get("LoginID"));
        answer.addProperty("OperatorID", user.get("OperatorID"));
        answer.addProperty("RoleID", user.get("RoleID"));
        answer.addProperty("Name", user.get("Name"));
        answer.addProperty("FirstName", user.get("FirstName"));
        answer.addProperty("LastName", user.get("LastName"));
        answer.addProperty("Email", user.get("Email"));
        answer.addProperty("ProfileImage", text(user.row, "ProfileImage"));
        answer.addProperty("NewDevice", text(user.row, "NewDevice"));
        answer.addProperty("MerchantID", text(merchant, "ID"));
        answer.addProperty("MerchantType", text(merchant, "MerchantType"));
        answer.addProperty("DistributorGSTN", text(distributor, "DistributorCompanyGST"));
        // "-1" marks an operator with no outlet row or an outlet without an ID.
        answer.addProperty("OutletID", outlet.has("ID") ? text(outlet, "ID") : "-1");
        answer.addProperty("OutletName", text(outlet, "OutletName"));
        answer.addProperty("Contact", text(outlet, "OutletPhone"));
        answer.addProperty("Address", text(outlet, "OutletAddressLine"));
        // The outlet's OutletGST wins when the key exists, even if it is empty. Only an absent key
        // falls back to the merchant's CompanyGST.
        answer.addProperty("SellingMerchantGSTN", outlet.has("OutletGST") ? text(outlet, "OutletGST") : text(merchant, "CompanyGST"));
        answer.addProperty("isOfflineTransactionAllowed", text(outlet, "isOfflineTransactionAllowed"));
        answer.addProperty("StartDate", text(outlet, "StartDateTime"));
        answer.addProperty("EndDate", text(outlet, "EndDateTime"));
        // Each flag is copied as text, so a stored true becomes "true" and an absent key becomes
        // "".
        for (String key : new String[]{"isB2BAllowed", "IsWaitforTransaction", "MaxRePrintCount", "BillReminder",
                "NotificationMessage", "IsMultipleGST"}) {
            answer.addProperty(key, text(settings, key));
        }
        // Unlike the flags above, this one is a JSON boolean, and absent means false.
        answer.addProperty("EnablePreviousInvoiceDate", settings.has("EnablePreviousInvoiceDate")
                && settings.get("EnablePreviousInvoiceDate").getAsBoolean());
        answer.addProperty("SubscriptionCode", text(subscription, "SubscriptionCode"));
        answer.addProperty("Sub_StartDate", text(subscription, "Sub_StartDate"));
        answer.addProperty("Sub_EndDate", text(subscription, "Sub_EndDate"));
        answer.addProperty("FreeTrial", text(subscription, "FreeTrial"));
        // deepCopy keeps the stored printSettings table separate from the answer that Gson
        // serialises.
        answer.add("printSettingDetails", store.table("printSettings").deepCopy());
        // The token is the current date (yyyy-MM-dd), a "~", and the highest token number so far,
        // e.g. date~0 when no invoice carries one.
        answer.addProperty("TokenNo", LocalDate.now() + "~" + lastTokenNo(store));
        return Response.json(answer);
    }

    /** The highest token number on the stored invoices (0 when none carries one). */
    private static int lastTokenNo(Store store) {
        int last = 0;
        for (JsonElement e : store.table("invoices")) {
            if (!e.isJsonObject()) continue;
            JsonObject row = e.getAsJsonObject();
            // An invoice row may wrap its header in a salesPurchaseInvoices object or be the
            // header itself; both shapes are read.
            JsonObject header = row.has("salesPurchaseInvoices") && row.get("salesPurchaseInvoices").isJsonObject()
                    ? row.getAsJsonObject("salesPurchaseInvoices") : row;
            String token = text(header, "TokenNo");
            // Only all-digit tokens count: "7", "12" and "x" give 12.
            if (token.matches("\\d+")) last = Math.max(last, Integer.parseInt(token));
        }
        return last;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Null or absent values give "", a primitive gives its string form (5 gives "5"), and an
        // object or array gives its JSON text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
