/*
 * Caches the child views of a RecyclerView item by id so that repeated lookups skip findViewById,
 * and offers a setText helper that requires the id to name a TextView. Holders are built with
 * create, which inflates the layout for the parent without attaching it.
 */
package com.lanrifen.mvp.ui.product.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * 存放viewid和view,保证唯一对应
     */
    private SparseArray<View> views;
    private Context context;
    /**
     * 布局view
     */
    public View rootView;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
        rootView = itemView;
    }

    /**
     * 创建viewholder
     */
    public static BaseViewHolder create(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        BaseViewHolder vh = new BaseViewHolder(context, view);
        return vh;
    }

    /**
     * 根据id返回view
     */
    public <T extends View> T findView(@IdRes int resId) {
        //先从数组中找
        View view = views.get(resId);
        // A lookup that finds nothing stores null, so a missing id is searched again on the next
        // call.
        if (view == null) {
            //如果数组中没有,那就获取到view并且添加到数组
            view = rootView.findViewById(resId);
            views.put(resId, view);
        }
        // Unchecked cast: asking for the wrong type throws ClassCastException at the caller.
        return (T) view;
    }

    public View setText(@IdRes int resId, String text) {
        View view = findView(resId);
        // A null view also fails instanceof, so a missing id throws ClassCastException as well.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            throw new ClassCastException("you need give me TextView!");
        }
        return view;
    }


}
