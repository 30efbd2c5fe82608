/*
 * Lets the user pick one of four launcher icons. Each tap on a tile enables the component named
 * "com.calvetec.applocker." plus the matching enum constant's name, and disables the other three.
 * It then moves the check mark from the previously chosen tile to the tapped one and logs the
 * chosen index. selectedIconPosition is the state shared by onClick, updateIconSelectionSate and
 * logAppIconEvent. It starts at -1, so no tile shows a check mark and nothing is logged until the
 * first tap; the icon that is currently enabled is not read when the dialog opens.
 */
package com.calvetec.applocker.Fragments

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.calvetec.applocker.MyApp
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.setOnSafeClickListener
import com.calvetec.applocker.utils.visible
import com.google.firebase.analytics.FirebaseAnalytics

class ChangeIconDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * -1 means no tile has been chosen in this dialog. Otherwise 0 is the calculator, 1 the
     * compass, 2 the recorder and 3 the app locker.
     */
    private var selectedIconPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen style without a frame; getTheme below returns the same style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_icon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvToolbarTitle).setText("Change Icon")

        val backBtn: ImageView? = requireView().findViewById(R.id.back_btn)
        // The back button is looked up as nullable, so a layout without it just gets no back
        // handler.
        backBtn?.setOnSafeClickListener {
            dialog?.dismiss()
        }

        //Get views
        val flCalcIcon = requireView().findViewById<FrameLayout>(R.id.flCalc)
        val flCompassIcon = requireView().findViewById<FrameLayout>(R.id.flCompass)
        val flRecorderIcon = requireView().findViewById<FrameLayout>(R.id.flRecorder)
        val flAppLockerIcon = requireView().findViewById<FrameLayout>(R.id.flAppLocker)

        flCalcIcon.setOnClickListener(this)
        flCompassIcon.setOnClickListener(this)
        flRecorderIcon.setOnClickListener(this)
        flAppLockerIcon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every branch follows the same order: switch the icon, hide the old check mark, show the
        // new one, then store the index. For example, with the calculator checked (0), tapping the
        // compass hides ivCalcSelected, shows ivCompassSelected and stores 1.
        when (v!!.id) {
            app.locker.fingerprint.applock.lockapps.R.id.flAppLocker -> {
                setIcon(Icons.APPLOCK)
                if (selectedIconPosition >= 0) updateIconSelectionSate(
                    selectedIconPosition,
                    false
                )
                updateIconSelectionSate(3, true)
                selectedIconPosition = 3
            }
            app.locker.fingerprint.applock.lockapps.R.id.flCalc -> {
                setIcon(Icons.CALCULATOR)
                if (selectedIconPosition >= 0) updateIconSelectionSate(
                    selectedIconPosition,
                    false
                )
                updateIconSelectionSate(0, true)
                selectedIconPosition = 0
            }
            app.locker.fingerprint.applock.lockapps.R.id.flCompass -> {
                setIcon(Icons.COMPASS)
                if (selectedIconPosition >= 0) updateIconSelectionSate(
                    selectedIconPosition,
                    false
                )
                updateIconSelectionSate(1, true)
                selectedIconPosition = 1
            }
            app.locker.fingerprint.applock.lockapps.R.id.flRecorder -> {
                setIcon(Icons.RECORDER)
                if (selectedIconPosition >= 0) updateIconSelectionSate(
                    selectedIconPosition,
                    false
                )
                updateIconSelectionSate(2, true)
                selectedIconPosition = 2
            }
        }
        // Runs after every click, even when the id matches no branch. In that case it logs
        // whatever index is already stored, or nothing if the index is still -1.
        logAppIconEvent()
    }

    private fun logAppIconEvent() {
        if(selectedIconPosition>=0){
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("AppIcon", Bundle().apply {
                    // The key is prefixed with MyApp.currentAppName, and the value is the tile
                    // index from 0 to 3.
                    putInt("${MyApp.currentAppName}_changedTo", selectedIconPosition)
                })
            }
        }
    }

    private fun updateIconSelectionSate(position: Int, selected: Boolean) {
        // Positions outside 0 to 3 change nothing.
        when (position) {
            0 -> if (selected) requireView().findViewById<ImageView>(R.id.ivCalcSelected).visible()
            else  requireView().findViewById<ImageView>(R.id.ivCalcSelected).gone()
            1 -> if (selected) requireView().findViewById<ImageView>(R.id.ivCompassSelected).visible()
            else  requireView().findViewById<ImageView>(R.id.ivCompassSelected).gone()
            2 -> if (selected) requireView().findViewById<ImageView>(R.id.ivRecorderSelected).visible()
            else  requireView().findViewById<ImageView>(R.id.ivRecorderSelected).gone()
            3 -> if (selected) requireView().findViewById<ImageView>(R.id.ivAppLockerSelected).visible()
            else  requireView().findViewById<ImageView>(R.id.ivAppLockerSelected).gone()
        }
    }

    fun setIcon(icon: Icons) {
        // Loops over every constant, so after the call only the component for the given icon is
        // enabled. DONT_KILL_APP asks the system not to stop the app's process when a component's
        // state changes.
        for (i in Icons.values()) {
            val enabled =
                if (i == icon) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            // If the fragment has no activity, no component is changed.
            activity?.packageManager?.let {
                it.setComponentEnabledSetting(ComponentName(
                    requireActivity(),
                    "com.calvetec.applocker.${i.name}"
                ), enabled, PackageManager.DONT_KILL_APP)
            }
        }
    }

    /**
     * Each constant's name is used as the class-name suffix of a component, so renaming a constant
     * changes which component gets enabled or disabled.
     */
    enum class Icons {
        APPLOCK,
        CALCULATOR,
        COMPASS,
        RECORDER
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }
}
