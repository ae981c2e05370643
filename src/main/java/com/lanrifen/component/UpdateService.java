package com.lanrifen.component;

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
                unregisterReceiver(downloadReceiver);

                File apkFile = new File(Environment.getExternalStorageDirectory()
                        + "/download/geeknews.apk");
                PackageInfo archiveInfo = context.getPackageManager()
                        .getPackageArchiveInfo(apkFile.getPath(), 0);
                if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
                    stopSelf();
                    return;
                }

                Intent installIntent = new Intent("android.intent.action.VIEW");
                installIntent.setFlags(268435456);
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                startActivity(installIntent);

                stopSelf();
            }
        };

        registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        prepare();
        return START_STICKY;
    }

    private void prepare() {

    }
}
