/*
 * Three states of an edited image. toRID gives what to display, and toLocalRID gives what must be
 * uploaded.
 */
package com.selvevik.ui.edit.image

import com.selvevik.common.LocalRID
import com.selvevik.common.RID
import com.selvevik.common.RemoteRID

/**
 * The image an edit screen holds: the one it started with, one picked and cropped on the device,
 * or none when the user deleted it.
 */
sealed interface EditImage

/**
 * new may be null, in which case toRID gives null, as for None.
 */
data class InitImage(val new: RemoteRID?) : EditImage

data class NewImage(val localRID: LocalRID) : EditImage

data object None : EditImage

/**
 * The image to show or save; null when there is none.
 */
fun EditImage?.toRID(): RID? = when (this) {
    is InitImage -> new
    is NewImage -> localRID
    // A null EditImage is treated like None.
    None, null -> null
}

/**
 * Only a newly picked image has a local file to upload.
 */
fun EditImage.toLocalRID(): LocalRID? = (this as? NewImage)?.localRID
