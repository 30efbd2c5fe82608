/*
 * Lists TypePermissionApp entries, showing each app's icon, name and a switch for its granted
 * state. Tapping a switch passes that app's package name to OnAppPermissionChangedListener.
 * Assigning apps redraws the whole list. Each ViewHolder loads its icon through the PackageManager
 * on the IO dispatcher and sets it on the main thread. The running load is kept in iconJob, so a
 * recycled holder cancels the previous load before it starts a new one.
 */
package com.calvetec.applocker.adapters

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvetec.applocker.databinding.ItemPermissionBinding
import com.calvetec.applocker.model.TypePermissionApp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PermAppsAdapter(
    internal val pm: PackageManager,
    private val listener: OnAppPermissionChangedListener
) : RecyclerView.Adapter<PermAppsAdapter.ViewHolder>() {

    /**
     * Every assignment redraws the whole list, even if the new list equals the old one. bind reads
     * from whichever list is current.
     */
    var apps: List<TypePermissionApp> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(val binding: ItemPermissionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the icon load started by the last bind, so the next bind on this recycled holder
         * can cancel it before the old app's icon reaches the new row.
         */
        private var iconJob: Job? = null

        fun bind(position: Int) {
            val app = apps[position]

            binding.apply {
                // An exception that escapes the launched coroutine is printed here and does not go
                // to the thread's uncaught-exception handler.
                val handler = CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }
                // The old load is cancelled and the image is cleared before the new load starts,
                // so a reused row does not keep showing the previous app's icon.
                iconJob?.cancel()
                ivLogo.setImageDrawable(null)
                // Load the app icon off the main thread, then show it on the main thread
                val job = CoroutineScope(Dispatchers.IO + handler).launch {
                    try {
                        // This throws NameNotFoundException for a package that is not installed.
                        // The Exception branch catches it and the row shows no icon.
                        val icon = pm.getApplicationIcon(app.packageName)
                        withContext(Dispatchers.Main) {
                            ivLogo.apply {
                                // Removes any background, tint and padding on the view so the icon
                                // is drawn as it is.
                                background = null
                                imageTintList = null
                                setPadding(0, 0, 0, 0)
                                setImageDrawable(icon)
                            }
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                        e.localizedMessage?.let { cancel(it) }
                    } catch (e: CancellationException) {
                        e.printStackTrace()
                        e.localizedMessage?.let { cancel(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.localizedMessage?.let { cancel(it) }
                    }
                }
                job.apply {
                    invokeOnCompletion {
                        if (isActive) {
                            job.cancel("Completed!")
                        }
                    }
                }
                iconJob = job
                tvAppName.text = app.appName
                switchPermission.isChecked = app.isGranted
                // The listener receives only the package name and apps is not changed here, so the
                // stored isGranted changes only when the caller assigns a new list.
                switchPermission.setOnClickListener {
                    listener.onAppPermChanged(app.packageName)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPermissionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    interface OnAppPermissionChangedListener {
        fun onAppPermChanged(pName: String)
    }
}
