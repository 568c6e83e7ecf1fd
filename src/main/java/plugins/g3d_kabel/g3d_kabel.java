package plugins.g3d_kabel;

import common.timer;

import g3d.g3d_body;
import g3d.g3d_vertex;
import g3d.g3d_world;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import vsysTypes.vInt;
import vsysTypes.vKFBoolean;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

/**
 * @doc 3dmodel
 */
public class g3d_kabel extends plugin implements pluginIF{
	/**
	 * @doc dae - any g3d object
	 */
	public vResource piece1;
	/**
	 * @doc dae - any g3d object
	 */
	public vResource piece2;
	/**
	 * @doc dae - any g3d object
	 */
	public vResource piece3;

	/**
	 * @doc int - select camera to use  (determines from which camera to get the animation info)
	 */
	public vKFInt cam;
	/**
	 * @doc int - select which timestep/keyframe of the animation to use which piece
	 */
	public vKFInt step_piece;

	/**
	 * @doc int - reset index of the animation
	 */
	public vKFInt restart;
	
	/**
	 * @doc boolean - selects if animation should loop
	 */
	public vKFBoolean loop;
	
	/**
	 * @doc float - fast forward/rewind
	 */
	public vKFFloat ruckel;
	
	public String getName() {
		return "g3d kabel";
	}
	public String getAuthor() {
		return "demo_author";
	}
	public float getVersion() {
		return 1.0f;
	}
	timer mytime=new timer();
	@Override
	public void init() {
		piece1.setResourceType(new resource_dae());
		piece2.setResourceType(new resource_dae());
		piece3.setResourceType(new resource_dae());
	}
	int oldrestart=-1;
	g3d_world w_piece1=null;
	g3d_world w_piece2=null;
	g3d_world w_piece3=null;
	
	
	/**
	 * Lowest corner of the world's bodies, with each vertex offset by its body's temppos. min
	 * starts at 9999 per axis, so if every point lies above 9999 on an axis, 9999 is returned for
	 * that axis.
	 */
	g3d_vertex getSize(g3d_world myw){
		g3d_vertex max=new g3d_vertex();
		g3d_vertex min=new g3d_vertex(9999,9999,9999);	
		for (int j=0;j<myw.bodies.length;j++){
			// Bodies whose current mesh has no vertices add nothing to the bounds.
			if (myw.bodies[j].currentMesh.vertices==null) continue;
			for (int i=0;i<myw.bodies[j].currentMesh.vertices.length;i++){
				g3d_vertex pos=new g3d_vertex(myw.bodies[j].temppos.posx,myw.bodies[j].temppos.posy,myw.bodies[j].temppos.posz);
				g3d_vertex v=myw.bodies[j].currentMesh.vertices[i];
				if (pos.posx+v.posx>max.posx) max.posx=v.posx+pos.posx;
				if (pos.posy+v.posy>max.posy) max.posy=v.posy+pos.posy;
				if (pos.posz+v.posz>max.posz) max.posz=v.posz+pos.posz;
				if (pos.posx+v.posx<min.posx) min.posx=v.posx+pos.posx;
				if (pos.posy+v.posy<min.posy) min.posy=v.posy+pos.posy;
				if (pos.posz+v.posz<min.posz) min.posz=v.posz+pos.posz;
			}
		}
		return min;
	}
	
	float w_stdpiece1_size=0;
	g3d_world w;
	g3d_world w2;
	vInt[] keyframes;
	/**
	 * Scales keyframe times before they are passed to connect, for example 0.5 becomes 100.
	 */
	float speed=200.0f;
	public void render() {
		if (piece1.wasChanged() && piece1.getResource()!=null) w_piece1=((resource_dae) piece1.getResource()).world;
		if (piece2.wasChanged() && piece2.getResource()!=null) w_piece2=((resource_dae) piece2.getResource()).world;
		if (piece3.wasChanged() && piece3.getResource()!=null) w_piece3=((resource_dae) piece3.getResource()).world;
		if (w_piece1==null) return;
		
		keyframes=step_piece.keyframes;
		w_piece1.setCam(cam.getKeyframedValue());
		// One piece per keyframe, placed along x by the keyframe's time.
		for (int i=0;i<keyframes.length;i++){
			GL11.glPushMatrix();
			GL11.glTranslatef(keyframes[i].time*speed,0,0);
			getWorld(i).render();
			GL11.glPopMatrix();
		}
		// Cables between the kabel bodies of neighbouring pieces.
		for (int i=0;i<keyframes.length-1;i++){
			w=getWorld(i);
			w2=getWorld(i+1);
			connectBodies(i,"kabel");
		}
	}
	
	/**
	 * Keyframe value 0, 1 or 2 picks piece1, piece2 or piece3; any other value falls back to
	 * piece1.
	 */
	g3d_world getWorld(int i){
		if (keyframes[i].value==0) return w_piece1;
		if (keyframes[i].value==1) return w_piece2;
		if (keyframes[i].value==2) return w_piece3;
		return w_piece1;
	}
	
	/**
	 * Takes the last body in w and in w2 whose title starts with s, since later matches overwrite
	 * earlier ones. If either world has none, nothing is connected. It reads keyframes[i+1], so i
	 * must be below the last index.
	 */
	void connectBodies(int i,String s){
		
		g3d_body b1=null;
		g3d_body b2=null;
		
		for (int j=0;j<w.bodies.length;j++){
			if (w.bodies[j].title.startsWith(s)) b1=w.bodies[j];
		}
		for (int j=0;j<w2.bodies.length;j++){
			if (w2.bodies[j].title.startsWith(s)) b2=w2.bodies[j];
		}
		if (b1==null || b2==null) return;
		connect(b1,b2,keyframes[i].time*speed,keyframes[i+1].time*speed);
		
	}
	
	void connect(g3d_body body,g3d_body body2,float x,float x2){
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor3f(1,1,1);
		GL11.glBegin(GL11.GL_LINES);
		for (int j=0;j<body.line_vertices.length && j<body2.line_vertices.length;j++){
			g3d_vertex v=body.line_vertices[j];
			g3d_vertex v2=body2.line_vertices[j];
			GL11.glVertex3f(v.posx+x,v.posy,v.posz);
			GL11.glVertex3f(v2.posx+x2,v2.posy,v2.posz);
		}
		GL11.glEnd();
	}
}
