/*
 * Builds a vertical list of poll option input fields, each inflated from a binding and removed by
 * tapping its end icon. Callers add fields with addOption and read the non-blank texts with
 * getOptions. Two nullable callbacks report changes: one gets the field count after each add or
 * removal, the other gets the edited field's text.
 */
package com.selvevik.ui.poll.create.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.children

import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint
import com.selvevik.ui.poll.create.databinding.ViewPollOptionBinding

/**
 * | -- LinearLayout
 * -- Option view
 * -- Option view
 * ...
 */
class OptionsView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onAnyOptionTextChanged: ((String) -> Unit)? = null

    var onOptionViewsCountChanged: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        // Animates fields as they appear and disappear when options are added or removed.
        layoutTransition = LayoutTransition()
    }

    fun addOption(text: String? = null) {
        val optionView = createOptionView()
        if (text != null) {
            // Hint animation is off only while the preset text is set, and is turned back on for
            // later typing.
            optionView.isHintAnimationEnabled = false
            optionView.editText?.setText(text)
            optionView.isHintAnimationEnabled = true
        }
        addView(optionView)
        // Reports the new total, so adding to two fields passes 3.
        onOptionViewsCountChanged?.invoke(childCount)
    }

    // Blank fields are dropped, so texts "Yes", " " and "" give just "Yes", and list positions
    // need not match view positions.
    fun getOptions(): List<String> {
        return children
            .filterIsInstance<InputFieldWithAnimatedHint>()
            .map { it.editText?.text.toString() }
            .filter { it.isNotBlank() }
            .toList()
    }

    private fun createOptionView(): InputFieldWithAnimatedHint {
        // Not attached on inflation; addOption adds the view itself, after any preset text is set.
        val binding = ViewPollOptionBinding.inflate(LayoutInflater.from(context), this, false)

        binding.inputOption.setEndIconOnClickListener {
            // The field removes its own root, and the count is reported after the removal, so
            // removing one of three passes 2.
            removeView(binding.root)
            onOptionViewsCountChanged?.invoke(childCount)
        }
        binding.inputOption.afterTextChanged {
            onAnyOptionTextChanged?.invoke(it)
        }

        return binding.root
    }
}
