/*
 * Builds an environment-map shader program on the first render call. After that, every frame binds
 * a colour texture and a cube-map texture into the program and uploads two blend uniforms. init()
 * types both resource fields as texture files, and render() casts them back to that type. Textures
 * are rebound only when their resource changes, and the uniforms are written while the program is
 * bound.
 */
package plugins.shader_envmap;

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

public class shader_envmap extends shader_default implements pluginIF{

	public String getName(){
		return "shader envmap";
	}
	
	public String getAuthor(){
		return "demo_author";
	}
	
	public float getVersion(){
		return 1.0f;
	}

			
	public vResource 		texture;
	public vResource 		cubemap;
	
	public vKFFloat		blend_color;
	public vKFFloat		blend_env;


	boolean init = true;
	
	public void init(){
		texture.setResourceType(new resource_textureFile());
		cubemap.setResourceType(new resource_textureFile());
	}
		
	int textureID = -1;
	resource_shaderFragment rsh2;
	
	int location_blend_color	= -1;
	int location_blend_env	= -1;
	
	public void render(){
		// This block runs only on the first render call, because the flag is cleared below, so the
		// shaders are loaded and attached once.
		if(init){
			
			myshader = new g3d_shaderprogram();
			
			resource_shaderVertex rsh = (resource_shaderVertex)common_2.resman.add(common_2.getShaderDir(),"shader_envmap.vs");
			rsh2 = (resource_shaderFragment)common_2.resman.add(common_2.getShaderDir(),"shader_envmap.fs");
			
			rsh.load();
			rsh2.load();

			myshader.changeShader(rsh2.shader);
			myshader.changeShader(rsh.shader);
			
			init = false;
			
			location_blend_color =	myshader.setUniformLocation("blend_color");
			location_blend_env =	myshader.setUniformLocation("blend_env");
			// Points the colorMap sampler at texture unit 0, the unit the colour texture is given
			// below.
			ARBShaderObjects.glUniform1iARB(myshader.setUniformLocation("colorMap"),0);
			
		}

		if(texture.wasChanged()){
			resource_textureFile tf = (resource_textureFile)texture.getResource();
			if(tf!=null){
				myshader.setMultiTexture(0,tf.getID(),"colorMap");
			}
		}
		// The cube map goes to unit 1 under envMap, so the colour texture stays on unit 0.
		if(cubemap.wasChanged()){
			resource_textureFile tf = (resource_textureFile)cubemap.getResource();
			if(tf!=null){
				myshader.setMultiTexture(1,tf.getID(),"envMap");
			}
		}		
		
		myshader.bind();
		
		// Both uniforms get one minus the keyframed value, so a keyframed 0.25 uploads 0.75.
		ARBShaderObjects.glUniform1fARB(location_blend_env,1-blend_env.getKeyframedFloatValue());
		ARBShaderObjects.glUniform1fARB(location_blend_color,1-blend_color.getKeyframedFloatValue());
		
		myshader.unbind();
	}
	
	
}
