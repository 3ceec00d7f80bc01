// Stand-in for J2V8's V8 runtime (com.eclipsesource.j2v8), whose native V8 cannot load on the JVM.
// Each runtime is a Rhino (org.mozilla:rhino) global scope: scripts run there for real, and
// functions defined by them are called by name.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class V8 {
    private static int activeRuntimes;

    private final Scriptable scope;
    private boolean released;

    private V8() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
        synchronized (V8.class) {
            activeRuntimes++;
        }
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    public static synchronized int getActiveRuntimes() {
        return activeRuntimes;
    }

    /** Rhino's interpreter: no class generation, and no 64 KB method limit for large scripts. */
    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    /** Returns a String, Integer, Double or Boolean as J2V8 does, null for undefined, else the JS object. */
    public synchronized Object executeScript(String script) {
        checkReleased();
        Context cx = enter();
        try {
            Object result = cx.evaluateString(scope, script, "script", 1, null);
            if (result instanceof CharSequence) {
                return result.toString();
            }
            if (result instanceof Number) {
                double d = ((Number) result).doubleValue();
                return d == (int) d ? (Object) (int) d : (Object) d;
            }
            return result instanceof Undefined ? null : result;
        } finally {
            Context.exit();
        }
    }

    public void executeVoidScript(String script) {
        executeScript(script);
    }

    /** Calls the global function of that name; anything but a string result is an error. */
    public synchronized String executeStringFunction(String name, V8Array parameters) {
        checkReleased();
        Context cx = enter();
        try {
            Object f = ScriptableObject.getProperty(scope, name);
            if (!(f instanceof Function)) {
                throw ScriptRuntime.notFunctionError(f, name);
            }
            Object result = ((Function) f).call(cx, scope, scope, parameters.toArguments());
            if (!(result instanceof CharSequence)) {
                throw new IllegalStateException(name + " did not return a string: " + Context.toString(result));
            }
            return result.toString();
        } finally {
            Context.exit();
        }
    }

    public synchronized boolean isReleased() {
        return released;
    }

    public synchronized void release() {
        if (!released) {
            released = true;
            synchronized (V8.class) {
                activeRuntimes--;
            }
        }
    }

    synchronized void checkReleased() {
        if (released) {
            throw new IllegalStateException("Runtime has been released");
        }
    }
}
