// Stand-in for the host program's fragment shader resource (the host is not available).
package resource;

import static org.lwjgl.opengl.ARBFragmentShader.GL_FRAGMENT_SHADER_ARB;

public class resource_shaderFragment extends resource_shader {
	public resource_shaderFragment() {
		this(null);
	}

	public resource_shaderFragment(String path) {
		super(GL_FRAGMENT_SHADER_ARB, path);
	}
}
