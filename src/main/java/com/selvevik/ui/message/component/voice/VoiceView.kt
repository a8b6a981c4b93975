/*
 * Draws a fixed-size voice-message player: a round state button, a remaining-time label and a row
 * of waveform bars. Callers pass the model with setVoiceInfo and then push playback or transfer
 * states with setState. recalculate maps each Voice.State to an icon, a button background, a
 * progress ring and an animator action. Playback position is held as waveformTrackPointX, an x
 * coordinate clamped to the waveform span; the animator, touch drags and setState all move it
 * through onWaveformTouch, which also refreshes the timer. setVoiceInfo must come first, because
 * setState and the touch-up paths dereference voiceInfo with !!.
 */
package com.selvevik.ui.message.component.voice

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getTextBaselineByCenter
import com.selvevik.ui.common.ktx.getTextHeight
import com.selvevik.ui.kit.view.Progress
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Kept so the lazy icon and Progress initializers, which run after construction, can reach the
     * constructor context.
     */
    private val viewContext = context
    /**
     * A single Rect that getStateIconBounds refills and returns for every icon, so no new Rect is
     * allocated per state change.
     */
    private val stateButtonRect = Rect()
    /**
     * Square hit box around the state button circle, from the top-left padding to the circle's
     * right and bottom edges.
     */
    private val stateButtonClickArea = RectF(
        PADDING_LEFT.toFloat(),
        PADDING_TOP.toFloat(),
        STATE_BUTTON_END,
        STATE_BUTTON_BOTTOM
    )
    private val stateButtonBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@VoiceView.getColorFromAttr(R.attr.colorBasicColors8)
    }
    /**
     * Set to true only in the Idle, Paused and Playing branches of recalculate; transfer states
     * show the icon alone.
     */
    private var showStateButtonBackground = false
    private var stateButtonIcon: Drawable? = null
    /**
     * Each icon is built on first use in recalculate, then mutated and tinted by getDrawable.
     */
    private val stateButtonPlayIcon by lazy { getDrawable(R.drawable.ic_s_play_24) }
    private val stateButtonPauseIcon by lazy { getDrawable(R.drawable.ic_pause_24) }
    private val stateButtonCancelIcon by lazy { getDrawable(R.drawable.ic_close) }
    private val stateButtonRetryIcon by lazy { getDrawable(R.drawable.ic_refresh_32) }
    /**
     * Mutated like the others but not tinted, so it keeps the colors from its resource.
     */
    private val stateButtonDownloadIcon by lazy {
        ContextCompat.getDrawable(viewContext, R.drawable.ic_download_voice)!!.mutate()
    }

    /**
     * Animates an x coordinate across the waveform, and every frame goes through onWaveformTouch
     * so the filled bars and the timer follow playback. Its interpolator and duration are replaced
     * each time the state becomes Playing.
     */
    private val waveformAnimator = ValueAnimator.ofFloat(
        WAVEFORM_START,
        WAVEFORM_END
    ).apply {
        interpolator = LinearInterpolator()
        repeatCount = 0
        addUpdateListener {
            onWaveformTouch(it.animatedValue as Float)
        }
    }
    private var waveformOffsets: List<RectF> = emptyList()
    /**
     * The clamp means a drag past either end, or an animator value beyond the end at higher
     * speeds, lands on the nearest waveform edge.
     */
    private var waveformTrackPointX = WAVEFORM_START
        private set(value) {
            field = value.coerceIn(WAVEFORM_START, WAVEFORM_END)
        }

    /**
     * Ranges from 0 to WAVEFORM_WIDTH because of the clamp; dividing it by WAVEFORM_WIDTH gives
     * the played fraction.
     */
    private val waveformRelativeX: Float
        get() = waveformTrackPointX - WAVEFORM_START

    /**
     * Drag hit box spanning the full waveform width, from getDp(10f) down to the bars' bottom
     * line.
     */
    private val waveformClickArea = RectF(
        WAVEFORM_START,
        getDp(10f),
        WAVEFORM_END,
        WAVEFORM_BOTTOM
    )
    private val waveformPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@VoiceView.getColorFromAttr(R.attr.colorBasicColors30)
    }
    private val waveformFilledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@VoiceView.getColorFromAttr(R.attr.colorIconColored)
    }
    /**
     * True from an ACTION_DOWN on the waveform until ACTION_UP or ACTION_CANCEL; ACTION_MOVE drags
     * only while it is set.
     */
    private var isWaveformClicked = false

    /**
     * Shows remaining time, not elapsed time, and stays empty until onWaveformTouch runs with
     * voiceInfo set.
     */
    private var timerText = ""
    private var timerTextY = 0f
    private val timerTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        color = this@VoiceView.getColorFromAttr(R.attr.colorTextBase)
        textSize = getDp(12f)
    }

    private var isProgressVisible = false
    /**
     * Ring drawn over the state button during uploads and downloads; each animation frame
     * invalidates this view.
     */
    private val progress by lazy {
        Progress(
            viewContext.getColorFromAttr(R.attr.colorIconBasic),
            viewContext.getColorFromAttr(R.attr.colorIconDisabled),
            onAnimationUpdate = { invalidate() }
        )
    }

    private var voiceInfo: VoiceInfoUIModel? = null
    private var state: Voice.State? = null
    /**
     * Receives the current position in milliseconds, derived from the track point at the moment of
     * the tap.
     */
    var onStateButtonClick: ((Long) -> Unit)? = null
    /**
     * Receives the seek target in milliseconds when a waveform drag ends.
     */
    var onSeek: (Long) -> Unit = { }

    init {
        setOnTouchListener { v, event ->
            when (event.action) {
                // A waveform press is claimed only when the state is playable, and the parent is
                // told not to intercept so a scrolling container cannot steal the horizontal drag.
                MotionEvent.ACTION_DOWN -> when {
                    waveformClickArea.contains(event.x, event.y) && isPlayable(state) -> {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        isWaveformClicked = true
                        true
                    }
                    // Returning true here is what makes the following ACTION_UP reach this
                    // listener for the button.
                    stateButtonClickArea.contains(event.x, event.y) -> true
                    else -> false
                }
                MotionEvent.ACTION_MOVE -> if (isWaveformClicked) {
                    onWaveformTouch(event.x)
                    true
                } else {
                    false
                }
                MotionEvent.ACTION_UP -> when {
                    isWaveformClicked -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        val fraction = (event.x - WAVEFORM_START) / WAVEFORM_WIDTH
                        // This moves the animator and its update listener to the touch. onSeek
                        // below gets the fraction as computed, without clamping.
                        // Dividing by the interpolator's value at 1 undoes the speed scaling.
                        waveformAnimator.setCurrentFraction(
                            fraction / waveformAnimator.interpolator.getInterpolation(1f)
                        )
                        // Example: duration 60000 ms and a release three quarters across the
                        // waveform give fraction 0.75 and onSeek(45000).
                        onSeek((voiceInfo!!.duration.countMilliseconds() * fraction).roundToLong())
                        isWaveformClicked = false
                        true
                    }
                    stateButtonClickArea.contains(event.x, event.y) -> {
                        // Pausing before the callback freezes the track point, so the position
                        // reported below matches what is on screen.
                        when (state) {
                            is Voice.State.Playing -> waveformAnimator.pause()
                            else -> Unit
                        }
                        // Example: duration 60000 ms with the track point a quarter across gives
                        // forcePosition 15000.
                        val forcePosition =
                            (voiceInfo!!.duration.countMilliseconds() * waveformRelativeX / WAVEFORM_WIDTH).toLong()
                        onStateButtonClick?.invoke(forcePosition)
                        true
                    }
                    else -> {
                        // Taps outside both areas fall through to performClick and are not
                        // consumed.
                        v.performClick()
                        false
                    }
                }
                // A cancelled gesture drops the drag flag; the track point keeps its last dragged
                // position.
                MotionEvent.ACTION_CANCEL -> {
                    isWaveformClicked = false
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Stores the model and the last known state, rebuilds the bars, then applies the state in
     * recalculate.
     */
    fun setVoiceInfo(model: VoiceInfoUIModel, lastState: Voice.State) {
        this.voiceInfo = model
        this.state = lastState
        setWaveform(model)
        recalculate()
        invalidate()
    }

    fun setState(newState: Voice.State, progress: Long) {
        state = newState
        // Example: progress 30000 ms of a 60000 ms voice gives fraction 0.5, so the track point
        // moves to the middle of the waveform.
        val progressFraction = progress.toFloat() / voiceInfo!!.duration.countMilliseconds()
        val touchX = WAVEFORM_START + progressFraction * WAVEFORM_WIDTH
        onWaveformTouch(touchX)
        recalculate()
        invalidate()
    }

    /**
     * Builds one bar per amplitude, scaled against the largest one. Example: max 10 and amplitude
     * 5 give half of WAVEFORM_MAX_HEIGHT, and index 3 starts at WAVEFORM_START plus three
     * WAVEFORM_HORIZONTAL_SPACE steps. The waveform must be non-empty, since max() throws on an
     * empty list.
     */
    private fun setWaveform(voice: VoiceInfoUIModel) {
        val maxValue = voice.waveform.max().toFloat()
        waveformOffsets = voice.waveform.mapIndexed { index, amplitude ->
            val percent = if (maxValue == 0f) 0f else amplitude.toFloat() / maxValue
            val height = WAVEFORM_MAX_HEIGHT * percent
            val left = WAVEFORM_START + (index * WAVEFORM_HORIZONTAL_SPACE)
            RectF(
                left,
                WAVEFORM_TOP - height,
                left + getDp(2f),
                WAVEFORM_BOTTOM
            )
        }
    }

    /**
     * Moves the track point and recomputes the remaining-time label. Example: duration 60000 ms
     * with the clamped point halfway gives countedDuration 30000, so the label reads 00:30.
     */
    private fun onWaveformTouch(touchAtX: Float) {
        waveformTrackPointX = touchAtX

        voiceInfo?.let {
            val countedDuration = (it.duration.countMilliseconds() * waveformRelativeX / WAVEFORM_WIDTH)
                .toLong()

            timerText = formatDuration(
                (it.duration.countMilliseconds() - countedDuration).toDuration(DurationUnit.MILLISECONDS)
            )
        }
        invalidate()
    }

    /**
     * Always reports the fixed size and ignores the parent's measure specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(VIEW_WIDTH, VIEW_HEIGHT)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        recalculate()
        // Progress is first created here, on the first layout, because the lazy delegate is
        // touched here.
        progress.recalculate(PROGRESS_SIZE, PROGRESS_INDICATOR_WIDTH)
    }

    /**
     * Paint order is background circle, icon, progress ring, timer text, then bars.
     */
    override fun onDraw(canvas: Canvas) {
        if (showStateButtonBackground) {
            canvas.drawCircle(
                STATE_BUTTON_CENTER_X,
                STATE_BUTTON_CENTER_Y,
                STATE_BUTTON_BACKGROUND_RADIUS,
                stateButtonBackgroundPaint
            )
        }

        stateButtonIcon?.draw(canvas)

        if (isProgressVisible) {
            canvas.withTranslation(
                x = PROGRESS_START_OFFSET,
                y = PROGRESS_STOP_OFFSET
            ) {
                progress.onDraw(this)
            }
        }

        canvas.drawText(timerText, TIMER_TEXT_START_X, timerTextY, timerTextPaint)
        waveformOffsets.forEach { rect ->
            val paint = if (waveformTrackPointX > rect.left) waveformFilledPaint else waveformPaint
            canvas.drawRoundRect(rect, WAVEFORM_CORNER_RADIUS, WAVEFORM_CORNER_RADIUS, paint)
        }
    }

    private fun recalculate() {
        // Does nothing until both the state and the model are set.
        doOnNotNull(state, voiceInfo) { voiceState, voice ->
            when (voiceState) {
                is Voice.State.Uploading -> {
                    when (val localState = voiceState.local) {
                        is File.State.Local.Uploading -> {
                            stateButtonIcon = stateButtonCancelIcon
                            stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                            showStateButtonBackground = false
                            progress.setProgress(localState.progressInPercent)
                            isProgressVisible = true
                        }
                        is File.State.Local.UploadingWaiting -> {
                            stateButtonIcon = stateButtonCancelIcon
                            stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                            showStateButtonBackground = false
                            progress.startIndeterminate()
                            isProgressVisible = true
                        }
                        is File.State.Local.UploadingFailed -> {
                            stateButtonIcon = stateButtonRetryIcon
                            stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                            showStateButtonBackground = false
                            progress.stopAnimation()
                            isProgressVisible = false
                        }
                    }
                    // During transfers any playback animation is stopped and the track is rewound
                    // to the start.
                    waveformAnimator.cancel()
                    onWaveformTouch(WAVEFORM_START)
                }
                is Voice.State.Downloading -> {
                    when (val remoteState = voiceState.remote) {
                        is File.State.Remote.Downloading -> {
                            stateButtonIcon = stateButtonCancelIcon
                            stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                            showStateButtonBackground = false
                            progress.setProgress(remoteState.progressInPercent)
                            isProgressVisible = true
                        }
                        is File.State.Remote.DownloadingWaiting -> {
                            stateButtonIcon = stateButtonCancelIcon
                            stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                            showStateButtonBackground = false
                            progress.startIndeterminate()
                            isProgressVisible = true
                        }
                        is File.State.Remote.Idle -> {
                            stateButtonIcon = stateButtonDownloadIcon
                            stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                            showStateButtonBackground = false
                            progress.stopAnimation()
                            isProgressVisible = false
                        }
                    }
                    waveformAnimator.cancel()
                    onWaveformTouch(WAVEFORM_START)
                }
                is Voice.State.Idle -> {
                    stateButtonIcon = stateButtonPlayIcon
                    stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                    showStateButtonBackground = true
                    progress.stopAnimation()
                    isProgressVisible = false

                    // An Idle state after a pause keeps the paused position; in every other case
                    // the track resets to the start.
                    if (!waveformAnimator.isPaused) {
                        waveformAnimator.cancel()
                        onWaveformTouch(WAVEFORM_START)
                    }
                }
                is Voice.State.Paused -> {
                    stateButtonIcon = stateButtonPlayIcon
                    stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                    showStateButtonBackground = true
                    progress.stopAnimation()
                    isProgressVisible = false
                    // Pausing keeps the animator's current fraction, so a later Playing can
                    // continue from the same point.
                    waveformAnimator.pause()
                }
                is Voice.State.Playing -> {
                    stateButtonIcon = stateButtonPauseIcon
                    stateButtonIcon!!.bounds = getStateIconBounds(stateButtonIcon!!)
                    showStateButtonBackground = true
                    progress.stopAnimation()
                    isProgressVisible = false
                    waveformAnimator.cancel()
                    // Playback speed is folded into the interpolator, and the start fraction is
                    // divided by the same speed. Example: speed 2 with the track halfway starts at
                    // fraction 0.25, which the interpolator maps back to 0.5, so the bars resume
                    // where they were and then fill twice as fast over the full duration.
                    waveformAnimator.interpolator =
                        TimeInterpolator { input -> input * voiceState.speed.value }
                    waveformAnimator.duration = voice.duration.countMilliseconds()
                    waveformAnimator.setCurrentFraction(
                        waveformRelativeX / voiceState.speed.value / WAVEFORM_WIDTH
                    )
                    waveformAnimator.start()
                }
            }

            // Places the timer baseline so the text's vertical center sits half a text height
            // above the button's bottom edge.
            timerTextY = timerTextPaint.getTextBaselineByCenter(
                center = STATE_BUTTON_BOTTOM - timerTextPaint.getTextHeight() / 2
            )
        }
    }

    /**
     * Stops both animations so neither keeps invalidating a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        waveformAnimator.cancel()
        progress.stopAnimation()
    }

    /**
     * Centers the icon on the button using its intrinsic size. Example: a 24-wide icon gets left
     * at STATE_BUTTON_CENTER_X minus 12. Integer halving makes an odd width one pixel narrower.
     */
    private fun getStateIconBounds(drawable: Drawable): Rect {
        val halfWidth = drawable.intrinsicWidth / 2
        val halfHeight = drawable.intrinsicHeight / 2
        stateButtonRect.apply {
            left = (STATE_BUTTON_CENTER_X - halfWidth).toInt()
            top = (STATE_BUTTON_CENTER_Y - halfHeight).toInt()
            right = (STATE_BUTTON_CENTER_X + halfWidth).toInt()
            bottom = (STATE_BUTTON_CENTER_Y + halfHeight).toInt()
        }
        return stateButtonRect
    }

    /**
     * mutate() gives this view its own drawable state, so the tint does not spread to other users
     * of the same resource.
     */
    private fun getDrawable(@DrawableRes res: Int): Drawable {
        return ContextCompat.getDrawable(viewContext, res)!!
            .mutate()
            .apply {
                setTint(this@VoiceView.getColorFromAttr(R.attr.colorIconBasic))
            }
    }

    /**
     * Hours appear only when non-zero and are not padded. Examples: 65 s gives 01:05, and 3725 s
     * gives 1:02:05.
     */
    private fun formatDuration(input: Duration): String = buildString {
        input.toComponents { hour, minute, second, _ ->
            if (hour > 0) {
                append(hour)
                append(":")
            }

            append(minute.getFormatted()).append(":").append(second.getFormatted())
        }
    }

    /**
     * Pads single digits to two characters, so 5 becomes 05.
     */
    private fun Int.getFormatted(): String {
        return toString().padStart(length = 2, padChar = '0')
    }

    /**
     * Only Idle, Playing and Paused allow waveform seeking; a missing state counts as not
     * playable.
     */
    private fun isPlayable(state: Voice.State?): Boolean {
        return when (state) {
            is Voice.State.Idle, is Voice.State.Playing, is Voice.State.Paused -> true
            is Voice.State.Uploading, is Voice.State.Downloading -> false
            null -> false
        }
    }

    private fun ValueAnimator.isPlaying(): Boolean = isRunning && !isPaused

    private companion object {
        val VIEW_WIDTH = getDp(256)
        val VIEW_HEIGHT = getDp(58)
        val PADDING_LEFT = getDp(12)
        val PADDING_TOP = getDp(9)

        // state button
        val STATE_BUTTON_BACKGROUND_RADIUS = getDp(20f)
        /**
         * The button circle touches the left padding, and its center is one radius further right.
         */
        val STATE_BUTTON_CENTER_X = PADDING_LEFT + STATE_BUTTON_BACKGROUND_RADIUS
        /**
         * The button is vertically centered in the view.
         */
        val STATE_BUTTON_CENTER_Y = VIEW_HEIGHT / 2f
        val STATE_BUTTON_END = STATE_BUTTON_CENTER_X + STATE_BUTTON_BACKGROUND_RADIUS
        val STATE_BUTTON_BOTTOM = STATE_BUTTON_CENTER_Y + STATE_BUTTON_BACKGROUND_RADIUS

        // progress
        val PROGRESS_INDICATOR_WIDTH = getDp(2f)
        val PROGRESS_SIZE = getDp(32f)

        // timer text
        val TIMER_TEXT_START_X = STATE_BUTTON_END + getDp(8)

        // waveform lines
        val WAVEFORM_MIN_HEIGHT = getDp(2f)
        val WAVEFORM_MAX_HEIGHT = getDp(18)
        /**
         * The waveform starts a small gap after the button's right edge and ends short of the
         * view's right side.
         */
        val WAVEFORM_START = STATE_BUTTON_END + getDp(9)
        val WAVEFORM_END = VIEW_WIDTH.toFloat() - getDp(12f)
        val WAVEFORM_BOTTOM = getDp(30f)
        /**
         * Bar tops are measured up from here, so WAVEFORM_MIN_HEIGHT is the height of a silent
         * bar.
         */
        val WAVEFORM_TOP = WAVEFORM_BOTTOM - WAVEFORM_MIN_HEIGHT
        val WAVEFORM_WIDTH = WAVEFORM_END - WAVEFORM_START
        val WAVEFORM_HORIZONTAL_SPACE = getDp(4f)
        val WAVEFORM_CORNER_RADIUS = getDp(4f)

        // offset values
        val PROGRESS_START_OFFSET = STATE_BUTTON_CENTER_X - PROGRESS_SIZE / 2f
        val PROGRESS_STOP_OFFSET = STATE_BUTTON_CENTER_Y - PROGRESS_SIZE / 2f
    }
}
