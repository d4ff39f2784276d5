/*
 * A plain holder whose four public fields are set by the constructor and can be changed directly.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 滤镜列表中的一项：缩略图资源、滤镜、名称、是否选中
 */
public class FilterInfo {
	public int filterID;
	public IImageFilter filter;
	public String filtername;
	public boolean isSelect;

	public FilterInfo(int filterID, IImageFilter filter, String filtername,
			boolean isSelect) {
		this.filterID = filterID;
		this.filter = filter;
		this.filtername = filtername;
		this.isSelect = isSelect;
	}
}
