/*
 * Creates one shared Retrofit DataService on first use and reuses it for all later calls. The
 * service uses Gson with BaseBeanTypeAdapterFactory and an OkHttp client with fixed connect, read
 * and write timeouts. Every Observable it returns subscribes on a thread pool sized from the
 * processor count. uploadPicture compresses a local image, wraps it as a multipart part and
 * returns the upload call.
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    public static final int MAX_CORE_SIZE = Runtime.getRuntime().availableProcessors();
    /**
     * Scheduler for every call made through this service; tasks the core threads cannot take at
     * once wait in the unbounded deque.
     */
    public static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(MAX_CORE_SIZE, MAX_CORE_SIZE * 2, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
    private static volatile DataService dataService;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built service, and
     * the second null check stops two threads that both passed the first check from building it
     * twice.
     */
    public static DataService getDataService() {
        if (null == dataService) {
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
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new BaseBeanTypeAdapterFactory())
                .create();

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("school.api", "https://api.school.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(Api.EXECUTOR)))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build();
    }

    /**
     * Compresses the image into its own temp file under the image cache dir, then uploads that file as one
     * multipart part.
     */
    public static Observable<BaseBean<String>> uploadPicture(String path) {
        // Compression runs right away on the calling thread; the network request does not start
        // until the returned Observable is subscribed.
        MultipartBody.Part part = BodyUtils.createMultiPart(BitmapUtils.compressBitmap(path, Constants.CACHE_DIR_IMAGE + "/temp_" + UUID.randomUUID() + ".jpg", 0));
        Observable<BaseBean<String>> upload = Api.getDataService().upload(part);
        return upload;
    }
}
