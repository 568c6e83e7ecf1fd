/*
 * Draws a texture over a grid of quads whose corners are moved by precomputed per-cell offset
 * tables, giving a polar warp that scrolls with time. init sizes the grid from resx and resy at 80
 * cells per unit. It then fills three tables: an x offset, a y offset and a grey shade, each
 * derived from the cell's distance and angle to the grid centre. render takes a changed texture,
 * binds it with 2D texturing and blending off, and calls renderFullscreen. renderFullscreen emits
 * one shaded, offset quad per cell, with texture coordinates scrolled by a timer. The grid size is
 * fixed when init runs; later keyframe changes to resx or resy resize nothing.
 */
package plugins.displacementmap;

import static org.lwjgl.opengl.GL11.*;

import common.timer;

import opengl.common_2;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import vsysTypes.vBool;
import vsysTypes.vKFFloat;
import vsysTypes.vResource;

public class displacementmap extends plugin implements pluginIF{
	public vResource whichtexture;
	int whichTextureID = 0;
	public vBool drawmask;
	public vBool flip;
	public vKFFloat resx;
	public vKFFloat resy;

	
	public String getName() {
		return "displacement map";
	}

	public float getVersion() {
		return 1.0f;
	}
	public void init() {
		whichtexture.setResourceType(new resource_textureFile());
		// With resx 0.5 this gives stepsx = 40; renderFullscreen reuses stepsx and stepsy, so it
		// always matches the array size.
		stepsx = (int)(80 * resx.getKeyframedFloatValue());
		stepsy = (int)(80 * resy.getKeyframedFloatValue());
		// The tables are indexed j + i*stepsx (column j, row i), and each holds one spare row
		// beyond stepsx*stepsy.
		mydiffx = new float[stepsy * stepsx + stepsx]; 
		mydiffy = new float[stepsy * stepsx + stepsx]; 
		shade = new float[stepsy * stepsx + stepsx]; 

		float maxZ = 1.1f; //increase for "sphere"

		float distortionFreq = 0; //k for x distortion
		float distortionAmp = 0; //a for x distortion
		
		float shapeFreq = 11; //m for shape
		float shapeAmp = 1; //b for shape
		
		float distScaleX = 1;
		float distScaleY = 1;
		
		for(int j = 0; j < stepsx; j++) {
		    for(int i = 0; i < stepsy; i++) {

		        // Offsets from the grid centre: with stepsx 80, j=0 gives xd -40 and j=40 gives 0.
		        float xd = (j - (float)stepsx / 2) * distScaleX;
		        float yd = (i - (float)stepsy / 2) * distScaleY;
		        float dist = distanceFunction(xd, yd);
		        
		        // The centre cell's distance 0 is replaced by 1, which keeps the later maxZ/dist
		        // division finite.
		        dist = (dist == 0) ? 1 : dist;
		        // Shade rises linearly with distance: dist 10 gives (200-50)/255 ≈ 0.59. It
		        // reaches the clamp of 1 past dist 15.25 and is negative below dist 2.5, where
		        // cells draw black.
		        shade[j + i * stepsx] = ((dist* 20) - 50)/255;
		        if (shade[j + i * stepsx] > 1.0f)
		        	shade[j + i * stepsx] = 1.0f;
		        
		        // With distortionAmp 0, these two terms add nothing.
		        dist = dist + (float) Math.sin(xd * distortionFreq) * distortionAmp + distortionAmp;
		        dist = dist + (float) Math.sin(yd * distortionFreq) * distortionAmp + distortionAmp;
		        
		        // Adds an angular ripple of amplitude shapeAmp with shapeFreq (11) lobes around
		        // the centre, and then maxZ/dist inverts it, so cells nearer the centre get larger
		        // offsets.
		        dist += (float) Math.sin((float) Math.atan2(yd, xd) * shapeFreq) * shapeAmp;
		        dist = maxZ / dist;
		        
		        // atan2(xd, yd)/PI lies in -1..1, so angle ranges over -0.5..1.5; the arguments
		        // are in the opposite order from the ripple above.
		        float angle = (float) Math.atan2(xd, yd) / (float) Math.PI + 0.5f;

		        float distScaled = dist*256;
		        float angleScaled = angle*256;
		        
		        // Both tables scale by 256*0.1 = 25.6: a cell with dist 11 and no ripple gives
		        // 1.1/11 = 0.1, which becomes an x offset of 2.56 pixels.
		        mydiffx[j + i*stepsx] =(distScaled*0.1f);
		        
		        mydiffy[j + i*stepsx]  = (angleScaled*0.1f);
		    }
		}
	}

