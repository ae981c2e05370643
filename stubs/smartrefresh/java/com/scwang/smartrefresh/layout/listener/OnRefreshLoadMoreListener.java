package com.scwang.smartrefresh.layout.listener;

/** Replacement of the SmartRefreshLayout library's OnRefreshLoadMoreListener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
