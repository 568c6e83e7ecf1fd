// Stand-in for the host program's vertex buffer of a mesh (the host is not available).
package g3d;

public class g3d_vbo {
	public boolean wireframe;
}
