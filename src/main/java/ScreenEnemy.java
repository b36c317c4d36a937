/**
 * Holds the enemies of a level; a killed one bursts and scores as it leaves the list.
 */
public class ScreenEnemy extends GameVector
{
    /** {x, y, type} per enemy on levels 1, 3, 5 and 6: gunmen, and a boss before the level's end. */
    private static final int[][][] ENEMIES = {
            { { 500, 250, Enemy.GUNMAN }, { 1100, 280, Enemy.GUNMAN }, { 1500, 220, Enemy.GUNMAN },
                    { 2000, 270, Enemy.GUNMAN } },
            { { 450, 260, Enemy.GUNMAN }, { 1000, 230, Enemy.GUNMAN }, { 1500, 280, Enemy.GUNMAN },
                    { 2100, 260, Enemy.ROBOT } },
            { { 400, 240, Enemy.GUNMAN }, { 900, 280, Enemy.GUNMAN }, { 1400, 230, Enemy.GUNMAN },
                    { 2100, 270, Enemy.LEADER } },
            { { 600, 250, Enemy.GUNMAN }, { 1100, 280, Enemy.GUNMAN }, { 1500, 230, Enemy.GUNMAN },
                    { 2100, 260, Enemy.MACHINE } } };

    public void loadLevel()
    {
        // Clearing first leaves nothing from the last level.
        this.clearAll();
        Enemy.loadImage();
        // Rows are levels 1, 3, 5 and 6. The boss is each row's fourth entry, which FightTest
        // reads as element 3.
        int[][] enemies = levelTable(ENEMIES);
        for (int i = 0; i < enemies.length; i++)
        {
            // Columns are x, y and type, in the constructor's order.
            addElement(new Enemy(enemies[i][0], enemies[i][1], enemies[i][2]));
        }
    }
}
