/*
 * Shows a dialog where the user picks one of four security questions and types an answer, which is
 * stored through MainUtil for later password recovery. The four radio buttons are made exclusive
 * by hand in their click listeners, so at most one question is checked when Save is pressed.
 * Saving writes two values: the chosen question's key under SECURITY_ANS_TYPE, and the normalized
 * answer under that same key. A non-empty save logs analytics events, shows a toast and dismisses.
 * When setLiveDataVal is true, both the close icon and a successful save post true to
 * ProtectFragment.isPermissionDialogDismissed.
 */
package com.calvetec.applocker.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.ui.protect.ProtectFragment
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.setOnSafeClickListener
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class DialogForgotPassword(val setLiveDataVal: Boolean = false):Hilt_DialogForgotPassword(){

    /**
     * Injected by Hilt through the generated base class before onViewCreated runs, and used only
     * in the save path.
     */
    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background means only the inflated layout's own background is drawn
        // around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnSchoolTeacher = view.findViewById<RadioButton>(R.id.btn_school_teacher)
        val btnFirstFilm = view.findViewById<RadioButton>(R.id.btn_first_film)
        val btnFirstPet = view.findViewById<RadioButton>(R.id.btn_first_pet)
        val btnMagicKeyword = view.findViewById<RadioButton>(R.id.btn_magic_keyword)
        val btnSaveSecurityAns = view.findViewById<MaterialButton>(R.id.btnSaveSecurityAns)
        val securityAns = view.findViewById<AppCompatEditText>(R.id.security_question_ans)
        val closeButton = view.findViewById<AppCompatImageView>(app.locker.fingerprint.applock.lockapps.R.id.ivClose)
        // Closing here never saves anything, whatever was typed.
        closeButton?.setOnClickListener {
            dismiss()
            if (setLiveDataVal)
                ProtectFragment.isPermissionDialogDismissed.postValue(true)
        }

        btnSaveSecurityAns?.setOnSafeClickListener {
            // Answers are stored without spaces and in lower case
            val ans = securityAns?.text.toString().replace(" ","",true).lowercase(Locale.getDefault())
            // Read before saving so it can be built into an analytics event name; defaults to 0
            // when the key was never stored.
            val sessionCount = MainUtil.getInstance().getInt(AppConstants.Session_Count,0)
            // Each branch stores the question key as the answer type and the answer under that
            // key. Answers saved earlier for other questions are left in place. Since the
            // listeners below keep one button checked, only one branch normally runs.
            if(btnSchoolTeacher?.isChecked == true){
                if(ans.isNotEmpty()) {
                    MainUtil.getInstance()
                        .putString(AppConstants.SECURITY_ANS_TYPE, AppConstants.SCHOOL_TEACHER)
                    MainUtil.getInstance().putString(AppConstants.SCHOOL_TEACHER,ans)
                }
            }
            if(btnFirstFilm?.isChecked == true){
                if(ans.isNotEmpty()) {
                    MainUtil.getInstance()
                        .putString(AppConstants.SECURITY_ANS_TYPE, AppConstants.FIRST_FILM)
                    MainUtil.getInstance().putString(AppConstants.FIRST_FILM,ans)
                }
            }
            if(btnFirstPet?.isChecked == true){
                if(ans.isNotEmpty()) {
                    MainUtil.getInstance()
                        .putString(AppConstants.SECURITY_ANS_TYPE, AppConstants.FIRST_PET)
                    MainUtil.getInstance().putString(AppConstants.FIRST_PET,ans)
                }
            }
            if(btnMagicKeyword?.isChecked == true){
                if(ans.isNotEmpty()) {
                    MainUtil.getInstance()
                        .putString(AppConstants.SECURITY_ANS_TYPE, AppConstants.MAGIC_KEYWORD)
                    MainUtil.getInstance().putString(AppConstants.MAGIC_KEYWORD,ans)
                }
            }
            // With an empty answer, e.g. only spaces, nothing is stored or logged and the dialog
            // stays open with no message.
            if(ans.isNotEmpty()){
                mFirebaseAnalytics.logEvent("security_answer_success",Bundle())
                // The event name carries the session count, so a save in session 3 logs
                // "security_answered_on_session_3".
                mFirebaseAnalytics.logEvent("security_answered_on_session_$sessionCount",Bundle())
                Toast.makeText(context,"Security Answer Saved Successfully",Toast.LENGTH_SHORT).show()
                dismiss()
                if (setLiveDataVal)
                    ProtectFragment.isPermissionDialogDismissed.postValue(true)
            }


        }

        // Keep only one security question selected at a time
        btnSchoolTeacher?.setOnClickListener {
            // Clicking an already checked button leaves it checked, so the user cannot clear the
            // selection by tapping it again.
            if(!btnSchoolTeacher.isChecked) btnSchoolTeacher.isChecked = true
            if(btnFirstFilm?.isChecked == true) btnFirstFilm.isChecked = false
            if(btnFirstPet?.isChecked == true) btnFirstPet.isChecked = false
            if(btnMagicKeyword?.isChecked == true) btnMagicKeyword.isChecked = false
        }
        btnFirstFilm?.setOnClickListener {

            if(btnSchoolTeacher?.isChecked == true) btnSchoolTeacher.isChecked = false
            if(!btnFirstFilm.isChecked) btnFirstFilm.isChecked = true
            if(btnFirstPet?.isChecked == true) btnFirstPet.isChecked = false
            if(btnMagicKeyword?.isChecked == true) btnMagicKeyword.isChecked = false
        }
        btnFirstPet?.setOnClickListener {

            if(btnSchoolTeacher?.isChecked == true) btnSchoolTeacher.isChecked = false
            if(btnFirstFilm?.isChecked == true) btnFirstFilm.isChecked = false
            if(!btnFirstPet.isChecked) btnFirstPet.isChecked = true
            if(btnMagicKeyword?.isChecked == true) btnMagicKeyword.isChecked = false
        }
        btnMagicKeyword?.setOnClickListener {

            if(btnSchoolTeacher?.isChecked == true) btnSchoolTeacher.isChecked = false
            if(btnFirstFilm?.isChecked == true) btnFirstFilm.isChecked = false
            if(btnFirstPet?.isChecked == true) btnFirstPet.isChecked = false
            if(!btnMagicKeyword.isChecked) btnMagicKeyword.isChecked = true
        }
    }

    /**
     * The dialog is built with this style instead of the default dialog theme.
     */
    override fun getTheme() = R.style.MaterialAlertDialogRounded


}
