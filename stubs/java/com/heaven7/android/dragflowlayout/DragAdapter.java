// Stand-in for DragFlowLayout's DragAdapter (not served): gives the item layout, binds an item to its view and reads it back.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class DragAdapter<T> {

    public abstract int getItemLayoutId();

    public abstract void onBindData(View itemView, int position, T data);

    public abstract T getData(View itemView);
}
