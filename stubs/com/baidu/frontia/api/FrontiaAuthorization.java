/*
 * Stand-in for Baidu Frontia: only the media types, whose toString() is the
 * key a client id is registered under.
 */
package com.baidu.frontia.api;

import java.util.Locale;

public class FrontiaAuthorization {

	public enum MediaType {
		WEIXIN, SINAWEIBO, QQWEIBO, QQFRIEND;

		@Override
		public String toString() {
			return name().toLowerCase(Locale.US);
		}
	}
}
