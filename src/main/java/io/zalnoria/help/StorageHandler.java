/*
 * Measures, formats and deletes files under a directory such as a cache folder. folderSize sums
 * file lengths recursively. convertSizeUnits turns a byte count into a two-decimal Bytes, KB, MB
 * or GB label through roundDouble. clearApplicationData passes each entry of a directory to
 * deleteFile. The constructor ignores its context and keeps no state.
 */
package io.zalnoria.help;

import android.content.Context;

import java.io.File;

public class StorageHandler {
    public StorageHandler(Context context) {
    }

    public static long folderSize(File directory) {
        long length = 0;
        // A missing path reports length 0, so the method returns 0 here before listFiles() is
        // reached.
        if (directory.length() == 0) return length = 0;
        for (File file : directory.listFiles()) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }

    public void clearApplicationData(File cacheDirectory) {
        if (cacheDirectory.exists()) {
            String[] fileNames = cacheDirectory.list();
            for (String fileName : fileNames) {
                File childFile = new File(cacheDirectory, fileName);
                deleteFile(childFile);
            }
        }
    }

    /**
     * Steps by 1024: 1023 gives "1023 Bytes", 1536 gives 1.5 and so "1.5 KB", and 1048576 gives
     * "1.0 MB".
     */
    public String convertSizeUnits(long byteCount) {
        String bytes = "";
        if (byteCount < 1024L) {
            bytes = byteCount + " Bytes";
        }
        if (byteCount >= 1024 && byteCount < 1048576) {
            float k = byteCount / (float) 1024;
            bytes = roundDouble(k) + " KB";
        } else if (byteCount >= 1048576 && byteCount < 1073741824) {
            float m = byteCount / (float) 1048576;
            bytes = roundDouble(m) + " MB";
        } else {
            if (byteCount >= 1073741824) {
                float g = byteCount / (float) 1073741824;
                bytes = roundDouble(g) + " GB";
            }
        }
        return bytes;
    }

    public boolean deleteFile(File f) {
        boolean flag = true;
        if (f != null)
            if (f.isDirectory()) {
                String fileList[] = f.list();
                for (int i = 0; i < fileList.length; i++)
                    flag = deleteFile(new File(f, fileList[i])) && flag;

            } else {
                flag = f.delete();
            }
        return flag;
    }

    public float roundDouble(float f) {
        // Rounds to two decimals: 1.456 becomes 145.6, rounds to 146, and is then divided back to
        // 1.46.
        double dd1 = Math.round((double) f * 100.0);
        return (float) (dd1 / 100.0);
    }
}
