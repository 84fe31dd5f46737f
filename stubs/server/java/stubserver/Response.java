/* Part of the stand-in merchant server (see StubServer): one HTTP answer. */
package stubserver;

public final class Response {
    public final int status;
    public final byte[] body;
    public final String contentType;

    private Response(int status, String body, String contentType) {
        this(status, body.getBytes(java.nio.charset.StandardCharsets.UTF_8), contentType);
    }

    private Response(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** 200 with binary content (an image, ...). */
    public static Response bytes(byte[] content, String contentType) {
        return new Response(200, content, contentType);
    }

    /** 200 with the object (a Map, JsonObject, List, ...) as JSON. */
    public static Response json(Object o) {
        return new Response(200, o instanceof String ? (String) o : Json.GSON.toJson(o), "application/json; charset=utf-8");
    }

    public static Response status(int status, String jsonBody) {
        return new Response(status, jsonBody, "application/json; charset=utf-8");
    }

    public static Response html(String html) {
        return new Response(200, html, "text/html; charset=utf-8");
    }

    /** The common {"status": ok, "message": message} answer. */
    public static Response result(boolean ok, String message) {
        return json(Json.obj("status", ok, "message", message));
    }
}
