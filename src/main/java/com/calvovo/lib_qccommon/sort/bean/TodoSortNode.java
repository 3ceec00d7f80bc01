/*
 * Records one reorder step as three boxed ids; a negative after-id leaves afterNode null instead
 * of storing it.
 */
package com.calvovo.lib_qccommon.sort.bean;

public class TodoSortNode {
    public Long addNode;
    public Long afterNode;
    public Long deleteNode;

    public TodoSortNode(long addNode, long afterNode, long deleteNode) {
        this.addNode = addNode;
        if (afterNode >= 0){
            this.afterNode = afterNode;
        }
        this.deleteNode = deleteNode;
    }
}
