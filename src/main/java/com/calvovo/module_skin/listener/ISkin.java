package com.calvovo.module_skin.listener;

/**
 * A listener of a skin task (list or download).
 */
public interface ISkin {
}
