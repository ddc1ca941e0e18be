// Part of the ML Kit stand-in (no such class in ML Kit): recognises text with the
// `tesseract` command on a background thread.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class TesseractTextRecognizer implements TextRecognizer {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tesseract");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public Task<Text> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        TaskCompletionSource<Text> source = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                source.setResult(new Text(recognize(bitmap)));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static String recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".ppm");
        try {
            writePpm(bitmap, file);
            // ML Kit needs no outside program; here the task fails when tesseract cannot start or
            // exits non-zero, and the result is only its trimmed plain output, without ML Kit's
            // blocks, lines and bounding boxes.
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout").start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed: " + err.trim());
            }
            return out.trim();
        } finally {
            file.delete();
        }
    }

    /** Writes the bitmap as a binary PPM (P6), which tesseract reads; alpha is dropped. */
    private static void writePpm(Bitmap bitmap, File file) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(("P6\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
            for (int argb : pixels) {
                out.write(argb >> 16);
                out.write(argb >> 8);
                out.write(argb);
            }
        }
    }
}
