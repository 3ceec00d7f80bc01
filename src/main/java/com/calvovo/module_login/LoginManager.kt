/*
 * Asks the server whether an email belongs to a new or an existing user and reports the answer
 * through one of two callbacks. The email goes into a JSON request body, the call goes out through
 * a service built by HttpUtils, and the subscriber routes the reply to block or error.
 */
package com.calvovo.module_login

import android.content.Context
import com.calvovo.lib_qccommon.http.HttpUtils
import com.calvovo.lib_qccommon.model.BaseResult
import com.calvovo.library.base.BaseApplication
import com.calvovo.library.net.base.BaseSubscriber
import com.calvovo.library.net.exception.ExceptionHandle
import com.calvovo.library.utils.GsonUtils
import com.calvovo.module_login.net.LoginAPISGService
import kotlin.jvm.JvmStatic

object LoginManager {
    /**  判断用户新老
     * [userName] 邮箱号
     */
    @JvmStatic
    fun validateUserNewOrOld(userName:String,block:(isNew:Boolean)->Unit,error:(errorMsg:String)->Unit){
        val map = HashMap<String, Any>()
        map["email"] = userName
        (HttpUtils.createRetrofit(BaseApplication.getInstance() as Context, LoginAPISGService.API::class.java) as LoginAPISGService.API)
            .loadvalidateUserNewOrOldSGX(GsonUtils.createJsonRequestBody(map)).subscribe(object :
                BaseSubscriber<BaseResult<UserNewOrOld>>() {
                override fun onNext(mapBaseResult: BaseResult<UserNewOrOld>?) {
                    // A null result, or a result without data, goes to error with the server
                    // message, or an empty string if that message is null.
                    if (mapBaseResult?.data != null) {
                        // True only when type equals "new" exactly; any other value, including
                        // null, is treated as an existing user.
                        block(("new" == mapBaseResult.data.type))
                    } else {
                        error(mapBaseResult?.msg ?: "")
                    }
                }

                override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    error(e.message ?: "")
                }
            })
    }

}
