/*
 * Gets a picture from the gallery or the camera, runs it through the system crop activity, and
 * shows the cropped image and saves it to a temporary file. It can also run an image filter on
 * that file, and on submit it sends the file path to another screen chosen by the "type" and
 * "count" extras. create builds a timestamped pair of paths: picpathsave for the raw camera shot
 * and picpathcrop for the cropped result. ShowPick starts request 1 (gallery), 2 (camera) or 3
 * (crop of picpathsave). onActivityResult turns requests 1 and 2 into crop requests and handles
 * request 3 by showing and saving the crop. The filter task reads picpathcrop and keeps its output
 * in bitmapresult, and submit writes that bitmap back to picpathcrop before sending the path.
 */
package com.draderel.iappk.generalgateway.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.AdaImageAdapter;
import com.draderel.iappk.generalgateway.widget.imagefilter.AutoAdjustFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.BlackWhiteFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.BrightContrastFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.FeatherFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.FilterInfo;
import com.draderel.iappk.generalgateway.widget.imagefilter.GammaFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.HslModifyFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.IImageFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.Image;
import com.draderel.iappk.generalgateway.widget.imagefilter.InkingFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.LightFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.NightVisionFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.RainBowFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.SaturationModifyFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.SepiaFilter;
import com.draderel.iappk.generalgateway.widget.imagefilter.VintageFilter;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ActStreamCamera extends MActivity {

	/**
	 * Used only for the fallback decode. inSampleSize 10 is rounded down by the decoder to 8, so a
	 * 4000x3000 photo decodes to 500x375.
	 */
	BitmapFactory.Options opts;
	Button submit;
	Button cancel;
	Button pickphoto;
	private ProgressBar mProgressBar;
	private ImageView cameradata;
	/**
	 * Latest filtered bitmap, null until a filter task succeeds; submit prefers it over re-reading
	 * the crop file.
	 */
	Bitmap bitmapresult;
	/**
	 * Route selector for the submit message; 0 when the extra is absent.
	 */
	private int count;
	/**
	 * The value "ActMyBaseInfo" makes the crop request a square 1:1 aspect.
	 */
	private String from = "";

	/**
	 * getSize replaces this with the shorter screen side, e.g. 1080x1920 gives 1080.
	 */
	private int size = 480;// default

	/**
	 * Filled by loadData; its order defines the positions in the filter grid.
	 */
	private List<FilterInfo> filterArray = new ArrayList<FilterInfo>();

	@Override
	protected void create(Bundle savedInstanceState) {
		this.setContentView(R.layout.streamcamera);
		setId("StreamCameraAct");
		if (this.getIntent().getStringExtra("from") != null) {
			from = this.getIntent().getStringExtra("from");
		}
		count = this.getIntent().getIntExtra("count", 0);
		cameradata = (ImageView) this
				.findViewById(R.mainfilter.cropimage_filter_show_iv);
		mProgressBar = (ProgressBar) this
				.findViewById(R.mainfilter.progress_large);

		submit = (Button) this.findViewById(R.mainfilter.submit);
		cancel = (Button) this.findViewById(R.mainfilter.cancel);
		pickphoto = (Button) this.findViewById(R.mainfilter.pickphoto);
		// getSDPath returns "" when external storage is not mounted; the screen then shows a toast
		// and closes.
		if (getSDPath().equals("") || getSDPath() == null) {
			Toast.makeText(this.getApplication(), "你的SD卡不存在", Toast.LENGTH_SHORT).show();
			this.finish();
		} else {
			// One timestamp names both files, so each launch gets its own pair.
			String oid = System.currentTimeMillis() + "";
			this.picpathsave = getSDPath() + "/citystory/csimages/" + oid
					+ "_cstempsave.jpg";
			this.picpathcrop = getSDPath() + "/citystory/csimages/" + oid
					+ "_cstempcrop.jpg";
			// A single listener class serves every button and dispatches on the view id.
			submit.setOnClickListener(new OnClick());
			cancel.setOnClickListener(new OnClick());
			pickphoto.setOnClickListener(new OnClick());
			opts = new BitmapFactory.Options();
			opts.inSampleSize = 10;
			getSize();
			// The folder must exist before the camera or savePhoto write into it.
			File dir = new File(getSDPath() + "/citystory/csimages/");
			if (!dir.exists())// 判断文件夹是否存在，如果不存在就创建
			{
				dir.mkdirs();// 创建文件夹
			}
			// The "type" extra is required. "1" and "5" open the gallery, "2" and "4" open the
			// camera, and "3" crops an image already at picpathsave.
			if (this.getIntent().getStringExtra("type").equals("1") ||this.getIntent().getStringExtra("type").equals("5")) {
				ShowPick("1");
			} else if (this.getIntent().getStringExtra("type").equals("2")||this.getIntent().getStringExtra("type").equals("4")) {
				ShowPick("2");
			} else if (this.getIntent().getStringExtra("type").equals("3")) {
				ShowPick("3");
			}
		}
	}

	// 载入图片
	private void LoadImageFilter() {
		GridView gvImageFilter = (GridView) this.findViewById(R.id.gallery);
		final AdaImageAdapter filterAdapter = new AdaImageAdapter(this,
				filterArray);
		gvImageFilter.setAdapter(filterAdapter);
		// Fourteen columns match the fourteen filters loadData adds, which keeps them in one row.
		gvImageFilter.setNumColumns(14);
		gvImageFilter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks the tapped entry as selected, then filters the crop file in the
				// background. Each tap starts a new task.
				filterAdapter.changeStatus(position);
				filterAdapter.notifyDataSetChanged();
				IImageFilter filter = (IImageFilter) filterAdapter
						.getItem(position);
				processImageTask task = new processImageTask(
						ActStreamCamera.this, filter);
				task.execute();
			}
		});
	}

	/**
	 * Writes JPEG at quality 100 over picpathcrop. A null bitmap or a file that cannot be opened
	 * leaves the file untouched.
	 */
	public void savePhoto(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(picpathcrop);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (fos == null) {
			return;
		}
		try {
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void delphoto(String path) {
		File f = new File(path);
		f.delete();

	}

	public int getSize() {
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		int height = this.getWindowManager().getDefaultDisplay().getHeight();
		if (width > height) {
			size = this.getWindowManager().getDefaultDisplay().getHeight();
		} else {
			size = this.getWindowManager().getDefaultDisplay().getWidth();
		}
		return size;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any cancelled or failed result closes the screen.
		if (resultCode != RESULT_OK)// 如果不是正确返回的话直接退出
		{
			finish();
		} else {
			switch (requestCode) {
			// The gallery returns a content Uri in the result intent, which is passed on to crop.
			case 1:
				startPhotoZoom(null, data.getData());

				break;

			// The camera wrote its photo to picpathsave through EXTRA_OUTPUT, so the result intent
			// is not read.
			case 2:
				startPhotoZoom(null, Uri.fromFile(new File(picpathsave)));

				break;
			// With return-data set, the crop comes back as a bitmap in the "data" extra. It is
			// shown and saved to picpathcrop, and the raw file is deleted.
			case 3:
				if (data != null) {
					setPicToView(data);
					Bitmap bm = (Bitmap) data.getParcelableExtra("data");
					savePhoto(bm);

					delphoto(this.picpathsave);
					submit.setOnClickListener(new OnClick());
					cancel.setOnClickListener(new OnClick());
				}

				break;
			default:
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The request codes 1 and 2 used here are the cases onActivityResult handles before cropping.
	 */
	private void ShowPick(String type) {
		if (type.equals("1") || type.equals("4")) {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 1);
		}
		if (type.equals("2") || type.equals("5")) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(picpathsave)));
			startActivityForResult(intent, 2);

		}
		if(type.equals("3"))
		{
			startPhotoZoomError();

		}
	}

	private String picpathsave;// 原图路径
	private String picpathcrop;// 裁切图路径

	/**
	 * Takes either a Uri or a bitmap; with both or neither, no data is set. The crop activity is
	 * asked for 350x350 output returned inline.
	 */
	public void startPhotoZoom(Bitmap bitmap, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");

		if (bitmap == null && uri != null) {
			intent.setDataAndType(uri, "image/*");
		}

		else if (bitmap != null && uri == null) {
			intent.setType("image/*");
			intent.putExtra("data", bitmap);
		}

		intent.putExtra("crop", false);
		if (from.equals("ActMyBaseInfo")) {
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 350);
		intent.putExtra("outputY", 350);
		intent.putExtra("return-data", true);
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		// If no activity handles the crop action, the launch throws. The chosen image is then
		// decoded subsampled, shown and saved without cropping.
		try {
			startActivityForResult(intent, 3);
		} catch (Exception e) {
			// 没有裁剪程序：直接使用所选的图片
			try {
				InputStream in = getContentResolver().openInputStream(uri);
				Bitmap bm = BitmapFactory.decodeStream(in, null, opts);
				in.close();
				cameradata.setImageBitmap(bm);
				savePhoto(bm);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	/**
	 * Same crop request as startPhotoZoom, but always for picpathsave and with no fallback when no
	 * crop activity exists.
	 */
	public void startPhotoZoomError() {
		Intent intent = new Intent("com.android.camera.action.CROP");

			intent.setDataAndType(Uri.fromFile(new File(picpathsave)), "image/*");
			

		intent.putExtra("crop", false);
		if (from.equals("ActMyBaseInfo")) {
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 350);
		intent.putExtra("outputY", 350);
		intent.putExtra("return-data", true);
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
			startActivityForResult(intent, 3);
	}
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = (Bitmap) extras.getParcelable("data");

			cameradata.setImageBitmap(photo);

		}
	}

	/**
	 * The first entry is passed true, making it the initially selected one; the rest start
	 * unselected.
	 */
	private void loadData() {
		filterArray
				.add(new FilterInfo(R.drawable.yuantu, new InkingFilter(), "原图",
						true));
		filterArray.add(new FilterInfo(R.drawable.saturationmodity_filter,
				new SaturationModifyFilter(), "LOMO", false));
		filterArray.add(new FilterInfo(R.drawable.blackwhite_filter,
				new BlackWhiteFilter(), "黑白", false));
		filterArray.add(new FilterInfo(R.drawable.sepia_filter,
				new SepiaFilter(), "复古", false));
		filterArray.add(new FilterInfo(R.drawable.vintage_filter,
				new VintageFilter(), "哥特", false));
		filterArray.add(new FilterInfo(R.drawable.autoadjust_filter,
				new AutoAdjustFilter(), "锐色", false));
		filterArray.add(new FilterInfo(R.drawable.brightcontrast_filter,
				new BrightContrastFilter(), "淡雅", false));
		filterArray.add(new FilterInfo(R.drawable.hslmodify_filter7,
				new HslModifyFilter(300), "酒红", false));
		filterArray.add(new FilterInfo(R.drawable.hslmodify_filter2,
				new HslModifyFilter(80), "青柠", false));
		filterArray.add(new FilterInfo(R.drawable.feather_filter,
				new FeatherFilter(), "浪漫", false));
		filterArray.add(new FilterInfo(R.drawable.light_filter,
				new LightFilter(), "光晕", false));
		filterArray.add(new FilterInfo(R.drawable.gamma_filter,
				new GammaFilter(50), "蓝调", false));
		filterArray.add(new FilterInfo(R.drawable.rainbow_filter,
				new RainBowFilter(), "梦幻", false));
		filterArray.add(new FilterInfo(R.drawable.nightvision_filter,
				new NightVisionFilter(), "夜色", false));
	}

	// 滤镜处理图
	public class processImageTask extends AsyncTask<Void, Void, Bitmap> {

		private IImageFilter filter;

		private Activity activity = null;

		public processImageTask(Activity activity, IImageFilter filter) {
			this.filter = filter;
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public Bitmap doInBackground(Void... param) {
			Bitmap result_bitmap = null;
			Image img = null;
			try {
				// The crop file is decoded at full size. With a null filter the image passes
				// through unchanged.
				result_bitmap = BitmapFactory.decodeFile(picpathcrop);
				img = new Image(result_bitmap);
				if (filter != null) {
					img = filter.process(img);
					img.copyPixelsFromBuffer();
				}
				result_bitmap = img.getImage();
			} catch (Exception e) {
				if (img != null && !img.destImage.isRecycled()) {
					img.destImage.recycle();
					img.destImage = null;
					System.gc();
				}
				result_bitmap = null;
			} finally {
				// The decoded source is recycled in every case once the result has been taken from
				// it.
				if (img != null && !img.image.isRecycled()) {
					img.image.recycle();
					img.image = null;
					System.gc();
				}
			}
			return result_bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null result leaves the shown image and bitmapresult as they were; the bar is
			// hidden either way.
			if (result != null) {
				super.onPostExecute(result);

				cameradata.setImageBitmap(result);
				bitmapresult = result;
			}
			mProgressBar.setVisibility(View.GONE);
	
		}
	}

	public class OnClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.mainfilter.cancel:
				ActStreamCamera.this.finish();
				break;
			case R.mainfilter.submit:
				// Submit is refused with a toast while a filter task is still running.
				if (mProgressBar.getVisibility() != View.VISIBLE) {
					// Without a filtered bitmap, the crop file is decoded and written again. If it
					// cannot be read, a toast is shown and the screen stays open.
					if (bitmapresult != null) {
						savePhoto(bitmapresult);
					} else {
						Bitmap btp = BitmapFactory.decodeFile(picpathcrop);
						if (btp == null) {
							Toast.makeText(ActStreamCamera.this, "图片读取失败", Toast.LENGTH_SHORT).show();
							break;
						}
						savePhoto(btp);
					}
					String tempimagecrop = picpathcrop;
					
					// A type other than "1" or "2" sends to "OnLineCustomer" with code 20.
					// Otherwise count picks the receiver and code, e.g. 2 gives "ActStoreAdd" with
					// 20, and any unlisted count, including the default 0, goes to "ActMyBaseInfo"
					// with 10. The payload is always the crop file path.
					if (!getIntent().getStringExtra("type").equals("1") && !getIntent().getStringExtra("type").equals("2")) {
						Frame.HANDLES.sentAll("OnLineCustomer", 20, tempimagecrop);
					} else {
						if (count == 1) {
							Frame.HANDLES.sentAll("ActStoreAdd", 10, tempimagecrop);
						} else {
							if (count == 2) {
								Frame.HANDLES.sentAll("ActStoreAdd", 20, tempimagecrop);
							} else {
								if (count == 3) {
									Frame.HANDLES.sentAll("ActStoreAdd", 30, tempimagecrop);
								} else if (count == 10) {
									Frame.HANDLES.sentAll("ActCommentsList", 40, tempimagecrop);
								} else if (count == 20) {
									Frame.HANDLES.sentAll("ActInfoRelease", 1, tempimagecrop);
								} else if (count == 21) {
									Frame.HANDLES.sentAll("ActInfoRelease", 10, tempimagecrop);
								} else if (count == 30) {
									Frame.HANDLES.sentAll("ActInfoDetail", 10, tempimagecrop);
								} else if (count == 31) {
									Frame.HANDLES.sentAll("ActStoreDetail", 10, tempimagecrop);
								} else if (count == 40) {
									Frame.HANDLES.sentAll("ActProductInfoAdd", 1, tempimagecrop);
								} else if (count == 41) {
									Frame.HANDLES.sentAll("ActProductInfoAdd", 10, tempimagecrop);
								} else {
									Frame.HANDLES.sentAll("ActMyBaseInfo", 10, tempimagecrop);
								}
							}
						}
					}
					ActStreamCamera.this.finish();
				} else {
					Toast.makeText(ActStreamCamera.this, "图片处理中...", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.mainfilter.pickphoto:
				ShowPickDialog();
				break;
			// Restarts this screen as camera ("2") or gallery ("1"), carrying count and from, then
			// closes this one; the new instance builds fresh file paths.
			case R.cameradialog.capture:
				Intent capture = new Intent(ActStreamCamera.this,
						ActStreamCamera.class);
				capture.putExtra("type", "2");
				capture.putExtra("count", count);
				capture.putExtra("from", from);
				startActivity(capture);
				dialog.dismiss();
				dialog.cancel();
				ActStreamCamera.this.finish();
				break;
			case R.cameradialog.pick:
				Intent pick = new Intent(ActStreamCamera.this,
						ActStreamCamera.class);
				pick.putExtra("type", "1");
				pick.putExtra("count", count);
				pick.putExtra("from", from);
				startActivity(pick);
				dialog.dismiss();
				dialog.cancel();
				ActStreamCamera.this.finish();
			default:
				break;
			}
		}

	}

	/**
	 * Kept in a field so the listener can dismiss it after a choice.
	 */
	private Dialog dialog;

	private void ShowPickDialog() {
		dialog = new Dialog(this, R.style.Dialog);
		dialog.setContentView(R.layout.cameradialog);
		Window window = dialog.getWindow();
		View view = window.getDecorView();
		// 设置点击事件
		OnClick listener = new OnClick();
		view.findViewById(R.cameradialog.capture)
				.setOnClickListener(listener);
		view.findViewById(R.cameradialog.pick)
				.setOnClickListener(listener);
		dialog.show();
	}

	/**
	 * Returns the external storage root, or "" when it is not mounted.
	 */
	public String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		if (sdDir != null) {
			return sdDir.toString();
		} else {
			return "";
		}

	}
	@Override
	public void onResume() {
		super.onResume();
		// Analytics page timing: starts here and ends in onPause.
		MobclickAgent.onPageStart("StreamCamera"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("StreamCamera");
		MobclickAgent.onPause(this);
	}
}
