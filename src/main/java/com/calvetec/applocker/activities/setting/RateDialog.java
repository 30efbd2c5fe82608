/*
 * Shows a star-rating dialog and, for a five-star rating, asks Google Play for its in-app review
 * flow. onAttach keeps the host activity, which later steps use as their context. onCreateView and
 * onViewCreated bind the views, tint the star layers and send both buttons to onClick. Rate now
 * with five stars starts requestReviewFlow, whose result lands in reviewInfo, and schedules a
 * launch 1200 ms later that runs only if that result has arrived. Lower ratings just dismiss with
 * a toast. A successful launch saves rating_flag as true.
 */
package com.calvetec.applocker.activities.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calvetec.applocker.R;
import com.calvetec.applocker.SharedPrefUtil;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import org.jetbrains.annotations.NotNull;

public class RateDialog extends DialogFragment implements View.OnClickListener{

    RatingBar ratingBar;
    TextView ratelater, rate_now;
    androidx.fragment.app.FragmentActivity settingsActivity;
    /**
     * Set asynchronously by the requestReviewFlow listener; it stays null if the request fails or
     * has not finished when the delayed task checks it.
     */
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;
    SharedPrefUtil sharedPrefUtil;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate, container, false);
        ratingBar = view.findViewById(R.id.ratingBar);
        ratelater = view.findViewById(R.id.rate_later);
        rate_now = view.findViewById(R.id.rate_now);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // settingsActivity was set in onAttach, which runs before the view is created, so the
        // helper gets the host activity here.
        sharedPrefUtil = new SharedPrefUtil(settingsActivity);

        // The progress drawable is cast to a LayerDrawable and needs at least three layers; layer
        // 1 gets the same tint as the filled stars.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP); // for filled stars
        stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP); // for empty stars
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);

        ratelater.setOnClickListener(this);
        rate_now.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases return, so clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.rate_later:
                dismiss();
                return;

            case R.id.rate_now:
                setPlayCoreRating();
                return;
        }
    }

    private void setPlayCoreRating() {
        // Only a full 5.0 rating reaches the Play review flow; for example, 4.5 takes the else
        // branch, which only dismisses and shows a toast.
        if(ratingBar.getRating() == 5){
            // The request starts first and the launch is delayed, giving the async request time to
            // fill reviewInfo before displayRating checks it.
            inAppReview();
            displayRating();
            // Dismissing right away is fine because the delayed launch uses settingsActivity, not
            // the dialog's own views.
            dismiss();
        }else {
            dismiss();
            Toast.makeText(settingsActivity, "Rated Successfully!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        settingsActivity = (androidx.fragment.app.FragmentActivity) context;
    }

    private void displayRating(){
        // new Handler() binds to the calling thread's Looper, the main thread here, since this
        // runs from a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //If we got the reviewInfo obtained via requestReviewFlow able to launch
                if (reviewInfo != null) {
                    Task<Void> flow = reviewManager.launchReviewFlow(settingsActivity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull @NotNull Task<Void> task) {
                        }
                    });

                    // Only success saves rating_flag; the complete and failure listeners do
                    // nothing.
                    flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Toast.makeText(settingsActivity, "Success", Toast.LENGTH_LONG).show();
                            sharedPrefUtil.saveRating("rating_flag", true);
                        }
                    });

                    flow.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
                }
            }
        }, 1200);
    }

    private void inAppReview() {
        try {
            // An exception while creating the manager or starting the request is caught and
            // dropped, leaving reviewInfo null so the delayed launch is skipped.
            reviewManager = ReviewManagerFactory.create(settingsActivity);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull @NotNull Task<ReviewInfo> task) {
                    // A failed request leaves reviewInfo unchanged.
                    if (task.isSuccessful()) {
                        //We got the reviewInfo
                        reviewInfo = task.getResult();
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
