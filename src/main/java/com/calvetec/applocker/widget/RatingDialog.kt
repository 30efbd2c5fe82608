package com.calvetec.applocker.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.databinding.DialogFragmentRatingBinding
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.ToastUtil
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The Settings tab's rate-us dialog over dialog_fragment_rating. "Rate now" records that the user
 * rated (rattingStatusGiven, which hides the main screen's rate banner); from RATING_THRESHOLD
 * stars up it goes on to Play's in-app review flow, fewer stars get a thank-you toast. "Later"
 * only closes.
 */
class RatingDialog : DialogFragment() {

    private var binding: DialogFragmentRatingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogFragmentRatingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rateLater.setOnClickListener { dismiss() }
        binding.rateNow.setOnClickListener {
            MainUtil.getInstance().putBoolean(AppConstants.RATTING_STATUS_GIVEN, true)
            if (binding.ratingBar.rating >= RATING_THRESHOLD) {
                launchReview(requireActivity())
            } else {
                ToastUtil.showToast("Thanks for your feedback!")
            }
            dismiss()
        }
    }

    /** Runs on the activity, as the dialog is closed by the time the flow answers. */
    private fun launchReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                    ToastUtil.showToast("Thanks for giving your feedback! :)")
                }
            } else {
                // Fall back to the Play Store page
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val RATING_THRESHOLD = 4
    }
}
