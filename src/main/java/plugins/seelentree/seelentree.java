/*
 * Draws a recursive tree with a camera-facing textured sprite at each branch node. render sets up
 * the camera, resets the node counter num and starts baum with length 0.15 and shrink factor
 * 0.61803; baum recurses into four rotated, shifted child branches until the length falls below a
 * threshold derived from length, and each drawn node calls drawEnd, which builds a billboard from
 * the modelview matrix.
 */
package plugins.seelentree;

import common.timer;

import g3d.g3d_vertex;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import vsysTypes.vKFBoolean;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class seelentree extends plugin implements pluginIF {

	/*
	 * this is the vsys interface for the class
	 */
	public vKFFloat gradl;
	public vKFFloat gradr;
	public vKFFloat gradf;
	public vKFFloat gradb;
	public vKFInt helper;
	
	public vKFFloat zoom;
	public vKFFloat alpha;
	public vKFFloat ruckel;
	public vKFBoolean drawlines;
	public vKFFloat particlesize;
	public vKFFloat length;
	
	public vResource texture;
	
	/*
	 * plugin informations
	 */
	
	@Override
	public String getName() {
		return("seelentree");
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
		return(1.0f);
	}


	
	
	/*
	 * init part of the class
	 */
	public void init(){
		texture.setResourceType(new resource_textureFile());

		// baum multiplies each angle by 180 degrees, so 0.25 starts every branch at 45 degrees.
		gradl.setValue(0.25f);
		gradr.setValue(0.25f);
		gradb.setValue(0.25f);
		gradf.setValue(0.25f);

	
	}
	
	
	resource_textureFile text=null;


void baum(float seite, float schranke,float verhaelt, float nseite) {
	num++;

	
	
	
	// With length 0 the threshold is 0.01, so lengths 0.15 times 0.61803 to the powers 0 to 5 pass
	// and 1365 nodes are drawn.
	if (seite>=schranke) {

		// c is at most 1 and nears 1 as branches shrink toward the threshold, so drawEnd gives
		// thinner branches slightly larger sprites.
		float c=schranke/seite;
		
		
		GL11.glColor3f(0,0,0);
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		if (this.drawlines.getKeyframedValue()) {
			GL11.glBegin(GL11.GL_LINES);
			GL11.glVertex3f(0,0,0);
			// The line runs back along the local y axis by the parent's length, joining this node
			// to where its branch began.
			GL11.glVertex3f(0,-nseite,0);
			GL11.glEnd();
		}

		// Push and pop keep each child's rotation and translation from carrying over to its
		// siblings.
		GL11.glPushMatrix();
		GL11.glRotatef(this.gradl.getKeyframedFloatValue()*180f,0,0,1);
		GL11.glTranslatef(0,seite,0);
		
		
		baum(seite*verhaelt,schranke,verhaelt,seite);
		GL11.glPopMatrix();
		GL11.glPushMatrix();
		GL11.glRotatef(- this.gradr.getKeyframedFloatValue()*180f,0,0,1);
		GL11.glTranslatef(0,seite,0);
		
		
		baum(seite*verhaelt,schranke,verhaelt,seite);
		GL11.glPopMatrix();
		
		GL11.glPushMatrix();
		GL11.glRotatef(-    this.gradf.getKeyframedFloatValue()*180f,1,0,0);
		GL11.glTranslatef(0,seite,0);
		
		
		baum(seite*verhaelt,schranke,verhaelt,seite);
		GL11.glPopMatrix();
		
		GL11.glPushMatrix();
		GL11.glRotatef(-    this.gradb.getKeyframedFloatValue()*180f,-1,0,0);
		GL11.glTranslatef(0,seite,0);
		
		
		baum(seite*verhaelt,schranke,verhaelt,seite);
		GL11.glPopMatrix();
		

		
		drawEnd(c);

		
	}
}


timer mytime=new timer();
FloatBuffer modelView = BufferUtils.createFloatBuffer(16);
FloatBuffer projView = BufferUtils.createFloatBuffer(16);
IntBuffer viewport = BufferUtils.createIntBuffer(16);

g3d_vertex Up;
g3d_vertex Right;
g3d_vertex BPos;

void drawEnd(float size) {
	
	
	if (texture.wasChanged())
		this.text=(resource_textureFile) texture.getResource();
	
	if (this.text!=null) text.bind();
	

	 GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelView);
     GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projView);
     GL11.glGetInteger(GL11.GL_VIEWPORT, viewport);
     

     
     //-- Extract the up and right vectors for a facing camera rotation.
     Right=new g3d_vertex(
          modelView.get(0),
          modelView.get(4),
          modelView.get(8));
     // Rows 0 and 1 of the column-major modelview, elements 0, 4, 8 and 1, 5, 9, are the view's
     // right and up axes in the current local frame, so the quad faces the viewer despite the
     // branch rotations.
     Up=new g3d_vertex(
          modelView.get(1),
          modelView.get(5),
          modelView.get(9));
     BPos=new g3d_vertex(0,0,0);

     GL11.glEnable(GL11.GL_TEXTURE_2D);

     GL11.glColor3f(1,1,1);
     
     GL11.glDisable(GL11.GL_CULL_FACE);
     GL11.glDisable(GL11.GL_LIGHTING);
     


     
     
     
     GL11.glDisable(GL11.GL_DEPTH_TEST);
     GL11.glDisable(GL11.GL_CULL_FACE);
     GL11.glEnable(GL11.GL_BLEND);
     GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
     if (this.alpha.getKeyframedFloatValue()!=1) GL11.glColor4f(1,1,1,alpha.getKeyframedFloatValue());
     GL11.glPushMatrix();
     
     // Example: particlesize 1, size 0.5 and a zero sine give 0.03 + 0.0035 = 0.0335; the sine
     // adds up to 0.01 either way, phased by num so nodes pulse out of step.
     float resize=0.03f*this.particlesize.getKeyframedFloatValue()+size*0.007f+(float)Math.sin(num+mytime.getTime())*0.01f;
     Right.posx*=resize;
     Right.posy*=resize;
     Right.posz*=resize;
     Up.posx*=resize;
     Up.posy*=resize;
     Up.posz*=resize;
     	
     
     
     GL11.glBegin(GL11.GL_QUADS);
     	GL11.glTexCoord2f(0.1f,0.1f);
        GL11.glVertex3f(BPos.posx+Right.posx+Up.posx,    BPos.posy+Right.posy+Up.posy,  BPos.posz+Right.posz+Up.posz);
     	GL11.glTexCoord2f(0.9f,0.1f);
        GL11.glVertex3f(BPos.posx-Right.posx+Up.posx,    BPos.posy-Right.posy+Up.posy,  BPos.posz-Right.posz+Up.posz);
     	GL11.glTexCoord2f(0.9f,0.9f);
        GL11.glVertex3f(BPos.posx-Right.posx-Up.posx,    BPos.posy-Right.posy-Up.posy,  BPos.posz-Right.posz-Up.posz);
     	GL11.glTexCoord2f(0.1f,0.9f);
        GL11.glVertex3f(BPos.posx+Right.posx-Up.posx,    BPos.posy+Right.posy-Up.posy, BPos.posz+Right.posz-Up.posz);
     GL11.glEnd();

  
     
     GL11.glPopMatrix();
}
	
	
int num=0;
	
	public boolean doTranslate=true;

	@Override
	public void render() {
		
		if (doTranslate) {
		GL11.glLoadIdentity();
		GL11.glTranslatef(0,0,-1+zoom.getKeyframedFloatValue()*5f);
		
		GL11.glRotatef(mytime.getTime()*30f,0,1,0);
		}

		
		GL11.glColor3f(1,1,1);
		GL11.glPointSize(5);

		// Each axis is shifted by a random amount in [-ruckel, ruckel) every frame.
		if (ruckel.getKeyframedFloatValue()!=0) 
			GL11.glTranslatef((float)(Math.random()-0.5f)*ruckel.getKeyframedFloatValue()*2,(float)(Math.random()-0.5f)*ruckel.getKeyframedFloatValue()*2,(float)(Math.random()-0.5f)*ruckel.getKeyframedFloatValue()*2);
		
		float side=0.15f;
		
		num=0;
		// length 0.5 raises the threshold to 0.06, so only the trunk node and its four children
		// are drawn.
		baum(side,0.01f+length.getKeyframedFloatValue()/10f,0.61803f,side);
	}
}
