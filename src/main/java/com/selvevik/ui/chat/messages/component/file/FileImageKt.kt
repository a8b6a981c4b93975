/*
 * Fills an ImageView from a FileImage: image MIME types load the RID's URI through Glide, with the
 * document icon on error, and any other type gets the document icon directly.
 */
@file:JvmName("FileImageKt")

package com.selvevik.ui.chat.messages.component.file

import com.bumptech.glide.Glide
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.chat.messages.R
import android.widget.ImageView

internal fun ImageView.setImage(image: FileImage) {
    // Clears the previous drawable first, so an older picture never stays visible while a new load
    // runs.
    setImageDrawable(null)
    if (image.mimeType.startsWith("image")) {
        Glide.with(this)
            .load(image.fileRID?.toUri())
            .error(R.drawable.ic_document)
            .into(this)
    } else {
        setImageResource(R.drawable.ic_document)
    }
}
