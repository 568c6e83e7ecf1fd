/*
 * Ends offscreen rendering by binding the default framebuffer and popping the attribute group that
 * framebufferStart.bind pushed, which restores the viewport it saved; each run must pair with one
 * earlier bind.
 */
package plugins.framebufferEnd;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

/**
 *  @doc GENERAL
 */
public class framebufferEnd extends plugin implements pluginIF{
	
	resource_textureFile texture;
	public String getName() {
		return "framebuffer end";
	}
	public String getAuthor() {
		return "demo_author";
	}
	public float getVersion() {
		return 1.0f;
	}
	
	int frameBuffer=-1;
	public void init() {
	}					

	
	public void render() {
		unbind();
	}
 	public static void unbind(){
  			EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
  			GL11.glPopAttrib(); 
  	}  
}
