package com.calvovo.ui.dialogfragment.fragment.classes;

import com.calvovo.ui.dialogfragment.bean.ClassesData;

/** The choice made in ClassModifyFragment about a class being deleted. */
public interface OnClassFragmentClickListener {
    /** Move the items of source into target, then delete source. */
    void onMoveToOtherClass(ClassesData source, ClassesData target);

    /** Delete source with all its items. */
    void onDeleteAll(ClassesData source);
}
