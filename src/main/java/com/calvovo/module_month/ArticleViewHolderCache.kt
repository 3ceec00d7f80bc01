/*
 * Keeps a process-wide pool of ArticleViewHolder objects so that article views which leave the
 * window can be reused instead of being built again. tryGetArticleViewHolder hands out the oldest
 * pooled holder, or creates a new one, and in both cases registers a detach listener on its view.
 * When that view detaches, the listener unregisters itself and passes the holder to recycle, which
 * puts it back in the pool unless the pool already holds 500. clearCache empties the shared pool.
 */
package com.calvovo.module_month

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.debugRun
import com.calvovo.library.utils.ReflectUtils
import com.calvovo.module_month.widget.MonthScheduleHolder
import kotlin.jvm.JvmStatic

class ArticleViewHolderCache {
    class OnAttachStateChangeListenerWrapper(val holder: MonthScheduleHolder.ArticleViewHolder) : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View?) {
            debugRun(DEBUG) { LogUtils.d("detached......") }
            // Unregistering here matters because each reuse adds a new wrapper, and a leftover
            // listener would recycle the same holder twice on a later detach.
            v?.removeOnAttachStateChangeListener(this)
            recycle(holder)
        }

        override fun onViewAttachedToWindow(v: View?) {

        }

    }

    companion object {
        /**
         * Used first in, first out: recycle appends at the end and tryGetArticleViewHolder takes
         * from the front.
         */
        internal val caches = ArrayList<MonthScheduleHolder.ArticleViewHolder>()
        /**
         * Gates only the debug log calls in this class.
         */
        const val DEBUG = true
        private const val MAX_CACHE_SIZE = 500

        @JvmStatic
        fun clearCache() {
            caches.clear()
        }

        @JvmStatic
        fun tryGetArticleViewHolder(context: Context, parent: ViewGroup): MonthScheduleHolder.ArticleViewHolder {
            if (caches.isNotEmpty()) {
                debugRun(DEBUG) { LogUtils.d("from cache,size:" + caches.size) }
                try {
                    val holder = caches.removeFirst()
                    val parent1 = holder.todoArticleView.parent
                    debugRun(DEBUG) { LogUtils.d("from cache,$parent1") }
                    if (parent1 != null) {
                        // Detach the cached view from its previous parent so it can be re-added
                        ReflectUtils.reflect(holder.todoArticleView).field("mParent", null)

                    }

                    // A pooled view keeps whatever alpha it had when it detached, so opacity is
                    // reset to fully visible before reuse.
                    holder.todoArticleView.alpha = 1f
                    holder.todoArticleView.addOnAttachStateChangeListener(OnAttachStateChangeListenerWrapper(holder))

                    return holder
                } catch (e: Exception) {
                }
            }

            // Reached when the pool is empty or reuse threw, in which case the holder already
            // taken by removeFirst is not put back.
            return MonthScheduleHolder.ArticleViewHolder(context, parent).also {
                it.todoArticleView.addOnAttachStateChangeListener(OnAttachStateChangeListenerWrapper(it))
            }
        }

        private fun recycle(holder: MonthScheduleHolder.ArticleViewHolder) {
            // Once 500 holders are pooled, further detached holders are not kept.
            if (caches.size < MAX_CACHE_SIZE) {
                val parent = holder.todoArticleView.parent
                caches.add(holder)
                debugRun(DEBUG) { LogUtils.d("add cache,size:" + caches.size + "," + parent) }
            }
        }
    }
}
