/*
 * Plays looping background music and one-shot sounds through libGDX, with all state held in static
 * fields. Only one music track exists at a time and is identified by its filename. Sounds are
 * loaded once per filename and cached. The mute flags stop new playback. muteMusic also stops and
 * releases the current track, and unmuteMusic restarts the menu track.
 */
package music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;
import java.util.Map;

public class MusicManager {
	private static boolean musicMute,soundsMute;

	private static Music currentMusic = null;
	/**
	 * Reset to "" whenever the track is released, so the next playMusic call reloads it.
	 */
	private static String currentMusicFilename = "";

	private final static Map<String,Sound> sounds = new HashMap<String,Sound>();

	public static void muteMusic() {
		stopMusic();
		musicMute = true;
	}
	
	public static void unmuteMusic() {
		musicMute = false;
		playMenuMusic();
	}

	public static void muteSounds() {
		soundsMute = true;
	}
	
	public static void unmuteSounds() {
		soundsMute = false;
	}

	private static void playMusic(String filename) {
		if(!musicMute) {
			// A different file stops and disposes the old track before loading. The same file is
			// only resumed if it is paused.
			if(currentMusicFilename.equals(filename) == false) {
				if(currentMusic != null) {
					currentMusic.stop();
					currentMusic.dispose();
				}
				// If loading from music/ throws GdxRuntimeException, it retries under
				// assets/music/. A second failure propagates to the caller.
				try {
					FileHandle fh  = Gdx.files.internal("music/"+filename);
					currentMusic = Gdx.audio.newMusic(fh);
				}
				catch(GdxRuntimeException e) {
					FileHandle fh  = Gdx.files.internal("assets/music/"+filename);
					currentMusic = Gdx.audio.newMusic(fh);
				}
				currentMusic.play();
				currentMusicFilename = filename;
				currentMusic.setLooping(true);
			}
			else {
				if(currentMusic != null && !currentMusic.isPlaying())
					currentMusic.play();
			}
		}
	}

	public static void pauseMusic() {
		if(currentMusic!=null && currentMusic.isPlaying())
			currentMusic.pause();
	}

	public static void playMenuMusic() {
		playMusic("loop-mysterio.ogg");
	}

	public static void playIngameMusic() {
		playMusic("loop-transit.ogg");
	}

	public static void playSound(String filename) {
		if(!soundsMute) {
			Sound s = sounds.get(filename);
			// The first use loads the sound, falling back from sounds/ to assets/sounds/, and
			// caches it. Later calls reuse the same Sound.
			if(s == null) {
				try {
					FileHandle fh  = Gdx.files.internal("sounds/"+filename);
					s = Gdx.audio.newSound(fh);
				}
				catch(GdxRuntimeException e) {
					FileHandle fh  = Gdx.files.internal("assets/sounds/"+filename);
					s = Gdx.audio.newSound(fh);
				}
				sounds.put(filename,s);
			}
			s.play();
		}
	}

	public static void stopMusic() {
		if(currentMusic != null) {
			currentMusic.stop();
			currentMusic.dispose();
			currentMusic = null;
			currentMusicFilename = "";
		}
	}
}
