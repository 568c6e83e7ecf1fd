/*
 * Base class for the shader plugins: init and render do nothing, and the public myshader and
 * currentmaterial fields hold the program and material that subclasses work with.
 */
package plugins.shader_default;

import g3d.g3d_material;
import g3d.g3d_shaderprogram;

import plug.plugin;
import plug.pluginIF;

public class shader_default extends plugin implements pluginIF{
	public g3d_shaderprogram myshader;
	public g3d_material currentmaterial;
	
	public String getName() {
		return "shader_default";
	}

	public String getAuthor() {
		return "pandur";
	}

	public float getVersion() {
		return 1.5f;
	}

	public void init() {
	}

	public void render() {
	}
}
