// Stand-in for the host program's body mesh (the host is not available).
package g3d;

public class g3d_bodyMesh {
	public g3d_vertex[] vertices;
	public g3d_vbo vbo = new g3d_vbo();
}
