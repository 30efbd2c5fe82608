// Stand-in for Play Core's ReviewManagerFactory (com.google.android.play:core 1.x). Play's review
// 2.x is served, but it hands out Play services Tasks, while the app takes
// com.google.android.play.core.tasks, which only Play Core 1.x holds, and that is not served. Its
// manager answers as Play does when no review card is due (and as Play's own FakeReviewManager
// does): requestReviewFlow succeeds with a ReviewInfo and launchReviewFlow completes successfully
// without showing anything. Listeners run later on the main thread.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    @NonNull
    public static ReviewManager create(@NonNull Context context) {
        return new ReviewManager() {
            @NonNull
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new SucceededTask<>(new ReviewInfo());
            }

            @NonNull
            @Override
            public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo) {
                return new SucceededTask<>(null);
            }
        };
    }

    /** A task that has already succeeded; each listener is posted to the main looper when added. */
    private static final class SucceededTask<ResultT> extends Task<ResultT> {
        private final ResultT result;

        SucceededTask(ResultT result) {
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public ResultT getResult() {
            return result;
        }

        @NonNull
        @Override
        public Task<ResultT> addOnCompleteListener(@NonNull OnCompleteListener<ResultT> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }

        @NonNull
        @Override
        public Task<ResultT> addOnSuccessListener(@NonNull OnSuccessListener<? super ResultT> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
            return this;
        }

        @NonNull
        @Override
        public Task<ResultT> addOnFailureListener(@NonNull OnFailureListener listener) {
            return this;
        }
    }
}
