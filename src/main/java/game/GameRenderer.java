/*
 * Connects the libGDX lifecycle to the controller. setup runs inside the first render: it creates
 * the controller, routes touch input to it and starts its services. After that, every frame clears
 * to black, draws and ticks. resize stores the window size in the shared GameData.
 */
package game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class GameRenderer extends ApplicationAdapter {
  private boolean firstFrame = true;
  private GameController controller = null;
  private TouchHandler inputHandler = new TouchHandler();

  @Override
  public void dispose() {
    controller.dispose();
  }

  private void setup() {
    controller = new GameController();
    GameData data = GameState.getInstance();
    inputHandler.setView(controller);
    Gdx.input.setInputProcessor(inputHandler);
    data.desktop = Gdx.app.getType() == Application.ApplicationType.Desktop;
    controller.initServices();
  }

  @Override
  public void render() {
    if (firstFrame) {
      setup();
      firstFrame = false;
    }

    Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    controller.draw();
    controller.tick();
  }

  @Override
  public void pause() {}

  @Override
  public void resize(int w, int h) {
    GameData data = GameState.getInstance();
    data.width = w;
    data.height = h;
  }
}
