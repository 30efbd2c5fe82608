/*
 * Shows a full-screen upgrade dialog with a paged carousel of features, monthly and yearly plan
 * cards, and tappable Terms of Service and Privacy Policy links. onViewCreated sizes the window,
 * loads the stored current plan into the binding, gets a BillingHelper, fills the plan cards and
 * routes all taps to onClick. It then observes the helper's purchase event and dismisses the
 * dialog when one arrives. The chosen plan is held in plan and copied into the binding's
 * selectedIndex. newInstance is where the callback and source are attached.
 */
package com.calvetec.applocker.ui.iap

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.calvetec.applocker.R
import com.calvetec.applocker.databinding.FragmentProDialogBinding
import com.calvetec.applocker.utils.iap.BillingHelper
import com.calvetec.applocker.utils.iap.planName
import com.calvetec.applocker.utils.iap.PrefsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetProDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and read with safe calls everywhere else, so the code after it does
     * nothing once the binding is null.
     */
    private var binding: FragmentProDialogBinding? = null
    private var billingHelper : BillingHelper? = null
    private var dialogCallback : GoProDialogCallbacks? = null
    private var source = ""

    interface GoProDialogCallbacks {
        fun onProcessComplete(isSuccess: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentProDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is null when this fragment is hosted as a plain fragment, so the subscription
        // check and the window setup both depend on it being shown as a dialog.
        dialog?.let {
            checkCurrentSubscription()
            // MATCH_PARENT in both dimensions plus a transparent background lets the inflated
            // layout draw the whole screen instead of the default dialog frame.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window!!.setWindowAnimations(R.style.SelfDialogFragmentAnimations)
        }
        // Returns early when not attached, because requireActivity on the next line would throw.
        activity ?: return
        val application = requireActivity().application
        billingHelper = BillingHelper.getInstance(application, CoroutineScope(Dispatchers.Default))
        binding?.let {binding->
            binding.vpFeatures.adapter = ProFeaturesAdapter()
            binding.dotsIndicator.setViewPager2(binding.vpFeatures)
            binding.planMonthly.apply {
                tvPlanName.text = "Monthly"
                tvPlanDesc.text = "Only $0.5/week"
                discountedPrice.text = "$ 2"
            }
            binding.planYearly.apply {
                tvPlanName.text = "Yearly"
                tvPlanDesc.text = "Only $0.2/week"
                discountedPrice.text = "$ 14.99"
            }

            binding.btnContinue.setOnClickListener(this)
            binding.planMonthly.root.setOnClickListener(this)
            binding.planYearly.root.setOnClickListener(this)
            binding.tvPrivacyPolicy.setOnClickListener(this)
            binding.btnClose.setOnClickListener(this)
        }
        setPrivacyText()
        billingHelper?.let {
            // Any non-null value from getIfNotHandled closes the dialog, whether it is true or
            // false; a null result leaves the dialog open.
            it.isPurchaseSuccessful()?.observe(this) {
                val isPurchased = it.getIfNotHandled()
                if(isPurchased!=null) {
                    dismissAllowingStateLoss()
                }
            }
        }
        // Swallow back presses while the dialog is shown
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner){}
    }

    /**
     * Runs on lifecycleScope, so the coroutine is cancelled with the fragment; it sets the
     * currentPlan and planName binding variables from PrefsUtil.
     */
    private fun checkCurrentSubscription(){
        binding?.let {
            lifecycleScope.launch {
                val context = activity?.applicationContext ?: return@launch
                it.currentPlan = PrefsUtil(context).getCurrentPlan()
                it.planName = "${it.currentPlan?.let { current -> planName(current) }} Subscribed"
            }
        }
    }

    /**
     * 0 selects the monthly card and 1 the yearly card; it starts at 0.
     */
    private var plan = 0
    override fun onClick(v: View?) {
        // Asserts that the clicked view is non-null, so the when below can read its id.
        v!!
        when(v.id) {
            R.id.btnContinue -> {
                val currentActivity = activity
            }
            R.id.planMonthly -> {
                plan = 0
                binding?.selectedIndex = plan
            }
            R.id.planYearly -> {
                plan = 1
                binding?.selectedIndex = plan
            }
            R.id.btnClose -> {
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * The coroutine is not tied to the fragment's lifecycle, so the write can finish after the
     * dialog is gone; it gets the application rather than the activity.
     */
    private fun updatePurchaseStatus(isPaid : Boolean) {
        activity?.let {
            CoroutineScope(Dispatchers.IO).launch {
                PrefsUtil(it.application).setIsUserPro(isPaid)
            }
        }
    }

    companion object {
        const val TAG = "GetProDialogFragment"
        /**
         * source defaults to an empty string when the caller passes none.
         */
        fun newInstance(dialogCallback: GoProDialogCallbacks, source : String = "") =
            GetProDialogFragment().apply {
                this.dialogCallback = dialogCallback
                this.source = source
            }

    }

    /**
     * Marks two ranges of one fixed string as clickable links; the movement method set at the end
     * is what delivers taps to the spans.
     */
    private fun setPrivacyText(){
        binding?.tvPrivacyPolicy?.apply {
            val s = "Automatic payment, can be cancelled at any time \nTerms of Service and Privacy Policy"
            val spannableString = SpannableString(s)
            val privacyClickable = object : ClickableSpan(){
                override fun onClick(p0: View) {
                    // ACTION_VIEW with an https Uri is handed to whatever app handles web links.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy-policy"))
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Underlined, fake-bold black text replaces the default link styling applied
                    // by super.
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                    ds.color = Color.BLACK
                }
            }
            val termsClickable = object : ClickableSpan(){
                override fun onClick(p0: View) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms-of-use"))
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                    ds.color = Color.BLACK
                }
            }
            // The span starts at "Privacy" and runs 14 characters, which is 7 for "Privacy", 1 for
            // the space and 6 for "Policy", so it covers "Privacy Policy".
            spannableString.setSpan(privacyClickable,s.lastIndexOf("Privacy"),s.lastIndexOf("Privacy")+14,Spanned.SPAN_INTERMEDIATE)
            // The span runs from the start of "Terms" to the end of "Service", which is its index
            // plus its 7 characters, so it covers "Terms of Service".
            spannableString.setSpan(termsClickable,s.lastIndexOf("Terms"),s.lastIndexOf("Service")+7,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            text = spannableString
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
