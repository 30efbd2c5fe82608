/*
 * Gathers the user-installed apps with their lock states, decides whether the server needs them,
 * and sends them. setUser builds `packages` on the IO dispatcher and sets shouldCallAPI, then
 * calls callAPI back on the lifecycle scope. callAPI either registers the device, storing userId
 * and isLoggedIn, or uploads the package list for a registered user. After a successful send,
 * savePackagesInPrefs records each lock flag in "PackageDetails" so the next setUser can compare
 * against it. All three share `packages` and `shouldCallAPI` on the same instance, so callAPI
 * sends whatever list the last setUser built.
 */
package com.calvetec.applocker.utils

import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.calvetec.applocker.api.APIInterface
import com.calvetec.applocker.api.AnalysisClient
import com.calvetec.applocker.db.CommLockInfoManager
import com.calvetec.applocker.model.PackageModel
import com.calvetec.applocker.model.UserObject
import com.calvetec.applocker.model.UserPackageModel
import com.calvetec.applocker.model.UserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class UserUtil {

    /**
     * Written in setUser's background block and read in its completion block; nothing else in this
     * class reads it.
     */
    var shouldCallAPI = false

    /**
     * Replaced on every setUser run; callAPI sends this list and savePackagesInPrefs stores it.
     */
    var packages: ArrayList<PackageModel> = ArrayList()

    /**
     * Checked only on the registered-user path, where false makes callAPI return without
     * uploading; registration is unaffected.
     */
    var sendPackages = true

    /**
     * onPreExecute and onPostExecute run on the receiver scope's dispatcher, doInBackground on IO;
     * the callback passed to doInBackground hops to Main for each progress update.
     */
    fun <P, R> CoroutineScope.executeAsyncTask(
        onPreExecute: () -> Unit,
        doInBackground: suspend (suspend (P) -> Unit) -> R,
        onPostExecute: (R) -> Unit,
        onProgressUpdate: (P) -> Unit
    ): Job = launch {
        onPreExecute()

        // withContext suspends until the block returns; if the scope is cancelled first,
        // onPostExecute never runs.
        val result = withContext(Dispatchers.IO) {
            doInBackground {
                withContext(Dispatchers.Main) {
                    onProgressUpdate(it)
                }
            }
        }

        onPostExecute(result)
    }

    fun setUser(lifecycle: Lifecycle, context: Context) {
        // Created on the caller's thread but queried inside the IO block for each package's locked
        // state.
        val commLockInfoManager =
            CommLockInfoManager(context, lifecycle)
        lifecycle.coroutineScope.executeAsyncTask<Unit, Boolean>(
            {}, {
                try {
                    val userPrefs = context.getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
                    val packageDetailsPrefs = context.getSharedPreferences("PackageDetails", MODE_PRIVATE)
                    // Lock flags saved by savePackagesInPrefs, keyed by package name.
                    val packagePrefs = packageDetailsPrefs.all
                    // A fresh list per run keeps repeated calls from piling up duplicate entries.
                    packages = ArrayList()
                    for (pkg in context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA)) {
                        // Skips packages whose application has the system flag set.
                        if ((pkg.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 1) continue
                        if (pkg.packageName != null && pkg.packageName != "") packages.add(
                            PackageModel(
                                pkg.packageName,
                                commLockInfoManager.isLockedPackageName(pkg.packageName)
                            )
                        )
                    }

                    // Reset first so a true from an earlier run does not carry over.
                    shouldCallAPI = false

                    // Call the API unless the user is registered and the stored lock states match the current ones
                    if (!userPrefs.contains("isLoggedIn") || (userPrefs.getString(
                            "userId",
                            ""
                        ) == "")
                    ) {
                        shouldCallAPI = true
                    } else if (packagePrefs.size == packages.size) {
                        for (packageModel in packages) {
                            if (packagePrefs.containsKey(packageModel.packageId)) {
                                if (packagePrefs[packageModel.packageId] != packageModel.isLocked) {
                                    shouldCallAPI = true
                                    break
                                }
                            } else {
                                shouldCallAPI = true
                                break
                            }
                        }
                    } else {
                        shouldCallAPI = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The Boolean result is ignored; completion looks only at shouldCallAPI.
                return@executeAsyncTask true
            }, {
                if (shouldCallAPI) {
                    callAPI(lifecycle, context)
                }
            }, {}
        )
    }

    fun callAPI(lifecycle: Lifecycle, context: Context) {
        try {
            val prefs = context.getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
            // ANDROID_ID is read once and cached, so later calls reuse the stored value.
            if(!prefs.contains("device_id")){
                val androidUid = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                prefs!!.edit().putString("device_id", androidUid).apply()
            }
            val deviceUid =  prefs!!.getString("device_id", "")
            // Built before the branch but sent only by registerUser.
            val user =
                UserObject(
                    deviceUid,
                    packages
                )

            val apiInterface = AnalysisClient.getClient().create(APIInterface::class.java)
            // Same registered-user test that setUser uses.
            if (prefs.contains("isLoggedIn") && !(prefs.getString(
                    "userId",
                    ""
                ) == "")
            ) {
                if (!sendPackages)
                    return
                val userPackageList =
                    UserPackageModel(prefs.getString("userId", ""), packages)
                if(userPackageList.userId != ""){
                    // A JWT is generated for each upload request and passed with the package list.
                    apiInterface.addPackageIds(RSATokenGenerator.getJwtToken(context), userPackageList)
                        .enqueue(object : Callback<ResponseBody?> {
                            override fun onResponse(
                                call: Call<ResponseBody?>,
                                response: Response<ResponseBody?>
                            ) {
                                // Only a 200 with a body updates the saved states; otherwise the
                                // stored flags still differ and the next setUser sends again.
                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        savePackagesInPrefs(lifecycle, context)
                                    }
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                                t.printStackTrace()
                                // A timeout still counts as sent
                                if (t.message != null && t.message!!.contains("timeout")) {
                                    savePackagesInPrefs(lifecycle, context)
                                }
                            }
                        })
                }
            } else {

                // Registration sends the device id and package list in one request, then handles
                // the reply asynchronously.
                apiInterface.registerUser(user)
                    .enqueue(object : Callback<UserResponse?> {
                        override fun onResponse(
                            call: Call<UserResponse?>,
                            response: Response<UserResponse?>
                        ) {
                            try {
                                if (response.code() == 200) {
                                    // An empty userId is treated like a failure, so the device
                                    // stays unregistered and the next setUser retries
                                    // registration.
                                    if (response.body() != null && response.body()!!
                                            .userId != ""
                                    ) {
                                        val editor: SharedPreferences.Editor =
                                            prefs.edit()
                                        editor.putString("userId", response.body()!!.userId)
                                            .apply()
                                        // Written after userId in a separate apply; both become
                                        // visible to this process immediately.
                                        prefs.edit().putBoolean("isLoggedIn", true).apply()
                                        // Saving here lets the next setUser skip the call if
                                        // nothing changed since registration.
                                        savePackagesInPrefs(lifecycle, context)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFailure(call: Call<UserResponse?>, t: Throwable) {
                            t.printStackTrace()
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only adds or overwrites keys; entries for apps no longer in `packages` stay, so the stored
     * count can exceed the current one and setUser will then call the API.
     */
    fun savePackagesInPrefs(lifecycle: Lifecycle, context: Context){
        lifecycle.coroutineScope.executeAsyncTask<Unit, Boolean>(
            {}, {
                try {
                    val userPrefs = context.getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
                    val packageDetailsPrefs = context.getSharedPreferences("PackageDetails", MODE_PRIVATE)
                    for (packageModel in packages) {
                        // One apply per package, each queued for asynchronous disk write.
                        packageDetailsPrefs.edit()
                            .putBoolean(packageModel.packageId, packageModel.isLocked).apply()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@executeAsyncTask true
            }, {}, {}
        )
    }

}
