// Stand-in for com.jaychang:simplerecyclerview SimpleViewHolder (not served): the view holder every cell creates.
package com.jaychang.srv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
