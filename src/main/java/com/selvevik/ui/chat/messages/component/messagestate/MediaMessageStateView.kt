/*
 * Restyles the message state label for display over media: a dark rounded pill with 12sp white
 * text and white-based icon tints, padded 8dp by 4dp.
 */
package com.selvevik.ui.chat.messages.component.messagestate

import android.content.Context
import android.util.AttributeSet
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTintFromAttr

class MediaMessageStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MessageStateView(context, attrs, defStyleAttr) {

    /**
     * These overrides replace the base class tint attributes. normalIconsColorAttr also becomes
     * the end icon tint for the SENDING and SENT statuses.
     */
    override val startIconColorAttr = R.attr.colorBasicColorsWhite100
    override val normalIconsColorAttr = R.attr.colorBasicColorsWhite70

    init {
        setBackgroundResource(R.drawable.shape_r16)
        backgroundTintList = getTintFromAttr(R.attr.colorBasicColorsBlack80)
        setPadding(8.dp, 4.dp, 8.dp, 4.dp)
        setTextColor(getColorFromAttr(R.attr.colorBasicColorsWhite100))
        textSize = 12f
        compoundDrawableTintList = getTintFromAttr(normalIconsColorAttr)
    }

}
