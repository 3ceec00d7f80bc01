/*
 * Declares the to-do list fragment's presenter and view interfaces, neither adding methods.
 */
package com.calvovo.module_schedule.ui.todolist;

import com.calvovo.library.base.mvp.IBaseView;

public interface TodoListFragmentContract {

    interface ITodoListFragmentPresenter {

    }

    interface ITodoListFragmentView extends IBaseView {

    }
}
