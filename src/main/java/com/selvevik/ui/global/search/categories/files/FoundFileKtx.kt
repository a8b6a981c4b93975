/*
 * Cuts a found file's name to a pixel width while keeping its extension: the suffix is measured,
 * the name is cut to the width left, and the cut's final character is replaced with that suffix.
 */
package com.selvevik.ui.global.search.categories.files

import android.text.TextPaint
import android.text.TextUtils

import com.selvevik.domain.search.entity.FoundFile

/**
 * Обрезает имя файла по ширине так, чтобы после многоточия
 * оставалось расширение файла
 */
fun FoundFile.getTextNameItem(paint: TextPaint, width: Float): String {
    // A name without a dot gets a bare ellipsis.
    val ellipsis = run {
        // The last dot counts, so "a.tar.gz" keeps "…gz".
        val idxExtension = name.indexOfLast { it == '.' }

        return@run if (idxExtension == -1) {
            "…"
        } else {
            "…${name.substring(idxExtension + 1)}"
        }
    }

    // The suffix width is reserved, e.g. width 200 with a 40-pixel suffix leaves 160 for the name.
    val nameMeasuredWidth: Float = paint.measureText(ellipsis)
    val result: CharSequence = TextUtils.ellipsize(
        /* text = */ name,
        /* p = */ paint,
        /* avail = */ width - nameMeasuredWidth,
        /* where = */ TextUtils.TruncateAt.END
    )

    // An unchanged result means the whole name fit.
    return if (result == name) {
        name
    } else {
        // An end cut finishes with one ellipsis character, which this swaps for the suffix;
        // coerceAtLeast keeps the start at 0 when the cut comes back empty, so the result is then
        // the suffix alone.
        result.replaceRange(
            startIndex = (result.length - 1).coerceAtLeast(0),
            endIndex = result.length,
            replacement = ellipsis
        ).toString()
    }
}
