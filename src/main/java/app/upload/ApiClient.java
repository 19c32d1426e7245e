package app.upload;

import retrofit2.Retrofit;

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
            Retrofit.Builder builder;
                     builder= new Retrofit.Builder();
                     // Relative request paths resolve against this base url.
                     builder.baseUrl("https://www.wedlockhub.example/");
                     builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            retrofit =  builder.build();
        }
            return retrofit;
    }

}
