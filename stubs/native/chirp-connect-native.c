/*
 * chirp-connect-native.c — stand-in for the Chirp Connect SDK 3.x native library
 * (libchirp-connect-native.so, loaded by io.chirp.connect.ChirpConnectNative's static block): a
 * plain device with the JNI methods that the ChirpConnect stand-in reaches.
 *   io.chirp.connect.ChirpConnectNative        newSdk, delete, setConfig, setOutputSampleRate,
 *                                              start, stop, sendPayload, processOutput
 *   io.chirp.connect.ChirpConnectNativeStatic  errorCodeToString
 *
 * What it keeps: per instance (up to MAX_SDKS at once, found by Java object identity) whether it
 * was created (newSdk with a key and a secret) and configured (setConfig), and whether it is
 * stopped or running. Its own codes, worded by describe() below: 0 no error, 1 not ready (not
 * created or not configured), 2 bad config, 3 not running, 4 already running, 5 already stopped;
 * 6 no audio output is added by the Java side.
 *
 * What it does not rebuild: audio and events. processOutput returns silence (zeros), a send is
 * only checked, and no Java callback is raised. The config is not verified beyond being
 * non-empty base64 text.
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>

#define MAX_SDKS 16

enum {
    CHIRP_OK = 0,
    CHIRP_NOT_READY = 1,
    CHIRP_BAD_CONFIG = 2,
    CHIRP_NOT_RUNNING = 3,
    CHIRP_ALREADY_RUNNING = 4,
    CHIRP_ALREADY_STOPPED = 5,
    CHIRP_NO_AUDIO_OUTPUT = 6
};

typedef struct {
    jweak owner;            /* the ChirpConnectNative object, NULL when the slot is free */
    int configured;
    int running;
} sdk_t;

static sdk_t sdks[MAX_SDKS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Slot of this Java object, or NULL. Call with the lock held. */
static sdk_t *find(JNIEnv *env, jobject thiz) {
    for (int i = 0; i < MAX_SDKS; i++) {
        if (sdks[i].owner != NULL && (*env)->IsSameObject(env, sdks[i].owner, thiz)) {
            return &sdks[i];
        }
    }
    return NULL;
}

static void release(JNIEnv *env, sdk_t *s) {
    (*env)->DeleteWeakGlobalRef(env, s->owner);
    memset(s, 0, sizeof(*s));
}

static int is_blank(JNIEnv *env, jstring str) {
    return str == NULL || (*env)->GetStringUTFLength(env, str) == 0;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_newSdk(JNIEnv *env, jobject thiz, jstring key, jstring secret) {
    if (is_blank(env, key) || is_blank(env, secret)) return CHIRP_NOT_READY;
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    if (s != NULL) {
        release(env, s);   /* a second newSdk on the same object starts over */
    }
    for (int i = 0; i < MAX_SDKS && s == NULL; i++) {
        if (sdks[i].owner == NULL) s = &sdks[i];
    }
    if (s != NULL) {
        memset(s, 0, sizeof(*s));
        s->owner = (*env)->NewWeakGlobalRef(env, thiz);
    }
    pthread_mutex_unlock(&lock);
    return s != NULL ? CHIRP_OK : CHIRP_NOT_READY;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_delete(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    if (s != NULL) release(env, s);
    pthread_mutex_unlock(&lock);
    return s != NULL ? CHIRP_OK : CHIRP_NOT_READY;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setConfig(JNIEnv *env, jobject thiz, jstring config) {
    if (is_blank(env, config)) return CHIRP_BAD_CONFIG;
    const char *text = (*env)->GetStringUTFChars(env, config, NULL);
    if (text == NULL) return CHIRP_BAD_CONFIG;
    jint rc = CHIRP_OK;
    for (size_t i = 0; text[i] != '\0'; i++) {
        char c = text[i];
        int ok = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                 || c == '+' || c == '/' || c == '=' || c == '-' || c == '_'
                 || c == '\n' || c == '\r';
        if (!ok) {
            rc = CHIRP_BAD_CONFIG;
            break;
        }
    }
    (*env)->ReleaseStringUTFChars(env, config, text);
    if (rc != CHIRP_OK) return rc;
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    if (s != NULL) s->configured = 1;
    pthread_mutex_unlock(&lock);
    return s != NULL ? CHIRP_OK : CHIRP_NOT_READY;
}

/* The stand-in plays silence, so the rate is only accepted. */
JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setOutputSampleRate(JNIEnv *env, jobject thiz, jint rate) {
    (void) env;
    (void) thiz;
    (void) rate;
    return CHIRP_OK;
}

JNIEXPORT jbyteArray JNICALL Java_io_chirp_connect_ChirpConnectNative_processOutput(JNIEnv *env, jobject thiz, jbyteArray buffer, jint length) {
    (void) thiz;
    (void) buffer;
    if (length < 0) length = 0;
    return (*env)->NewByteArray(env, length); /* zero-filled: silence */
}

/* Checks the instance against the wanted running state and, when it fits, sets it to run. */
static jint run(JNIEnv *env, jobject thiz, int want) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = CHIRP_OK;
    if (s == NULL || !s->configured) rc = CHIRP_NOT_READY;
    else if (s->running == want) rc = want ? CHIRP_ALREADY_RUNNING : CHIRP_ALREADY_STOPPED;
    else s->running = want;
    pthread_mutex_unlock(&lock);
    return rc;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_start(JNIEnv *env, jobject thiz) {
    return run(env, thiz, 1);
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_stop(JNIEnv *env, jobject thiz) {
    return run(env, thiz, 0);
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_sendPayload(JNIEnv *env, jobject thiz, jbyteArray payload, jint length) {
    (void) payload;
    (void) length;
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = (s == NULL || !s->configured) ? CHIRP_NOT_READY : (s->running ? CHIRP_OK : CHIRP_NOT_RUNNING);
    pthread_mutex_unlock(&lock);
    return rc;
}

static const char *describe(int code) {
    switch (code) {
    case CHIRP_OK: return "No error.";
    case CHIRP_NOT_READY: return "The SDK is not ready: it has no key and secret, or no config.";
    case CHIRP_BAD_CONFIG: return "The config is empty or is not base64 text.";
    case CHIRP_NOT_RUNNING: return "The SDK is not running.";
    case CHIRP_ALREADY_RUNNING: return "The SDK is already running.";
    case CHIRP_ALREADY_STOPPED: return "The SDK is already stopped.";
    case CHIRP_NO_AUDIO_OUTPUT: return "No audio output is available.";
    default: return "Unknown error.";
    }
}

JNIEXPORT jstring JNICALL Java_io_chirp_connect_ChirpConnectNativeStatic_errorCodeToString(JNIEnv *env, jobject thiz, jint code) {
    (void) thiz;
    return (*env)->NewStringUTF(env, describe(code));
}
