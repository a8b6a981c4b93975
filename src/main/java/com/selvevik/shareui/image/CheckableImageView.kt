/*
 * An image view that implements Checkable: it keeps a checked flag and, when the flag changes,
 * rebuilds its drawable state so android's state_checked is added and state-list backgrounds or
 * tints can react. On construction it supplies a default background if none was given, clips
 * content to that background's outline and center-crops the image. Styled attributes are obtained
 * and recycled straight away, so no attribute values are applied.
 */
package com.selvevik.shareui.image

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.selvevik.shareui.R

@Deprecated(
    "не использовать, не необходимости переработать на новый подход и перенести в другой модуль"
)
internal class CheckableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs), Checkable {

    init {
        if (background == null) setBackgroundResource(R.drawable.shape_r16)
        // Clipping to the outline makes the bitmap follow the background shape instead of drawing
        // past its corners.
        clipToOutline = true
        scaleType = ImageView.ScaleType.CENTER_CROP
        init(context, attrs)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this runs after the init
     * block above.
     */
    private var mChecked = false

    private fun init(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) {
        if (context != null && attrs != null) {
            val a = context.theme?.obtainStyledAttributes(
                attrs, R.styleable.CheckableImageView, defStyleAttr, defStyleRes
            )
            setupParameters(a)
        }
    }

    private fun setupParameters(a: TypedArray?) {
        if (a != null) {
            a.recycle()
        }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun setChecked(checked: Boolean) {
        if (mChecked != checked) {
            mChecked = checked
            // Only real changes trigger a refresh, which calls back into onCreateDrawableState.
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !isChecked
    }


    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room for state_checked.
        val drawableState: IntArray? = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState!!
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
