package com.cmplay.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Replacement for the maker's zip helper: zips a log file beside it.
 */
public class CompressedFileUtil {
    /**
     * @return the zip (the file's name with ".zip" added), or null when it could not be written
     */
    public static File zipLogInfo(File file) {
        File zip = new File(file.getPath() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
             InputStream in = new FileInputStream(file)) {
            out.putNextEntry(new ZipEntry(file.getName()));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
            return zip;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
