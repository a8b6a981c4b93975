/*
 * Turns a stored scale index into a TextScaleVariant and the sp text sizes for it, working out the
 * sizes again from the variant on each read.
 */
package com.selvevik.ui.kit

/**
 * [value] is the [TextScaleVariant.value] of the selected variant
 */
data class TextScale(private val value: Int) {

    /**
     * Any Int maps to a variant: -5 falls to SMALL, and 7, like any value above 3, falls through
     * to LARGE_3.
     */
    val variant: TextScaleVariant get() {
        return when {
            value <= TextScaleVariant.SMALL.value -> TextScaleVariant.SMALL
            value == TextScaleVariant.DEFAULT.value -> TextScaleVariant.DEFAULT
            value == TextScaleVariant.LARGE_1.value -> TextScaleVariant.LARGE_1
            value == TextScaleVariant.LARGE_2.value -> TextScaleVariant.LARGE_2
            value == TextScaleVariant.LARGE_3.value -> TextScaleVariant.LARGE_3
            else -> TextScaleVariant.LARGE_3
        }
    }

    /**
     * Message text uses the 15sp row, for example 22sp at LARGE_3.
     */
    val messageTextSizeSp get() = size15Sp

    /**
     * Each row keeps its nominal size at DEFAULT; size14Sp runs 13, 14, 15, 17, 20 from SMALL to
     * LARGE_3.
     */
    val size14Sp get() = when (variant) {
        TextScaleVariant.LARGE_3 -> 20
        TextScaleVariant.LARGE_2 -> 17
        TextScaleVariant.LARGE_1 -> 15
        TextScaleVariant.DEFAULT -> 14
        TextScaleVariant.SMALL -> 13
    }.toFloat()

    val size15Sp get() = when (variant) {
        TextScaleVariant.LARGE_3 -> 22
        TextScaleVariant.LARGE_2 -> 18
        TextScaleVariant.LARGE_1 -> 16
        TextScaleVariant.DEFAULT -> 15
        TextScaleVariant.SMALL -> 14
    }.toFloat()

    val size16Sp get() = when (variant) {
        TextScaleVariant.LARGE_3 -> 24
        TextScaleVariant.LARGE_2 -> 20
        TextScaleVariant.LARGE_1 -> 18
        TextScaleVariant.DEFAULT -> 16
        TextScaleVariant.SMALL -> 15
    }.toFloat()

}
