/*
 * Shows a list of effect names; a tap selects an effect, recolours the chosen label and tells the
 * listener, while effects past the free range need a network and show a lock icon unless listed in
 * lockedPositions.
 */
package app.effects;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selfieshoot.nightcolorvision.effects.R;

import app.utils.AppUtils;

public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.EffectViewHolder>
{
    /**
     * Positions listed here have their lock icon hidden even past the free range; null is treated
     * as an empty list.
     */
    private ArrayList<Integer> lockedPositions;

    /**
     * -1 means nothing is selected, so no label starts in the active colour.
     */
    public int selectedPosition = -1;

    public static class EffectViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView label;
        private ImageView lockIcon;

        public EffectViewHolder(final View itemView)
        {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item_drawing_effect);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_lock);
        }
    }

    private final Context context;
    private final String[] effectNames;
    private OnEffectSelectedListener listener;

    public EffectsAdapter(final Context context, final String[] effectNames,
            OnEffectSelectedListener listener)
    {
        this.context = context;
        this.effectNames = effectNames;
        this.listener = listener;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drawing_effect, parent, false);

        return new EffectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EffectsAdapter.EffectViewHolder holder, int position)
    {
        Log.w("msg","onBindViewHolder drawingEffectsArray: "+effectNames[position]);
        holder.label.setText(effectNames[position]);
        holder.label.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With freeEffectCount 3, positions 0 to 3 always select and position 4 or beyond
                // needs a network; offline it only shows a toast and the selection stays.
                if(position > app.utils.EffectConstants.freeEffectCount &&
                       !AppUtils.isNetworkAvailable(context))
                {
                    Toast.makeText(context,R.string.no_network_toast_message,Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Log.w("msg","onClick drawingEffectsArray: "+effectNames[position]);
                    // notifyDataSetChanged rebinds every row, so the previously selected label
                    // goes back to white before the listener is told.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onEffectSelected(position);
                }
            }
        });

        // A lock shows only when the position is past freeEffectCount and not listed; e.g.
        // freeEffectCount 3 with list [5] locks 4 and 6 but not 5.
        if (lockedPositions == null || !lockedPositions.contains(position)) {
            if (position <= app.utils.EffectConstants.freeEffectCount) {
                holder.lockIcon.setVisibility(View.GONE);
            }
            else {
                holder.lockIcon.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.lockIcon.setVisibility(View.GONE);
        }

        // This colour replaces the white set earlier in the bind, since rows are reused and must
        // lose an old highlight.
        if(selectedPosition == position)
        {
            holder.label.setTextColor(context.getResources().getColor(R.color.active));
        }
        else
        {
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount()
    {
        return effectNames.length;
    }

    /**
     * No refresh happens here; the new list affects rows only when they are next bound.
     */
    public void setLockedPositions(ArrayList<Integer> lockedPositions) {
        this.lockedPositions = lockedPositions;
    }
}
