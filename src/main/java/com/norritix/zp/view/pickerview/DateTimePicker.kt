/*
 * Holds the range limits, the selection state and the display settings for six wheels (year,
 * month, day, hour, minute and second) taken from a binding. It formats their positions as a
 * date-time string. YearChangeListener and MonthChangeListener each keep this picker. On a
 * selection they read its limits and selectedYear and call updateDay, which rebuilds the day wheel
 * for the chosen month and year. The year listener also rebuilds the month wheel first.
 */
package com.norritix.zp.view.pickerview

import adapter.NumericWheelAdapter

import ui.binding.ActivityAddressEditBinding

/**
 * Every wheel is cast to DateWheelView at each use, so a wheel of another type throws
 * ClassCastException the first time it is touched.
 */
class DateTimePicker(internal val binding: ActivityAddressEditBinding, val type: TimePickerView.Type) {
    val labelTextSize = 17
    val itemTextSize = 20
    // Font sizes.
    private val longMonths = arrayOf("1", "3", "5", "7", "8", "10", "12").toList()
    private val shortMonths = arrayOf("4", "6", "9", "11").toList()
    // String with months that have 30 and 31 days.
    var minYear = 1900
    var maxYear = 2100
    // Limits.
    val minMonth = 1
    val maxMonth = 12

    val minDay = 1

    /**
     * maxDay caps the day wheel only in the last month of maxYear, or when minYear equals maxYear
     * and minMonth equals maxMonth.
     */
    var maxDay = 31

    /**
     * Starts at 0 and is set only by YearChangeListener. Before the first year selection,
     * getFormattedTime takes the branch for a year other than minYear.
     */
    var selectedYear = 0
    // Currently selected year.
    var selectedHour = 0

    var selectedMinute = 0

    var selectedSecond = 0

    var lineSpacingMultiplier = 1.6f

    var visibleItemCount = 7

    /**
     * The listeners read the limits when an item is selected, not at construction, so later
     * changes to minYear or maxYear are seen.
     */
    val yearListener = YearChangeListener(this)
    val monthListener = MonthChangeListener(this)

    /**
     * Returns the date assigned to the wheels as text in the form
     * year-month-day hour:minute:second.
     *
     * @return String containing the date in the form year-month-day hour:minute:second.
     */
    fun getFormattedTime(): String {
        return StringBuffer().apply {
            // The output is not zero padded. With minYear 2000 and wheel positions 24, 2, 4, 9, 5
            // and 0 for year through second, the result is "2024-3-5 9:5:0". Because minMonth and
            // minDay are fixed at 1, all three branches yield the same text.
            if (selectedYear == minYear) {
                val xMonth = (binding.monthWheel as DateWheelView).currentItem + minMonth

                if (xMonth == minMonth) {
                    append((binding.yearWheel as DateWheelView).currentItem + minYear)
                        .append("-")
                        .append((binding.monthWheel as DateWheelView).currentItem + minMonth)
                        .append("-")
                        .append((binding.dayWheel as DateWheelView).currentItem + minDay)
                        .append(" ")
                        .append((binding.hourWheel as DateWheelView).currentItem)
                        .append(":")
                        .append((binding.minuteWheel as DateWheelView).currentItem)
                        .append(":")
                        .append((binding.secondWheel as DateWheelView).currentItem)
                } else {
                    append((binding.yearWheel as DateWheelView).currentItem + minYear)
                        .append("-")
                        .append((binding.monthWheel as DateWheelView).currentItem + minMonth)
                        .append("-")
                        .append((binding.dayWheel as DateWheelView).currentItem + 1)
                        .append(" ")
                        .append((binding.hourWheel as DateWheelView).currentItem)
                        .append(":")
                        .append((binding.minuteWheel as DateWheelView).currentItem)
                        .append(":")
                        .append((binding.secondWheel as DateWheelView).currentItem)
                }
            } else {
                append((binding.yearWheel as DateWheelView).currentItem + minYear)
                    .append("-")
                    .append((binding.monthWheel as DateWheelView).currentItem + 1)
                    .append("-")
                    .append((binding.dayWheel as DateWheelView).currentItem + 1)
                    .append(" ")
                    .append((binding.hourWheel as DateWheelView).currentItem)
                    .append(":")
                    .append((binding.minuteWheel as DateWheelView).currentItem)
                    .append(":")
                    .append((binding.secondWheel as DateWheelView).currentItem)
            }
        }.toString()
    }