	public String getAuthor() {
		return "example_author";
	}
	timer t= new timer();
	float[] mydiffx;
	float[] mydiffy;
	float[] shade;
	int stepsy; 
	int stepsx;

	float distanceFunction(float x, float y) {
		return (float)Math.sqrt(x * x + y * y);
	}

	
	public void renderFullscreen() {
		common_2.switchTo2d(512,384);
		glColor3f(1, 1, 1);
		int height =common_2.currentContextHeight;
		int width  =common_2.currentContextWidth;


		float starty = 0;
		float startx = 0;

		// Cell size in pixels comes from the context size read after switchTo2d.
		float stepy  =(float)height/stepsy;
		float stepx  =(float)width/stepsx;
		System.out.println(stepx+"");
		glBegin(GL_QUADS);
		glColor4f(1.0f, 1.0f, 1.0f, 1);

		float coordStepX = 1.0f / stepsx;
		float coordStepY = 1.0f / stepsy;

		// The timer offset scrolls the texture diagonally, and mul 4 spans the texture coordinates
		// over four texture lengths across the grid.
		float offset = t.getTime() * 0.1f;
		float mul = 4;
		// Each cell reads the tables one cell down and right, at (x+1,y+1), (x+2,y+1), (x+2,y+2)
		// and (x+1,y+2). Stopping at stepsx-2 and stepsy-2 keeps x+2 and y+2 inside the tables.
		for (int x=0;x<stepsx-2;x++) {
			for (int y=0;y<stepsy-2;y++) {
				glColor3f(1,1,1);
				// The shade becomes the vertex colour, which darkens the texture near the centre.
				glColor3f(shade[x+1 + (y+1)*stepsx],shade[x+1 + (y+1)*stepsx],shade[x+1 + (y+1)*stepsx]);
				glTexCoord2f((x * coordStepX + offset) * mul, (y * coordStepY + offset) * mul);				
				glVertex2f(startx + x * stepx + mydiffx[x + 1+(y+1)*stepsx], starty + y * stepy + mydiffy[x+1+(y+1)*stepsx]);
				
				glColor3f(1,1,1);
				glColor3f(shade[x+2 + (y+1)*stepsx],shade[x+2 + (y+1)*stepsx],shade[x+2 + (y+1)*stepsx]);
				glTexCoord2f(((x + 1) * coordStepX + offset) * mul, (y * coordStepY + offset) * mul);
				glVertex2f(startx + (x + 1) * stepx + mydiffx[2+x+(y+1)*stepsx], starty + y * stepy + mydiffy[2+x+(y+1)*stepsx]);					
				
				glColor3f(shade[x+2 + (y+2)*stepsx],shade[x+2 + (y+2)*stepsx],shade[x+2 + (y+2)*stepsx]);
				glTexCoord2f(((x + 1) * coordStepX + offset) * mul, ((y + 1) * coordStepY + offset) * mul);
				glVertex2f(startx + (x + 1) * stepx + mydiffx[x+2+(2+y)*stepsx], starty + (y + 1) * stepy + mydiffy[x+2+(2+y)*stepsx]);
					
				glColor3f(shade[x+1 + (y+2)*stepsx],shade[x+1 + (y+2)*stepsx],shade[x+1 + (y+2)*stepsx]);
				glTexCoord2f((x * coordStepX + offset) * mul, ((y + 1) * coordStepY + offset) * mul);
				glVertex2f(startx + (x ) * stepx + mydiffx[x+1+(y+2)*stepsx], starty + (y + 1) * stepy + mydiffy[x+1+(y+2)*stepsx]);
			}
		}
		
		glEnd();
		common_2.switchTo3d();
	}
	resource_textureFile text=null;
	
	public void render() {
		// The texture is cached only when the resource changes; text is kept across frames, so it
		// is still bound after the resource is cleared.
		if (whichtexture.getResource() != null) {
			if (whichtexture.wasChanged()) {
				text = (resource_textureFile) whichtexture.getResource();
				whichTextureID = ((resource_textureFile) whichtexture.getResource())
						.getID();
			}
		}
		
		
		if (text!=null) {
			text.bind();
		}
			
		glLoadIdentity();
		glDisable(GL_CULL_FACE);
		glDisable(GL_COLOR_MATERIAL);
		glDisable(GL_LIGHTING);		
		glEnable(GL_TEXTURE_2D);
		glDisable(GL_DEPTH_TEST);

		glColor3f(1, 1, 1);
		glColor3f(1, 1, 1);	
		glDisable(GL_BLEND);
		renderFullscreen();
		// Depth testing is turned back on after drawing, but 2D texturing stays enabled.
		glEnable(GL_DEPTH_TEST);
	}
}
