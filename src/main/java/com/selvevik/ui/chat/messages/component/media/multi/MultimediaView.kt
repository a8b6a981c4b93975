/*
 * Shows a message's media as pairs of children, with a preview image followed by its status view,
 * and assumes the inflated layout keeps them in that order. changeMediaCount shows the first
 * pairs, hides the rest, and then suspends until the layout's callback overload has finished
 * before it returns the pairs. onViewRecycled cancels image loads on the preview children.
 */
package com.selvevik.ui.chat.messages.component.media.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selvevik.ui.chat.messages.component.media.MediaStatusView
import com.selvevik.ui.chat.messages.databinding.ViewMultimediaBinding
import com.selvevik.ui.common.ktx.cancelLoads
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MultimediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultimediaLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMultimediaBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Long clicks go to the parent, which must be a View, or the cast throws.
        setOnLongClickListener {
            (parent as View).performLongClick()
        }
    }

    suspend fun changeMediaCount(count: Int): List<Pair<MultimediaPreviewView, MediaStatusView>> {
        // Each media item occupies a preview child followed by a status child.
        val childrenForMediaCount = count * 2
        for (i in 0 until childrenForMediaCount step 2) {
            getChildAt(i).let { it as MultimediaPreviewView }
                .apply {
                    // This clears the old image so a reused slot does not show a stale preview.
                    setImageDrawable(null)
                    visibility = View.VISIBLE
                }
            getChildAt(i + 1).let { it as MediaStatusView }.visibility = View.VISIBLE
        }
        // For example, count 2 keeps children 0 to 3 visible and hides child 4 onward.
        for (i in childrenForMediaCount until childCount) {
            getChildAt(i).visibility = View.GONE
        }

        // Resuming this continuation a second time would throw.
        return suspendCoroutine { continuation ->
            changeMediaCount(count) {
                val result = (0 until childrenForMediaCount step 2).map { i ->
                    val multimedia = getChildAt(i) as MultimediaPreviewView
                    val status = getChildAt(i + 1) as MediaStatusView
                    multimedia to status
                }
                continuation.resume(result)
            }
        }
    }

    fun onViewRecycled() {
        // Even indexes are preview views, so hidden slots are cancelled as well.
        for (i in 0 until childCount step 2) {
            getChildAt(i).let { it as MultimediaPreviewView }
                .cancelLoads()
        }
    }
}
