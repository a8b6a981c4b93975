/*
 * Decides, by Android API level, whether the app may read gallery media or images or write shared
 * storage, and picks which permissions to check through PermissionsHelper. On API 34 and above,
 * checks that pass autoRequest = false run before calls that use the helper's default, and the
 * user-selected visual media permission also counts as access. API 33 uses the media permissions,
 * and lower levels fall back to READ_EXTERNAL_STORAGE.
 */
package com.selvevik.ui.common.ktx

import android.Manifest
import android.os.Build
import com.selvevik.ui.common.permission.PermissionsHelper

/**
 * Returns true at the first term of the || chain that holds, and later terms are not evaluated, so
 * which helper calls run depends on earlier results.
 */
suspend fun PermissionsHelper.isGrantedReadGalleryPermission(): Boolean {
  return when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
      val partialPermissions = listOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
      )
      // The user-selected media permission is only checked here when image access is not granted
      isGrantedPermissions(partialPermissions, autoRequest = false)
        || (!isGrantedPermission(Manifest.permission.READ_MEDIA_IMAGES, autoRequest = false)
          && isGrantedPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, autoRequest = false))
        || isGrantedPermissions(partialPermissions)
        || isGrantedPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, autoRequest = false)
    }
    // API 33 only: images and video must both be granted for gallery access.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
      isGrantedPermissions(
        listOf(
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_VIDEO,
        )
      )
    }
    else -> isGrantedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
  }
}

suspend fun PermissionsHelper.isGrantedReadImagesPermission(): Boolean {
  return when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
      // Checks that ask nothing run first, so READ_MEDIA_IMAGES is requested only when they
      // fail.
      isGrantedPermission(Manifest.permission.READ_MEDIA_IMAGES, autoRequest = false)
        || isGrantedPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, autoRequest = false)
        || isGrantedPermission(Manifest.permission.READ_MEDIA_IMAGES)
        || isGrantedPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, autoRequest = false)
    }
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
      isGrantedPermission(Manifest.permission.READ_MEDIA_IMAGES)
    }
    else -> isGrantedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
  }
}

/**
 * Checks write permission only below API 29; from Q on it returns true without calling the helper.
 */
suspend fun PermissionsHelper.isGrantedWriteStoragePermission(): Boolean {
  return when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
      isGrantedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    else -> true
  }
}
