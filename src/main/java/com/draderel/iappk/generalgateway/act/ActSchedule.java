/*
 * Lets the user book an appointment for a shop or item: the screen collects a contact name, phone,
 * time and remark, then posts them with the device position and a reverse-geocoded address as an
 * "MPReservationAdd" request. The location listener is registered in resume and removed in pause.
 * Each fix it delivers is stored in F.location and passed to the map search, whose address
 * callback fills str_address. The time comes from an inline date and time wheel, and the sure
 * button checks it against the current time. A successful reply saves the name and phone for
 * prefilling the next visit and closes the screen.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.DatePicker;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.TimePicker;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能说明:预约
 */

public class ActSchedule extends MActivity {
    private LinearLayout lldate, llwheel;
    private Button btn_time, submit, btn_sure, btn_cancel;
    private HeaderLayout head;
    private DatePicker datapicker;
    private TimePicker timepicker;
    private LocationListener mLocationListener;
    private EditText ed_linkman, ed_phone, ed_time, ed_beizhu;
    /**
     * strdata and strtime are only set by the picker change callbacks, so they stay null until the
     * user moves a wheel.
     */
    private String str_datatime, str_property, infotitle, strdata, strtime;
    /**
     * infoid and shopId default to "" so the request always carries those keys, even when the
     * intent omits them.
     */
    private String infoid = "", scheduletype, shopId = "", shopname, str_address = "";
    private List<String> autoName;
    private List<String> autoPhone;
    private GeoPoint mypt;
    private MKSearch mSearch = null;  // 搜索模块
    private TextView tv_infoproperty;
    private List<MPInfoList.MsgPropertyInfo> propertylist;

