/*
 * Builds its own Retrofit DataService on first use, separate from the Api service, with much
 * longer timeouts and HTTP body logging. Calls go to the same base URL and use the same Gson setup
 * with BaseBeanTypeAdapterFactory. Each returned Observable subscribes on this class's own thread
 * pool. uploadPicture compresses a local image, turns it into a multipart part and returns the
 * upload call made through this service.
 */
package com.brirevia.teacher.app.api;

import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.utils.BaseBeanTypeAdapterFactory;
import com.brirevia.teacher.app.utils.BodyUtils;
import com.brirevia.teacher.app.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handongkeji.utils.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpVideoApi {

    public static final int MAX_CORE_SIZE = Runtime.getRuntime().availableProcessors();
    /**
     * A separate pool from Api.EXECUTOR, so slow uploads here do not take threads from ordinary
     * API calls.
     */
    public static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(MAX_CORE_SIZE, MAX_CORE_SIZE * 2, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
    private static volatile DataService dataService;

    public static DataService getDataService() {
        if (null == dataService) {
            // This locks on the same DataService.class monitor as Api.getDataService, so the first
            // set-up of each service waits for the other, although each fills its own field.
            synchronized (DataService.class) {
                if (null == dataService) {
                    dataService = getRetrofit().create(DataService.class);
                }
            }
        }
        return dataService;
    }

    private static Retrofit getRetrofit() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(600, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(160, TimeUnit.SECONDS);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of every request and response made through this
        // client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder.addInterceptor(interceptor);

        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new BaseBeanTypeAdapterFactory())
                .create();

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("school.api", "https://api.school.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(UpVideoApi.EXECUTOR)))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build();
    }

    public static Observable<BaseBean<String>> uploadPicture(String path) {
        // Writes to its own uniquely named temp file for each upload.
        MultipartBody.Part part = BodyUtils.createMultiPart(BitmapUtils.compressBitmap(path, Constants.CACHE_DIR_IMAGE + "/temp_" + UUID.randomUUID() + ".jpg", 0));
        // The image is compressed at call time on the caller's thread; the upload itself waits
        // until subscription and then runs on EXECUTOR.
        Observable<BaseBean<String>> upload = UpVideoApi.getDataService().upload(part);
        return upload;
    }

}
