/*
 * Starts the crop activity with the image Uri as an extra. The result Uri is read back from the
 * returned intent's data.
 */
package com.selvevik.ui.edit.image.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens CropImageActivity on an image and gives back the cropped square, or null when the user
 * left without cropping.
 */
class CropImageResultContract : ActivityResultContract<Uri, Uri?>() {

    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(context, CropImageActivity::class.java).putExtra(EXTRA_IMAGE_URI, input)

    /**
     * Any result other than RESULT_OK, or an intent without data, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null

    private companion object {
        /**
         * The key CropImageActivity reads its image from.
         */
        const val EXTRA_IMAGE_URI = "extra_image_uri_string"
    }
}
