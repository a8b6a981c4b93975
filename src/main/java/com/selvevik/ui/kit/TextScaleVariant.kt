/*
 * Text scale steps; value is the stored int that TextScale matches.
 */
package com.selvevik.ui.kit

enum class TextScaleVariant(val value: Int) {
    SMALL(-1),
    DEFAULT(0),
    LARGE_1(1),
    LARGE_2(2),
    LARGE_3(3),
}
