// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: GL
// state switches.
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
	public static void enableScissorTest(final GL10 pGL) {
		pGL.glEnable(GL10.GL_SCISSOR_TEST);
	}

	public static void disableScissorTest(final GL10 pGL) {
		pGL.glDisable(GL10.GL_SCISSOR_TEST);
	}
}
