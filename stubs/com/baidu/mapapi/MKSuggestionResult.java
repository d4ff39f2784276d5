/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): only named in
 * MKSearchListener; the stand-in's MKSearch has no search that answers
 * with it.
 */
package com.baidu.mapapi;

public class MKSuggestionResult {
}
