/*
 * Inflates the selectable item layout into a TwoLineItemLayout and exposes the title, subtitle,
 * image and marker views from that binding. The parent finds its children by position, so the
 * child order in the inflated layout decides which view is measured and placed as image, title,
 * subtitle and right view.
 */
package com.selvevik.ui.kit.view.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.view.CircularImageView
import com.selvevik.ui.kit.databinding.ViewTwoLineItemSelectableBinding

class SelectableTwoLineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TwoLineItemLayout(context, attrs) {

    private val binding = ViewTwoLineItemSelectableBinding.inflate(LayoutInflater.from(context), this)

    val title: TextView get() = binding.textTitle
    val subtitle: TextView get() = binding.textSubtitle
    val image: CircularImageView get() = binding.image
    val marker: ImageView get() = binding.marker

    init {
        // The 16dp side padding and 10dp vertical padding are subtracted by the parent when it
        // works out the text width and the total height.
        setPadding(
            16.getDp(), 10.getDp(),
            16.getDp(), 10.getDp()
        )
    }
}
