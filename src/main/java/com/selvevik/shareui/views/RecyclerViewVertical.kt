/*
 * A RecyclerView that installs a vertical, non-reversed LinearLayoutManager once inflation from
 * XML finishes.
 */
package com.selvevik.shareui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Deprecated("старый подход, не использовать")
class RecyclerViewVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views built in code skip onFinishInflate and get no layout manager here; one declared in
        // XML is replaced.
        this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
}
