/*
 * Keeps app files in a Sunflower folder at the external storage root, creating, checking, deleting
 * and asset-copying files by name inside it. The path is a static field that only the constructor
 * sets, so an instance must exist before readAsset runs or any path is built; AppApplication makes
 * one in onCreate. Each method first recreates the folder in case it was removed.
 */
package com.priveren.sunflower.Utility;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class SunflowerStorage {
    private static String rootPath = null;

    public SunflowerStorage() {
        rootPath = Environment.getExternalStorageDirectory() + "/Sunflower/";
        ensureDir(rootPath);
    }

    private static void ensureDir(String path) {
        // mkdir creates only the last folder and its result is ignored, so an existing folder
        // causes no error.
        new File(path).mkdir();
    }

    public static String readAsset(Context context, String fileName) {
        ensureDir(rootPath);
        String str = "";
        try (InputStream inputStream = context.getResources().getAssets().open(fileName)) {
            // available() is taken as the whole asset size; any failure returns the empty string.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            str = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
        }
        return str;
    }

    public File createFile(String fileName)
            throws IOException {
        ensureDir(rootPath);
        File file = new File(rootPath + fileName);
        // createNewFile leaves an existing file in place, so its old contents remain.
        file.createNewFile();
        return file;
    }

    public void deleteFile(String fileName) {
        ensureDir(rootPath);
        File file = new File(rootPath + fileName);
        if (fileExists(fileName)) {
            file.delete();
        }
    }

    public boolean fileExists(String fileName) {
        ensureDir(rootPath);
        return new File(rootPath + fileName).exists();
    }

    public String getRootPath() {
        ensureDir(rootPath);
        return rootPath;
    }

    /**
     * Copies an asset to the same name under rootPath. Errors are swallowed, and a copy that stops
     * partway deletes its partial file, so a later call copies again.
     */
    public void copyAsset(Context context, String fileName) {
        ensureDir(rootPath);
        byte[] buffer = new byte[1024];
        try (InputStream inputStream = context.getResources().getAssets().open(fileName);
             FileOutputStream outputStream = new FileOutputStream(createFile(fileName))) {
            for (; ; ) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                outputStream.flush();
            }
            return;
        } catch (Exception e) {
            // Also reached when createFile or opening the asset fails.
            new File(rootPath + fileName).delete();
        }
    }
}
