package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 滤镜：处理 Image 的像素缓冲区，返回处理后的 Image
 */
public interface IImageFilter {

	public Image process(Image imageIn);
}
