// Stand-in for the host program's player (the host is not available): plays the last scene of a
// scene file in a 640x480 window.
package plug;

import static org.lwjgl.opengl.GL11.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import opengl.common_2;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.PixelFormat;

import plugins.shader_default.shader_default;
import resource.resource_dae;
import vsysTypes.v2DPoint;
import vsysTypes.vBool;
import vsysTypes.vKFBoolean;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class player {
	/** The last .dae named so far in the scene file. */
	static resource_dae lastdae;
	static long lastframe;

	/** player <scene file> [seconds] [png] */
	public static void main(String[] args) throws Exception {
		open();
		load(new File(args[0]));
		long end = args.length > 1 ? System.currentTimeMillis() + (long) (Float.parseFloat(args[1]) * 1000) : Long.MAX_VALUE;
		while (true) {
			draw();
			if (Display.isCloseRequested() || System.currentTimeMillis() >= end)
				break;
			Display.update();
		}
		if (args.length > 2)
			ImageIO.write(grab(), "png", new File(args[2]));
		Display.destroy();
	}

	public static void open() throws LWJGLException {
		if (Display.isCreated())
			return;
		Display.setDisplayMode(new DisplayMode(640, 480));
		Display.create(new PixelFormat().withDepthBits(24));
		common_2.currentContextWidth = 640;
		common_2.currentContextHeight = 480;
	}

	/** Reads the scene file into common_2.scenes; the last scene is the played one. */
	public static void load(File file) throws Exception {
		String dir = file.getAbsoluteFile().getParent() + File.separator;
		ArrayList<scene> scenes = new ArrayList<scene>();
		common_2.currentTime = 0;
		for (String line : Files.readAllLines(file.toPath())) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#"))
				continue;
			if (words[0].equals("scene"))
				scenes.add(new scene());
			else if (words[0].equals("resource"))
				resource(dir, words[1]);
			else
				scenes.get(scenes.size() - 1).plugins.add(start(dir, words));
		}
		common_2.scenes = scenes.toArray(new scene[0]);
		common_2.currentscene = scenes.size() - 1;
		lastframe = System.nanoTime();
	}

	static Object resource(String dir, String name) {
		Object r = common_2.resman.getResourceByFileName(name);
		if (r == null)
			r = common_2.resman.add(dir, name);
		if (r instanceof resource_dae)
			lastdae = (resource_dae) r;
		return r;
	}

	/** A plugin line: CLASS (or the short name of plugins.CLASS.CLASS) name=value ... */
	static pluginIF start(String dir, String[] words) throws Exception {
		String name = words[0].contains(".") ? words[0] : "plugins." + words[0] + "." + words[0];
		pluginIF p = (pluginIF) Class.forName(name).newInstance();
		for (Field f : p.getClass().getFields())
			if (f.getType().getName().startsWith("vsysTypes.") && f.get(p) == null)
				f.set(p, f.getType().newInstance());
		ArrayList<String[]> later = new ArrayList<String[]>();
		for (int i = 1; i < words.length; i++) {
			String[] nv = words[i].split("=", 2);
			if (nv[0].equals("material") && p instanceof shader_default)
				((shader_default) p).currentmaterial = lastdae.world.materials[Integer.parseInt(nv[1])];
			else {
				Field f = p.getClass().getField(nv[0]);
				if (f.getType() == vResource.class || f.getType() == v2DPoint.class)
					later.add(nv);
				else
					give(f.get(p), nv[1]);
			}
		}
		p.init();
		if (p instanceof plugin)
			((plugin) p).plugInit();
		for (String[] nv : later) {
			Object v = p.getClass().getField(nv[0]).get(p);
			if (v instanceof vResource)
				((vResource) v).setResource(resource(dir, nv[1]));
			else
				give(v, nv[1]);
		}
		return p;
	}

	/** v or v@t,v@t,... for keyframed values; true/false; x,y. */
	static void give(Object v, String text) {
		if (v instanceof vBool)
			((vBool) v).setValue(Boolean.parseBoolean(text));
		else if (v instanceof v2DPoint) {
			String[] xy = text.split(",");
			((v2DPoint) v).x.setValue(Integer.parseInt(xy[0]));
			((v2DPoint) v).y.setValue(Integer.parseInt(xy[1]));
		} else
			for (String key : text.split(",")) {
				String[] vt = key.split("@");
				float t = vt.length > 1 ? Float.parseFloat(vt[1]) : 0;
				if (v instanceof vKFFloat)
					((vKFFloat) v).addKeyframe(t, Float.parseFloat(vt[0]));
				else if (v instanceof vKFInt)
					((vKFInt) v).addKeyframe(t, Integer.parseInt(vt[0]));
				else
					((vKFBoolean) v).addKeyframe(t, Boolean.parseBoolean(vt[0]));
			}
	}

	/** One frame, not yet shown: the time moves on by the wall-clock time since the last one. */
	public static void draw() {
		long now = System.nanoTime();
		common_2.currentTime += (now - lastframe) / 1e9f;
		lastframe = now;
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		common_2.glInit(common_2.currentContextWidth, common_2.currentContextHeight);
		common_2.scenes[common_2.currentscene].render();
	}

	/** The frame drawn so far, top row first. */
	public static BufferedImage grab() {
		int w = common_2.currentContextWidth, h = common_2.currentContextHeight;
		ByteBuffer b = BufferUtils.createByteBuffer(w * h * 4);
		glReadPixels(0, 0, w, h, GL_RGBA, GL_UNSIGNED_BYTE, b);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int i = (x + (h - 1 - y) * w) * 4;
				img.setRGB(x, y, (b.get(i) & 255) << 16 | (b.get(i + 1) & 255) << 8 | (b.get(i + 2) & 255));
			}
		return img;
	}
}
