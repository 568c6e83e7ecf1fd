/*
 * Cross-fades from the previously selected scene to the newly selected one. Each frame, render
 * reads the keyframed scene index; when it changes, the fade restarts from that keyframe's time.
 * While the fade runs, both scenes are drawn off screen through one framebuffer object into the
 * pbuffer textures fetched by init, which must run first. A fade shader then mixes them on a
 * full-screen quad, using the progress as its blend uniform. After the fade ends, only the current
 * scene is drawn, and start and end bracket each off-screen pass in pairs.
 */
package plugins.newfade;

import g3d.g3d_shaderprogram;

import java.nio.IntBuffer;

import opengl.common_2;
import opengl.fbo;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBTextureRectangle;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;

import plug.plugin;
import plug.pluginIF;

import resource.resource_pbuffer;
import resource.resource_shaderFragment;
import resource.resource_shaderVertex;

import vsysTypes.vBool;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;

public class newfade extends plugin implements pluginIF
{

  public vKFFloat speed;

  /**
   * These are the render targets fetched by name in init: texture1 receives the previous scene and
   * texture2 the current one.
   */
  resource_pbuffer texture1;
  resource_pbuffer texture2;
  public vBool update;
  public vKFInt whichscene;


  public String getName()
  {
    return "display texture";
  }

  public String getAuthor()
  {
    return "plugin author";
  }

  public float getVersion()
  {
    return 1.00f;
  }

  public void init()
  {

    texture1 = (resource_pbuffer) common_2.resman.getResourceByFileName("pbuffer4");
    texture2 = (resource_pbuffer) common_2.resman.getResourceByFileName("pbuffer5");

  }

  public void renderFullscreen()
  {

    common_2.switchTo2d();

    GL11.glColor3f(1.0f, 1.0f, 1.0f);
    int y1 = 0;
    int y2 = common_2.currentContextHeight;

    GL11.glBegin(GL11.GL_QUADS);
    {
      float multi = common_2.fakeMS;
      GL11.glTexCoord2f(0.0f, 0.0f);
      GL11.glVertex2f(0.0f, y1);

      GL11.glTexCoord2f(0.0f, (1.0f * common_2.currentContextHeight) * multi);
      GL11.glVertex2f(0.0f, y2);

      GL11.glTexCoord2f((1.0f * common_2.currentContextWidth) * multi, (1.0f * common_2.currentContextHeight) * multi);
      GL11.glVertex2f(common_2.currentContextWidth, y2);

      GL11.glColor4f(0f, 1f, 0f, 1f);
      GL11.glTexCoord2f((1.0f * common_2.currentContextWidth) * multi, 0.0f);
      GL11.glVertex2f(common_2.currentContextWidth, y1);


    }
    GL11.glEnd();
    common_2.switchTo3d();

  }

  int textureLoc = -1;
  boolean inited = false;
  int blendloc = -1;
  float currentblend = -1.0f;
  float lastblend = -1.0f;
  g3d_shaderprogram myshader;
  int frameBuffer = -1;
  int depthbuffer = -1;
  /**
   * Scene indices, where -1 means no scene has been seen yet.
   */
  int currentscene = -1;
  int lastscene = -1;

  /**
   * Start of the current fade, taken from the scene keyframe in the units of common_2.currentTime.
   */
  float starttime = 0.0f;

