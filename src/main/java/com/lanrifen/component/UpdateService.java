/*
 * Downloads an app update and opens the installer for it. onStartCommand first registers a
 * receiver for the download-complete broadcast and then calls prepare. prepare takes the version
 * passed as "latestVersion" and hands its URL to DownloadManager, with a fixed file under the
 * external download folder as the destination. When the receiver fires, it unregisters itself and
 * checks that the file parses as a package with this app's name; only then does it launch the
 * install screen. Each branch of the receiver ends in stopSelf, as does prepare when there is
 * nothing to download.
 */
package com.lanrifen.component;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.lanrifen.mvp.model.bean.VersionBean;

import java.io.File;

public class UpdateService extends Service {

    private BroadcastReceiver downloadReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first makes the receiver act on a single completion broadcast,
                // whichever download sent it.
                unregisterReceiver(downloadReceiver);

                File apkFile = new File(Environment.getExternalStorageDirectory()
                        + "/download/geeknews.apk");
                PackageInfo archiveInfo = context.getPackageManager()
                        .getPackageArchiveInfo(apkFile.getPath(), 0);
                if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
                    stopSelf();
                    return;
                }

                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // A service has no task of its own, so the installer Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                startActivity(installIntent);

                stopSelf();
            }
        };

        registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        prepare(intent);
        // When restarted after being killed, the service gets a null intent, which prepare treats
        // as missing data and stops.
        return START_STICKY;
    }

    /**
     * 读取 "latestVersion"，用 DownloadManager 把安装包下载到下载完成广播里检查的文件
     */
    private void prepare(Intent intent) {
        VersionBean.LatestVersionBean latestVersion = intent == null ? null
                : (VersionBean.LatestVersionBean) intent.getSerializableExtra("latestVersion");
        if (latestVersion == null || latestVersion.getDownloadUrl() == null) {
            unregisterReceiver(downloadReceiver);
            stopSelf();
            return;
        }
        File apkFile = new File(Environment.getExternalStorageDirectory() + "/download/geeknews.apk");
        // Removing an earlier file makes the package check on completion inspect only this
        // download.
        apkFile.delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(latestVersion.getDownloadUrl()));
        request.setDestinationUri(Uri.fromFile(apkFile));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
