/*
 * The single shared GameData, extended with game-wide state: board, solver, level loader, progress
 * store, current level and sound toggle. Each play helper checks soundOn before playing its id.
 */
package game;

public class GameState extends GameData {
  private static GameState instance = new GameState();
  public MenuScreen2 scene = null;
  public HintSolver engine = null;
  public LevelLoader levelSet = null;
  public TileBoard board = null;
  public ProgressSaver progress = null;
  public boolean soundOn = true;
  public int level = 0;
  public int clickSoundId;
  public int matchSoundId;
  public int winSoundId;

  private GameState() {}

  public static GameState getInstance() {
    return instance;
  }

  public void playClick() {
    if (soundOn) {
      sound.play(clickSoundId);
    }
  }

  public void playMatch() {
    if (soundOn) {
      sound.play(matchSoundId);
    }
  }

  public void playWin() {
    if (soundOn) {
      sound.play(winSoundId);
    }
  }
}
