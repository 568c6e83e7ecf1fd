/*
 * Blends a colour texture over the scene through a mask texture, using a shader built from mask.vs
 * and mask.fs. init declares both vResource fields as texture files. render builds the shader once
 * and sets its blend uniform every frame. It rebinds the two textures to units 1 and 0 only when
 * one of them changes, then calls renderFullscreen to draw one screen-sized quad in 2D mode.
 */
package plugins.mask;

import g3d.g3d_shaderprogram;

import opengl.common_2;

import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBTextureRectangle;
import org.lwjgl.opengl.GL11;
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

public class mask extends plugin implements pluginIF
{

  public vKFFloat blend;

  public vKFInt x;
  public vKFInt y;

  public vResource mask;
  public vResource whichtexture;
  public vBool flip;
  public vBool update;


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
    this.whichtexture.setResourceType(new resource_textureFile());
    this.mask.setResourceType(new resource_textureFile());
  }

  public void renderFullscreen()
  {

    common_2.switchTo2d();

    GL11.glColor3f(1.0f, 1.0f, 1.0f);
    int y1 = common_2.currentContextHeight;
    int y2 = 0;
    // flip swaps which screen edge gets texture row 0, which mirrors the image vertically.
    if (this.flip.getValue() == true)
    {
      y1 = 0;
      y2 = common_2.currentContextHeight;

    }

    // The quad's alpha falls as blend rises, while the shader gets blend itself as a uniform.
    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f - blend.getKeyframedFloatValue());
    GL11.glBegin(GL11.GL_QUADS);
    {
      // Rectangle textures take texel coordinates, so the coordinates are the context size scaled
      // by fakeMS; an 800-pixel-wide context with fakeMS 2 reaches s=1600.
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
  resource_textureFile text = null;
  g3d_shaderprogram myshader;

  public void render()
  {
    // Shader setup runs on the first render only; inited becomes true even if the shader files did
    // not load.
    if (inited == false)
    {
      myshader = new g3d_shaderprogram();

      resource_shaderVertex rsh = (resource_shaderVertex) common_2.resman.add(common_2.getShaderDir(), "mask.vs");
      resource_shaderFragment rsh2 = (resource_shaderFragment) common_2.resman.add(common_2.getShaderDir(), "mask.fs");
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
      myshader.bind();

      // The uniform location is looked up while the program is bound, then cached in blendloc for
      // later frames.
      blendloc = myshader.setUniformLocation("blend");
      myshader.unbind();
      inited = true;
    }
    // If either texture is missing, nothing is drawn and no GL state is changed this frame.
    if (whichtexture.getResource() == null)
    {
      return;
    }
    if (mask.getResource() == null)
    {
      return;
    }

    GL11.glLoadIdentity();
    GL11.glDisable(GL11.GL_CULL_FACE);
    GL11.glDisable(GL11.GL_COLOR_MATERIAL);

    GL11.glDisable(GL11.GL_LIGHTING);
    GL11.glEnable(ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB);
    GL11.glDisable(GL11.GL_DEPTH_TEST);
    GL11.glColor3f(1.0f, 1.0f, 1.0f);

    GL11.glEnable(GL11.GL_BLEND);
    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);


    myshader.bind();
    ARBShaderObjects.glUniform1fARB(blendloc, blend.getKeyframedFloatValue());

    // rebind the color and mask textures only when one of them changed
    if (this.whichtexture.wasChanged() == true || this.mask.wasChanged() == true || this.update.hasChanged() == true)
    {

      text = (resource_textureFile) whichtexture.getResource();
      myshader.setMultiTexture(1, text.getID(), "colorMap");
      text = (resource_textureFile) mask.getResource();
      myshader.setMultiTexture(0, text.getID(), "maskMap");
    }


    renderFullscreen();
    myshader.unbind();
    GL11.glDisable(GL11.GL_BLEND);

    // Unit 0 is made active again so that later texture calls act on the first unit.
    GL13.glActiveTexture(GL13.GL_TEXTURE0);
    GL11.glDisable(ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB);

  }


}
