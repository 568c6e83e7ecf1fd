/*
 * Draws a texture file over the whole screen through a glow shader built from glow.vs and glow.fs
 * in the shader directory. The shader is built on the first render call, and the texture is bound
 * to the colorMap sampler whenever the texture resource changes. renderFullscreen draws a 2D quad
 * whose texture coordinates run in pixels times fakeMS, as rectangle textures take unnormalised
 * coordinates, with opacity 1 minus blend. flip swaps the top and bottom edges, and alpha turns on
 * standard alpha blending.
 */
package plugins.glow;

import g3d.g3d_shaderprogram;

import opengl.common_2;

import org.lwjgl.opengl.ARBTextureRectangle;
import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_shaderFragment;
import resource.resource_shaderVertex;
import resource.resource_textureFile;

import vsysTypes.vBool;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class glow extends plugin implements pluginIF 
{
	public String getName() { return "glow"; }
	public float getVersion() { return 1.0f; }

	public vKFFloat blend;
	public vKFInt x;
	public vKFInt y;
	
	public vResource whichtexture;
	public vBool flip;
	public vBool alpha;
	
	public vKFInt swidth;
	
	public void init() 
	{
		whichtexture.setResourceType(new resource_textureFile());
		swidth.setValue(1);
	}

	public String getAuthor() { return "author"; }
	
	
	
	public void renderFullscreen()
	{
		common_2.switchTo2d();
		
		GL11.glColor3f(1.0f, 1.0f, 1.0f);

		int y1= common_2.currentContextHeight;
		int y2 = 0;
		// flip swaps which screen edge gets texture row 0.
		if(flip.getValue()) {y1= 0;y2=common_2.currentContextHeight;}
		GL11.glColor4f(1.0f, 1.0f, 1.0f,1.0f-blend.getKeyframedFloatValue());

		GL11.glBegin(GL11.GL_QUADS);{	
		    // A 1280 by 720 context with fakeMS 2 gives texture corners up to 2560 by 1440.
		    float multi = common_2.fakeMS; 	
			GL11.glTexCoord2f(0.0f, 0.0f);
			GL11.glVertex2f(0.0f, y1);
	
			GL11.glTexCoord2f(0.0f,  1.0f*common_2.currentContextHeight*multi);
			GL11.glVertex2f(0.0f, y2);
	
			GL11.glTexCoord2f(1.0f*common_2.currentContextWidth*multi,  1.0f*common_2.currentContextHeight*multi);
			GL11.glVertex2f(common_2.currentContextWidth, y2);
	
			// The colour changes before the last vertex, so that corner is green at the same
			// opacity.
			GL11.glColor4f(0.0f, 1.0f, 0.0f,1.0f-blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(1.0f*common_2.currentContextWidth*multi, 0.0f);
			GL11.glVertex2f(common_2.currentContextWidth, y1);
		} GL11.glEnd();
		
		common_2.switchTo3d();
	}

	int textureLoc = -1;

	boolean inited=false;
	resource_textureFile text=null;
	
	g3d_shaderprogram myshader;	
	public void render() 
	{
		// Built once; the flag is set even if loading fails, so loading is not tried again.
		if(!inited)
		{
			myshader= new g3d_shaderprogram();
			resource_shaderVertex rsh = (resource_shaderVertex) common_2.resman.add(common_2.getShaderDir(), "glow.vs");
			resource_shaderFragment rsh2 = (resource_shaderFragment) common_2.resman.add(common_2.getShaderDir(), "glow.fs");
			rsh.load();
			rsh2.load();
			
			// The stages are attached only when both loaded; otherwise myshader stays a bare
			// program that is still bound below.
			if(rsh.loaded() && rsh2.loaded() )
			{
					myshader.changeShader(rsh2.shader);
					myshader.changeShader(rsh.shader);

					myshader.bind();
					myshader.unbind();
					myshader.recompile();
			}
			inited=true;
		}
		if(whichtexture.getResource()==null) return;
		
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		
		myshader.bind();
		// text keeps the last texture; the sampler is set only on a change, while the program is
		// bound.
		if(whichtexture.getResource()!=null)
		if(whichtexture.wasChanged())
		{
			text  = (resource_textureFile)whichtexture.getResource();
			myshader.setMultiTexture(0, text.getID(), "colorMap");
		}
		
		if(alpha.getValue())
		{
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			// When fully blended away nothing is drawn, but the shader is still unbound and depth
			// testing turned back on, as on the normal path.
			if(blend.getKeyframedFloatValue()==1) { myshader.unbind(); GL11.glEnable(GL11.GL_DEPTH_TEST); return; }
		}
		else GL11.glDisable(GL11.GL_BLEND);
		if(text!=null) text.bind();
		renderFullscreen();
		
		// Restores the depth testing turned off above, for later drawing.
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		
		myshader.unbind();
	}
}
