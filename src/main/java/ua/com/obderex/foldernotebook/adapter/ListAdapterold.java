/*
 * Binds each ListData item to a row of a BaseAdapter list, reusing inflated rows through a
 * ViewHolder kept in the row's tag. getView first resets the views that some rows hide. It then
 * fills title, subtitle, date fields, count and like icon, reading the fonts from Prefs on every
 * bind. The item's icon code picks the thumbnail: code 0 gets the folderclose drawable, and code 1
 * gets the item's own image from a file path or content URI, with a notes drawable as the fallback
 * when that source cannot be read. Drawables follow the night mode reported by DayNightTools and
 * are loaded through Picasso into a 140 by 110 rounded thumbnail.
 */
package ua.com.obderex.foldernotebook.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.configs.Constants;
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView;
import ua.com.obderex.foldernotebook.model.ListData;
import ua.com.obderex.foldernotebook.picassotrans.RoundedCornersTransformation;
import ua.com.obderex.foldernotebook.util.AnimationUtil;
import ua.com.obderex.foldernotebook.util.DayNightTools;
import ua.com.obderex.foldernotebook.util.FileDateUtil;
import ua.com.obderex.foldernotebook.util.Prefs;

/**
 * Holds the caller's list by reference rather than a copy, so getCount and getItem read its
 * current contents and positions index straight into it.
 */
public class ListAdapterold extends BaseAdapter implements Constants
{
    private Typeface titletypeface;
    private Typeface contenttypeface;
    private Typeface infotypeface;
    private DayNightTools dayNightTools;
    private Prefs prefs;
    /**
     * When true, rows with icon code 1 get the stock notes drawable instead of their own image; it
     * starts false.
     */
    private boolean isShowingDefaultImageRecipe = false;
    Context mContext;
    ArrayList<ListData> arrayData;
    LayoutInflater lInflater;


    private int lastPosition = -1;
    private boolean onAttach = true;

    public ListAdapterold(Context mContext, ArrayList<ListData> arrayData)
    {
        this.mContext = mContext;
        this.arrayData = arrayData;
        lInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = new Prefs(mContext);
        dayNightTools = new DayNightTools(mContext);
    }


