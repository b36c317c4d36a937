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
}
