package com.dalvatra.conjugacao.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dalvatra.conjugacao.settings.SettingsStoreHolder;
import com.dalvatra.conjugacao.storage.ChangelogDialogs;

/**
 * Activity base que verifica os serviços do Google Play e a versão do app.
 */
public abstract class GooglePlayBaseActivity extends AppCompatActivity {

    /**
     * Holds the changelog dialog while it exists. While it is non-null, no second dialog is
     * created.
     */
    private Dialog changelogDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These overrides only call super and add no behavior.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Esse método verifica se os serviços do Google Play existem dentro do dispositivo. Mostra o diálogo de erro
     * caso o problema possa ser resolvido, ou encerra a Activity caso o dispositivo não seja compatível.
     * Funciona como um método estático e pode ser chamado através de {@link #checkPlayServices(Activity)}.
     *
     * @param activity instância da Activity
     * @return boolean se os serviços do Google Play existem ou não
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        // Returns true only when the check reports SUCCESS. A recoverable problem shows a dialog
        // and an unsupported device finishes the activity, and both cases return false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(activity, resultCode, 9000).show();
            } else {
                Log.i("BaseActivity", "Play Services: This device is not supported.");
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Os dados da versão são adicionados e conferidos no changelog e {@link ChangelogDialogs}
     */
    public void checkAppVersion() {
        // A null saved version marks the first launch, so the current version is stored without
        // showing a dialog.
        String versionName = SettingsStoreHolder.getInstance().getSavedVersion(this);

        // if this is the first time ever in the app
        if (versionName == null) {
            SettingsStoreHolder.getInstance().saveVersion(this, "1.4.1");
        } else if (!versionName.equals("1.4.1")) {
            // The stored version is updated only in this listener. Until the listener runs, each
            // new activity instance that calls this method shows the changelog again.
            DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SettingsStoreHolder.getInstance().saveVersion(GooglePlayBaseActivity.this, "1.4.1");
                    // Clearing the field lets a later call build a new dialog. Because the version
                    // was just saved, it will match and no dialog appears.
                    changelogDialog = null;
                }
            };

            // if the app has been upgraded
            if (changelogDialog == null) {
                changelogDialog = ChangelogDialogs.createChangelogDialog(this, okClickListener);
                changelogDialog.show();
            }
        }
    }
}
