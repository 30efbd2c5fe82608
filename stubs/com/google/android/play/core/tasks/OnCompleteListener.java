// Stand-in for Play Core's OnCompleteListener (com.google.android.play:core), which is not on the
// reachable registries.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
