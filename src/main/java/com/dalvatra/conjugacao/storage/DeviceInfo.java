/*
 * Builds the plain-text block added to feedback mail: a separator line, then the app version, the
 * Android release and API level, maker and model, and the installation id.
 */
package com.dalvatra.conjugacao.storage;

import android.content.Context;
import android.os.Build;

/**
 * The device details appended to the feedback e-mail.
 */
public class DeviceInfo {

    public static String buildDeviceReport(Context context) {
        // Getting the installation id may create its file on first use, and it throws a
        // RuntimeException if that file can't be read or written.
        return "\n\n-----\n"
                + "Versão do app: 1.4.1 (117)\n"
                + "Versão do Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Aparelho: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "ID da instalação: " + InstallationId.getInstallationId(context) + "\n";
    }
}
