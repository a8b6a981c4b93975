/*
 * Draws a vertical stack of bot reply buttons directly on the canvas and turns taps into
 * onButtonClick callbacks. setButtons stores a list, and recalculate turns it into one text layout
 * and one vertical span per button in immutableButtonMeasures. onMeasure reports the height from
 * those spans and onDraw paints them. A touch listener runs a pressed-overlay alpha animation,
 * then passes events to a GestureDetector, whose single tap maps the touch y back to a button. An
 * optional SelectModeAnimator shifts the view sideways and widens its left padding while select
 * mode is on, and taps are not handled in that mode.
 */
package com.selvevik.ui.message.component.bot

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withTranslation
import androidx.core.view.GestureDetectorCompat
import com.selvevik.ui.chat.messages.select.MessagesSelectMeasures
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.chat.messages.select.SelectModeAnimatorListener
import com.selvevik.ui.chat.messages.select.model.SelectMode
import com.selvevik.ui.chat.messages.select.model.SelectMode.OFF
import com.selvevik.ui.chat.messages.select.model.SelectMode.ON
import com.selvevik.ui.chat.messages.select.model.isOff
import com.selvevik.ui.chat.messages.select.model.isOn
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import kotlin.math.roundToInt

/**
 * Without a selectModeAnimator, the select mode stays OFF, padding is never changed by the
 * listener and prepare does nothing.
 */
class BotButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val selectModeAnimator: SelectModeAnimator? = null
) : View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {
    /**
     * Receives the element of lastCalculatedButtons at the tapped index, so it only ever gets
     * buttons that have been laid out.
     */
    var onButtonClick: ((BotButtonUIModel) -> Unit)? = null

    /**
     * Latest list from setButtons. It differs from lastCalculatedButtons until recalculate runs
     * with a positive width.
     */
    private var newButtons: List<BotButtonUIModel>? = null
    private val gestureDetector = GestureDetectorCompat(context, this)
    private var lastCalculatedButtons: List<BotButtonUIModel>? = null
    /**
     * Mode recorded at the last animation start. It gates taps and the touch listener, and picks
     * the padding.
     */
    private var selectModeOnStart: SelectMode = selectModeAnimator?.selectMode ?: OFF

    private val selectModeAnimatorListener = object : SelectModeAnimatorListener {

        override fun onStartAnimation(animator: SelectModeAnimator, mode: SelectMode) {
            selectModeOnStart = mode

            // Padding widens as soon as a switch to ON starts, but a switch to OFF keeps the wide
            // padding until onEndAnimation.
            if (selectModeOnStart.isOn()) {
                updatePadding(selectModeOnStart)
            }
        }

        override fun onUpdateAnimation(animator: SelectModeAnimator, mode: SelectMode, animatedValue: Float) {
            // An update whose mode differs from the recorded one runs the start logic first, so
            // padding and gating catch up even if no start callback was seen.
            if (selectModeOnStart != mode) onStartAnimation(animator, mode)

            translationX = animatedValue
        }

        override fun onEndAnimation(animator: SelectModeAnimator, mode: SelectMode) {
            if (mode.isOff()) {
                // Only OFF resets translationX. After ON, the last animated offset stays applied.
                translationX = 0f
                updatePadding(mode)
            }
        }
    }

    init {
        selectModeAnimator?.addListener(selectModeAnimatorListener)
    }

    /**
     * Lists are compared with equals, so an equal list is a no-op. Before the first measure,
     * measuredWidth is 0 and recalculate returns early. onMeasure then lays out because the lists
     * still differ.
     */
    fun setButtons(buttons: List<BotButtonUIModel>) {
        if (newButtons != buttons) {
            newButtons = buttons
            recalculate(measuredWidth)
            invalidate()
            requestLayout()
        }
    }

    /**
     * Syncs padding with the animator's current mode. It is skipped mid-animation so the listener
     * callbacks stay in control.
     */
    fun prepare() {
        if (selectModeAnimator == null || selectModeAnimator.isAnimating) return

        selectModeOnStart = selectModeAnimator.selectMode
        updatePadding(selectModeOnStart)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only a changed list triggers layout here. A width change is handled by onSizeChanged.
        if (newButtons != lastCalculatedButtons) {
            recalculate(MeasureSpec.getSize(widthMeasureSpec))
        }
        // Width is taken from the spec size whatever its mode, and height always comes from the
        // last layout.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), internalMeasuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        recalculate(measuredWidth)
    }

    override fun invalidateDrawable(drawable: Drawable) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.withTranslation(x = paddingLeft.toFloat()) {

            // Destructuring follows the property order of ImmutableButtonMeasures as built in
            // calculateButton.
            immutableButtonMeasures.forEachIndexed { index, (textLayout, textY, top, bottom) ->
                // First and last buttons of a stack get outer rounded corners on one side only
                if ((index == 0 || index == immutableButtonMeasures.lastIndex) && immutableButtonMeasures.size != 1) {
                    // The radii array holds x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left. The first button gets large top corners, and the last gets
                    // large bottom corners.
                    if (index == 0) {
                        buttonCorners[0] = BUTTON_EXTERNAL_CORNER_RADIUS
                        buttonCorners[1] = BUTTON_EXTERNAL_CORNER_RADIUS
                        buttonCorners[2] = BUTTON_EXTERNAL_CORNER_RADIUS
                        buttonCorners[3] = BUTTON_EXTERNAL_CORNER_RADIUS
                        buttonCorners[4] = BUTTON_INNER_CORNER_RADIUS
                        buttonCorners[5] = BUTTON_INNER_CORNER_RADIUS
                        buttonCorners[6] = BUTTON_INNER_CORNER_RADIUS
                        buttonCorners[7] = BUTTON_INNER_CORNER_RADIUS
                    } else {
                        buttonCorners[0] = BUTTON_INNER_CORNER_RADIUS
                        buttonCorners[1] = BUTTON_INNER_CORNER_RADIUS
                        buttonCorners[2] = BUTTON_INNER_CORNER_RADIUS
                        buttonCorners[3] = BUTTON_INNER_CORNER_RADIUS
                        buttonCorners[4] = BUTTON_EXTERNAL_CORNER_RADIUS
                        buttonCorners[5] = BUTTON_EXTERNAL_CORNER_RADIUS
                        buttonCorners[6] = BUTTON_EXTERNAL_CORNER_RADIUS
                        buttonCorners[7] = BUTTON_EXTERNAL_CORNER_RADIUS
                    }

                    // The shared Path is cleared and refilled for each edge button instead of
                    // being allocated per frame.
                    buttonPath.rewind()
                    buttonPath.addRoundRect(0f, top, buttonWidth, bottom, buttonCorners, Path.Direction.CW)
                    drawPath(buttonPath, buttonPaint)
                    if (pressedButtonIndex != null && index == pressedButtonIndex) {
                        drawPath(buttonPath, buttonPressedLayerPaint)
                    }
                } else {
                    // A lone button is rounded 14dp on every corner, and middle buttons 6dp. With
                    // three buttons, index 1 lands here with 6dp.
                    sameCornerRadius = if (immutableButtonMeasures.size == 1) BUTTON_EXTERNAL_CORNER_RADIUS else BUTTON_INNER_CORNER_RADIUS
                    drawRoundRect(
                        0f,
                        top,
                        buttonWidth,
                        bottom,
                        sameCornerRadius,
                        sameCornerRadius,
                        buttonPaint
                    )
                    if (pressedButtonIndex != null && index == pressedButtonIndex) {
                        drawRoundRect(
                            0f,
                            top,
                            buttonWidth,
                            bottom,
                            sameCornerRadius,
                            sameCornerRadius,
                            buttonPressedLayerPaint
                        )
                    }

                }

                // Translating to the middle of the text area works with the paint's CENTER
                // alignment to centre each line.
                withTranslation(x = buttonTextXWithoutPadding, y = textY) {
                    textLayout?.draw(this)
                }
            }
        }
    }

    /**
     * Returning true on down lets the detector go on to report a single tap or a long press.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Taps left or right of the button column, or while select mode is on, are not handled.
        if (selectModeOnStart.isOn() || e.x < paddingLeft || e.x > paddingLeft + buttonWidth) return false

        // Strict comparisons mean a y inside the 4dp gap or exactly on an edge matches nothing and
        // gives -1.
        val pressedButtonIndex = immutableButtonMeasures.indexOfFirst { e.y > it.top && e.y < it.bottom }
        if (pressedButtonIndex != -1) {
            lastCalculatedButtons?.getOrNull(pressedButtonIndex)?.let {
                onButtonClick?.invoke(it)
            }
        }
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = false

    /**
     * The cast assumes the parent is a View, and the long press is reported as the parent's.
     */
    override fun onLongPress(e: MotionEvent) {
        (parent as View).performLongClick()
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean = false

    /**
     * With ON, the left padding adds the select icon size and its offset to PADDING_LEFT.
     */
    private fun updatePadding(selectMode: SelectMode) {
        val newPadding = when (selectMode) {
            ON -> PADDING_LEFT_SELECT_ON
            OFF -> PADDING_LEFT
        }
        setPadding(newPadding, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * Returns early with no list or a non-positive width, leaving the previous measures in place.
     * At 3px per dp and width 1080, available is 1080 − 120 − 132 = 828.
     */
    private fun recalculate(targetWidth: Int) {
        val buttons = newButtons ?: return
        if (targetWidth <= 0) return

        _availableWidth = targetWidth.toFloat() - PADDING_RIGHT - PADDING_LEFT

        // An empty list makes maxOf throw NoSuchElementException.
        _maxMeasuredTextWidth = buttons.maxOf { buttonTextPaint.measureText(it.text) }
        // Text of 300px plus 72px of padding gives 372. This is raised to the 378px minimum, then
        // capped at the available width, so a narrow view can go below the minimum.
        buttonWidth = (_maxMeasuredTextWidth + BUTTON_HORIZONTAL_PADDINGS * 2)
            .coerceAtLeast(MIN_BUTTON_WIDTH)
            .coerceAtMost(_availableWidth)
        buttonTextWidth = buttonWidth - BUTTON_HORIZONTAL_PADDINGS * 2

        accumulatedHeight = 0f
        // Tops run 0, then each previous bottom plus 4dp, so accumulatedHeight ends as the bottom
        // of the last button.
        immutableButtonMeasures = buttons.mapIndexed { index, button ->
            val top = if (index == 0) accumulatedHeight else accumulatedHeight + SPACING_BETWEEN_BUTTONS
            _buttonTop = top

            calculateButton(
                top = top,
                buttonText = button.text
            ).also {
                accumulatedHeight = it.bottom
            }
        }

        buttonTextXWithoutPadding = BUTTON_HORIZONTAL_PADDINGS +
                buttonTextWidth / 2f

        // Truncated to Int, so a fractional bottom loses less than one pixel.
        internalMeasuredHeight = accumulatedHeight.toInt()

        // Marks this list as laid out so onMeasure skips a repeat.
        lastCalculatedButtons = buttons
    }

    private fun calculateButton(
        top: Float,
        buttonText: String,
    ): ImmutableButtonMeasures {

        // Text wraps to buttonTextWidth and is cut to two lines with an end ellipsis, so a button
        // is one or two lines tall plus 32dp.
        val textLayoutBuilder = StaticLayout.Builder.obtain(
            buttonText,
            0,
            buttonText.length,
            buttonTextPaint,
            buttonTextWidth.toInt()
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setEllipsizedWidth(buttonTextWidth.toInt())

        // Fallback line spacing is only available from API 28, so older versions keep the builder
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textLayoutBuilder.setUseLineSpacingFromFallbacks(true)
        }

        val textLayout = textLayoutBuilder.build().also {
            _buttonTextLayout = it
        }

        // Text starts 16dp below the top, and the bottom adds the text height plus 16dp above and
        // below.
        return ImmutableButtonMeasures(
            textLayout = textLayout,

            textY = top + BUTTON_VERTICAL_PADDINGS,
            top = top,
            bottom = top + textLayout.height + BUTTON_VERTICAL_PADDINGS * 2
        )
    }

    private var internalMeasuredHeight = 0

    private var accumulatedHeight = 0f
    private var _buttonTop = 0f
    private var _availableWidth: Float = 0f
    private var _maxMeasuredTextWidth: Float = 0f
    private var buttonWidth: Float = 0f
    private var buttonTextWidth: Float = 0f
    private var _buttonTextLayout: Layout? = null
    private var buttonTextXWithoutPadding: Float = 0f

    /**
     * Replaced as a whole on each recalculate. onDraw, the tap handler and the touch listener all
     * read it.
     */
    private var immutableButtonMeasures = emptyList<ImmutableButtonMeasures>()

    /**
     * Can hold -1 when a down misses every button, which matches no index in onDraw. It is set to
     * null after the release animation ends.
     */
    private var pressedButtonIndex: Int? = null

    /**
     * These flags link a release to the press fade-in. If the release comes before the fade-in
     * ends, the reverse waits for onAnimationEnd.
     */
    private var animationNeedResetAtFinish: Boolean = false
    private var animationNeedReverse: Boolean = false

    private var animationFinished: Boolean = true

    private val buttonTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14f.getDp()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        color = this@BotButtonsView.getColorFromAttr(R.attr.colorBackgroundMessagesBotTextButton)
    }
    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@BotButtonsView.getColorFromAttr(R.attr.colorBackgroundMessagesBotButton)
    }
    private val buttonPath = Path()
    /**
     * Eight values, an x and y radius per corner, reused on every draw.
     */
    private val buttonCorners = floatArrayOf(
        BUTTON_INNER_CORNER_RADIUS,
        BUTTON_INNER_CORNER_RADIUS,
        BUTTON_INNER_CORNER_RADIUS,
        BUTTON_INNER_CORNER_RADIUS,
        BUTTON_INNER_CORNER_RADIUS,
        BUTTON_INNER_CORNER_RADIUS,
        BUTTON_INNER_CORNER_RADIUS,
        BUTTON_INNER_CORNER_RADIUS
    )
    private var sameCornerRadius = BUTTON_INNER_CORNER_RADIUS

    private val buttonPressedLayerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@BotButtonsView.getColorFromAttr(R.attr.colorBasicColors80)
    }

    // Animates the alpha of the pressed overlay
    internal val pressedAnimator = ValueAnimator.ofInt(
        0,
        (255f * 0.07f).roundToInt()
    ).apply {
        // Alpha goes from 0 to 18 (255 × 0.07 = 17.85, rounded) over 200ms.
        duration = 200L
    }

    init {
        // Only a down inside the column with select mode off is processed. Its result decides
        // whether the rest of the gesture reaches this view.
        setOnTouchListener { _, event ->
            var handled = false
            // A down outside the button column, or while select mode is on, returns false so the
            // gesture is not consumed here. Later events of an accepted gesture are always handled.
            if (event.actionMasked != MotionEvent.ACTION_DOWN ||
                (!selectModeOnStart.isOn() && event.x >= paddingLeft && event.x <= paddingLeft + buttonWidth)
            ) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // The pressed index is chosen with the same strict span test as
                        // onSingleTapUp.
                        pressedButtonIndex = immutableButtonMeasures.indexOfFirst {
                            event.y > it.top && event.y < it.bottom
                        }

                        // Every new press clears the pending flags left over from an earlier
                        // gesture.
                        animationFinished = false
                        animationNeedReverse = false
                        animationNeedResetAtFinish = false
                        pressedAnimator.start()
                    }

                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        // If the fade-in already finished, it is reversed at once. Otherwise the
                        // reverse is left to onAnimationEnd.
                        animationNeedResetAtFinish = true
                        if (animationFinished) {
                            pressedAnimator.reverse()
                        } else {
                            animationNeedReverse = true
                        }
                    }
                }

                // The detector sees every event that passed the down check, after the pressed
                // state has been updated.
                handled = gestureDetector.onTouchEvent(event)
            }
            handled
        }

        pressedAnimator.addUpdateListener { valueAnimator ->
            buttonPressedLayerPaint.alpha = valueAnimator.animatedValue as Int
            invalidate()
        }

        pressedAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // The pending reverse is posted so it starts after this end callback returns. Its
                // own end then takes the else branch and sets animationFinished.
                if (animationNeedReverse) {
                    animationNeedReverse = false
                    post {
                        pressedAnimator.reverse()
                    }
                } else {
                    animationFinished = true
                }

                // Once a release has been seen, the pressed index is cleared whenever a run ends.
                if (animationNeedResetAtFinish) {
                    pressedButtonIndex = null
                }
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    private companion object {
        val MIN_BUTTON_WIDTH = 126f.getDp()

        val BUTTON_VERTICAL_PADDINGS = 16f.getDp()
        val BUTTON_HORIZONTAL_PADDINGS = 12f.getDp()
        val BUTTON_INNER_CORNER_RADIUS = 6f.getDp()
        val BUTTON_EXTERNAL_CORNER_RADIUS = 14f.getDp()

        val SPACING_BETWEEN_BUTTONS = 4.getDp()

        val PADDING_LEFT = 44.getDp()
        val PADDING_RIGHT = 40.getDp()

        /**
         * Left padding for select mode: the normal left padding plus room for the select icon.
         */
        val PADDING_LEFT_SELECT_ON =
            PADDING_LEFT + MessagesSelectMeasures.SELECT_ICON_SIZE + MessagesSelectMeasures.SELECT_ICON_HORIZONTAL_OFFSET
    }
}
