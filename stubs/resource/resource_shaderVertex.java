// Stand-in for the host program's vertex shader resource (the host is not available).
package resource;

import static org.lwjgl.opengl.ARBVertexShader.GL_VERTEX_SHADER_ARB;

public class resource_shaderVertex extends resource_shader {
	public resource_shaderVertex() {
		this(null);
	}

	public resource_shaderVertex(String path) {
		super(GL_VERTEX_SHADER_ARB, path);
	}
}
