// Stand-in for Play Core's ReviewInfo: the token of one review flow, made only by the review
// stand-in (see ReviewManagerFactory.java for why Play's own is not used).
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
