/*
 * Declares the server calls that Retrofit turns into HTTP GETs. authenticate sends its query
 * parameters to player_api.php under the base url, while the other calls each take a full url.
 * Gson parses the replies. The list calls return RxJava Observables through the adapter that
 * ApiClient adds; authenticate and getBackground return Calls that the caller must run.
 */
package api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import model.ActivationResponse;
import model.Category;
import model.LiveCategory;
import model.LiveStream;
import model.Movie;
import model.Series;
import model.VodCategory;

import response.BackgroundResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET("player_api.php")
    Call<ActivationResponse> authenticate(@QueryMap Map<String, String> params);

    @GET
    Call<BackgroundResponse> getBackground(@Url String url);

    @GET
    Observable<List<LiveStream>> getLiveStreams(@Url String url);

    @GET
    Observable<List<LiveCategory>> getLiveCategories(@Url String url);

    @GET
    Observable<List<Movie>> getVodStreams(@Url String url);

    @GET
    Observable<List<Category>> getVodCategories(@Url String url);

    @GET
    Observable<List<Series>> getSeries(@Url String url);

    @GET
    Observable<List<VodCategory>> getSeriesCategories(@Url String url);
}
