/*
 * A View that hosts a Progress ring. It passes size, drawing and control calls to the ring and
 * invalidates itself on each animation frame and on each change of width or progress. The code
 * constructor takes its colours and width directly. The XML path reads indicatorColor, trackColor
 * and indicatorWidth, and the getXOrThrow calls throw if any of them is missing. Detaching from
 * the window stops the animation.
 */
package com.selvevik.ui.kit.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import com.selvevik.ui.kit.R

class ProgressView : View {

    /**
     * The setter skips equal values. measuredWidth is 0 before the first measure, so onSizeChanged
     * recalculates once the real size is known.
     */
    var indicatorWidth: Float = 1f
        set(value) {
            if (field != value) {
                field = value
                progress.recalculate(measuredWidth.toFloat(), value)
                invalidate()
            }
        }

    private val progress: Progress

    constructor(context: Context, indicatorWidth: Float, indicatorColor: Int, trackColor: Int) :
            super(context, null, 0) {
        // progress has to be assigned before indicatorWidth is set, because the setter calls into
        // it.
        progress = Progress(
            indicatorColor = indicatorColor,
            trackColor = trackColor
        ) {
            invalidate()
        }
        // If the value passed is 1f, the setter sees no change and does nothing. The geometry is
        // then first set in onSizeChanged.
        this.indicatorWidth = indicatorWidth
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0)

        progress = Progress(
            indicatorColor = typedArray.getColorOrThrow(R.styleable.ProgressView_indicatorColor),
            trackColor = typedArray.getColorOrThrow(R.styleable.ProgressView_trackColor)
        ) {
            invalidate()
        }

        indicatorWidth = typedArray.getDimensionOrThrow(R.styleable.ProgressView_indicatorWidth)
    }

    /**
     * The shorter constructors all pass null or 0 down to the four-argument constructor, so every
     * XML path reads the same attributes.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            this(context, attrs, defStyleAttr, 0)

    fun setProgress(progressInPercent: Float, withRotation: Boolean = true) {
        progress.setProgress(progressInPercent, withRotation)
        invalidate()
    }

    /**
     * Takes the offered sizes whatever the spec mode is, so wrap_content fills all the space the
     * parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the width is passed, so the ring's square follows the width even if the height
        // differs.
        progress.recalculate(measuredWidth.toFloat(), indicatorWidth)
    }

    override fun onDraw(canvas: Canvas) {
        progress.onDraw(canvas)
    }

    fun startIndeterminate() {
        progress.startIndeterminate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Nothing here restarts the animation when the view is attached again. Callers must call
        // setProgress or startIndeterminate again.
        stopAnimation()
    }

    fun stopAnimation() {
        progress.stopAnimation()
    }
}
