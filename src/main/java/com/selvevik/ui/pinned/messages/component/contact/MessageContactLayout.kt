/*
 * Measures and places four children by index: an avatar image, a title, an optional subtitle and
 * an optional phone line. onMeasure sizes the image from its layout params and gives the text
 * lines the width left beside it. It stacks the phone below, with a 4 dp gap. onLayout reads only
 * those measured sizes, so it depends on onMeasure having run first. Visibility is checked only
 * for the subtitle and the phone, and vertical padding takes no part in sizes or positions.
 */
package com.selvevik.ui.pinned.messages.component.contact

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp

@UnsupportedRtl
internal open class MessageContactLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private companion object {
        private val PHONE_TOP_OFFSET = 4.dp
    }

    /**
     * Child positions that both passes pass to getChildAt, so the children must be added in this
     * order.
     */
    private var imageIndex = 0
    private val titleIndex = 1
    private val subtitleIndex = 2
    private val phoneIndex = 3

    /**
     * An unspecified spec lets each text view take its natural height.
     */
    private val wrapSpec = makeMeasureSpec(0, UNSPECIFIED)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width inside the horizontal padding. For example, a 300 px spec with 24 px of padding on
        // each side leaves 252.
        val availableWidth = getSize(widthMeasureSpec) - paddingLeft - paddingRight

        val image = getChildAt(imageIndex)
        // The image is measured square at its layout-params width in both directions, and its
        // height param is ignored.
        val imageSpec = makeMeasureSpec(image.layoutParams.width, EXACTLY)
        image.measure(imageSpec, imageSpec)

        var width: Int
        var height = image.measuredHeight

        // Title and subtitle get at most the width left beside the image. With 252 available and a
        // 40 px avatar, that is 212.
        val titleSpec = makeMeasureSpec(availableWidth - image.measuredWidth, AT_MOST)
        val title = getChildAt(titleIndex)
        title.measure(titleSpec, wrapSpec)

        val subtitle = getChildAt(subtitleIndex)
        if (subtitle.visibility == View.VISIBLE) {
            subtitle.measure(titleSpec, wrapSpec)
            // Content width is the image plus the wider text line. Height is the larger of the
            // image and the two stacked lines.
            width = image.measuredWidth + (title.measuredWidth.coerceAtLeast(subtitle.measuredWidth))
            height = height.coerceAtLeast(title.measuredHeight + subtitle.measuredHeight)
        } else {
            width = image.measuredWidth + title.measuredWidth
            height = height.coerceAtLeast(title.measuredHeight)
        }

        val phoneSpec = makeMeasureSpec(availableWidth, AT_MOST)
        val phone = getChildAt(phoneIndex)
        if (phone.visibility == View.VISIBLE) {
            phone.measure(phoneSpec, wrapSpec)

            // The phone line may span under the image as well, so it can widen the content, and
            // its height adds below the header block.
            width = width.coerceAtLeast(phone.measuredWidth)
            height += phone.measuredHeight + PHONE_TOP_OFFSET
        }

        // Width is the content plus horizontal padding rather than the full offered width, and no
        // vertical padding is added to the height.
        setMeasuredDimension(
            paddingLeft + width + paddingRight,
            height
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val image = getChildAt(imageIndex)
        image.layout(
            paddingLeft,
            0,
            paddingLeft + image.measuredWidth,
            image.measuredHeight
        )

        // The phone is pinned to the bottom edge, which leaves PHONE_TOP_OFFSET as the gap above
        // it.
        val phone = getChildAt(phoneIndex)
        if (phone.visibility == View.VISIBLE) {
            phone.layout(
                paddingLeft,
                measuredHeight - phone.measuredHeight,
                paddingLeft + phone.measuredWidth,
                measuredHeight
            )
        }

        val textLeft = paddingLeft + image.measuredWidth

        val title = getChildAt(titleIndex)
        val subtitle = getChildAt(subtitleIndex)
        if (subtitle.visibility == View.VISIBLE) {
            title.layout(
                textLeft,
                0,
                textLeft + title.measuredWidth,
                title.measuredHeight
            )

            subtitle.layout(
                textLeft,
                title.measuredHeight,
                textLeft + subtitle.measuredWidth,
                title.measuredHeight + subtitle.measuredHeight
            )
        } else {
            // With no subtitle, a title at least as tall as the image is top-aligned. Otherwise it
            // is centred, so an image of 40 and a title of 20 give a top of 10.
            if (title.measuredHeight >= image.measuredHeight) {
                title.layout(
                    textLeft,
                    0,
                    textLeft + title.measuredWidth,
                    title.measuredHeight
                )
            } else {
                // Center the single-line title vertically against the avatar
                val titleTop = (image.measuredHeight - title.measuredHeight) / 2

                title.layout(
                    textLeft,
                    titleTop,
                    textLeft + title.measuredWidth,
                    titleTop + title.measuredHeight
                )
            }
        }
    }
}
