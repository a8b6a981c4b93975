/*
 * Dispatches each Image to the first delegate whose suitsFor returns true. A null image clears the
 * drawable; displayToOrGone also sets visibility, VISIBLE before loading and GONE after clearing.
 */
package com.selvevik.shareui.image.displayer

import android.view.View
import android.widget.ImageView

import com.selvevik.shareui.image.displayer.delegates.FileImageDisplayDelegate
import com.selvevik.shareui.image.displayer.delegates.LinkImageDisplayDelegate
import com.selvevik.shareui.image.displayer.delegates.MediaImageDisplayDelegate

@Deprecated("старый подход, не использовать")
internal open class ImagesDisplayerDelegates : ImageDisplayer {
    /**
     * Order matters because first picks the earliest match; the list is protected so subclasses
     * can replace it.
     */
    protected var delegates: List<ImageDisplayDelegate> = listOf(
        LinkImageDisplayDelegate(),
        FileImageDisplayDelegate(),
        MediaImageDisplayDelegate(),
    )

    /**
     * Если {image} null анбиндим.
     */
    override fun displayTo(image: Image?, to: ImageView) {
        if (image != null)
            // first throws NoSuchElementException when no delegate's suitsFor returns true.
            delegates.first { it.suitsFor(image) }.displayTo(image, to)
        else to.setImageDrawable(null)
    }

    /**
     * Если {image} null анбиндим.
     */
    override fun displayToOrGone(image: Image?, to: ImageView) {
        if (image != null) {
            to.visibility = View.VISIBLE
            delegates.first { it.suitsFor(image) }.displayTo(image, to)
        } else {
            to.setImageDrawable(null)
            to.visibility = View.GONE
        }
    }
}
