/*
 * Opens BrowseActivity when a row in SectionActivity's list is tapped. The Sections entry at the
 * position captured when the listener was built is passed under the extra "item". The list is read
 * at click time, so the extra gets whatever entry sits at that index then. If getSections()
 * returns null, the extra is null.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alnora.xvidplayer.BrowseActivity;
import com.alnora.xvidplayer.SectionActivity;
import com.alnora.xvidplayer.model.AppSource;
import com.alnora.xvidplayer.model.Sections;

import java.util.List;

public final class SectionItemClickListener implements View.OnClickListener {
    public final SectionActivity.SectionAdapter adapter;
    public final SectionActivity.SectionAdapter.ItemHolder holder;
    public final int position;

    public SectionItemClickListener(SectionActivity.SectionAdapter sectionAdapter, SectionActivity.SectionAdapter.ItemHolder itemHolder, int i) {
        this.adapter = sectionAdapter;
        this.holder = itemHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        List<AppSource.Item> items;
        View view2 = this.holder.itemView;
        Context context = view2.getContext();
        Intent intent = new Intent(context, BrowseActivity.class);
        Sections sections = this.adapter.activity.getSections();
        if (sections != null) {
            items = sections.getItems();
        } else {
            items = null;
        }
        // get(position) throws IndexOutOfBoundsException if the list now has position or fewer
        // entries; a null item list is passed on as a null extra instead.
        intent.putExtra("item", items != null ? items.get(this.position) : null);
        this.adapter.activity.startActivity(intent);
    }
}
