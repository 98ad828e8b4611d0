/*
 * Fills a ListView chapter menu. Each row shows the chapter name with spaces removed and a status
 * label on a fixed dark background. The row at the current position is drawn in a lighter text
 * colour. That position is set through setPosition and shows only after the list redraws its rows.
 */
package com.zennomex.readapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.http.entity.Chapter;

import java.util.List;

public class LateralSpreadsMenuAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first chapter is highlighted until setPosition is called.
     */
    private int mCurPosition;
    private Context mContext;
    private List<Chapter> chapterList;

    public LateralSpreadsMenuAdapter(List<Chapter> chapterList, Context mContext) {
        this.chapterList = chapterList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null chapter list counts as empty, so the list shows no rows instead of failing.
        return null != chapterList ? chapterList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return chapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is; a new one is inflated only when none is passed in.
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_chapter,null);
        }

        view.findViewById(R.id.rl_chapter).setBackgroundColor(Color.rgb(44,50,47));
        TextView tvName = view.findViewById(R.id.tv_chapter_name);
        TextView tvStatus = view.findViewById(R.id.tv_chapter_status);

        // Colours are set in both branches so a reused row loses the highlight of its earlier
        // position.
        if (position == mCurPosition) {
            tvName.setTextColor(Color.rgb(200,220,200));
            tvStatus.setTextColor(Color.rgb(200,220,200));

        } else {
            tvName.setTextColor(Color.rgb(160,180,160));
            tvStatus.setTextColor(Color.rgb(160,180,160));
        }

        // Removes every space character, e.g. "Chapter 1" becomes "Chapter1".
        tvName.setText(chapterList.get(position).getChapter_name().replaceAll(" ", ""));
        chapterList.get(position).getChapter_free();
        tvStatus.setText("免费");

        return view;
    }

    /**
     * Does not notify the list; callers must refresh it for the new highlight to appear.
     */
    public void setPosition(int pos) {
        mCurPosition = pos;
    }
}
