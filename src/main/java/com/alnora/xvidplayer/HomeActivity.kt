/*
 * Loads a JSON catalog over HTTP, decodes it into an AppSource, and shows it as a vertical list of
 * horizontal rows. onCreate builds and starts a Volley queue and requests the URL formed from the
 * "port" and "name" extras. The response is decoded with the "key" extra into appSource, and only
 * then is HomeAdapter installed. Row 0 holds the carousel, row 1 the latest items, and each
 * further row one section. Every inner adapter reads the shared appSource when it is constructed,
 * so none may be built before the response has set it.
 */
package com.alnora.xvidplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.gms.cast.framework.CastButtonFactory
import app.decoration.SpacingItemDecoration
import com.alnora.xvidplayer.model.AppSource
import java.io.File

class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is read and applied before setContentView so that the layout inflates with it;
        // with no stored value the default theme stays.
        val p = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val darkTheme = p.getBoolean("dark_theme", false)
        if (darkTheme) setTheme(R.style.AppTheme_Dark_NoActionBar)
        setContentView(R.layout.activity_home)

        val name = intent.getStringExtra("name")
        val port = intent.getStringExtra("port")
        val key = intent.getStringExtra("key")
        // The toolbar title comes from the "name" extra, which is also the path part of the
        // request URL below.
        findViewById<Toolbar>(R.id.toolbar).title = name

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Request queue with a disk cache in the "volley" cache directory
        val network = BasicNetwork(HurlStack())
        val cache = DiskBasedCache(File(cacheDir, "volley"))
        // The queue is owned by this activity; it is started here and stopped in onDestroy, and
        // being lateinit it must be assigned before onDestroy runs.
        queue = RequestQueue(cache, network)
        queue.start()

        // The URL is plain concatenation with no separator added, so a port extra "A/" and a name
        // extra "b" give "A/b".
        val request = StringRequest(Request.Method.GET, "$port$name",
                Response.Listener<String> { response ->
                    appSource = AppSource.fromJson(response, key)

                    // HomeAdapter is created only after appSource is assigned, because it captures
                    // the sections list at construction.
                    val adapter = HomeAdapter()
                    findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                },
                Response.ErrorListener { Toast.makeText(this, "Error de conexion", Toast.LENGTH_LONG).show() })

        queue.add(request)
    }

    private lateinit var queue: RequestQueue

    override fun onDestroy() {
        // Stops the queue's dispatcher threads started in onCreate
        queue.stop()
        super.onDestroy()
    }

    /**
     * Shared by all inner adapters; it stays null until a successful response arrives.
     */
    var appSource: AppSource? = null


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.chromecast)

        val item = menu.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView

        // The listener receives both this activity and the SearchView it is attached to.
        searchView.setOnQueryTextListener(SearchQueryListener(this@HomeActivity, searchView))

        return true
    }

    private fun openBrowse(item: AppSource.Item) {
        // putExtra with the item compiles only because AppSource.Item is Parcelable or
        // Serializable, so BrowseActivity receives it through the intent.
        val startIntent = Intent(this@HomeActivity, BrowseActivity::class.java)
        startIntent.putExtra("item", item)
        startActivity(startIntent)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is made to act the same as the back button.
        onBackPressed()
        return true
    }

    private inner class CarouselAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        /**
         * These are captured once at construction, so later changes to appSource do not reach an
         * existing carousel.
         */
        private val carouselIds: List<String>?

        init {
            carouselIds = appSource?.home?.carousel
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            val bindedHolder = holder as CarouselHolder
            // Each carousel id is expected to match an item's _id. The first match is used; with none
            // the card stays empty.
            val item = appSource?.items?.filter { it._id == carouselIds?.get(position) }?.firstOrNull()

            bindedHolder.titleView.text = item?.title

            Glide.with(bindedHolder.itemView.context)
                    .load(item?.banner)
                    .into(bindedHolder.imageView)

            bindedHolder.itemView.setOnClickListener(NoOpClickListener.instance)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_carousel, parent, false)
            val parentParams = view.layoutParams

            // Each card is 80% of the parent width. For example, with a 1000px parent a card is
            // 800px, leaving 200px in which the next card is visible.
            parentParams.width = (parent.width * 0.8).toInt()

            view.layoutParams = parentParams

            return CarouselHolder(view)
        }

        override fun getItemCount(): Int {
            // Gives 0 rows when appSource, its home or its carousel is null.
            return carouselIds?.size ?: 0
        }

        internal inner class CarouselHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            var titleView: TextView = itemView.findViewById(R.id.title)
            var imageView: AppCompatImageView = itemView.findViewById(R.id.image)
        }
    }

    inner class HomeAdapter : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        /**
         * The sections list is captured once when HomeAdapter is created from the response
         * callback.
         */
        private val sections: List<AppSource.Section>? = appSource?.home?.section

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            if (holder is RecyclerHolder) {
                // A fresh CarouselAdapter is built on every bind, so it picks up the current
                // appSource.
                val adapter = CarouselAdapter()
                val rview = holder.recyclerView

                rview.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                // The guards stop decorations from stacking when a holder is rebound; a SnapHelper
                // throws IllegalStateException if the RecyclerView already has a fling listener.
                if (rview.itemDecorationCount == 0) rview.addItemDecoration(SpacingItemDecoration(holder.itemView.context, R.dimen.item_offset))
                rview.adapter = adapter
                if (rview.onFlingListener == null) GravitySnapHelper(Gravity.START).attachToRecyclerView(rview)
            } else if (holder is SectionHolder) {
                val rview = holder.recyclerView

                rview.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                if (rview.itemDecorationCount == 0) rview.addItemDecoration(SpacingItemDecoration(holder.itemView.context, R.dimen.item_offset))
                if (rview.onFlingListener == null) GravitySnapHelper(Gravity.START).attachToRecyclerView(rview)
                // Position 1 is the latest row. Positions from 2 map to sections[position - 2], so
                // position 4 shows sections[2].
                if (position == 1) {
                    holder.titleView.text = "Ultimos agregados"
                    rview.adapter = LatestAdapter()
                } else {
                    holder.titleView.text = sections?.get(position - 2)?.name
                    rview.adapter = SectionItemsAdapter(position - 2)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            // Because getItemViewType returns the position, only position 0 gets the carousel
            // holder. Every other position gets a SectionHolder, and holders are never shared
            // between rows.
            return if (viewType == 0) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_recycler_view, parent, false)
                // The carousel row gets a fixed height taken from a dimension resource instead of
                // the layout's own height.
                view.layoutParams.height = resources.getDimension(R.dimen.item_carousel_height).toInt()
                RecyclerHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content, parent, false)
                SectionHolder(view)
            }
        }

        // Carousel and latest items come before the sections
        override fun getItemCount(): Int {
            return 2 + (sections?.size?:0)
        }

        override fun getItemViewType(position: Int): Int {
            // Each position becomes its own view type; onCreateViewHolder only checks for 0.
            return position
        }

        internal inner class RecyclerHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        }

        internal inner class SectionHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
            val titleView: TextView = itemView.findViewById(R.id.title)
        }

    }

    inner class LatestAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        /**
         * This list is captured once; items!! below throws NullPointerException if appSource or
         * its items were null.
         */
        private val items: List<AppSource.Item>? = appSource?.items

        // The last position holds the "more" item
        override fun getItemViewType(position: Int): Int {
            // With 10 items there are 7 positions: 0–5 are items and 6 is "more". With 3 items
            // there are 4 positions, and 3 is "more".
            val itemCount =  if (items!!.size >= 6) 7 else items.size + 1

            if (position != itemCount - 1) {
                return 0
            }
            return 1
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            if (holder is LatestItemHolder) {
                // Item positions are always below the "more" position, so the index stays within
                // items and at most the first six are shown.
                val item = items?.get(position)

                Glide.with(holder.itemView.context)
                        .load(item?.banner)
                        .into(holder.imageView)

                holder.titleView.text = item?.title

                holder.itemView.setOnClickListener {
                    // The item is non-null here because item positions only index existing
                    // entries.
                    openBrowse(item!!)
                }
            } else if (holder is LatestMoreHolder) {

                holder.itemView.setOnClickListener{
                    val startIntent = Intent(this@HomeActivity, LatestActivity::class.java)
                    // The whole items list is passed as an array, not just the six shown in the
                    // row.
                    startIntent.putExtra("latest", items?.toTypedArray())
                    startActivity(startIntent)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_document, parent, false)
                LatestItemHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_more, parent, false)
                LatestMoreHolder(view)
            }
        }

        override fun getItemCount(): Int {
            // This count must match the one computed in getItemViewType, or the "more" tile would
            // land on a wrong position.
            return if (items!!.size >= 6) 7 else items.size + 1
        }

        inner class LatestMoreHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

        inner class LatestItemHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            val imageView: AppCompatImageView = itemView.findViewById(R.id.image)
            val titleView: TextView = itemView.findViewById(R.id.title)
        }

    }

    inner class SectionItemsAdapter(sectionIndex: Int) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        private val items: MutableList<AppSource.Item>
        val sectionIndex: Int

        init {
            // The section's content ids are resolved to items in content order. Ids with no
            // matching _id are dropped, and an id listed twice adds its item twice.
            val all = appSource?.items

            this.sectionIndex = sectionIndex
            items = ArrayList()

            appSource?.home?.section?.get(sectionIndex)?.content?.forEach{ contentId ->
                val item = all?.filter { it._id == contentId }?.firstOrNull()
                if (item != null) {
                    items.add(item)
                }
            }
        }

        // The last position holds the "more" item
        override fun getItemViewType(position: Int): Int {
            // The same rule applies as in LatestAdapter. For example, 2 resolved items give 3
            // positions, and position 2 is "more"; an empty section shows only "more".
            val itemCount = if (items.size >= 6) 7 else items.size + 1

            if (position != itemCount - 1) {
                return 0
            }
            return 1
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder) {

                // items is a non-null list built in init, so no null checks are needed here,
                // unlike in LatestAdapter.
                val item = items[position]
                val request = Glide.with(holder.itemView.context)
                        .load(item.banner)
                request.into(holder.imageView)

                holder.titleView.text = item.title

                holder.itemView.setOnClickListener { openBrowse(item) }
            } else if (holder is MoreHolder) {
                // The "more" tile in a section gets an empty click listener, so tapping it does
                // nothing.
                holder.itemView.setOnClickListener { }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_document, parent, false)
                ItemHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_more, parent, false)
                MoreHolder(view)
            }
        }

        override fun getItemCount(): Int {
            // This count must match getItemViewType so that the last position is the "more" tile.
            return if (items.size >= 6) 7 else items.size + 1
        }

        inner class ItemHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            val imageView: AppCompatImageView = itemView.findViewById(R.id.image)
            val titleView: TextView = itemView.findViewById(R.id.title)
        }

        inner class MoreHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

    }

}
