/*
 * Book search screen: each edit with a non-blank query sends the raw text to
 * HttpManager.novelSearch, and the reply replaces mSearchBeanList in the result list; blank text
 * switches back to the saved history grid. Tapping a result inserts a History row and a BookShelf
 * row through DbController and opens NovelDetailActivity with the book id, while tapping a history
 * entry only opens it. showHistoryLayout decides which of the two lists is visible and reloads the
 * history from the database whenever it shows it.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.adapter.SearchAdapter;
import com.zennomex.readapp.adapter.SearchHistoryAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.db.bean.History;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Search;
import com.zennomex.readapp.http.listener.OnNovelSearchListener;
import com.zennomex.readapp.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnNovelSearchListener {

    @BindView(R.id.et_input_name)
    EditText mEtInputName;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerHistory;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_search_history)
    LinearLayout mSearchHistoryLayout;
    /**
     * The typed text with spaces removed; it decides blank or not, and the search callbacks check
     * it too. The request itself still sends the text as typed: " ab c" gives novelName "abc" but
     * searches for " ab c", while "  " gives an empty novelName and shows history.
     */
    private String novelName;
    private List<Search.MsgBean> mSearchBeanList = new ArrayList<>();
    private List<History> mHistoryList = new ArrayList<>();
    private SearchAdapter mSearchAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    private DbController mDbController;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDbController = DbController.getInstance(this);
        List<History> histories = mDbController.searAllHistory();
        LogUtils.e("historyList = " + histories.size());
        mHistoryList.addAll(histories);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // History entries are laid out four to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerHistory.setLayoutManager(gridLayoutManager);
        mHistoryAdapter = new SearchHistoryAdapter(this, mHistoryList);
        mRecyclerHistory.setAdapter(mHistoryAdapter);
        // With no history the hint is shown; otherwise the result list is hidden so the history
        // grid is what the user sees first.
        if (mHistoryList.size() == 0) {
            mTvHint.setVisibility(View.VISIBLE);
        } else {
            mRecycler.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mSearchAdapter = new SearchAdapter(this, mSearchBeanList);
        mRecycler.setAdapter(mSearchAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only plain spaces are removed; other whitespace counts as text and triggers a
                // search.
                novelName = charSequence.toString().replaceAll(" ", "");
                if (!TextUtils.isEmpty(novelName)) {
                    HttpManager.createInstance().novelSearch(charSequence.toString(), SearchActivity.this);
                } else {
                    showHistoryLayout(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The item is read from mSearchBeanList at the tapped position. Every tap inserts both
        // rows; whether a repeat tap creates duplicates depends on DbController.insert. The book
        // id is turned into a string by adding "", for both the rows and the intent extra.
        mSearchAdapter.setSearchItemListener((position) -> {
            Search.MsgBean msgBean = mSearchBeanList.get(position);
            History history = new History();
            history.setBookId(msgBean.getBook_id() + "");
            history.setName(msgBean.getBook_name());
            mDbController.insert(history);
            BookShelf shelf = new BookShelf();
            shelf.setBookId(msgBean.getBook_id() + "");
            shelf.setBookName(msgBean.getBook_name());
            mDbController.insert(shelf);
            Intent intent = new Intent(this, NovelDetailActivity.class);
            intent.putExtra("book_id", msgBean.getBook_id()+"");
            startActivity(intent);
        });
        // Unlike a result tap, this writes nothing to the database.
        mHistoryAdapter.setHistoryItemListener((position) -> {
            Log.e("debug", "setHistoryItemListener");
            History history = mHistoryList.get(position);

            Intent intent = new Intent(this, NovelDetailActivity.class);
            intent.putExtra("book_id", history.getBookId()+"");
            startActivity(intent);
        });
    }

    /**
     * true re-queries the history each time, so entries added by result taps or removed by
     * deletion show up; false hides the history and shows the result list.
     */
    private void showHistoryLayout(boolean state) {
        if (state) {
            List<History> historyList = mDbController.searAllHistory();
            mHistoryList.clear();
            mHistoryList.addAll(historyList);
            mHistoryAdapter.notifyDataSetChanged();
            mSearchHistoryLayout.setVisibility(View.VISIBLE);
            mRecyclerHistory.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mRecyclerHistory.setVisibility(View.GONE);
            mSearchHistoryLayout.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.tv_search, R.id.iv_delete_history, R.id.iv_delete_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_history:
                // The list is refilled from the database after deleting, so it shows whatever the
                // database still holds.
                mDbController.deleteAllHistory();
                mHistoryList.clear();
                List<History> histories = mDbController.searAllHistory();
                mHistoryList.addAll(histories);
                mHistoryAdapter.notifyDataSetChanged();
                mTvHint.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_text:
                // Clearing fires the text watcher with empty text, which already calls
                // showHistoryLayout(true); the block below also hides the hint when no results are
                // held.
                mEtInputName.getText().clear();
                if (mSearchBeanList.size() == 0) {
                    mTvHint.setVisibility(View.INVISIBLE);
                    showHistoryLayout(true);
                }
                break;
            case R.id.tv_search:
                break;
        }
    }

    @Override
    public void onSearchSuccess(List<Search.MsgBean> list) {
        // A reply that comes after the user left, or emptied the field, is not shown.
        if (isDestroyed() || TextUtils.isEmpty(novelName)) {
            return;
        }
        // Results replace the previous ones; an empty reply shows the no-match hint.
        showHistoryLayout(false);
        mSearchBeanList.clear();
        mSearchBeanList.addAll(list);
        mSearchAdapter.notifyDataSetChanged();
        if (mSearchBeanList.size() == 0) {
            mTvHint.setVisibility(View.VISIBLE);
            mTvHint.setText("暂未匹配到书籍");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSearchFail(String failMsg, int code) {
        if (isDestroyed() || TextUtils.isEmpty(novelName)) {
            return;
        }
        LogUtils.e("onSearchFail  = " + failMsg);
        // mSearchBeanList is left unchanged here, so earlier results stay in the list under the
        // same no-match hint an empty reply gives.
        showHistoryLayout(false);
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setText("暂未匹配到书籍");
    }
}
