/*
 * Draws a vertically scrolling map made of seven stacked tiles, with flags on completed levels, a
 * standing figure and a pulsing bus. The constructor loads the tiles and fixes the scroll limit,
 * scrollToLevel chooses scrollY, and drawScene renders everything relative to that scroll.
 */
package game;

public class GameScreen2 extends SpriteScreen {

  /**
   * One x,y pair per level for 100 levels, at indices 2i and 2i+1; y counts upward from the map's
   * bottom.
   */
  static final int[] levelPositions = {
    161,293,
    169,343,
    137,384,
    88,413,
    52,446,
    51,493,
    92,535,
    156,528,
    189,486,
    210,436,
    256,403,
    286,461,
    298,519,
    262,568,
    216,589,
    146,598,
    73,616,
    51,677,
    104,714,
    164,678,
    231,653,
    303,702,
    258,774,
    163,776,
    82,785,
    71,848,
    137,898,
    224,880,
    282,930,
    289,988,
    244,1024,
    171,962,
    97,975,
    58,1036,
    94,1087,
    188,1092,
    276,1082,
    313,1137,
    316,1200,
    300,1268,
    237,1284,
    212,1216,
    180,1154,
    89,1153,
    72,1221,
    86,1301,
    177,1331,
    274,1355,
    280,1436,
    247,1504,
    190,1433,
    136,1394,
    82,1446,
    74,1549,
    169,1564,
    289,1562,
    302,1616,
    288,1685,
    209,1701,
    136,1645,
    73,1682,
    87,1772,
    170,1771,
    255,1763,
    286,1815,
    243,1876,
    163,1863,
    83,1892,
    54,1971,
    58,2050,
    71,2137,
    127,2197,
    172,2159,
    182,2083,
    178,2005,
    221,1936,
    278,2010,
    288,2106,
    276,2193,
    243,2265,
    152,2270,
    67,2292,
    75,2395,
    156,2381,
    256,2342,
    293,2413,
    249,2487,
    109,2500,
    56,2574,
    61,2649,
    112,2704,
    154,2580,
    277,2562,
    301,2623,
    297,2695,
    229,2731,
    123,2753,
    54,2810,
    143,2852,
    181,2910
  };

  private int scrollY = 0;
  private int maxScrollY = 1000;
  private int lastMapHeight = 512;

  Sprite[] mapTiles = new Sprite[7];
  Sprite flagImage = loadImage("flag.png");
  Sprite manImage = loadImage("man.png");
  Sprite busImage = loadImage("bus.png");


  public GameScreen2() {
    int i;
    for(i=0; i<7; i++){
      mapTiles[i] = loadImage("map" + i + ".jpg");
    }

    // scale map to 512px resolution
    lastMapHeight = Math.round((512*mapTiles[6].height)/(float) mapTiles[0].height);

    // Six full 512-pixel tiles plus the scaled last tile give the map height; subtracting the
    // screen height stops scrolling once the map's top reaches the screen top. Uses height as
    // known in the constructor.
    maxScrollY = 512 * 6 + lastMapHeight - height;
  }

  /*
   * Set scroll position so that the given level
   * is placed near the screen center
   */
  public void scrollToLevel(int level) {
    if(level<0)
      level = 0;
    if(level>99)
      level = 99;

    int y = levelPositions[level*2+1];

    // Example: level 0 has y 293; with height 800, scrollY = 293 - 400 = -107, which is then
    // clamped to 0.
    scrollY = y - height/2;

    if(scrollY<0)
      scrollY = 0;

    if(scrollY>maxScrollY)
      scrollY = maxScrollY;
  }

  public void drawLevelMarkers(){

    int i, x, y;
    for(i=0; i<100; i++) {
      x = levelPositions[i * 2];
      // Turns bottom-up map y into screen y: map y 293 with height 800 and scrollY 0 lands at 507,
      // and a larger scrollY moves it down.
      y = height - levelPositions[i * 2 + 1] + scrollY;

      // Only levels below context.level get a flag.
      if(context.level > i) {
        flagImage.setSize(50, 33);
        drawSpriteAt(flagImage, x-50/2 - 1, y - 22);
      }
    }

  }

  public void drawScene() {

    int i, y;
    // Tiles are stacked upward from the map's bottom edge, y dropping by each tile's height.
    y = height + scrollY;


    for(i=0; i<7; i++){
      Sprite t = mapTiles[i];
      int h = 512;
      if( i==6 ) {
        h = lastMapHeight;
      }
      t.setSize(width, h);
      t.setAnchor(0, 1);
      t.frame = t.baseFrame;
      drawSpriteAt(t, width/2,y);
      y-=h;
    }


    drawLevelMarkers();

    int man_x = 134;
    manImage.setSize(53, 102);
    // Fixed 270 pixels above the map bottom, so the figure scrolls with the map.
    y = height + scrollY - 270;
    drawSpriteAt(manImage, man_x, y);

    double elapsed = context.clock.now();
    float anim = (float)(elapsed - Math.round(elapsed));
    anim = (float)Math.sin(anim*(Math.PI*6));
    // anim lies in -1..1, so k spans 0.90 to 1.00 and k2 spans 0.95 to 1.05 in opposite phase,
    // squashing and stretching the bus.
    float k = 0.95f + anim * 0.05f;
    float k2 = 0.95f + (1-anim) * 0.05f;

    busImage.setSize(k*360/2, k2*164/2);
    busImage.setAnchor(0, 1);
    drawSpriteAt(busImage, width-80, height + scrollY - 140);
  }
}
