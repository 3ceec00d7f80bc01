/*
 * Presenter for the to-do list fragment; it only hands its view to BasePresenter and adds no
 * behavior of its own.
 */
package com.calvovo.module_schedule.ui.todolist;

import com.calvovo.library.base.mvp.BasePresenter;

public class TodoListFragmentPresenter extends BasePresenter<TodoListFragmentContract.ITodoListFragmentView>
        implements TodoListFragmentContract.ITodoListFragmentPresenter{

    public TodoListFragmentPresenter(TodoListFragmentContract.ITodoListFragmentView view) {
        super(view);
    }
}
