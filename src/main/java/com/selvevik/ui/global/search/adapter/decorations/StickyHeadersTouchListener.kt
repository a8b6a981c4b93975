/*
 * Turns single taps on the decorator's category bands into page-open requests. Every event goes to
 * a GestureDetector; a tap inside any recorded band is consumed, and the listener gets that band's
 * page only when the tap lands in its "show all" area.
 */
package com.selvevik.ui.global.search.adapter.decorations

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.global.search.model.page.GlobalSearchPage

class StickyHeadersTouchListener(
    context: Context,
    private val decor: StickyCategorySearchDecorator,
    private val listener: ((GlobalSearchPage) -> Unit)?
) : RecyclerView.OnItemTouchListener {

    private val tapDetector = GestureDetector(context, SingleTapDetector())

    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        // Returning true intercepts the gesture, so a tap on a band never reaches the item under
        // it; later events go to onTouchEvent, which ignores them.
        return tapDetector.onTouchEvent(e)
    }

    override fun onTouchEvent(view: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    private inner class SingleTapDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            decor.findHeaderPositionUnder(e.x.toInt(), e.y.toInt())?.let {
                val rectShowMore = it.rectShowMore
                if (rectShowMore != null && rectShowMore.contains(e.x.toInt(), e.y.toInt())) {
                    listener?.invoke(it.position)
                }
                return true
            }
            return false
        }

        /**
         * Returning true makes the detector report the second tap of a double tap as handled, so
         * that touch is intercepted too.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }
    }
}
