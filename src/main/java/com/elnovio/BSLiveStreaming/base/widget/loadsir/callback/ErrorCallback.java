/*
 * The error state for LoadSir is built from layout_loadsir_error, and static helpers rework an
 * error view that is already inflated. setLiveError fills the ll_error container with the
 * live-status layout and, per status code, picks the title text, which of retry and back stay
 * visible, and an analytics event. setLiveGoodsError fills the same container with a second error
 * layout that is clickable as a whole. setWebViewError sets the icon and text on the view itself
 * and hides its action button. Each helper finds children by id in the view passed in, so that
 * view must hold those ids.
 */
package com.elnovio.BSLiveStreaming.base.widget.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.live.bean.status.LiveErrorStatus;
import com.elnovio.BSLiveStreaming.module.live.utils.BXSensorsDataLive;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_error;
    }

    /**
     * @param icon       图标
     * @param title      文字
     * @param buttonText 按钮文字
     */
    private static void setView(Context context, View view, int icon, int title, int buttonText, View.OnClickListener onClickListener) {
        // A null view makes this a no-op.
        if (view != null) {
            // Resource ids are positive, so a zero or negative argument means keep the layout's
            // own icon or text.
            if (icon > 0) {
                ((ImageView) view.findViewById(R.id.loadsir_iv_logo)).setImageResource(icon);
            }
            if (title > 0) {
                ((TextView) view.findViewById(R.id.loadsir_tv_title)).setText(title);
            }
            Button button = view.findViewById(R.id.btn_action);
            // The listener is set even when the button ends up hidden.
            button.setOnClickListener(onClickListener);
            // For example, setWebViewError passes -1, so the button is GONE.
            if (buttonText > 0) {
                button.setText(buttonText);
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Swaps the ll_error content for the live-status layout. status is a LiveErrorStatus code
     * that picks the text, the visible actions and the analytics event. Other codes keep the
     * layout's own title text and leave retry visible.
     */
    public static void setLiveError(Context context, View view, int status, View.OnClickListener onClickListener, View.OnClickListener clickListener) {
        ViewGroup viewGroup = view.findViewById(R.id.ll_error);
        viewGroup.setBackgroundResource(R.color.transparent);
        // Clearing first keeps repeated calls from stacking several status layouts in the
        // container.
        viewGroup.removeAllViews();
        // Inflating with a null parent drops the root's layout_ attributes; addView then gives it
        // the container's default layout params.
        View childView = LayoutInflater.from(context).inflate(R.layout.include_live_status, null);
        viewGroup.addView(childView);
        TextView tv_title = viewGroup.findViewById(R.id.tv_title);
        TextView tv_retry = viewGroup.findViewById(R.id.tv_retry);
        TextView tv_back = viewGroup.findViewById(R.id.tv_back);

        // After these four lines title and retry are visible and back is hidden; no case in the
        // switch makes anything visible again.
        tv_back.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_back.setVisibility(View.GONE);

        // For example, STATUS_LIVE_PAUSE shows the live_pause text, hides retry and sends no
        // event, while STATUS_LIVE_EMPTY hides all three labels and leaves an empty transparent
        // area.
        switch (status) {
            case LiveErrorStatus.STATUS_LIVE_EMPTY:
                tv_title.setVisibility(View.GONE);
                tv_retry.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                break;
            case LiveErrorStatus.STATUS_LIVE_ERROR:
                tv_title.setText(R.string.live_error);
                tv_back.setVisibility(View.GONE);
                // Live failures report onPullFail and playback failures report onPlayBackFail;
                // pause, end, empty, missing playback and delete report nothing.
                BXSensorsDataLive.onPullFail(context);
                break;
            case LiveErrorStatus.STATUS_LIVE_ERROR_NET:
                tv_title.setText(R.string.live_net_error);
                BXSensorsDataLive.onPullFail(context);
                break;
            case LiveErrorStatus.STATUS_PLAYBACK_ERROR:
                tv_title.setText(R.string.play_back_error);
                BXSensorsDataLive.onPlayBackFail(context);
                break;
            case LiveErrorStatus.STATUS_PLAYBACK_ERROR_NET:
                tv_title.setText(R.string.play_back_error);
                BXSensorsDataLive.onPlayBackFail(context);
                break;
            case LiveErrorStatus.STATUS_LIVE_PAUSE:
                tv_retry.setVisibility(View.GONE);
                tv_title.setText(R.string.live_pause);
                break;
            case LiveErrorStatus.STATUS_LIVE_END:
                tv_title.setText(R.string.live_end);
                tv_retry.setVisibility(View.GONE);
                break;
            case LiveErrorStatus.STATUS_LIVE_ERROR_ALL:
                tv_title.setText(R.string.live_error);
                tv_back.setVisibility(View.GONE);
                BXSensorsDataLive.onPullFail(context);
                break;
            case LiveErrorStatus.STATUS_PLAYBACK_NULL:
                tv_title.setText(R.string.live_playback_create);
                tv_retry.setVisibility(View.GONE);
                break;
            case LiveErrorStatus.STATUS_DELETE:
                tv_title.setText(R.string.live_delect);
                tv_retry.setVisibility(View.GONE);
                break;
        }
        // The wrappers allow null listeners; a tap then does nothing but is still taken by the
        // label.
        viewGroup.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        viewGroup.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        // An empty listener makes the container clickable, so taps on it are consumed and do not
        // reach views behind it.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Unlike setLiveError, the background is white and the whole inflated layout, not a single
     * label, takes the click.
     */
    public static void setLiveGoodsError(Context context, View view, View.OnClickListener onClickListener) {
        ViewGroup viewGroup = view.findViewById(R.id.ll_error);
        viewGroup.setBackgroundResource(R.color.white);
        viewGroup.removeAllViews();
        View childView = LayoutInflater.from(context).inflate(R.layout.layout_loadsir_error2, null);
        viewGroup.addView(childView);
        childView.setOnClickListener(onClickListener);
    }

    /**
     * Keeps the error layout but swaps in the empty icon and text, and hides the action button.
     */
    public static void setWebViewError(Context context, View view, View.OnClickListener onClickListener) {
        setView(context, view, R.mipmap.icon_empty2, R.string.empty_error2, -1, onClickListener);
    }
}
