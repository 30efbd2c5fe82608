/*
 * Base RecyclerView adapter that keeps its items in mList and offers removal helpers, which can
 * optionally tell the RecyclerView which row went away.
 */
package com.calvetec.applocker.base

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, VH : BaseViewHolder>: RecyclerView.Adapter<VH>() {
    protected val mList: ArrayList<T> = ArrayList()

    fun removeItemByPosition(position : Int, notify : Boolean = true){
        mList.removeAt(position)
        if (notify)
            notifyItemRemoved(position)
    }

    /**
     * The index is found before removal so that the notified row is the first equal item, the same
     * one remove deletes. The result is true once the list is empty.
     */
    fun removeItemByValue(item : T, notify: Boolean = true) : Boolean{
        val indexOf = mList.indexOf(item)
        mList.remove(item)
        if (notify && indexOf >= 0)
            notifyItemRemoved(indexOf)
        Log.e("TAG", "removeItemByValue: ${mList.isEmpty()}")
        return mList.isEmpty()
    }
}
