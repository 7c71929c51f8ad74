/*
 * Stand-in for the pocketdigi LAME wrapper FLameUtils (com.pocketdigi.utils), written from this
 * app's callers. The encoding is handed to the Java LAME port de.sciss:jump3r.
 */
package com.pocketdigi.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class FLameUtils {

    private final int numChannels;
    private final int sampleRate;
    private final int bitRate;

    public FLameUtils(int numChannels, int sampleRate, int bitRate) {
        this.numChannels = numChannels;
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
    }

    /**
     * Encodes the raw 16-bit little-endian PCM at rawPath into an MP3 at mp3Path (bit rate in
     * kbit/s). Returns false when a file cannot be read or written.
     */
    public boolean raw2mp3(String rawPath, String mp3Path) {
        AudioFormat format = new AudioFormat(sampleRate, 16, numChannels, true, false);
        LameEncoder encoder = new LameEncoder(format, bitRate,
                numChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_AUTO,
                LameEncoder.QUALITY_MIDDLE, false);
        try (InputStream in = new FileInputStream(rawPath); OutputStream out = new FileOutputStream(mp3Path)) {
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int frameSize = 2 * numChannels;
            int read;
            while ((read = in.readNBytes(pcm, 0, pcm.length)) > 0) {
                // A trailing part of a sample frame is dropped.
                int length = read - read % frameSize;
                out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, length, mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            encoder.close();
        }
    }
}
