// Stand-in for SVGAPlayer's protobuf FrameEntity (com.opensource.svgaplayer.proto), which no
// registry serves (it is on JitPack only). Plain data with the fields app/svga/entity/SpriteFrame.kt
// reads; every field but shapes may be null, as in the protobuf message.
package com.opensource.svgaplayer.proto;

import java.util.Collections;
import java.util.List;

/** One frame of an SVGA sprite: opacity, bounds, transform, clip path and shapes. */
public final class FrameEntity {
    public final Float alpha;
    public final Layout layout;
    public final Transform transform;
    public final String clipPath;
    public final List<ShapeEntity> shapes;

    public FrameEntity(Float alpha, Layout layout, Transform transform, String clipPath,
                       List<ShapeEntity> shapes) {
        this.alpha = alpha;
        this.layout = layout;
        this.transform = transform;
        this.clipPath = clipPath;
        this.shapes = shapes == null ? Collections.emptyList() : shapes;
    }
}
