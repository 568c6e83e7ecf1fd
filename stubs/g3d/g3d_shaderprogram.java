// Stand-in for the host program's shader program (the host is not available).
package g3d;

import static org.lwjgl.opengl.ARBShaderObjects.*;

import java.util.HashMap;
import java.util.TreeMap;

import resource.resource_textureFile;

public class g3d_shaderprogram {
	/** The program in use, if one of these. */
	static g3d_shaderprogram bound;
	int program = glCreateProgramObjectARB();
	/** The attached shader of each stage. */
	HashMap<Integer, g3d_shader> stages = new HashMap<Integer, g3d_shader>();
	/** Texture ID and sampler name of each unit. */
	TreeMap<Integer, Object[]> textures = new TreeMap<Integer, Object[]>();

	/** Attaches s in place of the stage of its type and links. */
	public void changeShader(g3d_shader s) {
		g3d_shader old = stages.put(s.type, s);
		if (old != null)
			glDetachObjectARB(program, old.id);
		glAttachObjectARB(program, s.id);
		recompile();
	}

	public void recompile() {
		glLinkProgramARB(program);
		if (glGetObjectParameteriARB(program, GL_OBJECT_LINK_STATUS_ARB) == 0)
			System.out.println("link failed:\n" + glGetInfoLogARB(program, 10000));
	}

	public void bind() {
		glUseProgramObjectARB(program);
		bound = this;
		for (int unit : textures.keySet())
			bindTexture(unit);
	}

	public void unbind() {
		glUseProgramObjectARB(0);
		bound = null;
	}

	public int setUniformLocation(String name) {
		return glGetUniformLocationARB(program, name);
	}

	/** Whenever the program is bound, the texture is on that unit and the sampler reads it. */
	public void setMultiTexture(int unit, int textureID, String sampler) {
		textures.put(unit, new Object[] { textureID, sampler });
		if (bound == this)
			bindTexture(unit);
	}

	void bindTexture(int unit) {
		int id = (Integer) textures.get(unit)[0];
		resource_textureFile.bind(unit, id);
		glUniform1iARB(setUniformLocation((String) textures.get(unit)[1]), unit);
	}
}
