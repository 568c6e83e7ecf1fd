/*
 * Draws a stack of 30 textured quads that scroll and twist over time with additive blending, each
 * followed by a multiplying pass with a second texture. init marks whichtexture as a texture file,
 * and render runs each frame, reading the keyframed speed and rotation values and the time since
 * its own first call.
 */
package plugins.lichts;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import vsysTypes.vKFFloat;
import vsysTypes.vResource;

public class lichts extends plugin implements pluginIF
{

  public vKFFloat speedX;
  public vKFFloat speedY;
  public vKFFloat distance;
  public vKFFloat rotationy;

  public vResource whichtexture;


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

  int texture2 = 0;
  long starttime = 0;
  /**
   * Keeps the last ID that was read, so a frame where the resource is null draws with the previous
   * texture.
   */
  int whichTextureID;

  public void render()
  {

    if (whichtexture.getResource() != null)
    {
      whichTextureID = ((resource_textureFile) whichtexture.getResource()).getID();
    }
    // A zero start time means no frame has run yet; the first render fixes the time origin, so
    // zeit starts at 0.
    if (starttime == 0)
    {
      starttime = System.currentTimeMillis();
    }
    long zeit = System.currentTimeMillis() - starttime;
    float groty = rotationy.getKeyframedFloatValue();

    // The divisor is speed*30000-15000 ms: speed 1.0 gives 15000, so after 3000 ms the offset is
    // 0.2 texture widths; speed 0.0 scrolls the other way, and speed 0.5 makes the divisor zero.
    float tmovey = zeit / (this.speedX.getKeyframedFloatValue() * 30000.0f - 15000.0f);
    float tmovex = zeit / (this.speedY.getKeyframedFloatValue() * 30000.0f - 15000.0f);



    GL11.glDisable(GL11.GL_LIGHTING);
    GL11.glDisable(GL11.GL_DEPTH_TEST);
    GL11.glDisable(GL11.GL_CULL_FACE);
    GL11.glEnable(GL11.GL_BLEND);

    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
    GL11.glEnable(GL11.GL_TEXTURE_2D);

    float depth = -3.0f;
    float scale = 0.5f;

    // draw 30 stacked, rotated layers that fade out with depth
    for (float i = 0.0f; i < 30.0f; i += 1.0f)
    {
      GL11.glLoadIdentity();
      // Depth runs from -2.0 at i=0 to -0.55 at i=29 in steps of 0.05, giving alpha from 0.133
      // down to about 0.037.
      depth = -2.0f + i * scale / 10;
      GL11.glColor4f(1.0f, 1.0f, 1.0f, (-1.0f * depth) / 15.0f);

      // Layer i turns i*groty*40 degrees about the view axis, so groty 0.1 turns layer 10 by 40
      // degrees.
      GL11.glRotatef(
              (i) * groty * 40.0f,
              0.0f,
              0.0f,
              1.0f);
      GL11.glTranslatef(-0.5f, -0.5f, depth);
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, whichTextureID);

      GL11.glBegin(GL11.GL_QUADS);
      {


        GL11.glTexCoord2f(0.0f + tmovex, 0.0f + tmovey);
        GL11.glVertex3f(0.0f, 0.0f, 0.0f);

        GL11.glTexCoord2f(0.0f + tmovex, 1.0f + tmovey);
        GL11.glVertex3f(0.0f, 0.83f, 0.0f);

        GL11.glTexCoord2f(1.0f + tmovex, 1.0f + tmovey);
        GL11.glVertex3f(1.108f, 0.83f, 0.0f);

        GL11.glTexCoord2f(1.0f + tmovex, 0.0f + tmovey);

        GL11.glVertex3f(1.108f, 0.0f, 0.0f);
      }
      GL11.glEnd();


      // This pass multiplies the framebuffer by texture2's colour, darkening the additive layer
      // just drawn.
      GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_ZERO);

      GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.texture2);

      GL11.glBegin(GL11.GL_QUADS);
      {

        GL11.glTexCoord2f(0.0f, 0.0f);
        GL11.glVertex3f(0.0f, 0.0f, 0.0f);

        GL11.glTexCoord2f(0.0f, 1.0f);
        GL11.glVertex3f(0.0f, 0.83f, 0.0f);

        GL11.glTexCoord2f(1.0f, 1.0f);
        GL11.glVertex3f(1.108f, 0.83f, 0.0f);

        GL11.glTexCoord2f(1.0f, 0.0f);
        GL11.glVertex3f(1.108f, 0.0f, 0.0f);

      }
      GL11.glEnd();




    }

    GL11.glDisable(GL11.GL_TEXTURE_2D);
    GL11.glEnable(GL11.GL_DEPTH_TEST);
    GL11.glDisable(GL11.GL_BLEND);

  }

  public void init()
  {
    whichtexture.setResourceType(new resource_textureFile());

  }
}
