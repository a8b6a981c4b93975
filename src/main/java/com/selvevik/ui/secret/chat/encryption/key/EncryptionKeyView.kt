/*
 * Draws the key string as a grid of characters, four per row, between thin horizontal rules along
 * the top and bottom edges of the view. Setting key or changing the size recomputes where the grid
 * starts. onDraw then shifts the canvas to that point and draws each character from there. The
 * view takes exactly the sizes its parent's measure specs offer.
 */
package com.selvevik.ui.secret.chat.encryption.key

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withTranslation
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTextBaselineByCenter

class EncryptionKeyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {

        private val TOP_OFFSET = 46f.dp
        private val SPACING = 32f.dp

        private val DIVIDER_HEIGHT = 1f.dp
    }

    /**
     * recalculate must run before invalidate so the next draw uses fresh offsets.
     */
    var key: String? = null
        set(value) {
            field = value

            recalculate()
            invalidate()
        }

    private var startX = 0f
    private var startY = 0f

    private val linePaint = Paint().apply {
        isAntiAlias = true

        color = getColorFromAttr(R.attr.colorMiscLineDefault)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColorFromAttr(R.attr.colorTextBase)

        textSize = 18f.dp
        textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec mode is ignored, so wrap_content still fills the full size offered.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        recalculate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), DIVIDER_HEIGHT, linePaint)
        canvas.drawRect(
            0f,
            measuredHeight.toFloat() - DIVIDER_HEIGHT,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            linePaint
        )

        val x = startX
        val y = startY

        canvas.withTranslation(x, y) {
            // Key characters are laid out in a grid of four columns
            key?.forEachIndexed { index, char ->
                drawText(
                    char.toString(),
                    (index % 4) * SPACING,
                    (index / 4) * SPACING,
                    textPaint
                )
            }
        }
    }

    private fun recalculate() {
        // Characters are centre-aligned, so the column centres sit at 0 to 3 times SPACING and
        // their midpoint is 1.5 times SPACING. The halving is integer division: widths 360 and 361
        // both give 180.
        startX = measuredWidth / 2 - SPACING * 1.5f
        startY = textPaint.getTextBaselineByCenter(TOP_OFFSET)
    }
}
