/*
 * Static file helpers. They read and write one Java-serialized object per file, delete files, and
 * build file paths under the ConfigService base directory or the public Pictures and DCIM folders.
 * They also copy streams into files. getCacheFile looks up ConfigService in ServiceRegistry on
 * every call instead of caching it.
 */
package com.tencent.storage.cache;

import android.os.Environment;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.storage.config.ConfigService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 缓存文件的读写
 */
public class CacheFiles {

    @SuppressWarnings("unchecked")
    public static <T> T readFile(File file) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        }
    }

    public static void writeFile(File file, Serializable value) throws IOException {
        // Parent folders are made first. A failed mkdirs is not checked and shows up as
        // FileNotFoundException from the stream below.
        file.getParentFile().mkdirs();
        // An existing file is overwritten. If writeObject fails partway, the file can be left
        // partly written.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        }
    }

    public static void deleteFile(File file) {
        // The result of delete is not returned, so callers cannot tell whether the file was
        // removed.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * 存储根目录下 dir/name 的文件；create 为 true 时不存在就建出来，建不出时返回 null
     */
    public static File getCacheFile(String dir, String name, boolean create) {
        File base = ServiceRegistry.getInstance().findComponent(ConfigService.class).getBaseDir();
        // Example: dir "img" and name "a.png" give "img/a.png" under the base directory.
        return prepareFile(new File(new File(base, dir), name), create);
    }

    public static File getFile(String dir, String name, boolean create) {
        return getCacheFile(dir, name, create);
    }

    /** 公共图片目录 Pictures/dir 下的文件（建好） */
    public static File getPublicFile(String dir, String name) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return prepareFile(new File(new File(pictures, dir), name), true);
    }

    /** 相册目录 DCIM/dir 下的文件（建好） */
    public static File getGalleryFile(String dir, String name) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return prepareFile(new File(new File(dcim, dir), name), true);
    }

    public static void copyFile(String src, String dest) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            writeStream(in, dest);
        }
    }

    public static void writeStream(InputStream in, String dest) throws IOException {
        // in is read to its end but not closed, which stays the caller's job, as copyFile does
        // with try-with-resources. An existing dest is overwritten.
        try (FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    private static File prepareFile(File file, boolean create) {
        // With create false the File is returned whether or not it exists. With create true a
        // missing file and its folders are made. An IOException gives null, and createNewFile
        // returning false still returns the File.
        if (create && !file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        return file;
    }
}
