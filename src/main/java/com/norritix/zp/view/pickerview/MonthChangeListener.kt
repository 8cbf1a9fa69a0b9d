/*
 * Reacts to a month wheel selection by choosing day bounds for the day wheel and passing them to
 * DateTimePicker.updateDay. The real minDay applies only in the first month of minYear. The
 * picker's maxDay applies only in the last month of maxYear. Otherwise the bounds are 1..31, which
 * updateDay trims to the month's length.
 */
package com.norritix.zp.view.pickerview

import picker.OnItemSelectedListener

class MonthChangeListener(private val picker: DateTimePicker) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        // Position 0 is month 1. This holds only while the month wheel starts at 1.
        val month = index + 1
        val minYear = picker.minYear
        val maxYear = picker.maxYear
        val maxMonth = picker.maxMonth
        val minMonth = picker.minMonth
        val minDay = picker.minDay

        if (minYear == maxYear) {
            // When there is a single year, the month wheel starts at minMonth, so the position is
            // shifted by it. With minMonth at 1, xMonth equals month.
            val xMonth = month + minMonth - 1

            if (minMonth == maxMonth) {
                DateTimePicker.updateDay(picker, picker.selectedYear, xMonth, minDay, picker.maxDay)
            } else if (minMonth == xMonth) {
                DateTimePicker.updateDay(picker, picker.selectedYear, xMonth, minDay, 31)
            } else if (maxMonth == xMonth) {
                DateTimePicker.updateDay(picker, picker.selectedYear, xMonth, 1, picker.maxDay)
            } else {
                DateTimePicker.updateDay(picker, picker.selectedYear, xMonth, 1, 31)
            }
        } else {
            // selectedYear is whatever YearChangeListener last stored, so the year-dependent
            // branches rely on a year having been selected first.
            val selectedYear = picker.selectedYear
            if (selectedYear == minYear) {
                val xMonth = month + minMonth - 1

                if (xMonth == minMonth) {
                    DateTimePicker.updateDay(picker, selectedYear, xMonth, minDay, 31)
                } else {
                    DateTimePicker.updateDay(picker, selectedYear, xMonth, 1, 31)
                }
            } else if (selectedYear == maxYear) {
                if (month == maxMonth) {
                    // In the last year, the month is read from the wheel's current position rather
                    // than from index.
                    DateTimePicker.updateDay(picker, selectedYear, (picker.binding.monthWheel as DateWheelView).currentItem + 1, 1, picker.maxDay)
                } else {
                    DateTimePicker.updateDay(picker, selectedYear, (picker.binding.monthWheel as DateWheelView).currentItem + 1, 1, 31)
                }
            } else {
                DateTimePicker.updateDay(picker, selectedYear, month, 1, 31)
            }
        }
    }
}
