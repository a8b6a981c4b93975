/*
 * Extends the Material text input layout with XML-driven alignment for the error and helper lines,
 * an option that strips leading and trailing spaces, and colours that follow the enabled state.
 * Each constructor runs init, which reads the styled attributes through setupParameters and then
 * sets the helper line's top padding. The trimming listener can only be attached in
 * onFinishInflate, because the inner edit text exists only once inflation is done. Listeners added
 * through afterTextChanged are wrapped so that they skip text the trimmer is about to replace, and
 * so that they respect disableTextChangedListener.
 */
package com.selvevik.shareui.views.input

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import com.google.android.material.textfield.TextInputLayout
import com.selvevik.shareui.R
import com.selvevik.shareui.afterTextChanged
import com.selvevik.shareui.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.showKeyboard

class InputFieldWithAnimatedHint : TextInputLayout {

    /**
     * Set only from the spaceStartTrim XML attribute. It stays false when the view is created in
     * code.
     */
    private var spaceStartTrim = false
    /**
     * When true, listeners registered through afterTextChanged are skipped. The trimming listener
     * still runs.
     */
    var disableTextChangedListener = false

    var text: String
        get() = editText?.text.toString()
        set(value) = editText?.setText(value) ?: Unit

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        // Without attributes nothing is read, so the gravities keep the layout's own defaults and
        // trimming stays off.
        if (context != null && attributeSet != null) {
            val a = context.theme?.obtainStyledAttributes(
                attributeSet,
                R.styleable.InputFieldWithAnimatedHint,
                defStyleAttr,
                defStyleRes
            )
            setupParameters(a)
        }

        // Runs on every constructor path, whether or not attributes were given.
        setHelperTextTopPadding(4.getDp())
    }

    private fun setupParameters(a: TypedArray?) {
        // A null array happens when the context has no theme.
        if (a == null) return
        try {
            // A missing attribute falls back to Gravity.START.
            val errorAlign = a.getInt(
                R.styleable.InputFieldWithAnimatedHint_errorTextGravity,
                Gravity.START
            )
            val helperAlign = a.getInt(
                R.styleable.InputFieldWithAnimatedHint_helperTextGravity,
                Gravity.START
            )
            setErrorTextGravity(errorAlign)
            setHelperTextGravity(helperAlign)
            spaceStartTrim = a.getBoolean(R.styleable.InputFieldWithAnimatedHint_spaceStartTrim, false)
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle()
        }
    }

    /**
     * A view created in code never gets onFinishInflate, so trimming is never installed on it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (spaceStartTrim) {
            editText?.afterTextChanged {
                // For example, " ab " becomes "ab", because trim() also drops trailing spaces.
                // Input made only of spaces, such as "  ", is left alone. The setText call fires
                // this listener again, but the trimmed text no longer starts with a space, so it
                // stops there.
                if (it.startsWith(" ") && it.trim().isNotEmpty()) {
                    val s = it.trim().toString()
                    editText?.setText(s)
                    // Moves the cursor to the end of the replaced text.
                    editText?.setSelection(s.length)
                }
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText?.isEnabled = enabled
        // Enabled uses the placeholder colour for the hint and the secondary colour for the
        // counter and helper. Disabled uses the disabled colour for all three.
        if (enabled) {
            setDefaultHintTextColor(ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorTextPlaceholder)))
            counterTextColor = ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorTextSecond))
            setHelperTextColor(ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorTextSecond)))
        } else {
            setDefaultHintTextColor(ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorTextDisabled)))
            counterTextColor = ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorTextDisabled))
            setHelperTextColor(ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorTextDisabled)))
        }
        // The hint appearance is applied again after every colour change.
        setHintTextAppearance(R.style.HintTextAppearanceStyle)
    }

    // An empty error keeps the error state but hides the error text view.
    override fun setError(errorText: CharSequence?) {
        val validText = if (errorText?.isEmpty() == true) " " else errorText
        // The check compares the substituted value, so a second empty error (" " against " ")
        // returns early and the edit text is not updated again.
        if (validText == super.getError()) return
        super.setError(validText)
        // Mirrors the error onto the inner edit text as well.
        editText?.error = validText
        // A null error leaves the view's visibility unchanged. A non-empty error shows it.
        if (errorText != null) {
            errorView?.isGone = errorText.isEmpty()
        }
    }

    fun setErrorTextGravity(gravity: Int) {
        alignTo(errorView, gravity)
    }

    fun setHelperTextGravity(gravity: Int) {
        alignTo(helperView, gravity)
    }

    fun setHelperTextTopPadding(topPadding: Int) {
        helperView?.setPadding(
            helperView?.paddingLeft ?: 0,
            topPadding,
            helperView?.paddingRight ?: 0,
            helperView?.paddingBottom ?: 0
        )
    }

    private fun alignTo(textView: AppCompatTextView?, gravity: Int) {
        textView?.gravity = gravity
        // The width is forced to match the parent so that the gravity can act across the full
        // line. If no view with that id exists, the call does nothing.
        textView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.gravity = gravity
        }
        (textView?.parent as? FrameLayout)?.let {
            // The wrapping FrameLayout is widened too, otherwise a match-parent child could not
            // extend past it.
            it.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Looked up by the Material id on every access, not cached.
     */
    private val errorView: AppCompatTextView?
        get() = findViewById(com.google.android.material.R.id.textinput_error)

    private val helperView: AppCompatTextView?
        get() = findViewById(com.google.android.material.R.id.textinput_helper_text)

    fun afterTextChanged(afterTextChanged: (String) -> Unit) {
        editText?.afterTextChanged {
            // Text that the trimmer will replace is skipped, because the trimmer's setText
            // delivers a second event carrying the trimmed value.
            if (disableTextChangedListener || (spaceStartTrim && it.startsWith(" ") && it.trim().isNotEmpty()))
                return@afterTextChanged
            afterTextChanged(it.toString())
        }
    }

    /**
     * Does nothing when there is no edit text.
     */
    fun showKeyboard() = editText?.showKeyboard() ?: Unit
}
