/*
 * Fetches the chat token for a live round and starts the message helper with it; separately, it
 * looks up a user's status for a chat message. The token is also stored in LiveDataUtils, where
 * the MQTT error logs in BXSensorsDataLive read it later. A failed token fetch is retried every
 * two seconds through one shared Handler. Retries go on until a token arrives or the view's
 * activity is gone or finishing. The user lookup only shows a toast on failure.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import android.os.Handler;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveIMContract;
import com.elnovio.BSLiveStreaming.module.live.model.LiveIMModel;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;

public class LiveIMPresenter extends BasePresenter<ILiveIMContract.Model, ILiveIMContract.View> implements ILiveIMContract.Presenter {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter. It holds at most one pending token retry at a time.
     */
    private Handler handler = new Handler();

    @Override
    protected ILiveIMContract.Model createModel() {
        return new LiveIMModel();
    }

    @Override
    public void getChatToken(final String roundId) {
        getModel().getChatToken(roundId)
                .compose(RxSchedulers.<BaseHttpResult<ChatTokenBean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ChatTokenBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<ChatTokenBean> t) {
                        super.onSuccess(t);
                        // Missing data goes to onFailure, which retries.
                        if (t == null || t.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        // The round id is stamped onto the token before it is stored, so later
                        // readers of the shared token can tell which round it belongs to.
                        t.getData().setRoundId(roundId);
                        LiveDataUtils.getInstance().setChatTokenBean(t.getData());
                        // The token is handed to the message helper before start is called with
                        // the view's activity.
                        ImDealUtils.getInstance().setToken(t.getData());
                        ImDealUtils.getInstance().start(getView().getActivity());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Pending retries are cleared first, so repeated failures keep one retry
                        // queued instead of stacking several.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry runs only while the view and its activity exist and
                                // the activity is not finishing; otherwise the loop ends. There is
                                // no limit on the number of retries.
                                if (getView() != null && getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                                    getChatToken(roundId);
                                }
                            }
                        }, 2 * 1000);
                    }
                });
    }

    @Override
    public void getLiveUser(String roundId, String userId, final String imContent, final String imName) {
        getModel().getLiveUser(roundId, userId)
                .compose(RxSchedulers.<BaseHttpResult<Forbidden>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Forbidden>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Forbidden> t) {
                        super.onSuccess(t);
                        if (t == null || t.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        // imContent and imName pass through untouched, so the view gets them back
                        // together with the user data.
                        getView().getLiveUserSuc(t.getData(), imContent, imName);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // A failure here is only shown as a short toast and is not retried.
                        ToastUtils.showShort(message);
                    }
                });
    }

}
