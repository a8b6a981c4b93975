/*
 * A button whose label gains an animated spinner at its end while loading. The parent class
 * centres the label child. startLoading attaches and starts the spinner, and stopLoading stops and
 * removes it. Both methods also set the enabled state on the button and on its label.
 */
package com.selvevik.ui.kit.view.loadingbutton

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.selvevik.ui.kit.R
import com.selvevik.ui.kit.databinding.ViewLoadingbuttonBinding

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LoadingButtonLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLoadingbuttonBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.background_primary_loading_button)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingButton, defStyleAttr, 0)
        binding.text.text = typedArray.getString(R.styleable.LoadingButton_text)
    }

    fun startLoading() {
        isEnabled = false
        binding.text.isEnabled = false
        binding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(context, R.drawable.animated_ic_spinner), null)

        // Index 2 of compoundDrawables is the right drawable, which holds the end drawable set
        // above when the layout is left-to-right.
        val drawable = binding.text.compoundDrawables[2]
        (drawable as AnimatedVectorDrawable?)?.start()
    }

    fun stopLoading() {
        isEnabled = true
        binding.text.isEnabled = true

        val drawable = binding.text.compoundDrawables[2]
        (drawable as? AnimatedVectorDrawable)?.stop()

        // Clearing all four sides removes the spinner whichever side it resolved to.
        binding.text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
