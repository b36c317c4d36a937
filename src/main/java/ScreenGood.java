/**
 * Holds the goods of a level: boxes that break into gifts, stones that block enemies, the gifts
 * themselves and, on level 1, the drain that passes the level.
 */
public class ScreenGood extends GameVector
{
    /**
     * {x, y, type} per good on levels 1, 3, 5 and 6; BOX0 and BOX1 stay more than a screen apart,
     * because drawing either frees the other's image.
     */
    private static final int[][][] GOODS = {
            { { 300, 270, Good.BOX0 }, { 900, 260, Good.BOX1 }, { 1250, 230, Good.STONE0 },
                    { 1600, 280, Good.BOX0 }, { 1950, 290, Good.STONE1 },
                    { 2300, 260, Good.XIANJING_1 }, { 2300, 240, Good.ZHIZHEN1 } },
            { { 400, 250, Good.BOX0 }, { 800, 280, Good.STONE0 }, { 1200, 270, Good.BOX1 },
                    { 1600, 220, Good.STONE1 }, { 1900, 290, Good.BOX0 } },
            { { 350, 280, Good.BOX0 }, { 700, 250, Good.STONE0 }, { 1100, 230, Good.BOX0 },
                    { 1700, 270, Good.BOX1 }, { 2000, 290, Good.STONE1 } },
            { { 500, 260, Good.BOX1 }, { 900, 230, Good.STONE0 }, { 1300, 280, Good.BOX0 },
                    { 1700, 250, Good.STONE1 }, { 2000, 270, Good.BOX0 } } };

    public void createGood(int x, int y, int type)
    {
        addElement(new Good(x, y, type));
    }

    public void loadLevel()
    {
        // Clearing drops the last level's goods and any gifts still lying there.
        this.clearAll();
        // Images are loaded before any Good is built.
        Good.loadImage();
        // Rows are levels 1, 3, 5 and 6. Only level 1 has XIANJING_1, at x 2300, short of the
        // level's end at 2500.
        int[][] goods = levelTable(GOODS);
        for (int i = 0; i < goods.length; i++)
        {
            createGood(goods[i][0], goods[i][1], goods[i][2]);
        }
    }
}
