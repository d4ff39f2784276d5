/*
 * Runs a keyword search over paged results with pull-to-refresh. The search button stores the
 * typed key, shows the list and reloads it. PageListView then asks for pages through its run
 * callback, which records the page number and sends "MPSearch" with a page size of 20.
 * disposeMessage appends each page, ends paging with a footer once a page has fewer than 20 rows,
 * and shows the empty message when page 1 returns nothing.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.draderel.iappk.generalgateway.adapter.SearchListAdapter;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPSearchList;

public class ActSearch extends MActivity {


    private EditText et_search;
    /**
     * Holds the key from the last button press, not the live text, so paging and refresh reuse it.
     */
    private String key = "";// 正在搜索的文字
    private Button btn_search;
    private TextView tv_result;//搜索结果
    private PullReloadView pullReloadView;//下拉刷新
    private PageListView list;//列表
    LayoutInflater inflater;
    View view;
    private HeaderLayout head;
    /**
     * Page number set by the list callback and read by dataLoad and by the empty-result check.
     */
    private int mPage = 1;
    private TextView tv_nosearch;

    private LinearLayout ll_list;


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.act_search);

        initView();
        pullReloadView.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

            @Override
            public void onRefresh() {

                LoadShow = false;
                list.reload();
            }

        });
        list.setLoadData(new PageListView.PageRun() {

            @Override
            public void run(int page) {
                // Page requests are ignored while the result list is hidden, so no search runs
                // before a key is entered.
                if (ll_list.getVisibility() == View.VISIBLE) {
                    mPage = page;
                    dataLoad(new int[]{0});
                }
            }
        });

        list.setLoadView(new FootLoadingShow(this));
        list.start(1);

    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        // This footer marks the end of results; disposeMessage removes it before adding it so it
        // never appears twice.
        view = inflater.inflate(R.layout.no_more_view, null);
        head = (HeaderLayout) findViewById(R.act_search.head);

        head.setTitle("搜索");
        head.setDefultBack(this);


        ll_list = (LinearLayout) findViewById(R.act_search.ll_list);

        pullReloadView = (PullReloadView) findViewById(R.act_search.pullReloadView);
        list = (PageListView) findViewById(R.act_search.list);
        et_search = (EditText) findViewById(R.act_search.et_search);
        btn_search = (Button) findViewById(R.act_search.btn_search);

        tv_nosearch = (TextView) findViewById(R.act_search.tv_nosearch);
        tv_nosearch.setVisibility(View.VISIBLE);
        tv_result = (TextView) findViewById(R.act_search.tv_result);

        btn_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty or blank input does nothing. The key itself is stored untrimmed.
                if (et_search.getText().toString().trim().length() > 0) {
                    tv_nosearch.setVisibility(View.GONE);
                    ll_list.setVisibility(View.VISIBLE);
                    key = et_search.getText().toString();
                    list.reload();
                }

            }
        });
    }

    @Override
    public void dataLoad(int[] update) {
        // Only update code 0 sends a search; the page size of 20 must match the end-of-data check
        // in disposeMessage.
        if (update[0] == 0) {
            loadData(new Updateone[]{new Updateone(
                    "MPSearch",
                    new String[][]{{"key", key}, {"page", mPage + ""}, {"pagecount", 20 + ""}})});
        }

    }

    @Override
    public void disposeMessage(Son son) throws Exception {
        super.disposeMessage(son);
        if (son.getMetod().equals("MPSearch")) {
            if (son.getBuild() != null) {
                MPSearchList.MsgSearchList.Builder builder = (MPSearchList.MsgSearchList.Builder) son
                        .getBuild();
                SearchListAdapter listAdapter = new SearchListAdapter(this,
                        builder.getListList());

                tv_result.setText("有" + builder.getTotalCnt() + "条搜索结果");
                list.addData(listAdapter);

                // A short page means no more results. For example, 45 hits arrive as 20, 20 and
                // then 5, and the last page stops paging.
                if (builder.getListList().size() < 20) {
                    list.endPage();
                    list.removeFooterView(view);
                    list.addFooterView(view, null, false);
                    list.setFooterDividersEnabled(false);
                }
            } else {
                // An empty reply on page 1 means no results, so the list is hidden and cleared. On
                // later pages the rows already shown are kept.
                if (mPage == 1) {
                    list.endPage();
                    list.removeFooterView(view);
                    tv_nosearch.setVisibility(View.VISIBLE);
                    ll_list.setVisibility(View.GONE);
                    list.addFooterView(view, null, false);
                    list.setFooterDividersEnabled(false);
                    list.setAdapter(null);
                }
            }

        }
        // Runs for every reply, so the pull-to-refresh indicator closes even when the search
        // returns nothing.
        pullReloadView.refreshComplete();

    }
}
