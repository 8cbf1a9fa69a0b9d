// Stand-in for SVGAPlayer's protobuf Transform (com.opensource.svgaplayer.proto), which no
// registry serves (it is on JitPack only). Plain data: the fields app/svga/entity/SpriteFrame.kt
// reads from FrameEntity.transform.
package com.opensource.svgaplayer.proto;

/** A 2D affine transform x' = a*x + c*y + tx, y' = b*x + d*y + ty; null fields were absent. */
public final class Transform {
    public final Float a;
    public final Float b;
    public final Float c;
    public final Float d;
    public final Float tx;
    public final Float ty;

    public Transform(Float a, Float b, Float c, Float d, Float tx, Float ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.tx = tx;
        this.ty = ty;
    }
}
