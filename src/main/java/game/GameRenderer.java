package game;

public class GameRenderer extends a.d_2 {
  private boolean firstFrame = true;
  private GameController controller = null;
  private TouchHandler inputHandler = new TouchHandler();

  @Override
  public void a() {
    controller.dispose();
  }

  private void setup() {
    controller = new GameController();
    GameData data = GameState.getInstance();
    inputHandler.setView(controller);
    a.i_2.d.d(inputHandler);
    boolean desktop = a.i_2.a.f() == a.c_2.a_2.Desktop;
    data.desktop = desktop;
    controller.initServices();
  }

  @Override
  public void e() {
    // Setup runs exactly once, on the first frame, before any drawing.
    if (firstFrame) {
      setup();
      firstFrame = false;
    }

    a.i_2.g.T(0.0f, 0.0f, 0.0f, 1.0f);
    // clear the color buffer
    a.i_2.g.E(16384);

    // Drawing comes before update, so each frame shows the state the previous update left.
    controller.draw();
    controller.update();
  }

  @Override
  public void d() {}

  @Override
  public void f(int w, int h) {
    // fitViewport reads this size to compute the scale and offsets.
    GameData data = GameState.getInstance();
    data.width = w;
    data.height = h;
  }
}
