/*
 * Saves the current frame as a PNG. saveScreenshot picks an unused numbered file name and reads
 * the framebuffer into a row-flipped Pixmap on the calling thread. A new thread then writes and
 * disposes the Pixmap and passes the file's absolute path to the handler. The framebuffer read
 * needs the thread that owns the OpenGL context, and the handler runs on the new thread. The
 * static counter keeps rising across calls and does not reset while the class stays loaded.
 */
package com.jalrerio.play.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ScreenshotFactory {
    private static final String folder = "tuquy-screenshot/";
    private static int counter = 1;

    public static void saveScreenshot(String appName, final ScreenshotHandler handler) {
        FileHandle fh;
        // External storage is used when available, local storage otherwise. The counter advances
        // on every try, so if "App - 1.png" exists, the next try is "App - 2.png".
        do {
            if (Gdx.files.isExternalStorageAvailable()) {
                fh = Gdx.files.external(folder + appName + " - " + (counter++) + ".png");
            } else {
                fh = Gdx.files.local(folder + appName + " - " + (counter++) + ".png");
            }
        } while (fh.exists());

        final FileHandle screenshotFile = fh;
        final Pixmap pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        new Thread() {

            public void run() {
                // On any exception the error is dropped and onComplete is never called. The pixmap
                // is disposed either way.
                try {
                    PixmapIO.writePNG(screenshotFile, pixmap);
                    pixmap.dispose();
                    handler.onComplete(screenshotFile.file().getAbsolutePath());
                } catch (Exception e) {
                    if (!pixmap.isDisposed()) pixmap.dispose();
                }
            }
        }.start();
    }

    private static Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {
        final Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

        if (yDown) {
            // reverse the row order in place so the image is top-down
            ByteBuffer pixels = pixmap.getPixels();

            byte[] lines = new byte[w * h * 4];
            // A row is w*4 bytes because the framebuffer Pixmap is RGBA8888. With h = 3, row 0 of
            // the copy is read from offset 2*numBytes, the last row in the buffer.
            int numBytes = w * 4;
            for (int i = 0; i < h; i++) {
                ((Buffer) pixels).position((h - i - 1) * numBytes);
                pixels.get(lines, i * numBytes, numBytes);
            }
            ((Buffer) pixels).clear();
            pixels.put(lines);
            return pixmap;
        }

        return pixmap;
    }

    public interface ScreenshotHandler {
        public abstract void onComplete(String url);
    }

}
