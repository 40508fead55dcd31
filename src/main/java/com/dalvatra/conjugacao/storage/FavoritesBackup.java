/*
 * Backs up and restores the local favourite verbs through a UTF-8 text file at the root of
 * external storage, one verb name per line. createBackup writes ConjugationStore's current
 * favourites to the file. restoreBackup reads the file back, looks each name up in the same store
 * and marks the verbs it finds as favourite. Restoring only adds favourites; it never clears ones
 * missing from the file.
 */
package com.dalvatra.conjugacao.storage;

import android.content.Context;
import android.os.Environment;

import com.dalvatra.conjugacao.model.database.VerbRealm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Saves the favourite verbs to a text file in external storage, one name per line, and reads
 * them back. An IOException is only printed.
 */
public class FavoritesBackup {

    private static final String BACKUP_FILE = "conjugacao_favoritos.txt";

    private static File backupFile() {
        return new File(Environment.getExternalStorageDirectory(), BACKUP_FILE);
    }

    public static void createBackup(Context context) {
        try {
            // FileOutputStream replaces any earlier backup rather than appending, so the file
            // lists only the favourites of this call.
            Writer out = new OutputStreamWriter(new FileOutputStream(backupFile()), StandardCharsets.UTF_8);
            for (String verb : ConjugationStore.getInstance(context).getFavorites()) {
                out.write(verb);
                out.write('\n');
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks each listed verb that exists locally as favourite. A missing file restores nothing.
     */
    public static void restoreBackup(Context context) {
        File file = backupFile();
        if (!file.exists()) {
            return;
        }
        ConjugationStore store = ConjugationStore.getInstance(context);
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                // Whitespace-only lines are skipped. Other lines go to findVerb as read, so any
                // spaces around a name are kept.
                if (line.trim().isEmpty()) {
                    continue;
                }
                VerbRealm verb = store.findVerb(line);
                // Names with no matching verb in the store are passed over silently, so a file
                // listing unknown verbs restores the ones it can.
                if (verb != null) {
                    store.setFavorite(verb, true);
                }
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
