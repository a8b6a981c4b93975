package com.selvevik.ui.avatar.history.mapper

import com.selvevik.common.RID
import com.selvevik.domain.attachments.entity.File

/**
 * The local copy where there is one, else the remote address the image is loaded from.
 */
fun File.State.toRID(): RID = when (this) {
    is File.State.Local -> rid
    is File.State.Remote -> rid
    is File.State.RemoteAndLocal -> localRID
}
