/*
 * Wraps IntrudeDAO so every call launches on a new IO-dispatcher coroutine and returns its Job at
 * once. Reads hand their result to the listener instead of returning it, and onReceive runs on an
 * IO thread, so a listener that updates views must switch threads first.
 */
package com.calvetec.applocker.db

import com.calvetec.applocker.model.IntrudeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IntrudeRepository(val dao: IntrudeDAO) {

    fun getAllIntruderData(listener : OnDataReceiverListener<List<IntrudeModel>>) = CoroutineScope(Dispatchers.IO).launch {
            listener.onReceive(
                dao.getAllData()
            )
    }

    /**
     * onReceive gets null when no intruder row exists.
     */
    fun getLastEntry(listener : OnDataReceiverListener<IntrudeModel?>) = CoroutineScope(Dispatchers.IO).launch {
            listener.onReceive(
                dao.getLastEntry()
            )
    }

    fun insertIntruder(intrudeModel: IntrudeModel) = CoroutineScope(Dispatchers.IO).launch {
            dao.insertIntruder(intrudeModel)
    }

    fun updateIntruderCount(id : Int, count : Int) = CoroutineScope(Dispatchers.IO).launch {
            dao.updateIntruderCount(id, count)
    }

    fun removeIntruder(intrudeModel: IntrudeModel) = CoroutineScope(Dispatchers.IO).launch {
            dao.removeIntruder(intrudeModel)
    }

    /**
     * Callback that receives one result per read call.
     */
    interface OnDataReceiverListener<T> {
        fun onReceive(data: T)
    }
}
