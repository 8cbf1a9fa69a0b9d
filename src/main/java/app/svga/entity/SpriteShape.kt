package app.svga.entity

import com.opensource.svgaplayer.proto.ShapeEntity
import org.json.JSONObject

/**
 * One shape of a sprite frame. SpriteFrame only lists them, so a shape keeps its kind as SVGA names
 * it ("shape", "rect", "ellipse", "keep") and its arguments (the path "d", or x, y, width, height,
 * radius …) as given.
 */
class SpriteShape {
    val type: String
    val args: Map<String, Any?>

    constructor(obj: JSONObject) {
        type = obj.optString("type")
        args = obj.optJSONObject("args")?.let { json ->
            json.keys().asSequence().associateWith { json.opt(it) }
        } ?: emptyMap()
    }

    /** The stand-in proto shape carries no fields, so its kind and arguments are empty. */
    constructor(entity: ShapeEntity) {
        type = ""
        args = emptyMap()
    }
}

/** A frame's clip path, as the SVG path data it is given in. */
class SpritePath(val path: String)
