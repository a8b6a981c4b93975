/*
 * Builds the shared horizontal RecyclerView divider from the divider drawable, with two 16 dp
 * values taken from system density (32 px at density 2).
 */
package com.selvevik.shareui.adapter.dividers

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.shareui.R
import com.selvevik.shareui.dp

object DividerUtils {

    fun horizontalDivider(context: Context): RecyclerView.ItemDecoration {
        return DividerItemDecoration(
            context,
            1,
            R.drawable.divider,
            16.dp,
            16.dp
        )
    }
}
