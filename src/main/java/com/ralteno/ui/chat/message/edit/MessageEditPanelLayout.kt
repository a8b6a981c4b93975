/*
 * Lays out the message edit panel as a vertical stack: a divider line drawn at the top, an
 * optional additions view, the input view, a button row, and an optional attachments view below
 * it. The button row holds the send button on the right, and on the left either the attach and
 * auto-delete buttons or the formatting view. The first four children are expected at fixed
 * indices. The additions, attachments and formatting views are appended on first request and then
 * found again by their stored child index. onMeasure and onLayout go through the children in the
 * same order with the same visibility checks, so the heights summed in measure match the tops
 * assigned in layout.
 */
package com.ralteno.ui.chat.message.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import com.ralteno.ui.chat.message.edit.component.additions.AdditionView
import com.ralteno.ui.chat.message.edit.component.attachments.AttachmentsView
import com.ralteno.ui.chat.message.edit.component.formatting.FormattingView
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import kotlin.math.max

@UnsupportedRtl
class MessageEditPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private companion object {
        private val DIVIDER_HEIGHT = 1.dp
        private val BUTTON_RIGHT_OFFSET = 4.dp
        private val BUTTON_BOTTOM_OFFSET = 4.dp
        private val SPACING_BETWEEN_INPUT_AND_BUTTONS = 2.dp
    }

    init {
        // ViewGroups skip onDraw by default, so without this line the divider in onDraw would
        // never be painted.
        setWillNotDraw(false)
    }

    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = getColorFromAttr(R.attr.colorMiscLineDefault)
    }

    /**
     * The fixed indices assume the input, send, attach and auto-delete views were added as the
     * first four children in that order. The nullable indices stay null until the matching require
     * or show method appends the view.
     */
    private var inputViewIndex: Int = 0
    private val sendButtonViewIndex = 1
    private val attachButtonViewIndex = 2
    private val textAutoDeleteViewIndex = 3
    private var formattingViewIndex: Int? = null
    private var additionsViewIndex: Int? = null
    private var attachmentsViewIndex: Int? = null

    /**
     * An UNSPECIFIED spec lets each child choose its own natural height.
     */
    private val wrapSpec = makeMeasureSpec(0, UNSPECIFIED)

    /**
     * Returns the existing view without changing its visibility, so after hideAdditionsView the
     * caller must make it visible again. Otherwise it creates the view, appends it and stores its
     * index.
     */
    fun requireAdditionsView(): AdditionView {
        val additionsIndex = additionsViewIndex
        if (additionsIndex != null) return getChildAt(additionsIndex) as AdditionView
        return AdditionView(context).let {
            addView(it)
            additionsViewIndex = indexOfChild(it)
            it
        }
    }

    fun hideAdditionsView() {
        // Does nothing if the view was never created. The view stays a child so its stored index
        // remains valid for reuse.
        val additionsIndex = additionsViewIndex ?: return
        getChildAt(additionsIndex).hide()
    }

    fun requireAttachmentsView(): AttachmentsView {
        val attachedIndex = attachmentsViewIndex
        if (attachedIndex != null) {
            return getChildAt(attachedIndex) as AttachmentsView
        }
        return AttachmentsView(context).apply {
            this@MessageEditPanelLayout.addView(this)
            attachmentsViewIndex = this@MessageEditPanelLayout.indexOfChild(this)
        }
    }

    fun hideAttachmentsView() {
        val attachedIndex = attachmentsViewIndex ?: return
        val attachmentsView = getChildAt(attachedIndex) as AttachmentsView
        // Detaches the adapter before hiding, so whoever calls requireAttachmentsView later has to
        // set an adapter again.
        attachmentsView.setAdapter(null)
        attachmentsView.hide()
    }

    /**
     * Unlike the two require methods, this makes the view visible on both the reuse and the create
     * path.
     */
    fun showFormattingView(): FormattingView {
        val existedView = formattingViewIndex
        if (existedView != null) {
            val formattingView = getChildAt(existedView) as FormattingView
            formattingView.show()
            return formattingView
        }
        return FormattingView(context).apply {
            this@MessageEditPanelLayout.addView(this)
            formattingViewIndex = this@MessageEditPanelLayout.indexOfChild(this)
            show()
        }
    }

    fun hideFormattingView() {
        val formattingViewIndex = formattingViewIndex ?: return
        getChildAt(formattingViewIndex).hide()
    }


    /**
     * Width comes from the spec whatever its mode, and full-width children are forced to exactly
     * that width. Height is the sum of the stacked parts; e.g. divider 1 + no additions + input 48
     * + spacing 2 + max(attach 40, send 44) + no attachments + bottom 4 gives 99 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getSize(widthMeasureSpec)
        val exactWidthSpec = makeMeasureSpec(width, EXACTLY)

        var additionsViewHeight = 0
        // Only a VISIBLE additions view adds height; INVISIBLE or GONE contributes 0, matching the
        // skip in onLayout.
        additionsViewIndex?.let {
            val addView = getChildAt(it)
            if (addView.visibility == VISIBLE) {
                addView.measure(exactWidthSpec, wrapSpec)
                additionsViewHeight = addView.measuredHeight
            }
        }

        val inputView = getChildAt(inputViewIndex)
        inputView.measure(exactWidthSpec, wrapSpec)

        val sendButton = getChildAt(sendButtonViewIndex)
        // The button is measured as a square using layoutParams.width for both sides, so that
        // width must be a concrete pixel size.
        sendButton.measure(makeMeasureSpec(sendButton.layoutParams.width, EXACTLY),
            makeMeasureSpec(sendButton.layoutParams.width, EXACTLY)
        )

        val attachButton = getChildAt(attachButtonViewIndex)
        val formattingView = formattingViewIndex?.let { getChildAt(it) }
        // When the formatting view is shown these buttons are not re-measured. buttonsHeight below
        // still reads the attach button's measuredHeight from its last measure.
        if (formattingView == null || formattingView.visibility == View.GONE) {
            attachButton.measure(makeMeasureSpec(attachButton.layoutParams.width, EXACTLY),
                makeMeasureSpec(attachButton.layoutParams.width, EXACTLY)
            )

            val textAutoDeleteView = getChildAt(textAutoDeleteViewIndex)
            if (textAutoDeleteView.visibility == VISIBLE) {
                textAutoDeleteView.measure(makeMeasureSpec(textAutoDeleteView.layoutParams.width, EXACTLY),
                    makeMeasureSpec(textAutoDeleteView.layoutParams.width, EXACTLY)
                )
            }
        }

        var attachmentsViewHeight = 0
        attachmentsViewIndex?.let {
            val attachView = getChildAt(it)
            if (attachView.visibility == VISIBLE) {
                attachView.measure(exactWidthSpec, wrapSpec)
                attachmentsViewHeight = attachView.measuredHeight
            }
        }

        if (formattingView != null && formattingView.visibility == VISIBLE) {
            // The formatting view gets the width left of the send button; e.g. 1080 − 144 − 12 px
            // offset = 924 px.
            formattingView.measure(
                makeMeasureSpec(width - sendButton.layoutParams.width - BUTTON_RIGHT_OFFSET, EXACTLY),
                wrapSpec
            )
        }

        // The row height ignores the formatting view's height, so a formatting view taller than
        // the buttons extends past the row.
        val buttonsHeight = max(attachButton.measuredHeight, sendButton.measuredHeight)

        setMeasuredDimension(width,
            DIVIDER_HEIGHT + additionsViewHeight + inputView.measuredHeight + SPACING_BETWEEN_INPUT_AND_BUTTONS + buttonsHeight + attachmentsViewHeight + BUTTON_BOTTOM_OFFSET
        )
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Tops accumulate downward from just below the divider in the same order onMeasure summed
        // them. The l/t/r/b arguments are unused because child coordinates are relative to this
        // view.
        var viewTop = DIVIDER_HEIGHT
        additionsViewIndex?.let {
            val additionsView = getChildAt(it)
            if (additionsView.visibility == VISIBLE) {
                val viewBottom = viewTop + additionsView.measuredHeight
                additionsView.layout(0, viewTop, additionsView.measuredWidth, viewBottom)
                viewTop = viewBottom
            }
        }

        val inputView = getChildAt(inputViewIndex)
        val viewBottom = viewTop + inputView.measuredHeight
        inputView.layout(0, viewTop, inputView.measuredWidth, viewBottom)

        // viewTop is now the top of the button row shared by all row children.
        viewTop = viewBottom + SPACING_BETWEEN_INPUT_AND_BUTTONS

        val sendButton = getChildAt(sendButtonViewIndex)
        // The send button is right-aligned, inset by BUTTON_RIGHT_OFFSET from the panel's right
        // edge.
        sendButton.layout(measuredWidth - BUTTON_RIGHT_OFFSET - sendButton.measuredWidth,
            viewTop,
            measuredWidth - BUTTON_RIGHT_OFFSET,
            viewTop + sendButton.measuredHeight
        )

        val attachButton = getChildAt(attachButtonViewIndex)
        val formattingView = formattingViewIndex?.let { getChildAt(it) }
        if (formattingView == null || formattingView.visibility == View.GONE) {
            attachButton.layout(0, viewTop, attachButton.measuredWidth, viewTop + attachButton.measuredHeight)

            val textAutoDeleteView = getChildAt(textAutoDeleteViewIndex)
            if (textAutoDeleteView.visibility == VISIBLE) {
                // The auto-delete button sits directly to the right of the attach button.
                textAutoDeleteView.layout(attachButton.measuredWidth,
                    viewTop,
                    attachButton.measuredWidth + textAutoDeleteView.measuredWidth,
                    viewTop + textAutoDeleteView.measuredHeight
                )
            }
        }

        if (formattingView != null && formattingView.visibility == VISIBLE) {
            formattingView.layout(0, viewTop, formattingView.measuredWidth, viewTop + formattingView.measuredHeight)
        }

        attachmentsViewIndex?.let {
            val attachmentsView = getChildAt(it)
            if (attachmentsView.visibility == VISIBLE) {
                val buttonsHeight = max(attachButton.measuredHeight, sendButton.measuredHeight)
                // When attachments are shown, BUTTON_BOTTOM_OFFSET becomes the gap between the row
                // and the attachments. Without them it is the panel's bottom padding, which is why
                // onMeasure adds it only once.
                viewTop += buttonsHeight + BUTTON_BOTTOM_OFFSET
                attachmentsView.layout(0, viewTop, attachmentsView.measuredWidth, viewTop + attachmentsView.measuredHeight)
            }
        }
    }


    // While the formatting view is shown it takes the place of the attach and auto-delete buttons
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Here "shown" means any state but GONE, so an INVISIBLE formatting view still hides the
        // buttons. Only drawing is suppressed; the buttons' visibility is not changed.
        val formattingView = formattingViewIndex?.let { getChildAt(it) }
        if (formattingView != null && formattingView.visibility != View.GONE) {
            if (child == getChildAt(attachButtonViewIndex)) return false
            if (child == getChildAt(textAutoDeleteViewIndex)) return false
            return super.drawChild(canvas, child, drawingTime)
        }

        return super.drawChild(canvas, child, drawingTime)
    }

    override fun onDraw(canvas: Canvas) {
        // The strip covers the top DIVIDER_HEIGHT pixels, which no child is laid out over.
        canvas.drawRect(
            0f, 0f,
            measuredWidth.toFloat(), DIVIDER_HEIGHT.toFloat(),
            linePaint
        )
    }

}
