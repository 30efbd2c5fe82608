/*
 * Full-screen dialog that lists the lock-delay choices and marks the currently stored delay as
 * selected. When the view is created, it reads the stored delay in milliseconds. It then pairs
 * each label from app_lock_time_array with the delay at the same index in timeArray. The resulting
 * LockAutoTime list goes to ScreenLockTimerAdapter for display.
 */
package com.calvetec.applocker.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.ScreenLockTimerAdapter
import com.calvetec.applocker.model.LockAutoTime
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.setOnSafeClickListener

class ScreenLockTimerFragment :DialogFragment() {

    /**
     * Created on first access, so the same adapter instance is reused whenever this fragment's
     * view is set up.
     */
    private val adapter by lazy { ScreenLockTimerAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_screen_lock_timer, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        requireView().findViewById<TextView>(R.id.tvToolbarTitle).text= "Screen Lock Time"
        requireView().findViewById<ImageView>(R.id.back_btn)?.setOnSafeClickListener{
            dismiss()
        }
        // Stored delay, read with 0 as the default, which matches the first entry in timeArray.
        val selectedTime = MainUtil.getInstance().getLong("lock_apart_milliseconds", 0);
        val strings = resources.getStringArray(R.array.app_lock_time_array)
        // Lock delays in milliseconds, one per entry of app_lock_time_array
        val timeArray = arrayOf(0L, 15000L,
            30000L,
            60000L,
            180000L,
            300000L,
            600000L,
            1800000L)
        val screenLockTimeList = arrayListOf<LockAutoTime>()
        // Labels and delays are matched by index, so the string array must follow the order of
        // timeArray. For example, a stored 30000 marks only the third entry (index 2) as selected.
        // A stored value that is not in timeArray leaves no entry selected.
        for (i in strings.indices) {
            val lockAutoTime = LockAutoTime()
            lockAutoTime.title = strings[i]
            lockAutoTime.time = timeArray[i]
            lockAutoTime.isSelected = timeArray[i] == selectedTime
            screenLockTimeList.add(lockAutoTime)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context);
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.updateList(screenLockTimeList);
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog;
    }
}
