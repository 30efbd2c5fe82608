/*
 * Lets the user switch the app's launcher icon among four choices and marks the chosen one on
 * screen. The four frames wired in onViewCreated all go to onClick. It calls setIcon to enable one
 * launcher component and disable the rest, then moves the selection marker through
 * updateIconSelectionSate. selectedIconPosition remembers which marker is showing so the old one
 * can be hidden first. It starts at -1, so no marker appears until the first tap in each new
 * fragment instance.
 */
package com.calvetec.applocker.Fragments

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.visible

class FragmentChangeIcon : Fragment(), View.OnClickListener {

    /**
     * Holds -1 when no marker is shown, otherwise 0 to 3 as used by updateIconSelectionSate (0
     * calculator, 1 compass, 2 recorder, 3 app locker), which differs from the Icons ordinal
     * order, where APPLOCK is first.
     */
    private var selectedIconPosition: Int = -1
    /**
     * setIcon uses each constant's name verbatim as the suffix of a component class name, so
     * renaming or adding a constant changes which components get toggled.
     */
    enum class Icons {
        APPLOCK,
        CALCULATOR,
        COMPASS,
        RECORDER

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_change_icon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvToolbarTitle).text = "Change Icon"
        // All four frames share this fragment as their listener, and onClick tells them apart by
        // view id.
        requireView().findViewById<FrameLayout>(R.id.flCalc).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flCompass).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flRecorder).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flAppLocker).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.flCalc -> {
                setIcon(Icons.CALCULATOR)
                // Hiding the old marker before showing the new one keeps at most one marker
                // visible. Tapping the same frame twice hides and then re-shows it, so it stays
                // visible.
                if(selectedIconPosition != -1)
                    updateIconSelectionSate(selectedIconPosition, false)
                updateIconSelectionSate(0, true)
                selectedIconPosition = 0
            }
            R.id.flCompass -> {
                setIcon(Icons.COMPASS)
                if(selectedIconPosition != -1)
                    updateIconSelectionSate(selectedIconPosition, false)
                updateIconSelectionSate(1, true)
                selectedIconPosition = 1
            }
            R.id.flRecorder -> {
                setIcon(Icons.RECORDER)
                if(selectedIconPosition != -1)
                    updateIconSelectionSate(selectedIconPosition, false)
                updateIconSelectionSate(2, true)
                selectedIconPosition = 2
            }
            R.id.flAppLocker -> {
                setIcon(Icons.APPLOCK)
                if(selectedIconPosition != -1)
                    updateIconSelectionSate(selectedIconPosition, false)
                updateIconSelectionSate(3, true)
                selectedIconPosition = 3
            }
            else -> {

            }
        }
    }

    /**
     * Maps a position from 0 to 3 to its marker view and shows or hides it. Any other value,
     * including -1, matches no branch and does nothing.
     */
    private fun updateIconSelectionSate(mSelectedIconPosition: Int, isSelected: Boolean) {
        when(mSelectedIconPosition){
            0 -> {
                if(isSelected)
                    requireView().findViewById<View>(R.id.ivCalcSelected).visible()
                else
                    requireView().findViewById<View>(R.id.ivCalcSelected).gone()
            }
            1 -> {
                if(isSelected)
                    requireView().findViewById<View>(R.id.ivCompassSelected).visible()
                else
                    requireView().findViewById<View>(R.id.ivCompassSelected).gone()
            }
            2 -> {
                if(isSelected)
                    requireView().findViewById<View>(R.id.ivRecorderSelected).visible()
                else
                    requireView().findViewById<View>(R.id.ivRecorderSelected).gone()
            }
            3 -> {
                if(isSelected)
                    requireView().findViewById<View>(R.id.ivAppLockerSelected).visible()
                else
                    requireView().findViewById<View>(R.id.ivAppLockerSelected).gone()
            }
        }
    }

    fun setIcon(icon: Icons) {
        // Visits every constant so that exactly one component ends up enabled. For example,
        // setIcon(COMPASS) enables com.calvetec.applocker.COMPASS and disables APPLOCK, CALCULATOR
        // and RECORDER.
        for (componentEnabledToSet in Icons.values()) {
            val state: Int =
                if (componentEnabledToSet == icon) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            // When the fragment has no activity, the safe call skips the whole call, including the
            // requireActivity() argument. DONT_KILL_APP asks the system not to stop the app's
            // process when the setting changes.
            activity?.packageManager?.setComponentEnabledSetting(
                ComponentName(requireActivity(), "com.calvetec.applocker.${componentEnabledToSet.name}"),
                state,
                PackageManager.DONT_KILL_APP
            )
        }

    }

}
