/*
 * Stand-in for the game's native library (Cocos2d-x engine and game C++): each native method that
 * the Java side declares only reports its call and arguments through android.util.Log, tag "game".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *call, const char *args) {
	char msg[512];
	snprintf(msg, sizeof msg, "%s %s", call, args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, msg));
}

static const char *chars(JNIEnv *env, jstring s) {
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

JNIEXPORT void JNICALL Java_com_talbeRia_SDKInterface_sendCanUseSmsMM(JNIEnv *env, jobject self, jboolean canUse) {
	report(env, "sendCanUseSmsMM", canUse ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_talbeRia_SDKInterface_IncreasedEnergy(JNIEnv *env, jobject self, jstring energy) {
	report(env, "IncreasedEnergy", chars(env, energy));
}

JNIEXPORT void JNICALL Java_belneTix_sms_aspire_SmsPurchaseAPI_sendMMPurchaseToServerCN(JNIEnv *env, jobject self,
		jboolean cancel, jstring code, jstring tradeId) {
	char args[400];
	snprintf(args, sizeof args, "%s %s %s", cancel ? "true" : "false", chars(env, code), chars(env, tradeId));
	report(env, "sendMMPurchaseToServerCN", args);
}
