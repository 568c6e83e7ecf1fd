// Stand-in for the host program's vertex (the host is not available).
package g3d;

public class g3d_vertex {
	public float posx, posy, posz;

	public g3d_vertex() {
	}

	public g3d_vertex(float x, float y, float z) {
		posx = x;
		posy = y;
		posz = z;
	}
}
