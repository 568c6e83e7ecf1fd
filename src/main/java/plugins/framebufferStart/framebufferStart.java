/*
 * Sends later drawing into a texture by attaching that texture as the colour target of a
 * framebuffer object created on first use. render picks up the connected texture resource. On the
 * first call that has a texture, it creates a framebuffer and a depth renderbuffer sized to that
 * texture and checks that they are complete. After that it binds them for drawing on every frame.
 * bind attaches the texture, saves the viewport and then clears. A later unbind, here or in
 * framebufferEnd, restores the default framebuffer and the saved viewport, so each bind needs
 * exactly one unbind.
 */
package plugins.framebufferStart;

import java.nio.IntBuffer;

import opengl.common_2;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import vsysTypes.vResource;

/**
 *  @doc GENERAL
 */
public class framebufferStart extends plugin implements pluginIF{
	/**
	 * @doc texture - connect a texture without resource data -> e.g. framebuffer_64x64.jpg
	 */
	public vResource whichBuffer;
	
	resource_textureFile texture;
	public String getName() {
		return "framebuffer";
	}
	public String getAuthor() {
		return "demo_author";
	}
	public float getVersion() {
		return 1.0f;
	}
	
	int frameBuffer=-1;
	int depthbuffer=-1;
	boolean inited=false;
	public void init() {
		whichBuffer.setResourceType(new resource_textureFile());
	}					

	public void render() {
		// When the input is disconnected, wasChanged lets null through and rendering stops at the
		// next check. An unchanged empty input keeps the previous texture.
		if (whichBuffer.getResource()!=null || whichBuffer.wasChanged()){
			texture=(resource_textureFile)whichBuffer.getResource();
		}
		if (texture==null) return;
		// Setup runs once, so the depth renderbuffer keeps the size of the texture present at that
		// time.
		if (!inited){
			// Any exception here, including a failed status check, prints its trace and ends the
			// process with exit code 1.
			try{
			IntBuffer ib_fb = BufferUtils.createIntBuffer(1);
			EXTFramebufferObject.glGenFramebuffersEXT(ib_fb );
			IntBuffer ib_db = BufferUtils.createIntBuffer(1);
			EXTFramebufferObject.glGenRenderbuffersEXT(ib_db);
			depthbuffer=ib_db.get(0);
			frameBuffer = ib_fb.get(0);

			// The status can only be checked while the framebuffer is bound with its attachments,
			// so bind comes first; the depth buffer has the texture's size.
			bind();
			EXTFramebufferObject.glBindRenderbufferEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, depthbuffer);
			EXTFramebufferObject.glRenderbufferStorageEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, GL11.GL_DEPTH_COMPONENT, texture.width, texture.height);
			EXTFramebufferObject.glFramebufferRenderbufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, EXTFramebufferObject.GL_RENDERBUFFER_EXT, depthbuffer);

			checkFrameBufferStatus();
			// Pops the attributes that bind pushed above, which keeps the attribute stack balanced
			// before the per-frame bind below pushes again.
			unbind();
			inited=true;
			}catch(Exception e){e.printStackTrace();System.exit(1);}
		}
		bind();
	}
	
    void checkFrameBufferStatus()
    {
        // Only a complete status passes; every incomplete code and any other reply throws.
        int er = EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT);
        switch(er)
        {    
        	case EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT:  System.out.println("framebuffer complete...");break;  
        	case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT_EXT: throw new RuntimeException("FrameBuffer: " + frameBuffer + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT_EXT exception"); 
        	case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT: throw new RuntimeException("FrameBuffer: " + frameBuffer + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT exception");
        	case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS_EXT: throw new RuntimeException("FrameBuffer: " + frameBuffer + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS_EXT exception");
        	case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_FORMATS_EXT: throw new RuntimeException("FrameBuffer: " + frameBuffer + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_FORMATS_EXT exception"); 
        	case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER_EXT: throw new RuntimeException("FrameBuffer: " + frameBuffer + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER_EXT exception"); 
        	case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER_EXT: throw new RuntimeException("FrameBuffer: " + frameBuffer + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER_EXT exception"); 
        	default: throw new RuntimeException("Unexpected reply from glCheckFramebufferStatusEXT: " + er);
        }
    }
	
	public void bind(){
		EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, frameBuffer);
		EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, org.lwjgl.opengl.ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB, texture.getID(), 0);
		// The viewport is saved before it changes so that glPopAttrib in unbind restores the
		// screen viewport. For example, a 64x64 texture gives a 64x64 viewport until then.
		GL11.glPushAttrib(GL11.GL_VIEWPORT_BIT);
		GL11.glViewport(0, 0, texture.width, texture.height);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT| GL11.GL_DEPTH_BUFFER_BIT);
		common_2.glInit(texture.width, texture.height);
	}
 	public static void unbind(){
			EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
				GL11.glPopAttrib(); 
  	}  
}
