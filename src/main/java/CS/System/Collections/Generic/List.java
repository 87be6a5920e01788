package CS.System.Collections.Generic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * An ArrayList under the member names the shared code calls.
 */
public class List<T> extends ArrayList<T> {

    public List() {
    }

    public List(T[] items) {
        super(Arrays.asList(items));
    }

    public void Add(T item) {
        add(item);
    }

    public void AddRange(Collection<? extends T> items) {
        addAll(items);
    }

    /**
     * Removes the first occurrence only.
     */
    public boolean Remove(T item) {
        return remove(item);
    }

    public T RemoveAt(int index) {
        return remove(index);
    }
}
