/*
 * Gives every RecyclerView item the same pixel gap on all four sides. The gap is read once from a
 * dimension resource when the decoration is built, then applied to each child as it is laid out.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context, int spaceRes) {
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        } else {
            // The dimension is converted to whole pixels once and reused by every getItemOffsets
            // call. Adjacent items each add it on their facing sides, so 8px per side gives 16px
            // between two items.
            this.spacing = context.getResources().getDimensionPixelSize(spaceRes);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (outRect == null) {
            Intrinsics.throwParameterIsNullException("outRect");
            throw null;
        } else if (view == null) {
            Intrinsics.throwParameterIsNullException("view");
            throw null;
        } else if (parent == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        } else if (state == null) {
            Intrinsics.throwParameterIsNullException("state");
            throw null;
        } else {
            RecyclerView.LayoutParams viewLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            viewLayoutParams.getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
            outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
        }
    }

}
