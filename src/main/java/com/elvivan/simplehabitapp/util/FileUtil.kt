/*
 * Writes a bitmap as a PNG named quote.png in the external storage root, replacing any earlier
 * file there. Returns that File, or null if opening or writing the stream throws.
 */
package com.elvivan.simplehabitapp.util

import android.graphics.Bitmap
import android.os.Environment

import java.io.File
import java.io.FileOutputStream

fun saveBitmap(bmp: Bitmap) : File? {
    val baseDir = Environment.getExternalStorageDirectory().toString()
    var file: File? = File(baseDir, "quote.png")
    if (file!!.exists()) {
        file.delete()
        file = File(baseDir, "quote.png")
    }
    try {
        val out = FileOutputStream(file)
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.flush()
        out.close()
    } catch (e: Exception) {
        file = null
        e.printStackTrace()
    }
    return file
}