    /**
     * Frame.MAP must be created before the layout and the search module use the map manager.
     */
    protected void create(Bundle savedInstanceState) {
        Frame.MAP.create();
        setContentView(R.layout.act_schedule);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("propertylist") != null)
                propertylist = (List<MPInfoList.MsgPropertyInfo>) getIntent().getExtras().getSerializable("propertylist");
            if (getIntent().getExtras().getString("shopId") != null)
                shopId = getIntent().getExtras().getString("shopId");
            if (getIntent().getExtras().getString("shopname") != null)
                shopname = getIntent().getExtras().getString("shopname");
            if (getIntent().getExtras().getString("infoTitle") != null)
                infotitle = getIntent().getExtras().getString("infoTitle");
            if (getIntent().getExtras().getString("infoid") != null)
                infoid = getIntent().getExtras().getString("infoid");
            // Unlike the other extras, scheduletype is read without a null check; initView
            // branches on it.
            scheduletype = getIntent().getExtras().getString("scheduletype");
        }
        // The listener calls mSearch, which is assigned a few lines later, so no location can
        // arrive before it exists because the listener is only registered in resume.
        mLocationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    F.location = location;
                    // Coordinates are scaled to integer microdegrees for GeoPoint, so 31.5 degrees
                    // becomes 31500000.
                    int lat = (int) (location.getLatitude() * 1E6);
                    int lng = (int) (location.getLongitude() * 1E6);
                    // A fix where either scaled coordinate is zero is replaced by the fixed
                    // default point, so a reverse geocode is still requested.
                    if (lat != 0 && lng != 0) {
                        mypt = new GeoPoint(lat, lng);
                    } else {
                        // 定位无效时使用默认坐标
                        mypt = new GeoPoint(31818408, 120000446);
                    }
                    mSearch.reverseGeocode(mypt);
                }
            }
        };
        initView();
        mSearch = new MKSearch();
        mSearch.init(Frame.MAP.getmBMapMan(), new MKSearchListener() {

            @Override
            public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
            }

            @Override
            public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
            }

            @Override
            public void onGetSuggestionResult(MKSuggestionResult result, int error) {
            }

            @Override
            public void onGetRGCShareUrlResult(String url, int error) {
            }

            @Override
            public void onGetPoiResult(MKPoiResult result, int type, int error) {
            }

            @Override
            public void onGetPoiDetailSearchResult(int type, int error) {
            }

            @Override
            public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
            }

            @Override
            public void onGetBusDetailResult(MKBusLineResult result, int error) {
            }

            @Override
            public void onGetAddrResult(MKAddrInfo info,
                                        int error) {
                // Only the address callback does work; the result is kept for the address field of
                // the booking request.
                str_address = info.strAddr.toString();
            }
        });

    }

    @Override
    public void dataLoad(int[] update) {
        // Sends every form field trimmed. Longitude and latitude are read from F.location, which
        // dosubmit checks for null before calling. The address is "" if no reverse geocode reply
        // has come yet.
        loadData(new Updateone[]{new Updateone("MPReservationAdd", new String[][]{
                {"infoId", infoid}, {"shopId", shopId}, {"type", scheduletype}, {"phone", ed_phone.getText().toString().trim()}, {"account", ed_linkman.getText().toString().trim()}, {"resTime", ed_time.getText().toString().trim()}, {"remark", ed_beizhu.getText().toString().trim()}, {"lng", F.location.getLongitude() + ""}, {"lat", F.location.getLatitude() + ""}, {"address", str_address}

        })});
    }

    @Override
    public void disposeMessage(Son son) throws Exception {
        // Only an error code of 0 counts as success; any other reply leaves the form open and
        // unchanged.
        if (son.getError() == 0) {
            // This is the same preference file initView reads, so the saved name and phone prefill
            // the form next time.
            SharedPreferences share = getSharedPreferences("ActScheduleData_" + getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            edit.putString("linkman", ed_linkman.getText().toString().trim());
            edit.putString("phone", ed_phone.getText().toString().trim());
            edit.commit();
            Toast.makeText(this, "预约提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void initView() {
        head = (HeaderLayout) findViewById(R.act_schedule.head);
        ed_phone = (EditText) findViewById(R.act_schedule.edittextphone);
        ed_linkman = (EditText) findViewById(R.act_schedule.edittextlinkman);
        // Prefills the contact fields from the last successful booking, or leaves them empty when
        // none was saved.
        SharedPreferences share = getSharedPreferences("ActScheduleData_" + getPackageName(), MODE_PRIVATE);
        String linkman = share.getString("linkman", "");
        String phone = share.getString("phone", "");
        ed_phone.setText(phone);
        ed_linkman.setText(linkman);
        ed_time = (EditText) findViewById(R.act_schedule.edittexttime);
        ed_beizhu = (EditText) findViewById(R.act_schedule.edittextremark);
        tv_infoproperty = (TextView) findViewById(R.act_schedule.scheduleinfo);
        btn_time = (Button) findViewById(R.act_schedule.buttontime);
        submit = (Button) findViewById(R.act_schedule.submit);
        llwheel = (LinearLayout) findViewById(R.act_schedule.llWheel);
        lldate = (LinearLayout) findViewById(R.act_schedule.date);
        btn_sure = (Button) findViewById(R.act_schedule.btnSure);
        btn_cancel = (Button) findViewById(R.act_schedule.btnCancel);

        head.setDefultBack(this);

        head.setTitle("预约");
        if (shopname != null) {
            // Builds the label as shop-title, then appends " - code : value" for each property.
            // For example, shop "A", title "B" and one property color=red give "A-B - color :
            // red".
            str_property = shopname + "-" + infotitle;
        } else {
            str_property = infotitle;
        }
        if (propertylist != null) {
            for (int i = 0; i < propertylist.size(); i++) {// 商家店铺相关属性
                str_property = str_property + " - " + propertylist.get(i).getCode() + " : " + propertylist.get(i).getValue();
            }
        }
        // Type "0" shows only the item title; any other type shows the full shop and property
        // label.
        if (scheduletype.equals("0")) {
            tv_infoproperty.setText(infotitle);
        } else {
            tv_infoproperty.setText(str_property);
        }
        btn_time.setOnClickListener(new Onclick());
        submit.setOnClickListener(new Onclick());
        btn_sure.setOnClickListener(new Onclick());
        btn_cancel.setOnClickListener(new Onclick());
        // llwheel gets its own listener so taps on the picker panel reach onClick, which leaves
        // the panel open for that id only.
        llwheel.setOnClickListener(new Onclick());
        ed_phone.setOnFocusChangeListener(focusChangeListener);
        ed_linkman.setOnFocusChangeListener(focusChangeListener);
        ed_time.setOnFocusChangeListener(focusChangeListener);
        ed_beizhu.setOnFocusChangeListener(focusChangeListener);
    }

    public class Onclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any click except one on the picker panel closes the panel first, before the specific
            // action runs.
            if (v.getId() != R.act_schedule.llWheel)
                llwheel.setVisibility(View.GONE);
            switch (v.getId()) {
                case R.act_schedule.buttontime:// 显示时间选择框
                    showDatePicker();
                    // Moving focus to the time field also fires the focus listener, which hides
                    // the keyboard for that field.
                    ed_time.requestFocus();
                    break;
                case R.act_schedule.submit:
                    llwheel.setVisibility(View.GONE);
                    dosubmit();

                    break;
                case R.act_schedule.btnSure:
                    // Combines the last picked date and time; setdatatime validates them and fills
                    // or clears the time field.
                    setdatatime(strdata, strtime);
                    llwheel.setVisibility(View.GONE);
                    break;
                case R.act_schedule.btnCancel:
                    llwheel.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Validates the fields in order and shows only the first failure. The phone must be 7 to 18
     * characters after trimming, and the name 1 to 15. A time must be chosen and a location fix
     * must exist before the request is sent.
     */
    private void dosubmit() {

        if (ed_phone.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
        } else if (ed_phone.getText().toString().trim().length() < 7) {
            Toast.makeText(this, "联系电话不能少于7位", Toast.LENGTH_SHORT).show();
        } else if (ed_phone.getText().toString().trim().length() > 18) {
            Toast.makeText(this, "联系电话不能超过18位", Toast.LENGTH_SHORT).show();
        } else if (ed_linkman.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
        } else if (ed_linkman.getText().toString().trim().length() > 15) {
            Toast.makeText(this, "联系人不能超过15个字符", Toast.LENGTH_SHORT).show();
        } else if (ed_time.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
        } else if (F.location == null) {
            Toast.makeText(this, "定位失败，请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            dataLoad();
        }

    }

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The hasFocus flag is not checked, so each case runs both when the field gains focus
            // and when it loses it.
            switch (v.getId()) {
                case R.act_schedule.edittextphone:
                    llwheel.setVisibility(View.GONE);
                    break;
                case R.act_schedule.edittextlinkman:
                    llwheel.setVisibility(View.GONE);
                    break;
                case R.act_schedule.edittexttime:
                    // The keyboard is hidden before the wheel opens so the time is entered only
                    // through the picker.
                    hiddenSoftInput();
                    showDatePicker();
                    break;
                case R.act_schedule.edittextremark:
                    llwheel.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * If neither wheel has been moved, the parts are null, the string cannot be parsed and
     * getTimeStamp returns 0. That time is treated as past, so the field is cleared.
     */
    public void setdatatime(String datestr, String timestr) {
        str_datatime = datestr + " " + timestr;
        // Past or unparsable times clear the field, so dosubmit later rejects the form with the
        // empty-time message.
        if (getTimeStamp(str_datatime) < System.currentTimeMillis()) {
            Toast.makeText(this, "预约时间不能早于当前时间", Toast.LENGTH_SHORT).show();
            ed_time.setText("");
        } else {
            ed_time.setText(str_datatime);
        }

    }

    private void showDatePicker() {
        llwheel.setVisibility(View.VISIBLE);
        // A fresh picker view is inflated on every call, and the old one is removed so only one
        // exists in the panel.
        lldate.removeAllViews();
        View item = LayoutInflater.from(this).inflate(R.layout.dialog_datatime, null);
        datapicker = (DatePicker) item.findViewById(R.dialog_datatime.datepicker);
        timepicker = (TimePicker) item.findViewById(R.dialog_datatime.timepicker);
        datapicker.setOnChangeListener(new DatePicker.OnChangeListener() {

            @Override
            public void onChange(int year, int month, int day, int week) {
                // Month, day, hour and minute are not zero-padded. Parsing still works because
                // each numeric field is separated by "-", " " or ":".
                strdata = year + "-" + month + "-" + day;
            }
        });
        timepicker.setOnChangeListener(new TimePicker.OnChangeListener() {
            @Override
            public void onChange(int hourOfDay, int minute) {
                strtime = hourOfDay + ":" + minute;
            }
        });
        lldate.addView(item);
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm" text built by setdatatime into epoch milliseconds.
     */
    private long getTimeStamp(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 无法解析的时间按已过期处理
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

    private String getTimeDate(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(new Date(timestamp));
    }


    private void hiddenSoftInput() {
        // Called when the time field changes focus, so the focused view is expected to be that
        // EditText.
        EditText focusedField = (EditText) getCurrentFocus();
        if (focusedField != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedField.getWindowToken(), 10000);
            // Setting TYPE_NULL keeps the keyboard from opening on later taps, leaving the wheel
            // as the only input.
            focusedField.setInputType(InputType.TYPE_NULL);// 让editText获取焦点时不唤醒输入法
        }
    }

    protected void resume() {
        MobclickAgent.onPageStart("Appointment"); //统计页面
        MobclickAgent.onResume(this);          //统计时长

        // Starts location updates and the map manager while the screen is visible; pause stops
        // them in the reverse order.
        Frame.MAP.getmBMapMan().getLocationManager().requestLocationUpdates(mLocationListener);
        Frame.MAP.start();
        Frame.MAP.getmBMapMan().getLocationManager().enableProvider(1);
    }

    protected void pause() {
        MobclickAgent.onPageEnd("Appointment");
        MobclickAgent.onPause(this);
        // Removing the listener here stops fixes from reaching a paused screen and from starting
        // reverse geocodes.
        Frame.MAP.getmBMapMan().getLocationManager().removeUpdates(mLocationListener);
        Frame.MAP.getmBMapMan().getLocationManager().disableProvider(1);
        if (Frame.MAP.getmBMapMan() != null) {
            Frame.MAP.stop();
        }
    }


}
