/*
 * Draws a full-screen pass through a loaded DAE world's material shaders: render takes the world
 * from the dae resource when it changes, binds the first material's shader, sets the deptharray,
 * mymode and width uniforms on each material, clears colour and depth, draws one textured quad
 * over the context in 2D mode, then sets mymode to 0 and unbinds.
 */
package plugins.rtzshader;

import g3d.g3d_shaderprogram;
import g3d.g3d_world;

import java.nio.FloatBuffer;

import opengl.common_2;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import vsysTypes.vResource;

public class rtzshader extends plugin implements pluginIF {

	/*
	 * this is the vsys interface for the class
	 */
	public vResource dae;
	
	
	/*
	 * plugin informations
	 */
	
	@Override
	public String getName() {
		return("rtzshader");
	}

	/* (non-Javadoc)
	 * @see plug.pluginIF#getAuthor()
	 */
	@Override
	public String getAuthor() {
		return("jdoe");
	}

	/* (non-Javadoc)
	 * @see plug.pluginIF#getVersion()
	 */
	@Override
	public float getVersion() {
		return(1.5f);
	}


	// the world instance this plugin works with
	public g3d_world w=null;
	
	/*
	 * init part of the class
	 */
	public void init(){
		 dae.setResourceType(new resource_dae());
	}
	
	g3d_shaderprogram outshader=null;
	
	public void render() {
		if (dae.wasChanged()) {
			resource_dae bw=(resource_dae) dae.getResource();
			// A changed resource that yields null keeps the previous world.
			if (bw!=null) w=bw.world;
		}	
	
		if (w==null) return;



		FloatBuffer fb=BufferUtils.createFloatBuffer(common_2.currentContextWidth*common_2.currentContextHeight);
		fb.put(new float[]{0.9f,0.9f,0.1f,0.1f});
		// flip limits the buffer to the four floats just written, so those four are what the
		// uniform receives.
		fb.flip();

		w.materials[0].shader.bind();
		for (int i=0;i<w.materials.length;i++) {
			ARBShaderObjects.glUniform1ARB(w.materials[i].shader.setUniformLocation("deptharray"),fb);
			ARBShaderObjects.glUniform1iARB(w.materials[i].shader.setUniformLocation("mymode"),3);
			
			ARBShaderObjects.glUniform1iARB(w.materials[i].shader.setUniformLocation("width"),common_2.currentContextWidth);
		}
		
		GL11.glColor3f(1,1,1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glDisable(GL11.GL_BLEND);
		
		common_2.switchTo2d();

		int y1=common_2.currentContextHeight;
		int y2=0;
		
		GL11.glBegin(GL11.GL_QUADS);
			// Texture v runs from 0 at y = context height to 1 at y = 0.
			GL11.glTexCoord2f(0,0);
			GL11.glVertex2f(0, y1);
			GL11.glTexCoord2f(0,1);
			GL11.glVertex2f(0,y2);
			GL11.glTexCoord2f(1,1);
			GL11.glVertex2f(common_2.currentContextWidth, y2);
			GL11.glTexCoord2f(1,0);
			GL11.glVertex2f(common_2.currentContextWidth, y1);
		GL11.glEnd();
		common_2.switchTo3d();
		
		// Leaves mymode at 0 on every material, so later draws with these shaders do not keep the
		// value 3.
		for (int i=0;i<w.materials.length;i++) ARBShaderObjects.glUniform1iARB(w.materials[i].shader.setUniformLocation("mymode"),0);
		w.materials[0].shader.unbind();
	}
}
