/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.calvovo.module_accounting.model;

public class BillAccountEvent {
}
