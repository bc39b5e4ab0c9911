/*
 * Keeps its own list of colour beans and builds each row in code as a bare View sized in dp. The
 * row is painted in bind as an oval with a ring. A tap reports the row's current position to the
 * one registered listener. The caller maps that position back with getItem and calls refresh with
 * new choice flags to move the black ring.
 */
package cn.dradanor.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dradanor.entity.ClockDialTextColorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom face's text colours as round chips, the chosen one ringed in black; a colour is its
 * chip's id.
 */
public class V2ModifyClockDialtextcolorAdapter extends RecyclerView.Adapter<V2ModifyClockDialtextcolorAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<ClockDialTextColorBean> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void refresh(List<ClockDialTextColorBean> list) {
        // The caller's list is copied into this adapter's own list, so later edits to it show only
        // after the next refresh; the bean objects themselves are shared.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /** Null for a position without a colour. */
    public ClockDialTextColorBean getItem(int position) {
        // Also covers -1, the position a tapped row reports while it has no adapter position.
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the colour value, so two chips with the same colour share an id.
        return datas.get(position).getColor();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Density is truncated to a whole number: at 2.75 it becomes 2, so a chip is 64 px with 12
        // px margins.
        int dp = (int) parent.getResources().getDisplayMetrics().density;
        View chip = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(32 * dp, 32 * dp);
        params.setMargins(6 * dp, 6 * dp, 6 * dp, 6 * dp);
        chip.setLayoutParams(params);
        Holder holder = new Holder(chip);
        chip.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time rather than captured at creation, so it follows
                // the row after the list changes.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ClockDialTextColorBean bean = datas.get(position);
        int dp = (int) holder.itemView.getResources().getDisplayMetrics().density;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(bean.getColor());
        // A chosen chip gets a 3 dp black ring, the others a 1 dp light grey one; at density 2
        // that is 6 px against 2 px.
        circle.setStroke(bean.isChoice() ? 3 * dp : dp, bean.isChoice() ? Color.BLACK : Color.LTGRAY);
        holder.itemView.setBackground(circle);
        holder.itemView.setSelected(bean.isChoice());
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
