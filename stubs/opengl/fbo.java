// Stand-in for the host program's framebuffer helper (the host is not available).
package opengl;

import static org.lwjgl.opengl.EXTFramebufferObject.*;

public class fbo {
	/** Throws unless the bound framebuffer is complete. */
	public static void checkFrameBufferStatus(int frameBuffer) {
		int status = glCheckFramebufferStatusEXT(GL_FRAMEBUFFER_EXT);
		if (status != GL_FRAMEBUFFER_COMPLETE_EXT)
			throw new RuntimeException("FrameBuffer " + frameBuffer + " is not complete: " + status);
	}
}
