/*
 * A RelativeLayout that shows up to six numeric wheels for year, month, day, hour, minute and
 * second, and reports the chosen time. The constructor inflates the layout and binds the six
 * wheels. It reads the display mode from XML and passes the binding and mode to a
 * PickerController. It then calls refreshWheels and pushes shared styling to every wheel. The
 * controller holds the year, month and day bounds, the styling values and the selected-time
 * string. refreshWheels reads those bounds and builds each wheel's range and current item from
 * selectedDate, or from the clock when none is set. setStarYear and setEndYear only write to the
 * controller and do not call refreshWheels.
 */
package com.norritix.zp.view.pickerview

import adapter.NumericWheelAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.norritix.zp.R
import com.norritix.zp.databinding.PickerViewBinding
import androidx.viewbinding.ViewBindings
import picker.DayWheelListener
import picker.PickerController
import picker.WheelUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimePickerView : RelativeLayout {
    /**
     * Owns the binding and all range and style state. It is assigned in the constructor before
     * refreshWheels runs, because refreshWheels reads controller.binding.
     */
    private lateinit var controller: PickerController
    /**
     * Starts as YEAR_MONTH_DAY and is overwritten only when the XML attribute holds 1 to 6.
     */
    private lateinit var displayMode: DisplayMode
    /**
     * Null means refreshWheels seeds the wheels from the current time instead.
     */
    private var selectedDate: Calendar? = null
    /**
     * The default of 7 is applied at the end of the constructor; setItemsVisibleCount keeps this
     * field and the controller in step.
     */
    private var itemsVisibleCount = 7

    /**
     * Both shorter constructors chain to the three-argument one. With null attrs, the
     * styled-attribute read falls back to its default of 2, so the mode stays YEAR_MONTH_DAY.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        displayMode = DisplayMode.YEAR_MONTH_DAY
        val view = LayoutInflater.from(context).inflate(R.layout.picker_view, this, false)
        addView(view)
        // 逐个查找滚轮，缺少时报告缺失的 ID
        var missingId = R.id.day
        val binding = run {
            val day = ViewBindings.findChildViewById(view, missingId) as DateWheelView? ?: return@run null
            missingId = R.id.hour
            val hour = ViewBindings.findChildViewById(view, missingId) as DateWheelView? ?: return@run null
            missingId = R.id.minute
            val minute = ViewBindings.findChildViewById(view, missingId) as DateWheelView? ?: return@run null
            missingId = R.id.month
            val month = ViewBindings.findChildViewById(view, missingId) as DateWheelView? ?: return@run null
            missingId = R.id.seconds
            val seconds = ViewBindings.findChildViewById(view, missingId) as DateWheelView? ?: return@run null
            missingId = R.id.year
            val year = ViewBindings.findChildViewById(view, missingId) as DateWheelView? ?: return@run null
            PickerViewBinding(view as LinearLayout, day, hour, minute, month, seconds, year)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimePickerView)
        when (typedArray.getInt(0, 2)) {
            1 -> displayMode = DisplayMode.ALL
            2 -> displayMode = DisplayMode.YEAR_MONTH_DAY
            3 -> displayMode = DisplayMode.HOURS_MINUTE
            4 -> displayMode = DisplayMode.MONTH_DAY_HOUR_MINUTE
            5 -> displayMode = DisplayMode.YEAR_MONTH
            6 -> displayMode = DisplayMode.YEAR_MONTH_DAY_HOUR_MINUTE
        }
        // The TypedArray must be recycled once its value has been read.
        typedArray.recycle()

        // Built only after displayMode is resolved, because the mode is fixed into the controller
        // here.
        controller = PickerController(binding, displayMode, 17, 20)
        // Runs before the labels and colours below. It also hides wheels according to the mode and
        // applies the text size.
        refreshWheels()
        // 设置标签
        binding.year.setLabel(binding.root.context.getString(R.string.year))
        binding.month.setLabel(binding.root.context.getString(R.string.month))
        binding.day.setLabel(binding.root.context.getString(R.string.day))
        binding.hour.setLabel(binding.root.context.getString(R.string.hour))
        binding.minute.setLabel(binding.root.context.getString(R.string.minute))
        binding.seconds.setLabel(binding.root.context.getString(R.string.second))
        // 设置内容
        controller.setCyclic(true)
        controller.dividerColor = Color.parseColor("#D9D9D9")
        binding.year.setDividerColor(controller.dividerColor)
        binding.month.setDividerColor(controller.dividerColor)
        binding.day.setDividerColor(controller.dividerColor)
        binding.hour.setDividerColor(controller.dividerColor)
        binding.minute.setDividerColor(controller.dividerColor)
        binding.seconds.setDividerColor(controller.dividerColor)
        // 设置item上下间距
        controller.lineSpacing = 1.6F
        binding.year.setLineSpacingMultiplier(controller.lineSpacing)
        binding.month.setLineSpacingMultiplier(controller.lineSpacing)
        binding.day.setLineSpacingMultiplier(controller.lineSpacing)
        binding.hour.setLineSpacingMultiplier(controller.lineSpacing)
        binding.minute.setLineSpacingMultiplier(controller.lineSpacing)
        binding.seconds.setLineSpacingMultiplier(controller.lineSpacing)
        // 设置被选择项item上下文字的颜色
        controller.textColorOut = Color.parseColor("#AEAEAE")
        binding.year.setTextColorOut(controller.textColorOut)
        binding.month.setTextColorOut(controller.textColorOut)
        binding.day.setTextColorOut(controller.textColorOut)
        binding.hour.setTextColorOut(controller.textColorOut)
        binding.minute.setTextColorOut(controller.textColorOut)
        binding.seconds.setTextColorOut(controller.textColorOut)
        // 被选择项的文字颜色
        controller.textColorCenter = Color.parseColor("#292929")
        binding.year.setTextColorCenter(controller.textColorCenter)
        binding.month.setTextColorCenter(controller.textColorCenter)
        binding.day.setTextColorCenter(controller.textColorCenter)
        binding.hour.setTextColorCenter(controller.textColorCenter)
        binding.minute.setTextColorCenter(controller.textColorCenter)
        binding.seconds.setTextColorCenter(controller.textColorCenter)
        // Center labels start off; setCenterLabel can turn them on later.
        controller.setCenterLabel(false)
        // 设置能够显示的item数量
        controller.setItemsVisibleCount(itemsVisibleCount)
    }

    fun setCyclic(isCyclic: Boolean) {
        this.controller.setCyclic(isCyclic)
    }

    fun setCenterLabel(isCenterLabel: Boolean) {
        controller.setCenterLabel(isCenterLabel)
    }

    /**
     * Stores the Calendar reference itself, not a copy, and rebuilds every wheel's range, position
     * and listener from it.
     */
    fun setDate(date: Calendar) {
        this.selectedDate = date
        refreshWheels()
    }

    /**
     * Changes only the controller's bound. The wheels keep their old range until refreshWheels
     * runs again, so call this before setDate.
     */
    fun setStarYear(startYear: Int) {
        this.controller.startYear = startYear
    }

    fun setEndYear(endYear: Int) {
        this.controller.endYear = endYear
    }

    /**
     * Updates both the field and the controller so the two stay in step.
     */
    fun setItemsVisibleCount(count: Int) {
        itemsVisibleCount = count
        this.controller.setItemsVisibleCount(count)
    }

    /**
     * Parses the controller's "yyyy-MM-dd HH:mm:ss" string. A null result or a ParseException
     * falls back to the current time; any other exception propagates.
     */
    fun getDate(): Date {
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
        return try {
            sd.parse(controller.getSelectedTime()) ?: Calendar.getInstance().time
        } catch (e: ParseException) {
            Calendar.getInstance().time
        }
    }

    /**
     * Reformats the selected "yyyy-MM-dd HH:mm:ss" string to "yyyy-MM-dd", dropping the time part.
     * Unlike getDate, it has no try/catch, so a ParseException reaches the caller.
     */
    fun getBirthday(): String {
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        var birthday: String? = format.format(sd.parse(controller.getSelectedTime()))
        if (birthday == null) {
            birthday = format.format(Calendar.getInstance().time)
        }
        return birthday
    }

    /**
     * Rebuilds every wheel in turn: the adapter range, the current item and the gravity, then the
     * listeners, the visibility for the mode and the text size.
     */
    private fun refreshWheels() {
        val currentCalendar = Calendar.getInstance()
        var currentYear: Int
        var currentMonth: Int
        var currentDay: Int
        var currentHour: Int
        var currentMinute: Int
        var currentSecond: Int
        // Calendar.MONTH counts from 0, while the month adapters count from 1. That is why the
        // code below adds 1 to currentMonth when it compares it with controller months.
        if (selectedDate == null) {
            currentCalendar.setTimeInMillis(System.currentTimeMillis())
            currentYear = currentCalendar[Calendar.YEAR]
            currentMonth = currentCalendar[Calendar.MONTH]
            currentDay = currentCalendar[Calendar.DAY_OF_MONTH]
            currentHour = currentCalendar[Calendar.HOUR_OF_DAY]
            currentMinute = currentCalendar[Calendar.MINUTE]
            currentSecond = currentCalendar[Calendar.SECOND]
        } else {
            currentYear = selectedDate!![Calendar.YEAR]
            currentMonth = selectedDate!![Calendar.MONTH]
            currentDay = selectedDate!![Calendar.DAY_OF_MONTH]
            currentHour = selectedDate!![Calendar.HOUR_OF_DAY]
            currentMinute = selectedDate!![Calendar.MINUTE]
            currentSecond = selectedDate!![Calendar.SECOND]
        }
        val binding = controller.binding
        controller.currentYear = currentYear
        // The year index is the offset from startYear; for example, a currentYear five years after
        // startYear selects item 5.
        binding.year.adapter = NumericWheelAdapter(controller.startYear, controller.endYear)
        binding.year.currentItem = currentYear - controller.startYear
        binding.year.gravity = controller.gravity
        // 月份
        if (controller.startYear == controller.endYear) {
            binding.month.adapter = NumericWheelAdapter(controller.startMonth, controller.endMonth)
            binding.month.currentItem = currentMonth + 1 - controller.startMonth
        } else if (currentYear == controller.startYear) {
            binding.month.adapter = NumericWheelAdapter(controller.startMonth, 12)
            binding.month.currentItem = currentMonth + 1 - controller.startMonth
        } else if (currentYear == controller.endYear) {
            binding.month.adapter = NumericWheelAdapter(1, controller.endMonth)
            binding.month.currentItem = currentMonth
        } else {
            // In any year strictly inside the range, all twelve months are offered.
            WheelUtils.setRange(1, 12, binding.month)
            binding.month.currentItem = currentMonth
        }
        binding.month.gravity = controller.gravity
        // 日期
        if (controller.startYear == controller.endYear && controller.startMonth == controller.endMonth) {
            // 起止年月相同：天数上限不超过当月天数
            val month = currentMonth + 1
            // When endDay exceeds the month length, it is clamped and written back to the
            // controller, so the smaller value persists into later refreshes.
            if (controller.bigMonths.contains(month.toString())) {
                if (controller.endDay > 31) {
                    controller.endDay = 31
                }
                binding.day.adapter = NumericWheelAdapter(controller.startDay, controller.endDay)
            } else if (controller.smallMonths.contains(month.toString())) {
                if (controller.endDay > 30) {
                    controller.endDay = 30
                }
                binding.day.adapter = NumericWheelAdapter(controller.startDay, controller.endDay)
            } else if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                if (controller.endDay > 29) {
                    controller.endDay = 29
                }
                binding.day.adapter = NumericWheelAdapter(controller.startDay, controller.endDay)
            } else {
                if (controller.endDay > 28) {
                    controller.endDay = 28
                }
                binding.day.adapter = NumericWheelAdapter(controller.startDay, controller.endDay)
            }
            // The index is the offset from startDay; with startDay 10 and day 15, it selects item
            // 5.
            binding.day.currentItem = currentDay - controller.startDay
        } else if (currentYear == controller.startYear && currentMonth + 1 == controller.startMonth) {
            // 起始年月：从起始日开始
            val month = currentMonth + 1
            if (controller.bigMonths.contains(month.toString())) {
                binding.day.adapter = NumericWheelAdapter(controller.startDay, 31)
            } else if (controller.smallMonths.contains(month.toString())) {
                binding.day.adapter = NumericWheelAdapter(controller.startDay, 30)
            } else if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                binding.day.adapter = NumericWheelAdapter(controller.startDay, 29)
            } else {
                binding.day.adapter = NumericWheelAdapter(controller.startDay, 28)
            }
            binding.day.currentItem = currentDay - controller.startDay
        } else if (currentYear == controller.endYear && currentMonth + 1 == controller.endMonth) {
            // 结束年月：到结束日为止
            val month = currentMonth + 1
            if (controller.bigMonths.contains(month.toString())) {
                if (controller.endDay > 31) {
                    controller.endDay = 31
                }
                binding.day.adapter = NumericWheelAdapter(1, controller.endDay)
            } else if (controller.smallMonths.contains(month.toString())) {
                if (controller.endDay > 30) {
                    controller.endDay = 30
                }
                binding.day.adapter = NumericWheelAdapter(1, controller.endDay)
            } else if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                if (controller.endDay > 29) {
                    controller.endDay = 29
                }
                binding.day.adapter = NumericWheelAdapter(1, controller.endDay)
            } else {
                if (controller.endDay > 28) {
                    controller.endDay = 28
                }
                binding.day.adapter = NumericWheelAdapter(1, controller.endDay)
            }
            binding.day.currentItem = currentDay - 1
        } else {
            val month = currentMonth + 1
            if (controller.bigMonths.contains(month.toString())) {
                WheelUtils.setRange(1, 31, binding.day)
            } else if (controller.smallMonths.contains(month.toString())) {
                WheelUtils.setRange(1, 30, binding.day)
            } else if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                WheelUtils.setRange(1, 29, binding.day)
            } else {
                WheelUtils.setRange(1, 28, binding.day)
            }
            binding.day.currentItem = currentDay - 1
        }
        binding.day.gravity = controller.gravity
        // The hour, minute and second ranges start at 0, so each value is also its item index.
        WheelUtils.setRange(0, 23, binding.hour)
        binding.hour.currentItem = currentHour
        binding.hour.gravity = controller.gravity
        WheelUtils.setRange(0, 59, binding.minute)
        binding.minute.currentItem = currentMinute
        binding.minute.gravity = controller.gravity
        WheelUtils.setRange(0, 59, binding.seconds)
        binding.seconds.currentItem = currentSecond
        binding.seconds.gravity = controller.gravity
        // 年
        binding.year.onItemSelectedListener = controller.yearSelectedListener
        // 月
        binding.month.onItemSelectedListener = controller.monthSelectedListener
        // 日
        binding.day.onItemSelectedListener = DayWheelListener(controller)
        // Only GONE is ever set here, never VISIBLE. ALL keeps the visibility from the layout, and
        // each other mode hides the wheels it does not show.
        when (controller.displayMode) {
            DisplayMode.ALL -> {}
            DisplayMode.YEAR_MONTH_DAY -> {
                binding.hour.visibility = View.GONE
                binding.minute.visibility = View.GONE
                binding.seconds.visibility = View.GONE
            }
            DisplayMode.YEAR_MONTH -> {
                binding.day.visibility = View.GONE
                binding.hour.visibility = View.GONE
                binding.minute.visibility = View.GONE
                binding.seconds.visibility = View.GONE
            }
            DisplayMode.YEAR_MONTH_DAY_HOUR_MINUTE -> binding.seconds.visibility = View.GONE
            DisplayMode.HOURS_MINUTE -> {
                binding.year.visibility = View.GONE
                binding.month.visibility = View.GONE
                binding.day.visibility = View.GONE
                binding.seconds.visibility = View.GONE
            }
            DisplayMode.MONTH_DAY_HOUR_MINUTE -> {
                binding.year.visibility = View.GONE
                binding.seconds.visibility = View.GONE
            }
        }
        // Text size is applied last, from the controller's current value.
        binding.year.textSize = controller.textSize
        binding.month.textSize = controller.textSize
        binding.day.textSize = controller.textSize
        binding.hour.textSize = controller.textSize
        binding.minute.textSize = controller.textSize
        binding.seconds.textSize = controller.textSize
    }

    /**
     * A constant's ordinal plus 1 equals the XML attribute value that selects it in the
     * constructor.
     */
    enum class DisplayMode {
        ALL, YEAR_MONTH_DAY, HOURS_MINUTE, MONTH_DAY_HOUR_MINUTE, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MINUTE
    }

    /** The wheels a picker shows (DateTimePicker's type; the same set as DisplayMode). */
    enum class Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINUTE, MONTH_DAY_HOUR_MINUTE, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MINUTE
    }
}
