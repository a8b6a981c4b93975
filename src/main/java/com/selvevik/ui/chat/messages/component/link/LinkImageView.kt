/*
 * Shows the optional image of a link preview in a rounded, placeholder-tinted frame, loading it
 * with Glide. After each successful load it classifies the picture as square or landscape. A
 * change of shape requests a new layout, so the parent LinkLayout can size the image height from
 * it. A failed load shows a placeholder image instead.
 */
package com.selvevik.ui.chat.messages.component.link

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.ktx.getTintFromAttr

internal class LinkImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * LinkLayout turns this into an image height equal to the full content width for SQUARE, or
     * half of it for LANDSCAPE.
     */
    enum class Shape {
        LANDSCAPE,
        SQUARE,
    }

    init {
        setBackgroundResource(R.drawable.shape_r8)
        backgroundTintList = getTintFromAttr(R.attr.colorMiscImagePlaceholder)
        // Clips the drawn image to the rounded background outline.
        clipToOutline = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    var shape: Shape = Shape.LANDSCAPE
        set(value) {
            // Only a real change requests layout, so repeated loads of same-shaped images add no
            // extra measure passes.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    fun setImage(image: LinkImageUIModel) {
        // Clears the old picture first so a reused view shows no stale image while loading; shape
        // is not reset and keeps its last value until the new image is ready.
        setImageDrawable(null)
        isVisible = image.image != null
        image.image?.let { original ->
            Glide.with(this)
                .load(original.toUri().toString().replace("http://", "https://"))
                .into(object : DrawableImageViewTarget(this) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Ties count as square: 300x300 gives SQUARE, 600x300 gives LANDSCAPE.
                        when {
                            resource.minimumHeight >= resource.minimumWidth -> shape = Shape.SQUARE
                            else -> shape = Shape.LANDSCAPE
                        }
                        // The shape is set before the drawable is shown, so the relayout is
                        // already requested when it appears.
                        super.onResourceReady(resource, transition)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Runs after the default failure handling so the placeholder replaces
                        // whatever error drawable that set.
                        setImageResource(R.drawable.placeholder_link_image)
                    }
                })
        }
    }
}
