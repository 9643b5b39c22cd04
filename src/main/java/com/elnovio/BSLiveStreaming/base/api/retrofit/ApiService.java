/*
 * Declares the Retrofit endpoints, relative to the base URL set in RetrofitUtils. GET calls send
 * their arguments as @Query parameters. Form POSTs send @Field or @FieldMap values, and the image
 * upload sends a raw body. Each method returns an RxJava Observable that runs its request only
 * when subscribed. Its BaseHttpResult item fits MyBaseObserver.
 */
package com.elnovio.BSLiveStreaming.base.api.retrofit;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoodsList;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelper;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.module.splash.entity.Launch;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The anchor API. Every answer is a BaseHttpResult; the signed-in token goes in a header.
 */
public interface ApiService {

    @GET("live/anchor/home")
    Observable<BaseHttpResult<UserInfo>> liveUserHomeDetail();

    @GET("user/my")
    Observable<BaseHttpResult<PersonMy>> getPersonMy();

    /**
     * The answer is a raw BaseHttpResult, so its payload has no declared type for the converter to
     * map onto.
     */
    @GET("app/download-url")
    Observable<BaseHttpResult> getAppDownUrl();

    @GET("live/anchor/rounds")
    Observable<BaseHttpResult<List<LiveRecordsBean>>> getLiveRecords();

    @GET("live/settings")
    Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting();

    @GET("app/launch")
    Observable<BaseHttpResult<Launch>> getLaunch(@Query("channel") String channel);

    @GET("user/search")
    Observable<BaseHttpResult<HelperPersonInfo>> searchUser(@Query("phone") String phone);

    /**
     * room_id is an int here and in the other helper calls. getChatToken takes the room id as a
     * String.
     */
    @FormUrlEncoded
    @POST("live/helper/add")
    Observable<BaseHttpResult> addLiveHelper(@Field("room_id") int roomId, @Field("user_id") String uId);

    @FormUrlEncoded
    @POST("live/helper/delete")
    Observable<BaseHttpResult> delLiveHelper(@Field("room_id") int roomId, @Field("user_id") String uId);

    /**
     * Paged: page_no and page_size go straight into the query.
     */
    @GET("live/helper/list")
    Observable<BaseHttpResult<LiveHelper>> getLiveHelperList(@Query("room_id") int roomId, @Query("page_no") int pageNo, @Query("page_size") int pageSize);

    /**
     * Each map entry becomes one form field. Retrofit rejects a map that holds a null key or
     * value.
     */
    @FormUrlEncoded
    @POST("live/preview/create")
    Observable<BaseHttpResult<CreateLive>> createLive(@FieldMap Map<String, Object> params);

    /**
     * The body is sent exactly as the caller built it, including the caller's media type.
     */
    @POST("upload/image")
    Observable<BaseHttpResult<String>> uploadImage(@Body RequestBody image);

    @GET("live/im/token")
    Observable<BaseHttpResult<ChatTokenBean>> getChatToken(@Query("room_id") String roomId);

    /**
     * ban_im_user_ids is a single query string, so several ids must be joined by the caller.
     */
    @GET("live/im/user")
    Observable<BaseHttpResult<Forbidden>> getLiveUser(@Query("live_id") String liveId, @Query("ban_im_user_ids") String banImUserIds);

    @GET("live/round/goods")
    Observable<BaseHttpResult<LiveGoodsList>> getRoundGoods(@Query("round_id") String roundId, @Query("page_no") int pageNo, @Query("page_size") int pageSize);

    /**
     * The paged variant of getGoodsList, for the same type values.
     */
    @GET("live/goods/page")
    Observable<BaseHttpResult<LiveGoodsList>> getGoodsPage(@Query("type") int type, @Query("page_no") int pageNo, @Query("page_size") int pageSize);

    @GET("live/goods/list")
    Observable<BaseHttpResult<List<LiveGoods>>> getGoodsList(@Query("type") int type);

    @FormUrlEncoded
    @POST("live/round/goods/add")
    Observable<BaseHttpResult> addRoundGoods(@Field("round_id") String roundId, @Field("goods_id") String goodsId);

    /**
     * Deletes by the round-goods entry's own id, not by round_id and goods_id as addRoundGoods
     * does.
     */
    @FormUrlEncoded
    @POST("live/round/goods/delete")
    Observable<BaseHttpResult> delRoundGoods(@Field("id") String id);

    /**
     * is_bubble is sent as an int flag together with the round and goods ids.
     */
    @FormUrlEncoded
    @POST("live/round/goods/bubble")
    Observable<BaseHttpResult> setBubbleGoods(@Field("round_id") String roundId, @Field("goods_id") String goodsId, @Field("is_bubble") int isBubble);

    @FormUrlEncoded
    @POST("live/goods/delete")
    Observable<BaseHttpResult> delPlatformGoods(@Field("type") int type, @Field("goods_id") String goodsId);
}
