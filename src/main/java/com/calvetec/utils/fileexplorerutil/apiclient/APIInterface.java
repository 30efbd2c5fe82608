package com.calvetec.utils.fileexplorerutil.apiclient;

import com.calvetec.utils.fileexplorerutil.model.TrendsResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

public interface APIInterface {
    @GET("trends")
    Observable<List<TrendsResponse>> getTrends();
}
