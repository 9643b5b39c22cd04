package stubserver;

import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.util.SharedPreUtils;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Stand-in for the sign-in screen and service, which are not part of this project: points the app
 * at the server stand-in (its "api_base_url" setting) and puts a seed user's token and login user
 * where BsnlCacheSDK reads them.
 */
public class SignIn {

    public static void as(ApiServer server, String uid) {
        SharedPreUtils.putString(RetrofitUtils.KEY_BASE_URL, server.url());
        JsonObject user = server.user("uid", uid);
        BsnlCacheSDK.saveTokenBySP(user.get("token").getAsString());
        BsnlCacheSDK.putObject("tag_cache_user", new Gson().fromJson(user, UserInfo.class));
    }
}
