/*
 * Items and boxes placed on the map. Each update checks whether the role is touching the item and
 * applies the pickup: weapon, bomb and health items change the role's counters, and XIANJING_1
 * ends the level. Boxes are opened by bullets through hitBullet, which sets the frame index to 1;
 * update then turns BOX0 into a random item and turns BOX1 into a CAN bullet. draw shows one
 * type-specific image at a time, freeing the others.
 */
import ToolUtils.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Good extends GameObject {




	public static final byte BOX0 = 0;
	public static final byte BOX1 = 1;
	public static final byte STONE0 = 2;
	public static final byte STONE1 = 3;
	
	public static final byte GUN=4;
	public static final byte BOOM=5;
	public static final byte BLOOD=6;
	public static final byte MEAT=7;
	public static final byte XIANJING=8;
	public static final byte XIANJING_1=9;
	public static final byte ZHIZHEN1=22;
	public static final byte ZHIZHEN2=23;
	

	/**
	 * Static images shared by all items. loadImageByType keeps only one of the type-specific
	 * images loaded at a time, while goodImage is loaded separately by loadImage.
	 */
	public static Image box1;
	private static Image box0;
	private static Image zhizhenImage;
	private static Image goodImage;
	private static Image beijingImage;
	
	public Good() {
	}
	
	/**
	 * GUN, BOOM, BLOOD and MEAT fall through to a 22 by 5 size. ZHIZHEN types get no size, and
	 * actionFrame(1) moves their frame from 0 to 1 so they start on frame 1.
	 */
	public Good(int x,int y,int type){
		create();
	this.x=x;
	this.y=y;
	this.iType=type;
	
	iStage=GameObject.STAGE_NORMAL;
	
	switch(iType){
	case BOX0:
		this.width=23;
		this.height=15;
		break;
		
	case BOX1:
		this.width=15;
		this.height=10;
		break;
	case STONE0:
	case STONE1:
		this.width=33;
		this.height=17;
		
		break;
	case GUN:
		
	case BOOM:
	
	case BLOOD:
	
	case MEAT:
		this.width=22;
		this.height=5;
		
		break;
	case XIANJING_1:
		this.width=20;
		this.height=15;
		break;
		
	case ZHIZHEN1:
		actionFrame(1);
		break;
	case ZHIZHEN2:
		actionFrame(1);
	
		
	default:
		break;
	}

}
	// loads the image for this type and frees the other type images
	private void loadImageByType() {
			switch (iType) {
			case BOX0:
				zhizhenImage=null;
				box1=null;
				if(box0==null)
				box0=Tools.getImg("/images/box0.png");
				break;
			case BOX1:
				zhizhenImage=null;
				box0=null;
				if(box1==null)
				box1=Tools.getImg("/images/box1.png");
				break;
				
			case ZHIZHEN1:
			case ZHIZHEN2:
				box0=null;
				box1=null;
				beijingImage=null;
				if(zhizhenImage==null){
				zhizhenImage=Tools.getImg("/images/zhizhen.png");
				}
				break;
			case XIANJING_1:
				box0=null;
				box1=null;
				zhizhenImage=null;
				if(beijingImage==null)
				beijingImage=Tools.getImg("/images/beijing.png");
				
				break;
			default:
				break;
			}
		}
		public static void loadImage(){
			if(goodImage==null)
			goodImage=Tools.getImg("/images/good.png");
		}
	public void draw(Graphics g) {
		int sx = map.toScreenX(x);
		int sy = map.toScreenY(y);
		loadImageByType();
		switch (iType) {
		case BOX0:
			// Frame 0 is the closed box; frame 1 takes the second 23-pixel cell of the strip.
			if (iFlashIndex == 0)
				Tools.drawClip(g,box0, sx, sy - 26, 0, 0, 23, 26);
			else
				Tools.drawClip(g,box0, sx, sy - 26, 23* iFlashIndex, 0, 23,
						26);
			break;
			
		case BOX1:

			if (iFlashIndex == 0)
				Tools.drawClip(g,box1, sx, sy - 39, 0, 0, 20, 39);
			else if (iFlashIndex == 1)
				Tools.drawClip(g,box1, sx, sy - 39, 40, 0, 20, 39);
			break;
			
		case GUN:
			Tools.drawClip(g,goodImage, sx, sy - 22, 0, 0, 22, 21);
			break;
			
		case BOOM:
			Tools.drawClip(g,goodImage, sx, sy - 22, 44, 0, 22, 21);
			break;
		
		case BLOOD:
			Tools.drawClip(g,goodImage, sx, sy - 22, 66, 0, 22, 21);
			break;
			
		case MEAT:
			Tools.drawClip(g,goodImage, sx, sy - 22, 22, 0, 22, 21);
			break;

			
		case XIANJING_1:
			g.drawImage(beijingImage, (sx-10), (sy-20),0);
			break;
		case ZHIZHEN1:
				// The frame cycles 0 to 3, so iFlashIndex/2 gives offsets 0, 0, 1, 1 and makes the
				// sprite shake by one pixel.
				Tools.drawClip(g,zhizhenImage, sx,sy-21+iFlashIndex/2, 0,0, 21, 21);
			break;
		case ZHIZHEN2:
			Tools.drawClip(g,zhizhenImage,sx+(iFlashIndex/2), sy-21, 21,0, 21, 21);
			break;
			
		default:
			break;
		}

	}
	

	/**
	 * The pickup check runs first, so an item touched on this tick is destroyed before its type
	 * logic runs.
	 */
	public void update() {
		checkRolePickup(GameObject.gc.role);
		switch (iType) {
		case BOX0:{
			// Once a hit sets the frame to 1, the next update makes it 2, which destroys the box
			// and drops a random item from GUN to MEAT 5 px lower.
			if (iFlashIndex != 0)
				iFlashIndex++;
			if (iFlashIndex == 2) {
				destroy();
				int gift = Tools.randData(GUN, MEAT);
				GameObject.gc.screenGood.createGood(x, y + 5, gift);
			}
			break;
		}
		case BOX1:{

			if (iFlashIndex == 0)
				break;
			else if (iFlashIndex == 1) {
				// The bullet takes the role's facing direction, not the box's.
				createBullet(x, y, Bullet.CAN);
				destroy();
			}
			break;
		}
		
		case ZHIZHEN1:
			actionFrame(3);
			
			break;
		case ZHIZHEN2:
			actionFrame(3);
			break;
		}	
		
		

	}
	/**
	 * Same overlap test as hitWith, except that the role's bottom must lie strictly below the
	 * item's y. BOOM is capped at 9. MEAT adds 4 when health is below 7 and otherwise sets
	 * LIFEMAX. XIANJING_1 is never destroyed; it only switches the canvas to PASS.
	 */
	private void checkRolePickup(Role role) {
		if (role.isExist && role.iLifeValue>0) {
			if (role.x < x + width && role.x + role.width > x && role.y - role.height < y
					&& role.y > y) {
				switch (iType) {
				case GUN:
						GameObject.gc.role.iGun++;
						destroy();
				
					break; 
					
				case BOOM:
					if(GameObject.gc.role.iBoom<9)
					GameObject.gc.role.iBoom++;
					else
						GameObject.gc.role.iBoom=9;
					destroy();
					break;
					
				case BLOOD:
					if(GameObject.gc.role.iLifeValue<9)
					GameObject.gc.role.iLifeValue+=2;
					else
						GameObject.gc.role.iLifeValue=Role.LIFEMAX;
					destroy();
					break;
					
				case MEAT:
					if(GameObject.gc.role.iLifeValue<7){
					GameObject.gc.role.iLifeValue+=4;
					}
					else
					GameObject.gc.role.iLifeValue=Role.LIFEMAX;
					destroy();
					break;
					
				case XIANJING_1:
					GameObject.gc.iStage=AbsCanvas.PASS;
					break;
				}
			}
		}
	}

	private void createBullet(int x, int y, int type) {
		Bullet bu = new Bullet();
		bu.iType = type;
		bu.x = x;
		bu.y = y;
		bu.iDirection = gc.role.iDrawDirect;
		gc.screenBullet.addBullet(bu);
	}

	/**
	 * Only an unopened box, at frame 0, can be hit, so each box is hit at most once. The hit zone
	 * reaches 5 px (BOX0) or 4 px (BOX1) left of x, and its top sits at y - 23.
	 */
	public boolean hitBullet(Bullet bullet) {
		if (iFlashIndex == 0)
			switch (iType) {
			case BOX0:
				if (bullet.x < x + width && bullet.x + bullet.width > x - 5
						&& bullet.y - bullet.height < y&& bullet.y > y - 29 + 6) {
					iFlashIndex = 1;
					return true;
				}
				break;
				
				
			case BOX1:
				if (bullet.x < x + width && bullet.x + bullet.width > x - 4
						&& bullet.y - bullet.height < y&& bullet.y > y - 29 + 6) {
					iFlashIndex = 1;
					return true;
				}
				break;
				
			
			default:
				break;
			}
		return false;
	}

}
