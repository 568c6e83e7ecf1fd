/*
 * Builds a program from a vertex and fragment shader on the first render call. On every call it
 * binds the chosen texture file to unit 0 under the sampler name tex, but only when that resource
 * has changed. init() types the texture field as a texture file, which render() casts back.
 */
package plugins.shader_textured;

import g3d.g3d_shaderprogram;

import opengl.common_2;

import plug.pluginIF;

import plugins.shader_default.shader_default;

import resource.resource_shaderFragment;
import resource.resource_shaderVertex;
import resource.resource_textureFile;

import vsysTypes.vResource;

public class shader_textured extends shader_default implements pluginIF{

	public String getName(){
		return "shader_textured";
	}
	
	public String getAuthor(){
		return "demo_author";
	}
	
	public float getVersion(){
		return 1.5f;
	}
	
	public vResource 		texture;
	
	boolean init = true;
	
	public void init(){
		texture.setResourceType(new resource_textureFile());
	}
		
	int textureID = -1;
	resource_shaderFragment rsh2;
	
	public void render(){
		if(init){
			
			myshader = new g3d_shaderprogram();
			
			resource_shaderVertex rsh = (resource_shaderVertex)common_2.resman.add(common_2.getShaderDir(),"shader_textured.vs");
			rsh2 = (resource_shaderFragment)common_2.resman.add(common_2.getShaderDir(),"shader_textured.fs");
			
			rsh.load();
			rsh2.load();

			myshader.changeShader(rsh.shader);
			myshader.changeShader(rsh2.shader);
			
			init = false;
			
		}

		// A texture is rebound only on change, and a null resource leaves the previous binding in
		// place.
		if(texture.wasChanged()){
			resource_textureFile tf = (resource_textureFile)texture.getResource();
			if(tf!=null){
				myshader.setMultiTexture(0,tf.getID(),"tex");
			}
		}
		
	}
	
	
}
