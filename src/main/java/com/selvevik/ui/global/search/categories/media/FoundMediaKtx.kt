package com.selvevik.ui.global.search.categories.media

import android.text.TextPaint
import android.text.TextUtils
import com.selvevik.domain.search.entity.FoundMedia

fun FoundMedia.getTextNameItem(
    paint: TextPaint,
    width: Float
): String {
    val dotIndex = name.indexOfLast { it == '.' }
    val newDots = if (dotIndex == -1) {
        "…"
    } else {
        "…${name.substring(dotIndex+1)}"
    }
    val dotPaint = paint.measureText(newDots)
    val truncated = TextUtils.ellipsize(name, paint, width-dotPaint, TextUtils.TruncateAt.END)
    // A name that fits is returned unchanged. Otherwise the trailing ellipsis is replaced with
    // the ellipsis plus the extension, e.g. ending "…jpeg".
    return if (truncated == name) name else truncated.replaceRange((truncated.length-1).coerceAtLeast(0), truncated.length, newDots).toString()
}
