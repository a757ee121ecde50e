/*
 * Stand-in for the maker's app framework (com.viterbi.common): the media-data client, on
 * Retrofit and OkHttp. The server is a setting: the system property "media.data.server"
 * (such as http://127.0.0.1:8080), when set, takes the place of each request's scheme, host
 * and port; the paths and queries the app names are kept.
 */
package com.viterbi.common.net;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<Object> getDataByUrl(@Url String url);

    final class Factory {
        private static ApiService instance;

        private Factory() {
        }

        public static synchronized ApiService get() {
            if (instance == null) {
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                    HttpUrl server = HttpUrl.parse(System.getProperty("media.data.server", ""));
                    HttpUrl url = chain.request().url();
                    if (server != null) {
                        url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    }
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }).build();
                instance = new Retrofit.Builder()
                        .baseUrl("http://resource.media-data.example/")
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .build()
                        .create(ApiService.class);
            }
            return instance;
        }
    }
}
