/*
 * Runs the screen for picking live helpers, which has a list of current helpers and a search card
 * that finds a user by mobile number. Two tabs switch which of the two layouts is visible. When a
 * room id above zero was passed in, adds and removes go through the presenter and the list changes
 * only when its status callbacks report success. Without one, changes are applied locally and
 * checkListEmpty posts the whole list on the RxBus. The adapter's data list and searchPerson are
 * shared state: the search card shows "add" or "remove" depending on whether the searched uid is
 * already in that list.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.base.BaseFragment;
import com.bisinuolan.app.frame.glide.GlideUtils;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.base.widget.MyViewPagerAdapter;
import com.elnovio.BSLiveStreaming.module.createLive.adapter.LiveHelperAdapter;
import com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder.LiveHelperVH;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ILiveHelperContract;
import com.elnovio.BSLiveStreaming.module.createLive.ui.presenter.LiveHelperPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择助理
 */
public class LiveHelperFragment extends BaseFragment<LiveHelperPresenter> implements ILiveHelperContract.View {

    @BindView(R2.id.tab)
    SmartTabLayout mTabLayout;
    @BindView(R2.id.rv_check)
    RecyclerView rv_check;
    @BindView(R2.id.edt_mobile)
    EditText edt_mobile;

    @BindView(R2.id.layout_search)
    View layout_search;
    @BindView(R2.id.layout_search_empty)
    View layout_search_empty;

