/*
 * A LinearLayout-based input widget that inflates a layout holding an edit text, a container and a
 * lower text view, and sends text, hint, error, success and progress states to them. XML
 * attributes are read once, during construction, by setupParameters. If the resolved gravity is
 * centered, the field switches to a centered mode: it is start-aligned while empty, recenters once
 * text is typed, and the container background is repainted from the enabled, focused, selected and
 * error states. The lower text view is shared by the lower hint, error, success and processing
 * messages, so each setter overwrites what the last one showed. The stored lowerHint is what
 * clearing an error or success restores.
 */
package com.selvevik.shareui.views.input

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.selvevik.shareui.R
import com.selvevik.shareui.afterTextChanged
import com.selvevik.shareui.getColorFromAttr
import com.selvevik.shareui.databinding.InputFieldLayoutBinding
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.showKeyboard
import com.selvevik.ui.kit.ktx.basedOnLayoutDirection
import com.selvevik.ui.kit.view.RoundedOutLineProvider

class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Setting this true suppresses only callbacks registered through afterTextChanged;
     * centered-gravity handling inside those watchers still runs.
     */
    var disableTextChangedListener: Boolean = false
    private var hint: CharSequence? = ""
    private var lowerHint: CharSequence = ""
    private var errorText: CharSequence? = null
    private var isGravityCentred: Boolean = false
    private var errorEnabled: Boolean = false
    /**
     * Declared above the init block so it is already inflated when init runs, because Kotlin runs
     * property initializers and init blocks in textual order; attachToParent adds the children to
     * this layout.
     */
    private val binding = InputFieldLayoutBinding.inflate(LayoutInflater.from(this.context), this, true)

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) {
        context ?: return
        // Text and hint travel in SavedState instead; leaving child saving on would also restore
        // children by id, and every InputField inflates the same ids.
        binding.etInputField.isSaveEnabled = false
        binding.tvHint.isSaveEnabled = false
        attrs?.let { setupParameters(context.theme?.obtainStyledAttributes(it, R.styleable.InputFieldView, defStyleAttr, defStyleRes)) }
        // Read after setupParameters, so android:gravity="center" in XML turns on centered mode,
        // while the default start|center_vertical leaves it off.
        isGravityCentred = binding.etInputField.gravity == Gravity.CENTER
        if (isGravityCentred) {
            handleHintWithCenterGravity()
        }
    }

    private fun handleHintWithCenterGravity() {
        // A later setFocusChangedListener call replaces this listener, and the background then no
        // longer follows focus.
        binding.etInputField.setOnFocusChangeListener { _, _ ->
            updateBackground()
        }
        binding.etInputField.setOnErrorStateChanged {
            updateBackground()
        }
        binding.etInputField.afterTextChanged {
            handleHintGravity(it)
        }
        // The field wraps its content and is centered in its parent, so typed text sits
        // mid-container while the container, not the field, draws the background.
        binding.etInputField.layoutParams =
            FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        binding.etInputField.setBackgroundColor(
            Color.TRANSPARENT
        )
        // The field starts empty, so it is start-aligned until handleHintGravity sees text.
        binding.etInputField.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        binding.etInputField.textAlignment = TEXT_ALIGNMENT_VIEW_START
        // The container is clipped to a 12dp rounded outline, so the state backgrounds show
        // rounded corners.
        binding.inputContainer.outlineProvider = RoundedOutLineProvider(12f.dp)
        binding.inputContainer.clipToOutline = true
        updateBackground()
        // The wrapped field may not fill the container, so taps on the container forward focus to
        // it.
        binding.inputContainer.setOnClickListener {
            binding.etInputField.requestFocus()
        }
    }

    private fun handleHintGravity(value: String) {
        // For example, "" gives START|CENTER_VERTICAL with view-start alignment, while "12" gives
        // CENTER with centered alignment.
        binding.etInputField.gravity = if (value.isEmpty()) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
        binding.etInputField.textAlignment = if (value.isEmpty()) TEXT_ALIGNMENT_VIEW_START else TEXT_ALIGNMENT_CENTER
    }

    private fun updateBackground() {
        if (isGravityCentred) {
            // Branch order matters: selected wins over focused, and disabled wins over error. An
            // enabled, focused field in error gets the error drawable, because the first three
            // branches require no error.
            val backgroundResId = when {
                binding.etInputField.isEnabled && binding.etInputField.isSelected && !binding.etInputField.errorState -> R.drawable.background_edit_text_selected
                binding.etInputField.isEnabled && binding.etInputField.isFocused && !binding.etInputField.errorState -> R.drawable.background_edit_text_focused
                binding.etInputField.isEnabled && !binding.etInputField.isFocused && !binding.etInputField.errorState -> R.drawable.background_edit_text_not_focused
                !binding.etInputField.isEnabled -> R.drawable.background_edit_text_disabled
                binding.etInputField.isEnabled && binding.etInputField.errorState -> R.drawable.background_edit_text_error
                else -> R.drawable.background_edit_text
            }
            binding.inputContainer.background = ContextCompat.getDrawable(context, backgroundResId)
        }
    }

    private fun setupParameters(a: TypedArray?) {
        a?.run {
            try {
                // Style
                val enabled = getBoolean(R.styleable.InputFieldView_android_enabled, true)
                // Assigning isEnabled runs the setEnabled override; isGravityCentred is still
                // false here, so no background is painted yet.
                isEnabled = enabled
                val text = getText(R.styleable.InputFieldView_android_text)
                // The text is set before the character and length filters are appended, so XML
                // text is not cut by them.
                binding.etInputField.setText(text, TextView.BufferType.NORMAL)
                hint = getText(R.styleable.InputFieldView_android_hint)

                binding.etInputField.gravity = getInt(R.styleable.InputFieldView_android_gravity, Gravity.START or Gravity.CENTER_VERTICAL)
                binding.etInputField.textAlignment = getInt(R.styleable.InputFieldView_android_textAlignment, TEXT_ALIGNMENT_VIEW_START)
                binding.etInputField.textDirection = getInt(R.styleable.InputFieldView_android_textDirection, TEXT_DIRECTION_FIRST_STRONG)

                val inputType = getInt(R.styleable.InputFieldView_android_inputType, InputType.TYPE_CLASS_TEXT)
                binding.etInputField.inputType = inputType
                checkAndInitPasswordField(inputType)
                val characterFilter = getString(R.styleable.InputFieldView_charactersFilter)
                characterFilter?.let {
                    // Appended to the existing filters rather than replacing them.
                    binding.etInputField.filters = binding.etInputField.filters + CharacterFilter(it)
                }
                setHint(hint)

                val lowerHintExt = getText(R.styleable.InputFieldView_lowerHint)
                // setLowerHint reapplies visibility with errorEnabled still false, so the lower
                // view is GONE until the next line applies the XML value.
                setLowerHint(lowerHintExt ?: "")

                val isErrorEnabled = getBoolean(R.styleable.InputFieldView_errorEnabled, false)
                setErrorEnabled(isErrorEnabled)
                // -1 means the attribute is absent, so no length limit is added.
                val maxLength = getInt(R.styleable.InputFieldView_android_maxLength, -1)
                if (maxLength != -1) {
                    binding.etInputField.filters = binding.etInputField.filters + InputFilter.LengthFilter(maxLength)
                }
                val inputPaddingEnd = getDimension(R.styleable.InputFieldView_inputPaddingEnd, 0.0F)
                // The end padding goes on the physical side matching layout direction. Example:
                // left 16, end 40 in RTL becomes left 40 and right 16, reusing the old left
                // padding.
                basedOnLayoutDirection(
                    forLTR = {
                        binding.etInputField.setPadding(
                            binding.etInputField.paddingLeft,
                            binding.etInputField.paddingTop,
                            inputPaddingEnd.toInt(),
                            binding.etInputField.paddingBottom
                        )
                    },
                    forRTL = {
                        binding.etInputField.setPadding(
                            inputPaddingEnd.toInt(),
                            binding.etInputField.paddingTop,
                            binding.etInputField.paddingLeft,
                            binding.etInputField.paddingBottom
                        )
                    },
                )
            } finally {
                // In finally so the TypedArray is recycled even if a getter throws.
                recycle()
            }
        }
    }

    private fun checkAndInitPasswordField(inputType: Int) {
        // Only the exact class-text plus password-variation value qualifies; any extra flag, such
        // as capitalization, skips the toggle.
        if (inputType != InputType.TYPE_TEXT_VARIATION_PASSWORD.or(InputType.TYPE_CLASS_TEXT)) return
        binding.etInputField.setOnTouchListener { _, event ->
            val isTouchedToDrawable = when (event.action) {
                // On ACTION_UP, a hit on the end icon counts. compoundDrawables[2] is the right
                // slot and [0] the left, and the relative icon lands on the left in RTL.
                MotionEvent.ACTION_UP -> basedOnLayoutDirection(
                    forLTR = {
                        event.x >= binding.etInputField.width - binding.etInputField.paddingRight - binding.etInputField.compoundDrawables[2].bounds.width()
                    },
                    forRTL = {
                        event.x <= binding.etInputField.paddingLeft + binding.etInputField.compoundDrawables[0].bounds.width()
                    }
                )

                else -> false
            }
            return@setOnTouchListener if (isTouchedToDrawable) {
                // The captured inputType is the password value, so a field currently showing plain
                // text goes back to masked, and a masked field is unmasked; returning true
                // consumes the tap.
                initPassword(inputType != binding.etInputField.inputType)
                true
            } else false
        }
        // Every password field starts masked.
        initPassword(true)
    }

    /**
     * true masks the text and shows the visibility-off icon; false shows plain text and the
     * visibility-on icon. The cursor is then moved to the end of the text.
     */
    private fun initPassword(mode: Boolean) {
        if (mode) {
            binding.etInputField.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD.or(InputType.TYPE_CLASS_TEXT)
        } else {
            binding.etInputField.inputType = InputType.TYPE_CLASS_TEXT
        }
        binding.etInputField.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (!mode) R.drawable.ic_visibility_on_sml
            else R.drawable.ic_visibility_off_sml,
            0
        )
        binding.etInputField.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin_8)
        binding.etInputField.setSelection(binding.etInputField.text?.length ?: 0)
    }

    /**
     * A null hint is saved as "", and errorText may be null.
     */
    override fun onSaveInstanceState(): Parcelable = SavedState(
        super.onSaveInstanceState(),
        binding.etInputField.text.toString(),
        hint ?: "",
        lowerHint,
        errorText
    )

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = (state as SavedState)
        super.onRestoreInstanceState(savedState)
        setText(savedState.text)
        // The lower hint is restored before the error, so a saved error overrides the hint text; a
        // null error falls back to the lower hint.
        setHint(savedState.hint)
        setLowerHint(savedState.lowerHint)
        setError(savedState.errorText)
    }

    /**
     * Propagates to both children and swaps placeholder and lower-text colors to the disabled
     * palette.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.etInputField.isEnabled = enabled
        binding.tvHint.isEnabled = enabled
        if (enabled) {
            binding.etInputField.setHintTextColor(getColorAttr(R.attr.colorTextPlaceholder))
            binding.tvHint.setTextColor(getColorAttr(R.attr.colorTextSecond))
        } else {
            binding.etInputField.setHintTextColor(getColorAttr(R.attr.colorTextDisabled))
            binding.tvHint.setTextColor(getColorAttr(R.attr.colorTextDisabled))
        }
        if (isGravityCentred) {
            updateBackground()
        }
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        binding.etInputField.addTextChangedListener(watcher)
    }

    fun doOnTextChanged(onTextChanged: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        binding.etInputField.addTextChangedListener(
            onTextChanged = onTextChanged,
        )
    }

    /**
     * Each call adds another watcher rather than replacing the previous one.
     */
    fun afterTextChanged(afterTextChanged: (String) -> Unit) {
        binding.etInputField.afterTextChanged {
            if (!disableTextChangedListener) {
                afterTextChanged(it)
            }
            if (isGravityCentred) {
                handleHintGravity(it)
            }
        }
    }

    fun setFocusChangedListener(listener: OnFocusChangeListener) {
        binding.etInputField.onFocusChangeListener = listener
    }

    fun setOnEditorActionListener(callback: (v: TextView, actionId: Int, event: KeyEvent?) -> Boolean) {
        binding.etInputField.setOnEditorActionListener { v, actionId, event ->
            callback(v, actionId, event)
        }
    }

    fun setText(text: CharSequence?) {
        binding.etInputField.setText(text, TextView.BufferType.NORMAL)
    }

    fun initPhoneNumberGravity() {
        binding.etInputField.textDirection = View.TEXT_DIRECTION_LTR
    }

    fun setSelectionAtTheEnd() {
        binding.etInputField.setSelection(
            binding.etInputField.text?.length ?: 0
        )
    }

    fun getText(): String = binding.etInputField.text?.toString() ?: String()

    /**
     * Stored as non-null for saving, while the edit text receives the value unchanged.
     */
    fun setHint(hint: CharSequence?) {
        this.hint = hint ?: ""
        binding.etInputField.hint = hint
    }

    fun setInputType(type: Int) {
        binding.etInputField.inputType = type
    }

    fun setFilters(filters: Array<InputFilter>) {
        binding.etInputField.filters = filters
    }

    /**
     * Resets the lower view to the secondary color, reapplies visibility through setErrorEnabled
     * and removes any spinner. setProcessing also stores its own text here.
     */
    fun setLowerHint(hint: CharSequence?) {
        lowerHint = hint ?: ""
        binding.tvHint.apply {
            text = hint
            setErrorEnabled(errorEnabled)
            setTextColor(getColorAttr(R.attr.colorTextSecond))
        }
        hideProgress()
    }

    fun setErrorEnabled(value: Boolean) {
        errorEnabled = value
        // Enabled with an empty lowerHint gives INVISIBLE, which keeps the row's space; disabled
        // gives GONE, which removes it.
        binding.tvHint.visibility = if (errorEnabled) {
            if(lowerHint.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        } else {
            View.GONE
        }
    }

    fun clear() {
        setText("")
    }

    private fun hideProgress() {
        binding.tvHint.clearAnimation()
        binding.tvHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Marks the edit text with an empty error without changing the lower text. Because errorText
     * becomes "", a restore calls showError with "" and shows an empty danger-colored line.
     */
    fun setError() {
        hideProgress()
        binding.etInputField.error = ""
        errorText = ""
    }

    fun setError(error: CharSequence?) {
        binding.etInputField.error = error
        errorText = error
        showError(error)
    }

    private fun removeError() {
        setError(null)
    }

    private fun showError(error: CharSequence?) {
        // Shown even when errorEnabled is false, because visibility is forced to VISIBLE here.
        if (error != null) {
            binding.tvHint.apply {
                text = error
                setTextColor(getColorAttr(R.attr.colorSystemDangerDefault))
                visibility = VISIBLE
            }
            hideProgress()
        } else {
            setLowerHint(lowerHint)
        }
    }

    /**
     * removeError first restores the lower hint; setLowerHint then stores the processing text and
     * clears progress, so showProgress must come last.
     */
    fun setProcessing(text: CharSequence?) {
        removeError()
        setLowerHint(text)
        showProgress()
    }

    /**
     * Lets callers match a view passed to focus or editor callbacks, which is the inner edit text,
     * not this layout.
     */
    fun isTheSame(view: View?): Boolean {
        return binding.etInputField == view
    }

    fun showClearButton(@DrawableRes clearResId: Int = R.drawable.ic_close) {
        // The end slot replaces the password icon, and the touch listener below replaces the
        // password toggle.
        binding.etInputField.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, clearResId), null)
        binding.etInputField.setOnTouchListener { _, event: MotionEvent ->
            val isTouchedToDrawable = when (event.action) {
                MotionEvent.ACTION_UP -> basedOnLayoutDirection(
                    forLTR = {
                        event.x >= binding.etInputField.width - binding.etInputField.paddingRight - binding.etInputField.compoundDrawables[2].bounds.width()
                    },
                    forRTL = {
                        event.x <= binding.etInputField.paddingLeft + binding.etInputField.compoundDrawables[0].bounds.width()
                    }
                )

                else -> false
            }
            if (isTouchedToDrawable) {
                clear()
                true
            } else {
                false
            }
        }
    }

    fun hideClearButton() {
        // Clears every compound drawable, including a password icon, along with the touch
        // listener.
        binding.etInputField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.etInputField.setOnTouchListener(null)
    }

    fun setFocus(isFocus: Boolean) {
        if (isFocus) {
            binding.etInputField.requestFocus()
        } else {
            binding.etInputField.clearFocus()
        }
    }

    fun showKeyboard() {
        binding.etInputField.showKeyboard()
    }

    private fun showProgress() {
        binding.tvHint.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.animated_progress_bar),
            null
        )

        // Only an AnimatedVectorDrawable is started; hideProgress removes it by clearing the
        // drawables.
        binding.tvHint.compoundDrawables.forEach { next ->
            if (next is AnimatedVectorDrawable) {
                next.start()
            }
        }
    }

    fun setSuccess(text: CharSequence?) {
        removeError()
        hideProgress()
        // The success color is set without touching visibility, so a GONE lower view stays hidden.
        // A null text falls back to the lower hint.
        if (text != null) {
            binding.tvHint.apply {
                this.text = text
                setTextColor(getColorAttr(R.attr.colorSystemSuccessDefault))
            }
        } else {
            setLowerHint(lowerHint)
        }
    }

    private fun getColorAttr(@AttrRes attr: Int) = context.getColorFromAttr(attr)

    // Keeps the input only if it contains at least one of the given characters.
    private class CharacterFilter(private val filterCharacters: String) : InputFilter {

        // For example, with filter characters "0123456789", typing "a" is dropped, while pasting
        // "a1" is kept whole, including the "a". A null source is dropped too.
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if (source != null) {
                for (i in start until end) {
                    val char = source[i]
                    if (filterCharacters.contains(char)) {
                        return null
                    }
                }
            }

            // Replaces the inserted range with nothing. Deletions still go through, because their
            // source range is empty and the loop never runs.
            return ""
        }
    }
}
