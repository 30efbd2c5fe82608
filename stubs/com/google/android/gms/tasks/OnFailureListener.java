// Stand-in for Play services' OnFailureListener (com.google.android.gms:play-services-tasks),
// which is not on the reachable registries.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
