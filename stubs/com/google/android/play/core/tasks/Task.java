// Stand-in for Play Core's Task (com.google.android.play:core: only Play Core 1.x holds this
// package, and it is not served): the result holder of the review stand-in.
package com.google.android.play.core.tasks;

import androidx.annotation.NonNull;

public abstract class Task<ResultT> {

    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    @NonNull
    public abstract Task<ResultT> addOnCompleteListener(@NonNull OnCompleteListener<ResultT> listener);

    @NonNull
    public abstract Task<ResultT> addOnSuccessListener(@NonNull OnSuccessListener<? super ResultT> listener);

    @NonNull
    public abstract Task<ResultT> addOnFailureListener(@NonNull OnFailureListener listener);
}
