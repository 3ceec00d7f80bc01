// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_import_accout
// (module_user), which the removed compiler plugin made: each name finds its view by the same id.
// The plugin typed them as platform types; here they are nullable, but ll_platform, which its
// caller reads without ?., is non-null.
package kotlinx.android.synthetic.main.activity_import_accout

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvovo.module_user.R
import com.coorchice.library.SuperTextView

val Activity.cl_choice_file: ConstraintLayout? get() = findViewById(R.id.cl_choice_file)
val Activity.ll_import: LinearLayout? get() = findViewById(R.id.ll_import)
val Activity.ll_platform: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_platform)!!
val Activity.stv_import: SuperTextView? get() = findViewById(R.id.stv_import)
val Activity.tv_go_choice_file: TextView? get() = findViewById(R.id.tv_go_choice_file)
val Activity.tv_history: TextView? get() = findViewById(R.id.tv_history)
val Activity.tv_improt: TextView? get() = findViewById(R.id.tv_improt)
val Activity.tv_learn: TextView? get() = findViewById(R.id.tv_learn)
val Activity.tv_platform: TextView? get() = findViewById(R.id.tv_platform)
