package com.calvovo.module_skin.listener;

/**
 * A skin task: started with its parameters, reporting to its listener.
 */
public interface ISkinLogic {
    void getDate(String... params);

    void setListener(ISkin listener);
}
