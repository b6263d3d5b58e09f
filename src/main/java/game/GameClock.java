package game;

import com.badlogic.gdx.utils.TimeUtils;

public class GameClock extends GameBase {

  public double now() { // in seconds double
    long dat = TimeUtils.millis();
    // Whole seconds and the leftover milliseconds are kept apart. Example: 1500 ms gives 1 s and
    // 0.5 s.
    long sec = dat / 1000;
    long sec2 = sec - 978307200 - 60 * 60 * 24 * 8;
    double sec3 = dat - 1000 * sec;
    return sec2 + sec3 * 0.001;
  }
}
