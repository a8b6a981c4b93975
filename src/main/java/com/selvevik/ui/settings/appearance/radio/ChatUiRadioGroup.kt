package com.selvevik.ui.settings.appearance.radio

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.view.children
import com.selvevik.ui.settings.appearance.R

/**
 * A [ChatUiRadioGroup] is an extension of [LinearLayout] which tracks the checked state of its
 * [ChatUiRadioItem] children. It keeps track of which child is checked and unchecks the previous one.
 *
 * The checked child can also be set programmatically using [ChatUiRadioGroup.check]
 */
class ChatUiRadioGroup : LinearLayout {
    // holds the checked id; the selection is empty by default
    private var mCheckedId = View.NO_ID

    // whether the checked state change is triggered internally
    private var mProtectFromCheckedChange = false

    /**
     * One tracker is shared by every ChatUiRadioItem child. It is attached on add and detached on
     * remove, and it routes child toggles into the group.
     */
    private var mChildOnCheckedChangeListener: RadioCheckable.OnCheckedChangeListener? =
        null

    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    private var mPassThroughListener: PassThroughHierarchyChangeListener? = null

    /**
     * Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.
     */
    interface OnCheckedChangeListener {
        /**
         * Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is [View.NO_ID].
         *
         * @param group The group in which the checked radio button has changed
         * @param newCheckedView The newly checked view or `null` if the view could not be found.
         * @param checked A boolean value indicating if the [newCheckedView] is checked (true) / unchecked (false).
         * @param checkedId the unique identifier of the newly checked radio button
         */
        fun onCheckedChanged(
            group: View?,
            newCheckedView: View?,
            checked: Boolean,
            checkedId: Int
        )
    }

    // called from inflation
    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init(context, attrs)
    }

    // called from declaration
    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        // Styled attributes are read only during XML inflation. Built in code, the group starts
        // with mCheckedId as View.NO_ID.
        if (context != null && attrs != null) {
            val a = context.theme?.obtainStyledAttributes(
                attrs,
                R.styleable.ChatUiRadioGroup,
                defStyleAttr,
                defStyleRes
            )
            setupParameters(a)
        }
        // This listener must exist before any child is added, because onChildViewAdded attaches it
        // to each item.
        mChildOnCheckedChangeListener =
            CheckedStateTracker()
        mPassThroughListener =
            PassThroughHierarchyChangeListener()
        // This goes to super because this class's override only stores a user listener.
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }

    private fun setupParameters(a: TypedArray?) {
        if (a != null) {
            try {
                // The default -1 equals View.NO_ID, which means no preset selection.
                mCheckedId =
                    a.getResourceId(R.styleable.ChatUiRadioGroup_android_checkedButton, -1)
            } finally {
                // recycle sits in finally so the TypedArray is released even if the read throws.
                a.recycle()
            }
        }
    }

    /**
     * The user listener is only stored. The pass-through listener does its own work first, then
     * forwards every add and remove to it.
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener?) {
        // the user listener is delegated to our pass-through listener
        mPassThroughListener?.mOnHierarchyChangeListener = listener
    }

    /**
     * XML children are already added at this point, so the preset id can now find its view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // checks the appropriate radio button as requested in the XML file
        if (mCheckedId != -1) {
            // While the flag is set, CheckedStateTracker ignores the callbacks that setChecked
            // fires. setCheckedId then notifies the external listener once.
            mProtectFromCheckedChange = true
            setCheckedStateForView(mCheckedId, true)
            mProtectFromCheckedChange = false
            setCheckedId(mCheckedId)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A child added already checked becomes the selection, and the previously checked child is
        // unchecked. If several are added checked, the last one wins.
        if (child is ChatUiRadioItem) {
            val button = child
            if (button.isChecked()) {
                mProtectFromCheckedChange = true
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false)
                }
                mProtectFromCheckedChange = false
                setCheckedId(button.id)
            }
        }
        super.addView(child, index, params)
    }

    /**
     * Registers a callback to be invoked when the checked radio button
     * changes in this group.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener
    }

    fun getOnCheckedChangeListener(): OnCheckedChangeListener? {
        return mOnCheckedChangeListener
    }

    /**
     * <p>Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection.</p>
     *
     * @param id the unique id of the radio button to select in this group
     */
    fun check(id: Int) {
        // don't even bother
        if (id != -1 && id == mCheckedId) {
            // Selecting the current id again does nothing and sends no callback. check(-1) always
            // proceeds and notifies.
            return
        }
        mProtectFromCheckedChange = true
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false)
        }
        // With -1 the previous child is only unchecked.
        if (id != -1) {
            setCheckedStateForView(id, true)
        }
        mProtectFromCheckedChange = false
        setCheckedId(id)
    }

    private fun setCheckedId(@IdRes id: Int) {
        mCheckedId = id
        // The view passed is the first child with a matching id, or null if there is none. checked
        // is always true, even when id is -1.
        mOnCheckedChangeListener?.onCheckedChanged(this, children.firstOrNull { it.id == id }, true, mCheckedId)
    }

    /**
     * An unknown id, or a match that is not RadioCheckable, changes nothing.
     */
    private fun setCheckedStateForView(@IdRes viewId: Int, checked: Boolean) {
        for (view in children) {
            if (view.id == viewId) {
                if (view is RadioCheckable) {
                    view.setChecked(checked)
                }
            }
        }
    }

    /**
     * <p>This listener will be invoked whenever the checked state of
     * any of the children of the RadioGroup change. It passes-through the callback to
     * the instance of [ChatUiRadioGroup.OnCheckedChangeListener]
     * set by a call to [setOnCheckedChangeListener] after unchecking the
     * currently checked RadioButton if any.</p>
     */
    inner class CheckedStateTracker : RadioCheckable.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: View?, isChecked: Boolean) {
            // prevents from infinite recursion
            if (mProtectFromCheckedChange) {
                return
            }
            mProtectFromCheckedChange = true
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }
            mProtectFromCheckedChange = false
            val id = buttonView!!.id
            setCheckedId(id)
        }
    }

    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows the radio group to set its own internal
     * hierarchy change listener without preventing the user to setup his.</p>
     */
    inner class PassThroughHierarchyChangeListener :
        ViewGroup.OnHierarchyChangeListener {
        var mOnHierarchyChangeListener: ViewGroup.OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct ChatUiRadioItem children get an id and the tracker. The user listener
            // receives every event.
            if (parent == this@ChatUiRadioGroup && child is ChatUiRadioItem) {
                // Generate an id if it's missing

                if (child.id == View.NO_ID) {
                    // A generated id lets the group find the child through mCheckedId.
                    child.id = View.generateViewId()
                }
                mChildOnCheckedChangeListener?.let { child.addOnCheckChangeListener(it) }
            }
            mOnHierarchyChangeListener?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            // Removal tests for RadioCheckable, which is wider than the ChatUiRadioItem test used
            // on add.
            if (parent == this@ChatUiRadioGroup && child is RadioCheckable) {
                mChildOnCheckedChangeListener?.let {
                    (child as RadioCheckable).removeOnCheckChangeListener(
                        it
                    )
                }
            }
            mOnHierarchyChangeListener?.onChildViewRemoved(parent, child)
        }
    }
}
