/*
 * Kotlin extension helpers for dp conversion against the application instance, reified JSON
 * parsing, Activity launching with string extras, a click wrapper and a debug-only runner.
 */
package com.calvovo.lib_qccommon.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.calvovo.library.base.BaseApplication

fun Int.dp() = ScreenUtils.dip2px(BaseApplication.getInstance(), this.toFloat())
fun Float.dp()= ScreenUtils.dip2px(BaseApplication.getInstance(), this)

inline fun <reified T> fromJson(json: String) = GsonUtils.fromJson(json,T::class.java)
public inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, String>?) {
    val intent = Intent(this, T::class.java)
    // Extras are added in argument order, so a repeated key keeps the last value.
    for (param in params) {
        intent.putExtra(param?.first, param?.second)
    }
    startActivity(intent)
}

//解决View点击多次
fun View.setPreventFastClick(click: View.OnClickListener?){
    setOnClickListener(object :PreventFastClick(){
        override fun onClickNotFast(v: View?) {
            // A null listener turns each click that gets through into a no-op.
            click?.onClick(v)
        }

    })
}

/**
 * debug时运行
 */
fun debugRun(isDebug:Boolean,block:Function0<Unit>){
    if (isDebug){
        block.invoke()
    }
}
