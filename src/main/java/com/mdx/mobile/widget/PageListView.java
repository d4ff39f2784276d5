package com.mdx.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mdx.mobile.adapter.MAdapter;

/**
 * A list loaded page by page: start(1) or reload() ask the PageRun for a page, addData
 * adds what came back and moves to the next page, which is asked for when the last row
 * shows, until endPage(). The load view is a footer while more pages may come.
 */
public class PageListView extends ListView {
	private PageRun pageRun;
	private View loadView;
	private boolean loadViewShown = false;
	private MAdapter<?> adapter;
	private int page = 1;
	private boolean havePage = true;
	private boolean loading = false;
	private boolean first = true;

	public PageListView(Context context) {
		super(context);
		init();
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (havePage && !loading && adapter != null && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					runPage();
				}
			}
		});
	}

	/** the callback asked for a page */
	public void setLoadData(PageRun run) {
		this.pageRun = run;
	}

	/** the "loading more" footer */
	public void setLoadView(View v) {
		if (loadView != null && loadViewShown) {
			removeFooterView(loadView);
		}
		loadView = v;
		loadViewShown = false;
		showLoadView();
	}

	/** asks for page and puts the next data in place of the list */
	public void start(int page) {
		this.page = page;
		havePage = true;
		first = true;
		runPage();
	}

	/** from page 1 again */
	public void reload() {
		start(1);
	}

	/** the data of the page asked for: the list's first adapter, else added to it */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void addData(MAdapter<?> a) {
		loading = false;
		page++;
		if (first || adapter == null) {
			first = false;
			setAdapter(a);
		} else if (a != null) {
			((MAdapter) adapter).AddAll(a.getList());
		}
	}

	/** no more pages */
	public void endPage() {
		havePage = false;
		loading = false;
		if (loadView != null && loadViewShown) {
			removeFooterView(loadView);
			loadViewShown = false;
		}
	}

	/** the MAdapter the list shows */
	public MAdapter<?> getListAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter a) {
		adapter = a instanceof MAdapter ? (MAdapter<?>) a : null;
		super.setAdapter(a);
	}

	private void runPage() {
		showLoadView();
		if (pageRun != null) {
			loading = true;
			pageRun.run(page);
		}
	}

	private void showLoadView() {
		if (loadView != null && !loadViewShown) {
			addFooterView(loadView, null, false);
			loadViewShown = true;
		}
	}

	public interface PageRun {
		void run(int page);
	}
}
