/*
 * Click handler whose boolean argument tells whether to download or not.
 */
package com.elvivan.simplehabitapp.views.behaviors

interface DownloadBehavior {
    fun clickDownload(download: Boolean)
}
