/*
 * Holds every live bullet in a GameVector list and draws them. Each tick it updates them, resolves
 * hits according to the bullet's kind, and drops the ones that no longer exist. Role.fireBullet
 * adds bullets through addBullet. Bullet images are loaded by the constructor, and loadLevel loads
 * them again after clearing the list.
 */
import javax.microedition.lcdui.Graphics;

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
        // The index advances only when a bullet survives; after removeElement the next bullet has
        // shifted into slot i, so advancing would skip it.
        for(int i=0;i<getSize();)
        {
            Bullet b=(Bullet)getElement(i);
            b.update();
            if(b.isExist)
            {
                // The role's shots and bombs, and the can bomb from a box, hit enemies and set the
                // player's damage value; the enemies' shots hit the player.
                switch(b.iType)
                {
                    case Bullet.MY_COMMON_FIRE:
                    case Bullet.MY_BULLET_2:
                        b.hitEnemy(gc.screenEnemy.getVector());
                        b.hitGood(gc.screenGood.getVector());
                        gc.role.iAttack = 10;
                        break;
                    case Bullet.ENEMY_TYPE_1:
                    case Bullet.BOSS_1:
                    case Bullet.BOSS_2:
                    case Bullet.BOSS_5:
                        b.hitRole(gc.role);
                        break;
                    case Bullet.BOOM:
                        b.hitEnemy(gc.screenEnemy.getVector());
                         gc.role.iAttack = 50;
                        break;
                    case Bullet.MY_BIG_FIRE:
                         gc.role.iAttack = 10;
                         b.hitEnemy(gc.screenEnemy.getVector());
                        break;
                    case Bullet.CAN:
                          b.hitEnemy(gc.screenEnemy.getVector());
                          gc.role.iAttack = 20;
                         break;
                    default:

                }
            }
            // isExist is read again after the hit checks instead of reusing the first test;
            // survivors go to gc.showObject and the rest are removed in this same pass.
            if(b.isExist)
            {
                i++;
                gc.showObject(b);
            }
            else
                removeElement(i);
        }
    }

    public void loadLevel()
    {
        // Clearing first discards bullets left over from the previous level.
        this.clearAll();
        // the boss shots' images load only from level 6
        Bullet.loadImage();
    }
}