    /**
     * Sets the labels flag on every wheel.
     *
     * @param enabled Value given to each wheel.
     */
    fun setLabelsEnabled(enabled: Boolean) {
        binding.run {
            (dayWheel as DateWheelView).labelsEnabled = enabled
            (monthWheel as DateWheelView).labelsEnabled = enabled
            (yearWheel as DateWheelView).labelsEnabled = enabled

            (hourWheel as DateWheelView).labelsEnabled = enabled
            (minuteWheel as DateWheelView).labelsEnabled = enabled
            (secondWheel as DateWheelView).labelsEnabled = enabled
        }
    }

    /**
     * Sets whether every wheel is cyclic.
     */
    fun setCyclic(cyclic: Boolean) {
        binding.run {
            (yearWheel as DateWheelView).cyclic = cyclic
            (monthWheel as DateWheelView).cyclic = cyclic
            (dayWheel as DateWheelView).cyclic = cyclic

            (hourWheel as DateWheelView).cyclic = cyclic
            (minuteWheel as DateWheelView).cyclic = cyclic
            (secondWheel as DateWheelView).cyclic = cyclic
        }
    }

    /**
     * Set the number of items that will be seen when the picker is represented.
     *
     * @param visibleCount
     * Number of visible items.
     */
    fun setItemsVisibleCount(visibleCount: Int) {
        // The count is stored first, so visibleItemCount always reflects the last value applied to
        // the wheels.
        visibleItemCount = visibleCount
        val itemsVisible = visibleItemCount

        binding.run {
            (yearWheel as DateWheelView).setItemsVisibleCount(itemsVisible)
            (monthWheel as DateWheelView).setItemsVisibleCount(itemsVisible)
            (dayWheel as DateWheelView).setItemsVisibleCount(itemsVisible)

            (hourWheel as DateWheelView).setItemsVisibleCount(itemsVisible)
            (minuteWheel as DateWheelView).setItemsVisibleCount(itemsVisible)
            (secondWheel as DateWheelView).setItemsVisibleCount(itemsVisible)
        }
    }

    companion object {
        /**
         * Updates the days WheelView to set the maximum number assigned depending on the month and if the
         * year is leap or not.
         *
         * @param year Current selected year.
         * @param month Current selected month.
         * @param minD First day that can be assigned.
         * @param maxD Maximum day that can be assigned.
         */
        @JvmStatic
        fun updateDay(picker: DateTimePicker, year: Int, month: Int, minD: Int, maxD: Int) {
            // The position is captured before the adapter is replaced, so it can be clamped to the
            // new day count afterwards.
            val currentDay = (picker.binding.dayWheel as DateWheelView).currentItem

            when {
                // maxD is trimmed to the month's length, while minD is used as given. For month 2,
                // the year 2024 gives days 1..29 and the year 1900 gives 1..28, because 1900 is
                // divisible by 100 but not by 400.
                picker.longMonths.contains(month.toString()) -> (picker.binding.dayWheel as DateWheelView).adapter = NumericWheelAdapter(minD, if (maxD > 31) 31 else maxD)
                picker.shortMonths.contains(month.toString()) -> (picker.binding.dayWheel as DateWheelView).adapter = NumericWheelAdapter(minD, if (maxD > 30) 30 else maxD)
                else -> {
                    // Checking the leap year.
                    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                        (picker.binding.dayWheel as DateWheelView).adapter = NumericWheelAdapter(minD, if (maxD > 29) 29 else maxD)
                    } else {
                        (picker.binding.dayWheel as DateWheelView).adapter = NumericWheelAdapter(minD, if (maxD > 28) 28 else maxD)
                    }
                }
            }

            // A position past the new range moves to the last day. For example, position 30 (day
            // 31) becomes position 29 when the month changes to April with bounds 1..30.
            if (currentDay > (picker.binding.dayWheel as DateWheelView).adapter!!.itemCount - 1) {
                (picker.binding.dayWheel as DateWheelView).currentItem = (picker.binding.dayWheel as DateWheelView).adapter!!.itemCount - 1
            }
        }
    }
}
