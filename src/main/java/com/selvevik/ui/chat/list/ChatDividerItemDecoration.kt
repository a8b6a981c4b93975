package com.selvevik.ui.chat.list

import android.content.Context
import android.widget.LinearLayout
import com.selvevik.shareui.adapter.dividers.DividerItemDecoration
import com.selvevik.ui.common.ktx.dp

/**
 * The line between chat rows, starting under the title: the row's 16dp padding, the 56dp avatar and
 * the 16dp gap.
 */
@Suppress("FunctionName")
fun ChatDividerItemDecoration(context: Context) = DividerItemDecoration(
    context,
    LinearLayout.VERTICAL,
    R.drawable.divider,
    (16 + 56 + 16).dp,
    0,
)
