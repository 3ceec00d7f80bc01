// Stand-in for J2V8's V8Array (com.eclipsesource.j2v8): the argument list of a function call in
// the Rhino-backed V8 runtime.
package com.eclipsesource.v8;

import java.util.ArrayList;
import java.util.List;

public class V8Array {
    private final V8 runtime;
    private final List<Object> items = new ArrayList<>();
    private boolean released;

    public V8Array(V8 v8) {
        v8.checkReleased();
        runtime = v8;
    }

    public V8Array push(String value) {
        checkReleased();
        items.add(value);
        return this;
    }

    public void release() {
        released = true;
    }

    Object[] toArguments() {
        checkReleased();
        return items.toArray();
    }

    private void checkReleased() {
        if (released) {
            throw new IllegalStateException("Object released");
        }
        runtime.checkReleased();
    }
}
