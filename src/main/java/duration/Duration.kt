package duration

@JvmInline
value class Duration internal constructor(internal val rawValue: Long) : Comparable<Duration> {
    override operator fun compareTo(other: Duration): Int {
        // Values stored in the same unit compare by raw value; the two infinite markers are the
        // extreme millisecond values, so they order correctly against finite durations.
        val unitBit = rawValue.toInt() and 1
        if (unitBit == (other.rawValue.toInt() and 1)) return rawValue.compareTo(other.rawValue)
        return if (unitBit == 0) {
            compareNanosToMillis(rawValue shr 1, other.rawValue shr 1)
        } else {
            -compareNanosToMillis(other.rawValue shr 1, rawValue shr 1)
        }
    }

    private fun compareNanosToMillis(nanos: Long, millis: Long): Int {
        val nanosPerMilli = DurationUnit.NANOSECONDS.timeUnit.convert(1L, DurationUnit.MILLISECONDS.timeUnit)
        val wholeMillis = Math.floorDiv(nanos, nanosPerMilli)
        if (wholeMillis != millis) return wholeMillis.compareTo(millis)
        return Math.floorMod(nanos, nanosPerMilli).compareTo(0L)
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
