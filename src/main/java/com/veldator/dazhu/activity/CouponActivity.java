/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more, under three tabs
 * that send status 0, 1 or 2 to the server. The fields page, status and listViewData are shared
 * across paths. Tab clicks and pull-to-refresh reset to page 1 and clear the rows, load-more
 * increments page, and every path then calls userCouponList. Its observer replaces the rows on
 * page 1, appends rows on later pages and rolls page back on error. Each request asks for 20 rows
 * and is tied to the activity's lifecycle.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.CouponAdapter;
import com.veldator.dazhu.entity.CouponListEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.listView)
    LoadMoreListView listView;
    @BindView(R.id.tv_unused)
    TextView tv_unused;
    @BindView(R.id.tv_used)
    TextView tv_used;
    @BindView(R.id.tv_past)
    TextView tv_past;
    @BindView(R.id.v_unused)
    View v_unused;
    @BindView(R.id.v_used)
    View v_used;
    @BindView(R.id.v_past)
    View v_past;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Reassigned to the received list on every first page, so other code should not keep a
     * reference to an earlier list.
     */
    private List<CouponListEntity> listViewData;
    private CouponAdapter listViewAdapter;
    /**
     * Set only by the tab clicks, and sent with every request, including refresh and load-more.
     */
    private int status = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText("我的优惠券");
        // initListView must run before the first userCouponList, because the observer uses
        // listViewData and listViewAdapter.
        initPtrFrameLayout();
        initListView();
        userCouponList(status);
    }

    @OnClick({R.id.left_txt, R.id.tv_unused, R.id.tv_used, R.id.tv_past})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_unused:
                // Switching tabs resets to page 1, clears the rows and turns load-more back on, so
                // the new tab starts empty before its request.
                status = 0;
                page = 1;
                listViewData.clear();
                listView.canLoadMore(true);
                // The selected tab gets the title color and a visible underline. The other two
                // tabs get grey text and INVISIBLE underlines, which keep their layout space.
                tv_unused.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_used.setTextColor(0xff333333);
                tv_past.setTextColor(0xff333333);
                v_unused.setVisibility(View.VISIBLE);
                v_used.setVisibility(View.INVISIBLE);
                v_past.setVisibility(View.INVISIBLE);
                userCouponList(status);
                break;
            case R.id.tv_used:
                status = 1;
                page = 1;
                listViewData.clear();
                listView.canLoadMore(true);
                tv_used.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_unused.setTextColor(0xff333333);
                tv_past.setTextColor(0xff333333);
                v_used.setVisibility(View.VISIBLE);
                v_unused.setVisibility(View.INVISIBLE);
                v_past.setVisibility(View.INVISIBLE);
                userCouponList(status);
                break;
            case R.id.tv_past:
                status = 2;
                page = 1;
                listViewData.clear();
                listView.canLoadMore(true);
                tv_past.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_unused.setTextColor(0xff333333);
                tv_used.setTextColor(0xff333333);
                v_past.setVisibility(View.VISIBLE);
                v_unused.setVisibility(View.INVISIBLE);
                v_used.setVisibility(View.INVISIBLE);
                userCouponList(status);
                break;
        }
    }

    private void initPtrFrameLayout() {
        // Keeps horizontal swipes from starting a refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Does the same reset as a tab switch but keeps the current status.
                page = 1;
                listViewData.clear();
                listView.canLoadMore(true);
                userCouponList(status);
            }
        });
    }

    private void initListView() {
        listViewData = new ArrayList<>();
        listViewAdapter = new CouponAdapter(mContext, listViewData);
        listView.setAdapter(listViewAdapter);
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request. onHandleError steps it back if the request
                // fails.
                page++;
                userCouponList(status);
            }
        });
    }

    private void userCouponList(int status) {
        // Every caller passes the status field, so the parameter always equals it.
        RetrofitFactory.getInstance().userCouponList(mLoginUtils.getToken(), status, page, 20)
                .compose(this.<List<CouponListEntity>>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CouponListEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, List<CouponListEntity> result) {
                        // Page 1 makes listViewData the result list itself (an empty one for no
                        // list), and later pages append into that list. An empty first page hides
                        // the footer.
                        if (page == 1) {
                            if (result == null) {
                                result = new ArrayList<>();
                            }
                            listViewData = result;
                            listViewAdapter.setData(result);
                            if (result.size() != 0) {
                                listView.hideFootView(false);
                            } else {
                                listView.hideFootView(true);
                            }
                        } else {
                            // For example, if page 3 comes back empty, page stays 3 and load-more
                            // is turned off. Only a tab switch or a refresh resets page and turns
                            // load-more back on.
                            if (result == null || result.size() == 0) {
                                UIUtils.showToastSafeShort("没有更多数据了");
                                listView.canLoadMore(false);
                            } else {
                                listViewData.addAll(result);
                                listViewAdapter.addData(result);
                            }
                        }
                        // Runs for every success, including an empty last page.
                        listViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(int code, String message, String data) {
                        // A later page that did not load is asked for again by the next load-more.
                        super.onHandleError(code, message, data);
                        // For example, if page 3 fails, page becomes 2 and the next load-more asks
                        // for 3 again. If page 1 fails, page stays 1 and the cleared rows stay
                        // empty.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends both the pull-to-refresh and the load-more indicators, whichever
                        // one started the request.
                        super.onComplete();
                        mPtrFrame.refreshComplete();
                        listView.onComplete();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("CouponActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CouponActivity");
    }
}
