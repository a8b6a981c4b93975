/*
 * Lays out a pinned message header by hand. The unpin button sits at the top right and the avatar
 * on the left, with the title and an optional user alias in one row after the avatar and the
 * subtitle under the title. Children are read by fixed index, so the order must be unpin button,
 * avatar, title, user alias, subtitle. onMeasure sizes them in sequence because each text's width
 * depends on the space the earlier ones took, and onLayout then places them from those measured
 * sizes.
 */
package com.selvevik.ui.pinned.messages.component.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getDp
import kotlin.math.max

@UnsupportedRtl
open class PinnedMessageHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Each index is a fixed child position, so at least five children are required.
     */
    private var unpinButtonIndex = 0
    private val avatarIndex = 1
    private val titleIndex = 2
    private val userAliasIndex = 3
    private val subtitleIndex = 4

    /**
     * An UNSPECIFIED spec lets each text view take its natural height.
     */
    private val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)

        val unpinButton = getChildAt(unpinButtonIndex)
        // The button and the avatar are square, sized exactly from their layout width in pixels.
        val iconWidthSpec = MeasureSpec.makeMeasureSpec(
            unpinButton.layoutParams.width,
            MeasureSpec.EXACTLY
        )
        unpinButton.measure(iconWidthSpec, iconWidthSpec)

        val avatar = getChildAt(avatarIndex)
        val avatarSpec = MeasureSpec.makeMeasureSpec(
            avatar.layoutParams.width,
            MeasureSpec.EXACTLY
        )
        avatar.measure(avatarSpec, avatarSpec)

        // The text column gets what remains after padding, avatar and button. For example, 360 -
        // 16 - 16 - 40 - 48 = 240, given as an AT_MOST limit.
        val titleWidth = availableWidth - paddingLeft - paddingRight -
            avatar.measuredWidth - unpinButton.measuredWidth
        val titleWidthSpec = MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST)
        val title = getChildAt(titleIndex)
        title.measure(titleWidthSpec, wrapSpec)

        // The alias gets only the width the title left over, e.g. a 180 px title in 240 leaves 60.
        val userAliasWidth = titleWidth - title.measuredWidth
        val userAliasWidthSpec = MeasureSpec.makeMeasureSpec(userAliasWidth, MeasureSpec.AT_MOST)
        val userAlias = getChildAt(userAliasIndex)
        // A hidden alias is neither measured nor laid out.
        if (userAlias.isVisible) {
            userAlias.measure(userAliasWidthSpec, wrapSpec)
        }

        val subtitleWidth = titleWidth
        // The subtitle always spans the full text column, whatever its content.
        val subtitleWidthSpec = MeasureSpec.makeMeasureSpec(subtitleWidth, MeasureSpec.EXACTLY)
        val subtitle = getChildAt(subtitleIndex)
        subtitle.measure(subtitleWidthSpec, wrapSpec)

        val headerHeightWithoutSubtitle = title.measuredHeight + subtitle.measuredHeight
        val minAvatarHeight = avatar.measuredHeight

        // Height is the taller of the title-plus-subtitle stack and the avatar, plus the 12dp
        // offset. For example, 20 + 16 = 36 against an avatar of 40 gives 52 before padding.
        val contentHeight = max(
            headerHeightWithoutSubtitle + IMAGE_AND_TEXT_TOP_OFFSET,
            minAvatarHeight + IMAGE_AND_TEXT_TOP_OFFSET,
        )

        val height = paddingTop + contentHeight + paddingBottom
        // The view always takes the full width from the spec, whatever its mode.
        setMeasuredDimension(availableWidth, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val unpinButton = getChildAt(unpinButtonIndex)
        // Coordinates are relative to this view, so r - l is its own width. The button hugs the
        // right edge and ignores paddingRight and the top offset.
        unpinButton.layout(
            r - l - unpinButton.measuredWidth,
            paddingTop,
            r - l,
            paddingTop + unpinButton.measuredHeight
        )

        val contentTopOffset = paddingTop + IMAGE_AND_TEXT_TOP_OFFSET

        val avatar = getChildAt(avatarIndex)
        val avatarLeft = paddingLeft
        val avatarTop = contentTopOffset
        avatar.layout(
            avatarLeft,
            avatarTop,
            avatarLeft + avatar.measuredWidth,
            avatarTop + avatar.measuredHeight
        )

        val titleLeft = avatarLeft + avatar.measuredWidth
        val title = getChildAt(titleIndex)
        title.layout(
            titleLeft,
            contentTopOffset,
            titleLeft + title.measuredWidth,
            contentTopOffset + title.measuredHeight
        )

        val subtitleLeft = titleLeft
        // avatarTop equals contentTopOffset, so the subtitle sits directly under the title.
        val subtitleTop = avatarTop + title.measuredHeight
        val subtitle = getChildAt(subtitleIndex)
        subtitle.layout(
            subtitleLeft,
            subtitleTop,
            subtitleLeft + subtitle.measuredWidth,
            subtitleTop + subtitle.measuredHeight
        )

        // The alias continues the title's row right after the title's measured width.
        val userAliasLeft = titleLeft + title.measuredWidth
        val userAliasTop = contentTopOffset
        val userAlias = getChildAt(userAliasIndex)
        if (userAlias.isVisible) {
            userAlias.layout(
                userAliasLeft,
                userAliasTop,
                userAliasLeft + userAlias.measuredWidth,
                userAliasTop + userAlias.measuredHeight
            )
        }
    }

    private companion object {
        val IMAGE_AND_TEXT_TOP_OFFSET = 12.dp
    }
}
