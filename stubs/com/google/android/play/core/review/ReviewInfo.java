// Stand-in for Play Core's ReviewInfo (com.google.android.play:core), which is not on the
// reachable registries: the token of one review flow, made only by the review stand-in.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
