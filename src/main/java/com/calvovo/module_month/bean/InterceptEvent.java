/*
 * Carries one boolean that tells its receiver whether to intercept an event; the constructor
 * always sets it, which overrides the false initializer.
 */
package com.calvovo.module_month.bean;

public class InterceptEvent {

    private boolean interceptEvent=false;


    public InterceptEvent(boolean interceptEvent) {
        this.interceptEvent = interceptEvent;
    }

    public boolean getInterceptEvent() {
        return interceptEvent;
    }

    public void setInterceptEvent(boolean interceptEvent) {
        this.interceptEvent = interceptEvent;
    }
}
