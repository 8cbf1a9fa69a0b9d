/*
 * Builds one sprite animation frame from either a JSON object or a protobuf FrameEntity,
 * normalising both into the same fields: alpha, layout size, a 3x3 affine Matrix, an optional clip
 * path and a list of shapes. Each value that is missing gets a default, so a frame can always be
 * built even from partial data.
 */
package app.svga.entity

import android.graphics.Matrix
import app.svga.util.SpriteSize
import com.opensource.svgaplayer.proto.FrameEntity
import org.json.JSONObject

class SpriteFrame {
    /**
     * Defaults to 0.0 in both constructors when the source has no alpha.
     */
    val alpha: Double
    /**
     * Stays 0 x 0 when the source has no layout.
     */
    var layoutSize = SpriteSize(0.0, 0.0)
    val transform: Matrix = Matrix()
    var shapes: List<SpriteShape> = emptyList()
    var clipPath: SpritePath? = null

    constructor(obj: JSONObject) {
        this.alpha = obj.optDouble("alpha", 0.0)
        obj.optJSONObject("layout")?.let { json ->
            val x = json.optDouble("x", 0.0)
            val y = json.optDouble("y", 0.0)
            val width = json.optDouble("width", 0.0)
            val height = json.optDouble("height", 0.0)
            this.layoutSize = SpriteSize(width, height)
        }
        obj.optJSONObject("transform")?.let { json ->
            val a = json.optDouble("a", 1.0)
            val b = json.optDouble("b", 0.0)
            val c = json.optDouble("c", 0.0)
            val d = json.optDouble("d", 1.0)
            val tx = json.optDouble("tx", 0.0)
            val ty = json.optDouble("ty", 0.0)
            // setValues takes the nine values in row-major order, so the rows are [a c tx], [b d
            // ty], [0 0 1] and a point (x, y) maps to (a*x + c*y + tx, b*x + d*y + ty); for
            // example, a=2, d=1, tx=10 maps (1, 1) to (12, 1).
            transform.setValues(
                floatArrayOf(
                    a.toFloat(),
                    c.toFloat(),
                    tx.toFloat(),
                    b.toFloat(),
                    d.toFloat(),
                    ty.toFloat(),
                    0.0f,
                    0.0f,
                    1.0f
                )
            )
        }
        // optString returns an empty string for a missing key, so the filter leaves clipPath null
        // in that case.
        obj.optString("clipPath")?.takeIf(String::isNotEmpty)?.let {
            this.clipPath = SpritePath(it)
        }
        obj.optJSONArray("shapes")?.let { array ->
            val list = mutableListOf<SpriteShape>()
            for (index in 0 until array.length()) {
                // Entries that are not JSON objects are skipped, so shapes can be shorter than the
                // array.
                array.optJSONObject(index)?.let { json ->
                    list.add(SpriteShape(json))
                }
            }
            shapes = list.toList()
        }
    }

    constructor(entity: FrameEntity) {
        this.alpha = entity.alpha?.toDouble() ?: 0.0
        entity.layout?.let { layout ->
            val x = layout.x ?: 0.0F
            val y = layout.y ?: 0.0F
            val width = layout.width ?: 0.0F
            val height = layout.height ?: 0.0F
            this.layoutSize = SpriteSize(width.toDouble(), height.toDouble())
        }
        // Any missing component falls back to the identity values, so an empty transform leaves
        // the matrix unchanged.
        entity.transform?.let { transform ->
            val a = transform.a ?: 1.0F
            val b = transform.b ?: 0.0F
            val c = transform.c ?: 0.0F
            val d = transform.d ?: 1.0F
            val tx = transform.tx ?: 0.0F
            val ty = transform.ty ?: 0.0F
            this.transform.setValues(
                floatArrayOf(
                    a,
                    c,
                    tx,
                    b,
                    d,
                    ty,
                    0.0f,
                    0.0f,
                    1.0f
                )
            )
        }
        entity.clipPath?.takeIf(String::isNotEmpty)?.let {
            this.clipPath = SpritePath(it)
        }
        // Maps each shape entity to exactly one SpriteShape, in order.
        this.shapes = entity.shapes.map { shapeEntity ->
            SpriteShape(shapeEntity)
        }
    }
}
