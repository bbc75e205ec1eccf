/*
 * chirp-connect-native.c — stand-in for the Chirp Connect SDK 3.x native library
 * (libchirp-connect-native.so, loaded by io.chirp.connect.ChirpConnectNative's static block).
 *
 * It implements every JNI method that the tree's io/chirp/connect classes declare:
 *   io.chirp.connect.ChirpConnectNative        (one SDK instance per Java object)
 *   io.chirp.connect.ChirpConnectNativeStatic  (getVersion, getBuild, errorCodeToString)
 *
 * What it keeps: per instance (up to MAX_SDKS at once, found by Java object identity) whether it
 * was created (newSdk) and configured (setConfig), the config string, the SDK state
 * (0 not created, 1 stopped, 2 paused, 3 running, 4 sending, 5 receiving), volume, auto-mute,
 * sample rates, transmission channel and the last payload sent. Calls return the Chirp C SDK's
 * error codes (chirp_connect_errors.h numbering: 0 OK, 2 not initialised, 6 not running,
 * 7 already running, 8 already stopped, 20 invalid sample rate, 23 channel not supported,
 * 40/41 invalid key/secret, 45 missing config, 50 invalid config character, 80 empty payload,
 * 84 payload too long, 99 invalid volume).
 *
 * What it does not rebuild: audio. No sound is encoded or decoded. processOutput returns silence
 * (zeros), processInput consumes its input and never detects a payload, so onReceiving/onReceived
 * are never raised. The config is not verified beyond being non-empty base64 text. sendPayload on
 * a running SDK raises, synchronously on the calling thread, the events a real send would:
 * onStateChanged(3,4), onSending(payload,ch), onSent(payload,ch), onStateChanged(4,3)
 * (Java methods of ChirpConnectNative; a pending Java exception stops the sequence).
 * start/stop/pause raise onStateChanged(old,new).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_SDKS 16
#define MAX_PAYLOAD_LENGTH 32
#define CHANNEL_COUNT 1

enum {
    CHIRP_OK = 0,
    CHIRP_NOT_INITIALISED = 2,
    CHIRP_NOT_RUNNING = 6,
    CHIRP_ALREADY_RUNNING = 7,
    CHIRP_ALREADY_STOPPED = 8,
    CHIRP_ALREADY_SENDING = 9,
    CHIRP_INVALID_SAMPLE_RATE = 20,
    CHIRP_NULL_BUFFER = 21,
    CHIRP_NULL_POINTER = 22,
    CHIRP_CHANNEL_NOT_SUPPORTED = 23,
    CHIRP_INVALID_KEY = 40,
    CHIRP_INVALID_SECRET = 41,
    CHIRP_MISSING_CONFIG = 45,
    CHIRP_INVALID_CONFIG_CHARACTER = 50,
    CHIRP_PAYLOAD_EMPTY_MESSAGE = 80,
    CHIRP_PAYLOAD_TOO_LONG = 84,
    CHIRP_INVALID_VOLUME = 99
};

enum {
    STATE_NOT_CREATED = 0,
    STATE_STOPPED = 1,
    STATE_PAUSED = 2,
    STATE_RUNNING = 3,
    STATE_SENDING = 4,
    STATE_RECEIVING = 5
};

typedef struct {
    jweak owner;            /* the ChirpConnectNative object, NULL when the slot is free */
    int configured;
    char *config;
    int state;
    float volume;
    int auto_mute;
    int input_rate;
    int output_rate;
    int channel;
    unsigned char last_payload[MAX_PAYLOAD_LENGTH];
    int last_length;
} sdk_t;

static sdk_t sdks[MAX_SDKS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static unsigned int rng_state = 1u;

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
    if (s->owner != NULL) {
        (*env)->DeleteWeakGlobalRef(env, s->owner);
    }
    free(s->config);
    memset(s, 0, sizeof(*s));
}

static int is_blank(JNIEnv *env, jstring str) {
    if (str == NULL) return 1;
    return (*env)->GetStringUTFLength(env, str) == 0;
}

static unsigned int next_random(void) {
    rng_state = rng_state * 1103515245u + 12345u;
    return (rng_state >> 16) & 0x7fff;
}

