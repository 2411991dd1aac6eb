/*
 * Binds a list of ListData items to rows of a ListView, inflating format_listview_new_styled or
 * reusing a recycled row whose ViewHolder is kept in the view tag. getView picks each row's look
 * from the item. An imgIcon of 0 makes a folder row with a folder drawable and a count. Other
 * values make a note row with date views, and imgIcon 1 also loads a thumbnail from a file path or
 * content URI with Picasso, falling back to a default drawable. Fonts come from Prefs on each
 * bind, and DayNightTools picks between the day and night drawables.
 */
package ua.com.obderex.foldernotebook.adapter

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import java.io.File

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.configs.Constants
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView
import ua.com.obderex.foldernotebook.model.ListData
import ua.com.obderex.foldernotebook.picassotrans.RoundedCornersTransformation
import ua.com.obderex.foldernotebook.util.AnimationUtil
import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.FileDateUtil
import ua.com.obderex.foldernotebook.util.Prefs

/**
 * arrayData is read directly by getCount and getView, so edits to the list show on the adapter's
 * next redraw.
 */
class ListAdapter(var mContext: Context, var arrayData: ArrayList<ListData>) : BaseAdapter(), Constants {
    var lInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val prefs: Prefs
    /**
     * When true, imgIcon 1 rows show the default note drawable instead of their own picture.
     */
    private var isShowingDefaultImageRecipe: Boolean = false

    private val dayNightTools: DayNightTools
    /**
     * Decides whether setAnimation passes the row position or -1 to AnimationUtil.animateFadeIn.
     */
    private val onAttach = true

    init {
        prefs = Prefs(mContext)
        dayNightTools = DayNightTools(mContext)
    }

    override fun getCount(): Int {
        return arrayData.size
    }

    override fun getItem(position: Int): Any {
        return arrayData[position]
    }

