/*
 * Tests AppVersionActivity's update check against the test server. It covers the installed version
 * shown, the offer of a newer build in AppUpdateDialog, the wait for all-files access before that
 * offer, the download and hand-off to the installer, and which version counts as newer. logIn
 * gives every test a logged-in account and shared storage. installed() rewrites the version name
 * Robolectric reports for the app's package, before the page opens or before a recheck, so a test
 * can make the install older than the server's latest or level with it.
 */
package com.valriren.talnotia.account;

import static com.valriren.talnotia.account.Accounts.click;
import static com.valriren.talnotia.account.Accounts.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.os.Process;
import android.view.View;

import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.main.AppVersionActivity;
import com.valriren.talnotia.widget.AppUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J21 check the app version: the offer of a newer one, its download and install, and the version order. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    /**
     * The permission the activity asks for when all-files access is refused. The test compares it
     * with requestedPermissions[0] and grants it before feeding the result back.
     */
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    @After
    public void forgetSubscribers() {
        Accounts.forgetSubscribers();
    }

    @Before
    public void logIn() {
        // a device has shared storage, and all-files access (the update's permission) is allowed unless a test says not
        ShadowEnvironment.addExternalDir("sdcard");
        Accounts.newLoggedInAccount();
    }

    /**
     * Sets versionName in Robolectric's mutable package info for this app, so the page sees that
     * version when it opens or checks again afterwards.
     */
    private void installed(String versionName) {
        SApplication app = SApplication.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    private AppVersionActivity open() {
        // Builds and sets up the activity with an explicit intent. The version check then runs on
        // its own, since the tests wait for its result without tapping anything.
        return Robolectric.buildActivity(AppVersionActivity.class,
                new Intent(SApplication.getApplication(), AppVersionActivity.class)).setup().get();
    }

    @Test
    public void anOlderInstallIsOfferedTheUpdate() {
        AppVersionActivity page = open();
        // With no installed() call the package reports 1.0.2, shown through the app_version format
        // string.
        assertEquals(String.format(page.getString(R.string.app_version), "1.0.2"), page.tv_version.getText().toString());
        TestSupport.waitUntil("the update offer", () -> popup(page, AppUpdateDialog.class) != null);
        AppUpdateDialog dialog = popup(page, AppUpdateDialog.class);
        // not a forced update: it can be put off
        assertEquals(View.VISIBLE, dialog.btn_cancel.getVisibility());
        assertTrue(dialog.fileName.endsWith(".apk"));
    }

    @Test
    public void theOfferWaitsForTheStoragePermission() {
        // all-files access not allowed yet
        SApplication app = SApplication.getApplication();
        // MODE_ERRORED on the manage-external-storage op makes all-files access read as not
        // allowed. The page therefore requests the permission and does not show the offer.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        AppVersionActivity page = open();
        TestSupport.waitUntil("the permission request", () -> shadowOf(page).getLastRequestedPermission() != null);
        assertNull(popup(page, AppUpdateDialog.class));

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);
        // Robolectric only records a permission request, so the test grants the permission and
        // then delivers the grant to the activity by hand, idling afterwards for the offer.
        shadowOf(SApplication.getApplication()).grantPermissions(STORAGE);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Accounts.idle();
        assertNotNull(popup(page, AppUpdateDialog.class));
    }

    @Test
    public void downloadAndInstallTheUpdate() {
        AppVersionActivity page = open();
        TestSupport.waitUntil("the update offer", () -> popup(page, AppUpdateDialog.class) != null);
        AppUpdateDialog dialog = popup(page, AppUpdateDialog.class);
        click(dialog.btn_confirm);
        TestSupport.waitUntil("the download", () -> "下载完成".equals(dialog.tv_progress.getText().toString()));

        // The downloaded file's path is stored under UPDATE_FILE_PATH; a non-empty file shows that
        // bytes arrived.
        File apk = new File(Accounts.sp("UPDATE_FILE_PATH"));
        assertTrue(apk.length() > 0);
        // installing from here needs the system's permission first
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(SApplication.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void versionsCompareByNumberNotByText() {
        // Compared part by part as numbers, 1.0.10 is above 1.0.3, the version the same-version
        // case below treats as current. As text it would sort below, so the absence of a popup
        // shows a numeric comparison.
        installed("1.0.10");
        AppVersionActivity page = open();
        TestSupport.waitUntil("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(page, AppUpdateDialog.class));

        // the same version is up to date too; the button checks again
        installed("1.0.3");
        // Cleared so that the wait below sees the recheck's toast and not the one left by the
        // first check.
        ShadowToast.reset();
        click(page.findViewById(R.id.activity_app_version_tv_submit));
        TestSupport.waitUntil("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(page, AppUpdateDialog.class));
    }
}
