// Stand-in for the Kotlin Android Extensions synthetic views of layout dialog_select_area
// (lib_qccommon), which the removed compiler plugin made: each name finds its view by the same id
// in the fragment's view, or is null while the fragment has none.
package kotlinx.android.synthetic.main.dialog_select_area

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvovo.lib_qccommon.R

val Fragment.rvArea: RecyclerView? get() = view?.findViewById(R.id.rvArea)
val Fragment.tvCancel: TextView? get() = view?.findViewById(R.id.tvCancel)
