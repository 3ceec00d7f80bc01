/*
 * Extracts a zip archive into a folder and deletes a file or a whole folder tree from disk.
 * unzipFile reads entries one at a time from a ZipInputStream and checks each resolved path
 * against the destination's canonical path. It creates folders as needed and copies each file
 * through one shared 8 KB buffer. deleteFile passes a File to the recursive delete, which empties
 * a folder before it removes the folder.
 */
package com.calvovo.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files and removes files or folders.
 */
public class ZipUtils {

    /**
     * Extracts every entry of the zip into destDir (entries leaving destDir are skipped).
     */
    public static void unzipFile(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // The trailing separator lets the prefix test match only paths inside destDir: with
        // destDir /data/out, the path /data/outside/x does not start with /data/out/.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // The canonical form resolves ".." segments and links, so an entry named ../x
                // lands outside the prefix and is skipped instead of written.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    // zip.read returns -1 at the end of the current entry, not of the archive, so
                    // each file gets only its own bytes; getNextEntry then moves to the next
                    // entry.
                    while ((read = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    /**
     * Children are deleted first because File.delete fails on a folder that is not empty.
     * listFiles returns null when the folder cannot be listed, and then only the final delete is
     * tried.
     */
    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // True when the file is already gone or was deleted. A folder whose children were not all
        // removed is still not empty, so its delete returns false.
        return !file.exists() || file.delete();
    }
}
