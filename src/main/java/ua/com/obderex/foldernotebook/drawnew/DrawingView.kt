/*
 * Paints finger strokes onto a bitmap the size of the view. A stroke builds up in drawPath while
 * the finger moves and is drawn live over the bitmap in onDraw; on lift it is drawn into the
 * bitmap through drawCanvas and the path is cleared. Colour, size and eraser mode all live on the
 * one drawPaint, so a change applies to the stroke in progress and to every later one.
 */
package ua.com.obderex.foldernotebook.drawnew

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import ua.com.obderex.foldernotebook.R

/**
 * The drawing surface of MainActivityDrawNew. Finger paths are drawn into the view's own bitmap,
 * which lies over the view's background (white, or a loaded picture). Sizes are in dp. The eraser
 * clears the bitmap, so the background shows through.
 */
class DrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val drawPath = Path()
    private val drawPaint = Paint()
    private val canvasPaint = Paint(Paint.DITHER_FLAG)
    private var drawCanvas: Canvas? = null
    private var canvasBitmap: Bitmap? = null
    /**
     * Starts as the small size resource, in dp; setErase(false) brings the stroke width back to
     * this value.
     */
    private var lastBrushSize = resources.getInteger(R.integer.small_size).toFloat()
    private var erase = false

    init {
        drawPaint.color = Color.BLACK
        drawPaint.isAntiAlias = true
        drawPaint.style = Paint.Style.STROKE
        drawPaint.strokeJoin = Paint.Join.ROUND
        drawPaint.strokeCap = Paint.Cap.ROUND
        setBrushSize(lastBrushSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new empty bitmap replaces the old one on every size change, so strokes drawn before a
        // resize are not kept.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawCanvas = Canvas(canvasBitmap!!)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(canvasBitmap!!, 0f, 0f, canvasPaint)
        canvas.drawPath(drawPath, drawPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y
        when (event.action) {
            // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
            // of the gesture; other actions return false without a redraw.
            MotionEvent.ACTION_DOWN -> drawPath.moveTo(touchX, touchY)
            MotionEvent.ACTION_MOVE -> drawPath.lineTo(touchX, touchY)
            MotionEvent.ACTION_UP -> {
                drawPath.lineTo(touchX, touchY)
                drawCanvas!!.drawPath(drawPath, drawPaint)
                drawPath.reset()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    fun setColor(newColor: Int) {
        drawPaint.color = newColor
        invalidate()
    }

    fun setBrushSize(newSize: Float) {
        // Converts dp to pixels with the screen density, e.g. 10 dp at density 2.0 gives a 20 px
        // stroke. No redraw is requested here.
        drawPaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize, resources.displayMetrics)
    }

    /** The brush's own size, taken back when the eraser is switched off. */
    fun setLastBrushSize(lastSize: Float) {
        lastBrushSize = lastSize
    }

    fun setErase(isErase: Boolean) {
        erase = isErase
        if (erase) {
            // CLEAR turns the bitmap pixels under a committed stroke transparent, letting the
            // background through.
            drawPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else {
            drawPaint.xfermode = null
            setBrushSize(lastBrushSize)
        }
    }

    fun startNew() {
        // Clears only the bitmap; a stroke still in drawPath is left as it is.
        drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        invalidate()
    }
}
