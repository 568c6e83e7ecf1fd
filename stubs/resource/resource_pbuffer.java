// Stand-in for the host program's render target (the host is not available).
package resource;

import opengl.common_2;

/** An empty rectangle texture of the context size times fakeMS. */
public class resource_pbuffer extends resource_textureFile {
	public resource_pbuffer() {
		super(common_2.currentContextWidth * common_2.fakeMS, common_2.currentContextHeight * common_2.fakeMS);
	}
}
