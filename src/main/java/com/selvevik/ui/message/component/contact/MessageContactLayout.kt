/*
 * Lays out a contact card from five children read by fixed index: a square image at the top left,
 * a title and an optional subtitle to its right, an optional phone line, and an actions button
 * pinned to the bottom. onMeasure sets the children's measured sizes and fills the public
 * actionsButtonFreeSpace and actionsButtonHeight fields. onLayout places the children using only
 * those measured sizes, so it depends on a prior measure pass. The subtitle and phone take part
 * only when VISIBLE, while the button is always measured and placed.
 */
package com.selvevik.ui.message.component.contact

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import kotlin.ranges.coerceAtLeast

@UnsupportedRtl
open class MessageContactLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private companion object {
        val PHONE_TOP_OFFSET = 4.dp
        val ACTIONS_BUTTON_TOP_OFFSET = 8.dp
    }

    /**
     * The view expects at least five children in exactly this order, because each child is fetched
     * by getChildAt with these indices.
     */
    private val imageIndex = 0
    private val titleIndex = 1
    private val subtitleIndex = 2
    private val phoneIndex = 3
    private val actionsButtonIndex = 4

    /**
     * UNSPECIFIED with size 0 lets a child take its natural height, and every child except the
     * image is measured with it vertically.
     */
    private val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    /**
     * Width left to the right of the actions button, including the right padding; both fields hold
     * the results of the latest onMeasure and stay 0 before the first pass.
     */
    var actionsButtonFreeSpace = 0
    var actionsButtonHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // heightMeasureSpec is never read, and only the size of the width spec, not its mode,
        // bounds the content.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        var measuredWidth = 0
        var measuredHeight: Int
        // Изображение измеряется по фиксированной ширине из layoutParams
        val imageView = getChildAt(imageIndex)
        // The same EXACTLY spec is used for width and height, so the image comes out square at
        // layoutParams.width.
        MeasureSpec.makeMeasureSpec(
            imageView.layoutParams.width,
            MeasureSpec.EXACTLY
        ).let { imageView.measure(it, it) }
        measuredHeight = imageView.measuredHeight

        // Заголовок и подзаголовок ограничены шириной, оставшейся справа от изображения
        MeasureSpec.makeMeasureSpec(
            maxWidth - imageView.measuredWidth,
            MeasureSpec.AT_MOST
        ).let { restrictedHorizontalSpec ->
            val titleView = getChildAt(titleIndex)
            titleView.measure(restrictedHorizontalSpec, wrapSpec)

            val subtitleView = getChildAt(subtitleIndex)
            if (subtitleView.visibility == View.VISIBLE) {
                subtitleView.measure(restrictedHorizontalSpec, wrapSpec)
                // image + max(title, subtitle)
                measuredWidth = imageView.measuredWidth + titleView.measuredWidth.coerceAtLeast(
                    subtitleView.measuredWidth
                )
                // max(image, title + subtitle)
                measuredHeight = measuredHeight.coerceAtLeast(titleView.measuredHeight + subtitleView.measuredHeight)
            } else {
                // image + title
                measuredWidth = imageView.measuredWidth + titleView.measuredWidth
                // max(image, title)
                measuredHeight = measuredHeight.coerceAtLeast(titleView.measuredHeight)
            }
        }
        // This is the header block height; the phone and button rows are stacked below it, each
        // with its own offset.
        var measuredTotalHeight = measuredHeight

        // The phone and the button may use the full content width, not just the space beside the
        // image.
        val fullWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)

        val phoneView = getChildAt(phoneIndex)
        if (phoneView.visibility == View.VISIBLE) {
            // Телефон может занимать всю ширину view, взяв на себя места от первоначальной открытой области
            phoneView.measure(fullWidthSpec, wrapSpec)
            measuredWidth = measuredWidth.coerceAtLeast(phoneView.measuredWidth)
            // PHONE_TOP_OFFSET is the gap between the header and the phone, so it is added only
            // together with the phone.
            measuredTotalHeight += phoneView.measuredHeight + PHONE_TOP_OFFSET
        }

        val actionButtonView = getChildAt(actionsButtonIndex)
        // Кнопка тоже может растягиваться на всю доступную ширину
        actionButtonView.measure(fullWidthSpec, wrapSpec)
        measuredWidth = measuredWidth.coerceAtLeast(actionButtonView.measuredWidth)
        // The button and its gap are counted with no visibility check. At density 1, a header of
        // 40, a phone of 18 plus 4 and a button of 36 plus 8 give a total of 106.
        measuredTotalHeight += actionButtonView.measuredHeight + ACTIONS_BUTTON_TOP_OFFSET

        // Only horizontal padding enters the size, and children are placed from y = 0 rather than
        // from paddingTop.
        measuredWidth += paddingLeft + paddingRight

        setMeasuredDimension(measuredWidth, measuredTotalHeight)
        // For example, with content 200, padding 12 on each side and a button of 120, the width is
        // 224 and the free space is 224 - 12 - 120 = 92.
        actionsButtonFreeSpace = measuredWidth - paddingLeft - actionButtonView.measuredWidth
        actionsButtonHeight = actionButtonView.measuredHeight
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Изображение всегда находится с левого края
        val imageView = getChildAt(imageIndex)
        imageView.layout(
            paddingLeft,
            0,
            paddingLeft + imageView.measuredWidth,
            imageView.measuredHeight
        )

        // Вешаем кнопку на самый низ
        val actionsButtonView = getChildAt(actionsButtonIndex)
        // The button is positioned from measuredHeight rather than the bottom argument, so it sits
        // at the measured bottom edge.
        actionsButtonView.layout(
            paddingLeft,
            measuredHeight - actionsButtonView.measuredHeight,
            paddingLeft + actionsButtonView.measuredWidth,
            measuredHeight
        )

        // Телефон - выше кнопки
        val phoneView = getChildAt(phoneIndex)
        if (phoneView.visibility == View.VISIBLE) {
            // Subtracting the button height and ACTIONS_BUTTON_TOP_OFFSET mirrors the sum in
            // onMeasure, which leaves the PHONE_TOP_OFFSET gap between the header and the phone.
            val phoneBottom = measuredHeight - actionsButtonView.measuredHeight - ACTIONS_BUTTON_TOP_OFFSET
            phoneView.layout(
                paddingLeft,
                phoneBottom - phoneView.measuredHeight,
                paddingLeft + phoneView.measuredWidth,
                phoneBottom
            )
        }

        // Текстовые лейблы можно расположить сразу после изображения
        val textLeft = paddingLeft + imageView.measuredWidth
        val titleView = getChildAt(titleIndex)
        val subtitleView = getChildAt(subtitleIndex)
        // When the subtitle is visible, the pair is top-aligned even if it is shorter than the
        // image.
        if (subtitleView.visibility == View.VISIBLE) {
            // Если subtitle видно, расположим заголовок и подзаголовок стандартно вплотную к друг другу
            titleView.layout(textLeft, 0, textLeft + titleView.measuredWidth, titleView.measuredHeight)
            subtitleView.layout(
                textLeft, titleView.measuredHeight,
                textLeft + subtitleView.measuredWidth, titleView.measuredHeight + subtitleView.measuredHeight
            )
        } else if (titleView.measuredHeight >= imageView.measuredHeight) {
            // Если заголовок выше изображения, то просто расположим его с верхней границы
            titleView.layout(textLeft, 0, textLeft + titleView.measuredWidth, titleView.measuredHeight)
        } else {
            // Если заголовок ниже изображения, то расположим его вертикально по центру
            val y = (imageView.measuredHeight - titleView.measuredHeight) / 2
            // For example, an image of 40 and a title of 20 give y = 10.
            titleView.layout(textLeft, y, textLeft + titleView.measuredWidth, y + titleView.measuredHeight)
        }
    }
}
