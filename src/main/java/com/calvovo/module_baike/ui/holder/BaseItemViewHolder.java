/*
 * Abstract base for wiki section holders. Each holder inflates its layout once at construction and
 * exposes it through getItemView. Subclasses bind views in initItemViews and fill them in setData.
 */
package com.calvovo.module_baike.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calvovo.module_baike.bean.WikiDetailParentBean;

public abstract class BaseItemViewHolder {
    protected Context mContext;
    protected View itemView;
    public BaseItemViewHolder(Context context,int layoutId){
        mContext = context;
        itemView = LayoutInflater.from(context).inflate(layoutId,null);
        // This runs inside the base constructor, before the subclass constructor body. Fields the
        // subclass assigns there, such as mIsShowAll, are not yet set.
        initItemViews(itemView);
    }
    public View getItemView(){
        return itemView;
    }

    abstract void initItemViews(View itemView);
    public abstract void setData(WikiDetailParentBean wikiParentBean);

}
