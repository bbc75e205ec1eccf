/*
 * Draws one row of a timetable grid on a Canvas, sized from the screen metrics read when the view
 * is built. bindRow must run before drawing. It stores the row's title, the "HH:mm" column times
 * and the class spans, and from the first two times it works out the column width and a
 * pixels-per-millisecond scale. onDraw then draws either a header row of time labels, or grid
 * lines and a rounded bar for each span, using the paints made in bindRow. bindRowWithOffset is
 * the same bind with the bars shifted one column right.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.DisplayMetrics
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min

class ScheduleRowView(context: Context) : View(context) {

    fun bindRow(
        rowTitle: String,
        scheduleTimes: List<String>,
        durations: Array<Triple<String, String, String>>,
        isHeaderRow: Boolean,
        offset: Boolean,
        bottomDivider: Boolean
    ) {
        this.rowTitle = rowTitle
        this.scheduleTimes = scheduleTimes
        this.durations = durations
        headerRow = isHeaderRow
        showOffset = offset
        showBottomDivider = bottomDivider
        // The row is split into the time columns plus two more. For example, with a 1080 px width
        // and 7 times, each column is 1080 / 9 = 120 px.
        slotWidth = rowWidth / (scheduleTimes.size + 2)
        timeFormatter.parse(scheduleTimes[0]).let { startTime ->
            startMillis = startTime!!.time
            // The gap between the first two times sets the scale. With "08:00" and "09:00", 120 px
            // over 3,600,000 ms is about 0.0000333 px per ms. At least two times are needed, or
            // this throws.
            pixelsPerMillis = slotWidth / (timeFormatter.parse(scheduleTimes[1])!!.time - startMillis)
        }
        timeSlotCount = scheduleTimes.size
        // With no title there is no title column. The width becomes rowWidth / (size + 1), the
        // scale is worked out again from that width, and one fewer vertical line is drawn.
        if (rowTitle.isEmpty()) {
            slotWidth = rowWidth / (scheduleTimes.size + 1)
            timeFormatter.parse(scheduleTimes[1]).let { startTime ->
                pixelsPerMillis = slotWidth / (startTime!!.time - startMillis)
            }
            timeSlotCount = scheduleTimes.size - 1
        }
        // One paint is added per span, in span order, so a span's index picks its color in onDraw.
        // A color code that can't be parsed gives black.
        for ((_, _, slotColorCode) in durations) {
            slotPaints.add(Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = try {
                    Color.parseColor(slotColorCode)
                } catch (e: Exception) {
                    Color.BLACK
                }
            })
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (headerRow) {
            // Without a title, the labels are centred in columns starting from x = 0. With a
            // title, the title takes the first column and the times start one column in.
            if (rowTitle.isEmpty()) {
                var x = 0f
                for (c in scheduleTimes) {
                    canvas.drawText(c, slotWidth / 2f + x, rowHeight / 1.5f, textPaint)
                    x += slotWidth
                }
            } else {
                canvas.drawText(rowTitle, slotWidth / 2f, rowHeight / 1.5f, textPaint)
                var x = slotWidth
                for (c in scheduleTimes) {
                    canvas.drawText(c, slotWidth / 2f + x, rowHeight / 1.5f, textPaint)
                    x += slotWidth
                }
            }
        } else {
            canvas.drawText(rowTitle, slotWidth / 2f, rowHeight / 1.5f, textPaint)
            // The top line is drawn on every data row. The bottom line is drawn only when
            // requested, one pixel up so it stays inside the view.
            canvas.drawLine(0f, 0f, rowWidth, 0f, horizontalLinePaint)
            var x = slotWidth
            for (i in 0 until timeSlotCount) {
                canvas.drawLine(x, 0f, x, rowHeight, verticalLinePaint)
                x += slotWidth
            }
            if (showBottomDivider) {
                canvas.drawLine(0f, rowHeight - 1f, rowWidth, rowHeight - 1f, horizontalLinePaint)
            }

            // An offset row moves every bar right by one column.
            val offset = if (showOffset) slotWidth else 0f
            var slotIndex = 0
            for ((startTime, endTime) in durations) {
                val date = timeFormatter.parse(startTime)
                val duration = timeFormatter.parse(endTime)!!.time - date!!.time
                // Bars are placed by time since the first column time. With "08:00" as the start
                // and 120 px per hour, a 09:30 start sits 90 min × 2 px/min = 180 px in.
                val startX = offset + (date.time - startMillis) * pixelsPerMillis
                // Each bar runs vertically from one third to two thirds of the row height.
                val rect = RectF(
                    startX,
                    0f + rowHeight / 3,
                    startX + duration * pixelsPerMillis,
                    0f + rowHeight / 1.5f
                )
                canvas.drawRoundRect(
                    rect,
                    15f,
                    15f,
                    if (slotIndex in 0..slotPaints.lastIndex) slotPaints[slotIndex] else defaultSlotPaint
                )
                slotIndex++
            }
        }
    }

    /**
     * The desired size is the screen-based row size. An exact spec wins, and an AT_MOST spec caps
     * the desired size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = rowWidth.toInt()
        val desiredHeight = rowHeight.toInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int
        val height: Int
        // Measure width
        width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            else -> desiredWidth
        }
        // Measure height
        height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            else -> desiredHeight
        }
        setMeasuredDimension(width, height)
    }

    /**
     * bindRowWithOffset binds a row with offset set to true. It is exposed as a static method for
     * callers outside Kotlin.
     */
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun bindRowWithOffset(
            scheduleRow: ScheduleRowView,
            rowTitle: String,
            scheduleTimes: List<String>,
            durations: Array<Triple<String, String, String>>,
            isHeaderRow: Boolean,
            hasBottomDivider: Boolean
        ) = scheduleRow.bindRow(
            rowTitle, scheduleTimes, durations, isHeaderRow, offset = true, hasBottomDivider
        )
    }

    private val defaultSlotPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.parseColor(ScheduleDefaults.defaultColor())
        }
    }

    private var rowTitle = ""
    private var scheduleTimes: List<String> = emptyList()
    private var durations: Array<Triple<String, String, String>> = emptyArray()
    private val slotPaints = ArrayList<Paint>()

    private val displayMetrics = DisplayMetrics()

    private val verticalLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.contrastSecondary)
        }
    }
    private val horizontalLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.contrastSecondary)
        }
    }
    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.contrastPrimary)
            textSize = resources.getDimension(R.dimen.ScheduleRowViewHeaderTextSize)
            typeface = ResourcesCompat.getFont(context, R.font.cloud_semi_bold)
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * These values are set by bindRow. Before it runs they stay at zero, so nothing is laid out.
     */
    private var slotWidth = 0f
    private var pixelsPerMillis = 0f
    private var startMillis = 0L
    private var timeSlotCount = 0
    /**
     * Times are parsed as 24-hour "HH:mm" in the device locale. Only the gaps between parsed times
     * matter here.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    private var rowWidth = 0f
    private var rowHeight = 0f
    private var headerRow = false
    private var showOffset = false
    private var showBottomDivider = false

    /**
     * The context must be an Activity or this cast throws. The row takes the full screen width and
     * 1/28 of the screen height, e.g. 2240 / 28 = 80 px.
     */
    init {
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        rowWidth = displayMetrics.widthPixels.toFloat()
        rowHeight = displayMetrics.heightPixels / 28f
    }
}
