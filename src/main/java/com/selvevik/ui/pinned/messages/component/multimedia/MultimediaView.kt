/*
 * Shows a variable number of media thumbnails by reusing the ImageView children inflated into this
 * layout. Asking for N slots clears and shows the first N, hides the rest, then suspends until the
 * callback-based changeMediaCount overload reports back, and returns those N views. onViewRecycled
 * cancels pending image loads on every child when the host list recycles the view.
 */
package com.selvevik.ui.pinned.messages.component.multimedia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.selvevik.ui.common.ktx.cancelLoads
import com.selvevik.ui.pinned.messages.databinding.ViewPinnedMessagesMultimediaBinding
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MultimediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultimediaLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPinnedMessagesMultimediaBinding

    init {
        // Long presses are passed to the parent view, so the enclosing item's long-press handling
        // also fires on the media area.
        setOnLongClickListener {
            (parent as View).performLongClick()
        }

        binding = ViewPinnedMessagesMultimediaBinding.inflate(LayoutInflater.from(context), this)
    }

    suspend fun changeMediaCount(count: Int): List<ImageView> {
        repeat(count) { index ->
            (getChildAt(index) as ImageView).apply {
                // The old drawable is cleared so a reused slot doesn't show an earlier item's
                // image while a new one loads.
                setImageDrawable(null)
                visibility = View.VISIBLE
            }
        }
        (count until childCount).forEach { index ->
            getChildAt(index).isVisible = false
        }

        // Resumes only when the overload runs its callback; if it never does, the caller stays
        // suspended. For example, with count 2 and four children, children 2 and 3 are hidden and
        // the result holds children 0 and 1.
        return suspendCoroutine { continuation ->
            changeMediaCount(count) {
                continuation.resume((0..<count).map { getChildAt(it) as ImageView })
            }
        }
    }

    /**
     * Stops image loads on every child so a recycled view doesn't later get images meant for an
     * earlier item.
     */
    fun onViewRecycled() {
        (0 until childCount).forEach { index ->
            (getChildAt(index) as ImageView).cancelLoads()
        }
    }
}
