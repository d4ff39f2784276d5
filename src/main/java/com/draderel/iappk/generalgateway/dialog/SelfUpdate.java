/*
 * Update dialog that either offers an already known new version or, with type 100, first asks the
 * server for one, then downloads the APK and installs it. The server reply reaches disposeMessage,
 * which either reports the app is current or builds the NetFile to download. Progress callbacks
 * post setProcess on the handler, which moves the bar and installs once the file is done. The type
 * also decides what cancel does afterwards.
 */
package com.draderel.iappk.generalgateway.dialog;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.DownloadFile;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.mcommons.NetFile;
import com.mdx.mobile.server.FileDwonRead;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.utils.AbAppUtil;
import com.tcz.apkfactory.data.Update;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.act.ActLoading;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class SelfUpdate extends MDialog{
	/**
	 * Type 4 also changes cancel, and type 100 makes mcreate query the server immediately.
	 */
	private int type;// 0是普通 1为退出
	private DownloadFile down;
	/**
	 * Created with the dialog, so setProcess runs on the thread that built it.
	 */
	private Handler handle = new Handler();
	private NetFile net;
	private String url = "";
	private Button cancel;
	private Button submit;
	private TextView text;
	private View mProgressBar;
	private View mPress;
	private View mshowText;
	private ProgressBar mProgress;
 
	/**
	 * Set only when the dialog is opened from ActLoading; it gets moveNext after a finished
	 * download.
	 */
	private ActLoading startact;
	/*** 启动页面的版本更新 */
	public SelfUpdate(Activity context, int type) {
		super(context, R.style.Dialog);

		init(context, null, type);

		if (context instanceof ActLoading) {
			startact = (ActLoading) context;
		}
	}

	/*** 普通的版本更新 */
	public SelfUpdate(Activity context, Update.Msg_Update ms) {
		super(context, R.style.Dialog);
		this.init(context, ms, 0);
		if (context instanceof ActLoading) {
			startact = (ActLoading) context;
		}
	}
	public SelfUpdate(Activity context, Update.Msg_Update ms,int type) {
		super(context, R.style.Dialog);
		this.init(context, ms, type);
		if (context instanceof ActLoading) {
			startact = (ActLoading) context;
		}
	}
 
	private void init(Activity context, Update.Msg_Update ms, int type) {
		setNetFile(ms);
		this.type = type;
		this.mcreate();
	}

	/**
	 * Field initializers run before the constructor body, so setp exists by the time init builds
	 * the listener that posts it.
	 */
	private setProcess setp = new setProcess();

	public class setProcess implements Runnable {
		public void run() {
			mProgress.setMax(100);
			// Done bytes over total bytes, truncated: 1023 of 2048 gives 49.95, shown as 49.
			mProgress.setProgress((int) (net.getFile().getNlength() * 1.0 / net
					.getFile().getLength() * 100));
			// isShowing stops later callbacks from installing again once the dialog has closed.
			if (net.getFile().getDownstate() == NetFile.FileState.DONE && isShowing()) {
				AbAppUtil.install(getContext(), net.getApk().getPath());
				cancel();
				dismiss();
				if (startact != null) {
					startact.moveNext();
				}
			}

		}
	}

	private void setNetFile(Update.Msg_Update ms) {

		// A new downloader is made on every call; with a null message, net keeps its previous
		// value.
		down = new DownloadFile(getContext(), false, 1);

		if (ms != null) {
			url = ms.getApkdownloadurl();
			net = new NetFile(ms.getApkversionstr(), url, ms.getApkid(),
					ms.getApkversionstr(), ms.getApkversion(), null,

					new FileDwonRead.ProgressListener() {
						private static final long serialVersionUID = 1L;

						@Override
						public void onProgress(long process, long maxprocess,
								int state) {
							handle.post(setp);
						}
					});
		}
	}

	public void mcreate() {
		setContentView(R.layout.update);
		submit = (Button) findViewById(R.update.bt_submit);
		text = (TextView) findViewById(R.update.text);
		cancel = (Button) findViewById(R.update.bt_cancel);
		mProgressBar = findViewById(R.update.progressBar);
		mPress = findViewById(R.update.updatepress);
		mProgress = (ProgressBar) findViewById(R.update.progress);
		mshowText = findViewById(R.update.showText);
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Downloads only while external storage is mounted; otherwise a toast says the SD
				// card is unavailable.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					mshowText.setVisibility(View.GONE);
					mPress.setVisibility(View.VISIBLE);
					submit.setVisibility(View.INVISIBLE);
					down.download(net);
				} else {
					Toast.makeText(getContext(), "当前SD卡不可用", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel();
				dismiss();
				if (net!=null) {
					net.stop();
				}
				if (type == 1) {
					F.close();
				} else if (type == 4) {
					 // startact is used without a check, so type 4 assumes an ActLoading context.
					 startact.dataLoad(new int[]{1});
				}
			}
		});

		if (this.type == 100) {
			DataLoad(null);
		} else {
			text.setText("有新版本,是否更新!");
		}

	}

	public void DataLoad(int[] id) {
		// Sends the current F.APKID and F.version under method "L100011"; disposeMessage matches
		// the reply by that same name.
		this.loadData(new Updateone[] { new Updateone("L100011",
				new String[][] { { "apkid", F.APKID },
						{ "apkversion", "" + F.version } }, 0, 
						Update.Msg_Update.newBuilder()) });
	}

	public void create() {
	}

	public void showLoad() {
		mProgressBar.setVisibility(View.VISIBLE);
		text.setText("正在检测版本,请稍候!");
		submit.setVisibility(View.INVISIBLE);
	}

	public void closeLoad() {
		mProgressBar.setVisibility(View.GONE);
	}


	public void disposeMessage(Son son) {

		if (son.mgetmethod.equals("L100011")) {
			Update.Msg_Update.Builder build=(Update.Msg_Update.Builder)son.build;
				// Error code 0 means already up to date; cancel is replaced so it only closes,
				// skipping the type-based actions.
				if (build.getErrorcode()==0) {
					text.setText("已经是最新版本!");
					cancel.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							cancel();
							dismiss();
						}
					});
				} else {
					text.setText("有新版本,是否更新!");
					submit.setVisibility(View.VISIBLE);
					// Any other code means a newer version, and the reply itself becomes the
					// download description.
					setNetFile(build.build());
				}
			}

		}

}
