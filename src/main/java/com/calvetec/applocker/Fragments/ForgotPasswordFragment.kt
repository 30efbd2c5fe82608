/*
 * Displays the locally stored recovery email on the forgot-password screen and, when the user taps
 * verify, asks Firebase Auth to email a sign-in link to that address. The email is read once in
 * onViewCreated, and the click listener captures that value, so later changes to the stored value
 * are not seen until the view is recreated. The visibility of the note and the email card is
 * chosen from that same value.
 */
package com.calvetec.applocker.Fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.ToastUtil
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.setOnSafeClickListener
import com.calvetec.applocker.utils.visible
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class ForgotPasswordFragment : Fragment() {

    companion object{
        const val TAG = "ForgotPasswordFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_forgot_password ,container ,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // back button
        val backButton = requireView().findViewById<ImageView>(R.id.back_btn)
        // If the fragment is detached, activity is null and the tap does nothing.
        backButton.setOnSafeClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.tvToolbarTitle).text = "Forgot Password"
        // A missing key yields the empty default, which the check below treats the same as null.
        val email = MainUtil.getInstance().getString(AppConstants.RECOVERY_EMAIL,"")
        // Exactly one of the two views is shown: the no-email note when nothing is stored,
        // otherwise the card holding the address.
        if (email.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.tvNoteNoEmail).visible()
            requireView().findViewById<CardView>(R.id.cardEmail).gone()
        }
        else{
            requireView().findViewById<TextView>(R.id.tvEmailId).text = email
            requireView().findViewById<TextView>(R.id.tvNoteNoEmail).gone()
            requireView().findViewById<CardView>(R.id.cardEmail).visible()
        }

        // Built once per view creation and reused for every tap on the verify button.
        val actionCodeSettings = ActionCodeSettings.newBuilder()
            .setUrl("https://links.example/u9DC")
            .setHandleCodeInApp(true)
            .setAndroidPackageName(
                "com.calvetec.applocker",
                true,
                "35")
            .build()

        requireView().findViewById<Button>(R.id.btnVerify).setOnClickListener {
            // The listener is attached whichever branch ran above, so it checks again before
            // sending a request.
            if (email.isNullOrEmpty()){
                ToastUtil.showToast("No Email Linked")
            }
            else{
                Firebase.auth.sendSignInLinkToEmail(email, actionCodeSettings)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Log.d(TAG, "Email sent.")
                            ToastUtil.showLoginToast("We have sent you a mail to unlock applock, click on the link provided in mail and then select applock\nIncase mail app  is locked, please access your mail using any browser app to reset your password")
                        }
                    }
                    .addOnFailureListener {
                        it.printStackTrace()
                        ToastUtil.showToast("Some error occurred")
                    }
            }
        }
    }
}