    @BindView(R2.id.iv_pic)
    ImageView iv_pic;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.btn_action)
    TextView btn_action;
    @BindView(R2.id.tv_tips)
    TextView tv_tips;

    //搜索到的助理
    @BindView(R2.id.layout_add)
    View layout_add;

    //助理列表为空
    @BindView(R2.id.layout_list_empty)
    View layout_list_empty;

    //助理列表
    @BindView(R2.id.layout_show)
    View layout_show;

    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Its data list is the one helper list that refreshList, hasExistPerson and checkListEmpty
     * read and change in place.
     */
    private LiveHelperAdapter liveHelperAdapter;
    //对应的roomid
    int roundId;
    //搜索卡片上的用户
    HelperPersonInfo searchPerson;


    /**
     * Stores the room id and the previous selection under the keys initData reads; the cast throws
     * if the passed list type is not Serializable.
     */
    public static LiveHelperFragment getInstance(int roomId, List<HelperPersonInfo> lastSelectPerson){
        LiveHelperFragment helperFragment = new LiveHelperFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BSNL_list", (Serializable) lastSelectPerson);
        bundle.putInt("BSNL_id",roomId) ;
        helperFragment.setArguments(bundle);
        return helperFragment;
    }

    /**
     * Order matters: index 0 is the helper list and index 1 is search, matching the position test
     * in onPageSelected.
     */
    public String TAB_TITLES[] = new String[]{"当前助理", "搜索助理"};
    //指定对应的Person
    List<HelperPersonInfo> lastSelectPerson = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_helper;
    }

    @Override
    protected LiveHelperPresenter createPresenter() {
        return new LiveHelperPresenter();
    }

    /**
     * Wired to the clear icon by the binding class; it hides the result card but leaves
     * layout_search_empty as it was.
     */
    @OnClick(R2.id.iv_edt_clear)
    public void onclear(){
        if(edt_mobile != null){
            edt_mobile.setText("");
        }
        layout_add.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // The two empty fragments only give the tab strip two titled pages. The pager is not
        // placed in a layout here, so a tab selection acts only through onPageSelected, which
        // swaps layouts.
        List<Fragment> lis = new ArrayList<>();
        lis.add(new Fragment());
        lis.add(new Fragment());
        myViewPagerAdapter = new MyViewPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), TAB_TITLES, lis);
        ViewPager mViewPager = new ViewPager(getContext());
        mViewPager.setAdapter(myViewPagerAdapter);
        // With two pages the limit is 1, so both pages are kept.
        mViewPager.setOffscreenPageLimit(lis.size() - 1);
        mTabLayout.setViewPager(mViewPager);

        //默认列表
        rv_check.setLayoutManager(new LinearLayoutManager(getContext()));
        liveHelperAdapter = new LiveHelperAdapter();
        // Starts the adapter on the field's list; initData may later replace it with the list from
        // the arguments.
        liveHelperAdapter.setNewData(lastSelectPerson);
        liveHelperAdapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<LiveHelperVH,HelperPersonInfo>() {
            @Override
            public void onItemOtherClick(LiveHelperVH liveHelperVH, View view, HelperPersonInfo person) {
                // With a room id, removal waits for the presenter to call onDelHelperStatus.
                // Without one, the row is dropped right away through refreshList, which sends no
                // IM message and leaves the search card unchanged.
                if(view.getId() == R.id.btn_action){
                    if(hasRoundId()){
                        mPresenter.onDelHelper(roundId,person.uid,person);
                    }else {
                        refreshList(false,person);
                    }
                }
            }
        });
        rv_check.setAdapter(liveHelperAdapter);
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int pos) {
                if (pos == 0) {
                    onHelperCheckView();
                } else {
                    onHelperSearchView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Trims the input and rejects any length other than 11, so a 10-digit entry only shows a
        // toast. It also rejects the user's own number, then hides the old card before searching.
        // The result arrives in onSearchUserStatus. Every action returns true, so the editor event
        // is always consumed.
        edt_mobile.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                String mobile = edt_mobile.getText().toString().trim();
                if (mobile.length() != 11) {
                    ToastUtils.showShort("输入正确手机号码格式");
                    return true;
                }
                //不是自己的手机号
                if (PersonInfoUtils.getMobile().equals(mobile)) {
                    ToastUtils.showShort("不能添加自己为助理");
                    return true;
                }
                layout_add.setVisibility(View.GONE);
                mPresenter.searchUser(mobile);
                return true;
            }
            return true;
        });
    }

    @Override
    protected void initData() {
        Bundle mBundle = getArguments();
        // If the id key is absent, roundId stays 0 and the fragment runs in local mode.
        if(mBundle.containsKey("BSNL_id")){//有id，就直接获取助理列表
            roundId = mBundle.getInt("BSNL_id");
        }
        if(hasRoundId()) {
            mPresenter.getLiveHelper(roundId);
        }
        // The argument list replaces both the field and the adapter data. A non-empty list from
        // the presenter can still replace it later in onGetLiveHelperList.
        if(mBundle.containsKey("BSNL_list")){//当前页面设置的助理列表
            lastSelectPerson = (List<HelperPersonInfo>) mBundle.getSerializable("BSNL_list");
            liveHelperAdapter.setNewData(lastSelectPerson);
            checkListEmpty();
        }
    }

    //查看当前助理的view
    private void onHelperCheckView() {
        onViewChange(true);
    }

    private void onHelperSearchView() {
        onViewChange(false);
    }

    /**
     * Exactly one of the list layout and the search layout is visible after each call.
     */
    private void onViewChange(boolean isCheck) {
        layout_show.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        layout_search.setVisibility(isCheck ? View.GONE : View.VISIBLE);
    }

    //搜索助理结果
    @Override
    public void onSearchUserStatus(HelperPersonInfo person) {
        // Stored even when null, so the uid match in onDelHelperStatus always checks the latest
        // search result.
        searchPerson = person;
        if (person != null) {
            layout_add.setVisibility(View.VISIBLE);
            layout_search_empty.setVisibility(View.GONE);
            // An empty avatar URL falls back to the app logo.
            if (TextUtils.isEmpty(person.headimgurl)) {
                GlideUtils.loadCircleImage(getContext(), iv_pic, R.mipmap.icon_app_logo, -1);
            } else {
                GlideUtils.loadCircleImage(getContext(), iv_pic, person.headimgurl, -1);
            }
            tv_name.setText(person.nickname);
            // The button offers "add" only when this uid is not already in the adapter's list.
            changeButton(!hasExistPerson(person), person);
        } else {
            layout_search_empty.setVisibility(View.VISIBLE);
            layout_add.setVisibility(View.GONE);
        }
    }

    //改变按钮状态
    private void changeButton(boolean isAdd, HelperPersonInfo person) {
        // Each call replaces the click listener, which captures this isAdd and person.
        btn_action.setText(isAdd ? "添加助理" : "移除助理");
        btn_action.setTextColor(isAdd ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
        btn_action.setBackgroundResource(isAdd ? R.drawable.bg_round_black_sto : R.drawable.bg_round_white_sto);
        btn_action.setOnClickListener(v -> {
            if (isAdd) {
                onAddPerson(person);
            } else {
                onDelPerSon(person);
            }
        });
        //状态为1时显示提示，隐藏按钮
        if(person.getStatus() == 1){
            tv_tips.setVisibility(View.VISIBLE);
            btn_action.setVisibility(View.GONE);
        }else {
            tv_tips.setVisibility(View.GONE);
            btn_action.setVisibility(View.VISIBLE);
        }
    }

    //添加助理
    private void onAddPerson(HelperPersonInfo person) {
        // Without a room id, success is reported at once, so the list and button update the same
        // way as after a successful server call.
        if (hasRoundId()) {
            mPresenter.onAddHelper(roundId, person.uid,person);
        } else {
            onAddHelperStatus(true,person);
        }
    }

    //删除助理
    private void onDelPerSon(HelperPersonInfo person) {
        if (hasRoundId()) {
            mPresenter.onDelHelper(roundId, person.uid,person);
        } else {
            onDelHelperStatus(true,person);
        }
    }

    /**
     * A room id of zero or below means local mode.
     */
    private boolean hasRoundId(){
        return roundId > 0;
    }

    @Override
    public void showError(String errorMsg, boolean isNetError) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onAddHelperStatus(boolean isSuc,HelperPersonInfo person) {
        // On failure nothing changes. On success the person is appended and the card flips to
        // "remove".
        if (!isSuc) {
            return;
        }
        refreshList(true,person);
        changeButton(false, person);
    }

    @Override
    public void onDelHelperStatus(boolean isSuc,HelperPersonInfo person) {
        if (!isSuc) {
            return;
        }
        // The IM message goes out before the list is refreshed, on both the server path and the
        // local path that lead here.
        if (person == null) {
            return;
        }
        ImDealUtils.getInstance().sendMsg(202,person.uid);
        refreshList(false,person);
        // The search card changes only when it shows the removed helper.
        if (searchPerson != null && searchPerson.uid.equals(person.uid)) {
            changeButton(true, searchPerson);
        }
    }

    //刷新当前的列表
    private void refreshList(boolean isAdd,HelperPersonInfo person){
        // Removal scans by uid and removes only the first match. For example, with [A, B, C],
        // removing B drops index 1 and notifies position 1. Adding appends without a duplicate
        // check and notifies the last index. checkListEmpty runs in every case.
        if(liveHelperAdapter != null){
            if(!isAdd){
                for (int i = 0;i< liveHelperAdapter.getData().size();i++){
                    if(liveHelperAdapter.getData().get(i).uid.equals(person.uid)){
                        liveHelperAdapter.getData().remove(i);
                        liveHelperAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }else {
                liveHelperAdapter.getData().add(person);
                liveHelperAdapter.notifyItemInserted(liveHelperAdapter.getItemCount() - 1);
            }
        }
        checkListEmpty();
    }

    /**
     * Linear scan comparing uids with equals.
     */
    private boolean hasExistPerson(PersonInfo person){
        for(PersonInfo personInfo:liveHelperAdapter.getData()){
            if(personInfo.uid.equals(person.uid)){
                return true;
            }
        }
        return false;
    }

    /**
     * 检查列表
     */
    private void checkListEmpty(){
        // In local mode, every check posts the adapter's current list under event code 272, so the
        // selection reaches whoever listens. A null adapter falls through to the empty state.
        if(liveHelperAdapter != null) {
            if (!hasRoundId()) {
                RxBus.getDefault().post(new BaseBus<>(272, liveHelperAdapter.getData()));
            }
            if(liveHelperAdapter.getItemCount() > 0) {
                layout_list_empty.setVisibility(View.GONE);
                rv_check.setVisibility(View.VISIBLE);
                return ;
            }
        }
        rv_check.setVisibility(View.GONE);
        layout_list_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetLiveHelperList(List<HelperPersonInfo> personInfoList) {
        // A null or empty response returns early, so the current list and its empty-state views
        // stay as they were.
        if(CollectionUtil.isEmptyOrNull(personInfoList)){
            return ;
        }
        liveHelperAdapter.setNewData(personInfoList);
        liveHelperAdapter.notifyDataSetChanged();
        checkListEmpty();
    }
}
