/*
 * A vertical, centred button that shows an icon above a text label and fades three colours between
 * a default palette and a disabled palette when its enabled state changes. All colours are read
 * from theme attributes in init, and the view starts out painted with the disabled palette.
 * setEnabled passes the flag to both children, and animateStateChanged uses textColor to tell
 * which palette is showing. It starts the shared AnimatorSet only when the palette has to flip,
 * after pointing each animator in the right direction.
 */
package com.selvevik.ui.kit.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.R
import com.selvevik.ui.kit.databinding.ViewButtonActionBinding

class ActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewButtonActionBinding

    @ColorInt
    private val defaultTextColor: Int

    @ColorInt
    private val disabledTextColor: Int

    /**
     * Always holds either defaultTextColor or disabledTextColor and records which palette is
     * showing, so repeated setEnabled calls with the same value start no animation.
     */
    @ColorInt
    private var textColor: Int

    @ColorInt
    private val defaultBackgroundColor: Int

    @ColorInt
    private val disabledBackgroundColor: Int

    @ColorInt
    private val defaultIconColor: Int

    @ColorInt
    private val disabledIconColor: Int

    private val textColorAnimator: ObjectAnimator
    /**
     * Lazy because binding is only assigned in init. mutate() keeps the tint change on this
     * drawable and off others that share its state. The start and end values given here are
     * replaced before every start.
     */
    private val backgroundColorAnimator: ObjectAnimator by lazy {
        return@lazy ObjectAnimator.ofArgb(
            binding.imageAction.background.mutate(), "tint",
            defaultBackgroundColor, disabledBackgroundColor
        ).apply { duration = ANIMATION_DURATION }
    }
    private val iconColorAnimator: ObjectAnimator by lazy {
        return@lazy ObjectAnimator.ofArgb(
            binding.imageAction.drawable.mutate(), "tint",
            disabledIconColor, defaultIconColor
        ).apply { duration = ANIMATION_DURATION }
    }
    /**
     * Built on first use, after init has assigned textColorAnimator, and runs all three colour
     * fades together over the same duration.
     */
    private val stateAnimator: AnimatorSet by lazy {
        return@lazy AnimatorSet().apply {
            playTogether(textColorAnimator, backgroundColorAnimator, iconColorAnimator)
        }
    }

    var actionName: String
        get() = binding.textActionName.text.toString()
        set(value) {
            binding.textActionName.text = value
        }

    init {
        // Inflates the layout with this view as parent, so the icon and label become its children.
        binding = ViewButtonActionBinding.inflate(LayoutInflater.from(context), this)

        defaultTextColor = getColorFromAttr(R.attr.colorPrimary1Default)
        disabledTextColor = getColorFromAttr(R.attr.colorTextDisabled)
        // Starting from the disabled colour matches the disabled tints applied at the end of init.
        textColor = disabledTextColor
        defaultBackgroundColor = getColorFromAttr(R.attr.colorPrimary110)
        disabledBackgroundColor = getColorFromAttr(R.attr.colorBasicColors8)
        defaultIconColor = getColorFromAttr(R.attr.colorIconColored)
        disabledIconColor = getColorFromAttr(R.attr.colorIconDisabled)

        textColorAnimator =
            ObjectAnimator.ofArgb(binding.textActionName, "textColor", textColor, defaultTextColor)
                .apply { duration = ANIMATION_DURATION }

        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, 0)

        orientation = VERTICAL
        gravity = Gravity.CENTER

        // The !! throws when actionName or actionIcon is missing from the XML, so every instance
        // must set both attributes.
        actionName = typedArray.getString(R.styleable.ActionButtonView_actionName)!!
        binding.imageAction.setImageDrawable(typedArray.getDrawable(R.styleable.ActionButtonView_actionIcon)!!)
        binding.textActionName.setTextColor(textColor)
        binding.imageAction.background.mutate().setTint(disabledBackgroundColor)
        binding.imageAction.drawable.mutate().setTint(disabledIconColor)
    }

    /**
     * The children are updated before super and the animation so their own enabled styling stays
     * in step with this view.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.textActionName.isEnabled = enabled
        binding.imageAction.isEnabled = enabled
        super.setEnabled(enabled)
        animateStateChanged(enabled)
    }

    /**
     * For example, setEnabled(true) while textColor is disabledTextColor fades to the default
     * palette. A second setEnabled(true) then finds defaultTextColor and does nothing.
     */
    private fun animateStateChanged(enabled: Boolean) {
        if (enabled && textColor == disabledTextColor) {
            textColor = defaultTextColor
            animateToDefaultState()
        } else if (!enabled && textColor == defaultTextColor) {
            textColor = disabledTextColor
            animateToDisabledState()
        }
    }

    /**
     * Each animator is shared by both directions, so its from and to values are reset here before
     * every start.
     */
    private fun animateToDefaultState() {
        textColorAnimator.setIntValues(disabledTextColor, defaultTextColor)
        backgroundColorAnimator.setIntValues(disabledBackgroundColor, defaultBackgroundColor)
        iconColorAnimator.setIntValues(disabledIconColor, defaultIconColor)
        stateAnimator.start()
    }

    private fun animateToDisabledState() {
        textColorAnimator.setIntValues(defaultTextColor, disabledTextColor)
        backgroundColorAnimator.setIntValues(defaultBackgroundColor, disabledBackgroundColor)
        iconColorAnimator.setIntValues(defaultIconColor, disabledIconColor)
        stateAnimator.start()
    }

    private companion object {
        /**
         * Milliseconds for each colour fade.
         */
        const val ANIMATION_DURATION = 200L
    }
}
