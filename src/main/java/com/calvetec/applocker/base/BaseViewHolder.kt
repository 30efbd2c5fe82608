/*
 * ViewHolder base that also exposes its item view as view.
 */
package com.calvetec.applocker.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(v : View) : RecyclerView.ViewHolder(v) {
    val view = v
}
