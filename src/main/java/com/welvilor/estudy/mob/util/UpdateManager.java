/*
 * Runs the in-app update flow. A dialog offers to update now or later. Accepting downloads the
 * package into the app's external Downloads folder, shows a progress dialog, and hands the
 * finished file to ApkInstaller. Declining finishes every tracked activity if the caller asked for
 * that. A failed download offers a retry that reuses the same task.
 */
package com.welvilor.estudy.mob.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class UpdateManager {

    /**
     * Closes the prompt first, so that only the progress dialog stays on screen while the download
     * runs.
     */
    void startDownload(final Context context, String downloadUrl, String versionName,
                       DialogInterface dialog, int which) {
        dialog.dismiss();
        downloadApk(context, downloadUrl, versionName);
    }

    /**
     * The holder class is initialised on the first getInstance call. This creates the single
     * instance lazily, and class initialisation guarantees that concurrent first calls still get
     * one instance.
     */
    private static class InstanceHolder {
        public static UpdateManager instance = new UpdateManager();
    }

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 更新版本
     *
     * @param context         主Activity
     * @param exitOnCancel    单击取消后是否退出应用
     * @param updateMsg       更新内容
     * @param downloadUrl     新版本下载地址
     * @param versionName     新版本版本名
     */
    public void showUpdateDialog(final Context context, final boolean exitOnCancel, String updateMsg, final String downloadUrl, final String versionName) {
        // When exitOnCancel is false, declining only closes the dialog and the app carries on.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(updateMsg)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    startDownload(context, downloadUrl, versionName, dialog, which);
                })
                .setNegativeButton("暂不更新", (dialog, which) -> {
                    dialog.dismiss();
                    if (exitOnCancel) {
                        ActivityStack.getInstance().finishAll();
                    }
                })
                .show();
    }

    /**
     * Strictly greater: 12 against 13 gives true, and 12 against 12 gives false.
     */
    public boolean isNewerVersion(int currentVersion, int newVersion){
        return newVersion > currentVersion;
    }

    /**
     * If the external files directory is unavailable, getExternalFilesDir returns null and nothing
     * happens: no dialog and no download. The progress dialog appears only once the connection
     * reports the total size.
     */
    public void downloadApk(final Context context, final String downloadUrl, final String versionName) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(versionName);
        // 设置进度条风格，风格为长形
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        // A null format hides the byte-count text, so only the percentage is shown.
        progressDialog.setProgressNumberFormat(null);
        File external = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (external != null) {
            // Passing true makes the path a directory. The file name inside it comes from the
            // download itself.
            BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl)
                    .setPath(external.getAbsolutePath(), true)
                    .setForceReDownload(true); // a file kept from before would be reported without its name
            task.setListener(new FileDownloadSampleListener() {
                @Override
                protected void connected(BaseDownloadTask baseDownloadTask, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    // Sets the bar's maximum to the reported total byte count, so each progress
                    // update can pass bytes directly.
                    progressDialog.setMax(totalBytes);
                    progressDialog.show();
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    progressDialog.setProgress(soFarBytes);
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Fills the bar to its maximum before closing it, whatever the last progress
                    // value was.
                    progressDialog.setProgress(progressDialog.getMax());
                    progressDialog.dismiss();
                    ToastHelper.getInstance().show(context, "下载完成");
                    // getTargetFilePath gives the full path of the file that was written inside
                    // the download directory.
                    ApkInstaller.install(context, new File(task.getTargetFilePath()));
                }

                @Override
                protected void error(BaseDownloadTask failedTask, Throwable e) {
                    progressDialog.dismiss();
                    // The retry uses the captured task, not failedTask. reuse() resets the task so
                    // that start() can run again. The retry also installs a new cancel listener,
                    // because the download id can change.
                    new AlertDialog.Builder(context).setMessage("网络错误，您要重新下载么？").setPositiveButton("重新下载", (dialog, which) -> {
                        task.reuse();
                        int id = task.start();
                        progressDialog.setOnCancelListener(dialog2 -> FileDownloader.getImpl().pause(id));
                    }).setNegativeButton("放弃", (dialog, which) -> dialog.dismiss()).show();
                }
            });
            // The returned id lets cancelling the progress dialog pause this download. Touching
            // outside the dialog does not cancel it, so cancelling takes the back key.
            int id = task.start();
            progressDialog.setOnCancelListener(dialog -> {
                FileDownloader.getImpl().pause(id);
            });
        }

    }
}
