package price

import java.math.BigDecimal

/** A price in cents, shown in yuan without trailing zeros: 1250 → "12.5", 1200 → "12", 5 → "0.05". */
fun Int.formatPrice(): String = BigDecimal(this).movePointLeft(2).stripTrailingZeros().toPlainString()
