/*
 * Connects each view field of LiveHelperFragment to the view with its id in the inflated layout,
 * and routes clicks on the clear icon to onclear. unbind undoes both.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LiveHelperFragment_ViewBinding  implements Unbinder
{
    private LiveHelperFragment target;

    private View view2131493174;

    /**
     * Each findRequired call fails if the id is missing from the layout or the view has the wrong
     * type, so the layout must contain all of these ids.
     */
    @UiThread
    public LiveHelperFragment_ViewBinding(final LiveHelperFragment target, View source)
    {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.rv_check = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rv_check'", RecyclerView.class);
        target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
        target.layout_search = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
        target.layout_search_empty = Utils.findRequiredView(source, R.id.layout_search_empty,
                "field 'layout_search_empty'");
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'",
                TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.layout_add = Utils.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
        target.layout_list_empty = Utils.findRequiredView(source, R.id.layout_list_empty, "field 'layout_list_empty'");
        target.layout_show = Utils.findRequiredView(source, R.id.layout_show, "field 'layout_show'");
        // The clear icon gets a debouncing click listener that forwards to target.onclear. The
        // view is kept in view2131493174 so unbind can detach the listener later.
        view = Utils.findRequiredView(source, R.id.iv_edt_clear, "method 'onclear'");
        view2131493174 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onclear();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A second unbind throws, because target is nulled on the first call.
        LiveHelperFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding views after unbind, so any later
        // access to them in the fragment will fail.
        target.mTabLayout = null;
        target.rv_check = null;
        target.edt_mobile = null;
        target.layout_search = null;
        target.layout_search_empty = null;
        target.iv_pic = null;
        target.tv_name = null;
        target.btn_action = null;
        target.tv_tips = null;
        target.layout_add = null;
        target.layout_list_empty = null;
        target.layout_show = null;

        // Removing the listener drops its reference to the fragment held through the captured
        // target.
        view2131493174.setOnClickListener(null);
        view2131493174 = null;
    }
}
