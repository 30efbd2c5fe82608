// Stand-in for Play Core's OnCompleteListener (com.google.android.play:core: only Play Core 1.x
// holds this package, and it is not served).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
