package game;

import java.util.ArrayList;

public class SoundManager extends GameBase {
  ArrayList sounds = new ArrayList();
  ArrayList playing = new ArrayList();

  public int loadSound(String filename) {
    b.b_2 sound = a.i_2.c.h(a.i_2.e.b(filename));
    sounds.add(sound);
    // The sound id is the sound's position in the list, and play ignores any id outside the list.
    return sounds.size() - 1;
  }

  public void play(int sound) {
    if (sound < 0) {
      return;
    }
    if (sound >= sounds.size()) {
      return;
    }
    b.b_2 handle = (b.b_2) sounds.get(sound);
    handle.m(1);
  }
}
