/*
 * Draws its image inside a rectangle whose four corners each have their own radius, and fills that
 * shape with the defaultColor paint when there is no drawable. A bitmap drawable is painted
 * through a BitmapShader that is rebuilt only after one of the image setters sets rebuildShader.
 * Any other drawable falls back to clipping the canvas and letting the base class draw.
 * setCornerRadius stores the radii and asks for a redraw only when they change.
 */
package com.selvevik.ui.chat.messages.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.getColorOrThrow
import com.selvevik.ui.chat.messages.R

open class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val path = Path()
    private val paint = Paint().apply { isAntiAlias = true }
    private val defaultColorPaint = Paint()
    private var rebuildShader = true
    /**
     * Radii for Path.addRoundRect as x/y pairs in clockwise order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private val corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0).apply {
            try {
                // getColorOrThrow throws when defaultColor is not set, so the attribute is
                // required; the finally block still recycles the typed array.
                val defaultColor = getColorOrThrow(R.styleable.RoundedImageView_defaultColor)
                defaultColorPaint.color = defaultColor
            } finally {
                recycle()
            }
        }
    }

    override fun setImageResource(resId: Int) {
        rebuildShader = true
        super.setImageResource(resId)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        rebuildShader = true
        super.setImageDrawable(drawable)
    }

    override fun setImageBitmap(bm: Bitmap?) {
        rebuildShader = true
        super.setImageBitmap(bm)
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()

        // The shape is rebuilt on every draw from the current measured size.
        path.addRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), corners, Path.Direction.CW)

        if (drawable == null) {
            canvas.drawPath(path, defaultColorPaint)
        } else {
            if (rebuildShader) {
                // rebuildShader stays true on this path, so a drawable that is not a bitmap takes
                // it on every draw.
                val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: run {
                    // Fall back to regular clipPath
                    canvas.clipPath(path)
                    super.onDraw(canvas)
                    return
                }
                paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                rebuildShader = false
            }

            canvas.drawPath(path, paint)
        }
    }

    fun setCornerRadius(topLeft: Float = 0f, topRight: Float = 0f, bottomLeft: Float = 0f, bottomRight: Float = 0f) {
        // Both values of each pair get the same radius, so every corner is circular; an unchanged
        // set skips the invalidate.
        val alreadySet = corners[0] == topLeft &&
            corners[1] == topLeft &&
            corners[2] == topRight &&
            corners[3] == topRight &&
            corners[4] == bottomRight &&
            corners[5] == bottomRight &&
            corners[6] == bottomLeft &&
            corners[7] == bottomLeft
        if (!alreadySet) {
            corners[0] = topLeft
            corners[1] = topLeft
            corners[2] = topRight
            corners[3] = topRight
            corners[4] = bottomRight
            corners[5] = bottomRight
            corners[6] = bottomLeft
            corners[7] = bottomLeft
            invalidate()
        }
    }
}
