package com.lanrevia.utalksport.widget;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Hold to talk: records from the microphone while pressed, as raw 16-bit mono PCM at 8000 Hz in
 * the device's byte order (little-endian), into the save path under the external storage
 * directory. Releasing it reports the file; a cancelled touch only stops.
 */
public class RecordButton extends Button {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String path);
    }

    private static final int SAMPLE_RATE = 8000;

    /**
     * Two bytes a sample, one channel.
     */
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;

    private String savePath;

    private OnFinishedRecordListener listener;

    private Thread recordThread;

    private volatile boolean recording;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param path relative to the external storage directory, e.g. "/record_file.raw"
     */
    public void setSavePath(String path) {
        savePath = path;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                if (stopRecording() && listener != null) {
                    listener.onFinishedRecord(new File(Environment.getExternalStorageDirectory(), savePath).getPath());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                break;
        }
        return true;
    }

    private void startRecording() {
        if (recordThread != null) {
            return;
        }
        final File file = new File(Environment.getExternalStorageDirectory(), savePath);
        recording = true;
        recordThread = new Thread(() -> record(file), "RecordButton");
        recordThread.start();
    }

    /**
     * Stops and waits for the file to be complete. False when nothing was recording.
     */
    private boolean stopRecording() {
        if (recordThread == null) {
            return false;
        }
        recording = false;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recordThread = null;
        return true;
    }

    /**
     * Runs on the record thread until recording turns false.
     */
    private void record(File file) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        byte[] buffer = new byte[bufferSize];
        try (OutputStream out = new FileOutputStream(file)) {
            audioRecord.startRecording();
            long startNanos = System.nanoTime();
            long written = 0;
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    written += read;
                }
                // On a device read waits for the microphone. Where it returns at once (Robolectric's
                // stand-in), this keeps the file to the real-time rate.
                long aheadMillis = written * 1000 / BYTES_PER_SECOND - (System.nanoTime() - startNanos) / 1000000;
                if (aheadMillis > 0) {
                    Thread.sleep(aheadMillis);
                }
            }
            audioRecord.stop();
        } catch (IOException | IllegalStateException | InterruptedException e) {
            Log.e("RecordButton", "recording to " + file + " failed", e);
        } finally {
            audioRecord.release();
        }
    }
}
