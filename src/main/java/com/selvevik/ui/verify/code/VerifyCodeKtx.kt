/*
 * Checks that a string's length lies within inclusive bounds, five to six by default.
 */
package com.selvevik.ui.verify.code

fun String.checkCodeLength(codeLengthMin: Int = 5, codeLengthMax: Int = 6): Boolean {
    return this.length in codeLengthMin..codeLengthMax
}
