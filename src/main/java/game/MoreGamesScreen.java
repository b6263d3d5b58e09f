/*
 * Shows one or two promo cards and opens the store page for the chosen app. Icons (4x4 sheet) and
 * buttons (2x8 sheet) are cut into 16 sprites each, indexed like apps. select chooses the card
 * count and the second card from the finished level, and draw registers one touch region per card.
 */
package game;

class MoreGamesScreen extends SpriteScreen {
  public static final String[] apps = {
    "A0,com.play.next",
    "A1,com.acmegames.majong",
    "A2,com.demosoft.solitaire",
    "A3,com.acmegames.dominos",
    "B0,com.acmegames.farkle",
    "B1,com.demosoft.mancala",
    "B2,com.acmegames.pool",
    "B3,com.acmegames.chess",
    "C0,com.acmegames.mahjongtitans",
    "C1,com.demosoft.jigsawpuzzles",
    "C2,com.demosoft.ginrummy",
    "C3,com.acmegames.cribbage",
    "D0,com.tilehouse.game",
    "D1,com.demosoft.mexicantrain",
    "D2,com.acmegames.chess",
    "D3,com.demosoft.wordsearch",
  };
  Sprite blockImage = loadImage("win-ad-block.png");
  Sprite[] iconTiles = new Sprite[16];
  Sprite[] buttonTiles = new Sprite[16];
  private int selected;
  private int rowCount = 1;
  /**
   * Field initializers run after the SpriteScreen constructor has fitted the 360x640 frame, so
   * cellWidth is 360 and cardY is 430.
   */
  int cellWidth = width;
  int cardHeight = 210;
  int scroll = 0;
  int cardY = height - cardHeight;

  public MoreGamesScreen() {
    int iconTex = loadTextureId("win-ad-icons.jpg");
    int iconCellW = pixelWidth(iconTex) / 4;
    int iconCellH = pixelHeight(iconTex) / 4;
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 4; j++) {
        iconTiles[i * 4 + j] = newSprite(iconTex, j * iconCellW, i * iconCellH, iconCellW, iconCellH);
      }
    }
    int btnTex = loadTextureId("win-ad-btns.jpg");
    int btnCellW = pixelWidth(btnTex) / 2;
    int btnCellH = pixelHeight(btnTex) / 8;
    for (int i = 0; i < 8; i++) {
      for (int j = 0; j < 2; j++) {
        buttonTiles[i * 2 + j] = newSprite(btnTex, j * btnCellW, i * btnCellH, btnCellW, btnCellH);
      }
    }
  }

  public void openSelected() {
    if (selected == 1) {
      openStore("com.acmegames.majong");
      return;
    }
    // substring(3) drops the two-character code and the comma.
    String packageName = apps[selected].substring(3);
    openStore(packageName);
  }

  public void draw(int base) {
    // Cards are half the frame wide and centered: one card gives gridX = (360 - 180) / 2 = 90, two
    // give x 0 and 180. The first card always shows entry 0, and the regions get ids base and base
    // + 1.
    int gridX = (width - cellWidth * rowCount / 2) / 2;
    for (int i = 0; i < rowCount; ++i) {
      int tx = gridX + cellWidth * i / 2;
      int ts = i > 0 ? selected : 0;
      drawCard(tx, cardY, ts);
      context.touchRegions.addRegion(base + i, tx, cardY, cellWidth / 2, cardHeight);
    }
  }

  public void drawCard(int x, int y, int r) {
    drawSpriteAt(blockImage, x, y);
    drawSpriteAt(iconTiles[r], x + 39, y + 27);
    drawSpriteAt(buttonTiles[r], x + 24, y + 154);
  }

  /**
   * Level 3 adds a second card for entry 1. Level 6 and up cycle it through entries 2 to 15 with
   * num 14, so level 19 gives 15 and level 20 wraps to 2.
   */
  public void select(int level) {
    rowCount = 1;
    if (level == 3) {
      rowCount = 2;
      selected = 1;
    }
    if (level >= 6) {
      int num = apps.length - 2;
      rowCount = 2;
      selected = (level - 6) % num + 2;
    }
  }
}
