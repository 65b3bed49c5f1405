/*
 * Stand-in for the app's native key library (libregkey.so): written from its one caller,
 * com.priveren.sunflower.service.RegKeyGenerator, not the real library.
 *
 * Implements the instance method
 *     public native String stringFromJNI(String deviceId, String phoneNumber, long date);
 * The key is the FNV-1a 64-bit hash of the (JNI modified) UTF-8 text  deviceId + "|" + phoneNumber + "|" + date
 * (date in decimal), as 16 lowercase hex digits. A null string counts as empty.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

#define FNV_OFFSET 0xcbf29ce484222325ULL
#define FNV_PRIME 0x100000001b3ULL

static uint64_t fnv1a(uint64_t hash, const char *text)
{
	for (const unsigned char *p = (const unsigned char *) text; *p != '\0'; p++) {
		hash ^= *p;
		hash *= FNV_PRIME;
	}
	return hash;
}

static uint64_t hash_jstring(JNIEnv *env, uint64_t hash, jstring text)
{
	if (text == NULL) {
		return hash;
	}
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	if (chars == NULL) {
		return hash;
	}
	hash = fnv1a(hash, chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
	return hash;
}

JNIEXPORT jstring JNICALL
Java_com_priveren_sunflower_service_RegKeyGenerator_stringFromJNI(JNIEnv *env, jobject self,
		jstring deviceId, jstring phoneNumber, jlong date)
{
	char digits[32];
	char key[17];
	uint64_t hash = FNV_OFFSET;

	(void) self;

	hash = hash_jstring(env, hash, deviceId);
	hash = fnv1a(hash, "|");
	hash = hash_jstring(env, hash, phoneNumber);
	hash = fnv1a(hash, "|");
	snprintf(digits, sizeof digits, "%lld", (long long) date);
	hash = fnv1a(hash, digits);

	if ((*env)->ExceptionCheck(env)) {
		return NULL;
	}
	snprintf(key, sizeof key, "%016llx", (unsigned long long) hash);
	return (*env)->NewStringUTF(env, key);
}
