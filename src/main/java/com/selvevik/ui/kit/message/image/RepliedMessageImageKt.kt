/*
 * Loads a replied message's image into an ImageView with Glide, falling back to a placeholder
 * drawable on error.
 */
package com.selvevik.ui.kit.message.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.kit.message.R

fun ImageView.setImage(image: RepliedMessageImage) {
  // Clearing the drawable first stops a reused view from showing its old image while the load
  // runs.
  setImageDrawable(null)
  Glide.with(this)
      .load(image.imageRID?.toUri())
      .signature(ObjectKey(height to width))
      .error(R.drawable.placeholder_message_image)
      .into(this)
}
