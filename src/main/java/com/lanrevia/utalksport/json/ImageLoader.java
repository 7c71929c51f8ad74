/*
 * Loads bitmaps for image views off the main thread, starting a new daemon thread per request, and
 * reads a file cache keyed by the URL's hash before going to the network. Each result is posted to
 * the main looper and handed to the listener only if the view's latest entry in requests still
 * names the same URL, so a reused list row does not get an older image. A delivered or cancelled
 * request is removed from the map.
 */
package com.lanrevia.utalksport.json;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 后台线程下载图片，缓存在 FileUtils.getCacheDir()，在主线程交给监听器。
 */
public class ImageLoader {

    /** 图片载入结果（失败时 bitmap 为 null），在主线程调用。 */
    public interface ImageListener extends Serializable {
        void onImageLoaded(Bitmap bitmap, String url);
    }

    /** 每个视图最近一次请求的地址，旧请求的结果不再交付（列表行会被复用）。 */
    private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

    /**
     * 载入 url 的图片，交给 listener。maxBytes 是调用方给的大小提示，未使用。
     * url 为 null 或空时撤销该视图未完成的请求，并把 null 交给 listener。
     */
    public void displayImage(final ImageView view, final String url, long maxBytes,
            final ImageListener listener) {
        if (url == null || url.length() == 0) {
            requests.remove(view);
            // Called at once on the caller's thread, unlike a loaded result, which is posted.
            listener.onImageLoaded(null, url);
            return;
        }
        // Overwrites any earlier URL for this view; the earlier thread keeps running, but deliver
        // discards its result.
        requests.put(view, url);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(view, url, bitmap, listener);
                    }
                });
            }
        }, "ImageLoader");
        // A daemon thread does not keep the process alive on its own.
        thread.setDaemon(true);
        thread.start();
    }

    private void deliver(ImageView view, String url, Bitmap bitmap, ImageListener listener) {
        // Drops the result when the view was re-requested for another URL or cleared. If the same
        // URL was requested twice, the first result to arrive is delivered and removes the entry,
        // so the second is dropped.
        if (!url.equals(requests.get(view))) {
            return;
        }
        requests.remove(view);
        listener.onImageLoaded(bitmap, url);
    }

    /** 先读缓存文件，没有则下载并写入缓存；失败返回 null。 */
    private static Bitmap load(String url) {
        // The file name is the URL's hashCode in hex: a hash of 255 gives "ff", and -1 gives
        // "ffffffff".
        File file = new File(FileUtils.getCacheDir(), Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            Bitmap cached = BitmapFactory.decodeFile(file.getPath());
            // A cached file that does not decode falls through to a fresh download, which
            // overwrites it.
            if (cached != null) {
                return cached;
            }
        }
        try {
            byte[] data = HttpUtils.fetchBytes(url);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Only bytes that decode as an image are written to the cache.
            if (bitmap != null) {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            return bitmap;
        } catch (IOException e) {
            Log.d("ImageLoader", "load failed: " + url, e);
            return null;
        }
    }
}
