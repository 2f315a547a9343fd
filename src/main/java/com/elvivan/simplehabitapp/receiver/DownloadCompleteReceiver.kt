package com.elvivan.simplehabitapp.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elvivan.simplehabitapp.app.App

/**
 * Registered for DownloadManager.ACTION_DOWNLOAD_COMPLETE: hands the id of each finished request
 * on to SHDownloadManager, which moves the file into app storage and marks the day and series as
 * downloaded.
 */
class DownloadCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        App.appComp.downloadManager.downloadCompleted(context, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L))
    }
}
