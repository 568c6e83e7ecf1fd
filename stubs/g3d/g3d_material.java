// Stand-in for the host program's material (the host is not available).
package g3d;

import static org.lwjgl.opengl.GL11.*;

import java.util.TreeMap;

import resource.resource_textureFile;

public class g3d_material {
	/** The program of shader_diego, whose deform uniforms g3d_player sets. */
	public static g3d_shaderprogram diegoshader;
	/** When set, every body draws with it. */
	public static g3d_material materialOverwrite;
	public g3d_shaderprogram shader;
	public float shininess;
	public boolean enableBlend, twosided, wireframe;
	String name;
	float[] color = { 1, 1, 1, 1 };
	/** Texture ID of each unit. */
	TreeMap<Integer, Integer> textures = new TreeMap<Integer, Integer>();

	public void setMultiTexture(int unit, int textureID) {
		textures.put(unit, textureID);
	}

	/** Colour, shininess, blend, culling unless two-sided, lines when wireframe (or wire), textures, program. */
	void bind(boolean wire) {
		glColor4f(color[0], color[1], color[2], color[3]);
		glMaterialf(GL_FRONT_AND_BACK, GL_SHININESS, shininess);
		if (enableBlend) {
			glEnable(GL_BLEND);
			glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		} else
			glDisable(GL_BLEND);
		if (twosided)
			glDisable(GL_CULL_FACE);
		else
			glEnable(GL_CULL_FACE);
		glPolygonMode(GL_FRONT_AND_BACK, wireframe || wire ? GL_LINE : GL_FILL);
		for (int unit : textures.keySet())
			resource_textureFile.bind(unit, textures.get(unit));
		if (shader != null)
			shader.bind();
	}
}
