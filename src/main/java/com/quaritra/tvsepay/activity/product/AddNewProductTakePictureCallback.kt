/*
 * Handles the result of taking a photo, delivered as a map with a Boolean under "result" and the
 * image location under "uri". On success it decodes the image within maxWidth and maxHeight, saves
 * it as a PNG named by the current epoch milliseconds in internal storage, and hands the file to
 * AddNewProductActivity for upload. A false result does nothing.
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

class AddNewProductTakePictureCallback(private val activity: AppCompatActivity,
                              private val maxWidth : Int,
                              private val maxHeight : Int,
                              private val owner: AddNewProductActivity
): ActivityResultCallback<HashMap<String, Any?>> {

    override fun onActivityResult(result: HashMap<String, Any?>) {
        if (result["result"] as Boolean) {

            val convertBitmapToFile =
                File("${activity.getInternalStoragePath?.path}/${Calendar.getInstance().timeInMillis}.png")
            // The "uri" entry goes through toString before parsing, so the map may hold either a
            // Uri or a String.
            val result = Uri.parse(result["uri"].toString())
            val bitmap = result.getBitmap(activity, maxWidth, maxHeight)
            bitmap?.save(convertBitmapToFile, Bitmap.CompressFormat.PNG)
            // The file is uploaded only if a bitmap was decoded.
            if (bitmap != null) owner.uploadProfileImage(convertBitmapToFile)
        }
    }
}
