/**
 * Holds the explosions on screen: a burst where an enemy or the role falls, and the bombs' blasts.
 */
public class ScreenExplode extends GameVector
{
    public ScreenExplode()
    {
        // Runs once per ScreenExplode, before any burst is made.
        Explode.init();
    }

    public void createExplode(int x, int y)
    {
        addElement(new Explode(x, y, Explode.EXPLODE));
    }

    public void loadLevel()
    {
        // No burst carries over into a new level.
        this.clearAll();
    }
}
