/*
 * Shows a paged list of comments for one item named by the infoId extra and lets a logged-in user
 * post a new comment with an optional star rating and photo. create reads the extras, builds the
 * views in initView and starts the PageListView at page 1. Each page request and each post goes
 * through dataLoad, which queues a MEDiscuss or MEDiscussAdd request, and every reply comes back
 * in disposeMessage. Tapping the bottom bar opens a full-screen popup with the comment form over a
 * blurred snapshot of the screen. The picked photo path arrives through disposeMsg and is read
 * into bytes only when the comment is sent.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaCommentsList;
import com.draderel.iappk.generalgateway.data.FrostedBitmap;
import com.draderel.iappk.generalgateway.pop.PopDetailAddCommentPhoto;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEDiscuss;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ActCommentsList extends MActivity {
	private HeaderLayout header;
	/**
	 * Request for the comment being posted. It is rebuilt on each valid tap of the send button and
	 * read by dataLoad when its argument is null, so it must be filled before that call.
	 */
	private MEDiscuss.MsgDiscussInfo.Builder commentbuilder;
	private Button btn_comment;
	private RatingBar com_ratingbar;
	private ImageView img;
	LayoutInflater inflater;
	/**
	 * Footer shown once the last page has loaded. The refresh listener removes it before reloading
	 * so it does not sit under a fresh first page.
	 */
	private View view;
	private EditText et_comment;
	private LinearLayout addcommentlay;
	private PopupWindow popwindow_comment;
	private RelativeLayout bottomlay;
	private RelativeLayout lay;
	private String infoId;
	private PullReloadView mPullReload;
	private PageListView mPageListview;
	private PopDetailAddCommentPhoto pop;
	private TextView tv_count;
	/**
	 * Path of the picked photo, set by disposeMsg. While it is null, no image bytes are attached
	 * to the comment.
	 */
	private String imgpath;
	/**
	 * Default kept only when the Intent carries no extras.
	 */
	public String topicType ="0";
    public String commentStar = "";
	@Override
	protected void create(Bundle savedInstanceState) {
		setId("ActCommentsList");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			infoId = bundle.getString("infoId");
			topicType = bundle.getString("topicType");
			// commentStar falls back to an empty string so the later equals checks on it need no
			// null test.
			commentStar = bundle.getString("commentStar") != null ? bundle.getString("commentStar") : "";
		}
		// The layout must be set before initView looks up its views, and initView must run before
		// listeners are attached to mPullReload and mPageListview.
		setContentView(R.layout.act_commentslist);
		initView();
		mPullReload.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (view != null){
					mPageListview.removeFooterView(view);
				}
				mPageListview.reload();
			}
		});
		// PageListView calls this with the page number to fetch; start(1) below asks for page 1
		// first.
		mPageListview.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {

				dataLoad(new int[] { page });
				MLog.D("page:" + page);
			}
		});
		mPageListview.setLoadView(new FootLoadingShow(this));
		mPageListview.start(1);
	}

	public void initView() {
		inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.no_more, null);
		lay = (RelativeLayout) findViewById(R.commentslist.lay);
		mPullReload = (PullReloadView) findViewById(R.commentslist.pullreloadview);
		mPageListview = (PageListView) findViewById(R.commentslist.listview);
		header = (HeaderLayout) findViewById(R.commentslist.head);
		bottomlay = (RelativeLayout) findViewById(R.commentslist.bottomlay);
		addcommentlay = (LinearLayout) inflater.inflate(R.layout.item_commentlay, null);
		et_comment = (EditText) addcommentlay.findViewById(R.item_commentlay.et_comment);
		com_ratingbar = (RatingBar)addcommentlay.findViewById(R.item_commentlay.ratingBar);
		if(F.infotype.equals("0")){
		com_ratingbar.setVisibility(View.GONE);
		}
		// The star bar shows only when topicType is "1" and commentStar is "1". For example,
		// topicType "0" hides it whatever commentStar holds.
		if(topicType.equals("1") && commentStar.equals("1")){
			com_ratingbar.setVisibility(View.VISIBLE);
		}else{
			com_ratingbar.setVisibility(View.GONE);
		}
		btn_comment = (Button) addcommentlay.findViewById(R.item_commentlay.btn_comment);
		img = (ImageView) addcommentlay.findViewById(R.item_commentlay.img);
		pop = new PopDetailAddCommentPhoto(this, lay);
		tv_count = (TextView) addcommentlay.findViewById(R.item_commentlay.tv_count);
		header.setBackground(getResources().getDrawable(R.drawable.bg_navb_02));
		header.setLeftBtn(R.drawable.btn_title_white_back, new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		header.setTitleAndColor("评论",getResources().getColor(R.color.titlecolor));
		bottomlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addcomment();
			}
		});
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the soft keyboard for the comment field before the photo popup is shown.
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
				pop.show();
				pop.setType(10);
			}
		});
		btn_comment.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActCommentsList.this.et_comment.clearFocus();
				// An empty USER_ID means no one is logged in, so the login screen opens instead of
				// sending.
				if (F.USER_ID.length() > 0) {
					// Text made only of whitespace counts as empty, but the text sent is the
					// untrimmed field value.
					if (et_comment.getText().toString().trim().length() > 0) {
						commentbuilder = MEDiscuss.MsgDiscussInfo.newBuilder();
						commentbuilder.setInfoId(infoId);
						// The rating is cut to an int, so 3.5 stars sends 3. The bar's current
						// rating is sent even while it is hidden.
						commentbuilder.setStar((int)com_ratingbar.getRating());
						commentbuilder.setInfo(et_comment.getText().toString());
						commentbuilder.setIsAnony("0");
						commentbuilder.setType(topicType);
						// The photo file is read in full only at send time. If reading fails, a
						// toast is shown and the send stops before dataLoad.
						if (imgpath != null) {
							byte[] data = getImgData(imgpath);
							if (data == null) {
								Toast.makeText(ActCommentsList.this, "图片读取失败", Toast.LENGTH_SHORT).show();
								return;
							}
							ByteString.Output out = ByteString.newOutput();
							try {
								out.write(data);
							} catch (IOException e) {

								e.printStackTrace();
							}
							commentbuilder.setImgByte(out.toByteString());
						}
						// A null argument makes dataLoad post commentbuilder instead of loading a
						// page.
						dataLoad(null);
					} else
						Toast.makeText(ActCommentsList.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();

				} else {
					startActivity(new Intent(getApplicationContext(), ActLogin.class));
				}
			}
		});
		et_comment.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows how many of 140 characters remain; for example, 130 typed characters show
				// 10. The toast fires only when exactly 0 remain.
				int number = 140 - s.length();
				tv_count.setText("" + number);
				if (number == 0)
					Toast.makeText(ActCommentsList.this, "已达到字数上限", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@SuppressLint("NewApi")
	private void addcomment() {
		int MINIMUM_API_LEVEL_BLUR = 17;
		popwindow_comment = new PopupWindow(addcommentlay, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// INPUT_METHOD_NEEDED together with a focusable popup lets the EditText inside it take
		// focus and receive keyboard input.
		popwindow_comment.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popwindow_comment.setFocusable(true);
		lay.buildDrawingCache();
		Bitmap snapshot = lay.getDrawingCache();
		// ScriptIntrinsicBlur needs API level 17. Older devices use FrostedBitmap.fastblur with
		// the same radius of 6.
		if (Build.VERSION.SDK_INT >= MINIMUM_API_LEVEL_BLUR) {

			// The drawing cache is copied into a mutable bitmap so the blurred pixels can be
			// written back into it.
			Bitmap overlay = snapshot.copy(snapshot.getConfig(), true); // 背景虚化
			RenderScript rs = RenderScript.create(ActCommentsList.this);
			Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay,
					Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			Allocation out = Allocation.createTyped(rs, overlayAlloc.getType());
			ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			float BLUR_RADIUS = 6;
			blur.setRadius(BLUR_RADIUS);
			blur.setInput(overlayAlloc);
			blur.forEach(out);
			out.copyTo(overlay);
			// The allocations, the script and the RenderScript context are released right away,
			// because each call creates a new set.
			overlayAlloc.destroy();
			out.destroy();
			blur.destroy();
			rs.destroy();
			popwindow_comment.setBackgroundDrawable(new BitmapDrawable(overlay));
		} else {
			Bitmap blurred = FrostedBitmap.fastblur(this, snapshot, 6);
			popwindow_comment.setBackgroundDrawable(new BitmapDrawable(blurred));
		}
		popwindow_comment.showAtLocation(lay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		InputMethodManager inputManager = (InputMethodManager) et_comment.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_comment, 0);
	}

	@Override
	public void dataLoad(int[] param) {
		// A non-null array means a page request for page param[0], with 12 items per page,
		// filtered by infoId and topicType.
		if (param != null) {
			loadData(new Updateone[] { new Updateone("MEDiscuss", new String[][] { { "infoId", infoId },
					{ "page", param[0] + "" }, { "pagecount", "12" }, {"type", topicType } }) });
		} else {
			// The post request carries no string parameters, only the commentbuilder message.
			loadData(new Updateone[] { new Updateone("MEDiscussAdd", new String[][] {}, commentbuilder) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son != null &&son.metod.equals("MEDiscuss")) {
			MEDiscuss.MsgDiscussList.Builder build = (MEDiscuss.MsgDiscussList.Builder) son.getBuild();
			if (build != null) {
				List<MEDiscuss.MsgDiscussInfo> ls = build.getListList();
				if (!ls.isEmpty()) {
					AdaCommentsList adapter = new AdaCommentsList(this, ls);
					mPageListview.addData(adapter);
				
					// A page shorter than the 12 requested is treated as the last one: paging
					// stops and the no_more footer is shown. Removing the footer first keeps it
					// from being added twice.
					if(ls.size()<12){
						mPageListview.endPage();
						mPageListview.removeFooterView(view);
						mPageListview.addFooterView(view);
						mPageListview.setFooterDividersEnabled(false);
					}
				} else {
					// An empty page stops paging only when a list is already showing.
					if (mPageListview.getAdapter() != null)
						mPageListview.endPage();
				}
			}
			// The pull-to-refresh state is cleared for every MEDiscuss reply, including one with
			// no build.
			mPullReload.refreshComplete();
		}
		if (son.getError() == 0) {
			if (son.metod.equals("MEDiscussAdd")) {
				MEDiscuss.MsgDiscussIsCheck.Builder build = (MEDiscuss.MsgDiscussIsCheck.Builder) son.build;	
				// IsCheck "0" shows a success toast, reloads the list and tells the matching
				// detail screen to refresh. IsCheck "1" only shows a wait-for-review toast.
				if(build.getIsCheck().equals("0")){
					Toast.makeText(this, "评论成功",Toast.LENGTH_SHORT).show();
					mPageListview.reload();
					if(topicType.equals("0")){
						//通知咨询详情刷新
						Frame.HANDLES.sentAll("ActInfoDetail", 0, null);
					}else if(topicType.equals("1")){
						//通知商铺详情刷新
						Frame.HANDLES.sentAll("ActStoreDetail", 0, null);
					}
				}else if(build.getIsCheck().equals("1")){
					Toast.makeText(this, "请等待审核", Toast.LENGTH_SHORT).show();
				}
				// The popup closes after any error-free add reply, whatever IsCheck holds.
				popwindow_comment.dismiss();
			}
		}
	}

	@Override
	public void disposeMsg(int what, Object msg) {
		// A message with code 40 carries the picked photo path as its toString value. The path is
		// kept for sending and decoded at full size for the preview.
		if (what == 40) {
			pop.hide();
			Log.d("ActCommentsList", msg.toString());
			imgpath = msg.toString();
			if (imgpath != null) {
				Bitmap bm = BitmapFactory.decodeFile(imgpath);
				img.setImageBitmap(bm);
			}
		}
	}

	// 第一步：点击照片上传跳转到照相功能
	public void onPaiZhao(int count) {
		// Opens ActStreamCamera with type "2" and the requested count. onBengDi below differs only
		// by sending type "1".
		Intent intent = new Intent(this, ActStreamCamera.class);
		intent.putExtra("type", "2");
		intent.putExtra("count", count);
		startActivity(intent);
	}

	// 第一步：点击照片上传跳转到本地功能
	public void onBengDi(int count) {
		Intent intent = new Intent(this, ActStreamCamera.class);
		intent.putExtra("type", "1");
		intent.putExtra("count", count);
		startActivity(intent);
	}

	// 将图片文件读取为二进制数据
	private byte[] getImgData(String path) {
		// Reads the whole file in 1 KB chunks and returns its raw bytes, or null if opening or
		// reading fails. In either case the stream is closed in the finally block.
		byte[] result = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			byte[] buffer = new byte[1024];
			if (in != null) {
				int len;
				while ((len = in.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, len);
				}
				out.flush();
				result = out.toByteArray();
			}
		} catch (IOException e) {
			Log.e("log", "get img", e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	@Override
	public void onResume(){
		super.onResume();
		// The page start here pairs with the page end in onPause, so the analytics service sees
		// when this screen is entered and left.
		MobclickAgent.onPageStart("comment list"); //统计页面
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("comment list");
		MobclickAgent.onPause(this);
	}
}
