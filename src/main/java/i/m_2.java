package i;

/**
 * A plain indexed container.
 */
public class m_2 {
    public final Object[] items;

    public m_2(Object... items) {
        this.items = items;
    }

    public int size() {
        return items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}
