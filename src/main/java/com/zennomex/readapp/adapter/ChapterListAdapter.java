/*
 * Shows a book's chapters as tappable rows with a name and a status label. Each tap is reported to
 * an optional listener with the clicked view and the row index. The adapter holds no Context: it
 * inflates from the parent and reads only the list given to it.
 */
package com.zennomex.readapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.http.entity.Chapter;

import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterHolder> {

    private List<Chapter> mChapterList;

    public ChapterListAdapter(List<Chapter> chapterList) {

        // Stored by reference; getItemCount and binding always read the current contents of this
        // list.
        this.mChapterList = chapterList;
    }

    @NonNull
    @Override
    public ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chapters, parent, false);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterHolder holder, int position) {
        final Chapter chapter = mChapterList.get(position);

        // replaceAll removes only plain space characters, so "Chapter 1 Start" shows as
        // "Chapter1Start" while tabs stay. A null chapter name throws here.
        holder.chapterName.setText(chapter.getChapter_name().replaceAll(" ", ""));

        // Only the values 1 and 0 set the label; for any other value a reused row keeps whatever
        // text it last showed.
        if (chapter.getChapter_free() == 1) {
            holder.chapterStatus.setText("免费");
        }
        if (chapter.getChapter_free() == 0) {
            holder.chapterStatus.setText("免费");
        }

        // The tap target is the rl_chapter layout rather than the whole item view, and the
        // listener is read at click time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChapterList.size();
    }

    public class ChapterHolder extends RecyclerView.ViewHolder {

        private TextView chapterName, chapterStatus;
        private RelativeLayout layout;

        public ChapterHolder(View itemView) {
            super(itemView);

            chapterName = itemView.findViewById(R.id.tv_chapter_name);
            chapterStatus = itemView.findViewById(R.id.tv_chapter_status);
            layout = itemView.findViewById(R.id.rl_chapter);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * position is the bind-time index into the list passed to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
