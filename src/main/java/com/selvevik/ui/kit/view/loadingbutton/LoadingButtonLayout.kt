/*
 * Measures and places one text child, centred horizontally inside the padding. onMeasure gives the
 * child at most the inner width and a free height, then wraps the parent's height around it.
 * onLayout centres the child using the width of its first rendered line.
 */
package com.selvevik.ui.kit.view.loadingbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class LoadingButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val textIndex = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is taken from the spec's size in every mode. Height is the text plus vertical
        // padding, and heightMeasureSpec is ignored.
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val measureWidthSpec =
            View.MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, View.MeasureSpec.AT_MOST)

        val text = getChildAt(textIndex)
        text.measure(
            measureWidthSpec,
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )

        setMeasuredDimension(measuredWidth, paddingTop + text.measuredHeight + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val text = getChildAt(textIndex) as TextView

        // Centers the text by the width of its first line
        val lineWidth =
            measuredWidth - paddingLeft - paddingRight - text.layout.getLineWidth(0).toInt()
        val left = (paddingLeft + lineWidth / 2)

        text.layout(
            left,
            paddingTop,
            left + text.measuredWidth,
            paddingTop + text.measuredHeight,
        )
    }
}
