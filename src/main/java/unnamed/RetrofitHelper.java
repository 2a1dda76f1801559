package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Creates services on a Retrofit and runs their raw calls: the JSON answer is parsed into the
 * response class, and the callback is answered on the main thread.
 */
public class RetrofitHelper {

    private static final Gson GSON = new Gson();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> T create(Retrofit retrofit, Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * An HTTP error status or a body that is no JSON of the response class reaches onFailure.
     */
    public static void enqueue(Call<ResponseBody> call, final ResultCallback callback, final Class responseClass) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    deliverFailure(callback, new HttpException(response));
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    final Object result = GSON.fromJson(body == null ? null : body.string(), responseClass);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    deliverFailure(callback, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                deliverFailure(callback, t);
            }
        });
    }

    private static void deliverFailure(final ResultCallback callback, final Throwable t) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(t);
            }
        });
    }
}