    /**
     * A row is inflated only when the ListView offers no view to recycle; otherwise the holder
     * comes back from the recycled view's tag. The row may still carry another item's state, so
     * every field touched here must be set or reset on each call.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        View view = null;
        String pathImage;

        if (convertView == null)
        {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving the adding of the row to the ListView.
            view = inflater.inflate(R.layout.format_listview_new_styled, parent, false);
            holder = new ViewHolder();

            holder.textTitle = view.findViewById(R.id.textTitle);
            holder.textDate = view.findViewById(R.id.textDate);
            holder.textSubTitle = view.findViewById(R.id.textSubTitle);
            holder.textNumber = view.findViewById(R.id.textNumber);
            holder.imageIcon = view.findViewById(R.id.imageIcon);
            holder.layoutImgLike = view.findViewById(R.id.imageLike);

            holder.weekday = view.findViewById(R.id.weekday);
            holder.dayofmonth = view.findViewById(R.id.dayofmonth);
            holder.monthyear = view.findViewById(R.id.monthyear);
            holder.datelayout = view.findViewById(R.id.datelayout);
            holder.imageframe = view.findViewById(R.id.imageframe);
            // The holder stored as the tag is what the recycling branch reads back.
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        ListData listData = (ListData) getItem(position);

        holder.textTitle.setText(listData.getListTitle());
        // A recycled row may come from the other kind, so the views that one kind hides start shown.
        holder.imageframe.setVisibility(View.VISIBLE);
        holder.datelayout.setVisibility(View.VISIBLE);
        holder.textNumber.setVisibility(View.VISIBLE);

        // Fonts are read from Prefs on each bind, so a changed font setting shows on every row
        // bound afterwards.
        titletypeface = Typeface.createFromAsset(mContext.getAssets(),
                prefs.getTitleFontValue());
        holder.textTitle.setTypeface(titletypeface);

        contenttypeface = Typeface.createFromAsset(mContext.getAssets(),
                prefs.getContentFontValue());
        holder.textSubTitle.setTypeface(contenttypeface);

        final String listSubTitleString = listData.getListSubTitle();
        // Only a non-null, non-empty subtitle is shown; null or an empty string hides the field.
        if (listSubTitleString != null && (listSubTitleString == null || !listSubTitleString.isEmpty()))
        {
            holder.textSubTitle.setVisibility(View.VISIBLE);
            holder.textSubTitle.setText(listSubTitleString);

            // Text holding the <STARTENCRYPTING> marker is replaced by the string_protected
            // resource, so the marked text is not left visible in the row.
            if (holder.textSubTitle.getText().toString().contains("<STARTENCRYPTING>")) {
                holder.textSubTitle.setText(R.string.string_protected);
            }
        }
        else
        {
            holder.textSubTitle.setVisibility(View.GONE);
        }
        // Dates are filled for every row with a non-zero icon, with or without a subtitle.
        if(listData.getImgIcon()!=0)
        {
            holder.textDate.setVisibility(View.VISIBLE);

            infotypeface = Typeface.createFromAsset(mContext.getAssets(),
                    prefs.getInfoFontValue());
            holder.textDate.setTypeface(infotypeface);
            // All four date fields come from the same getLastEdit value, formatted by
            // FileDateUtil.
            holder.textDate.setText(FileDateUtil.getModifiedDate(listData.getLastEdit(), mContext));
            holder.weekday.setText(FileDateUtil.getDateWeekDay(listData.getLastEdit(), mContext));
            holder.dayofmonth.setText(FileDateUtil.getDayofMonth(listData.getLastEdit(), mContext));
            holder.monthyear.setText(FileDateUtil.getMonthYear(listData.getLastEdit(), mContext));
        }

        int number = listData.getNumber();
        // Trace: a count of 0 hides textNumber here, but the icon-0 block below shows it again and
        // writes "0". So an icon-0 item with count 0 reads 0, while an icon-1 item with count 0
        // shows no number.
        if(number==0)
        {
            holder.textNumber.setVisibility(View.GONE);
        }
        else
        {
            // String.format uses the default locale, so the digits follow that locale's numbering.
            holder.textNumber.setText(String.format("%d", number));
        }

        // Icon code 0 drops both the date block and the text date and always shows the count
        // beside the folderclose or folderclosenight drawable.
        if(listData.getImgIcon()==0)
        {
            holder.datelayout.setVisibility(View.GONE);
            holder.textNumber.setVisibility(View.VISIBLE);
            holder.textNumber.setText(String.format("%d", number));
            holder.textDate.setVisibility(View.GONE);

            // The day and night variants differ only in the drawable id. Both pass NO_CACHE, so
            // Picasso neither reads them from nor stores them in its memory cache.
            if (!dayNightTools.NightModeActive()) {
                Picasso.get().load(R.drawable.folderclose).resize(140, 110).
                        memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                        .into(holder.imageIcon);
            } else {
                Picasso.get().load(R.drawable.folderclosenight).resize(140, 110).
                        memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                        .into(holder.imageIcon);
            }

        }
        else if(listData.getImgIcon()==1)
        {
            // With the flag set, the item's path is ignored and only the mode's notes drawable is
            // loaded.
            if (isShowingDefaultImageRecipe) {
                if (!dayNightTools.NightModeActive()) {
                    Picasso.get().load(R.drawable.notesnew).resize(140, 110).
                            memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                            .into(holder.imageIcon);
                } else {
                    Picasso.get().load(R.drawable.notesnewnight).resize(140, 110).
                            memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                            .into(holder.imageIcon);
                }

            } else {
                pathImage = listData.getPathImage();

                if (pathImage != null && !pathImage.equals("")) {
                    File file;
                    Cursor cr = null;

                    if (!pathImage.contains("content://")) {
                        if (ifFileFound(pathImage))
                        {
                            file = new File(pathImage);
                            // File and URI images keep Picasso's default memory policy, unlike the
                            // drawable loads, so a thumbnail can come from memory on later binds.
                            Picasso.get().load(file).
                                    resize(140, 110).centerCrop()
                                    .transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                                    .into(holder.imageIcon);
                        } else {
                            if (!dayNightTools.NightModeActive()) {
                                Picasso.get().load(R.drawable.notesnew)
                                        .resize(140, 110)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                                        .transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                                        .into(holder.imageIcon);
                            } else {
                                Picasso.get().load(R.drawable.notesnewnight)
                                        .resize(140, 110)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                                        .transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                                        .into(holder.imageIcon);
                            }
                        }
                    }
                    else
                    {
                        // The query only checks that the content URI is still readable.
                        try {
                            // A SecurityException or NullPointerException here leaves cr null,
                            // which sends the row to the fallback drawable.
                            cr = mContext.getContentResolver().query(Uri.parse(pathImage), null, null, null, null, null);
                        } catch (SecurityException se) {
                            se.printStackTrace();
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }

                        if (cr != null) {

                            // Picasso opens the URI itself; cr only served as the check that the
                            // query succeeded.
                            Picasso.get().load(Uri.parse(pathImage))
                                    .resize(140, 110).centerCrop()
                                    .transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                                    .into(holder.imageIcon);

                        } else {

                            if (!dayNightTools.NightModeActive()) {
                                Picasso.get().load(R.drawable.notesnew)
                                        .resize(140, 110)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                                        .transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                                        .into(holder.imageIcon);
                            } else {
                                Picasso.get().load(R.drawable.notesnewnight)
                                        .resize(140, 110)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                                        .transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                                        .into(holder.imageIcon);
                            }
                        }

                        // Closing happens after either outcome; when the query failed, cr is null
                        // and nothing is closed.
                        if (cr != null)
                            cr.close();
                    }

                    Log.e("Path is", pathImage.toString());
                } else {
                    // A null or empty path hides the whole image frame; the reset at the top of
                    // getView shows it again when the row is rebound.
                    holder.imageframe.setVisibility(View.GONE);
                }
            }
        }

        // Rows with getImgLike() == 0 hide the like icon; the others show it.
        if(listData.getImgLike()==0)
        {
            holder.layoutImgLike.setVisibility(View.GONE);
        }
        else
        {
            holder.layoutImgLike.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public int getCount()
    {
        return arrayData.size();
    }

    public Object getItem(int position)
    {
        // Positions outside 0 to getCount() - 1 make ArrayList.get throw
        // IndexOutOfBoundsException.
        return arrayData.get(position);
    }

    public long getItemId(int position)
    {
        // Ids are the positions themselves, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastPosition)
        {
            AnimationUtil.animateFadeIn(viewToAnimate, onAttach ? position : -1);
            lastPosition = position;
        }
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind. A layout view whose type does not match its field fails with ClassCastException when
     * assigned.
     */
    static class ViewHolder
    {
        MerriweatherTextView textTitle;
        MerriweatherTextView textSubTitle;
        MerriweatherTextView textDate;
        RoundedImageView imageIcon;
        TextView textNumber;
        ImageView layoutImgLike;
        TextView weekday;
        TextView dayofmonth;
        TextView monthyear;
        RelativeLayout datelayout;
        FrameLayout imageframe;
    }

    /**
     * Only File.exists is checked, so a directory at that path also counts as found.
     */
    public boolean ifFileFound(String path){

        File file = new File(path);
        return file.exists();
    }

    private void setImage(String path, ImageView view){

        File file = new File(path);
        Picasso.get().load(file).
                resize(140, 110).centerCrop()
                .transform(new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                .into(view);
    }
}
