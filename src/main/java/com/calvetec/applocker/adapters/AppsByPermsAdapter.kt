/*
 * Shows a list of apps in a RecyclerView with each app's icon, name and count of granted
 * permissions, and reports taps to a listener. onBindViewHolder passes the position to the holder,
 * which reads the app from the shared list and fills the row. The icon is looked up through the
 * PackageManager on the IO dispatcher, and views are updated on the main thread.
 */
package com.calvetec.applocker.adapters

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.ItemAppPermissionBinding
import com.calvetec.applocker.model.AppPermissions
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class AppsByPermsAdapter(
    private val listener: OnClickListener,
    private val apps: List<AppPermissions>,
    val pm: PackageManager
) :
    RecyclerView.Adapter<AppsByPermsAdapter.ViewHolder>() {


    interface OnClickListener {
        fun onAppClick(appInfo: AppPermissions)
    }

    inner class ViewHolder(private val binding: ItemAppPermissionBinding) : RecyclerView.ViewHolder(binding.root) {
        private var loadJob: Job? = null
        fun bind(position: Int) {
            with(binding) {
                val app = apps[position]
                val handler = CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                }
                // Cancels the load from this holder's previous bind, so a slow load for the
                // earlier row cannot set its icon or text after this row's values.
                loadJob?.cancel()
                // Each bind gets a new scope that is not tied to the view's lifecycle; the handler
                // only prints uncaught errors.
                loadJob = CoroutineScope(Dispatchers.IO + handler).launch {
                    try {
                        // With a null package name no icon is set, so the view keeps the drawable
                        // it showed before.
                        app.packageName?.let {
                            val icon: Drawable = pm.getApplicationIcon(it)
                            withContext(Dispatchers.Main){
                                binding.ivLogo.setImageDrawable(icon)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            tvAppName.text = app.name ?: ""
                            // Counts only entries whose isGranted() is true, and a null list gives
                            // 0; for example, 3 granted out of 5 shows "3 Permissions given".
                            tvPermsCount.text = "${app.permissions?.count { it.isGranted() } ?: 0} Permissions given"
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                        e.localizedMessage?.let {
                            cancel(it)
                        }
                    }
                    catch (e: CancellationException) {
                        e.printStackTrace()
                        e.localizedMessage?.let {
                            cancel(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.localizedMessage?.let {
                            cancel(it)
                        }
                    }
                }.apply {
                    invokeOnCompletion {
                        if(isActive)
                            cancel("Completed!")
                    }
                }
                // The listener is set on each bind, so a reused row reports the app it now shows.
                root.setOnClickListener {
                    listener.onAppClick(app)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAppPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return apps.count()
    }
}
