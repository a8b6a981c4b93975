/*
 * A chip built on ChipLayout that inflates an image and a text into itself and exposes both for
 * callers to fill. It applies padding of getDp(4) on every side and a background tinted from a
 * theme attribute.
 */
package com.selvevik.ui.kit.view.chip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.common.view.CircularImageView
import com.selvevik.ui.kit.R
import com.selvevik.ui.kit.databinding.ViewChipBinding

class ChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipLayout(context, attrs) {

    private val binding: ViewChipBinding = ViewChipBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * These getters read through to the binding each time, so callers set content directly on the
     * inflated children.
     */
    val image: CircularImageView get() = binding.image
    val text: AppCompatTextView get() = binding.text

    init {
        val value = getDp(4)
        setPadding(value, value, value, value)

        setBackgroundResource(R.drawable.shape_r20)
        backgroundTintList = getTintFromAttr(R.attr.colorBasicColors10)
    }
}
