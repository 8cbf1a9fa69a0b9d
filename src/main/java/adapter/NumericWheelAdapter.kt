package adapter

/** The whole numbers minValue..maxValue (both included) as the items of a wheel. */
class NumericWheelAdapter(val minValue: Int, val maxValue: Int) {

    val itemCount: Int
        get() = maxValue - minValue + 1

    fun getItem(index: Int): Int = if (index in 0 until itemCount) minValue + index else 0

    fun indexOf(value: Int): Int = value - minValue
}
