/*
 * Wraps a Vector as a list of game objects. Each update pass runs every object's update, sends the
 * living ones to the canvas draw list and removes the rest. The static gc, set by GameCanvas, also
 * picks the current level's table in levelTable.
 */
import java.util.Vector;

public class GameVector {
	private Vector				list	= new Vector();

	public static GameCanvas	gc;

	public static void init(GameCanvas c) {
		gc = c;
	}

	public final int getSize() {
		return list.size();
	}

	public final boolean isEmpty() {
		return list == null || list.size() == 0;
	}

	public final Object getElement(int iIndex) {
		return list.elementAt(iIndex);
	}

	public final void clearAll() {
		list.removeAllElements();
	}

	public final void removeElement(int iIndex) {
		list.removeElementAt(iIndex);
	}

	public final void removeElement(Object o) {
		list.removeElement(o);
	}

	public final void addElement(Object o) {
		list.addElement(o);
	}

	public final void setElement(Object o, int index) {
		list.setElementAt(o, index);
	}

	public final Vector getVector() {
		return list;
	}

	// the current level's rows from tables kept for levels 1, 3, 5 and 6
	protected static int[][] levelTable(int[][][] tables) {
		switch (gc.iLevel) {
		case 1:
			return tables[0];
		case 3:
			return tables[1];
		case 5:
			return tables[2];
		case 6:
			return tables[3];
		}
		// Any other level gets an empty table.
		return new int[0][];
	}

	// updates each object, hands the living ones to the draw list and drops the rest
	public void update() {
		// The index moves forward only when an object is kept, because removing one shifts the
		// next element into the same index.
		for (int i = 0; i < getSize();) {
			GameObject o = (GameObject) getElement(i);
			o.update();
			if (o.isExist) {
				i++;
				gc.showObject(o);
			} else
				removeElement(i);
		}
	}
}
