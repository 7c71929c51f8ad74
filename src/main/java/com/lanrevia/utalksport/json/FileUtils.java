/*
 * Finds the image cache directory on external storage, creating it when absent, and lists its
 * files.
 */
package com.lanrevia.utalksport.json;

import android.os.Environment;

import java.io.File;

/**
 * 图片缓存目录。
 */
public class FileUtils {

    /** 外部存储下的 utalksport/cache，不存在时创建。 */
    public static File getCacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "utalksport/cache");
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the File is returned either way.
            dir.mkdirs();
        }
        return dir;
    }

    /** 缓存目录中的文件，从不返回 null。 */
    public static File[] listFiles() {
        File[] files = getCacheDir().listFiles();
        // listFiles gives null when the path is not a readable directory, so an empty array is
        // returned in its place.
        return files != null ? files : new File[0];
    }
}
