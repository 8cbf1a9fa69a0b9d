// Stand-in for SVGAPlayer's protobuf Layout (com.opensource.svgaplayer.proto), which no registry
// serves (it is on JitPack only). Plain data: the fields app/svga/entity/SpriteFrame.kt reads from
// FrameEntity.layout.
package com.opensource.svgaplayer.proto;

/** A frame's bounds; null fields were absent. */
public final class Layout {
    public final Float x;
    public final Float y;
    public final Float width;
    public final Float height;

    public Layout(Float x, Float y, Float width, Float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
