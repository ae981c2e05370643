package com.lanrifen.mvp.ui;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.my.MyScreens.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;

import com.lanrifen.R;
import com.lanrifen.component.UpdateService;
import com.lanrifen.mvp.model.bean.VersionBean;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.widget.BannerDialog;
import com.lanrifen.widget.UpdateDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import backend.Backend;
import backend.Model.AppVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The version check at the main screen's start, the update dialog and the update service's
 * download and install, against the backend replacement. The system's download manager does not
 * download here; the tests finish its download as it would (fetch the address into the file, then
 * DOWNLOAD_COMPLETE).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    private Backend backend;
    private Application app;
    private AppVersion release;
    private Intent serviceStart;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        app = RuntimeEnvironment.getApplication();
        SharedPrefs.setFirstUse(false);
        // Granted up front so no permission screen gets in the way. The forced-update test
        // withdraws storage on purpose.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // the app is 2.1.0 (its manifest); the replacement's release setting decides the rest
        release = backend.store().appVersion(1);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    private static Dialog dialogShown(Class<? extends Dialog> type) throws InterruptedException {
        // The result of await is not used. The check is repeated here, so null means the dialog
        // never showed within 10 s.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        return type.isInstance(d) && d.isShowing() ? d : null;
    }

    /** Accepts the offered update and runs the update service the main screen starts. */
    private ServiceController<UpdateService> acceptUpdate(Dialog dialog) {
        tap(dialog.findViewById(R.id.positiveButton));
        // Robolectric only records the start, so the test builds and runs the service itself from
        // that intent.
        serviceStart = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), serviceStart.getComponent().getClassName());
        // startCommand with no flags and start id 1.
        return Robolectric.buildService(UpdateService.class, serviceStart).create().startCommand(0, 1);
    }

    /** The download the update service handed to the system's download manager. */
    private DownloadManager.Request enqueued() {
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        // Exactly one request; a second enqueue would mean a second download.
        assertEquals(1, shadowOf(dm).getRequestCount());
        // Only ids 0 to 2 are searched; the single request is expected among them.
        for (long id = 0; id < 3; id++) {
            if (shadowOf(dm).getRequest(id) != null) {
                return shadowOf(dm).getRequest(id);
            }
        }
        throw new AssertionError("no download enqueued");
    }

    /** Acts as the download manager: fetches the enqueued address into its destination, reports it done. */
    private File finishDownload() throws Exception {
        DownloadManager.Request download = enqueued();
        File apk = new File(shadowOf(download).getDestination().getPath());
        // The destination's folder may not exist yet.
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), fetch(shadowOf(download).getUri().toString()));
        // The broadcast carries no download id.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Lets the service's receiver handle the broadcast before the result is checked.
        settle();
        return apk;
    }

    /** The package this build made of the app (aapt's output), standing in for the new release. */
    private static byte[] builtPackage() throws Exception {
        Properties p = new Properties();
        // Robolectric's test config names the resource APK this build produced; its bytes make a
        // real package to install.
        try (InputStream in = UpdateJobTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            p.load(in);
        }
        return Files.readAllBytes(Path.of(p.getProperty("android_resource_apk")));
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Newer than the app's 2.1.0, so the main screen offers it.
        release.version = "2.2.0";
        release.description = "1. 新增会员中心\n2. 修复已知问题";
        backend.store().publishDownload("app-2.1.0.apk", builtPackage());
        open(MainActivity.class, null);
        Dialog dialog = dialogShown(UpdateDialog.class);
        assertNotNull("the update dialog shows", dialog);
        View root = dialog.getWindow().getDecorView();
        assertEquals("发现新版本", text(root, R.id.tv_title));
        assertEquals(release.description, text(root, R.id.message));
        assertEquals("以后再说", text(root, R.id.negativeButton));

        ServiceController<UpdateService> service = acceptUpdate(dialog);
        assertEquals("正在下载。。。", lastToast());
        assertFalse(dialog.isShowing());
        DownloadManager.Request download = enqueued();
        assertEquals(Uri.parse(release.downloadUrl), shadowOf(download).getUri());
        // the system reports the download's progress in its notification
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(download).getNotificationVisibility());

        // the platform refuses file URIs handed to another app from target 24 on
        if (app.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        }
        File apk = finishDownload();
        // Reset right after the download so the strict policy does not reach later code.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        // Read from the shadow directly, because nextScreen passes over intents without a
        // component, and the installer intent is one.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull("the installer is asked to install the package", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void noNewerReleaseLaterOrNoPackageStartsNoDownload() throws Exception {
        // same version as the app: no dialog, the home popup banner instead
        open(MainActivity.class, null);
        // At the same version the banner dialog shows instead of the update dialog.
        assertNotNull(dialogShown(BannerDialog.class));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog));

        // a newer optional release put off with "later": the popup banner follows
        release.version = "2.1.1";
        // Clears the dialogs from the first start, so the checks that follow see only this start's
        // dialogs.
        ShadowDialog.reset();
        open(MainActivity.class, null);
        Dialog dialog = dialogShown(UpdateDialog.class);
        tap(dialog.findViewById(R.id.negativeButton));
        assertFalse(dialog.isShowing());
        assertNotNull(dialogShown(BannerDialog.class));
        assertNull(shadowOf(app).getNextStartedService());

        // a release without a package: accepting only closes the dialog
        release.downloadUrl = null;
        // The release still has a version newer than the app, so the dialog shows, but there is
        // nothing to download.
        open(MainActivity.class, null);
        dialog = dialogShown(UpdateDialog.class);
        tap(dialog.findViewById(R.id.positiveButton));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void forcedUpdateHoldsTheScreenAndAFailedDownloadInstallsNothing() throws Exception {
        // the app is below the release's minimum: a forced update, no "later", Back ignored
        release.version = "3.0.0";
        release.minVersion = "2.5.0";
        MainActivity main = open(MainActivity.class, null);
        Dialog dialog = dialogShown(UpdateDialog.class);
        // A forced update hides the "later" button.
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());

        // storage refused: nothing is downloaded, and the button asks again
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(dialog.findViewById(R.id.positiveButton));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Taken off the queue here so that the null check after the failed download sees no
        // leftover activity.
        shadowOf(app).getNextStartedActivity(); // the system's permission screen
        // Robolectric does not answer a permission request, so the denial is delivered by hand.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        settle();
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServiceController<UpdateService> service = acceptUpdate(dialog);
        assertTrue("a forced update stays on screen", dialog.isShowing());
        tap(dialog.findViewById(R.id.positiveButton));
        // The service from the accepted tap was already taken, so null here means the second tap
        // started nothing.
        assertNull("a second tap starts no second download", shadowOf(app).getNextStartedService());
        main.onBackPressed();
        assertEquals("正在下载。。。", lastToast());

        // nothing published: the download ends with the replacement's 404 reply, nothing is installed
        finishDownload();
        // Null also depends on the permission screen having been taken earlier.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // the intent the main screen hands over carries the release the replacement offered
        VersionBean.LatestVersionBean extra = (VersionBean.LatestVersionBean) serviceStart
                .getSerializableExtra("latestVersion");
        // Type 2 is what the main screen passes on for this forced release.
        assertEquals(2, extra.getType());
        assertEquals(release.downloadUrl, extra.getDownloadUrl());
    }
}
