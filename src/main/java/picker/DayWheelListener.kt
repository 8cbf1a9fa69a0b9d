package picker

/**
 * The day wheel's listener of a TimePickerView. Choosing a day changes no other wheel, so it only
 * keeps the last index chosen.
 */
class DayWheelListener(private val controller: PickerController) : OnItemSelectedListener {
    var selectedIndex = 0
        private set

    override fun onItemSelected(index: Int) {
        selectedIndex = index
    }
}
