/*
 * Handles an image chosen by the user. A non-null Uri is decoded into a bitmap using the
 * configured maxWidth and maxHeight, then written as a PNG into internal storage. The file is
 * passed to the owning AddNewProductActivity for upload. A null Uri, as when the picker is
 * cancelled, does nothing.
 */
package com.quaritra.tvsepay.activity.product

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.quaritra.tvsepay.util.extension.getBitmap
import com.quaritra.tvsepay.util.extension.getInternalStoragePath
import com.quaritra.tvsepay.util.extension.save
import java.io.File
import java.util.Calendar

class AddNewProductImageCallback(private val activity: AppCompatActivity,
                                 private val maxWidth : Int,
                                 private val maxHeight : Int,
                                 private val owner: AddNewProductActivity
): ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        if (result != null) {
            // The file name is the current epoch time in milliseconds, so each pick gets its own
            // file unless two happen in the same millisecond.
            val convertBitmapToFile = File(
                "${activity.getInternalStoragePath?.path}/${
                    Calendar.getInstance().timeInMillis
                }.png"
            )
            val bitmap = result.getBitmap(activity, maxWidth, maxHeight)
            bitmap?.save(convertBitmapToFile, Bitmap.CompressFormat.PNG)
            // The upload is skipped when decoding yields no bitmap.
            if (bitmap != null) owner.uploadProfileImage(convertBitmapToFile)
        }
    }
}
