/*
 * Shows a date picker and a time picker together, keeps the latest value of each as a text string
 * through their change listeners, and on confirm passes both strings to the ActSchedule that
 * opened it before closing. Cancel closes the dialog without passing anything back.
 */
package com.draderel.iappk.generalgateway.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.draderel.iappk.generalgateway.act.ActSchedule;
import com.draderel.iappk.generalgateway.widget.DatePicker;
import com.draderel.iappk.generalgateway.widget.TimePicker;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/***********
 * @功能 日期选择对话框
 * 
 ***********/
public class DataTimeDialog extends Dialog{
	private TimePicker timepicker;//时间选择控件
	private DatePicker datapicker;//日期选择控件
	private Button sure;//确定按钮
	private Button cancle;//取消按钮
	private String strdata;//日期字符串
	private String strtime;//时间字符串
	/**
	 * Set only when the dialog is built with an ActSchedule context; the confirm button calls back
	 * into it.
	 */
	private ActSchedule act;
	public DataTimeDialog(Context context, int theme) {
		super(context, theme);
		if (context instanceof ActSchedule) {
			act=(ActSchedule) context;
		}
	}

	protected DataTimeDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		if (context instanceof ActSchedule) {
			act=(ActSchedule) context;
		}
	}

	
	
	public DataTimeDialog(Context context) {
		super(context);
		if (context instanceof ActSchedule) {
			act=(ActSchedule) context;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView looks up its views, or findViewById would find
		// nothing.
		this.setContentView(R.layout.dialog_datatime);
		initView();
		super.onCreate(savedInstanceState);
	}
	private void initView() {
		datapicker=(DatePicker)findViewById(R.dialog_datatime.datepicker);
		timepicker=(TimePicker)findViewById(R.dialog_datatime.timepicker);
		sure=(Button)findViewById(R.dialog_datatime.sure);
		cancle=(Button)findViewById(R.dialog_datatime.cancle);
		
		/**设置日期监听**/
		datapicker.setOnChangeListener(new  DatePicker.OnChangeListener() {
			@Override
			public void onChange(int year, int monthOfYear, int dayOfMonth, int dayOfWeek) {
				// Fields are joined exactly as the picker reports them, with no zero padding.
				strdata=year+"-"+monthOfYear+"-"+dayOfMonth;
			}
		});
		/**时间监听**/
		timepicker.setOnChangeListener(new  TimePicker.OnChangeListener() {	
			@Override
			public void onChange(int hourOfDay, int minute) {
				// Hour 9 and minute 5 give "9:5", with no zero padding.
				strtime=hourOfDay+":"+minute;
			}
		});
		/**确定按钮监听**/
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes whatever the listeners last stored; a picker the user never changed
				// contributes null.
				act.setdatatime(strdata, strtime);
				dismiss();
			}
		});
		/**取消按钮监听**/
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
