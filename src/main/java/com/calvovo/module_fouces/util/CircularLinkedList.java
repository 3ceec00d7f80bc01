/*
 * Wraps a ConcurrentLinkedQueue with one stored iterator, so next() walks elements in insertion
 * order and, when circular, starts again at the head after the last element.
 */
package com.calvovo.module_fouces.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CircularLinkedList<T> {
    private boolean circular = true;
    private ConcurrentLinkedQueue<T> list;
    private Iterator<T> iterator;

    public CircularLinkedList(boolean circular){
        this.circular = circular;
        list = new ConcurrentLinkedQueue();
        iterator = null;
    }

    public void add(T t){
        list.add(t);
    }

    public void addAll(Collection<? extends T> collection){
        list.addAll(collection);
    }

    public void clear(){
        list.clear();
    }

    public T next() {
        // A new iterator is made on the first call, or once the current one is used up and
        // circular is true. When not circular, or when the queue is empty, next() throws
        // NoSuchElementException.
        if (iterator == null || (!iterator.hasNext() && circular)) {
            iterator = list.iterator();
        }
        return iterator.next();
    }
}
