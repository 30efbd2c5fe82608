/*
 * Declares two Retrofit POST endpoints: one sends a UserPackageModel with a caller-supplied
 * Authorization header and returns the raw body, the other posts a UserObject and parses a
 * UserResponse.
 */
package com.calvetec.applocker.api;

import com.calvetec.applocker.model.UserObject;
import com.calvetec.applocker.model.UserPackageModel;
import com.calvetec.applocker.model.UserResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIInterface {
    @POST("addPackageIds")
    public Call<ResponseBody> addPackageIds(@Header("Authorization") String authorization, @Body UserPackageModel userPackageModel);

    @POST("saveUser")
    public Call<UserResponse> registerUser(@Body UserObject userObject);
}
