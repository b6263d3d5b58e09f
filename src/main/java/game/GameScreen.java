/*
 * Plays one level. Each render clears the touch regions, lays out a newly loaded board once, draws
 * tiles and buttons, then asks the solver for a pair and shuffles when none is found. Dragging
 * selects free tiles and removes a pair that matchesCells accepts. nextState 2 returns to the menu
 * and 5 finishes the level.
 */
package game;

class GameScreen extends Screen {
  private int tick;
  private BoardPainter painter = new BoardPainter();
  Sprite closeButton = loadImage("btn-x.png");
  Sprite soundOnImage = loadImage("btn-s0.png");
  Sprite soundOffImage = loadImage("btn-s1.png");
  public boolean needsInit;

  @Override
  public void onTouchDown(int tx, int ty) {
    // Hit-tests the regions added by the last drawButtons call, which registers only 900 and 100.
    int ID = context.touchRegions.hitTest(tx, ty);
    if (ID == 100) { // sound
      context.soundOn = !context.soundOn;
      context.progress.saveState();
      context.playClick();
      return;
    }
    if (ID == 800) {
      context.playClick();
      return;
    }
    if (ID == 900) { // exit
      context.playClick();
      nextState = 2;
      return;
    }
    // Any other touch finishes the level, but only once the board is empty.
    if (context.board.isEmpty()) {
      context.playWin();
      nextState = 5;
    }
  }

  @Override
  public void onTouchDrag(int tx, int ty) {
    int selected = painter.pickTile(tx, ty, context.board);
    if (selected >= 0) {
      context.playClick();
    }
    // Picking the selected tile again, or missing, clears the selection. A different second tile
    // is removed together with the first if they match; otherwise it becomes the new selection.
    if (selected == painter.selected) {
      selected = -1;
    }
    if (painter.selected < 0 || selected < 0) {
      painter.selected = selected;
    } else if (context.board.matchesCells(painter.selected, selected)) {
      removePair(painter.selected, selected);
      painter.selected = -1;
    } else {
      painter.selected = selected;
    }
  }

  public void advance() {
    context.engine.pickPair(context.board);
    if (context.engine.selectedA >= 0) {
      return;
    }
    context.engine.tryShuffle(context.board);
  }

  public void removePair(int first, int second) {
    context.board.clearAt(first);
    context.board.clearAt(second);
    context.playMatch();
  }

  void drawButtons() {
    // exit
    closeButton.setDrawSize(40, 40);
    drawSpriteAt(closeButton, width - 40, 0);
    context.touchRegions.addRegion(900, width - 40, 0, 40, 40);
    // music
    Sprite musicImage = soundOnImage;
    // btn-s1 shows while sound is on and btn-s0 while it is off.
    if (context.soundOn) {
      musicImage = soundOffImage;
    }
    musicImage.setDrawSize(40, 40);
    drawSpriteAt(musicImage, 0, 0);
    context.touchRegions.addRegion(100, 0, 0, 40, 40);
  }

  @Override
  public void reset() {
    super.reset();
    painter.clearSelection();
    tick = 0;
  }

  @Override
  public void render() {
    context.touchRegions.clear();
    context.scene.update();
    // Layout waits for render so it fits the board that startLevel just loaded.
    if (needsInit) {
      painter.layoutBoard(context.board);
      needsInit = false;
    }
    painter.draw(context.board);
    drawButtons();
    tick++;
    advance();
  }

  @Override
  public void onKeyTyped(char character) {
    if (character == 'w') {
      nextState = 5;
    }
  }
}
