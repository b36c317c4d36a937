import javax.microedition.lcdui.Graphics;

/**
 * Holds every live bullet, from both the player and enemies, and drives their hits.
 */
public class ScreenBullet extends GameVector 
{
    public ScreenBullet()
    {
    	
        Bullet.loadImage();
        
    }

    public void addBullet(Bullet bullet)
    {
        addElement(bullet);
    }
    
    public void draw(Graphics g)
    {
        for (int i=0;i<getSize();i++)
        {
            ((Bullet)getElement(i)).draw(g);
        }
    }

    public void update()
    {
        // The index advances only when the bullet survives; after a removal the next bullet shifts
        // into slot i.
        for(int i=0;i<getSize();)
        {
            Bullet b=(Bullet)getElement(i);
            b.update();
            if(b.isExist)
            {
                // Types 0, 1, 2, 3 and 6 hit enemies and set the player's damage value; 5, 7, 8
                // and 11 hit the player.
                switch(b.iType)
                {
                    case 0:
                    case 1:
                        // Only the two basic shot types can also hit goods.
                        b.hitEnemy(gc.screenEnemy.getVector());
                        b.hitGood(gc.screenGood.getVector());
                        gc.role.iAttack = 10;
                        break;
                    case 5:
                    case 7:
                    case 8:
                    case 11:
                        b.hitRole(gc.role);
                        break;
                    case 2:
                        b.hitEnemy(gc.screenEnemy.getVector());
                         gc.role.iAttack = 50;
                        break;
                    case 3:
                         gc.role.iAttack = 10;
                         b.hitEnemy(gc.screenEnemy.getVector());
                        break;
                    case 6:
                          b.hitEnemy(gc.screenEnemy.getVector());
                          gc.role.iAttack = 20;
                         break;
                    default:

                }
            }
            if(b.isExist)
            {
                i++;
                gc.showPlayer(b);
            }
            else
                removeElement(i);
        }
    }

    public void loadLevel()
    {
        this.clearAll();
        // the boss shots' images load only from level 6
        Bullet.loadImage();
    }
}
