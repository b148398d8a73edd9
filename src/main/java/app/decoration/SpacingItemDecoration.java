package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import collection.utils.h;

/**
 * Gives every item the same inset on all four sides. With spacing 8 px, neighbours sit 16 px apart
 * and the outer edges get 8 px.
 */
public final class SpacingItemDecoration extends RecyclerView.h {
    public final int spacing;

    public SpacingItemDecoration(Context context, int spaceRes) {
        if (context == null) {
            h.a("context");
            throw null;
        } else {
            // Read once, in whole pixels, at construction; later resource changes are not picked
            // up.
            this.spacing = context.getResources().getDimensionPixelSize(spaceRes);
        }
    }

    @Override
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.u state) {
        if (outRect == null) {
            h.a("outRect");
            throw null;
        } else if (view == null) {
            h.a("view");
            throw null;
        } else if (parent == null) {
            h.a("parent");
            throw null;
        } else if (state == null) {
            h.a("state");
            throw null;
        } else {
            RecyclerView.j viewLayoutParams = (RecyclerView.j) view.getLayoutParams();
            viewLayoutParams.a();
            outRect.set(0, 0, 0, 0);
            outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
        }
    }

}
