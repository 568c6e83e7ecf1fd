/*
 * Plays a connected mp3 under control of boolean inputs and feeds its position into the shared
 * clock in common_2. Each render starts playback on the first frame, then stops or restarts it
 * when play changes, shifts the position by a second on forward or rewind changes, and resets it
 * on reset changes. updatetime copies the position in seconds to the current scene and to
 * common_2.currentTime. Outside gui mode the clock follows elapsed system ticks instead.
 */
package plugins.fmodplayer;

import opengl.common_2;

import org.lwjgl.Sys;

import plug.plugin;
import plug.pluginIF;

import resource.resource_mp3_fmod;

import vsysTypes.vBool;
import vsysTypes.vResource;

/**
 * @doc INPUTS
 */
public class fmodplayer extends plugin implements pluginIF{

	/**
	 * @doc boolean - if true mp3 gets played 
	 */
	public vBool play;
	/**
	 * @doc boolean - if true mp3 gets reseted
	 */
	public vBool reset;
	/**
	 * @doc boolean - if true mp3 rewinds by 1 sec
	 */
	public vBool rewind;
	/**
	 * @doc boolean - if true mp3 forwards by 1 sec
	 */
	public vBool foward;
	/**
	 * @doc mp3 - .mp3 resource
	 */
	public vResource mp3;

	@Override
	public String getName() {
		return "fmod player";
	}
	public String getAuthor() {
		return "demo_author";
	}
	public float getVersion() {
		return 1.0f;
	}
	@Override
	public void init() {
		mp3.setResourceType(new resource_mp3_fmod());
	}

	resource_mp3_fmod mp3file=null;
	boolean firsttime=true;
	@Override
	public void render() {
		mp3file=(resource_mp3_fmod)mp3.getResource();
		if (mp3file==null) return;
		// On the first frame the else branch runs whatever play holds, so the track always starts
		// once.
		if (play.hasChanged() || firsttime){
			if (!play.getValue() && !firsttime) mp3file.stop();
			else {
				mp3file.setCurrentTime();
			    mp3file.play();
			}
			firsttime=false;
			updatetime();
		}
		if (foward.hasChanged()) {
			mp3file.setTime(mp3file.getTime()+1000);
			updatetime();
		}
		if (rewind.hasChanged()) {
			mp3file.setTime(mp3file.getTime()-1000);
			updatetime();
		}
		if (play.getValue()) {
			updatetime();
			common_2.currentTime=mp3file.getTime()/1000.0f;
		}

		if (reset.hasChanged()) {
			mp3file.reset();
			updatetime();
		}
		if (!common_2.guimode) {
			if (tfirsttime){
				tfirsttime=false;
				starttime = Sys.getTime();
			}
			if (!common_2.rendertoImages){
				common_2.currentTime=((Sys.getTime() - starttime)/1000.0f);
				mp3time=mp3file.getTime()/1000.0f;
			}
		}		
	}
	public static float mp3time=0.0f;
	boolean tfirsttime=true;
	long starttime=0;

	long lasttime=0;
	public void updatetime(){
		// Allows at most one update per 70 ms; lasttime starts at 0, so the first call always
		// passes.
		if (System.currentTimeMillis()>lasttime+70){
			common_2.scenes[common_2.currentscene].setTimingCurrentTime(mp3file.getTime()/1000.0f);
			common_2.currentTime=mp3file.getTime()/1000.0f;
			lasttime=System.currentTimeMillis();
		}
	}
}
