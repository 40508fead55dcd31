/*
 * Gives each install a stable random id. The first call writes a random UUID string to a file in
 * the app's files directory, and every call reads that file back whole as UTF-8. getInstallationId
 * is synchronized, so concurrent first calls in one process don't both write the file.
 */
package com.dalvatra.conjugacao.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A random id made on the first call and kept in the INSTALLATION file of the app's files
 * directory, so it stays the same across starts.
 */
public class InstallationId {

    private static final String INSTALLATION = "INSTALLATION";

    public static synchronized String getInstallationId(Context context) {
        File installation = new File(context.getFilesDir(), INSTALLATION);
        try {
            if (!installation.exists()) {
                writeInstallationFile(installation);
            }
            return readInstallationFile(installation);
        } catch (IOException e) {
            // Wraps the IO failure in an unchecked exception, so callers such as the feedback
            // report need no throws clause.
            throw new RuntimeException(e);
        }
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The buffer is the file's full length. A UUID string is 36 ASCII bytes, so for what this
        // class writes the int cast loses nothing.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        out.close();
    }
}
