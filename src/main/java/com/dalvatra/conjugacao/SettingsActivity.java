/*
 * Preferences screen that wires each entry to an action: a feedback email, the store page, the
 * changelog, file backup and restore of favorites behind runtime storage permissions, cloud backup
 * of favorites through Firebase sign-in, and a one-time in-app purchase that hides ads. onCreate
 * inflates the preferences, refreshes the remove-ads and backup entries from the settings store,
 * and binds the Play billing service. purchaseRemoveAds needs that binding to be connected, and
 * its result comes back through onActivityResult under request code 1001. A successful purchase is
 * recorded both in the settings store and in MainApplication, so the rest of the app stops showing
 * ads.
 */
package com.dalvatra.conjugacao;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.dalvatra.conjugacao.analytics.EventLogger;
import com.dalvatra.conjugacao.base.DelegatePreferenceActivity;
import com.dalvatra.conjugacao.model.database.VerbRealm;
import com.dalvatra.conjugacao.settings.SettingsStoreHolder;
import com.dalvatra.conjugacao.storage.AdConfig;
import com.dalvatra.conjugacao.storage.ChangelogDialogs;
import com.dalvatra.conjugacao.storage.ConjugationStore;
import com.dalvatra.conjugacao.storage.DeviceInfo;
import com.dalvatra.conjugacao.storage.DimenUtils;
import com.dalvatra.conjugacao.storage.FavoritesBackup;
import com.dalvatra.conjugacao.storage.FavoritesSync;
import com.dalvatra.conjugacao.storage.InstallationId;
import com.dalvatra.conjugacao.storage.SignatureVerifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends DelegatePreferenceActivity {
  /**
   * Null until onServiceConnected runs, and null again after a disconnect; purchaseRemoveAds
   * checks it before any billing call.
   */
  private IInAppBillingService billingService;
  private ServiceConnection billingConnection;

  /**
   * One listener is shared by all clickable entries and dispatches on the preference key.
   * Returning false leaves the click unconsumed, so default preference handling still runs.
   */
  private Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {
    @Override
    public boolean onPreferenceClick(Preference preference) {
      if (preference.getKey().equalsIgnoreCase(getString(R.string.email_pref_key)))
        sendFeedbackEmail(SettingsActivity.this);
      else if (preference.getKey().equalsIgnoreCase(getString(R.string.playstore_pref_key)))
        openPlayStore(SettingsActivity.this);
      else if (preference.getKey().equalsIgnoreCase(getString(R.string.removeads_pref_key)))
        purchaseRemoveAds();
      else if (preference.getKey().equalsIgnoreCase(getString(R.string.changelog_pref_key)))
        ChangelogDialogs.createChangelogDialog(SettingsActivity.this, null).show();
      else if (preference.getKey().equalsIgnoreCase(getString(R.string.version_pref_key)))
        showVoucherDialog();
      else if (preference.getKey().equalsIgnoreCase(getString(R.string.backup_file_pref_key)))
        android.support.v4.app.ActivityCompat.requestPermissions(SettingsActivity.this,
                new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
      else if (preference.getKey().equalsIgnoreCase(getString(R.string.restore_file_pref_key)))
        android.support.v4.app.ActivityCompat.requestPermissions(SettingsActivity.this,
                new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

      return false;
    }
  };

  /**
   * Time of the previous tap on the version entry, and the length of the current run of quick
   * taps, both used by showVoucherDialog.
   */
  private long lastClickTime = 0;
  private int clickCount = 0;
  private Preference.OnPreferenceChangeListener backupChangeListener =
          new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              // Turning the switch on starts sign-in only when no user is signed in; the rest of
              // the setup happens when the result arrives in onActivityResult. Turning it off
              // signs out and clears the stored favorites id.
              if ((boolean) newValue) {
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                  startSignIn();
                }
              } else {
                FirebaseAuth auth = FirebaseAuth.getInstance();
                FirebaseUser user = auth.getCurrentUser();
                if (user != null) {
                  auth.signOut();
                  SettingsStoreHolder.getInstance().clearFavoritesId(SettingsActivity.this);
                }
              }
              // Returning true lets the switch show its new value before sign-in finishes. A
              // failed sign-in unchecks it again in onActivityResult.
              return true;
            }
          };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar();
    addPreferencesFromResource(R.xml.activity_settings);
    int horizontalMargin = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
    int verticalMargin = getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin);
    // The extra 50 dp at the top leaves room for the toolbar that setupToolbar inflates into the
    // same root content view as the list.
    int topMargin = DimenUtils.dpToPx(50);
    getListView().setPadding(horizontalMargin, topMargin, horizontalMargin, verticalMargin);

    findPreference(getString(R.string.removeads_pref_key)).setOnPreferenceClickListener(preferenceClickListener);
    findPreference(getString(R.string.email_pref_key)).setOnPreferenceClickListener(preferenceClickListener);
    findPreference(getString(R.string.playstore_pref_key)).setOnPreferenceClickListener(preferenceClickListener);
    findPreference(getString(R.string.changelog_pref_key)).setOnPreferenceClickListener(preferenceClickListener);
    findPreference(getString(R.string.version_pref_key)).setOnPreferenceClickListener(preferenceClickListener);
    findPreference(getString(R.string.backup_file_pref_key)).setOnPreferenceClickListener(preferenceClickListener);
    findPreference(getString(R.string.restore_file_pref_key)).setOnPreferenceClickListener(preferenceClickListener);

    Preference versionPref = findPreference(getString(R.string.version_pref_key));
    // The summary shows the version name and version code as fixed text.
    versionPref.setSummary("1.4.1" + " - " + 117);

    updateRemoveAdsPreference();
    updateBackupPreference();

    // Binding is asynchronous, so billingService can still be null right after this call. The
    // purchase started from checkRemoveAdsIntent is posted with a delay.
    bindBillingService();
    checkRemoveAdsIntent();

  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }

  private void bindBillingService() {
    billingConnection = new ServiceConnection() {
      @Override
      public void onServiceDisconnected(ComponentName name) {
        billingService = null;
      }

      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        billingService = IInAppBillingService.Stub.asInterface(service);
      }
    };
    Intent serviceIntent =
            new Intent("com.android.vending.billing.InAppBillingService.BIND");
    serviceIntent.setPackage("com.android.vending");
    // The intent names the Play Store package explicitly, so only that package can answer the
    // bind.
    bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (billingService != null) {
      unbindService(billingConnection);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 1001 is the request code that purchaseRemoveAds passes to startIntentSenderForResult.
    if (requestCode == 1001) {
      handlePurchaseResult(resultCode, data);
    } else if (requestCode == RC_SIGN_IN) {
      if (resultCode == RESULT_OK) {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        FirebaseDatabase.getInstance().getReference().child("favorites").child(user.getUid()).child("favorites").getKey();
        // Stores the signed-in user's uid as the favorites id. updateBackupPreference needs both
        // this id and a signed-in user before it queries the cloud count.
        SettingsStoreHolder.getInstance().setFavoritesId(this, user.getUid());
        // Pulls cloud favorites into the local store and pushes local favorites up, so each side
        // gains the other's entries.
        restoreFavorites();
        // Migrate locals favorites to cloud store
        migrateFavoritesToCloud();
      } else {
        Toast.makeText(this, R.string.error_signin_googlecloud, Toast.LENGTH_LONG).show();
        final SwitchPreference backupPref =
                (SwitchPreference) findPreference(getString(R.string.backup_cloud_pref_key));

        // Unchecks the switch so it does not show backup as on after sign-in failed or was
        // cancelled.
        backupPref.setChecked(false);
      }
    }
  }

  /**
   * Sends every local favorite under the signed-in user's uid, one call per entry, including
   * entries that are already in the cloud.
   */
  private void migrateFavoritesToCloud() {
    List<String> conjugations =
            ConjugationStore.getInstance(this).getFavorites();
    final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    for (String s : conjugations) {
      FavoritesSync.addFavorite(user.getUid(), s);
    }
  }

  private void restoreFavorites() {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    // Reads favorites/<uid>/favorites once. Each child key is looked up as a verb in the local
    // store.
    database.getReference().child("favorites").child(user.getUid()).child("favorites").addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        int restoredFavorites = 0;
        Map<String, Object> data =
                dataSnapshot.getValue(new GenericTypeIndicator<Map<String, Object>>() {
                });
        if (data != null) {
          Set<String> keys = data.keySet();
          for (String keyToView : keys) {
            VerbRealm verb = ConjugationStore.getInstance(
                    SettingsActivity.this).findVerb(keyToView);
            // Keys with no matching local verb are skipped, but the toast count uses data.size().
            // For example, 5 cloud keys of which 3 match local verbs still report 5.
            if (verb != null) {
              ConjugationStore.getInstance(SettingsActivity.this)
                      .setFavorite(verb, true);
            }
          }
          restoredFavorites = data.size();
        }
        // No toast appears when the cloud list is empty or missing.
        if (restoredFavorites > 0) {
          Toast.makeText(SettingsActivity.this, getString(R.string.restore_favorites_backup,
                  restoredFavorites), Toast.LENGTH_LONG).show();
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {

      }
    });
  }

  private void updateRemoveAdsPreference() {
    Preference removeAdsPreference =
            findPreference(getString(R.string.removeads_pref_key));
    // When the store's isFirstTime flag is set, the entry shows as already purchased and is
    // disabled; this is the same flag onRemoveAdsPurchased sets. Otherwise the entry is clickable
    // with its enabled summary.
    if (SettingsStoreHolder.getInstance().isFirstTime(this)) {
      removeAdsPreference.setTitle(R.string.removeads_pref_disabled_title);
      removeAdsPreference.setSummary("");
      removeAdsPreference.setEnabled(false);
    } else {
      removeAdsPreference.setSummary(R.string.removeads_pref_enabled_summary);
      removeAdsPreference.setEnabled(true);
    }
  }

  private void updateBackupPreference() {
    final SwitchPreference backupPreference =
            (SwitchPreference) findPreference(getString(R.string.backup_cloud_pref_key));
    backupPreference.setOnPreferenceChangeListener(backupChangeListener);
    final String favId = SettingsStoreHolder.getInstance().getFavoritesId(this);
    final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    // The cloud count is fetched only when a favorites id is stored and a user is still signed in.
    // Otherwise the switch keeps the summary defined in the preferences resource.
    if (favId != null && user != null) {
      FirebaseDatabase database = FirebaseDatabase.getInstance();
      database.getReference().child("favorites").child(user.getUid()).child("favorites").addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          int totalFavorites = 0;
          Map<String, Object> data =
                  dataSnapshot.getValue(new GenericTypeIndicator<Map<String, Object>>() {
                  });

          if (data != null) {
            totalFavorites = data.size();
          }
          // setSummaryOn changes only the text shown while the switch is on. For example, 12 child
          // entries in the cloud format the backup_favorites_cloud string with 12.
          backupPreference.setSummaryOn(getString(R.string.backup_favorites_cloud, totalFavorites));
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
      });

    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An interrupted permission request delivers empty arrays, so there is nothing to act on.
    if (permissions.length == 0) {
      return;
    }
    // Checks the first permission's current state rather than reading grantResults. Request code 1
    // restores from file and code 2 creates a backup, matching the codes used in the click
    // listener.
    int permissionResult =
            android.support.v4.app.ActivityCompat.checkSelfPermission(this, permissions[0]);
    if (permissionResult == PackageManager.PERMISSION_GRANTED) {
      switch (requestCode) {
        case 1:
          FavoritesBackup.restoreBackup(this);
          break;
        case 2:
          FavoritesBackup.createBackup(this);
          break;
      }
    }
  }

  // Opens the voucher dialog after more than five quick taps on the version entry.
  private void showVoucherDialog() {
    // A tap within 1000 ms of the previous one extends the run, and a slower tap resets it to 0.
    // The very first tap also resets, because lastClickTime starts at 0. The count reaches 6 on
    // the seventh tap in a row, which is when the dialog opens.
    if (lastClickTime + 1000 > System.currentTimeMillis()) {
      clickCount++;
    } else {
      clickCount = 0;
    }
    lastClickTime = System.currentTimeMillis();

    if (clickCount > 5) {
      // Reset so the next dialog needs a fresh run of taps.
      clickCount = 0;
      final EditText voucherInput = new EditText(this);
      new android.support.v7.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
              .setTitle(R.string.introduce_inappbillingvouchercode_text).setView(voucherInput).setCancelable(false).setNegativeButton(android.R.string.cancel,
              null).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // The input is trimmed and compared, ignoring case, with the decimal hashCode of the
          // installation id. A mismatch shows the purchase-problem toast.
          if (!voucherInput.getText().toString().trim().equalsIgnoreCase(
                  String.valueOf(InstallationId.getInstallationId(SettingsActivity.this).hashCode()))) {
            Toast.makeText(SettingsActivity.this, R.string.toast_problembuying_inappbilling_text,
                    Toast.LENGTH_LONG).show();
          }
        }
      }).create().show();
    }
  }

  /**
   * Request code that routes the sign-in result back into onActivityResult.
   */
  private static final int RC_SIGN_IN = 111;

  /**
   * Google is the only sign-in provider, and Smart Lock is turned off so no saved credentials are
   * offered.
   */
  private void startSignIn() {
    // Choose authentication providers
    List<com.firebase.ui.auth.AuthUI.IdpConfig> providers = Arrays.asList(
            new com.firebase.ui.auth.AuthUI.IdpConfig.GoogleBuilder().build());

    // Create and launch sign-in intent
    startActivityForResult(
            com.firebase.ui.auth.AuthUI.getInstance().createSignInIntentBuilder()
                    .setIsSmartLockEnabled(false).setAvailableProviders(providers).build(),
            RC_SIGN_IN);
  }

  /**
   * Runs three stages against the bound service: a support check, a scan of already-owned
   * purchases, and a buy request. Each failure logs to Crashlytics and shows a toast.
   */
  private void purchaseRemoveAds() {
    if (billingService != null) {
      try {

        // A nonzero result from billingService.a, or a RemoteException, ends the flow before any
        // purchase is attempted.
        int isBillingSupportedResponse = billingService.a(3, this.getPackageName(), "inapp");

        if (isBillingSupportedResponse != 0) {
          Crashlytics.logException(new Exception("INAPP: in-app purchases aren't supported"));
          Toast.makeText(SettingsActivity.this, R.string.toast_problem_inappbilling_text,
                  Toast.LENGTH_LONG).show();
          return;
        }
      } catch (RemoteException e) {
        Crashlytics.logException(new Exception("INAPP: RemoteException checking for isBillingSupported"));
        Toast.makeText(SettingsActivity.this, R.string.toast_no_inappbilling_text,
                Toast.LENGTH_LONG).show();
        return;
      }

      try {
        String continuationToken = null;

        // continuationToken stays null, so only the first page of owned items is read.
        Bundle ownedItemsResponse = billingService.getPurchases(3, getPackageName(),
                "inapp", continuationToken);


        int response = ownedItemsResponse.getInt("RESPONSE_CODE");
        // If the owned list already holds the remove-ads product in purchase state 0, the removal
        // is applied locally and no new purchase starts. Entries whose JSON cannot be parsed are
        // skipped.
        if (response == 0) {
          ArrayList<String> ownedSkus =
                  ownedItemsResponse.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

          for (int i = 0; i < ownedSkus.size(); ++i) {
            String purchaseData = ownedSkus.get(i);
            try {
              JSONObject jo = new JSONObject(purchaseData);
              String sku = jo.getString("productId");
              int purchaseState = jo.getInt("purchaseState");
              if (sku.equalsIgnoreCase("dalvatra.removeads") &&
                      purchaseState == IN_APP_PURCHASE_STATE_ACCEPTED) {
                onRemoveAdsPurchased();
                return;
              }

            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
      } catch (RemoteException e) {
        // After this exception the method still continues on to the buy request below.
        Crashlytics.logException(new Exception("INAPP: RemoteException checking for isBillingSupported"));
        Toast.makeText(SettingsActivity.this, R.string.toast_no_inappbilling_text,
                Toast.LENGTH_LONG).show();
      }

      try {
        // The fixed payload string sent here is checked again in handlePurchaseResult.
        Bundle buyIntentBundle = billingService.getBuyIntent(3, this.getPackageName(),
                "dalvatra.removeads", "inapp", "EK8yC+DQ3WQOlUi6nfoffBtvZW4UqMmAY6I");

        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        if (pendingIntent != null) {
          // The purchase screen's result returns to onActivityResult under request code 1001.
          startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        } else {
          Toast.makeText(SettingsActivity.this, R.string.toast_problem_inappbilling_text,
                  Toast.LENGTH_LONG).show();
        }

      } catch (IntentSender.SendIntentException | RemoteException e) {
        Crashlytics.logException(e);
        Toast.makeText(SettingsActivity.this, R.string.toast_problem_inappbilling_text,
                Toast.LENGTH_LONG).show();
      }
    } else {
      Crashlytics.logException(new Exception("INAPP: mService null"));
      Toast.makeText(SettingsActivity.this, R.string.toast_serviceproblem_inappbilling_text,
              Toast.LENGTH_LONG).show();
    }

  }

  private void handlePurchaseResult(int resultCode, Intent data) {
    if (data != null) {

      // A missing RESPONSE_CODE extra reads as 0. Code 7 grants the removal directly, without the
      // signature and payload checks below.
      int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
      if (responseCode == 7) {
        onRemoveAdsPurchased();
      } else if (resultCode == RESULT_OK && responseCode == 0) {
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Success needs a valid signature over the purchase data under the app's public key, and a
        // developerPayload equal to the string sent in purchaseRemoveAds. Anything else shows the
        // failure toast.
        if (SignatureVerifier.verify(AdConfig.getPublicKey(), purchaseData, signature)) {
          try {
            JSONObject jsonObject = new JSONObject(purchaseData);
            String payLoad = jsonObject.getString("developerPayload");
            if (payLoad.equals("EK8yC+DQ3WQOlUi6nfoffBtvZW4UqMmAY6I")) {
              onRemoveAdsPurchased();
              EventLogger.logAdsRemovalPurchase();
            } else {
              Toast.makeText(SettingsActivity.this, R.string.toast_problembuying_inappbilling_text,
                      Toast.LENGTH_LONG).show();
            }

          } catch (JSONException e) {
            Crashlytics.logException(e);
            Toast.makeText(SettingsActivity.this, R.string.toast_problembuying_inappbilling_text,
                    Toast.LENGTH_LONG).show();
          }
        } else {
          Toast.makeText(SettingsActivity.this, R.string.toast_problembuying_inappbilling_text,
                  Toast.LENGTH_LONG).show();
        }

      } else {
        // Any other combination, such as a cancelled purchase, is only logged and shows nothing to
        // the user.
        Crashlytics.logException(new Exception("INAPP: resultCode = -1 && responseCode =0"));
      }
    }
  }

  private void onRemoveAdsPurchased() {
    // Persists the purchase through the same isFirstTime flag that MainApplication reads at
    // startup. It also updates the in-memory flag so ads stop without a restart.
    SettingsStoreHolder.getInstance().setFirstTime(this, true);
    MainApplication.getInstance().setAdsRemoved(true);
    Preference removeAdsPreference =
            findPreference(getString(R.string.removeads_pref_key));
    // The entry is looked up again, so a purchase that completes outside the preference list does
    // not touch a missing entry.
    if (removeAdsPreference != null) {
      removeAdsPreference.setEnabled(false);
      removeAdsPreference.setTitle(R.string.removeads_pref_disabled_title);
      removeAdsPreference.setSummary("");
    }
    Toast.makeText(SettingsActivity.this, R.string.toast_successbuying_inappbilling_text,
            Toast.LENGTH_LONG).show();
  }

  public static void sendFeedbackEmail(Context context) {
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    // The mailto: data limits the handlers to email apps. The address, the subject and a device
    // report travel as extras.
    emailIntent.setData(Uri.parse("mailto:"));
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {context.getString(
            R.string.email_pref_summary)});
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - " + context.getString(
            R.string.app_name));
    emailIntent.putExtra(Intent.EXTRA_TEXT, DeviceInfo.buildDeviceReport(context));
    try {
      context.startActivity(emailIntent);
    } catch (ActivityNotFoundException e) {
      Crashlytics.logException(e);
      Toast.makeText(context, R.string.toast_no_app_suitable_action_text,
              Toast.LENGTH_SHORT).show();
    }
  }

  public static void openPlayStore(Context context) {
    try {
      String appPackageName = context.getPackageName();
      // Only an installed store app handles the market: scheme. Without one, the
      // ActivityNotFoundException path shows a toast.
      context.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException e) {
      Crashlytics.logException(e);
      Toast.makeText(context, R.string.toast_no_app_suitable_action_text,
              Toast.LENGTH_SHORT).show();
    }
  }

  private void setupToolbar() {
    getLayoutInflater().inflate(R.layout.toolbar,
            findViewById(android.R.id.content));

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    android.support.v7.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // The toolbar's navigation arrow behaves like the back button.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  private void checkRemoveAdsIntent() {
    // Set by startWithRemoveAds. The purchase starts 500 ms after onCreate, giving the billing
    // binding time to connect; if it has not connected, purchaseRemoveAds shows the
    // service-problem toast.
    boolean removeAds = getIntent().getBooleanExtra("remove_ads", false);
    if (removeAds) {
      getListView().postDelayed(new Runnable() {
        @Override
        public void run() {
          purchaseRemoveAds();
        }
      }, 500);
    }
  }

  /**
   * Purchase state that the owned-items scan treats as a completed purchase.
   */
  private static final int IN_APP_PURCHASE_STATE_ACCEPTED = 0;

  public static void start(Context context) {
    Intent intent = new Intent(context, SettingsActivity.class);
    context.startActivity(intent);
  }

  public static void startWithRemoveAds(Context context, boolean withRemoveAds) {
    Intent intent = new Intent(context, SettingsActivity.class);
    intent.putExtra("remove_ads", true);
    context.startActivity(intent);
  }
}
