/*
 * On its first render, builds a shader program from the cubemap vertex and fragment sources and
 * sets the colorMap sampler to unit 0. After that, while a material is attached, a changed
 * non-null cubemap texture is placed in that material's unit 0, and the cubeMap sampler is also
 * pointed at unit 0.
 */
package plugins.shader_cubemap;

import g3d.g3d_shaderprogram;

import opengl.common_2;

import org.lwjgl.opengl.ARBShaderObjects;

import plug.pluginIF;

import plugins.shader_default.shader_default;

import resource.resource_shaderFragment;
import resource.resource_shaderVertex;
import resource.resource_textureFile;

import vsysTypes.vResource;

public class shader_cubemap extends shader_default implements pluginIF{
	public vResource texture, cubemap;
	@Override
	public String getName() {
		return "shader cubemap";
	}

	@Override
	public String getAuthor() {
		return "pandur";
	}

	@Override
	public float getVersion() {
		return 1;
	}


	boolean init=true;
	@Override
	public void init() {
		texture.setResourceType(new resource_textureFile());
		cubemap.setResourceType(new resource_textureFile());
		
	}

	int textureID=-1;
	resource_shaderFragment rsh2;

	@Override
	public void render() {
		update();
		if(init) {

			myshader=new g3d_shaderprogram();
			resource_shaderVertex rsh=(resource_shaderVertex) common_2.resman.add(common_2.getShaderDir(),"shader_cubemap.vs");
			rsh2=(resource_shaderFragment) common_2.resman.add(common_2.getShaderDir(),"shader_cubemap.fs");
			rsh.load();rsh2.load();

			myshader.changeShader(rsh2.shader);		
			myshader.changeShader(rsh.shader);		

			init=false;
			ARBShaderObjects.glUniform1iARB(myshader.setUniformLocation("colorMap"), 0);
		}

		// With no material attached, the cubemap check is skipped for that frame.
		if(currentmaterial==null) return;

			if(cubemap.wasChanged()) {
				resource_textureFile tf=(resource_textureFile) cubemap.getResource();
				if(tf!=null) {
					// textureID keeps the id of the last non-null cubemap.
					textureID=tf.getID();
					currentmaterial.setMultiTexture(0, textureID);

					// cubeMap shares unit 0 with colorMap; it is the unit the material received
					// the texture on just above.
					ARBShaderObjects.glUniform1iARB(myshader.setUniformLocation("cubeMap"), 0);
				}
		}


	}


}
