/*
 * Shows website entries as cards in a RecyclerView, binding each entry's name, description and
 * picture into a reused row. A picture path is loaded from disk with Glide, and a placeholder
 * drawable is used when the path is empty. The edit button starts the edit screen for that entry.
 * Taps and long-presses are passed to listeners the host registers. The host supplies the list
 * through setDataSet, and deleteAnEventAt removes a row only when the given item's id matches the
 * id at that position.
 */
package ua.com.obderex.foldernotebook.websites.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView;
import ua.com.obderex.foldernotebook.util.Prefs;
import ua.com.obderex.foldernotebook.websites.ActivityEditWebsite;
import ua.com.obderex.foldernotebook.websites.model.WebsiteModel;

public class WebsitesAdapter extends RecyclerView.Adapter<WebsitesAdapter.ViewHolder> {
    private static final String TAG = "WebsitesAdapter";
    private OnItemClickListener listener;
    /**
     * Stays null until setDataSet runs; getItemCount reports 0 for null, so no row is bound before
     * a list arrives.
     */
    private ArrayList<WebsiteModel> mList = null;
    private Context mContext;
    private Prefs prefs;
    private OnItemLongClickListener onItemLongClickListener;

    public WebsitesAdapter(@NonNull Context mContext) {
        this.mContext = mContext;
        prefs = new Prefs(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_website, parent, false);
        return new ViewHolder(this, view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The model and position are captured by the handlers below, so each click reports the
        // values from this bind until the row is bound again.
        final WebsiteModel model = mList.get(position);
        holder.titleweb.setText(model.getName());
        holder.webdescription.setText(model.getDescription());

        // An empty path selects the bundled placeholder; any other value is treated as a file path
        // on disk.
        if (model.getPicture().isEmpty()) {
            try {
                Glide.with(mContext)
                        .load(R.drawable.websiteholder)
                        .error(R.drawable.websiteholder)
                        .into(holder.imageIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Glide.with(mContext)
                        .load(new File(model.getPicture()))
                        .into(holder.imageIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        holder.editwebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras give the edit screen the entry id, a start mode of "edit" and a
                // marker that the request came from this list.
                Intent i = new Intent(mContext, ActivityEditWebsite.class)
                        .putExtra("websiteid", model.getId())
                        .putExtra("startmode", "edit")
                        .putExtra("comesfromwebsiteadapter", "yes");
                mContext.startActivity(i);
            }
        });
        holder.itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports both the entry id and the adapter position, so the host can look up the
                // record or update the row.
                listener.onItemClick(v, model.getId(), position);
            }
        });
        holder.itemclick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e("Carlogbook", " ProfileModelAdapter longclick");
                if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClicked(v, model);
                // Returning true consumes the long-press, so the ordinary click handler does not
                // also fire for the same touch.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public ArrayList<WebsiteModel> getDataSet() {
        return mList;
    }

    /**
     * Keeps the caller's list itself, so later removals through deleteAnEventAt change that same
     * list; every row is then redrawn.
     */
    public void setDataSet(ArrayList<WebsiteModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Position must be within the list. For example, if item id is 7 and position is 2 but the
     * entry at 2 has id 9, the method only logs and the list is unchanged. On a match, the single
     * row is removed and animated out.
     */
    public void deleteAnEventAt(WebsiteModel item, int position) {
        WebsiteModel itemAt = mList.get(position);
        if (itemAt.getId() != item.getId()) {
            Log.d(
                    TAG,
                    MessageFormat.format(
                            "Deleted item ID {0} does NOT match with the specified position {1}.",
                            item.getId(),
                            position
                    )
            );
            return;
        }
        mList.remove(position);
        notifyItemRemoved(position);
        Log.d(TAG, MessageFormat.format("Removed an item at the position {0}.", position));
    }

    /**
     * Looks up each child view once per inflated row, so rebinding only sets data and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final CardView itemclick;
        final MerriweatherTextView titleweb;
        final MerriweatherTextView webdescription;
        final MerriweatherTextView webdate;
        RoundedImageView imageIcon;
        MaterialButton editwebsite;

        ViewHolder(WebsitesAdapter adapter, @NonNull View itemView) {
            super(itemView);
            itemclick = itemView.findViewById(R.id.onClickItem);
            titleweb = itemView.findViewById(R.id.titleweb);
            webdescription = itemView.findViewById(R.id.webdescription);
            webdate = itemView.findViewById(R.id.webdate);
            imageIcon = itemView.findViewById(R.id.imageIcon);
            editwebsite = itemView.findViewById(R.id.editwebsite);
        }
    }

    private Bitmap convertToBitmap(byte[] b) {

        // Decodes the whole array; BitmapFactory returns null when the bytes are not a decodable
        // image.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Receives the tapped card view, the entry id and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int id, int pos);
    }

    /**
     * Receives the long-pressed card view and the entry's model.
     */
    public interface OnItemLongClickListener {
        void onItemLongClicked(View itemView, WebsiteModel model);
    }
}
