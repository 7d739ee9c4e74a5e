/*
 * Plays incoming ADTS audio. addAudioData copies packets into a queue; a worker thread decodes
 * them through SOPYDecode and writes PCM to an AudioTrack. The decoder and track are set up from
 * the first packet the decoder accepts. Decoded samples build up until at least one minimum track
 * buffer is ready. stop sets mbClose, and the worker then closes the decoder and releases the
 * track.
 */
package com.evnolix;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AudioRender {
	public static final int MAX_PACKET_SIZE = 500;

	WorkThread mWorkThread = null;
	BlockingQueue<MediaPacket> mAudioPacketQueue = null;
	volatile boolean mbClose = true;
	
	SOPYDecode mDecoder = new SOPYDecode();

	public AudioRender() {

	}

	/**
	 * Clears any queued packets and starts the worker only if none was created yet.
	 */
	public boolean start() {
		boolean ret = true;

		try {
			if(mAudioPacketQueue == null) {
				mAudioPacketQueue = new LinkedBlockingQueue<MediaPacket>();
			} else {
				mAudioPacketQueue.clear();
			}
			
			if(mWorkThread == null) {
				mbClose = false;
				mWorkThread = new WorkThread();
				mWorkThread.start();	
			}
		} catch (Exception e) {
			Log.e("Load", "Load Library Error");
			ret = false;
		}

		return ret;
	}

	public void stop() {
		mbClose = true;
	}
		
	// Reads the frame length from an ADTS header
	final static public int ADTSParse(byte []buff, int offset) {
		int ret = 0;
		// The 13-bit length is the low 2 bits of byte 3, all of byte 4 and the top 3 bits of byte
		// 5. Bytes 0x01, 0x02, 0x20 give 2048 + 16 + 1 = 2065. Needs six readable bytes from
		// offset.
		int len = (int)(buff[offset+3]&0x03);
		len <<= 11;
		len |= ((int)(buff[offset+4]&0xFF)) << 3;
		len |= ((int)(buff[offset+5]&0xE0)) >>> 5;
		ret = len;
		return ret;
	}	
	
	/**
	 * Packets are dropped while closed or when the offer is interrupted. The data is copied, so
	 * the caller may reuse its array.
	 */
	public void addAudioData(byte[] audioData, int offset, int length) {
		if(!mbClose){
			try {
				mAudioPacketQueue.offer(new MediaPacket(audioData, offset, length), 80, TimeUnit.MILLISECONDS );
			} catch (InterruptedException ex) {
				
			}
		}
	}

	class MediaPacket {
		public byte[] buffer = null;
		public int length = 0;
		public static final int MAX_AUDIO_BUFFER_LENGTH = 1024;

		public MediaPacket(byte[] audioData, int offset, int len) {
			length = len;
			// At least 1024 bytes even for short input.
			buffer = new byte[Math.max(MAX_AUDIO_BUFFER_LENGTH, len)];
			System.arraycopy(audioData, offset, buffer, 0, len);
		}
	}

	class WorkThread extends Thread{
		int minBufferSize = 0;
		boolean hasInitialize = false;
		long audioDecoder = 0;
		AudioTrack atrack = null;
		byte []sampleBuffer = null;
		
		/**
		 * Runs until a decoder with at most two channels is created from a packet's leading bytes.
		 * A decoder reporting more channels is closed and the next packet is tried.
		 */
		void initAudioDevice(byte[] buffer, int offset, int length) {
			if(!hasInitialize) {							
				audioDecoder = mDecoder.CreateAudioDecoder(buffer, 0, length);
				
				if(audioDecoder > 0) {
					int channels = mDecoder.GetChannels(audioDecoder);
					int samplerates = mDecoder.GetSampleRates(audioDecoder);	
					
					if(channels <= 2) {
						minBufferSize = AudioTrack.getMinBufferSize(samplerates,  channels == 1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);

						atrack = new AudioTrack(AudioManager.STREAM_MUSIC, samplerates, channels == 1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO,
								AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
	
						atrack.play();
						
						Log.e("AudioRender", String.format("[aad] channels %d samplerates %d minBufferSize %d", channels, samplerates, minBufferSize));
	
						hasInitialize = true;
						// Twice the minimum size, so decoding can continue past one buffer's worth
						// before the track write.
						sampleBuffer = new byte[minBufferSize * 2];
					} else {
						mDecoder.CloseAudioDecoder(audioDecoder);
						audioDecoder = 0;
					}
				}
			}
		}
		
		public void run() {
			int offsetSample = 0;
			
			while(!mbClose) {
				// Audio Queue
				MediaPacket apkt = null;
				
				try {
					// The 80 ms timeout lets the loop recheck mbClose when no audio arrives.
					apkt = mAudioPacketQueue.poll(80, TimeUnit.MILLISECONDS );
				} catch (InterruptedException ex) {
					continue;
				}
				
				if(mbClose) {
					break;
				}
				
				if(apkt != null) {
					initAudioDevice(apkt.buffer, 0, apkt.length);
					
					if(hasInitialize) {
						int offset= 0;
						
						// Splits the packet into ADTS frames. It stops on fewer than 6 bytes left,
						// or a length that is 0, 1024 or more, or longer than the bytes remaining.
						do {
							if(apkt.length - offset < 6) {
								break;
							}
							int frameLength = ADTSParse(apkt.buffer, offset);
							if(frameLength <= 0 || frameLength >= MediaPacket.MAX_AUDIO_BUFFER_LENGTH || frameLength > apkt.length - offset) {
								break;
							}
									
							int nsamp = mDecoder.DecodeAudio(audioDecoder, apkt.buffer, offset, frameLength, sampleBuffer, offsetSample);
							
							if(nsamp > 0) {
								offsetSample += nsamp;
							}
							
							// offsetSample carries across packets, so leftover samples join the
							// next packet's output.
							if(offsetSample >= minBufferSize) {
								atrack.write(sampleBuffer, 0, offsetSample);
								offsetSample = 0;
							}
							
							offset += frameLength;						
						} while(offset < apkt.length);
						
						while(offsetSample >= minBufferSize) {
							atrack.write(sampleBuffer, 0, offsetSample);
							offsetSample= 0;
						}				
					}
		
				}		
			}			
			
			mDecoder.CloseAudioDecoder(audioDecoder);
			
			if(atrack != null) {
				atrack.stop();
				atrack.release();
			}
		}		
	}
}
