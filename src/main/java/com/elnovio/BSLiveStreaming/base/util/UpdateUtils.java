/*
 * Checks for a newer app version and shows a non-cancelable update dialog over the current
 * activity. request fetches launch data off the main thread and handles the reply on the main
 * thread. A successful reply with data supplies the download URL, version, message and force flag;
 * a failure or null data takes the same four values from remote configuration instead. updateApk
 * shows the dialog only when the URL and version are non-empty, a live activity exists and the
 * offered version is greater than the installed one.
 */
package com.elnovio.BSLiveStreaming.base.util;

import android.text.TextUtils;

import com.bisinuolan.app.frame.app.AppManager;
import com.bisinuolan.app.frame.base.BaseMvpActivity;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.sdk.appconfig.AppConfigSDK;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.widget.UpdataCommonDialog;
import com.elnovio.BSLiveStreaming.module.splash.entity.Launch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:更新版本
 */

public class UpdateUtils {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UpdateUtils instance;

    public static UpdateUtils getInstance() {
        if (instance == null) {
            synchronized (UpdateUtils.class) {
                if (instance == null) {
                    instance = new UpdateUtils();
                }
            }
        }
        return instance;
    }

    public void request() {
        RetrofitUtils.getRetrofitService().getLaunch("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver<Launch>(null, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Launch> response) {
                        showNewVersion(true, response.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        showNewVersion(false, null);
                    }
                });
    }

    /**
     * 显示App更新，接口失败时使用远程配置
     *
     * @param isDialog
     */
    private void showNewVersion(boolean isDialog, Launch entity) {
        // A success whose data is null also takes the remote-configuration path.
        if (isDialog && entity != null) {
            updateApk(entity.android_download_url, entity.version, entity.update_message, entity.force());
        } else {
            String downloadUrl = AppConfigSDK.getInstance().getT("common/blive/newApk", "");
            String newMsg = AppConfigSDK.getInstance().getT("common/blive/newMsg", "");
            String newVersion = AppConfigSDK.getInstance().getT("common/blive/newVersion", "");
            boolean newForce = AppConfigSDK.getInstance().getT("common/blive/newFouce", false);
            updateApk(downloadUrl, newVersion, newMsg, newForce);
        }
    }

    private void updateApk(String downloadUrl, String newVersion, String newMsg, boolean isForce) {
        try {
            if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(newVersion)) {
                // If the current activity is not a BaseMvpActivity, the cast throws and the catch
                // skips the dialog. A version string with a non-numeric segment fails in
                // compareVersion in the same way.
                BaseMvpActivity activity = (BaseMvpActivity) AppManager.getInstance().currentActivity();
                if (activity != null && !activity.isFinishing()) {
                    int compareVersion = VersionCheckUtil.compareVersion(newVersion,
                            com.bisinuolan.app.frame.utils.AppUtils.getVersionName(activity));
                    // Equal or older versions show nothing; for example, offering "2.3" while
                    // "2.3.0" is installed compares as 0.
                    if (compareVersion > 0) {//有新版本
                        UpdataCommonDialog updataCommonDialog = new UpdataCommonDialog(activity, newVersion, newMsg, isForce, downloadUrl);
                        updataCommonDialog.setCancelable(false);
                        updataCommonDialog.showDialog();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
