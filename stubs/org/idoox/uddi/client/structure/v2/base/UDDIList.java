/* Stand-in for the UDDI client API (org.idoox.uddi): a list of UDDI elements, read once through hasNext and next. */
package org.idoox.uddi.client.structure.v2.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UDDIList<T> implements Serializable, Iterable<T> {
    protected final List<T> list = new ArrayList<>();
    private int position;

    public void add(T element) {
        list.add(element);
    }

    public boolean hasNext() {
        return position < list.size();
    }

    public T next() {
        return list.get(position++);
    }

    public int size() {
        return list.size();
    }

    public Iterator<T> iterator() {
        return list.iterator();
    }

    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }
}
