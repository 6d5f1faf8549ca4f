/*
 * Reacts to a download broadcast. When the download id in the intent matches the one stored under
 * "download_id" in the "version" preferences, it finds the finished file through DownloadManager,
 * starts the system package installer on it and exits the app. queryDownloadedApk reads that same
 * stored id, so the id has to be saved when the download is queued.
 */
package com.solveto.lebuy;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;

//安装下载的apk文件
public class UpdataBroadcastReceiver extends BroadcastReceiver {
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        //开始安装
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Broadcasts for any other download are ignored, because their id differs from the stored
        // one.
        if (SPUtils.getInstance("version").getLong("download_id")==downId) {
            File apkFile = queryDownloadedApk(context);
            // No file comes back when the download has not succeeded or has no local URI, and then
            // nothing is installed and the app stays open.
            if (apkFile == null) {
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            // From API 24 a file Uri may not leave the app, so the installer gets the package
            // through MyFileProvider with read permission.
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }
            install.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            // A receiver context has no activity task, so the new-task flag is needed to start the
            // installer from here.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
            // The app exits right after the installer is launched. The cast requires the
            // application class to be LeBuyApplication.
            LeBuyApplication app = (LeBuyApplication) context.getApplicationContext();
            app.AppExit(context);
        }
    }

    public static File queryDownloadedApk(Context context) {
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File targetApkFile = null;
        long downloadId = SPUtils.getInstance("version").getLong("download_id");
        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Filtering by both id and successful status means an unfinished or failed download
            // gives an empty cursor and a null result.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        // The stored local URI is a URI string, and only its path part is used to
                        // build the File.
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                // The cursor is closed whether or not a row was found.
                cur.close();
            }
        }
        return targetApkFile;
    }
}
