/*
 * Lists the gallery's videos from the GalleryManager singleton in a RecyclerView, using video
 * paths and counts. A count of zero or less yields one placeholder row of the empty type. Real
 * rows get a Glide thumbnail and, unless the path ends in jpg or png, a video icon and a duration
 * read through the shared MediaMetadataRetriever. A tap opens the photo viewer flagged as the
 * video tab and finishes the hosting activity.
 */
package app.effects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.GalleryManager;

import example.com.nightcameravision.nvcamphotoandvideo.activities.PhotoViewNCVScreenActivity;

import java.util.Locale;

import selfieshoot.nightcolorvision.effects.R;

public class VideoGalleryAdapter extends RecyclerView.Adapter<VideoGalleryAdapter.VideoViewHolder>
{
    private Context context;

    private final int viewTypeEmpty = 0;
    private final int viewTypeItem = 1;

    private int thumbWidth;
    private int thumbHeight;

    /**
     * Reused across binds; each video row resets its data source, so binding reads one file at a
     * time on the calling thread.
     */
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    public boolean enabled = true;

    /**
     * Context has to be an Activity: the tap handler casts it to finish the screen.
     */
    public VideoGalleryAdapter(Context context, int width, int height)
    {
        this.context = context;
        thumbWidth = width;
        thumbHeight = height;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The empty layout is used only when the gallery has no videos; both layouts use this
        // holder.
        if(viewType == viewTypeEmpty)
        {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                                                 .inflate(R.layout.item_gallery_empty, parent,
                                                         false));
        }
        else
        {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                                                 .inflate(R.layout.item_gallery, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final VideoGalleryAdapter.VideoViewHolder holder,
            final int position)
    {

        // Placeholder rows skip everything below, including the click handler.
        if(holder.getItemViewType() == viewTypeEmpty)
        {
            return;
        }

        final String uriForPosition = GalleryManager.getInstance().getVideoPath(position);
        com.bumptech.glide.Glide.with(context)
                .load(uriForPosition).into(holder.thumbnail);

        // Only lower-case jpg or png endings count as images here; every other path, upper-case
        // suffixes included, takes the video branch.
        if(uriForPosition.endsWith("jpg") || uriForPosition.endsWith("png"))
        {
            holder.videoIcon.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.GONE);
        }
        else
        {
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.durationText.setVisibility(View.VISIBLE);
            try
            {
                // 00:00 is set first so it stays shown if the file cannot be read or the
                // duration is missing or does not parse, which all throw into the catch below.
                holder.durationText.setText("00:00");
                // Logs the parsed URI at warning level under the tag msg on every video bind.
                Log.w("msg","onBindViewHolder uriForPosition: "+Uri.parse((uriForPosition)));
                retriever.setDataSource(context,Uri.parse((uriForPosition)));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long timeInmillisec = Long.parseLong(time);
                // Integer division drops the millisecond remainder, e.g. 9999 ms becomes 9 s and
                // shows 00:09.
                long duration = timeInmillisec / 1000;
                long hours = duration / 3600;
                // Below one hour the result is mm:ss with both parts padded to two digits, e.g.
                // 605 s gives minutes 10 and seconds 5, shown as 10:05.
                if (hours == 0) {
                    long minutes = (duration - hours * 3600) / 60;
                    long seconds = duration - (hours * 3600 + minutes * 60);
                    if (minutes < 10) {
                        String format = String.format(Locale.US, "0%d", new Object[]{minutes});
                        if (seconds < 10) {
                            String format2 = String.format(Locale.US, "0%d", new Object[]{seconds});
                            holder.durationText.setText(format + ":" + format2);
                        } else {
                            holder.durationText.setText(format + ":" + seconds);
                        }
                    } else {
                        if (seconds < 10) {
                            String format3 = String.format(Locale.US, "0%d", new Object[]{seconds});
                            holder.durationText.setText(minutes + ":" + format3);
                        } else {
                            holder.durationText.setText(minutes + ":" + seconds);
                        }
                    }
                } else {
                    // From one hour up, an hour below 10 gets a 0 prefixed, and minutes and
                    // seconds are padded as above.
                    long minutes2 = (duration - (hours * 3600) ) / 60;
                    // E.g. 7384 s: hours 2, minutes (7384 - 7200) / 60 = 3, seconds 4, shown as
                    // 02:03:04.
                    long seconds2 = duration - ((hours * 3600) + (minutes2 * 60));
                    if (minutes2 < 10) {
                        String format4 = String.format(Locale.US, "0%d", new Object[]{minutes2});
                        if (seconds2 < 10) {
                            String format5 = String.format(Locale.US, "0%d", new Object[]{seconds2});
                            holder.durationText.setText((hours < 10 ? "0" : "")+ hours + ":" + format4 + ":" + format5);
                        } else {
                            holder.durationText.setText((hours < 10 ? "0" : "")+ hours + ":" + format4 + ":" + seconds2);
                        }
                    } else {
                        if (seconds2 < 10) {
                            String format6 = String.format(Locale.US, "0%d", new Object[]{seconds2});
                            holder.durationText.setText((hours < 10 ? "0" : "")+ hours + ":" + minutes2 + ":" + format6);
                        } else {
                            holder.durationText.setText((hours < 10 ? "0" : "")+ hours + ":" + minutes2 + ":" + seconds2);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The tag carries the bound position through recycling; the handlers read it back when
            // tapped.
            holder.thumbnail.setTag(position);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint({"RestrictedApi"})
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoViewNCVScreenActivity.class);
                    intent.putExtra("pos", (Integer) v.getTag());
                    intent.putExtra("isTabVideo", true);
                    context.startActivity(intent);
                }
            });
        }

        // Replaces any listener set above; opens the viewer and closes the gallery
        holder.thumbnail.setTag(position);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"RestrictedApi"})
            public void onClick(View v) {
                ((Integer) v.getTag()).intValue();
                // The extras match the image adapter's except isTabVideo is true and TabValue is
                // VIDEO; pos is the row's index in the video list.
                Intent intent = new Intent(context, PhotoViewNCVScreenActivity.class);
                intent.putExtra("pos", (Integer) v.getTag());
                intent.putExtra("TabValue", "VIDEO");
                intent.putExtra("isTabVideo", true);
                // Finishing after the start drops the gallery from the back stack; a context other
                // than an Activity fails the cast with ClassCastException.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Never reports fewer than one row, so an empty gallery still shows its placeholder.
        int count = GalleryManager.getInstance().getVideoCount();
        if(count<=0)
        {
            return 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position is ignored: all rows share one type chosen by the video count.
        if(GalleryManager.getInstance().getVideoCount() <= 0)
        {
            return viewTypeEmpty;
        }
        else
        {
            return viewTypeItem;
        }
    }

    /**
     * Finds each inflated row's thumbnail, video icon and duration views once, so binding only
     * sets their content.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder
    {
        ImageView thumbnail;
        ImageView videoIcon;
        TextView durationText;

        public VideoViewHolder(View itemView)
        {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.img);
            videoIcon = (ImageView) itemView.findViewById(R.id.iconVideo);
            durationText = (TextView) itemView.findViewById(R.id.txtLength);
        }
    }
}
