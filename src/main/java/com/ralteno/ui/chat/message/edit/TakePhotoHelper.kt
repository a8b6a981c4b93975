/*
 * Captures a camera photo into a file created by the edit view model and attaches it once the
 * camera reports a saved image. takePhoto checks camera permission, creates the file, remembers
 * its RID, exposes the file through the FileProvider authority and launches the camera. The result
 * callback then attaches that RID. chatMessageEditViewModel must be set before takePhoto runs or a
 * result arrives.
 */
package com.ralteno.ui.chat.message.edit

import android.Manifest
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.selvevik.common.LocalRID
import com.selvevik.common.ktx.toFile
import com.selvevik.ui.common.permission.PermissionsHelper

class TakePhotoHelper(
  private val fragment: Fragment,
  private val permissionsHelper: PermissionsHelper
) {
  /**
   * Registration happens during construction, so the helper has to be created while the fragment
   * is still being created, as the Activity Result API requires.
   */
  private val takePhotoLauncher: ActivityResultLauncher<Uri> = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
    if (isSaved) {
      // On a failed capture the RID is kept, and the next takePhoto call overwrites it.
      takePhotoRID?.let { chatMessageEditViewModel!!.attachPhoto(it) }
      takePhotoRID = null
    }
  }

  private var takePhotoRID: LocalRID? = null

  var chatMessageEditViewModel: ChatMessageEditViewModel? = null

  suspend fun takePhoto() {
    // Returns silently when the permission is missing; no permission request is made here.
    if (!permissionsHelper.isGrantedPermission(Manifest.permission.CAMERA)) return
    chatMessageEditViewModel!!.createNewFile("jpg").also {
      takePhotoRID = it
      val photoURI: Uri = FileProvider.getUriForFile(
        fragment.requireContext(),
        fragment.getString(R.string.file_provider_authority),
        it.toFile()
      )

      takePhotoLauncher.launch(photoURI)
    }
  }

}
