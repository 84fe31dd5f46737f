/*
 * Stand-in for the app's own native library "tvsepay" (not in the first commit).
 * LoginActivity.getUrl() returns the Base64 of the merchant server's base address.
 * Here the address comes from a setting that points at this machine: the system property
 * or environment variable TVSEPAY_SERVER_URL (e.g. http://127.0.0.1:8085, no trailing slash: the code appends "/api/..."). Nothing here
 * decodes or restores the original hidden address.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static void base64(const char *in, char *out) {
    size_t n = strlen(in), i, o = 0;
    for (i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) in[i] << 16;
        if (i + 1 < n) v |= (unsigned char) in[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) in[i + 2];
        out[o++] = B64[(v >> 18) & 63];
        out[o++] = B64[(v >> 12) & 63];
        out[o++] = i + 1 < n ? B64[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? B64[v & 63] : '=';
    }
    out[o] = 0;
}

/* The setting: System.getProperty first (tests set it in-process), then the environment. */
static const char *server_url(JNIEnv *env, jstring *held) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "TVSEPAY_SERVER_URL");
    *held = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
    if (*held != NULL) return (*env)->GetStringUTFChars(env, *held, NULL);
    const char *e = getenv("TVSEPAY_SERVER_URL");
    return e != NULL ? e : "http://127.0.0.1:8085";
}

JNIEXPORT jstring JNICALL
Java_com_quaritra_tvsepay_activity_login_LoginActivity_getUrl(JNIEnv *env, jobject self) {
    jstring held = NULL;
    const char *url = server_url(env, &held);
    char *out = malloc(4 * (strlen(url) / 3 + 2) + 1);
    base64(url, out);
    if (held != NULL) (*env)->ReleaseStringUTFChars(env, held, url);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
