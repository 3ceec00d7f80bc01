/*
 * Single-method contract: search for a query string and report the result through a
 * SearchCallBackImpl.
 */
package com.calvovo.module_main.impl;

public interface SearchImpl {
    void search(String query, SearchCallBackImpl searchCallBackImpl);
}
