/*
 * Lays out a layered tile board, draws it and maps touch points back to free tiles. layoutBoard
 * must run before draw or pickTile, because it sets the origin and cell size that both use.
 * Columns and rows step by half a cell, and each layer moves 6 pixels right and 6 up. selected
 * holds the highlighted tile's board index, or -1 when nothing is selected.
 */
package game;

public class BoardPainter extends SpriteScreen {
  float skewX;
  float skewY;
  int originX;
  int originY;
  int tileWidth;
  int tileHeight;
  public int cellWidth;
  public int cellHeight;
  Sprite[] tileImages = new Sprite[5 * 9];
  Sprite shadowImage = null;
  public int selected;
  int tilesetId;
  private BoardBounds layout = new BoardBounds();

  public void layoutBoard(TileBoard board) {
    layout.computeBounds(board);
    int maxX = layout.maxX;
    int minX = layout.minX;
    // Board height in half cells, plus 2 because a tile covers two half cells below and to the
    // right of its stored position.
    int mw = layout.maxY - layout.minY + 2;
    skewX = 6.0f;
    skewY = 6.0f;
    cellWidth = 44;
    cellHeight = 58;
    // Centers a board span of maxX - minX + 2 half cells, then shifts it left by minX half cells.
    // E.g. width 360, minX 0 and maxX 14 give (360 - 16 * 22) / 2 = 4, so originX is 4.
    originX = Math.round((width - (maxX - minX + 2) * cellWidth * 0.5f) / 2.0f - cellWidth * 0.5f * minX);
    originY = Math.round((height - mw * cellHeight * 0.5f) / 2.0f - cellHeight * 0.5f * layout.minY);
  }

  public int pickTile(int tx, int ty, TileBoard board) {
    float halfCellWidth = cellWidth * 0.5f;
    float halfCellHeight = cellHeight * 0.5f;
    // Scans from the top layer down so the highest tile under the point wins; a blocked tile is
    // skipped, which lets the search reach lower layers.
    for (int l = 9; l >= 0; l--) {
      // Removes drawTile's per-layer shift (skewX to the right, skewY upward) before converting to
      // half-cell coordinates.
      int left0 = (int) ((tx - originX - skewX * l) / halfCellWidth);
      int top0 = (int) ((ty - originY + skewY * l) / halfCellHeight);
      // test the four cells above and left of the cursor
      for (int i = -1; i < 1; i++)
        for (int j = -1; j < 1; j++) {
          int ti = board.tileAt(left0 + j, top0 + i, l);
          if (ti < 0) {
            continue;
          }
          if (!board.isFreeAt(left0 + j, top0 + i, l)) {
            continue;
          }
          return board.indexOf(left0 + j, top0 + i, l);
        }
    }
    return -1; // no picked tile
  }

  public BoardPainter() {
    ignoreMessage("FieldPainter:ctor");
    shadowImage = loadImage("shadow.png");
    loadTiles();
    clearSelection();
  }

  /**
   * Draws one cell of layer l, either in the shadow pass or in the face pass. The position is
   * originX + left * cellWidth/2 + 6l and originY + top * cellHeight/2 - 6l; e.g. left 4, top 2,
   * layer 1 with 44x58 cells gives originX + 94 and originY + 52.
   */
  private void drawTile(int left, int top, int l, TileBoard board, boolean drawShadows) {
    // -- read item for cell
    int ti = board.tileAt(left, top, l);
    if (ti < 0) {
      return; // empty tile
    }
    int icw = cellWidth;
    int chw = icw / 2;
    int ich = cellHeight;
    int chh = ich / 2;
    int tx = originX + left * chw;
    int dx = l * 6;
    tx += dx;
    int ty = originY + top * chh;
    dx = l * 6;
    ty -= dx;
    if (drawShadows) {
      Sprite shadow = shadowImage;
      shadow.setDrawSize(2 * icw, 2 * ich);
      shadow.alpha = 1.0f;
      // Places the shadow 1.5 cells up and to the left of the tile's lower-right corner (tx +
      // cellWidth, ty + cellHeight).
      drawSprite(shadow, tx + chw * 2 - cellWidth * 1.5f, ty + chh * 2 - cellHeight * 1.5f);
      return;
    }
    final int x = board.indexOf(left, top, l);
    Sprite icon;

    // -- tile itself
    icon = tileImages[ti];
    icon.alpha = 1.0f;
    drawSprite(icon, tx + chw * 2 - icon.width, ty + chh * 2 - icon.height);

    // -- selected flag
    if (selected == x) {
      icon = tileImages[38];
      icon.alpha = 1.0f;
      drawSprite(icon, tx + chw * 2 - icon.width, ty + chh * 2 - icon.height);
    }

    // -- blocked flag
    if (!board.isFreeAt(left, top, l)) {
      icon = tileImages[37];
      icon.alpha = 0.3f;
      drawSprite(icon, tx + chw * 2 - icon.width, ty + chh * 2 - icon.height);
    }
  }

  /**
   * Cuts the sheet as 10 columns by 4 rows in frame units: columns 0-8 of row j become types j * 9
   * + k (0 to 35), and column 9 of rows 0 and 1 becomes overlays 37 and 38.
   */
  public void loadTiles() {
    tilesetId = loadTextureId("tset.png");
    tileWidth = pixelWidth(tilesetId) / 10;
    tileHeight = pixelHeight(tilesetId) / 4;
    ignoreMessage("tileWH = [" + tileWidth + "x" + tileHeight + "]");
    for (int j = 0; j < 4; j++) {
      for (int k = 0; k < 9; k++) {
        tileImages[j * 9 + k] =
            newSprite(tilesetId, k * tileWidth, j * tileHeight, tileWidth, tileHeight);
      }
    }
    tileImages[37] = newSprite(tilesetId, 9 * tileWidth, 0 * tileHeight, tileWidth, tileHeight);
    tileImages[38] = newSprite(tilesetId, 9 * tileWidth, 1 * tileHeight, tileWidth, tileHeight);
  }

  public void draw(TileBoard board) {
    // A layer's shadows are drawn before its tiles, so they fall over lower layers but stay under
    // that layer's own tiles.
    for (int l = 0; l < 10; l++) {
      drawLayer(l, board, true);
      drawLayer(l, board, false);
    }
  }

  private void drawLayer(int l, TileBoard board, boolean ds) {
    // Walks diagonals: for m = 0, n visits cells (51,19), (50,18) down to (32,0). Each later m
    // shifts the diagonal one column left, so drawing moves from bottom-right to top-left.
    for (int m = 0; m < 53; m++) {
      for (int n = 0; n < 20; n++) {
        // -- draw tile
        final int left0 = 51 - n - m;
        final int top0 = 20 - 1 - n;
        drawTile(left0, top0, l, board, ds);
      }
    }
  }

  public void clearSelection() {
    selected = -1;
  }
}
