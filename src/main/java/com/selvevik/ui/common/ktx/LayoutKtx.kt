/*
 * Gives a line's vertical center: baseline plus half of descent plus negative ascent.
 */
package com.selvevik.ui.common.ktx

import android.text.Layout

fun Layout.getLineCenter(line: Int) = getLineBaseline(line) + (getLineDescent(line) + getLineAscent(line)) / 2
