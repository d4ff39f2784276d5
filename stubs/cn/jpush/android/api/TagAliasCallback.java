/*
 * Stand-in for the JPush SDK: the answer to JPushInterface.setAlias
 * (responseCode 0 = set).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	public void gotResult(int responseCode, String alias, Set<String> tags);
}
