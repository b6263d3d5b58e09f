/*
 * Runs numbered states from changeState: 1 builds the shared context and screens, 2 shows the
 * menu, and 3 loads the current level and falls through to 4, which shows the game screen. State 5
 * handles a finished level.
 */
package game;

public class GameController extends GameView {
  private LoadingScreen introScene = null;
  private MenuScreen menuScreen = null;
  private GameScreen gameScreen = null;
  private SplashScreen splashScreen = null;
  private CompleteScreen finalScreen = null;

  /**
   * Saved progress is loaded before advance runs, so advance compares the restored level with
   * levelCount.
   */
  private void init() {
    context.scene = new MenuScreen2();
    context.engine = new HintSolver();
    context.levelSet = new LevelLoader();
    context.board = new TileBoard();
    context.progress = new ProgressSaver();
    context.clickSoundId = context.sound.loadSound("click.wav");
    context.matchSoundId = context.sound.loadSound("match.wav");
    context.winSoundId = context.sound.loadSound("win.wav");
    context.progress.loadState();
    menuScreen = new MenuScreen();
    gameScreen = new GameScreen();
    splashScreen = new SplashScreen();
    finalScreen = new CompleteScreen();
    advance();
  }

  public void startLevel() {
    final int totalLevels = context.levelSet.levelCount();
    // The modulo keeps the index in range after completion, when level equals levelCount; e.g.
    // with 12 levels, level 12 loads level 0.
    final int current = context.level % totalLevels;
    context.levelSet.loadLevel(context.board, current);
    context.engine.tryShuffle(context.board);
    // Makes GameScreen redo its layout for the new board on its next render.
    gameScreen.needsInit = true;
  }

  public void advance() {
    // check if all levels complete
    int total = context.levelSet.levelCount();
    if (context.level < total) {
      changeState(2);
    } else {
      setGame(finalScreen, 2);
    }
  }

  public void nextLevel() {
    // check if all levels complete
    int total = context.levelSet.levelCount();
    // With 12 levels, finishing index 10 shows the splash, whose reset moves the level to 11.
    // Finishing 11 sets level to 12, saves, and shows the final screen.
    if (context.level < total - 1) {
      setGame(splashScreen, 2);
    } else {
      context.level = total;
      context.progress.saveState();
      setGame(finalScreen, 2);
    }
  }

  @Override
  public void changeState(int state) {
    switch (state) {
      case 1:
        init();
        break;
      case 2:
        setGame(menuScreen, 3);
        break;
      case 3:
        // Case 4 on its own reopens the game screen without reloading the board.
        startLevel();
        // no break
      case 4:
        setGame(gameScreen, 4);
        break;
      case 5:
        nextLevel();
        break;
    }
  }

  @Override
  public void initServices() {
    super.initServices();
    introScene = new LoadingScreen();
    // State 1 is the one changeState maps to init.
    setGame(introScene, 1);
  }

  public void dispose() {}
}
