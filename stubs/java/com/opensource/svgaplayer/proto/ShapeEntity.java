// Stand-in for SVGAPlayer's protobuf ShapeEntity (com.opensource.svgaplayer.proto), which no
// registry serves (it is on JitPack only). app/svga/entity/SpriteFrame.kt only passes each one of
// FrameEntity.shapes on to its SpriteShape (a class missing from the tree), so it has no fields.
package com.opensource.svgaplayer.proto;

public final class ShapeEntity {
}
