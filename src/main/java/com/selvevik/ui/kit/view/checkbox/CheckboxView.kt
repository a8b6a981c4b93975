/*
 * Inflates the image and title into CheckboxLayout and styles them from XML attributes. The
 * checked state is held only as the image's selected flag, and isSelected reads back that flag
 * rather than the view's own state. Taps on the title or on the binding root both flip the flag
 * and then pass the new value to the one listener stored by setOnStateChanged. disableCheckbox and
 * enableCheckbox switch the enabled state and the image alpha together.
 */
package com.selvevik.ui.kit.view.checkbox

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDrawableOrThrow
import com.selvevik.ui.kit.R
import com.selvevik.ui.kit.databinding.ViewCheckboxBinding

/**
 * [CheckboxView] is a checkbox made of an image and a title.
 *
 * Clicking the title or the view toggles the selected state of the image
 * and reports it to the listener set with [CheckboxView.setOnStateChanged]:
 *
 *      checkbox.setOnStateChanged { isSelected ->
 *          ...
 *      }
 */

class CheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CheckboxLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent adds the children that CheckboxLayout then measures and
     * places by index.
     */
    private val binding: ViewCheckboxBinding = ViewCheckboxBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Only one listener is kept, and each setOnStateChanged call replaces the previous one. Until
     * one is set, toggles happen without a callback.
     */
    private var onStateChangeListener: ((Boolean) -> Unit)? = null

    override fun isSelected(): Boolean = binding.image.isSelected

    init {
        // Message size and colour are required, because the OrThrow getters throw when those
        // attributes are missing. The message text and the icon are optional.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CheckboxView,
            defStyleAttr,
            0
        )

        with(binding) {
            with(binding.title) {
                text = typedArray.getText(R.styleable.CheckboxView_message)
                // The dimension is read in pixels, hence COMPLEX_UNIT_PX.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimensionOrThrow(R.styleable.CheckboxView_messageSize)
                )
                setTextColor(typedArray.getColorOrThrow(R.styleable.CheckboxView_messageColor))
            }
            if (typedArray.hasValue(R.styleable.CheckboxView_icon)) {
                image.setImageDrawable(
                    typedArray.getDrawableOrThrow(
                        R.styleable
                            .CheckboxView_icon
                    )
                )
            }
            // A transparent highlight hides the colour that appears when a link span in the title
            // is pressed.
            title.highlightColor = Color.TRANSPARENT

            // The flag is flipped before the listener is called, so the listener receives the new
            // state: an unchecked box reports true.
            title.setOnClickListener {
                binding.image.isSelected = !binding.image.isSelected
                onStateChangeListener?.invoke(binding.image.isSelected)
            }

            root.setOnClickListener {
                binding.image.isSelected = !binding.image.isSelected
                onStateChangeListener?.invoke(binding.image.isSelected)
            }
        }
    }

    fun setText(text: String) {
        binding.title.text = text
    }

    /**
     * Spanned text gets a movement method so that link spans in it respond to taps.
     * setText(String) leaves any movement method set earlier in place.
     */
    fun setText(spanned: Spanned) {
        binding.title.text = spanned
        binding.title.movementMethod = LinkMovementMethodForTextViewWithDrawable.getInstance()
    }

    fun setOnStateChanged(block: (isSelected: Boolean) -> Unit) {
        onStateChangeListener = block
    }

    /**
     * Only the image is faded, to 40% opacity; the title is disabled but keeps its alpha.
     */
    fun disableCheckbox() {
        isEnabled = false
        binding.title.isEnabled = false
        binding.image.alpha = 0.4f
    }

    fun enableCheckbox() {
        isEnabled = true
        binding.title.isEnabled = true
        binding.image.alpha = 1f
    }
}
