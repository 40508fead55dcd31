/*
 * Checks that InstallationId keeps its id in the INSTALLATION file in the app's files directory.
 * It returns whatever that file holds, as is, and writes a new id once the file is deleted.
 */
package com.dalvatra.conjugacao.storage;

import com.dalvatra.conjugacao.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class InstallationIdTest extends AppTestBase {

    /** The id is read from the INSTALLATION file, so it stays across calls and starts; a missing file gets a new one. */
    @Test
    public void idIsKeptInInstallationFile() throws Exception {
        File file = new File(app().getFilesDir(), "INSTALLATION");
        String id = InstallationId.getInstallationId(app());
        // 36 is the length of the string UUID.toString() produces: 32 hex digits and 4 hyphens.
        assertEquals(36, id.length());
        assertEquals(id, InstallationId.getInstallationId(app()));
        assertEquals(id, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        Files.write(file.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // The file's content is returned without any check, even a short string that isn't shaped
        // like an id.
        assertEquals("kept", InstallationId.getInstallationId(app()));
        file.delete();
        String fresh = InstallationId.getInstallationId(app());
        // After the file is deleted a new id is made instead of the old one being returned, so no
        // id is kept in memory between calls.
        assertNotEquals(id, fresh);
        assertEquals(fresh, InstallationId.getInstallationId(app()));
    }
}
