/*
 * Loads sound files into a list and plays them by the index loadSound returned. Out-of-range
 * indexes, negative ones included, are ignored, and play uses full volume.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class SoundManager extends GameBase {
  ArrayList<Sound> sounds = new ArrayList<>();
  ArrayList playing = new ArrayList();

  public int loadSound(String filename) {
    Sound sound = Gdx.audio.newSound(Gdx.files.internal(filename));
    sounds.add(sound);
    return sounds.size() - 1;
  }

  public void play(int sound) {
    if (sound < 0) {
      return;
    }
    if (sound >= sounds.size()) {
      return;
    }
    Sound handle = sounds.get(sound);
    handle.play(1);
  }
}
