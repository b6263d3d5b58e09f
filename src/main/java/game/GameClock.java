/*
 * Returns the current time as a double in seconds, shifted back from Unix time by a fixed offset,
 * with the milliseconds kept as the fraction.
 */
package game;

import com.badlogic.gdx.utils.TimeUtils;

public class GameClock extends GameBase {

  public double now() { // in seconds double
    long millis = TimeUtils.millis();
    long sec = millis / 1000;
    long sinceReference = sec - 978307200 - 60 * 60 * 24 * 8;
    double leftoverMillis = millis - 1000 * sec;
    return sinceReference + leftoverMillis * 0.001;
  }
}
