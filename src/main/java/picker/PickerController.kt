package picker

import adapter.NumericWheelAdapter
import android.graphics.Color
import android.view.Gravity
import com.norritix.zp.databinding.PickerViewBinding
import com.norritix.zp.view.pickerview.DateWheelView
import com.norritix.zp.view.pickerview.TimePickerView

/**
 * Holds the range, the style and the listeners of a TimePickerView's six wheels, keeps the month
 * and day wheels' ranges right when the year or month changes, and reads the chosen time.
 */
class PickerController(
    val binding: PickerViewBinding,
    val displayMode: TimePickerView.DisplayMode,
    val labelTextSize: Int,
    itemTextSize: Int,
) {
    var currentYear = 0
    var startYear = 1900
    var endYear = 2100
    var startMonth = 1
    var endMonth = 12
    var startDay = 1
    var endDay = 31
    var gravity = Gravity.CENTER
    var textSize = itemTextSize.toFloat()
    var dividerColor = Color.parseColor("#D9D9D9")
    var lineSpacing = 1.6f
    var textColorOut = Color.parseColor("#AEAEAE")
    var textColorCenter = Color.parseColor("#292929")

    /** Months with 31 days and with 30 days, as 1-based month numbers in text. */
    val bigMonths = listOf("1", "3", "5", "7", "8", "10", "12")
    val smallMonths = listOf("4", "6", "9", "11")

    private val wheels: List<DateWheelView>
        get() = listOf(binding.year, binding.month, binding.day, binding.hour, binding.minute, binding.seconds)

    /** The year wheel: the month range follows the year (startMonth in startYear, endMonth in endYear). */
    val yearSelectedListener = object : OnItemSelectedListener {
        override fun onItemSelected(index: Int) {
            currentYear = startYear + index
            val item = binding.month.currentItem
            val first = firstMonth()
            val last = if (currentYear == endYear) endMonth else 12
            WheelUtils.setRange(first, last, binding.month)
            binding.month.currentItem = item.coerceAtMost(last - first)
            updateDays()
        }
    }

    /** The month wheel: the day range follows the month. */
    val monthSelectedListener = object : OnItemSelectedListener {
        override fun onItemSelected(index: Int) {
            updateDays()
        }
    }

    private fun firstMonth(): Int = if (currentYear == startYear) startMonth else 1

    private fun selectedMonth(): Int = firstMonth() + binding.month.currentItem

    private fun firstDay(): Int =
        if (currentYear == startYear && selectedMonth() == startMonth) startDay else 1

    private fun updateDays() {
        val month = selectedMonth()
        val monthLength = when {
            bigMonths.contains(month.toString()) -> 31
            smallMonths.contains(month.toString()) -> 30
            currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0 -> 29
            else -> 28
        }
        val last = if (currentYear == endYear && month == endMonth) minOf(endDay, monthLength) else monthLength
        val first = firstDay()
        val item = binding.day.currentItem
        binding.day.adapter = NumericWheelAdapter(first, last)
        binding.day.currentItem = item.coerceAtMost(last - first)
    }

    fun setCyclic(cyclic: Boolean) {
        wheels.forEach { it.cyclic = cyclic }
    }

    /** With a centre label only the selected item shows its unit (year, month …). */
    fun setCenterLabel(centerLabel: Boolean) {
        wheels.forEach { it.labelsEnabled = centerLabel }
    }

    fun setItemsVisibleCount(count: Int) {
        wheels.forEach { it.setItemsVisibleCount(count) }
    }

    /** The chosen time as yyyy-MM-dd HH:mm:ss. */
    fun getSelectedTime(): String {
        val year = startYear + binding.year.currentItem
        val month = selectedMonth()
        val day = firstDay() + binding.day.currentItem
        return String.format(
            java.util.Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d",
            year, month, day, binding.hour.currentItem, binding.minute.currentItem, binding.seconds.currentItem
        )
    }
}
