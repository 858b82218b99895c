/* native-lib: the server addresses SplashActivity asks for. CONFIG_URL and MOREAPP_URL come from
 * the pom's config.url and moreapp.url (-D at build time). */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_ZennoNia_name_accessories_ui_SplashActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, CONFIG_URL);
}

JNIEXPORT jstring JNICALL
Java_com_ZennoNia_name_accessories_ui_SplashActivity_moreapp(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, MOREAPP_URL);
}
