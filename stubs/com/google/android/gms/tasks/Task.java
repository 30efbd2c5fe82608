// Stand-in for Play services' Task (com.google.android.gms:play-services-tasks), which is not on
// the reachable registries: the result holder the Firebase stand-ins return. Only already
// finished tasks exist (made by Tasks); listeners run later on the main thread, as the real ones
// do by default.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public abstract class Task<TResult> {

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener);

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();

    public abstract TResult getResult();
}
