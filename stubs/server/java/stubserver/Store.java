/*
 * Part of the stand-in merchant server (see StubServer): the data it works on, seeded from
 * stubs/server/seed.json (merchant, outlet, operator, taxes, products, ...). Each top-level key of
 * the seed is a table: an array of JSON rows, or one JSON object. Areas read and change the tables;
 * the store also keeps the operators' tokens and the OTPs it has sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** An operator login: a row of the "users" table. */
    public static final class User {
        public final JsonObject row;

        User(JsonObject row) {
            this.row = row;
        }

        public String get(String key) {
            JsonElement e = row.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private final JsonObject data;
    private final Map<String, User> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject data) {
        this.data = data;
    }

    /** A fresh store from seed.json (the file beside the sources, or the copy on the class path). */
    public static Store seeded() throws IOException {
        Path file = Path.of("stubs/server/seed.json");
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** A table of rows (created empty when the seed has none). */
    public synchronized JsonArray table(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** A one-object table (merchant, outlet, settings, ...), created empty when missing. */
    public synchronized JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            JsonElement f = row.get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equalsIgnoreCase(String.valueOf(value))) return row;
        }
        return null;
    }

    /** The next number of a sequence kept in the "sequences" object. */
    public synchronized long nextId(String sequence) {
        JsonObject seq = object("sequences");
        long next = seq.has(sequence) ? seq.get(sequence).getAsLong() + 1 : 1;
        seq.addProperty(sequence, next);
        return next;
    }

    // ---- operators and tokens ----

    public synchronized User user(String field, String value) {
        JsonObject row = find("users", field, value);
        return row == null ? null : new User(row);
    }

    /** Issues a new access and refresh token pair for the operator: [access, refresh]. */
    public synchronized String[] issueTokens(User user) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        return new String[]{access, refresh};
    }

    public synchronized boolean isValidAccessToken(String token) {
        return token != null && accessTokens.containsKey(token);
    }

    public synchronized User userForAccessToken(String token) {
        return token == null ? null : accessTokens.get(token);
    }

    /**
     * The operator a refresh token belongs to, or null when unknown. A refresh token stays good
     * after use: apininterfaces.RefreshTokenApi sends the same refresh on two queues at once.
     */
    public synchronized User useRefreshToken(String token) {
        return token == null ? null : refreshTokens.get(token);
    }

    /** Makes every access token stale, as when they time out on the real server. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    // ---- one-time passwords ----

    /** Generates and remembers a 6-digit OTP for the key (a mobile number, a user id, ...). */
    public synchronized String newOtp(String key) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(key, otp);
        return otp;
    }

    /** The OTP last sent for the key (what the operator reads on the phone), or null. */
    public synchronized String sentOtp(String key) {
        return otps.get(key);
    }

    /** Checks and uses up an OTP. */
    public synchronized boolean checkOtp(String key, String otp) {
        String sent = otps.get(key);
        if (sent == null || !sent.equals(otp)) return false;
        otps.remove(key);
        return true;
    }
}
