/*
 * Reacts to a year wheel selection by storing the year, rebuilding the month wheel for that year's
 * allowed months, and then rebuilding the day wheel through DateTimePicker.updateDay. The month
 * range is minMonth..maxMonth for a one-year range, minMonth..12 in minYear, 1..maxMonth in
 * maxYear and 1..12 otherwise. The day bounds follow the same first-month and last-month rules as
 * MonthChangeListener.
 */
package com.norritix.zp.view.pickerview

import adapter.NumericWheelAdapter

import picker.OnItemSelectedListener

class YearChangeListener(private val picker: DateTimePicker) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        // The selected year is stored before anything else, because updateDay's callers and
        // getFormattedTime read selectedYear.
        val year = index + picker.minYear
        picker.selectedYear = year

        // The month position is read before the adapter is replaced, so it can be clamped to the
        // new month count.
        var currentItem = (picker.binding.monthWheel as DateWheelView).currentItem
        val minYear = picker.minYear
        val maxYear = picker.maxYear
        val minDay = picker.minDay
        val maxMonth = picker.maxMonth
        val minMonth = picker.minMonth

        if (minYear == maxYear) { // If the year range has only one year.
            (picker.binding.monthWheel as DateWheelView).adapter = NumericWheelAdapter(minMonth, maxMonth)

            // A position past the new range moves to the last month. For example, position 11
            // (December) in maxYear with maxMonth 6 becomes position 5 (June).
            if (currentItem > (picker.binding.monthWheel as DateWheelView).adapter!!.itemCount - 1) {
                currentItem = (picker.binding.monthWheel as DateWheelView).adapter!!.itemCount - 1
                (picker.binding.monthWheel as DateWheelView).currentItem = currentItem
            }

            // The wheel starts at minMonth here, so the position is shifted by it to get the month
            // number.
            val xMonth = currentItem + minMonth

            // When only one month is allowed, both the minDay and maxDay limits apply to it.
            if (minMonth == maxMonth) {
                DateTimePicker.updateDay(picker, year, xMonth, minDay, picker.maxDay)
            } else if (xMonth == minMonth) {
                DateTimePicker.updateDay(picker, year, xMonth, minDay, 31)
            } else if (xMonth == maxMonth) {
                DateTimePicker.updateDay(picker, year, xMonth, 1, picker.maxDay)
            } else {
                DateTimePicker.updateDay(picker, year, xMonth, 1, 31)
            }
        } else if (year == minYear) {
            (picker.binding.monthWheel as DateWheelView).adapter = NumericWheelAdapter(minMonth, 12)

            if (currentItem > (picker.binding.monthWheel as DateWheelView).adapter!!.itemCount - 1) {
                currentItem = (picker.binding.monthWheel as DateWheelView).adapter!!.itemCount - 1
                (picker.binding.monthWheel as DateWheelView).currentItem = currentItem
            }

            // In minYear the month wheel starts at minMonth, so only that first month keeps the
            // real minDay.
            val xMonth = currentItem + minMonth

            if (xMonth == minMonth) {
                DateTimePicker.updateDay(picker, year, xMonth, minDay, 31)
            } else {
                DateTimePicker.updateDay(picker, year, xMonth, 1, 31)
            }
        } else if (year == maxYear) {
            (picker.binding.monthWheel as DateWheelView).adapter = NumericWheelAdapter(1, maxMonth)

            if (currentItem > (picker.binding.monthWheel as DateWheelView).adapter!!.itemCount - 1) {
                currentItem = (picker.binding.monthWheel as DateWheelView).adapter!!.itemCount - 1
                (picker.binding.monthWheel as DateWheelView).currentItem = currentItem
            }

            // In maxYear the wheel starts at 1, and only maxMonth is capped at the picker's
            // maxDay.
            val xMonth = currentItem + 1

            if (xMonth == maxMonth) {
                DateTimePicker.updateDay(picker, year, xMonth, 1, picker.maxDay)
            } else {
                DateTimePicker.updateDay(picker, year, xMonth, 1, 31)
            }
        } else {
            (picker.binding.monthWheel as DateWheelView).adapter = NumericWheelAdapter(1, 12)
            // Middle years keep all twelve months, so the month position needs no clamping and
            // maps directly to month position + 1.
            DateTimePicker.updateDay(picker, year, (picker.binding.monthWheel as DateWheelView).currentItem + 1, 1, 31)
        }
    }
}