  public void render()
  {

    if (inited == false)
    {
      myshader = new g3d_shaderprogram();

      resource_shaderVertex rsh = (resource_shaderVertex) common_2.resman.add(common_2.getShaderDir(), "fade.vs");
      resource_shaderFragment rsh2 = (resource_shaderFragment) common_2.resman.add(common_2.getShaderDir(), "fade.fs");
      rsh.load();
      rsh2.load();

      if ((rsh.loaded() == true) && (rsh2.loaded() == true))
      {
        myshader.changeShader(rsh2.shader);

        myshader.changeShader(rsh.shader);
        myshader.bind();
        myshader.unbind();
        myshader.recompile();

      }

      blendloc = myshader.setUniformLocation("blend");

      if (inited == false)
      {

        // One framebuffer and one depth renderbuffer are generated and shared by both off-screen
        // passes, and the status check runs with texture1 attached. Any exception prints its trace
        // and ends the process.
        try
        {
          IntBuffer ib_fb = BufferUtils.createIntBuffer(1);
          EXTFramebufferObject.glGenFramebuffersEXT(ib_fb);

          IntBuffer ib_db = BufferUtils.createIntBuffer(1);
          EXTFramebufferObject.glGenRenderbuffersEXT(ib_db);


          frameBuffer = ib_fb.get(0);
          depthbuffer = ib_db.get(0);

          start(texture1.getID());
          fbo.checkFrameBufferStatus(frameBuffer);
          end();

          // Unit 0 samples texture1 as colorMap and unit 1 samples texture2 as colorMap2.
          myshader.setMultiTexture(0, texture1.getID(), "colorMap");
          myshader.setMultiTexture(1, texture2.getID(), "colorMap2");
          inited = true;
        } catch (Exception e)
        {
          e.printStackTrace();
          System.exit(0);
        }
      }
      inited = true;
    }

    float percent = 0.0f;

    // fade progress since the scene switch; a new scene restarts the fade
    if ((whichscene.getKeyframedValue() == currentscene) && (whichscene.getChanged() == false))
    {
      // Progress is elapsed time over (speed+0.01)*4. Speed 0.24 gives a divisor of 1.0, so 0.5
      // time units after the switch percent is 0.5. The 0.01 keeps the divisor non-zero at speed
      // 0.
      percent = ((common_2.currentTime - starttime) / ((speed.getKeyframedFloatValue() + 0.01f) * 4));
    } else
    {
      // On a switch, percent stays 0 for this frame, so the fade is drawn at its starting blend.
      starttime = this.whichscene.keyframes[whichscene.getCurrentkey()].time;
      this.lastscene = currentscene;
      currentscene = whichscene.getKeyframedValue();
      // On the first scene both indices become equal, so both pbuffers show the same scene.
      if (lastscene == -1)
      {
        lastscene = currentscene;
      }

    }

    // A time before the fade start counts as a full blend of 1.0, which still takes the drawing
    // branch below.
    if (percent < 0)
    {
      percent = 1.0f;
    }

    if (percent <= 1.0f)
    {
      GL11.glLoadIdentity();
      GL11.glEnable(ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB);

      // render the previous and the current scene into the two pbuffers
      start(texture1.getID());
      // A negative index, or one equal to common_2.currentscene, is not rendered, so that pbuffer
      // stays just cleared.
      if ((lastscene != common_2.currentscene) && (lastscene >= 0))
      {
        common_2.scenes[lastscene].render();
      }
      end();

      start(texture2.getID());
      if ((currentscene != common_2.currentscene) && (currentscene >= 0))
      {
        common_2.scenes[currentscene].render();
      }
      end();

      GL11.glLoadIdentity();
      GL11.glDisable(GL11.GL_CULL_FACE);
      GL11.glDisable(GL11.GL_LIGHTING);

      GL11.glEnable(ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB);
      GL13.glActiveTexture(GL13.GL_TEXTURE0);

      GL11.glDisable(GL11.GL_DEPTH_TEST);
      GL11.glColor3f(1.0f, 1.0f, 1.0f);

      myshader.bind();

      ARBShaderObjects.glUniform1fARB(blendloc, percent);
      renderFullscreen();
      myshader.unbind();


      GL11.glEnable(GL11.GL_DEPTH_TEST);
      GL11.glDisable(ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB);
      // The depth buffer is cleared so drawing later in this frame starts with empty depth.
      GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
      GL11.glEnable(GL11.GL_CULL_FACE);
    } else if ((percent != 0.0f) && (percent > 1.0f))
    {
      // After the fade only the current scene is drawn, straight into the bound target, with the
      // same skip rule as the off-screen passes.
      if ((currentscene != common_2.currentscene) && (currentscene >= 0))
      {
        common_2.scenes[currentscene].render();
      }
    }
    common_2.checkGLError("newfade");
  }

  /**
   * Sends drawing to textureID. Depth storage is reallocated on every call at the context size
   * times fakeMS, so 800x600 with fakeMS 2 gives 1600x1200. The texture is then attached as the
   * colour target, the viewport is pushed and resized, and both buffers are cleared.
   */
  public void start(int textureID)
  {
    EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, frameBuffer);

    EXTFramebufferObject.glBindRenderbufferEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, depthbuffer);

    EXTFramebufferObject.glRenderbufferStorageEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, GL11.GL_DEPTH_COMPONENT, (int) ((common_2.currentContextWidth) * common_2.fakeMS), (int) (common_2.currentContextHeight * common_2.fakeMS));
    EXTFramebufferObject.glFramebufferRenderbufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, EXTFramebufferObject.GL_RENDERBUFFER_EXT, depthbuffer);

    EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB, textureID, 0);

    GL11.glPushAttrib(GL11.GL_VIEWPORT_BIT);
    GL11.glViewport(0, 0, (int) (common_2.currentContextWidth * common_2.fakeMS), (int) (common_2.currentContextHeight * common_2.fakeMS));

    common_2.glInit((int) (common_2.currentContextWidth * common_2.fakeMS), (int) (common_2.currentContextHeight * common_2.fakeMS));

    IntBuffer ib = BufferUtils.createIntBuffer(2);
    ib.put(0, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT);

    GL20.glDrawBuffers(ib);

    GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
    GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);

    GL11.glEnable(GL11.GL_DEPTH_TEST);

  }

  /**
   * Pops the viewport saved by start, so each call must follow exactly one start, then binds
   * framebuffer 0 to send drawing back to the window.
   */
  public static void end()
  {
    GL11.glPopAttrib();

    EXTFramebufferObject.glBindRenderbufferEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, 0);
    EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
  }


}
