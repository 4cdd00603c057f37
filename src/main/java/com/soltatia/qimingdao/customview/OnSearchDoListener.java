/*
 * Callback that SearchBar runs when a search is triggered by its button or by the enter key.
 */
package com.soltatia.qimingdao.customview;

public interface OnSearchDoListener {
	public void doSearch();
}
