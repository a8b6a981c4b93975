package com.selvevik.ui.kit.view

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.showKeyboard
import com.selvevik.ui.kit.databinding.ViewSearchToolbarKitBinding

/**
 * A toolbar with a title that turns into a search field. The search button opens the field, cancel
 * clears it and shows the title again.
 */
class SearchToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), Toolbar {

    private val binding = ViewSearchToolbarKitBinding.inflate(LayoutInflater.from(context), this)
    private val additionalViews = mutableListOf<View>()

    init {
        minimumHeight = 56.getDp()
        // The title a layout gives (android:title), where no code sets one.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title)).apply { binding.textTitle.text = getText(0) }.recycle()
        gravity = Gravity.CENTER_VERTICAL
        binding.buttonSearch.setOnClickListener { focus() }
        binding.buttonCancel.setOnClickListener { collapseSearch() }
        showSearch(false)
    }

    override fun setNavigationOnClickListener(listener: () -> Unit) {
        binding.buttonBack.setOnClickListener { listener() }
    }

    fun setTitle(title: CharSequence) {
        binding.textTitle.text = title
    }

    fun setHint(hint: CharSequence) {
        binding.editSearchQuery.hint = hint
    }

    fun doAfterSearchQueryChanged(action: (Editable?) -> Unit) {
        binding.editSearchQuery.doAfterTextChanged(action)
    }

    /**
     * Puts a query back into the search field, opened unless the query is empty.
     */
    fun setQuery(query: String) {
        showSearch(query.isNotEmpty())
        binding.editSearchQuery.setText(query)
    }

    /**
     * Opens the search field and the keyboard.
     */
    fun focus() {
        showSearch(true)
        binding.editSearchQuery.showKeyboard()
    }

    /**
     * Clears the query, which reports an empty query to the listeners, and shows the title again.
     */
    fun collapseSearch() {
        binding.editSearchQuery.text = null
        binding.editSearchQuery.hideKeyboard()
        showSearch(false)
    }

    /**
     * Adds a view at the end of the toolbar; it hides while the search field is open.
     */
    fun addAdditionalView(view: View) {
        additionalViews += view
        addView(view)
        view.isVisible = !binding.editSearchQuery.isVisible
    }

    fun lockSearchAndAdditionalView() = setLocked(true)

    fun unlockSearchAndAdditionalViews() = setLocked(false)

    private fun setLocked(locked: Boolean) {
        binding.buttonSearch.isEnabled = !locked
        binding.buttonCancel.isEnabled = !locked
        binding.editSearchQuery.isEnabled = !locked
        additionalViews.forEach { it.isEnabled = !locked }
    }

    private fun showSearch(show: Boolean) {
        binding.textTitle.isVisible = !show
        binding.buttonSearch.isVisible = !show
        binding.editSearchQuery.isVisible = show
        binding.buttonCancel.isVisible = show
        additionalViews.forEach { it.isVisible = !show }
    }
}
