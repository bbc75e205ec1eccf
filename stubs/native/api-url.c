/*
 * Stand-in for libapi-url.so, the app's native library loaded with System.loadLibrary("api-url")
 * (by unnamed.ApiConfig's static initialiser and AttendanceCheckingActivity's companion object).
 * The original returns the backend base URL, API key, Chirp credentials and socket URL, decoded
 * from data held in the library. This one decodes nothing and holds none of those values: each
 * function returns a setting of this machine, taken from
 *     1. the Java system property (System.getProperty), else
 *     2. the environment variable, else
 *     3. a default pointing at this machine (the stand-in backend in stubs/server).
 *
 *   native function                                         system property environment variable  default
 *   whiz.uspark_pro_data.USparkProDataKt.getApiBaseURL      api.baseUrl     API_BASE_URL          http://127.0.0.1:18080/
 *   whiz.uspark_pro_data.USparkProDataKt.getApiKey          api.key         API_KEY               local-dev-key
 *   AttendanceCheckingActivity.getAttendanceSocketBaseURL   socket.url      SOCKET_URL            http://127.0.0.1:18081
 *   AttendanceCheckingActivity.getChirpAppKey               chirp.key       CHIRP_KEY             local
 *   AttendanceCheckingActivity.getChirpAppSecret            chirp.secret    CHIRP_SECRET          local
 *   AttendanceCheckingActivity.getChirpAppConfig            chirp.config    CHIRP_CONFIG          local
 * (AttendanceCheckingActivity = whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check
 *  .AttendanceCheckingActivity.) The String argument (a prefix / the app signature hash) is ignored.
 * USparkProDataKt's natives are static (jclass receiver), the activity's are instance methods
 * (jobject receiver); both receive the argument as a jstring.
 *
 * Built by the pom: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libapi-url.so api-url.c
 */
#include <jni.h>
#include <stdlib.h>

/* The system property `property` if set and non-empty, else the environment variable `env` if set
 * and non-empty, else `fallback`; as a new Java string. */
static jstring setting(JNIEnv *env, const char *property, const char *env_name, const char *fallback)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                           "(Ljava/lang/String;)Ljava/lang/String;");
        if (get_property != NULL) {
            jstring key = (*env)->NewStringUTF(env, property);
            if (key != NULL) {
                jstring value = (jstring)(*env)->CallStaticObjectMethod(env, system, get_property, key);
                (*env)->DeleteLocalRef(env, key);
                if ((*env)->ExceptionCheck(env)) {
                    /* e.g. a SecurityManager refusing the property: fall back to the environment */
                    (*env)->ExceptionClear(env);
                } else if (value != NULL) {
                    if ((*env)->GetStringLength(env, value) > 0) {
                        (*env)->DeleteLocalRef(env, system);
                        return value;
                    }
                    (*env)->DeleteLocalRef(env, value);
                }
            }
        }
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        }
        (*env)->DeleteLocalRef(env, system);
    } else {
        (*env)->ExceptionClear(env);
    }

    const char *from_env = getenv(env_name);
    if (from_env != NULL && from_env[0] != '\0') {
        return (*env)->NewStringUTF(env, from_env);
    }
    return (*env)->NewStringUTF(env, fallback);
}

/* whiz.uspark_pro_data.USparkProDataKt: private static native String getApiBaseURL(String prefix) */
JNIEXPORT jstring JNICALL
Java_whiz_uspark_1pro_1data_USparkProDataKt_getApiBaseURL(JNIEnv *env, jclass clazz, jstring prefix)
{
    (void)clazz;
    (void)prefix;
    return setting(env, "api.baseUrl", "API_BASE_URL", "http://127.0.0.1:18080/");
}

/* whiz.uspark_pro_data.USparkProDataKt: private static native String getApiKey(String prefix) */
JNIEXPORT jstring JNICALL
Java_whiz_uspark_1pro_1data_USparkProDataKt_getApiKey(JNIEnv *env, jclass clazz, jstring prefix)
{
    (void)clazz;
    (void)prefix;
    return setting(env, "api.key", "API_KEY", "local-dev-key");
}

/* AttendanceCheckingActivity: private external fun getChirpAppKey(sha1: String): String */
JNIEXPORT jstring JNICALL
Java_whiz_dpu_uspark_1pro_1android_presentation_collaboration_attendance_check_AttendanceCheckingActivity_getChirpAppKey(
    JNIEnv *env, jobject thiz, jstring sha1)
{
    (void)thiz;
    (void)sha1;
    return setting(env, "chirp.key", "CHIRP_KEY", "local");
}

/* AttendanceCheckingActivity: private external fun getChirpAppSecret(sha1: String): String */
JNIEXPORT jstring JNICALL
Java_whiz_dpu_uspark_1pro_1android_presentation_collaboration_attendance_check_AttendanceCheckingActivity_getChirpAppSecret(
    JNIEnv *env, jobject thiz, jstring sha1)
{
    (void)thiz;
    (void)sha1;
    return setting(env, "chirp.secret", "CHIRP_SECRET", "local");
}

/* AttendanceCheckingActivity: private external fun getChirpAppConfig(sha1: String): String */
JNIEXPORT jstring JNICALL
Java_whiz_dpu_uspark_1pro_1android_presentation_collaboration_attendance_check_AttendanceCheckingActivity_getChirpAppConfig(
    JNIEnv *env, jobject thiz, jstring sha1)
{
    (void)thiz;
    (void)sha1;
    return setting(env, "chirp.config", "CHIRP_CONFIG", "local");
}

/* AttendanceCheckingActivity: private external fun getAttendanceSocketBaseURL(sha1: String): String */
JNIEXPORT jstring JNICALL
Java_whiz_dpu_uspark_1pro_1android_presentation_collaboration_attendance_check_AttendanceCheckingActivity_getAttendanceSocketBaseURL(
    JNIEnv *env, jobject thiz, jstring sha1)
{
    (void)thiz;
    (void)sha1;
    return setting(env, "socket.url", "SOCKET_URL", "http://127.0.0.1:18081");
}
