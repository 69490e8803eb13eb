/*
 * Adds swipe-left-to-reveal buttons to a RecyclerView; the constructor attaches this callback
 * through an ItemTouchHelper and puts a touch listener on the list. While a row is dragged left,
 * onChildDraw asks the subclass for that row's buttons once and caches them by position. It then
 * shrinks the drag to 240 px per button and paints the buttons in the exposed strip. When the
 * swipe completes, onSwiped makes that row the open one and keeps its buttons for hit testing.
 * Taps within the open row's height reach the buttons through the gesture detector, and a touch
 * elsewhere queues the row for a redraw that closes it.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torrid.android.R
import java.util.LinkedList
import java.util.Queue
import androidx.appcompat.content.res.AppCompatResources

abstract class SwipeButtonsCallback(context: Context, recyclerView: RecyclerView?) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Buttons of the currently open row; only these are hit-tested on a tap.
     */
    private var buttons: MutableList<UnderlayButton> = mutableListOf()
    private var gestureDetector: GestureDetector? = null
    /**
     * Adapter position of the open row, or negative when no row is open.
     */
    private var swipedPos = -1
    private var swipeThreshold = 0.5f
    /**
     * Button lists built while rows are dragged, keyed by adapter position, and emptied each time
     * a swipe completes.
     */
    private var buttonsBuffer: MutableMap<Int, MutableList<UnderlayButton>> = mutableMapOf()
    private var recoverQueue: Queue<Int>? = null
    private var recyclerView: RecyclerView? = null


    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // The first button whose last drawn bounds contain the tap runs its click listener; the
        // tap is consumed either way.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (button in buttons) {
                if (button.handleTouch(e.x, e.y)) {
                    break
                }
            }
            return true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener: View.OnTouchListener = View.OnTouchListener { view, e ->
        onTouchSwipe(recyclerView, view, e)
    }

    // Taps inside the swiped row go to the gesture detector; a touch elsewhere closes the row.
    fun onTouchSwipe(recyclerView: RecyclerView?, view: View?, e: MotionEvent): Boolean {
        if (swipedPos < 0) return false
        val point = Point(e.rawX.toInt(), e.rawY.toInt())
        val swipedViewHolder = recyclerView?.findViewHolderForAdapterPosition(swipedPos)
        var swipedItem: View? = null
        swipedViewHolder?.let { swipedItem = it.itemView }
        val rect = Rect()
        swipedItem?.getGlobalVisibleRect(rect)
        if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_MOVE) {
            // Only the open row's vertical span is compared, using raw screen coordinates against
            // its global visible rect; if that row is not laid out, the rect stays empty and any
            // touch closes it.
            if (rect.top < point.y && rect.bottom > point.y) {
                gestureDetector?.onTouchEvent(e)
            } else {
                recoverQueue?.add(swipedPos)
                swipedPos = -1
                notifyRecoveredItems()
            }
        }
        // Returning false leaves the event to the RecyclerView and the ItemTouchHelper.
        return false
    }

    init {
        recyclerView?.run {
            this@SwipeButtonsCallback.recyclerView = this
        }
        buttons = mutableListOf()
        gestureDetector = GestureDetector(context, gestureListener).also {
            this@SwipeButtonsCallback.recyclerView?.setOnTouchListener(this.onTouchListener)
        }
        buttonsBuffer = HashMap()
        // Queue that ignores positions already waiting to be redrawn
        recoverQueue = object : LinkedList<Int>() {
            override fun add(element: Int): Boolean {
                return if (contains(element)) false
                else {
                    super.add(element)
                }
            }
        }
        // Runs last, after the detector, touch listener and queue exist.
        attachToRecyclerView()
    }

    fun attachToRecyclerView() {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    fun drawButtons(c: Canvas, itemView: View, buffer: List<UnderlayButton>?, pos: Int, dX: Float) {
        // A null buffer draws nothing.
        buffer?.run {
            var right = itemView.right.toFloat()
            // Each button gets an equal share of the exposed width: dX -480 with 2 buttons gives
            // 240 px each, the first spanning right-240 to right and the second right-480 to
            // right-240.
            val dButtonWidth = -1 * dX / buffer.size
            for (button in this) {
                val left: Float = right - dButtonWidth
                button.draw(
                        c,
                        RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()),
                        pos
                )
                right = left
            }
        }
    }

    // Redraws the rows whose buttons were closed
    @Synchronized
    fun notifyRecoveredItems() {
        // Drains the whole queue, dropping the -1 queued when no row was open; rebinding each real
        // position redraws that row closed.
        while (recoverQueue?.isEmpty() != true) {
            recoverQueue?.poll()?.takeIf {
                it > -1
            }?.run {
                recyclerView?.adapter?.notifyItemChanged(this)
            }
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // A fling a tenth as fast as the default already counts as a swipe.
        return defaultValue * 0.1f
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        // The fling velocity used in the swipe decision is capped at five times the default.
        return defaultValue * 5.0f
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val pos = viewHolder.absoluteAdapterPosition
        val itemView = viewHolder.itemView
        // A holder with no adapter position is recorded and skipped without calling super, so it
        // is not drawn translated.
        if (pos < 0) {
            swipedPos = pos
            return
        }
        var dx = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            // Buttons for a position are created once and reused on later frames until onSwiped
            // clears the cache.
            val buffer: MutableList<UnderlayButton> = if (!buttonsBuffer.containsKey(pos)) {
                mutableListOf<UnderlayButton>().also { list ->
                    instantiateUnderlayButton(viewHolder, list)
                    buttonsBuffer[pos] = list
                }
            } else {
                buttonsBuffer[pos] ?: mutableListOf()
            }
            // Scales the drag so a full-width drag exposes 240 px per button: width 1080, 2
            // buttons and dX -1080 give -1080*2*240/1080 = -480.
            dx = dx * buffer.size * 240 / itemView.width
            drawButtons(c, itemView, buffer, pos, dx)
            // Square corners while buttons show beside the row; the else branch restores the
            // rounded border.
            itemView.background = null
            itemView.background = recyclerView.context?.let {
                AppCompatResources.getDrawable(it, R.drawable.border_uncurved_row_item_payments)
            }
        } else {
            itemView.background = null
            itemView.background = recyclerView.context?.let {
                AppCompatResources.getDrawable(it, R.drawable.border_curved_row_item_payments)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dx, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (direction == ItemTouchHelper.LEFT) {
            val pos = viewHolder.absoluteAdapterPosition
            // A different row that was open is queued so it can be redrawn closed; when none was
            // open, -1 is queued and later dropped.
            if (swipedPos != pos) recoverQueue?.add(swipedPos)
            swipedPos = pos
            if (buttonsBuffer.containsKey(swipedPos))
                buttons = buttonsBuffer[swipedPos]!!
            else buttons.clear()
            // Emptying the cache makes the next drag of any row ask the subclass for fresh
            // buttons.
            buttonsBuffer.clear()
            // For 2 buttons this gives 0.5*2*240 = 240, which getSwipeThreshold returns for later
            // swipes.
            swipeThreshold = 0.5f * buttons.size * 240
        } else {
            notifyRecoveredItems()
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    companion object {}

    abstract fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>)

    class UnderlayButton(
            val text: String,
            val icon: Drawable?,
            val backgroundColor: Int?,
            val textColor: Int?,
            val clickListener: ((pos: Int) -> Unit)
    ) {
        var position: Int = 0
        private var bounds: RectF? = null

        fun handleTouch(x: Float, y: Float): Boolean {
            // Bounds stay null until the first draw, so an undrawn button never claims a tap.
            if (bounds?.contains(x, y) == true) {
                clickListener(position)
                return true
            }
            return false
        }

        fun draw(c: Canvas, rect: RectF, pos: Int) {
            val p = Paint()
            // With no background color, the Paint keeps its default black.
            backgroundColor?.run {
                p.color = this
            }
            // Corner radii as x,y pairs clockwise from top-left; only the right-hand corners are
            // rounded, by 8 px.
            val radii = floatArrayOf(0f, 0f, 8f, 8f, 8f, 8f, 0f, 0f)
            Path().also {
                it.addRoundRect(rect, radii, Path.Direction.CW)
                c.drawPath(it, p)
            }
            textColor?.run {
                p.color = this
            }
            p.textSize = 45f
            val r = Rect()
            val cHeight = rect.height()
            val cWidth = rect.width()
            p.textAlign = Paint.Align.LEFT
            p.isAntiAlias = true
            p.isSubpixelText = true

            p.getTextBounds(text, 0, text.length, r)
            // x centres the text horizontally in the button, and y is a vertical offset 40 px
            // above centre that also sets the icon's top and bottom insets.
            val x = cWidth / 2f - r.width() / 2f - r.left
            val y = cHeight / 2f + r.height() / 2f - r.bottom - 40
            icon?.run {
                // The icon is inset 96 px on each side horizontally, with its top and bottom
                // insets derived from y.
                setBounds(
                        (rect.left + 96.0).toInt(),
                        (rect.top + y / 1.5).toInt(),
                        (rect.right - 96.0).toInt(),
                        (rect.bottom - y * 1.3).toInt()
                )
                draw(c)
            }
            // The text is placed below the icon
            c.drawText(
                    text,
                    rect.left + x,
                    icon?.let { it.bounds.bottom.toFloat() + it.intrinsicHeight }
                            ?: (rect.top + cHeight / 2f + r.height() / 2f - r.bottom),
                    p
            )
            // Saved for handleTouch, so hit testing uses the rectangle and row from the latest
            // draw.
            bounds = rect
            position = pos
        }
    }
}
