package duration

@JvmInline
value class Duration internal constructor(internal val rawValue: Long) : Comparable<Duration> {
    override operator fun compareTo(other: Duration): Int {
        // Comparing as nanosecond doubles lets the two infinite markers order correctly against
        // finite durations.
        return toDouble(DurationUnit.NANOSECONDS).compareTo(other.toDouble(DurationUnit.NANOSECONDS))
    }

    fun toDouble(unit: DurationUnit): Double {
        return when (rawValue) {
            INFINITE -> Double.POSITIVE_INFINITY
            NEGATIVE_INFINITE -> Double.NEGATIVE_INFINITY
            else -> {
                // Shifting right by one drops the unit bit and leaves the stored magnitude; e.g.
                // rawValue 7 is 3 milliseconds.
                val value = (rawValue shr 1).toDouble()
                // The lowest bit tells the unit of the stored value: 0 for nanoseconds, 1 for milliseconds.
                val sourceUnit = if ((rawValue.toInt() and 1) == 0) {
                    DurationUnit.NANOSECONDS
                } else {
                    DurationUnit.MILLISECONDS
                }
                val target = unit.timeUnit
                val source = sourceUnit.timeUnit
                // A ratio of 0 means one source unit is smaller than one target unit, so the value
                // is divided by the reverse ratio instead.
                val ratio = target.convert(1L, source)
                if (ratio > 0L) value * ratio else value / source.convert(1L, target)
            }
        }
    }

    companion object {
        const val ZERO: Int = 0
        const val INFINITE: Long = Long.MAX_VALUE
        const val NEGATIVE_INFINITE: Long = -9223372036854775805L

        init {
            DurationJvm.flag
        }
    }
}
