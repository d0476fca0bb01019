/*
 * Callback interface whose single method signals that more items should be loaded.
 */
package com.pribelio.toutiao.view;

/**
 * LoadMore监听
 */

public interface ILoadMoreListener {

    void onLoadMore();
}
