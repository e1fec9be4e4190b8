/*
 * Deletes a file or a whole directory tree, removing children depth first before their parent.
 */
package com.tencent.kameng.publish.image;

import java.io.File;

public class FileUtils {

    /** 删除文件，目录连同里面的文件一起删 */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so only directories recurse; failed child
        // deletes are ignored and the result reflects the top delete only.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
