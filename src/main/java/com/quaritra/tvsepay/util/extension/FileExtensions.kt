package com.quaritra.tvsepay.util.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * The app's private files folder, where captured and picked images are written.
 */
val Context.getInternalStoragePath: File
    get() = filesDir

/**
 * Decodes the image behind the Uri scaled down to fit maxWidth × maxHeight, keeping its aspect
 * ratio. Null when it can't be read or decoded.
 */
fun Uri.getBitmap(context: Context, maxWidth: Int, maxHeight: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sample }
    val bitmap = context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it, null, options) }
        ?: return null
    val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
    if (scale >= 1f) return bitmap
    return Bitmap.createScaledBitmap(
        bitmap,
        maxOf(1, (bitmap.width * scale).toInt()),
        maxOf(1, (bitmap.height * scale).toInt()),
        true
    )
}

fun Bitmap.save(file: File, format: Bitmap.CompressFormat) {
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { compress(format, 100, it) }
}

/**
 * Writes the file on the IO dispatcher, then runs onComplete on the main thread.
 */
fun Bitmap.saveAsync(file: File, format: Bitmap.CompressFormat, onComplete: () -> Unit = {}) =
    asyncAwait({ save(file, format) }, { onComplete() })

/**
 * The bitmap as PNG bytes in Base64 (no line breaks).
 */
fun Bitmap.toBase64(): String {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

/**
 * The content behind the Uri in Base64 (no line breaks); empty when it can't be read.
 */
fun Uri.toBase64(context: Context): String {
    val bytes = context.contentResolver.openInputStream(this)?.use { it.readBytes() } ?: return ""
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}

/**
 * The file extension of the content's MIME type ("png", "jpg", ...), else that of the Uri's path.
 */
fun Uri.getExtension(context: Context): String? {
    val type = context.contentResolver.getType(this)
    return type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        ?: MimeTypeMap.getFileExtensionFromUrl(toString())
}

/**
 * Copies the content behind the Uri into the file.
 */
fun Uri.toFile(context: Context, file: File) {
    file.parentFile?.mkdirs()
    context.contentResolver.openInputStream(this)?.use { input ->
        FileOutputStream(file).use { input.copyTo(it) }
    }
}
