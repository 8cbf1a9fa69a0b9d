package picker

/** Told the index of the item a wheel settles on. */
interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
