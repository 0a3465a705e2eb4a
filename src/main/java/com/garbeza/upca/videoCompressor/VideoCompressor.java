/*
 * Copies a file from one path to another on one background thread, and reports start, percent
 * progress and the outcome back on the main looper. compress goes through the lazily created
 * shared instance to start, which submits one copy task and keeps its Future so cancel can reach
 * it. Both threads share the volatile cancelled flag: the copy loop polls it between chunks, and
 * post checks it again on the main thread just before each callback runs. The executor has one
 * thread, so a second compress waits in its queue until the earlier copy ends.
 */
package com.garbeza.upca.videoCompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Plain stand-in for a video compressor. A real one re-encodes the video smaller with MediaCodec;
 * this one copies the video unchanged to the output path, off the main thread, and reports start,
 * progress (percent of bytes copied), success or failure on the main thread. cancel stops the
 * running copy: its listener hears nothing more and the partial output is deleted.
 */
public class VideoCompressor {

    public interface VideoCompressionListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float progress);
    }

    private static VideoCompressor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Future<?> running;
    private volatile boolean cancelled;

    public static synchronized VideoCompressor getInstance() {
        if (instance == null) instance = new VideoCompressor();
        return instance;
    }

    public static void compress(String sourcePath, String destinationPath, VideoCompressionListener listener) {
        getInstance().start(sourcePath, destinationPath, listener);
    }

    /** Stops the running compression; returns whether one was stopped. */
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before Future.cancel so that callbacks still waiting on the main looper,
        // such as onSuccess, are dropped by post even when the task has already finished and
        // Future.cancel returns false.
        cancelled = true;
        return running != null && running.cancel(mayInterruptIfRunning);
    }

    private synchronized void start(String sourcePath, String destinationPath, VideoCompressionListener listener) {
        cancelled = false;
        running = executor.submit(() -> {
            post(listener::onStart);
            File source = new File(sourcePath);
            File destination = new File(destinationPath);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
                // The size is read once, before copying, and the floor of 1 keeps an empty file
                // from dividing by zero. Example: a 204800-byte file copied in 65536-byte chunks
                // reports 32.0, 64.0, 96.0 and 100.0.
                long total = Math.max(1L, source.length());
                long copied = 0;
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // The check comes after a read and before the write, so the chunk just read is
                    // discarded. Leaving the loop closes both streams before the deletion below.
                    if (cancelled) break;
                    out.write(buffer, 0, n);
                    copied += n;
                    final float progress = copied * 100f / total;
                    post(() -> listener.onProgress(progress));
                }
            } catch (Exception e) {
                e.printStackTrace();
                destination.delete();
                post(listener::onFail);
                return;
            }
            if (cancelled) {
                destination.delete();
            } else {
                post(listener::onSuccess);
            }
        });
    }

    private void post(Runnable callback) {
        mainThread.post(() -> {
            // The flag is read when the main looper runs the message, not when it was posted, so a
            // cancel in between still silences the callback.
            if (!cancelled) callback.run();
        });
    }
}