/* Calls void <name>(II) on thiz; returns 0 when a Java exception is pending. */
static int raise_state(JNIEnv *env, jobject thiz, int old_state, int new_state) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID m = (*env)->GetMethodID(env, cls, "onStateChanged", "(II)V");
    if (m == NULL) return 0;
    (*env)->CallVoidMethod(env, thiz, m, (jint) old_state, (jint) new_state);
    return !(*env)->ExceptionCheck(env);
}

/* Calls void <name>([BI)V on thiz; returns 0 when a Java exception is pending. */
static int raise_payload(JNIEnv *env, jobject thiz, const char *name, jbyteArray payload, int channel) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID m = (*env)->GetMethodID(env, cls, name, "([BI)V");
    if (m == NULL) return 0;
    (*env)->CallVoidMethod(env, thiz, m, payload, (jint) channel);
    return !(*env)->ExceptionCheck(env);
}

/* Moves the SDK to new_state and raises onStateChanged outside the lock. */
static jint change_state(JNIEnv *env, jobject thiz, int new_state) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    if (s == NULL) {
        pthread_mutex_unlock(&lock);
        return CHIRP_NOT_INITIALISED;
    }
    int old_state = s->state;
    s->state = new_state;
    pthread_mutex_unlock(&lock);
    raise_state(env, thiz, old_state, new_state);
    return CHIRP_OK;
}

