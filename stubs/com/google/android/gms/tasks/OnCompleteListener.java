// Stand-in for Play services' OnCompleteListener (com.google.android.gms:play-services-tasks),
// which is not on the reachable registries.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
