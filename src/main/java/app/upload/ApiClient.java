package app.upload;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * This class is used to create retrofit.
 * The base url provided here is used for requests given with a relative path;
 * requests with a full url use that url instead.
 *
 */

public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        // Built on the first call; later calls return the same instance.
        if (retrofit == null) {
            // Relative request paths resolve against this base url.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.wedlockhub.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

}
