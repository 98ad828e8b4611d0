/*
 * Renders novel categories as selectable text chips and styles each chip from its item's isChoose
 * flag. A chosen chip gets white text on the default shape, and any other chip gets base-color
 * text on the plain shape. A tap is reported only as a position, and the adapter never changes the
 * flags itself. The owner must therefore update the NovelClasses entries and notify the adapter
 * for the highlight to move.
 */
package com.zennomex.readapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.entity.NovelClasses;

import java.util.ArrayList;

public class ClassesKindAdapter extends RecyclerView.Adapter<ClassesKindAdapter.Holder> {

    private Context ctx;
    private ArrayList<NovelClasses> list;

    public ClassesKindAdapter(Context ctx, ArrayList<NovelClasses> list) {
        this.ctx = ctx;
        this.list=list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view=LayoutInflater.from(ctx).inflate(R.layout.item_classes_kind,parent,false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        NovelClasses value = list.get(position);
        // Both branches set the color and the background because holders are reused; otherwise a
        // chip once drawn as chosen would keep that look for an unchosen item.
        if (value.isChoose()) {
            holder.mTextView.setTextColor(ctx.getResources().getColor(R.color.colorWhite));
            holder.mTextView.setBackgroundResource(R.drawable.shape_composition_kind_default);
        } else {
            holder.mTextView.setTextColor(ctx.getResources().getColor(R.color.base_color));
            holder.mTextView.setBackgroundResource(R.drawable.shape_composition_kind);
        }
        holder.mTextView.setText(value.getName());
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is final, captured at bind time and passed on unchanged.
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The single TextView with id tv is the whole chip: it carries the text, the styling and the
     * click.
     */
    class Holder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public Holder(@NonNull View itemView) {
            super(itemView);

            mTextView = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnClickListener listener;

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
