package unnamed;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Calls any route of the backend: a POST with a JSON body, or a GET with query parameters. The
 * route is resolved against the base URL of the Retrofit that creates the service.
 */
public interface ApiService {

    @POST
    Call<ResponseBody> post(@Url String route, @Body RequestBody body);

    @GET
    Call<ResponseBody> get(@Url String route, @QueryMap Map<String, Object> params);
}
