package com.calvovo.ui.dialogfragment.fragment.classes;

import com.calvovo.ui.dialogfragment.bean.ClassesData;

/** The choice made in ClassifyManagerFragment: a class picked, or a new class asked for. */
public interface OnClassifyManagerClickListener {
    /** target was picked (source is the class the dialog was opened for, or null). */
    void onMoveToOtherClass(ClassesData source, ClassesData target);

    void onAdd();
}
