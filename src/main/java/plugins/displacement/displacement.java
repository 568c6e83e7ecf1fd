/*
 * Draws a fullscreen quad through a shader program that combines two rectangle textures, one bound
 * as "colorMap" and one as "maskMap", and passes the keyframed blend value to a uniform named
 * "blend". On its first call, render builds the shader from displace.vs and displace.fs and looks
 * up the uniform location. On every later frame it returns early unless both texture resources are
 * set. It then binds the shader, pushes changed values, draws through renderFullscreen, and
 * unbinds. renderFullscreen draws nothing useful on its own, because render must bind the shader
 * and textures first.
 */
package plugins.displacement;

import static org.lwjgl.opengl.ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB;
import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL13.GL_TEXTURE0;

import g3d.g3d_shaderprogram;

import opengl.common_2;

import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL13;

import plug.plugin;
import plug.pluginIF;

import resource.resource_shaderFragment;
import resource.resource_shaderVertex;
import resource.resource_textureFile;

import vsysTypes.vBool;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class displacement extends plugin implements pluginIF{
	
	/**
	 * blend is used twice: it is sent to the shader uniform, and it is also used, inverted, as the
	 * vertex alpha in renderFullscreen, so 0.25 gives alpha 0.75.
	 */
	public vKFFloat blend;
	public vKFInt x;
	public vKFInt y;
	public vResource mask;
	public vResource whichtexture;
	public vBool flip;
	public vBool update;
	
	
	public String getName() {
		return "displacement";
	}

	public float getVersion() {
		return 1.0f;
	}
	public void init() {
		whichtexture.setResourceType(new resource_textureFile());
		mask.setResourceType(new resource_textureFile());		
	}

	public String getAuthor() {
		return "example_author";
	}

	public void renderFullscreen() {
		common_2.switchTo2d();
		glColor3f(1, 1, 1);
		int y1 = common_2.currentContextHeight;
		int y2 = 0;
		// Flip swaps which screen edge gets texture row 0: unflipped, t=0 lies at
		// y=currentContextHeight, and flipped it lies at y=0.
		if (flip.getValue() == true) {
			y1 = 0;
			y2 = common_2.currentContextHeight;
		}
		glColor4f(1.0f, 1.0f, 1.0f, 1-blend.getKeyframedFloatValue());
		glBegin(GL_QUADS);
		float multi = common_2.fakeMS;
		glTexCoord2f(0, 0);
		glVertex2f(0,y1);
		// Texture coordinates run in pixels scaled by common_2.fakeMS, not 0..1, since rectangle
		// textures address texels directly; an 800-pixel-wide context with multi 1 gives s from 0
		// to 800.
		glTexCoord2f(0, 1*common_2.currentContextHeight*multi);
		glVertex2f(0,y2);
		glTexCoord2f(1*common_2.currentContextWidth*multi, 1*common_2.currentContextHeight*multi);
		glVertex2f(common_2.currentContextWidth,y2);

		glColor4f(0.0f, 1.0f, 0.0f, 1);		
		glTexCoord2f(1*common_2.currentContextWidth*multi, 0);
		glVertex2f(common_2.currentContextWidth,y1);		
		glEnd();
		
		common_2.switchTo3d();
	}
	/**
	 * These fields persist across frames: inited gates the one-time shader setup, and blendloc
	 * keeps the uniform location found there.
	 */
	int textureLoc = -1;
	boolean inited = false;
	int blendloc = -1;
	resource_textureFile text = null;
	g3d_shaderprogram myshader;
	
	public void render() {
		// Runs once, on the first render call; inited becomes true even when the shader files fail
		// to load, so setup is never retried.
		if (inited==false)
		{
			myshader = new g3d_shaderprogram();
			resource_shaderVertex rsh = (resource_shaderVertex) common_2.resman.add(common_2.getShaderDir(),"displace.vs");
			resource_shaderFragment rsh2 = (resource_shaderFragment) common_2.resman.add(common_2.getShaderDir(),"displace.fs");
			rsh.load();
			rsh2.load();
			if (rsh.loaded() && rsh2.loaded()) {
				myshader.changeShader(rsh2.shader);
				myshader.changeShader(rsh.shader);
				myshader.bind();
				myshader.unbind();
				myshader.recompile();

			}
			myshader.bind();
			blendloc = myshader.setUniformLocation("blend");
			myshader.unbind();
			inited = true;
		}
		
		// With either texture unset, the method returns before any GL state changes, so nothing is
		// drawn and the shader stays unbound.
		if (whichtexture.getResource() == null) {
			return;
		}
		
		if (mask.getResource() == null) {
			return;
		}
		glLoadIdentity();
		glDisable(GL_CULL_FACE);
		glDisable(GL_COLOR_MATERIAL);
		glDisable(GL_LIGHTING);
	
		glEnable(GL_TEXTURE_RECTANGLE_ARB);
		glDisable(GL_DEPTH_TEST);
		glColor3f(1, 1, 1);
		myshader.bind();		
		
		// The uniform is only written when blend reports a change; a GL program keeps its uniform
		// values, so the last value stays in effect.
		if (blend.getChanged())
			ARBShaderObjects.glUniform1fARB(blendloc, blend.getKeyframedFloatValue());
		
		// Texture units are reassigned only on change: the colour texture goes to unit 1 and the
		// mask to unit 0, and toggling update forces a rebind.
		if (whichtexture.wasChanged() || mask.wasChanged() || update.hasChanged()) {							
			text = (resource_textureFile) whichtexture.getResource();
			myshader.setMultiTexture(1, text.getID(), "colorMap");
			text = (resource_textureFile) mask.getResource();
			myshader.setMultiTexture(0, text.getID(), "maskMap");
		}
		renderFullscreen();
		
		myshader.unbind();
		// Returns the active texture unit to 0 before rectangle texturing is disabled, so later
		// binds target unit 0.
		GL13.glActiveTexture(GL_TEXTURE0);
		glDisable(GL_TEXTURE_RECTANGLE_ARB);
	}	
}
