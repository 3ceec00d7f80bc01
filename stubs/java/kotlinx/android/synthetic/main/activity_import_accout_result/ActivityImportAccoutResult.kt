// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_import_accout_result
// (module_user), which the removed compiler plugin made: each name finds its view by the same id.
package kotlinx.android.synthetic.main.activity_import_accout_result

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvovo.module_user.R
import com.coorchice.library.SuperTextView

val Activity.ll_in_history: LinearLayout? get() = findViewById(R.id.ll_in_history)
val Activity.ll_new_accout: LinearLayout? get() = findViewById(R.id.ll_new_accout)
val Activity.ll_new_in: LinearLayout? get() = findViewById(R.id.ll_new_in)
val Activity.ll_new_out: LinearLayout? get() = findViewById(R.id.ll_new_out)
val Activity.ll_out_history: LinearLayout? get() = findViewById(R.id.ll_out_history)
val Activity.recycleView: RecyclerView? get() = findViewById(R.id.recycleView)
val Activity.stv_import: SuperTextView? get() = findViewById(R.id.stv_import)
val Activity.tv_in_history: TextView? get() = findViewById(R.id.tv_in_history)
val Activity.tv_new_accout: TextView? get() = findViewById(R.id.tv_new_accout)
val Activity.tv_new_in: TextView? get() = findViewById(R.id.tv_new_in)
val Activity.tv_new_out: TextView? get() = findViewById(R.id.tv_new_out)
val Activity.tv_out_history: TextView? get() = findViewById(R.id.tv_out_history)
