// Stand-in for the host program's movie resource (the host is not available).
package resource;

import java.nio.IntBuffer;

public class resource_qtmov {
	public resource_qtmov() {
	}

	public resource_qtmov(String path) {
	}

	public byte[] getBytes() {
		return null;
	}

	public void grabframe(int n) {
	}

	public IntBuffer getIntBuffer() {
		return null;
	}

	public int getDuration() {
		return 0;
	}

	public float getLength() {
		return 0;
	}

	public int getWidth() {
		return 0;
	}

	public int getheight() {
		return 0;
	}

	public int getRowBytes() {
		return 0;
	}
}
