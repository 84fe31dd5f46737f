package com.quaritra.tvsepay.util.extension.resultextensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Like ActivityResultContracts.TakePicture, but the result also carries the Uri the camera wrote
 * to: "result" (Boolean, true when a picture was saved) and "uri".
 */
class TakePicture : ActivityResultContract<Uri, HashMap<String, Any?>>() {
    // Kept beside the class, so the contract a recreated activity registers still knows the Uri.
    companion object {
        private var uri: Uri? = null
    }

    override fun createIntent(context: Context, input: Uri): Intent {
        uri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): HashMap<String, Any?> =
        hashMapOf("result" to (resultCode == android.app.Activity.RESULT_OK), "uri" to uri)
}
