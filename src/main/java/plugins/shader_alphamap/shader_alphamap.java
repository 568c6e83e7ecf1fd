/*
 * On its first render, builds a shader program from the alphamap vertex and fragment sources in
 * the shader directory. Later renders put a changed colour texture on unit 0 and a changed alpha
 * map on unit 1. While a material is attached, every frame marks it as blended and two-sided. init
 * only sets the type of both texture inputs; the program lives in myshader, inherited from
 * shader_default.
 */
package plugins.shader_alphamap;

import g3d.g3d_shaderprogram;

import opengl.common_2;

import org.lwjgl.opengl.ARBShaderObjects;

import plug.pluginIF;

import plugins.shader_default.shader_default;

import resource.resource_shaderFragment;
import resource.resource_shaderVertex;
import resource.resource_textureFile;

import vsysTypes.vKFFloat;
import vsysTypes.vResource;

public class shader_alphamap extends shader_default implements pluginIF{
	public vResource texture, alphamap;
	public vKFFloat blend_color, blend_env;


	@Override
	public String getName() {
		return "shader alphamap";
	}

	@Override
	public String getAuthor() {
		return "pandur";
	}

	@Override
	public float getVersion() {
		return 1;
	}


	/**
	 * True until the first render has built the program.
	 */
	boolean init=true;
	@Override
	public void init() {
		texture.setResourceType(new resource_textureFile());
		alphamap.setResourceType(new resource_textureFile());
		
	}

	int textureID=-1;
	resource_shaderFragment rsh2;

	/**
	 * Looked up once, right after the program is built.
	 */
	int location_blend_color=-1, location_blend_env=-1;

	@Override
	public void render() {
		if(init) {

			myshader=new g3d_shaderprogram();
			resource_shaderVertex rsh=(resource_shaderVertex) common_2.resman.add(common_2.getShaderDir(),"shader_alphamap.vs");
			rsh2=(resource_shaderFragment) common_2.resman.add(common_2.getShaderDir(),"shader_alphamap.fs");
			rsh.load();rsh2.load();

			// Fragment stage goes in before vertex, both from resources loaded just above.
			myshader.changeShader(rsh2.shader);		
			myshader.changeShader(rsh.shader);		

			init=false;
			location_blend_color=myshader.setUniformLocation("blend_color");
			location_blend_env=myshader.setUniformLocation("blend_env");

			// Points the colorMap sampler at unit 0, the unit the colour texture is given below.
			ARBShaderObjects.glUniform1iARB(myshader.setUniformLocation("colorMap"), 0);

		}

		if(myshader==null) return;

		// A change to a null resource is ignored, leaving the earlier texture on its unit.
		if(texture.wasChanged()) {
			resource_textureFile tf=(resource_textureFile) texture.getResource();
			if(tf!=null) {
				myshader.setMultiTexture(0, tf.getID(), "colorMap");
			}
		}

		if(alphamap.wasChanged()) {
			resource_textureFile tf=(resource_textureFile) alphamap.getResource();
			if(tf!=null) {
				myshader.setMultiTexture(1, tf.getID(), "alphaMap");
			}
		}

		// Reapplied on every frame while a material is set.
		if(currentmaterial!=null) {
			currentmaterial.enableBlend=true;
			currentmaterial.twosided=true;

		}

	}
	
}
