// Stand-in for the host program's movie resource (the host is not available): JCodec decodes the
// .mov/.mp4 file; the movie plays by itself, looping, from when it is loaded.
package resource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.scale.AWTUtil;
import org.lwjgl.BufferUtils;

public class resource_qtmov {
	FrameGrab grab;
	int frames, width, height;
	double seconds;
	long start = System.currentTimeMillis();
	/** The last decoded frame, its number and RGBA pixels, bottom row first. */
	int current = -1;
	byte[] pixels;
	ByteBuffer grabbed;

	public resource_qtmov() {
	}

	public resource_qtmov(String path) throws Exception {
		grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(path)));
		DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
		frames = meta.getTotalFrames();
		seconds = meta.getTotalDuration();
		frame(0);
		grabbed = BufferUtils.createByteBuffer(width * height * 4);
	}

	/** Frame n, decoded once: the next one read on, any other sought. */
	byte[] frame(int n) {
		if (n == current)
			return pixels;
		try {
			if (n != current + 1)
				grab.seekToFramePrecise(n);
			BufferedImage img = AWTUtil.toBufferedImage(grab.getNativeFrame());
			width = img.getWidth();
			height = img.getHeight();
			pixels = new byte[width * height * 4];
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					int c = img.getRGB(x, height - 1 - y), i = (x + y * width) * 4;
					pixels[i] = (byte) (c >> 16);
					pixels[i + 1] = (byte) (c >> 8);
					pixels[i + 2] = (byte) c;
					pixels[i + 3] = (byte) 255;
				}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		current = n;
		return pixels;
	}

	/** The frame at the movie's clock. */
	public byte[] getBytes() {
		double t = (System.currentTimeMillis() - start) / 1000.0;
		return frame((int) (t / seconds * frames) % frames);
	}

	/** Decodes frame n for getIntBuffer(). */
	public void grabframe(int n) {
		grabbed.clear();
		grabbed.put(frame(n)).flip();
	}

	public IntBuffer getIntBuffer() {
		return grabbed.asIntBuffer();
	}

	/** Frames. */
	public int getDuration() {
		return frames;
	}

	/** Seconds. */
	public float getLength() {
		return (float) seconds;
	}

	public int getWidth() {
		return width;
	}

	public int getheight() {
		return height;
	}

	/** Pixels a row. */
	public int getRowBytes() {
		return width;
	}
}
