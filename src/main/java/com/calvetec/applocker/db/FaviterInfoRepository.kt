/*
 * Each call launches one write on a new IO coroutine and returns its Job; a caller needing
 * deleteAll to finish before insertFav must join that Job.
 */
package com.calvetec.applocker.db

import com.calvetec.applocker.model.FaviterInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaviterInfoRepository(val dao: FaviterInfoDao) {

    fun deleteAll() = CoroutineScope(Dispatchers.IO).launch {
            dao.deleteAll()
    }

    fun insertFav(faviterInfoList: List<FaviterInfo>) = CoroutineScope(Dispatchers.IO).launch {
            dao.insertFav(faviterInfoList)
    }
}