    /**
     * The position doubles as the id, so an id belongs to a place in the list, not to an item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns one fully bound row: reuse or inflate, reset visibility, then set image, fonts,
     * subtitle, dates, counter and like icon in that order, since later steps override earlier
     * ones for folder rows.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var holder = ViewHolder()
        val  view: View?
        if (convertView == null) {
            view = inflater.inflate(R.layout.format_listview_new_styled, parent, false)
            holder.textTitle = view.findViewById(R.id.textTitle)
            holder.textDate = view.findViewById(R.id.textDate)
            holder.textSubTitle = view.findViewById(R.id.textSubTitle)
            holder.textNumber = view.findViewById(R.id.textNumber)
            holder.imageIcon = view.findViewById(R.id.imageIcon)

            holder.layoutImgLike = view.findViewById(R.id.imageLike)
            holder.weekday = view.findViewById(R.id.weekday)
            holder.dayofmonth = view.findViewById(R.id.dayofmonth)
            holder.monthyear = view.findViewById(R.id.monthyear)
            holder.datelayout = view.findViewById(R.id.datelayout)
            holder.imageframe = view.findViewById(R.id.imageframe)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val data = getItem(position) as ListData
        holder.textTitle.text = data.listTitle
        // A recycled row may come from the other kind, so the views that one kind hides start shown.
        holder.imageframe.visibility = View.VISIBLE
        holder.datelayout.visibility = View.VISIBLE
        holder.textNumber.visibility = View.VISIBLE


        // imgIcon 1 marks a note with a thumbnail. Every branch ends either in a Picasso load
        // resized to 140 by 110, center-cropped with 4-pixel rounded corners, or in hiding the
        // image frame.
        if(data.imgIcon == 1) {
            if (isShowingDefaultImageRecipe) {
                if (!dayNightTools.NightModeActive()) {
                    // The default drawables are loaded with MemoryPolicy.NO_CACHE, so Picasso
                    // neither reads them from nor stores them in its memory cache.
                    Picasso.get().load(R.drawable.notesnew).resize(140, 110).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                        .transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL)).into(holder.imageIcon)
                } else {
                    Picasso.get().load(R.drawable.notesnewnight).resize(140, 110).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                        .transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL)).into(holder.imageIcon)
                }
            } else {

                val s = data.pathImage
                // A null or empty path means the note has no picture, so the else branch hides the
                // whole image frame instead of loading anything.
                if (s != null && s != "") {
                    // Plain file paths are checked on disk first, so a missing file shows the
                    // default drawable rather than an empty image.
                    if(!s.contains("content://")) {
                        if (ifFileFound(s)) {
                            setImage(s, holder.imageIcon)
                        } else {
                            if (!dayNightTools.NightModeActive()) {
                                Picasso.get().load(R.drawable.notesnew).resize(140, 110).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                                    .transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL)).into(holder.imageIcon)
                            } else {
                                Picasso.get().load(R.drawable.notesnewnight).resize(140, 110).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                                    .transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL)).into(holder.imageIcon)
                            }
                        }
                    }else { // content:// image
                        var cursor: Cursor? = null
                        try {
                            // The query only probes access to the URI. A SecurityException (lost
                            // permission) or a null cursor leads to the default drawable, and the
                            // cursor's rows are never read.
                            cursor = mContext.contentResolver.query(Uri.parse(s), null, null, null, null, null)
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                        } catch (ex: NullPointerException) {
                            ex.printStackTrace()
                        }
                        if (cursor != null) {
                            // The image itself is loaded by Picasso from the URI, with the normal
                            // memory cache.
                            Picasso.get().load(Uri.parse(s))
                                .resize(140, 110).centerCrop().transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL)).into(holder.imageIcon)
                        } else {
                            if (!dayNightTools.NightModeActive()) {
                                Picasso.get().load(R.drawable.notesnew).resize(140, 110).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                                    .transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL)).into(holder.imageIcon)
                            } else {
                                Picasso.get().load(R.drawable.notesnewnight).resize(140, 110).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
                                    .transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL)).into(holder.imageIcon)
                            }
                        }
                        cursor?.close()
                    }

                    Log.e("Path is", s.toString())
                } else {
                    holder.imageframe.visibility = View.GONE
                }
            }

        }
        // Fonts are reread from Prefs on every bind, so a changed font setting appears on the next
        // redraw. Each call builds a new Typeface from the asset path.
        titletypeface = Typeface.createFromAsset(mContext.assets, prefs.getTitleFontValue())
        holder.textTitle.typeface = titletypeface

        contenttypeface = Typeface.createFromAsset(mContext.assets, prefs.getContentFontValue())
        holder.textSubTitle.typeface = contenttypeface

        if (data.listSubTitle.isNullOrEmpty()) {
            holder.textSubTitle.visibility = View.GONE
        } else {
            holder.textSubTitle.visibility = View.VISIBLE
            holder.textSubTitle.text = data.listSubTitle
            // A body holding the <STARTENCRYPTING> marker is replaced by the protected-note
            // string, so the stored text is not shown in the list.
            if (holder.textSubTitle.text.toString().contains("<STARTENCRYPTING>")){
                holder.textSubTitle.setText(R.string.string_protected)
            }
        }

        // The date views are filled for every non-folder row, with or without a subtitle.
        // lastEdit is formatted once as a full date and again as separate weekday, day and
        // month-year parts.
        if (data.imgIcon != 0) {

            holder.textDate.setVisibility(View.VISIBLE)
            infotypeface = Typeface.createFromAsset(mContext.assets, prefs.getInfoFontValue())
            holder.textDate.typeface = infotypeface
            holder.textDate.text = FileDateUtil.getModifiedDate(data.lastEdit, mContext)

            holder.weekday.text = FileDateUtil.getDateWeekDay(data.lastEdit, mContext)
            holder.dayofmonth.text = FileDateUtil.getDayofMonth(data.lastEdit, mContext)
            holder.monthyear.text = FileDateUtil.getMonthYear(data.lastEdit, mContext)
        }


        // For example, a note with number 0 loses its counter, while a note with 3 shows "3". A
        // folder with number 0 still shows "0", because the folder block below makes the counter
        // visible again.
        if (data.number == 0) {
            holder.textNumber.visibility = View.GONE
        } else {
            holder.textNumber.text = String.format("%d", data.number)
        }

        // Folder rows hide both date displays and show the closed-folder drawable for day or night
        // mode, replacing whatever image the row held before recycling.
        if (data.imgIcon == 0) {
            holder.datelayout.visibility = View.GONE
            holder.textNumber.visibility = View.VISIBLE
            holder.textNumber.text = String.format("%d", data.number)
            holder.textDate.visibility = View.GONE
            if (!dayNightTools.NightModeActive()) {
                Picasso.get().load(R.drawable.folderclose).resize(140, 110).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .centerCrop()
                    .transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.imageIcon)
            } else {
                Picasso.get().load(R.drawable.folderclosenight).resize(140, 110).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .centerCrop()
                    .transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.imageIcon)
            }
        }

        if (data.imgLike == 0) {
            holder.layoutImgLike.visibility = View.GONE
        } else {
            // recycled rows may still have the icon hidden
            holder.layoutImgLike.visibility = View.VISIBLE
        }
        return view!!
    }

    private var lastPosition = -1
    /**
     * Fades a row in only when it lies past the furthest position animated so far. lastPosition
     * starts at -1, so row 0 animates, while scrolling back up to earlier rows triggers nothing.
     */
    private  fun setAnimation(view: View, position: Int) {
        if (position > lastPosition) {
            AnimationUtil.animateFadeIn(view, if (onAttach) position else -1)
            lastPosition = position
        }
    }

    /**
     * Child views of one row, filled once at inflation. Reading a lateinit field on a holder that
     * was never filled throws.
     */
    class ViewHolder {
        lateinit var textTitle: MerriweatherTextView
        lateinit var textDate: MerriweatherTextView
        lateinit var textSubTitle: MerriweatherTextView
        lateinit var textNumber: TextView
        lateinit var imageIcon: RoundedImageView
        lateinit var layoutImgLike: ImageView
        lateinit var weekday: TextView
        lateinit var dayofmonth: TextView
        lateinit var monthyear: TextView
        lateinit var datelayout: RelativeLayout
        lateinit var imageframe: FrameLayout
    }

    private var titletypeface: Typeface? = null
    private var contenttypeface: Typeface? = null
    private var infotypeface: Typeface? = null

    /**
     * Checks only that something exists at the path on local storage, not that it is readable or
     * an image.
     */
    fun ifFileFound(filename: String): Boolean {
        val file = File(filename)
        return file.exists()
    }

    /**
     * Loads the file with the same size, crop and corners as the default drawables but through
     * Picasso's normal memory cache. Calling into() on a recycled ImageView replaces any earlier
     * Picasso request for that view.
     */
    private fun setImage(path: String, img: ImageView) {
        val file = File(path)
        Picasso.get().load(file).resize(140, 110).centerCrop().transform(RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL)).into(img)
    }




}
