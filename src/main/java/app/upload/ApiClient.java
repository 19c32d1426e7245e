package app.upload;

import i.s;

/**
 *
 * This class is used to create retrofit.
 * The base url provided here is used for requests given with a relative path;
 * requests with a full url use that url instead.
 *
 */

public class ApiClient {

    private static s retrofit = null;

    public static s getRetrofit() {
        // Built on the first call; later calls return the same instance.
        if (retrofit == null) {
            s.b_2 builder;
                     builder= new s.b_2();
                     // Relative request paths resolve against this base url.
                     builder.a("https://www.wedlockhub.example/");
                     builder.a(i.v.a.a_2.a());
            retrofit =  builder.a();
        }
            return retrofit;
    }

}
