// Stand-in for Play Core's OnSuccessListener (com.google.android.play:core: only Play Core 1.x
// holds this package, and it is not served).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
