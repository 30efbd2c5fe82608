/*
 * Full-screen dialog that lets the user pick a Google account as the recovery email and then saves
 * it. When the view is created, it shows any stored email, and that email also becomes
 * selectedEmail. Tapping the email row opens the account picker. The picker's result arrives in
 * onActivityResult and replaces both the label and selectedEmail. The Done button writes
 * selectedEmail to MainUtil under RECOVERY_EMAIL only when it is non-empty, so nothing is saved
 * until an email has been stored or picked.
 */
package com.calvetec.applocker.Fragments

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.ToastUtil
import com.calvetec.applocker.utils.setOnSafeClickListener
import com.google.android.gms.common.AccountPicker

class RecoveryBackupFragment :DialogFragment() {

    /**
     * Request code that lets onActivityResult tell the account picker's result apart from any
     * other result.
     */
    private val REQUEST_CODE_ACCOUNT =5587;
    /**
     * Empty means no email is chosen yet, and Done refuses to save in that state.
     */
    private var selectedEmail :String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recovery_backup, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        requireView().findViewById<TextView>(R.id.tvToolbarTitle).text= "Recovery / Backup"
        requireView().findViewById<ImageView>(R.id.back_btn)?.setOnSafeClickListener{
            dismiss()
        }
        // Reads the stored email with "" as the fallback. A stored value becomes the current
        // choice, so pressing Done saves it again unchanged.
        val email = MainUtil.getInstance().getString(AppConstants.RECOVERY_EMAIL, "");
        if (email.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvEmail).text = "Select Email Address"
        } else {
            requireView().findViewById<TextView>(R.id.tvEmail).text = email
            selectedEmail = email
        }
        requireView().findViewById<ConstraintLayout>(R.id.clEmail).setOnClickListener {
            // The picker offers only accounts of type com.google.
            val intent = AccountPicker.newChooseAccountIntent(
                AccountPicker.AccountChooserOptions.Builder()
                    .setAllowableAccountsTypes(listOf("com.google"))
                    .build()
            )
            startActivityForResult(intent, REQUEST_CODE_ACCOUNT)
        }
        requireView().findViewById<AppCompatButton>(R.id.btnDone).setOnClickListener {
            if(selectedEmail.isNotEmpty()){
                MainUtil.getInstance().putString(AppConstants.RECOVERY_EMAIL, selectedEmail);
                dismissAllowingStateLoss()
            }else{
                ToastUtil.showToast("Please select an email")
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or unrelated results are ignored, which leaves the previous label and
        // selection in place.
        if (requestCode == REQUEST_CODE_ACCOUNT && resultCode == Activity.RESULT_OK) {
            val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if(accountName != null){
                requireView().findViewById<TextView>(R.id.tvEmail).text = accountName
                selectedEmail = accountName
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog;
    }

}
