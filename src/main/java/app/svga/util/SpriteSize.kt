package app.svga.util

/** The size of a sprite frame's layout box. */
data class SpriteSize(val width: Double, val height: Double)
