/*
 * Sink that takes raw audio or video bytes with a length and returns a boolean.
 */
package com.evnolix;

public interface DataOutput {
	public boolean dealAudioRawData(byte[] rawData, int length);
	public boolean dealVideoRawData(byte[] rawData, int length);
}
