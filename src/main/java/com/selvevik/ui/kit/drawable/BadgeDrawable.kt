/*
 * Draws a notification badge near the top-right corner of its bounds. The badge is either a small
 * dot or a filled shape holding a count, and both have an outline stroke. Callers switch mode with
 * showDot, showNumber or hide; each call stores the colors and flags, then recomputes geometry and
 * invalidates. computeBounds turns the current bounds and offsets into centers, and uses a rounded
 * rectangle instead of a circle when the count text plus padding is wider than the circle. draw
 * only reads these cached values, and setBounds reruns computeBounds so the geometry follows size
 * changes.
 */
package com.selvevik.ui.kit.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getDp

/**
 * Positions are measured from bounds.right and bounds.top only, with no check of layout direction.
 */
@UnsupportedRtl
class BadgeDrawable(
    @ColorInt private val defaultBadgeColor: Int,
    @ColorInt private val borderColor: Int,
    private val borderWidth: Float = getDp(2f),
    private val dotBadgeRadius: Float,
    private val dotBadgeTopOffset: Float,
    private val dotBadgeRightOffset: Float,
    private val numberBadgeRadius: Float,
    private val numberBadgeTopOffset: Float,
    private val numberBadgeRightOffset: Float,
    private val smallNumberTextPadding: Float,
    private val largeNumberTextPadding: Float,
    @ColorInt private val defaultTextColor: Int,
    private val textSize: Float = getDp(12f)
) : Drawable() {
    /**
     * Diameter of the count circle; if the text plus padding on both sides is wider than this, the
     * badge becomes a rounded rectangle.
     */
    private val numberBadgeWidth = numberBadgeRadius * 2

    /**
     * A stroke is centered on its path, so the outline radius is the fill radius plus half the
     * stroke. For example, borderWidth 2 and dotBadgeRadius 4 give an outline radius of 5,
     * covering the band from 4 to 6 just outside the fill.
     */
    private val halfBorderWidth = borderWidth / 2f
    private val borderDotBadgeRadius = dotBadgeRadius + halfBorderWidth
    private val borderNumberBadgeRadius = numberBadgeRadius + halfBorderWidth

    private var dotBadgeCenterX = 0f
    private var dotBadgeCenterY = 0f

    private var numberBadgeCenterX = 0f
    private var numberBadgeCenterY = 0f
    private var textPadding = 0f
    private var textWithBadgeWidthDiff = 0f

    /**
     * The drawable starts hidden in dot mode, so draw paints nothing and computeBounds returns
     * early until a show call clears isNeedHide.
     */
    private var isNeedDotBadge = true
    private var isNeedHide = true

    private val textBounds = Rect()
    private val numberBadgeBounds = RectF()
    private val borderNumberBadgeBounds = RectF()
    /**
     * Chosen again on each computeBounds in count mode; draw uses it to pick circle or rounded
     * rectangle.
     */
    private var canUseCircleForBadge = true

    @ColorInt private var badgeColor = defaultBadgeColor
    @ColorInt private var badgeTextColor = defaultTextColor
    private var text = "0"

    /**
     * These starting colors are overwritten in draw from badgeColor and badgeTextColor, so later
     * show calls take effect without rebuilding the paints.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = badgeColor
    }
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = borderWidth
    }
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = badgeTextColor
        this.textSize = this@BadgeDrawable.textSize
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create("sans-serif", Typeface.BOLD)
    }

    /**
     * isNeedHide must be cleared before computeBounds, which returns early while the badge is
     * hidden.
     */
    fun showDot(@ColorInt color: Int = defaultBadgeColor) {
        badgeColor = color
        isNeedDotBadge = true
        isNeedHide = false
        computeBounds()
        invalidateSelf()
    }

    /**
     * text is set before computeBounds because the padding choice and the width check both measure
     * it.
     */
    fun showNumber(
        number: Int,
        @ColorInt badgeColor: Int = defaultBadgeColor,
        @ColorInt textColor: Int = defaultTextColor
    ) {
        this.badgeColor = badgeColor
        badgeTextColor = textColor
        isNeedDotBadge = false
        text = number.toBadgeText()
        isNeedHide = false
        computeBounds()
        invalidateSelf()
    }

    /**
     * Geometry is left untouched; the next show call recomputes it.
     */
    fun hide() {
        isNeedHide = true
        invalidateSelf()
    }

    /**
     * Counts above 99 collapse to "99+", so 100 and 5000 both show "99+" and 42 shows "42".
     */
    private fun Int.toBadgeText(): String {
        return if (this > 99) {
            "99+"
        } else {
            this.toString()
        }
    }

    /**
     * Keeps the cached centers in step with the new bounds; without this the badge would stay at
     * positions from the old size.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        computeBounds()
    }

    /**
     * In each mode the fill is drawn before the stroke, so the outline sits on top of the fill
     * edge.
     */
    override fun draw(canvas: Canvas) {
        if (isNeedHide) return

        paint.color = badgeColor
        textPaint.color = badgeTextColor

        if (isNeedDotBadge) {
            canvas.drawCircle(dotBadgeCenterX, dotBadgeCenterY, dotBadgeRadius, paint)
            canvas.drawCircle(dotBadgeCenterX, dotBadgeCenterY, borderDotBadgeRadius, borderPaint)
        } else {
            if (canUseCircleForBadge) {
                canvas.drawCircle(numberBadgeCenterX, numberBadgeCenterY, numberBadgeRadius, paint)
                canvas.drawCircle(
                    numberBadgeCenterX,
                    numberBadgeCenterY,
                    borderNumberBadgeRadius,
                    borderPaint
                )
            } else {
                canvas.drawRoundRect(
                    numberBadgeBounds,
                    numberBadgeRadius,
                    numberBadgeRadius,
                    paint
                )
                canvas.drawRoundRect(
                    borderNumberBadgeBounds,
                    borderNumberBadgeRadius,
                    borderNumberBadgeRadius,
                    borderPaint
                )
            }
            // With CENTER alignment x is the text's horizontal middle, and y is the baseline.
            // Adding half the measured height, using integer division, moves the glyphs down so
            // they sit roughly centered on the badge.
            canvas.drawText(
                text,
                numberBadgeCenterX,
                numberBadgeCenterY + textBounds.height() / 2,
                textPaint
            )
        }
    }

    private fun computeBounds() {
        if (isNeedHide) return

        if (isNeedDotBadge) {
            dotBadgeCenterX = bounds.right - dotBadgeRightOffset
            dotBadgeCenterY = bounds.top + dotBadgeTopOffset
        } else {
            // Text of three or more characters, such as "99+", gets the large padding; one or two
            // digits get the small padding.
            textPadding = if (text.length > 2) {
                largeNumberTextPadding
            } else {
                smallNumberTextPadding
            }
            textPaint.getTextBounds(text, 0, text.length, textBounds)

            numberBadgeCenterX = bounds.right - numberBadgeRightOffset
            numberBadgeCenterY = bounds.top + numberBadgeTopOffset
            // Worked example: text width 14, padding 4 and radius 8 give 14 + 8 - 16 = 6. That is
            // greater than 0, so a rounded rectangle is used.
            textWithBadgeWidthDiff = textBounds.width() + textPadding * 2 - numberBadgeWidth
            if (textWithBadgeWidthDiff > 0f) {
                canUseCircleForBadge = false
                numberBadgeBounds.apply {
                    // The horizontal extent is the circle widened by textWithBadgeWidthDiff on
                    // each side of the center.
                    right = numberBadgeCenterX + numberBadgeRadius + textWithBadgeWidthDiff
                    left = numberBadgeCenterX - numberBadgeRadius - textWithBadgeWidthDiff
                    top = numberBadgeCenterY + numberBadgeRadius
                    bottom = numberBadgeCenterY - numberBadgeRadius
                }
                // The outline rectangle is the fill rectangle moved out by half the stroke width
                // on each edge, the same rule as the circle radii.
                borderNumberBadgeBounds.apply {
                    right = numberBadgeBounds.right + halfBorderWidth
                    left = numberBadgeBounds.left - halfBorderWidth
                    top = numberBadgeBounds.top + halfBorderWidth
                    bottom = numberBadgeBounds.bottom - halfBorderWidth
                }
            } else {
                // The text fits inside the circle, so only the centers computed above are needed.
                canUseCircleForBadge = true
            }
        }
    }

    /**
     * Alpha and color filters are ignored; the colors come only from the show calls.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
