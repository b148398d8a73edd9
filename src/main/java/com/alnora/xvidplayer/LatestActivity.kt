/*
 * Rewrites its own intent before the parent's onCreate runs, wrapping the latest item array in a
 * Sections and fixing the screen name, so the parent starts from sections and name extras as if a
 * caller had sent them; a missing array leaves the items null.
 */
package com.alnora.xvidplayer

import android.os.Bundle
import com.alnora.xvidplayer.model.AppSource
import com.alnora.xvidplayer.model.Sections

/**
 * Every latest item of a repository, in SectionActivity's grid.
 */
class LatestActivity : SectionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val latest = intent.getParcelableArrayExtra("latest")?.map { it as AppSource.Item }
        intent.putExtra("sections", Sections().apply { items = latest })
        intent.putExtra("name", "Ultimos agregados")
        super.onCreate(savedInstanceState)
    }
}
