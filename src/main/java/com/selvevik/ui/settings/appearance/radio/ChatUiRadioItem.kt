/*
 * A radio-style item view that inflates its own layout, reads an icon and a text from XML
 * attributes, and keeps a checked flag. The internal TouchListener is the only listener registered
 * with the base view: a touch-down checks the item, a touch-up calls the stored click listener,
 * and then the event goes to any stored touch listener. A change of the checked flag notifies
 * every check listener, then updates the icon and the text. The flag survives view recreation
 * through RadioItemState.
 */
package com.selvevik.ui.settings.appearance.radio

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.StateListDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.selvevik.ui.settings.appearance.R
import com.selvevik.ui.settings.appearance.databinding.LayoutChatRadioItemBinding

class ChatUiRadioItem : RelativeLayout, RadioCheckable {

    /**
     * Property initializers run before the constructor bodies call init, so the binding is ready
     * when setupParameters fills it.
     */
    private val binding: LayoutChatRadioItemBinding =
        LayoutChatRadioItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val mOnCheckedChangeListeners: ArrayList<RadioCheckable.OnCheckedChangeListener> =
        ArrayList()

    private var mOnClickListener: OnClickListener? = null

    private var mChecked = false

    private var mOnTouchListener: OnTouchListener? = null

    constructor(ctx: Context): super(ctx) {
        init(ctx, null)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Attributes are read only when both context and attrs are non-null, with no default style
     * attribute or resource.
     */
    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes : Int = 0) {
        if (context != null && attrs != null) {
            setupParameters(context.theme?.obtainStyledAttributes(attrs,
                R.styleable.ChatUiRadioItem, defStyleAttr, defStyleRes))
        }
    }

    private fun setupParameters(a: TypedArray?) {
        a?.let {
            try {
                // The icon attribute must be a StateListDrawable, or this cast throws.
                val imageRes = it.getDrawable(R.styleable.ChatUiRadioItem_icon) as StateListDrawable
                binding.ivIcon.setImageDrawable(imageRes)

                val txt = it.getText(R.styleable.ChatUiRadioItem_android_text)
                binding.rBtnText.text = txt
                // The text's selected state is driven from mChecked, which this item saves itself.
                binding.rBtnText.isSaveEnabled = false
            } finally {
                // Recycled in finally so the TypedArray is released even if the cast above throws.
                a.recycle()
            }
        }

        setCustomTouchListener()
    }

    override fun addOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener) {
        mOnCheckedChangeListeners.add(onCheckedChangeListener)
    }

    override fun removeOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener) {
        mOnCheckedChangeListeners.remove(onCheckedChangeListener)
    }

    /**
     * Only stored, not given to the base view, so clicks reach it solely through onTouchUp.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mOnClickListener = l
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        return RadioItemState(parcelable, mChecked)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as RadioItemState
        super.onRestoreInstanceState(savedState)
        // Because setChecked returns early when nothing changes, restoring false on a fresh item
        // notifies no listener.
        setChecked(savedState.checked)
    }

    //-----------------------------------------------------------------------------------------------
    // Custom touch listener
    //-----------------------------------------------------------------------------------------------

    private fun setCustomTouchListener() {
        // Calls super directly, because the overridden setOnTouchListener would only store the
        // listener.
        super.setOnTouchListener(TouchListener())
    }

    override fun setOnTouchListener(onTouchListener: OnTouchListener) {
        mOnTouchListener = onTouchListener
    }

    fun getOnTouchListener(): OnTouchListener? {
        return mOnTouchListener
    }

    private fun onTouchDown(motionEvent: MotionEvent) {
        // A touch only ever checks the item; touching a checked item leaves it checked.
        setChecked(true)
    }

    private fun onTouchUp(motionEvent: MotionEvent) {
        mOnClickListener?.onClick(this)
    }

    override fun setChecked(checked: Boolean) {
        // Listeners fire only on a real change: calling setChecked(true) twice notifies them once.
        if (mChecked != checked) {
            mChecked = checked
            mOnCheckedChangeListeners.forEach { it.onCheckedChanged(this, mChecked) }
            binding.ivIcon.setChecked(mChecked)
            binding.rBtnText.isSelected = mChecked
        }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun toggle() {
        setChecked(!mChecked)
    }


    inner class TouchListener : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> onTouchDown(event)
                MotionEvent.ACTION_UP -> onTouchUp(event)
                else -> { }
            }

            // The caller's listener sees each event after the internal handling, and its return
            // value is ignored.
            mOnTouchListener?.onTouch(v, event)

            // Always consuming the event keeps the rest of the gesture, including ACTION_UP,
            // coming to this view.
            return true
        }
    }

}
