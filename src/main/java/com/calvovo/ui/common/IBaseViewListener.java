package com.calvovo.ui.common;

/** What a factory-built view reports to its page (each kind extends this). */
public interface IBaseViewListener {
}
