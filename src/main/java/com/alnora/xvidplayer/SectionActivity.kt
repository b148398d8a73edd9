/*
 * Shows the items of a Sections object, received in the launching intent, as a three-column grid.
 * The list may first be narrowed by an optional query string from the same intent. onCreate
 * applies the dark theme if the preference is set, reads the intent extras and sets up the toolbar
 * and grid. It then replaces sections.items with the filtered list and only afterwards creates
 * SectionAdapter. The adapter captures the items reference when it is constructed, so the filter
 * must run before it. Each bound row loads its cover with Glide, shows its title and gets its own
 * SectionItemClickListener.
 */
package com.alnora.xvidplayer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.SectionItemClickListener
import app.decoration.SpacingItemDecoration
import com.alnora.xvidplayer.model.Sections
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastButtonFactory
import java.text.Normalizer
import java.util.Locale

open class SectionActivity : AppCompatActivity() {

    /**
     * Set from the intent in onCreate; when a query is present, its items list is replaced by the
     * filtered list.
     */
    var sections: Sections? = null
    private var query: String? = null

    /**
     * Remove diacritics
     */

    fun String.removeDiacritics(): String =
        Normalizer.normalize(this, Normalizer.Form.NFD)
            .replace("[^\\p{ASCII}]".toRegex(), "")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Apply theme

        super.onCreate(savedInstanceState)
        // Falls back to false, so the default theme stays unless dark_theme was saved as true.
        val isDarkTheme = getSharedPreferences("prefs", Context.MODE_PRIVATE)
            ?.getBoolean("dark_theme", false)!!

        if (isDarkTheme) {
            // The theme is set before setContentView so the inflated views pick it up.
            setTheme(R.style.AppTheme_Dark_NoActionBar)
        }

        setContentView(R.layout.activity_section)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val recycler_view = findViewById<RecyclerView>(R.id.recycler_view)
        val shimmer_layout = findViewById<View>(R.id.shimmer_layout)

        // A missing extra leaves this null, and the safe calls below then skip the filtering.
        sections = intent.getParcelableExtra<Sections>("sections")
        query = intent.getStringExtra("query")

        // Toolbar

        toolbar.run {
            title = intent.getStringExtra("name")
        }

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Recycler view

        recycler_view.run {
            layoutManager = GridLayoutManager(this@SectionActivity, 3)
            addItemDecoration(SpacingItemDecoration(this@SectionActivity, R.dimen.item_offset))
        }
        // The match is a case- and accent-insensitive substring test; for example, the title
        // "Café" is lowercased and NFD-split into "cafe" plus a combining accent, the non-ASCII
        // mark is stripped, and the query "cafe" matches. Every item must have a non-null title.
        query?.let { query ->
            sections?.items = sections?.items?.filter {
                it.title!!.lowercase(Locale.getDefault()).removeDiacritics()
                    .contains(
                        query.lowercase(Locale.getDefault()).removeDiacritics()
                    )
            }
        }
        // Created after the filtering because the adapter reads sections.items once, at
        // construction.
        recycler_view.adapter = SectionAdapter()

        // Shimmer layout

        shimmer_layout.visibility = View.GONE
    }

    /**
     * The cast button in the toolbar
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.dash_board, menu)
        // Connects the menu item with id chromecast to the Cast framework's media route button.
        CastButtonFactory.setUpMediaRouteButton(
            this,
            menu,
            R.id.chromecast
        )
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar's up arrow behave the same as the back button.
        onBackPressed()
        return true
    }

    inner class SectionAdapter
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField
        val activity = this@SectionActivity
        // A snapshot of the list taken at construction; a later reassignment of sections.items
        // does not change it.
        private val items = sections?.items

        inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {

            val coverImage: AppCompatImageView
            val titleView: TextView

            init {
                coverImage = view.findViewById<AppCompatImageView>(R.id.image)!!
                titleView = view.findViewById<TextView>(R.id.title)!!
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemHolder).itemView.run {
                // The position indexes the same list that getItemCount counts.
                Glide.with(context).load(items?.get(position)?.cover)
                    .into(holder.coverImage)

                // Reads sections.items directly rather than the snapshot, which is the same list
                // once onCreate has finished.
                holder.titleView.text = sections?.items?.get(position)?.title

                // A new listener is attached on every bind, carrying the adapter, the holder and
                // the position being bound.
                setOnClickListener(
                    SectionItemClickListener(
                        this@SectionAdapter,
                        holder,
                        position
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_document, parent, false)
            val layoutParams = v.layoutParams
            // Forces the item to fill its grid cell's width, whatever width the item layout
            // declares.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            v.layoutParams = layoutParams
            return ItemHolder(v)
        }

        override fun getItemCount(): Int {
            // The row count comes from the snapshot taken in the constructor.
            return items!!.size
        }
    }
}
