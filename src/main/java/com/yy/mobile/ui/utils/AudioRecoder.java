/*
 * Records the microphone into a raw PCM file through one shared instance whose state goes IDLE,
 * then READY by prepare, then RECORDING by start, then IDLE by stop, or to ERROR when the
 * microphone can't be opened. start hands the AudioRecord to a writer thread that copies each read
 * into the file while the state stays RECORDING. stop flips the state, waits for that thread to
 * close the file, then releases the recorder. Since stop drops the recorder, each recording needs
 * a fresh prepare before start.
 */
package com.yy.mobile.ui.utils;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as raw 16 kHz mono PCM into a file of the app's cache folder.
 */
public final class AudioRecoder {
    private static final String TAG = "AudioRecoder";
    private static final int SAMPLE_RATE = 16000;
    private static final AudioRecoder INSTANCE = new AudioRecoder();

    public enum State {
        IDLE, READY, RECORDING, ERROR
    }

    /**
     * Volatile because the writer thread polls it to know when to stop.
     */
    private volatile State state = State.IDLE;
    private AudioRecord audioRecord;
    private int bufferSize;
    private String filePath;
    private Thread writer;

    private AudioRecoder() {
    }

    public static AudioRecoder getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return state;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Opens the microphone; the state is ERROR when it cannot be had. */
    @SuppressLint("MissingPermission")
    public synchronized void prepare() {
        if (state == State.RECORDING) {
            return;
        }
        try {
            // At least 2048 bytes, even when the platform's minimum is smaller or is a negative
            // error code.
            bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 2048);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            state = audioRecord.getState() == AudioRecord.STATE_INITIALIZED ? State.READY : State.ERROR;
        } catch (RuntimeException e) {
            LogUtil.error(TAG, e);
            state = State.ERROR;
        }
    }

    public synchronized void start(String fileName) {
        if (state != State.READY) {
            return;
        }
        final File file = new File(BasicConfig.getInstance().getAppContext().getCacheDir(), fileName);
        filePath = file.getAbsolutePath();
        // The writer reads through this local copy, not through the field that stop later sets to
        // null.
        final AudioRecord record = audioRecord;
        record.startRecording();
        state = State.RECORDING;
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                try (FileOutputStream out = new FileOutputStream(file)) {
                    while (state == State.RECORDING) {
                        int read = record.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        } else {
                            // Zero or an error code: wait briefly and poll again rather than spin;
                            // the loop ends only when the state leaves RECORDING or the thread is
                            // interrupted.
                            Thread.sleep(10);
                        }
                    }
                } catch (IOException | InterruptedException e) {
                    LogUtil.error(TAG, e);
                }
            }
        }, TAG);
        writer.start();
    }

    /** Stops recording, once the file holds all that was read. */
    public synchronized void stop() {
        if (state != State.RECORDING) {
            return;
        }
        // Set before join so the writer's loop ends; join ensures the file is closed before the
        // recorder is stopped and released.
        state = State.IDLE;
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
    }
}
