/*
 * Implements GSYVideoGLView.c_2 while declaring no members of its own.
 */
package video.gl;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

public final class GsyVideoGlStub implements GSYVideoGLView.c_2 {
}
