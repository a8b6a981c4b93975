/*
 * Displays LinkImage values by loading the preview Uri with Glide, using a LetterDrawable built
 * from the link's host as both placeholder and error image, so a link without a usable preview
 * still shows a letter on themed colors.
 */
package com.selvevik.shareui.image.displayer.delegates

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.selvevik.shareui.R
import com.selvevik.shareui.getColorFromAttr
import com.selvevik.shareui.dp
import com.selvevik.shareui.image.displayer.Image
import com.selvevik.shareui.image.displayer.ImageDisplayDelegate
import com.selvevik.shareui.image.displayer.LetterDrawable

import android.net.Uri

@Deprecated("старый подход, не использовать")
internal class LinkImageDisplayDelegate : ImageDisplayDelegate {
    override fun suitsFor(image: Image): Boolean = image is LinkImage
    override fun displayTo(image: Image, to: ImageView) {
        (image as? LinkImage)?.let {
            val letter = Uri.parse(it.linkUrl).host?.take(1) ?: ""

            val letterDrawable = LetterDrawable(
                letter = letter,
                textColor = to.context.getColorFromAttr(R.attr.colorTextSecond),
                backgroundColor = to.context.getColorFromAttr(R.attr.colorBasicColors15),
                textSize = 16f.dp,
            )

            Glide
                .with(to as View)
                .load(it.image?.toString()?.replace("http://", "https://"))
                .apply(RequestOptions()
                    .placeholder(letterDrawable)
                    .error(letterDrawable))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(to)
        }
    }
}
