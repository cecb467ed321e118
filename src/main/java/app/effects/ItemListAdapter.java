/*
 * Shows ListItem entries through generated view binding, setting title and description text and
 * loading each image with Glide.
 */
package app.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemBinding;
import app.model.ListItem;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    /**
     * Starts empty; setItems swaps in the caller's list itself rather than copying it, so the list
     * passed there must not be null.
     */
    ArrayList<ListItem> items = new ArrayList<>();

    Context context;


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ListItemBinding binding;

        public ItemViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false keeps the row detached; RecyclerView adds it to the parent itself.
        ListItemBinding binding = ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ListItemBinding binding = holder.binding;

        binding.titleText.setText(items.get(position).getTitle());
        binding.descriptionText.setText(items.get(position).getDescription());
        com.bumptech.glide.Glide.with(context)
                .load(items.get(position).getImage())
                .into(binding.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
        // Every row is rebound, since no finer change is reported.
        notifyDataSetChanged();
    }
}