/* ---------------------------------------------------------------- instance lifecycle */

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_newSdk(JNIEnv *env, jobject thiz, jstring key, jstring secret) {
    if (is_blank(env, key)) return CHIRP_INVALID_KEY;
    if (is_blank(env, secret)) return CHIRP_INVALID_SECRET;
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    if (s != NULL) {
        release(env, s);   /* a second newSdk on the same object starts over */
    }
    for (int i = 0; i < MAX_SDKS; i++) {
        if (sdks[i].owner == NULL) {
            s = &sdks[i];
            break;
        }
    }
    if (s == NULL) {
        pthread_mutex_unlock(&lock);
        return 1; /* CHIRP_CONNECT_OUT_OF_MEMORY */
    }
    memset(s, 0, sizeof(*s));
    s->owner = (*env)->NewWeakGlobalRef(env, thiz);
    s->state = STATE_STOPPED;
    s->volume = 1.0f;
    s->input_rate = 44100;
    s->output_rate = 44100;
    pthread_mutex_unlock(&lock);
    return CHIRP_OK;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_delete(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    if (s == NULL) {
        pthread_mutex_unlock(&lock);
        return CHIRP_NOT_INITIALISED;
    }
    release(env, s);
    pthread_mutex_unlock(&lock);
    return CHIRP_OK;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setConfig(JNIEnv *env, jobject thiz, jstring config) {
    if (config == NULL) return CHIRP_NULL_POINTER;
    const char *text = (*env)->GetStringUTFChars(env, config, NULL);
    if (text == NULL) return CHIRP_NULL_POINTER;
    jint rc = CHIRP_OK;
    size_t len = strlen(text);
    if (len == 0) {
        rc = CHIRP_MISSING_CONFIG;
    } else {
        for (size_t i = 0; i < len; i++) {
            char c = text[i];
            int ok = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                     || c == '+' || c == '/' || c == '=' || c == '-' || c == '_'
                     || c == '\n' || c == '\r';
            if (!ok) {
                rc = CHIRP_INVALID_CONFIG_CHARACTER;
                break;
            }
        }
    }
    if (rc == CHIRP_OK) {
        pthread_mutex_lock(&lock);
        sdk_t *s = find(env, thiz);
        if (s == NULL) {
            rc = CHIRP_NOT_INITIALISED;
        } else if (s->state >= STATE_RUNNING || s->state == STATE_PAUSED) {
            rc = CHIRP_ALREADY_RUNNING;
        } else {
            char *copy = strdup(text);
            if (copy == NULL) {
                rc = 1;
            } else {
                free(s->config);
                s->config = copy;
                s->configured = 1;
            }
        }
        pthread_mutex_unlock(&lock);
    }
    (*env)->ReleaseStringUTFChars(env, config, text);
    return rc;
}

/* ---------------------------------------------------------------- settings */

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setAutoMute(JNIEnv *env, jobject thiz, jboolean auto_mute) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = s == NULL ? CHIRP_NOT_INITIALISED : CHIRP_OK;
    if (s != NULL) s->auto_mute = auto_mute ? 1 : 0;
    pthread_mutex_unlock(&lock);
    return rc;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setVolume(JNIEnv *env, jobject thiz, jfloat volume) {
    if (!(volume >= 0.0f && volume <= 1.0f)) return CHIRP_INVALID_VOLUME;
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = s == NULL ? CHIRP_NOT_INITIALISED : CHIRP_OK;
    if (s != NULL) s->volume = volume;
    pthread_mutex_unlock(&lock);
    return rc;
}

static jint set_rate(JNIEnv *env, jobject thiz, jint rate, int output) {
    if (rate <= 0) return CHIRP_INVALID_SAMPLE_RATE;
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = s == NULL ? CHIRP_NOT_INITIALISED : CHIRP_OK;
    if (s != NULL) {
        if (output) s->output_rate = rate; else s->input_rate = rate;
    }
    pthread_mutex_unlock(&lock);
    return rc;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setInputSampleRate(JNIEnv *env, jobject thiz, jint rate) {
    return set_rate(env, thiz, rate, 0);
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setOutputSampleRate(JNIEnv *env, jobject thiz, jint rate) {
    return set_rate(env, thiz, rate, 1);
}

/* ---------------------------------------------------------------- audio (not rebuilt) */

JNIEXPORT jbyteArray JNICALL Java_io_chirp_connect_ChirpConnectNative_processOutput(JNIEnv *env, jobject thiz, jbyteArray buffer, jint length) {
    (void) thiz;
    (void) buffer;
    if (length < 0) length = 0;
    return (*env)->NewByteArray(env, length); /* zero-filled: silence */
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_processInput(JNIEnv *env, jobject thiz, jbyteArray buffer, jint length) {
    (void) length;
    if (buffer == NULL) return CHIRP_NULL_BUFFER;
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = s == NULL ? CHIRP_NOT_INITIALISED
            : (s->state >= STATE_RUNNING ? CHIRP_OK : CHIRP_NOT_RUNNING);
    pthread_mutex_unlock(&lock);
    return rc;
}

/* ---------------------------------------------------------------- state */

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_start(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = CHIRP_OK;
    if (s == NULL || !s->configured) rc = CHIRP_NOT_INITIALISED;
    else if (s->state >= STATE_RUNNING || s->state == STATE_PAUSED) rc = CHIRP_ALREADY_RUNNING;
    pthread_mutex_unlock(&lock);
    if (rc != CHIRP_OK) return rc;
    return change_state(env, thiz, STATE_RUNNING);
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_stop(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = CHIRP_OK;
    if (s == NULL || !s->configured) rc = CHIRP_NOT_INITIALISED;
    else if (s->state == STATE_STOPPED) rc = CHIRP_ALREADY_STOPPED;
    pthread_mutex_unlock(&lock);
    if (rc != CHIRP_OK) return rc;
    return change_state(env, thiz, STATE_STOPPED);
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_pause(JNIEnv *env, jobject thiz, jboolean paused) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = CHIRP_OK;
    int target = paused ? STATE_PAUSED : STATE_RUNNING;
    if (s == NULL || !s->configured) rc = CHIRP_NOT_INITIALISED;
    else if (paused && s->state < STATE_RUNNING) rc = CHIRP_NOT_RUNNING;
    else if (!paused && s->state != STATE_PAUSED) rc = s->state >= STATE_RUNNING ? CHIRP_ALREADY_RUNNING : CHIRP_NOT_RUNNING;
    pthread_mutex_unlock(&lock);
    if (rc != CHIRP_OK) return rc;
    return change_state(env, thiz, target);
}

JNIEXPORT jboolean JNICALL Java_io_chirp_connect_ChirpConnectNative_isOfflineMode(JNIEnv *env, jobject thiz) {
    /* The config is handed in with setConfig, never fetched: offline once configured. */
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jboolean offline = (s != NULL && s->configured) ? JNI_TRUE : JNI_FALSE;
    pthread_mutex_unlock(&lock);
    return offline;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_getState(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint state = s == NULL ? STATE_NOT_CREATED : s->state;
    pthread_mutex_unlock(&lock);
    return state;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_getChannelState(JNIEnv *env, jobject thiz, jint channel) {
    if (channel < 0 || channel >= CHANNEL_COUNT) return STATE_NOT_CREATED;
    return Java_io_chirp_connect_ChirpConnectNative_getState(env, thiz);
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_getChannelCount(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    return CHANNEL_COUNT;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_getTransmissionChannel(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint channel = s == NULL ? 0 : s->channel;
    pthread_mutex_unlock(&lock);
    return channel;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setTransmissionChannel(JNIEnv *env, jobject thiz, jint channel) {
    if (channel < 0 || channel >= CHANNEL_COUNT) return CHIRP_CHANNEL_NOT_SUPPORTED;
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    jint rc = s == NULL ? CHIRP_NOT_INITIALISED : CHIRP_OK;
    if (s != NULL) s->channel = channel;
    pthread_mutex_unlock(&lock);
    return rc;
}

/* ---------------------------------------------------------------- payloads */

JNIEXPORT jbyteArray JNICALL Java_io_chirp_connect_ChirpConnectNative_randomPayload(JNIEnv *env, jobject thiz, jint length) {
    (void) thiz;
    if (length <= 0 || length > MAX_PAYLOAD_LENGTH) {
        length = 1 + (int) (next_random() % MAX_PAYLOAD_LENGTH);
    }
    jbyte bytes[MAX_PAYLOAD_LENGTH];
    for (int i = 0; i < length; i++) bytes[i] = (jbyte) (next_random() & 0xff);
    jbyteArray out = (*env)->NewByteArray(env, length);
    if (out != NULL) (*env)->SetByteArrayRegion(env, out, 0, length, bytes);
    return out;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_setRandomSeed(JNIEnv *env, jobject thiz, jint seed) {
    (void) env;
    (void) thiz;
    pthread_mutex_lock(&lock);
    rng_state = (unsigned int) seed;
    pthread_mutex_unlock(&lock);
    return CHIRP_OK;
}

static jint check_payload(JNIEnv *env, jbyteArray payload, jint length) {
    if (payload == NULL) return CHIRP_NULL_BUFFER;
    jsize real = (*env)->GetArrayLength(env, payload);
    if (length > real) length = real;
    if (length <= 0) return CHIRP_PAYLOAD_EMPTY_MESSAGE;
    if (length > MAX_PAYLOAD_LENGTH) return CHIRP_PAYLOAD_TOO_LONG;
    return CHIRP_OK;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_isValidPayload(JNIEnv *env, jobject thiz, jbyteArray payload, jint length) {
    (void) thiz;
    return check_payload(env, payload, length);
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_getMaxPayloadLength(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    return MAX_PAYLOAD_LENGTH;
}

JNIEXPORT jstring JNICALL Java_io_chirp_connect_ChirpConnectNative_getProtocolName(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, "stand-in");
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_getProtocolVersion(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    return 1;
}

JNIEXPORT jfloat JNICALL Java_io_chirp_connect_ChirpConnectNative_getDurationForPayloadLength(JNIEnv *env, jobject thiz, jint length) {
    (void) env;
    (void) thiz;
    if (length <= 0 || length > MAX_PAYLOAD_LENGTH) return -1.0f;
    /* Not a real protocol timing: a fixed preamble plus a fixed time per byte. */
    return 0.5f + 0.1f * (float) length;
}

JNIEXPORT jstring JNICALL Java_io_chirp_connect_ChirpConnectNative_asString(JNIEnv *env, jobject thiz, jbyteArray payload, jint length) {
    (void) thiz;
    if (payload == NULL) return NULL;
    jsize real = (*env)->GetArrayLength(env, payload);
    if (length > real) length = real;
    if (length < 0) length = 0;
    char *hex = malloc((size_t) length * 2 + 1);
    jbyte *bytes = malloc((size_t) length + 1);
    if (hex == NULL || bytes == NULL) {
        free(hex);
        free(bytes);
        return NULL;
    }
    (*env)->GetByteArrayRegion(env, payload, 0, length, bytes);
    for (int i = 0; i < length; i++) {
        snprintf(hex + 2 * i, 3, "%02x", (unsigned char) bytes[i]);
    }
    hex[2 * length] = '\0';
    jstring out = (*env)->NewStringUTF(env, hex);
    free(hex);
    free(bytes);
    return out;
}

JNIEXPORT jint JNICALL Java_io_chirp_connect_ChirpConnectNative_sendPayload(JNIEnv *env, jobject thiz, jbyteArray payload, jint length) {
    jint rc = check_payload(env, payload, length);
    if (rc != CHIRP_OK) return rc;
    if (length > (*env)->GetArrayLength(env, payload)) length = (*env)->GetArrayLength(env, payload);
    pthread_mutex_lock(&lock);
    sdk_t *s = find(env, thiz);
    int channel = 0;
    if (s == NULL || !s->configured) rc = CHIRP_NOT_INITIALISED;
    else if (s->state == STATE_SENDING) rc = CHIRP_ALREADY_SENDING;
    else if (s->state < STATE_RUNNING) rc = CHIRP_NOT_RUNNING;
    else {
        s->state = STATE_SENDING;
        s->last_length = length;
        (*env)->GetByteArrayRegion(env, payload, 0, length, (jbyte *) s->last_payload);
        channel = s->channel;
    }
    pthread_mutex_unlock(&lock);
    if (rc != CHIRP_OK) return rc;

    /* The events of one send, raised at once; audio is not produced. */
    jbyteArray sent = (*env)->NewByteArray(env, length);
    if (sent == NULL) return 1;
    {
        jbyte tmp[MAX_PAYLOAD_LENGTH];
        (*env)->GetByteArrayRegion(env, payload, 0, length, tmp);
        (*env)->SetByteArrayRegion(env, sent, 0, length, tmp);
    }
    int ok = raise_state(env, thiz, STATE_RUNNING, STATE_SENDING)
             && raise_payload(env, thiz, "onSending", sent, channel)
             && raise_payload(env, thiz, "onSent", sent, channel);

    pthread_mutex_lock(&lock);
    s = find(env, thiz);
    if (s != NULL && s->state == STATE_SENDING) s->state = STATE_RUNNING;
    pthread_mutex_unlock(&lock);
    if (ok) raise_state(env, thiz, STATE_SENDING, STATE_RUNNING);
    return CHIRP_OK;
}

/* ---------------------------------------------------------------- ChirpConnectNativeStatic */

JNIEXPORT jstring JNICALL Java_io_chirp_connect_ChirpConnectNativeStatic_getVersion(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, "3.0.0-stand-in");
}

JNIEXPORT jstring JNICALL Java_io_chirp_connect_ChirpConnectNativeStatic_getBuild(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, "stand-in build (no audio)");
}

static const char *describe(int code) {
    switch (code) {
    case 0: return "No error.";
    case 1: return "The SDK ran out of memory.";
    case 2: return "The SDK hasn't been initialised, did you forget to set the config?";
    case 3: return "An internal error prevented the SDK from initialising correctly.";
    case 5: return "Receiving mode has been disabled and is not available.";
    case 6: return "The SDK is not running.";
    case 7: return "The SDK is already running.";
    case 8: return "The SDK has already stopped.";
    case 9: return "The SDK is already sending.";
    case 20: return "The sample rate is invalid.";
    case 21: return "One of the parameters is a NULL buffer.";
    case 22: return "One of the parameters is a NULL pointer.";
    case 23: return "The channel asked is bigger than the maximum one authorised by the config being used.";
    case 40: return "Invalid application key.";
    case 41: return "Invalid application secret.";
    case 42: return "Invalid application credentials.";
    case 45: return "Config information is missing.";
    case 46: return "Config information is invalid.";
    case 50: return "Your config contains one or many unknown character(s).";
    case 80: return "The payload is empty.";
    case 81: return "The payload is invalid.";
    case 84: return "The payload's length is longer than the maximum one authorised by the config being used.";
    case 85: return "The payload's length is shorter than the minimum one authorised by the config being used.";
    case 99: return "Volume value is incorrect.";
    case 200: return "Network error.";
    case 204: return "Audio IO error.";
    case 205: return "Send mode hasn't been enabled.";
    case 206: return "Receive mode hasn't been enabled.";
    default: return "The SDK has reported an unknown error.";
    }
}

JNIEXPORT jstring JNICALL Java_io_chirp_connect_ChirpConnectNativeStatic_errorCodeToString(JNIEnv *env, jobject thiz, jint code) {
    (void) thiz;
    return (*env)->NewStringUTF(env, describe(code));
}
