/*
 * Shows a rounded button whose centred label can be swapped for a progress indicator while work
 * runs. The label text and the background tint come from XML attributes read in init. startLoading
 * and stopLoading toggle the swap, while disable and enable toggle the enabled state along with
 * dimming.
 */
package com.selvevik.ui.kit.view.loadingbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.getColorStateListOrThrow
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.R
import com.selvevik.ui.kit.databinding.ViewCenterLoadingbuttonBinding

class CenterLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs) {

    private val binding = ViewCenterLoadingbuttonBinding.inflate(LayoutInflater.from(context), this)

    init {
        minimumHeight = 48.getDp()
        minimumWidth = 100.getDp()
        setBackgroundResource(R.drawable.shape_r24)
        setPadding(18.getDp(), paddingTop, 18.getDp(), paddingBottom)

        // defStyleAttr is used only for this attribute lookup and is not passed to FrameLayout.
        // buttonColor must be set, because the OrThrow getter throws when it is missing.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CenterLoadingButton, defStyleAttr, 0)
        binding.text.text = typedArray.getString(R.styleable.CenterLoadingButton_buttonName)
        backgroundTintList = typedArray.getColorStateListOrThrow(R.styleable.CenterLoadingButton_buttonColor)
    }

    fun startLoading() {
        isEnabled = false
        binding.text.invisible()
        binding.progress.startIndeterminate()
        binding.progress.show()
    }

    fun stopLoading() {
        // This re-enables the button unconditionally, so a disable() made before loading no longer
        // blocks clicks afterwards, though its 0.4 alpha remains.
        isEnabled = true
        binding.progress.stopAnimation()
        binding.progress.invisible()
        binding.text.show()
    }

    fun disable() {
        isEnabled = false
        alpha = 0.4f
    }

    fun enable() {
        isEnabled = true
        alpha = 1f
    }
}
