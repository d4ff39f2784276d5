package com.mdx.mobile.manage;

import java.util.ArrayList;

/** The handlers of the live screens (Frame.HANDLES); ids are the screens' setId, lists of them comma separated. */
public class Handles {
	private ArrayList<MHandler> handlers = new ArrayList<MHandler>();

	public void add(MHandler h) {
		handlers.add(h);
	}

	public void remove(MHandler h) {
		handlers.remove(h);
	}

	/** disposeMsg(type, obj) on every screen whose id is in ids */
	public void sentAll(String ids, int type, Object obj) {
		for (MHandler h : find(ids)) {
			h.sent(type, obj);
		}
	}

	/** dataLoad(null) on the screens with that id */
	public void reloadOne(String id) {
		for (MHandler h : find(id)) {
			h.reload();
		}
	}

	/** closes the first screen opened with that id */
	public void closeOne(String id) {
		ArrayList<MHandler> l = find(id);
		if (l.size() > 0) {
			l.get(0).close();
		}
	}

	/** closes every screen whose id is in ids */
	public void closeIds(String ids) {
		for (MHandler h : find(ids)) {
			h.close();
		}
	}

	public void closeAll() {
		for (MHandler h : handlers) {
			h.close();
		}
	}

	private ArrayList<MHandler> find(String ids) {
		ArrayList<MHandler> l = new ArrayList<MHandler>();
		for (String id : ids.split(",")) {
			for (MHandler h : handlers) {
				if (h.getId().equals(id.trim()) && !l.contains(h)) {
					l.add(h);
				}
			}
		}
		return l;
	}
}
