/*
 * Full-screen, transparent dialog telling the user the vault limit is reached and offering
 * Premium. newInstance records which message to show. onViewCreated sizes the window, sets the
 * text and wires two buttons. Skip only closes the dialog. Buy sets a reminder through PrefsUtil,
 * logs a "PaywallOpen" event with source "Vault", launches the purchase paywall and closes.
 */
package com.calvetec.applocker.ui.vault

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.calvetec.applocker.R
import com.calvetec.applocker.databinding.DialogFragmentVaultLimitBinding
import com.calvetec.applocker.utils.EventProperty
import com.calvetec.applocker.utils.FirebaseEventsUtil
import com.calvetec.applocker.utils.setOnSafeClickListener
import com.calvetec.applocker.utils.iap.PrefsUtil
import com.calvetec.iap_sdk.sdk.PurchaseSdk
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch

class VaultLimitDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "VaultLimitDialogFragment"
        /**
         * true selects the shorter "limit of Vault" text; false selects the "limit to add files"
         * text.
         */
        fun newInstance(newLimitReached: Boolean): VaultLimitDialogFragment {
            val fragment = VaultLimitDialogFragment()
            fragment.newLimitReached = newLimitReached
            return fragment
        }
    }

    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Set in onCreateView; onViewCreated wires the views only when it is non-null.
     */
    var binding: DialogFragmentVaultLimitBinding? = null
    private var newLimitReached = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentVaultLimitBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            // window!! throws if the dialog has no window; the match-parent size and transparent
            // background leave the inflated layout to fill the screen.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window!!.setWindowAnimations(R.style.SelfDialogFragmentAnimations)
        }
        binding?.let { binding ->
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            binding.tvVaultLimitDesc.text = if (newLimitReached)
                "You have reached your limit of Vault. " + "Buy Premium to add files further."
            else
                "You have reached your limit to add files to Vault. " +
                    "To add more files, please buy our Premium plan. "
            binding.tvSkip.setOnSafeClickListener {
                dismissAllowingStateLoss()
            }
            binding.btnBuy.setOnSafeClickListener {
                // setIapReminder runs in a coroutine on this fragment's lifecycleScope and is only
                // launched here, before the paywall opens.
                context?.let { PrefsUtil(it).apply { lifecycleScope.launch{ setIapReminder(3) } } }
                context?.let { FirebaseEventsUtil.logEvent(it, "PaywallOpen", EventProperty("source", "Vault")) }
                PurchaseSdk.launchPurchasePaywall(requireContext())
                // dismissAllowingStateLoss closes the dialog even after state has been saved,
                // where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }
}
