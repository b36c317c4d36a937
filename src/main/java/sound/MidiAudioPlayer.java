package sound;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one MIDI resource at a time through MMAPI; a phone without audio stays silent.
 */
public class MidiAudioPlayer {
	private Player player;

	/**
	 * Plays "/name.mid" loopCount times, -1 until stopped, after stopping the sound before it.
	 */
	public void playSound(String name, int loopCount) {
		// Only one Player is ever held. A new sound always closes the one before.
		stopPlayer();
		try {
			InputStream in = getClass().getResourceAsStream("/" + name + ".mid");
			player = Manager.createPlayer(in, "audio/midi");
			player.setLoopCount(loopCount);
			player.start();
		} catch (Exception e) {
			// Any failure, such as a missing resource or no MIDI support, closes the half-made
			// player and leaves the game silent.
			stopPlayer();
		}
	}

	public void stopPlayer() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
