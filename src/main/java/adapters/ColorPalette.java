/*
 * Binds each position to one swatch: the colour list fills the swatch, the flags list picks a
 * white or transparent row background, and isUnlocked decides whether the lock icon shows. A tap
 * on a swatch and a direct selectItem call end in the same listener call, which carries the lock
 * state so the listener decides what a locked colour does. The colour, flags and ads-free lists
 * are held by reference. Flags needs at least as many entries as colours, and the caller must
 * notify the adapter after changing either list.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.effects.OnGalleryItemClickListener;
import app.utils.EffectConstants;

import selfieshoot.nightcolorvision.effects.R;

/**
 * A row of colour swatches. In the flags list, false marks the selected colour. Colours past the free
 * count show a lock unless their position is in the ads-free list. A tap reports the position and the
 * swatch (id color_Iv) to the listener.
 */
public class ColorPalette extends RecyclerView.Adapter<ColorPalette.SwatchHolder> {
    private final Context context;
    private final List<Integer> colors;
    private final List<Boolean> flags;
    private final int rowLayout;
    private ArrayList<Integer> adsFreePositions;
    private OnGalleryItemClickListener listener;

    static class SwatchHolder extends RecyclerView.ViewHolder {
        final ImageView swatch;
        final ImageView lock;

        SwatchHolder(View itemView) {
            super(itemView);
            // The swatch is taken as the row's first child rather than by id, so any rowLayout
            // must have a ViewGroup root whose first child is the swatch ImageView.
            swatch = (ImageView) ((ViewGroup) itemView).getChildAt(0);
            lock = itemView.findViewById(R.id.iv_lock);
        }
    }

    public ColorPalette(Context context, List<Integer> colors, List<Boolean> flags) {
        this(context, colors, flags, R.layout.item_color);
    }

    /**
     * Package-private: classes in this package, such as DoubleColorAdapter, may pass their own row
     * layout; other callers get item_color.
     */
    ColorPalette(Context context, List<Integer> colors, List<Boolean> flags, int rowLayout) {
        this.context = context;
        this.colors = colors;
        this.flags = flags;
        this.rowLayout = rowLayout;
    }

    public void setListener(OnGalleryItemClickListener listener) {
        this.listener = listener;
    }

    /** Kept by reference: positions added to the list later are unlocked at the next bind. */
    public void setAdsFreePositions(ArrayList<Integer> adsFreePositions) {
        this.adsFreePositions = adsFreePositions;
    }

    /**
     * Positions are inclusive: with FREE_POSITIONS_LIMIT 20, positions 0 to 20 are free, and 21 is
     * free only if it is in adsFreePositions. A null list unlocks nothing past the limit.
     */
    private boolean isUnlocked(int position) {
        return position <= EffectConstants.FREE_POSITIONS_LIMIT
                || (adsFreePositions != null && adsFreePositions.contains(position));
    }

    /** Reports position as if its swatch (the given view) had been tapped. */
    public void selectItem(int position, View view) {
        // The listener must be set before any tap or call here. This adapter always passes null as
        // the third argument.
        listener.onItemClick(position, view, null, isUnlocked(position));
    }

    @NonNull
    @Override
    public SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwatchHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchHolder holder, int position) {
        holder.swatch.setImageDrawable(new ColorDrawable(colors.get(position)));
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, flags.get(position) ? R.color.transparent : R.color.white));
        holder.lock.setVisibility(isUnlocked(position) ? View.GONE : View.VISIBLE);
        // The position is read when the tap happens, not captured at bind time, so the reported
        // index stays right after items shift without a rebind.
        holder.swatch.setOnClickListener(v -> selectItem(holder.getAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
