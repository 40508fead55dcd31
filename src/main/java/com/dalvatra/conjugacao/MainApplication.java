/*
 * Process-wide application object that publishes itself as a static singleton and then starts its
 * services in a fixed order: the shared settings store, crash reporting, rating prompts,
 * preference loading, Realm and file storage, analytics, ads, and Firebase offline persistence.
 * The settings store is installed first because loadPreferences reads from it. Activities later
 * read the ads flag and the files directory through getInstance().
 */
package com.dalvatra.conjugacao;

import android.app.Application;
import android.content.SharedPreferences;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.github.stkent.amplify.feedback.DefaultEmailFeedbackCollector;
import com.github.stkent.amplify.feedback.GooglePlayStoreFeedbackCollector;
import com.github.stkent.amplify.tracking.Amplify;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.FirebaseDatabase;
import com.dalvatra.conjugacao.settings.SettingsStoreHolder;
import com.dalvatra.conjugacao.settings.SharedPreferencesSettingsStore;
import com.dalvatra.conjugacao.storage.AdConfig;
import com.dalvatra.conjugacao.storage.InstallationId;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import java.io.File;

public class MainApplication extends Application {

    /**
     * Set in onCreate before any other setup runs, so getInstance() returns null only before the
     * application object has been created.
     */
    private static MainApplication instance;
    /**
     * Loaded from the settings store at startup and overwritten by setAdsRemoved after a purchase,
     * so the in-memory value can change without a restart.
     */
    private boolean adsRemoved = false;
    private boolean randomVerbEnabled = false;

    private File filesDirectory;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SettingsStoreHolder.setInstance(new SharedPreferencesSettingsStore());
        initCrashReporting();
        initAmplify();
        loadPreferences();
        initRealmAndStorage();

        initComscore();
        initAds();
        // Enables the local cache of the Firebase Realtime Database. This must run before any
        // other use of the database instance in the process, which is why it sits in onCreate.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }

    protected void initCrashReporting() {
        Fabric.with(this, new Crashlytics(), new Answers());

        Crashlytics.setString("git_sha", "17769b4");
        Crashlytics.setString("build_time", "05-06-2018T13");

        // Tags crash reports with the per-installation id so reports from one device can be
        // grouped.
        Crashlytics.setUserIdentifier(InstallationId.getInstallationId(this));
    }

    private void initAmplify() {
        // Critical feedback goes to the address in the email_pref_summary string, the same address
        // sendFeedbackEmail uses in the settings screen.
        Amplify.initSharedInstance(this)
                .setPositiveFeedbackCollectors(new GooglePlayStoreFeedbackCollector())
                .setCriticalFeedbackCollectors(new DefaultEmailFeedbackCollector(getString(R.string.email_pref_summary)))
                .applyAllDefaultRules();
    }

    private void initComscore() {
        // Set your customer and publisher id values
        PublisherConfiguration publisherConfig = new PublisherConfiguration.
                Builder().
                publisherId("YOUR_PUBLISHER_ID").
                publisherSecret("YOUR_PUBLISHER_SECRET").
                build();

        Analytics.getConfiguration().addClient(publisherConfig);

        // start the SDK
        Analytics.start(this);
    }

    private void initRealmAndStorage() {
        Realm.init(this);
        // getExternalFilesDir returns null when external storage is unavailable. In that case the
        // internal files directory is used, so getFilesDirectory still hands back a usable
        // directory.
        filesDirectory = getExternalFilesDir(null);
        if (filesDirectory == null) {
            filesDirectory = getFilesDir();
        }
    }

    private void initAds() {
        MobileAds.initialize(this, AdConfig.getAppId());
    }

    private void loadPreferences() {
        // The ads flag is the store's isFirstTime value, which
        // SettingsActivity.onRemoveAdsPurchased sets to true after a purchase.
        adsRemoved = SettingsStoreHolder.getInstance().isFirstTime(this);
        SharedPreferences sharedPrefs = getSharedPreferences("spotlight_view_preferences", MODE_PRIVATE);
        randomVerbEnabled = sharedPrefs.getBoolean("id_generate_random_verb", false);
    }

    public boolean isAdsRemoved() {
        return adsRemoved;
    }

    public File getFilesDirectory() {
        return filesDirectory;
    }

    public void setAdsRemoved(boolean removedAds) {
        adsRemoved = removedAds;
    }
}
