/*
 * Draws a context-sized textured quad through a fragment-shader program built with raw ARB shader
 * calls. The shader source is read into a direct buffer when the instance is created. render()
 * waits until a texture has been chosen, then builds the program once and looks up two uniforms.
 * Each frame it binds the program and texture, uploads the uniforms, draws the quad in 2D mode and
 * restores 3D mode and the fixed pipeline. init() links the x and y keyframed ints into mypos,
 * which positions the quad.
 */
package plugins.shadertest;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import opengl.common_2;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ARBFragmentShader;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.Util;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import vsysTypes.v2DPoint;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class shadertest extends plugin implements pluginIF{

	public String getName(){
		return "shadertest";
	}
	
	public String getAuthor(){
		return "demo_author";
	}
	
	public float getVersion(){
		return 0.0f;
	}
	
	public vKFInt x;
	public vKFInt y;
	public v2DPoint mypos;
	public vKFFloat multi;
	
	public vResource 		whichtexture;
		
	/**
	 * Holds -1 until the program is built, and render() checks this value to decide whether to
	 * build it.
	 */
	int programObject = -1;
	
	
	public void init(){
		mypos.setKFInts(x,y);
		
		whichtexture.setResourceType(new resource_textureFile());
	}
	
	resource_textureFile text = null;
	
	int location = 0;
	int mlocation = 0;
	
	/**
	 * Read once at construction from the shader directory; if reading fails, this buffer is empty.
	 */
	ByteBuffer shadebytebuffer = getProgramCode(common_2.getShaderDir() + "test.fs");
	
	
	public void render(){
		 // Only the depth buffer is cleared, so colour already drawn stays under the quad.
		 GL11.glClear( GL11.GL_DEPTH_BUFFER_BIT);
		 
		 if(whichtexture.getResource()!=null){
			if(whichtexture.wasChanged()){
				text = (resource_textureFile)whichtexture.getResource();
				
				System.out.println("texture changed-...");
				
			}
		}
		
		// Until a texture is picked, nothing is drawn and the program is not built.
		if(text==null)return;
		
		if(programObject==-1)
		try{
			
			int myshader = ARBShaderObjects.glCreateShaderObjectARB(ARBFragmentShader.GL_FRAGMENT_SHADER_ARB);
			
			ARBShaderObjects.glShaderSourceARB(myshader,shadebytebuffer);
		
			ARBShaderObjects.glCompileShaderARB(myshader);
			
			
			programObject = ARBShaderObjects.glCreateProgramObjectARB(); 
		 
			ARBShaderObjects.glAttachObjectARB(programObject,myshader);
		
			ARBShaderObjects.glLinkProgramARB(programObject);		
			
			ARBShaderObjects.glValidateProgramARB(programObject);	
			
			printLogInfo(programObject);
			
			// The trailing null byte ends the name, and length() counts it, so the buffer holds
			// every byte.
			String mlocationname = "multi\0";
		    ByteBuffer mname = BufferUtils.createByteBuffer(mlocationname.length());
		    mname.put(mlocationname.getBytes());
		    mname.flip();
		    mlocation = ARBShaderObjects.glGetUniformLocationARB(programObject,mname);
	    
		    String locationname = "displacementMap\0";
		    ByteBuffer name = BufferUtils.createByteBuffer(locationname.length());
		    name.put(locationname.getBytes());
		    name.flip();
		    location = ARBShaderObjects.glGetUniformLocationARB(programObject,name);
		}
		catch(Exception e){
			e.printStackTrace();
		
		}
		
        GL11.glLoadIdentity();						
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
				
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		
		GL11.glColor3f(1,1,1);
		
		
		ARBShaderObjects.glUseProgramObjectARB(programObject);

		text.bind();
		
		// Points the displacementMap sampler at texture unit 0.
		ARBShaderObjects.glUniform1iARB(location,0);
		// The shader receives the keyframed value plus 10, so 0.5 becomes 10.5.
		ARBShaderObjects.glUniform1fARB(mlocation,multi.getKeyframedFloatValue()+10);
		
		renderQuad();
		
		ARBShaderObjects.glUseProgramObjectARB(0);
	}
	
	 /**
	  * Looks the file up through the class loader first and falls back to opening it as a file
	  * path, copying bytes one at a time. A failure is only printed, which leaves the empty array,
	  * so an empty buffer comes back. The flip sets position 0 and the limit to the code length.
	  */
	 private static ByteBuffer getProgramCode(String filename) {  
			    
		    ClassLoader fileLoader = shadertest.class.getClassLoader();
			InputStream fileInputStream = fileLoader.getResourceAsStream(filename);

			byte[] shaderCode  = new byte[0];

		    try {
		      if (fileInputStream == null) //alternative
		        fileInputStream = new FileInputStream(filename);

		      DataInputStream dataStream = new DataInputStream(fileInputStream);
		      ByteArrayOutputStream code = new ByteArrayOutputStream();
		      for (int b; (b = dataStream.read()) != -1;) code.write(b);
		      shaderCode = code.toByteArray();
		      fileInputStream.close();
		      dataStream.close(); 
		    } catch (Exception e) {
	            System.out.println(e.getMessage() );
		    }
		    
	   
	        //    Wrap the code into a Direct Byte Buffer  
	        
	           ByteBuffer shaderPro= BufferUtils.createByteBuffer(shaderCode.length);  
	           shaderPro.put(shaderCode);  
	           shaderPro.flip();  
	           return shaderPro;  
	       } 
	
	 /**
	  * Reads the info log length and, when it is positive, fetches and prints the log. The length
	  * buffer is flipped so it can take the written length back. Util.checkGLError then raises any
	  * pending OpenGL error.
	  */
	 private void printLogInfo(int obj) {	
	        IntBuffer iVal = BufferUtils.createIntBuffer(1);

	        ARBShaderObjects.glGetObjectParameterARB(obj, ARBShaderObjects.GL_OBJECT_INFO_LOG_LENGTH_ARB, iVal);

	        int length = iVal.get();
	        System.out.println("Info log length:"+length);
	        if (length > 0) {
	            //  We have some info we need to output.			
	            ByteBuffer infoLog = BufferUtils.createByteBuffer(length);
	            iVal.flip();
	            ARBShaderObjects.glGetInfoLogARB(obj, iVal, infoLog);
	            byte[] infoBytes = new byte[length];
	            infoLog.get(infoBytes);
	            String out = new String(infoBytes);
	            System.out.println("Info log:\n"+out);
	        }

	        Util.checkGLError();
	    }
	 
	 public void renderQuad(){
		    
		    common_2.switchTo2d(common_2.currentContextWidth,common_2.currentContextHeight);
		   
			GL11.glColor3f(1,1,1);
		    
		    // Keyframed positions use a 512 by 384 grid scaled to the context; with a
		    // 1024-pixel-wide context, x = 256 gives 512.
		    int x = (int)((mypos.x.getKeyframedValue()/512f)*common_2.currentContextWidth);
		    int y = (int)((mypos.y.getKeyframedValue()/384f)*common_2.currentContextHeight);
		    int width = common_2.currentContextWidth*1*1;
		    int height = common_2.currentContextHeight*1;
		    
		    float texTop = 0;
		    float texBottom = 1;

		    GL11.glBegin(GL11.GL_QUADS);
				GL11.glTexCoord2f(0, texTop);
				// The quad is context-sized and centred on (x, -y), so in a 1024 by 768 context
				// with x = 512 and y = 384 it spans 0..1024 across and -768..0 down.
				GL11.glVertex2f(x-(width/2), -1*y+(height/2));
		    
				GL11.glTexCoord2f(0, texBottom);
				GL11.glVertex2f(x-(width/2), -1*y-(height/2));
		    
		    
				GL11.glTexCoord2f(1, texBottom);
				GL11.glVertex2f(x+(width/2), -1*y-(height/2));
		    
				GL11.glTexCoord2f(1, texTop);
				GL11.glVertex2f(x+(width/2), -1*y+(height/2));
		    
		    GL11.glEnd();
		    
			common_2.switchTo3d();
	}
}
