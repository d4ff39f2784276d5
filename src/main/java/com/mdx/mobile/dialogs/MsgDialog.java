package com.mdx.mobile.dialogs;

import com.mdx.mobile.InitConfig;

/**
 * The dialog that tells the user about a failed request. The class is named by
 * "msgDialog" in mdx.properties and built through its (Context) constructor;
 * the framework calls setMsg then show.
 */
public interface MsgDialog {
	void setMsg(InitConfig.ErrMsg em);

	void show();

	void dismiss();

	void toLogin();
}
