/*
 * Loading dialog for the mdx library. It inflates its layout in the constructor so setMessage can
 * change the loading text at once, and it returns itself so calls can be chained.
 */
package com.draderel.iappk.generalgateway.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mdx.mobile.dialogs.Loading;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class MyProgressDialog extends Dialog implements Loading {
    private TextView tv_loading;

    public MyProgressDialog(Context context) {
        super(context, R.style.Dialog);
        // Touching outside the dialog does not cancel it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.item_loading);
        tv_loading = (TextView) findViewById(R.itemloading.tv_loading);
    }

    public MyProgressDialog setMessage(CharSequence message) {
        tv_loading.setText(message);
        return this;
    }
}
