/*
 * Declares native audio decoder calls that share a long handle from CreateAudioDecoder; the
 * constructor loads the SOPYDecode native library, which must happen before these methods can
 * link.
 */
package com.evnolix;

public class SOPYDecode {
	public SOPYDecode() {
		System.loadLibrary("SOPYDecode");
	}
	public native long CreateAudioDecoder(byte[] buffer, int offset, int length);
	public native void CloseAudioDecoder(long handle);
	public native int DecodeAudio(long handle, byte[] rawData, int offset, int length, byte[] sampleData, int offsetSample);
	public native int GetChannels(long handle);
	public native int GetSampleRates(long handle);
}
