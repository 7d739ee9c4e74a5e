/*
 * Stand-in for the native media libraries of com.evnolix (libSOPYEncode.so, libSOPYEncodeV7.so,
 * libSOPYDecode.so), which no registry serves. One plain file, built three times under those names
 * for the host the tests run on: it encodes and decodes nothing, it only answers the JNI calls so
 * that the Java code runs: a non-zero handle, an encoder header of length 0, the bytes it was given
 * taken as sent, and silence (zero PCM) for each audio frame it is asked to decode.
 */
#include <jni.h>
#include <string.h>

static jlong next_handle = 0;

static jlong new_handle(void)
{
	return __sync_add_and_fetch(&next_handle, 1);
}

/* com.evnolix.AVManager: the encoder (SOPYEncode / SOPYEncodeV7) */

JNIEXPORT jlong JNICALL Java_com_evnolix_AVManager_CreateModule(JNIEnv *env, jobject self, jstring ipList, jint port)
{
	return new_handle();
}

JNIEXPORT jint JNICALL Java_com_evnolix_AVManager_InitAudioEncoder(JNIEnv *env, jobject self, jlong handle, jint sampleRates, jint channel)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_evnolix_AVManager_InitVideoEncoder(JNIEnv *env, jobject self, jlong handle, jint width, jint height,
		jint qualityID, jint arithmetic, jint defaultQuanty, jint maxKBPS)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_evnolix_AVManager_ReleaseModule(JNIEnv *env, jobject self, jlong handle)
{
}

JNIEXPORT jint JNICALL Java_com_evnolix_AVManager_GetEncoderInfo(JNIEnv *env, jobject self, jlong handle, jbyteArray buf)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_evnolix_AVManager_DealAudioData(JNIEnv *env, jobject self, jlong handle, jbyteArray rawData,
		jint audioFrameID, jint offset, jint length, jint userID)
{
	return length;
}

JNIEXPORT jint JNICALL Java_com_evnolix_AVManager_DealVideoData(JNIEnv *env, jobject self, jlong handle, jbyteArray rawData,
		jint videoFrameID, jint nAVOffset, jint nOffset, jint userID)
{
	return (*env)->GetArrayLength(env, rawData);
}

/* com.evnolix.SOPYDecode: the AAC decoder (SOPYDecode) */

JNIEXPORT jlong JNICALL Java_com_evnolix_SOPYDecode_CreateAudioDecoder(JNIEnv *env, jobject self, jbyteArray buffer, jint offset, jint length)
{
	return new_handle();
}

JNIEXPORT void JNICALL Java_com_evnolix_SOPYDecode_CloseAudioDecoder(JNIEnv *env, jobject self, jlong handle)
{
}

JNIEXPORT jint JNICALL Java_com_evnolix_SOPYDecode_GetChannels(JNIEnv *env, jobject self, jlong handle)
{
	return 1;
}

JNIEXPORT jint JNICALL Java_com_evnolix_SOPYDecode_GetSampleRates(JNIEnv *env, jobject self, jlong handle)
{
	return 8000;
}

/* One AAC frame is 1024 samples: writes that many 16-bit zero samples (as far as sampleData has room). */
JNIEXPORT jint JNICALL Java_com_evnolix_SOPYDecode_DecodeAudio(JNIEnv *env, jobject self, jlong handle, jbyteArray rawData,
		jint offset, jint length, jbyteArray sampleData, jint offsetSample)
{
	jint room = (*env)->GetArrayLength(env, sampleData) - offsetSample;
	jint size = room < 2048 ? room : 2048;
	if (size <= 0)
		return 0;
	jbyte zeros[2048];
	memset(zeros, 0, sizeof(zeros));
	(*env)->SetByteArrayRegion(env, sampleData, offsetSample, size, zeros);
	return size;
}
