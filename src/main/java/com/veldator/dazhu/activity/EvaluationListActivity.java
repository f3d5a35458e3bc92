/*
 * Shows a pull-to-refresh, load-more list of evaluation entries fetched 10 per page, with a back
 * text that closes the screen. onCreate binds the views and calls initData, which sets up the
 * adapter and listeners and requests page 1, then arms the refresh frame. Refresh and load-more
 * both go through getEvaluationList and share the page counter and listViewData with it. Refresh
 * resets page to 1 and re-enables load-more, load-more advances page first, and a failed load-more
 * steps page back so the same page is asked for again. Page visits are reported to the Umeng
 * analytics agent on resume and pause.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.EvaluationAdapter;
import com.veldator.dazhu.entity.EvaluationListEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.lv_eva_list)
    LoadMoreListView listView;
    private EvaluationAdapter adapter;
    private List<EvaluationListEntity> listViewData;
    /**
     * 1-based page sent with each request; only a refresh, onLoadMore and a failed load-more
     * change it.
     */
    private int page = 1;

    @BindView(R.id.store_eva_list_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_list);

        // Must run before initData and initPtrFrameLayout, which use the bound list and frame.
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText("待评价订单");
        initData();

        initPtrFrameLayout();
    }


    @OnClick({R.id.left_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
        }
    }

    /**
     * listViewData is handed to the adapter when it is created, so both start from the same list;
     * the first request is a plain load of page 1.
     */
    public  void initData() {
        listViewData = new ArrayList<>();
        adapter = new EvaluationAdapter(this, listViewData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Log.d("测试", "onItemClick: ==" + position);

            }
        });
        // page is raised before the request, so onHandleError has to undo it, e.g. page 3 fails,
        // page drops back to 2, and the next scroll asks for 3 again.
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getEvaluationList(true);
            }
        });
        getEvaluationList(false);
    }


    private void getEvaluationList(final boolean isLoadMore) {
        // Sends the stored token, a fixed second argument of 2, the current page and a page size
        // of 10; the bindToLifecycle transformer ends the subscription along with the activity's
        // lifecycle.
        RetrofitFactory.getInstance()
                .getEvaluationList(mLoginUtils.getToken(),2, page, 10)
                .compose(compose(this.<List<EvaluationListEntity>>bindToLifecycle()))
                .subscribe(new BaseObserver<List<EvaluationListEntity>>(this) {
                    @Override
                    protected void onHandleSuccess(String msg, List<EvaluationListEntity> t) {
                        // A null or empty page turns load-more off until the next refresh; on page
                        // 1 it also empties the shown list, e.g. a refresh returning [] clears old
                        // rows, while an empty page 3 leaves pages 1 and 2 visible.
                        if (t == null || t.size() == 0) {
                            Toast.makeText(EvaluationListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            listView.canLoadMore(false);
                            if (1 == page) {
                                listViewData.clear();
                                adapter.setData(listViewData);
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // Load-more appends t to both listViewData and the adapter; a plain load
                        // replaces the adapter's data with t and, on page 1, rebuilds listViewData
                        // from it.
                        if (isLoadMore) {
                            listViewData.addAll(t);
                            adapter.addData(t);
                        } else {
                            if (1 == page) {
                                listViewData.clear();
                                listViewData.addAll(t);
                            }
                            adapter.setData(t);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(int code, String message, String data) {
                        super.onHandleError(code, message, data);
                        // Only load-more moved page, so only load-more is rolled back; a refresh
                        // stays on page 1.
                        if (isLoadMore) {
                            page--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops both the pull-to-refresh indicator and the list's load-more state
                        // once the request stream completes.
                        mPtrFrame.refreshComplete();
                        listView.onComplete();
                    }
                });

    }


    private void initPtrFrameLayout() {
        // Lets horizontal swipes reach the children instead of starting a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts from page 1 and re-allows load-more, which an empty page may have
                // switched off.
                page = 1;
                listView.canLoadMore(true);
                getEvaluationList(false);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EvaluationListActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EvaluationListActivity");
    }

    public interface Callback {
        public void onCancelListener(String msg);
    }

}
