/*
 * One adapter for every poster list. Callers pass lambdas for an item's title, its image url and
 * the click, and the static helpers build a category list and filter items by category. Rows are
 * inflated from item_poster, and the whole list is replaced through setItems.
 */
package com.britetro.cougar4k.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.cougar4k.R;

import java.util.ArrayList;
import java.util.List;

import model.StreamCategory;

/** A list of titled items, each with its poster when image is given. */
public class PosterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Text<T> {
        String of(T item);
    }

    public interface Click {
        void onClick(View view, int position);
    }

    public interface CategoryChoice {
        void choose(String categoryId);
    }

    /**
     * The click looks up the category in the list passed here, which holds the same elements as
     * the copy given to the adapter. Categories get no image, so their posters are hidden.
     */
    public static PosterAdapter<StreamCategory> forCategories(Context context, List<? extends StreamCategory> categories,
                                                              CategoryChoice choice) {
        PosterAdapter<StreamCategory> adapter = new PosterAdapter<>(context, StreamCategory::getName, null,
                (view, position) -> choice.choose(categories.get(position).getId()));
        adapter.setItems(new ArrayList<>(categories));
        return adapter;
    }

    /**
     * Keeps the items whose category equals categoryId, in their original order. categoryId must
     * not be null; an item whose category is null is simply left out. For example, items with
     * categories 1, 2, 1 filtered by "1" keep the first and third.
     */
    public static <T> List<T> inCategory(List<T> items, String categoryId, Text<T> categoryOf) {
        List<T> found = new ArrayList<>();
        for (T item : items) {
            if (categoryId.equals(categoryOf.of(item))) found.add(item);
        }
        return found;
    }

    private final Context context;
    private final Text<T> title;
    private final Text<T> image;
    private final Click click;
    private List<T> items = new ArrayList<>();

    public PosterAdapter(Context context, Text<T> title, Text<T> image, Click click) {
        this.context = context;
        this.title = title;
        this.image = image;
        this.click = click;
    }

    /**
     * Holds the given list rather than a copy, and redraws every row.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        ImageView poster = holder.itemView.findViewById(R.id.iv_poster);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(title.of(item));
        // image is fixed for the adapter's whole life, so every row takes the same branch and a
        // poster hidden here is never shown again.
        if (image == null) {
            poster.setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(image.of(item))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.app_logo))
                    .into(poster);
        }
        // Reads the position when the row is tapped, so it stays correct after rows move.
        holder.itemView.setOnClickListener(view -> click.onClick(view, holder.getAdapterPosition()));
    }
}
